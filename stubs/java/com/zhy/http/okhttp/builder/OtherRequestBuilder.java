/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class
 * com.zhy.http.okhttp.builder.OtherRequestBuilder: a request of another method (PUT) with a
 * ready-made request body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {

    private final String method;

    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /** A missing body is sent as an empty one. */
    @Override
    public Request generateRequest(Callback callback) {
        RequestBody body = requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody;
        return newRequestBuilder().method(method, body).build();
    }
}
