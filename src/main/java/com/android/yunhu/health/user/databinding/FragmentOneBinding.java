/*
 * Holds typed references to the views of the fragment_one layout, plus one bindable
 * FragmentOneEvent variable, on top of the Android data binding base class ViewDataBinding.
 * Callers get an instance either by inflating the layout or by binding an already inflated view
 * through the static inflate and bind methods. Those methods go through DataBindingUtil or
 * ViewDataBinding.bind and cast the result to this type. Every view field is assigned once in the
 * constructor and cannot change afterwards. A concrete subclass implements setFragmentOneEvent,
 * which the caller normally invokes after obtaining the binding.
 */
package com.android.yunhu.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.event.FragmentOneEvent;
import com.android.yunhu.health.user.widget.MyListView;
import com.solvovan.health.yhlibrary.widget.RoundAngleImageView;

/**
 * Abstract, so callers never construct it directly; the data binding library returns a concrete
 * subclass for the fragment_one layout, which is why every factory method casts.
 */
public abstract class FragmentOneBinding extends ViewDataBinding {
    /**
     * The six choice slots each have an icon, price and title; slots one, two and three use
     * RoundAngleImageView icons, while four, five and six use plain ImageView.
     */
    @NonNull
    public final ImageView fragmentOneChoiceFiveIcon;
    @NonNull
    public final TextView fragmentOneChoiceFivePrice;
    @NonNull
    public final TextView fragmentOneChoiceFiveTitle;
    @NonNull
    public final ImageView fragmentOneChoiceFourIcon;
    @NonNull
    public final TextView fragmentOneChoiceFourPrice;
    @NonNull
    public final TextView fragmentOneChoiceFourTitle;
    @NonNull
    public final LinearLayout fragmentOneChoiceLayout;
    @NonNull
    public final LinearLayout fragmentOneChoiceLayoutChild;
    @NonNull
    public final RoundAngleImageView fragmentOneChoiceOneIcon;
    @NonNull
    public final TextView fragmentOneChoiceOnePrice;
    @NonNull
    public final TextView fragmentOneChoiceOneTitle;
    @NonNull
    public final ImageView fragmentOneChoiceSixIcon;
    @NonNull
    public final TextView fragmentOneChoiceSixPrice;
    @NonNull
    public final TextView fragmentOneChoiceSixTitle;
    @NonNull
    public final RoundAngleImageView fragmentOneChoiceThreeIcon;
    @NonNull
    public final TextView fragmentOneChoiceThreePrice;
    @NonNull
    public final TextView fragmentOneChoiceThreeTitle;
    @NonNull
    public final RoundAngleImageView fragmentOneChoiceTwoIcon;
    @NonNull
    public final TextView fragmentOneChoiceTwoPrice;
    @NonNull
    public final TextView fragmentOneChoiceTwoTitle;
    /**
     * Typed as MyListView rather than a platform list, so any list behaviour comes from that
     * widget class.
     */
    @NonNull
    public final MyListView fragmentOneNews;
    /**
     * Wraps refreshable content and is exposed so the caller can attach a refresh listener and
     * stop the spinner when loading ends.
     */
    @NonNull
    public final SwipeRefreshLayout fragmentOneSrLayout;
    @NonNull
    public final ViewPager fragmentOneVpTop;
    @NonNull
    public final LinearLayout fragmentOneVpTopLl;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final View llRightPoint;
    @Bindable
    protected FragmentOneEvent mFragmentOneEvent;

