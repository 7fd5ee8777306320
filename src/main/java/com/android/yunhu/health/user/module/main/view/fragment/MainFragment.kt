/*
 * Hosts a four-tab bottom bar that switches child fragments in one container, and on load also
 * runs the app update check, the new-account gift popup, the EMR binding check and a city switch
 * prompt. Tab definitions come from the view model and are cached as JSON under "main_tabs", so
 * initParam can restore them before the view exists. Child fragments are created by route on first
 * selection, added under a tag, and afterwards only shown or hidden. The update observer sets
 * updateChecked before any gift request can pass, and every update path that does not install ends
 * by calling getNewAccountGift again.
 */
package com.android.yunhu.health.user.module.main.view.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.BaseFragment
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.lib.utils.DeliverUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.user.module.main.R
import com.android.solvovan.health.user.module.main.bean.AppUpdateInfoBean
import com.android.solvovan.health.user.module.main.bean.TabBean
import com.android.solvovan.health.user.module.main.injection.component.DaggerMainComponent
import com.android.solvovan.health.user.module.main.injection.module.MainModule
import com.android.yunhu.health.user.module.main.utils.SelectorUtils
import com.android.solvovan.health.user.module.main.viewmodel.MainViewModel
import com.android.solvovan.health.user.module.main.viewmodel.MainViewModelFactory
import com.android.yunhu.health.user.module.main.widget.ActivityPackageDialog
import com.android.yunhu.health.user.module.main.widget.DoubleButtonPackageDialog
import com.android.yunhu.health.user.module.main.widget.SingleButtonPackageDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.android.arch.widget.update.MPUpdateManager
import com.solvavex.utils.log.MPLog

import java.lang.reflect.Type

import javax.inject.Inject

/**
 * layoutId defaults to main_fragment, and getLayoutId returns whatever setLayoutId last stored.
 */
class MainFragment(private var layoutId: Int = R.layout.main_fragment) : BaseMvvmFragment<MainViewModel>() {
    override fun getLayoutId(): Int = layoutId
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * getViewModel reads this factory, so initInject must run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    /**
     * Position 0 to 3 of the tab last chosen through the tab listener; the redirect observers
     * select tabs without writing it.
     */
    var lastSelectedPos: Int = 0
    /**
     * Keeps the city switch prompt to one showing per fragment instance, even if
     * LOCATION_SWITCH_CITY emits again.
     */
    private var hadShowSwitchCity = false
    var switchCityDialog: PromptBoxDialog? = null
    /**
     * Becomes true once the update observer has run, and false again when a download completes;
     * getNewAccountGift does nothing while it is false.
     */
    var updateChecked = false
    /**
     * Set once a coupon response has been handled, so onResume and the EMR observer stop asking
     * for the gift again.
     */
    var isCheckGift = false

