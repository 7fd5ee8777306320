/*
 * Drives the app's home tab end to end under Robolectric against the fake server held by the
 * AppDriver rule. Each test either logs in or stays logged out, then goes from splash into Main
 * through openHome. It then inspects the view tree the home fragment built, or taps a view and
 * checks the Intent the app started. Server state is read and edited while holding its monitor,
 * and the server answers nothing while that monitor is held. That lets a test freeze replies, or
 * change templates without a request seeing a half-made edit. tap and openHome empty Robolectric's
 * queue of started activities first, so only the screen their own action opened is read.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.module.core.widget.YHLocationView;
import com.android.yunhu.health.user.module.home.view.HomeFragment;
import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity;
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity;
import com.android.yunhu.health.user.module.search.view.SearchActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import example.healthapp.server.ServerState;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Main's home tab: the server's templates, the cached page, refresh, tile links, top bar, city. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own AppDriver. Its
     * server's calls and state are read through app.server.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Runs logged in. That is why the my-hospital tap here opens patient management, while the
     * logged-out router test reaches login.
     */
    @Test
    public void everyTemplateKindShowsFromTheServer() {
        app.logIn("13800138000");
        View home = openHome();

        // Views that must appear exactly once. The resource entry name is passed as the assertion
        // message, so a failure names the view.
        int[] oneEach = {R.id.adBanner, R.id.imgSectionBg, R.id.imgLeftEntry, R.id.btnMyHospital, R.id.listOfCategory,
                R.id.marqueeView, R.id.hospitalBanner, R.id.listOfHospitalCategory, R.id.seckillView, R.id.listOfGoods,
                R.id.listOfDiscountGoods};
        for (int id : oneEach) {
            assertEquals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), 1, count(home, id));
        }
        assertEquals(2, count(home, R.id.giftBanner)); // red packets (banner_7) and the gift box (banner_16)
        assertEquals(2, count(home, R.id.listOfBanner)); // the two anniversary rows (banner_14, banner_15)
        text(home, "体检报告里的这几项别忽视"); // the newest article
        text(home, "肿瘤标志物筛查"); // critical-illness goods
        text(home, "电子血压计"); // seckill goods
        assertEquals("杭州仁心中医门诊部", textOf(home, R.id.tvMyHospitalSub));
        assertEquals("王建国", textOf(home, R.id.tvMyDoctorSub));

        // the seckill counts down the time the server says is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The countdown is split over three text views, and the hour and minute views carry a
        // colon. For example "01:", "23:" and "45" give 1*3600 + 23*60 + 45 = 5025 seconds.
        long shown = Long.parseLong(textOf(home, R.id.tv_hour).replace(":", "")) * 3600
                + Long.parseLong(textOf(home, R.id.tv_min).replace(":", "")) * 60
                + Long.parseLong(textOf(home, R.id.tv_second));
        // The end time is read from the same template 2005 the app received, so the expected
        // remaining time follows whatever the server state holds.
        String end = template(app.server.state().home.floors, "2005").get("end_time").getAsString();
        // The end time is parsed as Shanghai local time and compared with now. The 60-second
        // tolerance absorbs the second idled above and the gap between the app's clock read and
        // this one.
        long left = (LocalDateTime.parse(end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli() - System.currentTimeMillis()) / 1000;
        assertTrue(shown + " vs " + left, Math.abs(left - shown) < 60);

        Intent myHospital = tap(home.findViewById(R.id.btnMyHospital));
        assertEquals(PatientManageActivity.class.getName(), myHospital.getComponent().getClassName());
    }

    @Test
    public void cachedPageShowsAtTheNextStartBeforeTheServerAnswers() {
        // The first open lets the app fetch the page and keep it. The second open runs while this
        // thread holds the server's monitor, so anything it shows can only come from that kept
        // copy.
        openHome();
        ServerState state = app.server.state();
        synchronized (state) { // the server answers nothing until this block ends
            View home = openHome();
            assertEquals(1, count(home, R.id.listOfCategory));
            text(home, "口腔诊所");
            assertEquals(1, count(home, R.id.adBanner));
        }
    }

    @Test
    public void pullToRefreshReloadsAndSkipsATemplateWithNoItems() {
        View home = openHome();
        // The count is taken before the refresh, so the check is exactly one more tabs request,
        // whatever splash and start-up already sent.
        int loads = app.server.calls("operation_template/v2/tabs").size();
        assertEquals(1, count(home, R.id.listOfDiscountGoods));
        synchronized (app.server.state()) {
            // Template 2006 gets an empty data array while the lock is held. After the refresh,
            // the discount-goods list must be gone while seckill still shows, so only the empty
            // template is dropped.
            template(app.server.state().home.floors, "2006").add("data", new JsonArray());
        }

        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        app.settle();
        assertEquals(loads + 1, app.server.calls("operation_template/v2/tabs").size());
        assertEquals(0, count(home, R.id.listOfDiscountGoods));
        assertEquals(1, count(home, R.id.seckillView));
    }

    @Test
    public void tilesOpenTheirLinksThroughTheRouter() {
        // No logIn here, so the my-hospital tap must end at the login screen.
        View home = openHome();

        Intent web = tap(home.findViewById(R.id.imgLeftEntry));
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.health-app.example/goods/list?category=checkup", web.getStringExtra("url"));

        // text returns the label view. tap then climbs from it to the nearest ancestor with a
        // click listener, which is the tile itself.
        Intent route = tap(text(home, "口腔诊所"));
        assertEquals(SearchMultiResultActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("shop", route.getStringExtra("type"));
        assertEquals(1102L, route.getLongExtra("merchant_type", -1));

        // "my hospital" needs a login
        assertEquals(LoginActivity.class.getName(), tap(home.findViewById(R.id.btnMyHospital)).getComponent().getClassName());
    }

    @Test
    public void topBarOpensCitySearchCartAndScan() {
        // Runs logged out. The message centre button leads to login, while location, search and
        // scan open directly, and search is opened with from set to 1.
        View home = openHome();
        Intent city = tap(home.findViewById(R.id.viewLocation));
        assertEquals(SelectProvinceActivity.class.getName(), city.getComponent().getClassName());
        Intent search = tap(home.findViewById(R.id.tvSearch));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("from", 0));
        assertEquals(LoginActivity.class.getName(), tap(home.findViewById(R.id.btnMessageCenter)).getComponent().getClassName());
        assertEquals(QRScanActivity.class.getName(), tap(home.findViewById(R.id.imgScan)).getComponent().getClassName());
    }

    @Test
    public void noCachedCityIsNoChangeAndANewCityGetsItsOwnTemplates() {
        // A one-element array lets the lambda count changes, because a local variable captured by
        // a lambda must be effectively final.
        int[] changes = {0};
        Observer<Boolean> counter = changed -> changes[0]++;
        // observeForever has no lifecycle owner. The finally block must remove the observer, or it
        // would keep counting during later tests.
        SPConstant.LiveData.Companion.getLOCATION_CHANGED().observeForever(counter);
        try {
            // Reset after subscribing, because LiveData hands any current value to a new observer
            // at once, and that delivery would count as a change.
            changes[0] = 0;
            View home = openHome();
            // With no city kept from before, start-up must not post a location change.
            assertEquals(0, changes[0]);
            assertEquals(1, count(home, R.id.seckillView));

            // what the city pickers do with the chosen city
            AppServiceManager.Companion.getInstance().getLocateService()
                    .updateLocation("330000", "330200", "宁波市", null, null);
            // Settling runs the location change and the reload it starts. The new city's templates
            // have no seckill but still have an ad banner.
            app.settle();
            assertEquals(1, changes[0]);
            assertEquals("宁波市", ((YHLocationView) home.findViewById(R.id.viewLocation)).getCity());
            text(home, "宁波中医理疗卡");
            assertEquals(0, count(home, R.id.seckillView));
            assertEquals(1, count(home, R.id.adBanner));
        } finally {
            SPConstant.LiveData.Companion.getLOCATION_CHANGED().removeObserver(counter);
        }
    }

    /** A later start (the guide already read): splash, then Main's home tab once the app is quiet. */
    private View openHome() {
        // Clearing the first-install flag skips the guide, so splash goes on to Main.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        // Drops intents queued by earlier opens or taps before this splash starts.
        forgetStartedScreens();
        AppDriver.launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // an advert cached at a start before counts down
        MainActivity main = AppDriver.follow(MainActivity.class);
        app.settle();
        // The home fragment is a child of the fragment in Main's content container, so the search
        // looks one fragment manager deeper. If no HomeFragment is found there, the test fails.
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the view (or the nearest parent that takes taps) and returns the screen the app opened. */
    private static Intent tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The queue is cleared before the click and the looper idled after it. So the returned
        // intent is the one this click started, even when the app posts the start.
        forgetStartedScreens();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return intent;
    }

    /**
     * getNextStartedActivity removes each intent it returns, so this empty loop ends once the
     * queue is drained.
     */
    private static void forgetStartedScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Matches on the template_id string and returns the object itself from the array. Changes made
     * through it therefore alter the server state.
     */
    private static JsonObject template(JsonArray templates, String id) {
        for (JsonElement t : templates) {
            if (t.getAsJsonObject().get("template_id").getAsString().equals(id)) return t.getAsJsonObject();
        }
        throw new AssertionError("no template " + id);
    }

    /**
     * Counts every view with the id, root included, depth first. Unlike findViewById it sees
     * repeats: two gift banners give 2.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test when no view shows the text, and otherwise returns that view so it can be
     * tapped.
     */
    private static View text(View view, String text) {
        View found = AppDriver.findText(view, text);
        assertNotNull("not shown: " + text, found);
        return found;
    }
}
