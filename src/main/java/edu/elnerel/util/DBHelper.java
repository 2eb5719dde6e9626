/*
 * Opens or creates the SQLite database file named by DATABASE_NAME and defines the table xx.
 * DBManager builds one helper and does all reads and writes through the database it opens.
 */
package edu.elnerel.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 创建数据表
public class DBHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "xx.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing database
     * is opened.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        // CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // 数据库第一次被创建时onCreate会被调用
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The _id column is assigned by AUTOINCREMENT. The other three columns hold text, and
        // insert order follows the column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS xx"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, biaoti VARCHAR, neirong VARCHAR,shijian VARCHAR)");
    }

    // 如果DATABASE_VERSION值被改为2,系统发现现有数据库版本不同,即会调用onUpgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("ALTER TABLE xx ADD COLUMN other STRING");
    }

}
