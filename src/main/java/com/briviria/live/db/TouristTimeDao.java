/*
 * Stores per-room stay times in the tourist_time SQLite table through static methods, each of
 * which opens the database from DatabaseManager and closes it before returning. addRoomTouristTime
 * works as an upsert keyed by room_id: it calls findRoomId first, then updates the matching row or
 * inserts a new one. getContentValues and getTouristTime convert between TouristTime objects and
 * rows, while findTime and updateTime touch only the time column.
 */
package com.briviria.live.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briviria.live.modle.TouristTime;

public class TouristTimeDao {

    /**
     * These names are concatenated into the SQL strings and selections below, so any rename must
     * still match the table's real column names.
     */
    public static final String TABLE_NAME = "tourist_time";
    public static final String ROOM_ID = "room_id";//房间号
    public static final String USER_ID = "user_id";
    public static final String TIME = "time";//停留时间

    /**
     * 新增数据
     */
    public static void addRoomTouristTime(TouristTime touristTime) {
        // Rows are matched only by room_id, so a second call for the same room overwrites that
        // row's user_id and time instead of adding another row.
        if (findRoomId(touristTime.getRoom_id())) {
            updateRoomTouristTime(touristTime);
        } else {
            SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
            database.insert(TABLE_NAME, null, getContentValues(touristTime));
            DatabaseManager.getInstance().closeWritableDatabase();
        }

    }

    /**
     * 查询数据
     */
    public static boolean findRoomId(String room_id) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(false);
        String sql = "select * from " + TABLE_NAME + " where " + ROOM_ID + "=?";
        Cursor cursor = database.rawQuery(sql, new String[]{room_id});
        boolean isContent = false;
        if (cursor != null && cursor.moveToNext()) {
            isContent = true;
        }
        cursor.close();
        DatabaseManager.getInstance().closeWritableDatabase();
        return isContent;
    }


    /**
     * 更新数据
     */
    public static void updateRoomTouristTime(TouristTime touristTime) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
        ContentValues values = getContentValues(touristTime);
        database.update(TABLE_NAME, values, ROOM_ID + "=?", new String[]{touristTime.getRoom_id()});
        DatabaseManager.getInstance().closeWritableDatabase();
    }

    /**
     * Returns the time of the last matching row read as text, null when the room has no row, and
     * an empty string if any step throws, so callers must handle both null and empty.
     */
    public static String findTime(String room_id) {
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(false);
            String sql = "select " + TIME + " from " + TABLE_NAME + " where " + ROOM_ID + "=?";
            Cursor cursor = database.rawQuery(sql, new String[]{room_id});
            String touristTime = null;
            while (cursor.moveToNext()) {
                touristTime = cursor.getString(cursor.getColumnIndex(TIME));
            }
            cursor.close();
            DatabaseManager.getInstance().closeWritableDatabase();
            return touristTime;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Changes only the time column; when no row has this room_id nothing is written and no row is
     * created, unlike addRoomTouristTime.
     */
    public static void updateTime(String room_id, String time) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
        ContentValues values = new ContentValues();
        values.put(TIME, time);
        database.update(TABLE_NAME, values, ROOM_ID + "=?", new String[]{room_id});
        DatabaseManager.getInstance().closeWritableDatabase();
    }


    public static TouristTime queryRoomTouristTime(String room_id) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(false);
        String sql = "select * from " + TABLE_NAME + " where " + ROOM_ID + "=?";
        Cursor cursor = database.rawQuery(sql, new String[]{room_id});
        // Starts from an empty TouristTime so a missing room yields a blank object rather than
        // null; only the first matching row is used.
        TouristTime time = new TouristTime();
        if (cursor != null) {
            if (cursor.moveToNext()) {
                time = getTouristTime(cursor);
            }
            cursor.close();
        }
        DatabaseManager.getInstance().closeWritableDatabase();
        return time;
    }

    private static ContentValues getContentValues(TouristTime touristTime) {
        ContentValues values = new ContentValues();
        values.put(ROOM_ID, touristTime.getRoom_id());
        values.put(USER_ID, touristTime.getUser_id());
        values.put(TIME, touristTime.getTime());
        return values;
    }

    private static TouristTime getTouristTime(Cursor cursor) {
        TouristTime time = new TouristTime();
        time.setRoom_id(cursor.getString(cursor.getColumnIndex(ROOM_ID)));
        // Here user_id is read as an int and time as a long, while findTime reads the same time
        // column as a string.
        time.setUser_id(cursor.getInt(cursor.getColumnIndex(USER_ID)));
        time.setTime(cursor.getLong(cursor.getColumnIndex(TIME)));
        return time;
    }

    /**
     * 清空数据
     */
    public static void dropRoomTouristTime() {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
        if (database == null) {
            return;
        }
        database.execSQL("delete from " + TABLE_NAME);
        // Resets this table's counter in sqlite_sequence so an AUTOINCREMENT key starts over after
        // clearing; if the table has no entry there, the update changes nothing.
        database.execSQL("update sqlite_sequence SET seq = 0 where name ='" + TABLE_NAME + "'");
        DatabaseManager.getInstance().closeWritableDatabase();
    }


}
