/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints behind a scanned family-doctor code: binding the doctor to the signed-in
 * account (kept in ServerState.bound_doctors) and the doctor's information. The code names the
 * doctor by doctor_uid, the id of a ServerState doctor (the id the doctor's page takes). Each one
 * works on ServerState.
 */
package example.healthapp.server;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

final class QRScanApi {

    private QRScanApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.get("doctor/bind_doctor", r -> bindDoctor(s, r));
        server.get("doctor/doctor_info", r -> doctorInfo(s, r));
    }

    /** Binds the doctor to the signed-in user as a family doctor (once; binding again changes nothing); true. */
    static Object bindDoctor(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.Doctor doctor = doctor(s, r);
        s.bound_doctors.computeIfAbsent(user.id, k -> new LinkedHashSet<>()).add(doctor.id);
        return true;
    }

    /** The doctor's name, picture, title, department and hospital. */
    static Object doctorInfo(ServerState s, ApiRequest r) throws ApiError {
        ServerState.Doctor d = doctor(s, r);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("doctor_uid", String.valueOf(d.id));
        bean.put("name", d.name);
        bean.put("avatar", d.avatar);
        bean.put("title", d.title);
        bean.put("department", d.department);
        bean.put("hospital_name", d.hospital_name);
        return bean;
    }

    private static ServerState.Doctor doctor(ServerState s, ApiRequest r) throws ApiError {
        String uid = r.param("doctor_uid");
        for (ServerState.Doctor d : s.doctors) {
            if (String.valueOf(d.id).equals(uid)) return d;
        }
        throw ApiError.badParams("医生不存在");
    }
}
