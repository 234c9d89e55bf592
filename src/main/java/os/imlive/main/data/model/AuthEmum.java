/*
 * Six constants, three of them MY_ counterparts of the first three.
 */
package os.imlive.main.data.model;

public enum AuthEmum {
    CHAT,
    PICKUP,
    USER_INFO,
    MY_CHAT,
    MY_PICKUP,
    MY_USER_INFO
}
