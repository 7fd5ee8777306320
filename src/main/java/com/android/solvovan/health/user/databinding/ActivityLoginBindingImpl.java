/*
 * Wires the login layout's click targets to a LoginEvent object. The constructor maps the inflated
 * tree into a 14-slot array, casts the slots into the parent's fields and four private views, and
 * marks everything dirty. setLoginEvent and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under a lock, points one reusable listener
 * per handler method at the current event, and assigns nine listeners to their views. Only the
 * event variable is bound; no observable fields are registered, so onFieldChange ignores every
 * change.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * No included layouts, so mapBindings has nothing extra to expand.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Views that have an id but carry no binding go to fixed slots 10 to 13 of the bindings array;
    // the private constructor reads them back from exactly those slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.login_title, 10);
    sViewsWithIds.put(R.id.login_input_phone, 11);
    sViewsWithIds.put(R.id.login_password_title, 12);
    sViewsWithIds.put(R.id.login_input_code, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView9;
  // variables
  private OnClickListenerImpl1 mLoginEventClickForgotPasswordAndroidViewViewOnClickListener;
  /**
   * One cached listener per LoginEvent handler. Each is created on the first pass with a non-null
   * event and reused on later passes, with setValue swapping in the current event.
   */
  private OnClickListenerImpl2 mLoginEventClickLeftViewAndroidViewViewOnClickListener;
  private OnClickListenerImpl mLoginEventClickRightViewAndroidViewViewOnClickListener;
  private OnClickListenerImpl6 mLoginEventClickGetVerificationCodeAndroidViewViewOnClickListener;
  private OnClickListenerImpl5 mLoginEventClickShowPasswordAndroidViewViewOnClickListener;
  private OnClickListenerImpl7 mLoginEventClickLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mLoginEventClickUserAgreementAndroidViewViewOnClickListener;
  private OnClickListenerImpl4 mLoginEventClickSwitchLoginAndroidViewViewOnClickListener;
  private OnClickListenerImpl8 mLoginEventClickWeChartLoginAndroidViewViewOnClickListener;

  /**
   * mapBindings walks root and fills 14 slots, indexed by each view's binding tag or, for id-only
   * views, by the sViewsWithIds table.
   */
  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order must match the parent constructor's parameter order. For example, slot 4 becomes
    // loginControlPassword, 5 becomes loginForgotPassword, 3 becomes loginGetCode and 13 becomes
    // loginInputCode. A wrong index makes the cast fail or wires the wrong widget.
    super(bindingComponent, root, 0
      , (android.view.View) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.EditText) bindings[13]
      , (android.widget.EditText) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[8]
      );
    // Clears the tags used to locate views once each view is captured. Only the views that carry
    // bindings are cleared; the id-only views at slots 10 to 13 are left untouched.
    this.loginControlPassword.setTag(null);
    this.loginForgotPassword.setTag(null);
    this.loginGetCode.setTag(null);
    this.loginLogin.setTag(null);
    this.loginSwitchLogin.setTag(null);
    this.loginUserAgreement.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView9 = (android.widget.ImageView) bindings[9];
    this.mboundView9.setTag(null);
    // Records this binding on the root view so a later bind on the same root can find it.
    setRootTag(root);
    // Forces the first pass. invalidateAll sets bit 0x2, which executeBindings treats like a
    // changed event, so all nine views get listeners: real ones if an event is already set, null
    // ones otherwise.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment replaces the flags rather than ORing them, so any pending 0x1 is
        // dropped. Nothing is lost, because 0x2 alone still passes the 0x3 test in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not yet consumed the last change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the only variable id this binding accepts; any other id leaves the state alone and
    // returns false.
    if (15 == variableId) {
      setLoginEvent((com.android.solvovan.health.user.event.LoginEvent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginEvent(@Nullable com.android.solvovan.health.user.event.LoginEvent LoginEvent) {
    // The field is written outside the lock. executeBindings reads it after clearing the flags, so
    // when several sets arrive before one pass, that pass uses the newest value.
    this.mLoginEvent = LoginEvent;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners with id 15, the same id setVariable matches, before requesting
    // the rebind that re-wires the click listeners.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers zero local fields, so no observable change is ever routed here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and reset under the lock. If setLoginEvent runs during this pass, it sets
    // bit 0x1 again afterwards and triggers another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A local copy makes every listener below wrap the same event object, even if the field
    // changes mid-pass.
    com.android.solvovan.health.user.event.LoginEvent loginEvent = mLoginEvent;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl1 loginEventClickForgotPasswordAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl2 loginEventClickLeftViewAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl loginEventClickRightViewAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl6 loginEventClickGetVerificationCodeAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl5 loginEventClickShowPasswordAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl7 loginEventClickLoginAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl3 loginEventClickUserAgreementAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl4 loginEventClickSwitchLoginAndroidViewViewOnClickListener = null;
    com.android.solvovan.health.user.databinding.ActivityLoginBindingImpl.OnClickListenerImpl8 loginEventClickWeChartLoginAndroidViewViewOnClickListener = null;

    // Mask 0x3 covers bit 0 (event set) and bit 1 (full invalidate), and either one rebuilds all
    // listeners. Example: after only setLoginEvent, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the
    // block runs.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null event every local listener stays null, so the assignments below remove the
        // click listeners from all nine views.
        if (loginEvent != null) {
            // read loginEvent::clickRightView(android.view.View)
            if (mLoginEventClickRightViewAndroidViewViewOnClickListener == null) {
                // Allocated at most once per binding; later passes only retarget it through
                // setValue.
                mLoginEventClickRightViewAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            // Inside this branch the event is non-null, so setValue returns the cached instance
            // itself rather than null.
            loginEventClickRightViewAndroidViewViewOnClickListener = mLoginEventClickRightViewAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickForgotPassword(android.view.View)
            if (mLoginEventClickForgotPasswordAndroidViewViewOnClickListener == null) {
                mLoginEventClickForgotPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            loginEventClickForgotPasswordAndroidViewViewOnClickListener = mLoginEventClickForgotPasswordAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickLeftView(android.view.View)
            if (mLoginEventClickLeftViewAndroidViewViewOnClickListener == null) {
                mLoginEventClickLeftViewAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            loginEventClickLeftViewAndroidViewViewOnClickListener = mLoginEventClickLeftViewAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickUserAgreement(android.view.View)
            if (mLoginEventClickUserAgreementAndroidViewViewOnClickListener == null) {
                mLoginEventClickUserAgreementAndroidViewViewOnClickListener = new OnClickListenerImpl3();
            }
            loginEventClickUserAgreementAndroidViewViewOnClickListener = mLoginEventClickUserAgreementAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickSwitchLogin(android.view.View)
            if (mLoginEventClickSwitchLoginAndroidViewViewOnClickListener == null) {
                mLoginEventClickSwitchLoginAndroidViewViewOnClickListener = new OnClickListenerImpl4();
            }
            loginEventClickSwitchLoginAndroidViewViewOnClickListener = mLoginEventClickSwitchLoginAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickShowPassword(android.view.View)
            if (mLoginEventClickShowPasswordAndroidViewViewOnClickListener == null) {
                mLoginEventClickShowPasswordAndroidViewViewOnClickListener = new OnClickListenerImpl5();
            }
            loginEventClickShowPasswordAndroidViewViewOnClickListener = mLoginEventClickShowPasswordAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickGetVerificationCode(android.view.View)
            if (mLoginEventClickGetVerificationCodeAndroidViewViewOnClickListener == null) {
                mLoginEventClickGetVerificationCodeAndroidViewViewOnClickListener = new OnClickListenerImpl6();
            }
            loginEventClickGetVerificationCodeAndroidViewViewOnClickListener = mLoginEventClickGetVerificationCodeAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickLogin(android.view.View)
            if (mLoginEventClickLoginAndroidViewViewOnClickListener == null) {
                mLoginEventClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl7();
            }
            loginEventClickLoginAndroidViewViewOnClickListener = mLoginEventClickLoginAndroidViewViewOnClickListener.setValue(loginEvent);
            // read loginEvent::clickWeChartLogin(android.view.View)
            if (mLoginEventClickWeChartLoginAndroidViewViewOnClickListener == null) {
                mLoginEventClickWeChartLoginAndroidViewViewOnClickListener = new OnClickListenerImpl8();
            }
            loginEventClickWeChartLoginAndroidViewViewOnClickListener = mLoginEventClickWeChartLoginAndroidViewViewOnClickListener.setValue(loginEvent);
        }
    }
    // Same mask as above, so listeners are assigned exactly when they were recomputed.
    if ((dirtyFlags & 0x3L) != 0) {

        // loginControlPassword is a plain View whose clicks go to clickShowPassword. mboundView1,
        // mboundView2 and mboundView9 are private layout views with no public field; they take the
        // left-view, right-view and clickWeChartLogin handlers.
        this.loginControlPassword.setOnClickListener(loginEventClickShowPasswordAndroidViewViewOnClickListener);
        this.loginForgotPassword.setOnClickListener(loginEventClickForgotPasswordAndroidViewViewOnClickListener);
        this.loginGetCode.setOnClickListener(loginEventClickGetVerificationCodeAndroidViewViewOnClickListener);
        this.loginLogin.setOnClickListener(loginEventClickLoginAndroidViewViewOnClickListener);
        this.loginSwitchLogin.setOnClickListener(loginEventClickSwitchLoginAndroidViewViewOnClickListener);
        this.loginUserAgreement.setOnClickListener(loginEventClickUserAgreementAndroidViewViewOnClickListener);
        this.mboundView1.setOnClickListener(loginEventClickLeftViewAndroidViewViewOnClickListener);
        this.mboundView2.setOnClickListener(loginEventClickRightViewAndroidViewViewOnClickListener);
        this.mboundView9.setOnClickListener(loginEventClickWeChartLoginAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        /**
         * Stores the event and returns null for a null event, so the result can go straight to
         * setOnClickListener to clear the listener; otherwise it returns this.
         */
        public OnClickListenerImpl setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls through the stored event with no null check; executeBindings attaches this
            // listener only after a non-null setValue, so the event is set by the time a click
            // arrives.
            this.value.clickRightView(arg0); 
        }
  }
  /**
   * Same store-and-forward pattern as OnClickListenerImpl, routing clicks on loginForgotPassword
   * to clickForgotPassword.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl1 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickForgotPassword(arg0); 
        }
  }
  /**
   * Routes clicks on the LinearLayout at slot 1 to clickLeftView; the view has no public field, so
   * only this listener reaches it.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl2 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLeftView(arg0); 
        }
  }
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl3 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickUserAgreement(arg0); 
        }
  }
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl4 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSwitchLogin(arg0); 
        }
  }
  /**
   * Routes clicks on loginControlPassword, a plain View rather than a TextView, to
   * clickShowPassword.
   */
  public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl5 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickShowPassword(arg0); 
        }
  }
  public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl6 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickGetVerificationCode(arg0); 
        }
  }
  /**
   * Routes clicks on loginLogin, the TextView at slot 7, to clickLogin.
   */
  public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl7 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLogin(arg0); 
        }
  }
  /**
   * Routes clicks on the ImageView at slot 9 to clickWeChartLogin; like the others, it is attached
   * only while an event is set.
   */
  public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.LoginEvent value;
        public OnClickListenerImpl8 setValue(com.android.solvovan.health.user.event.LoginEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickWeChartLogin(arg0); 
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginEvent
      flag 1 (0x2L): null
    flag mapping end*/
}
