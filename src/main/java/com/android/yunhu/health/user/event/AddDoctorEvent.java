/*
 * Handles the add-doctor screen: sets its title, sends search, QR, scan and nearby buttons to
 * their screens, and on each resume handles any pending scan result. A scan result is read from
 * the static SCAN_RESULT field of MipcaActivityCapture, so the scanner screen and this one share
 * that field. When logged in, the result is acted on and then cleared. When logged out, the field
 * is left as is and login is opened instead.
 */
package com.android.yunhu.health.user.event;

import android.text.TextUtils;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityAddDoctorBinding;
import com.android.yunhu.health.user.ui.AddDoctorActivity;
import com.android.yunhu.health.user.ui.DoctorListActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MyZingActivity;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.android.yunhu.health.user.ui.SearchDoctorActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.zing.MipcaActivityCapture;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 添加医生Event
 */

public class AddDoctorEvent extends ActionBarEvent {

    private ActivityAddDoctorBinding addDoctorBinding;

    public AddDoctorEvent(LibActivity activity) {
        super(activity);
        // The host must be an AddDoctorActivity whose binding is already set, otherwise the cast
        // or the setTitle call throws.
        addDoctorBinding = ((AddDoctorActivity)activity).addDoctorBinding;
        addDoctorBinding.setTitle(activity.getString(R.string.add_doctor));
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * When not logged in, the result is not cleared, so the next resume after login handles the
     * same scan again.
     */
    public void onResume() {
        if (!TextUtils.isEmpty(MipcaActivityCapture.SCAN_RESULT)){
            if (Constants.IS_LOGIN){
                try {
                    JSONObject obj = new JSONObject(MipcaActivityCapture.SCAN_RESULT);
                    // Example: {"type":"doctor_info","doctor_id":12} goes to ScanDoctorActivity
                    // with 12. A missing doctor_id gives optInt's default of 0.
                    if ("doctor_info".equals(obj.optString("type"))){
                        goActivty(ScanDoctorActivity.class,obj.optInt("doctor_id"));
                    }else {
                        ToastUtil.showShort(activity,MipcaActivityCapture.SCAN_RESULT);
                    }
                    MipcaActivityCapture.SCAN_RESULT = null;
                }catch (Exception e){
                    // Text that is not JSON lands here. A value starting with "http" opens in the
                    // web view, and any other text is only shown as a toast.
                    if (MipcaActivityCapture.SCAN_RESULT.startsWith("http")){
                        goActivty(WebviewActivity.class,MipcaActivityCapture.SCAN_RESULT);
                    }else{
                        ToastUtil.showShort(activity,MipcaActivityCapture.SCAN_RESULT);
                    }
                    MipcaActivityCapture.SCAN_RESULT = null;
                }
            }else {
                goActivty(LoginActivity.class);
            }
        }
    }

    public void clickSrearch(View view){
        goActivty(SearchDoctorActivity.class);
    }

    public void clickMyZing(View view){
        goActivty(MyZingActivity.class);
    }

    public void clickScanAddDoctor(View view){
        goActivty(MipcaActivityCapture.class);
    }

    public void clickNearDoctor(View view){
        goActivty(DoctorListActivity.class);
    }
}
