/*
 * Runs a QR-code scanner screen in which the camera view reports decoded text through the
 * QRCodeView delegate callbacks, and an album picker lets the user decode one chosen image
 * instead. Decoded text is either an https link on one of two listed hosts, which is routed to
 * directly, or a Base64-encoded JSON payload whose "type" selects binding a doctor or opening a
 * payment page. Scanning starts in onStart once permissions pass. It stops in onStop, in onDestroy
 * and before every navigation, and each of these cancels the shared startSpotRunnable first. The
 * doctor flow spans two calls: onScanQRCodeSuccess stores docUID and asks the view model to bind,
 * and the liveBindDoctor observer later reads that stored docUID to navigate.
 */
package com.android.yunhu.health.user.module.qrscan.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Vibrator
import android.util.Base64
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.qrscan.R
import com.android.solvovan.health.user.module.qrscan.injection.component.DaggerQRScanComponent
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule
import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModel
import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModelFactory
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.utils.log.MPLog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.nio.charset.Charset
import javax.inject.Inject
import kotlinx.android.synthetic.main.qrscan_activity.*
import org.json.JSONObject

@Route(path = "/qrscan/main")
class QRScanActivity(override var mLayoutId: Int = R.layout.qrscan_activity) : BaseMvvmActivity<QRScanViewModel>(), QRCodeView.Delegate {

    @Inject
    lateinit var qrscanFactory: QRScanViewModelFactory

    /**
     * The same request code goes to Matisse forResult and is checked in onActivityResult, so both
     * uses must stay equal.
     */
    val RC_CHOOSE_PHOTO = 100

    /**
     * Holds the doctor uid from the latest doctor_info scan, and the liveBindDoctor observer reads
     * it later, so a second doctor scan before the bind result replaces the uid that the observer
     * will use.
     */
    var docUID = ""

    override fun initInject() {
        // qrscanFactory is lateinit and is first read in getViewModel, so this injection has to
        // happen before the view model is requested, or the read throws.
        DaggerQRScanComponent.builder().qRScanModule(QRScanModule()).build().injectActivity(this)
    }

    var isOpenLight: Boolean = false

    override fun loadData() {
    }

