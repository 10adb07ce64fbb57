/*
 * Reads car catalogue data from the bundled fht_db.db SQLite database through one shared helper
 * instance, and turns the rows into CarBrands, CarSeries and CarModel objects. Brand lists take
 * the top-level rows (ancestry 0) and, for each one, run a second query on the brands table for
 * its direct children, so each result is a two-level tree. Series are read with a hand-built join
 * that attaches the brand name, and models are read per series. Every public query is synchronized
 * on the instance. The top-level brand and model queries close the database in finally, while the
 * nested sub-brand query and the series query leave it open.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarModel;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库Helper
 * 主要处理汽车品牌数据库，汽车车型数据库
 */
public class FhtCarBrandsDbHelper extends SQLiteAssetsOpenHelper {

	/** 
     * 数据库版本号
     */  
    private static final int DATABASE_VERSION = 3;
    
    /** 
     * 数据库名
     */  
    private static final String DATABASE_NAME = "fht_db.db";
    
    /** 
     * 汽车品牌表名
     */  
    private static final String TABLE_CAR_BRANDS = "brands";
    
    /** 
     * 热门汽车品牌表名
     */  
    private static final String TABLE_CAR_HOT_BRANDS = "hotbrands";
    
    /** 
     * 汽车品牌系列表名
     */  
    private static final String TABLE_CAR_BRANDS_SERIES = "series";
    
    /** 
     * 汽车品牌系列车型表
     */  
    private static final String TABLE_CAR_BRANDS_SERIES_MODELS = "models";
     
    
    /** 
     * 汽车品牌 主键
     */  
    private static final String COLUMN_ID  ="id";
    /** 
     * 汽车品牌 汽车品牌名称
     */  
    private static final String COLUMN_NAME = "name";
    /** 
     * 汽车品牌  汽车品牌logo
     */  
    private static final String COLUMN_LOGO = "logo";
    /** 
     * 父级品牌ID（0为顶级）
     */  
    private static final String COLUMN_ANCESTRY = "ancestry";
    
     
    /** 
     * 汽车车型系列 汽车品牌系列主键
     */  
    private static final String COLUMN_SERIES_ID  ="series_id";
    /** 
     * 汽车车型系列 汽车品牌Id
     */  
    private static final String COLUMN_BRAND_ID  ="brand_id";
    /** 
     * 汽车车型系列最小价格
     */  
    private static final String COLUMN_MIN_PRICE  ="min_price";
    /** 
     * 汽车车型系列最大价格
     */  
    private static final String COLUMN_MAX_PRICE  ="max_price";
    /** 
     * 汽车品牌系列  是否 在售（0:停产,1:在售,2:未上市）
     */  
    private static final String COLUMN_ON_SALE = "on_sale";
    
    
    
    
    
    /** 
     * 品牌系列车型  年款
     */  
    private static final String COLUMN_YEAR  ="year";
    /** 
     * 品牌系列车型  价格
     */  
    private static final String COLUMN_PRICE  ="price";
    /** 
     * 品牌系列车型  车型等级 (如中型车)
     */  
    private static final String COLUMN_LEVEL  ="level";
    /** 
     * 品牌系列车型  排量(L)
     */  
    private static final String COLUMN_VOLUME  ="volume";
    /** 
     * 品牌系列车型  气缸数与排列
     */  
    private static final String COLUMN_ENGINE  ="engine";
    /** 
     * 品牌系列车型  驱动方式(如前置前驱)
     */  
    private static final String COLUMN_DRIVE_WAY  ="drive_way";
    /**
     * 品牌系列车型  车身结构 (如三厢车)
     */
    private static final String COLUMN_CAR_STRUCT  ="car_struct";
    /** 
     * 品牌系列车型  销量
     */  
    @SuppressWarnings("unused")
	private static final String COLUMN_SALES_CNT  ="sales_cnt";
    /** 
     * 品牌系列车型  是否为进口车（1：是，0：否）
     */  
    @SuppressWarnings("unused")
	private static final String COLUMN_IS_IMPORTED  ="is_imported";
    
    
    
    /**
     * 汽车品牌表查询字段
     */
    private static final String[] CAR_BRANDS_ALL_COLUMN_SQL = new String[]{
    	COLUMN_ID,
    	COLUMN_NAME,
    	COLUMN_LOGO,
    	COLUMN_ANCESTRY,
    };
    
