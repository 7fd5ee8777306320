/*
 * Declares the binding type for the activity_medical_records layout. It exposes the empty-state
 * LinearLayout and the RecyclerView as public final fields and keeps three bindable inputs: a
 * MedicalRecordsEvent handler, a title and an int rightID. The setters are abstract, so a subclass
 * decides how each change reaches the views, while the getters only return the stored fields.
 * Every static inflate and bind method goes through DataBindingUtil with this one layout, using
 * the default DataBindingComponent when none is given.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.solvovan.health.user.event.MedicalRecordsEvent;

/**
 * Callers obtain instances through the static methods, which return the concrete subclass behind
 * this type.
 */
public abstract class ActivityMedicalRecordsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout medicalRecordsEmptyLl;
    @NonNull
    public final RecyclerView medicalRecordsRecyclerview;
    @Bindable
    protected MedicalRecordsEvent mMedicalRecordsEvent;
    @Bindable
    protected String mTitle;
    /**
     * Primitive, so it defaults to 0 rather than null until set.
     */
    @Bindable
    protected int mRightID;

    /**
     * The subclass supplies the views after locating them; localFieldCount is the number of
     * observable fields it watches.
     */
    protected ActivityMedicalRecordsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout medicalRecordsEmptyLl
        , RecyclerView medicalRecordsRecyclerview
    ) {
        super(bindingComponent, root, localFieldCount);
        this.medicalRecordsEmptyLl = medicalRecordsEmptyLl;
        this.medicalRecordsRecyclerview = medicalRecordsRecyclerview;
    }
    /**
     * The implementation is expected to store the value and schedule a rebind; the getter only
     * reflects the stored field.
     */
    public abstract void setMedicalRecordsEvent(@Nullable MedicalRecordsEvent MedicalRecordsEvent);
    @Nullable
    public MedicalRecordsEvent getMedicalRecordsEvent() {
        return mMedicalRecordsEvent;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setRightID(int RightID);
    public int getRightID() {
        return mRightID;
    }

    /**
     * Parent-based inflation; when attachToRoot is false, the parent is used only to resolve
     * layout parameters.
     */
    @NonNull
    public static ActivityMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is needed because DataBindingUtil returns the binding for the layout id, and this
     * layout's binding is of this type.
     */
    @NonNull
    public static ActivityMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsBinding)DataBindingUtil.<ActivityMedicalRecordsBinding>inflate(inflater, com.android.solvovan.health.user.R.layout.activity_medical_records, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the layout root's layout_ attributes are not applied until it is
     * added to a container.
     */
    @NonNull
    public static ActivityMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMedicalRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsBinding)DataBindingUtil.<ActivityMedicalRecordsBinding>inflate(inflater, com.android.solvovan.health.user.R.layout.activity_medical_records, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an activity_medical_records layout; another layout would fail
     * the cast.
     */
    public static ActivityMedicalRecordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns an existing binding for the view, or creates one.
     */
    public static ActivityMedicalRecordsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsBinding)bind(bindingComponent, view, com.android.solvovan.health.user.R.layout.activity_medical_records);
    }
}
