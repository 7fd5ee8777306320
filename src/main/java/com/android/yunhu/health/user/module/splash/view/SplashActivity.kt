/*
 * Runs the launch screen. It restores cached location values into shared network parameters and
 * fires a banner request through the view model. On first install it then asks for privacy
 * consent; otherwise it shows the cached banner with a three-second skip countdown. The banner
 * request does not steer the current screen: its result only overwrites the cached image and link,
 * which a later launch reads. Each route into the guide or main screen is a router navigation
 * followed by the view model's finish event.
 */
package com.android.yunhu.health.user.module.splash.view

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.bitmap.LoaderTarget
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.splash.R
import com.android.yunhu.health.user.module.splash.injection.component.DaggerSplashComponent
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule
import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModel
import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModelFactory
import com.android.yunhu.health.user.module.splash.widget.PrivacyBoxDialog
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

import javax.inject.Inject

class SplashActivity(override var mLayoutId: Int = R.layout.splash_activity)
    :BaseMvvmActivity<SplashViewModel>(){

    @Inject
    lateinit var splashFactory: SplashViewModelFactory

    var time:CountDownTimer?=null

    override fun initInject() {
        DaggerSplashComponent
            .builder()
            .splashModule(SplashModule())
            .build()
            .injectActivity(this)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun initView() {

    }

    override fun loadData() {
        fullScreen(this)
        loadLocationCache()
        getViewModel().getSplashAD()
        // The flag defaults to true, so a missing entry counts as a first install, and nothing in
        // this class writes it.
        val isFirstInstall = KVUtil.getInstance().getBoolean("IS_FIRST_INSTALL", true)
        if (isFirstInstall){
            showPrivacyDialog()
        } else {
            showAdView()
        }

    }

    private fun showAdView() {
        val splashAD = KVUtil.getInstance().getString("SPLASH_PAGE_AD", "")
        val splashLink = KVUtil.getInstance().getString("SPLASH_PAGE_LINK", "")
        // With no cached image URL the banner and countdown are skipped and main opens at once.
        if (splashAD.isNullOrBlank()){
            jumpToMain()
        } else {
            ImageLoader.getInstance()
                .with(ContextUtil.get())
                .load(splashAD)
                .build()
                .intoTarget(object : LoaderTarget(findViewById(R.id.imgAD)) {
                    override fun loadFinish() {
                        window.decorView.setBackgroundColor(Color.WHITE)
                    }
                })

            findViewById<ImageView>(R.id.imgAD).setOnClickListener {
                // Taps do nothing without a cached link. With one, the countdown is cancelled so
                // it cannot open main again, main is opened, and the link is routed on top of it.
                if (!splashLink.isNullOrEmpty()) {
                    time?.cancel()
                    jumpToMain()
                    RouterUtil.navigation(splashLink)
                }
            }


            // cd is shown and then decremented on each tick, so successive ticks display 3, 2, 1,
            // while onFinish always displays 0.
            var cd = 3

            time = object : CountDownTimer((cd * 1000).toLong(), 1000) {
                override fun onFinish() {
                    findViewById<TextView>(R.id.tvTime)?.text =
                        String.format(ContextUtil.get().getString(R.string.splash_jump), 0)
                    jumpToMain()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The countdown row becomes visible on the first tick, and the ?. calls skip
                    // updates when a view is not found.
                    findViewById<LinearLayout>(R.id.loading_time)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTime)?.text =
                        String.format(ContextUtil.get().getString(R.string.splash_jump), cd)
                    cd -= 1
                }
            }
            // Tapping the counter skips the ad, and cancelling the timer keeps onFinish from
            // opening main a second time.
            findViewById<TextView>(R.id.tvTime).setOnClickListener {
                jumpToMain()
                time?.cancel()
            }

            time?.start()
        }

    }

    private fun showPrivacyDialog() {
        // The dialog cannot be dismissed by back or by touching outside it. Accepting opens the
        // guide and declining finishes this activity, and any exception while creating or showing
        // it is caught and ignored.
        try {
            val boxDialog = PrivacyBoxDialog(this)
            boxDialog.setCancelable(false)
            boxDialog.setListener(object :PrivacyBoxDialog.PrivacyBoxDialogListener{
                override fun sure() {
                    jumpToGuide()
                }

                override fun cancel() {
                    finish()
                }
            })
            boxDialog.show()
        } catch (_:Exception){}
    }


    private fun loadLocationCache() {
        // Each cached string, empty when never stored, replaces the matching global network
        // parameter; the ?.let only skips a null return.
        KVUtil.getInstance().getString("province_code", "")?.let { NetParamConstant.provinceCode = it }
        KVUtil.getInstance().getString("city_code", "")?.let { NetParamConstant.cityCode = it }
        KVUtil.getInstance().getString("lat", "")?.let { NetParamConstant.lat = it }
        KVUtil.getInstance().getString("lng", "")?.let { NetParamConstant.lng = it }
    }

    override fun getViewModel(): SplashViewModel {
        // ViewModelProviders returns the same activity-scoped instance on each call, so the
        // request in loadData and the observer below share one view model.
        return ViewModelProviders.of(this, splashFactory).get(SplashViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager
            .newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initViewObservable() {
        // The banner image and link are stored for a later launch, because showAdView has already
        // read the cache synchronously in loadData.
        getViewModel().ADImgUrl.observe(this, Observer {
            KVUtil.getInstance().putString("SPLASH_PAGE_AD", it.img)
            KVUtil.getInstance().putString("SPLASH_PAGE_LINK", it.link)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending countdown from calling jumpToMain after the activity is
        // destroyed.
        time?.cancel()
        time = null
    }

    private fun jumpToGuide() {
        RouterUtil.navigation("/guide/main")
        // Navigation starts first, then the finish event goes out through getUC(); jumpToMain uses
        // the same order.
        getViewModel().getUC().finishEvent.call()
    }

    private fun jumpToMain() {
        RouterUtil.navigation("/main/main")
        getViewModel().getUC().finishEvent.call()
    }
}
