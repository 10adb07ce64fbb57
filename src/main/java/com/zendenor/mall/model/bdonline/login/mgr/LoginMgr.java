/*
 * Reads and writes per-user LoginHistory records in the app's Realm database, matching userName
 * without regard to case. Each call opens its own Realm from the RealmHelper config. Most methods
 * close it in finally, but queryLoginHistory, deleteLoginHistoryByUserName and
 * queryLastLoginHistory leave it open, because managed results can only be read while their Realm
 * is open. The three switch getters fall back to true when no record exists, and the setters and
 * updates change nothing in that case, so saveLoginHistory must first create the record. Errors
 * caught in the try blocks are printed, logged and posted to CrashReport instead of being thrown.
 */
package com.zendenor.mall.model.bdonline.login.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.helper.RealmHelper;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.SharedUtils;
import com.zendenor.mall.model.bdonline.login.vo.LoginHistory;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

public final class LoginMgr {

    /**
     * 根据用户名 取得当前用户 导航播报是否开关。
     */
    public static boolean getLoginHistoryNavigationSpeaking(String userName) {
        // The result is true both when no record matches and when an exception is caught, so the
        // switch reads as on unless a record stores false.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // With Case.INSENSITIVE, "Abc" and "abc" find the same record; findFirst gives null
            // when nothing matches.
            LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if(loginHistory==null){
                return true;
            }
            LogUtils.v("当前导航播报开关为：" + loginHistory.isNavigationSpeaking());

            return loginHistory.isNavigationSpeaking();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("保存导航播报开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            // The instance stays null if getInstance itself threw, and then there is nothing to
            // close.
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
        // Reached only after an exception, so a read failure also reports the switch as on.
        return true;
    }

    /**
     * 根据用户名 取得当前用户 绑定报警消息是否开关。
     */
    public static boolean getLoginHistoryBindingAlarm(String userName) {
        // Same lookup and defaults as the navigation getter: no record or a caught error yields
        // true.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if(loginHistory==null){
                return true;
            }
            LogUtils.v("当前绑定报警信息开关为：" + loginHistory.isBindingAlarm());

            return loginHistory.isBindingAlarm();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("绑定报警信息开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
        return true;
    }

    /**
     * 根据用户名 取得当前用户 是否弹出报警配置开关。
     */
    public static boolean getLoginHistoryAlarmSnack(String userName) {
        // Same lookup and defaults as the navigation getter: no record or a caught error yields
        // true.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if(loginHistory==null){
                return true;
            }
            LogUtils.v("当前是否弹出报警信息开关为：" + loginHistory.isAlarmSnack());

            return loginHistory.isAlarmSnack();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("是否弹出报警信息开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
        return true;
    }
    /**
     * 根据用户名 设置当前用户 导航播报是否开关。
     */
    public static void modifyLoginHistoryNavigationSpeaking(String userName, final boolean isNavigationSpeaking) {
        // Does nothing when the user has no record yet, so the setting is stored only for users
        // already in the login history.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if (loginHistory == null) {
                return;
            }
            // executeTransaction opens a write transaction around the block and commits it, or
            // cancels it if the block throws. The setter runs inside it because Realm only allows
            // changes to a managed object during a transaction.
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loginHistory.setNavigationSpeaking(isNavigationSpeaking);
                    realm.copyToRealmOrUpdate(loginHistory);
                }
            });
            LogUtils.v("修改当前导航播报开关为：" + isNavigationSpeaking);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("修改当前导航播报开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
    }

    /**
     * 根据用户名 设置当前用户 绑定报警消息是否开关。
     */
    public static void modifyLoginHistoryBindingAlarm(String userName, final boolean isBindingAlarm) {
        // Same pattern as the navigation setter: a missing record makes this a no-op.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if (loginHistory == null) {
                return;
            }
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loginHistory.setBindingAlarm(isBindingAlarm);
                    realm.copyToRealmOrUpdate(loginHistory);
                }
            });
            LogUtils.v("修改当前绑定报警信息开关为：" + isBindingAlarm);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("修改绑定报警信息开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
    }

    /**
     * 根据用户名 设置当前用户 是否弹出报警配置开关。
     */
    public static void modifyLoginHistoryAlarmSnack(String userName, final boolean isAlarmSnack) {
        // Same pattern as the navigation setter: a missing record makes this a no-op.
        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if (loginHistory == null) {
                return;
            }
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loginHistory.setAlarmSnack(isAlarmSnack);
                    realm.copyToRealmOrUpdate(loginHistory);
                }
            });
            LogUtils.v("修改否弹出报警配置开关为：" + isAlarmSnack);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("修改否弹出报警配置开关错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
    }

    /**
     * 保存登录历史.
     */
    public static void saveLoginHistory(String userName, String passWord, String loginType,
                                        boolean rememberPassword) {
        // A null or empty name returns before the database is opened, so no record with a blank
        // name is written.
        if (TextUtils.isEmpty(userName)) return; //用户名为空 不保存

        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // The existing record is looked up first so a repeat login updates it instead of
            // adding a second entry.
            LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();

            // The transaction starts before any setter runs, because an existing record is managed
            // and can only be changed inside a transaction.
            realmInstance.beginTransaction();

            if (loginHistory == null) {//判断是否已经登录过
                // userName is set only on a new record, so an existing record keeps its stored
                // capitalization even when the caller typed the name in another case.
                loginHistory = new LoginHistory();
                loginHistory.setUserName(userName);
            }

            loginHistory.setPassWord(passWord);
            loginHistory.setLoginType(loginType);
            loginHistory.setRememberPassword(rememberPassword);
            // Zero-padded fields ordered from year to second make string order match time order,
            // so "09:59:59" sorts before "10:00:00". queryLastLoginHistory relies on this when it
            // sorts by loginTime.
            loginHistory.setLoginTime(DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));

            // Writes either the new object or the changed existing one, then commits. The default
            // login name below is set only if both steps succeed.
            realmInstance.copyToRealmOrUpdate(loginHistory);
            realmInstance.commitTransaction();
            //将 用户名设为默认登录名
            SharedUtils.putDefaultLoginUserName(FhtMallApplication.getAppContext(), userName);
            LogUtils.v("用户  " + userName + loginHistory.isRememberPassword() + " 被写进登录历史");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("保存登录历史错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
    }

    /**
     * 查询本地数据库 是否有此账号
     */
    public static boolean hasAccount(String userName) {
        // A null or empty name is reported as not found without opening the database.
        if (TextUtils.isEmpty(userName)) return false; //用户名为空 不查询

        Realm realmInstance = null;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            // The count of case-insensitive matches decides the result: one or more gives true;
            // none, or a caught error, gives false.
            RealmResults<LoginHistory> loginHistoryList = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findAll();

            if (loginHistoryList.size() > 0) {//判断是否已经登录过
                return true;
            }
            LogUtils.v("用户  " + userName + " 已存在");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询此账号是否已存在错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }


        return false;
    }

    /**
     * 根据用户名 更改登录历史的用户名
     */
    public static void updateLoginHistoryUserNameByNewUserName(final String newUserName, final String oldUserName) {
        // getInstance sits outside the try, so a failure to open the database reaches the caller.
        // Once the instance exists, finally closes it on every path.
        final Realm realmInstance = Realm.getInstance(
                RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

        try {
            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", oldUserName, Case.INSENSITIVE).findFirst();
            if (loginHistory == null) {
                return;
            }
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The found record takes the new name exactly as given. The default login name
                    // is updated only when such a record exists.
                    loginHistory.setUserName(newUserName);
                    realm.copyToRealmOrUpdate(loginHistory);
                }
            });
            //更改 登录历史表中 对于用户名后 同步更改默认用户名
            SharedUtils.putDefaultLoginUserName(FhtMallApplication.getAppContext(), newUserName);
            LogUtils.v("登录历史 用户:" + oldUserName + "更改为→" + newUserName);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("登录历史用户名更新错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            realmInstance.close();
        }
    }

    /**
     * 取消自动登录
     */
    public static void setCancelAutoLogin(final String userName) {
        // Cancels auto login by clearing rememberPassword on the user's record. The stored
        // password itself stays in place.
        final Realm realmInstance = Realm.getInstance(
                RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

        try {
            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            // The transaction is opened before the null check, so the no-record path has to cancel
            // it before returning and leave no write transaction open.
            realmInstance.beginTransaction();
            if (loginHistory == null) {
                realmInstance.cancelTransaction();
                return;
            }
            // The managed record is changed directly inside the open transaction, so
            // commitTransaction is enough to store it.
            loginHistory.setRememberPassword(false);
            realmInstance.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("登录历史用户名更新错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            realmInstance.close();
        }
    }


    /**
     * 根据用户名 更改登录历史的 用户密码
     */
    public static void updateLoginHistoryUserPasswordByUserName(final String userName, final String newPassword) {
        // Replaces the stored password of the matching record; nothing is written when the user
        // has no record.
        final Realm realmInstance = Realm.getInstance(
                RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

        try {
            final LoginHistory loginHistory = realmInstance.where(LoginHistory.class)
                    .equalTo("userName", userName, Case.INSENSITIVE).findFirst();
            if (loginHistory == null) {
                return;
            }
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    loginHistory.setPassWord(newPassword);
                    realm.copyToRealmOrUpdate(loginHistory);
                }
            });
            LogUtils.v("登录历史 用户:" + userName + "密码已更改");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("登录历史用户密码更新错误:" + e.toString());
            CrashReport.postCatchedException(e);
        } finally {
            realmInstance.close();
        }
    }


    /**
     * 查询 历史登录数据.
     */
    public static RealmResults<LoginHistory> queryLoginHistory() {
        // Returns null if opening the database or the query throws. On success the instance is
        // left open so the returned live results stay readable.
        RealmResults<LoginHistory> loginHistoryList = null;
        try {
            Realm realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

            loginHistoryList = realmInstance.where(LoginHistory.class).findAll();

            LogUtils.v(" 获取登录历史 共有:" + loginHistoryList.size() + "个用户登录过北斗邦");

        } catch (Exception e) {
            LogUtils.e("获取登录历史错误:" + e.toString());
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return loginHistoryList;
    }

    /**
     * 根据用户名清空 历史登录数据.
     */
    public static RealmResults<LoginHistory> deleteLoginHistoryByUserName(String userName) {
        // Opening and querying happen outside the try, so their exceptions reach the caller. Only
        // the delete is guarded.
        final Realm realmInstance = Realm.getInstance(
                RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());

        final RealmResults<LoginHistory> loginHistoryList = realmInstance.where(LoginHistory.class)
                .equalTo("userName", userName, Case.INSENSITIVE).findAll();

        try {
            realmInstance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Removes every case-insensitive match in one transaction. The same live
                    // results object is returned, and after a successful delete it holds no rows.
                    loginHistoryList.deleteAllFromRealm();
                }
            });
            LogUtils.v("用户:" + userName + "账号被删除");

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("删除登录账号错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }

        return loginHistoryList;
    }

    /**
     * 获取 最后一次登录的用户 登录历史.
     */
    public static LoginHistory queryLastLoginHistory() {
        Realm realmInstance;
        try {
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
        } catch (RealmMigrationNeededException e) {
            LogUtils.v("RealmMigrationNeededException" + e.toString());
            Realm.deleteRealm(RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
            realmInstance = Realm.getInstance(
                    RealmHelper.getInstance(FhtMallApplication.getAppContext()).getConfig());
        }

        try {

            // Newest first, by the loginTime string that saveLoginHistory writes.
            RealmResults<LoginHistory> loginHistoryList = realmInstance.where(LoginHistory.class)
                    .findAll().sort("loginTime", Sort.DESCENDING);
            // An empty table gives null, as does any exception caught below.
            if (loginHistoryList.size() == 0)
                return null;
            LogUtils.v("最后一次登录用户:" + loginHistoryList.first().getUserName()
                    + loginHistoryList.first().isRememberPassword());

            return loginHistoryList.first();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("获取最后一次登录历史错误:" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }
}
