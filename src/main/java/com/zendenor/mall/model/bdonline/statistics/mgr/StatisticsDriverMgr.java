/*
 * Stores the StatisticsDriver rows fetched from the server and turns them into totals and chart
 * data. Saving replaces every row with those parsed from a JSON array. statisticsDriver reads the
 * rows back, sums each row's open time, and builds one bar-chart entry and one label per row.
 * Every method opens its own Realm instance from the RealmHelper config. Errors are logged and
 * sent to the crash reporter rather than thrown.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriver;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsDriverCount;
import com.github.mikephil.charting.data.BarEntry;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsDriverMgr {


    /**
     * The delete commits separately before this insert. It swallows its own errors, so the insert
     * runs even if the delete failed. A failed insert after a successful delete leaves the table
     * empty.
     */
    public static void saveStatisticsDriverListJson(final String json) {
        try {
            deleteStatisticsDriverList();

            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LogUtils.v("开始把开车统计数据写进数据库");
                        // The JSON must be an array of StatisticsDriver objects.
                        // executeTransaction rolls back the whole batch if one element fails to
                        // map.
                        realm.createAllFromJson(StatisticsDriver.class, json);
                    }
                });
            } finally {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("开车统计数据写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    public static void deleteStatisticsDriverList() {
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            try {
                final RealmResults<StatisticsDriver> results = realm.where(StatisticsDriver.class).findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LogUtils.v("开始删除开车统计数据:" + results.size() + "条");
                        results.deleteAllFromRealm();
                    }
                });
            } finally {
                // The inner finally releases the instance even when the transaction throws, before
                // the outer catch logs the error.
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除开车统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Returns a fresh StatisticsDriverCount even on failure. Its list, size, total, entries and
     * labels are set only after the loop finishes, so a mid-loop exception leaves all of them
     * unset. The list stays bound to the Realm instance opened here.
     */
    public static StatisticsDriverCount statisticsDriver() {
        StatisticsDriverCount statisticsDriverCount = new StatisticsDriverCount();
        int openTimeTotal = 0;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // A write transaction is used only for reading. An exception before the commit cancels
            // it.
            realm.beginTransaction();
            RealmResults<StatisticsDriver> statisticsList = realm.where(StatisticsDriver.class).findAll();

            ArrayList<BarEntry> entries = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            int size = statisticsList.size();
            for (int i = 0; i < size; i++) {
                StatisticsDriver statistics = statisticsList.get(i);
                int minute = statistics.getOpenTime();
                String day = statistics.getDay();
                openTimeTotal += minute;
                // The entry starts with the row index as x, the minutes as y and the unit string
                // as attached data. setX then replaces x with the day parsed as a float, so a day
                // of "15" with 42 minutes plots as (15.0, 42). A day that is not numeric throws
                // NumberFormatException, which aborts the whole summary.
                BarEntry barEntry = new BarEntry(i, minute, "分钟");
                barEntry.setX(Float.valueOf(day));

                entries.add(barEntry);
                // Labels keep the raw day string and stay index-aligned with the entries list.
                labels.add(day);
            }
            statisticsDriverCount.setStatisticsList(statisticsList);
            statisticsDriverCount.setSize(size);
            statisticsDriverCount.setOpenTimeTotal(String.valueOf(openTimeTotal));
            statisticsDriverCount.setEntriesList(entries);
            statisticsDriverCount.setLabels(labels);
            realm.commitTransaction();
            LogUtils.v("统计数量:" + size + "条");
            LogUtils.v("查询到开车总时长:" + openTimeTotal + "分钟");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询开车总时长操作错误:" + e.toString());
            // isInTransaction prevents a cancel when getInstance or beginTransaction failed, or
            // when the commit already ran.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            CrashReport.postCatchedException(e);
        }
        return statisticsDriverCount;
    }
}
