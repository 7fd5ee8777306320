/*
 * Binds the activity_health_data layout, whose only bound content is an included action bar. The
 * title and the HealthDataEvent are forwarded to that child binding rather than to views in this
 * layout. Each setter sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes a copy of the bits, clears them and pushes only the changed values,
 * then runs the child's bindings. invalidateAll runs at the end of construction and marks
 * everything dirty, so the first pass sets both values even when they are null.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.HealthDataEvent;

public class ActivityHealthDataBindingImpl extends ActivityHealthDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has two bound slots: index 0 is the root LinearLayout and index 1 is the
        // included action bar. That is why mapBindings below is asked for 2 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {1},
            new int[] {R.layout.action_bar_layout});
        // No view is looked up by id, so no id-to-slot map is needed.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final ActionBarLayoutBinding actionBarLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityHealthDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in the slots described by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHealthDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionBarLayout = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[1];
        // Registering the include as a contained binding lets this binding drive the child's
        // rebinds.
        setContainedBinding(this.actionBarLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind() on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) means rebind everything. It is set alone, which replaces the
                // all-ones start value, and both masks in executeBindings contain it.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        actionBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still pending in the action bar counts as pending here too, even when this
        // binding's own bits are clear.
        if (actionBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 8 and 18 are accepted. Any other id returns false and changes nothing, which
        // tells the caller the variable was not applied.
        if (8 == variableId) {
            setTitle((String) variable);
        }
        else if (18 == variableId) {
            setHealthDataEvent((HealthDataEvent) variable);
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
            // Bit 0 marks the title as changed; the OR keeps any other pending bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHealthDataEvent(@Nullable HealthDataEvent HealthDataEvent) {
        this.mHealthDataEvent = HealthDataEvent;
        synchronized(this) {
            // Bit 1 marks the event as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes the same lifecycle.
        actionBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered (the count passed to super is 0), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.android.solvovan.health.user.event.HealthDataEvent healthDataEvent = mHealthDataEvent;
        // 0x6 covers the event bit and the all bit. Example: after only setTitle the flags are
        // 0x1, so 0x1 & 0x6 is 0 and the event is not pushed, while 0x1 & 0x5 is 1 and the title
        // is.
        if ((dirtyFlags & 0x6L) != 0) {
            actionBarLayout.setActionBarEvent(healthDataEvent);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            actionBarLayout.setTitle(title);
        }
        // Runs the include's pending bindings now, after its inputs were set, so the action bar
        // reflects this pass.
        executeBindingsOn(actionBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
