/*
 * Backs the health data screen: it sets the title from a string resource and closes the activity
 * when the left action-bar view is tapped, after the base class has handled the click.
 */
package com.android.yunhu.health.user.event;

import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityHealthDataBinding;
import com.android.yunhu.health.user.ui.HealthDataActivity;

public class HealthDataEvent extends ActionBarEvent {

    private ActivityHealthDataBinding healthDataBinding;

    public HealthDataEvent(LibActivity activity) {
        super(activity);
        healthDataBinding = ((HealthDataActivity) activity).healthDataBinding;
        healthDataBinding.setTitle(activity.getString(R.string.health_data));
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }
}
