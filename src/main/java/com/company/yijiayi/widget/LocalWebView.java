/*
 * A JsBridge BridgeWebView that reports itself as a text editor, so the soft keyboard can appear
 * for input fields inside the page; the constructors only pass their arguments to the parent.
 */
package com.company.yijiayi.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class LocalWebView extends BridgeWebView {

    public LocalWebView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public LocalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalWebView(Context context) {

        super(context);
    }

    /**
     * 始终视为文本编辑器，以便弹出软键盘
     *
     * @return true
     */
    @Override
    public boolean onCheckIsTextEditor() {

        return true;
    }

}
