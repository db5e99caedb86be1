/*
 * Starts the message screen under Robolectric and waits for its list to hold three notices with
 * the expected first title and time. It then triggers a refresh and checks that the list still
 * holds three rows.
 */
package com.company.yijiayi.ui.mine.view;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.company.yijiayi.R;
import com.company.yijiayi.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.company.yijiayi.ui.mine.view.BookActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Test
    public void theNoticesAreShownAgainOnARefresh() {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // three tall notices: the first ones are on screen
        assertTrue(TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0));
        assertEquals("2021年五十一劳动节放假通知", text(rv.getChildAt(0), R.id.tv_msg_title));
        assertEquals("04-28 12:30", text(rv.getChildAt(0), R.id.tv_time));
        // Only the empty-state text is compared, not its visibility, and rows are already showing
        // at this point.
        assertEquals("目前还没有消息哦~", text(a.rvMsg, R.id.tv_none));
        // a refresh builds the three notices again in place of the old ones
        a.rvMsg.autoRefresh();
        // Robolectric's paused main looper runs queued work only when told to, so idling two
        // seconds of simulated time lets anything the refresh posted run before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, rv.getAdapter().getItemCount());
    }
}
