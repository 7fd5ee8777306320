/*
 * Shows the profile page reached at the "/profile/main" route: a header with avatar, name, VIP
 * badge and message dot, then order, wallet and template-driven category sections. Dagger injects
 * the view model factory, and getViewModel then builds ProfileViewModel from it. loadData runs on
 * every resume and every pull-to-refresh. It asks the view model for profile info and redraws the
 * header from IUserService. The liveProfileInfo observer resets the template areas and sends each
 * template, by its type string, to the VIP bar, a ProfileCategoryHolder, refreshOrder or
 * refreshWallet.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.lib.utils.DensityUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.service.IUserService
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.YHNestedScrollView
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.ProfileOrderAdapter
import com.android.yunhu.health.user.module.profile.adapter.ProfileWalletAdapter
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.android.solvovan.health.user.module.profile.bean.ProfileTemplateBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.view.section.ProfileCategoryHolder
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import kotlinx.android.synthetic.main.profile_fragment.*

import javax.inject.Inject

/**
 * 个人页面
 */
@Route(path = "/profile/main")
class ProfileFragment(private var layoutId: Int = R.layout.profile_fragment) : BaseMvvmFragment<ProfileViewModel>() {
    override fun getLayoutId(): Int = layoutId
    /**
     * getLayoutId returns whatever was last set here; until then it is the constructor default
     * R.layout.profile_fragment.
     */
    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    // 标识符 - 是否有健康档案
    var hasHealthRecord = false
    // 标识符 - 是否有健康工具
    var hasHealthTools = false
    /**
     * Filled by initInject; getViewModel reads this lateinit field, so injection has to happen
     * first.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
    /**
     * Both adapters are created once and reused; refreshOrder and refreshWallet only swap their
     * data and click listeners.
     */
    val profileWalletAdapter = ProfileWalletAdapter(mutableListOf())
    val profileOrderAdapter = ProfileOrderAdapter(mutableListOf())
    /**
     * Set in initParam and read by refreshUserInfo; checkLogin fetches the service again from
     * AppServiceManager instead.
     */
    lateinit var userService: IUserService

    override fun initInject() {
        DaggerProfileComponent.builder()
            .profileModule(ProfileModule())
            .build()
            .injectFragment(this)
    }

    override fun getViewModel(): ProfileViewModel {
        return ViewModelProviders.of(this, profileFactory).get(ProfileViewModel::class.java)
    }

    override fun initParam() {
        userService = AppServiceManager.getInstance().userService
    }

