/*
 * Collects a phone number and an SMS code, then either binds a WeChat account to that phone or
 * checks the code and moves on to setting a password, depending on the mode passed in the
 * arguments. initParam reads the mode and WeChat ids, initView sets the texts and listeners, and
 * the click handlers send requests through the LoginViewModel shared with the host activity.
 * initViewObservable reacts to that view model's LiveData results. The countdown timer is shared
 * by the get-code click, the captcha observer and onDestroy.
 */
package com.android.yunhu.health.user.module.login.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.login.R
import com.android.solvovan.health.user.module.login.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.CheckCaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.WechatLoginPO
import com.android.solvovan.health.user.module.login.injection.component.DaggerLoginComponent
import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModel
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory
import kotlinx.android.synthetic.main.login_verify_phone_fragment.*
import javax.inject.Inject

/**
 * The layout defaults to the verify-phone screen, and setLayoutId can replace it.
 */
class VerifyPhoneFragment @JvmOverloads constructor(private var layoutId: Int = R.layout.login_verify_phone_fragment) : BaseMvvmFragment<LoginViewModel>() {
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): VerifyPhoneFragment {
            val fragment = VerifyPhoneFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * VERIFY_PHONE and MODIFY_PASSWORD get the same texts and the same code check; the only
         * difference is that MODIFY_PASSWORD adds need_logout when navigating.
         */
        val VIEW_TYPE = "VIEW_TYPE"
        val BIND_WECHAT = 1
        val VERIFY_PHONE = 2
        val MODIFY_PASSWORD = 3

    }

    @Inject
    lateinit var loginFactory: LoginViewModelFactory
    /**
     * Started by the get-code click, cancelled when sending the captcha fails and again in
     * onDestroy, so it never outlives the fragment.
     */
    var time: CountDownTimer? = null
    var type = 0
    var wechatId = ""
    var unionId = ""

    override fun initParam() {
        super.initParam()
        this.arguments?.also {
            // With no VIEW_TYPE in the arguments the mode falls back to VERIFY_PHONE; any other
            // unknown value leaves the title unchanged and makes both buttons send nothing.
            type = it.getInt(VIEW_TYPE, VERIFY_PHONE)
            wechatId = it.getString("wechat_id", "")
            unionId = it.getString("union_id", "")
        }
    }

    override fun initInject() {
        DaggerLoginComponent.builder().loginModule(LoginModule()).build().injectFragment(this)
    }

    override fun initView() {
        if (type == BIND_WECHAT) {
            tvTitle.text = getString(R.string.login_bind_phone)
            btnOk.text = getString(R.string.login_login)
        } else if (type == VERIFY_PHONE || type == MODIFY_PASSWORD) {
            tvTitle.text = getString(R.string.login_forget_password_account)
            btnOk.text = getString(R.string.login_next_step)
        }
        // Both watchers call enableOk on every edit, so the Ok button's opacity follows the inputs
        // as the user types.
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        etValideCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        btnGetValideCode.setOnClickListener {
            if (!VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())) {
                showToast(getString(R.string.login_please_enter_correct_phone_number))
                return@setOnClickListener
            }
            // The button is disabled before the request, so further taps cannot start a second
            // request or timer during the countdown.
            btnGetValideCode.isEnabled = false
            // Because onTick decrements before it formats, the first tick shows 59, and the count
            // keeps falling from there about once a second.
            var cd = 60
            if (type == BIND_WECHAT) {
                mViewModel.sendCaptchaToMobile(CaptchaPO(etPhoneNumber.text.toString(), 2L))
            } else if (type == VERIFY_PHONE || type == MODIFY_PASSWORD) {
                mViewModel.sendCaptchaToMobile(CaptchaPO(etPhoneNumber.text.toString(), 4L))
            }
            // The timer runs 60000 ms with ticks every 1000 ms; the ?. calls skip the update when
            // the view is no longer available.
            time = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    btnGetValideCode?.isEnabled = true
                    btnGetValideCode?.text = getString(R.string.login_get_verification_code_again)
                }

                override fun onTick(millisUntilFinished: Long) {
                    cd--
                    btnGetValideCode?.text = String.format(getString(R.string.login_time_countdown_format), cd)
                }
            }
            time?.start()
        }
        btnOk.setOnClickListener {
            // The Ok button is never disabled, only dimmed, so this check repeats the rule from
            // enableOk before anything is sent.
            if (!VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString()) || etValideCode.text.trim().isEmpty()) {
                showToast(getString(R.string.login_please_enter_correct_value))
                return@setOnClickListener
            }
            if (type == BIND_WECHAT) {
                // The entered phone and code are trimmed and sent together with the WeChat ids
                // from the arguments and the device and location values from NetParamConstant.
                mViewModel.bindWechatWithPhone(WechatLoginPO(etPhoneNumber.text.trim().toString(),
                        etValideCode.text.trim().toString(), wechatId,
                        NetParamConstant.DeviceToken, NetParamConstant.cityCode, "1",NetParamConstant.provinceCode,NetParamConstant.DeviceID,unionId))
            } else if (type == VERIFY_PHONE || type == MODIFY_PASSWORD) {
                mViewModel.sendCheckCaptcha(CheckCaptchaPO(etPhoneNumber.text.trim().toString(), etValideCode.text.trim().toString(), 4L))
            }
        }

    }

    private fun enableOk() {
        // Full opacity only when the phone passes verifyPhone and the trimmed code is non-empty;
        // otherwise 0.4.
        if (VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString()) && etValideCode.text.trim().isNotEmpty()) {
            btnOk.alpha = 1.0f
        } else {
            btnOk.alpha = 0.4f
        }
    }

    override fun getViewModel(): LoginViewModel {
        // The view model is scoped to the host activity, so it is shared with that activity's
        // other fragments; activity!! throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!, loginFactory).get(LoginViewModel::class.java)
    }

    override fun loadData() {
        showContentAtOnce()
    }

    override fun initViewObservable() {
        mViewModel.captcha.observe(this, Observer {
            // On failure the countdown stops early and the button is re-enabled so the user can
            // ask for a code again at once.
            if (it) {
                ToastUtil.showShort(getString(R.string.login_send_captcha_success))
            } else {
                time?.cancel()
                btnGetValideCode?.isEnabled = true
                btnGetValideCode.text = getString(R.string.login_get_verification_code_again)
            }
        })
        // Only a true result acts: the current screen is finished through uc.finishEvent and the
        // checked mobile and code are passed on to the forget-password route.
        mViewModel.checkCaptcha2Password.observe(this, Observer {
            if (it) {
                //do next step
                mViewModel.uc.finishEvent.call()
                RouterUtil.navigation("/login/forgetpassword", Bundle().apply {
                    putBoolean(SetPasswordFragment.WITH_OUT_PASSWORD_ACCOUNT, false)
                    putString("mobile", etPhoneNumber.text.toString().trim())
                    putString("code", etValideCode.text.toString().trim())
                    if (type == MODIFY_PASSWORD) {
                        putBoolean("need_logout", true)
                    }
                })
            }
        })
        // A successful bind logs the user in with the returned token and profile, clears
        // CHECK_BING_EMR, and finishes the screen.
        mViewModel.auth.observe(this, Observer { auth ->
            AppServiceManager.instance.userService.login(UserBean(auth.token, auth.salt, auth
                    .head_url, auth.nickname, auth.mobile, auth.expiry_time))
            SPConstant.LiveData.CHECK_BING_EMR.value = null
            mViewModel.uc.finishEvent.call()
            showToast(getString(R.string.login_wechat_bind_success))
        })
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops the tick and finish callbacks from touching the
        // view after the fragment is gone.
        time?.cancel()
        time = null
        super.onDestroy()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }
}
