/*
 * Base binding for the activity_my_zing layout. It exposes five located views as final fields and
 * holds three bindable values (title, right-hand text and event), leaving the setters to a
 * subclass. The inflate overloads inflate R.layout.activity_my_zing through DataBindingUtil and
 * cast the result, while the bind overloads wrap a view that is already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Each getter returns its stored
 * field directly, so it shows the last setter call even before a rebind has reached the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.MyZingEvent;
import com.solvovan.health.yhlibrary.widget.RoundAngleImageView;

public abstract class ActivityMyZingBinding extends ViewDataBinding {
  @NonNull
  public final TextView myZingAddress;

  @NonNull
  public final ImageView myZingIcon;

  @NonNull
  public final TextView myZingName;

  @NonNull
  public final ImageView myZingZing;

  @NonNull
  public final RoundAngleImageView myZingZingIcon;

  /**
   * These are protected so a subclass setter can store into them, and the matching getters read
   * them back unchanged.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mRightTxt;

  @Bindable
  protected MyZingEvent mMyZingEvent;

  protected ActivityMyZingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView myZingAddress, ImageView myZingIcon, TextView myZingName,
      ImageView myZingZing, RoundAngleImageView myZingZingIcon) {
    // The views arrive already located by the subclass; this constructor only keeps references to
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.myZingAddress = myZingAddress;
    this.myZingIcon = myZingIcon;
    this.myZingName = myZingName;
    this.myZingZing = myZingZing;
    this.myZingZingIcon = myZingZingIcon;
  }

  /**
   * Left to a subclass. getTitle returns mTitle, so an implementation must store into it for the
   * getter to reflect the call.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setRightTxt(@Nullable String rightTxt);

  @Nullable
  public String getRightTxt() {
    return mRightTxt;
  }

  public abstract void setMyZingEvent(@Nullable MyZingEvent MyZingEvent);

  @Nullable
  public MyZingEvent getMyZingEvent() {
    return mMyZingEvent;
  }

  @NonNull
  public static ActivityMyZingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyZingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because the binding made for this layout id is a subclass of this type.
    return ((ActivityMyZingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_my_zing, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityMyZingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyZingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ((ActivityMyZingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_my_zing, null, false, component));
  }

  public static ActivityMyZingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyZingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from activity_my_zing, since the result is cast to this binding
    // type.
    return (ActivityMyZingBinding)bind(component, view, R.layout.activity_my_zing);
  }
}
