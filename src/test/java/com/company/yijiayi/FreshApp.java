package com.company.yijiayi;

import com.company.yijiayi.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric starts each test with a new application, but static state of the app's libraries stays:
 * activities of earlier tests stay subscribed to the EventBus and Utils keeps the last tap time.
 */
public class FreshApp implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        set(EventBus.class, "defaultInstance", null);
        set(Utils.class, "lastClickTime", 0L);
    }

    static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
