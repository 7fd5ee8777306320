/*
 * Drives the "mine" tab screen: it fills the profile header from the user API and turns each menu
 * click into navigation, a web page, a phone call or a sign-in dialog. onResume is the entry
 * point. When logged in, it rebuilds the salt/token query string from saved login data and starts
 * a chain of callbacks: user info, then sign rules, then sign details. Those callbacks store the
 * parsed beans in fields that clickSignIn later hands to SignInDialog. A successful sign-in
 * refreshes the sign details and the points count. Every click handler reads the static
 * Constants.IS_LOGIN at click time and sends logged-out users to LoginActivity.
 */
package com.android.yunhu.health.user.event;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.bean.IntegralBean;
import com.android.yunhu.health.user.bean.SignDetailBean;
import com.android.yunhu.health.user.bean.SignRuleBean;
import com.android.yunhu.health.user.bean.UserBean;
import com.android.yunhu.health.user.databinding.FragmentFourBinding;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.dialog.SignInDialog;
import com.android.yunhu.health.user.fragment.FragmentFour;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.BalanceActivity;
import com.android.yunhu.health.user.ui.InspectionReportActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsActivity;
import com.android.yunhu.health.user.ui.PersonalDataActivity;
import com.android.yunhu.health.user.ui.SettingActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both dialogs: sure/cancel come from the call prompt, and signIn comes
 * from the sign-in dialog.
 */
