/*
 * Typed view holder for the login layout: four inflate overloads and two bind overloads resolve
 * R.layout.activity_login through DataBindingUtil and cast the result to this type. Where the
 * caller passes no binding component, the default one is used. Ten widget references are fixed
 * once at construction. The click-handler object sits in a protected bindable field that only the
 * abstract setter fills.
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
import android.widget.EditText;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.LoginEvent;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @Bindable
  protected LoginEvent mLoginEvent;
  @NonNull
  public final View loginControlPassword;
  @NonNull
  public final TextView loginForgotPassword;
  @NonNull
  public final TextView loginGetCode;
  @NonNull
  public final EditText loginInputCode;
  @NonNull
  public final EditText loginInputPhone;
  @NonNull
  public final TextView loginLogin;
  @NonNull
  public final TextView loginPasswordTitle;
  @NonNull
  public final TextView loginSwitchLogin;
  @NonNull
  public final TextView loginTitle;
  @NonNull
  public final TextView loginUserAgreement;

  /**
   * The concrete binding passes in the views it found in the inflated tree; each is stored once
   * and never reassigned, and localFieldCount goes to the base class unchanged.
   */
  protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View loginControlPassword, TextView loginForgotPassword,
      TextView loginGetCode, EditText loginInputCode, EditText loginInputPhone,
      TextView loginLogin, TextView loginPasswordTitle,
      TextView loginSwitchLogin, TextView loginTitle,
      TextView loginUserAgreement) {
    super(bindingComponent, root, localFieldCount);
    this.loginControlPassword = loginControlPassword;
    this.loginForgotPassword = loginForgotPassword;
    this.loginGetCode = loginGetCode;
    this.loginInputCode = loginInputCode;
    this.loginInputPhone = loginInputPhone;
    this.loginLogin = loginLogin;
    this.loginPasswordTitle = loginPasswordTitle;
    this.loginSwitchLogin = loginSwitchLogin;
    this.loginTitle = loginTitle;
    this.loginUserAgreement = loginUserAgreement;
  }

  /**
   * ActivityLoginBindingImpl stores the value in mLoginEvent, marks it dirty and requests a rebind
   * so every click listener follows the new object; passing null removes them on the next pass.
   */
  public abstract void setLoginEvent(@Nullable LoginEvent loginEvent);

  @Nullable
  public LoginEvent getLoginEvent() {
    return mLoginEvent;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters. The cast relies on the layout yielding an ActivityLoginBinding subtype.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout parameters are applied to the
   * root view.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityLoginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_login instead of inflating a new one; the cast
   * assumes the view really came from that layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
