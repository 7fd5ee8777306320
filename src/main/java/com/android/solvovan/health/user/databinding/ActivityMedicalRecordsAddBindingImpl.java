/*
 * Connects a layout with an included action bar to a MedicalRecordsAddEvent handler and a title
 * string. The constructor locates every view once through the two static slot tables. After that,
 * each setter records which input changed as a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later reads and clears those bits under the object lock and updates only the
 * views a set bit affects. The title and handler go to the included action bar binding. Five
 * lazily created listener objects route clicks on the relation, gender, birth, sure and skip views
 * to the handler's matching methods.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.MedicalRecordsAddEvent;

/**
 * Concrete binding whose view references come from slot positions filled by mapBindings. Its
 * inputs are stored in the superclass fields mMedicalRecordsAddEvent and mTitle.
 */
public class ActivityMedicalRecordsAddBindingImpl extends ActivityMedicalRecordsAddBinding {

    /**
     * Describes the single included layout; mapBindings uses it to create the nested binding at
     * slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers 7 to 15; slots 1 to 5 are absent here and are found by their
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor, or the higher slot numbers would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Within the root at slot 0, action_bar_layout is included once and its binding is placed
        // in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {6},
            new int[] { com.android.solvovan.health.user.R.layout.action_bar_layout});
        // Each put pairs a view id with the index at which the constructor later reads that view
        // from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_records_add_warn, 7);
        sViewsWithIds.put(R.id.medical_records_add_warn_tv, 8);
        sViewsWithIds.put(R.id.medical_records_add_relation, 9);
        sViewsWithIds.put(R.id.medical_records_add_name, 10);
        sViewsWithIds.put(R.id.medical_records_add_gender, 11);
        sViewsWithIds.put(R.id.medical_records_add_birth, 12);
        sViewsWithIds.put(R.id.medical_records_add_phone_view, 13);
        sViewsWithIds.put(R.id.medical_records_add_phone_rl, 14);
        sViewsWithIds.put(R.id.medical_records_add_phone, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Rows that receive click listeners in executeBindings; they are held here because the
     * superclass does not expose them.
     */
    @NonNull
    private final android.widget.RelativeLayout relationRow;
    @NonNull
    private final android.widget.RelativeLayout genderRow;
    @NonNull
    private final android.widget.RelativeLayout birthRow;
    @NonNull
    private final android.widget.TextView sureButton;
    /**
     * Nested binding for the included action bar; it receives the title and handler and is
     * executed from within this binding's executeBindings.
     */
    @Nullable
    private final ActionBarLayoutBinding actionBarBinding;
    /**
     * Listener instances are created on first use and then kept, so later rebinds only re-point
     * them at the new handler instead of allocating new objects.
     */
    private OnClickListenerImpl3 birthClickListener;
    private OnClickListenerImpl1 genderClickListener;
    private OnClickListenerImpl4 relationClickListener;
    private OnClickListenerImpl sureClickListener;
    private OnClickListenerImpl2 skipClickListener;

