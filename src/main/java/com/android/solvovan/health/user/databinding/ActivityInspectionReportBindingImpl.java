/*
 * Implements the inspection report binding by keeping a bitmask of changed values and applying
 * only the affected ones when executeBindings runs. Setters store a value, set its bit and request
 * a rebind; invalidateAll sets an extra bit that stands for every value. executeBindings takes and
 * clears the mask under a lock, then builds click listeners that forward to the
 * InspectionReportEvent and attaches them to the start, end, reset and sure views. It also hands
 * the event, title and right text to the included action bar binding, then runs that child's own
 * bindings. Each nested listener class routes a click to one event method.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.InspectionReportEvent;

public class ActivityInspectionReportBindingImpl extends ActivityInspectionReportBinding  {

    /**
     * sIncludes says that slot 5 of the 12-entry binding array holds the action_bar_layout
     * included under the root at slot 0; sViewsWithIds maps view ids to slots 6 through 11.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {5},
            new int[] {R.layout.action_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.inspection_report_listview, 7);
        sViewsWithIds.put(R.id.inspection_report_screening, 8);
        sViewsWithIds.put(R.id.inspection_report_key, 9);
        sViewsWithIds.put(R.id.inspection_report_name, 10);
        sViewsWithIds.put(R.id.inspection_records_empty_ll, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView sureView;
    @NonNull
    private final android.widget.TextView resetView;
    // variables
    private OnClickListenerImpl mInspectionReportEventClickEndTimeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mInspectionReportEventClickSureAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mInspectionReportEventClickResetAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mInspectionReportEventClickStartTimeAndroidViewViewOnClickListener;
    // ViewDataBinding of included layout.
    @Nullable
    private final ActionBarLayoutBinding actionBar;
    // Dirty Flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills a 12-slot array using the two static tables; the
     * private constructor then casts each slot to its field.
     */
    public ActivityInspectionReportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInspectionReportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: slot 2 becomes inspectionReportEnd and slot 1 becomes
        // inspectionReportStart, so the indices here must stay in step with the static tables or
        // the wrong view gets cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ListView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            );
        // Clears the tags of the views taken from slots 0 to 4, none of which has an entry in
        // sViewsWithIds.
        this.inspectionReportEnd.setTag(null);
        this.inspectionReportStart.setTag(null);
        this.actionBar = (ActionBarLayoutBinding) bindings[5];
        // Registers the action bar binding as contained in this one, so it is treated as part of
        // this binding.
        setContainedBinding(this.actionBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resetView = (android.widget.TextView) bindings[3];
        this.resetView.setTag(null);
        this.sureView = (android.widget.TextView) bindings[4];
        this.sureView.setTag(null);
        setRootTag(root);
        // Sets the all-values bit, so the first executeBindings pass pushes every value into the
        // views, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every mask tested in executeBindings includes 0x8, so this forces all three update
        // blocks to run; the child is invalidated too so its own views refresh.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this mask or the included action bar still has changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes no state.
        if (12 == variableId) {
            setInspectionReportEvent((InspectionReportEvent) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (14 == variableId) {
            setRightTxt((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before setting bit 0x1, so the next executeBindings reads the new event;
     * requestRebind schedules that pass rather than running it now.
     */
    public void setInspectionReportEvent(@Nullable InspectionReportEvent InspectionReportEvent) {
        this.mInspectionReportEvent = InspectionReportEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which only the 0xa mask tests, so a title change reaches only the action bar's
     * title.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setRightTxt(@Nullable String RightTxt) {
        this.mRightTxt = RightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the included action bar shares this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked (the local field count is 0), so field changes never
     * trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step; a setter that runs after this sets its bit
        // again and causes another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the clear, so they are at least as new as the flags taken.
        com.android.solvovan.health.user.event.InspectionReportEvent inspectionReportEvent = mInspectionReportEvent;
        java.lang.String title = mTitle;
        java.lang.String rightTxt = mRightTxt;

        android.view.View.OnClickListener inspectionReportEventClickEndTimeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inspectionReportEventClickSureAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inspectionReportEventClickResetAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener inspectionReportEventClickStartTimeAndroidViewViewOnClickListener = null;

        // Example: after only setTitle the mask is 0x2, and 0x2 & 0x9 is 0, so the listeners are
        // neither rebuilt nor reattached.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null event all four listener locals stay null, so the next block removes
                // the click listeners; with an event, each cached listener object is reused and
                // only its target is swapped.
                if (inspectionReportEvent != null) {
                    // read inspectionReportEvent::clickEndTime
                    inspectionReportEventClickEndTimeAndroidViewViewOnClickListener = (((mInspectionReportEventClickEndTimeAndroidViewViewOnClickListener == null) ? (mInspectionReportEventClickEndTimeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mInspectionReportEventClickEndTimeAndroidViewViewOnClickListener).setValue(inspectionReportEvent));
                    // read inspectionReportEvent::clickSure
                    inspectionReportEventClickSureAndroidViewViewOnClickListener = (((mInspectionReportEventClickSureAndroidViewViewOnClickListener == null) ? (mInspectionReportEventClickSureAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mInspectionReportEventClickSureAndroidViewViewOnClickListener).setValue(inspectionReportEvent));
                    // read inspectionReportEvent::clickReset
                    inspectionReportEventClickResetAndroidViewViewOnClickListener = (((mInspectionReportEventClickResetAndroidViewViewOnClickListener == null) ? (mInspectionReportEventClickResetAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mInspectionReportEventClickResetAndroidViewViewOnClickListener).setValue(inspectionReportEvent));
                    // read inspectionReportEvent::clickStartTime
                    inspectionReportEventClickStartTimeAndroidViewViewOnClickListener = (((mInspectionReportEventClickStartTimeAndroidViewViewOnClickListener == null) ? (mInspectionReportEventClickStartTimeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mInspectionReportEventClickStartTimeAndroidViewViewOnClickListener).setValue(inspectionReportEvent));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.inspectionReportEnd.setOnClickListener(inspectionReportEventClickEndTimeAndroidViewViewOnClickListener);
            this.inspectionReportStart.setOnClickListener(inspectionReportEventClickStartTimeAndroidViewViewOnClickListener);
            // The same event object is also handed to the action bar binding as its action bar
            // event.
            this.actionBar.setActionBarEvent(inspectionReportEvent);
            this.resetView.setOnClickListener(inspectionReportEventClickResetAndroidViewViewOnClickListener);
            this.sureView.setOnClickListener(inspectionReportEventClickSureAndroidViewViewOnClickListener);
        }
        // 0xc covers rightTxt (0x4) and the all bit (0x8); after invalidateAll, 0x8 & 0xc is 8, so
        // the text is pushed even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionBar.setRightTxt(rightTxt);
        }
        // 0xa covers title (0x2) and the all bit; in the setTitle-only example, 0x2 & 0xa is 2, so
        // this is the only block that runs.
        if ((dirtyFlags & 0xaL) != 0) {

            this.actionBar.setTitle(title);
        }
        // Runs the included binding last, so the values just set on it are applied in the same
        // pass.
        executeBindingsOn(actionBar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private InspectionReportEvent value;
        /**
         * Returns itself only for a non-null target, so a listener is attached only while it has
         * an event to call; for null the caller receives null.
         */
        public OnClickListenerImpl setValue(InspectionReportEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickEndTime(arg0); 
        }
    }
    /**
     * Follows the same pattern, routing clicks to clickSure; OnClickListenerImpl2 and
     * OnClickListenerImpl3 route to clickReset and clickStartTime.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private InspectionReportEvent value;
        public OnClickListenerImpl1 setValue(InspectionReportEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSure(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private InspectionReportEvent value;
        public OnClickListenerImpl2 setValue(InspectionReportEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickReset(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private InspectionReportEvent value;
        public OnClickListenerImpl3 setValue(InspectionReportEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickStartTime(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): inspectionReportEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): rightTxt
        flag 3 (0x8L): null
    flag mapping end*/
}
