/*
 * Health record screen: a transparent title bar and four entries that open the medical record,
 * test report, patient management and appointment list pages. Each entry checks login first and
 * opens the login route instead when logged out. The view model factory comes from Dagger in
 * initInject.
 */
package com.android.yunhu.health.user.module.home.view

import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.health.user.module.home.injection.module.HomeModule
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModel
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener

import javax.inject.Inject

/**
 * The layout id has a default so the activity can be created with no arguments, as Android does.
 */
class HealthRecordActivity(override var mLayoutId: Int = R.layout.home_health_record_activity) :
    BaseMvvmActivity<HomeViewModel>() {

    @Inject
    lateinit var homeFactory: HomeViewModelFactory

    override fun initView() {
        StatusBarUtil.setDarkMode(this)
        // Lays the status bar over the content and clears translucent navigation. The top bar is
        // then made transparent, with a white title and back arrow, to sit on that area.
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        findViewById<CommonActionBar>(R.id.topBar).setActionBarBackgroundColor(resources.getColor(R.color.transparent))
        findViewById<CommonActionBar>(R.id.topBar).setTitleColor(resources.getColor(R.color.white))
        findViewById<CommonActionBar>(R.id.topBar).setTitle(getString(R.string.home_heal_record))
        findViewById<CommonActionBar>(R.id.topBar).setLeftImageButton(R.drawable.icon_arrow_left_white)
        val tvName = findViewById<TextView>(R.id.tvName)
        tvName.text = getString(R.string.home_health_record_name)
        val btnERecord = findViewById<LinearLayout>(R.id.btnERecord)
        btnERecord.setOnClickListener {
            // Routes only after a positive check; when logged out, checkLogin has already opened
            // the login page, so the click ends there.
            if (checkLogin()) {
                RouterUtil.navigation("/profile/medicalrecord")
            }
        }
        val btnReport = findViewById<LinearLayout>(R.id.btnReport)
        btnReport.setOnClickListener {
            if (checkLogin()) {
                RouterUtil.navigation("/profile/testreport")
            }
        }
        val btnManager = findViewById<LinearLayout>(R.id.btnManager)
        btnManager.setOnClickListener {
            if (checkLogin()) {
                RouterUtil.navigation("/profile/patientmanage")
            }
        }
        val btnOrder = findViewById<LinearLayout>(R.id.btnOrder)
        btnOrder.setOnClickListener {
            if (checkLogin()) {
                RouterUtil.navigation(H5UrlConstant.APPOINTMENT_LIST)
            }
        }
    }

    private fun checkLogin(): Boolean {
        // Returns true when the user service reports a login; otherwise it navigates to
        // "/login/main" and returns false.
        return if (AppServiceManager.getInstance().userService.isLogin()) {
            true
        } else {
            RouterUtil.navigation("/login/main")
            false
        }
    }

    override fun loadData() {
        super.loadData()
        // The content layout is shown straight away; this override makes no request.
        showContentAtOnce()
    }

    /**
     * Must run before getViewModel, because homeFactory is lateinit and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    override fun initInject() {
        DaggerHomeComponent
            .builder()
            .homeModule(HomeModule())
            .build()
            .injectActivity(this)
    }

    override fun getViewModel(): HomeViewModel {
        // Returns the HomeViewModel already held for this activity, for example after rotation,
        // and uses homeFactory only to create the first one.
        return ViewModelProviders.of(this, homeFactory).get(HomeViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .loadingView(R.layout.layout_loading)
            .onRetryListener(object : OnRetryListener {
                override fun onRetry() {
                    // Retry switches back to the content layout and reruns loadData.
                    showContent()
                    loadData()
                }

            })
            .onNetworkListener(object : OnNetworkListener {
                override fun onNetwork() {

                }

            })
            .build()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }
}
