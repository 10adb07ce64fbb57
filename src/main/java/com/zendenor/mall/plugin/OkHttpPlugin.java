/*
 * Builds the single OkHttpClient that OkHttpUtils uses. It has an interceptor that can redirect
 * every request to another server, request logging, and long timeouts.
 */
package com.zendenor.mall.plugin;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * {@link com.zhy.http.okhttp.OkHttpUtils}
 */

public class OkHttpPlugin {

    private static OkHttpPlugin okHttpPlugin = new OkHttpPlugin();

    private OkHttpPlugin() {}

    public static OkHttpPlugin getInstance() {
        return okHttpPlugin;
    }

    public void init() {
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() { // -Dfht.server=http://host:port sends every request there, path and query kept
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        HttpUrl to = HttpUrl.parse(System.getProperty("fht.server", ""));
                        return chain.proceed(to == null ? chain.request() : chain.request().newBuilder().url(chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
                    }
                })
                .addInterceptor(new LoggerInterceptor("[fht_mall]", true))
                .connectTimeout(20 * 60000, TimeUnit.MILLISECONDS)
                .writeTimeout(2 * 60000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 60000, TimeUnit.MILLISECONDS)
                .build());
    }
}
