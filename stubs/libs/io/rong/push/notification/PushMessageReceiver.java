// Stand-in for RongCloud Push's PushMessageReceiver: what a push receiver overrides. No push service
// can be reached here, so nothing calls it.
package io.rong.push.notification;

import android.content.Context;

import io.rong.push.PushType;

public abstract class PushMessageReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
