/*
 * Robolectric tests for the news detail screen, run against the local server from TestServer. Each
 * test starts NewsDetailAct with an "id" extra and waits in open() until the title is filled. It
 * then checks the fields shown, the like toggle, what happens when the session has expired, and
 * the share dialog. detail() calls the same API directly and blocks on it, so a test can compare
 * server counts before and after a tap. The SharedManager flags TOKEN and ISFIRST are state that
 * the tests write and read across steps.
 */
package com.company.yijiayi.ui.home.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.utils.shared.SharedManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.company.yijiayi.ui.home.HomeFragmentTest.click;
import static com.company.yijiayi.ui.home.HomeFragmentTest.next;
import static com.company.yijiayi.ui.home.HomeFragmentTest.row;
import static com.company.yijiayi.ui.home.HomeFragmentTest.rows;
import static com.company.yijiayi.ui.home.HomeFragmentTest.started;
import static com.company.yijiayi.ui.home.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActTest {
    /**
     * Kept so that the login test can read the verification code the server last issued for a
     * phone.
     */
    private final StubServer server = TestServer.get();

    /**
     * Blocks on getNewsDetail and returns its data object. The tests pass null when reading
     * like_count or watch_count, and pass the saved token when reading this user's is_like.
     */
    private static JsonObject detail(int id, String token) {
        return RetrofitClient.getInstance().getApi().getNewsDetail(id, token).blockingFirst().getData().getAsJsonObject();
    }

    /** The article as a home row opens it, once its detail is shown. */
    private static NewsDetailAct open(Intent intent) {
        // visible() attaches the window, so taps and the WebView load act as on a shown screen.
        // The wait is needed because the detail arrives asynchronously; if the title never fills,
        // the assertion fails the test.
        NewsDetailAct a = Robolectric.buildActivity(NewsDetailAct.class, intent).setup().visible().get();
        assertTrue(TestServer.waitFor(() -> !shown(a, R.id.tv_new_title).isEmpty()));
        return a;
    }

    /**
     * Searches from the decor view, so views anywhere in the window are found, not only those in
     * the content layout.
     */
    private static String shown(NewsDetailAct a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int icon(NewsDetailAct a) {
        // getCreatedFromResId gives the resource the ImageView's drawable was made from, which the
        // like tests compare with icon_news_liked or icon_news_like.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_news_fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheArticleAndRelatedOnesAndCountsTheView() {
        // The count is read before opening because opening the page records a view. For example,
        // with 40 before, the label may show 40 or 41, and the server must reach exactly 41.
        int watched = detail(15, null).get("watch_count").getAsInt();
        NewsDetailAct a = open(new Intent().putExtra("id", 15));
        assertEquals("资讯详情", shown(a, R.id.tv_title));
        assertEquals("儿童哮喘的吸入技术", shown(a, R.id.tv_new_title));
        assertEquals("2024-04-19 09:00:00发布", shown(a, R.id.tv_new_time));
        assertEquals("儿童哮喘的吸入技术要点。", shown(a, R.id.tv_news_summary));
        assertEquals("11", shown(a, R.id.tv_hot_fav));
        assertTrue(shown(a, R.id.tv_hot_count).matches(watched + "|" + (watched + 1)));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL().data.contains("<p>儿童哮喘的吸入技术。</p>"));
        assertTrue(TestServer.waitFor(() -> detail(15, null).get("watch_count").getAsInt() == watched + 1));

        // five related articles, without this one; a tap opens one
        RecyclerView related = rows(a.findViewById(R.id.rv_hot), 5);
        assertEquals("卒中识别口诀：BE FAST", text(row(related, 0), R.id.tv_title));
        click(row(related, 0));
        // next() takes the intent the tap started; the first related row carries article id 3.
        assertEquals(3, next(a, NewsDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void likeLogsInFirstThenLikesAndUnlikes() {
        String phone = "13716000011";
        // The account must exist for the phone login later in this test.
        TestServer.register(phone, "123456");
        NewsDetailAct a = open(new Intent().putExtra("id", 16));
        int likes = detail(16, null).get("like_count").getAsInt();
        // No token is saved yet, so the tap starts the phone login instead of liking. The pageType
        // and pageId extras carry the way back, and the server count stays as it was.
        click(a.findViewById(R.id.iv_news_fav));
        Intent login = next(a, LoginByPhoneAct.class);
        assertEquals("news", login.getStringExtra("pageType"));
        assertEquals(16, login.getIntExtra("pageId", 0));
        assertEquals(likes, detail(16, null).get("like_count").getAsInt());

        // the login screen hands on to MainActivity, which opens the article again
        LoginByPhoneAct byPhone = Robolectric.buildActivity(LoginByPhoneAct.class, login).setup().get();
        ((EditText) byPhone.findViewById(R.id.et_phone)).setText(phone);
        // Requesting a code is asynchronous, so the test waits until the server holds one for this
        // phone before typing it in.
        click(byPhone.findViewById(R.id.tv_code));
        assertTrue(TestServer.waitFor(() -> server.lastCode(phone) != null));
        ((EditText) byPhone.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        ((CheckBox) byPhone.findViewById(R.id.checkbox)).setChecked(true);
        click(byPhone.findViewById(R.id.btn_login));
        // The login screen finishing is the sign that the login succeeded and it has started the
        // next screen.
        assertTrue(TestServer.waitFor(byPhone::isFinishing));
        SharedManager.setFlag("ISFIRST", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(byPhone, MainActivity.class)).setup().get();
        // started() gives the NewsDetailAct intent that MainActivity launched from the login
        // extras.
        a = open(started(main, NewsDetailAct.class));
        assertEquals(16, a.getIntent().getIntExtra("id", 0));
        // Saved by the login, and used below to read is_like as this user.
        String token = SharedManager.getStringFlag("TOKEN");

        click(a.findViewById(R.id.iv_news_fav));
        // A final copy of the reassigned variable, so the lambdas below can use it.
        NewsDetailAct liked = a;
        assertTrue(TestServer.waitFor(() -> "已点赞".equals(shown(liked, R.id.tv_fav_text))));
        assertEquals(R.mipmap.icon_news_liked, icon(a));
        assertEquals(1, detail(16, token).get("is_like").getAsInt());
        assertEquals(likes + 1, detail(16, null).get("like_count").getAsInt());

        // A second tap undoes the like: the label, the icon and is_like all return to their first
        // state.
        click(a.findViewById(R.id.iv_news_fav));
        assertTrue(TestServer.waitFor(() -> "点赞这篇文章".equals(shown(liked, R.id.tv_fav_text))));
        assertEquals(R.mipmap.icon_news_like, icon(a));
        assertEquals(0, detail(16, token).get("is_like").getAsInt());
    }

    @Test
    public void anExpiredSessionLeavesTheLikeAsItWasAndLogsOut() {
        NewsDetailAct a = open(new Intent().putExtra("id", 13));
        // The detail has already loaded without a token. Only the like call is sent with this
        // invalid token, and the app is expected to clear TOKEN in reply.
        SharedManager.setFlag("TOKEN", "Bearer expired");
        click(a.findViewById(R.id.iv_news_fav));
        assertTrue(TestServer.waitFor(() -> TextUtils.isEmpty(SharedManager.getStringFlag("TOKEN"))));
        assertEquals("点赞这篇文章", shown(a, R.id.tv_fav_text));
        assertEquals(R.mipmap.icon_news_like, icon(a));
        // With TOKEN cleared, the next tap goes to the login screen again.
        click(a.findViewById(R.id.iv_news_fav));
        next(a, LoginByPhoneAct.class);
    }

    @Test
    public void shareCopiesTheLinkOrHandsThePageToWeChat() {
        NewsDetailAct a = open(new Intent().putExtra("id", 14));
        click(a.findViewById(R.id.iv_title_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.ll_copy));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is h5Url followed by "news?id=" and the id from the intent, here 14.
        assertEquals(RetrofitClient.h5Url + "news?id=14", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制！", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        // the WeChat SDK finds no WeChat app on this device
        click(a.findViewById(R.id.iv_title_share));
        // The same Dialog object is tapped again, so the screen reuses one share dialog and shows
        // it again rather than making a new one.
        click(share.findViewById(R.id.ll_wechat));
        // The toast comes after the share attempt has run, so the test waits for it.
        assertTrue(TestServer.waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast())));

        click(a.findViewById(R.id.iv_title_share));
        click(share.findViewById(R.id.tv_dialog_dismiss));
        assertFalse(share.isShowing());
        // Dismissing the dialog starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareWithoutTheArticleStillCopiesItsLink() {
        // an article that is gone: its detail fails
        NewsDetailAct a = Robolectric.buildActivity(NewsDetailAct.class, new Intent().putExtra("id", 999)).setup().visible().get();
        // Id 999 has no detail. Sharing must still work, built only from the intent's id: WeChat
        // is tapped without any crash, and the copied link is news?id=999 while the title stays
        // empty.
        click(a.findViewById(R.id.iv_title_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.ll_wechat));
        click(a.findViewById(R.id.iv_title_share));
        click(share.findViewById(R.id.ll_copy));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(RetrofitClient.h5Url + "news?id=999", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("", shown(a, R.id.tv_new_title));
    }
}
