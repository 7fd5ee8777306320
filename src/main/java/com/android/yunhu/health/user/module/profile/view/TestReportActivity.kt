/*
 * Shows the lab test reports of one patient chosen from the user's patient list, with
 * pull-to-refresh and paging, and opens a web report page when a finished report is tapped.
 * loadData asks the view model for the selected patient. The patient observer fills the header,
 * stores the record id and requests page one. The first patient-list result builds the picker
 * once, selects the first patient and triggers a refresh that runs loadData again. Load-more
 * requests bump currentPage, and their results are appended, while refresh results replace the
 * list.
 */
package com.android.yunhu.health.user.module.profile.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.EncryptionUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.solvovan.health.module.core.widget.YHNestedScrollView
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.TestReportAdapter
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.solvovan.health.user.module.profile.bean.PatientRelationBean
import com.android.solvovan.health.user.module.profile.bean.TestReportBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.android.solvovan.health.user.module.profile.viewmodel.TestReportViewModel
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import kotlinx.android.synthetic.main.profile_test_report_activity.*
import javax.inject.Inject

/**
 * Because the only constructor parameter has a default, Kotlin also generates the no-argument
 * constructor that the platform needs to create the activity.
 */
@Route(path = "/profile/testreport")
class TestReportActivity(
    layoutId: Int = R.layout.profile_test_report_activity
) : BaseMvvmActivity<TestReportViewModel>() {

    /**
     * Patient sent to getCurrentPatientBean on each refresh; it is null until the patient list
     * arrives or the picker makes a choice.
     */
    var mSelectBean: PatientBean? = null
    /**
     * Record id of the shown patient, copied from the patient result and reused by every load-more
     * request.
     */
    var mEmrId = 0L

    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    /**
     * Role labels indexed by the relation value of a patient result.
     */
    val roleList = ContextUtil.get().resources.getStringArray(R.array.profile_role_list)


    override var mLayoutId: Int = layoutId


    /**
     * Built once on the first non-empty patient list; while it is null, loadData also requests the
     * patient list.
     */
    var rolePicker: OptionsPickerView<String>? = null

    var testReportAdapter: TestReportAdapter? = null

    /**
     * One-based page number: refresh sets it to 1, and each load-more adds 1 before requesting.
     */
    var currentPage = 1L

    /**
     * Must run before getViewModel, because the view model is built from the injected
     * profileFactory.
     */
    override fun initInject() {
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectActivity(this)
    }

    override fun getViewModel(): TestReportViewModel {
        return ViewModelProviders.of(this, profileFactory).get(TestReportViewModel::class.java)
    }

    /**
     * Retry shows the content and reloads without waiting for a pull gesture.
     */
    override fun initStatusLayout() {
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

    override fun initView() {
        topBar.setTitle(getString(R.string.profile_report))
        topBar.setImageTopRight(R.drawable.icon_top_bar_tab, object : View.OnClickListener {
            override fun onClick(view: View?) {
                NavigationDialog(this@TestReportActivity, 0)
                    .show()
            }
        })
        // The transparent bar lets imgBackground show behind it; handleStatusBar does the same for
        // the status bar.
        topBar.setActionBarBackgroundColor(Color.TRANSPARENT)
        handleStatusBar()
        listOfTestReport.layoutManager = LinearLayoutManager(this)
        testReportAdapter = TestReportAdapter(mutableListOf<TestReportBean>())
        // The adapter shows this view when its data is empty, so an empty page shows a placeholder
        // instead of a blank list.
        val emtpyView = this.layoutInflater.inflate(
            R.layout.profile_empty_list_layout,
            listOfTestReport.parent as ViewGroup,
            false
        )
        emtpyView.findViewById<TextView>(R.id.textView).text = "暂无报告单"
        ImageLoader
            .getInstance()
            .with(this)
            .load(R.drawable.icon_none_report)
            .build()
            .into(emtpyView.findViewById(R.id.imageView))
        testReportAdapter?.setEmptyView(emtpyView)
        listOfTestReport.adapter = testReportAdapter

        // Refresh starts at page one through loadData, and load-more continues from currentPage.
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadData()
            }

        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                loadMoreData()
            }

        })

        testReportAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Returns if the adapter or its data is gone.
                val testReport = testReportAdapter?.data?.get(position) ?: return
                // A report with is_report equal to 0 does nothing on tap.
                if (testReport.is_report == 0) return
                // The report page verifies MD5 slices of the barcode and of the timestamp
                val md5 = EncryptionUtil.stringToMD5(testReport.barcodes).substring(8, 16)
                // The timestamp sent in the link is the same string that is hashed on the next
                // line.
                val timeStamp = System.currentTimeMillis().toString()
                val md52 = EncryptionUtil.stringToMD5(timeStamp).substring(8, 16)
                val url =
                    "https://conclusion.health-app.example/DiagnosisManage/ReportAnalysis/ReportAnalysisIndex?barcode=${testReport.barcodes}&encbarcode=$md5&timeStamp=$timeStamp&enctimeStamp=$md52"
                RouterUtil.navigation(
                    url
                )
            }
        })

        refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // Moves the background down by the header offset while it is pulled, so it follows
                // the refresh header.
                findViewById<ImageView>(R.id.imgBackground).run {
                    translationY = offset.toFloat()
                }
            }
        })


        scrollView.setOnScrollListener(object : YHNestedScrollView.MyOnScrollListener {
            override fun onScroll(scrollY: Int) {
                // Moves the background up as the content scrolls, so it scrolls with the page; for
                // example, scrollY 120 gives translationY -120.
                findViewById<ImageView>(R.id.imgBackground).run {
                    translationY = -scrollY.toFloat()
                }
            }

        })

        // Does nothing until the first patient list has built the picker.
        btnSwitch.setOnClickListener {
            rolePicker?.show()
        }

    }


    /**
     * Runs on first load, on retry and on every refresh. The first run has no picker, so it also
     * fetches the patient list. That list then triggers a refresh that calls this again with the
     * first patient selected.
     */
    override fun loadData() {
        showContentAtOnce()
        // Clears the no-more-data state left by an earlier load-more, so paging works again after
        // a refresh.
        refreshLayout.setNoMoreData(false)
        currentPage = 1L
        mViewModel?.getCurrentPatientBean(mSelectBean)
        if (rolePicker == null) {
            mViewModel?.getPatientList()
        }

    }

    /**
     * Relies on mEmrId from the last patient result; before one arrives it sends 0.
     */
    private fun loadMoreData() {
        currentPage++
        mViewModel?.getMoreTestReport(mEmrId, currentPage)
    }


    /**
     * Observers link the view model's results to the view: the patient result chains into the
     * first report page, and the patient list chains into a refresh.
     */
    override fun initViewObservable() {
        mViewModel?.livePatientRelationBean?.observe(this, object : Observer<PatientRelationBean?> {
            override fun onChanged(it: PatientRelationBean?) {
                if (it != null) {
                    kotlin.run {
                        val sex =
                            if (it.emr_info?.sex == "2") R.string.profile_male else R.string.profile_female
                        val gender = getString(sex)
                        tvName.text = it.emr_info?.name
                        // Only relation values from 1 up to size minus 3 index roleList; every
                        // other value shows the "other" label. For example, with 6 roles,
                        // relations 1 to 3 show a role and 4 shows "other".
                        tvRole.text =
                            if (it.relation < roleList.size - 2 && it.relation > 0) roleList[it.relation] else getString(
                                R.string.profile_other
                            )
                        tvUserInfo.text =
                            String.format(
                                getString(R.string.profile_patient_info_format),
                                gender,
                                it.emr_info?.age,
                                it.emr_info?.mobile
                            )
                        // The report request uses currentPage, which loadData has just reset to 1.
                        if (it.emr_id != null) {
                            mEmrId = it.emr_id
                            mViewModel?.getTestReportByPaging(mEmrId, currentPage)
                        }
                    }

                    // Ends the refresh spinner as soon as the patient arrives; the report list
                    // fills in later through liveTestReports.
                    refreshLayout.finishRefresh(true)

                } else {
                    // A null patient ends the refresh as failed and switches to the error view,
                    // whose retry calls loadData.
                    refreshLayout.finishRefresh(false)
                    showError()
                }
            }

        })

        // Picker labels are patient names in list order, so the picker's option index maps
        // straight back into this list.
        mViewModel?.livePatientList?.observe(this, object : Observer<List<PatientBean?>?> {
            override fun onChanged(it: List<PatientBean?>?) {
                if (it == null || it.isNullOrEmpty()) return
                val mIdCardList = arrayListOf<String>()
                it.forEach {
                    // A null patient or name shows an empty label, which keeps indices aligned.
                    mIdCardList.add(it?.name ?: "")
                }
                // The picker and its listeners are created once, and its selection callback
                // captures this first list.
                if (rolePicker == null) {
                    rolePicker = initOptionsPicker(mIdCardList, object :
                        OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            // getOrNull ignores an index outside the list; a valid pick replaces
                            // the selection and refreshes, which runs loadData.
                            it.getOrNull(options1)?.let {
                                mSelectBean = it
                                refreshLayout.autoRefresh()
                            }

                        }
                    }, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // returnData makes the picker report its current index to the select
                            // listener, and then the picker closes.
                            rolePicker?.returnData()
                            rolePicker?.dismiss()
                        }
                    }, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            rolePicker?.dismiss()
                        }
                    })
                }

                // Every list emission resets the selection to the first patient and refreshes.
                mSelectBean = it[0]
                refreshLayout.autoRefresh()


            }

        })

        // setNewData replaces the whole list, which is why refresh results arrive here rather than
        // in the load-more observer.
        mViewModel?.liveTestReports?.observe(this, object : Observer<List<TestReportBean>?> {
            override fun onChanged(it: List<TestReportBean>?) {
                testReportAdapter?.run {
                    setNewData(it)
                    showContentAtOnce()
                }
            }
        })

        // Empty or null pages are skipped, so nothing is appended and the end of data is left to
        // liveNoMoreData.
        mViewModel?.liveMoreTestReports?.observe(this, object : Observer<List<TestReportBean>?> {
            override fun onChanged(it: List<TestReportBean>?) {
                testReportAdapter?.run {
                    if (it == null || it.isNullOrEmpty()) return
                    addData(it)
                }
            }
        })


        // Lets the view model end the refresh spinner with its own success flag.
        mViewModel?.liveEndRefresh?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isSuccess: Boolean?) {
                refreshLayout.finishRefresh(isSuccess!!)
            }
        })

        // Ends the load-more animation; true also stops further load-more until loadData clears
        // it.
        mViewModel?.liveNoMoreData?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(noMoreData: Boolean?) {
                if (noMoreData!!) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
            }

        })

    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * Builds a single-column picker on the custom layout, whose finish and cancel views get the
     * given listeners.
     */
    fun <T> initOptionsPicker(
        options_single: ArrayList<T>?,
        onSelectListener: OnOptionsSelectListener?,
        onFinishListener: View.OnClickListener?,
        onCancelListener: View.OnClickListener?
    ): OptionsPickerView<T> {
        val pickerView =
            OptionsPickerBuilder(this@TestReportActivity, onSelectListener)
                .setLayoutRes(R.layout.profile_options_layout) { v: View ->
                    val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                    tvFinish.setOnClickListener(onFinishListener)
                    tvCancel.setOnClickListener(onCancelListener)
                }
                .setDecorView(window.decorView.findViewById(android.R.id.content))
                .setContentTextSize(20)
                .setItemVisibleCount(6)
                .setTextColorCenter(resources.getColor(R.color.color_333333))
                .setTextColorOut(resources.getColor(R.color.color_999999))
                .setOutSideCancelable(false)
                .build<T>()
        pickerView.setPicker(options_single)
        return pickerView
    }


    /**
     * Sets dark status-bar icons over a transparent bar, so the top background shows through.
     */
    private fun handleStatusBar() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT)
    }
}
