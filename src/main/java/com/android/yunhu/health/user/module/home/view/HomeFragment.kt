/*
 * Builds the home tab as a screen of server-configured sections inside a scroll view, with
 * pull-to-refresh and a top bar whose style changes as the content scrolls. loadData asks
 * HomeViewModel for two template lists, one for the first page and one for floors. The LiveData
 * observers wait until both lists have arrived; setUpIfLoadAll then clears the container and turns
 * each TemplateBean into a section holder chosen by its template_type string. Holders that
 * auto-scroll are kept in rollHolders so lifecycle callbacks can start and stop them together. The
 * fields isLightMode and isLoadAnother carry state between callbacks, and location permission plus
 * the stored city name decide what the location view shows and when data reloads.
 */
package com.android.yunhu.health.user.module.home.view

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.YHScrollView
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.android.solvovan.health.user.module.home.bean.CategoryBean
import com.android.solvovan.health.user.module.home.bean.GoodsBean
import com.android.solvovan.health.user.module.home.bean.HospitalBean
import com.android.solvovan.health.user.module.home.bean.MedicalCategoryBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.user.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.health.user.module.home.injection.module.HomeModule
import com.android.yunhu.health.user.module.home.view.section.MarketDoubleLineHolder
import com.android.yunhu.health.user.module.home.view.section.MarketingActivityHolder
import com.android.yunhu.health.user.module.home.view.section.MarketingDiscountHolder
import com.android.yunhu.health.user.module.home.view.section.MarketingEntryHolder
import com.android.yunhu.health.user.module.home.view.section.MarketingFloorHolder
import com.android.yunhu.health.user.module.home.view.section.MarketingSeckillHolder
import com.android.yunhu.health.user.module.home.view.section.MedicalClassroomHolder
import com.android.yunhu.health.user.module.home.view.section.MedicalFloorHolder
import com.android.yunhu.health.user.module.home.view.section.MedicalNearHospitalHolder
import com.android.yunhu.health.user.module.home.view.section.SectionHolder
import com.android.yunhu.health.user.module.home.view.section.StaticBannerHolder
import com.android.yunhu.health.user.module.home.view.section.StaticCategoryHolder
import com.android.yunhu.health.user.module.home.view.section.StaticMineHolder
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModel
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory
import com.android.solvovan.health.lib.utils.DensityUtil
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import kotlinx.android.synthetic.main.home_fragment.*
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * @describe 首页
 */
@Route(path = "/home/main")
class HomeFragment(private var layoutId: Int = R.layout.home_fragment) : BaseMvvmFragment<HomeViewModel>() {

    /**
     * Filled by initInject through Dagger. getViewModel reads it, so injection has to happen
     * before the view model is requested, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var homeFactory: HomeViewModelFactory

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun initInject() {
        DaggerHomeComponent
                .builder()
                .homeModule(HomeModule())
                .build()
                .injectFragment(this)
    }

    /**
     * The factory lets HomeViewModel be constructed with its dependencies. ViewModelProviders
     * scoped to this fragment returns the same instance across configuration changes while the
     * fragment is alive.
     */
    override fun getViewModel(): HomeViewModel = ViewModelProviders.of(this, homeFactory).get(HomeViewModel::class.java)

    /**
     * Last known background image URL: read from storage in initParam, then replaced by
     * liveBackgroundImage. A null or empty value means the bundled default drawable is shown.
     */
    var backgroundImg: String? = null

    override fun initParam() {
        super.initParam()

        // The cached value lets the background appear before the network answers. A missing entry
        // becomes an empty string, not null.
        backgroundImg = KVUtil.instance.getString("home_background_img", "") ?: ""
    }

