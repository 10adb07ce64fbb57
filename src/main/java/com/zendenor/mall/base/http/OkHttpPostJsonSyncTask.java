/*
 * Sends a JSON POST synchronously through OkHttpUtils and turns the reply into a T on the calling
 * thread. execPostJson gets the URL and body from the subclass hooks and blocks on execute.
 * preParse then reads resultCode and resultMessage into the resCode and resDesc fields before
 * parseResponse is called. Those fields are shared by preParse, execPostJson and the getters, so
 * getResCode and getResDesc describe the most recent call. Failures come back as a null return.
 */
package com.zendenor.mall.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: okhttp封装调用 同步发送POST请求json数据<br>
 *
 * @param <T> 返回实体
 */
public abstract class OkHttpPostJsonSyncTask<T> {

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
        // If initParams returns null or throws, the request body is null. An exception is logged
        // and sent to CrashReport rather than propagated.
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
        // requestTag stays null until execPostJson runs genTag, so cancelling before that does
        // nothing.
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
        // The tag is made once per instance and then kept, so repeated calls on one object share
        // it. Example: Math.random() returning 0.4271 gives 427100.0, which is cast to 427100, so
        // the tag is "427100"; values fall in 0..999999.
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
            // A body that is not JSON, or has no resultCode key, throws JSONException and gets
            // code 1. A resultCode that is present but not an integer string makes Integer.valueOf
            // throw NumberFormatException, which gets code 7. Example:
            // {"resultCode":"0","resultMessage":"ok"} sets resCode 0 and resDesc "ok".
            jsonObject = new JSONObject(result);
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            // resultMessage is optional; when it is absent, optString yields an empty string
            // instead of throwing.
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
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            CrashReport.postCatchedException(e);
        }
        return jsonObject;
    }

    /**
     * 请求网络 请求成功后执行
     *
     * @param result - 响应结果
     */
    public void onSuccess(final T result) {
    }

    /**
     * 请求网络 请求失败后执行
     *
     * @param errorMsg - 错误描述
     */
    public void onError(final String errorMsg) {
    }

    /**
     * 执行请求
     *
     * @return - 解析后的对象内容，失败时为 null
     */
    public T execPostJson() {
        T t = null;
        try {
            requestTag = genTag();
            String url = initAction();
            String reqParam = generateParams();
            LogUtils.v(" --------------------------开始同步网络请求---------------------------");
            LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
            LogUtils.v(" ---请求参数:[" + requestTag + "] : " + reqParam);
            // 构造请求对象
            okhttp3.Response response = OkHttpUtils.postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(reqParam)
                    .tag(requestTag)
                    .build()
                    .execute();

            // execute blocks until the server answers, and the whole body is read here as a
            // string.
            final String result = response.body().string();
            LogUtils.v(" ---同步响应成功:[" + requestTag + "] : ");
            // 预解析
            JSONObject jsonObject = preParse(result);
            // 验证key是否有效
            if (resCode == 6) {
                // Code 6 is only logged and returns null without parsing.
                LogUtils.e(" ---解析失败:[" + requestTag + "] : key失效");
                LogUtils.v(" --------------------------同步网络请求结束---------------------------");
            } else if (jsonObject != null) {
                // Every other code with a parsed object reaches parseResponse, so subclasses read
                // getResCode to tell success from a server-reported error.
                t = parseResponse(jsonObject);
            }
            // t stays null for code 6 or when preParse failed.
            return t;
        } catch (Throwable e) {
            // Transport errors and exceptions from initAction or parseResponse end here. The tag
            // is cancelled and null is returned; resCode and resDesc are not reset.
            cancel();
            e.printStackTrace();
            LogUtils.e(" --- 响应失败:[" + requestTag + "] : " + e.toString());
            LogUtils.v(" --------------------------同步结束---------------------------");
            return null;
        }
    }
}
