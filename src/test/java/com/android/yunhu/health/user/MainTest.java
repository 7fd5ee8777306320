/*
 * Exercises MainActivity beyond its tab contents: it starts the app through Splash into Main, then
 * checks the server-driven bottom bar, back handling on the mall web page, the update dialog and
 * download, the gift pop-ups shown on successive starts, the health-file redirect after a login,
 * and the city-switch prompt. openMain imitates a fresh start each time. It destroys the Mains
 * started before, skips the first-install path, lets the splash run out, and records the new
 * controller so the next start can tear it down. Server data is changed under the state's monitor
 * before Main asks for it, and dialogs are read back through ShadowDialog as the most recent one
 * shown.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.solvovan.health.module.core.service.LocationService;
import com.android.solvovan.health.module.core.widget.PromptBoxDialog;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.main.widget.ActivityPackageDialog;
import com.android.yunhu.health.user.module.main.widget.DoubleButtonPackageDialog;
import com.android.yunhu.health.user.module.main.widget.SingleButtonPackageDialog;
import com.android.yunhu.health.user.module.main.widget.TicketAdapter;
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.baidu.location.BDLocation;
import com.google.android.material.tabs.TabLayout;
import com.solvavex.android.arch.lib.base.utils.KVUtil;
import com.solvavex.android.arch.widget.update.utils.PathUtils;

import example.healthapp.server.ServerState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
 * Main beyond its tabs: the bottom bar from the server, tab redirects, back on the mall
 * tab, the update check and download, the gift pop-ups, the health-file check after a login and the
 * city switch prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The package URL that addVersion puts into the version record. The server records calls to it
     * under this URL, with their HTTP status.
     */
    private static final String NEW_APK = "http://download.health-app.example/android/health-user-1.0.1.apk";
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Controllers of every Main that openMain started. The next openMain destroys them first, so
     * only one Main is alive per start.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Test
    public void fourServerTabsReplaceTheLocalOnes() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        TextView mall = tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTitle);
        assertEquals("商城", mall.getText().toString());
        // The mall tab is not selected yet, so it shows the server's unselected colour. Selecting
        // it switches the colour asynchronously, so the next check polls.
        assertEquals(Color.parseColor("#cccccc"), mall.getCurrentTextColor());
        tabs.getTabAt(1).select();
        AppDriver.idleUntil(() -> mall.getCurrentTextColor() == Color.parseColor("#FF7A2E"));
        ImageView icon = tabs.getTabAt(1).getCustomView().findViewById(R.id.imgIcon);
        AppDriver.idleUntil(() -> icon.getBackground() != null); // both of the server's icons loaded
        // getCurrent picks the drawable for the tab's current, selected state. Its bitmap must be
        // 48 pixels wide.
        assertEquals(48, ((BitmapDrawable) icon.getBackground().getCurrent()).getBitmap().getWidth());
        // The mall tab hosts a web page whose first URL starts with the tabbar index path.
        assertTrue(mallPage(main).getLastLoadedUrl().startsWith("http://m.health-app.example/tabbar/index?"));
    }

    @Test
    public void fewerThanFourServerTabsKeepTheLocalTabsAlsoOnTheNextStart() {
        // Server state is changed under its monitor, as every change to it in these tests is.
        synchronized (app.server.state()) {
            // Drops the fourth server tab, leaving three, which is too few to replace the local
            // bar.
            app.server.state().bottom_tabs.remove(3);
        }
        // Two starts: the second checks that nothing from the first start replaces the local tabs
        // on a later launch.
        for (int start = 0; start < 2; start++) {
            TabLayout tabs = openMain().findViewById(R.id.tabLayout);
            assertEquals(4, tabs.getTabCount());
            ImageView icon = tabs.getTabAt(0).getCustomView().findViewById(R.id.imgIcon);
            assertNotNull(icon.getDrawable()); // the local tab's own icon
        }
    }

    @Test
    public void theMallPageHidesTheBarOffItsFirstPageAndTakesTheBackPress() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = mallPage(main);
        String first = page.getLastLoadedUrl();
        String goods = "http://m.health-app.example/goods/detail?id=7";
        // Gives the shadow WebView a two-page history, so it reports a page to go back to.
        page.pushEntryToHistory(first);
        page.pushEntryToHistory(goods);
        // Calls the page client directly, as if the goods page had finished loading. Off the first
        // page the bottom bar is hidden.
        page.getWebViewClient().onPageFinished(webView(main), goods);
        assertEquals(View.GONE, tabs.getVisibility());

        main.onBackPressed();
        // Back on the mall tab with history goes back in the page instead of leaving. When the
        // first page finishes again, the bar shows again.
        assertEquals(1, page.getGoBackInvocations());
        page.getWebViewClient().onPageFinished(webView(main), first);
        assertEquals(View.VISIBLE, tabs.getVisibility());

        main.onBackPressed(); // nothing to go back to: asks to press again to exit
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // With no history left, back did not call goBack a second time, and Main stays open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(main.isFinishing());

        tabs.getTabAt(0).select(); // another tab: the app goes back
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void giftPopupsOfEachTypeShowTheirCouponsAndOpenTheirLinks() {
        app.logIn("13900139000"); // a new user in the default city gets popups 1 to 4, one each start
        openMain();
        // First start: an activity package whose coupon list holds two entries once opened.
        ActivityPackageDialog gift = latestDialog(ActivityPackageDialog.class);
        RecyclerView coupons = openPackage(gift);
        assertEquals(2, coupons.getAdapter().getItemCount());
        gift.findViewById(R.id.iv_close).performClick();

        openMain();
        SingleButtonPackageDialog single = latestDialog(SingleButtonPackageDialog.class);
        assertEquals("杭州健康月", ((TextView) single.findViewById(R.id.tvTitle)).getText().toString());
        single.findViewById(R.id.imgButton).performClick();
        // Skips started intents without a component and takes the first explicit screen.
        Intent opened = AppDriver.nextStarted(i -> i.getComponent() != null);
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.health-app.example/activity/health-month", opened.getStringExtra("url"));
        assertFalse(single.isShowing());

        openMain();
        ActivityPackageDialog coupon = latestDialog(ActivityPackageDialog.class);
        // The third start shows a new package dialog, not the first one shown again.
        assertNotSame(gift, coupon);
        RecyclerView list = openPackage(coupon);
        // This package mixes ticket kinds: its first row is a discount ticket and its second an
        // item ticket.
        assertEquals(TicketAdapter.DISCOUNT_TICKET, list.getAdapter().getItemViewType(0));
        assertEquals(TicketAdapter.ITEM_TICKET, list.getAdapter().getItemViewType(1));
        coupon.findViewById(R.id.iv_close).performClick();

        MainActivity main = openMain();
        DoubleButtonPackageDialog twoButtons = latestDialog(DoubleButtonPackageDialog.class);
        twoButtons.findViewById(R.id.imgButton).performClick(); // its link redirects Main to the Discover tab
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 is the Discover tab, and the dialog closed itself after the click.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertFalse(twoButtons.isShowing());
    }

    @Test
    public void forcedUpdateCanOnlyBeAcceptedAndDownloadsThePackageForTheInstaller() throws Exception {
        // update_type 1 is the forced update in these tests.
        addVersion(1, NEW_APK);
        MainActivity main = openMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A forced update cannot be dismissed: the dialog is not cancelable and its negative
        // button is hidden.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The downloaded package is handed to the installer through an ACTION_VIEW intent with the
        // APK MIME type.
        Intent install = AppDriver.nextStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(new File(PathUtils.getCachePath(main), "apk"), "健康助手.apk");
        // The file in the cache's apk folder holds exactly the body the server served for version
        // 1.0.1, code 101.
        assertEquals("install package 1.0.1 (101)\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(200, app.server.calls(NEW_APK).get(0).httpStatus);
        // After a forced update starts the installer, Main finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void recommendedUpdateMayBeIgnoredAndThenTheGiftPopupFollows() {
        app.logIn("13800138000");
        // update_type 2 is the recommended update, which may be ignored.
        addVersion(2, NEW_APK);
        openMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No popup is requested while the update dialog is open. The gift popup only follows once
        // the update dialog is dismissed.
        assertTrue(app.server.calls("popup/v1/home_page").isEmpty());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.settle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SingleButtonPackageDialog);
    }

    @Test
    public void aFailedDownloadClosesItsProgressAndSaysSo() {
        app.logIn("13800138000");
        addVersion(2, NEW_APK);
        openMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        synchronized (app.server.state()) {
            // Clearing the versions after the dialog has shown makes the package URL answer 404
            // when it is fetched.
            app.server.state().app_versions.clear(); // the package is gone before it is fetched
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Polls until some dialog was shown after the update dialog. That next dialog is the
        // download progress.
        AppDriver.idleUntil(() -> shown.indexOf(dialog) < shown.size() - 1);
        Dialog progress = shown.get(shown.indexOf(dialog) + 1);
        AppDriver.idleUntil(() -> !progress.isShowing());
        // The fetch got a 404, the progress dialog closed, and a toast reports the failure.
        assertEquals(404, app.server.calls(NEW_APK).get(0).httpStatus);
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateWithoutAPackageUrlShowsNoDialog() {
        app.logIn("13800138000");
        // A version without a package URL shows no update dialog, so the gift popup is the latest
        // dialog shown.
        addVersion(1, "");
        openMain();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SingleButtonPackageDialog);
    }

    @Test
    public void afterALoginAUserWithoutAHealthFileIsSentToMakeOne() {
        openMain();
        app.logIn("13900139000");
        SPConstant.LiveData.Companion.getCHECK_BING_EMR().setValue(null); // as a login does
        // Picks out the intent for EditPatientActivity among all the intents started since the
        // login.
        Intent edit = AppDriver.nextStarted(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(EditPatientActivity.class.getName()));
        Bundle bundle = edit.getBundleExtra("bundle");
        // Both flags mark the screen as reached from a login and as a bind the user must complete.
        assertTrue(bundle.getBoolean("from_login"));
        assertTrue(bundle.getBoolean("force_bind"));
    }

    @Test
    public void aFixInAnotherCityAsksToSwitchAndAcceptingSwitchesTheCity() {
        openMain();
        // An anonymous fix that overrides only the getters the app reads.
        BDLocation shanghai = new BDLocation() {
            @Override
            public String getAdCode() {
                // A district code. The test expects it to give city code 310100 and province code
                // 310000 once the switch is accepted.
                return "310104";
            }

            @Override
            public String getCity() {
                return "上海市";
            }

            @Override
            public double getLatitude() {
                return 31.2304;
            }

            @Override
            public double getLongitude() {
                return 121.4737;
            }
        };
        // the location SDK hands its fix to the listener LocationService registered with it
        LocationService.Companion.getInstance().getMyLocationListener().onReceiveLocation(shanghai);
        PromptBoxDialog prompt = (PromptBoxDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位到您当前在上海市，是否切换到该城市？",
                ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        // Accepting the prompt switches the city. The codes go into NetParamConstant and the name
        // into the key-value store under city_name.
        prompt.findViewById(R.id.sure).performClick();
        assertEquals("310100", NetParamConstant.Companion.getCityCode());
        assertEquals("310000", NetParamConstant.Companion.getProvinceCode());
        assertEquals("上海市", KVUtil.instance.getString("city_name", ""));
    }

    private MainActivity openMain() {
        closeMains(); // the person left the app before starting it again
        // Marks the app as installed before, so Splash takes the path of a later start.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        AppDriver.launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the advert an earlier start cached counts down
        // Main is then driven directly through the controller, and its start-up requests are
        // settled before it is returned.
        ActivityController<MainActivity> main = AppDriver.start(MainActivity.class);
        mains.add(main);
        app.settle();
        return main.get();
    }

    private void closeMains() {
        // Each Main goes through pause, stop and destroy in the order the lifecycle requires.
        mains.forEach(main -> main.pause().stop().destroy());
        mains.clear();
    }

    private static <T extends Dialog> T latestDialog(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts both the type and that the dialog is showing, so the cast below cannot fail.
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    private static RecyclerView openPackage(ActivityPackageDialog dialog) {
        // Tapping the closed package reveals its contents panel. The idle lets the coupon list lay
        // out.
        dialog.findViewById(R.id.iv_open_package).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_package_context).getVisibility());
        return dialog.findViewById(R.id.rv_coupons);
    }

    private void addVersion(int updateType, String url) {
        ServerState.VersionRecord v = new ServerState.VersionRecord();
        // These values must match the package body the server serves, which names version 1.0.1
        // and code 101.
        v.client_type = 1;
        v.code = 101;
        v.version_name = "1.0.1";
        v.edition_desc = "修复已知问题";
        v.url = url;
        v.update_type = updateType;
        synchronized (app.server.state()) {
            app.server.state().app_versions.add(v);
        }
    }

    private static WebView webView(MainActivity main) {
        // Reaches the page through Main's fragment in the content container, then its child
        // fragment tagged shopFragmentTag, then the first child of the webView container.
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment mall = mainFragment.getChildFragmentManager().findFragmentByTag("shopFragmentTag");
        return (WebView) ((ViewGroup) mall.requireView().findViewById(R.id.webView)).getChildAt(0);
    }

    private static ShadowWebView mallPage(MainActivity main) {
        return shadowOf(webView(main));
    }
}
