/*
 * Contract for the home screens' data: each method returns an RxJava Observable of the server's
 * ApiResponse wrapper for one kind of home data. HomeRepository implements it by delegating every
 * call to IHomeRemoteDataSource.
 */
package com.android.yunhu.health.user.module.home.model

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.home.bean.ArticleBean
import com.android.solvovan.health.user.module.home.bean.MineSubtitleBean
import com.android.solvovan.health.user.module.home.bean.PageBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.user.module.home.bean.TemplateVo

import io.reactivex.Observable

interface IHomeRepository {
    fun getHomeFirstPage(): Observable<ApiResponse<TemplateVo>>
    fun getHomeFloorPage(): Observable<ApiResponse<MutableList<TemplateBean<Any>>>>
    fun getHealthArticle(): Observable<ApiResponse<PageBean<MutableList<ArticleBean>>>>
    fun getMineSubtitle(): Observable<ApiResponse<MineSubtitleBean>>
}
