/*
 * Drives the settings screen reached from Mine's gear, and the feedback screen under it, against
 * the fake server behind the AppDriver rule. openSettingsScreen stores Main's controller and
 * Mine's view in fields and pauses Main before settings start. Logout and deletion tests then
 * resume Main and read Mine's header after the settings close. Prompts are answered through
 * confirm, which reads the latest PromptBoxDialog. Feedback pictures are supplied by answering the
 * album pick request with a file written to app storage, and the bytes the server stored are
 * compared with what was written.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.module.core.service.IUserService;
import com.android.solvovan.health.module.core.widget.PromptBoxDialog;
import com.android.solvovan.health.user.module.profile.bean.MutiPictureVo;
import com.android.yunhu.health.module.guide.view.GuideActivity;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.FeedbackActivity;
import com.android.yunhu.health.user.module.setting.view.SettingActivity;

import example.healthapp.server.ApiError;
import example.healthapp.server.ServerState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from Mine's gear and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /** 张晓明. */
    private static final String MOBILE = "13800138000";
    /**
     * The update record's download address. The same string looks up the server's recorded call
     * for the download.
     */
    private static final String NEW_APK = "http://download.health-app.example/android/health-user-1.0.1.apk";

    /**
     * Gives each test app.server, whose state and recorded calls the assertions read.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The app's user service, used to read the login state and the token outside the screens.
     */
    private final IUserService userService = AppServiceManager.Companion.getInstance().getUserService();
    /**
     * Set by openSettingsScreen. It stays paused while settings are open and is resumed by
     * assertLoggedOutMine.
     */
    private ActivityController<MainActivity> main;
    /**
     * Mine's view from the same Main, read after logout to check the header.
     */
    private View mine;

    @Test
    public void eachEntryOpensItsPageAndTheHotlineIsDialledAfterConfirming() {
        // Logging in first lets the entries that only a logged-in user sees be tapped.
        app.logIn(MOBILE);
        SettingActivity settings = openSettings();
        assertEquals("当前版本1.0.0", text(settings, R.id.tvVersion));
        tap(settings, R.id.btnFunctionGuide);
        AppDriver.follow(GuideActivity.class);
        // Two parallel arrays: entries[i] must open the web page whose route is pages[i].
        int[] entries = {R.id.btnAboutUs, R.id.btnMyAddress, R.id.btnAfterSaleRule, R.id.btnServicePromise, R.id.btnCommonIssue};
        String[] pages = {"AboutUs", "AddressManage", "AfterSaleRules", "ServicePromise", "CommonProblem"};
        for (int i = 0; i < entries.length; i++) {
            tap(settings, entries[i]);
            assertEquals("http://h5.health-app.example/c-redesign-my/index.html#/" + pages[i], AppDriver.openedPage());
        }

        // With the call permission granted, confirming places the call intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(settings, R.id.btnContactService);
        assertEquals("确定拨打客服热线 400-000-0000 吗？", confirm(true));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void loggedOutOnlyTheLoginIsOfferedAndALoginClosesTheSettings() {
        // Logged out, the entries tied to an account are gone.
        ActivityController<SettingActivity> settings = openSettingsScreen();
        for (int id : new int[]{R.id.btnMyAddress, R.id.btnChangePwd, R.id.btnLogOut, R.id.btnDeleteAccount}) {
            assertEquals(View.GONE, settings.get().findViewById(id).getVisibility());
        }
        tap(settings.get(), R.id.btnLogin);
        AppDriver.follow(LoginActivity.class);
        app.logIn(MOBILE); // as the login screen does
        // Pause and resume run the settings screen's resume step, where it sees the new login and
        // finishes.
        settings.pause().resume();
        assertTrue(settings.get().isFinishing());
    }

    @Test
    public void clearingTheCacheAfterConfirmingEmptiesItAndShowsTheNewSize() throws Exception {
        // A 1 MiB file under a subfolder of the cache folder makes the shown size exactly 1.00MB.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File picture = new File(cache, "pictures/a.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[1024 * 1024]);
        SettingActivity settings = openSettings();
        app.settle(); // no answer is still being written to the cache
        assertEquals("1.00MB", text(settings, R.id.tvCacheSize));

        tap(settings, R.id.btnClearCache);
        // Cancelling the prompt leaves the file in place.
        assertEquals("确定清除缓存吗？", confirm(false));
        assertTrue(picture.exists());
        tap(settings, R.id.btnClearCache);
        // Confirming empties the cache folder completely, subfolders included, and the size then
        // reads 0B.
        confirm(true);
        assertEquals("0B", text(settings, R.id.tvCacheSize));
        assertEquals(0, cache.list().length);
    }

    @Test
    public void loggingOutEndsTheTokenAndMineShowsTheLoggedOutHeader() {
        app.logIn(MOBILE);
        // The token is taken before logout so the server can be asked afterwards whether its
        // session still holds.
        String token = userService.getUserInfo().getToken();
        SettingActivity settings = openSettings();
        tap(settings, R.id.btnLogOut);
        assertEquals("确定退出登录吗？", confirm(true));
        // Logout finishes the settings screen once the server answers, so the test waits for that.
        AppDriver.idleUntil(settings::isFinishing);
        assertFalse(userService.isLogin());
        // The server no longer accepts the old token.
        assertNull(app.server.state().validSession(token, null));
        assertLoggedOutMine();
    }

    @Test
    public void deletingTheAccountEndsItsLoginForGoodUnlessTheServerRefuses() {
        app.logIn(MOBILE);
        // The deletion request is answered with an error, so the app shows a failure toast and
        // stays logged in.
        app.server.post("user_login/v1/cancellation", r -> {
            throw new ApiError("500", "服务繁忙", 500);
        });
        SettingActivity settings = openSettings();
        tap(settings, R.id.btnDeleteAccount);
        confirm(true);
        AppDriver.idleUntil(() -> "注销失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(userService.isLogin());

        // After reset the next deletion succeeds. Logging in again gives a fresh token to check.
        app.server.reset();
        app.logIn(MOBILE);
        String token = userService.getUserInfo().getToken();
        tap(settings, R.id.btnDeleteAccount);
        // The prompt names the account's mobile number.
        assertEquals("注销后，账号13800138000的全部信息将被清除且无法恢复，确定注销吗？", confirm(true));
        AppDriver.idleUntil(settings::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(userService.isLogin());
        // The server no longer has the user, and the old session is invalid.
        assertNull(app.server.state().userByMobile(MOBILE));
        assertNull(app.server.state().validSession(token, null));
        assertLoggedOutMine();
    }

    @Test
    public void theUpdateCheckSaysItIsTheNewestOrOffersTheNewerVersionToInstall() {
        // With only the seeded versions, the check reports that the app is up to date.
        SettingActivity settings = openSettings();
        tap(settings, R.id.btnCheckUpdate);
        AppDriver.idleUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Adding this record makes the next check find a newer Android version.
        ServerState.VersionRecord v = new ServerState.VersionRecord();
        v.client_type = 1;
        v.code = 101;
        v.edition_desc = "修复已知问题";
        v.url = NEW_APK;
        synchronized (app.server.state()) {
            app.server.state().app_versions.add(v);
        }
        tap(settings, R.id.btnCheckUpdate);
        // Waits until the latest dialog is the update offer, whose message is the record's
        // description.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts a view intent with the package-archive type. The first
        // request for the download address was answered with 200.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = AppDriver.nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(200, app.server.calls(NEW_APK).get(0).httpStatus);
    }

    @Test
    public void feedbackWithTextAndTwoPicturesReachesTheServer() throws Exception {
        app.logIn(MOBILE);
        FeedbackActivity feedback = openFeedback();
        // The bytes of each picture are kept so the server's stored files can be compared with
        // them.
        byte[][] pictures = {pick(feedback, 1), pick(feedback, 2)};
        // Each picked picture is uploaded, and settle lets both uploads be answered before
        // submitting.
        app.settle(); // both uploads answered
        type(feedback, R.id.etFeedback, "首页加载有点慢");
        tap(feedback, R.id.btnCommit);
        AppDriver.idleUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        ServerState.Feedback sent = app.server.state().feedbacks.get(0);
        assertEquals("首页加载有点慢", sent.content);
        // The feedback is stored under the logged-in user's id.
        assertEquals(app.server.state().userByMobile(MOBILE).id, sent.user_id);
        assertEquals(2, sent.img_list.size());
        // img_list holds the uploaded addresses in picking order, and each file matches its
        // picture.
        for (int i = 0; i < 2; i++) assertArrayEquals(pictures[i], app.server.state().file(sent.img_list.get(i)));
    }

    @Test
    public void aFifthPictureCannotBeAddedAndFeedbackNeedsText() throws Exception {
        app.logIn(MOBILE);
        FeedbackActivity feedback = openFeedback();
        // Four picks fill the grid, and no add slot is left.
        for (int i = 1; i <= 4; i++) pick(feedback, i);
        app.settle();
        List<?> grid = AppDriver.shown(feedback, R.id.listOfPicture);
        assertEquals(4, grid.size());
        for (Object item : grid) assertFalse(((MutiPictureVo) item).getWaitSelect()); // no add slot left

        // Submitting without text shows a toast and sends nothing.
        tap(feedback, R.id.btnCommit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.calls("sendmail/v1/sendFeedBack").isEmpty());

        slot(feedback, 1).findViewById(R.id.imgDelete).performClick(); // the second picture goes, the add slot comes back
        // grid is the adapter's own list, so the delete is seen through it. Position 3 becomes the
        // add slot again.
        assertTrue(((MutiPictureVo) grid.get(3)).getWaitSelect());
        type(feedback, R.id.etFeedback, "希望增加夜间模式");
        tap(feedback, R.id.btnCommit);
        AppDriver.idleUntil(feedback::isFinishing);
        // The stored files decode to the pictures' texts, which shows that picture 2 was the one
        // dropped.
        List<String> sent = new ArrayList<>();
        for (String address : app.server.state().feedbacks.get(0).img_list) {
            sent.add(new String(app.server.state().file(address), StandardCharsets.UTF_8));
        }
        assertEquals(Arrays.asList("picture 1", "picture 3", "picture 4"), sent);
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** Mine's gear on a Main the test keeps: the settings screen. */
    private ActivityController<SettingActivity> openSettingsScreen() {
        // Main is launched through a controller the test keeps, and the gear on Mine starts
        // settings.
        main = AppDriver.launch(MainActivity.class);
        mine = app.openMine(main.get());
        mine.findViewById(R.id.btnSetting).performClick();
        // Main is paused before settings start, as it would be when a screen covers it.
        main.pause();
        return AppDriver.start(SettingActivity.class);
    }

    private SettingActivity openSettings() {
        return openSettingsScreen().get();
    }

    private FeedbackActivity openFeedback() {
        // Read access to storage is granted before any album tap.
        tap(openSettings(), R.id.btnFeedBack);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return AppDriver.follow(FeedbackActivity.class);
    }

    /** Taps the grid's add slot (the n-th) and has the album hand back a picture ("picture n"); returns its bytes. */
    private static byte[] pick(FeedbackActivity feedback, int n) throws Exception {
        // The n-th picture goes into grid position n - 1, the add slot at that moment. The tap
        // starts an album pick for a result.
        slot(feedback, n - 1).findViewById(R.id.imgPicture).performClick();
        byte[] picture = ("picture " + n).getBytes(StandardCharsets.UTF_8);
        // The file is written under app files so the returned Uri points to real bytes.
        File file = new File(feedback.getFilesDir(), "album" + n + ".jpg");
        Files.write(file.toPath(), picture);
        ShadowActivity screen = shadowOf(feedback);
        // The request must be a pick action. Answering it with RESULT_OK and the file's Uri
        // delivers the picture.
        Intent album = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return picture;
    }

    /** The grid's item at this place, once its changes have shown. */
    private static View slot(FeedbackActivity feedback, int position) {
        // A second of looper time lets the grid rebind, so the view holder at that position
        // exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = feedback.findViewById(R.id.listOfPicture);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the app started last, shown; closed after the test. */

    /** Confirms (or cancels) the prompt the last tap showed; returns its text. */
    private static String confirm(boolean sure) {
        // Reads the latest dialog as a PromptBoxDialog and takes its text before clicking, since
        // the click may close it.
        PromptBoxDialog prompt = (PromptBoxDialog) ShadowDialog.getLatestDialog();
        String content = ((TextView) prompt.findViewById(R.id.content)).getText().toString();
        prompt.findViewById(sure ? R.id.sure : R.id.cancel).performClick();
        return content;
    }

    /** Back on Mine after the settings closed: the header asks to log in. */
    private void assertLoggedOutMine() {
        // Resuming Main lets Mine show the logged-out header again.
        main.resume();
        assertEquals("点击登录", ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }
}
