/*
 * Tests the password-login screen, reached the way the code-login screen hands over while an
 * article is pending. One test logs in and checks that a Bearer token is stored and that
 * MainActivity receives the pageType and pageId given to the first screen. The other checks the
 * empty-field and agreement toasts, the password visibility toggle, and a wrong password that
 * leaves the screen open with no token.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.click;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.toasted;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByPwdActTest {

    /**
     * Each test gets a fresh pair of screens: the code-login screen with news extras, and the
     * password screen it starts.
     */
    private LoginByPwdAct open() {
        // The return value is discarded; the call is made before either screen is built.
        TestServer.get();
        // the code login screen, opened from an article, hands over to the password login
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByPhoneAct.class).putExtra("pageType", "news").putExtra("pageId", 2);
        LoginByPhoneAct phone = Robolectric.buildActivity(LoginByPhoneAct.class, intent).setup().get();
        click(phone, R.id.tv_pwd_login);
        // The password screen is built from the intent tv_pwd_login started, so any extras it
        // forwards arrive as the real hand-over would send them.
        return Robolectric.buildActivity(LoginByPwdAct.class, shadowOf(phone).getNextStartedActivity()).setup().get();
    }

    @Test
    public void passwordLoginGoesOnToThePendingArticle() {
        LoginByPwdAct act = open();
        type(act, R.id.et_phone, "13800000003");
        type(act, R.id.et_password, "123456");
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        click(act, R.id.btn_login);
        assertTrue(TestServer.waitFor(act::isFinishing));
        assertTrue(SharedManager.getStringFlag("TOKEN").startsWith("Bearer "));
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The pending article must survive two hand-overs, code login to password login to
        // MainActivity.
        assertEquals("news", main.getStringExtra("pageType"));
        // 2 is the pageId set on the code-login intent in open.
        assertEquals(2, main.getIntExtra("pageId", 0));
    }

    @Test
    public void checksEyeToggleAndWrongPassword() {
        LoginByPwdAct act = open();
        EditText pwd = act.findViewById(R.id.et_password);
        type(act, R.id.et_phone, "13800000003");
        click(act, R.id.btn_login);
        // Only the phone is filled in, so the empty-password check fires before the agreement
        // check.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());

        type(act, R.id.et_password, "654321");
        // The first tap leaves the field masked and the second unmasks it, so each tap flips the
        // transformation method.
        click(act, R.id.ivCanSee);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(act, R.id.ivCanSee);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(act, R.id.btn_login);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        click(act, R.id.btn_login);
        // A wrong password is rejected by the server, so this toast is awaited rather than
        // asserted at once.
        assertTrue(toasted("账号或密码错误"));
        assertFalse(act.isFinishing());
        // A refused login must not store a token.
        assertNull(SharedManager.getStringFlag("TOKEN"));
    }
}
