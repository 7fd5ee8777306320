/*
 * Drives one first run through the real screens and records each screen it reaches. run launches
 * the launcher screen, agrees in the newest dialog, steps through every guide page, and clicks the
 * page showing at the end. It then selects every Main tab in turn. After each step, shot idles the
 * main looper and draws the root view into a bitmap. It writes a numbered PNG and a text dump of
 * the visible labels, and the shared shots counter numbers the files in capture order.
 */
package com.android.yunhu.health.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.yunhu.health.module.guide.view.GuideActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): launches the app from its launcher screen against the stand-in
 * server, walks a first run (agree to the privacy policy, the four guide pages) into Main and its four
 * tabs, and writes a PNG and the visible texts of each screen it reaches to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Resolved against the working directory of the test run; run creates it before the first
     * shot, and the file streams in shot fail if it is missing.
     */
    private final File dir = new File("target/screens");
    /**
     * Screens written so far; shot pre-increments it, so the first file is numbered 01.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        // mkdirs also creates any missing parent folders.
        dir.mkdirs();
        // Only settle is called on this instance; launch and follow are static.
        AppDriver app = new AppDriver();
        AppDriver.launch(SplashActivity.class);
        // The privacy dialog is the newest dialog after launch. It is drawn through its own
        // window's decor view because it is not part of the activity's view tree.
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot("splash-privacy", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tvAgree).performClick();

        GuideActivity guide = AppDriver.follow(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vpPager);
        // With smoothScroll false the pager jumps without animation, so the shot taken next shows
        // that page; page 0 is saved as guide-page-1.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shot("guide-page-" + (page + 1), guide);
        }
        // After the loop the last page is current. Its view is the child whose left edge equals
        // the pager's scroll offset, and clicking it leaves the guide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }

        MainActivity main = AppDriver.follow(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // settle lets the selected tab finish its work before it is drawn; with the privacy shot
        // and four guide pages before it, tab 1 becomes file 06-main-tab-1.
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            app.settle();
            shot("main-tab-" + (tab + 1), main);
        }
    }

    /**
     * Activities are drawn from their window's decor view, so everything in the window is in the
     * picture.
     */
    private void shot(String name, Activity activity) throws Exception {
        shot(name, activity.getWindow().getDecorView());
    }

    private void shot(String name, View root) throws Exception {
        // Idling first runs pending layout, so the root has its size before the bitmap is made; a
        // zero width or height would make createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle();
        // %02d pads the counter to two digits; the third shot, guide-page-2, becomes
        // 03-guide-page-2.
        String file = String.format("%02d-%s", ++shots, name);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file + ".png"))) {
            // PNG is lossless, so the format ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, file + ".txt"), "UTF-8")) {
            writeTexts(root, texts);
        }
        System.out.println("screen: " + new File(dir, file + ".png"));
    }

    /**
     * Depth-first in child order, one line per non-empty text. A view that is not shown ends the
     * walk for its whole subtree, since isShown is false when it or any ancestor is hidden.
     */
    private static void writeTexts(View view, PrintWriter out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) writeTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
