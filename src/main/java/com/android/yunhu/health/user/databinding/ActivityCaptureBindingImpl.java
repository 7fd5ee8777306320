/*
 * Binds the capture screen's title, right text and MipcaEvent into its included action bar, the
 * only part of the layout that takes bound values; the preview, viewfinder and capture views are
 * only located. Setters raise one dirty bit each and request a rebind. executeBindings takes and
 * clears the bits under the lock, forwards just the changed values, then runs the include's own
 * bindings. Invalidation, pending checks and the lifecycle owner are shared with the include.
 */
package com.android.yunhu.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.yunhu.health.user.R;

public class ActivityCaptureBindingImpl extends ActivityCaptureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the action_bar_layout include inside the root fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"action_bar_layout"},
            new int[] {1},
            new int[] {com.android.yunhu.health.user.R.layout.action_bar_layout});
        // The preview, viewfinder and capture views fill slots 2, 3 and 4 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.viewfinder_view, 3);
        sViewsWithIds.put(R.id.capture_view, 4);
    }
    // views
    @Nullable
    private final com.android.yunhu.health.user.databinding.ActionBarLayoutBinding mActionBarBinding;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCaptureBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCaptureBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.SurfaceView) bindings[2]
            , (com.android.yunhu.health.user.zing.ViewfinderView) bindings[3]
            );
        this.mActionBarBinding = (com.android.yunhu.health.user.databinding.ActionBarLayoutBinding) bindings[1];
        // Registered as contained so its updates run with this binding's.
        setContainedBinding(this.mActionBarBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 forces every block, since the masks 0x9, 0xa and 0xc all include 0x8.
            mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty bits, so it is invalidated separately.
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
        if (mActionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 21 is mipcaEvent, 8 is title and 14 is rightTxt; unknown ids return false, and a
        // wrongly typed value fails the cast.
        if (21 == variableId) {
            setMipcaEvent((com.android.yunhu.health.user.event.MipcaEvent) variable);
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
    public void setMipcaEvent(@Nullable com.android.yunhu.health.user.event.MipcaEvent MipcaEvent) {
        this.mMipcaEvent = MipcaEvent;
        synchronized(this) {
            // Bit order here differs from the balance binding: mipcaEvent is bit 0, title bit 1,
            // rightTxt bit 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
    public void setRightTxt(@Nullable java.lang.String RightTxt) {
        this.mRightTxt = RightTxt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include's lifecycle in step with this binding.
        mActionBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes made during this pass for the next one.
            mDirtyFlags = 0;
        }
        com.android.yunhu.health.user.event.MipcaEvent mipcaEvent = mMipcaEvent;
        java.lang.String title = mTitle;
        java.lang.String rightTxt = mRightTxt;
        // Example: after setTitle only, dirtyFlags is 0x2; only 0x2 & 0xa is nonzero, so the title
        // alone is pushed.
        if ((dirtyFlags & 0x9L) != 0) {

            // The MipcaEvent becomes the action bar's event; a null event is passed through as
            // null.
            this.mActionBarBinding.setActionBarEvent(mipcaEvent);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mActionBarBinding.setTitle(title);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mActionBarBinding.setRightTxt(rightTxt);
        }
        // Runs the include's pending bindings now so it matches this pass.
        executeBindingsOn(mActionBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mipcaEvent
        flag 1 (0x2L): title
        flag 2 (0x4L): rightTxt
        flag 3 (0x8L): null
    flag mapping end*/
}
