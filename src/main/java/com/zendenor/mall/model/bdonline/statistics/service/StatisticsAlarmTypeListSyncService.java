package com.zendenor.mall.model.bdonline.statistics.service;

import android.app.IntentService;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.statistics.mgr.StatisticsAlarmTypeListSyncTask;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * <p>describe：同步报警类型</p>
 * Downloads the alarm type list on the worker thread. The task's parser stores the types in Realm
 * (AlarmType, created or updated by id), where StatisticsAlarmMgr.queryStatisticsAlarmType reads
 * the alarm names from.
 */
public class StatisticsAlarmTypeListSyncService extends IntentService {

    /**
     * IntentService needs a no-argument constructor; the name given here labels its worker thread.
     */
    public StatisticsAlarmTypeListSyncService() {
        super("StatisticsAlarmTypeListSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        syncData();
    }

    /**
     * Any exception from the sync task is caught, logged and reported to Bugly, so a failed sync
     * never crashes the service.
     */
    private void syncData() {
        try {
            LogUtils.v("开始同步报警类型");
            StatisticsAlarmTypeListSyncTask task = new StatisticsAlarmTypeListSyncTask();
            // The task is synchronous: the request and the Realm write run on this worker thread.
            Integer size = task.execPostJson();
            LogUtils.v("同步报警类型结束:" + size + "条, 响应状态:" + task.getResCode());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("同步报警类型数据出错:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }
}
