/*
 * Declares the contract for local search data; it has no members yet.
 */
package com.android.yunhu.health.user.module.search.model.source.local

interface ISearchLocalDataSource {
}