    override fun initView() {

        topBar.setTitle(getString(R.string.qrscan_scan_top_title))
        topBar.setLeftImageButton(R.drawable.icon_back_arrow)
        topBar.setTitleColor(Color.WHITE)
        topBar.setBtnBackPressClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        topBar.setActionBarBackgroundColor(0)
        topBar.setTextTopRightColor(Color.WHITE)
        topBar.setTextTopRight(getString(R.string.qrscan_album), object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens only when camera and write-storage permissions are granted; on
                // denial only a toast is shown.
                PermissionsUtil.getInstance().checkPermissions(this@QRScanActivity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtil.IPermissionsResult {
                    override fun passPermissions() {
                        // The picker is limited to one image, and its result comes back to
                        // onActivityResult under RC_CHOOSE_PHOTO.
                        Matisse.from(this@QRScanActivity)
                                .choose(MimeType.ofImage()) // Choose images only. 选择图片
                                .showSingleMediaType(true)
                                .countable(false)//true:选中后显示数字;false:选中后显示对号
                                .maxSelectable(1) // Maximum selection count 最大选择数量为1
                                .theme(R.style.QrscanMatisseStyle)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f) // Scale of preview images on GridView Gridview中预览图片的比例
                                .imageEngine(GlideEngine()) // Using Glide 4 Engine 使用Glide4加载引擎
                                .forResult(RC_CHOOSE_PHOTO) // Open the selected photo Album 开启选择相册
                    }

                    override fun forbidPermissions() {
                        ToastUtil.showShort(getString(R.string.qrscan_album_no_allow))
                    }

                })
            }
        })

        zxingview.setDelegate(this)
        btnOpenLight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // With isOpenLight false, a tap opens the flash, switches the label to the
                    // close text and sets the flag; the next tap reverses all three. The flag
                    // changes only after the flashlight call returns, so a throw leaves the flag
                    // and the label as they were.
                    if (!isOpenLight) {
                        zxingview.openFlashlight()
                        btnOpenLight.text = getString(R.string.qrscan_close_light)
                        isOpenLight = true
                    } else {
                        zxingview.closeFlashlight()
                        btnOpenLight.text = getString(R.string.qrscan_open_light)
                        isOpenLight = false
                    }
                } catch (e: Exception) {

                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // This runs every time the screen becomes visible; if permissions are refused,
        // forbidPermissions does nothing and the preview stays off.
        PermissionsUtil.getInstance().checkPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), object : PermissionsUtil.IPermissionsResult {
            override fun passPermissions() {
                zxingview.startCamera()
                zxingview.startSpotAndShowRect()
            }

            override fun forbidPermissions() {
            }

        })
    }

    override fun onStop() {
        // The pending restart is cancelled first so that it cannot start spotting again after the
        // camera stops.
        getHandler()?.removeCallbacks(startSpotRunnable)
        zxingview?.stopSpotAndHiddenRect()
        zxingview?.stopCamera()
        super.onStop()
    }

    /**
     * MatisseActivity 回调,返回扫描二维码的图片路径
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or another request code is ignored, and only the first path is used;
        // an empty list makes getOrNull return null, so nothing is decoded. The image's result
        // arrives through onScanQRCodeSuccess, like a camera scan.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            val picPath = Matisse.obtainPathResult(data)
            picPath.getOrNull(0)?.let {
                zxingview.decodeQRCode(it)
            }
        }
    }

    override fun getViewModel(): QRScanViewModel {
        return ViewModelProviders.of(this, qrscanFactory).get(QRScanViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this).contentView(mLayoutId).build()
    }

    override fun initViewObservable() {
        // Only a true value acts on the screen; it cancels the one-second restart queued by the
        // doctor_info branch, stops the camera and leaves the screen.
        mViewModel?.liveBindDoctor?.observe(this, Observer {
            if(it) {
                try {
                    getHandler()?.removeCallbacks(startSpotRunnable)
                    zxingview?.stopSpotAndHiddenRect()
                    zxingview?.stopCamera()
                    RouterUtil.navigation(H5UrlConstant.DOCTOR_DETAIL+"${docUID}")
                    showToast("绑定医生成功")
                    finish()
                }catch (e:Exception){

                }
            }
        })
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // A null result means decoding failed, so only a toast is shown here.
        if (result == null) {
            showToast("解析失败")
        } else {
            vibrate()
            try {
                // Direct links are checked before the Base64 path, so a matching https link never
                // reaches the decoder.
                if (isAppHostUrl(result)) {
                    stopScan()
                    RouterUtil.navigation(result)
                    finish()
                    return
                }
                // The landing-page prefix is stripped, and the rest is decoded as NO_WRAP Base64,
                // read as UTF-8 and parsed as JSON. Text without the prefix is decoded whole, and
                // invalid Base64 or JSON lands in the catch below with no action.
                val base64Str = result.replace("http://open.health-app.example/openApp/index.html?", "")
                var jsonStr = String(Base64.decode(base64Str, Base64.NO_WRAP), Charset.forName("utf-8"))
                var jsonObject = JSONObject(jsonStr)
                // optString returns an empty string for a missing type, which matches neither
                // branch, so nothing happens.
                when (jsonObject.optString("type")) {
                    "doctor_info" -> {
                        //展示loading
                        mViewModel?.uc?.showLoadingDialogEvent?.call()

                        // docUID is set before bindDoctor because the liveBindDoctor observer
                        // reads this field.
                        val docId = jsonObject.optString("doctor_uid")
                        docUID = docId
                        val uniqueCode = jsonObject.optString("unique_code")
                        //绑定医生
                        mViewModel?.bindDoctor(docUID)
                        // Scanning resumes after 1000 ms through startSpotRunnable unless a true
                        // bind result cancels it first.
                        mViewModel?.doctorInfo(docUID, uniqueCode)
                        //一秒后重新开始识别
                        getHandler().postDelayed(startSpotRunnable, 1000)
                    }
                    "patient_pay"->{
                        val orderSn = jsonObject.optString("order_sn")
                        val orderType = jsonObject.optString("order_type")
                        // For example, order_sn A1 and order_type 2 give SCAN_CODE_PAY followed by
                        // "order_sn=A1&order_type=2", with both values appended as they are.
                        val payUrl = H5UrlConstant.SCAN_CODE_PAY+"order_sn=$orderSn&order_type=$orderType"
                        stopScan()
                        RouterUtil.navigation(payUrl)
                        finish()
                    }
                }
            } catch (e: Exception) {

            }
        }

    }

    /**
     * startSpotRunnable calls through this var, so assigning a new lambda changes what the delayed
     * restart does while the Runnable instance that removeCallbacks needs stays the same.
     */
    var runStartSpot: () -> Unit = { zxingview.startSpotAndShowRect() }

    // 同一个 Runnable 实例, 才能被 removeCallbacks 移除
    private val startSpotRunnable = Runnable { runStartSpot() }

    private fun isAppHostUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val host = uri.host
        return uri.scheme == "https" && (host == "api.health-app.example" || host == "api.dev.health-app.example")
    }

    /**
     * Uses the same order as onStop: cancel the pending restart, then stop spotting, then stop the
     * camera.
     */
    private fun stopScan(){
        getHandler().removeCallbacks(startSpotRunnable)
        zxingview?.stopSpotAndHiddenRect()
        zxingview?.stopCamera()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        MPLog.e("open camera fail")
    }

    private fun vibrate() {
        // Gives a 200 ms buzz as feedback for each non-null scan result.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onDestroy() {
        getHandler()?.removeCallbacks(startSpotRunnable)
        // The pending restart is removed before the scanner view is released, so it cannot touch a
        // destroyed view.
        zxingview?.onDestroy()
        super.onDestroy()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

}
