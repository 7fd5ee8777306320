/*
 * Province and city picker screen. It shows the last saved city name and fills a hot-city grid and
 * a province list from the view model's LiveData. It also asks the locate service for a fresh fix.
 * Tapping a hot city or the located city passes codes to the locate service, posts the city code
 * to SPConstant.LiveData.H5_RETURN_CITYCODE and closes the screen. Tapping a province routes to
 * the city picker with that province's code and name. The listener is registered in loadData and
 * unregistered in onDestroy, and it stores each fix in mLocation for the current-location row to
 * read.
 */
package com.android.yunhu.health.user.module.location.view

import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.location.R
import com.android.yunhu.health.user.module.location.adapter.HotCityAdapter
import com.android.yunhu.health.user.module.location.adapter.SelectProvinceAdapter
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.android.yunhu.health.user.module.location.injection.component.DaggerLocationComponent
import com.android.yunhu.health.user.module.location.injection.module.LocationModule
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModel
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.location_select_provice_activity.*

import javax.inject.Inject

@Route(path = "/location/selectprovince")
class SelectProvinceActivity(override var mLayoutId: Int = R.layout.location_select_provice_activity) :
    BaseMvvmActivity<LocationViewModel>() {

    @Inject
    lateinit var locationViewModelFactory: LocationViewModelFactory

    private var mHotCityAdapter : HotCityAdapter? = null
    private var mSelectProvinceAdapter : SelectProvinceAdapter? = null

    /**
     * The same instance is registered in loadData and unregistered in onDestroy, so it must not be
     * replaced.
     */
    private val mLocationListener = LocationListener()

    /**
     * This is null until the first location callback has run. While it is null, tapping the
     * current-location row does nothing.
     */
    var mLocation : BDLocation? = null


    override fun initParam() {}

    override fun initInject() {
        DaggerLocationComponent.builder().locationModule(LocationModule()).build().injectActivity(this)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))

        customActionBar.setTitle(getString(R.string.location_select_city))
        var cityName = KVUtil.getInstance().getString("city_name", " --")
        // A stored value that is empty still shows the " --" placeholder, not a blank.
        var showCityName = if(TextUtils.isEmpty(cityName)){" --"}else{cityName}
        tvCurCity.setText(String.format(getString(R.string.location_cur_location_format), showCityName))

        mHotCityAdapter = HotCityAdapter(mutableListOf())
        rcvHotCity.setLayoutManager(GridLayoutManager(this, 3))
        rcvHotCity.setAdapter(mHotCityAdapter)

        mSelectProvinceAdapter = SelectProvinceAdapter(mutableListOf())
        // The province that matches the current provinceCode is marked as selected before any data
        // arrives.
        mSelectProvinceAdapter?.selectedCode = NetParamConstant.provinceCode

        rcvProvince.setLayoutManager(LinearLayoutManager(this))
        rcvProvince.setAdapter(mSelectProvinceAdapter)
        // Arguments are taken from the tapped CityBean: parent_code, then code, then name.
        // Latitude and longitude are null because a hot city carries no coordinates.
        mHotCityAdapter?.setOnItemClickListener { adapter, view, position ->
            AppServiceManager.getInstance().locateService.updateLocation(mHotCityAdapter!!.data.get(position).parent_code,mHotCityAdapter!!.data.get(position).code,mHotCityAdapter!!.data.get(position).name,null ,null)
            SPConstant.LiveData.H5_RETURN_CITYCODE.value = mHotCityAdapter!!.data.get(position).code
            finish()
        }

        mSelectProvinceAdapter?.setOnItemClickListener { adapter, view, position ->
            var bundle = Bundle()
            bundle.putString("pCode", mSelectProvinceAdapter!!.data.get(position)?.code)
            bundle.putString("pName", mSelectProvinceAdapter!!.data.get(position)?.name)
            RouterUtil.navigation2("/location/selectcity", bundle)
        }
        rlCurLocation.setOnClickListener {
            var location = mLocation
            if(location != null){
                try{
                    // Province and city codes come from the six-digit adCode by zero-padding
                    // prefixes. For example, "440305" gives province "440000" and city "440300".
                    // An adCode shorter than four characters makes substring throw, and the catch
                    // then leaves the screen open with nothing updated.
                    AppServiceManager.getInstance().locateService.updateLocation("${location.adCode.substring(0,2)}0000","${location.adCode.substring(0,4)}00",location.city,location?.latitude,location?.longitude)
                    SPConstant.LiveData.H5_RETURN_CITYCODE.value = "${location.adCode.substring(0,4)}00"
                    finish()
                }
                catch (e : Exception){
                }
            }
        }
        tvReLocation.setOnClickListener {
            // The label resets to the plain current-location text while a new fix is pending.
            // LocationListener later overwrites it.
            tvCurCity.setText(getString(R.string.location_cur_location))
            requestLocation()
        }
    }

    override fun loadData() {
        //热门城市数据
        mViewModel?.getHotCity()
        // Results reach the adapters only through the observers registered in initViewObservable.
        mViewModel?.getAreaChildList(null)
        // The listener is registered before the request, so the callback for this first fix has a
        // receiver.
        AppServiceManager.getInstance().locateService.register(mLocationListener)
        requestLocation()

    }

    /**
     * 请求定位
     */
    private fun requestLocation(){
        // Only passPermissions starts a request. If the permission is refused, nothing is
        // requested and the label keeps its current text.
        PermissionsUtil.getInstance().checkPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),object : PermissionsUtil.IPermissionsResult{
            override fun forbidPermissions() {
            }

            override fun passPermissions() {
                AppServiceManager.getInstance().locateService.requestLocation()
            }

        })
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    /**
     * This relies on locationViewModelFactory, which initInject sets. If it runs before injection,
     * the lateinit access throws.
     */
    override fun getViewModel(): LocationViewModel =
        ViewModelProviders.of(this, locationViewModelFactory).get(LocationViewModel::class.java)

    override fun initViewObservable() {
        mViewModel?.liveListHotCity?.observe(this,object : Observer<List<CityBean>>{
            override fun onChanged(it: List<CityBean>?) {
                // The adapter's list is replaced in full on each emission, then the whole grid is
                // redrawn.
                mHotCityAdapter?.apply {
                    data.clear()
                    data.addAll(it!!)
                    notifyDataSetChanged()
                }
            }

        })

        mViewModel?.liveListProvince?.observe(this,object : Observer<List<AreaBean>>{
            override fun onChanged(it: List<AreaBean>?) {
                // The list is replaced the same way as the hot cities, so the selectedCode marking
                // applies to whatever provinces arrive.
                mSelectProvinceAdapter?.apply {
                    data.clear()
                    data.addAll(it!!)
                    notifyDataSetChanged()
                }
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        AppServiceManager.getInstance().locateService.unregister(mLocationListener)
    }

    /**
     * 定位回调服务
     */
    inner class LocationListener : BDAbstractLocationListener(){
        override fun onReceiveLocation(location: BDLocation?) {
            // The label and mLocation update together after a 500 ms delay. A null location shows
            // the failure text and also clears mLocation, which disables the current-location tap.
            tvCurCity.postDelayed({
                tvCurCity.setText( String.format(getString(R.string.location_current_city), location?.city ?: getString(R.string.location_location_fail)))
                mLocation = location
            },500)
        }

    }

}
