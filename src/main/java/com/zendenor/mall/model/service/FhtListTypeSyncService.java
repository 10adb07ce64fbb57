/*
 * Runs the type-rule sync off the main thread: IntentService queues each start intent and handles
 * it on its worker thread, where one new FhtListTypeSyncTask posts its JSON. The intent's contents
 * are ignored.
 */
package com.zendenor.mall.model.service;

import android.app.IntentService;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListTypeSyncTask;
import com.tencent.bugly.crashreport.CrashReport;

public class FhtListTypeSyncService extends IntentService {

    public FhtListTypeSyncService() {
        super("FhtListTypeSyncService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        syncData();
    }

    // 处理数据
    private void syncData() {
        // Any exception from the task is caught, printed, logged and reported to Bugly, so a
        // failed sync does not take down the worker thread.
        try {
            LogUtils.v("开始同步类型规则");
            FhtListTypeSyncTask fhtSyncTask = new FhtListTypeSyncTask();
            fhtSyncTask.execPostJson();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("同步类型规则数据出错:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }
}
