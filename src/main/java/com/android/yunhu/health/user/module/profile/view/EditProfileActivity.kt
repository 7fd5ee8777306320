/*
 * Hosts EditProfileFragment inside the container activity, sets a white status bar with light
 * mode, closes itself when the token is reported invalid, and passes activity results on to
 * TakePhotoUtil so photo picks or captures started through it get their results.
 */
package com.android.yunhu.health.user.module.profile.view

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.view.fragment.EditProfileFragment
import com.jaeger.library.StatusBarUtil
import com.kongzue.takephoto.TakePhotoUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

/**
 * 修改个人信息
 */
@Route(path = "/profile/edit")
class EditProfileActivity : ContainerActivity() {
    /**
     * Layout the container activity uses to hold the fragment.
     */
    override var mContainerId: Int = R.layout.profile_edit_activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF)
        )

    }

    override fun onResume() {
        super.onResume()
        // The activity is the lifecycle owner, so the screen closes when the token is reported
        // invalid while it is active; this resume's observer replaces the last one.
        BaseStateActivity.TOKEN_INVALID.removeObservers(this)
        BaseStateActivity.TOKEN_INVALID.observe(this, Observer {
            finish()
        })
    }

    /**
     * The intent is ignored; a fresh EditProfileFragment is created each time.
     */
    override fun initFragmentFormIntent(intent: Intent): Fragment? {
        return EditProfileFragment.newInstance()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super so the base handling runs first, then TakePhotoUtil gets the result
        // for this activity.
        TakePhotoUtil.getInstance(this).onActivityResult(requestCode,resultCode,data)
    }
}
