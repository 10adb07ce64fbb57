/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class
 * com.zhy.http.okhttp.builder.OkHttpRequestBuilder: the url and tag every request builder shares,
 * and build() into a RequestCall.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;

    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    /** Tag put on the okhttp request, matched by OkHttpUtils.cancelTag. */
    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        return new RequestCall(this);
    }

    /**
     * The okhttp request to send. callback, when not null, is told the upload progress of a
     * request body that reports it.
     */
    public abstract Request generateRequest(Callback callback);

    protected Request.Builder newRequestBuilder() {
        return new Request.Builder().url(url).tag(tag);
    }
}
