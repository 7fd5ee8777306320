/*
 * Declares the binding type for the activity_medical_records_detail layout. It exposes a ListView,
 * an empty-state LinearLayout and a SmartRefreshLayout as public final fields and holds two
 * bindable inputs: a MedicalRecordsDetailEvent handler and a title. The setters are abstract, so a
 * subclass decides when and how changes reach the views; the getters only return the stored
 * fields. Every inflate and bind overload resolves to DataBindingUtil with this layout, using the
 * default DataBindingComponent when none is passed.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.solvovan.health.user.event.MedicalRecordsDetailEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come from the static methods, which return the concrete subclass behind this type.
 */
public abstract class ActivityMedicalRecordsDetailBinding extends ViewDataBinding {
    /**
     * The views are fixed at construction and never reassigned, so callers can keep references to
     * them.
     */
    @NonNull
    public final ListView medicalRecordsDetailListview;
    @NonNull
    public final LinearLayout medicalRecordsEmptyLl;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Starts as null until a setter stores a handler.
     */
    @Bindable
    protected MedicalRecordsDetailEvent mMedicalRecordsDetailEvent;
    @Bindable
    protected String mTitle;

    /**
     * The subclass locates the three views and passes them in; localFieldCount is the number of
     * observable fields it watches.
     */
    protected ActivityMedicalRecordsDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ListView medicalRecordsDetailListview
        , LinearLayout medicalRecordsEmptyLl
        , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.medicalRecordsDetailListview = medicalRecordsDetailListview;
        this.medicalRecordsEmptyLl = medicalRecordsEmptyLl;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Implementations store the handler and schedule a rebind rather than updating views
     * immediately.
     */
    public abstract void setMedicalRecordsDetailEvent(@Nullable MedicalRecordsDetailEvent MedicalRecordsDetailEvent);
    @Nullable
    public MedicalRecordsDetailEvent getMedicalRecordsDetailEvent() {
        return mMedicalRecordsDetailEvent;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    /**
     * Delegates with the default component, so custom binding adapters need the four-argument
     * form.
     */
    @NonNull
    public static ActivityMedicalRecordsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, the parent only supplies layout parameters and the view is not
     * added to it.
     */
    @NonNull
    public static ActivityMedicalRecordsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsDetailBinding)DataBindingUtil.<ActivityMedicalRecordsDetailBinding>inflate(inflater, com.android.solvovan.health.user.R.layout.activity_medical_records_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMedicalRecordsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and false, so the caller must add the root view to a container.
     */
    @NonNull
    public static ActivityMedicalRecordsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsDetailBinding)DataBindingUtil.<ActivityMedicalRecordsDetailBinding>inflate(inflater, com.android.solvovan.health.user.R.layout.activity_medical_records_detail, null, false, bindingComponent);
    }
    public static ActivityMedicalRecordsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_medical_records_detail layout; any other layout
     * fails the cast.
     */
    public static ActivityMedicalRecordsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMedicalRecordsDetailBinding)bind(bindingComponent, view, com.android.solvovan.health.user.R.layout.activity_medical_records_detail);
    }
}
