/*
 * Abstract binding for activity_search_doctor. It exposes final references to a list view, an edit
 * text and a TextView, plus one bindable SearchDoctorEvent whose setter subclasses implement. The
 * static inflate overloads and bind all go through DataBindingUtil or ViewDataBinding with this
 * layout id and cast the result to this type.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.solvovan.health.user.R;
import com.android.solvovan.health.user.event.SearchDoctorEvent;

public abstract class ActivitySearchDoctorBinding extends ViewDataBinding {
    @NonNull
    public final ListView doctorListListview;
    @NonNull
    public final EditText selectPatientEdittext;
    @NonNull
    public final TextView tvNoSearch;
    /**
     * Holds the last event passed to setSearchDoctorEvent; the getter returns it as is, including
     * null.
     */
    @Bindable
    protected SearchDoctorEvent mSearchDoctorEvent;
    
    /**
     * Stores views the subclass has already located. The fields are final, so they cannot be
     * swapped after construction.
     */
    protected ActivitySearchDoctorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ListView doctorListListview, EditText selectPatientEdittext, TextView tvNoSearch) {
        super(bindingComponent, root, localFieldCount);
        this.doctorListListview = doctorListListview;
        this.selectPatientEdittext = selectPatientEdittext;
        this.tvNoSearch = tvNoSearch;
    }

    /**
     * Implementations must store the event and schedule a rebind so the click handler follows the
     * new value.
     */
    public abstract void setSearchDoctorEvent(@Nullable SearchDoctorEvent searchDoctorEvent);
    @Nullable
    public SearchDoctorEvent getSearchDoctorEvent() {
        return mSearchDoctorEvent;
    }

    @NonNull
    public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot decides whether the layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchDoctorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search_doctor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any view group.
        return (ActivitySearchDoctorBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search_doctor, null, false, bindingComponent);
    }
    public static ActivitySearchDoctorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_search_doctor layout; the bound result is cast to
     * this type.
     */
    public static ActivitySearchDoctorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySearchDoctorBinding)bind(bindingComponent, view, R.layout.activity_search_doctor);
    }
}
