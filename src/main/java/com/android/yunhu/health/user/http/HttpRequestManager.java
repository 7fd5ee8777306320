/*
 * Forwards each endpoint call unchanged to one HttpRequestInterface held in a static field, which
 * the protected constructor fills with a new HttpRequestImpl. Because the field is static, every
 * construction replaces the delegate shared by all instances; APIManagerUtils creates one instance
 * and exposes it. The class adds no logic of its own: arguments, including nulls, pass straight
 * through, and results reach the caller only through the Handler. init stores a Context in a
 * second static field, which every instance also shares.
 */
package com.android.yunhu.health.user.http;

import android.content.Context;
import android.os.Handler;

public class HttpRequestManager implements HttpRequestInterface {

    /**
     * Static and protected, so the delegate is shared by every instance and subclass. Its value is
     * whatever the most recent constructor call assigned.
     */
    protected static HttpRequestInterface httpRequestInterface;
    /**
     * Holds the Context most recently passed to init, shared by every instance.
     */
    protected static Context context;

    /**
     * Each construction assigns a fresh HttpRequestImpl to the static delegate, so any call made
     * before the first instance exists would find httpRequestInterface null.
     */
    protected HttpRequestManager() {
        httpRequestInterface = new HttpRequestImpl();
    }

    /**
     * Writes the static field, so a later call replaces the Context for every instance.
     */
    public void init(Context context) {
        HttpRequestManager.context = context;
    }

    /************************************* 站点 ***********************************************/
    @Override
    public void getStartPage(Handler mHandler) {
        // Every method below follows this pattern: a single call on the current delegate, passing
        // arguments in the same order.
        httpRequestInterface.getStartPage(mHandler);
    }

    @Override
    public void getIndex(Handler mHandler) {
        httpRequestInterface.getIndex(mHandler);
    }

    @Override
    public void getAppVersion(Handler mHandler) {
        httpRequestInterface.getAppVersion(mHandler);
    }

    /************************************* /站点 ***********************************************/

    /************************************* 登录注册 ***********************************************/
    @Override
    public void sendCaptcha(String mobile, String type, Handler mHandler) {
        // The implementation stores mobile and type without checking them, so validation has to
        // happen before this call.
        httpRequestInterface.sendCaptcha(mobile, type, mHandler);
    }


    @Override
    public void checkCaptcha(String secret, String captcha, String mobile, Handler mHandler) {
        httpRequestInterface.checkCaptcha(secret, captcha, mobile, mHandler);
    }

    @Override
    public void register(String secret, String captcha, String mobile, String password, Handler mHandler) {
        // Argument order matches the interface exactly: secret, captcha, mobile, password.
        httpRequestInterface.register(secret, captcha, mobile, password, mHandler);
    }

    @Override
    public void findPassword(String secret, String captcha, String mobile, String password, Handler mHandler) {
        httpRequestInterface.findPassword(secret, captcha, mobile, password, mHandler);
    }


    @Override
    public void captchaLogin(String secret, String captcha, String mobile, Handler mHandler) {
        httpRequestInterface.captchaLogin(secret, captcha, mobile, mHandler);
    }

    @Override
    public void login(String password, String mobile, Handler mHandler) {
        // password comes first and mobile second. Swapping them compiles, because both are
        // Strings, but the values would be sent under the wrong keys.
        httpRequestInterface.login(password, mobile, mHandler);
    }

    @Override
    public void userDatum(Handler mHandler) {
        httpRequestInterface.userDatum(mHandler);
    }

    @Override
    public void datumOption(Handler mHandler) {
        httpRequestInterface.datumOption(mHandler);
    }

    @Override
    public void userInfo(Handler mHandler) {
        httpRequestInterface.userInfo(mHandler);
    }

    @Override
    public void userIndex(Handler mHandler) {
        httpRequestInterface.userIndex(mHandler);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, Handler mHandler) {
        httpRequestInterface.changePassword(oldPassword, newPassword, mHandler);
    }

