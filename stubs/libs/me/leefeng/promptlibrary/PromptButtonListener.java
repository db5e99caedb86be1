// Stand-in for leefeng PromptLibrary's PromptButtonListener: called when its PromptButton is tapped.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
