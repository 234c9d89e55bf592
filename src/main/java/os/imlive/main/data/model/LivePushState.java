/*
 * Push and pull stream events: network quality, connection, reconnection, timeouts and packet
 * loss.
 */
package os.imlive.main.data.model;

/**
 * 功能描述:推拉流状态信息
 */

public enum LivePushState {

    NET_POOR,
    NET_RECOVERY,

    CONNECT_FAIL,
    CONNECT_LOST,

    RECONNECT_START,
    RECONNECT_FAIL,
    RECONNECT_SUCCESS,

    SEND_TIMEOUT,
    PACKET_LOST,
}
