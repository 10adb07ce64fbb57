/*
 * Keeps the locally stored per-day driving records in step with server data and sums them for
 * display. Saving first clears every StatisticsDriverDay row, then inserts the records parsed from
 * a JSON array in one transaction. The summary method reads the rows back and totals their minute
 * counts. Each method opens its own Realm instance from the shared RealmHelper config. Each one
 * logs its exceptions and reports them to the crash reporter instead of rethrowing them, so
 * callers never see a failure.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverDay;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverDayCount;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;

public final class StatisticsDriverDayMgr {

    /**
     * Replaces the whole table. The delete commits in its own transaction before this insert
     * begins, and it catches its own errors, so the insert still runs after a failed delete. If
     * the insert fails after a successful delete, the table is left empty.
     */
    public static void saveStatisticsDriverDayListJson(final String json) {
        try {
            deleteStatisticsDriverDayList();
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LogUtils.v("开始把每天开车统计数据写进数据库");
                        // createAllFromJson expects the string to be a JSON array of objects whose
                        // keys match StatisticsDriverDay fields. executeTransaction cancels the
                        // whole insert if any element fails to map.
                        realm.createAllFromJson(StatisticsDriverDay.class, json);
                    }
                });
            } finally {
                // The finally closes the instance even when the transaction throws, which balances
                // the getInstance call.
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("每天开车统计数据写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    public static void deleteStatisticsDriverDayList() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The query and the delete use the same instance, so these results can be deleted
            // inside the transaction. An empty table only logs 0 and deletes nothing.
            final RealmResults<StatisticsDriverDay> results = realm.where(StatisticsDriverDay.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始删除每天开车统计数据:" + results.size() + "条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除每天开车统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Totals getTimeNum over all stored day records; for example, rows of 30, 45 and 0 give size 3
     * and total "75". The list, size and total are set only after the loop, so an exception leaves
     * them unset on the returned object, which is never null. The returned list is a live results
     * object bound to the Realm instance opened here.
     */
    public static StatisticsDriverDayCount statisticsDriverDay() {
        StatisticsDriverDayCount statisticsDriverDayCount = new StatisticsDriverDayCount();
        int openTimeTotal = 0;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The read runs inside a write transaction. If anything throws before the commit, the
            // transaction is cancelled in the catch below.
            realm.beginTransaction();
            RealmResults<StatisticsDriverDay> statisticsList = realm.where(StatisticsDriverDay.class).findAll();
            int size = statisticsList.size();
            for (int i = 0; i < size; i++) {
                StatisticsDriverDay statistics = statisticsList.get(i);
                int minute = statistics.getTimeNum();
                openTimeTotal += minute;
            }
            statisticsDriverDayCount.setStatisticsList(statisticsList);
            statisticsDriverDayCount.setSize(size);
            statisticsDriverDayCount.setOpenTimeTotal(String.valueOf(openTimeTotal));
            realm.commitTransaction();
            LogUtils.v("统计数量:" + size + "条");
            LogUtils.v("查询到每天开车总时长:" + openTimeTotal + "分钟");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询每天开车总时长操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            // The check stops cancelTransaction from running when no transaction is open. That
            // happens if getInstance or beginTransaction failed, or if the commit already ran.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return statisticsDriverDayCount;
    }
}