    /**
     * Maps the inflated view tree into a 16-slot array, then hands the array to the private
     * constructor.
     */
    public ActivityMedicalRecordsAddBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Reads each view from its fixed slot; a slot number that disagrees with sViewsWithIds or
     * sIncludes would cast the wrong view.
     */
    private ActivityMedicalRecordsAddBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, then the slot views in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.actionBarBinding = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[6];
        // Registering the nested binding ties its lifecycle owner and rebinds to this one.
        setContainedBinding(this.actionBarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 5 are found by their view tags during mapping, so the tags are cleared once
        // each reference is stored.
        this.rootLayout.setTag(null);
        this.relationRow = (android.widget.RelativeLayout) bindings[1];
        this.relationRow.setTag(null);
        this.genderRow = (android.widget.RelativeLayout) bindings[2];
        this.genderRow.setTag(null);
        this.birthRow = (android.widget.RelativeLayout) bindings[3];
        this.birthRow.setTag(null);
        this.sureButton = (android.widget.TextView) bindings[4];
        this.sureButton.setTag(null);
        this.medicalRecordsAddSkip.setTag(null);
        // Marks the root view so the binding can later be looked up from it.
        setRootTag(root);
        // Forces the first executeBindings pass to apply every input, including ones that are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones initial value with bit 0x4, which has no variable. Every mask in
        // executeBindings contains this bit, so the next pass refreshes the title, the handler and
        // all listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so both redraw fully in the same pass.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unapplied bit, here or in the action bar binding, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 30 = medicalRecordsAddEvent, 8 = title
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 30 and 8 are recognised; any other id returns false so the caller knows this
        // layout has no such variable. The object must be of the matching type, or the cast throws
        // ClassCastException.
        boolean variableSet = true;
            if (30 == variableId) {
                setMedicalRecordsAddEvent((com.android.solvovan.health.user.event.MedicalRecordsAddEvent) variable);
            }
            else if (8 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Views are not touched here. Bit 0x1 is set, observers of id 30 are notified, and the handler
     * reaches the listeners and the action bar on the next executeBindings.
     */
    public void setMedicalRecordsAddEvent(@Nullable com.android.solvovan.health.user.event.MedicalRecordsAddEvent MedicalRecordsAddEvent) {
        this.mMedicalRecordsAddEvent = MedicalRecordsAddEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2 only. For example, with flags 0x2 the next pass sees that 0x2 & 0x6 is nonzero
     * and pushes the title, while 0x2 & 0x5 is 0, so the listeners stay as they are.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * The same owner is passed down so the nested binding observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, so no field change ever requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies only the changes whose bits were set since the last pass, reading each input once
     * into a local.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during the view
        // updates sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.solvovan.health.user.event.MedicalRecordsAddEvent medicalRecordsAddEvent = mMedicalRecordsAddEvent;
        java.lang.String title = mTitle;
        android.view.View.OnClickListener medicalRecordsAddEventClickGenderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickAndroidViewViewOnClickListener = null;
        com.android.solvovan.health.user.databinding.ActivityMedicalRecordsAddBindingImpl.OnClickListenerImpl2 medicalRecordsAddEventClickSkipAndroidViewViewOnClickListener = null;
        com.android.solvovan.health.user.databinding.ActivityMedicalRecordsAddBindingImpl.OnClickListenerImpl3 medicalRecordsAddEventClickBirthAndroidViewViewOnClickListener = null;
        com.android.solvovan.health.user.databinding.ActivityMedicalRecordsAddBindingImpl.OnClickListenerImpl4 medicalRecordsAddEventClickRelationAndroidViewViewOnClickListener = null;

        // 0x5 combines the handler bit 0x1 with the full-refresh bit 0x4. After the constructor
        // the flags are 0x4, and 0x4 & 0x5 is 0x4, so the listeners are built on the first pass.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler all five listener locals stay null, so the
                // setOnClickListener calls below clear any listeners set earlier.
                if (medicalRecordsAddEvent != null) {
                    // read medicalRecordsAddEvent::clickGender
                    medicalRecordsAddEventClickGenderAndroidViewViewOnClickListener = (((genderClickListener == null) ? (genderClickListener = new OnClickListenerImpl1()) : genderClickListener).setValue(medicalRecordsAddEvent));
                    // read medicalRecordsAddEvent::clickSure
                    androidViewViewOnClickListenerOnClickAndroidViewViewOnClickListener = (((sureClickListener == null) ? (sureClickListener = new OnClickListenerImpl()) : sureClickListener).setValue(medicalRecordsAddEvent));
                    // read medicalRecordsAddEvent::clickSkip
                    medicalRecordsAddEventClickSkipAndroidViewViewOnClickListener = (((skipClickListener == null) ? (skipClickListener = new OnClickListenerImpl2()) : skipClickListener).setValue(medicalRecordsAddEvent));
                    // read medicalRecordsAddEvent::clickBirth
                    medicalRecordsAddEventClickBirthAndroidViewViewOnClickListener = (((birthClickListener == null) ? (birthClickListener = new OnClickListenerImpl3()) : birthClickListener).setValue(medicalRecordsAddEvent));
                    // read medicalRecordsAddEvent::clickRelation
                    medicalRecordsAddEventClickRelationAndroidViewViewOnClickListener = (((relationClickListener == null) ? (relationClickListener = new OnClickListenerImpl4()) : relationClickListener).setValue(medicalRecordsAddEvent));
                }
        }
        // 0x6 combines the title bit 0x2 with the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

            actionBarBinding.setTitle(title);
        }
        // The same mask as above, so the listeners built there are attached in the same pass; a
        // handler change alone does not touch the title.
        if ((dirtyFlags & 0x5L) != 0) {

            actionBarBinding.setActionBarEvent(medicalRecordsAddEvent);
            this.relationRow.setOnClickListener(medicalRecordsAddEventClickRelationAndroidViewViewOnClickListener);
            this.genderRow.setOnClickListener(medicalRecordsAddEventClickGenderAndroidViewViewOnClickListener);
            this.birthRow.setOnClickListener(medicalRecordsAddEventClickBirthAndroidViewViewOnClickListener);
            this.sureButton.setOnClickListener(androidViewViewOnClickListenerOnClickAndroidViewViewOnClickListener);
            this.medicalRecordsAddSkip.setOnClickListener(medicalRecordsAddEventClickSkipAndroidViewViewOnClickListener);
        }
        // Runs the nested binding's pending updates now, so the title and handler pushed above
        // appear in this frame.
        executeBindingsOn(actionBarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that the current click is forwarded to; it is replaced on each rebind through
         * setValue.
         */
        private MedicalRecordsAddEvent value;
        /**
         * Returns null for a null handler so no listener is attached to the view; otherwise it
         * returns this reused instance with its target swapped.
         */
        public OnClickListenerImpl setValue(MedicalRecordsAddEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Only reachable once value is non-null, because a null value is never attached as a
         * listener.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSure(arg0);
        }
    }
    /**
     * Forwards gender-row clicks; it follows the same null rule through setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MedicalRecordsAddEvent value;
        public OnClickListenerImpl1 setValue(MedicalRecordsAddEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickGender(arg0);
        }
    }
    /**
     * Forwards clicks on medicalRecordsAddSkip to clickSkip.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MedicalRecordsAddEvent value;
        public OnClickListenerImpl2 setValue(MedicalRecordsAddEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSkip(arg0);
        }
    }
    /**
     * Forwards birth-row clicks to clickBirth.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MedicalRecordsAddEvent value;
        public OnClickListenerImpl3 setValue(MedicalRecordsAddEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBirth(arg0);
        }
    }
    /**
     * Forwards relation-row clicks to clickRelation.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MedicalRecordsAddEvent value;
        public OnClickListenerImpl4 setValue(MedicalRecordsAddEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickRelation(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): medicalRecordsAddEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
