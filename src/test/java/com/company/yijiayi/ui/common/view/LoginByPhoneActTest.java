/*
 * Tests the code-login screen and holds the helpers the other login tests import: click, type and
 * toasted. One test follows a known user from a live room through login to MainActivity and on to
 * that live. The other walks the input checks, the resend countdown, a wrong code and a first-time
 * sign-up. Toasts raised before any network call are asserted directly after click. Toasts that
 * follow a server reply go through toasted, which uses TestServer.waitFor.
 */
package com.company.yijiayi.ui.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActTest {
    /**
     * Held per test instance so lastCode can read back the codes the server sent to each phone.
     */
    private final StubServer server = TestServer.get();

    /**
     * Idling the main looper after performClick runs everything the click posted, so a toast the
     * handler raises at once can be asserted straight after.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling the looper; the button-enabled checks after typing show that
     * the screen reacts inside setText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compares only the latest toast, and goes through TestServer.waitFor because these toasts
     * follow a server reply.
     */
    static boolean toasted(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginByPhoneAct open(Intent intent) {
        // setClass points the given intent at LoginByPhoneAct and keeps whatever extras the caller
        // put on it.
        return Robolectric.buildActivity(LoginByPhoneAct.class, intent.setClass(RuntimeEnvironment.getApplication(), LoginByPhoneAct.class)).setup().get();
    }

    @Test
    public void knownUserLogsInByCodeAndGoesOnToThePendingLive() {
        // as a live room opens the login
        LoginByPhoneAct act = open(new Intent().putExtra("pageType", "live").putExtra("pageId", 3));
        type(act, R.id.et_phone, "13800000003");
        click(act, R.id.tv_code);
        assertTrue(toasted("验证码已发送"));
        type(act, R.id.et_code, server.lastCode("13800000003"));
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        click(act, R.id.btn_login);
        assertTrue(TestServer.waitFor(act::isFinishing));
        assertTrue(SharedManager.getStringFlag("TOKEN").startsWith("Bearer "));
        assertEquals("13800000003", SharedManager.getStringFlag("ACCOUNT"));

        // MainActivity is the next screen started, and the pending live is reached from there
        // rather than from the login screen.
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next;
        // The empty loop body is deliberate: the condition pops started intents until the live
        // detail appears. If none appears, next ends as null and the following assert throws.
        while ((next = shadowOf(home).getNextStartedActivity()) != null && !String.valueOf(next.getComponent()).contains(LiveDetailAct.class.getName())) {
        }
        // 3 is the pageId given in the opening intent, now carried under the extra id.
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void inputChecksCountdownWrongCodeAndNewUser() {
        LoginByPhoneAct act = open(new Intent());
        TextView code = act.findViewById(R.id.tv_code);
        click(act, R.id.tv_code);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_phone, "1390013000");
        click(act, R.id.tv_code);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(act.findViewById(R.id.btn_login).isEnabled());
        click(act, R.id.btn_login);
        assertEquals("手机号码或验证码不能为空", ShadowToast.getTextOfLatestToast());

        // a phone the stand-in does not know yet
        String phone = "13900130001";
        type(act, R.id.et_phone, phone);
        click(act, R.id.tv_code);
        assertTrue(toasted("验证码已发送"));
        // One virtual second after the send, the code button is disabled and shows the countdown
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().endsWith("s后重发"));
        // A further 60 virtual seconds ends the countdown, re-enables the button and shows the
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());
        assertEquals("重新获取", code.getText().toString());

        String sent = server.lastCode(phone);
        // Adds one to the sent code and wraps to six digits, so 123456 becomes 123457 and 999999
        // becomes 000000. The result is always wrong but well formed.
        type(act, R.id.et_code, String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000));
        assertTrue(act.findViewById(R.id.btn_login).isEnabled());
        click(act, R.id.btn_login);
        // The agreement check comes before any network call, so this toast is asserted without
        // waiting.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        click(act, R.id.btn_login);
        assertTrue(toasted("验证码错误"));
        assertFalse(act.isFinishing());

        // the right code signs the new user up and opens the first-time profile
        type(act, R.id.et_code, sent);
        click(act, R.id.btn_login);
        assertTrue(TestServer.waitFor(() -> SharedManager.getStringFlag("TOKEN") != null));
        // A phone signed up by this login goes to newUserInfoAct instead of MainActivity.
        assertEquals(newUserInfoAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
