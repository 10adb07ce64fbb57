/*
 * Keeps the list-type entries, of type FhtListType, in the Realm database configured by
 * RealmHelper. Saving first deletes every stored entry in one transaction, then copies the new
 * list in a second, so the stored set is always replaced and never merged. Three lookups read it
 * back: all entries of one type, one entry by type and display text, and one entry by type and
 * numeric id. Each lookup leaves its Realm open so that the returned live objects stay readable.
 * Every exception is logged, reported to CrashReport and swallowed, and a failed lookup returns
 * null.
 */
package com.zendenor.mall.model.fht.dropdownmenu.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FhtListTypeMgr {

    /**
     * Unlike the sort manager's delete, this one is public, so other code can clear the types
     * directly. The instance is closed in finally even if the transaction throws.
     */
    public static void deleteAllFhtListType() {
        Realm realm = null;
        try {

            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            final RealmResults<FhtListType> results = realm.where(FhtListType.class).findAll();


            realm.executeTransaction(new Realm.Transaction() {

                @Override

                public void execute(Realm realm) {
                    // The size is read before deleteAllFromRealm, because the live results are
                    // empty once the rows are gone.
                    LogUtils.v("共删除类型规则:" + results.size()+"条");
                    results.deleteAllFromRealm();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除类型规则操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }



    public static void saveFhtListTypeJson(final List<FhtListType> fhtListTypeList) {
        Realm realm = null;
        try {
            // The delete is committed before the copy below starts. A copy that then fails leaves
            // no types stored, not the previous ones.
            deleteAllFhtListType();
            realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    LogUtils.v("开始把类型规则写进数据库");
                    // Entries that share a primary key replace one another, so the stored count
                    // can be lower than the list size.
                    realm.copyToRealmOrUpdate(fhtListTypeList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("类型规则写进数据库错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }




    /**
     * Matches type ignoring case. With the list built by Json2FhtListType, querying "vehicleType"
     * also returns the added "全部" entry with id -2.
     */
    public static RealmResults<FhtListType> queryFhtListQueryType(String type) {
        RealmResults<FhtListType> FhtListTypeResults = null;

        try {

            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            FhtListTypeResults = realm.where(FhtListType.class).equalTo("type", type, Case.INSENSITIVE).findAll();
            LogUtils.v("查询类型规则数据:" + FhtListTypeResults.size() + "条");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询类型排序规则数据错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return FhtListTypeResults;
    }

    /**
     * Both type and text are compared ignoring case. findFirst gives null when no row matches, and
     * the same null comes back when the query throws, so callers can't tell the two apart.
     */
    public static FhtListType queryFhtListType(String type, String typeName) {
        FhtListType fhtListType = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            fhtListType = realm.where(FhtListType.class).equalTo("type", type, Case.INSENSITIVE).equalTo("text", typeName, Case.INSENSITIVE).findFirst();
        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.e("查询类型信息操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return fhtListType;
    }

    public static FhtListType queryFhtListTypeByTypeAndTypeId(String type, String typeId) {
        FhtListType fhtListType = null;
        try {
            Realm realm = Realm.getInstance(RealmHelper.getInstance(FhtMallApplication.getAppContext()
            ).getConfig());
            // Integer.valueOf throws NumberFormatException for a null or non-numeric typeId, and
            // the catch turns that into a null result. For example, type "motorServiceShop" with
            // typeId "-1" finds the "全部" entry added by Json2FhtListType.
            fhtListType = realm.where(FhtListType.class).equalTo("type", type, Case.INSENSITIVE).equalTo("id", Integer.valueOf(typeId)).findFirst();
        } catch (Exception e) {
            e.printStackTrace();

            LogUtils.e("查询类型信息操作错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return fhtListType;
    }
}
