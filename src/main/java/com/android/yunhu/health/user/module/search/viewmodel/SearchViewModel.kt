/*
 * Backs the search screen. Each network method sends its request object to SearchRepository,
 * applies RxComposeHelper's io_Main transformer and writes the result, or null on an ApiException,
 * into its own LiveData. Search history is kept apart from this path as a JSON string array under
 * the "history_tag" key in KVUtil. cacheLocalHistoryTag and deleteLocalHistoryTag read, edit and
 * rewrite that array, deleteLocalHistoryTagAll drops the key, and getHotTagList merges the stored
 * history with the server's hot tags. Results are set through value, which LiveData only allows on
 * the main thread.
 */
package com.android.yunhu.health.user.module.search.viewmodel

import android.text.TextUtils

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
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.solvovan.health.user.module.search.HotTagGroupBean
import com.android.yunhu.health.user.module.search.R
import com.android.yunhu.health.user.module.search.bean.DoctorResultBean
import com.android.solvovan.health.user.module.search.bean.GoodsResultBean
import com.android.solvovan.health.user.module.search.bean.HotTagBean
import com.android.yunhu.health.user.module.search.bean.params.DoctorPO
import com.android.yunhu.health.user.module.search.bean.params.GoodsPO
import com.android.yunhu.health.user.module.search.model.SearchRepository
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

import com.google.gson.reflect.TypeToken

class  SearchViewModel(val respository: SearchRepository) : BaseViewModel<SearchRepository>(respository) {
    /**
     * This holds the tag groups, with history first and hot tags second. Only onSuccess is
     * overridden, so a failed hot-tag request leaves it unchanged.
     */
    var liveSearchTagGroup = MutableLiveData<List<HotTagGroupBean>>()
    /**
     * Each result field holds the last response of its request, or null after a failed one.
     */
    val liveShopResult = MutableLiveData<MerchantResultBean>()
    val liveDoctorResult = MutableLiveData<DoctorResultBean>()
    val liveGoodsResult = MutableLiveData<GoodsResultBean>()
    val liveAreaList = MutableLiveData<List<RegionBean>>()
    val liveCategoryList = MutableLiveData<List<CategoryBean>>()

    fun getHotTagList() {
        respository.getHotTagList()
                .compose(RxComposeHelper().io_Main<List<HotTagBean>>())
                .subscribe(object : SubscribeResponse<List<HotTagBean>>() {
                    override fun onSuccess(t: List<HotTagBean>) {
                        // History is read when the hot tags arrive, so a tag cached later shows up
                        // only on the next getHotTagList call.
                        val historyTagList = getTagsList()
                        val list = mutableListOf<HotTagGroupBean>()
                        // A group is added only when it has tags, so the list may hold zero, one
                        // or two groups. For example, no history and three hot tags gives a single
                        // hot-tag group.
                        if (historyTagList.isNotEmpty()) {
                            // Stored strings are wrapped by HotTagBean.createLocalHistoryTag so
                            // both groups carry the same bean type. This group passes 2 where the
                            // hot group passes 1.
                            list.add(HotTagGroupBean(historyTagList.map { HotTagBean.createLocalHistoryTag(it) },
                                    ContextUtil.get().getString(R.string.search_history),
                                    2, false))
                        }
                        if (t.isNotEmpty()) {
                            list.add(HotTagGroupBean(t, ContextUtil.get().getString(R.string.search_hot), 1, false))
                        }
                        liveSearchTagGroup.value = list
                    }

                    override fun onEnd() {
                    }
                })
    }

    /**
     * 获取本地缓存的标签
     */
    private fun getTagsList(): MutableList<String> {
        var list: MutableList<String>
        try {
            // A missing key falls back to "[]", meaning no history. Any read or parse exception is
            // printed and also yields an empty list, so callers never see an exception.
            val json = KVUtil.getInstance().getString("history_tag", "[]")
            list = GsonUtil.gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            list = mutableListOf()
        }
        return list
    }

