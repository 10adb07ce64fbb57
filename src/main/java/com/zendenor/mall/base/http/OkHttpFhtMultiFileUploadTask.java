/*
 * Uploads a set of files plus text form fields in one multipart POST and turns the JSON reply into
 * a subclass-defined result. execPostJson gathers URL, fields and files from the subclass and
 * posts them through OkHttpUtils. On reply, preParse stores resultCode and resultMessage in
 * resCode and resDesc, and onResponse routes by that code: 6 reports onError and calls reLoginFht
 * on AppManagerHelper, 8 goes to onEmpty, a failed parse goes to onError, and any other code is
 * parsed by parseResponse and passed to onSuccess. The getters expose resCode and resDesc of the
 * latest reply.
 */
package com.zendenor.mall.base.http;

import android.text.TextUtils;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.helper.AppManagerHelper;
import com.nostra13.dcloudimageloader.core.ImageLoader;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp 异步多文件上传
 *
 */
public abstract class OkHttpFhtMultiFileUploadTask<T> {

    //封装基类参数
    private int resCode;
    private String resDesc;
    private String requestTag = null;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }


    /**
     * Flattens a map to key'value pairs joined by ^, writing a null value as empty; an ordered map
     * {a=1, b=null} gives "a'1^b'". Entry order is whatever the map's iterator yields.
     */
    public static String transMapToString(Map map) {

        java.util.Map.Entry entry;

        StringBuffer sb = new StringBuffer();

        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {

            entry = (Map.Entry) iterator.next();

            sb.append(entry.getKey().toString()).append("'").append(null == entry.getValue() ? "" :

                    entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");

        }

        return sb.toString();

    }


    public void execPostJson() {
        requestTag = genTag();
        String strUrl = initAction();//启动输入的请求路径
        Map<String, String> params = initParams();//获取输入的请求参数
        Map<String, File> files = initFiles();

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + strUrl);
        // initParams and initFiles must return maps, not null, because both are printed here
        // before the request is built.
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params.toString());
        LogUtils.v(" ---文件列表:[" + requestTag + "] : " + files.toString());

        ((PostFormBuilder) OkHttpUtils.post()
                .files("files", files)
                .url(strUrl))
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        cancel();
                        String errMsg = (e == null) ? "网络错误" : e.getMessage();
                        OkHttpFhtMultiFileUploadTask.this.onError(errMsg);
                        LogUtils.e("响应出错: " + errMsg);
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        LogUtils.v(" --------------------------文件上传onBefore---------------------------");
                    }

                    @Override
                    public void onAfter(int id) {
                        LogUtils.v(" --------------------------文件上传onAfter---------------------------");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1, which the second log shows as a
                        // whole percent: 0.427 becomes 42.
                        Log.e(ImageLoader.TAG, "inProgress:" + progress);
                        LogUtils.v(" --------------------------文件上传progress---------------------------" + (int) (100 * progress));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            JSONObject jsonObject = preParse(response);

                            // These checks read the code preParse has just stored; 6 and 8 can
                            // only come from the server, since a failed parse sets 1 or 7.
                            if (resCode == 6) {
                                OkHttpFhtMultiFileUploadTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                                AppManagerHelper.INSTANCE.reLoginFht();
                                return;
                            }
                            if (resCode == 8) {
                                onEmpty(resDesc);
                                return;
                            }

                            // When preParse failed, jsonObject is null here and resCode is 1 or 7;
                            // that goes to onError with the parse message, not to parseResponse.
                            if (jsonObject == null) {
                                OkHttpFhtMultiFileUploadTask.this.onError(resDesc);
                                return;
                            }
                            // An exception thrown by parseResponse or onSuccess is caught below
                            // and sent to onError with its message.
                            T jsonParsedResult = parseResponse(jsonObject);
                            onSuccess(jsonParsedResult);
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        } catch (Throwable e) {
                            LogUtils.e("响应出错: " + e.getMessage());
                            e.printStackTrace();
                            OkHttpFhtMultiFileUploadTask.this.onError(e.getMessage());
                            LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                        }
                    }
                });

        onStart();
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
        // Only the first run of an instance draws a tag, a truncated random number from 0 to
        // 999999, so cancel afterwards targets that same tag.
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = (int) (Math.random() * 1000000) + "";
        }
        return requestTag;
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
     * resultCode is read with getString and converted with Integer.valueOf, so a JSON number and a
     * numeric string both work; a missing resultMessage becomes empty.
     * {"resultCode":"8","resultMessage":"none"} sets 8 and "none" and returns the object.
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
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
        return jsonObject;
    }

    /**
     * 设置初始请求参数
     */
    protected abstract Map<String, String> initParams();

    /**
     * 设置初始文件参数
     */
    protected abstract Map<String, File> initFiles();

    /**
     * 设置请求的url
     */
    protected abstract String initAction();

    protected abstract T parseResponse(JSONObject jsonResponse);
}
