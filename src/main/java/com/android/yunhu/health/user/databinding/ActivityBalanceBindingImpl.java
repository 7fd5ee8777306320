/*
 * Binds the balance screen to three variables (a title, a right-hand text and a BalanceEvent) and
 * forwards them to the included action bar binding. Each setter stores its value, raises one bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock and pushes only the changed values into the views. The include shares the lifecycle
 * owner, invalidation and the pending-binding check, so the screen and its action bar refresh
 * together.
 */
package com.android.yunhu.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.yunhu.health.user.R;

public class ActivityBalanceBindingImpl extends ActivityBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total; slot 0, the root, holds the action_bar_layout include,
        // which lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {2},
            new int[] {com.android.yunhu.health.user.R.layout.action_bar_layout});
        // Views found by id rather than by tag; balance_value fills slot 3, which the constructor
        // hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_value, 3);
    }
    // views
    @Nullable
    private final com.android.yunhu.health.user.databinding.ActionBarLayoutBinding mActionBarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mBalanceEventClickTopUpAndroidViewViewOnClickListener;

    public ActivityBalanceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 4 entries, placed by the
        // slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        // The included action bar is registered as a contained binding so its updates run as part
        // of this one.
        this.mActionBarBinding = (com.android.yunhu.health.user.databinding.ActionBarLayoutBinding) bindings[2];
        setContainedBinding(this.mActionBarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with every binding pending so the first pass writes all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 is the invalidate-all bit; it is assigned, not OR-ed, yet still runs every
            // block because each mask in executeBindings (0xc, 0xa, 0x9) includes 0x8.
            mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty bits, so it must be invalidated separately.
        mActionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here as well.
        if (mActionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is title, 14 is rightTxt and 23 is balanceEvent; any other id returns false. A
        // value of the wrong type fails the cast with a ClassCastException.
        if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setRightTxt((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setBalanceEvent((com.android.yunhu.health.user.event.BalanceEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0 marks title; only the 0x9 block reacts to it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRightTxt(@Nullable java.lang.String RightTxt) {
        this.mRightTxt = RightTxt;
        synchronized(this) {
            // Bit 1 marks rightTxt; only the 0xa block reacts to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setBalanceEvent(@Nullable com.android.yunhu.health.user.event.BalanceEvent BalanceEvent) {
        this.mBalanceEvent = BalanceEvent;
        synchronized(this) {
            // Bit 2 marks balanceEvent, which drives both the action bar event and the click
            // listener in the 0xc block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mActionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count given to the superclass is 0), so
        // there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // this pass marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String rightTxt = mRightTxt;
        com.android.yunhu.health.user.event.BalanceEvent balanceEvent = mBalanceEvent;
        OnClickListenerImpl balanceEventClickTopUpAndroidViewViewOnClickListener = null;

        // Example: after only setBalanceEvent, dirtyFlags is 0x4; 0x4 & 0xc is nonzero so the
        // listener is rebuilt, while 0x4 & 0xa and 0x4 & 0x9 are zero, so title and rightTxt are
        // not pushed again.
        if ((dirtyFlags & 0xcL) != 0) {



                // The listener object is created once and reused; with a null event the local
                // stays null, so the click listener is removed from mboundView1.
                if (balanceEvent != null) {
                    // read balanceEvent::clickTopUp(android.view.View)
                    balanceEventClickTopUpAndroidViewViewOnClickListener = (((mBalanceEventClickTopUpAndroidViewViewOnClickListener == null) ? (mBalanceEventClickTopUpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBalanceEventClickTopUpAndroidViewViewOnClickListener).setValue(balanceEvent));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mActionBarBinding.setActionBarEvent(balanceEvent);
            this.mboundView1.setOnClickListener(balanceEventClickTopUpAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mActionBarBinding.setRightTxt(rightTxt);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mActionBarBinding.setTitle(title);
        }
        // Runs the include's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(mActionBarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.yunhu.health.user.event.BalanceEvent value;
        /**
         * Returns null for a null event so the caller sets no listener at all.
         */
        public OnClickListenerImpl setValue(com.android.yunhu.health.user.event.BalanceEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the event's clickTopUp.
            this.value.clickTopUp(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): rightTxt
        flag 2 (0x4L): balanceEvent
        flag 3 (0x8L): null
    flag mapping end*/
}
