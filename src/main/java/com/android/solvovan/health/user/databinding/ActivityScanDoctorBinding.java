/*
 * Abstract binding for the activity_scan_doctor layout. It holds final references to eight views
 * of that layout and two bindable variables, a ScanDoctorEvent and a title string, whose setters
 * subclasses must supply. Callers get an instance from one of the static inflate overloads, or
 * attach to an existing view with bind. Each path goes through DataBindingUtil or ViewDataBinding
 * with the same layout id and casts the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.ScanDoctorEvent;

public abstract class ActivityScanDoctorBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout scanDoctorAddLl;
    @NonNull
    public final TextView scanDoctorClinic;
    @NonNull
    public final TextView scanDoctorDetail;
    @NonNull
    public final TextView scanDoctorDetailLeaveMessage;
    @NonNull
    public final LinearLayout scanDoctorDetailLl;
    @NonNull
    public final TextView scanDoctorDistance;
    @NonNull
    public final ImageView scanDoctorIcon;
    @NonNull
    public final TextView scanDoctorName;
    /**
     * Backing field for the bindable event. Subclasses write it in setScanDoctorEvent, and the
     * getter returns it as last set, which may be null.
     */
    @Bindable
    protected ScanDoctorEvent mScanDoctorEvent;
    @Bindable
    protected String mTitle;
    
    /**
     * Receives views the subclass has already located and stores them unchanged; localFieldCount
     * goes straight to ViewDataBinding.
     */
    protected ActivityScanDoctorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout scanDoctorAddLl, TextView scanDoctorClinic, TextView scanDoctorDetail, TextView scanDoctorDetailLeaveMessage, LinearLayout scanDoctorDetailLl, TextView scanDoctorDistance, ImageView scanDoctorIcon, TextView scanDoctorName) {
        super(bindingComponent, root, localFieldCount);
        this.scanDoctorAddLl = scanDoctorAddLl;
        this.scanDoctorClinic = scanDoctorClinic;
        this.scanDoctorDetail = scanDoctorDetail;
        this.scanDoctorDetailLeaveMessage = scanDoctorDetailLeaveMessage;
        this.scanDoctorDetailLl = scanDoctorDetailLl;
        this.scanDoctorDistance = scanDoctorDistance;
        this.scanDoctorIcon = scanDoctorIcon;
        this.scanDoctorName = scanDoctorName;
    }

    /**
     * Implementations must store the event and schedule a rebind so the layout picks up the new
     * value.
     */
    public abstract void setScanDoctorEvent(@Nullable ScanDoctorEvent scanDoctorEvent);
    @Nullable
    public ScanDoctorEvent getScanDoctorEvent() {
        return mScanDoctorEvent;
    }

    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityScanDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanDoctorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_scan_doctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScanDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityScanDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanDoctorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_scan_doctor, null, false, bindingComponent);
    }
    public static ActivityScanDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated activity_scan_doctor layout; whatever
     * ViewDataBinding.bind returns is cast to this type.
     */
    public static ActivityScanDoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityScanDoctorBinding)bind(bindingComponent, view, R.layout.activity_scan_doctor);
    }
}
