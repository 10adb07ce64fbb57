/*
 * Runs one GetMallUrlTask JSON post for each start intent, on the IntentService worker thread and
 * one intent at a time. The intent's extras are never read.
 */
package com.zendenor.mall.model.service;

import android.app.IntentService;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.fht.mall.mgr.GetMallUrlTask;
import com.tencent.bugly.crashreport.CrashReport;

public class FhtMallUrlSyncService extends IntentService {

    public FhtMallUrlSyncService() {
        super("FhtMallUrlSyncService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        syncData();
    }

    private void syncData() {
        // Exceptions are caught, printed, logged and sent to Bugly, so a failing request ends
        // quietly and does not crash the service.
        try {
            LogUtils.v("开始获取商城免登陆URL");
            GetMallUrlTask getMallUrlTask = new GetMallUrlTask();
            getMallUrlTask.execPostJson();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Service商城免登陆URL数据出错:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }
}
