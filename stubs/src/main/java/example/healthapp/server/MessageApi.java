/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of the messages: the message centre's unread counts (order snapshots,
 * promotions, and the doctors' texts), the order snapshots paged by the last id shown (reading them
 * marks them read), and the doctors' message boards ("Domain-Name:php" requests, answered on the same
 * path): the signed-in user's sessions, one session, a new one with a doctor, its texts older or newer
 * than an id (a doctor's text shown is read), and a text sent. Each one works on ServerState; response
 * data uses the JSON names of the bean the app's Retrofit interface returns.
 */
package example.healthapp.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageApi {

    /** Page size of the snapshots (when the app names none) and of a session's older texts. */
    private static final int PAGE_SIZE = 10;
    private static final int TYPE_ORDER = 9;
    private static final int TYPE_PROMOTION = 10;

    private MessageApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("message/v1/un_read_message", r -> unreadMessages(s, r));
        server.post("message/v1/list", r -> messageList(s, r));
        server.get("user/unread_chat_message_count", r -> unreadChatTexts(s, r));
        server.get("chat/session_list", r -> sessionList(s, r));
        server.get("chat/session_info", r -> sessionBean(s, r.requireUser(), ownSession(s, r)));
        server.post("chat/create_session", r -> createSession(s, r));
        server.get("chat/history_message", r -> texts(s, r, true));
        server.get("chat/message_list", r -> texts(s, r, false));
        server.post("chat/send_message", r -> sendText(s, r));
    }

    /** MessageResultBean {order_message, promotion_message}: each kind's latest message and unread count. */
    static Object unreadMessages(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("order_message", summary(s, user, TYPE_ORDER));
        bean.put("promotion_message", summary(s, user, TYPE_PROMOTION));
        return bean;
    }

    /**
     * MessageListResultBean {user_message_list}: the user's messages of one type, newest first, those
     * after last_id (none: from the newest), page_size of them; the ones listed are read.
     */
    static Object messageList(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        long type = r.longParam(-1, "type");
        long lastId = r.longParam(Long.MAX_VALUE, "last_id");
        long size = Math.max(1, r.longParam(PAGE_SIZE, "page_size"));
        List<ServerState.Message> found = new ArrayList<>();
        for (ServerState.Message m : s.messages) {
            if (m.user_id == user.id && m.type == type && m.id < lastId) found.add(m);
        }
        found.sort((a, b) -> Long.compare(b.id, a.id));
        List<Object> list = new ArrayList<>();
        for (ServerState.Message m : found.subList(0, (int) Math.min(size, found.size()))) {
            m.is_read = 1;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", String.valueOf(m.id));
            bean.put("type", String.valueOf(m.type));
            bean.put("title", m.title);
            bean.put("content", m.content);
            bean.put("link", m.link == null ? "" : m.link);
            bean.put("detail_id", m.detail_id);
            bean.put("status", m.status);
            bean.put("create_time", String.valueOf(ServerState.parseTime(m.created_at)));
            list.add(bean);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user_message_list", list);
        return result;
    }

    /** MessageResultBean {doctor_message}: the doctors' latest text and the count of those unread. */
    static Object unreadChatTexts(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.ChatText latest = null;
        long unread = 0;
        for (ServerState.ChatSession c : s.chat_sessions) {
            if (c.user_id != user.id) continue;
            unread += unread(c);
            for (ServerState.ChatText t : c.texts) {
                if (t.from.equals(c.doctorUid()) && (latest == null || t.id > latest.id)) latest = t;
            }
        }
        if (latest == null) return new LinkedHashMap<>();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("doctor_message", messageBean(0, latest.content, unread, latest.created_at));
        return bean;
    }

    /** [SessionBean]: the user's sessions, the one with the latest text first. */
    static Object sessionList(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        List<ServerState.ChatSession> own = new ArrayList<>();
        for (ServerState.ChatSession c : s.chat_sessions) if (c.user_id == user.id) own.add(c);
        own.sort((a, b) -> Long.compare(lastId(b), lastId(a)));
        List<Object> out = new ArrayList<>();
        for (ServerState.ChatSession c : own) out.add(sessionBean(s, user, c));
        return out;
    }

    /**
     * SessionBean of the user's session with a doctor about one of the user's patient files: the one
     * there is, else a new one (the doctor must be known from another session).
     */
    static Object createSession(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        String doctorUid = r.param("doctor_uid");
        long emrId = r.longParam(0, "emr_id");
        boolean ownFile = false;
        for (ServerState.Patient p : s.patientsOf(user.id)) ownFile |= p.id == emrId;
        if (!ownFile) throw ApiError.badParams("就诊人不存在");
        JsonObject doctor = null;
        long id = 80000;
        for (ServerState.ChatSession c : s.chat_sessions) {
            id = Math.max(id, c.session_id);
            if (!c.doctorUid().equals(doctorUid)) continue;
            if (c.user_id == user.id && c.emr_id == emrId) return sessionBean(s, user, c);
            doctor = c.doctor;
        }
        if (doctor == null) throw ApiError.badParams("医生不存在");
        ServerState.ChatSession c = new ServerState.ChatSession();
        c.session_id = id + 1;
        c.user_id = user.id;
        c.emr_id = emrId;
        c.doctor = doctor.deepCopy();
        s.chat_sessions.add(c);
        return sessionBean(s, user, c);
    }

    /**
     * [SessionMessageBean] of one of the user's sessions, oldest first: older than last_id (0 or
     * none: the latest) up to a page of them, or all newer than last_id. A doctor's text shown is read.
     */
    static Object texts(ServerState s, ApiRequest r, boolean older) throws ApiError {
        ServerState.ChatSession c = ownSession(s, r);
        long lastId = r.longParam(0, "last_id");
        List<ServerState.ChatText> found = new ArrayList<>();
        for (ServerState.ChatText t : c.texts) {
            if (older ? lastId <= 0 || t.id < lastId : t.id > lastId) found.add(t);
        }
        found.sort((a, b) -> Long.compare(a.id, b.id));
        if (older) found = found.subList(Math.max(0, found.size() - PAGE_SIZE), found.size());
        List<Object> out = new ArrayList<>();
        for (ServerState.ChatText t : found) {
            if (t.from.equals(c.doctorUid())) t.read_status = 1;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", String.valueOf(t.id));
            bean.put("message_id", String.valueOf(t.id));
            bean.put("session_id", String.valueOf(c.session_id));
            bean.put("message", content(t));
            bean.put("read_status", t.read_status);
            bean.put("from", t.from);
            bean.put("created_at", t.created_at);
            bean.put("updated_at", t.created_at);
            out.add(bean);
        }
        return out;
    }

    /** Adds the user's text (the JSON of SessionMessageContentBean in "message") to a session. */
    static Object sendText(ServerState s, ApiRequest r) throws ApiError {
        ServerState.ChatSession c = ownSession(s, r);
        String message = r.param("message");
        String text = message == null ? "" : JsonParser.parseString(message).getAsJsonObject().get("content").getAsString();
        if (text.trim().isEmpty()) throw ApiError.badParams("消息不能为空");
        s.addChatText(c, String.valueOf(c.user_id), text);
        return true;
    }

    private static ServerState.ChatSession ownSession(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.ChatSession c = s.chatSession(r.longParam(0, "session_id"));
        if (c == null || c.user_id != user.id) throw ApiError.badParams("会话不存在");
        return c;
    }

    /** The doctor's texts in a session that the user has not seen. */
    private static long unread(ServerState.ChatSession c) {
        long n = 0;
        for (ServerState.ChatText t : c.texts) if (t.from.equals(c.doctorUid()) && t.read_status == 0) n++;
        return n;
    }

    private static long lastId(ServerState.ChatSession c) {
        return c.texts.isEmpty() ? 0 : c.texts.get(c.texts.size() - 1).id;
    }

    /** SessionBean: the session with its doctor, its patient file, its latest text and unread count. */
    private static Map<String, Object> sessionBean(ServerState s, ServerState.User user, ServerState.ChatSession c) {
        Map<String, Object> patient = new LinkedHashMap<>();
        for (ServerState.Patient p : s.patients) {
            if (p.id != c.emr_id) continue;
            patient.put("patient_id", String.valueOf(p.id));
            patient.put("emr_id", String.valueOf(p.id));
            patient.put("patient_name", p.name);
            patient.put("head_url", user.head_url);
        }
        ServerState.ChatText last = c.texts.isEmpty() ? null : c.texts.get(c.texts.size() - 1);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("session_id", String.valueOf(c.session_id));
        bean.put("last_message", last == null ? null : content(last));
        bean.put("last_message_time", last == null ? null : last.created_at);
        bean.put("unread_number", unread(c));
        bean.put("patient", patient);
        bean.put("doctor", c.doctor);
        bean.put("redirect_type", c.redirect_type);
        bean.put("redirect_url", c.redirect_url);
        return bean;
    }

    private static Map<String, Object> content(ServerState.ChatText t) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("type", t.type);
        bean.put("content", t.content);
        return bean;
    }

    /** The latest message of a type with the count of those unread, or null when there is none. */
    private static Object summary(ServerState s, ServerState.User user, int type) {
        ServerState.Message latest = null;
        long unread = 0;
        for (ServerState.Message m : s.messages) {
            if (m.user_id != user.id || m.type != type) continue;
            if (m.is_read == 0) unread++;
            if (latest == null || m.id > latest.id) latest = m;
        }
        return latest == null ? null : messageBean(type, latest.content, unread, latest.created_at);
    }

    /** MessageBean {type, title, content, count, create_time (epoch milliseconds)}. */
    private static Map<String, Object> messageBean(int type, String content, long count, String createdAt) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("type", type);
        bean.put("title", "");
        bean.put("content", content);
        bean.put("count", count);
        bean.put("create_time", String.valueOf(ServerState.parseTime(createdAt)));
        return bean;
    }
}
