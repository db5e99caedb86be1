/*
 * Robolectric tests that drive the search screen, the tabbed result screen and the single result
 * list against the stub server that TestServer.get() hands out. The helpers search, results and
 * tab type a word, build ResultSearchAct from the extras SearchActivity sends, and wait for a
 * lazily made pager page. The tests check several things: a search starts ResultSearchAct with the
 * key and type, SearchHistoryUtil keeps words newest first until cleared, result rows open their
 * detail screens, an unmatched key shows every tab's empty view, and results come in pages of 15.
 * The row, page and start-queue helpers come from LiveFragmentTest and LiveCategoryTest.
 */
package com.company.yijiayi.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.home.bean.HomeHotBean;
import com.company.yijiayi.ui.home.ui.NewsDetailAct;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.ResultFragment;
import com.company.yijiayi.ui.live.ui.ResultSearchAct;
import com.company.yijiayi.ui.live.ui.SearchActivity;
import com.company.yijiayi.ui.live.ui.SearchResultAct;
import com.company.yijiayi.utils.SearchHistoryUtil;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.company.yijiayi.ui.live.LiveCategoryTest.page;
import static com.company.yijiayi.ui.live.LiveFragmentTest.canLoadMore;
import static com.company.yijiayi.ui.live.LiveFragmentTest.idle;
import static com.company.yijiayi.ui.live.LiveFragmentTest.loadMore;
import static com.company.yijiayi.ui.live.LiveFragmentTest.next;
import static com.company.yijiayi.ui.live.LiveFragmentTest.rows;
import static com.company.yijiayi.ui.live.LiveFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** Types the word and presses the keyboard's search (enter) key. */
    static void search(Activity a, String word) {
        // Both the down and the up event of the enter key are dispatched, so the box sees a whole
        // key press whichever action its listener reacts to.
        EditText box = a.findViewById(R.id.etSearch);
        box.setText(word);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** ResultSearchAct as the search screen starts it. */
    static ResultSearchAct results(String key) {
        // The stub server is fetched before the activity is built, as in every test here, so the
        // screen's first requests have it to answer them.
        TestServer.get();
        // The extras are the ones SearchActivity puts on its intent, a key and type 0, as the
        // first test asserts; setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(ResultSearchAct.class, new Intent().putExtra("key", key).putExtra("type", 0)).setup().get();
    }

    /** The list of result tab i, once shown. */
    static View tab(Activity a, int i) {
        ((ViewPager) a.findViewById(R.id.vp_search)).setCurrentItem(i);
        // page() finds the pager's fragment from the window's root view, and waitFor polls until
        // that page has a view, because selecting a page need not build it at once.
        View root = a.getWindow().getDecorView();
        assertTrue(TestServer.waitFor(() -> page(root, R.id.vp_search, i).getView() != null));
        return page(root, R.id.vp_search, i).getView();
    }

    @Test
    public void searchBoxAndHistoryTagsRunSearchesAndTheHistoryClears() {
        TestServer.get();
        // Type 0 is the search screen's own type, and the test expects it on the intent for
        // ResultSearchAct.
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 0)).setup().get();
        RecyclerView tags = a.findViewById(R.id.rvHistory);
        // The history list is empty before any search is made in this test.
        assertEquals(0, tags.getAdapter().getItemCount());
        search(a, "卒中");
        // Each search starts ResultSearchAct with the typed word as the key extra and passes the
        // same type on.
        Intent result = next(a, ResultSearchAct.class);
        assertEquals("卒中", result.getStringExtra("key"));
        assertEquals(0, result.getIntExtra("type", -1));
        search(a, "高血压");
        assertEquals("高血压", next(a, ResultSearchAct.class).getStringExtra("key"));
        // The stored history puts the latest word first: 高血压 was searched second, so it comes
        // before 卒中.
        assertEquals(Arrays.asList("高血压", "卒中"), SearchHistoryUtil.getSearchHistory());
        rows(a.getWindow().getDecorView(), R.id.rvHistory, 2);
        // Child 1 is the older word, matching the order in storage.
        assertEquals("卒中", text(tags.getChildAt(1), R.id.tvName));
        // Tapping a history tag searches its text again.
        tags.getChildAt(1).performClick();
        assertEquals("卒中", next(a, ResultSearchAct.class).getStringExtra("key"));

        // The delete icon empties both the tag adapter and the stored history.
        a.findViewById(R.id.ivDelHistory).performClick();
        assertEquals(0, tags.getAdapter().getItemCount());
        assertEquals(Collections.emptyList(), SearchHistoryUtil.getSearchHistory());
        idle();
        a.findViewById(R.id.tv_cancel).performClick();
        idle();
        // The cancel text closes the screen.
        assertTrue(a.isFinishing());
        // Built without extras, the search screen still finishes from its back icon.
        SearchActivity b = Robolectric.buildActivity(SearchActivity.class).setup().get();
        b.findViewById(R.id.iv_page_back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void resultTabsShowTheMatchesAndOpenThem() {
        // Opens the result tabs for a key that the server matches in articles, lives and topics.
        ResultSearchAct a = results("高血压");
        TabLayout tabs = a.findViewById(R.id.tab_search);
        // The tabs are news (0), lives (1) and topics (2); only the third title is checked.
        assertEquals("专题", tabs.getTabAt(2).getText().toString());
        RecyclerView news = rows(tab(a, 0), R.id.recyclerView, 1);
        assertEquals("新版高血压指南十大要点", text(news.getChildAt(0), R.id.tv_title));
        assertEquals("一文读懂新版指南的核心变化。", text(news.getChildAt(0), R.id.tv_summary));
        news.getChildAt(0).performClick();
        // A news row opens NewsDetailAct with that article's id.
        assertEquals(1, next(a, NewsDetailAct.class).getIntExtra("id", 0));

        // The two live matches are a live still to come, first, and one on air, second.
        RecyclerView lives = rows(tab(a, 1), R.id.recyclerView, 2);
        View soon = lives.getChildAt(0), on = lives.getChildAt(1);
        assertEquals("未开播", text(soon, R.id.tv_status));
        assertEquals("立即预约", text(soon, R.id.tv_book));
        assertEquals("进入直播", text(on, R.id.tv_book));
        assertEquals("直播中", text(on, R.id.tv_time));
        // the live row's holder reused for the row to come shows its status again
        lives.getAdapter().onBindViewHolder(lives.getChildViewHolder(on), 0);
        assertEquals(View.VISIBLE, on.findViewById(R.id.tv_status).getVisibility());
        lives.getAdapter().onBindViewHolder(lives.getChildViewHolder(on), 1);
        soon.performClick();
        // The row of the live to come opens LiveDetailAct for live 8.
        assertEquals(8, next(a, LiveDetailAct.class).getIntExtra("id", 0));

        RecyclerView topics = rows(tab(a, 2), R.id.recyclerView, 1);
        // A topic row shows its number of episodes, 4 here, in the time field.
        assertEquals("已更新4期", text(topics.getChildAt(0), R.id.tv_time));
        topics.getChildAt(0).performClick();
        assertEquals(1, next(a, CollectDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void noMatchShowsEmptyViewsAndTheBoxSearchesAgainUnlessEmpty() {
        // A key that nothing matches.
        ResultSearchAct a = results("无此内容");
        for (int i = 0; i < 3; i++) {
            View empty = tab(a, i).findViewById(R.id.emptyView);
            // Each tab loads on its own, so each one is waited on until its empty view shows.
            assertTrue(TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        }
        // An empty box gives a toast and stays on this screen, with no activity started.
        search(a, "");
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // A search from the result screen finishes it and opens a new one. The history then holds
        // only 卒中: the key that came in on the intent was never stored.
        search(a, "卒中");
        assertTrue(a.isFinishing());
        assertEquals("卒中", next(a, ResultSearchAct.class).getStringExtra("key"));
        assertEquals(Collections.singletonList("卒中"), SearchHistoryUtil.getSearchHistory());
    }

    @Test
    public void resultsComeInPagesOf15() {
        // an empty search box of the search screen sends an empty key: every article matches
        ResultSearchAct a = results("");
        View news = tab(a, 0);
        RecyclerView rv = news.findViewById(R.id.recyclerView);
        // An empty key matches 16 articles, and the first answer fills exactly one page of 15.
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 15));
        // After the looper runs, the count is still 15, so no further page was fetched on its own.
        idle();
        assertEquals(15, rv.getAdapter().getItemCount());
        // A full page of 15 leaves loading more enabled. The second page holds 1 row, fewer than
        // 15, which turns it off.
        assertTrue(canLoadMore(news));
        loadMore(news);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 16));
        assertFalse(canLoadMore(news));
        // an empty later page as the presenter hands it on keeps the rows shown
        ((ResultFragment) page(a.getWindow().getDecorView(), R.id.vp_search, 0)).setNewSearch(JSON.parseObject("{data:[]}", HomeHotBean.class));
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    @Test
    public void recreatedResultTabsSearchTheSameKeyAgain() {
        TestServer.get();
        // The controller is kept so that the activity can be recreated.
        ActivityController<ResultSearchAct> c = Robolectric.buildActivity(ResultSearchAct.class,
                new Intent().putExtra("key", "高血压").putExtra("type", 0)).setup();
        rows(tab(c.get(), 0), R.id.recyclerView, 1);
        // as after a rotation: the tabs are made again from their saved state
        c.recreate();
        // After recreate, the fragment manager's first fragment is the restored news tab, and it
        // must load the same key again.
        ResultFragment news = (ResultFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("新版高血压指南十大要点", text(rows(news.getView(), R.id.recyclerView, 1).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void theSingleResultListAddsPagesUp() {
        TestServer.get();
        // the articles list of an empty key: 16 matches
        ActivityController<SearchResultAct> c = Robolectric.buildActivity(SearchResultAct.class,
                new Intent().putExtra("key", "").putExtra("type", 5)).setup();
        SearchResultAct a = c.get();
        View root = a.getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // The list has no adapter until the first answer arrives, so the wait checks for null
        // before it counts rows.
        assertTrue(TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 15));
        loadMore(root);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 16));
        // An empty later page must leave the list visible, as in the tabbed screen.
        a.setHomeNewSearch(JSON.parseObject("{data:[]}", HomeHotBean.class));
        assertEquals(View.VISIBLE, rv.getVisibility());
        // a web file input refused the camera is answered as cancelled
        List<Uri[]> answers = new ArrayList<>();
        // The file chooser gets no WebView and no parameters; its callback adds each answer to the
        // list.
        a.new MyChromeWebClient().onShowFileChooser(null, answers::add, null);
        // Request code 1000 carries the camera request here; denying it must answer the page with
        // null.
        a.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(null), answers);
        // Destroying the activity has to remove it from the default EventBus.
        c.destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }
}
