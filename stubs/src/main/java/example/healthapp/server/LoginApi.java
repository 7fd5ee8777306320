/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of logging in and of passwords: SMS codes (one kept per phone number, for a
 * test to read), login by SMS code (a phone number new to the server gets an account), by password
 * (the MD5 the app sends) and by WeChat (a one-time WeChat code names a WeChat account; an unbound one
 * is bound to a phone number by SMS code, or to the signed-in user), setting and resetting passwords.
 * A wrong code or password is refused; each login issues a token (AuthBean).
 */
package example.healthapp.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class LoginApi {

    /** A mainland mobile number. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** SMS code business type that needs an existing account (forgot / change password). */
    private static final long CAPTCHA_ACCOUNT = 4;

    private LoginApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("captcha/v1/send", r -> sendCaptcha(s, r));
        server.post("captcha/v1/check", r -> {
            checkCaptcha(s, r, false);
            return true;
        });
        server.post("user_login/v1/by_captcha", r -> auth(s, accountOf(s, checkCaptcha(s, r, true))));
        server.post("user_login/v1/by_password", r -> byPassword(s, r));
        server.post("user_info/v1/modify_password", r -> {
            r.requireUser().password = newPassword(r);
            return true;
        });
        server.post("user_login/v1/modify_password/by_mobile", r -> resetPassword(s, r));
        server.post("user_login/v1/wechat_oauth", r -> wechatOauth(s, r));
        server.post("user_login/v1/by_wechat", r -> byWechat(s, r));
        server.post("user_info/v1/bind_wechat", r -> bindWechat(s, r));
    }

    /** Sends (keeps) a new SMS code for the phone number; true. */
    static Object sendCaptcha(ServerState s, ApiRequest r) throws ApiError {
        String mobile = r.param("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) throw ApiError.badParams("手机号格式错误");
        if (r.longParam(0, "business_type") == CAPTCHA_ACCOUNT && s.userByMobile(mobile) == null) {
            throw ApiError.badParams("该手机号未注册");
        }
        s.issueSmsCode(mobile);
        return true;
    }

    /** Checks the request's SMS code against the one kept for its phone number (used up if asked); the number. */
    static String checkCaptcha(ServerState s, ApiRequest r, boolean useUp) throws ApiError {
        String mobile = r.param("mobile");
        String code = s.smsCode(mobile);
        if (code == null || !code.equals(r.param("captcha"))) throw ApiError.badParams("验证码错误");
        if (useUp) s.smsCodes.remove(mobile);
        return mobile;
    }

    /** The account of a phone number, made on its first login. */
    static ServerState.User accountOf(ServerState s, String mobile) {
        ServerState.User user = s.userByMobile(mobile);
        return user != null ? user : s.register(mobile);
    }

    /** AuthBean of a new token for the user. */
    static Map<String, Object> auth(ServerState s, ServerState.User user) {
        return userBean(s.issueToken(user), user);
    }

    /** The user with a token of theirs, as AuthBean (a login) and UserBean (user_info/v1/info) carry them. */
    static Map<String, Object> userBean(ServerState.Session session, ServerState.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", session.token);
        bean.put("salt", session.salt);
        bean.put("head_url", user.head_url == null ? "" : user.head_url);
        bean.put("nickname", user.nickname == null ? "" : user.nickname);
        bean.put("mobile", user.mobile);
        bean.put("expiry_time", session.expiry_time);
        bean.put("is_set_password", user.password == null ? 0 : 1);
        bean.put("is_bind_wechat", user.is_bind_wechat);
        return bean;
    }

    static Object byPassword(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = s.userByMobile(r.param("mobile"));
        String password = r.param("password");
        if (user == null || user.password == null || !user.password.equalsIgnoreCase(password)) {
            throw ApiError.badParams("手机号或密码错误");
        }
        return auth(s, user);
    }

    static String newPassword(ApiRequest r) throws ApiError {
        String password = r.param("new_password");
        if (password == null) throw ApiError.badParams("请输入新密码");
        return password;
    }

    /** Forgot or change password: the SMS code of the account's phone number sets a new one; true. */
    static Object resetPassword(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = s.userByMobile(r.param("mobile"));
        if (user == null) throw ApiError.badParams("该手机号未注册");
        String password = newPassword(r);
        checkCaptcha(s, r, true);
        user.password = password;
        return true;
    }

    /** WechatAuthBean {is_bind, wechat_id, union_id, login_info}: a bound WeChat account logs its user in. */
    static Object wechatOauth(ServerState s, ApiRequest r) throws ApiError {
        ServerState.WechatAccount account = wechatOfCode(s, r);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("is_bind", account.user_id == 0 ? 0 : 1);
        bean.put("wechat_id", account.wechat_id);
        bean.put("union_id", account.union_id);
        if (account.user_id != 0) bean.put("login_info", auth(s, s.userById(account.user_id)));
        return bean;
    }

    /** Binds an unbound WeChat account to the phone number of the SMS code and logs it in (AuthBean). */
    static Object byWechat(ServerState s, ApiRequest r) throws ApiError {
        ServerState.WechatAccount account = s.wechatAccount(r.param("wechat_id"));
        if (account == null || account.user_id != 0) throw ApiError.badParams("微信授权失败");
        ServerState.User user = accountOf(s, checkCaptcha(s, r, true));
        bind(account, user);
        return auth(s, user);
    }

    /** Binds the WeChat account of the code to the signed-in user; true. */
    static Object bindWechat(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.WechatAccount account = wechatOfCode(s, r);
        if (account.user_id != 0 && account.user_id != user.id) throw ApiError.badParams("该微信已绑定其他账号");
        bind(account, user);
        return true;
    }

    private static ServerState.WechatAccount wechatOfCode(ServerState s, ApiRequest r) throws ApiError {
        ServerState.WechatAccount account = s.useWechatCode(r.param("code"));
        if (account == null) throw ApiError.badParams("微信授权失败");
        return account;
    }

    private static void bind(ServerState.WechatAccount account, ServerState.User user) {
        account.user_id = user.id;
        user.is_bind_wechat = 1;
    }
}