    fun cacheLocalHistoryTag(tag: String?) {
        // TextUtils.isEmpty is true for null as well as "", so neither is stored.
        if (TextUtils.isEmpty(tag)) {
            return
        }
        try {
            val json = KVUtil.getInstance().getString("history_tag", "[]")
            val tagList = GsonUtil.gson.fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
            // Removing an existing copy before inserting at index 0 keeps each tag once and orders
            // the list newest first. For example, caching "b" into ["a","b"] stores ["b","a"].
            if (tagList.isNotEmpty()) {
                if (tagList.contains(tag)) {
                    tagList.remove(tag)
                }
            }
            // The !! cannot fail because the check at the top of this method already returned for
            // null.
            tagList.add(0, tag!!)
            val adapterJson = GsonUtil.gson.toJson(tagList)
            KVUtil.getInstance().putString("history_tag", adapterJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun deleteLocalHistoryTag(tag: String?) {
        try {
            val json = KVUtil.getInstance().getString("history_tag", "[]")
            val tagList = GsonUtil.gson.fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
            // remove drops only the first equal entry and changes nothing for a null or absent
            // tag. The list is written back either way.
            tagList.remove(tag)
            val adapterJson = GsonUtil.gson.toJson(tagList)
            KVUtil.getInstance().putString("history_tag", adapterJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteLocalHistoryTagAll() {
        // History is cleared by dropping the key rather than writing "[]". Later reads then rely
        // on their "[]" default.
        KVUtil.getInstance().removeValueForKey("history_tag")
    }

    fun getMerChantList(params:ShopSearchPO){
        respository.getMerChantList(params)
                .compose(RxComposeHelper().io_Main<MerchantResultBean>())
                .subscribe(object : SubscribeResponse<MerchantResultBean>() {
                    override fun onSuccess(t: MerchantResultBean) {
                        // Unlike postValue, assigning value dispatches to active observers before
                        // this line returns.
                        liveShopResult.value = t
                    }

                    override fun onFail(e: ApiException) {
                        // The super call runs before null is set, so the base class's failure
                        // handling happens before observers are told.
                        super.onFail(e)
                        liveShopResult.value = null
                    }

                    override fun onEnd() {
                    }
                })
    }


    /**
     * Same flow as getMerChantList, feeding liveDoctorResult.
     */
    fun getDoctorList(params:DoctorPO){
        respository.getDoctorList(params)
                .compose(RxComposeHelper().io_Main<DoctorResultBean>())
                .subscribe(object : SubscribeResponse<DoctorResultBean>() {
                    override fun onSuccess(t: DoctorResultBean) {
                        liveDoctorResult.value=t
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveDoctorResult.value= null
                    }

                    override fun onEnd() {
                    }
                })
    }


    /**
     * Same flow, feeding liveGoodsResult, with null on failure.
     */
    fun getGoodList(params:GoodsPO){
        respository.getGoodList(params)
                .compose(RxComposeHelper().io_Main<GoodsResultBean>())
                .subscribe(object : SubscribeResponse<GoodsResultBean>() {
                    override fun onSuccess(t: GoodsResultBean) {
                        liveGoodsResult.value=t
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveGoodsResult.value= null
                    }

                    override fun onEnd() {
                    }
                })
    }




    /**
     * Region lists go to liveAreaList. A failure leaves null rather than an empty list.
     */
    fun getAreaList(params:RegionPO){
        respository.getAreaList(params)
                .compose(RxComposeHelper().io_Main<List<RegionBean>>())
                .subscribe(object : SubscribeResponse<List<RegionBean>>() {
                    override fun onSuccess(t: List<RegionBean>) {
                        liveAreaList.value=t
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveAreaList.value= null
                    }

                    override fun onEnd() {
                    }
                })
    }


    /**
     * Category lists go to liveCategoryList. As with regions, a failure leaves null rather than an
     * empty list.
     */
    fun getCategoryList(params:CategoryPO){
        respository.getCategoryList(params)
                .compose(RxComposeHelper().io_Main<List<CategoryBean>>())
                .subscribe(object : SubscribeResponse<List<CategoryBean>>() {
                    override fun onSuccess(t: List<CategoryBean>) {
                        liveCategoryList.value=t
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        liveCategoryList.value= null
                    }

                    override fun onEnd() {
                    }
                })
    }


}
