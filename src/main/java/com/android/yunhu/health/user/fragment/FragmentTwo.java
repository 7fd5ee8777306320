/*
 * Hosts the second tab: it binds the layout to a FragmentTwoEvent that is also published in
 * Constants.fragmentTwoEvent, and reloads the doctor list from the first page on every resume.
 */
package com.android.yunhu.health.user.fragment;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.databinding.FragmentTwoBinding;
import com.android.yunhu.health.user.event.FragmentTwoEvent;

public class FragmentTwo extends BaseFragment {

    public FragmentTwoBinding fragmentTwoBinding;

    @Override protected void initView(LayoutInflater inflater, ViewGroup container) {
        layoutID = R.layout.fragment_two;
        super.initView(inflater, container);
        fragmentTwoBinding = DataBindingUtil.bind(rootView);
        // The static reference lets code outside this fragment reach the current event; each call
        // to initView replaces it.
        fragmentTwoBinding.setFragmentTwoEvent(Constants.fragmentTwoEvent = new FragmentTwoEvent(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting page before fetching makes each resume start over from page 1 instead of
        // appending to an earlier page.
        fragmentTwoBinding.getFragmentTwoEvent().page = 1;
        fragmentTwoBinding.getFragmentTwoEvent().getDoctorList();
    }
}
