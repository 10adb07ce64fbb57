/*
 * Reads sort options for dropdown menus from the "fhtlistsort" table of the shared fht_db.db
 * database, filtered by the value in its type column, and turns each row into an FhtListSort. It
 * uses the same single lazily built instance as the company helper. It also follows the same order
 * of query, cursor close and database close. One method returns every option of a type with both
 * logos; the other returns only the first matching option, without logos, as the default. Errors
 * are caught and logged, leaving empty or blank results.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;

import java.util.ArrayList;
import java.util.List;

public class FhtListSortDbHelper extends SQLiteAssetsOpenHelper {

	private static final String DATABASE_NAME = "fht_db.db";
	private static volatile FhtListSortDbHelper sInstance;
	private static final int DATABASE_VERSION = 3;

	private static final String TABLE_LIST_SORT = "fhtlistsort";
	/**
	 * The order value of each option is stored in a column named InsuranceTransfer and reaches
	 * FhtListSort through setOrderStr.
	 */
	private static final String COLUMN_ORDER = "InsuranceTransfer";
	private static final String COLUMN_COLUMN = "column";
	private static final String COLUMN_DESC = "desc";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_LOGO_PRESS = "logopress";
	private static final String COLUMN_LOGO_PRESS_NORMAL = "logonormal";
	private static final String[] LIST_SORT_ALL_COLUMN_SQL = { COLUMN_DESC,
			COLUMN_ORDER, COLUMN_COLUMN, COLUMN_TYPE, COLUMN_DESC,COLUMN_LOGO_PRESS,
			COLUMN_LOGO_PRESS_NORMAL};

	private FhtListSortDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		setForcedUpgrade();
	}

	/**
	 * Double-checked locking on the volatile sInstance: the outer check avoids the lock after
	 * creation, and the inner check prevents a second construction when two threads race past the
	 * first check.
	 */
	public static FhtListSortDbHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FhtCarBrandsDbHelper.class) {
				if (sInstance == null) {
					sInstance = new FhtListSortDbHelper(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * For example, if three rows have type equal to sortType, three FhtListSort objects come back
	 * in cursor order; no match gives an empty list. Each object's text comes from desc, and its
	 * sortColumn comes from the "column" column.
	 */
	public synchronized List<FhtListSort> queryAllFhtListSortBySortType(String sortType) {
		List<FhtListSort> list = new ArrayList<FhtListSort>();
		String[] string2 = new String[] { sortType };
		Cursor cursor = null;
		try {
			// sortType is bound as a selection argument, not concatenated into the SQL; "type=?"
			// names the same column as COLUMN_TYPE.
			cursor = this.getReadableDatabase().query(TABLE_LIST_SORT, null,
					"type=?", string2, null, null, null, null);
			if (cursor.moveToFirst()) {
				int id_index = cursor.getColumnIndex(COLUMN_ID);
				int order_index = cursor.getColumnIndex(COLUMN_ORDER);
				int sort_val_index = cursor.getColumnIndex(COLUMN_COLUMN);
				int type_index = cursor.getColumnIndex(COLUMN_TYPE);
				int desc_index = cursor.getColumnIndex(COLUMN_DESC);
				int logo_press_index = cursor.getColumnIndex(COLUMN_LOGO_PRESS);
				int logo_press_normal_index = cursor.getColumnIndex(COLUMN_LOGO_PRESS_NORMAL);
				do {
					// If any looked-up column is absent, getColumnIndex gives -1 and the read
					// below throws. The catch then ends the loop, and the rows added so far are
					// returned.
					int id = cursor.getInt(id_index);
					String order = cursor.getString(order_index);
					String sortVal = cursor.getString(sort_val_index);
					String type = cursor.getString(type_index);
					String desc = cursor.getString(desc_index);
					String logoPress = cursor.getString(logo_press_index);
					String logoPressNormal = cursor.getString(logo_press_normal_index);

					FhtListSort listSort = new FhtListSort();
					listSort.setId(id);
					listSort.setOrderStr(order);
					listSort.setText(desc);
					listSort.setSortColumn(sortVal);
					listSort.setSortType(type);
					listSort.setLogoNormal(logoPressNormal);
					listSort.setLogoPress(logoPress);
					list.add(listSort);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("queryAllFhtListSortBySortType:"+e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return list;
	}
	
	/**
	 * No ORDER BY is given, so the default is whichever matching row the cursor yields first. Logo
	 * columns are not copied. Without a match, or on an error, the blank FhtListSort created at
	 * the start is returned, never null.
	 */
	public synchronized FhtListSort queryDefaultFhtListSort(String sortType) {
		FhtListSort listSort = new FhtListSort();
		String[] string2 = new String[] { sortType };
		Cursor cursor = null;
		try {
			cursor = this.getReadableDatabase().query(TABLE_LIST_SORT, null,
					"type=?", string2, null, null, null, null);
			if (cursor.moveToFirst()) {
				int id_index = cursor.getColumnIndex(COLUMN_ID);
				int order_index = cursor.getColumnIndex(COLUMN_ORDER);
				int sort_val_index = cursor.getColumnIndex(COLUMN_COLUMN);
				int type_index = cursor.getColumnIndex(COLUMN_TYPE);
				int desc_index = cursor.getColumnIndex(COLUMN_DESC);
				int id = cursor.getInt(id_index);
				String order = cursor.getString(order_index);
				String sortVal = cursor.getString(sort_val_index);
				String type = cursor.getString(type_index);
				String desc = cursor.getString(desc_index);

				listSort.setId(id);
				listSort.setOrderStr(order);
				listSort.setText(desc);
				listSort.setSortColumn(sortVal);
				listSort.setSortType(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("queryWashCarAllFhtListSort:"+e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return listSort;
	}
	
	/**
	 * Closes the database the query just used, if it is still open, so each query call leaves no
	 * connection open behind it.
	 */
	private void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if(db!=null && db.isOpen()){
			db.close();
		}
	}
}
