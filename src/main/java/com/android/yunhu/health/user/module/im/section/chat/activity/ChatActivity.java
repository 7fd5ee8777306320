/*
 * Opens a chat with one doctor. actionStart packs the conversation id, chat type, doctor name,
 * avatar and order id into extras, and initIntent copies them into fields. initView then titles
 * the action bar with the doctor name and places a ChatFragment built from those fields. The
 * activity also listens to the fragment and toasts its chat errors.
 */
package com.android.yunhu.health.user.module.im.section.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.solvovan.health.module.core.widget.CommonActionBar;
import com.android.yunhu.health.user.module.im.R;
import com.android.yunhu.health.user.module.im.common.utils.ToastUtils;
import com.android.yunhu.health.user.module.im.section.base.IMBaseInitActivity;
import com.android.yunhu.health.user.module.im.section.chat.fragment.ChatFragment;

/**
 * 与医生聊天：标题为医生姓名，聊天界面 ChatFragment 带医生的 IM 账号（会话ID）、头像和订单号
 */
@Route(path = "/im/imchat")
public class ChatActivity extends IMBaseInitActivity implements ChatFragment.OnFragmentInfoListener {

    private String conversationId;
    private int chatType;
    private String doctorName;
    private String doctorHeadUrl;
    private String orderId;

    /**
     * The extra keys must match the ones initIntent reads; nickName and avatar travel as
     * doctorName and doctorHeadUrl.
     */
    public static void actionStart(Context context, String conversationId, int chatType, String nickName,
                                   String avatar, String orderId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("chatType", chatType);
        intent.putExtra("doctorName", nickName);
        intent.putExtra("doctorHeadUrl", avatar);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_fragment_activity;
    }

    @Override
    protected void initIntent(Intent intent) {
        conversationId = intent.getStringExtra("conversationId");
        // Without a chatType extra the value falls back to 1, and it is handed to ChatFragment
        // unchanged.
        chatType = intent.getIntExtra("chatType", 1);
        doctorName = intent.getStringExtra("doctorName");
        doctorHeadUrl = intent.getStringExtra("doctorHeadUrl");
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((CommonActionBar) findViewById(R.id.topBar)).setTitle(doctorName);
        ChatFragment fragment = new ChatFragment();
        // Only conversationId and chatType go into the arguments. The doctor details and order id
        // reach the fragment through setDoctorInfo, and initView relies on initIntent having
        // filled those fields first.
        Bundle arguments = new Bundle();
        arguments.putString("conversationId", conversationId);
        arguments.putInt("chatType", chatType);
        fragment.setArguments(arguments);
        fragment.setDoctorInfo(conversationId, orderId, doctorName, doctorHeadUrl);
        fragment.setOnFragmentInfoListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment).commit();
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onOtherTyping(String action) {
    }
}
