/*
 * Subscribes through the API, starts the subscriptions screen and checks its rows. The first test
 * checks a row's text, that a tap opens CollectDetailAct with the topic id, and that an UpdateType
 * 5 event after unsubscribing reloads the list. The second test hands pages to setListData
 * directly. It checks that load-more appends, that an empty page keeps the list visible, and that
 * a refresh returns to the server's single subscription.
 */
package com.company.yijiayi.ui.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.ui.collect.bean.CollectListBean;
import com.company.yijiayi.ui.collect.view.CollectDetailAct;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.company.yijiayi.TestServer.login;
import static com.company.yijiayi.ui.mine.view.BookActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActTest {
    @Test
    public void subscribedTopicsShowTheirIssuesOpenTheTopicAndReloadOnAChange() {
        String token = login("13715000021");
        call(api().orderCollect(1, token));
        call(api().orderCollect(3, token));
        SubscribeAct a = Robolectric.buildActivity(SubscribeAct.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 2);
        // the last subscribed first; topic 3 has three lives
        View row = rv.getChildAt(0);
        assertEquals("卒中急救", text(row, R.id.tv_title));
        assertEquals("已更新3期", text(row, R.id.tv_time));
        assertEquals(View.GONE, row.findViewById(R.id.tv_status).getVisibility());
        row.performClick();
        // The extra id must be 3, the topic's id; a missing extra would give the default 0.
        assertEquals(3, next(a, CollectDetailAct.class).getIntExtra("id", 0));

        // unsubscribed in the topic, which posts UpdateType 5
        call(api().cancelOrderCollect(3, token));
        // Posting the event is what makes the screen reload. The list then drops to one row, topic
        // 1, whose count reads four issues.
        EventBus.getDefault().post(new UpdateType(5));
        rows(a, R.id.recyclerView, 1);
        assertEquals("已更新4期", text(rv.getChildAt(0), R.id.tv_time));
    }

    @Test
    public void aLoadMorePageIsAddedAndARefreshReplacesTheList() throws Exception {
        String token = login("13715000022");
        call(api().orderCollect(2, token));
        SubscribeAct a = Robolectric.buildActivity(SubscribeAct.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 1);
        RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener pull = pull(a.rvList);
        pull.onLoadMore(2);
        // onLoadMore(2) asks for page two, and setListData is then given a one-row page by hand.
        // Two rows afterwards means the page was appended rather than swapped in.
        a.setListData(JSON.parseObject("{data:[{id:1,name:'p2',update_count:4}]}", CollectListBean.class));
        assertEquals(2, rv.getAdapter().getItemCount());
        // an empty page 3 keeps the rows shown
        pull.onLoadMore(3);
        a.setListData(JSON.parseObject("{data:[]}", CollectListBean.class));
        assertEquals(View.VISIBLE, rv.getVisibility());
        pull.onFresh();
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));
    }
}
