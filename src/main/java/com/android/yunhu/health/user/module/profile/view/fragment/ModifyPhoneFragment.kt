/*
 * Lets the user change their phone number: it checks the number, requests a verification code,
 * runs a 60-second countdown on the code button and then submits the number and code together. The
 * view model is built from profileFactory, which initInject or newInstance must set before
 * getViewModel is first called. Two observers react to the view model's results: a failed code
 * send stops the countdown and re-enables the button, and a successful change swaps in a new
 * EditProfileFragment. The countdown is held in time so that the click handler, the captcha
 * observer and onDestroy all work on the same timer.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.VerifyNumberUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaNewPO
import com.android.solvovan.health.user.module.profile.bean.param.ModifyMobilePO
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.yunhu.health.user.module.profile.viewmodel.EditProfileViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.profile_modify_phone_fragment.*
import kotlin.jvm.JvmStatic

    /**
 * 修改手机号
 */
class ModifyPhoneFragment : BaseMvvmFragment<EditProfileViewModel>() {

    /**
     * getViewModel reads this, so it must be assigned before the view model is first requested.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
    private var layoutId = R.layout.profile_modify_phone_fragment
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun getViewModel(): EditProfileViewModel {
        // ViewModelProviders caches by fragment and class, so later calls such as the one in
        // initViewObservable get the same instance.
        return ViewModelProviders.of(this, profileFactory).get(EditProfileViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        topBar.setTitle(getString(R.string.profile_modify_phone_title))
        topBar.setTextTopRight(getString(R.string.profile_finish), object : View.OnClickListener {
            override fun onClick(view: View) {
                //修改手机号
                if (!VerifyNumberUtil.verifyPhone(editPhone.text.trim().toString())) {
                    showToast(getString(R.string.profile_please_input_correct_phone))
                } else if (editCode.text.trim().isEmpty()) {
                    showToast(getString(R.string.profile_input_code))
                } else {
                    //调用修改接口
                    mViewModel.modifyMobile(ModifyMobilePO(editPhone.text.trim().toString(), editCode.text.trim().toString()))
                }
            }
        })
        topBar.setBtnBackPressClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                back()
            }

        })
        btnGetCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //发送验证码
                if (!VerifyNumberUtil.verifyPhone(editPhone.text.trim().toString())) {
                    showToast(getString(R.string.profile_please_input_correct_phone))
                } else {
                    // The button is disabled before sending so repeated taps cannot start a second
                    // request or timer. It is re-enabled in onFinish or when the send fails.
                    btnGetCode.isEnabled = false
                    //验证码
                    mViewModel.sendCaptchaToMobile(CaptchaNewPO(editPhone.text.trim().toString(),
                            3))
                    //倒计时
                    var cd = 60
                    // The total is 60000 ms with 1000 ms ticks. cd counts ticks on its own,
                    // ignoring the remaining millis p0, so the first tick shows 59 and each later
                    // tick shows one less.
                    time = object : CountDownTimer(1000 * cd.toLong(), 1000) {
                        override fun onFinish() {
                            btnGetCode?.isEnabled = true
                            btnGetCode?.text = getString(R.string.profile_login_get_verification_code_again)
                        }

                        override fun onTick(p0: Long) {
                            cd--
                            btnGetCode?.text = String.format(getString(R.string.profile_login_time_countdown_format), cd)
                        }

                    }
                    time?.start()
                }
            }
        })
    }

    override fun loadData() {
        showContentAtOnce()
    }

    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectFragment(this)
    }

    /**
     * Shared by the click handler, the captcha observer and onDestroy, so a failed send or
     * teardown can stop the running countdown.
     */
    var time: CountDownTimer? = null
    override fun initViewObservable() {
        mViewModel.captcha.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                if (success) {
                    showToast(getString(R.string.profile_send_captcha_success))
                } else {
                    // On failure the countdown is stopped and the button restored, so the user can
                    // ask for a new code at once.
                    time?.cancel()
                    btnGetCode?.isEnabled = true
                    btnGetCode.text = getString(R.string.profile_login_get_verification_code_again)
                }
            }

        })
        getViewModel().liveModifyMobile.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // On success the fragment is replaced before the toast is shown. On failure the
                // user stays here with the inputs kept.
                if (t == true) {
                    back()
                    ToastUtil.showShort(getString(R.string.profile_modify_info_success))
                } else {
                    showToast(getString(R.string.profile_modify_phone_fail))
                }
            }

        })
    }

    private fun back() {
        // A fresh EditProfileFragment is created on each call rather than popping the back stack.
        // commitAllowingStateLoss lets the commit run even after state is saved.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.content, EditProfileFragment.newInstance())?.commitAllowingStateLoss()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops later ticks from updating the button after the fragment is
        // destroyed.
        time?.cancel()
    }

    companion object {
        @JvmStatic
        fun newInstance(profileFactory: ProfileViewModelFactory): ModifyPhoneFragment {
            var fragment = ModifyPhoneFragment();
            // The factory is assigned directly, and the bundle set as arguments is empty.
            fragment.profileFactory = profileFactory
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment;
        }
    }

}