    /**
     * Receives each view already located in the inflated hierarchy and forwards the binding
     * component, root view and local field count to ViewDataBinding before storing the views.
     */
    protected FragmentOneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView fragmentOneChoiceFiveIcon, TextView fragmentOneChoiceFivePrice,
        TextView fragmentOneChoiceFiveTitle, ImageView fragmentOneChoiceFourIcon,
        TextView fragmentOneChoiceFourPrice, TextView fragmentOneChoiceFourTitle,
        LinearLayout fragmentOneChoiceLayout, LinearLayout fragmentOneChoiceLayoutChild,
        RoundAngleImageView fragmentOneChoiceOneIcon, TextView fragmentOneChoiceOnePrice,
        TextView fragmentOneChoiceOneTitle, ImageView fragmentOneChoiceSixIcon,
        TextView fragmentOneChoiceSixPrice, TextView fragmentOneChoiceSixTitle,
        RoundAngleImageView fragmentOneChoiceThreeIcon, TextView fragmentOneChoiceThreePrice,
        TextView fragmentOneChoiceThreeTitle, RoundAngleImageView fragmentOneChoiceTwoIcon,
        TextView fragmentOneChoiceTwoPrice, TextView fragmentOneChoiceTwoTitle,
        MyListView fragmentOneNews, SwipeRefreshLayout fragmentOneSrLayout,
        ViewPager fragmentOneVpTop, LinearLayout fragmentOneVpTopLl, LinearLayout llRight,
        View llRightPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentOneChoiceFiveIcon = fragmentOneChoiceFiveIcon;
        this.fragmentOneChoiceFivePrice = fragmentOneChoiceFivePrice;
        this.fragmentOneChoiceFiveTitle = fragmentOneChoiceFiveTitle;
        this.fragmentOneChoiceFourIcon = fragmentOneChoiceFourIcon;
        this.fragmentOneChoiceFourPrice = fragmentOneChoiceFourPrice;
        this.fragmentOneChoiceFourTitle = fragmentOneChoiceFourTitle;
        this.fragmentOneChoiceLayout = fragmentOneChoiceLayout;
        this.fragmentOneChoiceLayoutChild = fragmentOneChoiceLayoutChild;
        this.fragmentOneChoiceOneIcon = fragmentOneChoiceOneIcon;
        this.fragmentOneChoiceOnePrice = fragmentOneChoiceOnePrice;
        this.fragmentOneChoiceOneTitle = fragmentOneChoiceOneTitle;
        this.fragmentOneChoiceSixIcon = fragmentOneChoiceSixIcon;
        this.fragmentOneChoiceSixPrice = fragmentOneChoiceSixPrice;
        this.fragmentOneChoiceSixTitle = fragmentOneChoiceSixTitle;
        this.fragmentOneChoiceThreeIcon = fragmentOneChoiceThreeIcon;
        this.fragmentOneChoiceThreePrice = fragmentOneChoiceThreePrice;
        this.fragmentOneChoiceThreeTitle = fragmentOneChoiceThreeTitle;
        this.fragmentOneChoiceTwoIcon = fragmentOneChoiceTwoIcon;
        this.fragmentOneChoiceTwoPrice = fragmentOneChoiceTwoPrice;
        this.fragmentOneChoiceTwoTitle = fragmentOneChoiceTwoTitle;
        this.fragmentOneNews = fragmentOneNews;
        this.fragmentOneSrLayout = fragmentOneSrLayout;
        this.fragmentOneVpTop = fragmentOneVpTop;
        this.fragmentOneVpTopLl = fragmentOneVpTopLl;
        this.llRight = llRight;
        this.llRightPoint = llRightPoint;
    }

    /**
     * Left abstract because the subclass must both store the event and schedule rebinding of the
     * expressions that use it; passing null is permitted.
     */
    public abstract void setFragmentOneEvent(@Nullable FragmentOneEvent fragmentOneEvent);

    @Nullable
    public FragmentOneEvent getFragmentOneEvent() {
        return mFragmentOneEvent;
    }

    /**
     * Same as the four-argument overload, but it supplies DataBindingUtil's default component so
     * callers need not pass one.
     */
    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new hierarchy is added to root, as with LayoutInflater;
        // the cast holds because fragment_one's binding class is this type's subclass.
        return (FragmentOneBinding)DataBindingUtil.<FragmentOneBinding>inflate(inflater, com.android.yunhu.health.user.R.layout.fragment_one, root, attachToRoot, bindingComponent);
    }
    /**
     * For callers with no parent at hand, for example when building a view that will be attached
     * later.
     */
    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passing a null root and false means nothing is attached, so the caller must add the
        // returned root view to a parent itself.
        return (FragmentOneBinding)DataBindingUtil.<FragmentOneBinding>inflate(inflater, com.android.yunhu.health.user.R.layout.fragment_one, null, false, bindingComponent);
    }
    /**
     * Creates a binding around a view already inflated from fragment_one, using the default
     * component, instead of inflating a new one.
     */
    public static FragmentOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOneBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind looks up the binding for the given view and the fragment_one layout
        // id, so the view must come from that layout for the cast to succeed.
        return (FragmentOneBinding)bind(bindingComponent, view, com.android.yunhu.health.user.R.layout.fragment_one);
    }
}
