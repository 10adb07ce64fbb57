/*
 * Keeps alarm types and alarm records in Realm, with every method opening an instance from the
 * shared RealmHelper configuration. Alarm types are upserted and can be cleared separately. Alarm
 * records are replaced as a whole on each save: the old ones are deleted, then the new array is
 * inserted. queryStatisticsAlarmType maps a type id to its name. queryStatisticsAlarmCount groups
 * the stored records by their findIdList value into vibration, emergency, over-speed and other
 * buckets. Exceptions are logged and reported to Bugly instead of thrown, so callers get a default
 * value rather than an error.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmCount;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmInfo;
import com.zendenor.mall.model.bdonline.statistics.vo.AlarmType;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

public final class StatisticsAlarmMgr {

    /**
     * Deletes every stored AlarmType. The query runs outside the transaction, but the deletion
     * happens inside executeTransaction, which Realm requires for writes.
     */
    public static void deleteStatisticsAlarmTypeList() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            final RealmResults<AlarmType> results = realm.where(AlarmType.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始删除报警类型:" + results.size() + "条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除报警类型操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Upserts alarm types from JSON array text. Realm's createOrUpdate matches existing rows by
     * primary key, so repeated syncs update types in place instead of adding duplicates.
     */
    public static void saveStatisticsAlarmTypeListJson(final String json) {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把报警类型数据写进数据库");
                    realm.createOrUpdateAllFromJson(AlarmType.class, json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("报警类型写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Removes all stored AlarmInfo rows in one transaction. It is also called by
     * saveStatisticsAlarmListJson before each insert.
     */
    public static void deleteStatisticsAlarmListJson() {
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            final RealmResults<AlarmInfo> results = realm.where(AlarmInfo.class).findAll();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始删除报警数据:" + results.size() + "条");
                    results.deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除报警数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns the name of the AlarmType whose id equals the parsed number, for example "16" looks
     * up id 16. It returns an empty string when no row matches. A null or non-numeric id makes
     * Integer.valueOf throw, which is caught and also yields an empty string.
     */
    public static String queryStatisticsAlarmType(String alarmTypeId) {
        String name = "";
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            AlarmType info = realm.where(AlarmType.class).equalTo("id", Integer.valueOf(alarmTypeId)).findFirst();
            if (info != null) {
                name = info.getAlarmName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询报警类型错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return name;
    }

    public static void saveStatisticsAlarmListJson(final String json) {
        Realm realm = null;
        try {
            // The delete uses its own Realm instance and transaction, separate from the insert
            // below. A failed insert therefore leaves no alarm records stored.
            deleteStatisticsAlarmListJson();
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把报警数据写进数据库");
                    // This is a plain create, not an upsert. It relies on the table having just
                    // been cleared.
                    realm.createAllFromJson(AlarmInfo.class, json);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("报警写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * Returns a new AlarmCount, left at its defaults when there are no records or an error happens
     * before the setters run. The lists placed in it are RealmResults bound to the Realm instance
     * opened here.
     */
    public static AlarmCount queryStatisticsAlarmCount() {
        AlarmCount info = new AlarmCount();
        Realm realm = null;
        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The reads are wrapped in a transaction, and the empty case commits it before
            // returning early so it is not left open.
            realm.beginTransaction();
            int total = realm.where(AlarmInfo.class).findAll().size();
            if (total == 0) {
                realm.commitTransaction();
                LogUtils.v("查询到报警总数:" + 0 + "条");
                return info;
            }
            // Alarm type ids: 16 vibration, 0 emergency, 1 over speed; compared ignoring case
            RealmResults<AlarmInfo> shakes = realm.where(AlarmInfo.class).equalTo("findIdList", "16", Case.INSENSITIVE).findAll();
            RealmResults<AlarmInfo> emergency = realm.where(AlarmInfo.class).equalTo("findIdList", "0", Case.INSENSITIVE).findAll();
            RealmResults<AlarmInfo> overSpeeds = realm.where(AlarmInfo.class).equalTo("findIdList", "1", Case.INSENSITIVE).findAll();
            // The three chained not-equal filters select the records that match none of the three
            // known ids.
            RealmResults<AlarmInfo> others = realm.where(AlarmInfo.class).notEqualTo("findIdList", "16", Case.INSENSITIVE)
                    .notEqualTo("findIdList", "0", Case.INSENSITIVE)
                    .notEqualTo("findIdList", "1", Case.INSENSITIVE).findAll();
            int vibration = shakes.size();
            int emergencyNum = emergency.size();
            int overSpeed = overSpeeds.size();
            // The other count is derived by subtraction rather than from others.size(). For
            // example, 10 records with 3 vibration, 2 emergency and 1 over-speed give 4.
            int otherNum = total - vibration - emergencyNum - overSpeed;

            info.setTotalCount(total);
            info.setVibrationCount(vibration);
            info.setEmergencyCount(emergencyNum);
            info.setOverSpeedCount(overSpeed);
            info.setOtherCount(otherNum);
            info.setVibrationList(shakes);
            info.setEmergencyList(emergency);
            info.setOverSpeedList(overSpeeds);
            info.setOtherList(others);
            info.setSize(total);
            realm.commitTransaction();
            LogUtils.v("查询到报警总数:" + total + "条");
            LogUtils.v("查询到震动报警:" + vibration + "条");
            LogUtils.v("查询到超速报警:" + overSpeed + "条");
            LogUtils.v("查询到紧急报警:" + emergencyNum + "条");
            LogUtils.v("查询到其他报警:" + otherNum + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询报警数量数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
            // The transaction is cancelled only if one is open. An exception from getInstance or
            // before beginTransaction leaves either no instance or no transaction.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        // After an exception, info holds whichever fields were set before it occurred.
        return info;
    }

}
