/*
 * Implements the local search data contract, which has no members to supply.
 */
package com.android.yunhu.health.user.module.search.model.source.local

class SearchLocalDataSource : ISearchLocalDataSource {
}
