/*
 * Lets the user add a new patient or edit or delete an existing one, collecting relation, name,
 * gender, birthday, phone, SMS code and ID number. initParam reads an optional JSON bean from the
 * launch bundle, and initView uses its presence to pick update mode (setupUpdate) or insert mode
 * (setupInsert). checkFromLogin then trims the form when launched from login. doUpdateOrInsert
 * validates the fields, builds a PatientParamBean and calls bindPatient or updatePatient on the
 * view model. initViewObservable reacts to the captcha, bind, update and unbind results, and
 * onDestroy may log the user out if a forced bind never succeeded.
 */
package com.android.yunhu.health.user.module.profile.view

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.profile.bean.param.PatientParamBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.viewmodel.EditPatientViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import java.util.Date
import javax.inject.Inject

/**
 * Reached through the router path below; the launcher passes the bean and flags inside an extra
 * named "bundle", which initParam reads.
 */
@Route(path = "/profile/editpatient")
class EditPatientActivity(override var mLayoutId: Int = R.layout.profile_edit_patient_activity) :
    BaseMvvmActivity<EditPatientViewModel>() {

    /**
     * Filled by initInject; getViewModel depends on it, so injection must happen before the view
     * model is requested.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory
    /**
     * The three pickers are created once in initPicker and shown again on each tap of their field,
     * so earlier selections stay in place.
     */
    private var timePicker: TimePickerView? = null
    private var genderPicker: OptionsPickerView<String>? = null
    private var rolePicker: OptionsPickerView<String>? = null
    /**
     * Holds the 60-second resend countdown; it is cancelled on a failed captcha result and in
     * onDestroy so it does not keep updating the button.
     */
    var timer: CountDownTimer? = null
    /**
     * Built lazily the first time delete is tapped, then reused for later taps.
     */
    var promptBoxDialog: PromptBoxDialog? = null
    /**
     * Empty until a captcha response carries an id; while the code row is visible,
     * doUpdateOrInsert refuses to submit without it, and it is sent with bind and update requests.
     */
    var mCaptchaId = ""
    /**
     * Loaded from the application context when the activity object is created; the index of a role
     * in this full array is the relation code sent to and read from the server.
     */
    private val roleList = ContextUtil.get().resources.getStringArray(R.array.profile_role_list)
    /**
     * Masked form of the stored ID shown in update mode; doUpdateOrInsert compares the field text
     * against it to tell whether the user changed the ID.
     */
    private var displayIdNumber: String? = null
    private var realIdNumber: String? = null
    /**
     * Set only by a successful bind, update or unbind result; onDestroy reads it to decide whether
     * a forced bind was left unfinished.
     */
    private var mCommitSuccess = false
    //自动绑定就诊人
    private var mFromLogin = false
    /**
     * Defaults to true when the extra is absent; together with mFromLogin it hides the skip button
     * and makes onDestroy log out if nothing was committed.
     */
    private var mForceBind = true

    override fun initStatusLayout() {
        // Wraps the content layout with a loading view; retry switches back to content and calls
        // loadData, which simply shows the content again.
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
            }).build()
    }

    /**
     * initView branches on the bean set here, so this must have run before it. Any parse failure
     * is printed and leaves the bean null, which means insert mode.
     */
    override fun initParam() {
        super.initParam()
        try {
            val bundle = intent.getBundleExtra("bundle")
            val str = bundle?.getString("EDIT_PATIENT_BEAN", "")
            mFromLogin = bundle?.getBoolean("from_login", false) ?: false
            // A missing bundle leaves both flags at their defaults: not from login, and forced
            // bind.
            mForceBind = bundle?.getBoolean("force_bind", true) ?: true
            if (str.isNullOrEmpty()) {
                return
            }
            // An absent or empty JSON string returns early, so the activity opens in add-patient
            // mode.
            mPatientParamBean = GsonUtil.getGson().fromJson(str, PatientParamBean::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    var mPatientParamBean: PatientParamBean? = null
    /**
     * Builds the profile Dagger component and injects this activity, which supplies
     * profileFactory.
     */
    override fun initInject() {
        val mProfileComponent = DaggerProfileComponent.builder()
            .profileModule(ProfileModule())
            .build()
        mProfileComponent.injectActivity(this)
    }

    /**
     * Uses the injected factory so the view model receives its dependencies; the provider returns
     * the same instance for this activity across recreation.
     */
    override fun getViewModel(): EditPatientViewModel {
        return ViewModelProviders.of(this, profileFactory).get(
            EditPatientViewModel::class.java
        )
    }

    /**
     * Pickers are set up before the mode-specific setup so that the field listeners exist
     * whichever mode runs. checkFromLogin runs last so it can override the top-bar button and tvOk
     * set by either mode.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF)
        )
        initPicker()
        if (mPatientParamBean != null) {
            setupUpdate()
        } else {
            setupInsert()
        }

        // Requests an SMS code for the typed phone with the purpose string used for record
        // binding; the reply arrives through liveCaptcha, which starts the countdown.
        findViewById<TextView>(R.id.btnGetCode).setOnClickListener {
            val editPhone: EditText = findViewById(R.id.editPhone)
            val phone = editPhone.text.toString().trim()
            if (phone.isEmpty()) {
                ToastUtil.showShortSafe(R.string.profile_please_enter_your_mobile_phone_number)
                return@setOnClickListener
            }
            mViewModel?.sendCaptchaToMobile(CaptchaPO(phone, "bind_emr", ""))
        }
        checkFromLogin()
    }

    /**
     * In login mode the top-right action is cleared, so the visible tvOk button becomes the only
     * way to submit.
     */
    private fun checkFromLogin() {
        if (true == mFromLogin) {
            findViewById<LinearLayout>(R.id.viewRelation).visibility = View.GONE
            findViewById<View>(R.id.lineRelation).visibility = View.GONE
            findViewById<LinearLayout>(R.id.viewPhone).visibility = View.GONE
            findViewById<View>(R.id.linePhone).visibility = View.GONE
            findViewById<LinearLayout>(R.id.editCodeLayout).visibility = View.GONE
            findViewById<View>(R.id.lineCode).visibility = View.GONE

            // With a forced bind there is no skip; leaving the screen instead triggers the logout
            // in onDestroy.
            if (mForceBind) {
                findViewById<TextView>(R.id.medicalRecordsAddSkip).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.medicalRecordsAddSkip).visibility = View.VISIBLE
                // Skipping finishes the screen and opens the main page; because mForceBind is
                // false here, onDestroy does not log out.
                findViewById<TextView>(R.id.medicalRecordsAddSkip).setOnClickListener {
                    //跳过
                    finish()
                    RouterUtil.navigation("/main/main")
                }
            }
            findViewById<TextView>(R.id.tvOk).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOk).setOnClickListener {
                doUpdateOrInsert()
            }
            findViewById<CommonActionBar>(R.id.topBar).setTextTopRight("", null)
        } else {
            findViewById<TextView>(R.id.medicalRecordsAddSkip).visibility = View.GONE
        }
    }

    /**
     * Fills the form from the passed bean, turns the top-right action into delete, and locks the
     * phone and any stored ID against editing.
     */
    private fun setupUpdate() {
        findViewById<CommonActionBar>(R.id.topBar).setTitle(getString(R.string.profile_edit_patient))
        findViewById<CommonActionBar>(R.id.topBar).setTextTopRight(getString(R.string.profile_delete),
            View.OnClickListener {
                // Confirming delete converts the bean id to Long and calls unbindPatient; a null
                // id sends nothing, and the result comes back through liveUnbind.
                if (promptBoxDialog == null) {
                    promptBoxDialog = PromptBoxDialog.DialogBuilder.create(this)
                        .setContent(getString(R.string.profile_comfirm_delete_patient_tip))
                        .setSure(getString(R.string.base_ok)).setCancel(
                            getString(R.string.base_cancel)
                        ).setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                            override fun sure() {
                                //发起删除操作
                                val id = mPatientParamBean?.id?.toLong()
                                if (id != null) {
                                    mViewModel?.unbindPatient(id)
                                }
                            }

                            override fun cancel() {
                            }

                        }).build()
                }
                findViewById<CommonActionBar>(R.id.topBar).setTextTopRightColor(
                    resources.getColor(
                        R.color.color_333333
                    )
                )
                promptBoxDialog?.show()
            })
        // Sets the top-right text colour once at setup; the click handler above sets the same
        // colour again before each dialog is shown.
        findViewById<CommonActionBar>(R.id.topBar).setTextTopRightColor(
            ContextUtil.get().getResources().getColor(
                R.color.color_333333
            )
        )
        mPatientParamBean?.let { bean ->
            bean?.relation?.toInt()?.let {
                val role =
                    if (it == -1) getString(R.string.profile_other) else roleList?.get(it)
                findViewById<EditText>(R.id.selectRole).setText(role)
            }
            bean?.sex?.toInt()?.let {
                // Only 2 maps to male; every other sex value, including 3, is shown as female,
                // matching the 2/3 encoding used when saving.
                val gender = if (it == 2) getString(R.string.profile_male) else getString(R.string.profile_female)
                findViewById<EditText>(R.id.selectGender).setText(gender)
            }
            findViewById<EditText>(R.id.selectBirthday).setText(bean?.birthday)
            findViewById<EditText>(R.id.editName).setText(bean?.name)
            findViewById<EditText>(R.id.editPhone).setText(bean?.mobile)
            // The real ID is kept aside while the field shows the first four and last four
            // characters around ten asterisks. For example, a value starting "1101" and ending
            // "1234" is shown as "1101**********1234".
            if (!TextUtils.isEmpty(bean.id_card)) {
                bean.id_card?.let { idCard ->
                    realIdNumber = idCard
                    displayIdNumber =
                        String.format(
                            "%s**********%s", idCard.substring(0, 4),
                            idCard.substring(idCard.length - 4, idCard.length)
                        )
                    findViewById<EditText>(R.id.editIdNumber).setText(displayIdNumber)
                }
                // A stored ID cannot be retyped in update mode, so the field normally still holds
                // the masked text when the form is submitted.
                findViewById<EditText>(R.id.editIdNumber).isEnabled = false
                findViewById<EditText>(R.id.editIdNumber).isClickable = false
            }
        }
        // No SMS code is needed when updating, and hiding this row also makes doUpdateOrInsert
        // skip the captcha checks.
        findViewById<LinearLayout>(R.id.editCodeLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tvOk).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            doUpdateOrInsert()
        }
        //禁止编辑手机号
        findViewById<EditText>(R.id.editPhone).isEnabled = false
        findViewById<EditText>(R.id.editPhone).isClickable = false
    }

    /**
     * In add mode, submitting goes through the top-right "finish" action; tvOk is made invisible
     * but still takes up its space in the layout.
     */
    private fun setupInsert() {
        findViewById<CommonActionBar>(R.id.topBar).setTitle(getString(R.string.profile_add_patient))
        findViewById<CommonActionBar>(R.id.topBar).setTextTopRight(getString(R.string.profile_finish),
            View.OnClickListener {
                doUpdateOrInsert()
            })
        findViewById<TextView>(R.id.tvOk).visibility = View.INVISIBLE
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The shape of the bean
     * depends on login mode, insert mode or update mode.
     */
    private fun doUpdateOrInsert() {
        val relation = findViewById<EditText>(R.id.selectRole).text.toString().trim()
        // Login mode hides the relation row, so an empty relation is accepted there.
        if (!mFromLogin && relation.isEmpty()) {
            ToastUtil.showShortSafe(R.string.profile_please_select_relation)
            return
        }
        val name = findViewById<EditText>(R.id.editName).text.toString().trim()
        if (name.isEmpty()) {
            ToastUtil.showShortSafe(R.string.profile_please_enter_your_name)
            return
        }
        val gender = findViewById<EditText>(R.id.selectGender).text.toString().trim()
        if (gender.isEmpty()) {
            ToastUtil.showShortSafe(R.string.profile_please_select_gender)
            return
        }
        val birthday = findViewById<EditText>(R.id.selectBirthday).text.toString().trim()
        if (birthday.isEmpty()) {
            ToastUtil.showShortSafe(R.string.profile_please_select_birth)
            return
        }
        val phone: String = findViewById<EditText>(R.id.editPhone).text.toString().trim()
        val verifyCode = findViewById<EditText>(R.id.editCode).text.toString().trim()
        // Phone and code are required only outside login mode, and the code checks apply only
        // while the code row is shown (not in update mode).
        if (!mFromLogin) {
            if (phone.isEmpty()) {
                ToastUtil.showShortSafe(R.string.profile_please_enter_your_mobile_phone_number)
                return
            }
            if (findViewById<LinearLayout>(R.id.editCodeLayout).visibility == View.VISIBLE) {
                if (mCaptchaId.isEmpty()) {
                    ToastUtil.showShortSafe(getString(R.string.profile_please_get_verification_code))
                    return
                }
                if (verifyCode.isEmpty()) {
                    ToastUtil.showShortSafe(R.string.profile_please_enter_your_verification_code)
                    return
                }
            }
        }
        //gender 2:男  3:女
        val sex = if (gender == getString(R.string.profile_male)) 2 else 3
        // "Other" maps to -1; otherwise the label is looked up in the full roleList, so the
        // picker's entries map to indices from 1 upward.
        val related = if (relation == getString(R.string.profile_other)) -1 else roleList?.indexOf(
            relation
        )
        // The field text is never null, so an empty field passes validateIdCard and an empty ID is
        // sent.
        var idNumber: String? = findViewById<EditText>(R.id.editIdNumber).text.toString()
        // In login mode only sex, birthday, name and ID are sent; phone, captcha, code, relation
        // and patient id are left null.
        val param = if (mFromLogin) {
            if (validateIdCard(idNumber)) {
                return
            } else {
                PatientParamBean(sex.toString(), birthday, name, null, null, null, null, idNumber, null)
            }
        } else {
            if (mPatientParamBean == null) {
                if (validateIdCard(idNumber)) {
                    return
                } else {
                    PatientParamBean(
                        sex.toString(),
                        birthday,
                        name,
                        phone,
                        mCaptchaId,
                        verifyCode,
                        related.toString(),
                        idNumber,
                        null
                    )
                }
            } else {
                // If the field still shows the masked text, the real ID is put back before
                // validation, so the masked string is never sent.
                idNumber = if (idNumber == displayIdNumber) realIdNumber else idNumber
                if (validateIdCard(idNumber)) {
                    return
                } else {
                    PatientParamBean(
                        sex.toString(),
                        birthday,
                        name,
                        phone,
                        mCaptchaId,
                        verifyCode,
                        related.toString(),
                        idNumber,
                        mPatientParamBean?.id
                    )
                }
            }
        }
        // Login mode and add mode both bind a new patient; only an existing bean leads to an
        // update.
        if (mFromLogin) mViewModel?.bindPatient(param)
        else {
            if (mPatientParamBean == null) {
                mViewModel?.bindPatient(param)
            } else {
                mViewModel?.updatePatient(param)
            }
        }
    }

    /**
     * Returns true when the caller must stop. An empty ID is accepted, and a non-empty one shorter
     * than 15 characters shows the length toast; longer values are not checked further here.
     */
    private fun validateIdCard(idNumber: String?): Boolean {
        if (!TextUtils.isEmpty(idNumber) && null == idNumber) {
            throw java.lang.NullPointerException()
        }
        if (!TextUtils.isEmpty(idNumber) && null != idNumber && idNumber.length < 15) {
            showToast("身份证长度为15或18位，请输入正确身份证号")
            return true
        }
        return false
    }

    /**
     * Each picker writes its selection straight into its EditText as text, and doUpdateOrInsert
     * later maps that text back to codes.
     */
    private fun initPicker() {
        //日期选择
        timePicker =
            initTimePickerView(object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                    findViewById<EditText>(R.id.selectBirthday).setText(
                        SmartTimeUtils.getTimeYYYYMMDD(date.time)
                    )
                }
            }, View.OnClickListener {
                // The finish button hands the current selection to the select listener and then
                // closes the picker; cancel only closes it.
                timePicker?.returnData()
                timePicker?.dismiss()
            }, View.OnClickListener { timePicker?.dismiss() })
        findViewById<EditText>(R.id.selectBirthday).setOnClickListener {
            hideKeyboard()
            timePicker?.show()
        }
        //性别选择
        val genderList: ArrayList<String> = arrayListOf(
            getString(R.string.profile_male),
            getString(R.string.profile_female)
        )
        // The gender list is built from the same male and female strings that doUpdateOrInsert
        // compares against when choosing sex 2 or 3.
        genderPicker =
            initOptionsPicker(genderList, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    findViewById<EditText>(R.id.selectGender).setText(genderList.getOrNull(options1))
                }
            }, View.OnClickListener { genderPicker?.returnData();genderPicker?.dismiss() }, View.OnClickListener { genderPicker?.dismiss() })
        findViewById<EditText>(R.id.selectGender).setOnClickListener {
            hideKeyboard()
            genderPicker?.show()
        }
        //角色列表
        val roleArrayList = ArrayList<String>()
        // The picker starts from the full role array.
        roleArrayList.addAll(roleList)
        // The first role entry is removed, so the user cannot pick it here.
        roleArrayList.removeAt(0)
        // "Other" is added at the end; doUpdateOrInsert turns it into -1 instead of looking it up
        // in roleList.
        roleArrayList.add(getString(R.string.profile_other))
        rolePicker = initOptionsPicker(roleArrayList, object : OnOptionsSelectListener {
            override fun onOptionsSelect(option1: Int, option2: Int, options3: Int, v: View) {
                findViewById<EditText>(R.id.selectRole).setText(
                    roleArrayList.getOrNull(option1)
                )
            }
        }, View.OnClickListener
        { rolePicker?.returnData();rolePicker?.dismiss() }, View.OnClickListener { rolePicker?.dismiss() })
        findViewById<EditText>(R.id.selectRole).setOnClickListener {
            hideKeyboard()
            rolePicker?.show()
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            currentFocus?.windowToken, 0
        )
    }

    /**
     * Each result LiveData drives the screen: the captcha result starts or resets the countdown,
     * and a true bind, update or unbind result closes the screen as committed.
     */
    override fun initViewObservable() {
        mViewModel?.liveCaptcha?.observe(this, Observer {
            // A response with a captcha id stores it and starts the countdown; any other response
            // cancels a running timer and re-enables the button for another try.
            if (it?.captcha_id != null) {
                mCaptchaId = it?.captcha_id
                showToast(getString(R.string.profile_send_captcha_success))
                findViewById<TextView>(R.id.btnGetCode).isEnabled = false
                // cd starts at 60 and drops by one before each label is formatted, so the first
                // label shows 59. The timer lasts 60 seconds with 1-second ticks, after which
                // onFinish re-enables the button.
                var cd = 60
                timer = object : CountDownTimer(60 * 1000, 1 * 1000) {
                    override fun onFinish() {
                        findViewById<TextView>(R.id.btnGetCode)?.isEnabled = true
                        findViewById<TextView>(R.id.btnGetCode)?.setText(getString(R.string.profile_login_get_verification_code_again))
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        cd--
                        findViewById<TextView>(R.id.btnGetCode)?.let {
                            val label =
                                String.format(getString(R.string.profile_login_time_countdown_format), cd)
                            it.setText(label)
                        }
                    }
                }
                timer?.start()
            } else {
                timer?.cancel()
                findViewById<TextView>(R.id.btnGetCode)?.isEnabled = true
                findViewById<TextView>(R.id.btnGetCode)?.setText(getString(R.string.profile_login_get_verification_code_again))
            }
        })
        // After a bind succeeds, the stored login check flag is cleared and the shop refresh
        // LiveData is set to null.
        mViewModel?.liveBind?.observe(this, Observer {
            if (it == true) {
                KVUtil.getInstance().putBoolean("is_login_check_emr",false)
                finish()
                // The flag is set after finish(); onDestroy runs later, so it still sees the flag
                // and skips the forced logout.
                mCommitSuccess = true
                SPConstant.LiveData.H5_SHOP_REFRESH.value = null
            }
        })
        // A successful update closes the screen and counts as committed.
        mViewModel?.liveUpdate?.observe(this, Observer {
            if (it == true) {
                finish()
                mCommitSuccess = true
            }
        })
        // A successful delete closes the screen the same way.
        mViewModel?.liveUnbind?.observe(this, Observer {
            if (it == true) {
                finish()
                mCommitSuccess = true
            }
        })
    }

    /**
     * Builds the birthday picker on a custom layout whose finish and cancel views get the passed
     * listeners. It is attached to the content view with year, month and day labels, and a tap
     * outside does not dismiss it.
     */
    private fun initTimePickerView(
        listener: OnTimeSelectListener,
        onFinish: View.OnClickListener,
        onCancel: View.OnClickListener
    ): TimePickerView {
        return TimePickerBuilder(this, listener).setLayoutRes(
            R.layout.profile_datepicker_layout
        ) { v ->
            v.findViewById<TextView>(R.id.tv_finish).setOnClickListener(onFinish)
            v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onCancel)
        }.setDecorView(window.decorView.findViewById(android.R.id.content)).setLabel(
            getString(R.string.profile_year),
            getString(R.string.profile_mouth),
            getString(R.string.profile_day),
            "",
            "",
            ""
        )
            .setContentTextSize(20).setItemVisibleCount(6)
            .setTextColorCenter(
                resources.getColor(R.color.color_333333)
            ).setTextColorOut(resources.getColor(R.color.color_999999))
            .setOutSideCancelable(false)
            .build()

    }

    /**
     * Builds a single-column options picker in the same style as the date picker, filled with the
     * given list.
     */
    private fun <T> initOptionsPicker(
        list: ArrayList<T>,
        listener: OnOptionsSelectListener,
        onFinish: View.OnClickListener,
        onCancel: View.OnClickListener
    ): OptionsPickerView<T> {
        val pvOptions: OptionsPickerView<T> =
            OptionsPickerBuilder(this, listener).setLayoutRes(
                R.layout.profile_options_layout
            ) { v ->
                v.findViewById<TextView>(R.id.tv_finish).setOnClickListener(onFinish)
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onCancel)
            }.setDecorView(window.decorView.findViewById(android.R.id.content)).setContentTextSize(
                20
            ).setItemVisibleCount(6)
                .setTextColorCenter(
                    resources.getColor(R.color.color_333333)
                ).setTextColorOut(resources.getColor(R.color.color_999999))
                .setOutSideCancelable(false).build()
        // The list is installed once here; the select listeners index the same list with
        // getOrNull, so an out-of-range index writes null.
        pvOptions.setPicker(list)
        return pvOptions
    }

    //界面销毁
    override fun onDestroy() {
        // The countdown is stopped first so its callbacks do not touch views after destruction.
        timer?.cancel()
        timer = null
        // A login-mode screen with a forced bind that closes without a successful commit logs the
        // user out, opens the main page and clears the stored login check flag.
        if (true == mFromLogin && mForceBind && !mCommitSuccess) {
            //退出账号
            AppServiceManager.getInstance().userService.logout()
            RouterUtil.navigation("/main/main")
            finish()
            KVUtil.getInstance().putBoolean("is_login_check_emr",false)
        }
        super.onDestroy()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * Has no request of its own; it only switches the state layout to the content view, which is
     * also what retry relies on.
     */
    override fun loadData() {
        showContentAtOnce()
    }
}
