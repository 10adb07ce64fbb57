package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStop;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsStopCount;
import com.github.mikephil.charting.data.BarEntry;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the per-day parking totals for a date range, along with the chart data built from them.
 */
public final class StatisticsStopMgr {

    /**
     * 写入数据库
     */
    public static void saveStatisticsStopListJson(final String json) {
        try {
            // Clearing first makes each save replace the old range. A failed insert leaves the
            // table empty.
            deleteStatisticsStopList();

            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LogUtils.v("开始把停车统计数据写进数据库");
                        // The json must be an array of StatisticsStop objects.
                        realm.createAllFromJson(StatisticsStop.class, json);
                    }
                });
            } finally {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("停车统计数据写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 删除所有停车统计数据
     */
    public static void deleteStatisticsStopList() {
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            try {
                final RealmResults<StatisticsStop> results = realm.where(StatisticsStop.class).findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        LogUtils.v("开始删除停车统计数据:" + results.size() + "条");
                        results.deleteAllFromRealm();
                    }
                });
            } finally {
                realm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除停车统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Builds the total parking minutes plus one bar per row for the chart. The bar's x is the
     * row's day parsed as a float, and its label is the raw day string. On error a count with a
     * total of "0" and no rows is returned.
     */
    public static StatisticsStopCount statisticsStop() {
        StatisticsStopCount statisticsStopCount = new StatisticsStopCount();
        // The fragment parses the total as an integer, so it starts as "0" rather than null.
        statisticsStopCount.setStopTimeTotal("0");
        int stopTimeTotal = 0;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.beginTransaction();
            RealmResults<StatisticsStop> statisticsList = realm.where(StatisticsStop.class).findAll();

            ArrayList<BarEntry> entries = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            int size = statisticsList.size();
            for (int i = 0; i < size; i++) {
                StatisticsStop statistics = statisticsList.get(i);
                int minute = statistics.getStopTime();
                String day = statistics.getDay();
                stopTimeTotal += minute;
                BarEntry barEntry = new BarEntry(i, minute, "分钟");
                // getDay must hold a plain number such as "15"; any other text throws
                // NumberFormatException, and then the counts set below stay unset.
                barEntry.setX(Float.valueOf(day));

                entries.add(barEntry);
                labels.add(day);
            }
            statisticsStopCount.setStatisticsList(statisticsList);
            statisticsStopCount.setSize(size);
            statisticsStopCount.setStopTimeTotal(String.valueOf(stopTimeTotal));
            statisticsStopCount.setEntriesList(entries);
            statisticsStopCount.setLabels(labels);
            realm.commitTransaction();
            LogUtils.v("统计数量:" + size + "条");
            LogUtils.v("查询到停车总时长:" + stopTimeTotal + "分钟");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询停车总时长操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return statisticsStopCount;
    }
}
