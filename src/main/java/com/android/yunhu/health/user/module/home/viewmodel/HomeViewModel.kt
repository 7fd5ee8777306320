/*
 * Loads home-screen data through HomeRepository. Each request runs through RxComposeHelper's
 * io_Main composition, and results are posted to LiveData fields for the UI to observe. The
 * first-page response is cached as JSON in KVUtil. That cache is shown right away on the first
 * call and again when a request fails, so the last known layout stays visible. The floor, article
 * and subtitle requests are independent of each other.
 */
package com.android.yunhu.health.user.module.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.solvovan.health.user.module.home.bean.ArticleBean
import com.android.solvovan.health.user.module.home.bean.MineSubtitleBean
import com.android.solvovan.health.user.module.home.bean.PageBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.user.module.home.bean.TemplateVo
import com.android.yunhu.health.user.module.home.model.HomeRepository
import com.solvavex.android.arch.lib.base.utils.KVUtil

class HomeViewModel(val repository: HomeRepository) : BaseViewModel<HomeRepository>(repository) {

    // first call loads the cached first page before requesting it
    var isFirst = true

    val liveFirstTemplates = MutableLiveData<List<TemplateBean<Any>>>()   //第一屏所有模板
    val liveFloorTemplates = MutableLiveData<List<TemplateBean<Any>>>()   //楼层模板
    val liveBackgroundImage = MutableLiveData<String>()                   //背景图
    val liveArticles = MutableLiveData<List<ArticleBean>>()
    val liveSubtitle = MutableLiveData<MineSubtitleBean>()
    val liveFinishRefresh = MutableLiveData<Boolean>()


    //首页第一屏
    fun getHomeFirstPage() {
        // Only on the first call: the cached page is emitted and the floor list is cleared before
        // the network answers. Flipping isFirst makes later refreshes skip the cache.
        if (isFirst) {
            loadLocalFirstPage()
            liveFloorTemplates.value = null
            isFirst = false
        }
        repository.getHomeFirstPage()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<TemplateVo>() {
                    override fun onSuccess(t: TemplateVo) {
                        liveFirstTemplates.value = t.operation_template_list
                        // The whole TemplateVo is saved, and loadLocalFirstPage parses it back.
                        KVUtil.getInstance().putString("home_first_page", GsonUtil.getGson().toJson(t))
                        // Kotlin's nullable equals treats two nulls as equal. The background is
                        // pushed only when it changes, which avoids re-triggering observers with
                        // the same image.
                        if (!liveBackgroundImage.value.equals(t.back_image)) {
                            liveBackgroundImage.value = t.back_image
                            KVUtil.getInstance().putString("home_background_img", t.back_image ?: "")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Falls back to the cache. On a first call that fails, observers therefore
                        // receive the cached page twice.
                        loadLocalFirstPage()
                    }

                    override fun onEnd() {

                    }
                })
    }

    /**
     * When nothing is cached, or the JSON is malformed, observers receive null rather than an
     * exception.
     */
    private fun loadLocalFirstPage() {
        val json = KVUtil.getInstance().getString("home_first_page", "")
        try {
            val obj = GsonUtil.getGson().fromJson(json, TemplateVo::class.java)
            liveFirstTemplates.value = obj?.operation_template_list
        } catch (e: Exception) {
            e.printStackTrace()
            liveFirstTemplates.value = null
        }
    }




    //首页楼层
    fun getHomeFloorPage() {
        repository.getHomeFloorPage()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<List<TemplateBean<Any>>>() {
                    override fun onSuccess(t: List<TemplateBean<Any>>) {
                        liveFloorTemplates.value = t
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failure clears the floors instead of keeping stale ones.
                        liveFloorTemplates.value = null
                    }

                    override fun onEnd() {
                    }
                })
    }




    //文章列表
    fun getHealthArticle() {
        repository.getHealthArticle()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<PageBean<MutableList<ArticleBean>>>() {
                    override fun onSuccess(t: PageBean<MutableList<ArticleBean>>) {
                        // Only the page's data list is posted. These subscribers set nothing on
                        // failure, so liveArticles keeps its old value.
                        liveArticles.value = t.data
                    }

                    override fun onEnd() {

                    }
                })
    }


    //我的副标题
    fun getMineSubtitle() {
        repository.getMineSubtitle()
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<MineSubtitleBean>() {
                    override fun onSuccess(t: MineSubtitleBean) {
                        // Consumed by StaticMineHolder.setSubTitle, which applies it only to tiles
                        // whose subtitle type is 1.
                        liveSubtitle.value = t
                    }

                    override fun onEnd() {

                    }

                })
    }

}
