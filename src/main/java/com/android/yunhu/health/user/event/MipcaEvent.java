/*
 * Handles the scan screen's title bar: the left button closes the activity and the right button
 * asks the capture activity to open the phone album.
 */
package com.android.yunhu.health.user.event;

import android.view.View;

import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.zing.MipcaActivityCapture;

public class MipcaEvent extends ActionBarEvent {
    private MipcaActivityCapture mipcaActivityCapture;

    public MipcaEvent(LibActivity activity) {
        super(activity);
        mipcaActivityCapture = (MipcaActivityCapture) activity;
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    @Override
    public void clickRightView(View view) {
        mipcaActivityCapture.phoneAlbum();
    }
}
