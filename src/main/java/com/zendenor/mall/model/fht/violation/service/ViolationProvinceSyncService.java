/*
 * Runs on the IntentService worker thread each time the service is started, posting a request
 * through ViolationProvinceListSyncTask to sync the provinces supported for violation queries; any
 * exception is logged and reported to Bugly crash reporting instead of being rethrown.
 */
package com.zendenor.mall.model.fht.violation.service;

import android.app.IntentService;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.fht.violation.mgr.ViolationProvinceListSyncTask;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * <p>describe：同步违章查询所支持的省份</p>
 */
public class ViolationProvinceSyncService extends IntentService {

    public ViolationProvinceSyncService() {
        super("ViolationProvinceSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
       syncData();
    }

    private void syncData() {
        try{
            LogUtils.v( "开始同步违章查询所支持的省份"  );


            ViolationProvinceListSyncTask task = new ViolationProvinceListSyncTask();

            task.execPostJson();
        }
        catch(Exception ex){
            ex.printStackTrace();
            LogUtils.e("同步违章查询所支持的省份数据出错:" + ex.toString() );
            // Reports the handled exception so the failure shows up in crash reports without
            // stopping the service.
            CrashReport.postCatchedException( ex );
        }
    }
}
