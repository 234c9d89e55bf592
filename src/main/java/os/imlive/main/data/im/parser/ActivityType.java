/*
 * Eight activity kinds declared as enum constants, with OTHER declared last.
 */
package os.imlive.main.data.im.parser;

public enum ActivityType {
    HITEGG,
    WISH_POOL,
    SPACE,
    DRAGON_UP,
    DRAGON_UP_SUPER,
    DATING_SUCCESS,
    ANCHOR_UPGRADE,
    OTHER
}
