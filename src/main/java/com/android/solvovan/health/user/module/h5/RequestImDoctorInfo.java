/*
 * Asks the clinic gateway over OkHttp for a doctor's chat identity and, on a 200 reply with data,
 * opens the chat route through RouterUtil with that identity in a Bundle. A lazily created
 * singleton owns a shared static client and a Handler. Each request is enqueued asynchronously and
 * its body is read on OkHttp's thread. Parsing and navigation are then posted to the Handler's
 * thread. getDoctor posts the doctor uid as JSON, while getConsultationDoctorImInfo sends a bare
 * GET and notifies an optional listener.
 */
package com.android.solvovan.health.user.module.h5;

import android.os.Bundle;
import android.os.Handler;

import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.solvovan.health.module.core.utils.GsonUtil;
import com.android.yunhu.health.module.core.utils.RouterUtil;
import com.android.solvovan.health.user.module.h5.bean.ImDoctorInfoBean;
import com.android.solvovan.health.user.module.h5.listener.ToImSucceedListener;
import com.kongzue.takephoto.util.imagezip.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class RequestImDoctorInfo {

    private static RequestImDoctorInfo requestImDoctorInfo;
    private static OkHttpClient okHttpClient;
    /**
     * new Handler() binds to the Looper of the thread running the constructor. The first
     * getInstance() call must therefore come from a thread with a Looper, and every later reply is
     * handled on that thread.
     */
    private Handler mHandler = new Handler();

    private RequestImDoctorInfo() {}

    /**
     * Synchronized so that concurrent first calls create one instance. init() runs first so that
     * the client exists before any request method can be reached.
     */
    public static synchronized RequestImDoctorInfo getInstance() {
        if (requestImDoctorInfo == null) {
            init();
            requestImDoctorInfo = new RequestImDoctorInfo();
        }
        return requestImDoctorInfo;
    }

    /**
     * Public and unguarded: calling it again replaces the shared client used by later requests of
     * the existing instance.
     */
    public static void init() {
        okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    /**
     * The body is a one-field JSON object; getDoctor("u1") sends {"doctorUid":"u1"} as UTF-8 JSON.
     */
    public void getDoctor(String doctoruid) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("doctorUid", doctoruid);
        JSONObject json = new JSONObject(ret);
        String jsonString = json.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonString);


        String url = "https://gateway.clinic-service.example/wx/im/getDoctor";
        NetParamConstant.Companion.getSalt();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Litemall-Token", NetParamConstant.Companion.getSalt())
                .addHeader("X-Yh-Device", "1")
                .post(body)
                .build();


        okHttpClient.newCall(request).enqueue(new Callback()
        {
            // On a network error nothing is posted, so the caller gets neither navigation nor any
            // signal.
            @Override
            public void onFailure(Call call, IOException e)
            {
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                final String string = response.body().string();
                mHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                           try {

                               // The body was read on the OkHttp thread before posting;
                               // string() can be consumed only once.
                               ImDoctorInfoBean imDoctorInfoBean = GsonUtil.Companion.getGson().fromJson(string, ImDoctorInfoBean.class);
                               // The code is checked for null before it is compared with 200,
                               // because unboxing a null code would throw. Any other code, or
                               // missing data, leaves the user where they are.
                               if (imDoctorInfoBean != null && imDoctorInfoBean.getCode() != null &&
                                       imDoctorInfoBean.getCode() == 200 && imDoctorInfoBean.getData() != null) {
                                   Bundle bundle = new Bundle();
                                   bundle.putString("conversationId", imDoctorInfoBean.getData().getUserName());
                                   bundle.putInt("chatType", 1);
                                   // An empty name becomes a fixed placeholder, while an empty
                                   // head URL or order id becomes "". For example, data with a
                                   // null name and orderId "A7" yields the placeholder,
                                   // doctorHeadUrl "" and orderId "A7".
                                   bundle.putString("doctorName", StringUtil.isEmpty(imDoctorInfoBean.getData().getName()) ? "默认" : imDoctorInfoBean.getData().getName());
                                   // url不能为null
                                   bundle.putString("doctorHeadUrl", StringUtil.isEmpty(imDoctorInfoBean.getData().getHeadUrl()) ? "" : imDoctorInfoBean.getData().getHeadUrl());
                                   bundle.putString("orderId", StringUtil.isEmpty(imDoctorInfoBean.getData().getOrderId()) ? "" : imDoctorInfoBean.getData().getOrderId());
                                   RouterUtil.navigation2("/im/imchat", bundle);
                               }

                           } catch (Exception e) {
                               // Malformed JSON or a failure inside navigation is only printed, so
                               // the flow ends silently.
                               e.printStackTrace();
                           }
                    }
                });
            }
        });
    }

    /**
     * Unlike getDoctor, this sends a GET with no body or parameters. The listener may be null.
     */
    public void getConsultationDoctorImInfo(ToImSucceedListener mToImSucceedListener){
        String url = "https://gateway.clinic-service.example/wx/im/getConsultationDoctorImInfo";
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Litemall-Token", NetParamConstant.Companion.getSalt())
                .addHeader("X-Yh-Device", "1")
                .build();
        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                final String string = response.body().string();
                mHandler.post(()->{
                    try {
                        ImDoctorInfoBean imDoctorInfoBean = GsonUtil.Companion.getGson().fromJson(string, ImDoctorInfoBean.class);
                        if (imDoctorInfoBean != null && imDoctorInfoBean.getData()!=null && imDoctorInfoBean.getCode() != null &&
                           imDoctorInfoBean.getCode() == 200 && imDoctorInfoBean.getData() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("conversationId", imDoctorInfoBean.getData().getUserName());
                            bundle.putInt("chatType", 1);
                            bundle.putString("doctorName", StringUtil.isEmpty(imDoctorInfoBean.getData().getName()) ? "默认" : imDoctorInfoBean.getData().getName());
                            // url不能为null
                            bundle.putString("doctorHeadUrl", StringUtil.isEmpty(imDoctorInfoBean.getData().getHeadUrl()) ? "" : imDoctorInfoBean.getData().getHeadUrl());
                            bundle.putString("orderId", StringUtil.isEmpty(imDoctorInfoBean.getData().getOrderId()) ? "" : imDoctorInfoBean.getData().getOrderId());
                            RouterUtil.navigation2("/im/imchat", bundle);
                            // Runs on the Handler's thread after navigation2 returns. It is
                            // skipped for any non-200 or empty reply and for a network failure.
                            if (mToImSucceedListener !=null){
                                mToImSucceedListener.toImSucceed();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }
}
