/*
 * Reads and writes chat and notice messages in the "messages" table through static methods that
 * share one database handle, taken from FloatingApplication.getInstance().getSqliteInstance().
 * Queries run a raw SQL select and pass the cursor to cursorToMessage. That method mirrors
 * insertMessage column for column, including the extra columns that only some payload types use.
 * Deletes and updates pick rows by payload type, uid, local id or flag columns. Most methods catch
 * exceptions and log or ignore them, returning an empty list, -1 or 0 instead of throwing.
 */
package os.imlive.main.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.util.AppUtil;

import app.util.LogUtil;

/**
 * Every member is static, so callers never create an instance, and no state is kept between calls
 * apart from the shared database handle.
 */
public class MessageDao {
    /**
     * Evaluates to "mqttMessageDao"; each logged info or error line in this class uses it as the
     * tag.
     */
    public static final String logTag = "mqtt" + MessageDao.class.getSimpleName();

    /**
     * Returns one page of at most 20 of a uid's user chat messages, limited to the 11 listed
     * payload types and ordered oldest first. The inner select skips the newest offset rows and
     * takes the next 20 by descending time; the outer select re-sorts that slice ascending.
     * Example: with 45 matching rows, offset 0 gives the 20 newest, and offset 40 gives the 5
     * oldest. The list is empty when nothing matches or an exception occurs.
     */
    public static List<YoYoChatMsg> getMessagePageByUid(long uid, int offset) {
        List<YoYoChatMsg> messages = new ArrayList<>();
        // The offset is joined into the SQL text as a number, while the 12 placeholders are bound
        // positionally: 11 payload types first, then the uid, in the same order they appear in the
        // statement.
        String sql = "select * from " +
                "(select * from messages where payLoadType in(?,?,?,?,?,?,?,?,?,?,?) and uid=? order by time desc limit 20 offset " + offset +
                ") order by time";
        Cursor cursor = null;
        try {
            // Keep the uid as the last array element, since its placeholder comes after the IN
            // list; moving it would compare uid against a type name.
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{
                    PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_IMG.name(),
                    PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name(), PayloadType.RELATION_GREET.name(), PayloadType.HEARTBEAT_LINE_MSG.name(),
                    PayloadType.USER_LIVE_SHARE.name(), PayloadType.USER_MOMENT_SHARE.name(),
                    uid + ""
            });
            // Early return still passes through finally, so the cursor is closed on this path too.
            if (cursor == null || cursor.getCount() == 0) {
                return messages;
            }

            messages = cursorToMessage(cursor);

        } catch (Exception e) {
            // Failures are logged with the full stack and swallowed, and the caller gets the empty
            // or partly built result.
            LogUtil.logErrorWithTag(logTag, "getMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Deletes one uid's rows of the same 11 user chat types that getMessagePageByUid reads. Rows
     * of that uid with other types, such as notices, are kept. Returns the value delete reports,
     * or -1 if it throws.
     */
    public static int DeleteMessageByUid(long uid) {
        LogUtil.logInfoTagged(logTag, "DeleteMessageByUid: uid=" + uid);
        int result = -1;
        String whereClause = "uid=? and  payLoadType in(?,?,?,?,?,?,?,?,?,?,?)";
        // The uid goes first to match the clause order; the order of names inside the IN list does
        // not matter, so it may differ from the query above.
        String[] whereArgs = {
                uid + "",
                PayloadType.USER_TEXT_LINK.name(),
                PayloadType.USER_TEXT.name(),
                PayloadType.USER_IMG.name(),
                PayloadType.USER_GIFT.name(),
                PayloadType.USER_EXPRESSION.name(),
                PayloadType.USER_AUDIO.name(),
                PayloadType.USER_KNOCK.name(),
                PayloadType.RELATION_GREET.name(),
                PayloadType.HEARTBEAT_LINE_MSG.name(),
                PayloadType.USER_LIVE_SHARE.name(),
                PayloadType.USER_MOMENT_SHARE.name()
        };
        try {

            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "DeleteMessageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }


    /**
     * Deletes, across every uid, the text, image and audio rows whose isAutoSayHiMsg is 1 and
     * whose beSupported is 0. Returns the delete result, or -1 if it throws.
     */
    public static int deleteAutoSayHiMessage() {
        LogUtil.logInfoTagged(logTag, "deleteAutoSayHiMessage:");
        int result = -1;
        // Flags are bound as the strings "1" and "0", in the same order as the placeholders.
        String whereClause = "isAutoSayHiMsg=? and beSupported=? and payLoadType in(?,?,?)";
        String[] whereArgs = {
                "1",
                "0",
                PayloadType.USER_TEXT.name(),
                PayloadType.USER_IMG.name(),
                PayloadType.USER_AUDIO.name()
        };
        try {

            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteAutoSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every ACT_NOTICE_MSG row regardless of uid. The next four methods follow the same
     * pattern for one type each: result stays -1 if delete throws.
     */
    public static int deleteActNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deleteActNoticeMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        // Appending "" leaves the enum name unchanged; the bound value is just the type name.
        String[] whereArgs = { PayloadType.ACT_NOTICE_MSG.name() + "" };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteActNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every PROP_NOTICE_MSG row for all uids; returns -1 on exception.
     */
    public static int deletePropNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deletePropNoticeMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = { PayloadType.PROP_NOTICE_MSG.name() + "" };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deletePropNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every INTERACTION row for all uids; returns -1 on exception.
     */
    public static int deleteInteractionMessage() {
        LogUtil.logInfoTagged(logTag, "deleteInteractionMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = { PayloadType.INTERACTION.name() + "" };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteInteractionMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every WATCHING_YOU row for all uids; returns -1 on exception.
     */
    public static int deleteWatchingYouMessage() {
        LogUtil.logInfoTagged(logTag, "deleteWatchingYouMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = { PayloadType.WATCHING_YOU.name() + "" };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteWatchingYouMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every FRIEND_NOTICE row for all uids; returns -1 on exception.
     */
    public static int deleteFriendNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deleteFriendNoticeMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = { PayloadType.FRIEND_NOTICE.name() + "" };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteFriendNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Deletes rows of 18 payload types: the 11 user chat types plus official, secretary and the
     * five notice kinds. Rows of any unlisted type survive. Unlike the other deletes, result
     * starts at 0, so an exception returns 0 rather than -1.
     */
    public static int deleteAllMessage() {
        LogUtil.logInfoTagged(logTag, "deleteAllMessage:");
        int result = 0;
        // The 18 placeholders must stay equal in number to the 18 entries in whereArgs; adding a
        // type means adding one of each.
        String whereClause = "payLoadType in(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        String[] whereArgs = {
                PayloadType.USER_TEXT_LINK.name(),
                PayloadType.USER_TEXT.name(),
                PayloadType.USER_IMG.name(),
                PayloadType.USER_GIFT.name(),
                PayloadType.OFFICIAL.name(),
                PayloadType.SECRETARY.name(),
                PayloadType.USER_EXPRESSION.name(),
                PayloadType.USER_AUDIO.name(),
                PayloadType.USER_KNOCK.name(),
                PayloadType.WATCHING_YOU.name(),
                PayloadType.ACT_NOTICE_MSG.name(),
                PayloadType.PROP_NOTICE_MSG.name(),
                PayloadType.INTERACTION.name(),
                PayloadType.FRIEND_NOTICE.name(),
                PayloadType.RELATION_GREET.name(),
                PayloadType.HEARTBEAT_LINE_MSG.name(),
                PayloadType.USER_LIVE_SHARE.name(),
                PayloadType.USER_MOMENT_SHARE.name()
        };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteAllMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Pages OFFICIAL rows with the same newest-20-then-ascending scheme as getMessagePageByUid. It
     * filters only on payload type, so rows of every uid are included.
     */
    public static List<YoYoChatMsg> getSystemMessagePageByUid(int offset) {
        List<YoYoChatMsg> messages = new ArrayList<>();
        String sql =  " select * from " +
                "(select  * from messages  where payLoadType=? order by time DESC " +
                "LIMIT 20 Offset " + offset + ") order by time";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{
                    PayloadType.OFFICIAL.name()
            });
            if (cursor == null || cursor.getCount() == 0) {
                return messages;
            }
            messages = cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "getSystemMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Same paging as getSystemMessagePageByUid, but over ACT_NOTICE_MSG rows.
     */
    public static List<YoYoChatMsg> getSystemActMessagePageByUid(int offset) {
        List<YoYoChatMsg> messages = new ArrayList<>();
        String sql =  " select * from " +
                "(select  * from messages  where payLoadType=? order by time DESC " +
                "LIMIT 20 Offset " + offset + ") order by time";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{
                    PayloadType.ACT_NOTICE_MSG.name()
            });
            if (cursor == null || cursor.getCount() == 0) {
                return messages;
            }
            messages = cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "getSystemActMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Same paging as getSystemMessagePageByUid, but over PROP_NOTICE_MSG rows.
     */
    public static List<YoYoChatMsg> getSystemPropMessagePageByUid(int offset) {
        List<YoYoChatMsg> messages = new ArrayList<>();
        String sql =  " select * from " +
                "(select  * from messages  where payLoadType=? order by time DESC " +
                "LIMIT 20 Offset " + offset + ") order by time";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{
                    PayloadType.PROP_NOTICE_MSG.name()
            });
            if (cursor == null || cursor.getCount() == 0) {
                return messages;
            }
            messages = cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "getSystemPropMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Returns every SECRETARY row with no page limit, ordered by k_id descending, so unlike the
     * paged readers the list runs from highest k_id down.
     */
    public static List<YoYoChatMsg> getSecretaryMessage() {
        List<YoYoChatMsg> messages = new ArrayList<>();
        String sql =  "select  * from messages  where payLoadType=? order by k_id DESC";
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{
                    PayloadType.SECRETARY.name()
            });
            if (cursor == null || cursor.getCount() == 0) {
                return messages;
            }
            messages = cursorToMessage(cursor);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "getSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    public static List<YoYoChatMsg> cursorToMessage(Cursor cursor){
        int cursorCount = cursor.getCount();
        // Moving to the first row resets the position, so the loop reads from the start even if
        // the cursor has been moved before; the loop is bounded by the count taken above.
        cursor.moveToFirst();
        List<YoYoChatMsg> list = new ArrayList<>();
        for (int i = 0; i < cursorCount; i++) {
            YoYoChatMsg message = new YoYoChatMsg();
            message.setMsgId(cursor.getLong(cursor.getColumnIndex("msgId")));
            message.setLocalMsgId(cursor.getString(cursor.getColumnIndex("localMsgId")));
            // Boolean flags are stored as integers, and any value above 0 reads back as true,
            // matching the 1 or 0 written by insertMessage.
            message.setFollow(cursor.getInt(cursor.getColumnIndex("isFollow")) > 0);
            message.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            message.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            message.setShortId(cursor.getLong(cursor.getColumnIndex("shortId")));
            message.setState(cursor.getInt(cursor.getColumnIndex("state")));
            message.setName(cursor.getString(cursor.getColumnIndex("name")));
            message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            message.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            message.setHead(cursor.getString(cursor.getColumnIndex("head")));
            message.setHeadwear(cursor.getString(cursor.getColumnIndex("headwearUrl")));
            message.setPayLoadType(cursor.getString(cursor.getColumnIndex("payLoadType")));
            message.setRemoteContent(cursor.getString(cursor.getColumnIndex("remoteContent")));
            message.setContent(cursor.getString(cursor.getColumnIndex("content")));
            message.setLabels(cursor.getString(cursor.getColumnIndex("labels")));
            message.setVipLevel(cursor.getString(cursor.getColumnIndex("vipLevel")));
            // setLabelList takes no argument and comes after setLabels, so keep it below that
            // call.
            message.setLabelList();
            message.setImage(cursor.getString(cursor.getColumnIndex("image")));
            // Type-specific columns are read only for the matching payload type, in the same
            // branches insertMessage uses to write them. A new payload type with its own columns
            // needs a branch in both chains.
            if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
                message.setGiftContent(cursor.getString(cursor.getColumnIndex("giftContent")));
                message.setGiftTitle(cursor.getString(cursor.getColumnIndex("giftTitle")));
                message.setGiftIcon(cursor.getString(cursor.getColumnIndex("giftIcon")));
            } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name()) ||
                    PayloadType.ACT_NOTICE_MSG.name().equals(message.getPayLoadType()) ||
                    PayloadType.PROP_NOTICE_MSG.name().equals(message.getPayLoadType())) {
                // Official, activity and prop notices share the four system columns.
                message.setSystemTitle(cursor.getString(cursor.getColumnIndex("systemTitle")));
                message.setSystemContent(cursor.getString(cursor.getColumnIndex("systemContent")));
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton(cursor.getString(cursor.getColumnIndex("button")));
            } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton(cursor.getString(cursor.getColumnIndex("button")));
            } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
                message.setDynamicImage(cursor.getString(cursor.getColumnIndex("dynamicImage")));
                message.setDynamicName(cursor.getString(cursor.getColumnIndex("dynamicName")));
                message.setDynamicTime(cursor.getLong(cursor.getColumnIndex("dynamicTime")));
                message.setRandomResult(cursor.getString(cursor.getColumnIndex("randomResult")));
                message.setStaticImage(cursor.getString(cursor.getColumnIndex("staticImage")));
                message.setType(cursor.getInt(cursor.getColumnIndex("type")));
                message.setFinishExpression(cursor.getInt(cursor.getColumnIndex("isFinishExpression")) > 0);
            } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                message.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));
                message.setSeconds(cursor.getInt(cursor.getColumnIndex("seconds")));
            } else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())) {
                // Only heartbeat-line rows carry heartbeatLineType; for other types the setter is
                // never called.
                message.setHeartbeatLineType(cursor.getInt(cursor.getColumnIndex("heartbeatLineType")));
            } else if (PayloadType.USER_LIVE_SHARE.name().equals(message.getPayLoadType()) ||
                    PayloadType.USER_MOMENT_SHARE.name().equals(message.getPayLoadType())) {
                // Live shares and moment shares read the same seven columns.
                message.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverUrl")));
                message.setHotValue(cursor.getLong(cursor.getColumnIndex("hotValue")));
                message.setModuleType(cursor.getString(cursor.getColumnIndex("moduleType")));
                message.setShareUnModuleId(cursor.getLong(cursor.getColumnIndex("shareUnModuleId")));
                message.setMomentId(cursor.getLong(cursor.getColumnIndex("momentId")));
                message.setMomentVideoCover(cursor.getString(cursor.getColumnIndex("momentVideoCover")));
                message.setShareType(cursor.getInt(cursor.getColumnIndex("shareType")));
            }
            // These trailing columns are read for every row, whatever its payload type.
            message.setBeUserSupported(cursor.getInt(cursor.getColumnIndex("beUserSupported")) > 0);
            message.setBeSupported(cursor.getInt(cursor.getColumnIndex("beSupported")));
            message.setSayHiMsg(cursor.getInt(cursor.getColumnIndex("isSayHiMsg")) > 0);
            message.setAuToSayHiMsg(cursor.getInt(cursor.getColumnIndex("isAutoSayHiMsg")) > 0);
            message.setAge(cursor.getLong(cursor.getColumnIndex("age")));
            message.setFriend(cursor.getInt(cursor.getColumnIndex("friend")) > 0);
            message.setLevelRelation(cursor.getInt(cursor.getColumnIndex("levelRelation")) > 0);
            message.setLevelRelationTag(cursor.getString(cursor.getColumnIndex("levelRelationTag")));
            list.add(message);
            // The return value of moveToNext is not checked; the loop count from getCount keeps it
            // within the rows.
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * Writes one message as a new row and returns what insert reports, or -1 if it throws. Common
     * columns are always written; type-specific columns are written only in the branch that
     * matches the payload type, so other types leave them unset.
     */
    public static long insertMessage(YoYoChatMsg message) {
        ContentValues values = new ContentValues();
        values.put("msgId", message.getMsgId());
        values.put("localMsgId", message.getLocalMsgId());
        values.put("isFollow", message.isFollow() ? 1 : 0);
        values.put("direction", message.getDirection());
        values.put("uid", message.getUid());
        values.put("shortId", message.getShortId());
        values.put("state", message.getState());
        values.put("name", message.getName());
        values.put("time", message.getTime());
        values.put("gender", message.getGender());
        values.put("head", message.getHead());
        values.put("headwearUrl", message.getHeadwear());
        values.put("payLoadType", message.getPayLoadType());
        values.put("vipLevel", message.getVipLevel());
        values.put("remoteContent", message.getRemoteContent());
        values.put("content", message.getContent());
        values.put("labels", message.getLabels());
        values.put("image", message.getImage());
        // getPayLoadType must not be null here, because equals is called on it.
        if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            values.put("giftContent", message.getGiftContent());
            values.put("giftTitle", message.getGiftTitle());
            values.put("giftIcon", message.getGiftIcon());
        } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name()) ||
                PayloadType.PROP_NOTICE_MSG.name().equals(message.getPayLoadType()) ||
                PayloadType.ACT_NOTICE_MSG.name().equals(message.getPayLoadType())) {
            // Official, prop and activity notices fill the four system columns that
            // cursorToMessage reads back for those types.
            values.put("systemTitle", message.getSystemTitle());
            values.put("systemContent", message.getSystemContent());
            values.put("systemUrl", message.getSystemYoYoUrl());
            values.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            values.put("systemUrl", message.getSystemYoYoUrl());
            values.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
            values.put("dynamicImage", message.getDynamicImage());
            values.put("dynamicName", message.getDynamicName());
            values.put("dynamicTime", message.getDynamicTime());
            values.put("randomResult", message.getRandomResult());
            values.put("staticImage", message.getStaticImage());
            values.put("type", message.getType());
            // Every new expression row stores false for isFinishExpression, whatever the message
            // object holds, so reading it back gives false.
            values.put("isFinishExpression", false);
        } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
            values.put("audioUrl", message.getAudioUrl());
            values.put("seconds", message.getSeconds());
        } else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())) {
            values.put("heartbeatLineType", message.getHeartbeatLineType());
        } else if (PayloadType.USER_LIVE_SHARE.name().equals(message.getPayLoadType()) ||
                PayloadType.USER_MOMENT_SHARE.name().equals(message.getPayLoadType())) {
            values.put("coverUrl", message.getCoverUrl());
            values.put("hotValue", message.getHotValue());
            values.put("moduleType", message.getModuleType());
            values.put("shareUnModuleId", message.getShareUnModuleId());
            values.put("momentId", message.getMomentId());
            values.put("momentVideoCover", message.getMomentVideoCover());
            values.put("shareType", message.getShareType());
        }
        // Booleans are written as 1 or 0 so that the > 0 checks in cursorToMessage give back the
        // same value.
        values.put("beUserSupported", message.isBeUserSupported() ? 1 : 0);
        values.put("beSupported", message.getBeSupported());
        values.put("isSayHiMsg", message.isSayHiMsg() ? 1 : 0);
        values.put("isAutoSayHiMsg", message.isAutoSayHiMsg() ? 1 : 0);
        values.put("age", message.getAge());
        values.put("friend", message.isFriend() ? 1 : 0);
        values.put("levelRelation", message.isLevelRelation() ? 1 : 0);
        values.put("levelRelationTag", message.getLevelRelationTag());
        long result = -1;
        try {
            // Any exception is logged and leaves result at -1, so callers cannot tell it apart
            // from a failed insert by the return value alone.
            result = FloatingApplication.getInstance().getSqliteInstance().insert("messages", null, values);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "insertMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Runs only when the given message is USER_TEXT, but the update then sets the head on every
     * row of that uid, whatever its type. Errors are silently ignored.
     */
    public static void updateHead(YoYoChatMsg message) {
        if (message.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
            try {
                FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set head=? where uid=? ", new Object[]{
                        message.getHead(),
                        message.getUid()
                });
            } catch (Exception E) {

            }
        }
    }

    /**
     * Sets unreadCount to 0 on one uid's auto say-hi text, image and audio rows. Being static
     * synchronized, it locks the class object, so concurrent calls to this method run one at a
     * time. It is the only synchronized method here, so the ViewModel variant is not serialized
     * against it.
     */
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        try {

            FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?", new Object[]{
                    0,
                    PayloadType.USER_TEXT.name(),
                    PayloadType.USER_IMG.name(),
                    PayloadType.USER_AUDIO.name(),
                    uid,
                    1
            });
        } catch (Exception E) {

        }
    }

    /**
     * Runs the same update as setAutoSayHiMsgReaded without taking the class lock; errors are
     * ignored.
     */
    public static void setAutoSayHiMsgReadedByViewModel(long uid) {
        try {
            FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?", new Object[]{
                    0,
                    PayloadType.USER_TEXT.name(),
                    PayloadType.USER_IMG.name(),
                    PayloadType.USER_AUDIO.name(),
                    uid,
                    1
            });
        } catch (Exception E) {
        }
    }

    /**
     * Clears unreadCount on every row of the given payload type, across all uids; errors are
     * ignored.
     */
    public static void setPayloadTypeMsgAllRead(String payLoadType) {
        try {
            FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set unreadCount=? where payLoadType=?", new Object[]{
                    0,
                    payLoadType
            });
        } catch (Exception E) {

        }
    }

    /**
     * Deletes rows whose localMsgId matches. No exception is caught here, so a failure from delete
     * reaches the caller, and the deleted count is not returned.
     */
    public static void deleteOneMessage(String localMsgId) {
        String whereClause = "localMsgId=?";
        String[] whereArgs = {
                localMsgId
        };
        FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
    }


    /**
     * Deletes user chat rows where either isFollow is 0 or isSayHiMsg is 1, and at the same time
     * isAutoSayHiMsg, beSupported and beUserSupported are all 0. Example: a text row with isFollow
     * 1, isSayHiMsg 1 and the other three flags 0 is deleted through the OR. Setting
     * beUserSupported to 1 keeps it.
     */
    public static int deleteUnFollowAndSayHiMessage() {
        LogUtil.logInfoTagged(logTag, "deleteUnFollowAndSayHiMessage:");
        int result = -1;
        // The parentheses keep the OR limited to the first two tests; without them, any isFollow=0
        // row would match however its other flags were set.
        String whereClause = "(isFollow=? or isSayHiMsg=?) and isAutoSayHiMsg=? and beSupported=? and beUserSupported=? and payLoadType in(?,?,?,?,?,?,?,?,?,?,?)";
        // The first five values bind to isFollow, isSayHiMsg, isAutoSayHiMsg, beSupported and
        // beUserSupported, in that order, before the 11 types.
        String[] whereArgs = {
                "0",
                "1",
                "0",
                "0",
                "0",
                PayloadType.USER_TEXT_LINK.name(),
                PayloadType.USER_TEXT.name(),
                PayloadType.USER_IMG.name(),
                PayloadType.USER_GIFT.name(),
                PayloadType.USER_EXPRESSION.name(),
                PayloadType.USER_AUDIO.name(),
                PayloadType.USER_KNOCK.name(),
                PayloadType.RELATION_GREET.name(),
                PayloadType.HEARTBEAT_LINE_MSG.name(),
                PayloadType.USER_LIVE_SHARE.name(),
                PayloadType.USER_MOMENT_SHARE.name()
        };
        try {
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "deleteUnFollowAndSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return result;
    }

    /**
     * Removes every SECRETARY row, the same set getSecretaryMessage returns; returns -1 on
     * exception.
     */
    public static int DeleteSecretaryMessage(){
        LogUtil.logInfoTagged(logTag, "DeleteSecretaryMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = {
                PayloadType.SECRETARY.name()
        };
        try{
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(logTag, "DeleteSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return  result;
    }

    /**
     * Removes every OFFICIAL row for all uids, the same set getSystemMessagePageByUid pages
     * through; returns -1 on exception.
     */
    public static int DeletefSystemMessage(){
        LogUtil.logInfoTagged(logTag, "DeletefSystemMessage:");
        int result = -1;
        String whereClause = "payLoadType =?";
        String[] whereArgs = {
                "" + PayloadType.OFFICIAL.name()
        };
        try{
            result = FloatingApplication.getInstance().getSqliteInstance().delete("messages", whereClause, whereArgs);
        }catch (Exception e){
            LogUtil.logErrorWithTag(logTag, "DeletefSystemMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return  result;
    }

    /**
     * A null or empty localMsgId returns without touching the table. Otherwise msgId is set on
     * every row with that localMsgId, so isExistMessage can then find those rows by the new msgId.
     * Errors are ignored.
     */
    public static void UpdateMsgIdByLocalMsdId(long msgId,String localMsgId){
        if (TextUtils.isEmpty(localMsgId)){
            return;
        }
        try {
            FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set msgId=? where localMsgId=?", new Object[]{
                    msgId,
                    localMsgId
            });
        } catch (Exception E) {

        }
    }

    //用户更改消息的发送状态
    public static void UpdateMessageStateByLocalId(int state,String localMsgId){
        // A null or empty id skips the update; the state value is written as given to all rows
        // sharing the localMsgId, and any exception is ignored.
        if (TextUtils.isEmpty(localMsgId)){
            return;
        }
        try {

            FloatingApplication.getInstance().getSqliteInstance().execSQL("update messages set state=? where localMsgId=?", new Object[]{
                    state,
                    localMsgId
            });
        } catch (Exception E) {
        }
    }
    /**
     * Returns true when at least one row has the given msgId. It returns false for a null cursor,
     * for zero rows, or when the query throws.
     */
    public static boolean isExistMessage(long msgId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery("select  * from messages  where msgId=? ", new String[]{
                    msgId + ""
            });
            if (cursor == null) {
                return result;
            }
            // Only the row count is used; the selected columns are never read.
            int cursorCount = cursor.getCount();

            if (cursorCount == 0) {
                return result;
            }
            // Set only after both checks pass; the finally block still closes the cursor before
            // the value is returned.
            result = true;
        } catch (Exception e) {
            LogUtil.logErrorWithTag(logTag, "isExistMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
