/*
 * Drives the forgotten-password flow through the screens: a registered phone reaches ForgetPwdAct
 * from the password-login link, asks for a code, is refused once for a mismatched confirmation,
 * and then sets a new password. The test then logs in through the API directly, to prove that the
 * new password is accepted and the old one is not.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.click;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.toasted;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActTest {

    @Test
    public void forgottenPasswordIsSetAnewByCode() {
        StubServer server = TestServer.get();
        String phone = "13900130002";
        // Registers the phone with the old password 111111, which the last assert must see
        // refused.
        TestServer.register(phone, "111111");
        LoginByPwdAct login = Robolectric.buildActivity(LoginByPwdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginByPwdAct.class)).setup().get();
        click(login, R.id.tv_forget_pwd);
        // Building ForgetPwdAct from the intent the login screen started hands it exactly the
        // extras the link passed.
        ForgetPwdAct act = Robolectric.buildActivity(ForgetPwdAct.class, shadowOf(login).getNextStartedActivity()).setup().get();

        type(act, R.id.et_phone, phone);
        click(act, R.id.tv_code);
        assertTrue(toasted("验证码已发送"));
        // The code is read back from the server that sent it rather than guessed.
        type(act, R.id.et_code, server.lastCode(phone));
        type(act, R.id.et_password, "222222");
        type(act, R.id.et_confirm_pwd, "222223");
        click(act, R.id.btn_confirm);
        assertTrue(toasted("两次输入密码不一致"));
        type(act, R.id.et_confirm_pwd, "222222");
        click(act, R.id.btn_confirm);
        assertTrue(TestServer.waitFor(act::isFinishing));

        APIService api = RetrofitClient.getInstance().getApi();
        // Error code 0 means the API accepted the new password.
        assertEquals(0, api.pwdLogin(1, phone, "222222").blockingFirst().getError_code());
        // Any non-zero error code counts as a refusal of the old password.
        assertFalse(api.pwdLogin(1, phone, "111111").blockingFirst().getError_code() == 0);
    }
}
