/*
 * Declares the binding contract for the activity_health_management layout. It exposes the name,
 * description and circular icon views as final fields. It also holds a title and a
 * HealthManagementEvent as bindable values, whose setters a subclass implements. The static
 * inflate and bind overloads all go to DataBindingUtil with R.layout.activity_health_management,
 * and fall back to the default binding component when none is given.
 */
package com.android.solvovan.health.user.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.HealthManagementEvent;
import com.solvovan.health.yhlibrary.widget.CircleImageView;

public abstract class ActivityHealthManagementBinding extends ViewDataBinding {

	/**
	 * The subclass passes in the three views already found in the layout, so the fields are set
	 * once here and never reassigned.
	 */
	protected ActivityHealthManagementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView healthManagementDesc, CircleImageView healthManagementIcon, TextView healthManagementName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.healthManagementDesc = healthManagementDesc;
		this.healthManagementIcon = healthManagementIcon;
		this.healthManagementName = healthManagementName;
	}

	/**
	 * Public so callers can change these views directly; executeBindings in the subclass never
	 * writes to them.
	 */
	@NonNull
	public final TextView healthManagementDesc;

	@NonNull
	public final CircleImageView healthManagementIcon;

	@NonNull
	public final TextView healthManagementName;

	public abstract void setTitle(@Nullable String title);

	@Nullable
	public String getTitle() {
		return mTitle;
	}

	/**
	 * Stays null until setTitle runs, because only the subclass setter writes it.
	 */
	@Bindable
	protected String mTitle;

	/**
	 * The implementation stores the event, marks it dirty and schedules a rebind, which rewires
	 * the click listeners and the action bar.
	 */
	public abstract void setHealthManagementEvent(@Nullable HealthManagementEvent healthManagementEvent);

	@Nullable
	public HealthManagementEvent getHealthManagementEvent() {
		return mHealthManagementEvent;
	}

	@Bindable
	protected HealthManagementEvent mHealthManagementEvent;

	@NonNull
	public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
		// When attachToRoot is false, root only provides layout parameters and the views are not
		// added to it.
		return DataBindingUtil.<ActivityHealthManagementBinding>inflate(inflater, R.layout.activity_health_management, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityHealthManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
		// Passes a null parent and false, so the views come back detached.
		return DataBindingUtil.<ActivityHealthManagementBinding>inflate(inflater, R.layout.activity_health_management, null, false, component);
	}

	public static ActivityHealthManagementBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityHealthManagementBinding bind(@NonNull View view,
	                                                   @Nullable DataBindingComponent component) {
		// The cast assumes the view was inflated from activity_health_management; the
		// default-component overload above funnels into this one.
		return (ActivityHealthManagementBinding) bind(component, view, R.layout.activity_health_management);
	}

}
