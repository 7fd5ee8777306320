/*
 * Connects the medical records list layout, with its included action bar, to a MedicalRecordsEvent
 * handler, a title and a rightID. The constructor fixes every view reference from slot positions.
 * Each setter then sets one bit in mDirtyFlags and schedules a rebind. executeBindings clears the
 * bits under the lock and forwards only the changed inputs: the title, rightID and handler to the
 * nested action bar binding, and the handler's clickBind to the bind button through a single
 * reused listener. Bit 0x8 belongs to no variable and means refresh everything; invalidateAll sets
 * it.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.MedicalRecordsEvent;

public class ActivityMedicalRecordsBindingImpl extends ActivityMedicalRecordsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the untagged button at 1, the included action bar at 2 and
        // the two id views at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {2},
            new int[] { R.layout.action_bar_layout});
        // Slot 3 holds the RecyclerView and slot 4 the empty-state layout, matching the order of
        // the superclass constructor arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_records_recyclerview, 3);
        sViewsWithIds.put(R.id.medical_records_empty_ll, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The button in slot 1 that receives the clickBind listener.
     */
    @NonNull
    private final android.widget.TextView bindButton;
    @Nullable
    private final ActionBarLayoutBinding actionBarBinding;
    /**
     * Created on the first non-null handler and reused afterwards.
     */
    private OnClickListenerImpl bindClickListener;

    public ActivityMedicalRecordsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local observable fields are passed, so onFieldChange never triggers a rebind.
     */
    private ActivityMedicalRecordsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.actionBarBinding = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[2];
        setContainedBinding(this.actionBarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bindButton = (android.widget.TextView) bindings[1];
        this.bindButton.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first pass sets every view, even for inputs
        // still unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in all three masks used by executeBindings, so every input is
                // reapplied.
                mDirtyFlags = 0x8L;
        }
        // The nested action bar is invalidated too, so it redraws fully as well.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Counts work that is unapplied either here or in the included action bar binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 33 = medicalRecordsEvent, 8 = title, 34 = rightID
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 33, 8 and 34 are handled; any other id returns false.
        boolean variableSet = true;
            if (33 == variableId) {
                setMedicalRecordsEvent((com.android.solvovan.health.user.event.MedicalRecordsEvent) variable);
            }
            else if (8 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (34 == variableId) {
                // The object must be a non-null Integer, because the cast unboxes it.
                setRightID((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies id 33; the listener and action bar change on the next pass.
     */
    public void setMedicalRecordsEvent(@Nullable com.android.solvovan.health.user.event.MedicalRecordsEvent MedicalRecordsEvent) {
        this.mMedicalRecordsEvent = MedicalRecordsEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Example: flags 0x4 give 0x4 & 0xc nonzero, while 0x4 & 0x9 and 0x4 & 0xa are 0, so only
     * setRightID runs on the action bar.
     */
    public void setRightID(int RightID) {
        this.mRightID = RightID;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the inputs once into locals after taking and clearing the dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock keeps bits that a setter sets during the view updates for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.solvovan.health.user.event.MedicalRecordsEvent medicalRecordsEvent = mMedicalRecordsEvent;
        java.lang.String title = mTitle;
        int rightID = mRightID;
        android.view.View.OnClickListener medicalRecordsEventClickBindAndroidViewViewOnClickListener = null;

        // The mask is the handler bit 0x1 plus the full-refresh bit 0x8. A null handler leaves the
        // listener null, which clears the button's listener below.
        if ((dirtyFlags & 0x9L) != 0) {

                if (medicalRecordsEvent != null) {
                    // read medicalRecordsEvent::clickBind
                    medicalRecordsEventClickBindAndroidViewViewOnClickListener = (((bindClickListener == null) ? (bindClickListener = new OnClickListenerImpl()) : bindClickListener).setValue(medicalRecordsEvent));
                }
        }
        // The mask is the title bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            this.actionBarBinding.setTitle(title);
        }
        // The mask is the rightID bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            this.actionBarBinding.setRightID(rightID);
        }
        // The handler goes to both the action bar and the button, under the same mask as the
        // listener build above.
        if ((dirtyFlags & 0x9L) != 0) {

            this.actionBarBinding.setActionBarEvent(medicalRecordsEvent);
            this.bindButton.setOnClickListener(medicalRecordsEventClickBindAndroidViewViewOnClickListener);
        }
        // Flushes the nested binding now, so the values set on it above take effect in this pass.
        executeBindingsOn(actionBarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Current target; it is swapped on each rebind rather than creating a new listener.
         */
        private MedicalRecordsEvent value;
        /**
         * Returns null for a null handler so the button gets no listener; otherwise it returns
         * this instance.
         */
        public OnClickListenerImpl setValue(MedicalRecordsEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Only invoked while attached, which requires a non-null value.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBind(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): medicalRecordsEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): rightID
        flag 3 (0x8L): null
    flag mapping end*/
}
