/*
 * Implements ISearchRepository by handing each query to the remote data source and returning its
 * Observable unchanged. The data sources are lateinit fields that stay unset until the init block
 * injects them through a freshly built SearchComponent; reading them before that throws
 * UninitializedPropertyAccessException. Only the doctor search reshapes its input, while the other
 * queries pass the request object straight through.
 */
package com.android.yunhu.health.user.module.search.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.search.bean.DoctorResultBean
import com.android.solvovan.health.user.module.search.bean.GoodsResultBean
import com.android.solvovan.health.user.module.search.bean.HotTagBean
import com.android.yunhu.health.user.module.search.bean.params.DoctorPO
import com.android.yunhu.health.user.module.search.bean.params.GoodsPO
import com.android.solvovan.health.user.module.search.injection.component.DaggerSearchComponent
import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.yunhu.health.user.module.search.model.source.local.ISearchLocalDataSource
import com.android.yunhu.health.user.module.search.model.source.remote.ISearchRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class SearchRepository : BaseRepository(), ISearchRepository {

    /**
     * Init blocks and property initializers run in declaration order; the fields below have no
     * initializers, so the values injected here are not overwritten. Each repository instance
     * builds its own component and therefore gets its own remote source.
     */
    init {
        DaggerSearchComponent.builder().searchModule(SearchModule()).build().inject(this)
    }

    @Inject
    lateinit var searchLocalDataSource: ISearchLocalDataSource

    @Inject
    lateinit var searchRemoteDataSource: ISearchRemoteDataSource


    override fun getMerChantList(
        params: ShopSearchPO
    ): Observable<ApiResponse<MerchantResultBean>> {
        return searchRemoteDataSource.requestMerChantList(params)
    }

    override fun getGoodList(params: GoodsPO): Observable<ApiResponse<GoodsResultBean>> {
        return searchRemoteDataSource.requestGoodList(params)
    }

    /**
     * Flattens DoctorPO into a string map, turning each null into an empty string so all seven
     * keys are always sent. For example, keywords null and page "2" give keywords="" and page="2";
     * province_code and city_code are non-null and copied as they are.
     */
    override fun getDoctorList(params: DoctorPO): Observable<ApiResponse<DoctorResultBean>> {
        val map = HashMap<String, String>()
        map["keywords"] = params.keywords ?: ""
        map["category_id"] = params.category_id ?: ""
        map["page"] = params.page ?: ""
        map["last_id"] = params.last_id ?: ""
        map["province_code"] = params.province_code
        map["city_code"] = params.city_code
        map["area_code"] = params.area_code ?: ""
        return searchRemoteDataSource.requestDoctorList(map)
    }

    override fun getHotTagList(): Observable<ApiResponse<List<HotTagBean>>> {
        return searchRemoteDataSource.requestHotTagList()
    }

    override fun getAreaList(params: RegionPO): Observable<ApiResponse<List<RegionBean>>> {
        return searchRemoteDataSource.requestAreaList(params)
    }

    override fun getCategoryList(params: CategoryPO): Observable<ApiResponse<List<CategoryBean>>> {
        return searchRemoteDataSource.requestCategoryList(params)
    }


}
