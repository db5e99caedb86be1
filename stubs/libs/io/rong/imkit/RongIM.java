// Stand-in for RongCloud IMKit's RongIM: there is no IM cloud here. connect accepts any non-empty token
// (which stands for the user id, as nothing can resolve it); the current user, the user cache and the
// inserted messages stay in memory, in RongIMClient's chat room store.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, UserInfo> users = new HashMap<>();
    private UserInfo currentUser;
    private boolean attachUserInfo;

    /** Nothing to register with: there is no IM cloud here. */
    public static void init(Context context, String appKey) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            } else {
                callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUser = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /** When on, messages sent from the conversation view carry the current user's info. */
    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return users.get(userId);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().saveMessage(targetId, senderUserId, content, sentTime);
        MAIN.post(() -> callback.onSuccess(message));
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = send(targetId, content, sentTime);
        MAIN.post(() -> callback.onSuccess(message));
    }

    /** Stores a message from the current user in the room. */
    public Message send(String targetId, MessageContent content, long sentTime) {
        if (attachUserInfo) content.setUserInfo(currentUser);
        return RongIMClient.getInstance().saveMessage(targetId, currentUser == null ? "" : currentUser.getUserId(), content, sentTime);
    }
}
