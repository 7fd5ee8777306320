/*
 * Base fragment that binds one ViewModel to its lifecycle and turns the ViewModel's UI events into
 * navigation, finishing and loading-dialog actions. onCreate runs initInject, then super, then,
 * above API N, creates a network receiver reporting to this fragment, then initViewModel and
 * initParam. onViewCreated builds views, subscribes to the ViewModel's uc events, runs
 * initViewObservable and loadData, and registers the RxBus. Teardown mirrors this: RxBus removal
 * in onDestroyView, observer removal and receiver unregistering in onDestroy.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.R
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.lib.base.receiver.NetworkConnectChangedReceiver
import com.android.solvovan.health.lib.base.utils.ConcurrentDialogUtil
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener

import java.lang.reflect.ParameterizedType

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseMvvmFragment<VM> : IBaseView, BaseStateFragment(), CustomAdapt, NetworkConnectChangedReceiver.NetworkChangeListener where VM : BaseViewModel<*> {
    //ViewModel
    lateinit var mViewModel: VM
        @JvmName("mViewModel") get
        protected set
    fun getMViewModel(): VM = mViewModel

    /**
     * 网络监听类
     */
    protected var mNetworkReceiver: NetworkConnectChangedReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // initInject runs before initViewModel, so whatever it injects is ready when getViewModel
        // is called.
        initInject()
        super.onCreate(savedInstanceState)
        //注册广播接收, 注意7.0以后注册和反注册的创建可以写到父类中，但是需要动态注册注销，不能静态注册解注册
        //注册广播接收
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mNetworkReceiver = NetworkConnectChangedReceiver(context)
            mNetworkReceiver!!.setNetworkChangeListener(this)
        }
        // mViewModel is lateinit and only set here, so onViewCreated and both destroy callbacks
        // depend on this running first.
        initViewModel()
        initParam()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerRxBus in onViewCreated, so a recreated view registers again after
        // each removal.
        mViewModel.removeRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        //解除Observer
        lifecycle.removeObserver(mViewModel)
        if (mNetworkReceiver != null) {
            mNetworkReceiver!!.unregisterNetworkReceiver(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The observers use viewLifecycleOwner, so they are dropped with the view and re-added on
        // the next onViewCreated instead of piling up.
        registorUIChangeLiveDataCallBack()
        initViewObservable()
        loadData()
        mViewModel.registerRxBus()
    }

    /**
     * 注入绑定
     */
    abstract fun initInject()


    /**
     * 刷新布局
     */
    override fun loadData() {}

    /**
     * 获得ViewModel
     */
    abstract fun getViewModel(): VM

    /**
     * 初始化ViewModel
     */
    fun initViewModel() {
        //优先使用getViewModel提供的ViewModel，为空时按泛型参数创建
        mViewModel = getViewModel()
        if (mViewModel == null) {
            // If the runtime class's direct superclass has no type arguments, the plain
            // BaseViewModel class is created instead.
            val type = javaClass.genericSuperclass
            val modelClass = if (type is ParameterizedType) {
                // Falls back to the type argument of the direct superclass, this class's only one:
                // the ViewModel.
                type.actualTypeArguments[0] as Class<VM>
            } else {
                BaseViewModel::class.java as Class<VM>
            }
            // ViewModelProviders.of(this) scopes the instance to this fragment, so a configuration
            // change gets the same ViewModel back.
            mViewModel = createViewModel(this, modelClass)
        }
        //关联ViewModel的生命周期
        lifecycle.addObserver(mViewModel!!)
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    protected fun registorUIChangeLiveDataCallBack() {
        //跳入新页面
        mViewModel.uc.startActivityEvent.observe(viewLifecycleOwner, Observer<Map<String, Any>> { params ->
            val clz = params!![BaseViewModel.ParameterField.CLASS] as Class<*>
            // Unlike the container event below, this cast needs a non-null Bundle in the params
            // map.
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle
            startActivity(clz, bundle)
        })
        //跳入ContainerActivity
        mViewModel.uc.startContainerActivityEvent.observe(viewLifecycleOwner, Observer<Map<String, Any>> { params ->
            val canonicalName = params!![BaseViewModel.ParameterField.CANONICAL_NAME] as String
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startContainerActivity(canonicalName, bundle)
        })
        //关闭界面
        mViewModel.uc.finishEvent.observe(viewLifecycleOwner, Observer<Void> { mActivity!!.finish() })
        //关闭上一层
        mViewModel.uc.onBackPressedEvent.observe(viewLifecycleOwner, Observer<Void> { mActivity!!.onBackPressed() })
        //加载对话框显示
        mViewModel!!.uc.showLoadingDialogEvent.observe(viewLifecycleOwner, Observer<Void> { ConcurrentDialogUtil.showWaitDialog(mActivity, "请稍候...") })
        //加载对话框消失
        mViewModel!!.uc.hideLoadingDialogEvent.observe(viewLifecycleOwner, Observer<Void> { ConcurrentDialogUtil.dismissWaitDialog() })
    }

    /**
     * 创建ViewModel
     */
    fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>): T {
        return ViewModelProviders.of(fragment).get(cls)
    }

    override fun initParam() {}
    override fun initViewObservable() {}
    fun finish() {
        mActivity!!.finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super runs first, then the PermissionsUtil singleton gets the same result for its own
        // handling.
        PermissionsUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * With false, AutoSize scales by screen height, using getSizeInDp as the design height.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun getSizeInDp(): Float {
        return 667f
    }

    /**
     * StatusManager主要是管理加载数据的各种状态
     */
    protected override fun initStatusLayout() {
        // The subclass's layoutId becomes the content view, with a shared loading layout for the
        // loading state.
        mStatusLayoutManager = StateLayoutManager.newBuilder(mActivity as Context)
            .contentView(layoutId)
            .loadingView(R.layout.layout_loading)
            .onRetryListener(object : OnRetryListener {
                override fun onRetry() {
                    // Switches back to content, then reloads by calling loadData again.
                    showContent()
                    loadData()
                }
            })
            .onNetworkListener(object : OnNetworkListener {
                override fun onNetwork() {
                    // The network action opens the system Wi-Fi settings screen.
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    startActivity(intent)
                }
            })
            .build()
    }

    fun showToast(msg: String) {
        ToastUtil.showShortSafe(msg)
    }


}
