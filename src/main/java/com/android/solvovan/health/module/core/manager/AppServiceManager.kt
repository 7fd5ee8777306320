/*
 * Gives app-wide access to services through one lazily created singleton. The IM service is
 * injected once through injectHX and kept in a field. The user and location services are looked up
 * again on every property read.
 */
package com.android.solvovan.health.module.core.manager

import com.android.solvovan.health.module.core.service.IHxImService
import com.android.solvovan.health.module.core.service.IUserService
import com.android.solvovan.health.module.core.service.LocationService
import com.android.yunhu.health.module.core.utils.RouterUtil

/**
 * 文件描述：注入APP统一服务
 */
class AppServiceManager {
	var hxService: IHxImService? = null
	
	companion object {
		/**
		 * Created on first access under a lock, so all callers share one instance.
		 */
		@get:JvmName("instance") val instance: AppServiceManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AppServiceManager() }
		fun getInstance() = instance
	}
	
	fun injectHX(service: IHxImService) { hxService = service }
	
	//获取用户统一操作服务
	val userService: IUserService @JvmName("userService") get() = RouterUtil.navigation("/service/user") as IUserService
	fun getUserService(): IUserService = userService
	//定位服务
	val locateService: LocationService @JvmName("locateService") get() = LocationService.instance
	fun getLocateService(): LocationService = locateService
}
