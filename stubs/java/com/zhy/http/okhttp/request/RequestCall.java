/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class com.zhy.http.okhttp.request.RequestCall: a
 * built request, run on the shared okhttp3 client either synchronously (execute()) or queued with
 * its callback delivered on the main thread (execute(Callback)).
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** The app sets no request id; callbacks get this one. */
    private static final int ID = 0;

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** Sends the request on the calling thread and returns the response (the caller closes it). */
    public Response execute() throws IOException {
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.generateRequest(null));
        return call.execute();
    }

    /**
     * Queues the request. onBefore is posted first; the result comes to onResponse or onError,
     * each followed by onAfter, all on the main thread. An HTTP status other than 2xx and a
     * cancelled call are errors.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback callback) {
        final Callback<Object> cb = callback;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request = builder.generateRequest(cb);
        final Call call = utils.getOkHttpClient().newCall(request);
        if (cb != null) {
            utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    cb.onBefore(request, ID);
                }
            });
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(utils, cb, call, call.isCanceled() ? new IOException("Canceled!") : e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(utils, cb, call, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(utils, cb, call,
                                new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    if (cb == null) {
                        return;
                    }
                    final Object result = cb.parseNetworkResponse(response, ID);
                    utils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResponse(result, ID);
                            cb.onAfter(ID);
                        }
                    });
                } catch (Exception e) {
                    sendError(utils, cb, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(OkHttpUtils utils, final Callback<Object> cb, final Call call,
                                  final Exception e) {
        if (cb == null) {
            return;
        }
        utils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, e, ID);
                cb.onAfter(ID);
            }
        });
    }
}
