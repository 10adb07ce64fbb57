/*
 * Stand-in for okhttputils (com.zhy:okhttputils) class com.zhy.http.okhttp.callback.Callback: the
 * hooks of one asynchronous request, all called on the main thread: onBefore, inProgress, then
 * onResponse or onError, then onAfter. The id is always 0 (the app sets none).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Upload or download progress, progress from 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a successful response into the result; runs on the okhttp worker thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
