/*
 * Changes each profile field through its dialog from the Mine tab, then checks that a fresh
 * activity and the user-info API hold the same values. pickArea works the three-wheel address
 * dialog. SPARSE feeds a province list with gaps to check that the address stops at the last level
 * that exists.
 */
package com.company.yijiayi.ui.mine.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.bean.AddressBean;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.utils.Utils;
import com.company.yijiayi.utils.shared.SharedManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.company.yijiayi.TestServer.waitFor;
import static com.company.yijiayi.ui.mine.MineFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /** A province whose one city has no areas, and a province with no cities. */
    public static final String SPARSE = "[{id:1,name:'P',city:[{id:2,name:'C',area:[]}]},{id:3,name:'Q',city:[]}]";

    /** Picks the first province and city and the area at the given index in the address picker that is showing. */
    static void pickArea(int area) {
        pickArea(0, area);
    }

    /** Picks the province and area at the given indexes (and the first city) in the address picker that is showing. */
    public static void pickArea(int province, int area) {
        // The dialog counts as ready only when it is showing and holds three NumberPickers, one
        // per level. The failure message carries the latest toast to show why no picker came up.
        assertTrue("no picker, toast " + ShadowToast.getTextOfLatestToast(), waitFor(() -> dialog() != null && dialog().isShowing()
                && find(dialog().getWindow().getDecorView(), NumberPicker.class).size() == 3));
        List<NumberPicker> wheels = find(dialog().getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not call the value-change listener, so setting the province
        // here does not reset the area wheel set next. Wheel 1, the city, is left as it is.
        wheels.get(0).setValue(province);
        wheels.get(2).setValue(area);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void profileChangesAreSavedAndShownOnMine() throws Exception {
        String phone = loginNewUser();
        MineFragment mine = openMine();
        View v = mine.getView();
        assertTrue(waitFor(() -> text(v, R.id.tv_userName).startsWith("用户")));
        UserInfoActivity info = open(mine.getActivity(), v.findViewById(R.id.iv_userImg), UserInfoActivity.class);
        assertTrue(waitFor(() -> text(info, R.id.tv_phone).equals(phone)));
        // substring(7) of an 11-digit phone keeps its last four digits, so a number ending 0004
        // gives the nickname 用户0004.
        assertEquals("用户" + phone.substring(7), text(info, R.id.tv_NickName));

        edit(info, R.id.ll_nickName, "昵称", "小李");
        assertEquals("小李", text(info, R.id.tv_NickName));
        assertEquals("小李", text(v, R.id.tv_userName));
        assertEquals("小李", SharedManager.getStringFlag("NAME"));

        // avatar: 相册, one picture, uploaded by UploadHelper
        pictures("a.png");
        tap(info, info.findViewById(R.id.iv_userImg));
        // Item 1 is the album choice. A non-null securityToken shows the upload credentials have
        // arrived before a picture is picked.
        shadowOf(dialog()).clickOnItem(1);
        assertTrue(waitFor(() -> info.securityToken != null));
        pick(0);
        // String.valueOf turns a still-missing ICON flag into the text null instead of throwing,
        // so the condition just stays false until an uploaded URL is saved.
        assertTrue(waitFor(() -> String.valueOf(SharedManager.getStringFlag("ICON")).contains("/oss/avatar/")));

        tap(info, info.findViewById(R.id.ll_gender));
        shadowOf(dialog()).clickOnItem(0);
        tap(info, info.findViewById(R.id.ll_birthday));
        AlertDialog date = dialog();
        // DatePicker months start at 0, so month 2 is March and the date shows as 1990/03/05.
        find(date.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Utils.isFastClick keeps its last tap time across tests while the clock restarts with each
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With the last tap at -1000, the gap to any clock time of 0 or more is at least 1000 ms,
        // so the address tap is not treated as a fast click.
        last.setLong(null, -1000);
        tap(info, info.findViewById(R.id.ll_area));
        pickArea(1);
        assertEquals("女 1990/03/05 北京市-北京市-西城区", text(info, R.id.tv_gender) + " " + text(info, R.id.tv_birthday) + " " + text(info, R.id.tv_address));

        // the stand-in kept every change
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, info.getIntent()).setup().get();
        assertTrue(waitFor(() -> text(again, R.id.tv_address).equals("北京市-北京市-西城区")));
        assertEquals("小李 女 1990/03/05", text(again, R.id.tv_NickName) + " " + text(again, R.id.tv_gender) + " " + text(again, R.id.tv_birthday));
        String user = call(RetrofitClient.getInstance().getApi().getUserInfo(SharedManager.getStringFlag("TOKEN")));
        assertEquals(SharedManager.getStringFlag("ICON"), JSON.parseObject(user).getString("avatar"));
    }

    @Test
    public void anAddressWithoutAreasOrCitiesIsTakenAsFarAsItGoes() {
        TestServer.get();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Each pair is a province index and the expected text. Province 0 has one city with no
        // areas, giving P-C; province 1 has no cities, giving Q.
        for (String[] pickAndShown : new String[][]{{"0", "P-C"}, {"1", "Q"}}) {
            info.setAddressData(JSON.parseArray(SPARSE, AddressBean.class));
            pickArea(Integer.parseInt(pickAndShown[0]), 0);
            assertEquals(pickAndShown[1], text(info, R.id.tv_address));
        }
    }
}
