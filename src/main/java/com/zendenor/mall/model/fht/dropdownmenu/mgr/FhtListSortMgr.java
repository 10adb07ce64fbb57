/*
 * Keeps the sort rules, of type FhtListSort, in the Realm database whose configuration comes from
 * RealmHelper. Saving replaces the whole set: it first deletes every stored rule in one
 * transaction, then copies the new list in a second transaction. The two queries open a Realm, run
 * the query and return the live results without closing that instance, because Realm results can
 * no longer be read once their instance is closed. Every exception is printed, logged and sent to
 * CrashReport, then swallowed, so the queries return null on failure and the void methods give no
 * signal at all.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FhtListSortMgr {

    /**
     * This method is package-private, and its only caller shown is saveFhtListSortJson. Realm only
     * allows writes inside a transaction, so the delete runs in executeTransaction.
     */
    static void deleteAllFhtListSort() {
        Realm realm = null;
        try {

            // This instance is closed in finally, whether or not the transaction throws.
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            final RealmResults<FhtListSort> results = realm.where(FhtListSort.class).findAll();


            realm.executeTransaction(new Realm.Transaction() {

                @Override

                public void execute(Realm realm) {
                    // The count is logged before deleteAllFromRealm because the live results hold
                    // zero rows afterwards.
                    LogUtils.v("共删除排序规则:" + results.size()+"条");
                    results.deleteAllFromRealm();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除排序规则操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }


    public static void saveFhtListSortJson(final List<FhtListSort> fhtListSortList) {
        Realm realm = null;
        try {
            // The delete commits in its own transaction before this one opens, so if the copy
            // below throws, the table is left empty rather than holding the old rules.
            deleteAllFhtListSort();
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把排序规则写进数据库");
                    // copyToRealmOrUpdate needs FhtListSort to declare a primary key, and list
                    // entries that share a key overwrite each other instead of adding rows.
                    realm.copyToRealmOrUpdate(fhtListSortList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("排序规则写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns every stored rule, or null if opening the Realm or running the query throws.
     */
    public static RealmResults<FhtListSort> queryAllFhtListSort() {
        RealmResults<FhtListSort> results = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            results = realm.where(FhtListSort.class).findAll();
            LogUtils.v("查询排序规则数据:" + results.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询排序规则数据:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return results;
    }

    /**
     * The match on sortType ignores case, so "Price" and "price" select the same rows. The result
     * is null if anything throws, so callers must check for null.
     */
    public static RealmResults<FhtListSort> queryAllFhtListSortBySortType(String sortType) {
        RealmResults<FhtListSort> results = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            results = realm.where(FhtListSort.class).equalTo("sortType", sortType, Case.INSENSITIVE).findAll();
            LogUtils.v("查询排序规则数据:" + results.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询排序规则数据错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return results;
    }
}
