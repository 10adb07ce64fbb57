/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class com.zhy.http.okhttp.log.LoggerInterceptor:
 * logs each request (method, url, headers, text body) and, when showResponse is set, each
 * response (code, url, text body) through android.util.Log under the given tag.
 */
package com.zhy.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    /** Text bodies larger than this are not logged. */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    private final String tag;

    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        if (showResponse) {
            logResponse(response);
        }
        return response;
    }

    private void logRequest(Request request) {
        StringBuilder sb = new StringBuilder("request ");
        sb.append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            sb.append("\nheaders: ").append(request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            try {
                if (body.contentLength() <= MAX_BODY_LOG) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    sb.append("\nbody: ").append(buffer.readUtf8());
                }
            } catch (IOException e) {
                sb.append("\nbody: (unreadable) ").append(e);
            }
        }
        Log.d(tag, sb.toString());
    }

    private void logResponse(Response response) {
        StringBuilder sb = new StringBuilder("response ");
        sb.append(response.code()).append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            try {
                sb.append("\nbody: ").append(response.peekBody(MAX_BODY_LOG).string());
            } catch (IOException e) {
                sb.append("\nbody: (unreadable) ").append(e);
            }
        }
        Log.d(tag, sb.toString());
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        // Subtypes match when they contain one of these words, and form-urlencoded bodies count as
        // text. The library accepts only the exact subtypes json, xml, html and webviewhtml.
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
