// Stand-in for the Agora RTC SDK 4.x class io.agora.rtc2.IRtcEngineEventHandler: the callbacks the app overrides,
// called by the stand-in engine (io.agora.rtc2.RtcEngine) on its callback thread.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /**
     * The SDK's RtcStats has many more fields, such as byte counts and CPU usage; only these two
     * exist here.
     */
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
        public int users;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    public static class LocalAudioStats {
        public int sentSampleRate;
        public int sentBitrate;
        public int txPacketLossRate;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int captureFrameRate;
        public int encodedBitrate;
        public int targetBitrate;
        public int targetFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
    }

    public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onNetworkTypeChanged(int type) {
    }
}
