/*
 * Walks the change-phone flow opened from the Mine tab. The code button first refuses an empty
 * number, then sends a code and starts a countdown. Confirm stays disabled until a code is typed,
 * and confirming closes the screen and changes the phone that the user-info API returns.
 */
package com.company.yijiayi.ui.mine.view;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.company.yijiayi.TestServer.waitFor;
import static com.company.yijiayi.ui.mine.MineFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetPhoneTest {

    @Test
    public void newPhoneIsSavedWithItsCode() {
        loginNewUser();
        MineFragment mine = openMine();
        ResetPhoneAct act = open(mine.getActivity(), mine.getView().findViewById(R.id.ll_phone), ResetPhoneAct.class);
        TextView code = act.findViewById(R.id.tv_code);
        // The phone field is still empty here, so the tap should only raise the empty-number
        // toast.
        tap(act, code);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        ((EditText) act.findViewById(R.id.et_phone)).setText(phone);
        // A phone alone leaves confirm disabled; confirm is enabled only once the code field is
        // filled further down.
        assertFalse(act.findViewById(R.id.btn_login).isEnabled());
        tap(act, code);
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().endsWith("s后重发"));

        ((EditText) act.findViewById(R.id.et_code)).setText(TestServer.get().lastCode(phone));
        assertTrue(act.findViewById(R.id.btn_login).isEnabled());
        tap(act, act.findViewById(R.id.btn_login));
        assertTrue(waitFor(act::isFinishing));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        String user = call(RetrofitClient.getInstance().getApi().getUserInfo(SharedManager.getStringFlag("TOKEN")));
        assertEquals(phone, JSON.parseObject(user).getString("phone"));
    }
}
