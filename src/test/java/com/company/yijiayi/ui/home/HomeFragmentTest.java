/*
 * Exercises the home tab of MainActivity against the test server and provides helpers other screen
 * tests reuse: opening MainActivity on a tab, tapping with a looper drain, reading recycler rows,
 * tapping banner pages and starting load-more. Lists fill after server replies, so the helpers
 * poll through TestServer.waitFor for a row count or a bound view holder. The tests cover sections
 * and paging, where each element leads when logged out and logged in, booking a live, empty and
 * failed sections, the play-count format, replay rows, and the web file chooser's camera
 * permission path.
 */
package com.company.yijiayi.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.H5Activity;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.home.adapter.HomeHistoryAdapter;
import com.company.yijiayi.ui.home.adapter.HomeListAdapter;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.bean.HomeNewsBean;
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.bean.LiveListItem;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.HomeMoreActivity;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.utils.shared.SharedManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.company.yijiayi.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** MainActivity as the start shows it, on the given tab. */
    public static MainActivity main(int tab) {
        TestServer.get();
        SharedManager.setFlag("ISFIRST", true);
        // visible() attaches the window so views are laid out, which row lookups by view holder
        // need.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Tabs are the children of pager_bottom_tab by index, so tab 0 is the first child.
        click(((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(tab));
        return main;
    }

    public static void click(View view) {
        view.performClick();
        // Drains the main looper so everything the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes only the next started intent and fails if it is for another screen; started skips past
     * other screens instead.
     */
    public static Intent next(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first screen of that class among those the activity started. */
    public static Intent started(Activity a, Class<?> cls) {
        Intent intent;
        // Pops intents until one matches. A null ends the loop, and getComponent below then throws
        // and fails the test.
        while ((intent = shadowOf(a).getNextStartedActivity()) != null && !intent.getComponent().getClassName().equals(cls.getName())) {
        }
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list's adapter once it holds n rows. */
    public static RecyclerView rows(View list, int n) {
        // Accepts either the RecyclerView itself or a wrapper that holds one with the id
        // recyclerView.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recyclerView);
        // Requires an exact count, so a list that loads more rows than expected also fails.
        assertTrue(TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n));
        return rv;
    }

    public static RecyclerView filled(RecyclerView rv) {
        assertTrue(TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        return rv;
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView rv, int pos) {
        // The one-element array lets the lambda hand the holder out, since a lambda captures only
        // effectively final locals.
        RecyclerView.ViewHolder[] h = new RecyclerView.ViewHolder[1];
        assertTrue(TestServer.waitFor(() -> {
            // Scrolls again on each poll, because a holder exists only for rows that have been
            // laid out.
            rv.scrollToPosition(pos);
            return (h[0] = rv.findViewHolderForAdapterPosition(pos)) != null;
        }));
        return h[0].itemView;
    }

    /** Taps every banner page; returns what the taps started, by screen. */
    public static Map<String, Intent> tapPages(Activity a, Banner<?, ?> banner) {
        Map<String, Intent> started = new HashMap<>();
        // Banner pages are the rows of the RecyclerView inside the ViewPager2, so row can bind and
        // return each one.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        for (int i = 0; i < banner.getItemCount(); i++) {
            // Switching without animation lets the page be bound right away.
            banner.setCurrentItem(i, false);
            click(row(pages, i));
            Intent intent = shadowOf(a).getNextStartedActivity();
            // Keyed by short class name, so two pages that open the same screen keep only the last
            // intent.
            started.put(intent.getComponent().getShortClassName(), intent);
        }
        return started;
    }

    /** A pull-up on a RecyclerRefreshViewWrapper. */
    public static void loadMore(View wrapper) throws Exception {
        SmartRefreshLayout layout = wrapper.findViewById(R.id.refreshLayout);
        // Starts load-more only when the layout is idle. autoLoadMore returns false if it did not
        // start, which the assert catches.
        assertTrue(TestServer.waitFor(() -> layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None));
        assertTrue(layout.autoLoadMore());
    }

    private static HomeFragment home(MainActivity main) {
        // The home fragment is looked up by the tag 0.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    @Test
    public void homeShowsLivesBannerNewsAndReplaysAndPagesTheHotArticles() throws Exception {
        MainActivity main = main(0);
        // The expected number of live rows comes from the same API call the screen makes, so the
        // check follows whatever the server returns.
        JsonObject recent = RetrofitClient.getInstance().getApi().getHomeRecentList("", 1, null).blockingFirst().getData().getAsJsonObject();
        rows(main.findViewById(R.id.rvLive), recent.get("total").getAsInt());
        assertEquals(3, ((Banner<?, ?>) main.findViewById(R.id.banner)).getRealCount());
        assertEquals("卒中识别口诀：BE FAST", text(row(rows(main.findViewById(R.id.rvHot), 3), 0), R.id.tv_news_title));
        View replay = row(rows(main.findViewById(R.id.rvHistory), 3), 0);
        assertEquals("冠心病介入治疗回顾", text(replay, R.id.tv_live_title));
        assertEquals("2.35万次播放", text(replay, R.id.tv_count));

        // 16 hot articles: 15 on page 1, load-more adds page 2 and keeps page 1
        View hot = main.findViewById(R.id.rvRecommend);
        RecyclerView list = rows(hot, 15);
        loadMore(hot);
        rows(hot, 16);
        // Page 1 rows stay in place after page 2 is added.
        assertEquals("卒中识别口诀：BE FAST", text(row(list, 0), R.id.tv_title));
        assertEquals("老年人跌倒的预防", text(row(list, 15), R.id.tv_title));
        // an empty page 3 keeps what is shown
        loadMore(hot);
        assertTrue(TestServer.waitFor(() -> "已无更多数据".equals(ShadowToast.getTextOfLatestToast())));
        // The empty page neither clears nor adds rows, and the section stays visible.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_recommend).getVisibility());
        // a pull starts again at page 1
        SmartRefreshLayout pull = hot.findViewById(R.id.refreshLayout);
        // The refresh is started only once the load-more has settled.
        assertTrue(TestServer.waitFor(() -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None));
        pull.autoRefresh();
        rows(hot, 15);
    }

    @Test
    public void searchMoreBannerAndRowsOpenTheirScreens() {
        MainActivity main = main(0);
        click(main.findViewById(R.id.etSearch));
        assertEquals(5, next(main, SearchActivity.class).getIntExtra("type", 0));
        click(main.findViewById(R.id.tv_live_more));
        Intent more = next(main, HomeMoreActivity.class);
        assertEquals("近期直播", more.getStringExtra("Title"));
        assertEquals(0, more.getIntExtra("type", -1));
        click(main.findViewById(R.id.tv_history_more));
        more = next(main, HomeMoreActivity.class);
        assertEquals("热门回顾", more.getStringExtra("Title"));
        assertEquals(1, more.getIntExtra("type", -1));

        // logged out: the live banner and live rows ask for a login; topic, page and articles open
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        assertTrue(TestServer.waitFor(() -> banner.getRealCount() == 3));
        Map<String, Intent> pages = tapPages(main, banner);
        // Keys are class names relative to the app package, as getShortClassName gives them.
        assertEquals(1, pages.get(".ui.collect.view.CollectDetailAct").getIntExtra("id", 0));
        // The page's URL is RetrofitClient.h5Url followed by about.
        assertEquals(RetrofitClient.h5Url + "about", pages.get(".ui.collect.view.H5Activity").getStringExtra("URL"));
        assertTrue(pages.containsKey(".ui.common.view.LoginByPhoneAct"));
        RecyclerView lives = filled(main.findViewById(R.id.rvLive));
        click(row(lives, 0));
        next(main, LoginByPhoneAct.class);
        click(row(rows(main.findViewById(R.id.rvHistory), 3), 0));
        next(main, LoginByPhoneAct.class);
        click(row(rows(main.findViewById(R.id.rvHot), 3), 0));
        assertEquals(3, next(main, NewsDetailAct.class).getIntExtra("id", 0));
        click(row(rows(main.findViewById(R.id.rvRecommend), 15), 1));
        assertEquals(1, next(main, NewsDetailAct.class).getIntExtra("id", 0));

        // logged in: the live room itself
        login("13716000001");
        click(row(lives, 0));
        assertEquals(7, next(main, LiveDetailAct.class).getIntExtra("id", 0));
        // Once logged in, the live banner page opens live 1 instead of the login screen.
        assertEquals(1, tapPages(main, banner).get(".ui.live.ui.LiveDetailAct").getIntExtra("id", 0));
        click(row(rows(main.findViewById(R.id.rvHistory), 3), 0));
        assertEquals(3, next(main, LiveDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void reserveFromAHomeRowAndCancelAgain() {
        String token = login("13716000002");
        MainActivity main = main(0);
        RecyclerView lives = filled(main.findViewById(R.id.rvLive));
        // The last row is the live that starts last, as the comment below notes.
        int last = lives.getAdapter().getItemCount() - 1;
        // the last to start: live 5, in two days
        View row = row(lives, last);
        assertEquals("心衰患者的长期随访", text(row, R.id.tv_live_title));
        assertEquals("预约", text(row, R.id.tv_book));
        // Parsed from text such as 12人次预约, so the reload can be checked as count plus one.
        int count = Integer.parseInt(text(row, R.id.tv_num).replace("人次预约", ""));
        click(row.findViewById(R.id.tv_book));
        // UpdateType 7 reloads the list from the stand-in
        assertTrue(TestServer.waitFor(() -> "已预约".equals(text(row(lives, last), R.id.tv_book))));
        // Booking adds exactly one to the shown count, and cancelling below restores it.
        assertEquals((count + 1) + "人次预约", text(row(lives, last), R.id.tv_num));
        // The booked list on the server now includes this live, so the booking was saved and did
        // not only change the row.
        assertTrue(RetrofitClient.getInstance().getApi().getBookLive(1, token).blockingFirst().getData().toString().contains("心衰患者的长期随访"));

        click(row(lives, last).findViewById(R.id.tv_book));
        assertTrue(TestServer.waitFor(() -> "预约".equals(text(row(lives, last), R.id.tv_book))));
        assertEquals(count + "人次预约", text(row(lives, last), R.id.tv_num));

        // a live row enters the room
        View live = row(lives, 0);
        assertEquals("进入直播", text(live, R.id.tv_book));
        click(live.findViewById(R.id.tv_book));
        assertEquals(7, next(main, LiveDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void emptySectionsHideAndRecentErrorShowsThePlaceholder() {
        MainActivity main = main(0);
        HomeFragment home = home(main);
        filled(main.findViewById(R.id.rvLive));
        rows(main.findViewById(R.id.rvHot), 3);
        rows(main.findViewById(R.id.rvHistory), 3);
        rows(main.findViewById(R.id.rvRecommend), 15);
        // Empty data is fed straight into the setters without the network, and each empty section
        // must hide its block.
        home.setHomeNewsData(JSON.parseObject("{data:[]}", HomeNewsBean.class));
        home.setFieryListData(JSON.parseObject("{data:[]}", MoreLiveListBean.class));
        home.setLiveListData(JSON.parseObject("{data:[]}", MoreLiveListBean.class));
        home.setHomeHotData(JSON.parseObject("{data:[]}", HomeHotBean.class));
        for (int id : new int[]{R.id.rl_hot, R.id.rl_history, R.id.rl_recent, R.id.rl_recommend}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // A null live list shows the rl_none placeholder.
        home.setLiveListData(null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_none).getVisibility());
    }

    @Test
    public void playCountsAbove10000ShowInWan() {
        HomeHistoryAdapter adapter = new HomeHistoryAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(JSON.parseArray("[{play_count:10000},{play_count:10001},{play_count:12345}]", MoreLiveListBean.DataBean.class));
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each row gets a fresh holder, bound directly without a RecyclerView.
            RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(h, i);
            shown[i] = text(h.itemView, R.id.tv_count);
        }
        assertEquals("10000次播放", shown[0]);
        // 10001 / 10000 gives 1.0001, shown to two places as 1.00万, and 12345 gives 1.23万. Exactly
        // 10000 stays a plain number.
        assertEquals("1.00万次播放", shown[1]);
        assertEquals("1.23万次播放", shown[2]);
    }

    @Test
    public void aReplayRowShowsNoBookingButton() {
        HomeListAdapter adapter = new HomeListAdapter(RuntimeEnvironment.getApplication(), 0);
        adapter.setData(JSON.parseArray("[{live_status:1,subscribe_status:1},{live_status:3}]", LiveListItem.class));
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(h, 0);
        assertEquals("立即预约", text(h.itemView, R.id.tv_subscribe));
        // The same holder is rebound from row 0 to row 1, so the replay row must hide tv_subscribe
        // itself rather than rely on a fresh view.
        adapter.onBindViewHolder(h, 1);
        assertEquals("回放", text(h.itemView, R.id.tv_action_time));
        assertEquals(View.GONE, h.itemView.findViewById(R.id.tv_subscribe).getVisibility());
    }

    @Test
    public void aWebFileChooserIsAnsweredWhenTheCameraIsRefusedAndOpensThePickerWhenAllowed() {
        String[] camera = {Manifest.permission.CAMERA};
        List<Uri[]> answers = new ArrayList<>();
        HomeFragment home = home(main(0));
        // The chooser callback is answers::add, so every answer the fragment gives is recorded.
        home.new MyChromeWebClient().onShowFileChooser(null, answers::add, null);
        home.onRequestPermissionsResult(1000, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        // A refused camera answers the chooser with null.
        assertNull(answers.get(0));

        // A fresh MainActivity and fragment are used for the granted case.
        MainActivity main = main(0);
        home = home(main);
        home.new MyChromeWebClient().onShowFileChooser(null, answers::add, null);
        // The permission is granted on the application shadow as well as reported in the result.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(1000, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        // Allowing opens the picker instead of answering, so answers still holds only the null
        // from the refused case.
        assertEquals(1, answers.size());
    }
}
