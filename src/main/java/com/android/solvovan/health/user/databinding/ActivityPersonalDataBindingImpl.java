/*
 * Binds a personal-data screen layout to a PersonalDataEvent handler and to title and right-text
 * strings, and passes all three down to an included action-bar binding. Each setter stores its
 * value, sets a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later reads and clears those bits and updates only the views whose inputs changed. Clicks go
 * through three small cached adapter objects, each forwarding to one event method, and the
 * constructor ends with invalidateAll so the first pass sets every view.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.PersonalDataEvent;

/**
 * Holds the mapped views, the cached listeners and the dirty bitmask; the inputs mTitle, mRightTxt
 * and mPersonalDataEvent are inherited from the superclass.
 */
public class ActivityPersonalDataBindingImpl extends ActivityPersonalDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves eight binding slots; slot 0 is the root LinearLayout, and its include of
        // action_bar_layout becomes the child binding stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {4},
            new int[] {R.layout.action_bar_layout});
        // Views found by id rather than by tag: the nickname field goes to slot 5, phone to slot 6
        // and area to slot 7, and the constructor casts these slots to the types the superclass
        // expects.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.personal_data_nick_name, 5);
        sViewsWithIds.put(R.id.personal_data_phone, 6);
        sViewsWithIds.put(R.id.personal_data_area, 7);
    }
    // views
    @Nullable
    private final com.android.solvovan.health.user.databinding.ActionBarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // variables
    private OnClickListenerImpl mPersonalDataEventClickAreaAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPersonalDataEventClickZingAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPersonalDataEventClickUpdateHeadAndroidViewViewOnClickListener;

    public ActivityPersonalDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 8-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.solvovan.health.yhlibrary.widget.CircleImageView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the action-bar binding as a child of this one so the two are rebound together.
        this.mboundView0 = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView01.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.personalDataHead.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first executeBindings sets the listeners, title
        // and right text even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8 is the catch-all bit: each mask tested in executeBindings (0xc, 0xa, 0x9) includes
        // it, so setting it alone forces every update block to run.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, because its views are refreshed only through
        // executeBindingsOn at the end of executeBindings.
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
        // Pending work in the included action-bar binding counts as pending here as well.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by numeric id: 8 to title, 14 to right text and 24 to the event. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (14 == variableId) {
            setRightTxt((String) variable);
        }
        else if (24 == variableId) {
            setPersonalDataEvent((PersonalDataEvent) variable);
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
            // Bit 0x1 makes the next executeBindings push the title into the action bar; the bit
            // is set under the same lock that executeBindings holds while it reads and clears the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRightTxt(@Nullable String RightTxt) {
        this.mRightTxt = RightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setPersonalDataEvent(@Nullable PersonalDataEvent PersonalDataEvent) {
        this.mPersonalDataEvent = PersonalDataEvent;
        synchronized(this) {
            // Bit 0x4 matches mask 0xc, so on the next pass all three click listeners and the
            // action-bar event are bound again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Adapter that forwards each click to clickArea on whichever event was last passed to
     * setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PersonalDataEvent value;
        public OnClickListenerImpl setValue(PersonalDataEvent value) {
            this.value = value;
            // Returning null for a null event makes the caller install no listener, rather than
            // one whose onClick would throw on the null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickArea(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks to clickZing.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PersonalDataEvent value;
        public OnClickListenerImpl1 setValue(PersonalDataEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickZing(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks to clickUpdateHead.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PersonalDataEvent value;
        public OnClickListenerImpl2 setValue(PersonalDataEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickUpdateHead(arg0); 
        }
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner, so both bindings follow one lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so every change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the mask under the lock; a setter that runs after this point sets a
        // fresh bit that carries over to the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String rightTxt = mRightTxt;
        PersonalDataEvent personalDataEvent = mPersonalDataEvent;
        OnClickListenerImpl2 personalDataEventClickUpdateHeadAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl1 personalDataEventClickZingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl personalDataEventClickAreaAndroidViewViewOnClickListener1 = null;

        // Example: after only setPersonalDataEvent, dirtyFlags is 0x4. 0x4 & 0xc is nonzero, so
        // the listeners are rebuilt, while 0x4 & 0xa and 0x4 & 0x9 are zero, so title and right
        // text are skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // Listener objects are created once and then reused with a new target; with a null
                // event all three locals stay null.
                if (personalDataEvent != null) {
                    // read personalDataEvent::clickArea
                    personalDataEventClickAreaAndroidViewViewOnClickListener1 = (((mPersonalDataEventClickAreaAndroidViewViewOnClickListener == null) ? (mPersonalDataEventClickAreaAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPersonalDataEventClickAreaAndroidViewViewOnClickListener).setValue(personalDataEvent));
                    // read personalDataEvent::clickZing
                    personalDataEventClickZingAndroidViewViewOnClickListener = (((mPersonalDataEventClickZingAndroidViewViewOnClickListener == null) ? (mPersonalDataEventClickZingAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPersonalDataEventClickZingAndroidViewViewOnClickListener).setValue(personalDataEvent));
                    // read personalDataEvent::clickUpdateHead
                    personalDataEventClickUpdateHeadAndroidViewViewOnClickListener1 = (((mPersonalDataEventClickUpdateHeadAndroidViewViewOnClickListener == null) ? (mPersonalDataEventClickUpdateHeadAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPersonalDataEventClickUpdateHeadAndroidViewViewOnClickListener).setValue(personalDataEvent));
                }
        }
        // Null locals clear the click handlers on the area row, the second row and the head image.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setActionBarEvent(personalDataEvent);
            this.mboundView2.setOnClickListener(personalDataEventClickAreaAndroidViewViewOnClickListener1);
            this.mboundView3.setOnClickListener(personalDataEventClickZingAndroidViewViewOnClickListener);
            this.personalDataHead.setOnClickListener(personalDataEventClickUpdateHeadAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setRightTxt(rightTxt);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setTitle(title);
        }
        // Flushes the included action-bar binding so the values just set on it reach its views in
        // this same pass.
        android.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): rightTxt
        flag 2 (0x4L): personalDataEvent
        flag 3 (0x8L): null
    flag mapping end*/
}
