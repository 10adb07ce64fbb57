/*
 * Stores and looks up violation-query data in Realm: the province (traffic bureau) table filled
 * from the nationwide list, and the cars the user saves for querying. Each method opens a Realm
 * instance from the RealmHelper configuration and catches exceptions itself, logging them and
 * reporting them to Bugly rather than throwing, except where the instance is opened outside the
 * try. The write methods close their instance in finally; the query methods do not close theirs,
 * so the live RealmResults and objects they return stay usable.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;
import com.zendenor.mall.model.fht.violation.vo.ViolationProvince;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * 违章查询相关管理操作
 */
public class ViolationMgr {


    /**
     * 删除数据库内 所有的 全国交管信息
     */
    public static void deleteAllIllegalProVince() {

        final RealmResults<ViolationProvince> proVinceList;

        Realm realm = null;
        try {
            // A new Realm instance is opened on every call in this class and is closed here when done.
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // The results are queried before the transaction starts and captured by the anonymous
            // transaction, which is why the variable is final.
            proVinceList = realm.where(ViolationProvince.class).findAll();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    LogUtils.v("共删除违章查询 省份数据:" + proVinceList.size() + "条");

                    proVinceList.deleteAllFromRealm();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.e("删除违章查询 省份数据操作错误:" + e.toString());

            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * 查询 所有 交管局信息
     */
    public static RealmResults<ViolationProvince> queryAllIllegalProVince() {

        // Stays null if opening Realm or the query throws; otherwise the method returns a live and
        // possibly empty result set.
        RealmResults<ViolationProvince> proVinceList = null;

        try {

            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            proVinceList = realm.where(ViolationProvince.class).findAll();

            LogUtils.v("查询到省份数据:" + proVinceList.size() + "条");

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("查询省份数据操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }

        return proVinceList;
    }

    /**
     * 保存 所有 交管局信息
     */
    public static void saveProvinceListJson(final List<ViolationProvince> proVinces) {

        Realm realm = null;
        try {

            // The old province rows are removed in a separate, earlier transaction, so the stored
            // table becomes a full replacement of the given list rather than a merge with it.
            deleteAllIllegalProVince();

            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把省份数据写进数据库");
                    // copyToRealmOrUpdate inserts or overwrites by primary key, so entries sharing
                    // a key collapse into one row, the last one written.
                    realm.copyToRealmOrUpdate(proVinces);
                }
            });

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("省份数据写进数据库错误:" + e.toString());

            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    /**
     * 根据省份 查进查询相关省份信息
     */
    public static ViolationProvince queryProvinceInfoByProvince(String provice) {

        ViolationProvince proVince = null;

        try {

            final Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // An exact, case-sensitive match on the province name; findFirst gives null when no
            // row matches, and the first row wins if names repeat.
            proVince = realm.where(ViolationProvince.class).equalTo("province", provice).findFirst();

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("根据省份 查询省份信息（交管局信息）:" + e.toString());

            CrashReport.postCatchedException(e);
        }

        return proVince;
    }

    /**
     * 根据车牌省份简称 查询到交管局信息
     */
    public static ViolationProvince queryProvinceInfoBylsPrefix(String lsprefix) {
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // Unlike the lookup by province name, this match on the plate prefix ignores case; the
            // result is null when no row matches.
            ViolationProvince provice = realm.where(ViolationProvince.class).equalTo("lsPrefix", lsprefix, Case.INSENSITIVE).findFirst();

            return provice;

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("保根据省份简称 查询省份信息错误:" + e.toString());

            CrashReport.postCatchedException(e);

            return null;
        }
    }


    /**
     * 保存 用户的 车辆信息
     */
    public static void saveIllegalCarInfo(ViolationCar car) {

        Realm realm = null;
        try {

            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // The transaction is opened by hand, so an exception thrown before commit is
            // cancelled in the catch below.
            realm.beginTransaction();

            // Inserts the car or replaces the stored row with the same primary key, so saving an
            // edited car overwrites it instead of adding a duplicate.
            realm.copyToRealmOrUpdate(car);

            realm.commitTransaction();

            LogUtils.v(car.getCarNum() + " 已被保存到违章查询 车辆表中");

        } catch (Exception e) {

            // The isInTransaction check covers a failure in getInstance, before any transaction
            // was opened, and a failure in the logging call after the commit had already finished.
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            e.printStackTrace();

            LogUtils.e("保存违章查询中的用户车辆信息错误:" + e.toString());

            CrashReport.postCatchedException(e);

        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 查询到所有的 用户保存的车辆
     */
    public static RealmResults<ViolationCar> queryAllIllegalCar() {

        // Stays null on error; otherwise holds a live, possibly empty list of every saved car.
        RealmResults<ViolationCar> viollationcars=null;
       try {
           Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            viollationcars = realm.where(ViolationCar.class).findAll();

           LogUtils.v("查询到保存的车辆:" + viollationcars.size() + "辆");

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("查询所有保存的车辆操作错误:" + e.toString());

            CrashReport.postCatchedException(e);
        }

        return viollationcars;

    }

    /**
     * 根据 车架号 删除 用户 保存的车辆
     */
    public static RealmResults<ViolationCar> deleteIllegalCarByFrame(final String frame) {

        // Opened outside the try, so a failure to open Realm or to run the query propagates to the
        // caller instead of being caught and reported.
        Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

        // Frame matching ignores case, and every matching car is deleted, not just the first.
        final RealmResults<ViolationCar> violationCarList = realm.where(ViolationCar.class).equalTo("frame", frame, Case.INSENSITIVE).findAll();

        try {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    violationCarList.deleteAllFromRealm();
                }
            });

            LogUtils.v("车架号是:" + frame + "的车辆被删除");

        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.e("删除车辆错误:" + e.toString());

            CrashReport.postCatchedException(e);
        }

        return violationCarList;
    }


}
