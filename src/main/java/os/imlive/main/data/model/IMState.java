package os.imlive.main.data.model;

/**
 * The IM (MQTT) connection's state as IMStateLiveData reports it.
 */
public enum IMState {
    CONNECT_SUCCESS,
    RECONNECT_SUCCESS,
    CONNECT_FAIL
}
