/*
 * Tests the topic detail screen CollectDetailAct against the test server. The shown helper reads a
 * view's text from the window, and open starts the activity from an Intent, waiting until the
 * topic name appears. The subscribers helper reads subscribe_count directly through the API to
 * build expected texts. The tests check the header, the live list and the WebView introduction in
 * two tabs, and login gating on clicks. They also check tab restore after recreate, and subscribe
 * and unsubscribe with their effect on the topics tab lists.
 */
package com.company.yijiayi.ui.collect.view;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.MainActivity;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.common.view.LoginByPhoneAct;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.company.yijiayi.ui.collect.CollectFragmentTest.topics;
import static com.company.yijiayi.ui.home.HomeFragmentTest.click;
import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.home.HomeFragmentTest.main;
import static com.company.yijiayi.ui.home.HomeFragmentTest.next;
import static com.company.yijiayi.ui.home.HomeFragmentTest.row;
import static com.company.yijiayi.ui.home.HomeFragmentTest.rows;
import static com.company.yijiayi.ui.home.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectDetailActTest {
    /**
     * Searching the whole decor view reaches any text view in the activity.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static CollectDetailAct open(Intent intent) {
        CollectDetailAct a = Robolectric.buildActivity(CollectDetailAct.class, intent).setup().visible().get();
        // tv_name stays empty until the detail reply arrives, so waiting on it means the header
        // has been filled.
        assertTrue(TestServer.waitFor(() -> !shown(a, R.id.tv_name).isEmpty()));
        return a;
    }

    private static int subscribers(int id) {
        // Reads the count from the server with a null token, so expectations follow its current
        // state rather than a fixed number.
        return RetrofitClient.getInstance().getApi().getCollectDetail(id, null).blockingFirst().getData().getAsJsonObject().get("subscribe_count").getAsInt();
    }

    @Test
    public void detailShowsTheTopicItsLivesAndItsIntroduction() {
        TestServer.get();
        // Read before opening, because CollectFragmentTest also subscribes to topic 3 and the
        // count is not fixed.
        int count = subscribers(3);
        CollectDetailAct a = open(new Intent().putExtra("id", 3));
        assertEquals("卒中急救", shown(a, R.id.tv_name));
        assertEquals("已更新 3 期", shown(a, R.id.tv_update));
        assertEquals(count + "人次订阅", shown(a, R.id.tv_num));
        TabLayout tabs = a.findViewById(R.id.tab_collect);
        assertEquals("视频列表", tabs.getTabAt(0).getText());
        assertEquals("专题简介", tabs.getTabAt(1).getText());

        // Topic 3 must list three lives, with the first titled below.
        RecyclerView lives = rows(a.findViewById(R.id.rvList), 3);
        assertEquals("脑小血管病影像学进展", text(row(lives, 0), R.id.tv_title));
        click(row(lives, 0));
        // While logged out, a live row opens the login screen.
        next(a, LoginByPhoneAct.class);
        login("13716000041");
        click(row(lives, 0));
        // After login the same row opens LiveDetailAct for live 9.
        assertEquals(9, next(a, LiveDetailAct.class).getIntExtra("id", 0));
        // The introduction goes in through loadDataWithBaseURL, so the wait watches for that call.
        assertTrue(TestServer.waitFor(() -> shadowOf((WebView) a.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf((WebView) a.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL().data.contains("<p>从院前识别到溶栓取栓，梳理卒中急救的关键环节。</p>"));

        click(a.findViewById(R.id.back));
        // The back button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRecreatedDetailKeepsItsTabs() {
        TestServer.get();
        // Opened directly with topic id 3, not through MainActivity.
        ActivityController<CollectDetailAct> c = Robolectric.buildActivity(CollectDetailAct.class, new Intent().putExtra("id", 3)).setup().visible();
        // Waits for the three rows so the list has loaded before the state is saved.
        rows(c.get().findViewById(R.id.rvList), 3);
        // the tabs come back from the saved state with the topic and its introduction
        c.recreate();
        int restored = 0;
        // After recreate, the tab fragments come from the fragment manager's restored state.
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectListFrag) {
                rows(f.getView().findViewById(R.id.rvList), 3);
                restored++;
            } else if (f instanceof CollectDescFrag) {
                WebView desc = f.getView().findViewById(R.id.news_content);
                assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("<p>从院前识别到溶栓取栓，梳理卒中急救的关键环节。</p>"));
                restored++;
            }
        }
        // Both tab fragments must have been found and checked.
        assertEquals(2, restored);
    }

    @Test
    public void subscribeLogsInFirstThenTogglesAndTheTopicListsReload() {
        MainActivity main = main(2);
        RecyclerView clinical = topics(main, 0, 2);
        click(row(clinical, 1));
        CollectDetailAct a = open(next(main, CollectDetailAct.class));
        Button book = a.findViewById(R.id.btn_book);
        assertEquals("订阅专题", book.getText().toString());
        click(book);
        // The login Intent started by the subscribe button carries no extras.
        assertNull(next(a, LoginByPhoneAct.class).getExtras());

        login("13716000042");
        // Count read after login and before subscribing, as the base for the expected texts.
        int count = subscribers(3);
        click(book);
        // The label changes only after the server replies, so the test waits for it.
        assertTrue(TestServer.waitFor(() -> "已订阅".equals(book.getText().toString())));
        assertEquals(a.getResources().getColor(R.color.collect_color), book.getCurrentTextColor());
        assertEquals((count + 1) + "人次订阅", shown(a, R.id.tv_num));
        // UpdateType 5 reloads the topic lists
        assertTrue(TestServer.waitFor(() -> ((count + 1) + "人次订阅").equals(text(row(clinical, 1), R.id.tv_num))));

        // The like icon toggles the subscription off again.
        click(a.findViewById(R.id.iv_like));
        assertTrue(TestServer.waitFor(() -> "订阅专题".equals(book.getText().toString())));
        assertEquals(a.getResources().getColor(R.color.white), book.getCurrentTextColor());
        assertEquals(count + "人次订阅", shown(a, R.id.tv_num));
        // The topics tab list must also drop back to the original count.
        assertTrue(TestServer.waitFor(() -> (count + "人次订阅").equals(text(row(clinical, 1), R.id.tv_num))));
    }
}
