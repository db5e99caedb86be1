/*
 * Robolectric tests of the bookings list in BookActivity and in the follow tab's FollowListFrag,
 * run against the test server. Bookings are made through the Retrofit API with call. call blocks
 * on the first reply and fails on a non-zero error code. The screens are then polled with rows
 * until the adapter count and the laid-out children agree. Paging is driven by reading the
 * wrapper's private listener through reflection, with pages fed in by hand through setDataList.
 * Posting UpdateType 7 on EventBus must reload the list. The static helpers are also imported by
 * the other tests in this package.
 */
package com.company.yijiayi.ui.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;
import com.company.yijiayi.base.net.APIService;
import com.company.yijiayi.base.net.BaseObjectBean;
import com.company.yijiayi.base.net.RetrofitClient;
import com.company.yijiayi.ui.follow.FollowListFrag;
import com.company.yijiayi.ui.follow.adapter.FollowListAdapter;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

import static com.company.yijiayi.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {
    static APIService api() {
        return RetrofitClient.getInstance().getApi();
    }

    /**
     * blockingFirst waits synchronously for the first emission. When the error code is not 0, the
     * server's message becomes the assertion text.
     */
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
        // Both counts are required: the adapter can hold n items before n children are laid out,
        // and callers read rows through getChildAt.
        assertTrue(TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n));
        return rv;
    }

    static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** What the pull gestures call. */
    public static RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener pull(RecyclerRefreshViewWrapper list) throws Exception {
        // The field is private and is looked up by name, so renaming it in
        // RecyclerRefreshViewWrapper makes this throw NoSuchFieldException.
        Field f = RecyclerRefreshViewWrapper.class.getDeclaredField("onRefreshListener");
        f.setAccessible(true);
        return (RecyclerRefreshViewWrapper.OnRefreshAndLoadMoreListener) f.get(list);
    }

    @Test
    public void bookingsShowTheirTimeOpenTheRoomAndReloadWhenABookingChanges() {
        String token = login("13715000001");
        // Lives 5 and 8 are booked for this user; the list orders them by start, so 8 is listed
        // first.
        call(api().orderLive(5, token));
        call(api().orderLive(8, token));
        BookActivity a = Robolectric.buildActivity(BookActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recyclerView, 2);
        // the next to start first: 8 starts in a day, 5 in two
        View row = rv.getChildAt(0);
        assertEquals("高血压新指南解读（下篇）", text(row, R.id.tv_title));
        // Two digits each for month, day, hour and minute, e.g. 01月02日08:00.
        assertTrue(text(row, R.id.tv_time).matches("\\d\\d月\\d\\d日\\d\\d:\\d\\d"));
        assertEquals("查看", text(row, R.id.tv_book));
        row.performClick();
        // The live id travels in the extra "id"; 0 is only the fallback when the extra is missing.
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
        // The page requested here is replaced by a hand-made one through setDataList, so the test
        // does not need a second page on the server.
        pull.onLoadMore(2);
        // page 2 as the presenter hands it on
        a.setDataList(JSON.parseObject("{data:[{id:8,title:'p2',start_time:'2030-01-02 08:00:00',live_status:1}]}", FollowBean.class));
        // One existing row plus one from page 2: load-more appends.
        assertEquals(2, rv.getAdapter().getItemCount());
        // an empty page 3 keeps the rows shown
        pull.onLoadMore(3);
        // An empty page must neither clear nor hide what is already shown.
        a.setDataList(JSON.parseObject("{data:[]}", FollowBean.class));
        assertEquals(View.VISIBLE, rv.getVisibility());
        // onFresh reloads page 1, which has the single booking, so the appended row is dropped.
        pull.onFresh();
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));
    }

    /** The follow tab's bookings list, hosted alone. */
    private static RecyclerView followed(ActivityController<FragmentActivity> c) {
        // The fragment was added to android.R.id.content, so it is found there again, including
        // the instance restored after recreate.
        RecyclerView rv = c.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.recyclerView);
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1));
        return rv;
    }

    @Test
    public void theFollowTabsBookingsReloadInPlaceAndComeBackAfterRecreation() throws Exception {
        String token = login("13715000003");
        call(api().orderLive(5, token));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FollowListFrag(0)).commitNow();
        RecyclerView rv = followed(c);
        // the clock icon beside 查看 has its size
        Drawable clock = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_book)).getCompoundDrawables()[0];
        assertFalse(clock.getBounds().isEmpty());

        // after a load-more, a booking change (UpdateType 7) reloads page 1 in place of the list
        FollowListFrag frag = (FollowListFrag) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment's wrapper has the id rvList; its listener is reached the same way as
        // BookActivity's.
        pull(frag.getView().findViewById(R.id.rvList)).onLoadMore(2);
        frag.setDataList(JSON.parseObject("{data:[{id:8,title:'p2',start_time:'2030-01-02 08:00:00',live_status:1}]}", FollowBean.class));
        assertEquals(2, rv.getAdapter().getItemCount());
        EventBus.getDefault().post(new UpdateType(7));
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1));

        // recreate destroys and rebuilds the activity, and the restored fragment must load its
        // bookings again.
        c.recreate();
        assertEquals("心衰患者的长期随访", text(followed(c).getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aFollowPageCanBeSavedAndAClearedListTakesTheNextPage() throws Exception {
        String token = login("13715000004");
        call(api().orderLive(5, token));
        // The reply's data tree is turned back into text and parsed with fastjson into a
        // FollowBean.
        FollowBean page = JSON.parseObject(api().getBookLive(1, token).blockingFirst().getData().toString(), FollowBean.class);
        // Java serialization throws NotSerializableException if the page or anything it holds
        // cannot be written, and that fails the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(page);

        FollowListAdapter adapter = new FollowListAdapter(RuntimeEnvironment.getApplication(), 0);
        // The adapter is cleared with null first; addData afterwards must still work and end with
        // exactly the page's one item.
        adapter.setData(null);
        adapter.addData(page.getData());
        assertEquals(1, adapter.getItemCount());
    }
}
