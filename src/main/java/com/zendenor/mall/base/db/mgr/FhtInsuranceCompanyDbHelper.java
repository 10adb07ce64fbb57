/*
 * Reads insurance company rows from the "company" table of the shared fht_db.db SQLite database
 * and turns them into OpenCompany objects. One lazily created instance serves every caller. Each
 * query method opens the database, walks a cursor, and then closes both the cursor and the
 * database in its finally block, so no connection stays open between calls. Query errors are
 * caught and printed, not thrown, so callers get an empty or partly filled result instead of an
 * exception.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;

import java.util.ArrayList;
import java.util.List;

public class FhtInsuranceCompanyDbHelper extends SQLiteAssetsOpenHelper {

	private static final String DATABASE_NAME = "fht_db.db";
	/**
	 * Volatile so that the double-checked null test in getInstance sees a fully built instance
	 * created on another thread.
	 */
	private static volatile FhtInsuranceCompanyDbHelper sInstance;
	private static final int DATABASE_VERSION = 3;

	private static final String TABLE_INSURANCE_COMPANY = "company";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_COMPANY_ID = "company_id";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_OPEN = "open";
	private static final String COLUMN_LOGO = "logo";
	/**
	 * Column list used by queryAllInsuranceCompany; queryCompany passes null instead and so reads
	 * every column of the table.
	 */
	private static final String[] INSURANCE_COMPANY_ALL_COLUMN_SQL = { COLUMN_COMPANY_ID,
			COLUMN_NAME, COLUMN_OPEN, COLUMN_LOGO };

	private FhtInsuranceCompanyDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		setForcedUpgrade();
	}

	/**
	 * The unlocked null check skips locking once the instance exists. The second check inside the
	 * lock stops two threads that both saw null from building two helpers. Only the context passed
	 * on the first successful call is kept.
	 */
	public static FhtInsuranceCompanyDbHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FhtCarBrandsDbHelper.class) {
				if (sInstance == null) {
					sInstance = new FhtInsuranceCompanyDbHelper(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Returns one OpenCompany per table row, in cursor order. An empty table yields an empty list.
	 * If an exception occurs partway through, the list keeps the rows already added.
	 */
	public synchronized List<OpenCompany> queryAllInsuranceCompany() {
		List<OpenCompany> list = new ArrayList<OpenCompany>();
		Cursor cursor = null;
		try {
			cursor = this.getReadableDatabase().query(TABLE_INSURANCE_COMPANY,
					INSURANCE_COMPANY_ALL_COLUMN_SQL, null, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				int company_id_index = cursor.getColumnIndex(COLUMN_COMPANY_ID);
				int name_index = cursor.getColumnIndex(COLUMN_NAME);
				int open_index = cursor.getColumnIndex(COLUMN_OPEN);
				int logo_index = cursor.getColumnIndex(COLUMN_LOGO);
				do {
					String company_id = cursor.getString(company_id_index);
					String name = cursor.getString(name_index);
					String open = cursor.getString(open_index);
					String logo = cursor.getString(logo_index);

					OpenCompany company = new OpenCompany();
					company.setCompanyMark(company_id);// company_id
					company.setCompanyName(name);
					company.setLogo(logo);
					list.add(company);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return list;
	}
	
	/**
	 * Only the first row whose company_id equals the argument is used. The result object is
	 * created before the query, so it is never null: with no match, or on an error, the caller
	 * gets a blank OpenCompany.
	 */
	public synchronized OpenCompany queryCompany(String company_id) {
		String[] string2 = new String[] { company_id };
		OpenCompany company = new OpenCompany();
		Cursor cursor = null;
		try {
			cursor = this.getReadableDatabase().query(TABLE_INSURANCE_COMPANY,
					null, COLUMN_COMPANY_ID + "=?", string2, null, null, null, null);
			if (cursor.moveToFirst()) {
				int company_id_index = cursor.getColumnIndex(COLUMN_COMPANY_ID);
				int name_index = cursor.getColumnIndex(COLUMN_NAME);
				int open_index = cursor.getColumnIndex(COLUMN_OPEN);
				int logo_index = cursor.getColumnIndex(COLUMN_LOGO);
				String companyId = cursor.getString(company_id_index);
				String name = cursor.getString(name_index);
				String open = cursor.getString(open_index);
				String logo = cursor.getString(logo_index);

				company.setCompanyMark(companyId);//company_id
				company.setCompanyName(name);
				company.setLogo(logo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("queryCompany:"+e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDB();
		}
		return company;
	}

	
	/**
	 * Gets the database through the same call the queries use and closes it if it is open, so
	 * every query ends with the database closed and the next query opens it again.
	 */
	private void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if(db!=null && db.isOpen()){
			db.close();
		}
	}
}
