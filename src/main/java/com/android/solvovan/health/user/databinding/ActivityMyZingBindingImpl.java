/*
 * Concrete binding for activity_my_zing. It finds the icon, name, address and two image views by
 * id, passes them to the abstract parent, and routes the event, title and right text into the
 * included action bar binding. Each setter stores its value, ORs in its own dirty bit and requests
 * a rebind. invalidateAll sets the extra 0x8 bit, which every mask in the binding pass includes.
 * executeBindings takes and clears the dirty word under the lock, forwards only the values whose
 * mask matches, and then runs the included binding's pending work.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;

public class ActivityMyZingBindingImpl extends ActivityMyZingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the action bar include at 1, and five id-mapped views at 2
        // to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {1},
            new int[] {R.layout.action_bar_layout});
        // The constructor's casts depend on these slots; for example, slot 4 is read as the
        // address TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_zing_icon, 2);
        sViewsWithIds.put(R.id.my_zing_name, 3);
        sViewsWithIds.put(R.id.my_zing_address, 4);
        sViewsWithIds.put(R.id.my_zing_zing, 5);
        sViewsWithIds.put(R.id.my_zing_zing_icon, 6);
    }
    @Nullable
    private final com.android.solvovan.health.user.databinding.ActionBarLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public ActivityMyZingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMyZingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (address, icon, name, zing, zing icon),
        // so the slots are read as 4, 2, 3, 5, 6 rather than in order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.solvovan.health.yhlibrary.widget.RoundAngleImageView) bindings[6]
            );
        this.mboundView0 = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes all three values, nulls included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which the masks 0x9, 0xc and 0xa all contain, so
                // every value is forwarded on the next pass.
                mDirtyFlags = 0x8L;
        }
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
        // A pending rebind inside the included action bar also counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 31, 8 and 14 match the ids the three setters notify with. An unknown id returns
        // false and stores nothing.
        if (31 == variableId) {
            setMyZingEvent((com.android.solvovan.health.user.event.MyZingEvent) variable);
        }
        else if (8 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setRightTxt((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyZingEvent(@Nullable com.android.solvovan.health.user.event.MyZingEvent MyZingEvent) {
        this.mMyZingEvent = MyZingEvent;
        synchronized(this) {
            // Bit 0x1 marks the event as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 marks the title as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setRightTxt(@Nullable java.lang.String RightTxt) {
        this.mRightTxt = RightTxt;
        synchronized(this) {
            // Bit 0x4 marks the right text as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both follow one lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together under the lock, so a setter racing this pass
        // re-marks its bit and is picked up next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.solvovan.health.user.event.MyZingEvent myZingEvent = mMyZingEvent;
        java.lang.String title = mTitle;
        java.lang.String rightTxt = mRightTxt;
        // 0x9 is the event bit plus 0x8. Example: after setTitle and setRightTxt the flags are
        // 0x6. Then 0x6&0x9 is 0, so the event is skipped; 0x6&0xc is 4, so the right text is
        // pushed; and 0x6&0xa is 2, so the title is pushed.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setActionBarEvent(myZingEvent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setRightTxt(rightTxt);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setTitle(title);
        }
        // Flushes the action bar's own bindings now, so the values just set are shown in this same
        // pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myZingEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): rightTxt
        flag 3 (0x8L): null
    flag mapping end*/
}