    @Override
    public void updateNickname(String nickname, Handler mHandler) {
        httpRequestInterface.updateNickname(nickname, mHandler);
    }

    @Override
    public void updateSex(String sex, Handler mHandler) {
        // updateSex and the update methods after it reach the same server path in the
        // implementation, each with its own single field.
        httpRequestInterface.updateSex(sex, mHandler);
    }

    @Override
    public void updateBirthday(String birthday, Handler mHandler) {
        httpRequestInterface.updateBirthday(birthday, mHandler);
    }

    @Override
    public void updateHeight(String height, Handler mHandler) {
        httpRequestInterface.updateHeight(height, mHandler);
    }

    @Override
    public void updateWeight(String weight, Handler mHandler) {
        httpRequestInterface.updateWeight(weight, mHandler);
    }

    @Override
    public void updateMarriage(String marriage, Handler mHandler) {
        httpRequestInterface.updateMarriage(marriage, mHandler);
    }

    @Override
    public void updateCulture(String culture, Handler mHandler) {
        httpRequestInterface.updateCulture(culture, mHandler);
    }

    @Override
    public void updateProfession(String profession, Handler mHandler) {
        httpRequestInterface.updateProfession(profession, mHandler);
    }

    @Override
    public void updateMedicalInsuranceType(String medicalInsuranceType, Handler mHandler) {
        httpRequestInterface.updateMedicalInsuranceType(medicalInsuranceType, mHandler);
    }

    @Override
    public void changeHead(String headUrl, Handler mHandler) {
        httpRequestInterface.changeHead(headUrl, mHandler);
    }

    @Override
    public void changeArea(String provinceId, String cityId, Handler mHandler) {
        httpRequestInterface.changeArea(provinceId, cityId, mHandler);
    }

    @Override
    public void uploadFile(String path, Handler mHandler) {
        // path is the local file path, handed on to the implementation's upload call.
        httpRequestInterface.uploadFile(path, mHandler);
    }

    /************************************* /登录注册 ***********************************************/

    /************************************* 家庭医生相关 ***********************************************/
    @Override
    public void doctorList(int page, String key, Handler mHandler) {
        // A null or empty key is passed on, and the implementation then leaves it out of the
        // request.
        httpRequestInterface.doctorList(page, key, mHandler);
    }

    @Override
    public void nearDoctorList(int page, Handler mHandler) {
        httpRequestInterface.nearDoctorList(page, mHandler);
    }

    @Override
    public void doctorInfo(String id, Handler mHandler) {
        // doctorInfo also sends the current coordinates, which the implementation reads from
        // Constants, so the caller passes only the doctor id.
        httpRequestInterface.doctorInfo(id, mHandler);

    }

    @Override
    public void bindDoctor(String id, Handler mHandler) {
        // The id passed here becomes doctor_id in the implementation.
        httpRequestInterface.bindDoctor(id, mHandler);
    }

    @Override
    public void accurateFindDoctor(String searchKey, Handler mHandler) {
        // Reaches the same server path and key as accurateFind.
        httpRequestInterface.accurateFindDoctor(searchKey, mHandler);
    }

    @Override
    public void bindPatient(String name, String mobile, String sex, String birthday, String relation,
                            Handler mHandler) {
        httpRequestInterface.bindPatient(name, mobile, sex, birthday, relation, mHandler);
    }

    @Override
    public void unbindPatient(String patientId, Handler mHandler) {
        httpRequestInterface.unbindPatient(patientId, mHandler);
    }

    @Override
    public void getPatientList(Handler mHandler) {
        httpRequestInterface.getPatientList(mHandler);
    }

    @Override
    public void getInspectionReport(String startTime, String endTime, String itemName, String patient,
                                    int page, Handler mHandler) {
        // The parameter order puts itemName before patient. Both are Strings, so swapping them
        // still compiles but filters on the wrong field.
        httpRequestInterface.getInspectionReport(startTime, endTime, itemName, patient, page, mHandler);
    }

