/*
 * Declares the binding contract for the activity_health_data layout. It holds a title string and a
 * HealthDataEvent as bindable fields and leaves their setters to a subclass that pushes the values
 * into the views. It also provides static factories that inflate the layout or attach to an
 * existing view. Every factory overload ends in a DataBindingUtil call with
 * R.layout.activity_health_data, and uses the default binding component when none is passed.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.HealthDataEvent;

public abstract class ActivityHealthDataBinding extends ViewDataBinding {
  /**
   * Only the subclass setter writes this field, so getTitle returns null until setTitle has been
   * called.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected HealthDataEvent mHealthDataEvent;

  protected ActivityHealthDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, because writing
   * the field alone would never reach the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHealthDataEvent(@Nullable HealthDataEvent healthDataEvent);

  @Nullable
  public HealthDataEvent getHealthDataEvent() {
    return mHealthDataEvent;
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated views are
    // not added to it, which is the usual LayoutInflater meaning.
    return DataBindingUtil.<ActivityHealthDataBinding>inflate(inflater, R.layout.activity_health_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the views come back detached and without parent layout
    // parameters.
    return DataBindingUtil.<ActivityHealthDataBinding>inflate(inflater, R.layout.activity_health_data, null, false, component);
  }

  public static ActivityHealthDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHealthDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Returns the binding for a view already inflated from this layout; the cast assumes the view
    // really came from activity_health_data.
    return (ActivityHealthDataBinding)bind(component, view, R.layout.activity_health_data);
  }
}
