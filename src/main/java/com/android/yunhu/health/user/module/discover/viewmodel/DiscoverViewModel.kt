/*
 * Loads merchants, regions and categories through DiscoverRepository and publishes each result in
 * its own LiveData. Every fetch method follows the same path: it calls the repository, applies
 * RxComposeHelper's io_Main transformer, and subscribes with a SubscribeResponse that posts the
 * value on success. Only the merchant search posts null on failure, so its observers can clear old
 * results. A failed region or category load leaves the previous list in place.
 */
package com.android.yunhu.health.user.module.discover.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository

class DiscoverViewModel(val respository: DiscoverRepository) :
    BaseViewModel<DiscoverRepository>(respository) {

    /**
     * Holds the latest merchant search result, or null after a failed search.
     */
    val liveSearchResult = MutableLiveData<MerchantResultBean>()

    val liveAreaList = MutableLiveData<List<RegionBean>>()

    val liveCategoryList = MutableLiveData<List<CategoryBean>>()

    /**
     * 商家
     */
    fun getMerChantList(params: ShopSearchPO) {
        this.respository
            .getMerChantList(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<MerchantResultBean>() {
                override fun onSuccess(t: MerchantResultBean) {
                    // postValue hands the value to the main thread, and if several posts arrive
                    // before delivery, observers see only the last one.
                    this@DiscoverViewModel.liveSearchResult.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    // The base failure handling runs first, and the null is posted afterwards.
                    super.onFail(e)
                    this@DiscoverViewModel.liveSearchResult.postValue(
                        null
                    )
                }

                override fun onEnd() {
                }

            })
    }

    /**
     * 地区
     */
    fun getAreaList(params: RegionPO) {
        this.respository
            .getAreaList(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<RegionBean>>() {
                // This subscriber does not override onFail, so failures go only to the base
                // handling and liveAreaList keeps its earlier list.
                override fun onSuccess(t: List<RegionBean>) {
                    this@DiscoverViewModel.liveAreaList.postValue(t)
                }

                override fun onEnd() {
                }

            })
    }

    /**
     * 类型
     */
    fun getCategoryList(params: CategoryPO) {
        this.respository
            .getCategoryList(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<CategoryBean>>() {
                // As with regions, there is no onFail override, so a failed load leaves
                // liveCategoryList unchanged.
                override fun onSuccess(t: List<CategoryBean>) {
                    this@DiscoverViewModel.liveCategoryList.postValue(t)
                }

                override fun onEnd() {
                }

            })
    }

}
