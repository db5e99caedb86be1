// Stand-in for RongCloud Push's PushNotificationMessage: a pushed notification's text. No push service
// can be reached here, so none arrives.
package io.rong.push.notification;

public class PushNotificationMessage {
    private String pushContent;

    public String getPushContent() {
        return pushContent;
    }
}
