/*
 * Concrete binding for fragment_two. Its constructor locates the layout's views by index, and
 * executeBindings wires click listeners from the current FragmentTwoEvent onto three views.
 * Pending work is tracked in mDirtyFlags: bit 0x1 marks a new event and bit 0x2 a full
 * invalidation. Setters and invalidateAll set bits and request a rebind, and executeBindings reads
 * and clears them under the same lock before applying. Two reusable listener objects forward
 * clicks to the event's clickSrearch and clickAddDoctor methods.
 */
package com.android.yunhu.health.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.event.FragmentTwoEvent;

public class FragmentTwoBindingImpl extends FragmentTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to their slots, 4 to 7, in the
        // bindings array. Slots 0 to 3 hold the views that the constructor treats as bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_no_doctor, 4);
        sViewsWithIds.put(R.id.ll_doctor_view, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.fragment_two_listview, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // variables
    private OnClickListenerImpl mFragmentTwoEventClickSrearchAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener;

    public FragmentTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an 8-slot array, four slots for the views
        // listed in sViewsWithIds and four for the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ListView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            );
        // Clears the tags that data-binding layout processing placed on the bound views, leaving
        // the tags free for other use.
        this.fragmentTwoLayout.setTag(null);
        this.llRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Forces one full binding pass, even when no event is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. 0x2 still falls inside the 0x3 mask,
                // so every binding is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock because setters may change the flags from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one this binding treats as fragmentTwoEvent, the same id passed to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not used.
        if (2 == variableId) {
            setFragmentTwoEvent((com.android.yunhu.health.user.event.FragmentTwoEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentTwoEvent(@Nullable com.android.yunhu.health.user.event.FragmentTwoEvent FragmentTwoEvent) {
        this.mFragmentTwoEvent = FragmentTwoEvent;
        synchronized(this) {
            // OR keeps any bits already pending, for example a 0x2 invalidation that has not run
            // yet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter running during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentTwoEvent fragmentTwoEvent = mFragmentTwoEvent;
        OnClickListenerImpl fragmentTwoEventClickSrearchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener = null;

        // Either a new event (0x1) or a full invalidation (0x2) rebuilds the listeners. For
        // example, after setFragmentTwoEvent the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event both listeners stay null, so the views below have their click
                // listeners removed.
                if (fragmentTwoEvent != null) {
                    // read fragmentTwoEvent::clickSrearch(android.view.View)
                    fragmentTwoEventClickSrearchAndroidViewViewOnClickListener = (((mFragmentTwoEventClickSrearchAndroidViewViewOnClickListener == null) ? (mFragmentTwoEventClickSrearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentTwoEventClickSrearchAndroidViewViewOnClickListener).setValue(fragmentTwoEvent));
                    // read fragmentTwoEvent::clickAddDoctor(android.view.View)
                    fragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener = (((mFragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener == null) ? (mFragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener).setValue(fragmentTwoEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The search handler goes only on fragmentTwoLayout. llRight and the TextView share
            // the add-doctor handler.
            this.fragmentTwoLayout.setOnClickListener(fragmentTwoEventClickSrearchAndroidViewViewOnClickListener);
            this.llRight.setOnClickListener(fragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(fragmentTwoEventClickAddDoctorAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FragmentTwoEvent value;
        /**
         * The single instance is reused across passes so rebinding allocates nothing new.
         * Returning null for a null event makes setOnClickListener clear the listener.
         */
        public OnClickListenerImpl setValue(FragmentTwoEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is registered, because setValue returns
            // null for a null event.
            value.clickSrearch(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private FragmentTwoEvent value;
        public OnClickListenerImpl1 setValue(FragmentTwoEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // As with the search listener, value is non-null while this listener is registered.
            value.clickAddDoctor(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentTwoEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
