/*
 * Runs each test against one shared API server, reached through the JVM proxy, and opens the app's
 * screens with Robolectric controllers. launch records every controller in OPENED. after() closes
 * them in reverse order and then calls settle() so the requests they made can end. Most helpers
 * wait through idleUntil, which runs the main looper repeatedly until a condition holds, because
 * server answers arrive on network threads. Tests use follow and start to take over the screen the
 * app started, openTab and openMine to reach Main's tabs, and findText, rowOf and clickRow to find
 * and tap what is shown.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.android.solvovan.health.module.core.bean.UserBean;
import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.fragment.ProfileFragment;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alipay.sdk.app.PayTask;
import com.baidu.location.LocationClient;
import com.google.android.material.tabs.TabLayout;
import com.solvavex.android.arch.lib.base.utils.KVUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import example.healthapp.server.ApiServer;
import example.healthapp.server.ServerState;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app under Robolectric as a person would: the stand-in API server answers its requests
 * (reached through the JVM proxy setting), and a screen the app starts is created and shown the way
 * the system would do it. As a test's rule it closes, after the test, the screens the test opened and
 * lets the requests they made end: the app's objects live on from test to test in one process, and
 * a screen left open would take the next test's events, or an answer in the next test's set-up.
 */
public final class AppDriver extends ExternalResource {
    /**
     * Static, so it lives across tests. JUnit builds a new AppDriver for every test, while SERVER
     * and OPENED stay the same.
     */
    private static final ApiServer SERVER = new ApiServer();
    /**
     * Static because the static launch() methods add to it. after() empties it at the end of each
     * test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    public final ApiServer server = SERVER;

    /** One server for the whole run, so requests still under way from a finished test reach it too. */
    public AppDriver() {
        server.start();
        server.useAsProxy();
        server.reset();
        // Runs on every test's new rule, so each test starts with an empty FileProvider cache.
        forgetFileProviderFolders();
    }

