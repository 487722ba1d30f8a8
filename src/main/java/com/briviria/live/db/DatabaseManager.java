/*
 * Keeps one process-wide SQLite database, whose inner helper creates the user_info and
 * tourist_time tables on first use, and hands out a single shared handle guarded by a reference
 * count. Callers open through openWritableDatabase, run their queries, then call
 * closeWritableDatabase once for each open. The handle stays open while any caller holds it and is
 * closed when the last one returns it. Both methods synchronize on the singleton, so the count
 * stays consistent across threads.
 */
package com.briviria.live.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briviria.live.base.MyApp;

/**
 * 本地数据库：user_info（当前用户）与 tourist_time（游客观看时长）。
 * openWritableDatabase 与 closeWritableDatabase 成对调用，计数归零时关闭数据库。
 */
public class DatabaseManager {

    private static final String DB_NAME = "briviria_live.db";
    private static final int DB_VERSION = 1;

    /**
     * Created on the first getInstance call, using the context that MyApp.getInstance returns.
     */
    private static DatabaseManager instance;
    private final DbHelper helper;
    private SQLiteDatabase database;
    /**
     * Number of opens not yet matched by a close; zero means no handle is in use.
     */
    private int openCount;

    private DatabaseManager(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(MyApp.getInstance());
        }
        return instance;
    }

    /**
     * @param writable true 取可写库，false 取可读库
     */
    public synchronized SQLiteDatabase openWritableDatabase(boolean writable) {
        // A new handle is fetched only when none is in use or the old one was closed; otherwise
        // the current handle is returned whatever the writable flag says.
        if (openCount == 0 || database == null || !database.isOpen()) {
            database = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
        }
        openCount++;
        return database;
    }

    public synchronized void closeWritableDatabase() {
        // The guard keeps an extra close from pushing the count below zero. With two nested opens
        // the count is 2; the first close leaves 1 and keeps the handle, and the second reaches 0
        // and closes it.
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists " + UserInfoDao.TABLE_NAME + " ("
                    + "id integer primary key autoincrement, "
                    + UserInfoDao.USER_ID + " text, "
                    + UserInfoDao.USER + " text, "
                    + UserInfoDao.NICK_NAME + " text, "
                    + UserInfoDao.ACTUAL_NAME + " text, "
                    + UserInfoDao.SEX + " text, "
                    + UserInfoDao.SIGNATURE + " text, "
                    + UserInfoDao.BIRTH + " text, "
                    + UserInfoDao.AVATAR + " text, "
                    + UserInfoDao.AVATAR_THUMB + " text, "
                    + UserInfoDao.COIN + " text, "
                    + UserInfoDao.WEIXIN + " text, "
                    + UserInfoDao.EMAIL + " text, "
                    + UserInfoDao.MOBILE + " text, "
                    + UserInfoDao.LEVEL + " text, "
                    + UserInfoDao.CONSUMPTION + " text, "
                    + UserInfoDao.LEVEL_UP + " text, "
                    + UserInfoDao.LEVEL_ICON + " text, "
                    + UserInfoDao.ISANCHOR + " text, "
                    + UserInfoDao.JSON + " text, "
                    + UserInfoDao.VIP_LEVEL + " text)");
            // Both tables use if not exists, so running onCreate against an existing table leaves
            // that table as it is.
            db.execSQL("create table if not exists " + TouristTimeDao.TABLE_NAME + " ("
                    + "id integer primary key autoincrement, "
                    + TouristTimeDao.ROOM_ID + " text, "
                    + TouristTimeDao.USER_ID + " integer, "
                    + TouristTimeDao.TIME + " integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
