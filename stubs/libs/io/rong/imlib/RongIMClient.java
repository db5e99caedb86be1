// Stand-in for RongCloud IMLib's RongIMClient: there is no IM cloud here, so chat rooms live in this
// process's memory. Joining, quitting, room info (the member count is this device, once joined) and
// history work on that store; callbacks come on the main thread, as the SDK's do.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, List<Message>> rooms = new HashMap<>();
    private final Set<String> joined = new HashSet<>();
    private int lastMessageId;
    private Runnable onRoomChanged;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * defMessageCount is ignored here. In the SDK it sets how many recent room messages are pulled
     * when the user joins.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        main.post(() -> {
            if (TextUtils.isEmpty(chatRoomId)) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            } else {
                joined.add(chatRoomId);
                callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        main.post(() -> {
            if (joined.remove(chatRoomId)) callback.onSuccess();
            else callback.onError(ErrorCode.NOT_IN_CHATROOM);
        });
    }

    /**
     * defMemberCount and order are ignored here, and the info holds only the count. In the SDK
     * they choose how many member entries come back and in which order.
     */
    public void getChatRoomInfo(String chatRoomId, int defMemberCount, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        main.post(() -> {
            if (joined.contains(chatRoomId)) callback.onSuccess(new ChatRoomInfo(1));
            else callback.onError(ErrorCode.NOT_IN_CHATROOM);
        });
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        main.post(() -> {
            List<Message> result = new ArrayList<>();
            List<Message> room = getRoomMessages(targetId);
            for (int i = room.size() - 1; i >= 0 && result.size() < count; i--) {
                if (oldestMessageId == -1 || room.get(i).getMessageId() < oldestMessageId) result.add(room.get(i));
            }
            callback.onSuccess(result);
        });
    }

    /** Stores a message in the room and tells the open conversation view. */
    public Message saveMessage(String targetId, String senderUserId, MessageContent content, long sentTime) {
        Message message = new Message(++lastMessageId, senderUserId, content, sentTime);
        List<Message> room = rooms.get(targetId);
        if (room == null) rooms.put(targetId, room = new ArrayList<>());
        room.add(message);
        Collections.sort(room, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        if (onRoomChanged != null) onRoomChanged.run();
        return message;
    }

    /** The room's messages, oldest first. */
    public List<Message> getRoomMessages(String targetId) {
        List<Message> room = rooms.get(targetId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room);
    }

    public void setOnRoomChanged(Runnable listener) {
        onRoomChanged = listener;
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ConnectionErrorCode errorCode);

        void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        NOT_IN_CHATROOM(23406, "not in chat room"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }
}
