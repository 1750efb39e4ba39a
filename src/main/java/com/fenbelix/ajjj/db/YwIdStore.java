/*
 * Records ywId values with their ywType, user name and creation time in the ywids table, and reads
 * them back as RecordInfo2 objects. The constructor opens the writable database through
 * SQLiteHelper and creates the table if it is missing, and each method then uses that shared
 * handle. Rows are added one at a time, removed by their _id, and fetched either by ywId or as
 * every row of one ywType.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.RecordInfo2;

import java.util.ArrayList;
import java.util.List;

public class YwIdStore {

    private SQLiteDatabase db;
    private SQLiteHelper dbHelper;

    public YwIdStore(Context context) {
        dbHelper = new SQLiteHelper(context);
        db = dbHelper.getWritableDatabase();
        String sql = "CREATE TABLE IF NOT EXISTS ywids(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ywId VARCHAR, " +
                " ywType INTEGER, " +
                "userName VARCHAR, " +
                "createTime VARCHAR)";
        db.execSQL(sql);
    }
        //增加案件编号
    public void addYwId(RecordInfo2 record){
        ContentValues values = new ContentValues();
        values.put("ywId", record.getYwId());
        values.put("ywType", record.getYwType());
        values.put("createTime", record.getCreateTime());
        values.put("userName", record.getUserName());
        // Nothing makes ywId unique, so adding the same value twice stores two rows.
        db.insert("ywids", null,values);
    }

    //删除某个案件编号
    public void deleteYwId(String id){
        db.delete("ywids","_id = ?", new String[]{id});
    }

    //查询某个案件编号
    public RecordInfo2 getYwId(String ywId){
        Cursor cursor = db.rawQuery("SELECT * FROM ywids where ywId=?", new String[]{ywId});

        // Built before the row is read, so a missing ywId returns an empty RecordInfo2 rather than
        // null; with duplicate ywId rows only the first one the cursor returns is copied.
        RecordInfo2 record = new RecordInfo2();
        if(cursor != null){
            if(cursor.moveToNext()){
                record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                record.setYwId(cursor.getString(cursor.getColumnIndex("ywId")));
                record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                record.setYwType(cursor.getInt(cursor.getColumnIndex("ywType")));
                record.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
            }
            cursor.close();
        }
        return record;
    }

    //查询
    public List getYwIdsByType(int ywType){
        Cursor cursor = db.rawQuery("SELECT * FROM ywids where ywType=? order by _id desc", new String[]{String.valueOf(ywType)});
        List<RecordInfo2> list = new ArrayList<RecordInfo2>();
        if(cursor != null){
            while(cursor.moveToNext()){
                RecordInfo2 record = new RecordInfo2();
                record.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                record.setYwId(cursor.getString(cursor.getColumnIndex("ywId")));
                record.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                // Taken from the argument, which equals the column value because the query filters
                // on it; rows arrive newest first by _id.
                record.setYwType(ywType);
                record.setUserName(cursor.getString(cursor.getColumnIndex("userName")));

                list.add(record);
            }
            cursor.close();
        }
        return list;
    }


}
