/*
 * Checks that the password-setting screen refuses an empty second field and a mismatch. A matching
 * pair is posted once on the default EventBus as an UpdateType, and then the screen finishes.
 */
package com.company.yijiayi.ui.common.view;

import android.content.Intent;

import com.company.yijiayi.R;
import com.company.yijiayi.ui.mine.bean.UpdateType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.click;
import static com.company.yijiayi.ui.common.view.LoginByPhoneActTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class setLoginPwdActTest {
    public static class Events {
        final List<UpdateType> got = new ArrayList<>();

        @Subscribe
        public void on(UpdateType event) {
            got.add(event);
        }
    }

    @Test
    public void emptyAndMismatchAreRefusedThenBothValuesHandedBack() {
        setLoginPwdAct act = Robolectric.buildActivity(setLoginPwdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), setLoginPwdAct.class)).setup().get();
        Events events = new Events();
        // Registered after setup, so only events caused by the confirm clicks are counted.
        EventBus.getDefault().register(events);
        type(act, R.id.et_old_pwd, "abc123");
        // The button stays disabled until both fields hold text. The click below still reaches the
        // handler and gives the empty-field toast.
        assertFalse(act.findViewById(R.id.btn_confirm).isEnabled());
        click(act, R.id.btn_confirm);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(act, R.id.et_newPwd, "abc124");
        assertTrue(act.findViewById(R.id.btn_confirm).isEnabled());
        click(act, R.id.btn_confirm);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal posts an event, and the screen stays open.
        assertTrue(events.got.isEmpty());
        assertFalse(act.isFinishing());

        type(act, R.id.et_newPwd, "abc123");
        click(act, R.id.btn_confirm);
        // Unregistered before the asserts so the subscriber does not outlive the test. Delivery
        // happens on the posting thread, so the event is already recorded.
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.got.size());
        UpdateType event = events.got.get(0);
        // Type 2 carries the password twice, under both avatorUrl and text.
        assertEquals(2, event.getType());
        assertEquals("abc123", event.getAvatorUrl());
        assertEquals("abc123", event.getText());
        assertTrue(act.isFinishing());
    }
}
