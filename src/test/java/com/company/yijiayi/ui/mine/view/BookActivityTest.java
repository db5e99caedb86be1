package com.company.yijiayi.ui.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.BaseObjectBean;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.follow.bean.FollowBean;
import com.company.yijiayi.ui.live.ui.LiveDetailAct;
import com.company.yijiayi.ui.mine.bean.UpdateType;
import com.company.yijiayi.widget.RecyclerRefreshViewWrapper;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.company.yijiayi.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {
    static APIService api() {
        return RetrofitClient.getInstance().getApi();
    }

    static BaseObjectBean call(Observable<BaseObjectBean> call) {
        BaseObjectBean reply = call.blockingFirst();
        assertEquals(reply.getMessage(), 0, reply.getError_code());
        return reply;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows n rows. */
    static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n));
        return rv;
    }

    static Intent next(Activity a, Class<?> cls) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the pull gestures call. */
    public static RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener pull(RecyclerRefreshViewWrapper list) throws Exception {
        Field f = RecyclerRefreshViewWrapper.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        return (RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener) f.get(list);
    }

    @Test
    public void bookingsShowTheirTimeOpenTheRoomAndReloadWhenABookingChanges() {
        String token = login("13715000001");
        call(api().orderLive(5, token));
        call(api().orderLive(8, token));
        BookActivity a = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 2);
        // the next to start first: 8 starts in a day, 5 in two
        View row = rv.getChildAt(0);
        assertEquals("高血压新指南解读（下篇）", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_time).matches("\\d\\d月\\d\\d日\\d\\d:\\d\\d"));
        assertEquals("查看", text(row, R.id.tv_book));
        row.performClick();
        assertEquals(8, next(a, LiveDetailAct.class).getIntExtra("id", 0));

        // the booking is cancelled in the room, which posts UpdateType 7
        call(api().cancelOrderLive(8, token));
        EventBus.getDefault().post(new UpdateType(7));
        rows(a, R.id.recyclerView, 1);
        assertEquals("心衰患者的长期随访", text(rv.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aLoadMorePageIsAddedAndARefreshReplacesTheList() throws Exception {
        String token = login("13715000002");
        call(api().orderLive(5, token));
        BookActivity a = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 1);
        RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener pull = pull(a.rvBookList);
        pull.onLoadMore(2);
        // page 2 as the presenter hands it on
        a.setDataList(JSON.parseObject("{data:[{id:8,title:'p2',start_time:'2030-01-02 08:00:00',live_status:1}]}", FollowBean.class));
        assertEquals(2, rv.getAdapter().getItemCount());
        // an empty page 3 keeps the rows shown
        pull.onLoadMore(3);
        a.setDataList(JSON.parseObject("{data:[]}", FollowBean.class));
        assertEquals(View.VISIBLE, rv.getVisibility());
        pull.onFresh();
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));
    }
}
