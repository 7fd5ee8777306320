/*
 * Declares the binding contract for the activity_personal_information layout: eight TextView
 * references (birthday, culture, gender, health-care type, height, marriage, professional, weight)
 * plus bindable title and PersonalInformationEvent inputs. The abstract setters are left to a
 * concrete subclass, which stores into the protected fields that the getters return. The static
 * inflate and bind factories all resolve through DataBindingUtil or ViewDataBinding.bind with the
 * activity_personal_information layout id, and they use the default component when none is given.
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
import com.android.solvovan.health.user.event.PersonalInformationEvent;

/**
 * Holds the views and inputs shared by every binding of this layout; it cannot be created
 * directly, only through the static factories or a subclass constructor.
 */
public abstract class ActivityPersonalInformationBinding extends ViewDataBinding {
    @NonNull
    public final TextView personalInformationBirthday;
    @NonNull
    public final TextView personalInformationCulture;
    @NonNull
    public final TextView personalInformationGender;
    @NonNull
    public final TextView personalInformationHealthCareType;
    @NonNull
    public final TextView personalInformationHeight;
    @NonNull
    public final TextView personalInformationMarriage;
    @NonNull
    public final TextView personalInformationProfessional;
    @NonNull
    public final TextView personalInformationWeight;
    @Bindable
    protected PersonalInformationEvent mPersonalInformationEvent;
    @Bindable
    protected String mTitle;
    /**
     * The view arguments arrive in a fixed positional order and are stored as final, so each
     * reference is set once per binding and never changes.
     */
    protected ActivityPersonalInformationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView personalInformationBirthday, TextView personalInformationCulture, TextView personalInformationGender, TextView personalInformationHealthCareType, TextView personalInformationHeight, TextView personalInformationMarriage, TextView personalInformationProfessional, TextView personalInformationWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.personalInformationBirthday = personalInformationBirthday;
        this.personalInformationCulture = personalInformationCulture;
        this.personalInformationGender = personalInformationGender;
        this.personalInformationHealthCareType = personalInformationHealthCareType;
        this.personalInformationHeight = personalInformationHeight;
        this.personalInformationMarriage = personalInformationMarriage;
        this.personalInformationProfessional = personalInformationProfessional;
        this.personalInformationWeight = personalInformationWeight;
    }
    public abstract void setTitle(@Nullable String Title);
    /**
     * Returns the last stored title, which is null until a title has been set.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setPersonalInformationEvent(@Nullable PersonalInformationEvent PersonalInformationEvent);
    @Nullable
    public PersonalInformationEvent getPersonalInformationEvent() {
        return mPersonalInformationEvent;
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result of DataBindingUtil.inflate to this type;
        // attachToRoot decides whether the inflated view is added to root.
        return (ActivityPersonalInformationBinding)DataBindingUtil.<ActivityPersonalInformationBinding>inflate(inflater, R.layout.activity_personal_information, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, so no parent layout params are applied.
        return (ActivityPersonalInformationBinding)DataBindingUtil.<ActivityPersonalInformationBinding>inflate(inflater, R.layout.activity_personal_information, null, false, bindingComponent);
    }
    public static ActivityPersonalInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPersonalInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated, using the layout id to select the matching
        // binding type for that view.
        return (ActivityPersonalInformationBinding)bind(bindingComponent, view, R.layout.activity_personal_information);
    }
}
