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
import java.lang.reflect.Type

import me.jessyan.autosize.internal.CustomAdapt

/**
 * MVVM fragment that loads its data lazily, once it is visible and its view is ready.
 */
abstract class BaseLazyMvvmFragment<VM : BaseViewModel<*>> :
    BaseStateFragment(), IBaseView, CustomAdapt, NetworkConnectChangedReceiver.NetworkChangeListener {

    /**
     * Model
     */
    protected lateinit var mViewModel: VM
    /**
     * Whether the data has been loaded
     */
    private var isInitData = false

    /**
     * Whether the fragment is visible to the user
     */
    private var isVisibleToUser = false

    /**
     * Whether the fragment's view is ready
     */
    private var isPrepareView = false

    /**
     * Network state receiver
     */
    protected var mNetworkReceiver: NetworkConnectChangedReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before initViewModel, so getViewModel can
        // return an injected instance.
        initInject()
        super.onCreate(savedInstanceState)
        // The network receiver is only created above API level 24; on older versions
        // mNetworkReceiver stays null and the safe calls skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mNetworkReceiver = NetworkConnectChangedReceiver(context)
            mNetworkReceiver?.setNetworkChangeListener(this)
        }
        initViewModel()
        initParam()
    }

    /**
     * Records the visibility and loads the data if possible
     * @param isVisibleToUser Boolean
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        lazyInitData()
    }

    private fun lazyInitData() {
        // Data loads only once all three hold: not yet loaded, visible to the user, and the view
        // created. Setting isInitData before loadData keeps a second call during loading from
        // starting it again.
        if (!isInitData && isVisibleToUser && isPrepareView) {
            isInitData = true
            loadData()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The visibility hint can arrive before the view exists, so the check runs again here,
        // once the view is ready.
        lazyInitData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RxBus subscriptions are removed here; onViewCreated registers them again when the
        // view is recreated.
        mViewModel.removeRxBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel was added as an observer in initViewModel and the receiver made in onCreate.
        this.lifecycle.removeObserver(mViewModel)
        mNetworkReceiver?.unregisterNetworkReceiver(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Set after initView so a load triggered by lazyInitData finds the views already
        // initialized.
        isPrepareView = true
        registorUIChangeLiveDataCallBack()
        initViewObservable()
        mViewModel.registerRxBus()
    }

    /**
     * Initializes the ViewModel
     */
    fun initViewModel() {
        //if no ViewModel is supplied, create one from the generic type argument
        val viewModel = getViewModel()
        // A non-null ViewModel from getViewModel is used as is; otherwise one is created through
        // ViewModelProviders scoped to this fragment, so it outlives configuration changes.
        viewModel?.run {
            this@BaseLazyMvvmFragment.mViewModel = this
        }?: kotlin.run {
            val type: Type? = javaClass.genericSuperclass
            val modelClass: Class<VM>
            modelClass = if (type is ParameterizedType) {
                // The last type argument is taken, so the ViewModel class must come last among the
                // type arguments of the direct superclass; a subclass that puts them in another
                // order gets a ClassCastException here.
                type.actualTypeArguments[type.actualTypeArguments.size - 1] as Class<VM>
            } else {//no generic type given, fall back to BaseViewModel
                BaseViewModel::class.java as Class<VM>
            }
            this@BaseLazyMvvmFragment.mViewModel = createViewModel(this@BaseLazyMvvmFragment, modelClass)
        }
        // Both the supplied and the created ViewModel become lifecycle observers of this fragment.
        this.lifecycle.addObserver(mViewModel)

    }

    /**
     * Registers observers for the UI change events of the ViewModel
     */
    protected fun registorUIChangeLiveDataCallBack() {
        mViewModel.uc.startActivityEvent.observe(viewLifecycleOwner, Observer<Map<String, Any>> { params ->
            val clazz = params[BaseViewModel.ParameterField.CLASS] as Class<*>
            // The bundle is cast to a non-null Bundle here, so a start-activity event without one
            // throws; the container event below accepts a null bundle.
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle
            startActivity(clazz, bundle)
        })
        mViewModel.uc.startContainerActivityEvent.observe(viewLifecycleOwner, Observer<Map<String, Any>> { params ->
            //canonicalName = canonical name of the fragment
            val canonicalName = params[BaseViewModel.ParameterField.CANONICAL_NAME] as String
            val bundle = params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startContainerActivity(canonicalName, bundle)
        })
        mViewModel.uc.finishEvent.observe(viewLifecycleOwner
        ) { finish() }
        // mActivity is asserted non-null, so these events must only fire while the fragment is
        // attached.
        mViewModel.uc.onBackPressedEvent.observe(viewLifecycleOwner, Observer<Void> { mActivity!!.onBackPressed() })
        mViewModel.uc.showLoadingDialogEvent.observe(viewLifecycleOwner, Observer<Void> { ConcurrentDialogUtil.showWaitDialog(mActivity, "请稍候...") })
        mViewModel.uc.hideLoadingDialogEvent.observe(viewLifecycleOwner, Observer<Void> { ConcurrentDialogUtil.dismissWaitDialog() })
    }

    /**
     * Creates a ViewModel
     *
     * @param fragment
     * @param cls
     * @param <T>
     * @return
     */
    fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>): T {
        return ViewModelProviders.of(fragment).get(cls)
    }

    fun finish() {
        mActivity!!.finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtil.getInstance().onRequestPermissionsResult(this as Fragment, requestCode, permissions, grantResults)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(mActivity as Context)
                .contentView(getLayoutId())
                .loadingView(R.layout.layout_loading)
                .onRetryListener(object : OnRetryListener {
                    override fun onRetry() {
                        // Retry switches back to the content view before loading again, so
                        // loadData can itself show loading or error states.
                        showContent()

                        loadData()
                    }
                })
                .onNetworkListener(object : OnNetworkListener {
                    override fun onNetwork() {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                })
                .build()
    }

    open override fun initParam() {
    }

    override fun initViewObservable() {

    }

    override fun loadData() {

    }


    /**
     * Design height of the screen in dp for screen adaptation
     *
     * @return
     */
    override fun getSizeInDp(): Float {
        // Screen adaptation uses a design height of 667dp, because isBaseOnWidth returns false.
        return 667f
    }

    /**
     * Whether sizes are based on the screen width; false bases them on the height
     * @return
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * Dependency injection
     */
    abstract fun initInject()

    /**
     * Shows a short toast
     * @param msg String
     */
    fun showToast(msg: String) {
        ToastUtil.showShortSafe(msg)
    }

    abstract fun getViewModel(): VM?
}
