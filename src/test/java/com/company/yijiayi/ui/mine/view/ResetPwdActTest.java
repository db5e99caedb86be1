/*
 * Checks the change-password screen for a freshly registered account. Incomplete input, a
 * mismatched repeat and a wrong old password each keep the screen open. The correct case closes
 * it, and afterwards the new password logs in and the old one fails.
 */
package com.company.yijiayi.ui.mine.view;

import android.content.Intent;
import android.widget.EditText;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdActTest {

    /**
     * Fills the three fields, taps confirm and returns whether the latest toast becomes the given
     * text. An earlier toast with the same text would also pass, so each call in the test expects
     * a different toast.
     */
    private static boolean confirm(ResetPwdAct act, String old, String pwd, String again, String toast) {
        ((EditText) act.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) act.findViewById(R.id.et_newPwd)).setText(pwd);
        ((EditText) act.findViewById(R.id.et_confirm_pwd)).setText(again);
        act.findViewById(R.id.btn_confirm).performClick();
        return TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        String phone = "13900130004";
        // The token and phone are stored before the activity is built, so they are in place when
        // it starts.
        SharedManager.setFlag("TOKEN", TestServer.register(phone, "111111"));
        SharedManager.setFlag("PHONE", phone);
        ResetPwdAct act = Robolectric.buildActivity(ResetPwdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPwdAct.class)).setup().get();

        assertTrue(confirm(act, "111111", "", "", "请填写完整信息"));
        assertTrue(confirm(act, "111111", "222222", "222223", "两次输入密码不一致"));
        assertTrue(confirm(act, "000000", "222222", "222222", "原密码错误"));
        assertFalse(act.isFinishing());
        assertTrue(confirm(act, "111111", "222222", "222222", "修改成功"));
        assertTrue(act.isFinishing());

        APIService api = RetrofitClient.getInstance().getApi();
        // An error code of 0 marks a successful login.
        assertEquals(0, api.pwdLogin(1, phone, "222222").blockingFirst().getError_code());
        assertFalse(api.pwdLogin(1, phone, "111111").blockingFirst().getError_code() == 0);
    }
}
