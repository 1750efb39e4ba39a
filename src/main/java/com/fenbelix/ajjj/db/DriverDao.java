/*
 * Reads and writes the drivers table, mapping each row onto a Profile. email holds driverIdentity,
 * address holds driverName, phone holds nextValidateTime, age holds isValidate, and nickname holds
 * the row _id as text. Insert, delete with removeCheck, and listing with isShowed keep the static
 * ListPager.selectedIds in step with identity numbers. The constructor opens a writable database
 * and creates the table if it is absent.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.util.Profile;

import java.util.ArrayList;
import java.util.List;

public class DriverDao {
	private SQLiteHelper helper;
	private SQLiteDatabase database;
	
	public DriverDao(Context context){
		helper = new SQLiteHelper(context);
		database = helper.getWritableDatabase();
		database.execSQL("CREATE TABLE IF NOT EXISTS drivers(_id INTEGER PRIMARY KEY AUTOINCREMENT, driverIdentity VARCHAR, driverName VARCHAR, nextValidateTime VARCHAR, isValidate INTEGER)");
	}
	
	/**
	 * 向数据库插入当事人信息
	 * @param profile 当事人Profile类实体，其中身份证保存时存入Email字段
	 */
	public void insertDriver(Profile profile) {
		ContentValues values = new ContentValues();
		// Besides email, address carries the name, phone the next validation date and age the
		// status flag. Every reading method in this class reverses this same mapping.
		values.put("driverIdentity", profile.getEmail());
		values.put("driverName", profile.getAddress());
		values.put("nextValidateTime", profile.getPhone());
		values.put("isValidate", profile.getAge());

		database.insert("drivers", null, values);
		
		// The identity number is selected right after the insert, so a newly added driver starts
		// out selected.
		ListPager.selectedIds.add(profile.getEmail());
	}

	/**
	 * 更新数据库当事人信息
	 * @param id 驾驶人主键，数据库自增
	 * @param driverIdentity 驾驶人身份证
	 * @param driverName 姓名
	 * @param nextValidateTime 下次年检日期
	 * @param isValidate 驾驶证状态
	 */
	public void updateDriver(String id, String driverIdentity, String driverName, String nextValidateTime, String isValidate) {
		ContentValues values = new ContentValues();
		values.put("driverIdentity", driverIdentity);
		values.put("driverName", driverName);
		values.put("nextValidateTime", nextValidateTime);
		values.put("isValidate", isValidate);
		// Only the row changes here; selectedIds keeps whatever identity it already held for this
		// driver.
		database.update("drivers", values, "_id = ?", new String[] { id });
	}

	/**
	 * 删除当事人
	 * @param id 驾驶人id号
	 * @param removeCheck true时同时从ListPager.selectedIds中删除该驾驶人身份证
	 */
	public void deleteDriver(String id,boolean removeCheck) {
		if(removeCheck) {
			// getDriverById never returns null, so this lookup yields a Profile object even for an
			// id with no row.
			Profile profile = getDriverById(id);
			ListPager.selectedIds.remove(profile.getEmail());
		}
		
		database.delete("drivers", "_id = ?", new String[] { id });
	}

	/**
	 * 根据id查询当事人信息
	 * @param id 驾驶人id号
	 * @return 当事人Profile类实体
	 */
	public Profile getDriverById(String id) {
		Cursor cursor = database.rawQuery("SELECT * FROM drivers where _id=?",
				new String[] { id });
		// The Profile is created before the query, so an unmatched id returns an empty Profile
		// rather than null, unlike getDriverByIdentity. Callers that need to detect absence must
		// inspect its fields.
		Profile profile = new Profile();
		if (cursor != null) {
			if (cursor.moveToNext()) {
				profile.setNickname(id);
				String driverIdentity = cursor.getString(cursor.getColumnIndex("driverIdentity"));
				profile.setEmail(driverIdentity);
				String driverName = cursor.getString(cursor.getColumnIndex("driverName"));
				profile.setAddress(driverName);
				String nextValidateTime = cursor.getString(cursor.getColumnIndex("nextValidateTime"));
				profile.setPhone(nextValidateTime);
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				profile.setAge(isValidate);
			}
		
			cursor.close();
		}
		return profile;
	}
	
	/**
	 * 根据身份证查询当事人信息
	 * @param driverIdentity 当事人身份证
	 * @return 当事人Profile类实体
	 */
	public Profile getDriverByIdentity(String driverIdentity) {
		// Only the first matching row is used. driverIdentity has no NOCASE collation, so the
		// match is case-sensitive. Returns null when nothing matches.
		Cursor cursor = database.rawQuery("SELECT * FROM drivers where driverIdentity=?",
				new String[] { driverIdentity });
		Profile profile = null;
		if (cursor != null) {
			if (cursor.moveToNext()) {
				profile = new Profile();
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				profile.setNickname(id);
				profile.setEmail(driverIdentity);
				String driverName = cursor.getString(cursor.getColumnIndex("driverName"));
				profile.setAddress(driverName);
				String nextValidateTime = cursor.getString(cursor.getColumnIndex("nextValidateTime"));
				profile.setPhone(nextValidateTime);
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				profile.setAge(isValidate);
			}
		
			cursor.close();
		}
		return profile;
	}

	/**
	 * 获取当事人集合
	 * @param isShowed 根据此标志项给ListPager.selectedIds集合中加入或不加入当事人身份证
	 * @return 当事人集合结构
	 */
	public List getAllDrivers(boolean isShowed) {
		// Drivers come back newest first, by descending _id. With isShowed true, every listed
		// identity number is also added to selectedIds.
		List driverList = new ArrayList();
		Cursor cursor = queryAllDrivers();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Profile profile = new Profile();
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				profile.setNickname(id);
				String driverIdentity = cursor.getString(cursor.getColumnIndex("driverIdentity"));
				profile.setEmail(driverIdentity);
				String driverName = cursor.getString(cursor.getColumnIndex("driverName"));
				profile.setAddress(driverName);
				String nextValidateTime = cursor.getString(cursor.getColumnIndex("nextValidateTime"));
				profile.setPhone(nextValidateTime);
				int isValidate = cursor.getInt(cursor.getColumnIndex("isValidate"));
				profile.setAge(isValidate);
				driverList.add(profile);

				if (isShowed) {
					// 缺省时默认显示，以驾驶人身份证为唯一标准
					ListPager.selectedIds.add(profile.getEmail());
				}
			}
		}

		cursor.close();

		return driverList;
	}

	/* 查询所有的驾驶人 */
	private Cursor queryAllDrivers() {
		return database.rawQuery("SELECT * FROM drivers order by _id desc", null);
	}
}
