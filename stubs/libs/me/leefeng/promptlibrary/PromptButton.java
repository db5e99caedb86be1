// Stand-in for leefeng PromptLibrary's PromptButton: a sheet button's text and its listener.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    void click() {
        if (listener != null) listener.onClick(this);
    }
}
