/*
 * Shows the user's patient list in a RecyclerView fed by PatientManageViewModel and opens the
 * edit-patient route, either to add a patient or to edit a tapped row. initInject has Dagger fill
 * in the ViewModel factory, getViewModel uses that factory, and loadData asks the ViewModel to
 * fetch. The observer in initViewObservable then swaps the adapter's data and switches the state
 * layout to its content view. A reload is started by pull-to-refresh, by the retry view, or by any
 * resume after the first, which the isFirstTime flag tracks.
 */
package com.android.yunhu.health.user.module.profile.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.PatientManageAdapter
import com.android.solvovan.health.user.module.profile.bean.param.PatientParamBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.PatientManageViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.profile_patient_manage_activity.*
import javax.inject.Inject

/**
 * ARouter registers the screen under this path; the add button and a row tap both go to the
 * sibling editpatient route.
 */
@Route(path = "/profile/patientmanage")
class PatientManageActivity @JvmOverloads constructor(override var mLayoutId: Int = R.layout.profile_patient_manage_activity)
    : BaseMvvmActivity<PatientManageViewModel>() {
    /**
     * The adapter is created in initView; the observer reaches it through safe calls, so an
     * emission that arrives while it is still null changes nothing.
     */
    var patientManageAdapter: PatientManageAdapter? = null

    /**
     * initInject sets this field, and it must be set before getViewModel runs; otherwise reading
     * the lateinit throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory



    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))

        topBar.setTitle(getString(R.string.profile_patient_management))
        topBar.setTextTopRight(getString(R.string.profile_add)) {
            RouterUtil.navigation("/profile/editpatient")
        }
        topBar.setActionBarRightTextColor((getResources().getColor(R.color.color_333333)))

        listOfPatients.layoutManager = LinearLayoutManager(this)
        patientManageAdapter = PatientManageAdapter(mutableListOf())
        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false,
        // so the adapter takes ownership of the view as its empty view.
        val emptyView = layoutInflater.inflate(R.layout.profile_empty_list_layout, listOfPatients.parent as ViewGroup, false)
        ImageLoader.getInstance().with(this)
                .load(R.drawable.icon_none_patient)
                .build()
                .into(emptyView.findViewById(R.id.imageView) as ImageView)
        (emptyView.findViewById(R.id.textView) as TextView).text = "暂无就诊人信息"
        patientManageAdapter?.setEmptyView(emptyView)
        listOfPatients.adapter = patientManageAdapter
        // The position is resolved through getItem, and a null item makes also skip navigation.
        patientManageAdapter?.setOnItemClickListener { _, _, position ->
            patientManageAdapter?.getItem(position)?.also {
                val bundle = Bundle().apply {
                    // The row is wrapped in PatientParamBean and sent as a JSON string, so the
                    // edit screen must read it back under this exact key.
                    putString("EDIT_PATIENT_BEAN", GsonUtil.getGson().toJson(PatientParamBean(it)))
                }
                RouterUtil.navigation("/profile/editpatient", bundle)
            }
        }
        refreshLayout.setOnRefreshListener {
            // The indicator is closed on a fixed 500 delay, not when the data arrives, so it can
            // hide before a slow load finishes.
            it.finishRefresh(500)
            loadData()
        }

    }

    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): PatientManageViewModel {
        return ViewModelProviders.of(this, profileFactory).get(PatientManageViewModel::class.java)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // Reload the list on every resume except the first one
        if (isFirstTime) {
            isFirstTime = false
        } else {
            loadData()
        }
    }

    override fun initStatusLayout() {
        // The state layout wraps mLayoutId with a loading view; on retry it shows content first
        // and then reloads.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .loadingView(R.layout.layout_loading)
                .onRetryListener(object : OnRetryListener {
                    override fun onRetry() {
                        showContent()
                        loadData()
                    }
                })
                .onNetworkListener(object : OnNetworkListener {
                    override fun onNetwork() {
                    }
                })
                .build()
    }

    override fun loadData() {
        mViewModel?.getPatientManages()
    }

    override fun initViewObservable() {
        mViewModel?.livePatientManages?.observe(this, Observer {
            patientManageAdapter?.apply {
                // The data is fully replaced rather than merged; a null emission leaves it empty
                // so the empty view appears, and notifyDataSetChanged rebinds every row.
                data.clear()
                it?.also {
                    data.addAll(it)
                }
                notifyDataSetChanged()
                showContentAtOnce()
            }
        })
    }

    /**
     * The flag starts true when the activity is constructed, and only onResume changes it.
     */
    var isFirstTime = true
}
