/*
 * Persists chat records in chats2. Send and receive times are written as text with the shared
 * AppUtils.dateTimeFormat and parsed back with the same formatter on read. insertChat returns the
 * new row id, which is the key that updateSended and updateChatId take to change that row later.
 * markReaded and countUnreaded both work on the readed flag.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Store for the chats2 table, one RecordInfo a row; the record's id is the row _id, its text the
 * chatContent, its read and send status the readed and sended columns.
 */
public class ChatRecordStore {
	private SQLiteHelper helper;
	private SQLiteDatabase database;

	public ChatRecordStore(Context context) {
		helper = new SQLiteHelper(context);
		database = helper.getWritableDatabase();
		// This is the same schema as in SQLiteHelper.onCreate, so the table exists even when the
		// database file was created without it.
		database.execSQL("CREATE TABLE IF NOT EXISTS chats2(_id INTEGER PRIMARY KEY AUTOINCREMENT, chatId VARCHAR, chatDirection INTEGER, senderId VARCHAR, receiverId VARCHAR, chatContent VARCHAR, sendTime VARCHAR, receiveTime VARCHAR, readed INTEGER, sended INTEGER)");
	}

	public int insertChat(RecordInfo recordInfo) {
		ContentValues values = new ContentValues();
		values.put("chatId", recordInfo.getChatId());
		values.put("chatDirection", recordInfo.getDirection());
		values.put("senderId", recordInfo.getSenderId());
		values.put("receiverId", recordInfo.getReceiverId());
		values.put("chatContent", recordInfo.getText());
		SimpleDateFormat sdf = AppUtils.dateTimeFormat;
		values.put("sendTime",sdf.format(recordInfo.getSendTime()));
		values.put("receiveTime", sdf.format(recordInfo.getReceiveTime()));
		values.put("readed", recordInfo.getReadStatus());
		values.put("sended", recordInfo.getSendStatus());

		// SQLiteDatabase.insert returns -1 on failure, and the cast keeps that as -1. Otherwise
		// the result is the new _id.
		int id = (int) database.insert("chats2", null, values);
		return id;
	}
	
	public ArrayList getAllChats() {
		ArrayList dataList = new ArrayList();
		Cursor cursor = queryAllChats();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				RecordInfo recordInfo = new RecordInfo();
				recordInfo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))));
				// chatId is a text column read back with Integer.parseInt, so a stored chatId must
				// be numeric text or this row throws NumberFormatException.
				recordInfo.setChatId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chatId"))));
				recordInfo.setDirection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("chatDirection"))));
				recordInfo.setSenderId(cursor.getString(cursor.getColumnIndex("senderId")));
				recordInfo.setReceiverId(cursor.getString(cursor.getColumnIndex("receiverId")));
				recordInfo.setText(cursor.getString(cursor.getColumnIndex("chatContent")));

				// If sendTime fails to parse, receiveTime is not attempted either. The record is
				// still added with whatever times it had before.
				try {
					SimpleDateFormat sdf = AppUtils.dateTimeFormat;
					recordInfo.setSendTime(sdf.parse(cursor.getString(cursor.getColumnIndex("sendTime"))));
					recordInfo.setReceiveTime(sdf.parse(cursor.getString(cursor.getColumnIndex("receiveTime"))));
				} catch (ParseException e) {
				}

				recordInfo.setReadStatus(cursor.getInt(cursor.getColumnIndex("readed")));
				recordInfo.setSendStatus(cursor.getInt(cursor.getColumnIndex("sended")));
				dataList.add(recordInfo);
			}
		}

		cursor.close();
		return dataList;
	}

	/* 查询所有的聊天记录 */
	private Cursor queryAllChats() {
		// Oldest first, so the list returned by getAllChats follows insertion order.
		return database.rawQuery("SELECT * FROM chats2 order by _id asc", null);
	}
	
	/**
	 * 清除全部聊天记录
	 */
	public void clearChats() {
		// Removes every row. Because the key is AUTOINCREMENT, later inserts keep counting up from
		// the highest id ever used instead of starting again at 1.
		database.execSQL("delete from chats2");
	}
	
	/**
	 * 将全部聊天记录置为指定的读状态
	 * @param val 读状态值
	 */
	public void markReaded(int val) {
		ContentValues values = new ContentValues();
		values.put("readed", val);
		// The null where clause means every row gets the new readed value.
		database.update("chats2", values, null, null);
	}
	
	/**
	 * 更新已发送标志
	 * @param id 聊天记录主键id
	 * @param sended 已发送标志值
	 */
	public void updateSended(int id, int sended) {
		ContentValues values = new ContentValues();
		values.put("sended", sended);
		database.update("chats2", values, "_id=?", new String[] { String.valueOf(id) });
	}
	
	/**
	 * 更新chatId
	 * @param id 聊天记录主键id
	 * @param val chatId值
	 */
	public void updateChatId(int id, int val) {
		ContentValues values = new ContentValues();
		values.put("chatId", val);
		database.update("chats2", values, "_id=?", new String[] { String.valueOf(id) });
	}
	
	/**
	 * 统计指定读状态的聊天信息条数
	 * @param val 读状态值
	 * @return 记录条数
	 */
	public int countUnreaded(int val) {
		// val first selects which readed value to count and is then reused as the result. For
		// example, countUnreaded(0) with three rows having readed = 0 returns 3. count() always
		// yields one row; the fallback branches return 0 when there is no row or no cursor.
		Cursor cursor = database.rawQuery("SELECT count(_id) recordCnt FROM chats2 where readed=?", new String[] { String.valueOf(val) });
		if(cursor != null) {
			if(cursor.moveToNext())
				val = cursor.getInt(cursor.getColumnIndex("recordCnt"));
			else
				val = 0;
			cursor.close();
		} else
			val = 0;
		return val;
	}

}
