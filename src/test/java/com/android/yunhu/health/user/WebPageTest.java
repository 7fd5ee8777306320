/*
 * Tests the app's web pages, the mall tab's H5Fragment and the H5Activity that RouterUtil opens
 * for http links, by playing the page's side. The nested Page class finds the platform WebView
 * inside the X5WebView, reports loading as finished so the app installs its bridge and sets up the
 * action bar, sends handler calls through AppDriver.callBridge, and reads each reply from the last
 * script the app evaluated. Tests then check started intents, server state, toasts, view
 * visibility and what the WeChat and Alipay SDK test hooks recorded. The main field is set by
 * openMall, and the started-activity queue is drained by forgetStartedScreens before each expected
 * launch so that startedScreen reads exactly the screen the step opened.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.solvovan.health.user.module.h5.widget.patientdialog.SelectPatientDialog;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.android.yunhu.health.module.core.widget.webview.X5WebView;
import com.android.yunhu.health.user.module.h5.view.H5Fragment;
import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity;
import com.android.yunhu.health.user.module.profile.view.MessageBoardActivity;
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity;
import com.android.yunhu.health.user.module.profile.view.TestReportActivity;
import com.android.yunhu.health.user.module.search.view.SearchActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.android.yunhu.health.user.wxapi.WXEntryActivity;
import com.android.yunhu.health.user.wxapi.WXPayEntryActivity;
import com.solvavex.android.arch.lib.base.utils.KVUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import example.healthapp.server.ServerState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Main's mall tab and the web screen of http links: their url, action bar and web view requests, each
 * bridge handler as a page calls it and what the app calls back on the page, paying, sharing,
 * collecting, choosing a patient, saving a picture, the deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String MOBILE = "13800138000";
    /**
     * A WeChat order object that the tests place as the data of h5Pay calls; no field of it is
     * checked.
     */
    private static final String WECHAT_ORDER = "{\"appid\":\"wx_health\",\"partnerid\":\"1900000109\","
            + "\"prepayid\":\"wx2021060210001\",\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1622600000\","
            + "\"packagestr\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set by openMall so a test can pause and resume Main, for example after logging in from a
     * page.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void mallTabLoadsItsLinkWithTheCommonParametersAndTellsThePageTheLogin() {
        ServerState.User user = app.logIn(MOBILE);
        H5Fragment mall = openMall();
        Page page = new Page(mall.getWebView());
        // The link is parsed to read single query values; its start is compared as text because
        // the version value is not fixed by the test.
        Uri url = Uri.parse(page.url());
        assertTrue(page.url(), page.url().startsWith("http://m.health-app.example/tabbar/index?device_type=1&version="));
        assertEquals("1", url.getQueryParameter("s_os"));
        assertEquals("30", url.getQueryParameter("statusBarHeight"));
        String token = AppServiceManager.Companion.getInstance().getUserService().getUserInfo().getToken();
        assertEquals(token, url.getQueryParameter("token"));
        assertEquals(user.mobile, url.getQueryParameter("mobile"));

        page.loaded();
        // In the mall the back button of the web screen's bar is hidden.
        assertEquals(View.GONE, mall.requireView().findViewById(R.id.imgBack).getVisibility()); // the mall's own bar
        page.call("isLogin", "{}");
        // The app answers isLogin by calling the page's sendToken handler with JSON that carries
        // the current token.
        assertEquals(token, json(page.next("sendToken")).optString("token"));
        page.call("returnAppId", "{}");
        // Only checks that some app id came back, without fixing its value.
        assertFalse(page.next("returnAppId").isEmpty());
        SPConstant.LiveData.Companion.getH5_RETURN_CITYCODE().setValue("330200"); // what the city pickers post
        assertEquals("330200", page.next("returnCityCode"));
    }

    @Test
    public void aCallWithoutParametersIsStillAnsweredInTheMallAndInAWebScreen() {
        app.logIn(MOBILE);
        String token = AppServiceManager.Companion.getInstance().getUserService().getUserInfo().getToken();
        Page mall = new Page(openMall().getWebView()).loaded();
        // A parameters value of JSON null must still get an answer, both in the mall tab and in a
        // web screen.
        mall.call("isLogin", "null");
        assertEquals(token, json(mall.next("sendToken")).optString("token"));
        Page web = new Page(openLink(H5UrlConstant.Companion.getORDER_DETAIL()).get().getWebView()).loaded();
        web.call("isLogin", "null");
        assertEquals(token, json(web.next("sendToken")).optString("token"));
    }

    @Test
    public void getLoginTokenLoggedOutOpensLoginThenThePageGetsTheTokenAndARefusedTokenLogsOut() {
        // Logged out here: getLoginToken cannot answer yet, so it opens the login screen.
        Page page = new Page(openMall().getWebView()).loaded();
        page.call("getLoginToken", "{}");
        AppDriver.follow(LoginActivity.class);

        app.logIn(MOBILE); // the login screen signs in and closes
        main.pause().resume();
        // Resuming Main and idling for half a second lets the app pass the new login to the page
        // through setToken, a handler separate from sendToken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String token = AppServiceManager.Companion.getInstance().getUserService().getUserInfo().getToken();
        assertEquals(token, json(page.next("setToken")).optString("token"));
        page.call("getLoginToken", "{}");
        // Logged in, getLoginToken answers at once through sendToken, and the reply also carries
        // the mobile.
        assertEquals(MOBILE, json(page.next("sendToken")).optString("mobile"));

        // Parameters that carry code 403 make the app log out, open login and show the page's
        // message as a toast.
        page.call("getLoginToken", "{\"code\":403,\"msg\":\"登录已失效，请重新登录\"}"); // the page's server refused the token
        assertFalse(AppServiceManager.Companion.getInstance().getUserService().isLogin());
        AppDriver.follow(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAppPayAndMiniProgramPayUnpaidCancelAndPaidRefreshThePage() {
        app.logIn(MOBILE);
        Page page = new Page(openMall().getWebView()).loaded();
        // WeChat is made to look installed with no login code; payments fail until
        // paysForTest(true) is set.
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), null);
        String appPay = "{\"payment_type\":2,\"payment_sub_type\":0,\"payment_reason\":2,\"data\":" + WECHAT_ORDER + "}";
        // Type 2 is WeChat; sub-type 0 goes through the pay entry screen and sub-type 21 through
        // the mini-program path, whose result comes back on WXEntryActivity.
        String miniProgram = "{\"payment_type\":2,\"payment_sub_type\":21,\"payment_reason\":2,\"data\":" + WECHAT_ORDER + "}";

        page.call("h5Pay", appPay);
        AppDriver.follow(WXPayEntryActivity.class);
        // An unpaid result calls the page's payCancel; once payments succeed, the page gets
        // shopRef instead.
        page.next("payCancel");
        page.call("h5Pay", miniProgram); // WeChat answers for the mini program on its entry screen
        AppDriver.follow(WXEntryActivity.class);
        page.next("payCancel");

        WXAPIFactory.paysForTest(true);
        page.call("h5Pay", appPay);
        // Each entry screen finishes itself after passing on the result.
        assertTrue(AppDriver.follow(WXPayEntryActivity.class).isFinishing());
        page.next("shopRef");
        page.call("h5Pay", miniProgram);
        assertTrue(AppDriver.follow(WXEntryActivity.class).isFinishing());
        page.next("shopRef");
    }

    @Test
    public void alipayUnpaidCancelsAndPaidRefreshesThePage() {
        app.logIn(MOBILE);
        Page page = new Page(openMall().getWebView()).loaded();
        // Type 3 is Alipay; its data holds the order string under params, and PayTask reports
        // failure until paysForTest(true).
        String pay = "{\"payment_type\":3,\"payment_sub_type\":0,\"payment_reason\":2,\"data\":{\"params\":\"app_id=2021000116&biz_content=%7B%7D&sign=abc\"}}";

        page.call("h5Pay", pay);
        page.next("payCancel");

        PayTask.paysForTest(true);
        page.call("h5Pay", pay);
        page.next("shopRef");
    }

    @Test
    public void aPaymentMadeToPayAnOrderClosesTheWebScreenOnceItIsPaid() {
        app.logIn(MOBILE);
        H5Activity web = openLink(H5UrlConstant.Companion.getORDER_DETAIL()).get();
        Page page = new Page(web.getWebView()).loaded();
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), null);
        WXAPIFactory.paysForTest(true);

        // Payment reason 1 here, unlike 2 in the mall tests: a successful payment makes the web
        // screen finish.
        page.call("h5Pay", "{\"payment_type\":2,\"payment_sub_type\":0,\"payment_reason\":1,\"data\":" + WECHAT_ORDER + "}");
        AppDriver.follow(WXPayEntryActivity.class);
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharingToWeChatFromTheActionBarAndFromThePage() {
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), null);
        ActivityController<H5Activity> screen = openLink("http://h5.health-app.example/mjkc-newMall/index.html#/storeIndex?account=HZ0001");
        H5Activity web = screen.get();
        Page page = new Page(web.getWebView()).loaded();
        // shareContent only stores what the action bar's share button will send; nothing is shared
        // yet.
        page.call("shareContent", "{\"title\":\"西湖国医馆\",\"description\":\"名医坐诊\","
                + "\"thumb\":\"http://img.health-app.example/store/HZ0001.png\",\"url\":\"http://h5.health-app.example/store/HZ0001\"}");

        web.findViewById(R.id.imgShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).performClick();
        // The share is sent asynchronously, so this waits for WeChat to have recorded one request.
        AppDriver.idleUntil(() -> WXAPIFactory.sharedForTest().size() == 1);
        SendMessageToWX.Req friend = WXAPIFactory.sharedForTest().get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals("西湖国医馆", friend.message.title);
        // The friend share uses the page's url as the web page address.
        assertEquals("http://h5.health-app.example/store/HZ0001", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);

        // a campaign page shares at once, a pdf by its link, and hears back when the user returns from WeChat
        page.call("shareSpecificAction", "{\"title\":\"体检报告\",\"description\":\"\",\"thumb\":\"\","
                + "\"url\":\"http://h5.health-app.example/report\",\"pdfurl\":\"http://h5.health-app.example/report.pdf\",\"shareType\":\"2\"}");
        // With shareType 2 the app shares at once to Moments, and the pdf link replaces the page
        // url as the address.
        AppDriver.idleUntil(() -> WXAPIFactory.sharedForTest().size() == 2);
        SendMessageToWX.Req moments = WXAPIFactory.sharedForTest().get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("http://h5.health-app.example/report.pdf", ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
        screen.pause().resume();
        // Resuming the screen counts as returning from WeChat, and the page gets sharestatus 1.
        assertEquals("1", page.next("sharestatus"));
    }

    @Test
    public void collectingADoctorAndCancellingItAgain() {
        ServerState.User user = app.logIn(MOBILE);
        H5Activity web = openLink(H5UrlConstant.Companion.getDOCTOR_DETAIL() + "8002").get();
        Page page = new Page(web.getWebView()).loaded();
        // collection_status 0 means not collected, so the collect icon shows and the cancel icon
        // does not.
        page.call("setCollectionStatus", "{\"collection_status\":0,\"type\":1,\"detail_id\":\"8002\"}");
        View collect = web.findViewById(R.id.imgCollection);
        View cancel = web.findViewById(R.id.imgCancelCollection);
        assertEquals(View.VISIBLE, collect.getVisibility());

        collect.performClick();
        AppDriver.idleUntil(() -> cancel.getVisibility() == View.VISIBLE);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, collect.getVisibility());
        // The user had one collection and a collection counter of 5; collecting adds one record
        // and raises the counter to 6, and cancelling undoes both.
        assertEquals(2, collectionsOf(user));
        assertEquals(6, user.counter("collection"));

        cancel.performClick();
        AppDriver.idleUntil(() -> collect.getVisibility() == View.VISIBLE);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, collectionsOf(user));
        assertEquals(5, user.counter("collection"));
    }

    @Test
    public void consultingADoctorChoosesThePatientForTheMessageBoard() {
        app.logIn(MOBILE); // two patient files
        Page page = new Page(openMall().getWebView()).loaded();
        page.call("consultDoctor", "{\"doctor_uid\":\"8003\"}");
        // Choosing the patient is a dialog shown after the patient list has loaded, so the test
        // waits for it.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectPatientDialog);
        ListView patients = ShadowDialog.getLatestDialog().findViewById(R.id.select_patient_listview);
        assertEquals(2, patients.getAdapter().getCount());
        // Earlier starts are drained so the item click's screen is the next one read.
        forgetStartedScreens();
        shadowOf(patients).performItemClick(1);
        Intent board = startedScreen(MessageBoardActivity.class);
        assertEquals("8003", board.getStringExtra("doctor_uid"));
        // The second patient in the list, at position 1, is sent to the message board by its
        // emr_id.
        assertEquals("50002", board.getStringExtra("emr_id"));

        app.logIn("13900139000"); // no patient file yet: make one first
        forgetStartedScreens();
        page.call("consultDoctor", "{\"doctor_uid\":\"8003\"}");
        // This user has no patient file, so after the second patient list request is handled, the
        // app opens the patient editor instead of the dialog.
        AppDriver.idleUntil(() -> app.server.calls("emr/list").size() == 2);
        app.settle();
        startedScreen(EditPatientActivity.class);
    }

    @Test
    public void pageRequestsOpenTheAppsScreens() {
        H5Activity web = openLink(H5UrlConstant.Companion.getCLINIC_DETAIL() + "HZ0001").get();
        Page page = new Page(web.getWebView()).loaded();

        // Each call drains earlier starts, calls the handler, and returns the intent of the screen
        // that must open next.
        Intent search = page.opens("jumpApp", "{\"nid\":\"search\"}", SearchActivity.class);
        assertEquals(2, search.getIntExtra("from", 0));
        assertEquals("mall", search.getStringExtra("type"));
        // While logged out, handlers for user data lead to the login screen; addPatient and the
        // location picker still open their own screens.
        page.opens("jumpApp", "{\"nid\":\"message\"}", LoginActivity.class);
        page.opens("jumpApp", "{\"nid\":\"index\"}", MainActivity.class);
        page.opens("toMessage", "{}", LoginActivity.class);
        page.opens("getPatient", "{}", LoginActivity.class);
        page.opens("addPatient", "{}", EditPatientActivity.class);
        page.opens("toLocation", "{}", SelectProvinceActivity.class);
        page.opens("toAppIndex", "{}", MainActivity.class);
        page.call("clientReport", "{}"); // the reports are for a signed-in user
        // Logged out, clientReport starts nothing at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        app.logIn(MOBILE);
        page.opens("getPatient", "{}", PatientManageActivity.class);
        page.opens("clientReport", "{}", TestReportActivity.class);
        // no map app is installed: the route opens on the map's web site
        Intent map = page.opens("mapNavigation", "{\"name\":\"西湖国医馆\",\"lng\":\"120.1551\",\"lat\":\"30.2741\"}", H5Activity.class);
        // The map site's address gives latitude before longitude, so 30.2741 comes first; the url
        // is decoded before matching.
        assertTrue(map.getStringExtra("url"), Uri.decode(map.getStringExtra("url")).contains("latlng:30.2741,120.1551|name:西湖国医馆"));

        page.call("statusBarColor", "{\"color\":\"black\"}"); // the clinic page's bar starts white on the page
        // Black asks for dark bar text, which the app shows in color_333333.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_333333),
                ((TextView) web.findViewById(R.id.tvTitle)).getCurrentTextColor());
        page.call("goBack", "{}"); // nothing to go back to in the page
        assertTrue(web.isFinishing());
    }

    /**
     * The deep link must resolve to H5Activity through the manifest, and only pages of the app's
     * own sites are loaded.
     */
    @Test
    public void aDeepLinkOpensItsPageInTheWebScreenButNoPageOfAnotherSite() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("healthuser://h5?link=http://h5.health-app.example/mjkc-newMall/index.html#/goodDetail?id=12"));
        assertEquals(H5Activity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<H5Activity> screen = AppDriver.launch(H5Activity.class, link);
        Page page = new Page(screen.get().getWebView());
        // The common parameters are appended after the link's fragment query, giving id=12
        // followed by device_type and version.
        assertTrue(page.url(), page.url().startsWith(
                "http://h5.health-app.example/mjkc-newMall/index.html#/goodDetail?id=12&device_type=1&version="));

        // a link that comes while the screen shows is loaded there; one to another site is not loaded at all
        String next = "http://h5.health-app.example/mjkc-newMall/index.html#/goodDetail?id=13";
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("healthuser://h5?link=" + next)));
        assertEquals(next, page.url());
        Intent elsewhere = new Intent(Intent.ACTION_VIEW, Uri.parse("healthuser://h5?link=http://pages.other.example/"));
        screen.newIntent(elsewhere);
        // The link to another site leaves the page on the last allowed address.
        assertEquals(next, page.url());
        // A fresh screen started with that link loads nothing, so the page has no address at all.
        assertNull(new Page(AppDriver.launch(H5Activity.class, elsewhere).get().getWebView()).url());
    }

    @Test
    public void theActionBarFollowsThePageAndItsButtonsTalkToThePage() {
        H5Activity web = openLink(H5UrlConstant.Companion.getPROFILE_ORDER() + "0").get();
        Page page = new Page(web.getWebView()).loaded();
        // The order list shows the navigation menu button and no share icon.
        assertEquals(View.VISIBLE, web.findViewById(R.id.btnTab).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.imgShare).getVisibility());

        // the navigation menu
        web.findViewById(R.id.imgTab).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        forgetStartedScreens();
        menu.findViewById(R.id.tab_shopping_cart).performClick();
        // The shopping cart entry opens a new web screen with the cart page's address.
        assertEquals(H5UrlConstant.Companion.getSHOP_CAR(), startedScreen(H5Activity.class).getStringExtra("url"));

        // searching the orders loads the order search page
        web.findViewById(R.id.imgSearch).performClick();
        // Search on the order list replaces the page with the order search page, keeping the
        // common parameters.
        assertTrue(page.url(), page.url().startsWith(H5UrlConstant.Companion.getSEARCH_ORDER() + "?device_type=1&"));

        // Finishing a different route changes the bar: the pay-method route shows the order-center
        // link and hides the menu button.
        page.finished("http://h5.health-app.example/mjkc-newMall/index.html#/payMethod");
        TextView orderCenter = web.findViewById(R.id.tvOrderCenter);
        assertEquals(View.VISIBLE, orderCenter.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.btnTab).getVisibility());
        orderCenter.performClick();
        assertEquals("4", page.next("topLink"));
        page.finished("http://h5.health-app.example/mjkc-newMall/index.html#/order");
        web.findViewById(R.id.imgSearch).performClick();
        // The bar's buttons tell the page where to go through topLink: 4 from the pay-method
        // route, 5 for search on the order route.
        assertEquals("5", page.next("topLink"));
    }

    @Test
    public void telLinksFileChoosingAndALoadErrorWithRetry() {
        ActivityController<H5Activity> screen = openLink(H5UrlConstant.Companion.getCLINIC_DETAIL() + "HZ0001");
        H5Activity web = screen.get();
        Page page = new Page(web.getWebView()).loaded();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A tel link is taken over by the app, which asks for confirmation before calling.
        assertTrue(page.client().shouldOverrideUrlLoading(page.web, "tel:4008001234"));
        forgetStartedScreens();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Drained just before the confirmation, so the next started activity is the call itself.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> pageGets = uris -> chosen[0] = uris;
        // The page's file input starts a picker for a result; the chosen Uri then reaches the
        // page's callback as a one-element array.
        assertTrue(page.chrome().onShowFileChooser(page.web, pageGets, fileChooser("image/*")));
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        Uri picture = Uri.parse("content://media/external/images/media/42");
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, chosen[0]);

        // Error -2 makes the app blank the page and show the reload view; tapping it hides that
        // view and shows the web view again.
        page.client().onReceivedError(page.web, -2, "net::ERR_NAME_NOT_RESOLVED", page.url());
        assertEquals("about:blank", page.url());
        View reload = web.findViewById(R.id.tvReload);
        assertTrue(reload.isShown());
        reload.performClick();
        assertFalse(reload.isShown());
        assertTrue(web.getWebView().isShown());
    }

    @Test
    public void savingAPictureCopiesItToThePhoneAndTellsThePage() throws Exception {
        Page page = new Page(openMall().getWebView()).loaded();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A local file Uri lets the app fetch the picture without the network.
        File picture = File.createTempFile("poster", ".png");
        byte[] bytes = "the poster's picture".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);

        page.call("saveImageToLocal", "{\"image_url\":\"" + Uri.fromFile(picture) + "\"}");
        assertEquals("true", page.next("saveImageSuccess"));
        // The copy goes into a directory named after the package on external storage, and exactly
        // one file with the same bytes must be there.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "com.android.solvovan.health.user").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(bytes, Files.readAllBytes(saved[0].toPath()));
    }

    // ---- the app's side ------------------------------------------------------------------------

    /** A later start (the guide already read), then Main's mall tab. */
    private H5Fragment openMall() {
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        // The splash screen runs first, as at a real start; Main is then started from the activity
        // it asked for.
        AppDriver.launch(SplashActivity.class);
        main = AppDriver.start(MainActivity.class);
        // The tab at index 1 is the mall, an H5Fragment.
        return app.openTab(main.get(), 1, H5Fragment.class);
    }

    /** A link the app opens, as every http link goes (RouterUtil): the web screen. */
    private ActivityController<H5Activity> openLink(String url) {
        forgetStartedScreens();
        // -1 is passed through as RouterUtil's second argument, and the started H5Activity is then
        // created by AppDriver.start.
        RouterUtil.navigation(url, -1);
        return AppDriver.start(H5Activity.class);
    }

    private static void forgetStartedScreens() {
        // Posted tasks run first, so any starts they make are in the queue before it is emptied.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static Intent startedScreen(Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        // The intent must name the expected activity class, not merely be some started screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int collectionsOf(ServerState.User user) {
        int n = 0;
        // Reading the collection list is synchronized on the server state object, so the count
        // does not interleave with changes made under the same lock.
        synchronized (app.server.state()) {
            for (ServerState.Collection c : app.server.state().collections) if (c.user_id == user.id) n++;
        }
        return n;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            // Malformed text fails the test with the text in the message, rather than as an
            // unchecked JSON error.
            throw new AssertionError(text, e);
        }
    }

    private static WebChromeClient.FileChooserParams fileChooser(String type) {
        // Only the accepted type is given; createIntent returns null, and the picker intent
        // asserted in the test is built by the app itself.
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{type}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }

    // ---- the page's side -----------------------------------------------------------------------

    /**
     * The page in an X5 web view. The engine stand-in draws no page, so the test plays it: it finishes
     * loading, calls the app's bridge handlers the way the page's WebViewJavascriptBridge hands its
     * queue to the app, and reads what the app calls on the page (the script the app runs).
     */
    private static final class Page {
        /**
         * The app calls the page as this prefix, then a quoted JSON string, then a closing
         * parenthesis and a semicolon; next() cuts off both ends.
         */
        private static final String FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(";
        final android.webkit.WebView web;
        private final ShadowWebView shadow;
        /**
         * The last evaluated script already consumed, so next() reacts only to a newer one.
         */
        private String seen;

        Page(X5WebView view) {
            // The X5WebView holds a platform WebView among its children; the last such child is
            // the one whose shadow records loads, scripts and clients.
            android.webkit.WebView inner = null;
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof android.webkit.WebView) inner = (android.webkit.WebView) view.getChildAt(i);
            }
            web = inner;
            shadow = shadowOf(inner);
        }

        String url() {
            return shadow.getLastLoadedUrl();
        }

        android.webkit.WebViewClient client() {
            return shadow.getWebViewClient();
        }

        WebChromeClient chrome() {
            return shadow.getWebChromeClient();
        }

        /** The page has loaded: the app puts in its bridge and sets up the action bar for the address. */
        Page loaded() {
            finished(url());
            return this;
        }

        /** The page at this address has finished loading. */
        void finished(String url) {
            client().onPageFinished(web, url);
            // The script run while the bridge is set up is recorded as seen, so the first next()
            // waits for a real reply.
            seen = shadow.getLastEvaluatedJavascript();
        }

        /** The page calls a bridge handler: {"function": name, "parameters": {...}}. */
        void call(String function, String parameters) {
            AppDriver.callBridge(web, function, parameters);
            // Bridge handlers post their work to the main thread, so it is idled before the caller
            // checks results.
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The page calls a bridge handler, and the app opens this screen; returns its intent. */
        Intent opens(String function, String parameters, Class<? extends Activity> screen) {
            forgetStartedScreens();
            call(function, parameters);
            return startedScreen(screen);
        }

        /** Waits until the app calls the page's next handler, which must be this one; returns the data it hands. */
        String next(String handler) {
            String[] data = new String[1];
            AppDriver.idleUntil(() -> {
                String script = shadow.getLastEvaluatedJavascript();
                // A null or unchanged script means the app has not called the page again yet, so
                // the wait goes on.
                if (script == null || script.equals(seen)) return false;
                seen = script;
                try {
                    String quoted = script.substring(FROM_NATIVE.length(), script.length() - 2);
                    // The first parse turns the quoted string literal into JSON text, which the
                    // second parse reads as the message with handlerName and data.
                    JSONObject message = new JSONObject((String) new JSONTokener(quoted).nextValue());
                    // A reply to a different handler fails the test at once instead of being
                    // skipped.
                    assertEquals(handler, message.optString("handlerName"));
                    data[0] = message.optString("data");
                } catch (JSONException e) {
                    throw new AssertionError(script, e);
                }
                return true;
            });
            return data[0];
        }
    }
}
