/*
 * Lets the user sign in with a phone number and password, and links to the code-login, WeChat and
 * password-reset flows. Two text watchers feed enableLogin, which dims the login button until both
 * fields pass VerifyNumberUtil. Tapping login checks the agreement box, phone and password again,
 * then sends a PhoneLoginPO with an MD5 hash of the password to the activity-scoped
 * LoginViewModel. When the view model's auth LiveData emits, initViewObservable stores the user
 * through the user service and asks the host to finish. Dagger injection must run before
 * getViewModel, because the factory comes from it.
 */
package com.android.yunhu.health.user.module.login.view

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.MD5Util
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
import com.android.solvovan.health.user.module.login.bean.param.PhoneLoginPO
import com.android.solvovan.health.user.module.login.injection.component.DaggerLoginComponent
import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModel
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory
import kotlinx.android.synthetic.main.login_by_password_fragment.*

import javax.inject.Inject

/**
 * The layout id is a constructor default, and setLayoutId can replace it; getLayoutId reports
 * whichever value is current.
 */
class LoginByPasswordFragment(private var layoutId: Int = R.layout.login_by_password_fragment) : BaseMvvmFragment<LoginViewModel>() {
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }
    @Inject
    lateinit var loginFactory: LoginViewModelFactory

    /**
     * Fills loginFactory; getViewModel reads it, so this must run first.
     */
    override fun initInject() {
        DaggerLoginComponent.builder()
            .loginModule(LoginModule())
            .build().injectFragment(this)
    }

    override fun initView() {
        super.initView()
        // Shows the clear button only while the phone field has text, and re-evaluates the login
        // button on each edit.
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    btnClearText.visibility = View.VISIBLE
                } else {
                    btnClearText.visibility = View.INVISIBLE
                }
                // This only changes the button's alpha, so the click handler below repeats every
                // check.
                enableLogin();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Password edits re-evaluate the login button the same way.
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableLogin();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Selected state means the password is shown as plain text; unselected restores the masked
        // dots.
        btnEye.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                btnEye.isSelected = !btnEye.isSelected
                if (btnEye.isSelected) {
                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        })
        // Starts the WeChat login through WechatUtil and then finishes this screen, but only while
        // the fragment is attached to an activity.
        btnWeChatLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.apply {
                    WechatUtil.wxLogin(this)
                    this@LoginByPasswordFragment.finish()
                }
            }
        })
        btnClearText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                etPhoneNumber.setText("")
            }
        })
        // Removes only this fragment, not the host activity. commitAllowingStateLoss avoids an
        // exception if the activity has already saved its state.
        btnLoginByCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.apply {
                    supportFragmentManager?.apply {
                        this.beginTransaction().remove(this@LoginByPasswordFragment)
                            .commitAllowingStateLoss();
                    }
                }
            }
        })
        // Reuses the phone-verification screen in its VERIFY_PHONE mode as the first step of a
        // password reset.
        btnForgetPassword.setOnClickListener {
            val bundle = Bundle();
            bundle.putInt(VerifyPhoneFragment.VIEW_TYPE, VerifyPhoneFragment.VERIFY_PHONE);
            RouterUtil.navigation2("/login/verifyphone", bundle);
        }
        val spanString =
            SpannableString("我已阅读并同意治多星《治多星商城服务协议》、《治多星用户注册协议》");
        // Each span opens its agreement page through RouterUtil and draws in the link colour with
        // no underline.
        val serviceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterUtil.navigation(H5UrlConstant.SERVICE_AGREEMENT);
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#2663F7");
                ds.isUnderlineText = false;//去掉下划线
            }
        }
        val registerClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterUtil.navigation("https://static.docs.example/documents/#/index?source=2");
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#2663F7");
                ds.isUnderlineText = false;//去掉下划线
            }
        }
        // Offsets count UTF-16 characters: 10 is the first opening bracket and 21 is the
        // enumeration comma, so the span covers characters 10–20, the whole first bracketed title.
        // The second span runs from 22, the next opening bracket, to the end of the text.
        spanString.setSpan(serviceClick, 10, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(registerClick, 22, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        tv_read_one.movementMethod = LinkMovementMethod.getInstance() // 需要设置此方法，可点击超链接
        tv_read_one.text = spanString
        // Checks run in a fixed order: agreement box, then phone, then password. Each one shows
        // its own message and stops at the first failure.
        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!cb_read.isChecked) {
                    ToastUtil.showLong("请阅读治多星《治多星商城服务协议》、《\n治多星用户注册协议》")
                    return;
                }
                if (!VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())) {
                    showToast(getString(R.string.login_please_enter_correct_phone_number));
                    return
                }
                if (!VerifyNumberUtil.verifyPassword(etPassword.text.toString())) {
                    showToast(getString(R.string.login_set_password_hint));
                    return
                }
                // The password is trimmed before hashing, while verifyPassword sees the untrimmed
                // text. Only the MD5 digest is sent, together with the device and location values
                // held in NetParamConstant.
                mViewModel.loginByPassword(
                    PhoneLoginPO(
                        etPhoneNumber.text.trim().toString(), MD5Util.encode(etPassword.text.trim().toString()),
                        NetParamConstant.DeviceToken, NetParamConstant.cityCode, "1", NetParamConstant.provinceCode, NetParamConstant.DeviceID
                    )
                )
            }

        })
    }

    /**
     * Full opacity only when both the phone and the password pass validation; in every other case
     * the button is shown at 0.4.
     */
    private fun enableLogin() {
        if (VerifyNumberUtil.verifyPhone(etPhoneNumber.text.toString())) {

            if (VerifyNumberUtil.verifyPassword(etPassword.text.toString())) {
                btnLogin.alpha = 1F;
                return;
            }
        }
        btnLogin.alpha = 0.4F;
    }

    /**
     * Scoped to the activity, not the fragment, so every screen in the same activity shares one
     * LoginViewModel. activity!! throws if the fragment is detached.
     */
    override fun getViewModel(): LoginViewModel {
        return ViewModelProviders.of(activity!!, loginFactory).get(LoginViewModel::class.java)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun loadData() {
        showContentAtOnce();
    }

    /**
     * Runs once per auth emission: saves the session, clears the CHECK_BING_EMR LiveData value,
     * fires finishEvent for the host, and confirms with a toast.
     */
    override fun initViewObservable() {
        mViewModel.auth.observe(this, Observer<AuthBean> {
            AppServiceManager.getInstance().userService.login(
                UserBean(
                    it.token, it.salt, it.head_url, it.nickname, it.mobile,
                    it.expiry_time
                )
            );
            SPConstant.LiveData.CHECK_BING_EMR.value = null;
            mViewModel.uc.finishEvent.call();
            showToast(getString(R.string.login_login_success))
        })
    }

    companion object {

        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments.
         */
        @JvmStatic
        fun newInstance() =
            LoginByPasswordFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

}
