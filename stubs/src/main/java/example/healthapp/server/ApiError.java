/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. An endpoint throws this to answer with an ApiResponse error body {code, msg} instead of
 * data; the HTTP status stays 200 unless a status is given (the app reads the business code).
 */
package example.healthapp.server;

public class ApiError extends Exception {

    /** Business code of a request that needs a signed-in user but has no valid token. */
    public static final String NOT_LOGGED_IN = "401";
    /** Business code of a malformed or incomplete request. */
    public static final String BAD_PARAMS = "ERR_API_0001";
    /** Business code of a request whose sign does not match. */
    public static final String BAD_SIGN = "ERR_API_0002";

    public final String code;
    public final int httpStatus;

    public ApiError(String code, String msg) {
        this(code, msg, 200);
    }

    public ApiError(String code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }

    public static ApiError badParams(String msg) {
        return new ApiError(BAD_PARAMS, msg);
    }
}
