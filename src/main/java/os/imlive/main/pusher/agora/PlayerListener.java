/*
 * Callbacks a player receives: join success, remote user offline, render start, first real frame
 * and remote video size changes.
 */
package os.imlive.main.pusher.agora;

public interface PlayerListener {

    void onVideoRenderStart(String channelName, long uid, int w, int h);

    void onUserOffline(String channelName, int uid);

    void onRealFirstFrameRender(String mChannelName);

    void onJoinChannelSuccess(int uid);

    void onRemoteVideoSizeChanged(int w, int h);

    void onRemoteVideoRenderStart(int remoteUid);
}
