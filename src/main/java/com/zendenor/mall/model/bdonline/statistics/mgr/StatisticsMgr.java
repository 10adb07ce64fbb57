/*
 * Stores the mileage statistics rows fetched from the server and derives totals and bar-chart data
 * from them. saveStatisticsListJson clears the Statistics table and then inserts the rows parsed
 * from a JSON array. The query methods read every row back as the raw results, as a plain mileage
 * sum, or as a StatisticsCount holding the sum, bar entries and day labels. Each method gets its
 * own Realm instance from the RealmHelper config. Failures are logged and reported to the crash
 * reporter, never rethrown, so callers get null, 0 or an unfilled object instead.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.Statistics;
import com.zendenor.mall.model.bdonline.statistics.vo.StatisticsCount;
import com.github.mikephil.charting.data.BarEntry;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public final class StatisticsMgr {

    /**
     * 写入数据库
     */
    public static void saveStatisticsListJson(final String json) {
        Realm realm = null;
        try {
            // The delete commits in its own transaction and swallows its own errors, so the insert
            // below runs either way. A failed insert after a successful delete leaves the table
            // empty.
            deleteStatisticsList();

            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把统计数据写进数据库");
                    // json must be a JSON array whose objects map to Statistics fields. A bad
                    // element cancels the whole insert.
                    realm.createAllFromJson(Statistics.class, json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("统计数据写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // realm is still null when getInstance threw, and the null check avoids a second
            // exception here.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 删除所有统计数据
     */
    public static void deleteStatisticsList() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            final RealmResults<Statistics> results = realm.where(Statistics.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始删除统计数据:" + results.size() + "条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 查询所有统计数据
     */
    public static RealmResults<Statistics> queryStatisticsList() {
        // Stays null on failure, so callers must null-check the result.
        RealmResults<Statistics> results = null;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.beginTransaction();
            // The results are live and tied to this instance, which this method does not close, so
            // the caller can still read them.
            results = realm.where(Statistics.class).findAll();
            realm.commitTransaction();
            LogUtils.v("查询到统计数据:" + results.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询统计数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return results;
    }

    /**
     * 查询统计数据的里程总数
     */
    public static int queryStatisticsMileage() {
        Realm realm = null;
        try {
            int mileageTotal = 0;
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.beginTransaction();
            RealmResults<Statistics> statisticsList = realm.where(Statistics.class).findAll();
            // The empty case commits and returns early, and the finally still closes the instance.
            if (statisticsList.size() == 0) {
                realm.commitTransaction();
                LogUtils.v("查询到里程总数为:0Km");
                return 0;
            }
            // Sums every row's mileage; for example, rows of 12, 30 and 8 give 50. The 0 returned
            // after the catch is the failure value, the same as for an empty table.
            for (Statistics statistics : statisticsList) {
                int mileage = statistics.getMileage();
                mileageTotal += mileage;
            }
            realm.commitTransaction();
            LogUtils.v("查询到里程总数为:" + mileageTotal + "Km");
            return mileageTotal;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询里程总数操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // Only an int leaves this method, so nothing returned depends on the instance staying
            // open.
            if (realm != null) {
                realm.close();
            }
        }
        return 0;
    }

    /**
     * 统计相应日期时间的里程
     */
    public static StatisticsCount statisticsMileage() {
        // This object is returned even on failure. Its fields are set only after the loop, so a
        // mid-loop exception leaves them unset.
        StatisticsCount statisticsCount = new StatisticsCount();
        int mileageTotal = 0;
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.beginTransaction();
            RealmResults<Statistics> statisticsList = realm.where(Statistics.class).findAll();

            ArrayList<BarEntry> entries = new ArrayList<>();
            List<String> labels = new ArrayList<>();

            int size = statisticsList.size();
            for (int i = 0; i < size; i++) {
                Statistics statistics = statisticsList.get(i);
                int mileage = statistics.getMileage();
                String day = statistics.getDay();
                mileageTotal += mileage;
                // x starts as the index and is then replaced by the day parsed as a float. A row
                // with day "7" and mileage 25 becomes the point (7.0, 25) tagged "km". A
                // non-numeric day throws and aborts the whole summary.
                BarEntry barEntry = new BarEntry(i, mileage, "km");
                barEntry.setX(Float.valueOf(day));
                entries.add(barEntry);
                labels.add(day);
            }
            statisticsCount.setStatisticsList(statisticsList);
            statisticsCount.setMileageTotal(String.valueOf(mileageTotal));
            statisticsCount.setEntriesList(entries);
            statisticsCount.setLabels(labels);
            statisticsCount.setSize(size);
            realm.commitTransaction();
            LogUtils.v("统计数量:" + size + "条");
            LogUtils.v("查询到里程总数为:" + mileageTotal + "Km");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询里程统计操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            // Cancels only while a transaction is still open, that is, when the failure came after
            // beginTransaction and before the commit.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return statisticsCount;
    }
}
