/*
 * Loads used-car price ranges from the usedcarprice table of the same bundled fht_db.db file that
 * FhtListTypeDbHelper reads, at the same version. A single lazily created instance runs the
 * synchronized query and turns each row's description, minimum and maximum into a FhtListCarPrice.
 * It then closes the cursor and the database in its finally block. Errors are only printed,
 * leaving whatever rows were read before them.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListCarPrice;

import java.util.ArrayList;
import java.util.List;

public class FhtUsedCarPriceDbHelper extends SQLiteAssetsOpenHelper {
	private static final String DATABASE_NAME = "fht_db.db";
	private static final int DATABASE_VERSION = 3;

	private static final String TABLE_USED_CAR_PRICE = "usedcarprice";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_MIN_PRICE = "minprice";
	private static final String COLUMN_MAX_PRICE = "maxprice";
	private static final String COLUMN_DESC = "desc";
	/**
	 * Projection for queryAllUsedCarPrice. The id column is left out, so the resulting objects
	 * carry no id.
	 */
	private static final String[] CAR_USED_CAR_PRICE_ALL_COLUMN_SQL = new String[] { COLUMN_DESC, COLUMN_MIN_PRICE, COLUMN_MAX_PRICE };

	private static volatile FhtUsedCarPriceDbHelper sInstance;

	private FhtUsedCarPriceDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
	}

	/**
	 * Double-checked creation locked on FhtCarBrandsDbHelper's class object, as in
	 * FhtListTypeDbHelper; the first caller's context is the one passed to the constructor.
	 */
	public static FhtUsedCarPriceDbHelper getInstance(Context context) {
		if (sInstance == null) {
			synchronized (FhtCarBrandsDbHelper.class) {
				if (sInstance == null) {
					sInstance = new FhtUsedCarPriceDbHelper(context);
				}
			}
		}
		return sInstance;
	}

    /**
     * Returns all rows in the order SQLite yields them, reading both price bounds as strings, so
     * no numeric parsing happens here. An empty table or an early failure yields an empty list.
     */
    public synchronized List<FhtListCarPrice> queryAllUsedCarPrice() {
        Cursor cursor = null;
        List<FhtListCarPrice> mFhtListCarPrices = new ArrayList<>();
        try {
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            cursor = sqLiteDatabase.query(TABLE_USED_CAR_PRICE, CAR_USED_CAR_PRICE_ALL_COLUMN_SQL, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                int mColumnUsedCarPriceColIndex = cursor.getColumnIndex(COLUMN_DESC);
                int mColumnUsedCarPriceMinPriceColIndex = cursor.getColumnIndex(COLUMN_MIN_PRICE);
                int mColumnUsedCarPriceMaxPriceColIndex = cursor.getColumnIndex(COLUMN_MAX_PRICE);

                do {
                    String mColumnUsedCarPrice = cursor.getString(mColumnUsedCarPriceColIndex);
                    String mColumnUsedCarPriceMinPrice = cursor.getString(mColumnUsedCarPriceMinPriceColIndex);
                    String mColumnUsedCarPriceMaxPrice = cursor.getString(mColumnUsedCarPriceMaxPriceColIndex);

                    FhtListCarPrice mFhtListCarPrice = new FhtListCarPrice();
                    mFhtListCarPrice.setPriceDes(mColumnUsedCarPrice);
                    mFhtListCarPrice.setMinPrice(mColumnUsedCarPriceMinPrice);
                    mFhtListCarPrice.setMaxPrice(mColumnUsedCarPriceMaxPrice);

                    mFhtListCarPrices.add(mFhtListCarPrice);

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
        return mFhtListCarPrices;
    }

	/**
	 * Same pattern as in FhtListTypeDbHelper: it fetches the current connection and closes it, so
	 * the next query's getReadableDatabase call reopens the database.
	 */
	private void closeDB() {
		SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
			sqLiteDatabase.close();
		}
	}
}
