/*
 * Dagger component that builds its graph from SearchModule and fills the @Inject fields of the
 * search repository, screens and fragments. SearchRepository builds one of these in its own init
 * block and injects itself, which is how its data-source fields get set.
 */
package com.android.yunhu.health.user.module.search.injection.component

import com.android.yunhu.health.user.module.search.injection.module.SearchModule
import com.android.yunhu.health.user.module.search.model.SearchRepository
import com.android.yunhu.health.user.module.search.view.SearchActivity
import com.android.yunhu.health.user.module.search.view.SearchHospitalResultActivity
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity
import com.android.yunhu.health.user.module.search.view.fragment.SearchDoctorResultFragment
import com.android.solvovan.health.user.module.search.view.fragment.SearchMallResultFragment
import com.android.yunhu.health.user.module.search.view.fragment.SearchShopResultFragment

import dagger.Component

import javax.inject.Singleton

/**
 * Singleton-scoped providers in SearchModule yield one instance per component instance, not one
 * per process.
 */
@Singleton
@Component(modules = arrayOf(SearchModule::class))
interface SearchComponent {

    fun inject(repository: SearchRepository)
    fun injectActivity(activity: SearchActivity)
    fun injectActivity(activity: SearchHospitalResultActivity)
    fun injectActivity(activity: SearchMultiResultActivity)
    /**
     * The fragment overloads share the injectActivity name; Dagger tells them apart by parameter
     * type.
     */
    fun injectActivity(fragment: SearchDoctorResultFragment)
    fun injectActivity(fragment: SearchMallResultFragment)
    fun injectActivity(fragment: SearchShopResultFragment)
}