    /** FileProvider keeps the folders of the first test that used it; each test's app has folders of its own. */
    private static void forgetFileProviderFolders() {
        try {
            // sCache is FileProvider's private static map. Clearing it makes FileProvider build
            // its folders again on next use.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Closes the test's screens and lets their requests end; what the test gave the stand-ins (an
     * installed WeChat, a paying user, a location) and the process-wide city and last fix end with it.
     */
    @Override
    protected void after() {
        // Closes in reverse order. For example, an edit screen opened from Main is closed before
        // Main.
        for (int i = OPENED.size() - 1; i >= 0; i--) OPENED.get(i).close();
        OPENED.clear();
        // Settling after the screens close also waits out any requests they start while closing.
        settle();
        WXAPIFactory.installForTest(null, null);
        PayTask.paysForTest(false);
        LocationClient.setLocation(null);
        NetParamConstant.Companion.setCityCode("");
        NetParamConstant.Companion.setProvinceCode("");
        NetParamConstant.Companion.setLat("");
        NetParamConstant.Companion.setLng("");
        try {
            Field version = LiveData.class.getDeclaredField("mVersion");
            version.setAccessible(true);
            // -1 is the version a LiveData has before any value is set. Resetting it means
            // observers created in the next test are not handed this test's value.
            version.setInt(SPConstant.LiveData.Companion.getLOCATION_SWITCH_CITY(), -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts signed in as the server's user with this phone number: the server issues a token and the
     * app keeps it the way a login does (UserService.login). For the jobs behind a login.
     */
    public ServerState.User logIn(String mobile) {
        // The login happens on the server first, so the session exists. The user's fields come
        // from the same server state, so the app and the server agree on who is signed in.
        ServerState.Session session = server.state().login(mobile);
        ServerState.User user = server.state().userByMobile(mobile);
        AppServiceManager.Companion.getInstance().getUserService().login(new UserBean(session.token, session.salt,
                user.head_url, user.nickname, user.mobile, session.expiry_time, user.is_bind_wechat));
        return user;
    }

    /** Runs the main looper until the condition holds; answers arrive from the network threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // The wait gives up after 15 seconds. The 20 ms sleep between passes gives the network
        // threads time to post their answers.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // idle() runs every task queued on the main looper right now, including answers posted
            // from OkHttp's threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting on the app");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app has made no new request to the server for a second. */
    public void settle() {
        // One-element arrays, because the lambda can only capture effectively final locals. On the
        // first pass seen is -1, so quietSince is set to now. After that, any new server call
        // resets it, and the wait ends once the call count has stayed the same for more than 1000
        // ms.
        int[] seen = {-1};
        long[] quietSince = {0};
        idleUntil(() -> {
            int now = server.calls().size();
            if (now != seen[0]) {
                seen[0] = now;
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 1000;
        });
    }

    /** The first screen the app started (from now on, as they come) that matches. */
    public static Intent nextStarted(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent next;
            // Intents read here are used up. Non-matching ones are dropped and are not seen by a
            // later start() or follow().
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The activity the app started last, created, started and resumed. */
    public static <T extends Activity> T follow(Class<T> screen) {
        // get() returns the Activity from the controller that start() already set up.
        return start(screen).get();
    }

    /** Like follow, but hands back the screen's controller, to take it on through its lifecycle. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        Intent[] started = new Intent[1];
        // Only the first started intent that has a component is taken; the loop does not search
        // for the wanted class.
        idleUntil(() -> { // the app may start it on an answer still under way
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // system dialogs (e.g. permission requests) have no component of the app's
                if (intent.getComponent() != null) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Fails the test if the app's next screen is not the expected class.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return launch(screen, started[0]);
    }

    /** Opens a screen as the system does (the launcher's, a link's): created, started and resumed. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Added before setup(), so after() still closes the controller if setup throws.
        OPENED.add(controller);
        // Robolectric's setup() creates, starts and resumes the activity and makes it visible.
        return controller.setup();
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        // With a null intent, Robolectric builds a default intent for the class.
        return launch(screen, null);
    }

    /** Main as a later start opens it (the guide already read): the launcher's Splash, then Main. */
    public static MainActivity openMain() {
        // The flag is set before Splash is created, so Splash skips the guide.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        launch(SplashActivity.class);
        // follow() waits for Splash to start Main and then opens it.
        return follow(MainActivity.class);
    }

    /** Main as a later run opens it (no first-run pages), on its Mine tab: the tab's page, once shown. */
    public View openMine() {
        // Main is created here before openMine(main) sets the first-install flag.
        return openMine(launch(MainActivity.class).get());
    }

    /** Like openMine(), on a Main the test keeps (to take it through its lifecycle). */
    public View openMine(MainActivity main) {
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        // Index 3 is the Mine tab. getView() is not null because openTab waits for the view.
        return openTab(main, 3, ProfileFragment.class).getView();
    }

    /**
     * One of Main's tabs: its fragment, once its view is made. Main's tabs from the server rebuild its bar
     * on the first tab, and its start requests' pop-ups come over the tab's: the tab is chosen once those
     * requests have ended.
     */
    public <T extends Fragment> T openTab(MainActivity main, int index, Class<T> type) {
        // Waits for the start requests to finish before selecting, so a tab bar rebuilt from the
        // server cannot undo the selection.
        settle();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Main's tab fragments are children of the fragment in R.id.content, not of the activity's
        // own fragment manager.
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment[] tab = new Fragment[1];
        idleUntil(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                // A fragment counts only once its view exists. If several match, the last one
                // found is kept.
                if (type.isInstance(f) && f.getView() != null) tab[0] = f;
            }
            return tab[0] != null;
        });
        return type.cast(tab[0]);
    }

    /** The items of a screen's list. */
    public static List<?> shown(Activity screen, int list) {
        RecyclerView view = screen.findViewById(list);
        // Assumes the list's adapter is a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData();
    }

    /** Taps the list row that shows this text. */
    public static void clickRow(Activity screen, String text) {
        // The text must be shown and must sit inside a RecyclerView row. The first match in
        // depth-first order is the one tapped.
        rowOf(findText(screen.getWindow().getDecorView(), text)).performClick();
    }

    /** The web page the app opened next (past system dialogs). */
    public static String openedPage() {
        Intent intent;
        // Does not run the looper, so the page must already have been started. Intents without a
        // component are skipped.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** A web page calls a bridge handler ({"function": name, "parameters": {...}}) the way its WebViewJavascriptBridge hands the app its queue. */
    public static void callBridge(WebView web, String function, String parameters) {
        // parameters is inserted raw, so it must be JSON text. For example, "share" with "{}"
        // gives {"function":"share","parameters":{}}, and quote() turns that into the string value
        // of the data field.
        String data = "{\"function\":\"" + function + "\",\"parameters\":" + parameters + "}";
        String queue = "[{\"handlerName\":\"" + function + "\",\"data\":" + JSONObject.quote(data) + "}]";
        // The web view client reads the queue from the end of this URL, as if the page's script
        // had loaded it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "yy://return/_fetchQueue/" + URLEncoder.encode(queue, StandardCharsets.UTF_8));
    }

    /** The list row a view is in. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Climbs parents until one is a RecyclerView, so the view must be inside a list.
        return view;
    }

    /** The shown text view with this text, or null. */
    public static View findText(View view, String text) {
        // isShown() is true only if this view and all its ancestors are visible and the view is
        // attached. Matching is exact, and children are searched depth-first in order, so the
        // first match wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
