/*
 * Declares the typed binding for the bind-user layout: four views fixed at construction and one
 * bindable BindUserEvent. Its static inflate and bind helpers all end in DataBindingUtil with the
 * activity_bind_user layout, and the concrete subclass supplies the event setter and the
 * rebinding.
 */
package com.android.yunhu.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.event.BindUserEvent;

public abstract class ActivityBindUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindUserGetCode;

  @NonNull
  public final EditText bindUserInputCode;

  @NonNull
  public final EditText bindUserInputPhone;

  @NonNull
  public final TextView bindUserSure;

  /**
   * Written only by the subclass setter; read back through getBindUserEvent.
   */
  @Bindable
  protected BindUserEvent mBindUserEvent;

  /**
   * Receives the views already located by the subclass; _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ActivityBindUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView bindUserGetCode, EditText bindUserInputCode,
      EditText bindUserInputPhone, TextView bindUserSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindUserGetCode = bindUserGetCode;
    this.bindUserInputCode = bindUserInputCode;
    this.bindUserInputPhone = bindUserInputPhone;
    this.bindUserSure = bindUserSure;
  }

  /**
   * Implementations store the event and schedule a rebind that attaches click listeners from it.
   */
  public abstract void setBindUserEvent(@Nullable BindUserEvent bindUserEvent);

  @Nullable
  public BindUserEvent getBindUserEvent() {
    return mBindUserEvent;
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the new view is not
    // added to it.
    return DataBindingUtil.<ActivityBindUserBinding>inflate(inflater, R.layout.activity_bind_user, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return DataBindingUtil.<ActivityBindUserBinding>inflate(inflater, R.layout.activity_bind_user, null, false, bindingComponent);
  }

  public static ActivityBindUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindUserBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view tree already inflated from activity_bind_user; the cast assumes the layout
    // matches.
    return (ActivityBindUserBinding)bind(bindingComponent, view, R.layout.activity_bind_user);
  }
}
