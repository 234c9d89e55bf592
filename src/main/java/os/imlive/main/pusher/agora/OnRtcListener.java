/*
 * Callbacks for self and opponent joining or leaving, first opponent video render, push retry
 * requests and log lines.
 */
package os.imlive.main.pusher.agora;

public interface OnRtcListener {

    void onSelfJoined(String channelName, int uid);

    void onOpponentJoined(int uid);

    void onOpponentOffline(int uid, int reason);

    void onOpponentVideoRendered();

    void streamPushErrorTry();

    void addFileLog(String msg);
}
