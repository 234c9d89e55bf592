/*
 * Keeps one summary row per conversation in remote_messages in step with the messages table, and
 * answers the chat list's queries by joining each summary to its newest message. Writes go through
 * check: it recomputes the newest k_id with max(k_id) over the conversation's filter, makes sure
 * the summary row exists, then sets lastKId and adjusts unreadCount. Reads go through query and
 * sum, which apply one of the static Where filters to the joined message. Each method fetches the
 * database from FloatingApplication on every call.
 */
package os.imlive.main.data.db.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.util.AppUtil;

import app.util.LogUtil;

/**
 * The conversation list over the "messages" table: one remote_messages row per chat partner (key
 * "u" + uid) and per notice type (key = payload type), pointing at the conversation's newest
 * message and counting its unread messages. The check* methods run after MessageDao.insertMessage
 * has stored the message; with addUnread the count grows by one, otherwise (the conversation is
 * open) it is cleared. Like MessageDao, failures are logged and give a default.
 */
public class RemoteMessageDao {
    /**
     * Prefix "mqtt" plus the class name, used as the log tag of every error below.
     */
    public static final String logTag = "mqtt" + RemoteMessageDao.class.getSimpleName();

    /** The 11 chat payload types, as in MessageDao. */
    private static final String[] CHAT_TYPES = {
            PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_IMG.name(),
            PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name(), PayloadType.RELATION_GREET.name(),
            PayloadType.HEARTBEAT_LINE_MSG.name(), PayloadType.USER_LIVE_SHARE.name(), PayloadType.USER_MOMENT_SHARE.name()
    };
    /**
     * One placeholder per CHAT_TYPES entry, bound by position; adding a chat type means adding a
     * "?" here too.
     */
    private static final String IN_CHAT_TYPES = "in(?,?,?,?,?,?,?,?,?,?,?)";

    /** Auto say-hi conversations (getMessages index 2). */
    private static final Where AUTO_SAY_HI = new Where("m.payLoadType " + IN_CHAT_TYPES + " and m.isAutoSayHiMsg=?", CHAT_TYPES, "1");
    /** Unfollowed or say-hi conversations (index 0). */
    private static final Where UN_FOLLOW_SAY_HI = new Where("m.payLoadType " + IN_CHAT_TYPES
            + " and m.isAutoSayHiMsg=? and (m.isFollow=? or m.isSayHiMsg=?)", CHAT_TYPES, "0", "0", "1");
    /** What ChatViewModel keeps out of the friends list. */
    private static final Where UN_FOLLOW_SAY_HI_KEPT = UN_FOLLOW_SAY_HI.and("m.payLoadType<>? and m.beUserSupported=? and m.beSupported=?",
            PayloadType.USER_TEXT_LINK.name(), "0", "0");
    /**
     * Auto say-hi conversations whose newest message is not a text link, has beSupported 0 and
     * comes from an unfollowed user.
     */
    private static final Where AUTO_SAY_HI_KEPT = AUTO_SAY_HI.and("m.payLoadType<>? and m.beSupported=? and m.isFollow=?",
            PayloadType.USER_TEXT_LINK.name(), "0", "0");
    /**
     * Every conversation in neither group, so notices land here: for an OFFICIAL message the
     * payLoadType test fails in both groups and both "not"s are true. A followed chat with
     * isSayHiMsg 0 and isAutoSayHiMsg 0 also lands here. The args join both groups' args in the
     * same order as their SQL, since placeholders bind by position.
     */
    private static final Where OTHERS = new Where("not (" + UN_FOLLOW_SAY_HI.sql + ") and not (" + AUTO_SAY_HI.sql + ")",
            concat(UN_FOLLOW_SAY_HI.args, AUTO_SAY_HI.args));
    /**
     * True for every joined row, since convKey is the primary key; it lets sum cover every
     * conversation that has an existing newest message.
     */
    private static final Where ALL = new Where("r.convKey is not null", new String[0]);

    /** A where clause and its arguments. */
    private static final class Where {
        final String sql;
        final String[] args;

        /**
         * The arguments are head then tail, matching the placeholders left to right.
         */
        Where(String sql, String[] head, String... tail) {
            this.sql = sql;
            this.args = concat(head, tail);
        }

