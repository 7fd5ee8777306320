/*
 * Creates the search view models around one shared SearchRepository and throws for any other
 * requested class.
 */
package com.android.yunhu.health.user.module.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.android.yunhu.health.user.module.search.model.SearchRepository

class SearchViewModelFactory(val repository: SearchRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when modelClass is a supertype. A request for ViewModel
        // itself therefore matches this first branch and gets a SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            return SearchViewModel(repository) as T
        } else if (modelClass.isAssignableFrom(SearchShopResultViewModel::class.java)) {
            return SearchShopResultViewModel(repository) as T
        } else {
            throw RuntimeException("unknown mViewModel class:${modelClass.name}")
        }
    }
}
