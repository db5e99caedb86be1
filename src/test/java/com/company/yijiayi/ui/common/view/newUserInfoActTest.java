/*
 * Tests the first-time profile screen for a user who has a token but no password yet. The main
 * test writes a small PNG into the public pictures folder, then sets avatar, nickname, gender,
 * birthday, area and password through the screen's dialogs. Completion is refused until everything
 * is set, and the saved profile is then read back through the API. The second test feeds a sparse
 * address list and checks that the shown address stops at the deepest level present.
 */
package com.company.yijiayi.ui.common.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.view.UserInfoTest;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.click;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class newUserInfoActTest {
    /**
     * Decoded once; the same bytes are written to disk and later compared with what the avatar URL
     * serves.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Always the newest dialog, so each step must act on the dialog it has just opened.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses the positive button and drains the main looper so the dialog's handler has run
     * before the next assert.
     */
    private static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The data payload is turned back into a string and reparsed with fastjson so that fields can
     * be read by name.
     */
    private static JSONObject info(APIService api, String token) {
        return JSONObject.parseObject(api.getUserInfo(token).blockingFirst().getData().toString());
    }

    @Test
    public void firstProfileIsFilledInAndSaved() throws Exception {
        String phone = "13900130003";
        // A null password registers the user without a login password, which is why completion is
        // refused until one is set.
        String token = TestServer.register(phone, null);
        SharedManager.setFlag("TOKEN", token);
        APIService api = RetrofitClient.getInstance().getApi();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created before writing; face.png is the name the picture list is later
        // searched for.
        pictures.mkdirs();
        Files.write(new File(pictures, "face.png").toPath(), PNG);

        newUserInfoAct act = Robolectric.buildActivity(newUserInfoAct.class,
                new Intent(RuntimeEnvironment.getApplication(), newUserInfoAct.class)).setup().get();
        click(act, R.id.btn_complte);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // avatar: 相册, then the picture, uploaded to the object store and saved as the avatar
        click(act, R.id.iv_userImg);
        // The picture source is chosen only after the screen holds an accessKeyId.
        assertTrue(TestServer.waitFor(() -> act.accessKeyId != null));
        // Index 1 opens a second dialog that lists the picture files.
        shadowOf(dialog()).clickOnItem(1);
        ListView pictureList = (ListView) shadowOf(dialog()).getView();
        int i = 0;
        // Scans the list by position until face.png is found, and uses that position for the
        // click.
        while (!((File) pictureList.getItemAtPosition(i)).getName().equals("face.png")) {
            i++;
        }
        pictureList.performItemClick(null, i, i);
        // The profile is polled until its avatar URL ends with the object path for face.png.
        assertTrue(TestServer.waitFor(() -> info(api, token).getString("avatar").endsWith("oss/avatar/face.png")));
        // Downloads the avatar from its URL and requires exactly the bytes written earlier.
        try (InputStream in = new URL(info(api, token).getString("avatar")).openStream()) {
            assertArrayEquals(PNG, readAll(in));
        }

        click(act, R.id.ll_nickName);
        ((EditText) shadowOf(dialog()).getView()).setText("新医生");
        ok();
        click(act, R.id.ll_gender);
        // Gender item 0 is saved as sex 2, as the final assert shows.
        shadowOf(dialog()).clickOnItem(0);
        click(act, R.id.ll_birthday);
        // The birthday dialog is accepted unchanged, and the final check expects today's date.
        ok();
        click(act, R.id.ll_area);
        // The area dialog is titled only once it is shown, so its title is polled before OK is
        // pressed. Accepting the first choices gives the address asserted next.
        assertTrue(TestServer.waitFor(() -> "城市选择".equals(String.valueOf(shadowOf(dialog()).getTitle()))));
        ok();
        assertEquals("北京市-北京市-东城区", ((TextView) act.findViewById(R.id.tv_address)).getText().toString());
        // no login password yet
        click(act, R.id.btn_complte);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        click(act, R.id.ll_password);
        // setLoginPwdAct is built from the intent this screen started. Its result updates tv_pwd
        // without any wait, through the event that setLoginPwdActTest checks.
        setLoginPwdAct pwd = Robolectric.buildActivity(setLoginPwdAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        type(pwd, R.id.et_old_pwd, "abc123");
        type(pwd, R.id.et_newPwd, "abc123");
        click(pwd, R.id.btn_confirm);
        assertTrue(pwd.isFinishing());
        assertEquals("已设置密码", ((TextView) act.findViewById(R.id.tv_pwd)).getText().toString());

        click(act, R.id.btn_complte);
        // Completion now succeeds and the screen finishes, opening MainActivity.
        assertTrue(TestServer.waitFor(act::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        JSONObject saved = info(api, token);
        assertEquals("新医生", saved.getString("nickname"));
        assertEquals(2, saved.getIntValue("sex"));
        // The expected birthday is today's date in the yyyy/MM/dd form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), saved.getString("birthday"));
        // The district is read from getUserData, not getUserInfo, under the key country.
        assertEquals("东城区", JSONObject.parseObject(api.getUserData(token).blockingFirst().getData().toString()).getString("country"));
        // Error code 0 proves that the password set on the profile screen reached the server.
        assertEquals(0, api.pwdLogin(1, phone, "abc123").blockingFirst().getError_code());
    }

    @Test
    public void anAddressWithoutAreasOrCitiesIsTakenAsFarAsItGoes() {
        newUserInfoAct act = Robolectric.buildActivity(newUserInfoAct.class,
                new Intent(RuntimeEnvironment.getApplication(), newUserInfoAct.class)).setup().get();
        // Each pair gives the province index to pick and the text expected: index 0 shows province
        // and city, index 1 shows the province alone.
        for (String[] pickAndShown : new String[][]{{"0", "P-C"}, {"1", "Q"}}) {
            // Reloaded before each pick so both passes start from the same list.
            act.setAddressData(JSON.parseArray(UserInfoTest.SPARSE, AddressBean.class));
            UserInfoTest.pickArea(Integer.parseInt(pickAndShown[0]), 0);
            assertEquals(pickAndShown[1], ((TextView) act.findViewById(R.id.tv_address)).getText().toString());
        }
    }

    /**
     * Reads until read returns -1, copying only the n bytes each read filled.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
