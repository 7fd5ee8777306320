/*
 * Sends requests to one base URL and reports each result to an Android Handler as a Message. The
 * entry points build a form, multipart or query body, add device_type and, for logged-in calls,
 * salt and token from the stored LOGIN_INFO JSON. post or get then builds the Request, and
 * requestHttp runs it on a new background thread. setMessage turns the response into what 0 with
 * data for code 0 or 200, the code itself with msg for other codes, -1 for an unreadable body, and
 * -2 for network failure. The login-only entry points send nothing, and post no message, while
 * Constants.IS_LOGIN is false.
 */
package com.android.yunhu.health.user.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.dialog.AbnormalLoginWindow;
import com.solvovan.health.yhlibrary.utils.LogUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.UnicodeUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtil {
    /**
     * Each request URL is this prefix with the method string appended exactly as given.
     */
    public static final String URL_C = "https://api.clinic.example/v1/";


    /**
     * 上传头像图片,multipart post请求
     */
    protected static void postPhpImage(String method, String file, Handler handler) {
        // When not logged in the upload is skipped and the handler never hears back.
        if (Constants.IS_LOGIN) {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            File f1 = new File(file);
            // The part is labelled image/png whatever format the file actually has.
            RequestBody fileBody1 = RequestBody.create(MediaType.parse("image/png"), f1);
            //file和image根据后台定义的字段自行更改
            multipartBodyBuilder.addFormDataPart("file", f1.getName(), fileBody1);
            multipartBodyBuilder.addFormDataPart("type", "head");
            // If nothing is stored, the JSONObject constructor throws and the upload goes out
            // without salt and token.
            String result = (String) SharePreferenceUtil.get(HttpRequestManager.context, "LOGIN_INFO", "");
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString yields an empty string for a missing key, so a stored object without
                // these keys sends empty values.
                String salt = jsonObject.optString("salt");
                String token = jsonObject.optString("token");
                multipartBodyBuilder.addFormDataPart("salt", salt);
                multipartBodyBuilder.addFormDataPart("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            multipartBodyBuilder.addFormDataPart("device_type", "1");


            String url = HttpRequestUtil.URL_C;
            post(url, method, multipartBodyBuilder.build(), handler);
        }

    }

    /**
     * No salt or token is added, so this works whether or not the user is logged in.
     */
    protected static void postPhpUnlogin(String method, Map<String, String> params, Handler handler) {
        postPhp(method, params, handler, false);
    }

    protected static void postPhpLogin(String method, Map<String, String> params, Handler handler) {
        if (Constants.IS_LOGIN) {
            postPhp(method, params, handler, true);
        }
    }

    /**
     * 表单post请求,登录时添加salt和token参数
     */
    private static void postPhp(String method, Map<String, String> params, Handler handler, boolean isLogin) {

        FormBody.Builder formBody = new FormBody.Builder();

        // A null map is treated as empty, so only device_type and any credentials are sent.
        if (null == params) {
            params = new HashMap<>();
        }

        Set<Map.Entry<String, String>> paramsSet = params.entrySet();
        for (Map.Entry<String, String> map : paramsSet) {
            formBody.add(map.getKey(), map.getValue());
        }

        //设备类型写死为1
        formBody.add("device_type", "1");
        if (isLogin) {
            String result = (String) SharePreferenceUtil.get(HttpRequestManager.context, "LOGIN_INFO", "");
            // An empty stored value skips parsing, so the request is sent without credentials
            // rather than failing.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String salt = jsonObject.optString("salt");
                    String token = jsonObject.optString("token");
                    formBody.add("salt", salt);
                    formBody.add("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String url = HttpRequestUtil.URL_C;
        post(url, method, formBody.build(), handler);
    }

    /**
     * 添加salt和token参数,get请求
     */
    protected static void getPhpLogin(String method, Map<String, String> params, Handler handler) {
        if (Constants.IS_LOGIN) {
            // The caller's map is modified: salt and token are put here, and get later adds
            // device_type.
            if (null == params) {
                params = new HashMap<>();
            }
            String result = (String) SharePreferenceUtil.get(HttpRequestManager.context, "LOGIN_INFO", "");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String salt = jsonObject.optString("salt");
                    String token = jsonObject.optString("token");
                    params.put("salt", salt);
                    params.put("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String url = HttpRequestUtil.URL_C;
            get(url, method, params, handler);
        }
    }

    protected static void getPhpUnlogin(String method, Map<String, String> params, Handler handler) {
        if (null == params) {
            params = new HashMap<>();
        }
        String url = HttpRequestUtil.URL_C;
        get(url, method, params, handler);
    }


    private static void post(String url, String method, RequestBody requestBody, Handler handler) {
        // With method "user/info" the target is the base URL followed directly by "user/info".
        Request.Builder requestBuilder = new Request.Builder().url(url + method);
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        requestHttp(request, handler);
    }

    private static void get(String url, String method, Map<String, String> params, Handler handler) {
        // device_type is always put, so the map is never empty and the trailing-character trim
        // below always removes a '&'.
        params.put("device_type", "1");
        String tempParams = "";

        //创建一个请求
        Request request = null;
        // Example: params {id=5, device_type=1} build "...user/info?id=5&device_type=1&", which
        // becomes "...user/info?id=5&device_type=1". Keys and values are inserted as given, and
        // HashMap order decides parameter order.
        url = url + method + "?";
        Set<Map.Entry<String, String>> paramsSet = params.entrySet();
        for (Map.Entry<String, String> map : paramsSet) {
            tempParams = map.getKey() + "=" + map.getValue() + "&";
            url += tempParams;
        }
        url = url.substring(0, url.length() - 1);
        request = new Request.Builder()
                .url(url)
                .get()
                .build();

        requestHttp(request, handler);
    }

    private static void requestHttp(final Request request, final Handler handler) {
        // Every call starts its own thread and builds a new OkHttpClient; execute blocks, so it
        // must not run on the caller's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //创建okHttpClient对象
                OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
                //设置请求失败不自动重连
                mBuilder.retryOnConnectionFailure(false);
                // Connect, write and read each time out after 15 seconds; a timeout arrives as an
                // IOException and is reported as -2.
                mBuilder.connectTimeout(15, TimeUnit.SECONDS);
                mBuilder.writeTimeout(15, TimeUnit.SECONDS);
                mBuilder.readTimeout(15, TimeUnit.SECONDS);
                OkHttpClient mOkHttpClient = mBuilder.build();
                //new call
                Call call = mOkHttpClient.newCall(request);
                try {
                    Response response = call.execute();
                    // An IOException while reading the body inside setMessage also lands in the
                    // catch below.
                    setMessage(handler, response);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendMessage from this worker thread delivers the message on the Handler's
                    // own Looper thread.
                    Message message = new Message();
                    message.what = -2;
                    message.obj = "网络连接异常！";
                    handler.sendMessage(message);
                }
            }
        }.start();
    }

    private static void setMessage(Handler handler, Response response) throws IOException {
        Message message = new Message();
        // Reads the whole body into memory; the body can be consumed only once.
        String responseStr = response.body().string();
        // Doubled escapes are collapsed to single ones so decodeUnicode can convert them; any
        // escape markers it leaves are then stripped.
        String strStr = responseStr.replace("\\\\u", "\\u");
        strStr = UnicodeUtil.decodeUnicode(strStr);
        strStr = strStr.replace("\\u", "");
        LogUtil.e(strStr);
        try {

            JSONObject jsonObject = new JSONObject(strStr);
            String code = jsonObject.optString("code");
            // A missing code becomes an empty string and takes the error branch, where
            // Integer.valueOf fails and the result is what -1.
            if (!"0".equals(code) && !"200".equals(code)) {
                // For 401 the login window is shown and the handler gets what 401 with the msg.
                if ("401".equals(code)) {//异地登录
                    // On 401 the login window is shown before the handler is notified.
                    AbnormalLoginWindow.getInstance().showPopupWindow(HttpRequestManager.context);
                    message.what = 401;
                    message.obj = jsonObject.optString("msg");
                } else {//接口错误码，将code，数据赋值给handler
                    // A non-numeric code such as "E1" throws NumberFormatException and ends up as
                    // what -1.
                    message.what = Integer.valueOf(code);
                    message.obj = jsonObject.optString("msg");
                }
            } else {//code为0或200，请求成功
                message.what = 0;
                message.obj = jsonObject.optString("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.obj = "服务器返回数据异常！";
            message.what = -1;
        }
        // Each response that is read yields exactly one message.
        handler.sendMessage(message);
    }
}
