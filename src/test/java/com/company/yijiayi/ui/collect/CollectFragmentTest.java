/*
 * Drives the topics tab of MainActivity against the test server. topics waits for the category
 * ViewPager to hold its two pages, takes the RecommendFrag for one category and waits for its list
 * to show n rows. The tests build on it together with helpers from HomeFragmentTest and
 * BookActivityTest. They cover the banner, the category tabs, topic rows and their clicks,
 * pull-to-refresh reloads, the end of paging, the empty state, subscription events, and the lists
 * after the activity is recreated.
 */
package com.company.yijiayi.ui.collect;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.collect.view.RecommendFrag;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.utils.shared.SharedManager;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.company.yijiayi.ui.home.HomeFragmentTest.click;
import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.home.HomeFragmentTest.main;
import static com.company.yijiayi.ui.home.HomeFragmentTest.next;
import static com.company.yijiayi.ui.home.HomeFragmentTest.row;
import static com.company.yijiayi.ui.home.HomeFragmentTest.rows;
import static com.company.yijiayi.ui.home.HomeFragmentTest.tapPages;
import static com.company.yijiayi.ui.home.HomeFragmentTest.text;
import static com.company.yijiayi.ui.mine.view.BookActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {
    /** The topic list of the category tab, once it shows n topics. */
    public static RecyclerView topics(MainActivity main, int tab, int n) {
        ViewPager pager = main.findViewById(R.id.vp_collect);
        // Exactly two pages are expected; any other count lets the wait run out after 10 s and
        // fail the assertion.
        assertTrue(TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        // getItem(tab) gives the fragment for that category index, 0 or 1.
        RecommendFrag frag = (RecommendFrag) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        // The fragment has no view until the pager creates it, so the list lookup must wait for
        // it.
        assertTrue(TestServer.waitFor(() -> frag.getView() != null));
        return rows(frag.getView().findViewById(R.id.rvList), n);
    }

    @Test
    public void topicsTabShowsBannerOneTabPerCategoryAndTheirTopics() {
        MainActivity main = main(2);
        TabLayout tabs = main.findViewById(R.id.tab_collect);
        // Tab 0 must reach two topic rows, and tab 1 one row further down.
        RecyclerView clinical = topics(main, 0, 2);
        assertEquals("临床精选", tabs.getTabAt(0).getText());
        assertEquals("科研前沿", tabs.getTabAt(1).getText());
        assertEquals("肺癌靶向治疗进展", text(row(topics(main, 1, 1), 0), R.id.tv_title));
        View topic = row(clinical, 1);
        assertEquals("卒中急救", text(topic, R.id.tv_title));
        assertEquals("已更新3期", text(topic, R.id.tv_update));
        // The subscribe label is hidden on this topic row.
        assertEquals(View.GONE, topic.findViewById(R.id.tv_subscribe).getVisibility());
        click(topic);
        // The started detail activity gets the clicked topic's id, 3, in its "id" extra.
        assertEquals(3, next(main, CollectDetailAct.class).getIntExtra("id", 0));

        // The fragment tagged "2" holds the topics tab's view, with its banner, search box and
        // refresh layout.
        View tab = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        Banner<?, ?> banner = tab.findViewById(R.id.banner);
        // The map keys are activity class names relative to the app package, as the lookups below
        // use them.
        Map<String, Intent> pages = tapPages(main, banner);
        assertEquals(2, pages.get(".ui.collect.view.CollectDetailAct").getIntExtra("id", 0));
        assertEquals(RetrofitClient.h5Url + "about", pages.get(".ui.collect.view.H5Activity").getStringExtra("URL"));
        // Not logged in yet, so one banner page leads to LoginByPhoneAct; after the login below,
        // the live page opens LiveDetailAct instead.
        assertTrue(pages.containsKey(".ui.common.view.LoginByPhoneAct"));
        click(tab.findViewById(R.id.etSearch));
        // Search opened from this tab carries type 1.
        assertEquals(1, next(main, SearchActivity.class).getIntExtra("type", 0));

        // a pull on the tab reloads the categories; a pull on a list reloads its topics
        Object before = ((ViewPager) main.findViewById(R.id.vp_collect)).getAdapter();
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(TestServer.waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_collect)).getAdapter() != before));
        RecyclerView reloaded = topics(main, 0, 2);
        // Subscriber text read before subscribing, for example "12人次订阅".
        String count = text(row(reloaded, 1), R.id.tv_num);
        // A new user subscribes to topic 3 directly through the API, so the server's count rises
        // by one.
        RetrofitClient.getInstance().getApi().orderCollect(3, login("13716000031")).blockingFirst();
        ((SmartRefreshLayout) ((View) reloaded.getParent().getParent())).autoRefresh();
        // Waits for the pulled list to show any change to the count text.
        assertTrue(TestServer.waitFor(() -> !count.equals(text(row(reloaded, 1), R.id.tv_num))));
        // Example: "12人次订阅" strips to 12, so the row must read "13人次订阅".
        assertEquals((Integer.parseInt(count.replace("人次订阅", "")) + 1) + "人次订阅", text(row(reloaded, 1), R.id.tv_num));
        // logged in, the live banner opens the room
        assertEquals(3, tapPages(main, banner).get(".ui.live.ui.LiveDetailAct").getIntExtra("id", 0));
    }

    @Test
    public void aShortPageEndsPagingAndAnEmptyPageShowsTheEmptyView() throws Exception {
        MainActivity main = main(2);
        RecyclerView clinical = topics(main, 0, 2);
        // The private mEnableLoadMore field is read by reflection from the SmartRefreshLayout
        // class in the com.scwang.smart.refresh package.
        Field more = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        more.setAccessible(true);
        // Three levels up from the list is the wrapper whose refresh layout and empty view are
        // checked.
        View wrapper = (View) clinical.getParent().getParent().getParent();
        // Load-more is off because the first page held only two topics, a short page.
        assertFalse((Boolean) more.get(wrapper.findViewById(R.id.refreshLayout)));

        RecommendFrag frag = (RecommendFrag) ((androidx.fragment.app.FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.vp_collect)).getAdapter()).getItem(0);
        // after a load-more, a subscription (UpdateType 5) reloads page 1 in place of the list
        pull((RecyclerRefreshViewWrapper) wrapper).onLoadMore(2);
        // A hand-fed page 2 with one topic is appended, so the list goes from 2 rows to 3.
        frag.setListData(JSON.parseObject("{data:[{id:9,name:'p2',update_count:1}]}", CollectListBean.class));
        assertEquals(3, clinical.getAdapter().getItemCount());
        EventBus.getDefault().post(new UpdateType(5));
        // Back to 2 rows: after the UpdateType(5) event, page 1 replaced the list rather than
        // being appended.
        assertTrue(TestServer.waitFor(() -> clinical.getAdapter().getItemCount() == 2));
        // An empty data array hides the list and shows the empty view.
        frag.setListData(JSON.parseObject("{data:[]}", CollectListBean.class));
        assertEquals(View.GONE, clinical.getVisibility());
        assertEquals(View.VISIBLE, wrapper.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, frag.getView().findViewById(R.id.tv_flag).getVisibility());
    }

    @Test
    public void recreatedTopicListsKeepTheirCategories() {
        TestServer.get();
        SharedManager.setFlag("ISFIRST", true);
        // visible() attaches the window so the click on the bottom tab is delivered.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        click(((ViewGroup) c.get().findViewById(R.id.pager_bottom_tab)).getChildAt(2));
        // Waits until tab 1 shows its one topic, so both categories have loaded before recreate.
        topics(c.get(), 1, 1);
        // the topic lists come back from the saved state, each with its category's topics
        c.recreate();
        List<RecyclerView> lists = new ArrayList<>();
        // Takes the RecommendFrag instances that the topics tab's child fragment manager restored.
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().findFragmentByTag("2").getChildFragmentManager().getFragments()) {
            if (f instanceof RecommendFrag) {
                lists.add(f.getView().findViewById(R.id.recyclerView));
            }
        }
        assertEquals(2, lists.size());
        // 2 + 1 = 3 rows across both lists once both have reloaded.
        assertTrue(TestServer.waitFor(() -> lists.get(0).getAdapter().getItemCount() + lists.get(1).getAdapter().getItemCount() == 3));
        // The smaller list has 1 row, so each list shows its own category's topics and not a copy
        // of the other's.
        assertEquals(1, Math.min(lists.get(0).getAdapter().getItemCount(), lists.get(1).getAdapter().getItemCount()));
    }
}
