/*
 * Abstract binding for activity_select_area. It holds final references to a location TextView and
 * a province ListView, plus two bindable variables, a title and a SelectAreaEvent, whose setters
 * subclasses implement. Instances come from the static inflate overloads or from bind on an
 * existing root view. All of these go through DataBindingUtil or ViewDataBinding with this layout
 * id and a cast to this type.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.SelectAreaEvent;

public abstract class ActivitySelectAreaBinding extends ViewDataBinding {
    @NonNull
    public final TextView selectAreaLocationInfo;
    @NonNull
    public final ListView selectAreaProvinceLv;
    /**
     * Both bindable fields hold whatever the subclass setters last stored, and either may be null.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected SelectAreaEvent mSelectAreaEvent;
    
    /**
     * Stores views the subclass has already located; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivitySelectAreaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView selectAreaLocationInfo, ListView selectAreaProvinceLv) {
        super(bindingComponent, root, localFieldCount);
        this.selectAreaLocationInfo = selectAreaLocationInfo;
        this.selectAreaProvinceLv = selectAreaProvinceLv;
    }

    /**
     * Implementations must store the value and schedule a rebind so the layout reflects it.
     */
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setSelectAreaEvent(@Nullable SelectAreaEvent selectAreaEvent);
    @Nullable
    public SelectAreaEvent getSelectAreaEvent() {
        return mSelectAreaEvent;
    }

    @NonNull
    public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot decides whether the layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectAreaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_area, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (ActivitySelectAreaBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_select_area, null, false, bindingComponent);
    }
    public static ActivitySelectAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_select_area layout; the bound result is cast to
     * this type.
     */
    public static ActivitySelectAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySelectAreaBinding)bind(bindingComponent, view, R.layout.activity_select_area);
    }
}
