/* Stand-in for Easemob (Hyphenate) IM's EMConversation: a one-to-one chat with another account, its
 * messages oldest first as the stand-in server had them when it was read. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * A copy of every message read from the server, while the SDK returns only the messages loaded
     * into memory.
     */
    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.isUnread()) n++;
        return n;
    }

    /** Marks what the other account sent as read, on the server. */
    public void markAllMessagesAsRead() {
        EMClient.getInstance().chatManager().markAllMessagesAsRead(id);
        for (EMMessage m : messages) m.unread = false;
    }
}