    override fun initView() {
        listOfWallet.isNestedScrollingEnabled = false
        listOfOrder.isNestedScrollingEnabled = false
        refreshLayout.setOnRefreshListener {
            loadData()
            // The argument is a delay in milliseconds, so the header closes after at most 4
            // seconds even if liveFinishRefresh never fires.
            refreshLayout.finishRefresh(4000)
        }
        resetHeaderBg()
        tvUserName.setOnClickListener {
            if (checkLogin()) {
                // 编辑个人资料
                RouterUtil.navigation("/profile/edit")
            }
        }
        btnSetting.setOnClickListener {
            // 设置
            RouterUtil.navigation("/setting/main")
        }
        imgAvatar.setOnClickListener {
            if (checkLogin()) {
                // 编辑个人资料
                RouterUtil.navigation("/profile/edit")
            }
        }
        btnMessageCenter.setOnClickListener {
            if (checkLogin()) {
                // 消息中心
                RouterUtil.navigation("/profile/message")
            }
        }
        scrollView.setOnScrollListener(object : YHNestedScrollView.MyOnScrollListener{
            override fun onScroll(i: Int) {
                // Moving the background up by the scroll offset keeps it fixed to the content, and
                // the texture copies the same translation so the two layers stay aligned.
                imgBackground.translationY = -i.toFloat()
                imgTexture.translationY = imgBackground.translationY
            }
        })
        refreshLayout.setOnMultiPurposeListener(object: SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // While the refresh header is pulled, the background moves down by the drag offset
                // to fill the gap above the content.
                imgBackground.translationY = offset.toFloat()
            }
        })
    }

    /**
     * 重置封面的比例
     * android 5~android 6: 495  245
     * android 5以下: 490  210
     */
    private fun resetHeaderBg() {
        // On Android 6.0 (M) and above, the sizes from the XML layout are kept unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val params = imgBackground.layoutParams as RelativeLayout.LayoutParams
            // Sizes are given in dp and converted to pixels. Below M, Lollipop gets a 495dp
            // background raised by 250dp with a 245dp texture; older versions get 490dp raised by
            // 280dp with a 210dp texture.
            params.height = DensityUtil.dip2px(495f)
            params.topMargin = DensityUtil.dip2px(-250F)
            imgBackground.layoutParams = params
            val textureParams = imgTexture.layoutParams
            textureParams.height = DensityUtil.dip2px(245f)
            imgTexture.layoutParams = textureParams
        } else {
            val params = imgBackground.layoutParams as RelativeLayout.LayoutParams
            params.height = DensityUtil.dip2px(490f)
            params.topMargin = DensityUtil.dip2px(-280F)
            imgBackground.layoutParams = params
            val textureParams = imgTexture.layoutParams
            textureParams.height = DensityUtil.dip2px(210f)
            imgTexture.layoutParams = textureParams
        }
    }

    override fun loadData() {
        showContentAtOnce()
        mViewModel.getProfileInfo()
        refreshUserInfo()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
        // The flag is ignored; on any network change the wallet and order rows go back to fixed
        // labels with "0" values. The five order entries go through refreshOrder, which lists the
        // first four and uses the fifth for the all-orders button.
        refreshWallet(arrayListOf(
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_COUPON, "0", "优惠券"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_RED_PACKAGE, "0", "红包"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_COLLECTION, "0", "收藏")
        ))
        refreshOrder(arrayListOf(
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_ORDER+"1", "0", "待付款"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_ORDER+"2", "0", "待发货"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_ORDER+"3", "0", "待收货"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_ORDER+"4", "0", "退款/售后"),
            ProfileInfoBean.SimpleBean("", H5UrlConstant.PROFILE_ORDER+"0", "0", "全部订单")
        ))
    }

    override fun initViewObservable() {
        mViewModel.liveProfileInfo.observe(this, Observer {
            it?.apply {
                // A null is_vip gives null, which is not 1, so the badge is hidden.
                if (it.is_vip?.toInt() == 1) {
                    ivVip.visibility = View.VISIBLE
                } else {
                    ivVip.visibility = View.GONE
                }
                // 恢复初始状态
                hasHealthRecord = false
                hasHealthTools = false
                // The VIP bar stays hidden unless a VIP template in this update shows it again.
                rlVip.visibility = View.GONE
                // Category views are rebuilt on each emission, so clearing first stops repeated
                // loads from stacking duplicate sections.
                containerLayout.removeAllViews()
                // 动态更新数据
                templates?.forEach { temp ->
                    loadTemplate(temp)
                }
            }
        })
        mViewModel.liveFinishRefresh.observe(this, Observer<Boolean> { t ->
            refreshLayout.finishRefresh(t)
        })

        SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.observe(this, Observer {
            // The current value is read instead of the lambda argument; false and null both give
            // INVISIBLE, which keeps the dot's space in the layout.
            if (SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value == true) {
                msgRedPointView.visibility = View.VISIBLE
            } else {
                msgRedPointView.visibility = View.INVISIBLE
            }
        })
        SPConstant.LiveData.MESSAGE_LOGIN_STATUS_CHANGED.observe(this, Observer {
            // Only an explicit true reloads the header; false or null do nothing.
            if (it == true) {
                refreshUserInfo()
            }
        })
    }

    /**
     * The VIP template is handled before the null, activity and data checks, so it is applied even
     * when its data list is empty. The button text depends on ivVip's visibility, which the
     * observer sets before it loops over the templates.
     */
    private fun loadTemplate(temp: ProfileTemplateBean<List<ProfileInfoBean.SimpleBean>>?) {
        // VIP专栏
        if (temp != null && temp.template_type == "category_1196638775694852196") {
            // VIP
            rlVip.visibility = View.VISIBLE
            tvVipEnter.text = temp.subtitle ?: ""
            if (ivVip.visibility == View.VISIBLE) {
                tvVipGo.text = "查看"
            } else {
                tvVipGo.text = "立即开通"
            }
            rlVip.setOnClickListener {
                RouterUtil.navigation(temp.link ?: "")
            }
            return
        }

        // Templates with no activity, a null type or empty data are dropped without any effect.
        if (activity == null || temp == null || temp.template_type == null) return
        if (temp.data.isNullOrEmpty()) return
        // Types that match no branch are ignored, since the when has no else.
        when(temp.template_type){
            "category_1295183349572218979" -> {
                if (temp.data.isNullOrEmpty()) return
                // The activity was checked for null above. Each matching template adds one more
                // holder view to containerLayout, in template order.
                val container = ProfileCategoryHolder(activity!!, containerLayout)
                containerLayout.addView(container.createView())
                container.setData(temp)
            }
            // 我的订单
            "category_1295183298896637963" -> refreshOrder(temp.data)
            "category_1295188593949585468" -> {
                if (temp.data.isNullOrEmpty()) return
                val container = ProfileCategoryHolder(activity!!, containerLayout)
                containerLayout.addView(container.createView())
                container.setData(temp)
            }
            // 我的钱包
            "category_1295183265086353423" -> refreshWallet(temp.data)
        }
    }

    private fun refreshOrder(data: List<ProfileInfoBean.SimpleBean>) {
        var realData = data
        // Example: with five entries, the list shows entries 0 to 3, and entry 4 sets up the
        // all-orders button below.
        if (data.size > 4) {
            realData = data.subList(0, 4)
        }
        listOfOrder.adapter = profileOrderAdapter
        profileOrderAdapter.setNewData(realData)
        // The listener captures this call's realData and replaces the earlier one. A position
        // outside the list, or an item with a null link, does nothing.
        profileOrderAdapter.setOnItemClickListener { adapter, view, position ->
            realData.getOrNull(position)?.apply {
                link?.let {
                    if (checkLogin()) {
                        RouterUtil.navigation(it)
                    }
                }
            }
        }
        // 更多订单
        data.getOrNull(4)?.apply {
            btnAllOrder.setOnClickListener {
                link?.let {
                    if (checkLogin()) {
                        RouterUtil.navigation(it)
                    }
                }
            }
            // The icon_for_all_order drawable is shown while the item's image loads.
            ImageLoader.getInstance()
                .with(mActivity)
                .load(img)
                .setPlaceholderResId(R.drawable.icon_for_all_order)
                .build()
                .into(ivAllOrder)
            tvAllOrder.text = title
        }
    }

    private fun refreshWallet(data: List<ProfileInfoBean.SimpleBean>) {
        var realData = data
        // At most three wallet entries are shown; any extras are dropped, with no overflow button.
        if (data.size > 3) {
            realData = data.subList(0, 3)
        }
        profileWalletAdapter.setNewData(realData)
        listOfWallet.adapter = profileWalletAdapter
        profileWalletAdapter.setOnItemClickListener { adapter, view, position ->
            realData.getOrNull(position)?.apply {
                link?.let {
                    if (checkLogin()) {
                        RouterUtil.navigation(it)
                    }
                }
            }
        }
    }

    /**
     * Reloading on each resume means changes made on the edit, login or message pages show up when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        // 刷新数据
        loadData()
    }

    /**
     * A logged-out user is sent to the login route and gets false, so callers skip their own
     * navigation.
     */
    fun checkLogin(): Boolean {
        if (AppServiceManager.getInstance().userService.isLogin().not()) {
            RouterUtil.navigation("/login/main")
            return false
        }
        return true
    }

    /**
     * 刷新用户数据
     */
    private fun refreshUserInfo() {
        // Logged out: a login prompt, the default avatar and a hidden VIP badge. The badge is only
        // shown again when profile info reports is_vip 1.
        if (userService.isLogin().not()) {
            // 未登录
            tvUserName.text = getString(R.string.profile_click_to_login) // 点击登录
            imgAvatar.setImageResource(R.drawable.icon_default_head)
            ivVip.visibility = View.GONE
        } else {
            // 登录成功
            tvUserName.text = getString(R.string.profile_loading) // 加载中
            // If getUserInfo returns null, the name stays on the loading text and the avatar stays
            // unchanged.
            val userInfo = userService.getUserInfo()
            userInfo?.apply {
                if (TextUtils.isEmpty(nickname)) {
                    tvUserName.text = getString(R.string.profile_set_nickname) // 设置昵称
                } else {
                    tvUserName.text = nickname
                }
                // An empty head_url shows the default avatar. Otherwise the image is loaded with
                // the same drawable as placeholder.
                if (TextUtils.isEmpty(head_url).not()) {
                    ImageLoader.getInstance()
                        .with(mActivity)
                        .setPlaceholderResId(R.drawable.icon_default_head)
                        .load(head_url)
                        .build()
                        .into(imgAvatar)
                } else {
                    imgAvatar.setImageResource(R.drawable.icon_default_head)
                }
            }
        }
    }
}
