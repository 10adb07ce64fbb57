/*
 * Keeps the mall address rows (MallUrl) in the Realm database that RealmHelper configures, and
 * reads them back for the web pages. saveMallUrlJson replaces the whole table in one transaction.
 * updateMallUrl changes one row's dbredirect and stamps its datetime. queryLastMallUrl returns the
 * row with the newest datetime. queryMallUrl returns the row for one type.
 * queryMallUrlChangeListener returns live results that callers can watch for changes.
 */
package com.zendenor.mall.model.fht.mall.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.model.fht.mall.vo.MallUrl;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.List;

public class MallUrlMgr {

    /**
     * 保存商场Url信息到数据库
     *
     * @param mallUrlList mallUrl信息
     */
    public static void saveMallUrlJson(final List<MallUrl> mallUrlList) {
        Realm realm = null;
        try {
            //保存新的数据
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            // The delete and the insert run in one transaction. If copyToRealmOrUpdate throws,
            // Realm cancels the transaction and rethrows, so the old rows stay and the catch only
            // logs and reports. An empty list leaves the table empty.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    //删除旧的历史数据，数据库内
                    final RealmResults<MallUrl> results = realm.where(MallUrl.class).findAll();
                    LogUtils.v("共删除商城Url:" + results.size() + "条");
                    results.deleteAllFromRealm();
                    LogUtils.v("开始把商城Url写进数据库");
                    realm.copyToRealmOrUpdate(mallUrlList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("商城Url写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // realm is still null when Realm.getInstance itself threw.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * 查询商城Url信息
     *
     */
    public static MallUrl queryMallUrl(String type) {
        // Gives the first row whose type equals the argument. It returns null when no row matches
        // or when opening or querying fails. A found object is managed, so it is read through the
        // Realm it came from.
        MallUrl mallUrl = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            mallUrl = realm.where(MallUrl.class).equalTo("type", type).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询商城Url信息操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return mallUrl;
    }

    /**
     * 查询商城Url信息 , 发生数据改变后的数据通知
     *
     * @return mallUrl信息
     */
    public static RealmResults<MallUrl> queryMallUrlChangeListener() {
        RealmResults<MallUrl> mallUrl = null;
        try {
            // The results stay live while their Realm is open. Listeners added to them fire after
            // later transactions, such as those in saveMallUrlJson and updateMallUrl.
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            mallUrl = realm.where(MallUrl.class).findAll();
            LogUtils.v(" 获取商城地址 共有:" + mallUrl.size() + "个");
            return mallUrl;
        } catch (Exception e) {
            LogUtils.e("获取queryMallUrlChangeListener错误:" + e.toString());
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return mallUrl;
    }

    /**
     * 更新Realm数据库中的商城Url
     *
     */
    public static  void updateMallUrl(final String type, final String dbRedirect) {

        // This is opened outside the try, so a failure here goes to the caller and the finally
        // block is not reached.
        Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
        try {
            final MallUrl mallUrl = realm.where(MallUrl.class).equalTo("type", type).findFirst();
            // With no row of this type nothing changes; the finally block still closes the Realm.
            if (mallUrl == null){
                return;
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // mallUrl is a managed object, so changing it must happen inside this
                    // transaction. The new datetime makes this row come first in queryLastMallUrl.
                    mallUrl.setDbredirect(dbRedirect);
                    mallUrl.setDatetime(DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    realm.insertOrUpdate(mallUrl);
                }
            });
            LogUtils.v("商城Url已更新:" + type + "-" + dbRedirect);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("最后一次商城更新史错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            realm.close();
        }

    }

    /**
     * 获取最后一次更新
     *
     */
    public static MallUrl queryLastMallUrl() {
        MallUrl mallUrl = null;
        Realm realm = null;

        try {
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
        } catch (RealmMigrationNeededException e) {
            LogUtils.v("RealmMigrationNeededException" + e.toString());
            // When the stored schema needs migration, the whole database file for this config is
            // deleted and reopened empty. Every stored row is lost, and a failure on the second
            // open is not caught here.
            Realm.deleteRealm(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
        }

        try {
            // Newest datetime first, so first() is the latest update.
            RealmResults<MallUrl> results = realm.where(MallUrl.class).findAll().sort("datetime", Sort.DESCENDING);
            // An empty table gives null, the same result as a query failure.
            if (results.size() == 0) {
                return null;
            }
            LogUtils.v("获取最后一次商城更新:" + results.first().getType() + "-" + results.first().getDbredirect());
            mallUrl = results.first();
            return mallUrl;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("最后一次商城更新史错误:" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
    }

}
