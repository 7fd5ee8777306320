/*
 * Retrofit interface for the home endpoints. The two operation_template calls are POSTs with no
 * body; the two site calls are GETs that carry an extra Domain-Name header. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates the proxy.
 */
package com.android.yunhu.health.user.module.home.model.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.home.bean.ArticleBean
import com.android.solvovan.health.user.module.home.bean.MineSubtitleBean
import com.android.solvovan.health.user.module.home.bean.PageBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.user.module.home.bean.TemplateVo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface IHomeRemoteDataSource {
    @POST("operation_template/v2/tabs")
    fun requestHomeFirstPage(): Observable<ApiResponse<TemplateVo>>

    @POST("operation_template/v1/floor")
    fun requestHomeFloorPage(): Observable<ApiResponse<MutableList<TemplateBean<Any>>>>

    @Headers("Domain-Name:php")
    @GET("site/healthy_article_list")
    fun requestHealthArticle(@Query("page") page:String): Observable<ApiResponse<PageBean<MutableList<ArticleBean>>>>

    @Headers("Domain-Name:php")
    @GET("site/hospital-doctor")
    fun requestMineSubtitle(): Observable<ApiResponse<MineSubtitleBean>>

}
