/*
 * Robolectric tests of the feedback screen reached from 我的. They log in a new user with the
 * MineFragmentTest helpers, add pictures through the upload grid and check what the test server
 * stored. An Uploads subscriber on the default EventBus collects the URLs of finished uploads, so
 * each pick is awaited by count before the next one starts. Submissions are read back as the
 * newest entry of TestServer's feedback list.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.company.yijiayi.TestServer.waitFor;
import static com.company.yijiayi.ui.mine.MineFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdviseTest {

    /** Taps the grid's add tile and picks the rows once the upload credentials are there. */
    static void addImages(AdviseActivity act, int... rows) {
        // The grid's last child holds the add tile, and its first child is the view that gets the
        // tap. Picked pictures therefore appear before it.
        ViewGroup grid = act.findViewById(R.id.uploadMultiImageView);
        tap(act, ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0));
        // waitFor polls until the security token is non-empty, so pick runs only once the upload
        // credentials are present. A false result fails the test here.
        assertTrue(waitFor(() -> !act.getSecurityToken().isEmpty()));
        pick(rows);
    }

    /**
     * Sets both fields directly, without any validation. The form checks them only when submit is
     * tapped, as the second test relies on.
     */
    static void fill(AdviseActivity act, String text, String phone) {
        ((EditText) act.findViewById(R.id.et_text)).setText(text);
        ((EditText) act.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void feedbackIsSentWithTheImagesOfEveryPick() throws Exception {
        // The new user's phone also goes into the content, so the stored entry can be matched to
        // this run.
        String phone = loginNewUser();
        MineFragment mine = openMine();
        AdviseActivity act = open(mine.getActivity(), mine.getView().findViewById(R.id.ll_advise), AdviseActivity.class);
        assertEquals("意见反馈", text(act, R.id.tv_title));
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        pictures("a.png", "b.png", "c.png");
        // Rows 0 and 1 are added in one pick and row 2 in a second pick. Waiting for two URLs
        // before the second pick keeps the counts apart.
        addImages(act, 0, 1);
        assertTrue(waitFor(() -> uploads.urls.size() == 2));
        addImages(act, 2);
        assertTrue(waitFor(() -> uploads.urls.size() == 3));
        EventBus.getDefault().unregister(uploads);

        fill(act, "直播卡顿 " + phone, phone);
        tap(act, act.findViewById(R.id.btn_submit));
        // The toast and the stored entry are checked only after the activity has finished, which
        // is when the submit has been answered.
        assertTrue(waitFor(act::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> all = TestServer.get().feedback();
        JSONObject sent = all.get(all.size() - 1);
        assertEquals("直播卡顿 " + phone, sent.getString("content"));
        assertEquals(phone, sent.getString("phone"));
        // imgs arrives as one comma-joined string. Three parts, all of them upload URLs, show that
        // both picks were sent; order is not checked.
        List<String> imgs = Arrays.asList(sent.getString("imgs").split(","));
        assertEquals(3, imgs.size());
        assertTrue(imgs.containsAll(uploads.urls));
    }

    @Test
    public void feedbackNeedsTextAndPhoneAndImagesCanBeRemoved() throws Exception {
        loginNewUser();
        AdviseActivity act = Robolectric.buildActivity(AdviseActivity.class).setup().get();
        // A baseline count, so refused submits can be shown to add nothing.
        int before = TestServer.get().feedback().size();
        // Each pair leaves one field empty: first text without a phone, then a phone without text.
        // The toast is reset so the one read comes from this tap.
        for (String[] values : new String[][]{{"建议", ""}, {"", "13900000000"}}) {
            ShadowToast.reset();
            fill(act, values[0], values[1]);
            tap(act, act.findViewById(R.id.btn_submit));
            assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        }
        // waitFor with a condition that never holds serves only as a fixed pause. It gives a
        // wrongly sent request time to arrive before the count is compared.
        waitFor(() -> false, 300);
        assertEquals(before, TestServer.get().feedback().size());

        pictures("a.png", "b.png");
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        for (int row = 0; row < 2; row++) {
            addImages(act, row);
            // count is a per-iteration copy because the lambda cannot capture the changing row; it
            // expects 1, then 2.
            int count = row + 1;
            assertTrue(waitFor(() -> uploads.urls.size() == count));
        }
        EventBus.getDefault().unregister(uploads);
        ViewGroup grid = act.findViewById(R.id.uploadMultiImageView);
        // Two pictures plus the add tile.
        assertEquals(3, grid.getChildCount());
        // the second picture is dragged to the front and deleted there: it is not sent, the first is
        drag(grid, 1, 0);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(2, grid.getChildCount());
        fill(act, "建议", "13900000000");
        tap(act, act.findViewById(R.id.btn_submit));
        assertTrue(waitFor(act::isFinishing));
        List<JSONObject> all = TestServer.get().feedback();
        // With one picture left there is no comma, so imgs equals the first upload URL exactly.
        assertEquals(uploads.urls.get(0), all.get(all.size() - 1).getString("imgs"));
    }
}
