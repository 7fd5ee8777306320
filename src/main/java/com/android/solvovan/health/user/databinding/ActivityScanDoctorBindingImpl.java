/*
 * Concrete binding for activity_scan_doctor that wires the three click handlers of a
 * ScanDoctorEvent to views and passes the event and title to an included action bar binding.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and touches only the views whose inputs changed. Bit
 * 0x1 marks the title, 0x2 the event and 0x4 a full invalidation, so masks 0x5 and 0x6 select the
 * title work and the event work. Listener stubs are created once per binding and reused, and
 * setValue swaps the event they call.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.ScanDoctorEvent;

public class ActivityScanDoctorBindingImpl extends ActivityScanDoctorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots; the action_bar_layout included under the root (slot 0) goes into
        // slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {4},
            new int[] { com.android.solvovan.health.user.R.layout.action_bar_layout});
        // Views found by id land in slots 5 to 11. Slots 0 to 3 are not in this map, and those
        // views have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_doctor_icon, 5);
        sViewsWithIds.put(R.id.scan_doctor_name, 6);
        sViewsWithIds.put(R.id.scan_doctor_clinic, 7);
        sViewsWithIds.put(R.id.scan_doctor_add_ll, 8);
        sViewsWithIds.put(R.id.scan_doctor_detail_ll, 9);
        sViewsWithIds.put(R.id.scan_doctor_distance, 10);
        sViewsWithIds.put(R.id.scan_doctor_detail, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Binding of the included action bar. It receives the title and the event, and invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings keep it in step with this binding.
     */
    @Nullable
    private final com.android.solvovan.health.user.databinding.ActionBarLayoutBinding mboundView0;
    // listeners
    private OnClickListenerImpl mScanDoctorEventClickSendMessageAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mScanDoctorEventClickFinishAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener;

    public ActivityScanDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScanDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[4];
        // Registers the included binding as contained so the parent binding manages it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scanDoctorDetailLeaveMessage.setTag(null);
        // Tags the root so bind can later find this binding from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the listeners and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already matches both masks 0x5 and
                // 0x6.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included binding so its views refresh in the same pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the title and event ids and returns false for any other id, so callers can tell
        // the variable does not belong to this layout.
        if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (35 == variableId) {
            setScanDoctorEvent((ScanDoctorEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 only triggers the title step of executeBindings and leaves the listeners as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id setVariable accepts for the title, then schedules
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setScanDoctorEvent(@Nullable ScanDoctorEvent ScanDoctorEvent) {
        this.mScanDoctorEvent = ScanDoctorEvent;
        synchronized(this) {
            // Bit 0x2 triggers the step that rebuilds the listeners and updates the action bar
            // event.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a setter called during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        ScanDoctorEvent scanDoctorEvent = mScanDoctorEvent;
        OnClickListenerImpl1 androidViewViewOnClickListenerMScanDoctorEventClickFinishAndroidViewViewOnClickListener = null;
        OnClickListenerImpl androidViewViewOnClickListenerMScanDoctorEventClickSendMessageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 androidViewViewOnClickListenerMScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener = null;

        // Example: after only setScanDoctorEvent the flags are 0x2. 0x2 & 0x6 is nonzero, so the
        // listeners are rebuilt; 0x2 & 0x5 is zero, so the title is not pushed again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null event all three locals stay null, so the next block removes the
                // click listeners from the three views.
                if (scanDoctorEvent != null) {
                    // read scanDoctorEvent::clickSendMessage(android.view.View)
                    androidViewViewOnClickListenerMScanDoctorEventClickSendMessageAndroidViewViewOnClickListener = (((mScanDoctorEventClickSendMessageAndroidViewViewOnClickListener == null) ? (mScanDoctorEventClickSendMessageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mScanDoctorEventClickSendMessageAndroidViewViewOnClickListener).setValue(scanDoctorEvent));
                    // read scanDoctorEvent::clickFinish(android.view.View)
                    androidViewViewOnClickListenerMScanDoctorEventClickFinishAndroidViewViewOnClickListener = (((mScanDoctorEventClickFinishAndroidViewViewOnClickListener == null) ? (mScanDoctorEventClickFinishAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mScanDoctorEventClickFinishAndroidViewViewOnClickListener).setValue(scanDoctorEvent));
                    // read scanDoctorEvent::clickImmediatelyAdd(android.view.View)
                    androidViewViewOnClickListenerMScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener = (((mScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener == null) ? (mScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener).setValue(scanDoctorEvent));
                }
        }
        // Runs whenever the event changed, including to null, so the views drop their listeners
        // when the event becomes null.
        if ((dirtyFlags & 0x6L) != 0) {

            // The action bar gets the event object itself, even when it is null.
            this.mboundView0.setActionBarEvent(scanDoctorEvent);
            // mboundView1 calls clickImmediatelyAdd, mboundView2 calls clickFinish and the
            // leave-message view calls clickSendMessage.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerMScanDoctorEventClickImmediatelyAddAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerMScanDoctorEventClickFinishAndroidViewViewOnClickListener);
            this.scanDoctorDetailLeaveMessage.setOnClickListener(androidViewViewOnClickListenerMScanDoctorEventClickSendMessageAndroidViewViewOnClickListener);
        }
        // Example: after only setTitle the flags are 0x1. 0x1 & 0x5 is nonzero, so only this step
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setTitle(title);
        }
        // Runs the included binding's pending work now, in this pass, rather than on its own later
        // rebind.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ScanDoctorEvent value;
        /**
         * Returns null for a null event, so the caller hands null to setOnClickListener instead of
         * a stub with nothing to call; otherwise returns this.
         */
        public OnClickListenerImpl setValue(ScanDoctorEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the event stored by the most recent setValue.
            this.value.clickSendMessage(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ScanDoctorEvent value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the finish handler.
         */
        public OnClickListenerImpl1 setValue(ScanDoctorEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickFinish(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ScanDoctorEvent value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the immediately-add handler.
         */
        public OnClickListenerImpl2 setValue(ScanDoctorEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickImmediatelyAdd(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
