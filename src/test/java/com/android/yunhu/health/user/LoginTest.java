/*
 * Drives the app's login flows end to end under Robolectric against the server held by the
 * AppDriver rule, and checks both the screens that open and what the server recorded. Each test
 * starts at Main or Mine, taps into LoginActivity, fills fields through the small type and tap
 * helpers, and waits with AppDriver.idleUntil for asynchronous answers before it asserts. A login
 * is confirmed from three sides at once: the user service flag, the token and salt in
 * NetParamConstant matching a live server session for that mobile, and the mobile in the cached
 * user info. SMS codes are never guessed: enterSmsCode reads the code the server stored for the
 * number after the app asked for one.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.solvovan.health.module.core.service.IUserService;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.login.view.LoginByPasswordFragment;
import com.android.yunhu.health.user.module.login.view.SetPasswordActivity;
import com.android.yunhu.health.user.module.login.view.VerifyPhoneActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.EditProfileActivity;
import com.android.yunhu.health.user.module.setting.view.SettingActivity;
import com.android.yunhu.health.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import example.healthapp.server.ApiError;
import example.healthapp.server.ServerState;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in by SMS code, password and WeChat, first-login, forgotten and changed passwords, and the kept or refused login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** 张晓明; the seed keeps the MD5 of his password "Health2024". */
    private static final String MOBILE = "13800138000";
    /**
     * Typed as plain text into the password login. The password test then asserts that this plain
     * text never reaches the request body.
     */
    private static final String PASSWORD = "Health2024";
    /** A phone number the server has no account for. */
    private static final String NEW_MOBILE = "13700137000";
    /** The MD5 of "Abc12345", the new password the tests set. */
    private static final String NEW_PASSWORD_MD5 = "1a81b6235e4b07fa2b851210dd1cf7f3";

    /**
     * Every assertion about requests, codes and accounts goes through this rule's server field.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * JUnit builds a new test instance for each test method, so the user service is looked up
     * again for every test.
     */
    private final IUserService userService = AppServiceManager.Companion.getInstance().getUserService();

    @Test
    public void smsLoginFromTheMineHeaderShowsTheUser() {
        MainActivity main = AppDriver.openMain();
        View mine = app.openMine(main);
        // While logged out, tapping the user name on Mine opens the login screen instead of the
        // profile.
        LoginActivity login = tapToLogin(mine, R.id.tvUserName);
        enterSmsCode(screen(login), MOBILE);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // The agreement box was ticked on the line above. Each login here ticks it before tapping
        // the button.
        tap(screen(login), R.id.btnLogin);

        // The login request answers asynchronously, so the test polls until the screen closes
        // rather than asserting right after the tap.
        AppDriver.idleUntil(login::isFinishing);
        assertLoggedInAs(MOBILE);
        TextView name = mine.findViewById(R.id.tvUserName);
        // The Mine header refreshes only after the login's data comes back, so the test polls for
        // the name rather than reading it once.
        AppDriver.idleUntil(() -> "张晓明".equals(name.getText().toString()));
    }

    @Test
    public void passwordLoginFromTheHomeCartSendsTheMd5OfThePassword() {
        MainActivity main = AppDriver.openMain();
        // The message centre button on the home screen also needs a login, so it leads to the same
        // login screen.
        LoginActivity login = tapToLogin(screen(main), R.id.btnMessageCenter);
        View byPassword = passwordLogin(login);
        logInByPassword(byPassword, MOBILE, PASSWORD);

        AppDriver.idleUntil(login::isFinishing);
        assertLoggedInAs(MOBILE);
        // The first recorded by_password request. Its body must carry the hashed form of the
        // password and must not contain the plain text.
        String body = app.server.calls("user_login/v1/by_password").get(0).body;
        assertTrue(body.contains("b61db8ec47e0a1ddf52ba13e9a560fb1"));
        assertFalse(body.contains(PASSWORD));
    }

    @Test
    public void aMalformedPhoneNumberAWrongCodeAndAWrongPasswordAreRefused() {
        LoginActivity login = tapToLogin(app.openMine(AppDriver.openMain()), R.id.tvUserName);
        // Ten digits, one short of a mobile number. The app refuses it locally: it shows a toast,
        // makes no captcha/v1/send call, and leaves the button enabled, so no countdown has
        // started.
        type(screen(login), R.id.etPhoneNumber, "1380013800");
        tap(screen(login), R.id.btnGetValideCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.calls("captcha/v1/send").isEmpty());
        assertTrue(login.findViewById(R.id.btnGetValideCode).isEnabled());

        enterSmsCode(screen(login), MOBILE);
        String code = app.server.state().smsCode(MOBILE);
        // Builds a wrong code from the first five characters of the real code plus a sixth that
        // differs from the real sixth. For example, "123456" becomes "123459" and "123459" becomes
        // "123450", so the typed code can never match.
        type(screen(login), R.id.etValideCode, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(screen(login), R.id.btnLogin);
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The same login screen switches to its password fragment. The password differs from
        // PASSWORD only in its last digit.
        logInByPassword(passwordLogin(login), MOBILE, "Health2025");
        AppDriver.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the login screen stays open and nobody is logged in.
        assertFalse(login.isFinishing());
        assertFalse(userService.isLogin());
    }

    @Test
    public void aFirstSmsLoginSetsAPassword() {
        // NEW_MOBILE has no account, so the SMS login is followed by the set-password screen.
        SetPasswordActivity setPassword = firstSmsLogin();
        assertEquals("设置密码", ((TextView) setPassword.findViewById(R.id.tvTitle)).getText().toString());
        setNewPassword(setPassword);

        AppDriver.idleUntil(setPassword::isFinishing);
        // The server stores the MD5 of the password typed on the screen, not the plain text.
        assertEquals(NEW_PASSWORD_MD5, app.server.state().userByMobile(NEW_MOBILE).password);
        assertLoggedInAs(NEW_MOBILE);
    }

    @Test
    public void aFirstSmsLoginMaySkipThePassword() {
        SetPasswordActivity setPassword = firstSmsLogin();
        tap(screen(setPassword), R.id.btnSkip);

        assertTrue(setPassword.isFinishing());
        // Skipping the password step starts MainActivity, and the account keeps a null password.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(app.server.state().userByMobile(NEW_MOBILE).password);
        assertLoggedInAs(NEW_MOBILE);
    }

    @Test
    public void aForgottenPasswordIsResetBySmsThenLogsIn() {
        LoginActivity login = tapToLogin(app.openMine(AppDriver.openMain()), R.id.tvUserName);
        View byPassword = passwordLogin(login);
        // The forgotten-password link starts the verify-phone flow, which
        // verifyPhoneThenSetNewPassword completes.
        tap(byPassword, R.id.btnForgetPassword);
        verifyPhoneThenSetNewPassword();

        // The password fragment's view is still in place after the reset, so the new plain
        // password is typed on the same view.
        logInByPassword(byPassword, MOBILE, "Abc12345");
        AppDriver.idleUntil(login::isFinishing);
        assertLoggedInAs(MOBILE);
    }

    @Test
    public void changingThePasswordInSettingsLogsOut() {
        // Logs the user in through the driver, without going through the login screens.
        app.logIn(MOBILE);
        View mine = app.openMine(AppDriver.openMain());
        tap(mine, R.id.btnSetting);
        SettingActivity settings = AppDriver.follow(SettingActivity.class);
        tap(screen(settings), R.id.btnChangePwd);
        verifyPhoneThenSetNewPassword();
        // Changing the password ends the session: the login flag is cleared and the in-memory
        // token is emptied.
        assertFalse(userService.isLogin());
        assertEquals("", NetParamConstant.Companion.getToken());
    }

    @Test
    public void weChatSignInOfABoundAccountLogsItsUserIn() {
        LoginActivity login = tapToLogin(app.openMine(AppDriver.openMain()), R.id.tvUserName);
        // installForTest has the WeChat SDK return a code that the server issued for this open id.
        // This open id is bound to an account whose number is checked below.
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), app.server.state().issueWechatCode("o_wx_7Fq2LtAc"));
        tap(screen(login), R.id.btnWeChatLogin);
        // The login screen closes as soon as it hands off to WeChat. The result arrives in
        // WXEntryActivity.
        assertTrue(login.isFinishing());

        WXEntryActivity entry = AppDriver.follow(WXEntryActivity.class);
        AppDriver.idleUntil(entry::isFinishing);
        assertLoggedInAs("13900139000");
    }

    @Test
    public void weChatSignInOfAnUnboundAccountBindsAPhoneNumber() {
        LoginActivity login = tapToLogin(app.openMine(AppDriver.openMain()), R.id.tvUserName);
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), app.server.state().issueWechatCode("o_wx_3Hm8XyQe"));
        tap(screen(login), R.id.btnWeChatLogin);
        WXEntryActivity entry = AppDriver.follow(WXEntryActivity.class);
        AppDriver.idleUntil(entry::isFinishing);
        // This open id is not bound to any account, so nobody is logged in once the entry screen
        // closes. The bind-phone screen comes next.
        assertFalse(userService.isLogin());

        VerifyPhoneActivity bind = AppDriver.follow(VerifyPhoneActivity.class);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tvTitle)).getText().toString());
        enterSmsCode(screen(bind), MOBILE);
        tap(screen(bind), R.id.btnOk);
        AppDriver.idleUntil(bind::isFinishing);
        assertLoggedInAs(MOBILE);
        // After the SMS bind, the open id points at user 10001, the id these tests expect for
        // MOBILE's account.
        assertEquals(10001, app.server.state().wechatAccount("o_wx_3Hm8XyQe").user_id);
    }

    @Test
    public void aSignedInUserBindsWeChatFromTheProfileEditor() {
        app.logIn(MOBILE);
        View mine = app.openMine(AppDriver.openMain());
        // Tapping the avatar while logged in opens the profile editor.
        tap(mine, R.id.imgAvatar);
        EditProfileActivity edit = AppDriver.follow(EditProfileActivity.class);
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), app.server.state().issueWechatCode("o_wx_3Hm8XyQe"));
        tap(screen(edit), R.id.btnBindWechat);

        WXEntryActivity entry = AppDriver.follow(WXEntryActivity.class);
        AppDriver.idleUntil(entry::isFinishing);
        assertEquals(10001, app.server.state().wechatAccount("o_wx_3Hm8XyQe").user_id);
        // Binding from the profile sets the user's is_bind_wechat flag to 1 on the server and
        // keeps the login.
        assertEquals(1, app.server.state().userByMobile(MOBILE).is_bind_wechat);
        assertTrue(userService.isLogin());
    }

    @Test
    public void aRefusedTokenLogsOutAndOpensLogin() {
        app.logIn(MOBILE);
        // Revokes the token on the server only, so the app still believes it is logged in when
        // Main opens.
        app.server.state().revoke(NetParamConstant.Companion.getToken());
        AppDriver.openMain();

        AppDriver.idleUntil(() -> !userService.isLogin());
        // Main's first home_page popup request is answered with NOT_LOGGED_IN. That answer makes
        // the app log out and open the login screen.
        assertEquals(ApiError.NOT_LOGGED_IN, app.server.calls("popup/v1/home_page").get(0).code);
        AppDriver.follow(LoginActivity.class);
        assertEquals("", NetParamConstant.Companion.getToken());
    }

    @Test
    public void theLoginIsKeptAcrossARestart() {
        app.logIn(MOBILE);
        String token = NetParamConstant.Companion.getToken();
        // A new process: the token in memory is gone, the app's store keeps the login.
        NetParamConstant.Companion.setToken("");
        NetParamConstant.Companion.setSalt("");
        AppDriver.openMain();

        // Waits for Main's first home_page popup request. Its code "0" shows that the server
        // accepted the token restored from the store.
        AppDriver.idleUntil(() -> !app.server.calls("popup/v1/home_page").isEmpty());
        assertEquals("0", app.server.calls("popup/v1/home_page").get(0).code);
        // The token restored from the store is the same one the login had set.
        assertEquals(token, NetParamConstant.Companion.getToken());
        assertTrue(userService.isLogin());
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** Taps a control that needs a login while logged out: the login screen opens. */
    private static LoginActivity tapToLogin(View screen, int id) {
        // The tapped control must need a login while nobody is logged in; otherwise no
        // LoginActivity follows.
        tap(screen, id);
        return AppDriver.follow(LoginActivity.class);
    }

    /** The password login, opened from the SMS login. */
    private static View passwordLogin(LoginActivity login) {
        tap(screen(login), R.id.btnLoginByAccount);
        // The fragment switch is committed asynchronously, so the test polls until a
        // LoginByPasswordFragment exists with a view, then looks it up again to return it.
        AppDriver.idleUntil(() -> shown(login.getSupportFragmentManager().getFragments(), LoginByPasswordFragment.class) != null);
        return shown(login.getSupportFragmentManager().getFragments(), LoginByPasswordFragment.class);
    }

    /** The view of the fragment of this class among these, once it has one. */
    private static View shown(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // A fragment has no view until it has created one, so matching fragments without a
            // view are skipped.
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        // Null while the fragment or its view is not there yet. passwordLogin keeps polling until
        // it is not null.
        return null;
    }

    /**
     * The password fragment's agreement box has the id cb_read, not cb as on the SMS screen, and
     * it must be ticked before the tap.
     */
    private static void logInByPassword(View byPassword, String mobile, String password) {
        type(byPassword, R.id.etPhoneNumber, mobile);
        type(byPassword, R.id.etPassword, password);
        ((CheckBox) byPassword.findViewById(R.id.cb_read)).setChecked(true);
        tap(byPassword, R.id.btnLogin);
    }

    /** An SMS login of a phone number new to the server, which then asks for a password. */
    private SetPasswordActivity firstSmsLogin() {
        LoginActivity login = tapToLogin(app.openMine(AppDriver.openMain()), R.id.tvUserName);
        enterSmsCode(screen(login), NEW_MOBILE);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        tap(screen(login), R.id.btnLogin);
        // The SMS login screen closes first; only then is the set-password screen started.
        AppDriver.idleUntil(login::isFinishing);
        return AppDriver.follow(SetPasswordActivity.class);
    }

    private static void setNewPassword(SetPasswordActivity setPassword) {
        // The same text goes in both fields so the repeat matches. Its MD5 is NEW_PASSWORD_MD5.
        type(screen(setPassword), R.id.etPassword, "Abc12345");
        type(screen(setPassword), R.id.etRepeatPassword, "Abc12345");
        tap(screen(setPassword), R.id.btnOk);
    }

    /** Verifies MOBILE by SMS code on "/login/verifyphone", then sets the new password on the screen that follows. */
    private void verifyPhoneThenSetNewPassword() {
        // Shared by the forgotten-password test and the settings test. Both reach
        // VerifyPhoneActivity for MOBILE before calling this.
        VerifyPhoneActivity verify = AppDriver.follow(VerifyPhoneActivity.class);
        enterSmsCode(screen(verify), MOBILE);
        tap(screen(verify), R.id.btnOk);
        AppDriver.idleUntil(verify::isFinishing);

        SetPasswordActivity setPassword = AppDriver.follow(SetPasswordActivity.class);
        setNewPassword(setPassword);
        AppDriver.idleUntil(setPassword::isFinishing);
        // Ends by checking that the server now holds the MD5 of the new password for MOBILE.
        assertEquals(NEW_PASSWORD_MD5, app.server.state().userByMobile(MOBILE).password);
    }

    /** Asks for an SMS code on the screen and types the one the server kept for the phone number. */
    private void enterSmsCode(View screen, String mobile) {
        type(screen, R.id.etPhoneNumber, mobile);
        tap(screen, R.id.btnGetValideCode);
        // The code exists on the server only once the app's send request has been handled, so the
        // test polls for it.
        AppDriver.idleUntil(() -> app.server.state().smsCode(mobile) != null);
        app.settle(); // the app has had the answer, so its toast comes before the next step's
        type(screen, R.id.etValideCode, app.server.state().smsCode(mobile));
    }

    private void assertLoggedInAs(String mobile) {
        // The flag alone is not enough. The token and salt must also name a valid server session
        // that belongs to this mobile's user, and the cached user info must carry the mobile.
        assertTrue(userService.isLogin());
        ServerState.Session session = app.server.state().validSession(NetParamConstant.Companion.getToken(),
                NetParamConstant.Companion.getSalt());
        assertNotNull(session);
        assertEquals(app.server.state().userByMobile(mobile).id, session.user_id);
        assertEquals(mobile, userService.getUserInfo().getMobile());
        app.settle(); // what a login sets off (Main's patient-file check) ends within this test
    }

    private static View screen(Activity activity) {
        // The decor view covers the whole window, fragments included, so findViewById also reaches
        // views inside fragments.
        return activity.getWindow().getDecorView();
    }

    /**
     * setText sets the whole content at once and does not type key by key.
     */
    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(View screen, int id) {
        // performClick runs the listener on the spot. Whatever it starts asynchronously still
        // needs the looper to be idled or polled.
        screen.findViewById(id).performClick();
    }
}
