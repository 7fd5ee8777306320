/*
 * Wires the bind-user screen, where one BindUserEvent variable drives three click listeners:
 * getting the code, confirming, and the left view. Setting the event raises bit 0 and requests a
 * rebind; executeBindings then takes and clears the flags under the lock and attaches or removes
 * all three listeners together. Each listener class holds the event and forwards its click to one
 * event method, and each instance is created on first use and reused across passes.
 */
package com.android.yunhu.health.user.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.android.yunhu.health.user.R;

public class ActivityBindUserBindingImpl extends ActivityBindUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes.
        sIncludes = null;
        // The two input fields are found by id into slots 4 and 5; the other views, slots 0 to 3,
        // are found by the tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_user_input_phone, 4);
        sViewsWithIds.put(R.id.bind_user_input_code, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mBindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mBindUserEventClickLeftViewAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mBindUserEventClickSureAndroidViewViewOnClickListener;

    public ActivityBindUserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, inner LinearLayout, get-code text, sure text, phone input, code input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBindUserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 is the get-code text, slot 5 the code
        // input, slot 4 the phone input and slot 3 the sure text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the tagged views have their tags cleared; the two id-mapped inputs were never
        // tagged.
        this.bindUserGetCode.setTag(null);
        this.bindUserSure.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the invalidate-all bit; the single mask 0x3 in executeBindings covers it,
            // so one invalidation rebinds everything.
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
        // Id 28 is bindUserEvent; any other id returns false and leaves the binding untouched.
        if (28 == variableId) {
            setBindUserEvent((com.android.yunhu.health.user.event.BindUserEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindUserEvent(@Nullable com.android.yunhu.health.user.event.BindUserEvent BindUserEvent) {
        this.mBindUserEvent = BindUserEvent;
        synchronized(this) {
            // Bit 0 marks a new event; 0x1 & 0x3 is nonzero, so the next pass rebuilds all three
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields (count 0) there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs meanwhile is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.yunhu.health.user.event.BindUserEvent bindUserEvent = mBindUserEvent;
        OnClickListenerImpl bindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 bindUserEventClickLeftViewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 bindUserEventClickSureAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event all three locals stay null, so the listeners are removed from
                // the views below; otherwise each reused listener is pointed at the event.
                if (bindUserEvent != null) {
                    // read bindUserEvent::clickGetVerificationCode(android.view.View)
                    bindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener = (((mBindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener == null) ? (mBindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener).setValue(bindUserEvent));
                    // read bindUserEvent::clickLeftView(android.view.View)
                    bindUserEventClickLeftViewAndroidViewViewOnClickListener = (((mBindUserEventClickLeftViewAndroidViewViewOnClickListener == null) ? (mBindUserEventClickLeftViewAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mBindUserEventClickLeftViewAndroidViewViewOnClickListener).setValue(bindUserEvent));
                    // read bindUserEvent::clickSure(android.view.View)
                    bindUserEventClickSureAndroidViewViewOnClickListener = (((mBindUserEventClickSureAndroidViewViewOnClickListener == null) ? (mBindUserEventClickSureAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mBindUserEventClickSureAndroidViewViewOnClickListener).setValue(bindUserEvent));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bindUserGetCode.setOnClickListener(bindUserEventClickGetVerificationCodeAndroidViewViewOnClickListener);
            this.bindUserSure.setOnClickListener(bindUserEventClickSureAndroidViewViewOnClickListener);
            // A click on the inner LinearLayout is sent to clickLeftView.
            this.mboundView1.setOnClickListener(bindUserEventClickLeftViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.yunhu.health.user.event.BindUserEvent value;
        public OnClickListenerImpl setValue(com.android.yunhu.health.user.event.BindUserEvent value) {
            this.value = value;
            // A null event yields null so no listener is set; otherwise the same instance is
            // returned.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to clickGetVerificationCode.
            this.value.clickGetVerificationCode(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.android.yunhu.health.user.event.BindUserEvent value;
        public OnClickListenerImpl1 setValue(com.android.yunhu.health.user.event.BindUserEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to clickLeftView.
            this.value.clickLeftView(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.android.yunhu.health.user.event.BindUserEvent value;
        public OnClickListenerImpl2 setValue(com.android.yunhu.health.user.event.BindUserEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to clickSure.
            this.value.clickSure(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindUserEvent
        flag 1 (0x2L): null
    flag mapping end*/
}
