/*
 * Binds the doctor whose id comes in the intent, then fills the result screen from the outcome.
 * The request is sent from the constructor and again on every retry. The handler sets isState, and
 * the action button reads it to decide between going to MainActivity and retrying.
 */
package com.android.yunhu.health.user.event;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityAddStateBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.AddStateActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

/**
 * 添加医生状态
 */

public class AddStateEvent extends ActionBarEvent {

    private ActivityAddStateBinding addStateBinding;
    /**
     * Set only in the bind callback, and false until the first reply arrives. A tap before the
     * reply therefore retries.
     */
    private boolean isState;

    public AddStateEvent(LibActivity activity) {
        super(activity);
        addStateBinding = ((AddStateActivity)activity).addStateBinding;
        bindDoctor();
    }

    private void bindDoctor(){
        Intent intent = activity.getIntent();
        // A missing extra binds doctor id "0".
        int doctorId = intent.getIntExtra("EXTAR_INTEGER",0);
        APIManagerUtils.getInstance().bindDoctor(String.valueOf(doctorId), new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 means success. Any other value is a failure, and msg.obj is then taken as
                // the error text.
                isState = msg.what == 0;
                if(!isState)ToastUtil.showShort(activity,(String)msg.obj);
                addStateBinding.setTitle(activity.getString(R.string.send_the_request));
                // Icon, info text, description visibility and button label all switch on the same
                // flag, so success and failure screens stay consistent.
                addStateBinding.addStateIcon.setImageResource(isState ?R.mipmap.icon_add_success :R.mipmap.icon_add_failure);
                addStateBinding.addStateInfo.setText(isState ?activity.getString(R.string.add_success_info):activity.getString(R.string.add_failure_info));
                addStateBinding.addStateDesc.setVisibility(isState ?View.VISIBLE:View.GONE);
                addStateBinding.addStateAction.setText(isState ?activity.getString(R.string.sure):activity.getString(R.string.to_add));
            }
        });
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * On success goActivtyFinish goes to MainActivity. On failure the same bind request is sent
     * again and the screen is redrawn when it answers.
     */
    public void clickStateAction(View view){
        if (isState){
            goActivtyFinish(MainActivity.class);
        }else {
            bindDoctor();
        }
    }

}