    /**
     * 汽车车型 系列车型 表查询字段
     */
    private static final String[] CAR_MODELS_ALL_COLUMN_SQL = new String[]{
    	COLUMN_ID,
    	COLUMN_BRAND_ID,
    	COLUMN_SERIES_ID,
    	COLUMN_YEAR,
    	COLUMN_ON_SALE,
    	COLUMN_NAME,
    	COLUMN_PRICE,
    	COLUMN_LEVEL,
    	COLUMN_VOLUME,
    	COLUMN_ENGINE,
    	COLUMN_DRIVE_WAY,
    	COLUMN_CAR_STRUCT
    };
    
    /**
     * Volatile, so that the double-checked locking in getInstance hands a fully constructed helper
     * to threads that read it without taking the lock.
     */
    private static volatile    FhtCarBrandsDbHelper   sInstance;
	
	 //单例 利用DCL
	 public static FhtCarBrandsDbHelper getInstance(Context mContext){
		 // The unlocked check skips the class lock once the instance exists. The second check
		 // inside the lock stops two threads that both saw null from each building a helper.
		 if(sInstance==null){
    		 synchronized (FhtCarBrandsDbHelper.class) {
    			 if(sInstance==null){
    				 sInstance=new FhtCarBrandsDbHelper(mContext);
    			 }
    		}
    	 }
		 return sInstance;
    }
    
	 
    /**
     * Private, so instances come only from getInstance. setForcedUpgrade runs right after the
     * superclass constructor, before any query here calls getReadableDatabase.
     */
    private FhtCarBrandsDbHelper(Context context) {  
        super(context, DATABASE_NAME, null, DATABASE_VERSION);  
        setForcedUpgrade(); 
    }  

