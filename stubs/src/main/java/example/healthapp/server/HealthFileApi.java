/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of the health files (all "Domain-Name:php" requests, answered on the same
 * path): the signed-in user's patient files (list, one file, bind with an SMS check, update, unbind),
 * the SMS code sent for a bind, and each file's case histories and test reports, paged. Each one
 * works on ServerState; response data uses the JSON names of the bean the app's Retrofit interface
 * returns.
 */
package example.healthapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HealthFileApi {

    private HealthFileApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.get("emr/list", r -> patientList(s, r));
        server.get("emr/patient", r -> patientRelation(s, r));
        server.post("public/send_captcha", r -> sendCaptcha(s, r));
        server.post("user/bind_emr", r -> bind(s, r));
        server.post("user/update_emr", r -> update(s, r));
        server.post("user/unbind_emr", r -> unbind(s, r));
        server.get("emr/case_history", r -> page(s, r, s.case_histories, "clinic_time"));
        server.get("emr/inspection-report-new", r -> page(s, r, s.inspection_reports, "addtime"));
    }

    /** [PatientBean]: the user's patient files, oldest first. */
    static Object patientList(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        List<Object> out = new ArrayList<>();
        for (ServerState.Patient p : s.patientsOf(user.id)) out.add(patientBean(s, p));
        return out;
    }

    /** PatientRelationBean {id, emr_id, status, user_id, relation, emr_info} of one of the user's files. */
    static Object patientRelation(ServerState s, ApiRequest r) throws ApiError {
        ServerState.Patient p = ownPatient(s, r, r.longParam(0, "emr_id"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", p.id);
        bean.put("emr_id", p.id);
        bean.put("status", p.status);
        bean.put("user_id", p.user_id);
        bean.put("relation", p.relation);
        bean.put("emr_info", patientBean(s, p));
        return bean;
    }

    /** CaptchaBean {captcha_id}: sends an SMS code to the phone that a file is bound with. */
    static Object sendCaptcha(ServerState s, ApiRequest r) throws ApiError {
        r.requireUser();
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw ApiError.badParams("手机号格式错误");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("captcha_id", s.issueCaptcha(mobile));
        return bean;
    }

    /**
     * Binds a new file to the user. A file with a phone number needs the SMS code sent to it; one
     * without (the check after a login) is the user's own, with the account's phone.
     */
    static Object bind(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        String mobile = r.param("mobile");
        if (mobile != null && !s.checkCaptcha(r.param("captcha_id"), mobile, r.param("captcha"))) {
            throw ApiError.badParams("验证码错误");
        }
        ServerState.Patient p = new ServerState.Patient();
        p.user_id = user.id;
        p.mobile = mobile == null ? user.mobile : mobile;
        p.relation = (int) r.longParam(1, "relation");
        fill(p, r);
        if (p.name == null) throw ApiError.badParams("请填写姓名");
        long id = 50000;
        for (ServerState.Patient other : s.patients) id = Math.max(id, other.id);
        p.id = id + 1;
        p.created_at = ServerState.timeText(s.now());
        s.patients.add(p);
        return true;
    }

    /** Changes a file's details (the phone it was bound with stays). */
    static Object update(ServerState s, ApiRequest r) throws ApiError {
        ServerState.Patient p = ownPatient(s, r, r.longParam(0, "id"));
        p.relation = (int) r.longParam(p.relation, "relation");
        fill(p, r);
        return true;
    }

    static Object unbind(ServerState s, ApiRequest r) throws ApiError {
        ownPatient(s, r, r.longParam(0, "id")).status = 0;
        return true;
    }

    /**
     * PageBean {current_page, last_page, per_page, total, data}: the records of one of the user's
     * files ("id"), newest first by the given time field, paged by "page" (from 1) and "per_page".
     */
    static Object page(ServerState s, ApiRequest r, JsonArray records, String timeField) throws ApiError {
        ServerState.Patient p = ownPatient(s, r, r.longParam(0, "id"));
        long perPage = Math.max(1, r.longParam(10, "per_page"));
        long page = Math.max(1, r.longParam(1, "page"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("emr_id").getAsLong() != p.id) continue;
            JsonObject copy = o.deepCopy();
            copy.remove("emr_id");
            found.add(copy);
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get(timeField).getAsString()).reversed());
        int from = (int) Math.min(found.size(), (page - 1) * perPage);
        int to = (int) Math.min(found.size(), from + perPage);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current_page", page);
        bean.put("last_page", Math.max(1, (found.size() + perPage - 1) / perPage));
        bean.put("per_page", perPage);
        bean.put("total", found.size());
        bean.put("data", new ArrayList<>(found.subList(from, to)));
        return bean;
    }

    /** An active file of the signed-in user; another's, or an unbound one, is refused. */
    private static ServerState.Patient ownPatient(ServerState s, ApiRequest r, long id) throws ApiError {
        ServerState.User user = r.requireUser();
        for (ServerState.Patient p : s.patientsOf(user.id)) if (p.id == id) return p;
        throw ApiError.badParams("就诊人不存在");
    }

    private static void fill(ServerState.Patient p, ApiRequest r) {
        p.name = field(r, "name", p.name);
        p.sex = field(r, "sex", p.sex);
        p.birthday = field(r, "birthday", p.birthday);
        p.id_card = field(r, "id_card", p.id_card);
    }

    private static String field(ApiRequest r, String name, String old) {
        String v = r.param(name);
        return v == null ? old : v.trim();
    }

    /** PatientBean, its age in whole years from the birthday (Beijing time). */
    private static Map<String, Object> patientBean(ServerState s, ServerState.Patient p) {
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("relation", p.relation);
        relation.put("relation_id", p.id);
        relation.put("emr_id", p.id);
        relation.put("user_id", p.user_id);
        relation.put("status", p.status);
        relation.put("created_at", p.created_at);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", p.id);
        bean.put("name", p.name);
        bean.put("sex", p.sex);
        bean.put("birthday", p.birthday);
        bean.put("age", age(s, p.birthday));
        bean.put("mobile", p.mobile);
        bean.put("id_card", p.id_card);
        bean.put("relation", relation);
        return bean;
    }

    private static String age(ServerState s, String birthday) {
        long born = ServerState.parseTime(birthday + " 00:00:00");
        if (born == -1) return ""; // none or malformed (a day's midnight is never -1; before 1970 is negative)
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        now.setTimeInMillis(s.now());
        Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        birth.setTimeInMillis(born);
        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) years--;
        return String.valueOf(Math.max(0, years));
    }
}
