/*
 * Concrete binding for activity_search_doctor that attaches one click handler to the inner
 * LinearLayout in slot 1; the handler is a stub calling SearchDoctorEvent.clickLeftView.
 * setSearchDoctorEvent sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings reapplies the listener when either bit is set, under mask 0x3. The stub is
 * created once and reused, and setValue points it at the current event.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.SearchDoctorEvent;

public class ActivitySearchDoctorBindingImpl extends ActivitySearchDoctorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Id-mapped views take slots 2 to 4; slots 0 and 1 hold the root and the clickable
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_patient_edittext, 2);
        sViewsWithIds.put(R.id.doctor_list_listview, 3);
        sViewsWithIds.put(R.id.tv_no_search, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener;

    public ActivitySearchDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one more than the largest index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the two bound containers are cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies mask 0x3, so earlier bits need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only the event id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (40 == variableId) {
            setSearchDoctorEvent((SearchDoctorEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchDoctorEvent(@Nullable SearchDoctorEvent SearchDoctorEvent) {
        this.mSearchDoctorEvent = SearchDoctorEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the id setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running at the same time
            // leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchDoctorEvent searchDoctorEvent = mSearchDoctorEvent;
        OnClickListenerImpl androidViewViewOnClickListenerMSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener = null;

        // Example: setSearchDoctorEvent(null) sets 0x1. 0x1 & 0x3 is nonzero, the null check
        // leaves the local null, and the container loses its click listener.
        if ((dirtyFlags & 0x3L) != 0) {



                if (searchDoctorEvent != null) {
                    // read searchDoctorEvent::clickLeftView(android.view.View)
                    androidViewViewOnClickListenerMSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener = (((mSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener == null) ? (mSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener).setValue(searchDoctorEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerMSearchDoctorEventClickLeftViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchDoctorEvent value;
        public OnClickListenerImpl setValue(SearchDoctorEvent value) {
            this.value = value;
            // Returns null for a null event, so no stub with nothing to call is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the event stored by the most recent setValue.
            this.value.clickLeftView(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchDoctorEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