    companion object {
        @JvmStatic
        fun newInstance(): MainFragment {
            return MainFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initInject() {
        DaggerMainComponent
            .builder()
            .mainModule(MainModule())
            .build()
            .injectFragment(this)
    }

    override fun getViewModel(): MainViewModel {
        // Scoped to the activity, so this fragment shares one MainViewModel with anything else
        // using the same activity and factory; activity!! throws if the fragment is detached.
        return ViewModelProviders.of(activity!!, mainViewModelFactory).get(MainViewModel::class.java)
    }

    override fun initParam() {
        super.initParam()

        // Restores the last tab list saved by the liveTabs observer; malformed JSON throws and is
        // swallowed, leaving remoteTabBean unchanged.
        val tabJson = KVUtil.getInstance().getString("main_tabs", "")
        try {
            // The anonymous TypeToken subclass keeps the List<TabBean> element type, so Gson
            // builds TabBean objects rather than generic maps.
            val type: Type = object : TypeToken<List<TabBean>>() {}.type
            remoteTabBean = GsonUtil.getGson().fromJson(tabJson, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun loadData() {
        // Tabs and the update check are requested together; the update answer, not this call, is
        // what later unlocks the gift request.
        showContentAtOnce()
        mViewModel.getBottomTab()
        mViewModel.checkAppUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Retries the gift on every resume, but the gate below lets it through only after the
        // update check and before any coupon response.
        getNewAccountGift()
    }

    private fun getNewAccountGift() {
        MPLog.d("getNewAccountGift updateChecked === $updateChecked")
        // All four must hold: update handled, logged in, no coupon response yet, and no EMR check
        // in progress. On a cold start onResume usually runs before the update answer, so this
        // skips and the update observer calls it again later.
        if (updateChecked &&
            AppServiceManager.getInstance().userService.isLogin() &&
            !isCheckGift &&
            !KVUtil.getInstance().getBoolean("is_login_check_emr", false)
        ) {//如果当前已经登录
            mViewModel.getNewAccountGift()
        }
    }

    override fun initViewObservable() {
        // The tab bar is visible only while the delivered URL contains "tabbar/index"; any other
        // URL hides it.
        DeliverUtils.liveUrl.observe(this, Observer {
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility =
                if (it.contains("tabbar/index")) View.VISIBLE else View.GONE
        })
        mViewModel.liveCouponsBean.observe(this, Observer {
            // Only is_popup == 1 shows anything. popup_type 1 or 2 picks the ActivityPackageDialog
            // mode, and 3 or 4 chooses by button count, where 1 gives the single-button dialog, 2
            // the double, and any other count shows nothing.
            var isPopup = it.is_popup
            if (isPopup != null && isPopup == 1) {
                var popupType = it.popup_type
                if (popupType != null && popupType == 1) {
                    // 弹框
                    val dialog = ActivityPackageDialog(activity!!, 1)
                    dialog.setCouponsBeans(it.popup_coupon_list)
                    dialog.show()
                    isCheckGift = true
                } else if (popupType != null && popupType == 2) {
                    // 弹框
                    val dialog = ActivityPackageDialog(activity!!, 2)
                    dialog.setCouponsBeans(it.popup_coupon_list)
                    dialog.show()
                    isCheckGift = true
                } else if ((popupType != null && popupType == 3) || (popupType != null && popupType == 4)) {
                    // 单按钮or双按钮
                    if (it.popup_button_list != null && it.popup_button_list!!.size == 1) {
                        // 单按钮
                        val dialog = SingleButtonPackageDialog(activity!!)
                        dialog.bean = it
                        dialog.show()
                    } else {
                        if (it.popup_button_list != null && it.popup_button_list!!.size == 2) {
                            // 双按钮
                            val dialog = DoubleButtonPackageDialog(activity!!)
                            dialog.bean = it
                            dialog.show()
                        }
                    }
                }
            }
            // Set even when nothing was shown, so any coupon response, popup or not, ends further
            // gift requests.
            isCheckGift = true
        })
        mViewModel.liveTabs.observe(this, Observer {
            // Persisted so the next cold start can build these tabs in onViewCreated before the
            // network answers.
            KVUtil.getInstance().putString("main_tabs", GsonUtil.getGson().toJson(it))
            remoteTabBean = it
            // initRemoteTabs returns early for fewer than four entries, leaving the current tabs
            // in place.
            initRemoteTabs()
        })
        mViewModel.liveNeedBindEmr.observe(this, Observer {
            // A null answer is handled like a bound record: the EMR flag is cleared so the gift
            // gate can open.
            if (it == null) {
                KVUtil.getInstance().putBoolean("is_login_check_emr", false)
                if (!isCheckGift) {
                    mViewModel.getNewAccountGift()
                }
                return@Observer
            }
            // Any non-zero bind counts as bound. On bind == 0 the flag stays true, so the gift
            // stays blocked while the user is sent to the patient edit screen.
            if (it.bind != 0) {
                KVUtil.getInstance().putBoolean("is_login_check_emr", false)
                if (!isCheckGift) {
                    mViewModel.getNewAccountGift()
                }
            } else {
                var bundle = Bundle()
                bundle.putBoolean("from_login", true)
                // Elvis binds tighter than ==, so this is (must ?: 1) == 1: must null or 1 gives
                // true, must 0 gives false.
                bundle.putBoolean("force_bind", it.must ?: 1 == 1)
                RouterUtil.navigation("/profile/editpatient", bundle)
            }
        })
        // The flag is set before checkEmr so getNewAccountGift stays blocked until liveNeedBindEmr
        // answers.
        SPConstant.LiveData.CHECK_BING_EMR.observe(this, Observer {
            if (AppServiceManager.getInstance().userService.isLogin()) {
                MPLog.d("MainFragment CHECK_BING_EMR")
                KVUtil.getInstance().putBoolean("is_login_check_emr", true)
                mViewModel.checkEmr()
            }
        })
        // The dialog is built once with the first emitted city, and sure() passes that same
        // location to updateLocation; cancel does nothing.
        SPConstant.LiveData.LOCATION_SWITCH_CITY.observe(this, Observer {
            if (!hadShowSwitchCity) {
                if (switchCityDialog == null) {
                    val dialogBuilder = PromptBoxDialog.DialogBuilder.create(activity)
                    switchCityDialog = dialogBuilder
                        .setContent(String.format(getString(R.string.main_switch_tip_format), it.city))
                        .setSure(getString(R.string.main_switch))
                        .setCancel(getString(R.string.main_switch_later))
                        .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                            override fun sure() {
                                AppServiceManager.getInstance().locateService.updateLocation(it)
                            }

                            override fun cancel() {
                            }
                        })
                        .build()
                }
                hadShowSwitchCity = true
                switchCityDialog?.show()
            }
        })
        // select() on a tab that is already selected reaches only the empty onTabReselected, so
        // the explicit showFragmentByIndex makes sure the target is shown either way. A missing
        // view throws and is caught, and a missing tab index yields null and is skipped.
        SPConstant.LiveData.REDIRECT_TAB_DISCOVER.observe(this, Observer {
            try {
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.select()
                showFragmentByIndex(2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        SPConstant.LiveData.REDIRECT_TAB_MINE.observe(this, Observer {
            try {
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)?.select()
                showFragmentByIndex(3)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        SPConstant.LiveData.REDIRECT_TAB_INDEX.observe(this, Observer {
            try {
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
                showFragmentByIndex(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mViewModel.liveUpdateInfo.observe(this, Observer {
            // Set before the branches so the getNewAccountGift calls from this observer pass the
            // gate.
            updateChecked = true
            if (it == null) {
                getNewAccountGift()
                return@Observer
            }
            // Missing codes count as 0. A server code of 120 against an installed 118, with a
            // non-empty URL, opens the update flow; an equal or lower code goes straight to the
            // gift.
            if ((it.code ?: 0) > (AppUtil.getVersionCode() ?: 0) && !TextUtils.isEmpty(it.url)) {
                handleUpdate(it)
            } else {
                getNewAccountGift()
            }
        })
    }

    private fun handleUpdate(updateInfoBean: AppUpdateInfoBean) {
        // A null update_type is treated as recommended. Ignore skips the dialog and goes on to the
        // gift, and unknown types get the recommended dialog. url!! relies on the caller having
        // checked that the URL is not empty.
        when (updateInfoBean.update_type ?: AppUpdateInfoBean.UPDATE_TYPE_RECOMMEND) {
            AppUpdateInfoBean.UPDATE_TYPE_FORCE -> this@MainFragment.showForceUpdateDialog(
                updateInfoBean.url!!,
                updateInfoBean.edition_desc ?: ""
            )
            AppUpdateInfoBean.UPDATE_TYPE_RECOMMEND -> this@MainFragment.showUpdateDialog(
                updateInfoBean.url!!,
                updateInfoBean.edition_desc ?: ""
            )
            AppUpdateInfoBean.UPDATE_TYPE_IGNORE -> getNewAccountGift()
            else -> this@MainFragment.showUpdateDialog(
                updateInfoBean.url!!,
                updateInfoBean.edition_desc ?: ""
            )
        }
    }

    /**
     * Not cancelable and offers no ignore button, so the only way on is the download; the gift
     * request then comes from the download dialog's dismiss listener.
     */
    private fun showForceUpdateDialog(url: String, content: String) {
        AlertDialog.Builder(activity!!)
            .setTitle(getString(R.string.main_update))
            .setMessage(Html.fromHtml(if (TextUtils.isEmpty(content)) getString(R.string.main_find_new_version) else content))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.main_update)
            ) { _, _ ->
                try {
                    this@MainFragment.startDownloadApk(url, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.create().show()
    }

    /**
     * Ignore requests the gift right away; update starts a download that the user may cancel.
     */
    private fun showUpdateDialog(url: String, content: String) {
        AlertDialog.Builder(activity!!)
            .setTitle(getString(R.string.main_update))
            .setMessage(Html.fromHtml(if (TextUtils.isEmpty(content)) getString(R.string.main_find_new_version) else content))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.main_ignore)) { dialogInterface: DialogInterface, i: Int ->
                getNewAccountGift()
                dialogInterface.dismiss()
            }
            .setPositiveButton(getString(R.string.main_update)) { _, _ ->
                try {
                    this@MainFragment.startDownloadApk(url, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }.create().show()
    }

    /**
     * Shows download progress in a bare AlertDialog. Its dismiss listener cancels the manager and
     * requests the gift on every dismissal, whether the download completed, failed or was backed
     * out of.
     */
    private fun startDownloadApk(url: String, force: Boolean) {
        val mpUpdateManager = MPUpdateManager()
        val alertDialog = AlertDialog.Builder(activity!!).create()
        alertDialog.setOnDismissListener {
            mpUpdateManager.cancel()
            getNewAccountGift()
        }
        if (force) {
            // For a forced update, back presses cannot close the progress dialog; touches outside
            // are blocked in both modes.
            alertDialog.setCancelable(false)
        }

        alertDialog.setCanceledOnTouchOutside(false)
        mpUpdateManager.downloadCustomer(
            activity, getString(R.string.main_app_name_cn), getString(R.string.main_downloading),
            url, object : MPUpdateManager.DownloadCallBack {
                override fun onStart() {
                    alertDialog.setTitle(getString(R.string.main_update_tip))
                    alertDialog.setMessage(getString(R.string.main_ready_to_download))
                    alertDialog.show()
                }

                // The percentage is computed in whole numbers: 512 of 2048 bytes gives
                // (51200.0).toLong() / 2048 = 25.
                override fun onLoading(total: Long, readbyte: Long) {
                    alertDialog.setMessage(getString(R.string.main_download_progress) +
                            (readbyte * 100.0).toLong() / total + "%")
                }

                override fun onComplete(path: String) {
                    // Cleared before dismiss so the dismiss listener's gift call is blocked while
                    // the installer starts.
                    updateChecked = false
                    alertDialog.dismiss()
                    activity?.startActivity(MPUpdateManager.installIntent(activity, path))
                    finish()
                }

                override fun onFail(exception: Exception) {
                    // cancel() stops the manager here, and the dismiss listener then cancels it
                    // again and requests the gift.
                    cancel()
                    alertDialog.dismiss()
                    ToastUtil.showLongSafe(getString(R.string.main_download_fail))
                }

                override fun cancel() {
                    mpUpdateManager.cancel()
                }

            })
    }

    /**
     * These strings act both as child fragment manager tags and as the keys matched in
     * checkFragmentWithTag.
     */
    val homeFragmentTag: String = "homeFragmentTag"
    val shopFragmentTag: String = "shopFragmentTag"
    val discoverFragmentTag: String = "discoverFragmentTag"
    val profileFragmentTag: String = "profileFragment"
    /**
     * Each field holds the child fragment once it has been created or found by tag; a null field
     * means neither has happened yet.
     */
    var homeFragment: BaseFragment? = null
    var shopFragment: BaseFragment? = null
    var discoverFragment: BaseFragment? = null
    var profileFragment: BaseFragment? = null
    /**
     * Filled from the cache in initParam or from liveTabs; the link of entry 1 chooses the page
     * for tab 1.
     */
    var remoteTabBean: List<TabBean>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding first also relinks any fragments the child manager restored after recreation, so
        // they do not overlap the home tab.
        hideAllFragment()
        // A null list counts as size 0, so both missing and short lists fall back to the four
        // local layouts.
        if ((remoteTabBean?.size ?: 0) < 4) {
            initLocalTabs()
        } else {
            initRemoteTabs()
        }

        StatusBarUtil.setLightMode(mActivity)
        StatusBarUtil.setColorNoTranslucent(
            mActivity,
            ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Always hides everything before showing the chosen tab. Tab 0 leaves the status bar
            // as it is, tabs 1 and 2 use light mode, and tab 3 uses dark mode.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                hideAllFragment()
                when (tab?.position) {
                    0 -> {
                        showFragmentByIndex(0)
                        lastSelectedPos = 0
                    }
                    1 -> {
                        handleStatusBar(false)
                        showFragmentByIndex(1)
                        lastSelectedPos = 1
                    }
                    2 -> {
                        handleStatusBar(false)
                        showFragmentByIndex(2)
                        lastSelectedPos = 2
                    }
                    3 -> {
                        handleStatusBar(true)
                        showFragmentByIndex(3)
                        lastSelectedPos = 3
                    }
                }
            }

        })

        showFragmentByIndex(0)
    }

    private fun initRemoteTabs() {
        // Null or fewer than four entries leaves the tabs untouched; more than four is cut to the
        // first four, so six entries keep indices 0 to 3.
        var list = remoteTabBean ?: return
        if (list.size < 4) return
        if (list.size > 4) list = list.subList(0, 4)

        // When this runs from liveTabs the listener is already attached, so re-adding the first
        // tab selects it through onTabSelected.
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()

        list.forEach {
            // Each tab gets its own view: clicked and unclicked logos for the icon, and
            // active_color against #cccccc for the title.
            val view = layoutInflater.inflate(R.layout.main_indicator_fragment_remote_layout, null)
            try {
                SelectorUtils.setupSelector(
                    activity!!,
                    it.logo_click,
                    it.logo_unclick,
                    view.findViewById(R.id.imgIcon)
                )
                SelectorUtils.setupColorSelector(
                    activity!!,
                    it.active_color,
                    "#cccccc",
                    view.findViewById(R.id.tvTitle)
                )
                view.findViewById<TextView>(R.id.tvTitle).text = it.name
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(e.toString())
            } finally {
                // In finally, so a failed selector still adds the tab; the bar keeps four tabs
                // whose positions match showFragmentByIndex.
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(view))
            }
        }
    }

    private fun initLocalTabs() {
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_one))
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_two))
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_three))
        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addTab(requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_four))
    }

    /**
     * Adds the fragment under its tag on first use and only shows it afterwards; it never hides
     * the others, so callers hide first. An index outside 0 to 3 commits an empty transaction, and
     * commitAllowingStateLoss lets it run even after state is saved.
     */
    private fun showFragmentByIndex(index: Int) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        when (index) {
            0 -> {
                if (!checkFragmentWithTag(homeFragmentTag)) {
                    homeFragment = RouterUtil.navigation("/home/main") as BaseFragment
                    transaction.add(R.id.container, homeFragment!!, homeFragmentTag)
                } else {
                    transaction.show(homeFragment!!)
                }
            }
            1 -> {
                if (!checkFragmentWithTag(shopFragmentTag)) {
                    // Uses the non-blank link of remote entry 1 if present, otherwise
                    // H5UrlConstant.INDEX.
                    var link = remoteTabBean?.getOrNull(1)?.link
                    if (link.isNullOrBlank()) {
                        shopFragment =
                            RouterUtil.navigationFragmentWebView(H5UrlConstant.INDEX, -1) as BaseFragment
                    } else {
                        shopFragment =
                            RouterUtil.navigationFragmentWebView(link, -1) as BaseFragment
                    }
                    transaction.add(R.id.container, shopFragment!!, shopFragmentTag)
                } else {
                    transaction.show(shopFragment!!)
                }
            }
            2 -> {
                if (!checkFragmentWithTag(discoverFragmentTag)) {
                    discoverFragment = RouterUtil.navigation("/discover/main") as BaseFragment
                    transaction.add(R.id.container, discoverFragment!!, discoverFragmentTag)
                } else {
                    transaction.show(discoverFragment!!)
                }
            }
            3 -> {
                if (!checkFragmentWithTag(profileFragmentTag)) {
                    profileFragment =
                        RouterUtil.navigation("/profile/main") as BaseFragment
                    transaction.add(R.id.container, profileFragment!!, profileFragmentTag)
                } else {
                    transaction.show(profileFragment!!)
                }
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns true if the field is already set, or if the child manager holds a fragment with that
     * tag, which is then cached in the field. It returns false otherwise, and for an unknown tag.
     */
    private fun checkFragmentWithTag(tag: String): Boolean {
        when (tag) {
            homeFragmentTag -> {
                if (homeFragment != null) return true
                val f = childFragmentManager.findFragmentByTag(homeFragmentTag)
                if (f != null) {
                    homeFragment = f as BaseFragment?
                    return true
                }
            }
            shopFragmentTag -> {
                if (shopFragment != null) return true
                val f = childFragmentManager.findFragmentByTag(shopFragmentTag)
                if (f != null) {
                    shopFragment = f as BaseFragment?
                    return true
                }
            }
            discoverFragmentTag -> {
                if (discoverFragment != null) return true
                val f = childFragmentManager.findFragmentByTag(discoverFragmentTag)
                if (f != null) {
                    discoverFragment = f as BaseFragment?
                    return true
                }
            }
            profileFragmentTag -> {
                if (profileFragment != null) return true
                val f = childFragmentManager.findFragmentByTag(profileFragmentTag)
                if (f != null) {
                    profileFragment = f as BaseFragment?
                    return true
                }
            }
        }
        return false
    }

    private fun hideAllFragment() {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        // These lookups come first so fragments restored by the manager, but not yet in the
        // fields, are hidden too.
        checkFragmentWithTag(homeFragmentTag)
        checkFragmentWithTag(shopFragmentTag)
        checkFragmentWithTag(discoverFragmentTag)
        checkFragmentWithTag(profileFragmentTag)

        homeFragment?.run { transaction.hide(this) }
        shopFragment?.run { transaction.hide(this) }
        discoverFragment?.run { transaction.hide(this) }
        profileFragment?.run { transaction.hide(this) }

        transaction.commitAllowingStateLoss()
    }

    /**
     * Applies dark or light status bar mode, then makes the status bar translucent and clears any
     * translucent navigation flag on the window.
     */
    private fun handleStatusBar(dark: Boolean) {
        if (dark) {
            StatusBarUtil.setDarkMode(mActivity)
        } else {
            StatusBarUtil.setLightMode(mActivity)
        }
        StatusBarUtil.setTranslucentForCoordinatorLayout(mActivity, 0)
        mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

}
