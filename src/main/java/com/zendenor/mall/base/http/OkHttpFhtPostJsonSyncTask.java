/*
 * Runs one JSON POST synchronously and returns the subclass-parsed result, or null. execPostJson
 * builds the body from initParams, blocks on OkHttpUtils execute and reads the whole reply.
 * preParse then stores resultCode and resultMessage in resCode and resDesc, which callers read
 * through the getters after the call to tell the null cases apart. Because it blocks on the
 * network, it has to be called off the Android main thread.
 */
package com.zendenor.mall.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 同步执行post请求
 */
public abstract class OkHttpFhtPostJsonSyncTask<T> {

    //封装基类参数
    private int resCode;
    private String resDesc;
    private String requestTag = null;

    /**
     * 设置初始请求参数
     */
    protected abstract JSONObject initParams();

    /**
     * Turns the subclass parameters into the request body; a null from initParams, or any
     * exception it throws, gives a null body, and an exception is also reported to Bugly.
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


    public T execPostJson() {

        try {
            requestTag = genTag();
            String strUrl = initAction();//启动输入的请求路径
            String context = generateParams();
            LogUtils.v(" --------------------------开始同步网络请求---------------------------");
            LogUtils.v(" ---请求地址:[" + requestTag + "] : " + strUrl);
            LogUtils.v(" ---请求参数:[" + requestTag + "] : " + context);

            Response response = OkHttpUtils
                    .postString()
                    .url(strUrl)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(context)
                    .tag(requestTag)
                    .build()
                    .execute();

            // The whole body is read into memory as one string before parsing.
            String res = response.body().string();
            LogUtils.v(" ---同步响应成功:[" + requestTag + "] : ");

            JSONObject jsonObject = preParse(res);
            // Code 6 returns null at once; every other code, 8 included, goes on to parseResponse
            // once the body has parsed.
            if (resCode == 6) {
                LogUtils.e(" ---解析失败:[" + requestTag + "] : " + "key失效");
                LogUtils.v(" --------------------------同步网络请求结束---------------------------");
                return null;
            }
            // A failed preParse, which sets code 1 or 7, returns null without calling
            // parseResponse.
            return (jsonObject != null) ? parseResponse(jsonObject) : null;
        } catch (Throwable e) {
            cancel();
            e.printStackTrace();
            LogUtils.e(" --- 响应失败:[" + requestTag + "] : " + e.toString());
            LogUtils.v(" --------------------------同步结束---------------------------");
        }
        return null;
    }

    /**
     * 正常数据请求到有正常数据的时候回调
     */

    public void onSuccess(T data) {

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
        // The tag is drawn once per instance as a truncated random number from 0 to 999999.
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = (int) (Math.random() * 1000000) + "";
        }
        return requestTag;
    }

    private JSONObject preParse(String response) {
        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject(response);
            // getString with Integer.valueOf accepts resultCode as a number or a numeric string; a
            // missing key yields code 1 below, a non-numeric value code 7.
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
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            CrashReport.postCatchedException(e);//自定义异常捕获，上传信息至Bugly.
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
