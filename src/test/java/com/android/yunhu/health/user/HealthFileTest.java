/*
 * Drives the patient, case-history and test-report screens from the Mine tab against the shared
 * server, then checks both the screens and the server's stored state. Each test signs in with
 * AppDriver.logIn, opens the screen through openMineEntry, and waits with idleUntil for
 * server-backed lists to reach a given size. The pick, type, pullUp and switchPatient helpers
 * stand in for the user's taps, typing and drags. Records are seeded into the server state before
 * login, under a lock, so the first request already sees them.
 */
package com.android.yunhu.health.user;

import static com.android.yunhu.health.user.AppDriver.clickRow;
import static com.android.yunhu.health.user.AppDriver.findText;
import static com.android.yunhu.health.user.AppDriver.openedPage;
import static com.android.yunhu.health.user.AppDriver.rowOf;
import static com.android.yunhu.health.user.AppDriver.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity;
import com.android.yunhu.health.user.module.profile.view.MedicalRecordActivity;
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity;
import com.android.yunhu.health.user.module.profile.view.TestReportActivity;
import com.google.gson.JsonObject;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import example.healthapp.server.ServerState;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Health files from the Mine tab's entries: patients added, edited and deleted with the
 * pickers and the SMS check, each patient's case histories and test reports; and the patient file a
 * login must make (the forced mode Main opens).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthFileTest {
    private static final String OWNER = "13800138000";
    /**
     * JUnit builds the rule again for every test, and its after() cleans up the screens and
     * per-test state.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void addsAPatientWithThePickersOnceTheNameAndTheSmsCodeAreRight() {
        app.logIn(OWNER);
        ActivityController<PatientManageActivity> manage = openMineEntry("就诊人", PatientManageActivity.class);
        // The server starts this owner with two patients.
        AppDriver.idleUntil(() -> shown(manage.get(), R.id.listOfPatients).size() == 2);

        manage.get().findViewById(R.id.btnTopBarTextRight).performClick();
        EditPatientActivity edit = AppDriver.follow(EditPatientActivity.class);
        pick(edit, R.id.selectRole, "子女");
        pick(edit, R.id.selectGender, "女");
        // findText only finds rows that are shown, so the year wheel is walked down three years
        // per pick. The last pass picks a year from 1970 to 1972, and 1969 is reachable after
        // that.
        for (int year = LocalDate.now().getYear(); year > 1972; year -= 3) { // a birthday before 1970
            pick(edit, R.id.selectBirthday, (year - 3) + "年");
        }
        pick(edit, R.id.selectBirthday, "1969年");
        type(edit, R.id.editPhone, "13700137000");
        edit.findViewById(R.id.btnGetCode).performClick();
        // Waits for the code button to be disabled before reading the code from the server.
        AppDriver.idleUntil(() -> !edit.findViewById(R.id.btnGetCode).isEnabled());
        String code = app.server.state().smsCode("13700137000");
        type(edit, R.id.editCode, code);
        edit.findViewById(R.id.btnTopBarTextRight).performClick();
        // Checked without idling: the missing name is reported before any request is made.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.editName, "张小雨");
        // Picks any six-digit code other than the server's, so this attempt is always wrong.
        type(edit, R.id.editCode, code.equals("000000") ? "000001" : "000000");
        edit.findViewById(R.id.btnTopBarTextRight).performClick();
        AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Exactly one bind request was made and the server rejected it, so the patient count is
        // still 2.
        assertEquals(1, app.server.calls("user/bind_emr").size());
        assertEquals(2, app.server.state().patientsOf(10001).size());

        type(edit, R.id.editCode, code);
        edit.findViewById(R.id.btnTopBarTextRight).performClick();
        AppDriver.idleUntil(edit::isFinishing);
        ServerState.Patient added = app.server.state().patientsOf(10001).get(2);
        assertEquals("张小雨", added.name);
        // The picks as the server stores them: the female choice as sex "3" and the child choice
        // as relation 3.
        assertEquals("3", added.sex);
        assertEquals(3, added.relation);
        // Only the year was picked, so the test expects today's month and day in 1969.
        LocalDate birthday = LocalDate.now().withYear(1969);
        assertEquals(birthday.toString(), added.birthday);
        assertEquals("13700137000", added.mobile);
        // Pausing and resuming the list screen makes it load the list again.
        manage.pause().resume();
        AppDriver.idleUntil(() -> shown(manage.get(), R.id.listOfPatients).size() == 3);
        int age = Period.between(birthday, LocalDate.now(ZoneId.of("Asia/Shanghai"))).getYears();
        // The row shows the sex, the age in whole years and the phone number.
        AppDriver.idleUntil(() -> findText(manage.get().findViewById(R.id.listOfPatients), "女 " + age + "岁 13700137000") != null);
    }

    @Test
    public void editsAPatientKeepingTheHiddenIdNumberThenDeletesIt() {
        app.logIn(OWNER);
        ActivityController<PatientManageActivity> manage = openMineEntry("就诊人", PatientManageActivity.class);
        AppDriver.idleUntil(() -> shown(manage.get(), R.id.listOfPatients).size() == 2);

        clickRow(manage.get(), "张建华");
        EditPatientActivity edit = AppDriver.follow(EditPatientActivity.class);
        assertEquals("父母", text(edit, R.id.selectRole));
        assertEquals("男", text(edit, R.id.selectGender));
        // The ID number is shown masked on the edit screen.
        assertEquals("3301**********0031", text(edit, R.id.editIdNumber));
        type(edit, R.id.editName, "张建国");
        edit.findViewById(R.id.tvOk).performClick();
        AppDriver.idleUntil(edit::isFinishing);
        ServerState.Patient father = app.server.state().patientsOf(10001).get(1);
        assertEquals("张建国", father.name);
        // Saving with the masked text still leaves the full ID number on the server.
        assertEquals("330106195811020031", father.id_card);
        // The parent choice is stored as relation 4.
        assertEquals(4, father.relation);

        manage.pause().resume();
        AppDriver.idleUntil(() -> findText(manage.get().findViewById(R.id.listOfPatients), "张建国") != null);
        clickRow(manage.get(), "张建国");
        EditPatientActivity delete = AppDriver.follow(EditPatientActivity.class);
        // On a screen opened for an existing patient, the top-right button deletes, after the
        // confirm dialog.
        delete.findViewById(R.id.btnTopBarTextRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        AppDriver.idleUntil(delete::isFinishing);
        assertEquals(1, app.server.state().patientsOf(10001).size());
        manage.pause().resume();
        AppDriver.idleUntil(() -> shown(manage.get(), R.id.listOfPatients).size() == 1);
    }

    @Test
    public void leavingTheForcedPatientFileAfterALoginLogsOutAndReturnsToMain() {
        app.logIn("13900139000");
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        AppDriver.launch(MainActivity.class);
        // Setting the LiveData starts Main's patient-file check, and the test waits for that
        // request.
        SPConstant.LiveData.Companion.getCHECK_BING_EMR().setValue(null);
        AppDriver.idleUntil(() -> !app.server.calls("user/check_emr").isEmpty());

        // start() waits for the patient-file screen that the check opens.
        ActivityController<EditPatientActivity> edit = AppDriver.start(EditPatientActivity.class);
        assertEquals(View.GONE, edit.get().findViewById(R.id.viewPhone).getVisibility());
        assertEquals(View.GONE, edit.get().findViewById(R.id.medicalRecordsAddSkip).getVisibility());
        edit.get().findViewById(R.id.btnTopBarBack).performClick();
        // Back finishes the screen, and the lifecycle is driven to destroy before the login state
        // is checked.
        edit.pause().stop().destroy();
        assertFalse(AppServiceManager.Companion.getInstance().getUserService().isLogin());
        // follow() fails unless Main is the next screen the app starts.
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void caseHistoriesPagePerPatientAndOneOpensItsPage() {
        // Locked because the server's threads read this state while it is being changed.
        synchronized (app.server.state()) {
            for (int i = 0; i < 11; i++) {
                // i % 10 keeps the day a single digit, so i = 10 repeats the time of i = 0.
                app.server.state().case_histories.add(record("history_id", "H80" + i, "clinic_time", "2020-01-1" + (i % 10) + " 09:00:00"));
            }
        }
        app.logIn(OWNER);
        MedicalRecordActivity records = openMineEntry("病历", MedicalRecordActivity.class).get();
        // The first page holds 10 records.
        AppDriver.idleUntil(() -> shown(records, R.id.listOfMedicalRecord).size() == 10);
        assertEquals("张晓明", text(records, R.id.tvName));
        assertEquals("自己", text(records, R.id.tvRole));
        pullUp(records);
        // After one pull-up the list holds 14: the 11 added here plus the 3 the server already
        // held.
        AppDriver.idleUntil(() -> shown(records, R.id.listOfMedicalRecord).size() == 14);

        switchPatient(records, "张建华");
        AppDriver.idleUntil(() -> shown(records, R.id.listOfMedicalRecord).size() == 1);
        clickRow(records, "拱墅康宁综合门诊部");
        // A case history opens its detail page, whose URL is the constant followed by the history
        // id.
        assertEquals(H5UrlConstant.Companion.getMEDICAL_DETAIL() + "H900201", openedPage());
    }

    @Test
    public void reportsPageAndAReadyOneOpensItsSignedLink() throws Exception {
        synchronized (app.server.state()) {
            for (int i = 0; i < 9; i++) {
                app.server.state().inspection_reports.add(record("id", "6200" + i, "addtime", "2020-02-0" + (i + 1) + " 09:00:00"));
            }
        }
        app.logIn(OWNER);
        TestReportActivity reports = openMineEntry("检验报告", TestReportActivity.class).get();
        AppDriver.idleUntil(() -> shown(reports, R.id.listOfTestReport).size() == 10);
        pullUp(reports);
        // After one pull-up the list holds 11: the 9 added here plus the 2 the server already
        // held.
        AppDriver.idleUntil(() -> shown(reports, R.id.listOfTestReport).size() == 11);

        // This tap starts nothing, so openedPage() below reads the page opened by the next row.
        clickRow(reports, "幽门螺杆菌检测"); // no report yet: opens nothing
        clickRow(reports, "血常规、肝功能");
        Uri link = Uri.parse(openedPage());
        assertEquals("B2103120001", link.getQueryParameter("barcode"));
        // substring(8, 16) takes hex digits 8 to 15 of the 32.
        assertEquals(md5("B2103120001").substring(8, 16), link.getQueryParameter("encbarcode"));
        // The timestamp is read from the link itself, so the check does not depend on the clock.
        assertEquals(md5(link.getQueryParameter("timeStamp")).substring(8, 16), link.getQueryParameter("enctimeStamp"));
    }

    /** Main, then the Mine tab, then the entry with this title that the server's profile templates give. */
    private <T extends Activity> ActivityController<T> openMineEntry(String title, Class<T> screen) {
        View root = app.openMine();
        // Waits for the Mine page's entries to come in from the server.
        AppDriver.idleUntil(() -> findText(root, title) != null);
        rowOf(findText(root, title)).performClick();
        return AppDriver.start(screen);
    }

    /** Opens a field's picker, taps the row with this text (null: keeps the one shown) and confirms. */
    private static void pick(Activity screen, int field, String row) {
        screen.findViewById(field).performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The picker is added last, so it is drawn on top of the screen's content.
        View picker = content.getChildAt(content.getChildCount() - 1);
        // A null row keeps the value already selected.
        if (row != null) findText(picker, row).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** Chooses another patient with the switch button's picker, once the last refresh is over. */
    private static void switchPatient(Activity screen, String name) {
        // Advances the main looper's clock by one second before opening the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(screen, R.id.btnSwitch, name);
    }

    /** Scrolls to the end and pulls the list up past the footer to load the next page. */
    private static void pullUp(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View layout = screen.findViewById(R.id.refreshLayout);
        // Scrolls far past any real content to reach the end of the list.
        screen.findViewById(R.id.scrollView).scrollTo(0, 100_000);
        long t = SystemClock.uptimeMillis();
        // Drags 400 px upward in 20 px steps, from y 400 to y 0. All events share the same time t.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** A record of the first patient file with an id and a time. */
    private static JsonObject record(String idField, String id, String timeField, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("emr_id", 50001);
        o.addProperty(idField, id);
        o.addProperty(timeField, time);
        return o;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText does not need focus or a keyboard.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero digits, and %032x pads the result back to 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
