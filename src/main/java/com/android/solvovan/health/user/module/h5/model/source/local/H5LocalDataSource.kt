/*
 * Local data source with no members, bound by Dagger as a singleton.
 */
package com.android.solvovan.health.user.module.h5.model.source.local

class H5LocalDataSource : IH5LocalDataSource {



}
