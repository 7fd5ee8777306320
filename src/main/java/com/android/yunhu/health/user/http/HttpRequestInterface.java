/*
 * Declares every asynchronous server call the app makes. Each method returns void and takes a
 * Handler as its last argument, so results come back only through that Handler. HttpRequestImpl
 * builds the requests and HttpRequestManager forwards each call to it, so a new endpoint must be
 * added here and in both classes before callers can reach it through APIManagerUtils.
 */
package com.android.yunhu.health.user.http;

import android.os.Handler;

public interface HttpRequestInterface {

    void getStartPage(Handler mHandler);

    void getIndex(Handler mHandler);

    void getAppVersion(Handler mHandler);

    void sendCaptcha(String mobile, String type, Handler mHandler);

    /**
     * The implementation sends secret as captcha_id.
     */
    void checkCaptcha(String secret, String captcha, String mobile, Handler mHandler);

    void register(String secret, String captcha, String mobile, String password, Handler mHandler);

    void findPassword(String secret, String captcha, String mobile, String password, Handler mHandler);

    void captchaLogin(String secret, String captcha, String mobile, Handler mHandler);

    /**
     * Password comes before mobile here, the reverse of register's order.
     */
    void login(String password, String mobile, Handler mHandler);

    void userDatum(Handler mHandler);

    void datumOption(Handler mHandler);

    void userInfo(Handler mHandler);

    void userIndex(Handler mHandler);

    void changePassword(String oldPassword, String newPassword, Handler mHandler);

    void updateNickname(String nickname, Handler mHandler);

    void updateSex(String sex, Handler mHandler);

    void updateBirthday(String birthday, Handler mHandler);

    void updateHeight(String height, Handler mHandler);

    void updateWeight(String weight, Handler mHandler);

    void updateMarriage(String marriage, Handler mHandler);

    void updateCulture(String culture, Handler mHandler);

    void updateProfession(String profession, Handler mHandler);

    void updateMedicalInsuranceType(String medicalInsuranceType, Handler mHandler);

    void changeHead(String headUrl, Handler mHandler);

    void changeArea(String provinceId, String cityId, Handler mHandler);

    void uploadFile(String path, Handler mHandler);

    /**
     * key may be null or empty to list without a search term.
     */
    void doctorList(int page, String key, Handler mHandler);

    void nearDoctorList(int page, Handler mHandler);

    void doctorInfo(String id, Handler mHandler);

    /**
     * Named id here and doctorId in the implementation; either way it is sent as doctor_id.
     */
    void bindDoctor(String id, Handler mHandler);

    void accurateFindDoctor(String searchKey, Handler mHandler);

    void bindPatient(String name, String mobile, String sex, String birthday, String relation, Handler mHandler);

    void unbindPatient(String patientId, Handler mHandler);

    void getPatientList(Handler mHandler);

    void getCaseHistory(String patientId, int page, Handler mHandler);

    /**
     * Any of the four string filters may be null or empty, which drops it from the request.
     */
    void getInspectionReport(String startTime, String endTime, String itemName, String patient,
                             int page, Handler mHandler);

    void getUserBalance(Handler mHandler);

    void getUserIntegral(Handler mHandler);

    void userSign(Handler mHandler);

    void userSignDetail(Handler mHandler);

    void userSignRule(Handler mHandler);

    void accurateFind(String key, Handler mHandler);

    void wcAuthLogin(String code, Handler mHandler);

    /**
     * Takes captcha_id before captcha, the reverse of the order used by the captcha methods above.
     */
    void wcBindUser(String mobile, String captcha_id, String captcha, String wechat_id, Handler mHandler);

    void sessionList(Handler mHandler);

    void createSession(String doctor_id, String emr_id, Handler mHandler);

    void sessionInfo(String id, Handler mHandler);

    void sendMessage(String session_id, String content, Handler mHandler);

    /**
     * last_id may be null or empty, which sends the request without it.
     */
    void historyMessage(String session_id, String last_id, Handler mHandler);

    void messageList(String session_id, String last_id, Handler mHandler);

    void unreadMessageCount(Handler mHandler);

    void cardiogramList(Handler mHandler);

    void loginOut(Handler mHandler);

}
