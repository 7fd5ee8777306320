/*
 * Hosts the fourth tab: it inflates the layout through the base fragment, binds it, attaches a
 * FragmentFourEvent and forwards each resume to that event.
 */
package com.android.yunhu.health.user.fragment;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.databinding.FragmentFourBinding;
import com.android.yunhu.health.user.event.FragmentFourEvent;

public class FragmentFour extends BaseFragment {

    public FragmentFourBinding fragmentFourBinding;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container) {
        // Assigned before super.initView; rootView is bound only after that call returns.
        layoutID = R.layout.fragment_four;
        super.initView(inflater, container);
        fragmentFourBinding = DataBindingUtil.bind(rootView);
        fragmentFourBinding.setFragmentFourEvent(new FragmentFourEvent(this));
    }

    @Override public void onResume() {
        super.onResume();
        // Reads the event back through the binding, so initView must have run before the first
        // resume.
        fragmentFourBinding.getFragmentFourEvent().onResume();
    }

}
