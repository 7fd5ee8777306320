/*
 * Runs each pay or scan module under its own application class, chosen with @Config, then launches
 * that module's test screen through AppDriver. Each test taps buttons and idles until a toast or a
 * started activity shows up. It then checks the answer, and the rule's server call log shows how
 * many order requests reached the pay centre. The two helpers reset or consume shared Robolectric
 * state (the toast record, the next started activity) around each tap, so one test can call them
 * more than once.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.android.solvovan.health.user.module.qrscan.ScanApp;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.alipay.view.AliPayActivity;
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity;
import com.android.yunhu.health.user.module.wechatpay.view.WechatPayActivity;
import com.android.yunhu.health.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay and scan modules run as their own applications (the module's PayApp or ScanApp instead of
 * HealthUserApp): the pay test screens ask the pay centre for an order (its https addresses, through
 * the stand-in server's tunnel) and hand it to Alipay or WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleAppTest {
    /**
     * Paths looked up in app.server.calls; every tap of a pay button adds one call, so two rounds
     * give a size of 2.
     */
    private static final String ALI_APP_PAY = "/pay-center/pay/v1/ali_app_pay";
    private static final String WECHAT_APP_PAY = "/pay-center/pay/v1/wechat_app_pay";

    /**
     * JUnit builds a new test instance for each method, so each test gets its own driver and its
     * own server state and call log.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    @Config(application = com.android.solvovan.health.user.module.alipay.PayApp.class)
    public void alipayTestScreenPaysTheServersOrderUnpaidThenPaid() {
        AliPayActivity screen = AppDriver.launch(AliPayActivity.class).get();

        // The first tap answers "6001" because PayTask has not been told to pay. After
        // paysForTest(true) the second tap answers "9000". Both taps fetch an order, hence the two
        // calls checked below.
        assertEquals("6001", payStatus(screen));
        PayTask.paysForTest(true);
        assertEquals("9000", payStatus(screen));
        assertEquals(2, app.server.calls(ALI_APP_PAY).size());
    }

    @Test
    @Config(application = com.android.yunhu.health.user.module.wechatpay.PayApp.class)
    public void wechatTestScreenPaysTheServersOrderAndWeChatAnswersOnItsPayScreen() {
        // WeChat is installed for the application, with a null second argument, before the screen
        // launches, so the pay button finds it.
        WXAPIFactory.installForTest(RuntimeEnvironment.getApplication(), null);
        WechatPayActivity screen = AppDriver.launch(WechatPayActivity.class).get();

        // Before paysForTest the callback screen still finishes, leaving status 3. The second
        // round leaves 2. Its returned screen is not needed, since only the LiveData value is
        // checked.
        assertTrue(weChatAnswers(screen).isFinishing());
        assertEquals(Integer.valueOf(3), SPConstant.LiveData.Companion.getWX_PAY_STATUS().getValue());
        WXAPIFactory.paysForTest(true);
        weChatAnswers(screen);
        assertEquals(Integer.valueOf(2), SPConstant.LiveData.Companion.getWX_PAY_STATUS().getValue());
        assertEquals(2, app.server.calls(WECHAT_APP_PAY).size());
    }

    @Test
    @Config(application = com.android.solvovan.health.user.module.alipay.PayApp.class)
    public void anOrderThePayCentreRefusesShowsWhyAndNothingIsPaid() {
        // The server state is changed under its own monitor, before the screen launches, so the
        // very first order request already finds Alipay closed.
        synchronized (app.server.state()) {
            app.server.state().pay_center.alipay.open = false;
        }
        AliPayActivity screen = AppDriver.launch(AliPayActivity.class).get();

        screen.findViewById(R.id.btnTest).performClick();
        // Waits for the first toast, then settle lets the remaining work end, so a count of
        // exactly 1 shows that no second answer followed.
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        app.settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("支付宝支付暂未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = ScanApp.class)
    public void theScanModulesAppRoutesToItsScanScreen() {
        // The route is resolved under the ScanApp set by @Config; follow then takes the screen
        // that navigation started as a QRScanActivity.
        ARouter.getInstance().build("/qrscan/main").navigation();
        AppDriver.follow(QRScanActivity.class);
    }

    /** Taps the Alipay screen's test button: the resultStatus of Alipay's answer, once the screen toasts it. */
    private static String payStatus(AliPayActivity screen) {
        // Clearing first makes shownToastCount count only this tap's toast, so the wait below ends
        // on the new answer and not an older one.
        ShadowToast.reset();
        screen.findViewById(R.id.btnTest).performClick();
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        String shown = ShadowToast.getTextOfLatestToast();
        // The toast is read as a bracketed map string: the outer braces are cut off, the rest is
        // split on ", ", and the text after "resultStatus=" is returned. For example,
        // "{resultStatus=6001, memo=…}" gives "6001". If no entry matches, the AssertionError
        // carries the whole toast text.
        for (String entry : shown.substring(1, shown.length() - 1).split(", ")) {
            if (entry.startsWith("resultStatus=")) return entry.substring("resultStatus=".length());
        }
        throw new AssertionError(shown);
    }

    /** Taps the WeChat screen's button: WeChat's answer, the app's pay callback screen, once WeChat opens it. */
    private WXPayEntryActivity weChatAnswers(WechatPayActivity screen) {
        screen.findViewById(R.id.btnWechatPay).performClick();
        // Waits until the tap has queued some started activity; follow then takes it as the pay
        // callback screen.
        AppDriver.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppDriver.follow(WXPayEntryActivity.class);
    }
}
