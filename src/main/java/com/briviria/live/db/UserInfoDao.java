/*
 * Maps UserInfo objects to rows of the user_info table and back, keyed by the user_id column.
 * Every read and write borrows the shared handle from DatabaseManager and returns it before the
 * method ends. addUser turns into an update when findUser sees the id already present, so repeated
 * saves keep one row per user. getContentValues and getUserInfo are mirror-image column mappings,
 * and findLevel reads the current user's row through queryUserInfo.
 */
package com.briviria.live.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briviria.live.modle.UserInfo;
import com.briviria.live.utils.SignOutUtil;

/**
 * user_info 表：登录后保存的用户信息，按 user_id 查询
 */
public class UserInfoDao {

    /**
     * DatabaseManager also builds the table from these column names, so renaming one changes the
     * schema created on a new install.
     */
    public static final String TABLE_NAME = "user_info";
    public static final String USER_ID = "user_id";
    public static final String USER = "user";
    public static final String NICK_NAME = "nick_name";
    public static final String ACTUAL_NAME = "actual_name";
    public static final String SEX = "sex";
    public static final String SIGNATURE = "signature";
    public static final String BIRTH = "birth";
    public static final String AVATAR = "avatar";
    public static final String AVATAR_THUMB = "avatar_thumb";
    public static final String COIN = "coin";
    public static final String WEIXIN = "weixin";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String LEVEL = "level";
    public static final String CONSUMPTION = "consumption";
    public static final String LEVEL_UP = "level_up";
    public static final String LEVEL_ICON = "level_icon";
    public static final String ISANCHOR = "isanchor";
    public static final String JSON = "json";
    public static final String VIP_LEVEL = "vip_level";

    /**
     * 新增用户；已有同一 user_id 时改为更新
     */
    public static void addUser(UserInfo userInfo) {
        // findUser opens and returns its own handle, so the existence check and the following
        // insert or update run as separate database calls.
        if (findUser(userInfo.getUser_id())) {
            updateUser(userInfo);
            return;
        }
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
        database.insert(TABLE_NAME, null, getContentValues(userInfo));
        DatabaseManager.getInstance().closeWritableDatabase();
    }

    public static void updateUser(UserInfo userInfo) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(true);
        // Matches on user_id only; if no row has that id, nothing changes and no row is inserted.
        database.update(TABLE_NAME, getContentValues(userInfo), USER_ID + "=?", new String[]{userInfo.getUser_id()});
        DatabaseManager.getInstance().closeWritableDatabase();
    }

    private static boolean findUser(String userId) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(false);
        Cursor cursor = database.rawQuery("select " + USER_ID + " from " + TABLE_NAME + " where " + USER_ID + "=?", new String[]{userId});
        // Only the existence of a first row matters; the selected column is never read.
        boolean found = cursor.moveToNext();
        cursor.close();
        DatabaseManager.getInstance().closeWritableDatabase();
        return found;
    }

    /**
     * 查询用户；没有记录时返回空的 UserInfo
     */
    public static UserInfo queryUserInfo(String userId) {
        SQLiteDatabase database = DatabaseManager.getInstance().openWritableDatabase(false);
        // A null id is bound as an empty string, so it matches only rows whose user_id is empty.
        Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where " + USER_ID + "=?", new String[]{userId == null ? "" : userId});
        UserInfo userInfo = new UserInfo();
        // When no row matches, the freshly built UserInfo with no fields set is returned instead
        // of null, so callers can use its getters without a null check.
        if (cursor.moveToNext()) {
            userInfo = getUserInfo(cursor);
        }
        cursor.close();
        DatabaseManager.getInstance().closeWritableDatabase();
        return userInfo;
    }

    /**
     * 当前登录用户的等级；没有记录时为 null
     */
    public static String findLevel() {
        return queryUserInfo(SignOutUtil.getUserId()).getLevel();
    }

    /**
     * Every column is written, including user_id, so an update rewrites the whole row from the
     * object; a getter that returns null writes NULL into its column.
     */
    private static ContentValues getContentValues(UserInfo u) {
        ContentValues values = new ContentValues();
        values.put(USER_ID, u.getUser_id());
        values.put(USER, u.getUser());
        values.put(NICK_NAME, u.getNickName());
        values.put(ACTUAL_NAME, u.getActualName());
        values.put(SEX, u.getSex());
        values.put(SIGNATURE, u.getSignature());
        values.put(BIRTH, u.getBirth());
        values.put(AVATAR, u.getAvatar());
        values.put(AVATAR_THUMB, u.getAvatar_thumb());
        values.put(COIN, u.getCoin());
        values.put(WEIXIN, u.getWeixin());
        values.put(EMAIL, u.getEmail());
        values.put(MOBILE, u.getMobile());
        values.put(LEVEL, u.getLevel());
        values.put(CONSUMPTION, u.getConsumption());
        values.put(LEVEL_UP, u.getLevel_up());
        values.put(LEVEL_ICON, u.getLevel_icon());
        values.put(ISANCHOR, u.getIsanchor());
        values.put(JSON, u.getJson());
        values.put(VIP_LEVEL, u.getVipLevel());
        return values;
    }

    /**
     * Each column is looked up by name with getColumnIndexOrThrow, which throws
     * IllegalArgumentException if the cursor lacks that column; the autoincrement id returned by
     * select * is not read.
     */
    private static UserInfo getUserInfo(Cursor c) {
        UserInfo u = new UserInfo();
        u.setUser_id(c.getString(c.getColumnIndexOrThrow(USER_ID)));
        u.setUser(c.getString(c.getColumnIndexOrThrow(USER)));
        u.setNickName(c.getString(c.getColumnIndexOrThrow(NICK_NAME)));
        u.setActualName(c.getString(c.getColumnIndexOrThrow(ACTUAL_NAME)));
        u.setSex(c.getString(c.getColumnIndexOrThrow(SEX)));
        u.setSignature(c.getString(c.getColumnIndexOrThrow(SIGNATURE)));
        u.setBirth(c.getString(c.getColumnIndexOrThrow(BIRTH)));
        u.setAvatar(c.getString(c.getColumnIndexOrThrow(AVATAR)));
        u.setAvatar_thumb(c.getString(c.getColumnIndexOrThrow(AVATAR_THUMB)));
        u.setCoin(c.getString(c.getColumnIndexOrThrow(COIN)));
        u.setWeixin(c.getString(c.getColumnIndexOrThrow(WEIXIN)));
        u.setEmail(c.getString(c.getColumnIndexOrThrow(EMAIL)));
        u.setMobile(c.getString(c.getColumnIndexOrThrow(MOBILE)));
        u.setLevel(c.getString(c.getColumnIndexOrThrow(LEVEL)));
        u.setConsumption(c.getString(c.getColumnIndexOrThrow(CONSUMPTION)));
        u.setLevel_up(c.getString(c.getColumnIndexOrThrow(LEVEL_UP)));
        u.setLevel_icon(c.getString(c.getColumnIndexOrThrow(LEVEL_ICON)));
        u.setIsanchor(c.getString(c.getColumnIndexOrThrow(ISANCHOR)));
        u.setJson(c.getString(c.getColumnIndexOrThrow(JSON)));
        u.setVipLevel(c.getString(c.getColumnIndexOrThrow(VIP_LEVEL)));
        return u;
    }
}
