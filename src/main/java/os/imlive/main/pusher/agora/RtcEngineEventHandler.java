/*
 * Declares app-side versions of the engine's event callbacks, each taking the same arguments as
 * the IRtcEngineEventHandler method of the same name. RtcEngineEventHandlerProxy forwards the
 * events it receives to every registered implementation, so several components can watch one
 * engine at once.
 */
package os.imlive.main.pusher.agora;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

public interface RtcEngineEventHandler {
    /**
     * The proxy overrides this callback with an empty body, so implementations registered there
     * never receive it; the same holds for onLocalAudioStateChanged and onLocalAudioStats.
     */
    void onAudioPublishStateChanged(final String channel, final int oldState, final int newState, final int elapseSinceLastState);

    void onAudioRouteChanged(final int routing);

    void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume);

    void onChannelMediaRelayStateChanged(final int state, final int code);

    void onConnectionStateChanged(final int state, final int reason);

    void onError(final int err);

    void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed);

    void onJoinChannelSuccess(final String channel, final int uid, final int elapsed);

    void onLeaveChannel(final IRtcEngineEventHandler.RtcStats stats);

    void onLocalAudioStateChanged(final int state, final int error);

    void onLocalAudioStats(final IRtcEngineEventHandler.LocalAudioStats stats);

    /**
     * The source argument identifies which local video source the state change or stats refer to.
     */
    void onLocalVideoStateChanged(final Constants.VideoSourceType source, final int state, final int error);

    void onLocalVideoStats(final Constants.VideoSourceType source, final IRtcEngineEventHandler.LocalVideoStats stats);

    void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed);

    void onRemoteAudioStateChanged(final int uid, final int state, final int reason, final int elapsed);

    void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed);

    void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRtmpStreamingStateChanged(final String url, final int state, final int errCode);

    void onUserJoined(final int uid, final int elapsed);

    void onUserOffline(final int uid, final int reason);

    void onVideoSizeChanged(final Constants.VideoSourceType sourceType, final int width, final int height, final int rotation, final int elapsed);
}
