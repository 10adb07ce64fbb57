/*
 * Reads the car displacement table from the same bundled fht_db.db file, at the same version, as
 * the brand helper, through its own lazily created singleton. Each public query is synchronized on
 * the instance, reads through getReadableDatabase, and in finally closes its cursor and then the
 * database. Callers can fetch full id-and-text entities, only the text values, or one entity found
 * by its exact text.
 */
package com.zendenor.mall.base.db.mgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.db.helper.SQLiteAssetsOpenHelper;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车车型排量数据库
 */
public class FhtCarDisplacementDbHelper extends SQLiteAssetsOpenHelper {

	/** 
     * 数据库版本号
     */  
    private static final int DATABASE_VERSION = 3;
    
    /** 
     * 数据库名
     */  
    private static final String DATABASE_NAME = "fht_db.db";
    
    /** 
     * 汽车排量表名
     */  
    private static final String TABLE_CAR_DISPLACEMENT = "cardisplacement";
    
    
    /** 
     * 汽车排量 主键
     */  
    private static final String COLUMN_ID  ="id";
    /** 
     * 汽车排量 汽车排量
     */  
    private static final String COLUMN_DESC = "desc";
    
    
    
    /**
     * 汽车排量表查询字段
     */
    private static final String[] CAR_DISPLACEMENT_ALL_COLUMN_SQL = new String[]{
    	COLUMN_ID,
    	COLUMN_DESC
    };
    
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile FhtCarDisplacementDbHelper   sInstance;
	
	 //单例 利用DCL 
	 public static FhtCarDisplacementDbHelper getInstance(Context mContext){
		 if(sInstance==null){
    		 // Locks on FhtCarBrandsDbHelper.class rather than on this class, so creating either
    		 // singleton contends for the same lock.
    		 synchronized (FhtCarBrandsDbHelper.class) {
    			 if(sInstance==null){
    				 sInstance=new FhtCarDisplacementDbHelper(mContext);
    			 }
    		}
    	 }
		 return sInstance;
    }
    
	 
    /**
     * Private, so instances come only from getInstance. It uses the same file name and version as
     * the brand helper.
     */
    private FhtCarDisplacementDbHelper(Context context) {  
        super(context, DATABASE_NAME, null, DATABASE_VERSION);  
        setForcedUpgrade(); 
    }  

    /**
     * 查询所有汽车排量
     * @return
     */
    public synchronized List<CarDisplacement> queryAllCarDisplacement(){
    	List<CarDisplacement> carDisplacementList = null;
		Cursor cursor = null;
		try {
			// Created before the query, so an empty table or a failed query still gives a list,
			// and a failure in the middle of the loop keeps the rows already added.
			carDisplacementList = new ArrayList<CarDisplacement>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			// No selection and no ordering, so all rows come back in the order SQLite returns
			// them.
			cursor = dbRead.query(TABLE_CAR_DISPLACEMENT, CAR_DISPLACEMENT_ALL_COLUMN_SQL, null, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnDesc = cursor.getColumnIndex(COLUMN_DESC);
				
				do {
					int id = cursor.getInt(columnId);
					String desc =cursor.getString(columnDesc);
					
					CarDisplacement _carDisplacement = new CarDisplacement();
					_carDisplacement.setId(id);
					_carDisplacement.setDisplacement(desc);
					carDisplacementList.add(_carDisplacement);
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
    	return carDisplacementList;
    }
    
    
    /**
     * 查询所有汽车排量值
     * @return
     */
    public synchronized List<String> queryAllCarDisplacementValue(){
    	List<String> carDisplacementList = null;
		Cursor cursor = null;
		try {
			carDisplacementList = new ArrayList<String>();
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			// Reads the same rows as queryAllCarDisplacement but keeps only desc. A chosen text
			// can be turned back into an entity with queryCarDisplacementByValue.
			cursor = dbRead.query(TABLE_CAR_DISPLACEMENT, CAR_DISPLACEMENT_ALL_COLUMN_SQL, null, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				int columnDesc = cursor.getColumnIndex(COLUMN_DESC);
				do {
					String desc =cursor.getString(columnDesc);
					carDisplacementList.add(desc);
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
    	return carDisplacementList;
    }
    
    /**
     * 根据汽车排量值查询排量实体
     * @param value
     * @return
     */
    public synchronized CarDisplacement queryCarDisplacementByValue(String value){
    	// Returned unchanged when nothing matches, so callers get an entity with default fields
    	// instead of null.
    	CarDisplacement carDisplacement = new CarDisplacement();
		Cursor cursor = null;
		try {
			final String selection = COLUMN_DESC +"=?";
			String[] selectionArgs = new String[]{value};
			SQLiteDatabase dbRead = this.getReadableDatabase();	
			// A null projection selects every column. If several rows share the same desc text,
			// only the first one is used.
			cursor = dbRead.query(TABLE_CAR_DISPLACEMENT, null, selection, selectionArgs, null, null, null, null);
			if (cursor.moveToFirst()) {
				int columnId =cursor.getColumnIndex(COLUMN_ID);
				int columnDesc = cursor.getColumnIndex(COLUMN_DESC);
				
				int id = cursor.getInt(columnId);
				String desc =cursor.getString(columnDesc);
				
				carDisplacement.setId(id);
				carDisplacement.setDisplacement(desc);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are printed and also logged, and then the empty entity is returned.
			LogUtils.e("queryCarDisplacementByValue:"+e.toString());
		}finally {
			if(cursor!=null){
				cursor.close();
			}
			closeDB();
		}
    	return carDisplacement;
    }
    
    
    /**
     * Same closing step as in the brand helper: it runs in each finally block after the cursor is
     * closed.
     */
    private void closeDB(){
    	SQLiteDatabase dbRead = this.getReadableDatabase();	
    	if(dbRead!=null&&dbRead.isOpen()){
    		dbRead.close();
    	}
    }
}
