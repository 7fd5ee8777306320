/*
 * Runs the launch screen: on first use it hands off to the guide pages, otherwise it fetches a
 * start-page image URL, shows the image with a skip countdown and then opens MainActivity. The
 * NOT_IS_FIRST preference, written by GuidePageEvent, selects the branch. A Timer ticks once a
 * second after the image appears, and the skip button, the countdown end, an empty URL, a failed
 * load and a failed request all go through goNextPage, which stops the timer before switching
 * activities.
 */
package com.android.yunhu.health.user.event;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityLoadingBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.GuidePageActivity;
import com.android.yunhu.health.user.ui.LoadingActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingEvent extends BaseEvent {

    private ActivityLoadingBinding loadingBinding;
    /**
     * Seconds left on the skip label; counted down by the timer task.
     */
    private int time = 3;
    private Timer timer;
    private TimerTask timerTask;

    public LoadingEvent(LibActivity activity) {
        super(activity);
        // Defaults to false, so an install that never finished the guide is sent there instead of
        // seeing the splash.
        boolean notFrist = (boolean) SharePreferenceUtil.get(activity, "NOT_IS_FIRST", false);
        if (notFrist) {
            // The binding is taken only in this branch, so the image and timer code relies on the
            // NOT_IS_FIRST path.
            loadingBinding = ((LoadingActivity) activity).loadingBinding;
            loadImageView();
        } else {
            goActivtyFinish(GuidePageActivity.class);
        }
    }

    private void loadImageView() {
        APIManagerUtils.getInstance().getStartPage(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    String imgUrl = (String) msg.obj;
                    // With no URL there is nothing to display, so the app moves on at once.
                    if (TextUtils.isEmpty(imgUrl)) {
                        goNextPage();
                    } else {
                        try {
                            Glide.with((Activity) activity)
                                    .load(imgUrl)
                                    .crossFade()
                                    .into(new SimpleTarget<GlideDrawable>() {
                                        @Override
                                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                            loadingBinding.loadingImage.setImageDrawable(resource);
                                            loadingBinding.loadingTime.setVisibility(View.VISIBLE);
                                            loadingBinding.setTime("跳过" + time + "S");
                                            // The countdown starts only once the image is shown,
                                            // so a slow image load delays the automatic move to
                                            // the main screen.
                                            startTimer();
                                        }

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            // A failed image load moves straight on instead of
                                            // waiting for a countdown.
                                            goNextPage();
                                        }
                                    });
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // On a request failure the message is shown and the app still continues to the
                    // main screen.
                    ToastUtil.showShort(activity, (String) msg.obj);
                    goNextPage();
                }
            }
        });
    }

    public void clickSkip(View view) {
        goNextPage();
    }


    private void startTimer() {
        // Cancels any earlier timer first so two countdowns cannot run at once.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // With time starting at 3, ticks at 0, 1 and 2 seconds show 3S, 2S and 1S, and the
                // tick at 3 seconds finds 0 and opens the main screen.
                if (time == 0) {
                    goNextPage();
                } else {
                    loadingBinding.setTime("跳过" + time + "S");
                    time--;
                }
            }
        };
        // No initial delay, so the first tick runs immediately and then repeats every 1000 ms on
        // the Timer's own thread.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void goNextPage() {
        // Stopping first keeps further ticks from calling this again after the switch.
        stopTimer();
        goActivtyFinish(MainActivity.class);
    }
}
