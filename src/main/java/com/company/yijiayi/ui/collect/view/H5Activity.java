/*
 * Shows a web page inside the app, taking the page address and the header title from the intent
 * extras "URL" and "Title". The page loads into an embedded WebView with JavaScript and DOM
 * storage on, and a progress bar tracks loading. Back presses walk the WebView history first and
 * close the screen only when no earlier page remains.
 */
package com.company.yijiayi.ui.collect.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpActivity;

public class H5Activity extends BaseMvpActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar1)
    ProgressBar pg;


    /**
     * Empty, so this screen builds no presenter.
     */
    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // Binding must run after setContentView so the webview and progress bar exist before
        // initWebView uses them.
        ButterKnife.bind(this);

        Log.e("URL", "" + getIntent().getStringExtra("URL"));
        initWebView(getIntent().getStringExtra("URL"));

    }

    private void initWebView(String url) {


        webview.loadUrl(url);
        //覆盖WebView默认通过第三方或者系统浏览器打开网页的行为，使得网页可以用WebView打开
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        WebSettings webSettings = webview.getSettings();
        //开启javascrip
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, progress 40 shows the bar filled to 40, and the bar hides only at
                // exactly 100.
                if (newProgress == 100) {
                    pg.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pg.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg.setProgress(newProgress);//设置进度值
                }
            }
        });


    }

    @Override
    protected void configureTitleBar() {
        setHeaderViewVisible(true);
        // A missing or empty "Title" extra gives a blank title rather than keeping whatever title
        // was there before.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Title"))) {
            setTitle(getIntent().getStringExtra("Title"));
        } else {
            setTitle("");
        }
    }

    /**
     * The loading and error callbacks are empty, so this screen shows no indicator or message for
     * them.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack())  //WebView的历史浏览记录不为空
            webview.goBack();//返回WebView的上一页面
        else
            finish();
    }
}
