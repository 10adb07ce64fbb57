package com.zendenor.mall.plugin;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;

/**
 * Realm 跨平台移动数据库:
 * <li> 对象存储
 * <li> 实时引擎
 * <li> 平台跨平台支持
 * <li> 更快速更简单 {@code Realm is Free}
 *
 */

public class RealmPlugin {

    private static RealmPlugin realmPlugin = new RealmPlugin();

    private RealmConfiguration realmConfiguration;

    private RealmPlugin() {
        // NON-OP
    }

    public static RealmPlugin getInstance() {
        return realmPlugin;
    }

    public void init(Context context) {
        // Bumping the schema version requires a migration for any model change; without one,
        // opening an existing file fails.
        realmConfiguration = new RealmConfiguration.Builder()
                .name("bdb.realm")
                .encryptionKey(new byte[64])
                .schemaVersion(2)
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Each call opens a new Realm instance that the caller has to close.
     */
    public Realm realmConfiguration() {
        return Realm.getInstance(realmConfiguration);
    }

    // 退出 onDestroy() 时调用Realm.close()
    public void onCloseRealm() {
        // A single instance is opened here, checked and then closed.
        Realm realm = realmConfiguration();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    // 退出 onDestroy() 调用Task.cancel()
    public void onStopRealmAsyncTask(RealmAsyncTask realmAsyncTask) {
        // A null task or one that is already cancelled is left alone.
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
    }
}
