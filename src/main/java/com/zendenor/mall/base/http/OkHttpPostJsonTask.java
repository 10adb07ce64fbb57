/*
 * Sends a JSON POST asynchronously through OkHttpUtils and routes the outcome to overridable
 * callbacks. execPostJson builds the request from initAction and initParams, hands a
 * StringCallback to execute, then calls onStart. When the reply arrives, preParse stores
 * resultCode and resultMessage in resCode and resDesc. onResponse then picks onError, onEmpty or
 * onSuccess from those values. Transport failures go straight to onError.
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
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: okhttp封装调用 POST请求json数据<br>
 *
 * @param <T> 返回实体
 */
public abstract class OkHttpPostJsonTask<T> {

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
     * 设置请求参数
     *
     * @return - 请求参数
     */
    protected abstract JSONObject initParams();

    /**
     * 生成请求参数
     *
     * @return - 请求参数
     */
    private String generateParams() {
        String reqParam = null;
        // If initParams returns null or throws, the posted content is null. An exception is logged
        // and sent to CrashReport instead of stopping the request.
        try {
            JSONObject reqParamObj = initParams();
            if (reqParamObj == null)
                return null;
            reqParam = reqParamObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
        }
        return reqParam;
    }

    /**
     * 响应数据解析
     *
     * @param jsonObject - 响应对象
     */
    protected abstract T parseResponse(JSONObject jsonObject);

    public void onStart() {
    }

    /**
     * 取消
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // requestTag is only set by execPostJson, so cancel before that returns early.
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
        // The tag is created once and reused for later calls on the same instance. Example:
        // Math.random() at 0.0523 gives 52300.0, which is cast to 52300, so the tag is "52300";
        // values fall in 0..999999.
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
     * @param result - 响应结果
     * @return - JSONObject
     */
    private JSONObject preParse(final String result) {
        JSONObject jsonObject;
        try {
            // Non-JSON text or a missing resultCode throws JSONException and gets code 1. A
            // non-numeric resultCode makes Integer.valueOf throw NumberFormatException, which gets
            // code 7. Either way the method returns null and resDesc holds the local error text.
            jsonObject = new JSONObject(result);
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
        } catch (JSONException e) {
            jsonObject = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 1;// json解析错误
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
        } catch (Exception e) {
            jsonObject = null;
            resCode = -1;
            e.printStackTrace();
            resCode = 7;// 未知错误
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
        }
        return jsonObject;
    }

    /**
     * 请求网络 请求成功后执行
     *
     * @param result - 解析后的对象内容
     */
    public void onSuccess(final T result) {
    }

    /**
     * 请求网络 请求失败后执行
     *
     * @param errorMsg - 错误内容
     */
    public void onError(final String errorMsg) {

    }

    /**
     * 返回数据为空时执行
     *
     * @param errorMsg - 响应描述
     */
    public void onEmpty(final String errorMsg) {

    }

    /**
     * 执行请求
     */
    public void execPostJson() {
        // Because genTag keeps an existing tag, a second execPostJson on the same instance carries
        // the same tag as the first.
        requestTag = genTag();
        String url = initAction();
        String reqParam = generateParams();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + reqParam);
        // 构造请求对象
        RequestCall request;
        request = OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(reqParam)
                .tag(requestTag)
                .build();
        // execute returns without waiting; the outcome arrives through this callback.
        request.execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, int id) {
                // Cancels anything still tagged with requestTag before reporting. A null exception
                // maps to a fixed message; otherwise getMessage is passed on, and that may itself
                // be null.
                cancel();
                final String errorMsg = e == null ? "网络错误" : e.getMessage();
                OkHttpPostJsonTask.this.onError(errorMsg);
                LogUtils.e("响应出错: " + errorMsg);
                LogUtils.v(" --------------------------异步网络请求结束---------------------------");
            }

            @Override
            public void onResponse(String result, int id) {
                try {
                    LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + result);
                    // 预解析
                    JSONObject jsonObject = preParse(result);
                    // 验证key是否有效
                    if (resCode == 6) {
                        // Code 6 reports the app's login-timeout string, starts reLoginFht and
                        // skips parseResponse. A code is only set after a successful parse, so
                        // this check can come before the null check below.
                        OkHttpPostJsonTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        AppManagerHelper.INSTANCE.reLoginFht();
                        return;
                    }
                    // 验证返回参数为空
                    if (resCode == 8) {
                        // Code 8 goes to onEmpty with the server's message instead of
                        // parseResponse.
                        OkHttpPostJsonTask.this.onEmpty(resDesc);
                        return;
                    }
                    // jsonObject is null here when preParse failed (code 1 or 7); that goes to
                    // onError with the parse message instead of parseResponse.
                    if (jsonObject == null) {
                        OkHttpPostJsonTask.this.onError(resDesc);
                        return;
                    }
                    // Every other parsed code reaches parseResponse, not only success, so
                    // subclasses check getResCode. Example: {"resultCode":"3"} is parsed and
                    // passed on with resCode 3 and resDesc "".
                    T t = parseResponse(jsonObject);
                    OkHttpPostJsonTask.this.onSuccess(t);
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                } catch (Throwable e) {
                    // Exceptions from parseResponse or from onSuccess itself are reported through
                    // onError here. An onSuccess that throws is therefore followed by onError.
                    LogUtils.e("响应出错: " + e.getMessage());
                    e.printStackTrace();
                    OkHttpPostJsonTask.this.onError(e.getMessage());
                    LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                }
            }
        });
        // onStart runs after the request has been handed to execute, not before it.
        onStart();
    }
}
