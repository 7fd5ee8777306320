/*
 * Shows a password form that either sets a first password for a new account or resets one using a
 * mobile number and code, with the mode and inputs taken from the arguments built by newInstance.
 * initParam reads those arguments before initView uses aNewAccount to pick the title, the button
 * text and whether skip is shown. Both text fields feed enableOk, which only dims or brightens the
 * confirm button, so the click handler repeats the checks before calling the shared
 * LoginViewModel. Success arrives through the setPassword LiveData observed in initViewObservable,
 * which may log out, clears CHECK_BING_EMR for new accounts and fires finishEvent.
 */
package com.android.yunhu.health.user.module.login.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.MD5Util
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.login.R
import com.android.solvovan.health.user.module.login.bean.param.SetPasswordFirstLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetpasswordLoginPO
import com.android.solvovan.health.user.module.login.injection.component.DaggerLoginComponent
import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModel
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory
import kotlinx.android.synthetic.main.login_set_password_fragment.*

import javax.inject.Inject

/**
 * 设置密码
 */
class SetPasswordFragment(private var layoutId: Int = R.layout.login_set_password_fragment) :
        BaseMvvmFragment<LoginViewModel>() {
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * Picks between the first-password flow and the reset flow; a missing argument leaves it
     * false, which means the reset flow.
     */
    var aNewAccount: Boolean = false

    /**
     * Mobile and code are only sent on the reset path; each falls back to an empty string when
     * absent from the arguments.
     */
    var mobile: String = ""

    var code: String = ""

    /**
     * When true, a successful save calls logout on the user service before the screen finishes.
     */
    var needLogout: Boolean = false

    @Inject
    lateinit var loginFactory: LoginViewModelFactory

    override fun initInject() {//注册依赖注入
        DaggerLoginComponent.builder().loginModule(LoginModule()).build().injectFragment(this)
    }

    override fun initParam() {
        // Must run before initView, which branches on these values; a null arguments bundle leaves
        // every field at its default.
        aNewAccount = arguments?.getBoolean(WITH_OUT_PASSWORD_ACCOUNT) ?: false
        mobile = arguments?.getString("mobile") ?: ""
        code = arguments?.getString("code") ?: ""
        needLogout = arguments?.getBoolean("need_logout", false) ?: false
    }

    override fun initView() {
        if (aNewAccount) {
            tvTitle.text = getString(R.string.login_set_password)
            btnSkip.visibility = View.VISIBLE
            btnOk.text = getString(R.string.base_ok)
        } else {
            tvTitle.text = getString(R.string.login_reset_password_title)
            btnSkip.visibility = View.INVISIBLE
            btnOk.text = getString(R.string.login_reset_password)
        }

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        etRepeatPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableOk()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        btnOk.setOnClickListener {
            // Both inputs are trimmed, so leading and trailing spaces are neither validated nor
            // encoded.
            val password = etPassword.text.toString().trim()
            val repeatPassword = etRepeatPassword.text.toString().trim()

            // The button stays clickable even when dimmed, so the checks are repeated here; format
            // is checked before equality, so an invalid password shows the format hint even when
            // the two fields also differ.
            if (!VerifyNumberUtil.verifyPassword(password)) {
                showToast(getString(R.string.login_set_password_hint))
                return@setOnClickListener
            }

            if (password == repeatPassword) {
                if (aNewAccount) {//首次登陆
                    // Only the value returned by MD5Util.encode reaches the view model, never the
                    // typed text.
                    mViewModel.setPasswordFirst(SetPasswordFirstLoginPO(MD5Util.encode(password)))
                } else {
                    mViewModel.modifyPassword(SetpasswordLoginPO(mobile, code, MD5Util.encode(password)))
                }
            } else {
                showToast(getString(R.string.login_password_incorrect))
            }
        }

        /*跳过*/
        btnSkip.setOnClickListener {
            if (aNewAccount) {
                // Clears CHECK_BING_EMR only for new accounts, as the success observer does,
                // before routing to /main/main and finishing.
                SPConstant.LiveData.CHECK_BING_EMR.value = null
            }
            RouterUtil.navigation("/main/main")
            mViewModel.uc.finishEvent.call()
        }

    }

    /**
     * Changes only alpha: 1 when the password passes verifyPassword and both fields match, 0.4
     * otherwise. It never disables the button; for example, "abc" against "abd" just dims it.
     */
    private fun enableOk() {
        val password = etPassword.text.toString().trim()
        val repeatPassword = etRepeatPassword.text.toString().trim()

        if (VerifyNumberUtil.verifyPassword(password) && password == repeatPassword) {
            btnOk.alpha = 1f
        } else {
            btnOk.alpha = 0.4f
        }
    }

    /**
     * Scoped to the host activity, so this fragment shares one LoginViewModel with other fragments
     * in that activity; activity!! throws if this is called while detached.
     */
    override fun getViewModel(): LoginViewModel =
        ViewModelProviders.of(activity!!, loginFactory).get(LoginViewModel::class.java)

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun loadData() {
        super.loadData()
        // Nothing is fetched for this screen, so the content is shown at once.
        showContentAtOnce()//无网络数据
    }

    override fun initViewObservable() {
        mViewModel.setPassword.observe(this, Observer {
            // A false value does nothing, so the form stays open for another try.
            if (it) {
                if (needLogout){
                    AppServiceManager.getInstance().userService.logout()
                }
                if (aNewAccount){
                    SPConstant.LiveData.CHECK_BING_EMR.value = null
                }
                showToast("设置成功！")
                mViewModel.uc.finishEvent.call()
            }
        })
    }

    companion object {
        var WITH_OUT_PASSWORD_ACCOUNT = "WITH_OUT_PASSWORD_ACCOUNT"
            private set
        var NEW_ACCOUNT = true //第一次登陆
            private set
        /**
         * Writes the same keys that initParam reads, so renaming a key in one place needs the same
         * change in the other.
         */
        @JvmStatic
        fun newInstance(aNewAccount: Boolean, mobile: String, code: String, needLogout: Boolean): SetPasswordFragment {
            val args = Bundle()
            args.putBoolean(WITH_OUT_PASSWORD_ACCOUNT, aNewAccount)
            args.putString("mobile", mobile)
            args.putString("code", code)
            args.putBoolean("need_logout", needLogout)

            val fragment = SetPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
