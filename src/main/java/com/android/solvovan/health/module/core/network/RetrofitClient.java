/*
 * Sets up networking for the whole process. A lazily created singleton builds one OkHttp client
 * with a 10 MiB disk cache, three application interceptors and fixed timeouts. It then builds a
 * Retrofit instance with RxJava2 call adapters and Gson conversion. Callers get API interfaces
 * through getInstance().create(...), which reads the static Retrofit that the constructor
 * assigned.
 */
package com.android.solvovan.health.module.core.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.solvovan.health.module.core.network.interceptor.BaseInterceptor;
import com.android.solvovan.health.module.core.network.interceptor.CacheInterceptor;
import com.android.solvovan.health.module.core.network.interceptor.CommonInterceptor;
import com.solvavex.android.arch.lib.utils.ContextUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理类
 */
public class RetrofitClient {

    //设超时时间为20s
    private static final int DEFAULT_TIMEOUT = 20;

    //以10M为界限
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;

    /**
     * Static but assigned in the constructor, so it holds a value only after getInstance has
     * created the singleton.
     */
    private static Retrofit retrofit;
    private static Context mContext = ContextUtil.get();
    private File httpCacheDirectory;

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * runs that construction exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    private RetrofitClient() {
        this("http://api.health-app.example/api/", null);
    }

    private RetrofitClient(String url, Map<String, String> headers) {
        // A null or empty url falls back to the default base URL.
        if (TextUtils.isEmpty(url)) {
            url = "http://api.health-app.example/api/";
        }

        if (httpCacheDirectory == null) {
            httpCacheDirectory = new File(mContext.getCacheDir(), "android_mehealth_cache");
        }

        // The cache is capped at 10 * 1024 * 1024 = 10485760 bytes. If creating it throws, cache
        // stays null and the client is built without an HTTP disk cache.
        Cache cache = null;
        try {
            cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Application interceptors run in the order they are added: BaseInterceptor with the
        // supplied headers, then CommonInterceptor, then CacheInterceptor. The pool keeps at most
        // 5 idle connections, each for up to 15 seconds.
        OkHttpClient okClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(new BaseInterceptor(headers))//设置统一的请求头部参数
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new CacheInterceptor(mContext))//设置应用拦截器
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS))//可用的线程池
                .build();

        retrofit = new Retrofit.Builder()
                .client(okClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//增加rxjava
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build();
    }


    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     * @param <T>     泛型
     * @return 对应的Service
     */
    public <T> T create(final Class<T> service) {
        // A null service fails at once with a RuntimeException instead of reaching Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}
