/*
 * Forwards each home data request straight to the remote data source and returns its Observable
 * unchanged, so subscribing, threading and error handling are left to callers. The data source
 * comes from the repository injecting itself during construction.
 */
package com.android.yunhu.health.user.module.home.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.home.bean.ArticleBean
import com.android.solvovan.health.user.module.home.bean.MineSubtitleBean
import com.android.solvovan.health.user.module.home.bean.PageBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.user.module.home.bean.TemplateVo
import com.android.solvovan.health.user.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.health.user.module.home.injection.module.HomeModule
import com.android.yunhu.health.user.module.home.model.remote.IHomeRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class HomeRepository : BaseRepository(), IHomeRepository {
    @Inject
    lateinit var homeRemoteDataSource: IHomeRemoteDataSource

    init {
        // Each repository builds its own component, so each instance gets its own data source. The
        // field must be set here because every method below reads it, and an unset lateinit
        // throws.
        DaggerHomeComponent
            .builder()
            .homeModule(HomeModule())
            .build()
            .inject(this)
    }

    /**
     * 首页第一页数据
     */
    override fun getHomeFirstPage(): Observable<ApiResponse<TemplateVo>> {
        return homeRemoteDataSource.requestHomeFirstPage()
    }

    /**
     * 首页楼层页数据
     */
    override fun getHomeFloorPage(): Observable<ApiResponse<MutableList<TemplateBean<Any>>>> {
        return homeRemoteDataSource.requestHomeFloorPage()
    }

    /**
     * 获取健康科普文章数据
     */
    override fun getHealthArticle(): Observable<ApiResponse<PageBean<MutableList<ArticleBean>>>> {
        // Always asks for page "1", which Retrofit sends as the query page=1.
        return homeRemoteDataSource.requestHealthArticle("1")
    }

    /**
     * 获取我的页面副标题数据
     */
    override fun getMineSubtitle(): Observable<ApiResponse<MineSubtitleBean>> {
        return homeRemoteDataSource.requestMineSubtitle()
    }

}
