/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class
 * com.zhy.http.okhttp.builder.PostStringBuilder: a POST whose body is one string of the given
 * media type.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;

    private MediaType mediaType = MEDIA_TYPE_PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /** A null content is sent as an empty body. */
    @Override
    public Request generateRequest(Callback callback) {
        RequestBody body = RequestBody.create(mediaType, content == null ? "" : content);
        return newRequestBuilder().post(body).build();
    }
}
