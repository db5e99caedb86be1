/*
 * Keeps one shared list of activities: addActivity registers each activity once, and
 * finishAllActivity finishes any not already finishing and then empties the list.
 */
package com.company.yijiayi.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities added here are finished together by finishAllActivity.
 */
public class ActivityManagerUtil {
    private static final ActivityManagerUtil instance = new ActivityManagerUtil();
    /**
     * Holds strong references, so a registered activity stays reachable until finishAllActivity
     * clears the list.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // A repeated add is ignored, so each activity is finished at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so activities added later start a new group.
        activities.clear();
    }
}
