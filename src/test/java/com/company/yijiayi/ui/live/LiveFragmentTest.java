/*
 * Tests the 直播 tab, LiveFragment in MainActivity, and holds the static helpers the other live
 * tests import: api, liveTab, text, rows, loadMore, canLoadMore, next, idle and tapBanner. Tests
 * build state through the API or by handing beans to setDataList, then read the views. They cover
 * the bookings strip and its cancel and refresh, banner routing, search, the login prompt, row
 * layout by count, EventBus registration ending on removal, and how adapters handle a null list
 * and a reused holder.
 */
package com.company.yijiayi.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.adapter.DutyListAdapter;
import com.company.yijiayi.ui.live.adapter.LiveListAdapter;
import com.company.yijiayi.ui.live.adapter.MoreLiveListAdapter;
import com.company.yijiayi.ui.live.adapter.SearchCollectAdapter;
import com.company.yijiayi.ui.live.adapter.SearchLiveAdapter;
import com.company.yijiayi.ui.live.adapter.TeachVideoAdapter;
import com.company.yijiayi.ui.live.adapter.TeacherListAdapter;
import com.company.yijiayi.ui.live.adapter.VideoListAdapter;
import com.company.yijiayi.ui.live.bean.DoctorVideoBean;
import com.company.yijiayi.ui.live.bean.DutyBean;
import com.company.yijiayi.ui.live.bean.LiveDetailBean;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.bean.SearchListBean;
import com.company.yijiayi.ui.live.bean.VideoListBean;
import com.company.yijiayi.ui.live.ui.LiveBookFragment;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.ui.mine.view.BookActivity;
import com.company.yijiayi.utils.shared.SharedManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.company.yijiayi.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    /**
     * Each call goes through the RetrofitClient singleton, so the tests use the same client as the
     * screens.
     */
    static APIService api() {
        return RetrofitClient.getInstance().getApi();
    }

    /** MainActivity with its 直播 tab selected. */
    static LiveFragment liveTab() {
        TestServer.get();
        SharedManager.setFlag("ISFIRST", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(1).performClick();
        // The wait's result is not checked, so if the tab never appears the helper returns null.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("1") != null);
        return (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        // Waits for exactly n items and at least one laid-out child. The message names n, so a
        // mismatch such as 3 rows when 2 were expected is easy to read.
        assertTrue("rows " + n, TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0));
        return rv;
    }

    /** A pull-up on the list. */
    static void loadMore(View list) {
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        // Waits for the idle state before pulling up, so that a refresh or load still running
        // cannot block the new load; the call must then report that loading started.
        assertTrue(TestServer.waitFor(() -> layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None));
        assertTrue(layout.autoLoadMore());
    }

    static boolean canLoadMore(View list) {
        // Reads the layout's private mEnableLoadMore flag by reflection, because this test reads
        // it directly.
        return (Boolean) field(list, "mEnableLoadMore");
    }

    private static Object field(View list, String name) {
        try {
            Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(list.findViewById(R.id.refreshLayout));
        } catch (ReflectiveOperationException e) {
            // Turns a missing field into a test failure, rather than making callers handle a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity a, Class<?> cls) {
        // Each call takes the next intent from the activity's queue of started intents. If nothing
        // was started, the intent is null and the test fails on the next line.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        // A condition that never holds, so this only waits 100 ms.
        TestServer.waitFor(() -> false, 100);
    }

    /** Taps the banner page of the given real position. */
    static void tapBanner(Banner banner, int position) {
        // The banner's item positions are one ahead of the real ones, so real page 0 is item 1. No
        // animation is used, so the page is current at once.
        banner.setCurrentItem(position + 1, false);
        idle();
        // ViewPager2's first child is its inner RecyclerView; the holder at the current item is
        // the page that gets tapped.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }

    @Test
    public void liveTabShowsCategoriesBannerAndBookingsAndRefreshes() {
        String token = login("13718000001");
        api().orderLive(5, token).blockingFirst();
        // Two bookings for this user, 5 and 8; 8 starts first, so it leads the strip.
        api().orderLive(8, token).blockingFirst();
        LiveFragment live = liveTab();
        Activity main = live.getActivity();
        View root = live.getView();
        TabLayout tabs = root.findViewById(R.id.tab_fav);
        assertTrue(TestServer.waitFor(() -> tabs.getTabCount() == 3));
        assertEquals("神经内科", tabs.getTabAt(2).getText().toString());

        // two bookings, the next to start first, each with its start time and a cancel button
        RecyclerView book = rows(root, R.id.rvBook, 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_book).getVisibility());
        View row = book.getChildAt(0);
        assertEquals("高血压新指南解读（下篇）", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_time).matches("\\d\\d月\\d\\d日\\d\\d:\\d\\d"));
        assertEquals("取消预约", text(row, R.id.tv_book));
        row.performClick();
        assertEquals(8, next(main, LiveDetailAct.class).getIntExtra("id", 0));
        root.findViewById(R.id.tv_book_more).performClick();
        next(main, BookActivity.class);

        // cancelling the first booking reloads the strip
        row.findViewById(R.id.tv_book).performClick();
        book = rows(root, R.id.rvBook, 1);
        assertEquals("心衰患者的长期随访", text(book.getChildAt(0), R.id.tv_title));

        // pull-to-refresh reloads the bookings made elsewhere
        api().orderLive(8, token).blockingFirst();
        SmartRefreshLayout pull = root.findViewById(R.id.refreshLayout);
        // Refreshing is started only once the layout is idle, as loadMore() does for paging.
        assertTrue(TestServer.waitFor(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None));
        pull.autoRefresh();
        rows(root, R.id.rvBook, 2);

        // banner taps by type: 3 opens the live, 2 the topic (an int id)
        Banner banner = root.findViewById(R.id.banner);
        assertTrue(TestServer.waitFor(() -> banner.getRealCount() == 3));
        tapBanner(banner, 0);
        assertEquals(4, next(main, LiveDetailAct.class).getIntExtra("id", 0));
        tapBanner(banner, 2);
        // The third banner opens CollectDetailAct with id 3.
        assertEquals(3, next(main, CollectDetailAct.class).getIntExtra("id", 0));

        root.findViewById(R.id.etSearch).performClick();
        idle();
        // The search box starts SearchActivity with type 0.
        assertEquals(0, next(main, SearchActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void loggedOutTheStripIsHiddenAndLivesAskForLogin() {
        // No login here, so no token is saved.
        LiveFragment live = liveTab();
        View root = live.getView();
        Banner banner = root.findViewById(R.id.banner);
        assertTrue(TestServer.waitFor(() -> banner.getRealCount() == 3));
        assertEquals(View.GONE, root.findViewById(R.id.rl_book).getVisibility());
        // The second banner needs a logged-in user, so it starts the login screen instead.
        tapBanner(banner, 1);
        next(live.getActivity(), LoginByPhoneAct.class);
    }

    @Test
    public void oneBookingGetsTheWideRowAndALiveThatIsOnIsEntered() {
        login("13718000002");
        LiveFragment live = liveTab();
        View root = live.getView();
        // the bookings as the presenter hands them on
        live.setDataList(JSON.parseObject("{data:[{id:1,title:'a',start_time:'2030-01-02 08:00:00',live_status:2}]}", FollowBean.class));
        RecyclerView book = rows(root, R.id.rvBook, 1);
        View row = book.getChildAt(0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
        assertEquals("直播中", text(row, R.id.tv_time));
        assertEquals("进入直播", text(row, R.id.tv_book));
        row.findViewById(R.id.tv_book).performClick();
        assertEquals(1, next(live.getActivity(), LiveDetailAct.class).getIntExtra("id", 0));

        // With two bookings the rows are narrower, and a not-started row shows month, day and time
        // taken from start_time.
        live.setDataList(JSON.parseObject("{data:[{id:5,title:'a',start_time:'2030-01-02 08:00:00',live_status:1},"
                + "{id:8,title:'b',start_time:'2030-01-03 08:00:00',live_status:1}]}", FollowBean.class));
        book = rows(root, R.id.rvBook, 2);
        assertTrue(book.getChildAt(0).getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT);
        assertEquals("01月02日08:00", text(book.getChildAt(0), R.id.tv_time));

        // the live row's holder reused for a row to come hides the live icon
        live.setDataList(JSON.parseObject("{data:[{id:1,title:'a',start_time:'2030-01-02 08:00:00',live_status:2},"
                + "{id:8,title:'b',start_time:'2030-01-03 08:00:00',live_status:1}]}", FollowBean.class));
        book = rows(root, R.id.rvBook, 2);
        View on = book.getChildAt(0);
        assertEquals(View.VISIBLE, on.findViewById(R.id.iv_living_gray).getVisibility());
        // Rebinding the live row's holder with row 1, which is not live, must hide iv_living_gray
        // again. Binding sets the icon each time rather than keeping it from the last row.
        book.getAdapter().onBindViewHolder(book.getChildViewHolder(on), 1);
        assertEquals(View.GONE, on.findViewById(R.id.iv_living_gray).getVisibility());

        // An empty list hides both the strip's frame and the list.
        live.setDataList(JSON.parseObject("{data:[]}", FollowBean.class));
        assertEquals(View.GONE, root.findViewById(R.id.rl_book).getVisibility());
        assertEquals(View.GONE, book.getVisibility());
        // Only the one tap above started anything, and next() has already taken that intent.
        assertNull(shadowOf(live.getActivity()).getNextStartedActivity());
    }

    @Test
    public void closedPagesHearNoMoreEvents() {
        LiveFragment live = liveTab();
        FragmentManager fm = live.getParentFragmentManager();
        // the room's details tab, as the room makes it
        LiveBookFragment details = new LiveBookFragment(1, null, 1, null);
        fm.beginTransaction().add(android.R.id.content, details).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(live));
        assertTrue(EventBus.getDefault().isRegistered(details));
        // Both fragments are removed in one transaction, and neither may stay registered with
        // EventBus.
        fm.beginTransaction().remove(live).remove(details).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(live));
        assertFalse(EventBus.getDefault().isRegistered(details));
    }

    /** The 直播 lists' adapters: a null list shows no rows, and the next page is added to it. */
    @Test
    public void adaptersGivenNoListTakeTheNextPage() {
        // Each adapter gets null, then one item: addData must treat the null list as empty and
        // hold exactly 1 row.
        Context c = RuntimeEnvironment.getApplication();
        DutyListAdapter duty = new DutyListAdapter(c);
        duty.setData(null);
        duty.addData(Collections.singletonList(new DutyBean()));
        SearchCollectAdapter topics = new SearchCollectAdapter(c);
        topics.setData(null);
        topics.addData(Collections.singletonList(new CollectListBean.DataBean()));
        TeacherListAdapter doctors = new TeacherListAdapter(c);
        doctors.setData(null);
        doctors.addData(Collections.singletonList(new LiveDetailBean.DoctorBean()));
        VideoListAdapter videos = new VideoListAdapter(c);
        videos.setData(null);
        videos.addData(Collections.singletonList(new VideoListBean()));
        MoreLiveListAdapter more = new MoreLiveListAdapter(c, 0);
        more.setData(null);
        more.addData(Collections.singletonList(new MoreLiveListBean.DataBean()));
        SearchLiveAdapter lives = new SearchLiveAdapter(c);
        lives.setData(null);
        lives.addData(Collections.singletonList(new SearchListBean.DataBean()));
        TeachVideoAdapter doctorLives = new TeachVideoAdapter(c);
        doctorLives.setData(null);
        doctorLives.addData(Collections.singletonList(new DoctorVideoBean.DataBean()));
        for (RecyclerView.Adapter<?> a : Arrays.asList(duty, topics, doctors, videos, more, lives, doctorLives)) {
            assertEquals(1, a.getItemCount());
        }
    }

    @Test
    public void anEndedRowInTheHolderOfALiveOneShowsNoAction() {
        TestServer.get();
        Context c = RuntimeEnvironment.getApplication();
        // A parent with a layout manager, so onCreateViewHolder can inflate rows the way a shown
        // list does.
        RecyclerView parent = new RecyclerView(c);
        parent.setLayoutManager(new LinearLayoutManager(c));
        // Row 0 is live (status 2) and row 1 has ended (status 3). Both adapters get the same
        // rows.
        String rows = "[{title:'on',start_time:'2030-01-02 08:00:00',live_status:2},{title:'ended',start_time:'2020-01-02 08:00:00',live_status:3}]";
        LiveListAdapter search = new LiveListAdapter(c, 0);
        search.setData(JSON.parseArray(rows, LiveListItem.class));
        MoreLiveListAdapter more = new MoreLiveListAdapter(c, 0);
        more.setData(JSON.parseArray(rows, MoreLiveListBean.DataBean.class));
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> a : Arrays.<RecyclerView.Adapter<RecyclerView.ViewHolder>>asList(search, more)) {
            RecyclerView.ViewHolder holder = a.onCreateViewHolder(parent, 0);
            a.onBindViewHolder(holder, 0);
            assertEquals("进入直播", text(holder.itemView, R.id.tv_subscribe));
            // The same holder is bound to the ended row after the live one, so tv_subscribe must
            // be hidden again and not keep 进入直播.
            a.onBindViewHolder(holder, 1);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_subscribe).getVisibility());
        }
    }
}