        /**
         * Builds a new Where and leaves this one unchanged, so the *_KEPT filters extend the base
         * groups without altering them; the new clause's args go after the old ones, as its SQL
         * does.
         */
        Where and(String more, String... moreArgs) {
            return new Where(sql + " and " + more, args, moreArgs);
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * Inner join: summaries whose lastKId matches no message are left out of both the lists and
     * the sums.
     */
    private static final String JOIN = " from remote_messages r join messages m on m.k_id=r.lastKId";

    private static SQLiteDatabase db() {
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    /**
     * Errors are logged with their full stack and swallowed, so the summary may then lag behind
     * the messages table.
     */
    private static void check(String convKey, long uid, String payLoadType, String lastWhere, String[] lastArgs, int unread, boolean addUnread) {
        try {
            SQLiteDatabase db = db();
            long lastKId = 0;
            // Over no matching rows max() still returns one row holding NULL, which getLong reads
            // as 0, leaving lastKId at 0.
            try (Cursor c = db.rawQuery("select max(k_id) from messages where " + lastWhere, lastArgs)) {
                if (c.moveToFirst()) {
                    lastKId = c.getLong(0);
                }
            }
            // Creates the row with a count of 0 only for a new convKey; an existing row keeps its
            // count, and the update below always finds a row.
            db.execSQL("insert or ignore into remote_messages(convKey, uid, payLoadType, unreadCount) values(?,?,?,0)",
                    new Object[]{convKey, uid, payLoadType});
            // Example: two unseen messages from uid 42 take "u42" from 0 to 1 to 2; a later
            // message with addUnread false, while the chat is open, resets it to 0.
            if (addUnread) {
                db.execSQL("update remote_messages set lastKId=?, uid=?, unreadCount=unreadCount+? where convKey=?",
                        new Object[]{lastKId, uid, unread, convKey});
            } else {
                db.execSQL("update remote_messages set lastKId=?, uid=?, unreadCount=0 where convKey=?",
                        new Object[]{lastKId, uid, convKey});
            }
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "check " + convKey + ": Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    private static void checkType(YoYoChatMsg msg, PayloadType type, boolean addUnread) {
        // For a notice, the key and the stored payLoadType are both the type name; the newest
        // message is the newest of that type from any sender, and each call adds 1 when addUnread
        // is set.
        check(type.name(), msg.getUid(), type.name(), "payLoadType=?", new String[]{type.name()}, 1, addUnread);
    }

    public static void checkChattingMessageByUidFrom(YoYoChatMsg msg, boolean addUnread) {
        // The newest message is the highest k_id among uid's chat-type messages, and the args are
        // the uid followed by the 11 types, matching "uid=? and payLoadType in(...)". The
        // summary's payLoadType is taken from this message.
        check("u" + msg.getUid(), msg.getUid(), msg.getPayLoadType(), "uid=? and payLoadType " + IN_CHAT_TYPES,
                concat(new String[]{String.valueOf(msg.getUid())}, CHAT_TYPES), 1, addUnread);
    }

    public static void checkSystemMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.OFFICIAL, addUnread);
    }

    /** Secretary messages add their own unreadCount, which NotifierLocal sets to 0. */
    public static void checkSecretaryMessage(YoYoChatMsg msg) {
        // The count grows by the message's own unreadCount, which can be 0 or more than 1.
        check(PayloadType.SECRETARY.name(), msg.getUid(), PayloadType.SECRETARY.name(), "payLoadType=?",
                new String[]{PayloadType.SECRETARY.name()}, msg.getUnreadCount(), true);
    }

    public static void checkWatchingYouMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.WATCHING_YOU, addUnread);
    }