public class FragmentFourEvent extends BaseEvent implements PromptBoxDialog.PromptBoxDialogListener,
        SignInDialog.SignInDialogListener {

    /**
     * Field initializers run after super(baseFragment), so this cast reads whatever activity the
     * base constructor stored.
     */
    private MainActivity mainActivity = (MainActivity) activity;

    private FragmentFourBinding fragmentFourBinding;

    private PromptBoxDialog promptBoxDialog;

    private SignInDialog signInDialog;

    private UserBean bean;

    private SignRuleBean signRuleBean;

    private SignDetailBean signDetailBean;

    /**
     * Holds "salt=…&token=…", which is appended to web URLs and passed to BalanceActivity; it is
     * null until onResume parses the login data.
     */
    private String loginInfo;

    public FragmentFourEvent(BaseFragment baseFragment) {
        super(baseFragment);

        // Assumes the fragment is a FragmentFour whose binding is already inflated, because the
        // binding is captured once here.
        fragmentFourBinding = ((FragmentFour) baseFragment).fragmentFourBinding;

        // The prompt is built once and reused on every contact click; its listener is this object,
        // so confirming it reaches sure().
        promptBoxDialog = new PromptBoxDialog(mainActivity, "是否拨打400-100-2000？");
        promptBoxDialog.setListener(this);
    }

    /**
     * 个人资料
     *
     * @param view
     */
    public void clickPersonalData(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(PersonalDataActivity.class);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 设置
     *
     * @param view
     */
    public void clickSetting(View view) {
        goActivty(SettingActivity.class);
    }

    /**
     * 签到
     *
     * @param view
     */
    public void clickSignIn(View view) {
        // Even a logged-in user is sent to login while signRuleBean is still null, for example
        // before the userSignRule callback has arrived.
        if (Constants.IS_LOGIN && signRuleBean != null) {
            signInDialog = new SignInDialog(mainActivity);
            signInDialog.setListener(this);
            signInDialog.setContent(signRuleBean, signDetailBean);
            signInDialog.show();
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的余额
     *
     * @param view
     */
    public void clickBalance(View view) {
        if (Constants.IS_LOGIN) {
            // Unlike the web entries, the balance screen receives the raw query string as its
            // extra.
            goActivty(BalanceActivity.class, loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的优惠券
     *
     * @param view
     */
    public void clickCoupons(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/mjkcMall/index.html#/mywallet?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的积分
     *
     * @param view
     */
    public void clickIntegral(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/vue/index.html#/jfdetails?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的医生
     *
     * @param view
     */
    public void clickMyDoctor(View view) {
        if (Constants.IS_LOGIN) {
            // Switches MainActivity's tab host to index 1 rather than starting an activity.
            mainActivity.mTabHost.setCurrentTab(1);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的报告
     *
     * @param view
     */
    public void clickMyReport(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(InspectionReportActivity.class);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的档案
     *
     * @param view
     */
    public void clickMyRecord(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(MedicalRecordsActivity.class);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的测评
     *
     * @param view
     */
    public void clickMyTest(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/vue/index.html#/fitnessTest?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }

    }

    public void clickMyOrder(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/mjkcMall/index.html#/myorder?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的地址
     *
     * @param view
     */
    public void clickMyAddress(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/mjkcMall/index.html#/myaddress?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的收藏
     *
     * @param view
     */
    public void clickMyCollection(View view) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://app.example/mjkc/mjkcMall/index.html#/mycollection?" + loginInfo);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 联系客服
     *
     * @param view
     */
    public void clickContactCustomerService(View view) {
        promptBoxDialog.show();
    }

    /**
     * Dismissing the call prompt needs no action.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void sure() {
        //拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-100-2000");
        intent.setData(data);
        activity.startActivity(intent);

    }

    @Override
    public void signIn() {
        // Fired by SignInDialog; the dialog itself performs no network work.
        userSign();
    }

    public void onResume() {
        // Records that tab 3 is showing so MainActivity can track the current tab.
        mainActivity.currentTabIndex = 3;

        if (Constants.IS_LOGIN) {
            // If nothing is saved, the default "" makes the JSONObject constructor throw, and
            // loginInfo keeps its previous value.
            String s = (String) SharePreferenceUtil.get(activity, "LOGIN_INFO", "");
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Missing keys become "" through optString; for example, salt "ab" and token "xy"
                // give "salt=ab&token=xy".
                loginInfo = "salt=" + jsonObject.optString("salt") + "&token=" + jsonObject.optString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取用户的信息
            userInfo();
        } else {
            fragmentFourBinding.fragmentFourName.setText(R.string.login);
            fragmentFourBinding.fragmentFourDesc.setText(R.string.click_login_register);
            // setFlags replaces all paint flags, which clears the underline left by the logged-in
            // layout.
            fragmentFourBinding.fragmentFourDesc.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            fragmentFourBinding.fragmentFourIcon.setImageResource(R.mipmap.icon_default_head);
            fragmentFourBinding.fragmentFourBalance.setText("0.00");
            fragmentFourBinding.fragmentFourIntegral.setText("0");
            fragmentFourBinding.fragmentFourCoupons.setText("0");
        }
    }

    private void userInfo() {
        // A Handler created with no arguments binds to the calling thread's looper, so each
        // callback runs on the main thread and may touch views. The callback must look at
        // msg.what: 0 means success with JSON in msg.obj, and any other value carries an error
        // text.
        APIManagerUtils.getInstance().userIndex(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Starts the sign-rule request whether or not the user request succeeded, so the
                // chain continues after a failure.
                userSignRule();

                if (msg.what == 0) {
                    try {
                        // Any parse or binding error is caught below, and the header keeps
                        // whatever it showed before.
                        bean = new Gson().fromJson((String) msg.obj, UserBean.class);
                        fragmentFourBinding.fragmentFourName.setText(bean.nickname);
                        fragmentFourBinding.fragmentFourDesc.setText("个人信息>");
                        // This sets the underline flag alone and then turns anti-aliasing back on,
                        // the reverse of the logged-out path.
                        fragmentFourBinding.fragmentFourDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        fragmentFourBinding.fragmentFourDesc.getPaint().setAntiAlias(true);
                        fragmentFourBinding.fragmentFourBalance.setText(bean.available_amount);
                        // The numbers pass through String.valueOf because setText(int) would treat
                        // them as resource IDs.
                        fragmentFourBinding.fragmentFourIntegral.setText(String.valueOf(bean.credit));
                        fragmentFourBinding.fragmentFourCoupons.setText(String.valueOf(bean.coupon_count));
                        //用户头像
                        Glide.with(mainActivity).load(bean.head_url)
                                .error(R.mipmap.icon_default_head)
                                .crossFade().into(fragmentFourBinding.fragmentFourIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(mainActivity, (String) msg.obj);
                }
            }
        });
    }


    /**
     * Called only after a successful sign-in; it overwrites the points count that userInfo set.
     */
    private void getUserIntegral() {
        APIManagerUtils.getInstance().getUserIntegral(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        IntegralBean bean = new Gson().fromJson((String) msg.obj, IntegralBean.class);
                        fragmentFourBinding.fragmentFourIntegral.setText(bean.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(mainActivity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * 签到规则
     */
    private void userSignRule() {
        APIManagerUtils.getInstance().userSignRule(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Requests the sign details before this response is parsed, so the two beans can
                // arrive in either order.
                userSignDeatil();
                if (msg.what == 0) {
                    try {
                        signRuleBean = new Gson().fromJson((String) msg.obj, SignRuleBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(mainActivity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * 签到详情
     */
    private void userSignDeatil() {
        APIManagerUtils.getInstance().userSignDetail(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Failures here are silent, with no toast, so signDetailBean keeps its previous
                // value, which may be null when SignInDialog receives it.
                if (msg.what == 0) {
                    try {
                        signDetailBean = new Gson().fromJson((String) msg.obj, SignDetailBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 签到
     */
    private void userSign() {
        APIManagerUtils.getInstance().userSign(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // On success, the detail request refreshes the calendar data for the next
                    // dialog, and the integral request updates the points shown in the header.
                    userSignDeatil();
                    getUserIntegral();
                    ToastUtil.showShort(mainActivity, R.string.sign_in_successfully);
                } else {
                    ToastUtil.showShort(mainActivity, (String) msg.obj);
                }
            }
        });
    }

}
