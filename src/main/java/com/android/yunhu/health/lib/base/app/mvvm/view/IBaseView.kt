package com.android.yunhu.health.lib.base.app.mvvm.view

/**
 * @Description:初始化页面数据
 */
 interface IBaseView {
 /**
  * 初始化intent参数
  */
 fun initParam()

 /**
  * 初始化View的观察者
  */
 fun initViewObservable()
/**
 * 首次加载数据
 */
 fun  loadData()
}
