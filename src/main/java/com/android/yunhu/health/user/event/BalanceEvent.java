/*
 * Shows the user's balance and links to web pages for details and top-up. The constructor sets the
 * title and right-hand text and keeps the login query string from the intent. getUserBalance loads
 * the amount asynchronously. The detail and recharge pages get that login string appended after
 * "?".
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.BalanceBean;
import com.android.yunhu.health.user.databinding.ActivityBalanceBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.BalanceActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

/**
 * 我的余额Event
 */

public class BalanceEvent extends ActionBarEvent {

    private ActivityBalanceBinding balanceBinding;
    private String loginInfo;

    public BalanceEvent(LibActivity activity) {
        super(activity);
        balanceBinding = ((BalanceActivity)activity).balanceBinding;
        balanceBinding.setTitle(activity.getString(R.string.balance));
        balanceBinding.setRightTxt(activity.getString(R.string.the_detail));
        // Kept as sent, and used later as the query part of both web URLs.
        loginInfo = activity.getIntent().getStringExtra("EXTRA_STRING");
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * On what 0 the reply JSON is parsed into BalanceBean and available_amount is shown. A parse
     * failure is only printed, so the previous text stays. Any other what shows msg.obj as a
     * toast.
     */
    public void getUserBalance(){
        APIManagerUtils.getInstance().getUserBalance(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    try {
                        Gson gson = new Gson();
                        BalanceBean balanceBean = gson.fromJson((String)msg.obj,BalanceBean.class);
                        balanceBinding.balanceValue.setText(balanceBean.available_amount);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    ToastUtil.showShort(activity,(String)msg.obj);
                }
            }
        });
    }

    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        // The right action-bar button is the "detail" text set in the constructor, so it opens the
        // balance-details page.
        goActivty(WebviewActivity.class,"https://health-app.example/mjkc/vue/index.html#/balanceDetails?" + loginInfo);
    }

    public void clickTopUp(View view){
        // Same page base as the detail link, but with the recharge route.
        goActivty(WebviewActivity.class,"https://health-app.example/mjkc/vue/index.html#/recharge?" + loginInfo);
    }
}
