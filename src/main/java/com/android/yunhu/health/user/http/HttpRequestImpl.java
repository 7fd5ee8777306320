/*
 * Turns each endpoint call into an HTTP request. Each method packs its arguments into a
 * string-to-string map under the server's field names, picks a path and a verb, and passes both,
 * with the caller's Handler, to HttpRequestUtil. Start page, version, captcha, register, password
 * reset and both login flows use the Unlogin variants, uploads use postPhpImage, and the rest use
 * the Login variants. No method returns a value, so results reach the caller only through the
 * Handler. The device token and current location are read from Constants at call time.
 */
package com.android.yunhu.health.user.http;

import android.os.Handler;
import android.text.TextUtils;

import com.android.yunhu.health.user.base.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is protected, so only this package or a subclass can create an instance;
 * HttpRequestManager creates the one its calls are forwarded to.
 */
public class HttpRequestImpl implements HttpRequestInterface {
    protected HttpRequestImpl() {
    }

    @Override
    public void getStartPage(Handler mHandler) {
        // Passes null instead of a parameter map, as every endpoint here that takes no arguments
        // does.
        HttpRequestUtil.getPhpUnlogin("site/start_images", null, mHandler);
    }

    @Override
    public void getIndex(Handler mHandler) {
        HttpRequestUtil.getPhpUnlogin("site/index", null, mHandler);
    }

    @Override
    public void getAppVersion(Handler mHandler) {
        HttpRequestUtil.getPhpUnlogin("site/app_version", null, mHandler);
    }

    @Override
    public void sendCaptcha(String mobile, String type, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        // A null mobile or type is stored as a null value, since HashMap allows null values;
        // nothing here validates either argument.
        map.put("mobile", mobile);
        map.put("type", type);

        HttpRequestUtil.postPhpUnlogin("public/send_captcha", map, mHandler);
    }


    @Override
    public void checkCaptcha(String secret, String captcha, String mobile, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        // The caller's secret is sent under captcha_id, the same key that register, findPassword
        // and captchaLogin use.
        map.put("captcha_id", secret);

        HttpRequestUtil.postPhpUnlogin("public/check_captcha", map, mHandler);
    }

    @Override
    public void register(String secret, String captcha, String mobile, String password, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        map.put("captcha_id", secret);
        map.put("password", password);

        // register and findPassword build identical four-field maps and differ only in the path.
        HttpRequestUtil.postPhpUnlogin("site/register", map, mHandler);
    }

    @Override
    public void findPassword(String secret, String captcha, String mobile, String password, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        map.put("captcha_id", secret);
        map.put("password", password);

        HttpRequestUtil.postPhpUnlogin("site/find_password", map, mHandler);
    }


    @Override
    public void captchaLogin(String secret, String captcha, String mobile, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha", captcha);
        map.put("captcha_id", secret);

        // Unlike login and wcAuthLogin, this login does not add device_token.
        HttpRequestUtil.postPhpUnlogin("site/captcha_login", map, mHandler);
    }

    @Override
    public void login(String password, String mobile, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);

        // TextUtils.isEmpty is true for both null and "", so device_token is sent only once a
        // non-empty token has been stored in Constants; before that the field is left out.
        if (!TextUtils.isEmpty(Constants.DEVICE_TOKEN)) {
            map.put("device_token", Constants.DEVICE_TOKEN);
        }

