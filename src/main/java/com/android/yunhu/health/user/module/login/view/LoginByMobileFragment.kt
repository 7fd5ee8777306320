/*
 * Runs the phone-number login screen, where the user requests an SMS captcha, enters it, and signs
 * in through LoginViewModel, with WeChat and password login offered as alternatives. Dagger
 * injects the view-model factory, and the view model is then built from it. initView wires the
 * inputs and buttons. initViewObservable reacts to the view model's captcha and auth results. The
 * time field holds the shared countdown: the send-code click starts it, and a failed captcha send
 * or onDestroy cancels it.
 */
package com.android.yunhu.health.user.module.login.view

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.yunhu.health.user.module.login.R
import com.android.solvovan.health.user.module.login.bean.AuthBean
import com.android.solvovan.health.user.module.login.bean.param.CaptchaLoginPO
import com.android.solvovan.health.user.module.login.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.login.injection.component.DaggerLoginComponent
import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModel
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.login_fragment.*

class LoginByMobileFragment @JvmOverloads constructor(
        private var layoutId: Int = R.layout.login_fragment
) : BaseMvvmFragment<LoginViewModel>() {

    // Declared lateinit, so it must be set by initInject before getViewModel reads it, or the
    // property access throws.
    @Inject
    lateinit var loginFactory: LoginViewModelFactory

    // The countdown for the resend button, kept as a field so the captcha observer and onDestroy
    // can cancel the same timer the click handler started.
    var time: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun newInstance(): LoginByMobileFragment {
            val fragment = LoginByMobileFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    // Returns the constructor default unless setLayoutId has replaced it.
    override fun getLayoutId(): Int {
        return layoutId
    }

    // Builds the login component and injects this fragment, which fills loginFactory.
    override fun initInject() {
        DaggerLoginComponent
                .builder()
                .loginModule(LoginModule())
                .build()
                .injectFragment(this)
    }

    // Scoped to this fragment, so later calls return the same LoginViewModel instance.
    override fun getViewModel(): LoginViewModel {
        return ViewModelProviders.of(this, loginFactory).get(LoginViewModel::class.java)
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initView() {

        etValideCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Re-checks the login state on every edit of the code field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableLogin()
            }
        })

        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the phone field holds at least one
                // character.
                btnClearText.visibility = if (s != null && s.length > 0) View.VISIBLE else View.INVISIBLE
                enableLogin()
            }
        })
        // A valid number disables the button, sends a captcha request with type 1, and starts a
        // 60-second countdown; an invalid number only shows a toast.
        btnGetValideCode.setOnClickListener {
            if (VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())) {
                btnGetValideCode.isEnabled = false
                // Seconds left for the label; the first tick lowers it to 59, and later ticks keep
                // counting down about once a second.
                var cd = 60
                mViewModel.sendCaptchaToMobile(CaptchaPO(etPhoneNumber.text.toString(),1))
                time = object : CountDownTimer(60000, 1000) {
                    // Re-enables the button and switches its text to the retry label once the
                    // minute has passed.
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
            } else {
                showToast(getString(R.string.login_please_enter_correct_phone_number))
            }
        }


        var agreeString = "我已阅读并同意治多星《治多星商城服务协议》、《治多星用户注册协议》"

        val spannableString = SpannableString(agreeString)

        // Used for characters 10 up to 21 (end excluded) of agreeString, which is exactly the
        // first bracketed title; it shows in the given colour without an underline and opens the
        // service agreement page.
        val name = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#2663F7")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                RouterUtil.navigation(H5UrlConstant.SERVICE_AGREEMENT)
            }
        }

        // make the two agreement titles clickable links
        spannableString.setSpan(name, 10, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val name2 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#2663F7")
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                RouterUtil.navigation("https://docs.example/documents/#/index?source=2")
            }
        }
        // Starts at 22, just after the separator at index 21, and runs to the end, so it covers
        // the second bracketed title.
        spannableString.setSpan(name2, 22, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the clickable spans would draw but not react to taps.
        tv_read.movementMethod = LinkMovementMethod.getInstance()
        tv_read.text = spannableString

        // Checks run in order: first the agreement checkbox, then the phone number and a non-blank
        // code; only when all pass is the login request sent.
        btnLogin.setOnClickListener {
            //未阅读协议
            if (!cb.isChecked) {
                ToastUtil.showLong("请阅读治多星《治多星商城服务协议》、《\n治多星用户注册协议》")
                return@setOnClickListener
            }
            if (VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString()) && etValideCode.text.trim().isNotEmpty()) {
                // Phone and code are trimmed; the device token, city, province and device ID come
                // from NetParamConstant, next to a fixed "1".
                mViewModel.loginByCaptcha(
                        CaptchaLoginPO(
                                etPhoneNumber.text.trim().toString(),
                                etValideCode.text.trim().toString(),
                                NetParamConstant.DeviceToken,
                                NetParamConstant.cityCode,
                                "1",
                                NetParamConstant.provinceCode,
                                NetParamConstant.DeviceID
                        )
                )
            } else {
                showToast(getString(R.string.login_please_enter_correct_value))
            }
        }
        // The screen is finished right after the WeChat login is started, without waiting for its
        // result.
        btnWeChatLogin.setOnClickListener {
            activity?.let {
                WechatUtil.wxLogin(it)
                finish()
            }
        }
        btnClearText.setOnClickListener {
            etPhoneNumber.setText("")
        }
        btnLoginByAccount.setOnClickListener {
            activity?.let {
                // Adds the password fragment into R.id.content on top of this one, with no
                // back-stack entry; commitAllowingStateLoss lets the commit go through even after
                // state has been saved.
                it.supportFragmentManager?.beginTransaction()?.add(R.id.content, LoginByPasswordFragment.newInstance())?.commitAllowingStateLoss()
            }
        }
    }

    // Only changes transparency (1 when the input is valid, 0.4 otherwise) and never disables the
    // button, which is why the login click checks the same conditions again.
    private fun enableLogin() {
        if (VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString()) &&  etValideCode.text.trim().isNotEmpty()) {
            btnLogin.alpha = 1f
        }else {
            btnLogin.alpha = 0.4f
        }
    }

    override fun loadData() {
        showContentAtOnce()
    }

    // A false captcha result stops the countdown and gives the button back at once, so the user
    // can retry without waiting out the 60 seconds.
    override fun initViewObservable() {
        mViewModel.captcha.observe(this, Observer {
            if (it) {
                showToast(getString(R.string.login_send_captcha_success))
            } else {
                time?.cancel()
                btnGetValideCode?.isEnabled = true
                btnGetValideCode.text = getString(R.string.login_get_verification_code_again)
            }
        })
        mViewModel.auth.observe(this, Observer<AuthBean> {

            // Passes the returned token and profile to the user service before any navigation
            // happens.
            AppServiceManager.getInstance().userService.login(UserBean(it.token, it.salt, it.head_url, it.nickname, it.mobile, it.expiry_time))

            // An is_set_password of 0 sends the user to the set-password route, carrying the
            // mobile number and code just entered; any other value clears CHECK_BING_EMR.
            if (0.toShort() == it.is_set_password) {
                val bundle = Bundle()
                bundle.putBoolean(SetPasswordFragment.WITH_OUT_PASSWORD_ACCOUNT, SetPasswordFragment.NEW_ACCOUNT)
                bundle.putString("mobile", etPhoneNumber.text.toString().trim())
                bundle.putString("code", etValideCode.text.toString().trim())
                RouterUtil.navigation("/login/forgetpassword", bundle)
            } else {
                SPConstant.LiveData.CHECK_BING_EMR.value = null
            }
            // In both branches, the success toast and the finish event follow.
            showToast(getString(R.string.login_login_success))
            mViewModel.getUC().finishEvent.call()
        })
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from running after the fragment is gone.
        time?.cancel()
        time = null
        super.onDestroy()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }
}