    /**
     * 查询汽车热门品牌列表
     * @return
     */
    public synchronized List<CarBrands> queryAllCarHotBrands(){
    	List<CarBrands> brandsList = null;
    	// Only rows with ancestry 0 are read from the hot-brands table. The children of each row
    	// come from the main brands table through queryAllCarBrandsSubBrands, not from the
    	// hot-brands table.
    	final String selection = COLUMN_ANCESTRY +"=?";//0 为母目录
    	String[] selectionArgs = new String[]{"0"};
		Cursor cursor = null;
		try {
			// The list is created inside the try. If the query or a read throws, the catch only
			// prints the trace, and the method returns the rows added before the failure, possibly
			// none.
			brandsList = new ArrayList<CarBrands>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			cursor = dbRead.query(TABLE_CAR_HOT_BRANDS, CAR_BRANDS_ALL_COLUMN_SQL, selection, selectionArgs, null, null, null, null);
			// moveToFirst is false for an empty result, so the loop is skipped and an empty list
			// is returned.
			if (cursor.moveToFirst()) {
				// Column indexes are looked up once, after at least one row is known to exist, and
				// are reused for every row. The projection guarantees that all four columns are
				// present.
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnName = cursor.getColumnIndex(COLUMN_NAME);
				int columnLogo = cursor.getColumnIndex(COLUMN_LOGO);
				int columnAncestry = cursor.getColumnIndex(COLUMN_ANCESTRY);
				
				do {
					int id = cursor.getInt(columnId);
					String name =cursor.getString(columnName);
					String logo =cursor.getString(columnLogo);
					int ancestry = cursor.getInt(columnAncestry);
					
					CarBrands _carBrands = new CarBrands();
					_carBrands.setId(id);
					_carBrands.setName(name);
					_carBrands.setLogo(logo);
					_carBrands.setAncestry(ancestry);
					// Runs a nested query for each brand while this cursor is still open. The
					// nested method is synchronized on the same instance, which this thread
					// already holds, so the reentrant call does not block. Example: a brand with
					// id 5 gets every brands row whose ancestry is "5".
					_carBrands.setSubCarBrands(queryAllCarBrandsSubBrands(id));
					brandsList.add(_carBrands);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor!=null){
				cursor.close();
			}
			// The database is closed only after the cursor is closed. Later queries rely on
			// getReadableDatabase to hand them an open database again.
			closeDB();
		}
    	return brandsList;
    }
   
    /**
     * 查询所有品牌系列列表
     * @return
     */
    public synchronized List<CarBrands> queryAllCarBrands(){
    	List<CarBrands> brandsList = null;
    	// Same steps as the hot-brand query, but the top-level rows come from the brands table
    	// itself, so both levels of the tree are read from one table.
    	final String selection = COLUMN_ANCESTRY +"=?";//0 为母目录
    	String[] selectionArgs = new String[]{"0"};
		Cursor cursor = null;
		try {
			brandsList = new ArrayList<CarBrands>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			cursor = dbRead.query(TABLE_CAR_BRANDS, CAR_BRANDS_ALL_COLUMN_SQL, selection, selectionArgs, null, null, null, null);
			if (cursor.moveToFirst()) {
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnName = cursor.getColumnIndex(COLUMN_NAME);
				int columnLogo = cursor.getColumnIndex(COLUMN_LOGO);
				int columnAncestry = cursor.getColumnIndex(COLUMN_ANCESTRY);
				
				do {
					int id = cursor.getInt(columnId);
					String name =cursor.getString(columnName);
					String logo =cursor.getString(columnLogo);
					int ancestry = cursor.getInt(columnAncestry);
					
					CarBrands _carBrands = new CarBrands();
					_carBrands.setId(id);
					_carBrands.setName(name);
					_carBrands.setLogo(logo);
					_carBrands.setAncestry(ancestry);
					_carBrands.setSubCarBrands(queryAllCarBrandsSubBrands(id));
					brandsList.add(_carBrands);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor!=null){
				cursor.close();
			}
			closeDB();
		}
    	return brandsList;
    }
    
    /**
     * 查询指定品牌系列下所有子品牌系列列表
     * @param parentId
     * @return
     */
    public synchronized List<CarBrands> queryAllCarBrandsSubBrands(int parentId){
    	List<CarBrands> brandsList = null;
    	final String selection = COLUMN_ANCESTRY +"=?";//0 为母目录
    	// parentId is bound as text. With parentId 0 this returns the same top-level rows that
    	// queryAllCarBrands reads, but without their children.
    	String[] selectionArgs = new String[]{String.valueOf(parentId)};
		Cursor cursor = null;
		try {
			brandsList = new ArrayList<CarBrands>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			cursor = dbRead.query(TABLE_CAR_BRANDS, CAR_BRANDS_ALL_COLUMN_SQL, selection, selectionArgs, null, null, null, null);
			if (cursor.moveToFirst()) {
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnName = cursor.getColumnIndex(COLUMN_NAME);
				int columnLogo = cursor.getColumnIndex(COLUMN_LOGO);
				int columnAncestry = cursor.getColumnIndex(COLUMN_ANCESTRY);
				
				do {
					int id = cursor.getInt(columnId);
					String name =cursor.getString(columnName);
					String logo =cursor.getString(columnLogo);
					int ancestry = cursor.getInt(columnAncestry);
					
					CarBrands _carBrands = new CarBrands();
					_carBrands.setId(id);
					_carBrands.setName(name);
					_carBrands.setLogo(logo);
					_carBrands.setAncestry(ancestry);
					// Children get no sub-brand list of their own, so the tree stops at two
					// levels.
					brandsList.add(_carBrands);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Only the cursor is closed here. The database stays open because the brand queries
			// that call this method are still walking their own cursor, and they close the
			// database when they finish.
			if(cursor!=null){
				cursor.close();
			}
		}
    	return brandsList;
    }
    
    
    /**
     * 查询指定品牌系列下所有车型系列列表
     * @param brandId
     * @return
     */
    public synchronized List<CarSeries> queryAllCarBrandsSeries(int brandId){
    	List<CarSeries> carSeriesList = null;
    	// Unlike the other queries, this one opens the database outside the try, so a failure to
    	// open it reaches the caller instead of being printed.
    	SQLiteDatabase db = getReadableDatabase();
    	SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_CAR_BRANDS_SERIES);
		final StringBuilder sb = new StringBuilder();
		sb.append("select ");
		// The select order fixes the positional indexes read below. Index 0 is the brand name from
		// the joined brands row, and indexes 1 to 7 are series columns, so adding or reordering a
		// column means changing every index in the loop.
		sb.append(
				TABLE_CAR_BRANDS+"."+COLUMN_NAME+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_ID+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_BRAND_ID+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_NAME+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_LOGO+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_MIN_PRICE+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_MAX_PRICE+","+
				TABLE_CAR_BRANDS_SERIES+"."+COLUMN_ON_SALE
		).append(" ");
		sb.append("from "+TABLE_CAR_BRANDS_SERIES).append(" ");
		// The inner join leaves out any series whose brand_id has no matching brands row.
		sb.append("inner join "+TABLE_CAR_BRANDS+" on "+TABLE_CAR_BRANDS_SERIES+"."+COLUMN_BRAND_ID+"="+TABLE_CAR_BRANDS+"."+COLUMN_ID).append(" ");
		// brandId is an int appended as a number. For example, brandId 12 gives "where
		// series.brand_id=12".
		sb.append("where "+TABLE_CAR_BRANDS_SERIES+"."+COLUMN_BRAND_ID+"="+brandId);
		final String str = sb.toString();
		Cursor cursor =db.rawQuery(str, null); 
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// The list exists only when at least one row comes back. A brand with no
					// series therefore returns null, not an empty list as the other queries do,
					// and callers must check for null.
					carSeriesList = new ArrayList<CarSeries>(cursor.getCount());
					do {
						CarSeries _carSeries = new CarSeries();
						_carSeries.setBrandName(cursor.getString(0));//品牌名称
						_carSeries.setId(cursor.getInt(1));//品牌系列ID
						_carSeries.setBrandId(cursor.getInt(2));//品牌ID
						_carSeries.setName(cursor.getString(3));//品牌系列名称
						_carSeries.setLogo(cursor.getString(4));//品牌系列logo
						_carSeries.setMinPrice(cursor.getDouble(5));//品牌系列最小价格
						_carSeries.setMaxPrice(cursor.getDouble(6));//品牌系列最大价格
						_carSeries.setOnSale(cursor.getInt(7));//是否在售
						carSeriesList.add(_carSeries);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}finally {
			// Only the cursor is closed. This method does not call closeDB.
			if(cursor!=null){
				cursor.close();
			}
		}
    	return carSeriesList;
    }
    
    
    /**
     * 查询指定车型系列下所有车型列表
     * @param seriesId
     * @return
     */
    public synchronized List<CarModel> queryAllCarModelBySeriesId(int seriesId){
    	List<CarModel> carModelList = null;
    	final String selection = COLUMN_SERIES_ID  +"=?";
    	// seriesId is bound as text; for example, 8 becomes {"8"}, and only models with that
    	// series_id are returned. No join is done, so models carry ids but no brand or series
    	// names.
    	String[] selectionArgs = new String[]{String.valueOf(seriesId)};
		Cursor cursor = null;
		try {
			carModelList = new ArrayList<CarModel>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			//查询结果根据年款倒序排列
			cursor = dbRead.query(TABLE_CAR_BRANDS_SERIES_MODELS, CAR_MODELS_ALL_COLUMN_SQL, selection, selectionArgs, null, null, COLUMN_YEAR +" desc", null);
			if (cursor.moveToFirst()) {
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnBrandId = cursor.getColumnIndex(COLUMN_BRAND_ID);
				int columnSeriesId = cursor.getColumnIndex(COLUMN_SERIES_ID);
				int columnYear = cursor.getColumnIndex(COLUMN_YEAR);
				int columnOnSale = cursor.getColumnIndex(COLUMN_ON_SALE);
				int columnNamel = cursor.getColumnIndex(COLUMN_NAME);
				int columnPrice = cursor.getColumnIndex(COLUMN_PRICE);
				
				int columnLevel = cursor.getColumnIndex(COLUMN_LEVEL);
				int columnVolume = cursor.getColumnIndex(COLUMN_VOLUME);
				int columnEngine = cursor.getColumnIndex(COLUMN_ENGINE);
				int columnDriveWay = cursor.getColumnIndex(COLUMN_DRIVE_WAY);
				int columnCarStruct = cursor.getColumnIndex(COLUMN_CAR_STRUCT);
				
				do {
					int id = cursor.getInt(columnId);
					String name =cursor.getString(columnNamel);
					int brandId =cursor.getInt(columnBrandId);
					int seriesIdTem = cursor.getInt(columnSeriesId);
					// year is kept as the stored string, and on_sale is kept as the int code
					// described on its column constant.
					String year =cursor.getString(columnYear);
					int onSale =cursor.getInt(columnOnSale);
					double price =cursor.getDouble(columnPrice);
					String level =cursor.getString(columnLevel);
					double volume =cursor.getDouble(columnVolume);
					String engine =cursor.getString(columnEngine);
					String driveWay =cursor.getString(columnDriveWay);
					String carStruct =cursor.getString(columnCarStruct);
					
					CarModel _carModel = new CarModel();
					_carModel.setId(id);
					_carModel.setName(name);
					_carModel.setBrandId(brandId);
					_carModel.setSeriesId(seriesIdTem);
					_carModel.setYear(year);
					_carModel.setOnSale(onSale);
					_carModel.setPrice(price);
					_carModel.setLevel(level);
					_carModel.setVolume(volume);
					_carModel.setEngine(engine);
					_carModel.setDriveWay(driveWay);
					_carModel.setCarStruct(carStruct);
					
					carModelList.add(_carModel);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(cursor!=null){
				cursor.close();
			}
			// Closed only after the cursor, the same order as in the brand queries.
			closeDB();
		}
    	return carModelList;
    }
    
    /**
     * Gets the database through getReadableDatabase and closes it if it is open. The finally
     * blocks call it only after they have closed their cursor.
     */
    private void closeDB(){
    	SQLiteDatabase dbRead = this.getReadableDatabase();	
    	if(dbRead!=null&&dbRead.isOpen()){
    		dbRead.close();
    	}
    }
}
