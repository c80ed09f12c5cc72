/*
 * Builds the Retrofit service that every HttpAction call goes through, once and on first use.
 * getHttpService reads HttpServiceHolder, whose initializer needs RetrofitHolder, which in turn
 * calls OKHttpHolder.getOkHttpClient. The JVM runs each holder's initializer once, so every caller
 * shares one OkHttpClient, one Retrofit and one HttpService proxy.
 */
package com.solterix.dinghuobao.http;

import android.text.TextUtils;
import android.util.Log;

import com.solterix.dinghuobao.App;
import com.solterix.dinghuobao.BuildConfig;
import com.solterix.dinghuobao.util.SpUtils;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class HttpClient {

    private static final class OKHttpHolder {
        private static final int TIME_OUT = 60;
        static OkHttpClient.Builder builder;

        static OkHttpClient getOkHttpClient() {
            if (null == builder) {
                builder = new OkHttpClient.Builder();
            }
            // Runs for each outgoing request and reads the stored token at that moment. A token
            // saved after login therefore applies to later requests without rebuilding the client.
            // An empty value sends the request with no Authorization header.
            builder.addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                //设置header
                String token = SpUtils.get(App.getConText(), "user_token", "").toString();
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("Authorization", token);
                }
                Request request = builder.build();
                return chain.proceed(request);
            });
            // NO_PROXY makes OkHttp connect directly and ignore any system proxy. Each 60-second
            // timeout applies to a single connect, read or write, not to the whole call.
            builder.proxy(Proxy.NO_PROXY);
            builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);//连接超时
            builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);//读数据超时
            builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);//写数据超时
            // Added after the header interceptor, so it logs the request with the token header
            // already added. Lines that start with the Authorization header are skipped; bodies
            // (passwords, tokens) are logged only in a debug build.
            builder.addInterceptor(new HttpLoggingInterceptor(message -> {
                //不输出令牌
                if (!message.startsWith("Authorization")) {
                    Log.e("========>", message);
                }
            }).setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
            return builder.build();
        }
    }

    private static final class RetrofitHolder {
        /**
         * The base URL is read here, once, so reassigning URLContacts.BASE_URL after the first
         * getHttpService call does not change where requests go.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(URLContacts.BASE_URL)
                .client(OKHttpHolder.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static final class HttpServiceHolder {
        private static final HttpService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(HttpService.class);
    }

    static HttpService getHttpService() {
        return HttpServiceHolder.REST_SERVICE;
    }
}
