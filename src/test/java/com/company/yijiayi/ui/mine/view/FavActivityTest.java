/*
 * Robolectric tests of FavActivity, its row labels, and the web file chooser that waits for the
 * camera permission. The list test favours lives through the API, opens FavActivity from 我的, then
 * deletes a row through its swipe action and confirm dialog. It checks that both the list and 我的's
 * counter follow the change. The label test binds MyFavAdapter rows directly for list types 0, 1
 * and 2, with no server involved. The chooser test runs the same steps on FavActivity and
 * BookActivity, granting and revoking the camera through the application shadow.
 */
package com.company.yijiayi.ui.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.MineFragment;
import com.company.yijiayi.ui.mine.MineFragmentTest;
import com.company.yijiayi.ui.mine.adapter.MyFavAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.mine.view.BookActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavActivityTest {
    @Test
    public void favouritesShowTheirStatusAndTheSwipedOneIsDeleted() {
        String token = login("13715000011");
        // Favoured in the order 5, 3, 1, so a list that shows the newest first starts with 1.
        for (int id : new int[]{5, 3, 1}) {
            call(api().favLive(id, token));
        }
        MineFragment mine = MineFragmentTest.openMine();
        // The counter on 我的 must reach 3 before the list is opened, so the later check of 2 shows
        // a real change.
        assertTrue(TestServer.waitFor(() -> text(mine.getView(), R.id.tvFavNum).equals("3")));
        FavActivity a = MineFragmentTest.open(mine.getActivity(), mine.getView().findViewById(R.id.llFav), FavActivity.class);
        RecyclerView rv = rows(a, R.id.recycler_view, 3);
        // the last favoured first: 1 is on air, 3 has ended, 5 is to come
        assertEquals("直播中", text(rv.getChildAt(0), R.id.tv_time));
        assertEquals("回放", text(rv.getChildAt(1), R.id.tv_status));
        assertEquals("未开播", text(rv.getChildAt(2), R.id.tv_status));
        rv.getChildAt(2).performClick();
        assertEquals(5, next(a, LiveDetailAct.class).getIntExtra("id", 0));

        // 删除 of the second row, then Yes in the dialog
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains 删除. The click is then sent to that
        // view's parent, not to the text view itself.
        rv.getChildAt(1).findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // dialog_yes confirms the delete; until then the row stays.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Deleting the second row removes live 3, leaving lives 1 and 5 in that order.
        rows(a, R.id.recycler_view, 2);
        assertEquals("高血压新指南解读", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("心衰患者的长期随访", text(rv.getChildAt(1), R.id.tv_title));
        // the 我的 count follows
        assertTrue(TestServer.waitFor(() -> text(mine.getView(), R.id.tvFavNum).equals("2")));
    }

    @Test
    public void noFavouritesShowTheEmptyState() {
        login("13715000012");
        FavActivity a = Robolectric.buildActivity(FavActivity.class).setup().get();
        // The empty state is a separate view; the RecyclerView is hidden rather than shown with no
        // rows.
        assertTrue(TestServer.waitFor(() -> a.rlNoneData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    /** A web page's file chooser that waits for the camera: a refusal answers it with nothing, a grant opens the picker. */
    @Test
    public void webFileChoosersAreAnsweredAfterTheCameraPermission() {
        // Called only for its setup; no user is logged in for this test.
        TestServer.get();
        FavActivity fav = Robolectric.buildActivity(FavActivity.class).setup().get();
        BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
        for (Activity a : new Activity[]{fav, book}) {
            // Each activity builds its own inner MyChromeWebClient, bound to that instance, so the
            // permission result reaches the right chooser.
            WebChromeClient client = a == fav ? fav.new MyChromeWebClient() : book.new MyChromeWebClient();
            List<Uri[]> answers = new ArrayList<>();
            // No web view or parameters are passed; answers::add serves as the ValueCallback that
            // receives the chosen URIs.
            client.onShowFileChooser(null, answers::add, null);
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
            // A refusal must answer the chooser with null so the page is not left waiting; the
            // list then holds exactly one null.
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(Collections.singletonList(null), answers);

            client.onShowFileChooser(null, answers::add, null);
            // The grant is set on the application shadow so permission checks see it. It is denied
            // again at the end of the loop, so the next activity starts without it.
            shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());
            shadowOf(a.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    /** One row holder bound in turn to each live_status, as a recycled row is. */
    @Test
    public void labelsFollowTheLiveStatusPerListType() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The three items have live_status 2, 1 and 3 and share one start time.
        List<LiveListItem> items = JSON.parseArray("[{live_status:2,start_time:'2030-01-02 08:00:00'},"
                + "{live_status:1,start_time:'2030-01-02 08:00:00'},{live_status:3,start_time:'2030-01-02 08:00:00'}]", LiveListItem.class);
        // Each expected string holds tv_status (visibility and text), tv_time, the iv_living_gray
        // visibility and tv_book. Type 0 shows a status label for statuses 1 and 3, while type 1
        // hides it.
        String[] favourites = {"GONE 直播中 VISIBLE 进入直播", "VISIBLE 未开播 01月02日08:00 GONE 查看", "VISIBLE 回放 01月02日08:00 GONE 查看"};
        String[] bookings = {"GONE 直播中 VISIBLE 进入直播", "GONE 01月02日08:00 GONE 查看", "GONE 01月02日08:00 GONE 查看"};
        for (int type = 0; type < 2; type++) {
            MyFavAdapter adapter = new MyFavAdapter(ctx, type);
            adapter.setData(items);
            // One holder is rebound for every row, so each bind must undo the previous one. For
            // example, the gray icon shown for status 2 must be gone again for status 1.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(ctx), 0);
            for (int i = 0; i < 3; i++) {
                adapter.onBindViewHolder(holder, i);
                View row = holder.itemView;
                View status = row.findViewById(R.id.tv_status);
                String shown = (status.getVisibility() == View.VISIBLE ? "VISIBLE " + text(row, R.id.tv_status) : "GONE") + " "
                        + text(row, R.id.tv_time) + " " + (row.findViewById(R.id.iv_living_gray).getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE")
                        + " " + text(row, R.id.tv_book);
                assertEquals((type == 0 ? favourites : bookings)[i], shown);
            }
        }
        // subscriptions: start_time holds the update count
        MyFavAdapter topics = new MyFavAdapter(ctx, 2);
        topics.setData(JSON.parseArray("[{start_time:'4'}]", LiveListItem.class));
        RecyclerView.ViewHolder holder = topics.onCreateViewHolder(new FrameLayout(ctx), 0);
        topics.onBindViewHolder(holder, 0);
        assertEquals(Arrays.asList("已更新4期", "查看"), Arrays.asList(text(holder.itemView, R.id.tv_time), text(holder.itemView, R.id.tv_book)));
    }
}
