/*
 * Sends one JSON POST asynchronously and delivers the outcome to overridable hooks. execPostJson
 * serialises initParams as the body, tags the call with a random tag so cancel can stop it, hands
 * it to OkHttpUtils with a StringCallback, then calls onStart. On reply, preParse stores
 * resultCode and resultMessage in resCode and resDesc. Code 6 gives onError plus reLoginFht, code
 * 8 gives onEmpty, a parse failure gives onError, and any other code goes through parseResponse to
 * onSuccess. Transport errors cancel by tag and reach onError.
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

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 异步执行post请求
 */
public abstract class OkHttpFhtPostJsonTask<T> {

    //封装基类参数
    private int resCode;
    private String resDesc;
    private String requestTag = null;

    /**
     * 设置初始请求参数
     */
    protected abstract JSONObject initParams();

    /**
     * A null from initParams, or an exception it throws, leaves the body null; an exception is
     * also reported to Bugly.
     */
    private String generateParams() {
        try {
            JSONObject params = initParams();//获取输入的请求参数
            return params == null ? null : params.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);//自定义异常捕获，上传信息至Bugly.
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
            return null;
        }
    }

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }


    public void execPostJson() {
        requestTag = genTag();
        String strUrl = initAction();//启动输入的请求路径
        String context = generateParams();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + strUrl);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + context);

        // The body is sent as application/json in UTF-8, and the call carries requestTag, which is
        // what cancel matches.
        OkHttpUtils
                .postString()
                .url(strUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(context)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the call is cancelled by its tag, and the subclass gets the
                        // exception message, or a fixed network-error text when no exception is
                        // passed.
                        cancel();
                        String errMsg = (e == null) ? "网络错误" : e.getMessage();
                        OkHttpFhtPostJsonTask.this.onError(errMsg);
                        LogUtils.e("响应出错: " + errMsg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            JSONObject jsonObject = preParse(response);

                            // resCode was just set by preParse, and testing 6 first means a code-6
                            // reply leads to onError and reLoginFht rather than to onEmpty or
                            // parseResponse.
                            if (resCode == 6) {
                                OkHttpFhtPostJsonTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                                AppManagerHelper.INSTANCE.reLoginFht();
                                return;
                            }
                            // Code 8 skips parsing and hands resultMessage to onEmpty.
                            if (resCode == 8) {
                                onEmpty(resDesc);
                                return;
                            }

                            // When preParse fails it returns null with code 1 or 7, and that null
                            // goes to onError with the parse message instead of parseResponse.
                            if (jsonObject == null) {
                                OkHttpFhtPostJsonTask.this.onError(resDesc);
                                return;
                            }
                            // parseResponse only sees a parsed object whose code is neither 6 nor
                            // 8; if it or onSuccess throws, the catch below sends the message to
                            // onError.
                            T jsonParsedResult = parseResponse(jsonObject);
                            onSuccess(jsonParsedResult);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable e) {
                            LogUtils.e("响应出错: " + e.getMessage());
                            e.printStackTrace();
                            OkHttpFhtPostJsonTask.this.onError(e.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                });

        // onStart is called only after the request has been handed to execute.
        onStart();
    }

    /**
     * 正常数据请求到有正常数据的时候回调
     */

    public void onSuccess(T data) {

    }

    /**
     * 当数据为空的时候回调
     */
    public void onEmpty(String resDesc) {

    }

    /**
     * 当数据请求到Json解析发生异常的时候回调
     */
    public void onError(String msg) {

    }


    /**
     * 开始执行
     */
    public void onStart() {

    }

    /**
     * 取消请求
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        if (TextUtils.isEmpty(requestTag))
            return;
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    /**
     * 产生随机tag
     */
    private String genTag() {
        // The tag is made once per instance as a truncated random number: 0.05 gives "50000", and
        // later runs reuse it.
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = (int) (Math.random() * 1000000) + "";
        }
        return requestTag;
    }

    /**
     * resultCode may be a JSON number or a numeric string, and a missing resultMessage becomes "".
     * {"resultCode":6} sets resCode 6 and an empty resDesc.
     */
    private JSONObject preParse(String response) {
        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject(response);
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);

        } catch (JSONException e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        } catch (Exception e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);//自定义异常捕获，上传信息至Bugly.
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
        return jsonObject;
    }

    /**
     * 设置请求的url
     */
    protected abstract String initAction();

    /**
     * Json解析
     */
    protected abstract T parseResponse(JSONObject jsonResponse);
}
