/*
 * Robolectric tests of MainActivity's start-up behaviour against the test server. They cover the
 * splash hand-off, the consent dialog, the identity reminder and its interval, caching the user
 * with IM and push registration, deep links and pageType extras, tab switching with the double
 * back press exit, and logout on an unknown token. login registers a new server user and stores
 * TOKEN and UID in SharedManager. The helpers consume the next started intent or join a view
 * tree's text.
 */
package com.company.yijiayi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.yijiayi.base.SplashAct;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.CollectFragment;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.HomeFragment;
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.LiveFragment;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.ui.mine.view.VerificationAct;
import com.company.yijiayi.utils.RealNameDialog;
import com.company.yijiayi.utils.shared.SharedManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Random;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One shared server instance for the tests; its baseUrl is used to check the URLs the app
     * builds.
     */
    private final StubServer server = TestServer.get();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new user (identity_status 0), logged in as the login screens store it; returns the phone. */
    private String login() {
        // An 11-digit number, 1370 followed by 1000000 to 9999999, so that repeated runs register
        // different users.
        String phone = "1370" + (1000000 + new Random().nextInt(9000000));
        String token = TestServer.register(phone, null);
        SharedManager.setFlag("TOKEN", token);
        // UID comes from the server's user info for the new token, fetched synchronously with
        // blockingFirst.
        SharedManager.setFlag("UID", RetrofitClient.getInstance().getApi().getUserInfo(token).blockingFirst()
                .getData().getAsJsonObject().get("id").getAsInt());
        return phone;
    }

    private MainActivity start(Intent intent) {
        // setup drives the activity through create, start and resume, so its start-up requests and
        // dialogs begin before this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Intent main() {
        return new Intent(app, MainActivity.class);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Consumes the next started intent; when nothing was started, the intent is null and the
        // test fails at getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // Views that are not TextViews and have no children add nothing; text is joined
        // depth-first with no separator, so the bottom tab bar reads as its four labels run
        // together.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private static void back(Activity activity) {
        // Only ACTION_DOWN is sent, which is the event that onKeyDown receives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void splashOpensMainWithItsFourTabs() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Intent[] started = new Intent[1];
        // Waits for SplashAct to start the next activity on its own.
        assertTrue(TestServer.waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = start(started[0]);
        assertEquals("首页直播专题我的", text(main.findViewById(R.id.pager_bottom_tab)));
        // Fragments are tagged with their tab index, and tag 0 is the home tab.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomeFragment && home.isVisible());
    }

    @Test
    public void firstLaunchAsksForConsentUntilAccepted() {
        MainActivity main = start(main());
        // With ISFIRST unset, the consent dialog shows at start.
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(policy.isShowing());
        TextView text = policy.findViewById(R.id.touch_fix_tv_2);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        Spanned spanned = (Spanned) text.getText();
        // The links must be ClickableSpans with a LinkMovementMethod on the TextView, or taps on
        // the text would never reach them.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "user-agreement?showHeader=false"}, {"隐私政策", "doc/privacy?showHeader=false"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            // Each link opens H5Activity with its page under the server's base URL and the link
            // text as its title.
            Intent h5 = next(main, H5Activity.class);
            assertEquals(server.baseUrl() + pages[i][1], h5.getStringExtra("URL"));
            assertEquals(pages[i][0], h5.getStringExtra("Title"));
        }

        // 不同意: the explanation shows over the policy dialog, which stays
        policy.findViewById(R.id.tvNone).performClick();
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        // The explanation is a new dialog, not the policy dialog shown again.
        assertNotSame(policy, why);
        assertEquals("用户协议和隐私政策声明", shadowOf(why).getTitle().toString());
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal triggered by the button run before isShowing
        // is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(why.isShowing());
        assertTrue(policy.isShowing());
        // ISFIRST stays false after declining, so the consent is still pending.
        assertFalse(SharedManager.getBooleanFlag("ISFIRST"));

        policy.findViewById(R.id.tvAccept).performClick();
        assertFalse(policy.isShowing());
        // Accepting closes the dialog and stores ISFIRST as true.
        assertTrue(SharedManager.getBooleanFlag("ISFIRST"));
        start(main());
        // The latest alert dialog is still the earlier one, so a start after acceptance shows no
        // consent dialog.
        assertSame(why, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void uncertifiedUserIsRemindedAfterConsentAndByPageType() {
        login();
        MainActivity main = start(main());
        // 同意 runs the interval check; DATE is not set yet
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvAccept).performClick();
        // The reminder appears asynchronously, so the test polls for it instead of checking at
        // once.
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        reminder.findViewById(R.id.tv_real_name_go).performClick();
        next(main, VerificationAct.class);
        // The go button both opens VerificationAct and dismisses the reminder.
        assertFalse(reminder.isShowing());

        // DATE is now recent, but pageType "realName" shows it all the same
        start(main().putExtra("pageType", "realName"));
        // The new reminder has to be a RealNameDialog instance other than the one already
        // dismissed.
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != reminder && ShadowDialog.getLatestDialog() instanceof RealNameDialog));
    }

    @Test
    public void reminderWaitsForTheIntervalTheCodeChecks() {
        login();
        SharedManager.setFlag("ISFIRST", true);
        // 100 days
        long recent = new Date().getTime() - 3 * 3_600_000L;
        SharedManager.setFlag("DATE", recent);
        start(main());
        // DATE set three hours back is left unchanged, so the start did not treat that gap as past
        // the interval.
        assertEquals(recent, SharedManager.getLongFlag("DATE"));

        // 101 days back (101 × 86,400,000 ms) is past the interval, so the start rewrites DATE
        // with a later time and shows the reminder.
        long old = new Date().getTime() - 101 * 86_400_000L;
        SharedManager.setFlag("DATE", old);
        start(main());
        assertTrue(SharedManager.getLongFlag("DATE") > old);
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog));
    }

    @Test
    public void startCachesTheUserConnectsImAndSendsThePushId() {
        String phone = login();
        String avatar = server.baseUrl() + "img/me.png";
        // Sets the new user's avatar on the server before start, so the cached ICON can be
        // compared with it.
        RetrofitClient.getInstance().getApi().setAliYunPic(avatar, SharedManager.getStringFlag("TOKEN")).blockingFirst();
        SharedManager.setFlag("ISFIRST", true);
        start(main());
        String uid = "" + SharedManager.getIntFlag("UID");
        String registrationId = JPushInterface.getRegistrationID(app);
        assertFalse(registrationId.isEmpty());
        // ICON, the IM user info and the server's record of the push registration id fill in
        // asynchronously, so all three are polled together.
        assertTrue(TestServer.waitFor(() -> avatar.equals(SharedManager.getStringFlag("ICON"))
                && RongIM.getInstance().getUserInfo(uid) != null && registrationId.equals(server.registrationId(phone))));
        // A new user's default name is 用户 followed by the last four digits of the phone, which is
        // substring(7) of an 11-digit number.
        assertEquals("用户" + phone.substring(7), SharedManager.getStringFlag("NAME"));
    }

    @Test
    public void pageTypeExtrasOpenTheArticleOrTheLive() {
        // ISFIRST set to true keeps the consent dialog from showing, so it cannot get in the way
        // of the checks.
        SharedManager.setFlag("ISFIRST", true);
        // as the login screens start MainActivity after a login that an article or a live asked for
        MainActivity main = start(main().putExtra("pageType", "news").putExtra("pageId", 2));
        // pageType news with a pageId opens NewsDetailAct carrying that number as its id extra,
        // with no login set.
        assertEquals(2, next(main, NewsDetailAct.class).getIntExtra("id", 0));
        main = start(main().putExtra("pageType", "live").putExtra("pageId", 3));
        assertEquals(3, next(main, LiveDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void shareLinkOpensItsLiveOrTheLoginScreen() {
        SharedManager.setFlag("ISFIRST", true);
        // The manifest has to route this scheme and host to MainActivity; type=share and id=42 are
        // read from the query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yijiayi://com.company.yijiayi/live?type=share&id=42"));
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(app, MainActivity.class.getName());
        // Without a login, the link leads to LoginByPhoneAct with pageType live and the id, so
        // that the live can be opened after logging in.
        Intent login = next(start(link), LoginByPhoneAct.class);
        assertEquals("live", login.getStringExtra("pageType"));
        assertEquals(42, login.getIntExtra("pageId", 0));

        login();
        // After a login the same link opens LiveDetailAct directly.
        assertEquals(42, next(start(link), LiveDetailAct.class).getIntExtra("id", 0));

        // a link of another form only opens the main screen
        for (String other : new String[]{"yijiayi://com.company.yijiayi/live", "yijiayi://com.company.yijiayi/live?type=share&id=x"}) {
            // A link without the query, or with an id that is not a number, starts no activity.
            MainActivity main = start(new Intent(Intent.ACTION_VIEW, Uri.parse(other)).setClassName(app, MainActivity.class.getName()));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void tabsShowTheirFragmentsAndTwoBackPressesExit() {
        SharedManager.setFlag("ISFIRST", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main()).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.pager_bottom_tab);
        Class<?>[] pages = {HomeFragment.class, LiveFragment.class, CollectFragment.class, MineFragment.class};
        // Tabs are clicked in the order 1, 2, 3, 0, so each fragment is checked both shown and
        // hidden, ending back on home.
        for (int tab : new int[]{1, 2, 3, 0}) {
            tabs.getChildAt(tab).performClick();
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < pages.length; i++) {
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("" + i);
                // Exactly one fragment, the clicked tab's, must be of its expected class and
                // visible.
                assertEquals(tab == i, pages[i].isInstance(fragment) && fragment.isVisible());
            }
        }
        back(main);
        // The first back press only shows this toast.
        assertEquals("再按一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press within two seconds finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
        // other keys, such as volume, are left to the system
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        controller.destroy();
        // Destroying the activity must unregister it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void backPressAfterTheTwoSecondWindowOnlyWarnsAgain() throws InterruptedException {
        SharedManager.setFlag("ISFIRST", true);
        MainActivity main = start(main());
        back(main);
        // the app reads the wall clock (System.currentTimeMillis)
        Thread.sleep(2001);
        int toasts = ShadowToast.shownToastCount();
        back(main);
        // After more than two seconds, the second press counts as a first one: one more toast and
        // no finish.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void expiredSessionLogsOutSoMineAsksForLoginAgain() {
        SharedManager.setFlag("ISFIRST", true);
        SharedManager.setFlag("UID", 1);
        // a token the stand-in does not know, as after the session has expired
        SharedManager.setFlag("TOKEN", "Bearer expired");
        MainActivity main = start(main());
        // The server rejects the token, and the app clears TOKEN and UID asynchronously.
        assertTrue(TestServer.waitFor(() -> !SharedManager.containsFlag("TOKEN") && !SharedManager.containsFlag("UID")));
        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        // With no session, tapping llBook on the Mine tab sends the user to LoginByPhoneAct.
        main.findViewById(R.id.llBook).performClick();
        next(main, LoginByPhoneAct.class);
    }
}