    override fun initView() {

        // Keeps the section container at least one screen tall, so the page still fills the screen
        // while it is empty or has few sections.
        allContainer.minimumHeight = ScreenUtil.getScreenHeight(activity)

        // A stored empty string is treated the same as a missing key: both fall back to the
        // default city name. The same fallback is repeated in the LOCATION_CHANGED observer.
        var cityName = KVUtil.instance.getString("city_name", "杭州市")!!
        cityName = if (TextUtils.isEmpty(cityName)) {
            "杭州市"
        } else {
            cityName
        }
        viewLocation.limitTextLength = 3
        viewLocation.city = cityName
        initBackgroundImage()
        initTopBar()
        initRefresh()
    }

    private fun initBackgroundImage() {
        // orEmpty turns null into an empty string, so this branch runs only for a non-empty URL.
        // The placeholder covers the time the image takes to load.
        if (!backgroundImg.orEmpty().isNullOrEmpty()) {
            ImageLoader.getInstance().with(activity)
                    .load(backgroundImg)
                    .setPlaceholderResId(R.drawable.icon_home_default_bg)
                    .build()
                    .into(imgBackground)
        } else {
            imgBackground.setImageResource(R.drawable.icon_home_default_bg)
        }
    }

    private fun initTopBar() {
        //城市定位
        viewLocation.setOnClickListener {
            RouterUtil.navigation("/location/selectprovince")
        }

        //搜索商品
        tvSearch.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("from", 1)
            RouterUtil.navigation2("/search/main", bundle)
        }

        //消息中心
        btnMessageCenter.setOnClickListener {
            // The message button routes by login state: logged-in users open the
            // H5UrlConstant.SHOP_CAR page, and everyone else goes to the login route.
            if (AppServiceManager.getInstance().getUserService().isLogin()) {
                val shopCarUrl = H5UrlConstant.SHOP_CAR
                RouterUtil.navigation(shopCarUrl)
            } else {
                RouterUtil.navigation("/login/main")
            }
        }

