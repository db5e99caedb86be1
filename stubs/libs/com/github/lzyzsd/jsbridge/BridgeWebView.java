// Stand-in for JsBridge's BridgeWebView: a WebView with a two-way bridge between Java handlers and
// the page. Once a page has loaded it gets window.WebViewJavascriptBridge with registerHandler(name, fn)
// and callHandler(name, data, callback), carried by the JS interface "JsBridge", and the document
// event WebViewJavascriptBridgeReady; calls made before that wait for the page.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    /**
     * The page object here has no init or send, which JsBridge's own script provides, so a page
     * that calls them throws a TypeError.
     */
    private static final String SHIM = "window.WebViewJavascriptBridge=window.WebViewJavascriptBridge||{h:{},c:{},n:0,"
            + "registerHandler:function(n,f){this.h[n]=f},"
            + "callHandler:function(n,d,f){var i='js'+(++this.n);if(f)this.c[i]=f;JsBridge.send(n,d==null?'':String(d),i)},"
            + "_reply:function(i,d){var f=this.c[i];delete this.c[i];if(f)f(d)},"
            + "_call:function(n,d,i){var f=this.h[n];if(f)f(d,function(r){JsBridge.reply(i,r==null?'':String(r))})}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private int nextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "JsBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                pageReady = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(SHIM, null);
                pageReady = true;
                for (String script : waiting) evaluateJavascript(script, null);
                waiting.clear();
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "java" + (++nextId);
        if (callBack != null) callbacks.put(id, callBack);
        run("WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    private void run(String script) {
        if (pageReady) evaluateJavascript(script, null);
        else waiting.add(script);
    }

    private class Bridge {
        @JavascriptInterface
        public void send(String handlerName, String data, String id) {
            main.post(() -> {
                // A name with no registered handler is dropped and the page's callback never
                // fires; this stub has no fallback like the handler JsBridge's setDefaultHandler
                // installs.
                BridgeHandler handler = handlers.get(handlerName);
                if (handler != null) handler.handler(data, answer ->
                        run("WebViewJavascriptBridge._reply(" + JSONObject.quote(id) + "," + JSONObject.quote(answer) + ")"));
            });
        }

        @JavascriptInterface
        public void reply(String id, String data) {
            main.post(() -> {
                CallBackFunction callBack = callbacks.remove(id);
                if (callBack != null) callBack.onCallBack(data);
            });
        }
    }
}
