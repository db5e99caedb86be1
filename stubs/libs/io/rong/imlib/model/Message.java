// Stand-in for RongCloud IMLib's Message: a message stored in a chat room of the in-memory store.
package io.rong.imlib.model;

public class Message {
    private final int messageId;
    private final String senderUserId;
    private final MessageContent content;
    private final long sentTime;

    public Message(int messageId, String senderUserId, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }

    /** Read flags of an inserted message; nothing reads them here. */
    public static class ReceivedStatus {
        public ReceivedStatus(int flag) {
        }
    }

    public enum SentStatus {
        SENT
    }
}
