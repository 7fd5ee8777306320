/*
 * Typed view holder for the medical records add layout, exposing ten widgets and two bindable
 * values: an event handler and a title string. Each value is read through a getter and written
 * through an abstract setter. Four inflate overloads and two bind overloads resolve
 * R.layout.activity_medical_records_add through DataBindingUtil, use the default binding component
 * when none is passed, and cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.MedicalRecordsAddEvent;

public abstract class ActivityMedicalRecordsAddBinding extends ViewDataBinding {

  /**
   * Handler object stored through setMedicalRecordsAddEvent; Java leaves it null until a setter
   * stores one.
   */
  @Bindable
  protected MedicalRecordsAddEvent mMedicalRecordsAddEvent;
  @NonNull
  public final TextView medicalRecordsAddBirth;
  @NonNull
  public final TextView medicalRecordsAddGender;
  @NonNull
  public final EditText medicalRecordsAddName;
  @NonNull
  public final TextView medicalRecordsAddPhone;
  @NonNull
  public final RelativeLayout medicalRecordsAddPhoneRl;
  @NonNull
  public final View medicalRecordsAddPhoneView;
  @NonNull
  public final TextView medicalRecordsAddRelation;
  @NonNull
  public final TextView medicalRecordsAddSkip;
  @NonNull
  public final LinearLayout medicalRecordsAddWarn;
  @NonNull
  public final TextView medicalRecordsAddWarnTv;
  /**
   * Title text written by the concrete setTitle and returned unchanged by getTitle; it may be
   * null.
   */
  @Bindable
  protected String mTitle;

  /**
   * The concrete binding must pass the mapped views in this exact parameter order. Swapping two
   * arguments of the same type, such as two TextViews, would compile but bind the wrong widget.
   */
  protected ActivityMedicalRecordsAddBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView medicalRecordsAddBirth, TextView medicalRecordsAddGender,
      EditText medicalRecordsAddName, TextView medicalRecordsAddPhone,
      RelativeLayout medicalRecordsAddPhoneRl, View medicalRecordsAddPhoneView,
      TextView medicalRecordsAddRelation, TextView medicalRecordsAddSkip,
      LinearLayout medicalRecordsAddWarn, TextView medicalRecordsAddWarnTv) {
    super(bindingComponent, root, localFieldCount);
    this.medicalRecordsAddBirth = medicalRecordsAddBirth;
    this.medicalRecordsAddGender = medicalRecordsAddGender;
    this.medicalRecordsAddName = medicalRecordsAddName;
    this.medicalRecordsAddPhone = medicalRecordsAddPhone;
    this.medicalRecordsAddPhoneRl = medicalRecordsAddPhoneRl;
    this.medicalRecordsAddPhoneView = medicalRecordsAddPhoneView;
    this.medicalRecordsAddRelation = medicalRecordsAddRelation;
    this.medicalRecordsAddSkip = medicalRecordsAddSkip;
    this.medicalRecordsAddWarn = medicalRecordsAddWarn;
    this.medicalRecordsAddWarnTv = medicalRecordsAddWarnTv;
  }

  public abstract void setMedicalRecordsAddEvent(
      @Nullable MedicalRecordsAddEvent medicalRecordsAddEvent);

  @Nullable
  public MedicalRecordsAddEvent getMedicalRecordsAddEvent() {
    return mMedicalRecordsAddEvent;
  }

  /**
   * Abstract, so the concrete binding decides how a new title reaches the views; getTitle only
   * reads back mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityMedicalRecordsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMedicalRecordsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMedicalRecordsAddBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_medical_records_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedicalRecordsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the tree is inflated detached and without parent layout parameters.
   */
  @NonNull
  public static ActivityMedicalRecordsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMedicalRecordsAddBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_medical_records_add, null, false, component);
  }

  public static ActivityMedicalRecordsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; the cast assumes the view came from
   * activity_medical_records_add.
   */
  public static ActivityMedicalRecordsAddBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityMedicalRecordsAddBinding)bind(component, view, R.layout.activity_medical_records_add);
  }
}
