/*
 * Shows a swipeable four-page guide and leaves it when the last page is tapped. initInject has
 * Dagger fill guideFactory, and getViewModel uses that factory, so injection must happen before
 * any view model lookup. loadData inflates the four pages into viewList and hands that list to
 * GuidePagerAdapter on vpPager. A tap on the fourth page reads and clears the IS_FIRST_INSTALL
 * flag in KVUtil, routes to /main/main only when it was set, and fires the view model's
 * finishEvent in both cases.
 */
package com.android.yunhu.health.module.guide.view

import android.Manifest
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.guide.R
import com.android.yunhu.health.module.guide.adapter.GuidePagerAdapter
import com.android.solvovan.health.module.guide.injection.component.DaggerGuideComponent
import com.android.yunhu.health.module.guide.injection.module.GuideModule
import com.android.yunhu.health.module.guide.viewmodel.GuideViewModel
import com.android.yunhu.health.module.guide.viewmodel.GuideViewModelFactory
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.base.utils.KVUtil

import javax.inject.Inject

@Route(path = "/guide/main")
class GuideActivity(override var mLayoutId: Int = R.layout.guide_activity) : BaseMvvmActivity<GuideViewModel>() {


    /**
     * Pages in swipe order. The adapter receives this same list, so index 3 is the page that gets
     * the exit click listener.
     */
    private val viewList: ArrayList<View> = ArrayList()

    @Inject
    lateinit var guideFactory: GuideViewModelFactory



    /**
     * guideFactory is lateinit. Reading it before this runs throws
     * UninitializedPropertyAccessException in getViewModel.
     */
    override fun initInject() {
        DaggerGuideComponent.builder().guideModule(GuideModule()).build().injectActivity(this)
    }

    override fun initView() {
    }

    override fun loadData() {
        fullScreen(this)

        // Inflated with no parent, so each page is a detached root until the pager adapter uses
        // it.
        val view1 = layoutInflater.inflate(R.layout.guide_page_one, null)
        val view2 = layoutInflater.inflate(R.layout.guide_page_two, null)
        val view3 = layoutInflater.inflate(R.layout.guide_page_three, null)
        val view4 = layoutInflater.inflate(R.layout.guide_page_four, null)

        viewList.add(view1)
        viewList.add(view2)
        viewList.add(view3)
        viewList.add(view4)
        var pager = findViewById<ViewPager>(R.id.vpPager)
        pager.adapter = GuidePagerAdapter(viewList)
        // Tapping the last page leaves the guide; on first install it also opens the main screen
        view4.setOnClickListener {
            // The default of true makes a missing key count as a first install. The flag is
            // written false before navigating, so later taps take the else branch and only finish.
            if (KVUtil.getInstance().getBoolean("IS_FIRST_INSTALL", true)) {
                KVUtil.getInstance().putBoolean("IS_FIRST_INSTALL", false)
                RouterUtil.navigation("/main/main")
                getViewModel().uc.finishEvent.call()
            } else {
                getViewModel().uc.finishEvent.call()
            }
        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun getViewModel(): GuideViewModel {
        // ViewModelProviders caches the instance in this activity's store, so repeated calls from
        // the click listener reuse one GuideViewModel. guideFactory is consulted only on first
        // creation.
        var viewModel = ViewModelProviders.of(this, guideFactory).get(GuideViewModel::class.java)
        return viewModel
    }

    /**
     * Wraps the content layout given by mLayoutId in a state layout.
     */
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    private fun requestPermission() {
        // On passPermissions, location is started through AppServiceManager. forbidPermissions
        // does nothing, so a refusal leaves location off without further prompting here.
        PermissionsUtil.getInstance().checkPermissions(this, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtil.IPermissionsResult {
            override fun passPermissions() {
                AppServiceManager.getInstance().locateService.startLocate()
            }

            override fun forbidPermissions() {
            }
        })
    }
}
