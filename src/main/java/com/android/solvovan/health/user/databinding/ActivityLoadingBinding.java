/*
 * Declares a typed handle for the loading screen's layout, R.layout.activity_loading. It keeps
 * references to an image and two linear layouts, a bindable time string and a LoadingEvent, plus
 * factories that inflate the layout or attach to an existing view. Values reach the views only
 * through the abstract setters, which the subclass implements by flagging the change and
 * scheduling a rebind.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.LoadingEvent;

public abstract class ActivityLoadingBinding extends android.databinding.ViewDataBinding {
    @Nullable
    public String getTime() {
        return mTime;
    }
    @Nullable
    public LoadingEvent getLoadingEvent() {
        return mLoadingEvent;
    }
    /**
     * Stores the views the subclass located; the root and the skip text view are kept by the
     * subclass instead of here.
     */
    protected ActivityLoadingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView loadingImage
        , android.widget.LinearLayout loadingLayout
        , android.widget.LinearLayout loadingTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImage = loadingImage;
        this.loadingLayout = loadingLayout;
        this.loadingTime = loadingTime;
    }
    /**
     * The subclass shows this string as the skip view's text, not inside loadingTime.
     */
    public abstract void setTime(@Nullable String Time);

    public abstract void setLoadingEvent(@Nullable LoadingEvent LoadingEvent);

    @Bindable
    protected String mTime;
    @Bindable
    protected LoadingEvent mLoadingEvent;

    @NonNull
    public final android.widget.ImageView loadingImage;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;
    @NonNull
    public final android.widget.LinearLayout loadingTime;
    /**
     * Every inflate overload ends in DataBindingUtil.inflate with activity_loading; those without
     * a DataBindingComponent use the default one.
     */
    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoadingBinding)android.databinding.DataBindingUtil.<ActivityLoadingBinding>inflate(inflater, R.layout.activity_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the returned root is not attached to any
     * hierarchy.
     */
    @NonNull
    public static ActivityLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoadingBinding)android.databinding.DataBindingUtil.<ActivityLoadingBinding>inflate(inflater, R.layout.activity_loading, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that already exists instead of inflating a new one.
     */
    public static ActivityLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoadingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoadingBinding)bind(bindingComponent, view, R.layout.activity_loading);
    }
}
