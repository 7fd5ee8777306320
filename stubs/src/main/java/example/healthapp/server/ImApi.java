/*
 * Part of the stand-in for the app's servers, which can't be had here. The doctor consultation by IM:
 * the IM gateway's doctor look-ups (https://gateway.clinic-service.example/wx/im/..., the user known by
 * the salt in X-Litemall-Token): a doctor's IM account, name and avatar with the order of the user's
 * consultation with that doctor, or those of the user's latest consultation; the app's store of the
 * IM messages it sent (https://api.clinic.example/im/message/saveMessage), which keeps a message the
 * IM service has from that user; and the files sent over IM at their addresses. The IM service itself
 * (accounts, messages, read marks, recall) is ServerState's IM part, which the IM SDK's stand-in calls.
 * Answers are the gateway's JSON {code (200: done), msg, data}.
 */
package example.healthapp.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ImApi {

    private static final String GATEWAY = "https://gateway.clinic-service.example/wx/im/";

    private ImApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.site("POST", GATEWAY + "getDoctor", r -> doctorOf(s, r, r.param("doctorUid")));
        server.site("GET", GATEWAY + "getConsultationDoctorImInfo", r -> doctorOf(s, r, null));
        server.site("POST", "https://api.clinic.example/im/message/saveMessage", r -> saveMessage(s, r));
        server.files(url -> s.imFiles.get(url));
    }

    /** ImDoctorInfoBean: a doctor's IM account (doctorUid null: that of the user's latest consultation). */
    static Object doctorOf(ServerState s, ApiRequest r, String doctorUid) throws ApiError {
        ServerState.User user = user(s, r);
        ServerState.Consultation order = s.consultation(user.id, doctorUid);
        if (doctorUid == null && order == null) throw new ApiError("404", "没有咨询订单");
        ServerState.ImDoctor doctor = s.imDoctor(doctorUid == null ? order.doctor_uid : doctorUid);
        if (doctor == null) throw new ApiError("404", "医生不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userName", doctor.user_name);
        data.put("name", doctor.name);
        data.put("headUrl", doctor.head_url);
        data.put("orderId", order == null ? "" : order.order_id);
        return answer(data);
    }

    /** Keeps a message the app sent, if the IM service has it from this user. */
    static Object saveMessage(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = user(s, r);
        JsonObject message = r.json();
        String msgId = r.param("msgId");
        boolean sent = false;
        for (ServerState.ImMessage m : s.im_messages) sent |= m.msg_id.equals(msgId) && m.from.equals(user.mobile);
        if (!sent || !user.mobile.equals(r.param("fromUser"))) throw new ApiError("400", "消息不存在");
        s.saved_im_messages.add(message);
        return answer(null);
    }

    /** The user whose salt the request carries in X-Litemall-Token. */
    private static ServerState.User user(ServerState s, ApiRequest r) throws ApiError {
        String salt = r.header("X-Litemall-Token");
        for (ServerState.Session session : s.sessions.values()) {
            if (session.salt.equals(salt) && s.validSession(session.token, salt) != null) return s.userById(session.user_id);
        }
        throw new ApiError("501", "请登录");
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }
}
