/*
 * Robolectric tests of the live room LiveDetailAct against the stub server. login creates a user
 * and stores the shared flags the room reads, and open builds a room and waits for its detail,
 * keeping each controller in rooms so that closeRooms destroys it after the test. The tests cover
 * several areas: playback chosen by live status, the head advert, the disclaimer, sign-up and
 * password gates in their set order, booking through the entry form, favourites and sharing. They
 * also cover socket notices caused by server.startIn, the chat tab over RongIMClient, late replies
 * after a room stops or closes, recreation, and the file chooser with and without the camera.
 * Dialogs, toasts and started activities are read from Robolectric's shadows.
 */
package com.company.yijiayi.ui.live.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.mine.view.BookActivity;
import com.company.yijiayi.ui.mine.view.FavActivity;
import com.company.yijiayi.utils.JZMediaExo;
import com.company.yijiayi.utils.JsonUtil;
import com.company.yijiayi.utils.SignUpDialog;
import com.company.yijiayi.utils.shared.SharedManager;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.company.yijiayi.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailActTest {
    /**
     * Every room open() builds; tests that close a room themselves remove it first, so it is not
     * destroyed twice.
     */
    private final List<ActivityController<LiveDetailAct>> rooms = new ArrayList<>();

    /** Rooms are closed as the app closes them (their chat polls and events stop); the player's static state goes. */
    @After
    public void closeRooms() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife enables clicks again
        for (ActivityController<LiveDetailAct> room : rooms) {
            room.pause().stop().destroy();
        }
        // The player keeps its current instance in a static field, which is cleared so the next
        // test starts without a player from this one.
        Jzvd.CURRENT_JZVD = null;
    }

    static APIService api() {
        return RetrofitClient.getInstance().getApi();
    }

    /** A new user, stored as the login (TOKEN, UID) and MainActivity's user info (NAME, ICON) leave it. */
    static String login(String phone) {
        // The token from the server is used at once to read the new user's profile.
        String token = TestServer.login(phone);
        JsonObject user = api().getUserInfo(token).blockingFirst().getData().getAsJsonObject();
        // The room reads these flags: the chat checks the sender id against UID.
        SharedManager.setFlag("UID", user.get("id").getAsInt());
        SharedManager.setFlag("NAME", user.get("nickname").getAsString());
        SharedManager.setFlag("ICON", user.get("avatar").getAsString());
        return token;
    }

    /** The room as the app opens it, once its detail arrived. */
    LiveDetailAct open(int id) {
        // The intent names the component through the application context, as when a room is
        // started from inside the app.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDetailAct.class).putExtra("id", id);
        ActivityController<LiveDetailAct> room = Robolectric.buildActivity(LiveDetailAct.class, intent).setup();
        rooms.add(room);
        // The room adds its tabs only once the detail has arrived, so a tab count above zero
        // signals that the room is ready.
        assertTrue(waitFor(() -> room.get().tabLive.getTabCount() > 0));
        return room.get();
    }

    static JsonObject detail(int id, String token) {
        // Reads the live's state straight from the server, bypassing the UI, so tests can compare
        // counters and flags before and after.
        return api().getLiveDetail(id, token).blockingFirst().getData().getAsJsonObject();
    }

    static String playing(LiveDetailAct a) {
        // The player has no data source until the room hands it a URL.
        assertTrue(waitFor(() -> a.videoPlayer.jzDataSource != null));
        return a.videoPlayer.jzDataSource.getCurrentUrl().toString();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next(android.app.Activity a, Class<?> cls) {
        // Waits until some activity has been started, then takes it off Robolectric's queue, so
        // the next call sees only a later start.
        assertTrue(waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Fragment> T fragment(LiveDetailAct a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the class, and fails the test naming the class when
            // the room holds none.
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls);
    }

    /** A booking tap: Utils.isFastClick lets one through per second. */
    static void book(LiveDetailAct a) {
        // The condition is never true, so this is a plain 1.1 s pause that keeps two booking taps
        // more than a second apart.
        waitFor(() -> false, 1100);
        a.liveBtnBind.performClick();
    }

    static void password(String pwd) {
        ((EditText) dialog().findViewById(R.id.et_watch_pwd)).setText(pwd);
        dialog().findViewById(R.id.confirm).performClick();
    }

    /** What the form page does on 提交: it posts the form to the stand-in, which then calls the bridge handler "submit". */
    static void submitForm(WebView web) throws Exception {
        // The form post goes to the page's own URL with submit=1, so the server records the entry
        // before the bridge is told.
        new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl() + "&submit=1")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        Object bridge = shadowOf(web).getJavascriptInterface("JsBridge");
        // send is looked up by reflection and made accessible, because the bridge object is only
        // reachable through the shadow's registered interfaces.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "submit", "", "js1");
    }

    static String formUrl(int live, String token) {
        // The form URL carries the live id and the token without its first seven characters; tests
        // compare it with what the WebView loaded.
        return RetrofitClient.h5Url + "form?id=1&liveId=" + live + "&client=android&token=" + token.substring(7);
    }

    static int icon(ImageView v) {
        // Gives the resource id the drawable was made from, so the icons can be compared with
        // R.mipmap ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theRoomShowsTheLiveRecordsTheVisitAndHandsTheStreamToThePlayer() {
        String token = login("13716000101");
        // The play count is read before opening, so a rise proves the visit was recorded.
        int plays = detail(1, token).get("play_count").getAsInt();
        LiveDetailAct a = open(1);
        assertEquals("高血压新指南解读", text(a.tvTitle));
        assertEquals("预约", "" + a.tabLive.getTabAt(0).getText());
        assertEquals("讨论", "" + a.tabLive.getTabAt(1).getText());
        // A live on air streams its .flv from the server's oss path through JZMediaExo.
        assertEquals(RetrofitClient.baseUrl + "oss/live/1.flv", playing(a));
        assertEquals(JZMediaExo.class, a.videoPlayer.mediaInterfaceClass);
        assertEquals("已开播", text(a.tvFlag));
        // the watch record and the footprint reached the stand-in
        assertTrue(waitFor(() -> detail(1, token).get("play_count").getAsInt() > plays
                && api().getUserFoot(1, token).blockingFirst().getData().toString().contains("高血压新指南解读")));
        // the doctors strip opens the teacher, the episode strip (this live, then its part 2) the other part
        assertTrue(waitFor(() -> a.rvTeacher.getChildCount() == 1 && a.rvVideoList.getChildCount() == 2));
        a.rvTeacher.getChildAt(0).performClick();
        assertEquals(1, next(a, TeacherIntroAct.class).getIntExtra("id", 0));
        a.rvVideoList.getChildAt(1).performClick();
        assertEquals(8, next(a, LiveDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void theHeadAdvertPlaysFirstAndItsSkipStartsTheLive() {
        login("13716000102");
        // Live 7 has a head advert: its mp4 plays first, behind the visible rl_ad.
        LiveDetailAct a = open(7);
        View ad = a.findViewById(R.id.rl_ad);
        assertEquals(RetrofitClient.baseUrl + "oss/video/ad.mp4", playing(a));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("课件", "" + a.tabLive.getTabAt(2).getText());
        // Tapping the advert hides it and switches the player to the live stream.
        ad.performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(RetrofitClient.baseUrl + "oss/live/7.flv", playing(a));
    }

    @Test
    public void theDisclaimerComesFirstAndOnlyItsConfirmRecordsIt() {
        String token = login("13716000103");
        // Live 5 shows its disclaimer before anything else; the title stays empty until the gate
        // is passed.
        LiveDetailAct a = open(5);
        Dialog disclaimer = dialog();
        assertEquals("本直播仅面向医疗专业人士，内容不构成诊疗建议。", text(disclaimer.findViewById(R.id.tv_agree_content)));
        assertEquals("", text(a.tvTitle));
        // cancel agrees on this page only: the next gate, the sign-up form, shows
        disclaimer.findViewById(R.id.agree_cancel).performClick();
        assertTrue(waitFor(() -> dialog() instanceof SignUpDialog));
        assertEquals("心衰患者的长期随访", text(a.tvTitle));
        // Cancelling lets the page go on but does not record agreement on the server.
        assertFalse(detail(5, token).get("agree_disclaimer").getAsBoolean());

        // Because the cancel was not recorded, a second room for live 5 shows the disclaimer
        // again; confirming it records the agreement.
        open(5);
        Dialog again = dialog();
        again.findViewById(R.id.agree_confirm).performClick();
        assertTrue(waitFor(() -> !again.isShowing()));
        assertTrue(detail(5, token).get("agree_disclaimer").getAsBoolean());
    }

    @Test
    public void theSignUpFormLoadsInTheBridgeWebViewAndItsSubmitPlays() throws Exception {
        String token = login("13716000104");
        // Agreeing on the server beforehand makes the sign-up form the first gate.
        api().agreeClaimer(5, token).blockingFirst();
        LiveDetailAct a = open(5);
        assertTrue(waitFor(() -> dialog() instanceof SignUpDialog));
        Dialog form = dialog();
        WebView web = form.findViewById(R.id.baoming_webview);
        assertEquals(formUrl(5, token), shadowOf(web).getLastLoadedUrl());
        submitForm(web);
        assertTrue(waitFor(() -> !form.isShowing()));
        // The submitted form marks the user as entered for live 5.
        assertTrue(api().liveEntry(5, token).blockingFirst().getData().getAsJsonObject().get("is_entry").getAsBoolean());
        // status 1: the countdown
        assertEquals(View.VISIBLE, a.RushBuyCountDownTimerView.getVisibility());
        assertTrue(text(a.tvBookCount).startsWith(" | 预约人数： "));
        a.ivPlayIcon.performClick();
        assertEquals("即将开播，敬请期待", ShadowToast.getTextOfLatestToast());

        // the close icon of a form not filled in leaves the room
        LiveDetailAct b = open(6);
        assertTrue(waitFor(() -> dialog() != form && dialog() instanceof SignUpDialog));
        dialog().findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void thePasswordGateToastsAnEmptyOneShowsAWrongOneAndPlaysTheRightOne() {
        login("13716000105");
        // Live 2 is behind a password overlay.
        LiveDetailAct a = open(2);
        assertEquals(View.VISIBLE, a.flWatchPwd.getVisibility());
        password("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // After the empty-password toast, the enter text opens the dialog again for each new try.
        a.tvEnterLive.performClick();
        password("1111");
        assertTrue(toast("密码错误，请重试"));
        assertEquals(View.VISIBLE, a.tvPwdError.getVisibility());
        a.tvEnterLive.performClick();
        // The right password hides the overlay and starts the live's stream.
        password("8888");
        assertEquals(RetrofitClient.baseUrl + "oss/live/2.flv", playing(a));
        assertEquals(View.GONE, a.flWatchPwd.getVisibility());
    }

    @Test
    public void bookingGoesThroughTheEntryFormThenBooksAndCancels() throws Exception {
        String token = login("13716000106");
        // The bookings page is opened before booking and must show the new booking later without
        // being rebuilt.
        BookActivity bookings = Robolectric.buildActivity(BookActivity.class).setup().get();
        LiveDetailAct a = open(8);
        // Live 8 opens with a password dialog, which is dismissed so the booking button can be
        // reached.
        dialog().dismiss(); // the password can wait
        assertEquals("立即预约", text(a.liveBtnBind));
        book(a);
        // The first tap opens the entry form, EntryH5Act with form 1, instead of booking.
        Intent intent = next(a, EntryH5Act.class);
        assertEquals(1, intent.getIntExtra("formId", 0));
        EntryH5Act entry = Robolectric.buildActivity(EntryH5Act.class, intent).setup().get();
        assertEquals(formUrl(8, token), shadowOf(entry.webView).getLastLoadedUrl());
        submitForm(entry.webView);
        assertTrue(waitFor(entry::isFinishing));

        // Once the form is sent, the tap books, and the one after it cancels; the server's booking
        // total drops back to 0.
        book(a);
        assertTrue(toast("预约成功"));
        assertEquals("取消预约", text(a.liveBtnBind));
        RecyclerView list = bookings.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("高血压新指南解读（下篇）", text(list.getChildAt(0).findViewById(R.id.tv_title)));
        book(a);
        assertTrue(toast("取消预约"));
        assertEquals("立即预约", text(a.liveBtnBind));
        assertEquals(0, api().getBookLive(1, token).blockingFirst().getData().getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void favouringFlipsTheHeartsAndShowsInMyFavourites() {
        String token = login("13716000107");
        LiveDetailAct a = open(3);
        // Favouring from the player's heart also switches the top heart and the title bar icon.
        a.ivVideoLike.performClick();
        assertTrue(toast("收藏成功"));
        assertEquals(R.mipmap.icon_liked, icon(a.ivTopLiveLike));
        assertEquals(R.mipmap.icon_liked, icon(a.ivVideoLike));
        assertEquals(R.mipmap.icon_live_liked, icon(a.findViewById(R.id.iv_title_right)));
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        RecyclerView list = fav.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("冠心病介入治疗回顾", text(list.getChildAt(0).findViewById(R.id.tv_title)));
        // The title bar icon unfavours, and the server's is_favor goes back to 0.
        a.findViewById(R.id.iv_title_right).performClick();
        assertTrue(toast("取消收藏"));
        assertEquals(R.mipmap.icon_like, icon(a.ivTopLiveLike));
        assertEquals(0, detail(3, token).get("is_favor").getAsInt());
    }

    @Test
    public void sharingCopiesTheLinkOrHandsThePageToWeChat() {
        // Sharing works without a login.
        LiveDetailAct a = open(3);
        a.findViewById(R.id.iv_title_share).performClick();
        dialog().findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the live's page on h5Url.
        assertEquals(RetrofitClient.h5Url + "liveDetail?id=3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_title_share).performClick();
        dialog().findViewById(R.id.ll_wechat).performClick();
        // the open SDK answers as a phone without WeChat does
        assertTrue(toast("您还未安装微信客户端"));
    }

    @Test
    public void socketNoticesReloadTheEndedLiveAndOpenTheStartedOne() {
        StubServer server = TestServer.get();
        login("13716000108");
        // The start notice is sent before the room opens and must not affect it.
        server.startIn(4, -60);
        waitFor(() -> false, 1500); // announced before the room opens
        LiveDetailAct a = open(4);
        // A second room for the same live is opened and closed; later notices must not act through
        // it.
        open(4);
        rooms.remove(1).pause().stop().destroy(); // a room left
        waitFor(() -> false, 1500); // the socket is open
        // Moving the start into the past ends the live, so the open room reloads its detail as
        // ended, with no playback yet.
        server.startIn(4, -3600);
        // status 3: the detail again, now ended, without a playback yet
        assertTrue(toast("直播已结束，回放准备中"));
        assertEquals("视频详情", text(a.findViewById(R.id.tv_title)));
        // The start is set ahead, then to now, which sends a start notice for live 4.
        server.startIn(4, 600);
        waitFor(() -> false, 1500);
        server.startIn(4, 0);
        // status 2: this room closes and the live that started opens
        assertTrue(waitFor(a::isFinishing));
        assertEquals(4, next(a, LiveDetailAct.class).getIntExtra("id", 0));
        // and the left room opens none
        waitFor(() -> false, 1500);
        // The closed second room starts nothing when the notice arrives.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void theBookingTabShowsTheLiveAndRecommendations() {
        login("13716000109");
        LiveDetailAct a = open(3);
        LiveBookFragment tab = fragment(a, LiveBookFragment.class);
        // Live 3 has ended, and its play count is shown in units of 万.
        assertEquals("冠心病介入治疗回顾", text(tab.tvLiveTitle));
        assertEquals("已结束", text(tab.tvLiveStatus));
        assertEquals("2.35万次播放", text(tab.tvPlayCount));
        assertTrue(waitFor(() -> tab.rvVideo.getAdapter() != null && tab.rvVideo.getChildCount() > 0));
        // Four recommended videos; the first is live 3 itself.
        assertEquals(4, tab.rvVideo.getAdapter().getItemCount());
        tab.rvVideo.getChildAt(0).performClick();
        assertEquals(3, next(a, LiveDetailAct.class).getIntExtra("id", 0));
        tab.tvMore.performClick();
        // More opens HomeMoreActivity titled 精彩推荐 with type 2.
        Intent more = next(a, HomeMoreActivity.class);
        assertEquals("精彩推荐", more.getStringExtra("Title"));
        assertEquals(2, more.getIntExtra("type", 0));
    }

    @Test
    public void theChatTabAsksForLoginThenJoinsTheRoomWithItsHistory() {
        // Logged out: the chat tab asks for a login, and cancelling sends the pager back to tab 0.
        LiveDetailAct out = open(1);
        out.vpLive.setCurrentItem(1);
        assertEquals("该功能需要登录才可以使用哦~", text(dialog().findViewById(R.id.dialog_msg)));
        dialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(0, out.vpLive.getCurrentItem());

        // The phone number is different in each test, so each login creates a new user.
        login("13716000110");
        SharedManager.clearFlag("ICON"); // a new user who left the first profile with back has none
        LiveDetailAct a = open(1);
        a.vpLive.setCurrentItem(1);
        // The booking button is hidden on the chat tab.
        assertEquals(View.GONE, a.liveBtnBind.getVisibility());
        ChatFragment chat = fragment(a, ChatFragment.class);
        assertTrue(waitFor(() -> chat.getChildFragmentManager().findFragmentById(R.id.conversation) != null));
        // the server history older than 2.4 h is in the room
        assertTrue(waitFor(() -> texts().contains("各位好，直播稍后开始。") && texts().contains("老师，指南里老年患者的目标值有变化吗？")));
        assertFalse(texts().contains("欢迎大家提问。"));
        // a typed message goes into the room as this user's
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.getChildFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("指南何时实施？");
        bar.getChildAt(1).performClick();
        // The last message of room 1 must carry the typed text and the UID flag as its sender.
        List<Message> room = RongIMClient.getInstance().getRoomMessages("1");
        Message sent = room.get(room.size() - 1);
        assertEquals("指南何时实施？", ((TextMessage) sent.getContent()).getContent());
        assertEquals("" + SharedManager.getIntFlag("UID"), sent.getSenderUserId());
        // the online count
        assertTrue(waitFor(() -> "1".equals(text(a.findViewById(R.id.tv_online_num)))));
        // a chat the system rebuilds after a recreation joins the same room
        ChatFragment rebuilt = rebuild(a, chat);
        assertTrue(waitFor(() -> rebuilt.getChildFragmentManager().findFragmentById(R.id.conversation) != null));
        // the whole room made again, as after a rotation, with its pages
        ActivityController<LiveDetailAct> again = rooms.get(1).recreate();
        assertTrue(waitFor(() -> again.get() != a && again.get().tabLive.getTabCount() > 0));
        assertEquals("高血压新指南解读", text(again.get().findViewById(R.id.tv_Live_title)));
    }

    /** A chat as the system rebuilds it: the no-argument constructor and the saved arguments; added to the room. */
    static ChatFragment rebuild(LiveDetailAct a, ChatFragment chat) {
        ChatFragment rebuilt = (ChatFragment) a.getSupportFragmentManager().getFragmentFactory()
                .instantiate(ChatFragment.class.getClassLoader(), ChatFragment.class.getName());
        rebuilt.setArguments(chat.getArguments());
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rebuilt).commitNow();
        return rebuilt;
    }

    @Test
    public void chatRepliesThatComeAfterTheRoomStoppedOrClosedAreTakenOrDropped() throws Exception {
        login("13716000113");
        LiveDetailAct a = open(1);
        // The room is removed from rooms because this test closes it itself.
        ActivityController<LiveDetailAct> room = rooms.remove(0);
        ChatFragment late = rebuild(a, fragment(a, ChatFragment.class));
        // its join answers after the room stopped (its state saved): the conversation is there on return
        room.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        room.restart().resume();
        assertTrue(waitFor(() -> late.getChildFragmentManager().findFragmentById(R.id.conversation) != null));
        // another whose join and first member count (1 s on) are answered after the room closed
        rebuild(a, late);
        // The sleep lets the second rebuild's join and its first member count be pending when the
        // room is destroyed; the idle then delivers them, and the test passes if nothing throws.
        Thread.sleep(1500);
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRoomClosedBeforeItHasADetailClosesWithoutOne() {
        login("13716000114");
        // a live the server does not have: no detail ever comes
        ActivityController<LiveDetailAct> gone = Robolectric.buildActivity(LiveDetailAct.class, new Intent().putExtra("id", 99)).setup();
        waitFor(() -> false, 1000);
        gone.pause().stop().destroy();
    }

    @Test
    public void aRoomSwitchedToAnotherLiveIgnoresTheNoticesOfTheOneLeft() {
        StubServer server = TestServer.get();
        login("13716000115");
        // Live 4 is set to start later, so opening it shows no start yet.
        server.startIn(4, 600);
        waitFor(() -> false, 1500);
        LiveDetailAct a = open(4);
        // the episode strip opens live 5 in this room; its disclaimer waits
        rooms.get(0).newIntent(new Intent(a, LiveDetailAct.class).putExtra("id", 5));
        assertTrue(waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_agree_content) != null));
        waitFor(() -> false, 1500); // the new socket is open
        // A start notice for the live that was left must neither finish the room nor open
        // anything.
        server.startIn(4, 0);
        waitFor(() -> false, 2500);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void aStartNoticeWithAFormToFillKeepsTheRoomUntilTheFormIsSent() throws Exception {
        StubServer server = TestServer.get();
        String token = login("13716000116");
        api().agreeClaimer(5, token).blockingFirst();
        LiveDetailAct a = open(5);
        assertTrue(waitFor(() -> dialog() instanceof SignUpDialog));
        Dialog gate = dialog();
        gate.dismiss();
        waitFor(() -> false, 1500); // the socket is open
        // The finally sets live 5's start well ahead again, so other tests still find it not
        // started.
        try {
            server.startIn(5, 0);
            // A start notice while the form is unsent shows the form again and keeps the room
            // open.
            assertTrue(waitFor(() -> dialog() != gate && dialog().isShowing()));
            assertFalse(a.isFinishing());
            WebView web = dialog().findViewById(R.id.baoming_webview);
            assertEquals(formUrl(5, token), shadowOf(web).getLastLoadedUrl());
            submitForm(web);
            // Once the form is sent, the room closes and reopens live 5, now started.
            assertTrue(waitFor(a::isFinishing));
            assertEquals(5, next(a, LiveDetailAct.class).getIntExtra("id", 0));
        } finally {
            server.startIn(5, 172800);
        }
    }

    @Test
    public void afterTheDisclaimerATabChangeAsksForTheLoginOnce() {
        // Logged out, with the disclaimer cancelled, a change of tab must show exactly one login
        // dialog.
        LiveDetailAct a = open(5);
        dialog().findViewById(R.id.agree_cancel).performClick();
        a.vpLive.setCurrentItem(1);
        int asked = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_msg) != null) asked++;
        }
        assertEquals(1, asked);
    }

    @Test
    public void theFormPagesFileInputGetsThePickerWithOrWithoutTheCamera() {
        String token = login("13716000117");
        api().agreeClaimer(5, token).blockingFirst();
        LiveDetailAct a = open(5);
        assertTrue(waitFor(() -> dialog() instanceof SignUpDialog));
        WebView web = dialog().findViewById(R.id.baoming_webview);
        // The entry page for live 8 uses the same chooser handling as the sign-up form's WebView.
        EntryH5Act entry = Robolectric.buildActivity(EntryH5Act.class, new Intent().putExtra("formId", 1).putExtra("liveId", 8)).setup().get();
        pickWithoutTheCamera(a, web);
        pickWithoutTheCamera(entry, entry.webView);
        // with the camera allowed, on Android 6 as well: the picker at once
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pickOnAndroid6(a, web);
        pickOnAndroid6(entry, entry.webView);
    }

    /** The camera is asked for and refused: the picker opens all the same, and its image reaches the page. */
    static void pickWithoutTheCamera(Activity host, WebView web) {
        // The one-slot array lets the lambda store the answer it receives.
        Uri image = Uri.parse("content://media/external/images/media/1");
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        // The chooser first asks for the camera; a refusal still starts a GET_CONTENT picker, and
        // the image chosen there reaches the page.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);
    }

    /** A file input on Android 6 (API 23) opens the picker, whose cancel answers the page. */
    static void pickOnAndroid6(Activity host, WebView web) {
        // The slot starts non-null, so null after cancelling shows that the page was answered with
        // null.
        Uri[][] chosen = {{Uri.EMPTY}};
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 23 only for the call and restored in finally, so the rest of the test
        // sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(chosen[0]);
    }

    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Every message in room 1 is expected to be a TextMessage, and the cast fails otherwise.
        for (Message m : RongIMClient.getInstance().getRoomMessages("1")) {
            texts.add(((TextMessage) m.getContent()).getContent());
        }
        return texts;
    }

    @Test
    public void thePasswordComesBeforeTheFormAndBothBeforeTheCountdown() throws Exception {
        String token = login("13716000111");
        // Live 8 asks for the password first; the form follows it, and the password overlay stays
        // up until the form is sent.
        LiveDetailAct a = open(8);
        password("1234");
        assertTrue(waitFor(() -> dialog().findViewById(R.id.baoming_webview) != null));
        Dialog form = dialog();
        assertEquals(View.VISIBLE, a.flWatchPwd.getVisibility());
        submitForm(form.findViewById(R.id.baoming_webview));
        assertTrue(waitFor(() -> !form.isShowing()));
        assertEquals(View.GONE, a.flWatchPwd.getVisibility());
        assertEquals(View.VISIBLE, a.RushBuyCountDownTimerView.getVisibility());
        assertTrue(text(a.tvBookCount).startsWith(" | 预约人数： "));
    }

    @Test
    public void playbackFollowsTheStatusAndTheBookingButtonItsThreeStates() {
        login("13716000112");
        LiveDetailAct a = open(3);
        // Ended live 3 plays its first recording through JZMediaSystem, and its booking button is
        // closed and not clickable.
        assertEquals(RetrofitClient.baseUrl + "oss/video/live3-part1.mp4", playing(a));
        assertEquals(JZMediaSystem.class, a.videoPlayer.mediaInterfaceClass);
        assertEquals("视频详情", text(a.findViewById(R.id.tv_title)));
        assertEquals("预约结束", text(a.liveBtnBind));
        assertFalse(a.liveBtnBind.isClickable());
        // ended with no playback yet
        LiveDetailBean bean = JsonUtil.getInstance().parseJsonStrToObj(detail(3, null).toString(), LiveDetailBean.class);
        bean.setPlayback_url(new ArrayList<>());
        a.setDetailData(bean);
        assertTrue(toast("直播已结束，回放准备中"));

        // logged out: the button of a live to come asks for the login for this live
        SharedManager.clearFlag("TOKEN");
        LiveDetailAct b = open(8);
        book(b);
        Intent login = next(b, LoginByPhoneAct.class);
        assertEquals("live", login.getStringExtra("pageType"));
        assertEquals(8, login.getIntExtra("pageId", 0));
    }
}
