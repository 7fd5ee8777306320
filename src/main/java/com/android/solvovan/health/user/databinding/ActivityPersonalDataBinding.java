/*
 * Base binding for the activity_personal_data layout. It exposes the area text, the circular head
 * image, the editable nickname and the phone text as final view fields. It also holds title, right
 * text and PersonalDataEvent as bindable values whose setters are left to a subclass. The inflate
 * overloads inflate R.layout.activity_personal_data through DataBindingUtil and cast the result,
 * and the bind overloads wrap a view that already exists. Overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent().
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
import com.android.solvovan.health.user.event.PersonalDataEvent;
import com.solvovan.health.yhlibrary.widget.CircleImageView;

public abstract class ActivityPersonalDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView personalDataArea;

  @NonNull
  public final CircleImageView personalDataHead;

  /**
   * The only editable view here; no field in this class mirrors its text, so its current value
   * must be read from the widget.
   */
  @NonNull
  public final EditText personalDataNickName;

  @NonNull
  public final TextView personalDataPhone;

  /**
   * Each getter returns these fields as stored, whether or not a rebind has run since the last
   * set.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mRightTxt;

  @Bindable
  protected PersonalDataEvent mPersonalDataEvent;

  protected ActivityPersonalDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView personalDataArea, CircleImageView personalDataHead,
      EditText personalDataNickName, TextView personalDataPhone) {
    // The views are located by the subclass and passed in; this constructor only keeps the
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.personalDataArea = personalDataArea;
    this.personalDataHead = personalDataHead;
    this.personalDataNickName = personalDataNickName;
    this.personalDataPhone = personalDataPhone;
  }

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

  /**
   * Left to a subclass. getPersonalDataEvent returns mPersonalDataEvent, so an implementation must
   * store into it for the getter to reflect the call.
   */
  public abstract void setPersonalDataEvent(@Nullable PersonalDataEvent PersonalDataEvent);

  @Nullable
  public PersonalDataEvent getPersonalDataEvent() {
    return mPersonalDataEvent;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because the binding made for this layout id is a subclass of this type.
    return ((ActivityPersonalDataBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_data, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return ((ActivityPersonalDataBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_personal_data, null, false, component));
  }

  public static ActivityPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPersonalDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects a view inflated from activity_personal_data, since the result is cast to this
    // binding type.
    return (ActivityPersonalDataBinding)bind(component, view, R.layout.activity_personal_data);
  }
}
