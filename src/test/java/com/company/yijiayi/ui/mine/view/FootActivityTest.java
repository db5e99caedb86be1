/*
 * Robolectric test of footActivity, the watch-record list. Records added through the API are shown
 * newest first, and a row opens LiveDetailAct. The title bar's right action, once confirmed,
 * clears all records, which the trail_count reported by getFavCount then reflects.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.mine.view.BookActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootActivityTest {
    @Test
    public void watchRecordsOpenTheRoomAndAreClearedWithTheUsersToken() {
        String token = login("13715000031");
        // Records for lives 3 and then 5, so 5 is listed first.
        call(api().addUserFoot("3", token));
        call(api().addUserFoot("5", token));
        footActivity a = Robolectric.buildActivity(footActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 2);
        // the last watched first
        View row = rv.getChildAt(0);
        assertEquals("心衰患者的长期随访", text(row, R.id.tv_title));
        assertEquals("未开播", text(row, R.id.tv_status));
        assertEquals("回放", text(rv.getChildAt(1), R.id.tv_status));
        row.performClick();
        assertEquals(5, next(a, LiveDetailAct.class).getIntExtra("id", 0));

        // 清空, then Yes
        a.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(TestServer.waitFor(() -> a.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE));
        // trail_count is read from the same count reply as the other counts, for this token; it
        // must be 0 after the clear.
        assertEquals(0, call(api().getFavCount(token)).getData().getAsJsonObject().get("trail_count").getAsInt());
    }
}
