/*
 * Screen that lists the cities under one province and records the user's choice. The province code
 * and name come from intent extras. loadData asks the view model for that code's children, and the
 * observed list replaces the adapter's contents. Tapping a city updates the location through the
 * app's locate service, publishes its code on a shared LiveData, and closes both this screen and
 * the province screen. initInject must fill the lateinit factory before getViewModel runs.
 */
package com.android.yunhu.health.user.module.location.view

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.user.module.location.R
import com.android.yunhu.health.user.module.location.adapter.SelectCityAdapter
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.injection.component.DaggerLocationComponent
import com.android.yunhu.health.user.module.location.injection.module.LocationModule
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModel
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil

import kotlinx.android.synthetic.main.location_select_city_activity.*

import java.util.ArrayList

import javax.inject.Inject

@Route(path = "/location/selectcity")
class SelectCityActivity(layoutId : Int = R.layout.location_select_city_activity)
    : BaseMvvmActivity<LocationViewModel>() {

    @Inject
    lateinit var locationViewModelFactory: LocationViewModelFactory
    /**
     * Every parameter has a default, so a no-argument constructor exists for Android to use, and
     * that path always gets the city layout.
     */
    override var mLayoutId: Int = layoutId
    private var mPCode: String? = null
    private var mPName: String? = null
    private var selectCityAdapter: SelectCityAdapter? = null


    override fun initInject() {
        DaggerLocationComponent.builder()
            .locationModule(LocationModule())
            .build()
            .injectActivity(this)
    }

    override fun initParam() {
        // Each is empty when its extra is missing, but null when the intent carries no extras at
        // all.
        mPCode = intent?.extras?.getString("pCode", "")
        mPName = intent?.extras?.getString("pName", "")
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
        (customActionBar as CommonActionBar).setTitle(getString(R.string.location_select_city))
        selectCityAdapter = SelectCityAdapter(ArrayList())
        // Gives the adapter the current global city code as its selected code.
        selectCityAdapter?.selectedCode = NetParamConstant.cityCode
        rcvCity.layoutManager = LinearLayoutManager(this)
        rcvCity.adapter = selectCityAdapter
        // The position indexes the adapter's current data, which the observer replaces as a whole,
        // so the tapped entry comes from the last delivered list. A null province code falls back
        // to an empty string.
        selectCityAdapter?.setOnItemClickListener { adapter, view, position ->
            AppServiceManager.getInstance()
                .getLocateService()
                .updateLocation(
                    mPCode ?: "",
                    (selectCityAdapter!!.data[position] as AreaBean).code,
                    (selectCityAdapter!!.data[position] as AreaBean).name,
                    null,
                    null
                )
            // Setting value needs the main thread, and click callbacks run there.
            SPConstant.LiveData.H5_RETURN_CITYCODE.value = (selectCityAdapter!!.data[position] as AreaBean).code
            finish()
            // Also closes the province screen beneath, so the user leaves both selection steps at
            // once.
            ActivityStackManager.instance.finish(SelectProvinceActivity::class.java)
        }

    }


    override fun loadData() {
        // A null or empty province code is passed through unchanged.
        mViewModel?.getAreaChildList(mPCode)
    }

    override fun onNetworkChange(isNetConnect:Boolean) {

    }

    override fun getViewModel(): LocationViewModel {
        // The injected factory supplies the repository to the view model, which is kept across
        // configuration changes.
        return ViewModelProviders.of(this, locationViewModelFactory).get(LocationViewModel::class.java)
    }

    override fun initStatusLayout() {
        // Only a content view is configured, with no loading or error views.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initViewObservable() {
        mViewModel?.liveListCity?.observe(this, Observer<List<AreaBean>> {
            selectCityAdapter?.let { adapter ->
                adapter.data.clear()
                adapter.data.addAll(it)
                adapter.notifyDataSetChanged()
            }

        })

    }

}
