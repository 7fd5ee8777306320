/*
 * Lets the user change their nickname and then swaps the EditProfileFragment back into
 * R.id.content. Finish trims the EditText, refuses an empty result with a toast, and otherwise
 * sends a ModifyUserPO through EditProfileViewModel.modifyUserInfo. The liveModifyUser observer
 * replaces this fragment and toasts success only when it receives true. Back swaps to a fresh
 * EditProfileFragment without saving. profileFactory can be assigned by newInstance or by Dagger
 * in initInject; whichever runs last wins.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.param.ModifyUserPO
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.yunhu.health.user.module.profile.viewmodel.EditProfileViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import javax.inject.Inject

/**
 * Nickname editor shown inside the activity's R.id.content container.
 */
class EditNickNameFragment : BaseMvvmFragment<EditProfileViewModel>() {
    /**
     * This defaults to the nickname layout; setLayoutId can replace it, and getLayoutId returns
     * whatever value is current.
     */
    private var layoutId = R.layout.profile_edit_nickname_fragment
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectFragment(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(profileFactory: ProfileViewModelFactory) =
                EditNickNameFragment().apply {
                    this.profileFactory = profileFactory
                    // An empty Bundle is attached so that arguments is never null for this
                    // fragment.
                    arguments = Bundle()
                }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<CommonActionBar>(R.id.topBar).setTitle(getString(R.string.profile_edit_nickname_title))
        requireView().findViewById<CommonActionBar>(R.id.topBar).setTextTopRight(getString(R.string.profile_finish), object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimming comes before the emptiness check, so whitespace-only input such as "  "
                // counts as empty and is rejected.
                val nickname = requireView().findViewById<EditText>(R.id.editNickname).text.trim().toString()
                if (TextUtils.isEmpty(nickname)) {
                    showToast(getString(R.string.profile_nickname_no_empty))
                } else {
                    // Only nickname is passed by name, so every other ModifyUserPO field keeps its
                    // constructor default.
                    val modifyUserPO = ModifyUserPO(nickname = requireView().findViewById<EditText>(R.id.editNickname).text.trim().toString())
                    getViewModel().modifyUserInfo(modifyUserPO)
                }
            }
        })
        requireView().findViewById<CommonActionBar>(R.id.topBar).setBtnBackPressClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The back button swaps in a new EditProfileFragment instead of popping the back
                // stack; commitAllowingStateLoss avoids IllegalStateException if the state is
                // already saved.
                activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.content, EditProfileFragment.newInstance())
                        ?.commitAllowingStateLoss()
            }
        })
    }

    /**
     * No fetch is needed here, so the content view is shown at once.
     */
    override fun loadData() {
        showContentAtOnce()
    }

    override fun getViewModel(): EditProfileViewModel {
        // Because the ViewModel is scoped to this fragment, the button handler and the observer
        // both get the same instance.
        return ViewModelProviders.of(this, profileFactory).get(EditProfileViewModel::class.java)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initViewObservable() {
        getViewModel().liveModifyUser.observe(this, Observer {
            // A false emission is ignored: the fragment stays open and no message appears.
            if (it) {
                activity?.supportFragmentManager?.let { fragmentManager ->
                    fragmentManager.beginTransaction()
                            .replace(R.id.content, EditProfileFragment.newInstance())
                            .commitAllowingStateLoss()
                    // The success toast is inside let, so it only shows when the fragment still
                    // has an activity.
                    ToastUtil.showShort(getString(R.string.profile_modify_info_success))
                }
            }
        })
    }

}
