/*
 * Manages the stored per-day stop records. Saving wipes all StatisticsStopDay rows, then inserts
 * the rows parsed from a JSON array in one transaction. statisticsStopDay reads the rows back and
 * sums their minute counts into a StatisticsStopDayCount. Each method opens its own Realm instance
 * from the RealmHelper config. Each method catches every exception, logs it and reports it to the
 * crash reporter, so nothing is thrown to callers.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopDay;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopDayCount;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;

public final class StatisticsStopDayMgr {

    public static void saveStatisticsStopDayListJson(final String json) {
        Realm realm = null;
        try {
            // Runs before getInstance and commits its own transaction first. Its errors are
            // swallowed, so the insert proceeds regardless, and a failed insert then leaves the
            // table empty.
            deleteStatisticsStopDayList();
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把每天停车统计数据写进数据库");
                    // Expects a JSON array of StatisticsStopDay objects. Any element that fails to
                    // map cancels the whole insert.
                    realm.createAllFromJson(StatisticsStopDay.class, json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("每天停车统计数据写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public static void deleteStatisticsStopDayList() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The query and the delete use the same instance, so the results can be deleted inside
            // the transaction. An empty table just logs 0 and deletes nothing.
            final RealmResults<StatisticsStopDay> results = realm.where(StatisticsStopDay.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始删除每天停车统计数据:" + results.size() + "条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除每天停车统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sums getTimeNum over all rows; for example, 20, 0 and 55 minutes give size 3 and total "75".
     * The fields are set after the loop, so a failure leaves them unset on the returned object,
     * which is never null. The list stays bound to the Realm instance opened here.
     */
    public static StatisticsStopDayCount statisticsStopDay() {
        StatisticsStopDayCount statisticsStopDayCount = new StatisticsStopDayCount();
        int stopTimeTotal = 0;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // A write transaction wraps the read, and an exception before the commit cancels it.
            realm.beginTransaction();
            RealmResults<StatisticsStopDay> statisticsList = realm.where(StatisticsStopDay.class).findAll();
            int size = statisticsList.size();
            for (int i = 0; i < size; i++) {
                StatisticsStopDay statistics = statisticsList.get(i);
                int minute = statistics.getTimeNum();
                stopTimeTotal += minute;
            }
            statisticsStopDayCount.setStatisticsList(statisticsList);
            statisticsStopDayCount.setSize(size);
            statisticsStopDayCount.setStopTimeTotal(String.valueOf(stopTimeTotal));
            realm.commitTransaction();
            LogUtils.v("统计数量:" + size + "条");
            LogUtils.v("查询到每天停车总时长:" + stopTimeTotal + "分钟");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询每天停车总时长操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            // Cancels only an open transaction. Nothing is open if getInstance or beginTransaction
            // failed, or if the commit already happened.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return statisticsStopDayCount;
    }
}
