/*
 * Binds the clicks of one fragment's layout to a single event handler object. The public
 * constructor has mapBindings fill a 42-slot view array, using tags for the unnamed views and
 * sViewsWithIds for the views with ids. The views with ids go to the superclass, and this class
 * keeps the unnamed containers as mboundView fields. Setting the event marks a dirty bit and
 * requests a rebind. executeBindings then wraps the event in one cached listener stub per click
 * target and installs each stub on its view. When the event is null, every bound view's click
 * listener is set to null.
 */
package com.android.solvovan.health.user.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.solvovan.health.user.R;

/**
 * Only the event variable is bound, and only click listeners are set. No text, images or other
 * view properties change on a rebind, so the views passed to the superclass keep whatever the
 * fragment code puts in them.
 */
public class FragmentOneBindingImpl extends FragmentOneBinding  {

    /**
     * No included layouts: mapBindings has no nested bindings to build, and every slot in the
     * array is a plain view.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array. Slots 17 to 41 come from here,
     * while slots 0 to 16 are the views mapBindings finds by tag, so the two ranges never collide.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.fragment_one_news is stored with slot 41, so the constructor reads
        // bindings[41] and casts it to MyListView. Slot 41 is the highest, which is why 42 slots
        // are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_right_point, 17);
        sViewsWithIds.put(R.id.fragment_one_sr_layout, 18);
        sViewsWithIds.put(R.id.fragment_one_vp_top, 19);
        sViewsWithIds.put(R.id.fragment_one_vp_top_ll, 20);
        sViewsWithIds.put(R.id.fragment_one_choice_layout, 21);
        sViewsWithIds.put(R.id.fragment_one_choice_one_icon, 22);
        sViewsWithIds.put(R.id.fragment_one_choice_one_title, 23);
        sViewsWithIds.put(R.id.fragment_one_choice_one_price, 24);
        sViewsWithIds.put(R.id.fragment_one_choice_two_icon, 25);
        sViewsWithIds.put(R.id.fragment_one_choice_two_title, 26);
        sViewsWithIds.put(R.id.fragment_one_choice_two_price, 27);
        sViewsWithIds.put(R.id.fragment_one_choice_three_icon, 28);
        sViewsWithIds.put(R.id.fragment_one_choice_three_title, 29);
        sViewsWithIds.put(R.id.fragment_one_choice_three_price, 30);
        sViewsWithIds.put(R.id.fragment_one_choice_layout_child, 31);
        sViewsWithIds.put(R.id.fragment_one_choice_four_icon, 32);
        sViewsWithIds.put(R.id.fragment_one_choice_four_title, 33);
        sViewsWithIds.put(R.id.fragment_one_choice_four_price, 34);
        sViewsWithIds.put(R.id.fragment_one_choice_five_icon, 35);
        sViewsWithIds.put(R.id.fragment_one_choice_five_title, 36);
        sViewsWithIds.put(R.id.fragment_one_choice_five_price, 37);
        sViewsWithIds.put(R.id.fragment_one_choice_six_icon, 38);
        sViewsWithIds.put(R.id.fragment_one_choice_six_title, 39);
        sViewsWithIds.put(R.id.fragment_one_choice_six_price, 40);
        sViewsWithIds.put(R.id.fragment_one_news, 41);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each mboundView number is the slot the view occupies in the bindings array: mboundView10 is
     * bindings[10]. These views have no id, so the binding keeps them here only to attach click
     * listeners.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final RelativeLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // variables
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl9 mFragmentOneEventClickHealthCampaignAndroidViewViewOnClickListener;
    /**
     * One cached listener stub per click target, created the first time a non-null event is bound
     * and reused on every later rebind. Each field pairs a stub class with an event method, for
     * example OnClickListenerImpl15 with clickHealthDetection. A rebind only swaps the event
     * reference inside the stub, so no new objects are allocated after the first bind.
     */
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl15 mFragmentOneEventClickHealthDetectionAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl2 mFragmentOneEventClickHealthManagementAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl14 mFragmentOneEventClickMallFiveAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl11 mFragmentOneEventClickMallFourAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl7 mFragmentOneEventClickMallMoreAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl mFragmentOneEventClickMallOneAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl8 mFragmentOneEventClickMallSixAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl3 mFragmentOneEventClickMallThreeAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl4 mFragmentOneEventClickMallTwoAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl5 mFragmentOneEventClickMedicalDevicesAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl1 mFragmentOneEventClickMedicalPlanAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl13 mFragmentOneEventClickMsgAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl12 mFragmentOneEventClickMyDoctorAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl6 mFragmentOneEventClickNewsMoreAndroidViewViewOnClickListener;
    private com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl10 mFragmentOneEventClickScanAndroidViewViewOnClickListener;