    public static void checkActNoticeMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.ACT_NOTICE_MSG, addUnread);
    }

    public static void checkPropNoticeMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.PROP_NOTICE_MSG, addUnread);
    }

    public static void checkInteractionMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.INTERACTION, addUnread);
    }

    public static void checkFriendNoticeMessage(YoYoChatMsg msg, boolean addUnread) {
        checkType(msg, PayloadType.FRIEND_NOTICE, addUnread);
    }

    /** Marks the chat with uid as read. */
    public static void UpdateMessageByUid(long uid) {
        try {
            // Only the count changes; lastKId stays, and with no row for that uid nothing happens.
            db().execSQL("update remote_messages set unreadCount=? where convKey=?", new Object[]{0, "u" + uid});
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "UpdateMessageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /** Clears the unread count of uid's chat when its newest message is an auto say-hi. */
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        try {
            // The subquery matches only when the conversation's newest message carries
            // isAutoSayHiMsg=1; otherwise the count is kept.
            db().execSQL("update remote_messages set unreadCount=? where convKey=? and lastKId in"
                    + " (select k_id from messages where isAutoSayHiMsg=?)", new Object[]{0, "u" + uid, 1});
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "setAutoSayHiMsgReaded: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /** Follow state 1/0 of every stored message of uid. */
    public static void updateMessageRelation(long uid, int follow) {
        try {
            // Touches every stored message of uid, whatever its type, so the groups computed from
            // the newest message change on the next read.
            db().execSQL("update messages set isFollow=? where uid=?", new Object[]{follow, uid});
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "updateMessageRelation: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    public static void UpdateExpressionFinish(int finish, String localMsgId) {
        try {
            // Sets the flag on every row with that localMsgId.
            db().execSQL("update messages set isFinishExpression=? where localMsgId=?", new Object[]{finish, localMsgId});
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "UpdateExpressionFinish: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /** beSupported of uid's newest chat message, 0 when there is none. */
    public static int getMessageBeSupported(long uid) {
        // Ordering by k_id descending with limit 1 picks the most recently stored chat message of
        // uid.
        try (Cursor c = db().rawQuery("select beSupported from messages where uid=? and payLoadType " + IN_CHAT_TYPES
                + " order by k_id desc limit 1", concat(new String[]{String.valueOf(uid)}, CHAT_TYPES))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "getMessageBeSupported: Exception=" + AppUtil.getErrorStack(e, -1));
            return 0;
        }
    }

    /** Whether uid has sent a say-hi or an auto say-hi. */
    public static boolean hasAutoOrSayHi(long uid) {
        // Counts messages of any payload type from uid that carry either flag.
        try (Cursor c = db().rawQuery("select count(*) from messages where uid=? and (isSayHiMsg=? or isAutoSayHiMsg=?)",
                new String[]{String.valueOf(uid), "1", "1"})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "hasAutoOrSayHi: Exception=" + AppUtil.getErrorStack(e, -1));
            return false;
        }
    }

    private static List<YoYoChatMsg> query(Where where) {
        List<YoYoChatMsg> list = new ArrayList<>();
        // Lists are sorted by message time, not k_id. The summary's count is aliased convUnread so
        // it does not clash with the messages table's own unreadCount column, which m.* also
        // returns.
        try (Cursor c = db().rawQuery("select m.*, r.unreadCount as convUnread" + JOIN + " where " + where.sql + " order by m.time desc", where.args)) {
            // With no rows, cursorToMessage is not called.
            if (c.getCount() == 0) {
                return list;
            }
            // The loop pairs the i-th message with the i-th cursor row, so cursorToMessage must
            // return one message per row, in cursor order; each message's unreadCount is then
            // replaced by its conversation's count.
            list = MessageDao.cursorToMessage(c);
            int column = c.getColumnIndex("convUnread");
            c.moveToFirst();
            for (YoYoChatMsg msg : list) {
                msg.setUnreadCount(c.getInt(column));
                c.moveToNext();
            }
        } catch (Exception e) {
            // On failure the list built so far is returned, which is empty if the failure came
            // before parsing.
            LogUtil.logErrorWithTag(logTag, "query: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return list;
    }

    private static int sum(Where where) {
        // sum() over no rows yields NULL, which getInt reads as 0.
        try (Cursor c = db().rawQuery("select sum(r.unreadCount)" + JOIN + " where " + where.sql, where.args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "sum: Exception=" + AppUtil.getErrorStack(e, -1));
            return 0;
        }
    }

    /**
     * The conversations, newest first: 0 unfollowed or say-hi chats, 1 the others and the notices,
     * 2 auto say-hi chats. An empty group is an empty list.
     */
    public static Map<Integer, List<YoYoChatMsg>> getMessages() {
        // Three separate queries; the map always holds keys 0, 1 and 2.
        Map<Integer, List<YoYoChatMsg>> map = new HashMap<>();
        put(map, 0, query(UN_FOLLOW_SAY_HI));
        put(map, 1, query(OTHERS));
        put(map, 2, query(AUTO_SAY_HI));
        return map;
    }

    private static void put(Map<Integer, List<YoYoChatMsg>> map, int key, List<YoYoChatMsg> list) {
        map.put(key, list);
    }

    /**
     * A subset of group 0, with the extra conditions of UN_FOLLOW_SAY_HI_KEPT.
     */
    public static List<YoYoChatMsg> getUnFollowAndSayHiMessages() {
        return query(UN_FOLLOW_SAY_HI_KEPT);
    }

    public static List<YoYoChatMsg> getAutoSayHiMessages() {
        return query(AUTO_SAY_HI_KEPT);
    }

    /**
     * Total unread over every conversation, notices and secretary included.
     */
    public static int getUnreadCount() {
        return sum(ALL);
    }

    public static int getUnreadCountUnFollowAndSayHiCount() {
        return sum(UN_FOLLOW_SAY_HI_KEPT);
    }

    public static int getUnreadCountAutoSayHi() {
        return sum(AUTO_SAY_HI_KEPT);
    }

    /**
     * Only the summaries are removed and the messages rows stay; the result is the number of
     * summaries deleted, or 0 on error.
     */
    public static int deleteAllMessage() {
        try {
            return db().delete("remote_messages", null, null);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteAllMessage: Exception=" + AppUtil.getErrorStack(e, -1));
            return 0;
        }
    }
}
