/*
 * Wraps one writable database from DBHelper for storing and reading XX records in table xx. add
 * inserts a batch, query maps each row to an XX, queryTheCursor hands out the raw cursor,
 * queryIfNull reports whether the table has rows, and deleteAll empties the table. The connection
 * opens in the constructor and stays open until closeDB, after which every method works on a
 * closed database.
 */
package edu.elnerel.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import edu.elnerel.model.XX;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DBHelper helper;
    private SQLiteDatabase db;

    // 在构造参数中创建DBHelper对象
    public DBManager(Context context)
    {
        helper = new DBHelper(context);
        //因为getWritableDatabase内部调用了mContext.openOrCreateDatabase(mName, 0,
        //mFactory);
        //所以要确保context已初始化,我们可以把实例化DBManager的步骤放在Activity的onCreate里
        db = helper.getWritableDatabase();
    }

    // add方法用于添加数据
    public void add(List<XX> xxs)
    {
        //采用事务安全式添加

        db.beginTransaction(); // 开始事务
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch. An empty list commits an empty transaction.
        try {
            for (XX xx : xxs) {
                // Passing null as the first value lets AUTOINCREMENT pick _id. The three bound
                // values fill biaoti, neirong and shijian in table order.
                db.execSQL("INSERT INTO xx VALUES(null, ?, ?, ?)",
                        new Object[] { xx.biaoti, xx.neirong,xx.shijian });
            }
            db.setTransactionSuccessful(); // 设置事务成功完成
        } finally {
            db.endTransaction(); // 结束事务
        }
    }

    // query方法用户查询数据
    public List<XX> query()
    {
        List<XX> xxs = new ArrayList<XX>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            XX xx = new XX();
            xx._id=c.getInt(c.getColumnIndex("_id")); // 获取第一列的值
            xx.biaoti = c.getString(c.getColumnIndex("biaoti"));// 获取第二列的值
            xx.neirong = c.getString(c.getColumnIndex("neirong"));// 获取第三列的值
            xx.shijian = c.getString(c.getColumnIndex("shijian"));// 获取第四列的值
            xxs.add(xx); // 添加到xxs中
        }
        c.close();// 关闭数据库游标,释放连接
        return xxs ;
    }

    //返回一个游标,可将其作为CursorAdapter的参数进行查询
    public Cursor queryTheCursor()
    {
        // The caller owns the returned cursor and must close it. query does this for its own
        // cursor.
        return db.rawQuery("SELECT * FROM xx", null);
    }

    public String queryIfNull(){
        Cursor cursor=db.rawQuery("SELECT * FROM xx",null);
        int rows=cursor.getCount();
        cursor.close();
        if (rows==0){
            return "isNull";
        }else{
            return "Null";
        }
    }

    //删除数据库表数据
    public void deleteAll(){
        db.execSQL("delete from xx");
    }

    // 关闭数据库
    public void closeDB() {
        db.close();
    }

}
