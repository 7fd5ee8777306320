/*
 * Binds the medical-records-detail layout. It locates the refresh layout, the list view and the
 * empty-state container through the view-id table, and wraps the included action bar in its own
 * binding. The two bound values, an event object and a title, are forwarded into that action bar.
 * Each setter sets a dirty bit and requests a rebind, and executeBindings later reads and clears
 * those bits and pushes only the changed values before running the included binding. The dirty
 * word is shared between setters and the binding pass, so every read and write of it happens
 * inside synchronized(this).
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;

public class ActivityMedicalRecordsDetailBindingImpl extends ActivityMedicalRecordsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 5 covers every binding slot: 0 is the root LinearLayout, 1 is the included
        // action bar, and 2 to 4 are the views keyed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include belongs to root view 0, and its action_bar_layout binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {1},
            new int[] {R.layout.action_bar_layout});
        // These slot numbers are what the constructor's casts index by: refresh layout at 2, list
        // at 3, empty container at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.medical_records_detail_listview, 3);
        sViewsWithIds.put(R.id.medical_records_empty_ll, 4);
    }
    @Nullable
    private final com.android.solvovan.health.user.databinding.ActionBarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityMedicalRecordsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMedicalRecordsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the slot-0 layout; setRootTag then marks the root view with this
        // binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Makes the first binding pass push both variables, even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced. Both masks in
                // executeBindings (0x5 and 0x6) include 0x4, so this one bit forces the event and
                // the title to be pushed.
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if any local flag is set or the included action bar still has
            // its own pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 8 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (11 == variableId) {
            setMedicalRecordsDetailEvent((com.android.solvovan.health.user.event.MedicalRecordsDetailEvent) variable);
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedicalRecordsDetailEvent(@Nullable com.android.solvovan.health.user.event.MedicalRecordsDetailEvent MedicalRecordsDetailEvent) {
        this.mMedicalRecordsDetailEvent = MedicalRecordsDetailEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change now, but the value reaches the action bar only in the next
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs after this sets
        // fresh bits and triggers another pass, so its update is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.solvovan.health.user.event.MedicalRecordsDetailEvent medicalRecordsDetailEvent = mMedicalRecordsDetailEvent;
        java.lang.String title = mTitle;
        // 0x5 is the event bit 0x1 plus the invalidate bit 0x4. Example: after only setTitle the
        // flags are 0x2; 0x2&0x5 is 0, so the event is skipped, while 0x2&0x6 is 2, so the title
        // is pushed.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setActionBarEvent(medicalRecordsDetailEvent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setTitle(title);
        }
        // Runs the included binding's pending work in the same pass, so the action bar views
        // update now.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): medicalRecordsDetailEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
