/*
 * Five action kinds declared as enum constants; ordinals follow declaration order.
 */
package os.imlive.main.data.im.parser;

public enum ActionType {
    LIVE,
    CHAT,
    SYS,
    ROOM,
    ULIVE
}
