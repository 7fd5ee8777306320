/*
 * Discover repository that forwards merchant, region and category requests to the remote data
 * source and returns its Observables unchanged. Its fields are filled in the constructor by
 * building a fresh Dagger component, so each repository instance gets its own singleton scope.
 */
package com.android.yunhu.health.user.module.discover.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.discover.injection.component.DaggerDiscoverComponent
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule
import com.android.yunhu.health.user.module.discover.model.source.local.IDiscoverLocalDataSource
import com.android.yunhu.health.user.module.discover.model.source.remote.IDiscoverRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class DiscoverRepository : BaseRepository(),IDiscoverRepository {
    @Inject
    lateinit var discoverRemoteDataSource: IDiscoverRemoteDataSource
    @Inject
    lateinit var discoverLocalDataSource: IDiscoverLocalDataSource

    /**
     * Must run before any request method, because reading a lateinit field before injection
     * throws. Each new repository also gets new data sources, since singletons are shared only
     * inside one component.
     */
    init {
        DaggerDiscoverComponent.builder()
            .discoverModule(DiscoverModule())
            .build()
            .inject(this)
    }

    override fun getMerChantList(params: ShopSearchPO):Observable<ApiResponse<MerchantResultBean>>{
        return discoverRemoteDataSource.getMerChantList(params)
    }

    override fun getAreaList(params: RegionPO):Observable<ApiResponse<List<RegionBean>>>{
        // getAreaList maps to the remote requestAreaList; the names differ between the two
        // interfaces.
        return discoverRemoteDataSource.requestAreaList(params)
    }

    override fun getCategoryList(params: CategoryPO):Observable<ApiResponse<List<CategoryBean>>>{
        return discoverRemoteDataSource.requestCategoryList(params)
    }
}
