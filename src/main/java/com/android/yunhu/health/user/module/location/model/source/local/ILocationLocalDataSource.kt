/*
 * Contract for locally stored location data; it declares no members.
 */
package com.android.yunhu.health.user.module.location.model.source.local

interface ILocationLocalDataSource{

}
