/*
 * Stores saved user accounts in a local SQLite table named user and reads them back as UserInfo
 * objects. update is the only writer: it removes any row with a matching open_id and then inserts
 * a fresh one, which keeps one row per open ID. The username, password, open_id and open_token
 * columns go through encrypt on write and decrypt on read; both only trim whitespace and turn null
 * into an empty string. Most database calls catch and print exceptions instead of throwing them,
 * so a failure shows up as false, -1, 0 or null.
 */
package com.syverel.manysdk.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.Utils;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * 数据缓存管理类
 */
class UserDBHelper extends SQLiteOpenHelper
{
    private static final String SYVEREL_DATABASE_NAME = "syverel_platform.db";

    private static final String USER_TABLE_NAME = "user";

    /**
     * At version 2 the table has a device_id column; onUpgrade adds that column to databases
     * created under an older version.
     */
    private static final int DbVersion = 2;

    public UserDBHelper(Context context)
    {
        super(context, SYVEREL_DATABASE_NAME, null, DbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // IF NOT EXISTS makes a repeat call harmless. A fresh install creates device_id directly,
        // so onUpgrade never runs for it.
        String sql = "CREATE TABLE IF NOT EXISTS " + USER_TABLE_NAME + " (";

        // 保存用户信息时的时间戳
        sql += "timestamp INT,";

        // 用户所在渠道
        sql += "channel INT,";

        // 用户名
        sql += "username CHAR(64),";

        // 用户密码
        sql += "password CHAR(64),";

        // 用户唯一标识
        sql += "open_id CHAR(64),";

        // 用户与渠道绑定的token信息
        sql += "open_token CHAR(512),";

        // 用户昵称
        sql += "nick_name CHAR(64),";

        // 用户头像地址
        sql += "head_url CHAR(64),";

        // 用户性别
        sql += "sex_type CHAR(16),";

        // 用户所在设备的id
        sql += "device_id CHAR(64))";

        try
        {
            db.execSQL(sql);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean exist(UserInfo info)
    {
        boolean result = false;

        SQLiteDatabase sqliteDatabase = getReadableDatabase();
        if (null != sqliteDatabase)
        {
            String columns[] = new String[]{"open_id"};

            // Trimming matches how update stores open_id through encrypt, so " abc" finds the row
            // saved as "abc". A null openID throws here, before the try block.
            String selectionArgs[] = new String[]{info.openID.trim()};

            try
            {
                Cursor cursor = sqliteDatabase.query(USER_TABLE_NAME, columns, "open_id=?",
                        selectionArgs, null, null, null);
                // True when at least one row matches; more than one match still counts as just
                // true.
                result = cursor.moveToNext();
                cursor.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns the number of rows removed, or -1 when the database is unavailable or the delete
     * throws.
     */
    public int delete(UserInfo info)
    {
        SQLiteDatabase sqliteDatabase = getReadableDatabase();
        if (null != sqliteDatabase)
        {
            String[] whereArgs = new String[]{info.openID.trim()};
            try
            {
                return sqliteDatabase.delete(USER_TABLE_NAME, "open_id=?", whereArgs);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Counts all rows by running a full-table query and taking the cursor size; it returns 0 on
     * failure as well as on an empty table.
     */
    public int count()
    {
        int count = 0;

        SQLiteDatabase sqliteDatabase = getReadableDatabase();

        if (null != sqliteDatabase)
        {
            String columns[] = new String[]{"open_id"};

            try
            {
                Cursor cursor = sqliteDatabase.query(USER_TABLE_NAME, columns, null, null,
                        null, null, null);
                count = cursor.getCount();
                cursor.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return count;
    }

    public UserInfo[] query()
    {
        // 以时间戳为键按降序排列
        TreeMap<Integer, UserInfo> treeMap = new TreeMap<Integer, UserInfo>(
                new Comparator<Integer>()
                {
                    @Override
                    public int compare(Integer lhs, Integer rhs)
                    {
                        // Reverses the natural order, returning 1 when lhs is less than rhs, so
                        // larger (newer) timestamps come first in the map.
                        return lhs < rhs ? 1 : (lhs == rhs ? 0 : -1);
                    }
                });

        SQLiteDatabase sqliteDatabase = getReadableDatabase();

        if (null != sqliteDatabase)
        {
            String[] columns = new String[]{"timestamp", "username", "password", "open_id",
                    "open_token", "nick_name", "head_url", "sex_type", "channel",
                    "device_id"};

            Cursor cursor = null;
            try
            {
                cursor = sqliteDatabase.query(USER_TABLE_NAME, columns, null, null, null, null, null);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            // Rows are not trimmed or filtered. Two rows with the same timestamp share a map key,
            // so only the one read last is kept in the result.
            while (cursor.moveToNext())
            {
                UserInfo info = new UserInfo();
                info.userName = decrypt(cursor.getString(1));
                info.passWord = decrypt(cursor.getString(2));
                info.openID = decrypt(cursor.getString(3));
                info.openToken = decrypt(cursor.getString(4));
                // Only the four columns that update encrypts are passed through decrypt; the other
                // columns come back exactly as stored.
                info.nickName = cursor.getString(5);
                info.headURL = cursor.getString(6);
                info.sexType = cursor.getString(7);
                info.channel = cursor.getInt(8);
                info.deviceID = cursor.getString(9);
                // The timestamp read here is in the units update wrote, which are info.timestamp
                // divided by 1000, not the caller's original value.
                info.timestamp = cursor.getInt(0);
                treeMap.put(info.timestamp, info);
            }
            cursor.close();
        }

        // Yields the accounts newest first, or an empty array when the table holds no rows.
        return treeMap.values().toArray(new UserInfo[0]);
    }

    public UserInfo queryWithOpenID(String openID)
    {
        UserInfo result = null;

        // Null or empty input skips the lookup and returns null. The argument is matched as given,
        // without the trimming that queryWithUserName applies.
        if (Utils.isNullOrEmpty(openID))
        {
        }
        else
        {
            SQLiteDatabase sqliteDatabase = getReadableDatabase();

            if (null != sqliteDatabase)
            {
                String[] columns = new String[]{"username", "password", "open_id",
                        "open_token", "nick_name", "head_url", "sex_type", "channel",
                        "device_id"};

                Cursor cursor = null;

                try
                {
                    cursor = sqliteDatabase.query(USER_TABLE_NAME, columns, "open_id=?",
                            new String[]{openID}, null, null, null);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Only the first matching row is used. Unlike query, this method decrypts only the
                // password and token and leaves timestamp at its default.
                if (cursor.moveToFirst())
                {
                    result = new UserInfo();
                    result.userName = cursor.getString(0);
                    result.passWord = decrypt(cursor.getString(1));
                    result.openID = cursor.getString(2);
                    result.openToken = decrypt(cursor.getString(3));
                    result.nickName = cursor.getString(4);
                    result.headURL = cursor.getString(5);
                    result.sexType = cursor.getString(6);
                    result.channel = cursor.getInt(7);
                    result.deviceID = cursor.getString(8);
                }
                cursor.close();
            }
        }

        return result;
    }

    public UserInfo queryWithUserName(String userName)
    {
        UserInfo result = null;

        // Null or empty input returns null without touching the database.
        if (Utils.isNullOrEmpty(userName))
        {
        }
        else
        {
            SQLiteDatabase sqliteDatabase = getReadableDatabase();

            if (null != sqliteDatabase)
            {
                String[] columns = new String[]{"username", "password", "open_id",
                        "open_token", "nick_name", "head_url", "sex_type", "channel",
                        "device_id"};

                Cursor cursor = null;

                try
                {
                    // The name is trimmed before matching, in line with update, which stores
                    // usernames trimmed.
                    cursor = sqliteDatabase.query(USER_TABLE_NAME, columns, "username=?",
                            new String[]{userName.trim()}, null, null, null);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (cursor.moveToFirst())
                {
                    result = new UserInfo();
                    result.userName = cursor.getString(0);
                    result.passWord = decrypt(cursor.getString(1));
                    result.openID = cursor.getString(2);
                    result.openToken = decrypt(cursor.getString(3));
                    result.nickName = cursor.getString(4);
                    result.headURL = cursor.getString(5);
                    result.sexType = cursor.getString(6);
                    result.channel = cursor.getInt(7);
                    result.deviceID = cursor.getString(8);
                }
                cursor.close();
            }
        }

        return result;
    }

    public void update(UserInfo info)
    {
        // 如果以存在则先删除
        if (exist(info))
        {
            delete(info);
        }

        // 封装指定的参数
        ContentValues contentValus = new ContentValues();
        contentValus.put("username", encrypt(info.userName));
        contentValus.put("password", encrypt(info.passWord));
        contentValus.put("open_id", encrypt(info.openID));
        contentValus.put("open_token", encrypt(info.openToken));
        contentValus.put("nick_name", info.nickName);
        contentValus.put("head_url", info.headURL);
        contentValus.put("sex_type", info.sexType);
        contentValus.put("channel", info.channel);
        contentValus.put("device_id", info.deviceID);
        // Dividing by 1000 turns milliseconds into seconds so the value fits an int column. For
        // example, 1500000 becomes 1500, and any remainder is dropped.
        contentValus.put("timestamp", Integer.valueOf(info.timestamp / 1000));

        SQLiteDatabase sqliteDatabase = getReadableDatabase();

        if (null != sqliteDatabase)
        {
            try
            {
                // A failed insert is only printed, so the old row removed above is gone and
                // nothing replaces it.
                sqliteDatabase.insert(USER_TABLE_NAME, null, contentValus);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // 添加设备id
        String sql = "alter table " + USER_TABLE_NAME + " add device_id CHAR(64)";

        // Runs whatever oldVersion is; if the column already exists, the resulting exception is
        // caught and printed.
        try
        {
            db.execSQL(sql);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Null becomes an empty string and anything else is trimmed; for example " bob " is stored as
     * "bob". Nothing else is done to the value.
     */
    private String encrypt(String rawString)
    {
        String result = "";
        if (null == rawString)
        {
        }
        else
        {
            result = rawString.trim();
        }
        return result;
    }

    /**
     * Mirrors encrypt: null becomes an empty string and other values are only trimmed, so the
     * values read back equal what update wrote.
     */
    private String decrypt(String rawString)
    {
        String result = "";
        if (null == rawString)
        {
        }
        else
        {
            result = rawString.trim();
        }
        return result;
    }
}
