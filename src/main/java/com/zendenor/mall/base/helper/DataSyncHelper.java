/*
 * Starts background Android services that sync specific data sets, chosen by an integer module
 * code. init must run first to store a Context in a static field. After that, sync(code) maps each
 * of codes 6 through 10 to one service and starts it, and any other code does nothing. Failures
 * are reported to Bugly's crash report and printed rather than thrown.
 */
package com.zendenor.mall.base.helper;

import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.statistics.service.StatisticsAlarmTypeListSyncService;
import com.zendenor.mall.model.fht.violation.service.ViolationProvinceSyncService;
import com.zendenor.mall.model.service.FhtListSortSyncService;
import com.zendenor.mall.model.service.FhtListTypeSyncService;
import com.zendenor.mall.model.service.FhtMallUrlSyncService;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 启动在后台同步的Service
 */
public enum DataSyncHelper {

    INSTANCE;

    /**
     * Static and shared by the single enum constant. It stays null until init is called, and a
     * later init call replaces it.
     */
    static Context mCtx;

    public static void init(Context mCtx) {
        DataSyncHelper.mCtx = mCtx;
        LogUtils.v("-------- init DataSyncHelper");
    }

    /**
     * An unknown code such as 11 falls through the switch untouched. If init never ran, mCtx is
     * null, and the exception from building or starting the Intent is caught below.
     */
    public void sync(int moduleType) {
        try {
            switch (moduleType) {
                case 10:
                    Intent urlService = new Intent(mCtx, FhtMallUrlSyncService.class);
                    mCtx.startService(urlService);
                    LogUtils.e("开始同步商城Url FhtMallConfig.SYNC_MODULE_FHT_MALL_URL");
                    break;
                case 9:
                    Intent typeService = new Intent(mCtx, FhtListTypeSyncService.class);
                    mCtx.startService(typeService);
                    LogUtils.e("开始同步类型 FhtMallConfig.DATA_SYNC.SYNC_MODULE_FHT_TYPE_LIST");
                    break;
                case 8:
                    Intent lisService = new Intent(mCtx, FhtListSortSyncService.class);
                    mCtx.startService(lisService);
                    LogUtils.e("开始同步排序 FhtMallConfig.DATA_SYNC.SYNC_MODULE_FHT_SORT_TYPE_LIST");
                    break;
                case 7:
                    Intent provinceService = new Intent(mCtx, ViolationProvinceSyncService.class);
                    mCtx.startService(provinceService);
                    LogUtils.e("开始同步省份 FhtMallConfig.SYNC_MODULE_FHT_INSURANCE_ILLEGAL_PROVINCE");
                    break;
                case 6:
                    Intent alarmTypeService = new Intent(mCtx, StatisticsAlarmTypeListSyncService.class);
                    mCtx.startService(alarmTypeService);
                    LogUtils.e("开始同步报警类型 FhtMallConfig.SYNC_MODULE_ALARM_TYPE_LIST");
                    break;
            }
        } catch (Exception e) {
            // Reports without rethrowing, so callers never see a sync failure.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }
}
