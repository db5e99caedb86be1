// Stand-in for RongCloud IMLib's Conversation: only its conversation type, of which the app uses chat
// rooms.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        CHATROOM("chatroom");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
