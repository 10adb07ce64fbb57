/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class com.zhy.http.okhttp.builder.GetBuilder: a
 * GET request.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public Request generateRequest(Callback callback) {
        return newRequestBuilder().get().build();
    }
}
