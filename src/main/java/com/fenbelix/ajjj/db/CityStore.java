/*
 * Keeps a list of cities in the citys table of the SQLite database opened through SQLiteHelper,
 * one row per city, with a selected flag marking the current one. The constructor must run first:
 * it opens the writable database and creates the table if it is missing, and every method then
 * shares that handle. Cities are added with addCity, marked current with selectCity, and read back
 * as Item lists or as the selected name, which falls back to AppUtils.city when no row carries the
 * flag.
 */
package com.fenbelix.ajjj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenbelix.android.util.Item;
import com.fenbelix.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CityStore {

    private SQLiteDatabase db;
    private SQLiteHelper dbHelper;

    public CityStore(Context context) {
        dbHelper = new SQLiteHelper(context);
        db = dbHelper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS citys(_id INTEGER PRIMARY KEY AUTOINCREMENT, city VARCHAR, parentCity VARCHAR, selected INTEGER)");
    }

    //增加城市
    public void addCity(Item item){
        ContentValues values = new ContentValues();
        values.put("city", item.getLabel());
        values.put("parentCity", item.getDisplayLabel());//保存上级城市名称
        // The flag is copied straight from the item and other rows are not cleared, so adding with
        // sort 1 can leave two rows marked; selectCity brings it back to a single mark.
        values.put("selected", item.getSort());
        db.insert("citys", null,values);
    }

    //删除某个城市
    public void deleteCity(String cityId){
        db.delete("citys","_id = ?", new String[]{cityId});
    }

    //选择当前城市  把其他城市的当前标志去掉
    public void selectCity(String cityId){
        ContentValues values1 = new ContentValues();
        values1.put("selected", 1);
        // The chosen row is set first, then the second update clears every other _id, so only this
        // one keeps 1; if no row has this _id, every row ends at 0 and getSelectedCity falls back
        // to AppUtils.city.
        db.update("citys", values1, "_id = ?", new String[]{cityId});

        ContentValues values2 = new ContentValues();
        values2.put("selected", 0);
        db.update("citys", values2, "_id != ?", new String[]{cityId});
    }

    //查询当前选择的城市名称
    public String getSelectedCity(){
        String selectCity = AppUtils.city;
        Cursor cursor = db.rawQuery("SELECT * FROM citys where selected=1", null);

        if(cursor != null){
            if(cursor.moveToNext()){
                selectCity = cursor.getString(cursor.getColumnIndex("city"));
            }
            cursor.close();
        }

        return selectCity;
    }

    //查询所有城市
    public List getAllCities(){
        List<Item> list = new ArrayList<Item>();
        Cursor cursor = queryCityCursor();
        if(cursor != null){
            while(cursor.moveToNext()){
                Item item = new Item();
                item.setIndex(cursor.getInt(cursor.getColumnIndex("_id")));
                item.setLabel(cursor.getString(cursor.getColumnIndex("city")));
                item.setDisplayLabel(cursor.getString(cursor.getColumnIndex("parentCity")));
                item.setSort(cursor.getInt(cursor.getColumnIndex("selected")));
                list.add(item);
            }
        }
        cursor.close();
        return list;
    }

    //查询当前城市是否存在
    public boolean hasCity(String city){
        Cursor cursor = db.rawQuery("SELECT * FROM citys where city=?", new String[]{city});

        if(cursor != null){
            if(cursor.moveToNext()){
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Rows come in ascending _id order; the caller owns the returned cursor and must close it.
     */
    public Cursor queryCityCursor(){
        Cursor cursor = db.rawQuery("SELECT * FROM citys order by _id asc", null);
        return cursor;
    }



}
