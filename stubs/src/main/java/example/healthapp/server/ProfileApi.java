/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of the signed-in user's profile: reading it, changing the nickname or the
 * avatar (a file uploaded before), changing the phone number with the SMS code sent to the new one,
 * unbinding WeChat, and uploading a file (kept in ServerState.files and served back at its address).
 * Each one works on ServerState; response data uses the JSON names of the bean the app's Retrofit
 * interface returns.
 */
package example.healthapp.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProfileApi {

    /** Third-party account type of WeChat (UnbindWechatPO.type). */
    private static final long THIRD_WECHAT = 1;

    private ProfileApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("user_info/v1/info", r -> userInfo(s, r));
        server.post("user_info/v1/modify_info", r -> modifyInfo(s, r));
        server.post("user_info/v1/modify_mobile", r -> modifyMobile(s, r));
        server.post("user_info/v1/unbind_third", r -> unbindThird(s, r));
        server.post("/upload/v2/common/upload_file", r -> upload(s, r));
        server.files(s::file);
    }

    /** UserBean of the signed-in user with the request's token. */
    static Object userInfo(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        return LoginApi.userBean(s.validSession(r.token(), null), user);
    }

    /** Changes the nickname and/or the avatar (head_url: the name of an uploaded file); true. */
    static Object modifyInfo(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        String nickname = r.bodyParam("nickname");
        String file = r.bodyParam("head_url");
        if (nickname == null && file == null) throw ApiError.badParams("请填写要修改的资料");
        if (file != null) {
            String address = s.settings.file_domain + file;
            if (!s.files.containsKey(address)) throw ApiError.badParams("头像文件不存在");
            user.head_url = address;
        }
        if (nickname != null) user.nickname = nickname;
        return true;
    }

    /** Moves the account to a new phone number, checked by the SMS code sent to it; true. */
    static Object modifyMobile(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.User holder = s.userByMobile(r.param("mobile"));
        if (holder != null && holder != user) throw ApiError.badParams("该手机号已被其他账号使用");
        user.mobile = LoginApi.checkCaptcha(s, r, true);
        return true;
    }

    /** Unbinds the user's WeChat account; true. */
    static Object unbindThird(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        if (r.longParam(0, "type") != THIRD_WECHAT) throw ApiError.badParams("不支持的账号类型");
        if (user.is_bind_wechat == 0) throw ApiError.badParams("未绑定微信");
        for (ServerState.WechatAccount a : s.wechat_accounts) {
            if (a.user_id == user.id) a.user_id = 0;
        }
        user.is_bind_wechat = 0;
        return true;
    }

    /** UploadFileBean {file, domain}: keeps the multipart part "file"; its address is domain + file. */
    static Object upload(ServerState s, ApiRequest r) throws ApiError {
        r.requireUser();
        ApiRequest.Part part = r.part("file");
        if (part == null || part.filename == null || part.bytes.length == 0) throw ApiError.badParams("请选择文件");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("file", s.storeFile(part.filename, part.bytes));
        bean.put("domain", s.settings.file_domain);
        return bean;
    }
}
