/*
 * Opens ajjj.db at schema version 2. onCreate builds all six tables and seeds citys with one
 * selected row for AppUtils.city. onUpgrade is empty, so a database created at an earlier version
 * keeps only the tables it already has.
 */
package com.fenbelix.ajjj.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenbelix.android.util.AppUtils;

/**
 * SQLiteHelper类
 * SQLiteOpenHelper用于完成数据库的创建和升级
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	public SQLiteHelper(Context context) {
		// 第一个参数是Context 上下文  
		// 第二个参数是数据库的名字  
		// 第三个参数是Cursor 一般传null  
		// 第四个参数代表数据库的版本号  
		super(context, "ajjj.db", null, 2);
	}

	//  该函数是在第一次创建数据库的时候调用，这里需要创建相关表结构的初始化  
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS drivers(_id INTEGER PRIMARY KEY AUTOINCREMENT, driverIdentity VARCHAR, driverName VARCHAR, nextValidateTime VARCHAR, isValidate INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS autos(_id INTEGER PRIMARY KEY AUTOINCREMENT, carNo VARCHAR COLLATE NOCASE, carSerialNo VARCHAR, carType VARCHAR, carStatus VARCHAR, nextValidateTime VARCHAR, isValidate INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS msgs(_id INTEGER PRIMARY KEY AUTOINCREMENT, msgTitle VARCHAR, msgContent VARCHAR, richContent VARCHAR,receiveTime VARCHAR, msgType INTEGER, readed INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS citys(_id INTEGER PRIMARY KEY AUTOINCREMENT, city VARCHAR, parentCity VARCHAR, selected INTEGER)");
	    // This runs only when the database file is first created, so the city row is seeded once,
	    // with parentCity equal to city and selected set to 1.
	    db.execSQL("insert into citys(city,parentCity,selected) values(\"" + AppUtils.city + "\",\"" + AppUtils.city + "\",1)");
	    db.execSQL("CREATE TABLE IF NOT EXISTS ywids(_id INTEGER PRIMARY KEY AUTOINCREMENT, ywId VARCHAR,  ywType INTEGER, userName VARCHAR, createTime VARCHAR)");
	    db.execSQL("CREATE TABLE IF NOT EXISTS chats2(_id INTEGER PRIMARY KEY AUTOINCREMENT, chatId VARCHAR, chatDirection INTEGER, senderId VARCHAR, receiverId VARCHAR, chatContent VARCHAR, sendTime VARCHAR, receiveTime VARCHAR, readed INTEGER, sended INTEGER)");
	}

	//  数据库升级的时候会调用该方法，这里是一个空实现。  
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
