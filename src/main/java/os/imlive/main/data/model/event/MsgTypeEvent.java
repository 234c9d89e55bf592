/*
 * Enumerates three message categories in the order WATCHING_YOU, INTERACTION, FRIEND_NOTICE, with
 * ordinals 0 to 2.
 */
package os.imlive.main.data.model.event;

public enum MsgTypeEvent {
    WATCHING_YOU,
    INTERACTION,//互动
    FRIEND_NOTICE //朋友通知
}
