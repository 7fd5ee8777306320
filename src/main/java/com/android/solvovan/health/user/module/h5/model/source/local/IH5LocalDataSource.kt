/*
 * Local data source contract declaring no methods; Dagger binds it to H5LocalDataSource.
 */
package com.android.solvovan.health.user.module.h5.model.source.local

interface IH5LocalDataSource {



}
