/*
 * Tests the category pages inside the 直播 tab. Each LiveHotFragment holds a recent-lives strip,
 * three more links, and a ViewPager of two LiveHistoryFrag lists. page() fetches a pager's
 * fragment by position, and firstCategory() opens the tab through LiveFragmentTest.liveTab() and
 * waits for the first category. The tests check rows and taps, and feed MoreLiveListBean data
 * straight into setLiveListData and setRecentListData to check paging and empty states. They also
 * drive the Chrome client's file chooser through permission and activity results, and remake a
 * list fragment from its arguments to check EventBus registration.
 */
package com.company.yijiayi.ui.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.live.bean.MoreLiveListBean;
import com.company.yijiayi.ui.live.ui.HomeMoreActivity;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.live.ui.LiveHistoryFrag;
import com.company.yijiayi.ui.live.ui.LiveHotFragment;
import com.company.yijiayi.widget.BaseFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static com.company.yijiayi.ui.live.LiveFragmentTest.loadMore;
import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.live.LiveFragmentTest.next;
import static com.company.yijiayi.ui.live.LiveFragmentTest.rows;
import static com.company.yijiayi.ui.live.LiveFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCategoryTest {
    /**
     * Returns null while the pager has no adapter, so polling conditions can call it early.
     * Callers also check that the page's view exists.
     */
    static Fragment page(View root, int pager, int position) {
        BaseFragmentPagerAdapter adapter = (BaseFragmentPagerAdapter) ((ViewPager) root.findViewById(pager)).getAdapter();
        return adapter == null ? null : adapter.getItem(position);
    }

    /** The 心血管 page of the 直播 tab. */
    static LiveHotFragment firstCategory() {
        View live = LiveFragmentTest.liveTab().getView();
        // Both the page and its view are awaited, because the caller reads the fragment's view
        // right away.
        assertTrue(TestServer.waitFor(() -> page(live, R.id.vp_fav, 0) != null && page(live, R.id.vp_fav, 0).getView() != null));
        return (LiveHotFragment) page(live, R.id.vp_fav, 0);
    }

    @Test
    public void categoryPageShowsRecentLivesAndItsTwoListsWithMoreLinks() {
        login("13718000011");
        LiveHotFragment hot = firstCategory();
        Activity main = hot.getActivity();
        View root = hot.getView();
        // lives of the category that have not ended, the earliest first
        RecyclerView strip = rows(root, R.id.rvLive, 3);
        assertEquals("高血压新指南解读", text(strip.getChildAt(0), R.id.tv_live_title));
        strip.getChildAt(0).performClick();
        assertEquals(1, next(main, LiveDetailAct.class).getIntExtra("id", 0));
        // Each pair is a link's view id and the "type" extra it must send, with titles in the same
        // order. For example, i = 1 taps tv_hot_more and expects "热门回顾" with type 1.
        int[][] more = {{R.id.tv_live_more, 0}, {R.id.tv_hot_more, 1}, {R.id.tv_recommend_more, 2}};
        String[] titles = {"近期直播", "热门回顾", "精彩推荐"};
        for (int i = 0; i < 3; i++) {
            root.findViewById(more[i][0]).performClick();
            // The tap's start is not seen at once, so a short pause comes before next() reads the
            // started intent.
            LiveFragmentTest.idle();
            Intent intent = next(main, HomeMoreActivity.class);
            assertEquals(titles[i], intent.getStringExtra("Title"));
            assertEquals(more[i][1], intent.getIntExtra("type", -1));
        }

        // 热门回顾: ended lives by plays; 精彩推荐: recommended ones
        View fiery = page(root, R.id.vp_live, 0).getView(), recommend = page(root, R.id.vp_live, 1).getView();
        RecyclerView hotRows = rows(fiery, R.id.recyclerView, 1);
        assertEquals("冠心病介入治疗回顾", text(hotRows.getChildAt(0), R.id.tv_title));
        assertEquals("2.35万次播放", text(hotRows.getChildAt(0), R.id.tv_play_count));
        RecyclerView recRows = rows(recommend, R.id.recyclerView, 2);
        // 860 in the seed; other tests' visits to the room add to it
        assertTrue(text(recRows.getChildAt(1), R.id.tv_play_count).matches("8\\d\\d次播放"));
        // the tab change reloads the page shown only
        ((TabLayout) root.findViewById(R.id.tab_live)).getTabAt(1).select();
        // A condition that never holds, used only as a 1.5-second pause before the counts are
        // read.
        TestServer.waitFor(() -> false, 1500);
        assertEquals(1, hotRows.getAdapter().getItemCount());
        assertEquals(2, recRows.getAdapter().getItemCount());
        recRows.getChildAt(1).performClick();
        // The second recommended row opens live 1.
        assertEquals(1, next(main, LiveDetailAct.class).getIntExtra("id", 0));
    }

    @Test
    public void listsPageOnRefreshReplaceAndShowTheirEmptyStates() {
        LiveHotFragment hot = firstCategory();
        View root = hot.getView();
        LiveHistoryFrag list = (LiveHistoryFrag) page(root, R.id.vp_live, 0);
        RecyclerView rv = rows(list.getView(), R.id.recyclerView, 1);
        SmartRefreshLayout pull = list.getView().findViewById(R.id.refreshLayout);
        // load-more: page 2 is empty and the row shown stays
        loadMore(list.getView());
        TestServer.waitFor(() -> false, 1000);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.rvLiveList).getVisibility());
        // a further page as the presenter hands it on is added to the rows shown
        list.setLiveListData(JSON.parseObject("{data:[{id:9,title:'p2',start_time:'2030-01-02 08:00:00',play_count:5}]}", MoreLiveListBean.class));
        assertEquals(2, rv.getAdapter().getItemCount());
        // pull-to-refresh replaces them with page 1
        assertTrue(pull.autoRefresh());
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));
        // an empty first page shows the empty view
        list.setLiveListData(JSON.parseObject("{data:[]}", MoreLiveListBean.class));
        assertEquals(View.GONE, list.getView().findViewById(R.id.rvLiveList).getVisibility());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.rl_live_none).getVisibility());
        // a later refresh that brings rows shows the list again
        assertTrue(pull.autoRefresh());
        assertTrue(TestServer.waitFor(() -> list.getView().findViewById(R.id.rvLiveList).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.getView().findViewById(R.id.rl_live_none).getVisibility());

        // the category page: no recent lives hide the strip, no reply at all shows the empty view
        hot.setRecentListData(JSON.parseObject("{data:[]}", MoreLiveListBean.class));
        assertEquals(View.GONE, root.findViewById(R.id.rl_recent).getVisibility());
        // A null reply, unlike an empty one, shows rl_none on the category page.
        hot.setLiveListData(null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_none).getVisibility());
    }

    @Test
    public void categoryPagesFileInputGetsThePickerWithOrWithoutTheCamera() {
        LiveHotFragment hot = firstCategory();
        Activity main = hot.getActivity();
        Uri image = Uri.parse("content://media/external/images/media/1");
        // A one-element array, so the lambda can store what the callback receives.
        Uri[][] chosen = new Uri[1][];
        // the camera is asked for and refused: the picker opens all the same, and its image reaches the page
        hot.new MyChromeWebClient().onShowFileChooser(null, uris -> chosen[0] = uris, null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        hot.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returning RESULT_OK with a data Uri must pass that Uri to the web callback.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);
        // with the camera allowed, on Android 6 as well: the picker at once
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection so that the Android 6 path runs. The finally block puts
        // back the real level even if the call throws, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            hot.new MyChromeWebClient().onShowFileChooser(null, uris -> chosen[0] = uris, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick answers the callback with null, replacing the earlier result.
        assertNull(chosen[0]);
    }

    @Test
    public void aListPageMadeAgainLoadsTheSameListAndAClosedOneHearsNoMore() {
        LiveHotFragment hot = firstCategory();
        LiveHistoryFrag fiery = (LiveHistoryFrag) page(hot.getView(), R.id.vp_live, 0);
        rows(fiery.getView(), R.id.recyclerView, 1);
        // as the system makes it again from its saved arguments
        FragmentManager fm = hot.requireActivity().getSupportFragmentManager();
        // Made through the FragmentFactory from the class name, with the same arguments, as the
        // system does when it restores a fragment.
        Fragment copy = fm.getFragmentFactory().instantiate(getClass().getClassLoader(), LiveHistoryFrag.class.getName());
        copy.setArguments(fiery.getArguments());
        // commitNow runs the add at once, so the copy's view exists and it has registered before
        // the checks.
        fm.beginTransaction().add(android.R.id.content, copy).commitNow();
        assertEquals("冠心病介入治疗回顾", text(rows(copy.getView(), R.id.recyclerView, 1).getChildAt(0), R.id.tv_title));
        assertTrue(EventBus.getDefault().isRegistered(copy));
        // Removing the fragment must unregister it from EventBus.
        fm.beginTransaction().remove(copy).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(copy));
    }
}
