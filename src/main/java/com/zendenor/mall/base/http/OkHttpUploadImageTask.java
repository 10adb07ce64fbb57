/*
 * Uploads a RequestBody supplied by the subclass with an asynchronous PUT through OkHttpUtils and
 * reports the JSON reply through overridable callbacks. execUploadImage takes the URL and body
 * from initAction and initRequestBody, queues the call, then calls onStart. On reply, preParse
 * fills resCode and resDesc, and onResponse chooses onError or onSuccess from them. Transport
 * failures go to onError. There is no empty-result branch here.
 */
package com.zendenor.mall.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: okhttp封装调用 PUT上传图片<br>
 *
 * @param <T> 返回实体
 */
public abstract class OkHttpUploadImageTask<T> {

    /** 访问标识 */
    private String requestTag = null;

    /** 响应状态 */
    private int resCode;

    /** 描述 */
    private String resDesc;

    /**
     * 设置请求地址
     *
     * @return - 请求地址
     */
    protected abstract String initAction();

    /**
     * 生成请求体
     *
     * @return - 请求体
     */
    protected abstract RequestBody initRequestBody();

    /**
     * 响应数据解析
     *
     * @param jsonObject - 响应结果 解析后json对象
     */
    protected abstract T parseResponse(JSONObject jsonObject);

    public void onStart() {
    }

    /**
     * 取消
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // The tag is assigned only in execUploadImage, so an earlier cancel returns here.
        if (TextUtils.isEmpty(requestTag))
            return;
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }


    /**
     * 生成 tag
     *
     * @return - 请求标识
     */
    private String genTag() {
        // One tag per instance, kept across uploads. Example: Math.random() at 0.9 gives 900000,
        // so the tag is "900000".
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = "" + (int) (Math.random() * 1E06);// 标志当前网络请求的
        }
        return requestTag;
    }

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    /**
     * 预解析网络请求
     *
     * @param result - String 响应内容
     * @return - JSONObject
     */
    private JSONObject preParse(final String result) {
        JSONObject jsonObject;
        try {
            // A reply that is not JSON or lacks resultCode gets code 1. A non-integer resultCode
            // gets code 7 via NumberFormatException. In both cases null is returned and resDesc
            // holds the local message.
            jsonObject = new JSONObject(result);
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            LogUtils.v(" ---http result 响应状态码:[" + requestTag + "] : " + resCode);
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---http result 响应状态描述:[" + requestTag + "] : " + resDesc);
        } catch (JSONException e) {
            jsonObject = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 1;// json解析错误
            resDesc = "json解析错误";
            LogUtils.v(" ---http result 响应后Json解析出错:[" + requestTag + "] : " + resDesc);
        } catch (Exception e) {
            jsonObject = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 7;// 未知错误
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result 响应后出错:[" + requestTag + "] : " + e.toString());
        }
        return jsonObject;
    }

    /**
     * 请求网络 请求成功后执行
     *
     * @param result 响应结果
     */
    public void onSuccess(final T result) {
    }

    /**
     * 请求网络 请求失败后执行
     *
     * @param errorMsg - String 错误描述
     */
    public void onError(final String errorMsg) {
        // The default only logs, so an override that does not call super drops this log line.
        LogUtils.e("---errorMsg:" + errorMsg);
    }

    /**
     * 执行请求
     */
    public void execUploadImage() {
        // genTag keeps any existing tag, so repeat uploads on one instance share it with cancel.
        requestTag = genTag();
        String url = initAction();
        RequestBody requestBody = initRequestBody();
        LogUtils.v(" ---http result url 请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---http result param 请求参数:[" + requestTag + "] : " + requestBody);
        // 构造请求对象
        RequestCall request = OkHttpUtils.put()
                .tag(requestTag)
                .requestBody(requestBody)
                .url(url)
                .build();
        // execute does not block; the result arrives in the callback below.
        request.execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, int id) {
                // Cancels remaining calls with this tag, then maps a null exception to a fixed
                // network-error message.
                cancel();
                final String errorMsg = e == null ? "网络错误" : e.getMessage();
                OkHttpUploadImageTask.this.onError(errorMsg);
                LogUtils.e("响应出错: " + errorMsg);
            }

            @Override
            public void onResponse(String result, int id) {
                try {
                    LogUtils.v(" ---http result 响应成功:[" + requestTag + "] : " + result);
                    // 预解析
                    JSONObject jsonObject = preParse(result);
                    // 验证key是否有效
                    if (resCode == 6) {
                        // Code 6 reports the login-timeout string and starts reLoginFht without
                        // calling parseResponse.
                        OkHttpUploadImageTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        AppManagerHelper.INSTANCE.reLoginFht();
                        return;
                    }
                    // jsonObject is null when preParse failed (code 1 or 7); that goes to onError
                    // with the parse message instead of parseResponse.
                    if (jsonObject == null) {
                        OkHttpUploadImageTask.this.onError(resDesc);
                        return;
                    }
                    // Any other parsed code, including 8 or an error code, reaches parseResponse,
                    // so subclasses decide success through getResCode.
                    T t = parseResponse(jsonObject);
                    OkHttpUploadImageTask.this.onSuccess(t);
                } catch (Throwable e) {
                    // Exceptions thrown by parseResponse or onSuccess are turned into an onError
                    // call with the exception's message.
                    e.printStackTrace();
                    LogUtils.e("响应出错: " + e.getMessage());
                    OkHttpUploadImageTask.this.onError(e.getMessage());
                }
            }
        });
        onStart();
    }
}
