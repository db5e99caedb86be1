/*
 * Shows a collection's HTML description in a WebView. The HTML travels in the fragment arguments
 * under the key "url": the one-argument constructor stores it, initView reads it back into html,
 * and initData wraps it in a page template and loads it. initView sets up RichText's cache
 * directory and onDestroyView releases it.
 */
package com.company.yijiayi.ui.collect.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.yijiayi.R;
import com.company.yijiayi.base.BaseMvpFragment;
import com.zzhoujay.richtext.RichText;

import java.util.Objects;

public class CollectDescFrag extends BaseMvpFragment {
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.iv_desc)
    TextView ivDesc;

    private String html;

    /**
     * html holds the description HTML body; initData wraps it into a full page.
     */
    public CollectDescFrag(String html) {
        Bundle args = new Bundle();
        args.putString("url", html);
        setArguments(args);
    }

    public CollectDescFrag() {
    }

    @Override
    protected void injectPresenter() {

    }

    @Override
    protected void initView(android.view.View view) {
        ButterKnife.bind(this, view);
        // This needs the arguments set by the one-argument constructor; the no-argument
        // constructor sets none, so getArguments() would return null here.
        html = getArguments().getString("url");

        RichText.initCacheDir(Objects.requireNonNull(getActivity()));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() throws NullPointerException {

        Log.e("desc",""+html);
        // Any exception while setting up or loading the WebView is caught and dropped, so the tab
        // stays blank.
        try {

            // If the HTML is null or empty, nothing is loaded into the WebView.
            if (null != html && !html.isEmpty()) {
                String data = getHtmlData(html);

                WebSettings settings = newsContent.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(false);
                settings.setBuiltInZoomControls(false);
                settings.setDisplayZoomControls(false);
                //LoadData方式
                newsContent.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);


            }

        }catch (Exception e){

        }
    }

    /**
     * 获取html页面
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The style limits images to the container width with auto height, and it removes
        // paragraph top and bottom margins and the body margin; for example, "<p>Hi</p>" becomes
        // head + "<p>Hi</p>" + "</body></html>".
        String head = "<html><header><style> img{max-width:100%;width:auto !important;height:auto !important;min-height:10px;}" +
                " p{margin-top:0 !important;margin-bottom:0 !important;}</style></header><body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_frag_collect_desc;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //生命周期结束,清除缓存
        RichText.recycle();
    }

    @Override
    public void onError(String msg) {

    }
}
