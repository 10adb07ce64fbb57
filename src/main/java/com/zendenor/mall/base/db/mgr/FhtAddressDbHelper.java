/*
 * Reads provinces, hot provinces, cities, hot cities and areas from an address database and turns
 * the rows into Province, City and Area objects. One shared instance is created lazily, and every
 * query method is synchronized on it, so queries run one at a time. Each query opens a readable
 * database, walks the cursor into objects, then in finally closes the cursor and, except for the
 * city-area query, the database. Errors are printed and swallowed, so callers get an empty or
 * partial list, or null, instead of an exception.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.address.vo.Area;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.address.vo.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc fht-chinaCity-db 数据库：查询工具类
 */
public class FhtAddressDbHelper extends SQLiteAssetsOpenHelper {

	/*########################### 常量 ###########################*/
	private static final String DATABASE_NAME = "fht_db.db";// 数据库名称
	private static final int DATABASE_VERSION = 3;// 数据库版本

	private static final String TABLE_CITY = "city";// 表名
	private static final String COLUMN_ID = "id";// ColumnName
	private static final String COLUMN_PID = "pid";// ColumnName
	private static final String COLUMN_NAME = "name";// ColumnName

	private static final String TABLE_PROVINCE = "province";// 表名
	private static final String TABLE_PROVINCE_COLUMN_SAMPLE = "sample";// 表名子列
	/**
	 * Column projection shared by the province and hot-province queries; both then read id, name
	 * and sample by looked-up column index.
	 */
	private static final String[] PROVINCE_SAMPLE_ALL_COLUMN_SQL = { COLUMN_ID,
			COLUMN_NAME, TABLE_PROVINCE_COLUMN_SAMPLE };

	private static final String TABLE_HOT_PROVINCE = "hotprovince";// 表名

	private static final String TABLE_HOT_CITY = "hotcity";// 表名

	private static final String TABLE_AREA = "area";// 表名

	/**
	 * The joined selects repeat the column names name and id, so rows must be read by position;
	 * changing the select order changes what each index means.
	 */
	private static final String QUERY_ALL_CITY_PROVINCE_SQL = "select city.name,city.id,province.name,province.id from city inner join province on city.pid=province.id";

	private static final String QUERY_ALL_HOT_CITY_PROVINCE_SQL = "select hotcity.name,hotcity.id,province.name,province.id from hotcity inner join province on hotcity.pid=province.id";
	// 根据城市名称和省份名称匹配查询城市信息
	private static final String QUERY_CITY_PROVINCE_BY_NAME_SQL = "select city.name,city.id,province.name,province.id from city inner join province on city.pid=province.id and city.name like ? and province.name like ?";
	// 根据省份名称模糊匹配查询
	private static final String QUERY_PROVINCE_BY_NAME_SQL = "select * from province where name like ? ";
	// 根据区域名称匹配查询
	// ? ===>> name
	private static final String QUERY_AREA_BY_AREA_NAME_SQL = "select * from area where name like ?";

	/*########################### 单例实例 ###########################*/
	private static volatile FhtAddressDbHelper sInstance;

	/**
	 * 获取单例对象
	 */
	public static FhtAddressDbHelper getInstance(Context context) {
		// With the volatile field, the unlocked first check skips the lock once the instance
		// exists; the second check inside the lock stops two threads from each building one.
		if(sInstance == null){
			synchronized (FhtCarBrandsDbHelper.class) {
				if (sInstance == null) {
					sInstance = new FhtAddressDbHelper(context);
				}
			}
		}
		return sInstance;
	}

