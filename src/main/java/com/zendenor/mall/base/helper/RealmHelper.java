/*
 * Lazily creates one holder per process, and its constructor initialises Realm and builds the
 * configuration once. Every later getInstance call returns that same holder, whatever context is
 * passed.
 */
package com.zendenor.mall.base.helper;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 描述: 业务数据（登录历史、统计、下拉菜单字典、商城地址、违章等）所用 Realm 数据库的配置。
 * <p>
 * 用法: {@code Realm.getInstance(RealmHelper.getInstance(context).getConfig())}，用完后由调用者 close。
 */
public class RealmHelper {

    private static final String REALM_NAME = "fht_mall.realm";// 数据库文件名

    /**
     * Raising it needs migration code in RealmMigrationHelper for the changed models.
     */
    private static final long SCHEMA_VERSION = 2;// 数据库版本

    /**
     * This field is volatile so that the double-checked locking in getInstance publishes the fully
     * built holder to other threads.
     */
    private static volatile RealmHelper sInstance;

    private final RealmConfiguration config;

    private RealmHelper(Context context) {
        // Realm.init has to run before any RealmConfiguration.Builder is used.
        Realm.init(context);
        config = new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(SCHEMA_VERSION)
                .migration(new RealmMigrationHelper())
                .build();
    }

    /**
     * 获取单例对象
     */
    public static RealmHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RealmHelper.class) {
                if (sInstance == null) {
                    // The application context is used so that the holder does not keep the
                    // caller's Activity alive for the life of the process.
                    sInstance = new RealmHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public RealmConfiguration getConfig() {
        return config;
    }
}
