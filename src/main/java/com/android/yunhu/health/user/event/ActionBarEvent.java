/*
 * Action-bar click handling shared by screens and fragments: the host goes to BaseEvent, and
 * subclasses override the empty left and right click hooks to add behaviour.
 */
package com.android.yunhu.health.user.event;

import android.view.View;

import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.LibActivity;

/**
 * Activity ActionBar公用事件
 */
public class ActionBarEvent extends BaseEvent{

    public ActionBarEvent(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public ActionBarEvent(LibActivity activity) {
        super(activity);
    }

    /**
     * Does nothing here, so a subclass that calls super before its own handling adds no side
     * effect.
     */
    public void clickLeftView(View view) {}

    public void clickRightView(View view) {}

}
