/*
 * Declares the typed binding for the capture layout: a preview SurfaceView, a ViewfinderView and a
 * plain capture view, plus three bindable variables (title, right text and a MipcaEvent) whose
 * setters the subclass implements. The static inflate and bind helpers all resolve through
 * DataBindingUtil with the activity_capture layout, using the default component when none is
 * passed.
 */
package com.android.yunhu.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.event.MipcaEvent;
import com.android.yunhu.health.user.zing.ViewfinderView;

public abstract class ActivityCaptureBinding extends ViewDataBinding {
  @NonNull
  public final View captureView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The three bindable fields are written by the subclass setters and read back through the
   * getters.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mRightTxt;

  @Bindable
  protected MipcaEvent mMipcaEvent;

  /**
   * Receives the views already located by the subclass; captureView is typed only as View.
   */
  protected ActivityCaptureBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View captureView, SurfaceView previewView,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureView = captureView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Implementations store the value and schedule a rebind that passes it to the action bar.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setRightTxt(@Nullable String rightTxt);

  public abstract void setMipcaEvent(@Nullable MipcaEvent mipcaEvent);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getRightTxt() {
    return mRightTxt;
  }

  @Nullable
  public MipcaEvent getMipcaEvent() {
    return mMipcaEvent;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters.
    return DataBindingUtil.<ActivityCaptureBinding>inflate(inflater, R.layout.activity_capture, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no container layout parameters apply.
    return DataBindingUtil.<ActivityCaptureBinding>inflate(inflater, R.layout.activity_capture, null, false, bindingComponent);
  }

  public static ActivityCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCaptureBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from activity_capture.
    return (ActivityCaptureBinding)bind(bindingComponent, view, R.layout.activity_capture);
  }
}
