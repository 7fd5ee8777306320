/*
 * Drives the Mine tab and the profile editor under Robolectric, with the AppDriver rule providing
 * the test server, login, activity launching and idle waits. Each test logs in or stays logged
 * out, opens MainActivity through openMain, and switches to Mine. It then clicks views and follows
 * the activities they start, waiting with idleUntil until the server state or the screen shows the
 * result. Assertions check both the server's records and what the screen or IUserService shows.
 * The helpers at the bottom find a wallet row's count or an order badge by its title, and type or
 * tap only once the view exists, because editor fields appear after a load or a recreate.
 */
package com.android.yunhu.health.user;

import static com.android.yunhu.health.user.AppDriver.findText;
import static com.android.yunhu.health.user.AppDriver.openedPage;
import static com.android.yunhu.health.user.AppDriver.rowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.module.core.service.IUserService;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.EditProfileActivity;
import com.android.yunhu.health.user.module.profile.view.MessageCenterActivity;
import com.android.yunhu.health.user.module.setting.view.SettingActivity;
import com.android.yunhu.health.user.wxapi.WXEntryActivity;
import com.bumptech.glide.Glide;
import com.solvavex.android.arch.lib.base.utils.KVUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yalantis.ucrop.UCropActivity;

import example.healthapp.server.ApiError;
import example.healthapp.server.ServerState;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab and editing the profile: avatar, nickname, phone, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /** 张晓明: VIP, two unread messages, WeChat not bound. */
    private static final String MOBILE = "13800138000";
    /** A 16x16 PNG that the album hands back. */
    private static final String PICTURE =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN40WVDEmIY1TCqYfhqAABFra4QpRdc2gAAAABJRU5ErkJggg==";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own AppDriver
     * rule object.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The locally kept user is read through this service, so tests can check that the app's own
     * copy follows a server change as well as the server record.
     */
    private final IUserService userService = AppServiceManager.Companion.getInstance().getUserService();

    @Test
    public void loggedOutTheHeaderAsksToLogInAndAnEntryOpensTheLogin() {
        View mine = app.openMine(openMain().get());
        // The VIP row is visible only once the Mine header has been filled in, so the text checks
        // below wait for it rather than reading the layout's defaults.
        AppDriver.idleUntil(() -> mine.findViewById(R.id.rlVip).getVisibility() == View.VISIBLE);
        assertEquals("点击登录", text(mine, R.id.tvUserName));
        assertEquals(View.GONE, mine.findViewById(R.id.ivVip).getVisibility());
        assertEquals("立即开通", text(mine, R.id.tvVipGo));
        // Logged out, the coupon row still shows a count, and it is zero.
        assertEquals("0", count(mine, "优惠券"));

        // rowOf climbs from the title label to its clickable row; logged out, the coupon entry
        // leads to LoginActivity instead of its page.
        rowOf(findText(mine, "优惠券")).performClick();
        AppDriver.follow(LoginActivity.class);
    }

    @Test
    public void loggedInMineShowsTheServersProfileAndEachEntryOpensItsPage() {
        app.logIn(MOBILE);
        View mine = app.openMine(openMain().get());
        // The coupon count comes from the server's tab data, so waiting for "2" means the whole
        // profile response has been applied.
        AppDriver.idleUntil(() -> "2".equals(count(mine, "优惠券")));
        assertEquals("张晓明", text(mine, R.id.tvUserName));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivVip).getVisibility());
        assertEquals("开通会员，看诊购药享专属价", text(mine, R.id.tvVipEnter));
        assertEquals("查看", text(mine, R.id.tvVipGo));
        assertEquals("5", count(mine, "收藏"));
        assertEquals(View.VISIBLE, badge(mine, "待付款").getVisibility());
        // The pending-shipment badge is INVISIBLE rather than GONE, so it is hidden while its row
        // keeps the same layout.
        assertEquals(View.INVISIBLE, badge(mine, "待发货").getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.msgRedPointView).getVisibility());
        assertTrue(findText(mine, "健康工具").isShown());

        rowOf(findText(mine, "红包")).performClick();
        // openedPage reports the address the app last routed to; each wallet and order entry maps
        // to its own web page, and the order lists differ only by status (3 for to-receive, 0 for
        // all).
        assertEquals("http://m.health-app.example/redpacket/list", openedPage());
        rowOf(findText(mine, "待收货")).performClick();
        assertEquals("http://m.health-app.example/order/list?status=3", openedPage());
        mine.findViewById(R.id.btnAllOrder).performClick();
        assertEquals("http://m.health-app.example/order/list?status=0", openedPage());
        mine.findViewById(R.id.rlVip).performClick();
        assertEquals("http://m.health-app.example/vip/center", openedPage());
        mine.findViewById(R.id.btnMessageCenter).performClick();
        // The message center and settings are native screens, so they are followed as activities
        // rather than read as page addresses.
        AppDriver.follow(MessageCenterActivity.class);
        mine.findViewById(R.id.btnSetting).performClick();
        AppDriver.follow(SettingActivity.class);
    }

    @Test
    public void theLastPageIsShownFromTheCacheAtTheNextStartWhenTheServerFails() {
        app.logIn(MOBILE);
        View first = app.openMine(openMain().get());
        AppDriver.idleUntil(() -> "2".equals(count(first, "优惠券")));

        // From here on, every call to the tabs endpoint fails with a 500 error, so the second Mine
        // can only show what the first one left behind.
        app.server.post("my_page/v2/tabs", r -> {
            throw new ApiError("500", "服务器维护中", 500);
        });
        View next = app.openMine(openMain().get());
        // More than one recorded call means the second Mine has sent its request; settle then lets
        // the failure reach the screen before the checks.
        AppDriver.idleUntil(() -> app.server.calls("my_page/v2/tabs").size() > 1);
        app.settle();
        // The count "2" can only come from the first, successful load, because the server now
        // refuses the request.
        assertEquals("2", count(next, "优惠券"));
        assertEquals(View.VISIBLE, next.findViewById(R.id.rlVip).getVisibility());
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndBecomesTheAvatarOnMine() throws Exception {
        app.logIn(MOBILE);
        ActivityController<MainActivity> main = openMain();
        View mine = app.openMine(main.get());
        mine.findViewById(R.id.imgAvatar).performClick();
        EditProfileActivity edit = AppDriver.follow(EditProfileActivity.class);
        app.settle(); // the editor's own fetch of the user has ended, and cannot bring back the old avatar
        // The permission is granted before the album option is tapped, so the app's permission
        // check passes and it starts the pick request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.findViewById(R.id.imgAvatar).performClick();
        // Tapping the avatar opens a choice dialog; the album option is found by its text in the
        // latest dialog's views.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();

        // The album (another app) hands back a picture, then the crop screen takes it whole.
        byte[] picture = Base64.decode(PICTURE, Base64.DEFAULT);
        // The picture is written into the app's cache directory so a file Uri to real bytes can be
        // returned as the album's result.
        File file = new File(edit.getCacheDir(), "album.png");
        Files.write(file.toPath(), picture);
        ShadowActivity screen = shadowOf(edit);
        // The pick request is the first activity started for a result; after its result arrives,
        // the app starts the crop request as the next one.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The real crop screen is launched with the app's own intent, and its result code and data
        // are fed back to the editor unchanged.
        ShadowActivity cropScreen = shadowOf(AppDriver.launch(UCropActivity.class, crop).get());
        screen.receiveResult(crop, cropScreen.getResultCode(), cropScreen.getResultIntent());

        ServerState.User user = app.server.state().userByMobile(MOBILE);
        // The server stores an uploaded avatar under an /upload/ path, so this waits until the
        // upload has replaced the user's avatar address.
        AppDriver.idleUntil(() -> user.head_url.contains("/upload/"));
        assertArrayEquals(picture, app.server.state().file(user.head_url));
        // One fetch of the new address means the editor has shown it; the second fetch after the
        // caches are cleared must then come from Mine.
        AppDriver.idleUntil(() -> app.server.calls(user.head_url).size() == 1); // fetched for the editor
        app.settle(); // the editor's load has ended before the pictures are forgotten
        forgetPictures();
        main.pause().resume(); // back on Mine
        // A second request for the same address proves Mine reloaded the avatar after resuming
        // rather than keeping its old picture.
        AppDriver.idleUntil(() -> app.server.calls(user.head_url).size() == 2);
        assertEquals(user.head_url, userService.getUserInfo().getHead_url());
    }

    @Test
    public void theNicknameChangesOnMineAndAnEmptyOneIsRefused() {
        app.logIn(MOBILE);
        View mine = app.openMine(openMain().get());
        mine.findViewById(R.id.tvUserName).performClick();
        // AppDriver.start takes the EditProfileActivity the click asked for and starts it.
        ActivityController<EditProfileActivity> screen = AppDriver.start(EditProfileActivity.class);
        // The nickname button holds the old nickname only after the editor's own load has
        // finished, so editing starts from a filled form.
        AppDriver.idleUntil(() -> "张晓明".equals(text(screen.get(), R.id.btnEditNickname)));
        tap(screen.get(), R.id.btnEditNickname);
        // Recreating after the tap checks that the editor returns to nickname editing on the
        // rebuilt screen.
        EditProfileActivity edit = screen.recreate().get(); // the phone is turned: the editor is built again

        // A nickname of spaces only counts as empty: the app shows a toast and sends no modify
        // request.
        type(edit, R.id.editNickname, "  ");
        tap(edit, R.id.btnTopBarTextRight);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(app.server.calls("user_info/v1/modify_info").isEmpty());

        type(edit, R.id.editNickname, "小明同学");
        tap(edit, R.id.btnTopBarTextRight);
        // The nickname button comes back after saving, so the wait checks that it exists before
        // reading its text.
        AppDriver.idleUntil(() -> edit.findViewById(R.id.btnEditNickname) != null
                && "小明同学".equals(text(edit, R.id.btnEditNickname)));
        assertEquals("小明同学", app.server.state().userByMobile(MOBILE).nickname);
        // Mine updates its name without being reopened.
        assertEquals("小明同学", text(mine, R.id.tvUserName));
    }

    @Test
    public void thePhoneNumberChangesWithTheSmsCodeSentToTheNewNumber() {
        String newMobile = "13700137000";
        app.logIn(MOBILE);
        ActivityController<EditProfileActivity> screen = openEditor();
        tap(screen.get(), R.id.btnEditPhone);
        EditProfileActivity edit = screen.recreate().get(); // the phone is turned: the form is built again
        type(edit, R.id.editPhone, newMobile);
        tap(edit, R.id.btnGetCode);
        // The server records the code it sent to each number, so a non-null code means the send
        // request has been handled.
        AppDriver.idleUntil(() -> app.server.state().smsCode(newMobile) != null);
        type(edit, R.id.editCode, app.server.state().smsCode(newMobile));
        tap(edit, R.id.btnTopBarTextRight);

        AppDriver.idleUntil(() -> edit.findViewById(R.id.btnEditPhone) != null
                && newMobile.equals(text(edit, R.id.btnEditPhone)));
        // The account is looked up by id, since its mobile has just changed and looking it up by
        // the old number would not find it.
        assertEquals(newMobile, app.server.state().userById(10001).mobile);
        assertEquals(newMobile, userService.getUserInfo().getMobile());
    }

    @Test
    public void weChatBoundFromTheEditorShowsAsBoundThenUnbinds() {
        app.logIn(MOBILE);
        ActivityController<EditProfileActivity> edit = openEditor();
        // The editor's load must have ended first, so the "not bound" label comes from the server
        // and is not overwritten later.
        app.settle();
        assertEquals("未绑定", text(edit.get(), R.id.btnBindWechat));
        // WeChat is made to look installed, and the server issues the code that login hands back
        // for this open id.
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), app.server.state().issueWechatCode("o_wx_3Hm8XyQe"));
        tap(edit.get(), R.id.btnBindWechat);
        WXEntryActivity entry = AppDriver.follow(WXEntryActivity.class);
        // The entry screen finishes once it has passed the WeChat result to the app; resuming the
        // editor then reloads the binding state.
        AppDriver.idleUntil(entry::isFinishing);
        edit.pause().resume(); // back in the editor
        AppDriver.idleUntil(() -> "已绑定".equals(text(edit.get(), R.id.btnBindWechat)));

        tap(edit.get(), R.id.btnBindWechat);
        // When WeChat is already bound, tapping the button asks for confirmation, and the sure
        // button sends the unbind request.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        AppDriver.idleUntil(() -> "未绑定".equals(text(edit.get(), R.id.btnBindWechat)));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding clears the link on both server records and in the locally kept user.
        assertEquals(0, app.server.state().wechatAccount("o_wx_3Hm8XyQe").user_id);
        assertEquals(0, app.server.state().userByMobile(MOBILE).is_bind_wechat);
        assertEquals(0, userService.getUserInfo().is_bind_wechat());
    }

    // ---- steps ----------------------------------------------------------------------------------

    private static ActivityController<MainActivity> openMain() {
        // Marking the app as already installed lets MainActivity open directly instead of showing
        // the first-install flow.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        return AppDriver.launch(MainActivity.class);
    }

    /** Glide (one for the whole run) keeps the pictures shown before: forget them, so that a screen fetches its own. */
    private static void forgetPictures() throws InterruptedException {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        glide.clearMemory();
        // Glide refuses to clear its disk cache on the main thread, so the clear runs on a
        // separate thread and join waits until it has ended.
        Thread disk = new Thread(glide::clearDiskCache);
        disk.start();
        disk.join();
    }

    /** The profile editor, opened from Mine's avatar. */
    private ActivityController<EditProfileActivity> openEditor() {
        // Tapping Mine's avatar is the way into the editor; the started activity is then created
        // by AppDriver.start.
        app.openMine(openMain().get()).findViewById(R.id.imgAvatar).performClick();
        return AppDriver.start(EditProfileActivity.class);
    }

    /** The number shown under a wallet entry. */
    private static String count(View mine, String title) {
        View label = findText(mine, title);
        // Returns null while the title is not on screen yet, so idleUntil lambdas can poll before
        // the row has been built.
        return label == null ? null : ((TextView) rowOf(label).findViewById(R.id.tvCount)).getText().toString();
    }

    /** The number badge of an order entry. */
    private static View badge(View mine, String title) {
        // Throws if the title is not found, unlike count, so it is only used after Mine has
        // loaded.
        return rowOf(findText(mine, title)).findViewById(R.id.forRedPoint);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        // After a recreate or a mode switch the field is added later, so this waits for it before
        // setting the text.
        AppDriver.idleUntil(() -> screen.findViewById(id) != null);
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        // Same wait as in type, for buttons that appear only after a load or a switch of form.
        AppDriver.idleUntil(() -> screen.findViewById(id) != null);
        screen.findViewById(id).performClick();
    }
}
