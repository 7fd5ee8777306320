/*
 * Shows one profile section, a title and a list of health-record entries taken from a template
 * bean, and handles taps on those entries. createView must run before setData, because it is where
 * both views are looked up; until then the safe calls in setData do nothing. A tap on an entry
 * that has a link opens that link after a login check, and a tap on an entry without one shows a
 * short toast.
 */
package com.android.yunhu.health.user.module.profile.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.ProfileHealthRecordAdapter
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.android.solvovan.health.user.module.profile.bean.ProfileTemplateBean

class ProfileCategoryHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {

    private var tvHealthRecordTitle: TextView? = null
    private var listOfHealthRecord: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.profile_category_layout
    }

    override fun createView(): View? {
        val rootView = super.createView()
        tvHealthRecordTitle = rootView?.findViewById(R.id.tvHealthRecordTitle)
        listOfHealthRecord = rootView?.findViewById(R.id.listOfHealthRecord)
        return rootView
    }

    fun setData(temp: ProfileTemplateBean<List<ProfileInfoBean.SimpleBean>>) {
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with a scrolling parent.
        listOfHealthRecord?.isNestedScrollingEnabled = false
        tvHealthRecordTitle?.text = temp.template_name
        val mProfileHealthRecordAdapter = ProfileHealthRecordAdapter(temp.data)
        listOfHealthRecord?.adapter = mProfileHealthRecordAdapter
        // The position is read with getOrNull, so a null data list or an out-of-range position
        // gives a null link and ends in the toast branch instead of throwing.
        mProfileHealthRecordAdapter.setOnItemClickListener { _, _, position ->
            val url = temp.data?.getOrNull(position)?.link
            if (url.isNullOrBlank()) {
                ToastUtil.showShortSafe("敬请期待")
            } else {
                if (!checkLogin()) return@setOnItemClickListener
                RouterUtil.navigation(url)
            }
        }
    }

    /**
     * Returns true when the user service reports a logged-in user. Otherwise it opens the login
     * route and returns false, which stops the caller before it navigates.
     */
    private fun checkLogin(): Boolean {
        val userService = AppServiceManager.getInstance().userService
        if (!userService.isLogin()) {
            RouterUtil.navigation("/login/main")
            return false
        }
        return true
    }
}
