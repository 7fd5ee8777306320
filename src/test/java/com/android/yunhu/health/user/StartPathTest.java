/*
 * Checks the launch paths through the splash screen: first run with consent or refusal, later runs
 * with or without a stored advert, what Main starts, and a stored push opening its page. Each test
 * writes KVUtil keys before launching SplashActivity. It then follows the next started activity
 * and asserts on which screen finished and what was stored. currentPage finds the ViewPager child
 * shown at the current scroll position, so its click handler can be fired.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity;
import com.android.yunhu.health.module.guide.view.GuideActivity;
import com.android.yunhu.health.user.module.im.service.ImServerImpl;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.main.view.fragment.MainFragment;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: splash, privacy consent, the guide, and Main with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * A JUnit rule wraps every test; the tests read app.server.calls to see the requests the app
     * made.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void firstRunAgreeReadsGuideThenOpensMainWithFourTabs() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class).get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tvAgree).performClick();
        assertTrue(splash.isFinishing());

        GuideActivity guide = AppDriver.follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpPager);
        // Index 3 is the last of the four pages; idling afterwards lets the pager lay that page
        // out before currentPage looks for it.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        currentPage(pager).performClick();
        assertTrue(guide.isFinishing());
        // Reading with a default of true means the check passes only if the flag was actually
        // written as false.
        assertFalse(KVUtil.instance.getBoolean("IS_FIRST_INSTALL", true));

        MainActivity main = AppDriver.follow(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Main's version request is not made at once, so the test idles until the server has
        // recorded it before checking tabs and fragments.
        AppDriver.idleUntil(() -> !app.server.calls("version/v1/latest").isEmpty());
        assertEquals(4, tabs.getTabCount());
        // The content container holds MainFragment, which at this point has exactly one child
        // fragment.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MainFragment);
        assertEquals(1, shown.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        SplashActivity splash = AppDriver.launch(SplashActivity.class).get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDisAgree).performClick();
        assertTrue(splash.isFinishing());
        // No started activity is queued, so refusing opens neither the guide nor Main.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The first-install flag is never written on refusal, so it still reads its default of
        // true.
        assertTrue(KVUtil.instance.getBoolean("IS_FIRST_INSTALL", true));
    }

    @Test
    public void laterRunWithCachedAdvertCountsDownThenOpensMain() {
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        KVUtil.instance.putString("SPLASH_PAGE_AD", "http://img.health-app.example/ad.png");
        SplashActivity splash = AppDriver.launch(SplashActivity.class).get();
        // 1100 ms moves the countdown past its first second, and the label is then expected to
        // contain 2. Three more seconds take it past the end, so splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        TextView countdown = splash.findViewById(R.id.tvTime);
        assertTrue(countdown.getText().toString().contains("2"));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void laterRunWithoutAdvertOpensMainAtOnce() {
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        SplashActivity splash = AppDriver.launch(SplashActivity.class).get();
        // With no advert stored, splash finishes during launch, before any looper time passes.
        assertTrue(splash.isFinishing());
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void mainStartsTheDeferredServicesOnceItIsCreated() {
        // Clearing the service first proves that the instance checked afterwards was set while
        // Main was created.
        AppServiceManager.Companion.getInstance().setHxService(null);
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        AppDriver.launch(SplashActivity.class);
        AppDriver.follow(MainActivity.class);
        assertTrue(AppServiceManager.Companion.getInstance().getHxService() instanceof ImServerImpl);
    }

    @Test
    public void mainOpensThePageOfAPushClickedWhileTheAppWasInTheBackground() {
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        // Main consumes the stored message: it opens the search result screen, and the key is then
        // read back as empty.
        KVUtil.instance.putString("UMESSAGE", "{\"type\":2,\"content\":{\"type\":5,\"redirect_url\":\"\"}}");
        AppDriver.launch(SplashActivity.class);
        AppDriver.follow(MainActivity.class);
        AppDriver.follow(SearchMultiResultActivity.class);
        assertEquals("", KVUtil.instance.getString("UMESSAGE", ""));
    }

    /**
     * A ViewPager keeps neighbouring pages as children, so the shown page is the child whose left
     * edge equals the scroll offset; if none matches, the test fails.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no page shown");
    }
}
