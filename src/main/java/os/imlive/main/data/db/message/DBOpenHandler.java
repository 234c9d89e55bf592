/*
 * Defines the two tables of the per-uid message file and creates them, with an index on
 * messages.uid, the first time SQLite opens that file; the DAOs then read and write them by column
 * name.
 */
package os.imlive.main.data.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The signed-in user's message database (one file per uid, named by FloatingApplication). It holds
 * "messages", one row per chat or notice message with the columns MessageDao writes and reads, and
 * "remote_messages", one row per conversation for RemoteMessageDao: the conversation's newest
 * message (lastKId, a k_id of messages) and its unread count.
 */
public class DBOpenHandler extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; onCreate runs only for a new file.
     */
    public static final int VERSION = 1;

    /**
     * The autoincrement k_id gives every message an increasing id that is never reused, which is
     * what RemoteMessageDao's max(k_id) and lastKId rely on to find a conversation's newest
     * message. Integer flags default to 0, so a flag never written still matches filters such as
     * isAutoSayHiMsg=0; text columns default to null.
     */
    public static final String CREATE_MESSAGES = "create table if not exists messages ("
            + "k_id integer primary key autoincrement,"
            + "msgId integer default 0,"
            + "localMsgId text,"
            + "isFollow integer default 0,"
            + "direction integer default 0,"
            + "uid integer default 0,"
            + "shortId integer default 0,"
            + "state integer default 0,"
            + "name text,"
            + "time integer default 0,"
            + "gender text,"
            + "head text,"
            + "headwearUrl text,"
            + "payLoadType text,"
            + "vipLevel text,"
            + "remoteContent text,"
            + "content text,"
            + "labels text,"
            + "image text,"
            + "giftContent text,"
            + "giftTitle text,"
            + "giftIcon text,"
            + "systemTitle text,"
            + "systemContent text,"
            + "systemUrl text,"
            + "button text,"
            + "dynamicImage text,"
            + "dynamicName text,"
            + "dynamicTime integer default 0,"
            + "randomResult text,"
            + "staticImage text,"
            + "type integer default 0,"
            + "isFinishExpression integer default 0,"
            + "audioUrl text,"
            + "seconds integer default 0,"
            + "heartbeatLineType integer default 0,"
            + "coverUrl text,"
            + "hotValue integer default 0,"
            + "moduleType text,"
            + "shareUnModuleId integer default 0,"
            + "momentId integer default 0,"
            + "momentVideoCover text,"
            + "shareType integer default 0,"
            + "beUserSupported integer default 0,"
            + "beSupported integer default 0,"
            + "isSayHiMsg integer default 0,"
            + "isAutoSayHiMsg integer default 0,"
            + "age integer default 0,"
            + "friend integer default 0,"
            + "levelRelation integer default 0,"
            + "levelRelationTag text,"
            + "unreadCount integer default 0)";

    /**
     * convKey as primary key allows one row per conversation, so "insert or ignore" in
     * RemoteMessageDao creates it once. A lastKId of 0 points at no message, because k_id starts
     * at 1, so the join on m.k_id=r.lastKId drops such rows.
     */
    public static final String CREATE_REMOTE_MESSAGES = "create table if not exists remote_messages ("
            + "convKey text primary key,"
            + "uid integer default 0,"
            + "payLoadType text,"
            + "lastKId integer default 0,"
            + "unreadCount integer default 0)";

    public DBOpenHandler(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_MESSAGES);
        // Serves the per-partner lookups: max(k_id) where uid=?, the isFollow update by uid, and
        // the say-hi count by uid.
        db.execSQL("create index if not exists messages_uid on messages(uid)");
        db.execSQL(CREATE_REMOTE_MESSAGES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
