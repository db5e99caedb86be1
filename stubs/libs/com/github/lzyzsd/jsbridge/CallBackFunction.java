// Stand-in for JsBridge's CallBackFunction: carries an answer across BridgeWebView.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
