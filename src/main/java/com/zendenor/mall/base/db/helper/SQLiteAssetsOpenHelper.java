package com.zendenor.mall.base.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * 描述: 从 assets 复制预置数据库的 SQLiteOpenHelper。
 * <p>
 * 数据库文件放在 {@code assets/databases/<name>}；首次打开时复制到应用的数据库目录，
 * 子类调用 setForcedUpgrade() 后，版本号变化时整库重新复制。
 */
public class SQLiteAssetsOpenHelper extends SQLiteAssetHelper {

    public SQLiteAssetsOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
