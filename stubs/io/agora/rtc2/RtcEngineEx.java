// Stand-in for the Agora RTC SDK 4.x class io.agora.rtc2.RtcEngineEx: the calls that name a connection (several
// channels at once). Each connection's callbacks go to the handler given to joinChannelEx. See RtcEngine.
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.util.Collections;

public class RtcEngineEx extends RtcEngine {

    RtcEngineEx(Context context, String appId, IRtcEngineEventHandler handler) {
        super(context, appId, handler);
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler eventHandler) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (connection == null || eventHandler == null) return Constants.ERR_INVALID_ARGUMENT;
        if (members.containsKey(key(connection))) return Constants.ERR_JOIN_CHANNEL_REJECTED;
        int role = options != null && options.clientRoleType != null ? options.clientRoleType : Constants.CLIENT_ROLE_AUDIENCE;
        boolean camera = options != null && Boolean.TRUE.equals(options.publishCameraTrack);
        return join(connection, Collections.singletonList(eventHandler), role, camera) == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int leaveChannelEx(RtcConnection connection) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        Member member = connection == null ? null : members.get(key(connection));
        if (member != null) {
            if (member == mainMember) mainMember = null;
            leave(member);
        }
        return 0;
    }

    public int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection) {
        Member member = member(connection);
        if (member == null) return Constants.ERR_NOT_IN_CHANNEL;
        if (options != null && options.clientRoleType != null) changeRole(member, options.clientRoleType);
        return 0;
    }

    /**
     * The connection is ignored in this stub; the SDK draws the remote user from that connection's
     * channel.
     */
    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        return setCanvas(canvas);
    }

    /**
     * muted is ignored here and in the three mute calls below that check only membership; the SDK
     * stops or resumes sending or receiving that audio or video.
     */
    public int muteLocalAudioStreamEx(boolean muted, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int muteLocalVideoStreamEx(boolean muted, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        return watch(member(connection), uid, muted);
    }

    public int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int adjustUserPlaybackSignalVolumeEx(int uid, int volume, RtcConnection connection) {
        if (volume < 0 || volume > 100) return Constants.ERR_INVALID_ARGUMENT;
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    /**
     * streamType is ignored in this stub; the SDK subscribes to that user's high or low quality
     * stream.
     */
    public int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad, RtcConnection connection) {
        return member(connection) == null ? Constants.ERR_NOT_IN_CHANNEL : 0;
    }

    public int startOrUpdateChannelMediaRelayEx(ChannelMediaRelayConfiguration configuration, RtcConnection connection) {
        return startRelay(member(connection), configuration);
    }

    public int stopChannelMediaRelayEx(RtcConnection connection) {
        return stopRelay(member(connection));
    }

    private Member member(RtcConnection connection) {
        return connection == null ? null : members.get(key(connection));
    }
}