        //扫码
        imgScan.setOnClickListener {
            RouterUtil.navigation("/qrscan/main")
        }
    }

    private fun initRefresh() {
        //刷新
        refreshLayout.setOnRefreshListener {
            // finishRefresh with a delay ends the pull animation after 4000 ms at the latest.
            // liveFinishRefresh can end it earlier, once the page has been rebuilt.
            it.finishRefresh(4000)
            loadData()
        }
        // isLightMode starts true, so this first call passes its guard and applies the transparent
        // dark style for the top of the page.
        setDarkMode()
        // Threshold in pixels for switching the bar style. For example, 80 dp on a 3.0-density
        // screen is 240 px, so scrolling past y = 240 turns the bar white.
        val actionBarHeight = DensityUtil.dp2px(activity!!, 80f)
        yhScrollView.setOnScrollListener(object : YHScrollView.MyOnScrollListener {
            override fun onScroll(y: Int) {
                // Moving the background by -y keeps it scrolling in step with the content instead
                // of staying fixed behind it.
                backgroundLayout.translationY = -y.toFloat()
                // Both mode methods return early when their mode is already applied, so this check
                // can run on every scroll event without redoing the styling.
                if (y > actionBarHeight) {
                    setLightMode()
                } else {
                    setDarkMode()
                }
            }
        })
        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // While the refresh header is pulled down, the background follows by the same
                // offset, so no gap opens above it.
                backgroundLayout.translationY = offset.toFloat()
            }
        })
        // Blocks touches on the content while refreshing. During that time, setUpIfLoadAll may
        // remove and rebuild every section view.
        refreshLayout.setDisableContentWhenRefresh(true)
    }

    /**
     * True means the white bar with gray icons is showing. Both style methods check and update
     * this flag, so each applies only on an actual change.
     */
    var isLightMode = true

    /**
     * Applies the white bar, dark status bar text and gray icons. This style is used once the
     * content has scrolled past actionBarHeight.
     */
    private fun setLightMode() {
        if (isLightMode) {
            return
        }
        tvSearch.isSelected = false
        actionBarLayout.setBackgroundColor(Color.WHITE)
        statusBarLayout.setBackgroundColor(Color.WHITE)
        StatusBarUtil.setLightMode(mActivity)
        StatusBarUtil.setColorNoTranslucent(mActivity, Color.TRANSPARENT)
        viewLocation.setStyle(R.drawable.icon_location, ContextUtil.get().resources.getColor(R.color.color_333333), R.drawable.icon_home_down_arrow_gray)
        ivCart.setImageResource(R.drawable.icon_home_cart_gray)
        imgScan.setImageResource(R.drawable.icon_home_scan_gray)
        isLightMode = true
    }

    /**
     * Applies the transparent bar, light status bar text and white icons over the background
     * image. This style is used near the top of the page.
     */
    private fun setDarkMode() {
        if (!isLightMode) {
            return
        }
        tvSearch.isSelected = true
        actionBarLayout.setBackgroundColor(Color.TRANSPARENT)
        statusBarLayout.setBackgroundColor(Color.TRANSPARENT)
        StatusBarUtil.setDarkMode(mActivity)
        StatusBarUtil.setColorNoTranslucent(mActivity, Color.TRANSPARENT)
        viewLocation.setStyle(R.drawable.icon_home_location_white, Color.WHITE, R.drawable.icon_home_down_arrow_white)
        ivCart.setImageResource(R.drawable.icon_home_cart_white)
        imgScan.setImageResource(R.drawable.icon_home_scan_white)
        isLightMode = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is asked once per view creation. The outcome either restarts location or may
        // send the user to pick a province.
        requestLocation()
    }

    /**
     * Starts a reload. Rolling stops, isLoadAnother is reset so the next two template responses
     * count as a fresh pair, and both template requests are sent.
     */
    override fun loadData() {
        showContentAtOnce()
        toggleAllRolling(false)
        isLoadAnother = false
        mViewModel.getHomeFirstPage()
        mViewModel.getHomeFloorPage()
    }

    /**
     * Pairs the two template responses. It is false until one of them has arrived after the last
     * loadData, then true, so the other response triggers the rebuild.
     */
    var isLoadAnother = false

    override fun initViewObservable() {
        mViewModel.liveBackgroundImage.observe(this, Observer {
            backgroundImg = it
            initBackgroundImage()
        })

        // Example: the first-page response arrives first, finds isLoadAnother false and only sets
        // it true. The floor response then finds it true and builds the whole page from both
        // LiveData values. The order in which the two responses arrive does not matter.
        mViewModel.liveFirstTemplates.observe(this, {
            setUpIfLoadAll()
            isLoadAnother = true
        })

        mViewModel.liveFloorTemplates.observe(this, {
            setUpIfLoadAll()
            isLoadAnother = true
        })

        // Articles are requested only after the page is built, so the classroom holder exists if
        // its template was present. Otherwise the call is skipped.
        mViewModel.liveArticles.observe(this, {
            medicalClassroomHolder?.setupMarqueeView(it)
        })

        // Follows the same pattern as articles: the subtitle fills the StaticMineHolder created
        // for its template, and the call is skipped when that template was not in the response.
        mViewModel.liveSubtitle.observe(this, {
            staticMineHolder?.setSubTitle(it.hospital_name, it.doctor_name)
        })

        // Receives the true value set at the end of setUpIfLoadAll and closes the refresh header
        // before the 4000 ms delay runs out.
        mViewModel.liveFinishRefresh.observe(this, {
            refreshLayout.finishRefresh(it)
        })

        // A city change reloads the whole page with the city read back from storage, using the
        // same empty-name fallback as initView.
        SPConstant.LiveData.LOCATION_CHANGED.observe(this, {
            var cityChanged = KVUtil.instance.getString("city_name", "杭州市")!!
            cityChanged = if (TextUtils.isEmpty(cityChanged)) {
                "杭州市"
            } else {
                cityChanged
            }
            viewLocation.city = cityChanged
            loadData()
        })
    }

    /**
     * Runs for both template observers but builds only when isLoadAnother is already true, that
     * is, when the other list has arrived too. Each build starts from an empty container and an
     * empty holder list, so repeated builds do not stack sections.
     */
    private fun setUpIfLoadAll() {
        if (isLoadAnother) {
            // Clearing here drops the holders whose views are removed on the next line, so
            // toggleAllRolling never reaches old sections.
            rollHolders.clear()
            allContainer.removeAllViews()
            // The values are read straight from the LiveData, so either list may be null or empty.
            // In that case the setup method adds nothing.
            setupFirstPageLayout(mViewModel.liveFirstTemplates.value)
            setupFloorLayout(mViewModel.liveFloorTemplates.value)
            // These two requests depend on holders created just above. Their results arrive
            // through liveArticles and liveSubtitle.
            mViewModel.getHealthArticle()
            mViewModel.getMineSubtitle()
            // 尾部
            val footerImg = ImageView(activity)
            footerImg.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            val footerLp: ViewGroup.MarginLayoutParams = footerImg.layoutParams as ViewGroup.MarginLayoutParams
            footerLp.topMargin = DensityUtil.dp2px(ContextUtil.get(), 10f)
            footerLp.bottomMargin = DensityUtil.dp2px(ContextUtil.get(), 20f)
            footerImg.layoutParams = footerLp
            footerImg.setImageResource(R.drawable.icon_home_footer)
            allContainer.addView(footerImg)
            // Setting the value on the main thread notifies the liveFinishRefresh observer at
            // once, which closes the refresh header.
            mViewModel.liveFinishRefresh.value = true
        }
    }

    /*<editor-fold desc="holder">*/
    private fun setupFirstPageLayout(liveFirstTemplates: List<TemplateBean<Any>>?) {
        // A null or empty list adds no wrapper at all, so no empty container reaches allContainer.
        if (liveFirstTemplates.isNullOrEmpty()) {
            return
        }

        val container = LinearLayout(activity)
        container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL

        liveFirstTemplates.forEach {
            createSectionHolder(container, it)
        }
        // Index 0 places the first-page sections above anything already in allContainer. The floor
        // container and the footer are appended after it.
        allContainer.addView(container, 0)
        // Starts rolling for the holders registered so far.
        toggleAllRolling(true)
    }

    private fun setupFloorLayout(liveFloorTemplates: List<TemplateBean<Any>>?) {
        if (liveFloorTemplates.isNullOrEmpty()) {
            return
        }

        val container = LinearLayout(activity)
        container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL

        liveFloorTemplates.forEach {
            createSectionHolder(container, it)
        }
        allContainer.addView(container)
    }

    /**
     * Kept as fields because later LiveData results (subtitle and articles) must reach these
     * holders after the build. Each is null when its matching template was absent.
     */
    private var staticMineHolder: StaticMineHolder? = null
    private var medicalClassroomHolder: MedicalClassroomHolder? = null
    /**
     * Only holders with auto-scrolling content are added: the banner_2, banner_7, banner_16 and
     * category_9 sections.
     */
    private val rollHolders: MutableList<SectionHolder> = mutableListOf()

    /**
     * Maps one template to one section: the template_type string picks the holder class and the
     * JSON shape its data is converted to. A missing activity, template or type adds nothing, and
     * so does an unknown type or, in most branches, a conversion that yields null or an empty
     * list. Each holder creates its view, which is added to parent before setData fills it.
     */
    private fun createSectionHolder(parent: ViewGroup, templateBean: TemplateBean<Any>?) {
        activity ?: return
        templateBean ?: return
        templateBean.template_type ?: return
        // Shared type for every branch that reads a banner list. Branches with other data shapes
        // build their own TypeToken.
        val type = object : TypeToken<List<BannerBean>>() {}.type
        when (templateBean.template_type) {
            //运营位轮播图
            "banner_2" -> {
                // The reified MutableList target only fixes the return type; Gson builds the
                // object from the type that is passed in.
                val bean = templateDataTo<MutableList<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                val holder = StaticBannerHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(bean)
                rollHolders.add(holder)
            }
            //翻转红包
            "banner_7" -> {
                val bean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                val holder = MarketingActivityHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(bean, templateBean)
                rollHolders.add(holder)
            }
            //入口模块
            "banner_8" -> {
                val bean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                val holder = MarketingEntryHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(bean)
            }
            //周年活动双列双图
            "banner_14" -> {
                val bean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                // banner_14 and banner_15 share one holder class and differ only in the layout
                // resource and the type string passed in.
                val holder = MarketDoubleLineHolder(requireActivity(), parent, R.layout.home_marketing_anniversary_double_line_layout, "banner_14")
                parent.addView(holder.createView())
                holder.setData(bean, templateBean)
            }
            //周年活动双列双图正中
            "banner_15" -> {
                val bean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                val holder = MarketDoubleLineHolder(requireActivity(), parent, R.layout.home_marketing_anniversary_double_line_end_layout, "banner_15")
                parent.addView(holder.createView())
                holder.setData(bean, templateBean)
            }
            //周年拆礼盒
            "banner_16" -> {
                val bean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (bean.isNullOrEmpty()) return
                val holder = MarketingActivityHolder(requireActivity(), parent, R.layout.home_marketing_anniversary_layout, "banner_16")
                parent.addView(holder.createView())
                holder.setData(bean, templateBean)
                rollHolders.add(holder)
            }
            //金刚位
            "category_1196445989100060750" -> {
                val entryBean = templateDataTo<List<BannerBean>>(templateBean.data, type)
                if (entryBean.isNullOrEmpty()) return
                // The holder is stored in a field so the liveSubtitle observer can set its
                // subtitle later. If this template appears twice, the field keeps the last one.
                staticMineHolder = StaticMineHolder(requireActivity(), parent)
                parent.addView(staticMineHolder?.createView())
                staticMineHolder?.setData(templateBean, entryBean)
            }
            //普通一行多列
            "category_1196446704400859229" -> {
                val categoryType = object : TypeToken<List<CategoryBean>>() {}.type
                val bean = templateDataTo<MutableList<CategoryBean>>(templateBean.data, categoryType)
                if (bean.isNullOrEmpty()) return
                val holder = StaticCategoryHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(bean)
            }
            //不规则 左一右九宫格
            "category_4" -> {
                val floorType = object : TypeToken<List<MedicalCategoryBean>>() {}.type
                val bean = templateDataTo<MutableList<MedicalCategoryBean>>(templateBean.data, floorType)
                if (bean.isNullOrEmpty()) return
                val holder = MedicalFloorHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(templateBean, bean)
            }
            //限时抢购 小活动 两行三列
            "category_5" -> {
                val type1 = object : TypeToken<List<GoodsBean>>() {}.type
                val bean = templateDataTo<List<GoodsBean>>(templateBean.data, type1)
                if (bean.isNullOrEmpty()) return
                val holder = MarketingFloorHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(templateBean, bean)
            }
            //重疾
            "category_8" -> {
                val type1 = object : TypeToken<List<GoodsBean>>() {}.type
                val bean = templateDataTo<List<GoodsBean>>(templateBean.data, type1)
                if (bean.isNullOrEmpty()) return
                MarketingDiscountHolder(requireActivity(), parent).apply {
                    parent.addView(createView())
                    setData(templateBean, bean)
                }
            }
            //医苑商学院
            "category_9" -> {
                // This branch reads no list from data and always builds the holder, passing the
                // whole template. The field lets liveArticles reach the holder later.
                medicalClassroomHolder = MedicalClassroomHolder(requireActivity(), parent)
                parent.addView(medicalClassroomHolder?.createView())
                medicalClassroomHolder?.setData(templateBean)
                rollHolders.add(medicalClassroomHolder!!)
            }
            //发现附近医馆
            "category_10" -> {
                val type1 = object : TypeToken<List<HospitalBean>>() {}.type
                val bean = templateDataTo<List<HospitalBean>>(templateBean.data, type1)
                if (bean.isNullOrEmpty()) return
                val holder = MedicalNearHospitalHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(templateBean, bean)
            }
            //市场活动专区-秒杀
            "category_11" -> {
                val type1 = object : TypeToken<List<GoodsBean>>() {}.type
                val bean = templateDataTo<MutableList<GoodsBean>>(templateBean.data, type1)
                if (bean.isNullOrEmpty()) return
                val holder = MarketingSeckillHolder(requireActivity(), parent)
                parent.addView(holder.createView())
                holder.setData(templateBean, bean)
            }
            else -> {
            }
        }
    }

    /**
     * Calls starRolling or stopRolling on every holder currently in rollHolders. With an empty
     * list it does nothing.
     */
    private fun toggleAllRolling(start: Boolean) {
        if (start) {
            rollHolders.forEach {
                it.starRolling()
            }
        } else {
            rollHolders.forEach {
                it.stopRolling()
            }
        }
    }

    /**
     * Called when the fragment is shown or hidden inside a tab host. Rolling follows visibility,
     * and when the fragment is shown, the current bar style is applied again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        toggleAllRolling(!hidden)
        if (!hidden) {
            // Flipping isLightMode first lets the matching method pass its early-return guard, so
            // the same style is reapplied to the status bar instead of being skipped.
            if (isLightMode) {
                isLightMode = false
                setLightMode()
            } else {
                isLightMode = true
                setDarkMode()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Rolling restarts only if the fragment is visible. A hidden tab keeps its holders stopped
        // until onHiddenChanged shows it.
        toggleAllRolling(!isHidden)
    }

    override fun onStop() {
        super.onStop()
        // Stops rolling whenever the fragment leaves the screen, matching the start in onStart.
        toggleAllRolling(false)
    }

    override fun onResume() {
        super.onResume()
        val lat = NetParamConstant.lat
        val lng = NetParamConstant.lng
        // Because && binds tighter than ||, location is requested when lat is empty, or when lng
        // is empty and fine location permission is already granted.
        if (TextUtils.isEmpty(lat)
                || TextUtils.isEmpty(lng)
                && PermissionsUtil.getInstance().checkPermissionsIsPassed(this@HomeFragment, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) {
            AppServiceManager.getInstance().getLocateService().requestLocation()
        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * 请求定位权限
     */
    private fun requestLocation() {
        // If permission is granted, the locate service restarts. If it is refused, the user is
        // sent to province selection only when no city_code has been stored, so a city chosen
        // earlier keeps being used.
        PermissionsUtil.getInstance().checkPermissions(this@HomeFragment, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionsUtil.IPermissionsResult {
            override fun passPermissions() {
                AppServiceManager.getInstance().getLocateService().restartLocate()
            }

            override fun forbidPermissions() {
                val cityCode = KVUtil.instance.getString("city_code", "")
                if (cityCode.isNullOrBlank()) {
                    RouterUtil.navigation("/location/selectprovince")
                }
            }
        })
    }

    /**
     * Converts loosely typed template data to a concrete class by writing it to JSON and parsing
     * it back. Null input, or any exception from Gson, returns null; the exception is only
     * printed.
     */
    private fun <T> templateDataTo(any: Any?, classOfT: Class<T>): T? {
        return if (any == null)
            null
        else try {
            val json = GsonUtil.gson.toJson(any)
            GsonUtil.gson.fromJson(json, classOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Does the same round trip for generic targets such as List<BannerBean>, where a Class cannot
     * carry the element type, so the caller passes a TypeToken type instead. Failures likewise
     * become null, and callers then skip the section.
     */
    private inline fun <reified T> templateDataTo(any: Any?, type: Type): T? {
        return if (any == null)
            null
        else try {
            val json = GsonUtil.gson.toJson(any)
            GsonUtil.gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /*</editor-fold>*/
}
