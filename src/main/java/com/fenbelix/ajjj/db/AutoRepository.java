/*
 * Reads and writes the autos table of ajjj.db, mapping each row onto BaseInfo's general-purpose
 * fields. code holds carNo, type holds carSerialNo, address holds carType, remark holds carStatus,
 * extra holds nextValidateTime, status holds isValidate, and name holds the row _id as text.
 * Insert, delete with removeCheck, and listing with isShowed also keep the static
 * ListPager.selectedNames in step with car numbers. The constructor opens a writable database and
 * creates the table if needed, so every method can run right after construction.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.ListPager;

import java.util.ArrayList;
import java.util.List;

public class AutoRepository {
	private SQLiteHelper helper;
	private SQLiteDatabase database;
	
	public AutoRepository(Context context){
		helper = new SQLiteHelper(context);
		database = helper.getWritableDatabase();
		// This is the same schema as SQLiteHelper.onCreate, repeated here with IF NOT EXISTS.
		// Because carNo uses NOCASE collation, comparisons against it ignore ASCII letter case;
		// for example, getCarByNo("ab12") finds a row stored as "AB12".
		database.execSQL("CREATE TABLE IF NOT EXISTS autos(_id INTEGER PRIMARY KEY AUTOINCREMENT, carNo VARCHAR COLLATE NOCASE, carSerialNo VARCHAR, carType VARCHAR, carStatus VARCHAR, nextValidateTime VARCHAR, isValidate INTEGER)");
	}
	
	public void insertCar(BaseInfo baseInfo) {
		ContentValues values = new ContentValues();
		values.put("carNo", baseInfo.getCode());
		values.put("carSerialNo", baseInfo.getType());
		values.put("carType", baseInfo.getAddress());
		values.put("carStatus", baseInfo.getRemark());
		values.put("nextValidateTime", baseInfo.getExtra());
		values.put("isValidate", baseInfo.getStatus());

		database.insert("autos", null, values);
		
		// The car number is added to selectedNames right after the insert, so a newly added car
		// starts out selected.
		ListPager.selectedNames.add(baseInfo.getCode());
	}

	/**
	 * Every column except carStatus is written; carStatus keeps its stored value. isValidate
	 * arrives as a string, and SQLite's INTEGER column affinity stores numeric text as an integer.
	 */
	public void updateCar(String id, String carNo, String carSerialNo, String carType, String carStatus, String nextValidateTime, String isValidate) {
		ContentValues values = new ContentValues();
		values.put("carNo", carNo);
		values.put("carSerialNo", carSerialNo);
		values.put("carType", carType);
		values.put("nextValidateTime", nextValidateTime);
		values.put("isValidate", isValidate);
		database.update("autos", values, "_id = ?", new String[] { id });
	}

	// removeCheck表示要不要同时从ListPager.selectedNames列表中删除该车牌号
	public void deleteCar(String carId,boolean removeCheck) {
		if(removeCheck) {
			// The row is read before it is deleted, because the car number to unselect is known
			// only from the stored row.
			BaseInfo baseInfo = getCarById(carId);
			ListPager.selectedNames.remove(baseInfo.getCode());
		}
		
		database.delete("autos", "_id = ?", new String[] { carId });
	}

	/**
	 * Returns null when no row has this id. name is taken from the argument rather than read from
	 * the cursor.
	 */
	public BaseInfo getCarById(String carId) {
		Cursor cursor = database.rawQuery("SELECT * FROM autos where _id=?",
				new String[] { carId });
		BaseInfo baseInfo = null;
		if (cursor != null) {
			if (cursor.moveToNext()) {
				baseInfo = new BaseInfo();
				baseInfo.setName(carId);
				baseInfo.setCode(cursor.getString(cursor.getColumnIndex("carNo")));
				baseInfo.setType(cursor.getString(cursor.getColumnIndex("carSerialNo")));
				baseInfo.setAddress(cursor.getString(cursor.getColumnIndex("carType")));
				baseInfo.setRemark(cursor.getString(cursor.getColumnIndex("carStatus")));
				baseInfo.setExtra(cursor.getString(cursor.getColumnIndex("nextValidateTime")));
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				baseInfo.setStatus(isValidate);
			}
		
			cursor.close();
		}
		return baseInfo;
	}
	
	/**
	 * Only the first matching row is used, and the match ignores case because of the column's
	 * collation. Returns null when no row matches.
	 */
	public BaseInfo getCarByNo(String carNo) {
		Cursor cursor = database.rawQuery("SELECT * FROM autos where carNo=?",
				new String[] { carNo });
		BaseInfo baseInfo = null;
		if (cursor != null) {
			if (cursor.moveToNext()) {
				baseInfo = new BaseInfo();
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				baseInfo.setName(id);
				baseInfo.setCode(carNo);
				baseInfo.setType(cursor.getString(cursor.getColumnIndex("carSerialNo")));
				baseInfo.setAddress(cursor.getString(cursor.getColumnIndex("carType")));
				baseInfo.setRemark(cursor.getString(cursor.getColumnIndex("carStatus")));
				baseInfo.setExtra(cursor.getString(cursor.getColumnIndex("nextValidateTime")));
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				baseInfo.setStatus(isValidate);
			}
		
			cursor.close();
		}
		return baseInfo;
	}

	/**
	 * Cars come back newest first, by descending _id. With isShowed true, every listed car number
	 * is also added to selectedNames.
	 */
	public List getAllCars(boolean isShowed) {
		List carList = new ArrayList();
		Cursor cursor = queryAllCars();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BaseInfo baseInfo = new BaseInfo();
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				baseInfo.setName(id);
				String carNo = cursor.getString(cursor.getColumnIndex("carNo"));
				baseInfo.setCode(carNo);
				baseInfo.setType(cursor.getString(cursor.getColumnIndex("carSerialNo")));
				baseInfo.setAddress(cursor.getString(cursor.getColumnIndex("carType")));
				baseInfo.setRemark(cursor.getString(cursor.getColumnIndex("carStatus")));
				baseInfo.setExtra(cursor.getString(cursor.getColumnIndex("nextValidateTime")));
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				baseInfo.setStatus(isValidate);
				carList.add(baseInfo);

				if (isShowed) {
					// 缺省时默认显示
					ListPager.selectedNames.add(carNo);
				}
			}
		}

		cursor.close();

		return carList;
	}

	/* 查询所有的车辆 */
	private Cursor queryAllCars() {
		// The rows are ordered here; getAllCars keeps this order in the list it returns.
		return database.rawQuery("SELECT * FROM autos order by _id desc", null);
	}
}
