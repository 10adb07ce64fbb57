/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class
 * com.zhy.http.okhttp.builder.PostFormBuilder: a POST of form fields, sent as multipart/form-data
 * when files are added; upload progress goes to the callback's inProgress.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    private final List<String[]> fileKeys = new ArrayList<>();

    private final List<File> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** Adds each file under the form field key, with the map key as its file name. */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                fileKeys.add(new String[]{key, entry.getKey()});
                this.files.add(entry.getValue());
            }
        }
        return this;
    }

    @Override
    public Request generateRequest(Callback callback) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                String fileName = fileKeys.get(i)[1];
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), files.get(i));
                multipart.addFormDataPart(fileKeys.get(i)[0], fileName, fileBody);
            }
            body = multipart.build();
        }
        if (callback != null) {
            body = new ProgressRequestBody(body, callback);
        }
        return newRequestBuilder().post(body).build();
    }

    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = path == null ? null : fileNameMap.getContentTypeFor(path);
        return type == null ? "application/octet-stream" : type;
    }

    /** Passes the body through and posts the written fraction to the callback on the main thread. */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody delegate;

        private final Callback callback;

        ProgressRequestBody(RequestBody delegate, Callback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    OkHttpUtils.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The id passed here is always 0, where okhttputils passes the
                            // request's id. A total of 0 or -1 (unknown length) reports progress 0
                            // here, while the library divides by the total as it is.
                            callback.inProgress(total > 0 ? done * 1.0f / total : 0f, total, 0);
                        }
                    });
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
