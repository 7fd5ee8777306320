/* Stand-in for Easemob (Hyphenate) IM's EMChatManager: the signed-in account's conversations and messages,
 * read from and sent to the stand-in server's IM part each time (no copy is kept here). A picture's or
 * video's file is uploaded with its message. Messages that arrive for the account go to the listeners. */
package com.hyphenate.chat;

import android.net.Uri;

import example.healthapp.server.ApiError;
import example.healthapp.server.ServerState;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final int ERROR_NOT_LOGGED_IN = 201;
    private static final int ERROR_FILE = 400;

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The conversation with this account, or null when they have no messages. */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    /** The conversations by the other account, the one with the latest message last. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        String me = client.getCurrentUser();
        ServerState server = EMClient.server();
        if (me == null || server == null) return all;
        for (ServerState.ImMessage m : server.imMessagesOf(me)) {
            String peer = m.from.equals(me) ? m.to : m.from;
            EMConversation conversation = all.remove(peer);
            if (conversation == null) conversation = new EMConversation(peer);
            conversation.messages.add(new EMMessage(m, me));
            all.put(peer, conversation);
        }
        return all;
    }

    /** Sends a message from the signed-in account; its status callback hears the answer. */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        ServerState server = EMClient.server();
        try {
            if (me == null || server == null) throw new ApiError(String.valueOf(ERROR_NOT_LOGGED_IN), "not logged in");
            ServerState.ImMessage m = new ServerState.ImMessage();
            m.from = me;
            m.to = message.getTo();
            m.type = message.getType().name().toLowerCase().replace("image", "img");
            m.ext.putAll(message.ext());
            EMMessageBody body = message.getBody();
            if (body instanceof EMTextMessageBody) m.text = ((EMTextMessageBody) body).getMessage();
            // Only the event name goes to the server, so any params set on the body are dropped,
            // while the SDK sends them with the message.
            if (body instanceof EMCustomMessageBody) m.text = ((EMCustomMessageBody) body).event();
            // onProgress is never called here, while the SDK reports a file's upload progress
            // through it.
            if (body instanceof EMFileMessageBody) {
                EMFileMessageBody file = (EMFileMessageBody) body;
                m.file_name = file.getFileName();
                m.url = server.imStoreFile(file.getFileName(), read(file.getLocalUri()));
                file.remoteUrl = m.url;
            }
            server.imSend(m);
            message.sent(m.msg_id, m.time);
            if (message.callback != null) message.callback.onSuccess();
        } catch (ApiError e) {
            if (message.callback != null) message.callback.onError(Integer.parseInt(e.code), e.getMessage());
        } catch (IOException e) {
            if (message.callback != null) message.callback.onError(ERROR_FILE, "can't read the file: " + e.getMessage());
        }
    }

    /** Takes back a message the signed-in account sent; the callback hears the answer. */
    public void asyncRecallMessage(EMMessage message, EMCallBack callback) {
        ServerState server = EMClient.server();
        try {
            if (client.getCurrentUser() == null || server == null) throw new ApiError(String.valueOf(ERROR_NOT_LOGGED_IN), "not logged in");
            server.imRecall(client.getCurrentUser(), message.getMsgId());
            callback.onSuccess();
        } catch (ApiError e) {
            callback.onError(Integer.parseInt(e.code), e.getMessage());
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    void markAllMessagesAsRead(String peer) {
        ServerState server = EMClient.server();
        if (server != null && client.getCurrentUser() != null) server.imMarkRead(client.getCurrentUser(), peer);
    }

    /** A message the server hands to the signed-in account. */
    void receive(ServerState.ImMessage m) {
        List<EMMessage> received = Collections.singletonList(new EMMessage(m, m.to));
        for (EMMessageListener listener : listeners) listener.onMessageReceived(received);
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = client.context().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException(String.valueOf(uri));
            return in.readAllBytes();
        }
    }
}
