/*
 * Shows the medical records of one patient, who can be switched with a picker of the patient list.
 * loadData asks the view model for the current patient and, on the first run only, for the patient
 * list. The list observer builds the picker, selects the first patient and starts a refresh, which
 * calls loadData again. The patient observer then stores the emr id and requests page 1 of the
 * records. The activity keeps the selected patient, the emr id and the page number and shares them
 * between these callbacks.
 */
package com.android.yunhu.health.user.module.profile.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.solvovan.health.module.core.widget.YHNestedScrollView
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.MedicalRecordAdapter
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.MedicalRecordViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import kotlinx.android.synthetic.main.profile_medical_record_activity.*

import javax.inject.Inject

/**
 *    Desc     : 个人中心-病历界面
*/
@Route(path = "/profile/medicalrecord")
class MedicalRecordActivity(override var mLayoutId: Int = R.layout.profile_medical_record_activity) :
        BaseMvvmActivity<MedicalRecordViewModel>() {

    /**
     * getViewModel reads this factory, so initInject has to run before it.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    /**
     * role picker
     */
    var rolePicker: OptionsPickerView<String>? = null

    /**
     * This is null until the patient list arrives, so the first getCurrentPatientBean call gets
     * null.
     */
    var mSelectBean: PatientBean? = null
    /**
     * This is read when the activity is constructed and is indexed by the patient relation in the
     * patient observer.
     */
    val roleList = ContextUtil.get().resources.getStringArray(R.array.profile_role_list)
    var medicalRecordAdapter: MedicalRecordAdapter? = null
    /**
     * This is set from the emr_id of the current patient and is reused by load more.
     */
    var currentEmrId = 0L
    /**
     * The page number is 1-based, reset to 1 by loadData and raised by one on each load more.
     */
    var currentPage = 1L



    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): MedicalRecordViewModel {
        return ViewModelProviders.of(this, profileFactory).get(MedicalRecordViewModel::class.java)
    }

    override fun initStatusLayout() {
        //配置状态布局 状态视图
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)//内容布局
                .loadingView(R.layout.layout_loading)
                .onRetryListener(object : OnRetryListener {
                    // Retry leaves the error state and repeats the whole load.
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


    override fun initView() {
        topBar.setTitle(getString(R.string.profile_medical_record))
        // The top-right icon opens the navigation dialog.
        topBar.setImageTopRight(R.drawable.icon_top_bar_tab, View.OnClickListener {
            NavigationDialog(this, 0).show()
        })
        // The bar and status bar are transparent so that imgBackground shows behind them.
        topBar.setActionBarBackgroundColor(Color.TRANSPARENT)
        handleStatusBar()

        listOfMedicalRecord.layoutManager = LinearLayoutManager(this)
        medicalRecordAdapter = MedicalRecordAdapter(mutableListOf())
        // This is inflated against the list's parent for layout params without attaching it. The
        // adapter shows it while it has no items.
        val emptyView = layoutInflater.inflate(R.layout.profile_empty_list_layout, listOfMedicalRecord.parent as ViewGroup, false)
        ImageLoader.getInstance().with(this)
                .load(R.drawable.icon_none_medical_record)
                .build().into(emptyView.findViewById(R.id.imageView))
        val textView = emptyView.findViewById<TextView>(R.id.textView)
        textView.text = "暂无病历"
        medicalRecordAdapter?.setEmptyView(emptyView)
        listOfMedicalRecord.adapter = medicalRecordAdapter
        medicalRecordAdapter?.setOnItemClickListener { _, _, position ->
            //跳转详情
            val itemId = medicalRecordAdapter?.getItem(position)?.history_id
            // The record's history_id is appended to the detail page URL.
            RouterUtil.navigation(H5UrlConstant.MEDICAL_DETAIL+itemId)
        }

        // Pull to refresh restarts from page 1 through loadData.
        refreshLayout.setOnRefreshListener {
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so the first load more asks for page 2 with
            // the last stored emr id.
            currentPage += 1
            mViewModel?.getMoreMedicalRecord(currentEmrId, currentPage)
        }
        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // The background follows the header drag: a pull of 80 px moves it down 80 px.
                imgBackground.translationY = offset.toFloat()
            }
        })

        scrollView.setOnScrollListener(object : YHNestedScrollView.MyOnScrollListener {
            override fun onScroll(scrollY: Int) {
                // The background moves against the scroll: a scrollY of 120 puts it at -120.
                imgBackground.translationY = -scrollY.toFloat()
            }
        })

        btnSwitch.setOnClickListener(View.OnClickListener {
            // rolePicker stays null until a nonempty patient list arrives, so a tap before that
            // does nothing.
            rolePicker?.show()
        })

    }

    override fun loadData() {
        showContentAtOnce()
        // Load more is enabled again after a previous no-more-data state.
        refreshLayout.setNoMoreData(false)
        currentPage = 1L

        // The selected patient is passed on, and it is still null on the very first load.
        mViewModel?.getCurrentPatientBean(mSelectBean)
        //1 initOptionsPicker + 网络请求patient list
        //2  ==>  current patient list

        if (rolePicker == null) {
            // rolePicker is set before the list observer calls autoRefresh, so the reload that
            // refresh triggers does not fetch the list again.
            mViewModel?.getPatientList()
        }
    }


    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initViewObservable() {
        mViewModel?.apply {
            livePatientRelationBean?.observe(this@MedicalRecordActivity, Observer {
                if (null != it) {
                    // A sex code of "2" gets the profile_male string; any other value, null
                    // included, gets profile_female.
                    val gender = if ("2" == it.emr_info?.sex) getString(R.string.profile_male) else getString(R.string.profile_female)
                    tvName.text = it.emr_info?.name
                    // Only relations from 1 to size-3 index the list. With 6 roles, relations 1–3
                    // get their entries, and 0, 4, 5 or any other value get profile_other.
                    tvRole.text = if (it.relation < roleList.size - 2 && it.relation > 0) roleList[it.relation] else getString(R.string.profile_other)
                    tvUserInfo.text = String.format(getString(R.string.profile_patient_info_format), gender, it.emr_info?.age, it.emr_info?.mobile)
                    // Records load only when emr_id is present, using currentPage, which loadData
                    // has just reset to 1.
                    it.emr_id?.let {
                        currentEmrId = it
                        mViewModel?.getMedicalRecordByPaging(currentEmrId, currentPage)
                    }
                } else {
                    // A null patient shows the error layout, whose retry calls loadData.
                    showError()
                }
            })
            livePatientList?.observe(this@MedicalRecordActivity, Observer {
                it?.let {
                    if (it.isNotEmpty()) {
                        // Null names become empty strings, so the picker index still matches the
                        // patient list index used by getOrNull(options1).
                        val sources = arrayListOf<String>()
                        it.forEach { bean ->
                            sources.add(bean?.name ?: "")
                        }
                        // The picker is built once, and its items and callback keep the first list
                        // it was given.
                        if (rolePicker == null) {
                            rolePicker = initOptionsPicker(sources, OnOptionsSelectListener { options1, _, _, _ ->
                                it.getOrNull(options1)?.let { selected ->
                                    mSelectBean = selected
                                    // The chosen patient becomes mSelectBean, and autoRefresh runs
                                    // loadData, which requests that patient.
                                    refreshLayout.autoRefresh()
                                }
                            }, View.OnClickListener {
                                // returnData fires the select callback with the current option
                                // before the picker closes.
                                rolePicker?.returnData()
                                rolePicker?.dismiss()
                            }, View.OnClickListener {
                                rolePicker?.dismiss()
                            })
                        }
                        // Each nonempty list resets the selection to its first patient and
                        // reloads.
                        mSelectBean = it.getOrNull(0)
                        refreshLayout.autoRefresh()
                    }
                }
            })
            liveMedicalRecords?.observe(this@MedicalRecordActivity, Observer {
                medicalRecordAdapter?.apply {
                    // A first-page result replaces everything the adapter held.
                    setNewData(it)
                    showContentAtOnce()
                }
            })
            liveMoreMedicalRecords?.observe(this@MedicalRecordActivity, Observer {
                medicalRecordAdapter?.apply {
                    // Only nonempty pages are appended; an empty or null page changes nothing.
                    if (null != it && it.isNotEmpty()) {
                        addData(it)
                    }
                }
            })

            liveEndRefresh?.observe(this@MedicalRecordActivity, Observer {
                // The boolean tells the refresh header whether the refresh succeeded.
                refreshLayout.finishRefresh(it)
            })

            liveNoMoreData?.observe(this@MedicalRecordActivity, Observer {
                // Once no more data is reported, load more stays off until loadData calls
                // setNoMoreData(false).
                if (it) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
            })

        }
    }

    /**
     * 加载OptionsPicker
     */
    fun <T> initOptionsPicker(options1Items: ArrayList<T>, callBack: OnOptionsSelectListener, onClickListener: View.OnClickListener, onClickListener1: View.OnClickListener): OptionsPickerView<T> {
        //条件选择器初始化
        val mPickerView = OptionsPickerBuilder(this, callBack)
                .setLayoutRes(R.layout.profile_options_layout, object : CustomListener {
                    override fun customLayout(v: View) {
                        (v.findViewById<TextView>(R.id.tv_finish)).setOnClickListener(onClickListener)
                        (v.findViewById<TextView>(R.id.tv_cancel)).setOnClickListener(onClickListener1)
                    }
                })
                .setDecorView(window.decorView.findViewById(android.R.id.content))
                .setContentTextSize(20)
                .setItemVisibleCount(6)
                .setTextColorCenter(resources.getColor(R.color.color_333333))
                .setTextColorOut(resources.getColor(R.color.color_999999))
                .setOutSideCancelable(false)
                .build<T>()

        // The items are set as a single column, so only options1 is meaningful in the callback.
        mPickerView.setPicker(options1Items)

        return mPickerView
    }

    private fun handleStatusBar() {
        //设置状态栏透明
        StatusBarUtil.setLightMode(this)
        // This keeps the status bar transparent, with dark icons from light mode, over the
        // background image.
        StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT);
    }
}
