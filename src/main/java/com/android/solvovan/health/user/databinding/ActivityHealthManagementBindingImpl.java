/*
 * Binds the activity_health_management layout. It forwards the title and the HealthManagementEvent
 * to an included action bar binding and wires the event into click listeners on seven rows. Each
 * setter sets a dirty bit under the object lock and requests a rebind. executeBindings takes a
 * copy of the bits and clears them, builds or reuses one small listener per action, and pushes the
 * values to the include and the rows. It then runs the include's own bindings. Each nested
 * listener class holds the event and forwards onClick to one of the event's methods.
 */
package com.android.solvovan.health.user.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.HealthManagementEvent;

public class ActivityHealthManagementBindingImpl extends ActivityHealthManagementBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Twelve slots: 0 is the root, 1 to 7 are the clickable rows, 8 is the included action
		// bar, and 9 to 11 are the views found by id.
		sIncludes = new ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(0,
				new String[]{"action_bar_layout"},
				new int[]{8},
				new int[]{R.layout.action_bar_layout});
		// mapBindings puts the view with each id into the given slot: the icon goes in 9, the name
		// in 10 and the description in 11.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.health_management_icon, 9);
		sViewsWithIds.put(R.id.health_management_name, 10);
		sViewsWithIds.put(R.id.health_management_desc, 11);
	}

	// views
	@Nullable
	private final ActionBarLayoutBinding actionBarLayout;

	@NonNull
	private final android.widget.LinearLayout rootLayout;

	@NonNull
	private final LinearLayout personalInformationLayout;

	@NonNull
	private final LinearLayout personalInformationAltLayout;

	@NonNull
	private final LinearLayout inspectionReportLayout;

	@NonNull
	private final LinearLayout medicalRecordsLayout;

	@NonNull
	private final LinearLayout healthDataLayout;

	@NonNull
	private final LinearLayout myTestLayout;

	@NonNull
	private final LinearLayout ecgRecordsLayout;

	// listeners
	private OnClickListenerImpl3 ecgRecordsListener;

	private OnClickListenerImpl2 healthDataListener;

	private OnClickListenerImpl inspectionReportListener;

	private OnClickListenerImpl1 medicalRecordsListener;

	private OnClickListenerImpl5 myTestListener;

	private OnClickListenerImpl4 personalInformationListener;

	public ActivityHealthManagementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree once and fills the 12 slots listed in the static block.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private ActivityHealthManagementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order differs from the argument order: the description is slot 11, the icon
		// slot 9 and the name slot 10.
		super(bindingComponent, root, 0
				, (android.widget.TextView) bindings[11]
				, (com.solvovan.health.yhlibrary.widget.CircleImageView) bindings[9]
				, (android.widget.TextView) bindings[10]
		);
		this.actionBarLayout = (com.android.solvovan.health.user.databinding.ActionBarLayoutBinding) bindings[8];
		// Registering the include as contained lets this binding drive its rebinds.
		setContainedBinding(this.actionBarLayout);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.personalInformationLayout = (LinearLayout) bindings[1];
		this.personalInformationLayout.setTag(null);
		this.personalInformationAltLayout = (LinearLayout) bindings[2];
		this.personalInformationAltLayout.setTag(null);
		this.inspectionReportLayout = (LinearLayout) bindings[3];
		this.inspectionReportLayout.setTag(null);
		this.medicalRecordsLayout = (LinearLayout) bindings[4];
		this.medicalRecordsLayout.setTag(null);
		this.healthDataLayout = (LinearLayout) bindings[5];
		this.healthDataLayout.setTag(null);
		this.myTestLayout = (LinearLayout) bindings[6];
		this.myTestLayout.setTag(null);
		this.ecgRecordsLayout = (LinearLayout) bindings[7];
		this.ecgRecordsLayout.setTag(null);
		// Stores this binding on the root view, so bind() on that view returns this instance.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 (0x4) means rebind everything. It is in both masks of executeBindings, so the
			// first pass pushes the title, the event and all listeners even when they are null.
			mDirtyFlags = 0x4L;
		}
		// The include keeps its own dirty flags, so it must be invalidated separately.
		actionBarLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Work still pending in the include also counts as pending here.
		if (actionBarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only ids 8 and 5 are accepted; any other id returns false and changes nothing.
		if (8 == variableId) {
			setTitle((String) variable);
		} else if (5 == variableId) {
			setHealthManagementEvent((HealthManagementEvent) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setTitle(@Nullable String Title) {
		this.mTitle = Title;
		synchronized (this) {
			// Bit 0 is the title, as listed in the flag mapping at the end of the class; the OR
			// keeps any other pending bit.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public void setHealthManagementEvent(@Nullable HealthManagementEvent HealthManagementEvent) {
		this.mHealthManagementEvent = HealthManagementEvent;
		synchronized (this) {
			// Bit 1 is the event, so a new event rewires the listeners and the action bar on the
			// next pass.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on so the include follows the same lifecycle.
		actionBarLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable local fields are registered (count 0), so field changes never trigger a
		// rebind here.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing the flags under the lock means a setter running during this
			// pass sets bits for the next pass rather than being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String title = mTitle;
		com.android.solvovan.health.user.event.HealthManagementEvent healthManagementEvent = mHealthManagementEvent;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl5 myTestEventOnViewCl = null;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl3 healthManagementEventEcgRecordsOnViewCl = null;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl4 healthManagementEventPersonalInformationOnViewCl = null;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl healthManagementEventInspectionReportOnViewCl = null;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl1 healthManagementEventMedicalRecordsOnViewCl = null;
		com.android.solvovan.health.user.databinding.ActivityHealthManagementBindingImpl.OnClickListenerImpl2 healthManagementEventHealthDataOnViewCl = null;

		// 0x6 covers the event bit and the all bit. When the event is null the six local listeners
		// stay null, so the rows below get a null listener and their click handling is removed.
		if ((dirtyFlags & 0x6L) != 0) {
			if (healthManagementEvent != null) {
				// read healthManagementEvent::clickInspectionReport 
				healthManagementEventInspectionReportOnViewCl = (((inspectionReportListener == null) ? (inspectionReportListener = new OnClickListenerImpl()) : inspectionReportListener).setValue(healthManagementEvent));
				// read healthManagementEvent::clickMedicalRecords 
				healthManagementEventMedicalRecordsOnViewCl = (((medicalRecordsListener == null) ? (medicalRecordsListener = new OnClickListenerImpl1()) : medicalRecordsListener).setValue(healthManagementEvent));
				// read healthManagementEvent::clickHealthData 
				healthManagementEventHealthDataOnViewCl = (((healthDataListener == null) ? (healthDataListener = new OnClickListenerImpl2()) : healthDataListener).setValue(healthManagementEvent));
				// read healthManagementEvent::clickEcgRecords 
				healthManagementEventEcgRecordsOnViewCl = (((ecgRecordsListener == null) ? (ecgRecordsListener = new OnClickListenerImpl3()) : ecgRecordsListener).setValue(healthManagementEvent));
				// read healthManagementEvent::clickPersonalInformation 
				healthManagementEventPersonalInformationOnViewCl = (((personalInformationListener == null) ? (personalInformationListener = new OnClickListenerImpl4()) : personalInformationListener).setValue(healthManagementEvent));
				// read healthManagementEvent::clickMyTest 
				myTestEventOnViewCl = (((myTestListener == null) ? (myTestListener = new OnClickListenerImpl5()) : myTestListener).setValue(healthManagementEvent));
			}
		}

		// Example: after only setHealthManagementEvent the flags are 0x2. 0x2 & 0x6 is 2, so the
		// event reaches the action bar and the rows, while 0x2 & 0x5 is 0 and the title is left as
		// it was.
		if ((dirtyFlags & 0x6L) != 0) {
			this.actionBarLayout.setActionBarEvent(healthManagementEvent);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			this.actionBarLayout.setTitle(title);
		}

		// Both personal information rows receive the same listener instance, so either row
		// triggers clickPersonalInformation.
		if ((dirtyFlags & 0x6L) != 0) {
			this.healthDataLayout.setOnClickListener(healthManagementEventHealthDataOnViewCl);
			this.inspectionReportLayout.setOnClickListener(healthManagementEventInspectionReportOnViewCl);
			this.medicalRecordsLayout.setOnClickListener(healthManagementEventMedicalRecordsOnViewCl);
			this.myTestLayout.setOnClickListener(myTestEventOnViewCl);
			this.personalInformationAltLayout.setOnClickListener(healthManagementEventPersonalInformationOnViewCl);
			this.personalInformationLayout.setOnClickListener(healthManagementEventPersonalInformationOnViewCl);
			this.ecgRecordsLayout.setOnClickListener(healthManagementEventEcgRecordsOnViewCl);
		}
		// Runs the include's pending bindings after its inputs were set in this pass, so the
		// action bar shows the current title and event.
		executeBindingsOn(actionBarLayout);
	}

	/**
	 * Holds the event and forwards every click to clickInspectionReport; the other listener
	 * classes follow the same pattern, each with one event method.
	 */
	public static class OnClickListenerImpl implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			// Returns itself so the call fits inside the listener assignment, or null for a null
			// event so the view ends up without a listener.
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickInspectionReport(arg0);
		}
	}

	/**
	 * Forwards clicks on the medical records row to clickMedicalRecords.
	 */
	public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl1 setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickMedicalRecords(arg0);
		}
	}

	/**
	 * Forwards clicks on the health data row to clickHealthData.
	 */
	public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl2 setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickHealthData(arg0);
		}
	}

	/**
	 * Forwards clicks on the myTest row to clickMyTest.
	 */
	public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl5 setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickMyTest(arg0);
		}
	}

	/**
	 * Forwards clicks on the ECG records row to clickEcgRecords.
	 */
	public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl3 setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickEcgRecords(arg0);
		}
	}

	/**
	 * Forwards clicks to clickPersonalInformation; one instance serves both personal information
	 * rows.
	 */
	public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
		private com.android.solvovan.health.user.event.HealthManagementEvent value;

		public OnClickListenerImpl4 setValue(com.android.solvovan.health.user.event.HealthManagementEvent value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.clickPersonalInformation(arg0);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): title
		flag 1 (0x2L): healthManagementEvent
	flag mapping end*/
}