	private FhtAddressDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		setForcedUpgrade();
	}

	/*########################### 省份 ###########################*/
	/**
	 * 获取全部省份样例
	 */
	public synchronized List<Province> queryAllProvinceSample() {
		List<Province> list = new ArrayList<Province>();
		Cursor c = null;
		try {
			// Opening inside try means a failure to open is caught, and the empty list is
			// returned.
			SQLiteDatabase db = getReadableDatabase();
			c = db.query(TABLE_PROVINCE, PROVINCE_SAMPLE_ALL_COLUMN_SQL, null,
					null, null, null, null, null);
			// moveToFirst is false for an empty table, leaving the list empty; column indexes are
			// looked up once before the loop.
			if (c.moveToFirst()) {
				final int idColumnIndex = c.getColumnIndex(COLUMN_ID);
				final int nameColumnIndex = c.getColumnIndex(COLUMN_NAME);
				final int sampleColumnIndex = c
						.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);
				do {
					String id = c.getString(idColumnIndex);
					String name = c.getString(nameColumnIndex);
					String sample = c.getString(sampleColumnIndex);
					Province province = new Province();
					province.setId(id);
					province.setName(name);
					province.setSample(sample);
					list.add(province);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			// Closing here means the next query reopens the database through getReadableDatabase.
			closeDB();
		}
		return list;
	}

	/**
	 * 获取全部热门省份样例
	 */
	public synchronized List<Province> queryAllHotProvinceSample() {
		// Same steps as the full province query, but against the hot province table, which must
		// carry the same id, name and sample columns.
		List<Province> list = new ArrayList<Province>();
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			c = db.query(TABLE_HOT_PROVINCE, PROVINCE_SAMPLE_ALL_COLUMN_SQL,
					null, null, null, null, null, null);
			if (c.moveToFirst()) {
				final int idColumnIndex = c.getColumnIndex(COLUMN_ID);
				final int nameColumnIndex = c.getColumnIndex(COLUMN_NAME);
				final int sampleColumnIndex = c
						.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);
				do {
					String id = c.getString(idColumnIndex);
					String name = c.getString(nameColumnIndex);
					String sample = c.getString(sampleColumnIndex);
					Province province = new Province();
					province.setId(id);
					province.setName(name);
					province.setSample(sample);
					list.add(province);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return list;
	}

	/**
	 * 根据名称查询省份详情
	 */
	public synchronized Province queryProvinceInfoByName(String provinceName) {
		// A null or empty name returns null without touching the database.
		if (TextUtils.isEmpty(provinceName)) {
			return null;
		}
		Province province = null;
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			// The name is wrapped in % for a substring LIKE match, e.g. "Guang" becomes "%Guang%".
			// It is bound as an argument, not spliced into the SQL.
			String args[] = { "%" + provinceName + "%" };
			c = db.rawQuery(FhtAddressDbHelper.QUERY_PROVINCE_BY_NAME_SQL,
					args);
			// Only the first matching row is used; with several matches, which one comes first is
			// not fixed, since the query has no ORDER BY.
			if (c.moveToFirst()) {
				final int idColumnIndex = c.getColumnIndex(COLUMN_ID);
				final int nameColumnIndex = c.getColumnIndex(COLUMN_NAME);
				final int sampleColumnIndex = c
						.getColumnIndex(TABLE_PROVINCE_COLUMN_SAMPLE);
				String provinceId = c.getString(idColumnIndex);
				String pName = c.getString(nameColumnIndex);
				String pSample = c.getString(sampleColumnIndex);
				province = new Province();
				province.setId(provinceId);
				province.setName(pName);
				province.setSample(pSample);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return province;
	}

	/*########################### 城市 ###########################*/
	/**
	 * 获取城市以及所有城市对应的省份
	 */
	public synchronized List<City> queryAllCityAndProvince() {
		// Each city row is paired with its province; the inner join leaves out cities whose pid
		// matches no province.
		List<City> list = new ArrayList<City>();
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			c = db.rawQuery(FhtAddressDbHelper.QUERY_ALL_CITY_PROVINCE_SQL,
					null);
			if (c.moveToFirst()) {
				do {
					// 列顺序：城市名、城市ID、省份名、省份ID
					String cName = c.getString(0);
					String cId = c.getString(1);
					String cPid = c.getString(2);
					String cSample = c.getString(3);

					/** 模块实体 */
					City city = new City();
					city.setName(cName);
					city.setId(cId);
					// cSample holds column 3, the province id, and cPid holds column 2, the
					// province name.
					city.setProvinceId(cSample);
					city.setProvince(cPid);
					/** 模块实体 list */
					list.add(city);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return list;
	}

	/**
	 * 获取全部热门城市以及所有城市对应的省份
	 */
	public synchronized List<City> queryAllHotCityAndProvince() {
		// Same mapping as the full city query, using the hot city table joined to provinces.
		List<City> list = new ArrayList<City>();
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			c = db.rawQuery(FhtAddressDbHelper.QUERY_ALL_HOT_CITY_PROVINCE_SQL,
					null);
			if (c.moveToFirst()) {
				do {
					// 列顺序：城市名、城市ID、省份名、省份ID
					String cName = c.getString(0);
					String cId = c.getString(1);
					String cPid = c.getString(2);
					String cSample = c.getString(3);

					/** 模块实体 */
					City city = new City();
					city.setName(cName);
					city.setId(cId);
					city.setProvinceId(cSample);
					city.setProvince(cPid);
					/** 模块实体 list */
					list.add(city);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return list;
	}

	/**
	 * 根据名称查询省份的城市
	 */
	public synchronized City queryCityInfoByName(String cityName, String provinceName) {
		// Returns null only when both names are empty; if just one is empty, the query still runs.
		if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(provinceName)) {
			return null;
		}
		City city = null;
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			// Both names get substring wildcards and must match together, e.g. "%Su%" for the city
			// and "%Jiang%" for the province; the first joined row is returned.
			String args[] = { "%" + cityName + "%", "%" + provinceName + "%" };
			c = db.rawQuery(FhtAddressDbHelper.QUERY_CITY_PROVINCE_BY_NAME_SQL,
					args);
			if (c.moveToFirst()) {
				// 列顺序：城市名、城市ID、省份名、省份ID
				String cName = c.getString(0);
				String cId = c.getString(1);
				String cPid = c.getString(2);
				String cSample = c.getString(3);

				/** 模块实体 */
				city = new City();
				city.setName(cName);
				city.setId(cId);
				city.setProvinceId(cSample);
				city.setProvince(cPid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return city;
	}

	/*########################### 区域 ###########################*/
	/**
	 * 根据名称查询省份的区域
	 */
	public synchronized Area queryAreaInfoByAreaName(String areaName) {

		if (TextUtils.isEmpty(areaName)) {
			return null;
		}
		Area area = null;
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			String args[] = { "%" + areaName + "%" };
			c = db.rawQuery(FhtAddressDbHelper.QUERY_AREA_BY_AREA_NAME_SQL,
					args);
			// Takes the first area whose name contains the text; pid is the value that
			// queryAllAreaSubCity matches against a city id.
			if (c.moveToFirst()) {
				final int idColumnIndex = c.getColumnIndex(COLUMN_ID);
				final int pidColumnIndex = c.getColumnIndex(COLUMN_PID);
				final int nameColumnIndex = c.getColumnIndex(COLUMN_NAME);
				String id = c.getString(idColumnIndex);
				String pid = c.getString(pidColumnIndex);
				String name = c.getString(nameColumnIndex);
				area = new Area();
				area.setId(id);
				area.setPid(pid);
				area.setName(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			closeDB();
		}
		return area;
	}

	/**
	 * 根据城市ID查询城市的所有子区域
	 * 
	 * @param isAppend
	 *            是否要在集合中添加一个"不限区域"
	 */
	public synchronized List<Area> queryAllAreaSubCity(int cityId, boolean isAppend) {

		// The city id is bound as a string to the pid=? selection.
		String args[] = { String.valueOf(cityId) };
		List<Area> list = new ArrayList<Area>();
		// With isAppend, a placeholder with id -1 comes first, so the list is never empty; without
		// it, a city with no areas gives an empty list.
		if (isAppend) {
			Area a = new Area();
			a.setId("-1");
			a.setName("不限区域");
			list.add(a);
		}
		Cursor c = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			// A null projection selects every column, so indexes are then found by name.
			c = db.query(TABLE_AREA, null, "pid=?", args, null, null, null,
					null);
			if (c.moveToFirst()) {
				final int idColumnIndex = c.getColumnIndex(COLUMN_ID);
				final int pidColumnIndex = c.getColumnIndex(COLUMN_PID);
				final int nameColumnIndex = c.getColumnIndex(COLUMN_NAME);
				do {
					String id = c.getString(idColumnIndex);
					String pid = c.getString(pidColumnIndex);
					String name = c.getString(nameColumnIndex);
					Area area = new Area();
					area.setId(id);
					area.setPid(pid);
					area.setName(name);
					list.add(area);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Only the cursor is closed here; the database stays open for the next query.
			if (c != null) {
				c.close();
			}
		}
		return list;
	}

	/**
	 * 关闭数据库连接
	 */
	private void closeDB() {
		// getReadableDatabase returns the open connection, or opens it if it was closed, and that
		// connection is then closed; the null and isOpen checks guard the close call.
		SQLiteDatabase db = getReadableDatabase();
		if (db != null) {
			if (db.isOpen()) {
				db.close();
			}
		}
	}
}