    @Override
    public void getCaseHistory(String patientId, int page, Handler mHandler) {
        // getCaseHistory sends patientId under id, the same key unbindPatient uses.
        httpRequestInterface.getCaseHistory(patientId, page, mHandler);
    }


    /************************************* /家庭医生相关 ***********************************************/

    /************************************* 积分 ***********************************************/
    @Override
    public void getUserBalance(Handler mHandler) {
        httpRequestInterface.getUserBalance(mHandler);
    }

    @Override
    public void getUserIntegral(Handler mHandler) {
        httpRequestInterface.getUserIntegral(mHandler);
    }

    @Override
    public void userSign(Handler mHandler) {
        // The implementation posts this with no parameters.
        httpRequestInterface.userSign(mHandler);
    }

    @Override
    public void userSignDetail(Handler mHandler) {
        httpRequestInterface.userSignDetail(mHandler);
    }

    @Override
    public void userSignRule(Handler mHandler) {
        httpRequestInterface.userSignRule(mHandler);
    }


    /************************************* /积分 ***********************************************/

    /************************************* 搜索相关 ***********************************************/
    @Override
    public void accurateFind(String key, Handler mHandler) {
        // Identical in effect to accurateFindDoctor once it reaches the implementation.
        httpRequestInterface.accurateFind(key, mHandler);
    }

    /************************************* /搜索相关 ***********************************************/

    /************************************* 微信登录 ***********************************************/
    @Override
    public void wcAuthLogin(String code, Handler mHandler) {
        // The implementation adds the device token to this call when one is set.
        httpRequestInterface.wcAuthLogin(code, mHandler);
    }

    @Override
    public void wcBindUser(String mobile, String captcha_id, String captcha, String wechat_id, Handler mHandler) {
        // Order here is mobile, captcha_id, captcha, wechat_id, which differs from the captcha
        // methods in the login section.
        httpRequestInterface.wcBindUser(mobile, captcha_id, captcha, wechat_id, mHandler);
    }


    /************************************* /微信登录 ***********************************************/


    /************************************* 消息 ***********************************************/
    @Override
    public void sessionList(Handler mHandler) {
        httpRequestInterface.sessionList(mHandler);
    }

    @Override
    public void createSession(String doctor_id, String emr_id, Handler mHandler) {
        // doctor_id and emr_id pass through as given; the implementation posts both.
        httpRequestInterface.createSession(doctor_id, emr_id, mHandler);
    }

    @Override
    public void sessionInfo(String id, Handler mHandler) {
        httpRequestInterface.sessionInfo(id, mHandler);
    }

    @Override
    public void sendMessage(String session_id, String content, Handler mHandler) {
        // content is plain text; the implementation wraps it in a JSON message before sending.
        httpRequestInterface.sendMessage(session_id, content, mHandler);
    }

    @Override
    public void historyMessage(String session_id, String last_id, Handler mHandler) {
        // A null or empty last_id is passed on and dropped by the implementation.
        httpRequestInterface.historyMessage(session_id, last_id, mHandler);
    }

    @Override
    public void messageList(String session_id, String last_id, Handler mHandler) {

        // Builds the same parameters as historyMessage but reaches a different path.
        httpRequestInterface.messageList(session_id, last_id, mHandler);
    }

    @Override
    public void unreadMessageCount(Handler mHandler) {
        httpRequestInterface.unreadMessageCount(mHandler);
    }


    /************************************* /消息 ***********************************************/


    /************************************* 首页 ***********************************************/
    @Override
    public void cardiogramList(Handler mHandler) {
        // cardiogramList takes no arguments besides the Handler.
        httpRequestInterface.cardiogramList(mHandler);
    }


    /************************************* /首页 ***********************************************/

    @Override
    public void loginOut(Handler mHandler) {
        // Forwards the logout request; nothing here clears context or the delegate.
        httpRequestInterface.loginOut(mHandler);
    }
}
