/*
 * Reads rows of the fhtlisttype table from the bundled fht_db.db database and maps each one onto a
 * FhtListType. One lazily created instance serves every caller. Each public query is synchronized
 * on it, fetches a readable database, runs a parameterised select and copies columns into new
 * objects. In its finally block it closes both the cursor and the database through closeDB.
 * Failures are caught, printed and logged, so callers get an empty list, an empty object or null
 * rather than an exception, depending on the method.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;

import java.util.ArrayList;
import java.util.List;

public class FhtListTypeDbHelper extends SQLiteAssetsOpenHelper {
	/**
	 * Same file name and version as FhtUsedCarPriceDbHelper, so both helpers open one database
	 * file.
	 */
	private static final String DATABASE_NAME = "fht_db.db";
	private static final int DATABASE_VERSION = 3;

	private static final String TABLE_LIST_TYPE = "fhtlisttype";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_TEXT = "text";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_DESC = "desc";
	private static final String COLUMN_LOGO_PRESS = "logopress";
	private static final String COLUMN_LOGO_PRESS_NORMAL = "logonormal";

	/**
	 * Volatile so that the double-checked test in getInstance sees a fully built helper once
	 * another thread has published it.
	 */
	private static volatile FhtListTypeDbHelper sInstance;

	private FhtListTypeDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
	}

	/**
	 * Only the first call's context reaches the constructor; later calls ignore their argument and
	 * return the existing instance.
	 */
	public static FhtListTypeDbHelper getInstance(Context context) {
		if (sInstance == null) {
			// The lock is the FhtCarBrandsDbHelper class object, the same one
			// FhtUsedCarPriceDbHelper uses, so first-time creation of these helpers is serialised
			// on one monitor.
			synchronized (FhtCarBrandsDbHelper.class) {
				if (sInstance == null) {
					sInstance = new FhtListTypeDbHelper(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns every row whose type column equals the argument, in the order SQLite yields them.
	 * With no match or after an early error the list is empty, and an error midway keeps the rows
	 * added before it.
	 */
	public synchronized List<FhtListType> queryFhtListQueryType(String type) {
		List<FhtListType> mFhtListTypes = new ArrayList<>();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			// Type is bound as a selection argument rather than spliced into the SQL; a null
			// column array selects all columns.
			cursor = sqLiteDatabase.query(TABLE_LIST_TYPE, null, COLUMN_TYPE + "=?", new String[] { type }, null, null, null, null);
			if (cursor.moveToFirst()) {
				// Indexes are looked up once, before the loop. getColumnIndex gives -1 for a
				// missing column, and the following getString then throws, which the catch below
				// turns into a logged, partial result.
				int mColumnIdIndex = cursor.getColumnIndex(COLUMN_ID);
				int mColumnTextIndex = cursor.getColumnIndex(COLUMN_TEXT);
				int mColumnTypeIndex = cursor.getColumnIndex(COLUMN_TYPE);
				int mColumnDescIndex = cursor.getColumnIndex(COLUMN_DESC);
				int mColumnLogoPressIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS);
				int mColumnLogoPressNormalIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS_NORMAL);
				do {
					int _id = cursor.getInt(mColumnIdIndex);
					String _text = cursor.getString(mColumnTextIndex);
					String _type = cursor.getString(mColumnTypeIndex);
					String _desc = cursor.getString(mColumnDescIndex);
					String _logoPress = cursor.getString(mColumnLogoPressIndex);
					String _logoPressNormal = cursor.getString(mColumnLogoPressNormalIndex);

					FhtListType mFhtListType = new FhtListType();
					mFhtListType.setId(_id);
					mFhtListType.setDescribe(_desc);
					mFhtListType.setText(_text);
					mFhtListType.setType(_type);
					mFhtListType.setLogoNormal(_logoPressNormal);
					mFhtListType.setLogoPress(_logoPress);
					mFhtListTypes.add(mFhtListType);
				} while (cursor.moveToNext());
			}
		} catch(Exception e) {
			e.printStackTrace();
			LogUtils.e("queryWashCarAllFhtListType:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// Closes the whole database after each query. The next getReadableDatabase call
			// reopens it. Queries are synchronized on this instance, so one never closes it under
			// another.
			closeDB();
		}
		return mFhtListTypes;
	}
	
	/**
	 * 只需要查询 洗车 的 默认 到门服务  type = motorServiceShop   id = -1
	 */
	public synchronized FhtListType queryWashCarDefaultFhtListType() {
		FhtListType mFhtListType = new FhtListType();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			// The id is bound as the string "-1" produced by String.valueOf(-1). Only the first
			// matching row is read.
			cursor = sqLiteDatabase.query(TABLE_LIST_TYPE, null, COLUMN_TYPE + "=? and " + COLUMN_ID + "=?", new String[] { "motorServiceShop" , String.valueOf(-1)}, null, null, null, null);
			if (cursor.moveToFirst()) {
				int mColumnIdIndex = cursor.getColumnIndex(COLUMN_ID);
				int mColumnTextIndex = cursor.getColumnIndex(COLUMN_TEXT);
				int mColumnTypeIndex = cursor.getColumnIndex(COLUMN_TYPE);
				int mColumnDescIndex = cursor.getColumnIndex(COLUMN_DESC);
				int _id = cursor.getInt(mColumnIdIndex);
				int mColumnLogoPressIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS);
				int mColumnLogoPressNormalIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS_NORMAL);
				String _text = cursor.getString(mColumnTextIndex);
				String _type = cursor.getString(mColumnTypeIndex);
				String _desc = cursor.getString(mColumnDescIndex);
				String _logoPress = cursor.getString(mColumnLogoPressIndex);
				String _logoPressNormal = cursor.getString(mColumnLogoPressNormalIndex);
				mFhtListType.setId(_id);
				mFhtListType.setDescribe(_desc);
				mFhtListType.setText(_text);
				mFhtListType.setType(_type);
				mFhtListType.setLogoNormal(_logoPressNormal);
				mFhtListType.setLogoPress(_logoPress);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("queryWashCarAllFhtListType:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return mFhtListType;
	}

	/**
	 * Looks up one entry by type and display text. It returns null when nothing matches or the
	 * query fails, and only the first row if several match.
	 */
	public synchronized FhtListType queryFhtListTypeByTypeAndTypeName(String type,
			String text) {
		FhtListType mFhtListType = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
			cursor = sqLiteDatabase.query(TABLE_LIST_TYPE, null, COLUMN_TYPE + "=? and " + COLUMN_TEXT + "=?", new String[] { type, text }, null, null, null, null);
			if (cursor.moveToFirst()) {
				int mColumnIdIndex = cursor.getColumnIndex(COLUMN_ID);
				int mColumnTextIndex = cursor.getColumnIndex(COLUMN_TEXT);
				int mColumnTypeIndex = cursor.getColumnIndex(COLUMN_TYPE);
				int mColumnDescIndex = cursor.getColumnIndex(COLUMN_DESC);
				int mColumnLogoPressIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS);
				int mColumnLogoPressNormalIndex = cursor.getColumnIndex(COLUMN_LOGO_PRESS_NORMAL);
				int _id = cursor.getInt(mColumnIdIndex);
				String _text = cursor.getString(mColumnTextIndex);
				String _type = cursor.getString(mColumnTypeIndex);
				String _desc = cursor.getString(mColumnDescIndex);
				String _logoPress = cursor.getString(mColumnLogoPressIndex);
				String _logoPressNormal = cursor.getString(mColumnLogoPressNormalIndex);

				mFhtListType = new FhtListType();
				mFhtListType.setId(_id);
				mFhtListType.setDescribe(_desc);
				mFhtListType.setText(_text);
				mFhtListType.setType(_type);
				mFhtListType.setLogoNormal(_logoPressNormal);
				mFhtListType.setLogoPress(_logoPress);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("queryWashCarAllFhtListType:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return mFhtListType;
	}

    /**
     * Works like the text lookup but is keyed by id, passed as a string. The two logo columns are
     * not read, so the returned object's logo fields stay unset.
     */
    public synchronized FhtListType queryFhtListTypeByTypeAndTypeId(String type,
                                                         String id) {
        FhtListType mFhtListType = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            cursor = sqLiteDatabase.query(TABLE_LIST_TYPE, null, COLUMN_TYPE + "=? and " + COLUMN_ID + "=?", new String[] { type, id }, null, null, null, null);
            if (cursor.moveToFirst()) {
                int mColumnIdIndex = cursor.getColumnIndex(COLUMN_ID);
                int mColumnTextIndex = cursor.getColumnIndex(COLUMN_TEXT);
                int mColumnTypeIndex = cursor.getColumnIndex(COLUMN_TYPE);
                int mColumnDescIndex = cursor.getColumnIndex(COLUMN_DESC);
                int _id = cursor.getInt(mColumnIdIndex);
                String _text = cursor.getString(mColumnTextIndex);
                String _type = cursor.getString(mColumnTypeIndex);
                String _desc = cursor.getString(mColumnDescIndex);

                mFhtListType = new FhtListType();
                mFhtListType.setId(_id);
                mFhtListType.setDescribe(_desc);
                mFhtListType.setText(_text);
                mFhtListType.setType(_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("queryWashCarAllFhtListType:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDB();
        }
        return mFhtListType;
    }
	
	 /**
	  * getReadableDatabase hands back the helper's current connection, opening it if needed, and
	  * the close that follows releases it. Callers run this last in their finally blocks, after
	  * the cursor is closed.
	  */
	 private void closeDB() {
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
			sqLiteDatabase.close();
		}
	}
}
