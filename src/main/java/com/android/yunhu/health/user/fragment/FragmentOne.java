/*
 * Hosts the first tab: it binds the layout to a FragmentOneEvent kept in a field and forwards
 * resume and pause to that event. It also shows or hides an unread-message dot on request.
 */
package com.android.yunhu.health.user.fragment;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.databinding.FragmentOneBinding;
import com.android.yunhu.health.user.event.FragmentOneEvent;

public class FragmentOne extends BaseFragment {

    public FragmentOneBinding fragmentOneBinding;
    private FragmentOneEvent fragmentOneEvent;

    @Override protected void initView(LayoutInflater inflater, ViewGroup container) {
        layoutID = R.layout.fragment_one;
        super.initView(inflater, container);
        fragmentOneBinding = DataBindingUtil.bind(rootView);
        // The same instance goes to the binding and to the field, so the lifecycle calls reach the
        // event the layout uses.
        fragmentOneBinding.setFragmentOneEvent(fragmentOneEvent = new FragmentOneEvent(this));

    }

    @Override public void onResume() {
        super.onResume();
        fragmentOneEvent.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        fragmentOneEvent.onPause();
    }

    public void newMsgNotice(int messageCount) {
        // INVISIBLE keeps the dot's space in the layout. A count of 3 shows the dot, while 0 or a
        // negative count hides it.
        fragmentOneBinding.llRightPoint.setVisibility(messageCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
