/*
 * Abstract data-binding class for the fragment_two layout. It keeps final references to six views
 * of that layout and the bound FragmentTwoEvent. Its static inflate and bind overloads create the
 * concrete binding through DataBindingUtil. Overloads without a component use the default
 * DataBindingComponent, and overloads without a parent inflate with no root and attachToRoot
 * false. Setting the event is left to the subclass; FragmentTwoBindingImpl stores it and schedules
 * a rebind.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.event.FragmentTwoEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTwoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout fragmentTwoLayout;
    @NonNull
    public final ListView fragmentTwoListview;
    @NonNull
    public final LinearLayout llDoctorView;
    @NonNull
    public final LinearLayout llNoDoctor;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected FragmentTwoEvent mFragmentTwoEvent;

    /**
     * The views arrive already located by the subclass. _localFieldCount is the number of
     * observable fields the base class tracks for change notifications.
     */
    protected FragmentTwoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout fragmentTwoLayout, ListView fragmentTwoListview, LinearLayout llDoctorView
        , LinearLayout llNoDoctor, LinearLayout llRight, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentTwoLayout = fragmentTwoLayout;
        this.fragmentTwoListview = fragmentTwoListview;
        this.llDoctorView = llDoctorView;
        this.llNoDoctor = llNoDoctor;
        this.llRight = llRight;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations must store the event and make the bound views pick it up on the next binding
     * pass.
     */
    public abstract void setFragmentTwoEvent(@Nullable FragmentTwoEvent fragmentTwoEvent);

    @Nullable
    public FragmentTwoEvent getFragmentTwoEvent() {
        return mFragmentTwoEvent;
    }

    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which binding class DataBindingUtil creates, so the cast to
        // FragmentTwoBinding holds.
        return DataBindingUtil.<FragmentTwoBinding>inflate(inflater, R.layout.fragment_two, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is not added to any view
        // group; the caller attaches it.
        return DataBindingUtil.<FragmentTwoBinding>inflate(inflater, R.layout.fragment_two, null, false, bindingComponent);
    }
    public static FragmentTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated. The cast assumes the view was inflated from
        // fragment_two.
        return (FragmentTwoBinding)bind(bindingComponent, view, R.layout.fragment_two);
    }
}
