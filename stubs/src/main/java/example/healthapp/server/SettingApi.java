/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of the settings and the feedback: logging out (the request's token ends),
 * deleting the account of the signed-in user (ServerState.deleteUser: it can no longer log in), and
 * feedback, kept in ServerState.feedbacks with the addresses of its pictures (files uploaded before).
 * Each one works on ServerState.
 */
package example.healthapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class SettingApi {

    private SettingApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("user_login/v1/out", r -> {
            r.requireUser();
            s.revoke(r.token());
            return true;
        });
        server.post("user_login/v1/cancellation", r -> cancellation(s, r));
        server.post("sendmail/v1/sendFeedBack", r -> feedback(s, r));
    }

    /** Deletes the signed-in user's account, whose phone number the request names (DeleteAccountPO); true. */
    static Object cancellation(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        if (!user.mobile.equals(r.bodyParam("mobile"))) throw ApiError.badParams("手机号与当前账号不符");
        s.deleteUser(user);
        return true;
    }

    /** Keeps the feedback (FeedBackPo {content, img_list}) of the user or a guest; no data. */
    static Object feedback(ServerState s, ApiRequest r) throws ApiError {
        ServerState.Feedback feedback = new ServerState.Feedback();
        feedback.content = r.bodyParam("content");
        if (feedback.content == null || feedback.content.trim().isEmpty()) throw ApiError.badParams("请填写反馈内容");
        JsonArray images = r.json().has("img_list") ? r.json().getAsJsonArray("img_list") : new JsonArray();
        for (JsonElement image : images) {
            if (!s.files.containsKey(image.getAsString())) throw ApiError.badParams("图片不存在: " + image.getAsString());
            feedback.img_list.add(image.getAsString());
        }
        ServerState.User user = r.user();
        feedback.user_id = user == null ? 0 : user.id;
        feedback.created_at = ServerState.timeText(s.now());
        s.feedbacks.add(feedback);
        return null;
    }
}
