/*
 * Tests H5Activity, which shows the web page given by its URL and Title extras. The shadow WebView
 * records which URLs were loaded. The test calls the WebChromeClient's progress callback and the
 * WebViewClient's link handler directly, then checks that back walks the page history before the
 * activity finishes.
 */
package com.company.yijiayi.ui.collect.view;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.company.yijiayi.ui.home.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    @Test
    public void loadsTheGivenPageInAppShowsProgressAndGoesBackThroughItsHistory() {
        TestServer.get();
        String url = RetrofitClient.h5Url + "about";
        H5Activity a = Robolectric.buildActivity(H5Activity.class, new Intent().putExtra("URL", url).putExtra("Title", "关于我们")).setup().get();
        WebView web = a.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("关于我们", text(a.getWindow().getDecorView(), R.id.tv_title));
        // JavaScript and DOM storage must both be enabled on the WebView's settings.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());

        ProgressBar bar = a.findViewById(R.id.progressBar1);
        // At 40 the bar is shown with that value; at 100 it hides.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // a link opens in the same view; back walks the page history, then closes
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, RetrofitClient.h5Url + "userAgree");
        // The link became the last loaded URL, so it opened in this WebView.
        assertEquals(RetrofitClient.h5Url + "userAgree", shadow.getLastLoadedUrl());
        // With canGoBack true, back calls goBack once and the activity stays open.
        shadow.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadow.setCanGoBack(false);
        // With no history left, back finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