        HttpRequestUtil.postPhpUnlogin("site/login", map, mHandler);
    }

    @Override
    public void userDatum(Handler mHandler) {
        // From here on, calls use the Login variants of HttpRequestUtil, except for uploadFile and
        // the two calls after accurateFind.
        HttpRequestUtil.getPhpLogin("user/datum", null, mHandler);
    }

    @Override
    public void datumOption(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/datum_option", null, mHandler);
    }

    @Override
    public void userInfo(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/user_info", null, mHandler);
    }

    @Override
    public void userIndex(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/index", null, mHandler);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("old_password", oldPassword);
        map.put("new_password", newPassword);

        HttpRequestUtil.postPhpLogin("user/change_password", map, mHandler);

    }

    @Override
    public void updateNickname(String nickname, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickname);

        HttpRequestUtil.postPhpLogin("user/update_nickname", map, mHandler);
    }

    @Override
    public void updateSex(String sex, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);

        // updateSex and the seven setters after it all post to user/update_datum with a one-entry
        // map. The map key is the only thing that tells them apart, so each call sends exactly one
        // field.
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateBirthday(String birthday, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday);

        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateHeight(String height, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("height", height);

        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateWeight(String weight, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("weight", weight);
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateMarriage(String marriage, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("marriage", marriage);
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateCulture(String culture, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("culture", culture);
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateProfession(String profession, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("profession", profession);
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void updateMedicalInsuranceType(String medicalInsuranceType, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("medical_insurance_type", medicalInsuranceType);
        HttpRequestUtil.postPhpLogin("user/update_datum", map, mHandler);
    }

    @Override
    public void changeHead(String headUrl, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("head_url", headUrl);

        HttpRequestUtil.postPhpLogin("user/change_head", map, mHandler);
    }

    @Override
    public void changeArea(String provinceId, String cityId, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("province_id", provinceId);
        map.put("city_id", cityId);

        HttpRequestUtil.postPhpLogin("user/update_area", map, mHandler);
    }

    @Override
    public void uploadFile(String path, Handler mHandler) {
        // Passes the local path string itself, not a map, to postPhpImage.
        HttpRequestUtil.postPhpImage("public/upload_file", path, mHandler);
    }

    @Override
    public void doctorList(int page, String key, Handler mHandler) {

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Page size is fixed at 15 here and in nearDoctorList. page is sent as a decimal string,
        // so page 2 becomes "2".
        map.put("limit", "15");


        // A null or empty key is left out of the map instead of being sent blank.
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }

        // String.valueOf renders whatever CUR_LNG and CUR_LAT hold at call time, so a call made
        // before the location is set sends their initial values.
        map.put("lng", String.valueOf(Constants.CUR_LNG));
        map.put("lat", String.valueOf(Constants.CUR_LAT));
        HttpRequestUtil.getPhpLogin("doctor/doctor_list", map, mHandler);
    }

    @Override
    public void nearDoctorList(int page, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("limit", "15");
        map.put("lng", String.valueOf(Constants.CUR_LNG));
        map.put("lat", String.valueOf(Constants.CUR_LAT));
        // city is always put, even when Constants.CUR_CITY is null, because HashMap keeps null
        // values.
        map.put("city", Constants.CUR_CITY);
        HttpRequestUtil.getPhpLogin("doctor/near_doctor", map, mHandler);
    }

    @Override
    public void doctorInfo(String id, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("lng", String.valueOf(Constants.CUR_LNG));
        map.put("lat", String.valueOf(Constants.CUR_LAT));
        map.put("doctor_id", id);

        HttpRequestUtil.getPhpLogin("doctor/doctor_info", map, mHandler);
    }

    @Override
    public void bindDoctor(String doctorId, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("doctor_id", doctorId);

        // Sent through getPhpLogin with doctor_id as the only parameter.
        HttpRequestUtil.getPhpLogin("doctor/bind_doctor", map, mHandler);
    }

    @Override
    public void accurateFindDoctor(String searchKey, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("key", searchKey);
        // accurateFind builds the same one-field request to the same path.
        HttpRequestUtil.getPhpLogin("doctor/accurate_find", map, mHandler);
    }

    @Override
    public void bindPatient(String name, String mobile, String sex, String birthday, String relation,
                            Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("relation", relation);

        // All five fields are put unconditionally, unlike the optional filters in
        // getInspectionReport.
        HttpRequestUtil.postPhpLogin("user/bind_emr", map, mHandler);
    }

    @Override
    public void unbindPatient(String patientId, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        // The patient id goes under the generic key id, the same key getCaseHistory uses.
        map.put("id", patientId);
        HttpRequestUtil.postPhpLogin("user/unbind_emr", map, mHandler);
    }

    @Override
    public void getPatientList(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("emr/list", null, mHandler);
    }

    @Override
    public void getCaseHistory(String patientId, int page, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("id", patientId);
        map.put("page", String.valueOf(page));

        HttpRequestUtil.getPhpLogin("emr/case_history", map, mHandler);
    }

    @Override
    public void getInspectionReport(String startTime, String endTime, String itemName,
                                    String patient, int page, Handler mHandler) {
        Map<String, String> map = new HashMap<>();

        // Each filter is added only when it is non-empty, while page is always added. For example,
        // only patient "x" with page 1 gives {patient_name="x", page="1"}.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("start_time", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            map.put("end_time", endTime);
        }

        if (!TextUtils.isEmpty(patient)) {
            map.put("patient_name", patient);
        }

        if (!TextUtils.isEmpty(itemName)) {
            map.put("item_name", itemName);
        }

        map.put("page", String.valueOf(page));

        HttpRequestUtil.getPhpLogin("emr/inspection_report", map, mHandler);
    }

    @Override
    public void getUserBalance(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("account/base", null, mHandler);
    }

    @Override
    public void getUserIntegral(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("credit/value", null, mHandler);
    }

    @Override
    public void userSign(Handler mHandler) {
        // userSign is the only post in this class that sends a null map.
        HttpRequestUtil.postPhpLogin("user/user_sign", null, mHandler);
    }

    @Override
    public void userSignDetail(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/user_sign_detail", null, mHandler);
    }

    @Override
    public void userSignRule(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/user_sign_rule", null, mHandler);
    }

    @Override
    public void accurateFind(String key, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // Same path and key as accurateFindDoctor.
        HttpRequestUtil.getPhpLogin("doctor/accurate_find", map, mHandler);
    }

    @Override
    public void wcAuthLogin(String code, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        // Same device-token rule as in login: the token is included only when it is non-empty.
        if (!TextUtils.isEmpty(Constants.DEVICE_TOKEN)) {
            map.put("device_token", Constants.DEVICE_TOKEN);
        }
        HttpRequestUtil.postPhpUnlogin("site/wc_auth_login", map, mHandler);
    }

    @Override
    public void wcBindUser(String mobile, String captcha_id, String captcha, String wechat_id, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("captcha_id", captcha_id);
        map.put("captcha", captcha);
        map.put("wechat_id", wechat_id);
        // The four arguments are forwarded verbatim; no device_token is added here.
        HttpRequestUtil.postPhpUnlogin("site/wc_bind_user", map, mHandler);

    }

    @Override
    public void sessionList(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("chat/session_list", null, mHandler);
    }

    @Override
    public void createSession(String doctor_id, String emr_id, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        map.put("emr_id", emr_id);

        HttpRequestUtil.postPhpLogin("chat/create_session", map, mHandler);
    }

    @Override
    public void sessionInfo(String id, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("session_id", id);
        HttpRequestUtil.getPhpLogin("chat/session_info", map, mHandler);
    }

    @Override
    public void sendMessage(String session_id, String content, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("session_id", session_id);
        // The message goes out as a JSON string inside the form field message, with type fixed at
        // "1" and content holding the text. The post sits inside the try, so if building the JSON
        // throws, the stack trace is printed and no request is made.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "1");
            object.put("content", content);

            map.put("message", object.toString());
            HttpRequestUtil.postPhpLogin("chat/send_message", map, mHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void historyMessage(String session_id, String last_id, Handler mHandler) {
        Map<String, String> map = new HashMap<>();
        map.put("session_id", session_id);
        // last_id is sent only when it is non-empty. messageList builds the identical map and
        // differs only in the path.
        if (!TextUtils.isEmpty(last_id)) {
            map.put("last_id", last_id);
        }
        HttpRequestUtil.getPhpLogin("chat/history_message", map, mHandler);
    }

    @Override
    public void messageList(String session_id, String last_id, Handler mHandler) {

        Map<String, String> map = new HashMap<>();
        map.put("session_id", session_id);

        if (!TextUtils.isEmpty(last_id)) {
            map.put("last_id", last_id);
        }

        HttpRequestUtil.getPhpLogin("chat/message_list", map, mHandler);
    }

    @Override
    public void unreadMessageCount(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("user/unread_message_count", null, mHandler);
    }

    @Override
    public void cardiogramList(Handler mHandler) {
        HttpRequestUtil.getPhpLogin("health/cardiogram_list", null, mHandler);
    }

    @Override
    public void loginOut(Handler mHandler) {
        // Logout is a parameterless get through getPhpLogin.
        HttpRequestUtil.getPhpLogin("site/login_out", null, mHandler);
    }
}
