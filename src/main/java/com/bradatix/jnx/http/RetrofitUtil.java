/*
 * Builds and caches the HttpApi proxy. createHttpApiInstance takes the shared RetrofitUtil from
 * getInstance, adds 30-second timeouts and a logging interceptor to its OkHttpClient.Builder,
 * builds the client, and hands it to Retrofit along with Constant.BASE_URL, an RxJava call adapter
 * and a Gson converter. Later calls return the cached proxy, so this path configures the builder
 * only once.
 */
package com.bradatix.jnx.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    /**
     * 设置超时时间
     */
    private static final int DEFAULT_TIMEOUT = 30;//超时时间30秒
    private TimeUnit mTimeUnitSECONDS = TimeUnit.SECONDS;
    private OkHttpClient.Builder build = new OkHttpClient.Builder();
    /**
     * Shared instance returned by getInstance; its builder keeps every setting added to it.
     */
    private static RetrofitUtil mRetrofitUtil;
    private static HttpApi httpApi;

    public static HttpApi createHttpApiInstance() {
        if (httpApi == null) {
            if (httpApi == null)
                httpApi = new Retrofit.Builder()
                        //设置服务器路径
                        .baseUrl(Constant.BASE_URL)
                        //添加回调库，采用RxJava
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .client(RetrofitUtil.getInstance()
                                //超时
                                .addTimeOut(DEFAULT_TIMEOUT)
                                //Log
                                .addHttpLog()
                                .build())
                        //添加转化库，采用Gson
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(HttpApi.class);
        }
        return httpApi;
    }

    public OkHttpClient build() {
        // Each call builds a new client from the builder's current settings.
        return build.build();
    }

    /**
     * 设置超时时间
     */
    public RetrofitUtil addTimeOut(int timeOut) {
        // Zero or negative values fall back to 30 seconds, which is applied to connect, write and
        // read alike.
        if (timeOut <= 0) {
            timeOut = DEFAULT_TIMEOUT;
        }
        build.connectTimeout(timeOut, mTimeUnitSECONDS)
                .writeTimeout(timeOut, mTimeUnitSECONDS)
                .readTimeout(timeOut, mTimeUnitSECONDS);
        return this;
    }

    public RetrofitUtil addHttpLog() {
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // The logger's log method is empty, so although Level.BODY has the interceptor read full
        // bodies, nothing is written out.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        loggingInterceptor.setLevel(level);
        // Each call adds another interceptor to the shared builder.
        build.addInterceptor(loggingInterceptor);
        return this;
    }


    public static RetrofitUtil getInstance() {
        if (mRetrofitUtil == null) {
            mRetrofitUtil = new RetrofitUtil();
        }
        return mRetrofitUtil;
    }
}
