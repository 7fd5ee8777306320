/*
 * Base activity that wires a view model into the screen lifecycle and turns the view model's UI
 * events into navigation, finishing and loading-dialog calls. onCreate sets everything up in a
 * fixed order: injection, an optional network receiver, parameters, the view model, the view, the
 * event observers, subclass observables, the bus, then data loading. onDestroy undoes the view
 * model and receiver registration. getResources applies AutoSize density scaling to a 667dp design
 * height.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.content.res.Resources
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.lib.base.receiver.NetworkConnectChangedReceiver
import com.android.solvovan.health.lib.base.utils.ConcurrentDialogUtil
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil

import java.lang.reflect.ParameterizedType

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseMvvmActivity<VM : BaseViewModel<*>> :
    BaseStateActivity(), IBaseView, CustomAdapt, NetworkConnectChangedReceiver.NetworkChangeListener {

    var mViewModel: VM? = null
        /**
         * Renaming the getter on the JVM lets the explicit getMViewModel below exist without a
         * signature clash.
         */
        @JvmName("mViewModel") get
        protected set
    fun getMViewModel(): VM? = mViewModel
    protected var mNetworkReceiver: NetworkConnectChangedReceiver? = null

    abstract fun initView()

    abstract fun getViewModel(): VM

    abstract fun initInject()

    abstract var mLayoutId: Int

    override fun isBaseOnWidth() = false

    override fun getSizeInDp() = 667f

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so injected fields are ready before any framework callback.
        initInject()
        super.onCreate(savedInstanceState)
        // Only API levels above N, that is 25 and up, create the receiver; older devices leave it
        // null, which onDestroy tolerates.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            mNetworkReceiver = NetworkConnectChangedReceiver(this)
            mNetworkReceiver!!.setNetworkChangeListener(this)
        }
        initParam()
        initViewModel()
        initView()
        registorUIChangeLiveDataCallBack()
        initViewObservable()
        // This must follow initViewModel, or the non-null assertion throws.
        mViewModel!!.registerRxBus()
        loadData()
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if the view model was never assigned, unlike the null-safe calls after it.
        lifecycle.removeObserver(mViewModel!!)
        mViewModel?.removeRxBus()
        mNetworkReceiver?.unregisterNetworkReceiver(this)
    }

    fun initViewModel() {
        mViewModel = getViewModel()
        // The fallback runs only when a subclass returns null despite the non-null return type.
        if (mViewModel == null) {
            val type = javaClass.genericSuperclass
            val modelClass: Class<out ViewModel> = if (type is ParameterizedType) {
                // The direct superclass's only type argument is the view model.
                type.actualTypeArguments[0] as Class<out ViewModel>
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                BaseViewModel::class.java
            }
            // ViewModelProviders keeps one instance per activity and class, so the same model
            // survives configuration changes.
            mViewModel = createViewModel(this, modelClass) as VM
        }
        // Adding the model as a lifecycle observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(mViewModel!!)
    }

    fun registorUIChangeLiveDataCallBack() {
        // Observers are bound to this activity, so events arrive only while it is at least
        // started.
        mViewModel!!.uc.startActivityEvent.observe(this@BaseMvvmActivity,
            Observer {
                val aClass = it[BaseViewModel.ParameterField.CLASS] as Class<*>
                // This cast is non-null, so an event without a bundle throws here; the container
                // event below accepts a null bundle.
                val bundle = it[BaseViewModel.ParameterField.BUNDLE] as Bundle
                startActivity(aClass, bundle)
            })
        mViewModel!!.uc.startContainerActivityEvent.observe(this@BaseMvvmActivity,
            Observer {
                val aClass = it[BaseViewModel.ParameterField.CANONICAL_NAME] as String
                val bundle = it[BaseViewModel.ParameterField.BUNDLE] as Bundle?
                startContainerActivity(aClass, bundle)
            })
        mViewModel!!.uc.finishEvent.observe(this@BaseMvvmActivity,
            Observer {
                finish()
            })
        mViewModel!!.uc.onBackPressedEvent.observe(this@BaseMvvmActivity,
            Observer {
                onBackPressed()
            })
        mViewModel!!.uc.showLoadingDialogEvent.observe(this@BaseMvvmActivity,
            Observer {
                ConcurrentDialogUtil.showWaitDialog(this@BaseMvvmActivity, "请稍候...")
            })
        mViewModel!!.uc.hideLoadingDialogEvent.observe(this@BaseMvvmActivity,
            Observer {
                ConcurrentDialogUtil.dismissWaitDialog()
            })
    }

    fun <T : ViewModel> createViewModel(
        activity: FragmentActivity,
        clazz: Class<T>
    ): T {
        return ViewModelProviders.of(activity).get(clazz)
    }

    override fun initViewObservable() {

    }

    override fun initParam() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is also forwarded to the shared permission helper, which handles the request
        // callbacks.
        PermissionsUtil.getInstance()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()!!
        // The arguments match getSizeInDp and isBaseOnWidth: the design is 667dp tall and scaled
        // by height, not width.
        AutoSizeCompat.autoConvertDensity(resources, 667f, false)
        return super.getResources()
    }

    fun showToast(msg: String) {
        ToastUtil.showShort(msg)
    }
}
