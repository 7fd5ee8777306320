/*
 * Shows the doctor conversation list by putting a ConversationListFragment into fl_fragment, in
 * the same layout that ChatActivity uses, with the topBar titled from im_doctor_message.
 */
package com.android.yunhu.health.user.module.im.section.chat.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.solvovan.health.module.core.widget.CommonActionBar;
import com.android.yunhu.health.user.module.im.R;
import com.android.yunhu.health.user.module.im.section.base.IMBaseInitActivity;
import com.android.yunhu.health.user.module.im.section.chat.fragment.ConversationListFragment;

/**
 * 医生消息：与医生的 IM 会话列表
 */
@Route(path = "/im/imchatlist")
public class ConversationListActivity extends IMBaseInitActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((CommonActionBar) findViewById(R.id.topBar)).setTitle(getString(R.string.im_doctor_message));
        // replace rather than add, so the container holds only the fragment from this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, new ConversationListFragment()).commit();
    }
}
