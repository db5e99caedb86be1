/*
 * Tests HomeMoreActivity, the list screen that the 更多 links start with "Title" and "type" extras.
 * open() builds the screen, checks its title, waits for three category tabs and the first page's
 * view, and returns that MoreLiveFrag. The tests then read row labels from its recyclerView and
 * feed it MoreLiveListBean pages through setRecentListData to check the label rules and paging.
 * They also post an UpdateType on EventBus to force a reload, recreate the activity to check that
 * EventBus registration ends, and drive the page's Chrome client through camera permission
 * results. The row and paging helpers come from LiveFragmentTest, and page() comes from
 * LiveCategoryTest.
 */
package com.company.yijiayi.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.HomeMoreActivity;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.MoreLiveFrag;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.company.yijiayi.ui.live.LiveCategoryTest.page;
import static com.company.yijiayi.ui.live.LiveFragmentTest.api;
import static com.company.yijiayi.ui.live.LiveFragmentTest.canLoadMore;
import static com.company.yijiayi.ui.live.LiveFragmentTest.loadMore;
import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.live.LiveFragmentTest.next;
import static com.company.yijiayi.ui.live.LiveFragmentTest.rows;
import static com.company.yijiayi.ui.live.LiveFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMoreActivityTest {
    /** HomeMoreActivity as the 更多 links start it; returns the list page of the first category. */
    static MoreLiveFrag open(String title, int type) {
        TestServer.get();
        HomeMoreActivity a = Robolectric.buildActivity(HomeMoreActivity.class,
                new Intent().putExtra("Title", title).putExtra("type", type)).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View root = a.getWindow().getDecorView();
        TabLayout tabs = a.findViewById(R.id.tab_more);
        // Both parts are needed: the tabs can appear before the ViewPager has created the first
        // page's view, and callers read that view at once.
        assertTrue(TestServer.waitFor(() -> tabs.getTabCount() == 3 && page(root, R.id.vp_more, 0).getView() != null));
        assertEquals("心血管", tabs.getTabAt(0).getText().toString());
        return (MoreLiveFrag) page(root, R.id.vp_more, 0);
    }

    @Test
    public void recentLivesShowTheirStateAndOpenTheRoom() {
        String token = login("13718000021");
        // Booking live 8 as this user first is what makes its row read 已预约.
        api().orderLive(8, token).blockingFirst();
        MoreLiveFrag list = open("近期直播", 0);
        RecyclerView rv = rows(list.getView(), R.id.recyclerView, 3);
        // Rows in order: the live that is on, the one booked above, and an open one (id 5).
        View on = rv.getChildAt(0), booked = rv.getChildAt(1), open = rv.getChildAt(2);
        assertEquals("直播中", text(on, R.id.tv_time));
        assertEquals("进入直播", text(on, R.id.tv_book));
        assertEquals(View.GONE, on.findViewById(R.id.tv_status).getVisibility());
        assertEquals("未开播", text(booked, R.id.tv_status));
        assertEquals("已预约", text(booked, R.id.tv_book));
        // A live that has not started shows its start as month, day and time, with no year or
        // seconds.
        assertTrue(text(booked, R.id.tv_time).matches("\\d\\d月\\d\\d日\\d\\d:\\d\\d"));
        assertEquals("预约", text(open, R.id.tv_book));
        // fewer than 15 rows: no further page
        assertFalse(canLoadMore(list.getView()));
        open.performClick();
        assertEquals(5, next(list.getActivity(), LiveDetailAct.class).getIntExtra("id", 0));

        // 热门回顾: the ended lives of all categories, with their start time and 查看
        rv = rows(open("热门回顾", 1).getView(), R.id.recyclerView, 3);
        assertEquals("查看", text(rv.getChildAt(0), R.id.tv_book));
        assertTrue(text(rv.getChildAt(0), R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // 精彩推荐 of the category
        rv = rows(open("精彩推荐", 2).getView(), R.id.recyclerView, 2);
        assertEquals("冠心病介入治疗回顾", text(rv.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void labelsFollowStatusBookingAndSubscriptionAndPagesAddUp() {
        MoreLiveFrag list = open("近期直播", 0);
        RecyclerView rv = rows(list.getView(), R.id.recyclerView, 3);
        // a full page as the presenter hands it on: the label rules, and paging goes on
        StringBuilder rows = new StringBuilder("{data:[{id:1,title:'ended',start_time:'2030-01-02 08:00:00',live_status:3,subscribe_status:0},"
                + "{id:2,title:'booked',start_time:'2030-01-02 08:00:00',live_status:1,is_reserve:1,subscribe_status:0}");
        for (int i = 2; i < 15; i++) {
            rows.append(",{id:5,title:'r").append(i).append("',start_time:'2030-01-02 08:00:00',live_status:1,subscribe_status:1}");
        }
        list.setRecentListData(JSON.parseObject(rows + "]}", MoreLiveListBean.class));
        // The result is not checked; the wait only gives the list time to lay out the new rows.
        TestServer.waitFor(() -> rv.getChildCount() > 2, 1000);
        assertEquals("预约结束", text(rv.getChildAt(0), R.id.tv_book));
        assertEquals("未开播", text(rv.getChildAt(0), R.id.tv_status));
        assertEquals("已预约", text(rv.getChildAt(1), R.id.tv_book));
        assertEquals("预约", text(rv.getChildAt(2), R.id.tv_book));

        // load-more: the next page is added to the 15 rows
        assertTrue(canLoadMore(list.getView()));
        loadMore(list.getView());
        // A condition that never holds, so the call just waits out its timeout.
        TestServer.waitFor(() -> false, 1000);
        // the stand-in's page 2 is empty: the rows shown stay
        assertEquals(View.VISIBLE, rv.getVisibility());
        // A page handed on after the first is appended: 15 + 1 = 16.
        list.setRecentListData(JSON.parseObject("{data:[{id:8,title:'p2',start_time:'2030-01-02 08:00:00',live_status:1}]}", MoreLiveListBean.class));
        assertEquals(16, rv.getAdapter().getItemCount());
        // a booking changed elsewhere reloads page 1 in place of the rows shown
        EventBus.getDefault().post(new UpdateType(7));
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3));
        TestServer.waitFor(() -> false, 500);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedScreenShowsItsListAgainAndTheOldPagesHearNoMore() {
        TestServer.get();
        // The controller is kept so that recreate() can run later.
        ActivityController<HomeMoreActivity> c = Robolectric.buildActivity(HomeMoreActivity.class,
                new Intent().putExtra("Title", "近期直播").putExtra("type", 0)).setup();
        View root = c.get().getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> page(root, R.id.vp_more, 0) != null && page(root, R.id.vp_more, 0).getView() != null));
        MoreLiveFrag old = (MoreLiveFrag) page(root, R.id.vp_more, 0);
        // Waits for page 1 to load before recreating, so the old fragment has been fully set up.
        rows(old.getView(), R.id.recyclerView, 3);
        // as after a rotation: the pages are made again from their saved state
        c.recreate();
        assertFalse(EventBus.getDefault().isRegistered(old));
        // The first fragment the manager holds after recreation is the remade page, and it must
        // load the same first-category list.
        MoreLiveFrag list = (MoreLiveFrag) c.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("高血压新指南解读", text(rows(list.getView(), R.id.recyclerView, 3).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aWebFileInputWaitingOnTheCameraIsAnswered() {
        MoreLiveFrag list = open("近期直播", 0);
        Activity a = list.getActivity();
        // An inner class, so it is created through the fragment it serves. onShowFileChooser
        // returns true and keeps the callback until a permission result arrives.
        MoreLiveFrag.MyChromeWebClient chrome = list.new MyChromeWebClient();
        String[] camera = {Manifest.permission.CAMERA};
        List<Uri[]> answers = new ArrayList<>();
        // refused: the input is answered as cancelled
        assertTrue(chrome.onShowFileChooser(null, answers::add, null));
        // Request code 1000 with camera refused answers the callback once with null, which is why
        // answers equals a one-element list holding null.
        list.onRequestPermissionsResult(1000, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(null), answers);
        // granted: the picker opens
        chrome.onShowFileChooser(null, answers::add, null);
        // The permission is granted on the application as well as reported in the result, before
        // the picker is expected.
        shadowOf(a.getApplication()).grantPermissions(camera);
        list.onRequestPermissionsResult(1000, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());
    }
}
