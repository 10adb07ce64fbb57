package com.zendenor.mall.plugin;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
        // All requests sent through OkHttpUtils share this single client, and every request and
        // response passes through the logging interceptor.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("[fht_mall]", true))
                .connectTimeout(20 * 60000, TimeUnit.MILLISECONDS)
                .writeTimeout(2 * 60000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 60000, TimeUnit.MILLISECONDS)
                .build());
    }
}
