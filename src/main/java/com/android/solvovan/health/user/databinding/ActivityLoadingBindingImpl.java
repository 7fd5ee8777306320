/*
 * Implements the loading screen binding with a bitmask of changed values. setLoadingEvent and
 * setTime each set a bit and request a rebind, and executeBindings later applies only what
 * changed. The event is wrapped in a reusable click listener on the skip view that forwards to
 * clickSkip, and the time string becomes the skip view's text. invalidateAll sets a third bit that
 * both masks include, which forces both updates.
 */
package com.android.solvovan.health.user.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.LoadingEvent;

public class ActivityLoadingBindingImpl extends ActivityLoadingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; sViewsWithIds puts the three views with ids in slots 2 to
        // 4, while slots 0 and 1 hold the root and the skip view.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.loading_image, 3);
        sViewsWithIds.put(R.id.loading_time, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView skipView;
    // variables
    private OnClickListenerImpl mLoadingEventClickSkipAndroidViewViewOnClickListener;
    // Dirty Flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills five slots, one per view, which the private constructor casts to fields.
     */
    public ActivityLoadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipView = (android.widget.TextView) bindings[1];
        this.skipView.setTag(null);
        setRootTag(root);
        // Forces the first pass to set both the skip view's listener and its text, even while both
        // values are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 38 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (1 == variableId) {
            setLoadingEvent((LoadingEvent) variable);
        }
        else if (38 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then flags 0x1 under the lock, so the pass that follows reads the
     * new event.
     */
    public void setLoadingEvent(@Nullable LoadingEvent LoadingEvent) {
        this.mLoadingEvent = LoadingEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered (the local field count is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock; a set that lands after this flags its bit again and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.solvovan.health.user.event.LoadingEvent loadingEvent = mLoadingEvent;
        java.lang.String time = mTime;

        android.view.View.OnClickListener loadingEventClickSkipAndroidViewViewOnClickListener = null;

        // 0x5 is the event bit plus the all bit. Example: after only setTime the mask is 0x2, so
        // 0x2 & 0x5 is 0 and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null event leaves the local null, which removes the skip view's click listener
                // below.
                if (loadingEvent != null) {
                    // read loadingEvent::clickSkip
                    loadingEventClickSkipAndroidViewViewOnClickListener = (((mLoadingEventClickSkipAndroidViewViewOnClickListener == null) ? (mLoadingEventClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLoadingEventClickSkipAndroidViewViewOnClickListener).setValue(loadingEvent));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.skipView.setOnClickListener(loadingEventClickSkipAndroidViewViewOnClickListener);
        }
        // 0x6 is the time bit plus the all bit; after setTime alone, 0x2 & 0x6 is 2, so only the
        // text is updated.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.skipView, time);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoadingEvent value;
        /**
         * Returns null for a null target, so no listener is attached without an event to call.
         */
        public OnClickListenerImpl setValue(LoadingEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSkip(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): loadingEvent
        flag 1 (0x2L): time
        flag 2 (0x4L): null
    flag mapping end*/
}
