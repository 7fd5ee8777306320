/*
 * Empty implementation, provided by LocationModule as the singleton local source.
 */
package com.android.yunhu.health.user.module.location.model.source.local

class LocationLocalDataSource :ILocationLocalDataSource{

}
