/*
 * Stores each model as Gson JSON in the "json" column of one of three tables in a single SQLite
 * file. The DAOs returned by userDao, imSettingsDao and hideConfigDao pass a table name and a
 * model to the generic loadAll, insert, update and deleteAll. Reads come back in rowid order,
 * which is insertion order. Only the user table has a key set by the caller (uid); the other two
 * number their rows themselves.
 */
package os.imlive.main.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.db.dao.HideConfigDao;
import os.imlive.main.data.db.dao.IMSettingsDao;
import os.imlive.main.data.db.dao.UserDao;

/**
 * The app's own database (not per user): the signed-in user, the IM account and the cached hide
 * config, each row kept as the model's JSON under a key column.
 */
public class AppDatabase extends SQLiteOpenHelper {

    public static final String NAME = "imlive.db";

    /**
     * One Gson serves every read and write, so a model is saved and parsed by the same field
     * mapping.
     */
    private final Gson gson = new Gson();

    public AppDatabase(Context context) {
        // Schema version 1: onCreate runs only when the file does not exist yet.
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists user (uid integer primary key, json text)");
        db.execSQL("create table if not exists im_settings (k_id integer primary key autoincrement, json text)");
        db.execSQL("create table if not exists hide_config (k_id integer primary key autoincrement, json text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UserDao userDao() {
        return new UserDao(this);
    }

    public IMSettingsDao imSettingsDao() {
        return new IMSettingsDao(this);
    }

    public HideConfigDao hideConfigDao() {
        return new HideConfigDao(this);
    }

    /**
     * Parses each row's json into type in rowid order; an empty table gives an empty list, and
     * try-with-resources closes the cursor even if parsing throws.
     */
    public <T> List<T> loadAll(String table, Class<T> type) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"json"}, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return list;
    }

    /**
     * With keys given, that same ContentValues object gets the "json" entry added and is inserted,
     * so the caller's values carry the JSON afterwards. The result is the new rowid, or -1 when
     * SQLiteDatabase.insert fails, for example on a duplicate uid.
     */
    public long insert(String table, Object row, ContentValues keys) {
        ContentValues values = keys == null ? new ContentValues() : keys;
        values.put("json", gson.toJson(row));
        return getWritableDatabase().insert(table, null, values);
    }

    /**
     * Rewrites only the json of rows matching where/args and returns how many matched; with no
     * match nothing is inserted and 0 comes back.
     */
    public int update(String table, Object row, String where, String[] args) {
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(row));
        return getWritableDatabase().update(table, values, where, args);
    }

    /**
     * A null where clause deletes every row; the count of deleted rows is returned.
     */
    public int deleteAll(String table) {
        return getWritableDatabase().delete(table, null, null);
    }
}
