package com.android.solvovan.health.module.core.interface_

/**
 * 文件描述：主页面创建时接口
 */
interface MainCreateInterface {
	/**
	 * 主页面创建时调用
	 */
	fun mainCreate()
}
