/*
 * Stores received messages in the msgs table and hands them back as TaskInfo objects. The
 * constructor opens the writable database through SQLiteHelper and creates the table if it is
 * missing, and all later calls share that handle. addMessage writes each new row as unread, the
 * list reads go through queryMessageCursor newest first, and updateReadState and countByReadState
 * work on the readed flag. Columns travel through TaskInfo fields with other names: msgContent
 * uses author, richContent url, receiveTime description, msgType duration, readed priority and _id
 * type.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.TaskInfo;
import com.fenbelix.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageStore {

    private SQLiteDatabase db;
    private SQLiteHelper dbHelper;

    public MessageStore(Context context) {
        dbHelper = new SQLiteHelper(context);
        db = dbHelper.getWritableDatabase();

        String sql = "CREATE TABLE IF NOT EXISTS msgs(_id INTEGER PRIMARY KEY AUTOINCREMENT, msgTitle VARCHAR, msgContent VARCHAR, richContent VARCHAR,receiveTime VARCHAR, msgType INTEGER, readed INTEGER)";
        db.execSQL(sql);
    }



    //推送消息
    public void addMessage(TaskInfo msg){
        ContentValues values = new ContentValues();
        values.put("msgTitle", msg.getTitle());
        values.put("msgContent", msg.getAuthor());
        values.put("richContent", msg.getUrl());
        values.put("receiveTime", msg.getDescription());
        values.put("msgType", msg.getDuration());
        // New rows always start as AppUtils.statusUnread whatever the TaskInfo holds, so
        // countByReadState(AppUtils.statusUnread) includes them until updateReadState changes the
        // row.
        values.put("readed", AppUtils.statusUnread);//未阅读
        db.insert("msgs", null,values);
    }

    //删除某个消息
    public void deleteMessage(String msgId){
        db.delete("msgs","_id = ?", new String[]{msgId});
    }

    //查询某个消息
    public TaskInfo getMessage(String msgId){
        Cursor cursor = db.rawQuery("SELECT * FROM msgs where _id=?", new String[]{msgId});

        // Built before the row is read, so when no row matches the caller gets a TaskInfo with
        // default fields rather than null, and cannot tell a missing id from an empty record by
        // the return value alone.
        TaskInfo msg = new TaskInfo();
        if(cursor != null){
            if(cursor.moveToNext()){
                // The id is parsed from the argument rather than read from the row; this line runs
                // only after a row matched.
                msg.setType(Integer.parseInt(msgId));
                msg.setTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
                msg.setAuthor(cursor.getString(cursor.getColumnIndex("msgContent")));
                msg.setUrl(cursor.getString(cursor.getColumnIndex("richContent")));
                msg.setDescription(cursor.getString(cursor.getColumnIndex("receiveTime")));
                msg.setDuration(cursor.getInt(cursor.getColumnIndex("msgType")));
                msg.setPriority(cursor.getInt(cursor.getColumnIndex("readed")));
            }
            cursor.close();
        }
        return msg;
    }
    //分页查询
    public List getMessagePage(int offset, int maxResult){
        List<TaskInfo> list = new ArrayList<TaskInfo>();
        Cursor cursor = queryMessageCursor();
        int i = 0;
        int j = 0;
        if(cursor != null){
            while(cursor.moveToNext()){
                // Paging is done in Java over the whole newest-first cursor: i counts every row
                // seen, j the rows kept. With offset 10 and maxResult 5, rows at positions 10 to
                // 14 are returned and the later rows are still stepped through but skipped; an
                // offset past the last row yields an empty list.
                if(i >= offset && j < maxResult){
                    TaskInfo msg = new TaskInfo();
                    msg.setType(cursor.getInt(cursor.getColumnIndex("_id")));
                    msg.setTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
                    msg.setAuthor(cursor.getString(cursor.getColumnIndex("msgContent")));
                    msg.setUrl(cursor.getString(cursor.getColumnIndex("richContent")));
                    msg.setDescription(cursor.getString(cursor.getColumnIndex("receiveTime")));
                    msg.setDuration(cursor.getInt(cursor.getColumnIndex("msgType")));
                    msg.setPriority(cursor.getInt(cursor.getColumnIndex("readed")));
                    list.add(msg);
                    j++;
                }
                i++;
            }
        }
        cursor.close();
        return list;
    }
    //查询所有推送消息
    public List getAllMessages(){
        List<TaskInfo> list = new ArrayList<TaskInfo>();
        Cursor cursor = queryMessageCursor();
        if(cursor != null){
            while(cursor.moveToNext()){
                TaskInfo msg = new TaskInfo();
                msg.setType(cursor.getInt(cursor.getColumnIndex("_id")));
                msg.setTitle(cursor.getString(cursor.getColumnIndex("msgTitle")));
                msg.setAuthor(cursor.getString(cursor.getColumnIndex("msgContent")));
                msg.setUrl(cursor.getString(cursor.getColumnIndex("richContent")));
                msg.setDescription(cursor.getString(cursor.getColumnIndex("receiveTime")));
                msg.setDuration(cursor.getInt(cursor.getColumnIndex("msgType")));
                msg.setPriority(cursor.getInt(cursor.getColumnIndex("readed")));
                list.add(msg);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Newest first by _id; the caller owns the returned cursor and must close it.
     */
    public Cursor queryMessageCursor(){
        Cursor cursor = db.rawQuery("SELECT * FROM msgs order by _id desc", null);
        return cursor;
    }

    //修改消息是否已读的状态
    public void updateReadState(String msgId, int readState){
        ContentValues values = new ContentValues();
        values.put("readed", readState);
        // An id that matches no row updates nothing and raises no error.
        db.update("msgs", values, "_id = ?", new String[]{msgId});
    }

    //查询某个状态有多少条
    public int countByReadState(int readState){
        int cnt = 0;
        // The count is aliased recordCnt so it can be read by column name below; the state is
        // bound as a string parameter.
        Cursor cursor = db.rawQuery("SELECT count(_id) recordCnt FROM msgs where readed=?", new String[]{String.valueOf(readState)});
        if(cursor != null){
            if(cursor.moveToNext()){
                cnt = cursor.getInt(cursor.getColumnIndex("recordCnt"));
            }
            cursor.close();
        }
        return cnt;
    }
}
