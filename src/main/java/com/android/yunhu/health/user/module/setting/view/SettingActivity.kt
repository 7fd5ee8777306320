/*
 * Settings screen that shows the app version and cache size, routes to other pages, and runs
 * account actions through SettingViewModel. initInject fills the lateinit settingFactory, and
 * getViewModel reads it, so injection has to happen before the view model is requested. initView
 * fills the views and wires the click listeners; most of them open a PromptBoxDialog and call a
 * view model method only when the user confirms. initViewObservable reacts to the view model's
 * LiveData results by refreshing the cache size, offering an update, or logging out and finishing.
 * The login state read in initView is kept in mLogin, and onResume compares it with the live state
 * so the screen closes if the session changed elsewhere.
 */
package com.android.yunhu.health.user.module.setting.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.user.module.setting.R
import com.android.yunhu.health.user.module.setting.bean.AppUpdateInfoBean
import com.android.yunhu.health.user.module.setting.injection.component.DaggerSettingComponent
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule
import com.android.yunhu.health.user.module.setting.utils.YHCacheUtils
import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModel
import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.android.arch.widget.update.MPUpdateManager
import com.solvavex.utils.log.MPLog
import kotlinx.android.synthetic.main.setting_activity.*
import javax.inject.Inject

@Route(path = "/setting/main")
class SettingActivity(override var mLayoutId: Int = R.layout.setting_activity)
    : BaseMvvmActivity<SettingViewModel>() {
    /**
     * Login state as it was when the rows were laid out. onResume compares it with the current
     * state to detect a login or logout that happened on another screen.
     */
    private var mLogin = false

    @Inject
    lateinit var settingFactory: SettingViewModelFactory

    /**
     * Assigned in initParam. startDownloadApk builds its own MPUpdateManager for each download
     * instead of using this field.
     */
    lateinit var updateManager: MPUpdateManager


    /**
     * Builds the Dagger component and injects settingFactory. Reading settingFactory before this
     * runs throws, because it is lateinit.
     */
    override fun initInject() {
        DaggerSettingComponent.builder()
            .settingModule(SettingModule())
            .build()
            .injectActivity(this)

    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF)
        )
        customActionBar.setTitle(getString(R.string.setting_top_bar_title))
        // Sets which account rows are visible before the listeners are wired. Listeners on hidden
        // rows still exist but cannot be tapped.
        initLoginStatusView()

        //版本
        val version = String.format("当前版本%s", AppUtil.getVersionName())
        tvVersion.setText(version)
        // The cache size is read once here. It is read again only when liveClearCache emits after
        // a clear.
        tvCacheSize.setText(YHCacheUtils.getTotalCacheSize(this))

        //功能引导
        btnFunctionGuide.setOnClickListener {
            RouterUtil.navigation("/guide/main")
        }

        btnAboutUs.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.ABOUT_US)
        }

        //检查更新
        btnCheckUpdate.setOnClickListener {
            mViewModel?.checkAppUpdate()
        }

        //我的地址
        btnMyAddress.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.ADDR_MANAGER)
        }

        //售后规则
        btnAfterSaleRule.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.AFTER_SALE_RULES)
        }

        //服务承诺
        btnServicePromise.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.SERVICE_PROMISE)
        }

        //常见问题
        btnCommonIssue.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.COMMON_PROBLEM)
        }

        //修改密码
        btnChangePwd.setOnClickListener {
            val bundle = Bundle()
            // The VIEW_TYPE value is passed unchanged to the verify-phone route, which decides
            // what it means.
            bundle.putInt("VIEW_TYPE", 3)
            RouterUtil.navigation2("/login/verifyphone", bundle)
        }

        //意见反馈
        btnFeedBack.setOnClickListener {
            RouterUtil.navigation("/profile/feedback")
        }

        //清除缓存
        btnClearCache.setOnClickListener(View.OnClickListener {
            PromptBoxDialog.DialogBuilder.create(this)
                .setContent(getString(R.string.setting_clear_cache_tip))
                .setSure(getString(R.string.base_ok))
                .setCancel(getString(R.string.base_cancel))
                .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                    override fun sure() {
                        // Only starts the clear. The size label is updated by the liveClearCache
                        // observer once the view model posts its result.
                        mViewModel?.clearCache(this@SettingActivity)
                    }

                    override fun cancel() {
                    }

                })
                .build()
                .show()
        })

        //联系客服/400呼叫
        btnContactService.setOnClickListener {
            PromptBoxDialog.DialogBuilder.create(this)
                .setContent(getString(R.string.setting_call_hotline_tip))
                .setSure(getString(R.string.base_ok))
                .setCancel(getString(R.string.base_cancel))
                .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                    override fun sure() {
                        // The call is placed only after CALL_PHONE is granted. If the permission
                        // is refused, forbidPermissions shows a toast instead.
                        PermissionsUtil.getInstance()
                            .checkPermissions(
                                this@SettingActivity,
                                arrayOf(Manifest.permission.CALL_PHONE),
                                object : PermissionsUtil.IPermissionsResult {
                                    override fun passPermissions() {
                                        //打电话
                                        val intent = Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:400-000-0000"));
                                        startActivity(intent);
                                    }

                                    override fun forbidPermissions() {
                                        showToast(getString(R.string.setting_no_call_permission))
                                    }
                                })
                    }

                    override fun cancel() {

                    }

                })
                .build()
                .show()
        }

        //退出
        btnLogOut.setOnClickListener(View.OnClickListener {
            PromptBoxDialog.DialogBuilder.create(this)
                .setContent(getString(R.string.setting_logout_tip))
                .setSure(getString(R.string.base_ok))
                .setCancel(getString(R.string.base_cancel))
                .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                    override fun sure() {
                        mViewModel?.logout()
                    }

                    override fun cancel() {
                    }

                })
                .build()
                .show()
        })

        //登录
        btnLogin.setOnClickListener {
            RouterUtil.navigation("/login/main")
        }

        //注销账户
        btnDeleteAccount.setOnClickListener {
            // The confirmation text puts the current user's mobile into the string resource's
            // format placeholder.
            PromptBoxDialog.DialogBuilder.create(this)
                .setContent(
                    String.format(
                        getString(R.string.setting_make_sure_delete_account),
                        AppServiceManager.getInstance().userService.getUserInfo()?.mobile
                    )
                )
                .setTitle(getString(R.string.setting_delete_account))
                .setSure(getString(R.string.base_ok))
                .setCancel(getString(R.string.base_cancel))
                .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                    override fun sure() {
                        // The mobile is read again at confirmation time. If there is no user info,
                        // an empty string is passed to deleteAccount.
                        val mobile =
                            AppServiceManager.getInstance().userService.getUserInfo()?.mobile
                                ?: ""

                        mViewModel?.deleteAccount(mobile)
                    }

                    override fun cancel() {
                    }

                })
                .build()
                .show()
        }

    }

    private fun initLoginStatusView() {
        // Logged-in users see address, password, logout and delete-account rows and no login
        // button. Logged-out users see only the login button among these rows.
        mLogin = AppServiceManager.getInstance().userService.isLogin()

        if (mLogin) {
            btnMyAddress.visibility = View.VISIBLE
            btnChangePwd.visibility = View.VISIBLE
            btnLogOut.visibility = View.VISIBLE
            btnDeleteAccount.visibility = View.VISIBLE
            btnLogin.visibility = View.GONE
        } else {
            btnMyAddress.visibility = View.GONE
            btnChangePwd.visibility = View.GONE
            btnLogOut.visibility = View.GONE
            btnDeleteAccount.visibility = View.GONE
            btnLogin.visibility = View.VISIBLE
        }

    }

    override fun initParam() {
        updateManager = MPUpdateManager()
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // Was logged in when shown but is logged out now: close this screen and open login. Was
        // logged out but is logged in now: just close, so the screen is not left showing the stale
        // logged-out layout.
        if (mLogin && !AppServiceManager.getInstance().userService.isLogin()) {
            mViewModel?.uc?.finishEvent?.call()
            RouterUtil.navigation("/login/main")
        } else if (!mLogin && AppServiceManager.getInstance().userService.isLogin()) {
            mViewModel?.uc?.finishEvent?.call()
        }
    }

    override fun getViewModel(): SettingViewModel {
        // The provider is scoped to this activity, so repeated calls return the same
        // SettingViewModel instance, built by the injected factory the first time.
        return ViewModelProviders.of(this, settingFactory).get(SettingViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initViewObservable() {
        // Fires after the view model's clearCache, whatever value it posts, and recomputes the
        // displayed total.
        mViewModel?.liveClearCache?.observe(this, Observer {
            tvCacheSize.setText(YHCacheUtils.getTotalCacheSize(this@SettingActivity))
        })

        mViewModel?.liveUpdateInfo?.observe(this, object : Observer<AppUpdateInfoBean> {
            override fun onChanged(appinfo: AppUpdateInfoBean?) {
                MPLog.d("appinfo==== ${appinfo?.toJson()}")
                // A null payload is treated as "no update", so the user still gets feedback after
                // tapping check-update.
                if (appinfo == null) {
                    showToast(getString(R.string.setting_already_latest_version))
                    return
                }
                // Missing codes fall back to 0. Example: server code 12 and installed code 11 with
                // a non-empty url opens the update dialog; codes 11 and 11, or an empty url, show
                // the already-latest toast.
                val serverVersion = appinfo.code ?: 0L
                val currentVersion = AppUtil.getVersionCode() ?: 0

                if ((serverVersion > currentVersion) && !TextUtils.isEmpty(appinfo.url)) {
                    // url cannot be null here because TextUtils.isEmpty returned false for it. An
                    // empty description falls back to the default message inside showUpdateDialog.
                    showUpdateDialog(appinfo.url!!, appinfo.edition_desc ?: "")
                } else {
                    showToast(getString(R.string.setting_already_latest_version))
                }
            }
        })

        // Only an explicit true counts as success. On success the local session is logged out and
        // the screen finishes; false or null shows the failure toast and keeps the session.
        mViewModel?.liveDeleteAccount?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                if (t == true) {
                    showToast(getString(R.string.setting_delete_account_success))
                    //退出登录
                    AppServiceManager.getInstance().userService.logout()
                    mViewModel?.uc?.finishEvent?.call()
                } else {
                    showToast(getString(R.string.setting_delete_account_fail))
                }
            }
        })

        // Runs for any posted value, including false or null, so the local session is always
        // cleared and the screen finishes once the logout request reports back.
        mViewModel?.liveLogout?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(ret: Boolean?) {
                //退出登录
                AppServiceManager.getInstance().userService.logout()
                mViewModel?.uc?.finishEvent?.call()
            }
        })
    }

    /**
     * 更新版本提示对话框
     */
    private fun showUpdateDialog(url: String, content: String) {

        // The description is rendered through Html.fromHtml, so tags in the server text become
        // formatting. The ignore button only dismisses the dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.setting_update))
            .setMessage(
                Html.fromHtml(
                    if (TextUtils.isEmpty(content))
                        getString(R.string.setting_find_new_version) else content
                )
            )
            .setNegativeButton(
                getString(R.string.setting_ignore),
                DialogInterface.OnClickListener { v, which ->
                    v.dismiss()
                })
            .setPositiveButton(
                getString(R.string.setting_update),
                DialogInterface.OnClickListener { v, which ->
                    try {
                        // Any exception while starting the download is printed and swallowed. The
                        // dialog still closes because AlertDialog buttons dismiss it by default.
                        startDownloadApk(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            .create()
        // A touch outside the dialog does not close it; the user must pick one of the two buttons
        // or use back.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 开始下载
     */
    private fun startDownloadApk(url: String) {
        val mpUpdateManager = MPUpdateManager()
        val mProgressDialog = AlertDialog.Builder(this).create()
        //自定义下载对话框的取消事件
        mProgressDialog.setOnDismissListener { mpUpdateManager.cancel() }
        mProgressDialog.setCanceledOnTouchOutside(false)

        mpUpdateManager.downloadCustomer(this, getString(R.string.setting_appname_cn),
            getString(R.string.setting_downloading), url, object : MPUpdateManager.DownloadCallBack {
                override fun onStart() {
                    mProgressDialog.setTitle(getString(R.string.setting_update_tip))
                    mProgressDialog.setMessage(getString(R.string.setting_ready_to_download))
                    // The progress dialog appears only once the manager reports that the download
                    // has started.
                    mProgressDialog.show()
                }

                override fun onFail(e: Exception) {
                    // This calls the callback's own cancel below, which stops mpUpdateManager, and
                    // then a long toast reports the failure.
                    cancel()
                    ToastUtil.showLongSafe(getString(R.string.setting_download_fail))
                }

                override fun onComplete(path: String) {
                    mProgressDialog.dismiss()
                    // The install intent is built from the path the manager reports for the
                    // finished file.
                    startActivity(MPUpdateManager.installIntent(this@SettingActivity, path))
                }

                override fun cancel() {
                    mpUpdateManager.cancel()
                }

                override fun onLoading(total: Long, readbyte: Long) {
                    // Percent is the truncated integer result. Example: readbyte 512 and total
                    // 2048 give 51200 / 2048 = 25, so the message ends with "25%".
                    mProgressDialog.setMessage(
                        getString(R.string.setting_download_progress)
                                + (100.0 * readbyte).toLong() / total + "%"
                    )
                }

            })
    }

}
