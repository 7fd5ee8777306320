/* Stand-in for Easemob (Hyphenate) IM's EMMessage: one message of a one-to-one chat, its body, its
 * attributes (ext) and, once sent or received, its id and time from the server. */
package com.hyphenate.chat;

import android.net.Uri;

import example.healthapp.server.ServerState;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, VOICE, CUSTOM }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private Direct direct = Direct.SEND;
    /**
     * Stays empty until the server takes the message, while the SDK gives a message its own id as
     * soon as it is created.
     */
    private String msgId = "";
    private long msgTime;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> ext = new LinkedHashMap<>();
    boolean unread;
    EMCallBack callback;

    private EMMessage(Type type) {
        this.type = type;
    }

    /** A message as the server keeps it, seen by account me. */
    EMMessage(ServerState.ImMessage m, String me) {
        this(m.type.equals("img") ? Type.IMAGE : Type.valueOf(m.type.toUpperCase()));
        msgId = m.msg_id;
        msgTime = m.time;
        to = m.to;
        direct = m.from.equals(me) ? Direct.SEND : Direct.RECEIVE;
        unread = direct == Direct.RECEIVE && m.is_read == 0;
        ext.putAll(m.ext);
        if (type == Type.TXT) body = new EMTextMessageBody(m.text);
        if (type == Type.CUSTOM) body = new EMCustomMessageBody(m.text);
        if (type == Type.IMAGE) body = new EMImageMessageBody((Uri) null);
        if (type == Type.VIDEO) body = new EMVideoMessageBody(null, 0);
        if (body instanceof EMFileMessageBody) {
            ((EMFileMessageBody) body).fileName = m.file_name;
            ((EMFileMessageBody) body).remoteUrl = m.url;
        }
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    void sent(String id, long time) {
        msgId = id;
        msgTime = time;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public boolean isUnread() {
        return unread;
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setAttribute(String name, String value) {
        ext.put(name, value);
    }

    public boolean getBooleanAttribute(String name, boolean fallback) {
        Object value = ext.get(name);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
