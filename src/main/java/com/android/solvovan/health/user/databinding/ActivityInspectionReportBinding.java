/*
 * Declares a typed handle for the inspection report screen's layout,
 * R.layout.activity_inspection_report. It holds direct references to eight views, plus three
 * bindable values: an InspectionReportEvent, a title and a right-side text. Static factories
 * either inflate the layout or attach the binding to a view tree that already exists. Callers get
 * an instance through inflate or bind, then push values through the abstract setters, which the
 * subclass implements by flagging the value as changed and scheduling a rebind. The getters return
 * only the last stored value and read nothing back from the views.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.InspectionReportEvent;

/**
 * Behaviour lives in the subclass; this type fixes the view fields and the setter contract that
 * callers program against.
 */
public abstract class ActivityInspectionReportBinding extends android.databinding.ViewDataBinding {
    @Nullable
    public InspectionReportEvent getInspectionReportEvent() {
        return mInspectionReportEvent;
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    public String getRightTxt() {
        return mRightTxt;
    }
    /**
     * Stores the views the subclass located in the inflated hierarchy, and passes _localFieldCount
     * to the base class unchanged.
     */
    protected ActivityInspectionReportBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout inspectionRecordsEmptyLl
        , android.widget.TextView inspectionReportEnd
        , android.widget.EditText inspectionReportKey
        , android.widget.ListView inspectionReportListview
        , android.widget.EditText inspectionReportName
        , android.widget.LinearLayout inspectionReportScreening
        , android.widget.TextView inspectionReportStart
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inspectionRecordsEmptyLl = inspectionRecordsEmptyLl;
        this.inspectionReportEnd = inspectionReportEnd;
        this.inspectionReportKey = inspectionReportKey;
        this.inspectionReportListview = inspectionReportListview;
        this.inspectionReportName = inspectionReportName;
        this.inspectionReportScreening = inspectionReportScreening;
        this.inspectionReportStart = inspectionReportStart;
        this.refreshLayout = refreshLayout;
    }
    /**
     * The implementation stores the value, marks it changed and requests a rebind, so the views
     * update in a later pass rather than inside this call.
     */
    public abstract void setInspectionReportEvent(@Nullable InspectionReportEvent InspectionReportEvent);

    public abstract void setTitle(@Nullable String Title);

    public abstract void setRightTxt(@Nullable String RightTxt);

    @Bindable
    protected InspectionReportEvent mInspectionReportEvent;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mRightTxt;

    @NonNull
    public final android.widget.LinearLayout inspectionRecordsEmptyLl;
    @NonNull
    public final android.widget.TextView inspectionReportEnd;
    @NonNull
    public final android.widget.EditText inspectionReportKey;
    @NonNull
    public final android.widget.ListView inspectionReportListview;
    @NonNull
    public final android.widget.EditText inspectionReportName;
    @NonNull
    public final android.widget.LinearLayout inspectionReportScreening;
    @NonNull
    public final android.widget.TextView inspectionReportStart;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Uses the default binding component; every inflate overload ends in DataBindingUtil.inflate
     * with the same layout resource.
     */
    @NonNull
    public static ActivityInspectionReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInspectionReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityInspectionReportBinding)android.databinding.DataBindingUtil.<ActivityInspectionReportBinding>inflate(inflater, R.layout.activity_inspection_report, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInspectionReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, the inflated root is not attached, so the caller
     * must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityInspectionReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityInspectionReportBinding)android.databinding.DataBindingUtil.<ActivityInspectionReportBinding>inflate(inflater, R.layout.activity_inspection_report, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static ActivityInspectionReportBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInspectionReportBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityInspectionReportBinding)bind(bindingComponent, view, R.layout.activity_inspection_report);
    }
}
