/*
 * Downloads one file with an HTTP GET into a folder and file name the subclass supplies, and
 * reports back through overridable hooks. execPostJson gathers URL, name and folder, creates the
 * folder, tags the call with a random tag and hands it to OkHttpUtils with a FileCallBack.
 * Progress, success and failure come back through progress, onSuccess and onError. cancel stops
 * the call by the tag kept in requestTag, and does nothing before execPostJson has run.
 */
package com.zendenor.mall.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;
import com.zendenor.mall.base.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述：用于下载文件的异步任务类
 */
public abstract class OkHttpDownloadFileTask<T> {

    private String requestTag = null;

    public OkHttpDownloadFileTask() {
    }

    public void execPostJson() {
        requestTag = genTag();
        String strUrl = initAction();//启动输入的请求路径
        String strFileName = fileName();
        String strPath = saveFilePath();
        // The folder must exist before the request, since FileCallBack writes the file into
        // strPath under strFileName.
        FileUtils.mkdirs(strPath);

        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---下载地址:[" + requestTag + "] : " + strUrl);
        LogUtils.v(" ---下载路径:[" + requestTag + "] : " + strPath);
        LogUtils.v(" ---文件名:[" + requestTag + "] : " + strFileName);

        OkHttpUtils.get()
                .url(strUrl)
                .tag(requestTag)
                .build()
                .execute(new FileCallBack(strPath, strFileName) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure the call is first cancelled by its tag, then the subclass
                        // onError gets the exception message, or the fixed fallback text when no
                        // exception is passed.
                        cancel();
                        String errMsg = (e == null) ? "网络错误" : e.getMessage();
                        OkHttpDownloadFileTask.this.onError(errMsg);
                        LogUtils.e("响应出错/下载文件失败: " + errMsg+e.toString());
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void onResponse(File response, int id) {

                        LogUtils.v(" ---响应成功/下载内容:[" + requestTag + "] : " + response.getAbsolutePath());
                        // A reported success still counts as a failure if the saved file is not on
                        // disk; then the subclass gets onError with the app string resource
                        // instead of onSuccess.
                        if (response.exists()) {
                            onSuccess(response);
                        } else {
                            cancel();
                            OkHttpDownloadFileTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                        }
                        LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is the fraction FileCallBack reports and total its total
                        // length; both go unchanged to the progress hook.
                        super.inProgress(progress, total, id);
                        progress(progress, total);
                    }
                });
        // onStart runs only after the call has been handed to execute.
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
        // The tag is drawn once per instance: a random number in [0, 1) times 1000000, truncated,
        // so 0.4237 gives "423700" and values run from 0 to 999999; later runs reuse it.
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = (int) (Math.random() * 1000000) + "";
        }
        return requestTag;
    }


    public void onEmpty(String message) {

    }

    public void progress(float progress, long total) {

    }

    public void onError(String message) {

    }

    public void onStart() {

    }

    public void onSuccess(File fileDes) {

    }

    /**
     * 设置请求的url
     */
    protected abstract String initAction();

    protected abstract String saveFilePath();

    protected abstract String fileName();

    protected abstract T parseResponse(JSONObject jsonResponse);
}
