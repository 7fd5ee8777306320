/*
 * Runs a merchant search for the shop result screen. getMerChantList sends the request to the
 * repository, applies RxComposeHelper's io_Main transformer and subscribes, posting the bean on
 * success and null on failure.
 */
package com.android.yunhu.health.user.module.search.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.search.model.SearchRepository

class SearchShopResultViewModel(val respository: SearchRepository) : BaseViewModel<SearchRepository>(respository) {
    val liveSearchResult = MutableLiveData< MerchantResultBean>()

    fun getMerChantList(params: ShopSearchPO) {
        respository.getMerChantList(params)
                .compose(RxComposeHelper().io_Main<MerchantResultBean>())
                .subscribe(object : SubscribeResponse<MerchantResultBean>() {
                    override fun onSuccess(t: MerchantResultBean) {
                        // postValue hands the value over asynchronously. If two results are posted
                        // before delivery, observers receive only the latest.
                        liveSearchResult.postValue(t)
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        // Null marks a failed search, so observers must accept null even though
                        // the type parameter is non-null.
                        liveSearchResult.postValue(null)
                    }

                    override fun onEnd() {
                    }
                })
    }
}