    /**
     * Builds the binding around an already inflated root view. mapBindings walks the hierarchy
     * once and returns an array of 42 entries that the private constructor unpacks.
     */
    public FragmentOneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 42 must equal one more than the highest slot used, 41. A smaller value would
        // leave later views unreachable, and the index reads in the private constructor would
        // fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array. The order of the superclass arguments must match the superclass
     * constructor's parameter order exactly, because each position becomes a specific named view
     * field. A cast fails with ClassCastException if a layout view's type changes.
     */
    private FragmentOneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the 26 views that carry ids, plus slot 2. They are passed in a
        // fixed order rather than by slot number, for example bindings[35] first and bindings[17]
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (com.solvovan.health.yhlibrary.widget.RoundAngleImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (com.solvovan.health.yhlibrary.widget.RoundAngleImageView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (com.solvovan.health.yhlibrary.widget.RoundAngleImageView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.android.solvovan.health.user.widget.MyListView) bindings[41]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[18]
            , (android.support.v4.view.ViewPager) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[17]
            );
        // llRight is one of the superclass views, and it has a click binding. Its binding tag is
        // cleared because mapBindings only needed the tag to find it, which leaves the view's tag
        // free for other code.
        this.llRight.setTag(null);
        // Slot 0 is the root layout itself. It is kept and untagged like the other bound views,
        // although no listener is installed on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links the binding to the root view, so the binding can be looked up again from that view
        // later.
        setRootTag(root);
        // Schedules the first bind. At this point the event is still null, so that pass installs
        // null click listeners.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with only the invalidate-all flag 0x2, rather than OR-ing it in.
     * Losing flag 0x1 is harmless because executeBindings tests both bits together with the mask
     * 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind defers the work: executeBindings runs later, not inside this call.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The field starts as all ones and the constructor's
     * invalidateAll lowers it to 0x2, so a fresh binding reports pending work until its first
     * executeBindings clears the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for setting a variable by numeric id. Only id 10 is accepted, and it is
     * routed to setFragmentOneEvent. Any other id returns false so the caller knows the variable
     * was not taken. A wrong object type for id 10 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragmentOneEvent((com.android.solvovan.health.user.event.FragmentOneEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order is store the event, mark dirty, notify and then rebind, so that the scheduled
     * executeBindings reads the new reference. Passing null is allowed and leads to every click
     * listener being set to null on the next pass.
     */
    @Override
    public void setFragmentOneEvent(@Nullable com.android.solvovan.health.user.event.FragmentOneEvent FragmentOneEvent) {
        this.mFragmentOneEvent = FragmentOneEvent;
        synchronized(this) {
            // OR-ing keeps any invalidate-all bit that is already pending. After construction, for
            // example, the flags become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Id 10 is the same one setVariable accepts. Observers registered on this binding hear
        // about the change under that id.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever marks the binding dirty. Only
     * setFragmentOneEvent and invalidateAll trigger rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the deferred bind. It copies and clears the dirty bits, builds listener stubs from the
     * current event if a bit is set, and then installs those stubs, or nulls, on the bound views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the same lock the setters use. A setter that runs
        // during this pass therefore sets a fresh bit and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the event once into a local, so all the listeners in this pass come from the same
        // event object even if the field changes meanwhile.
        com.android.solvovan.health.user.event.FragmentOneEvent mFragmentOneEvent = this.mFragmentOneEvent;
        // Every listener local starts as null. Unless a non-null event replaces them, the later
        // block installs these nulls and removes any earlier click handlers.
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallThreeMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMsgMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallFiveMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickHealthCampaignMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickHealthManagementMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallOneMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallSixMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickHealthDetectionMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickNewsMoreMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickScanMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallMoreMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallFourMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMallTwoMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMyDoctorMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMedicalPlanMFragmentOneEventAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerOnClickMedicalDevicesMFragmentOneEventAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both flags. Examples: after setFragmentOneEvent alone the flags are
        // 0x1, and 0x1 & 0x3 = 1, so the block runs; after invalidateAll they are 0x2, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event this whole block is skipped. No stubs are created or updated,
                // so a stub from an earlier bind keeps its old reference but is no longer
                // installed on any view.
                if (mFragmentOneEvent != null) {
                    // read mFragmentOneEvent::clickMallOne
                    androidViewViewOnClickListenerOnClickMallOneMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallOneAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallOneAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl()) : mFragmentOneEventClickMallOneAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMedicalPlan
                    androidViewViewOnClickListenerOnClickMedicalPlanMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMedicalPlanAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMedicalPlanAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl1()) : mFragmentOneEventClickMedicalPlanAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickHealthManagement
                    androidViewViewOnClickListenerOnClickHealthManagementMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickHealthManagementAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickHealthManagementAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl2()) : mFragmentOneEventClickHealthManagementAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallThree
                    androidViewViewOnClickListenerOnClickMallThreeMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallThreeAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallThreeAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl3()) : mFragmentOneEventClickMallThreeAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallTwo
                    androidViewViewOnClickListenerOnClickMallTwoMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallTwoAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallTwoAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl4()) : mFragmentOneEventClickMallTwoAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMedicalDevices
                    androidViewViewOnClickListenerOnClickMedicalDevicesMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMedicalDevicesAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMedicalDevicesAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl5()) : mFragmentOneEventClickMedicalDevicesAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickNewsMore
                    androidViewViewOnClickListenerOnClickNewsMoreMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickNewsMoreAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickNewsMoreAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl6()) : mFragmentOneEventClickNewsMoreAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallMore
                    androidViewViewOnClickListenerOnClickMallMoreMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallMoreAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallMoreAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl7()) : mFragmentOneEventClickMallMoreAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallSix
                    androidViewViewOnClickListenerOnClickMallSixMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallSixAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallSixAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl8()) : mFragmentOneEventClickMallSixAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickHealthCampaign
                    androidViewViewOnClickListenerOnClickHealthCampaignMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickHealthCampaignAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickHealthCampaignAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl9()) : mFragmentOneEventClickHealthCampaignAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickScan
                    androidViewViewOnClickListenerOnClickScanMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickScanAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickScanAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl10()) : mFragmentOneEventClickScanAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallFour
                    androidViewViewOnClickListenerOnClickMallFourMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallFourAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallFourAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl11()) : mFragmentOneEventClickMallFourAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMyDoctor
                    androidViewViewOnClickListenerOnClickMyDoctorMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMyDoctorAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMyDoctorAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl12()) : mFragmentOneEventClickMyDoctorAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMsg
                    androidViewViewOnClickListenerOnClickMsgMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMsgAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMsgAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl13()) : mFragmentOneEventClickMsgAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickMallFive
                    androidViewViewOnClickListenerOnClickMallFiveMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickMallFiveAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickMallFiveAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl14()) : mFragmentOneEventClickMallFiveAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                    // read mFragmentOneEvent::clickHealthDetection
                    androidViewViewOnClickListenerOnClickHealthDetectionMFragmentOneEventAndroidViewViewOnClickListener = (((mFragmentOneEventClickHealthDetectionAndroidViewViewOnClickListener == null) ? (mFragmentOneEventClickHealthDetectionAndroidViewViewOnClickListener = new com.android.solvovan.health.user.databinding.FragmentOneBindingImpl.OnClickListenerImpl15()) : mFragmentOneEventClickHealthDetectionAndroidViewViewOnClickListener).setValue(mFragmentOneEvent));
                }
        }
        // The same mask gates installation, so the views are only touched when the listener locals
        // were computed in this pass. The view-to-handler pairing is fixed here; for example
        // mboundView1 gets the scan handler and llRight gets the message handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llRight.setOnClickListener(androidViewViewOnClickListenerOnClickMsgMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerOnClickScanMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(androidViewViewOnClickListenerOnClickMallOneMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(androidViewViewOnClickListenerOnClickMallTwoMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(androidViewViewOnClickListenerOnClickMallThreeMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(androidViewViewOnClickListenerOnClickMallFourMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(androidViewViewOnClickListenerOnClickMallFiveMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(androidViewViewOnClickListenerOnClickMallSixMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView16.setOnClickListener(androidViewViewOnClickListenerOnClickNewsMoreMFragmentOneEventAndroidViewViewOnClickListener);
            // The ten unnamed views from slot 3 to slot 16 form this binding's own click targets.
            // mboundView3 through mboundView9 handle the service entries, mboundView10 through
            // mboundView15 handle the six mall entries in order, and mboundView16 opens more news.
            this.mboundView3.setOnClickListener(androidViewViewOnClickListenerOnClickMyDoctorMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(androidViewViewOnClickListenerOnClickHealthCampaignMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(androidViewViewOnClickListenerOnClickHealthManagementMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(androidViewViewOnClickListenerOnClickMedicalPlanMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(androidViewViewOnClickListenerOnClickHealthDetectionMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(androidViewViewOnClickListenerOnClickMedicalDevicesMFragmentOneEventAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(androidViewViewOnClickListenerOnClickMallMoreMFragmentOneEventAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        /**
         * The stubs are near copies of each other, differing only in the event method they call.
         * This one forwards clicks on llRight to clickMsg.
         */
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        /**
         * Stores the event and returns this stub, or null when the event is null. The caller
         * installs the return value directly, so a null event yields no listener at all instead of
         * a stub holding null.
         */
        public OnClickListenerImpl13 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is installed, because setValue returns null
            // rather than this for a null event. The clicked view is passed through unchanged.
            this.value.clickMsg(arg0); 
        }
    }
    /**
     * Installed on mboundView1. A click calls the event's clickScan with the clicked view.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl10 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickScan(arg0); 
        }
    }
    /**
     * Installed on mboundView3. A click calls clickMyDoctor.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl12 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMyDoctor(arg0); 
        }
    }
    /**
     * Installed on mboundView4. A click calls clickHealthCampaign.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl9 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickHealthCampaign(arg0); 
        }
    }
    /**
     * Installed on mboundView5. A click calls clickHealthManagement.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl2 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickHealthManagement(arg0); 
        }
    }
    /**
     * Installed on mboundView6. A click calls clickMedicalPlan.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl1 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMedicalPlan(arg0); 
        }
    }
    /**
     * Installed on mboundView7. A click calls clickHealthDetection.
     */
    public static class OnClickListenerImpl15 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl15 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickHealthDetection(arg0); 
        }
    }
    /**
     * Installed on mboundView8. A click calls clickMedicalDevices.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl5 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMedicalDevices(arg0); 
        }
    }
    /**
     * Installed on mboundView9. A click calls clickMallMore.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl7 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallMore(arg0); 
        }
    }
    /**
     * Installed on mboundView16. A click calls clickNewsMore.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl6 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickNewsMore(arg0); 
        }
    }
    /**
     * Installed on mboundView10, the first of the six mall entries. A click calls clickMallOne.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallOne(arg0); 
        }
    }
    /**
     * Installed on mboundView11. A click calls clickMallTwo.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl4 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallTwo(arg0); 
        }
    }
    /**
     * Installed on mboundView12. A click calls clickMallThree.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl3 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallThree(arg0); 
        }
    }
    /**
     * Installed on mboundView13. A click calls clickMallFour.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl11 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallFour(arg0); 
        }
    }
    /**
     * Installed on mboundView14. A click calls clickMallFive.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl14 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallFive(arg0); 
        }
    }
    /**
     * Installed on mboundView15, the last mall entry. A click calls clickMallSix. Like every stub,
     * it holds one event reference that a later setValue overwrites in place.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.android.solvovan.health.user.event.FragmentOneEvent value;
        public OnClickListenerImpl8 setValue(com.android.solvovan.health.user.event.FragmentOneEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickMallSix(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentOneEvent
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
