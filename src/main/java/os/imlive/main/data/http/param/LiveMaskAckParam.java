/*
 * Immutable holder for one int msgType, set once in the constructor and read through getMsgType.
 */
package os.imlive.main.data.http.param;

public final class LiveMaskAckParam {
    public final int msgType;

    public LiveMaskAckParam(int msgType) {
        this.msgType = msgType;
    }

    public final int getMsgType() {
        return this.msgType;
    }
}
