// Stand-in for the Agora RTC SDK 4.x class io.agora.rtc2.RtcEngine (native engine, io.agora.rtc:full-sdk).
// No media and no network: it keeps the engine's settings and channel state in this process, answers with the
// SDK's return codes and calls the app's IRtcEngineEventHandler back on its own callback thread, as the engine
// does (join/leave, users of the same channel joining and leaving, role changes, relay and RTMP states, and the
// first frame of a host's camera decoded for a member who takes that host's video).
package io.agora.rtc2;

import android.content.Context;

import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class RtcEngine {
    /** Role change reason of onUserOffline when a host becomes audience. */
    private static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    private static RtcEngineEx sInstance;

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "agora-rtc-callback");
        thread.setDaemon(true);
        return thread;
    });

    /** Every connection of this process by channel name, so users of one channel see each other. */
    private static final Map<String, List<Member>> CHANNELS = new HashMap<>();

    /** One joined connection: its uid, role and the handlers that get its callbacks. */
    static final class Member {
        final RtcEngine engine;
        final RtcConnection connection;
        final List<IRtcEngineEventHandler> targets;
        final long joinedAt = System.currentTimeMillis();
        boolean broadcaster;
        boolean relaying;
        /** A host sending his camera; and the remote uids whose video this member takes (subscribed). */
        boolean camera;
        final java.util.Set<Integer> watching = new java.util.HashSet<>();

        Member(RtcEngine engine, RtcConnection connection, List<IRtcEngineEventHandler> targets, boolean broadcaster) {
            this.engine = engine;
            this.connection = connection;
            this.targets = targets;
            this.broadcaster = broadcaster;
        }
    }

    final Context context;
    final String appId;
    final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    final Map<String, Member> members = new HashMap<>();
    Member mainMember;
    boolean destroyed;

    int channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
    int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    int playbackVolume = 100;
    int audioMixingPlayoutVolume = 100;
    boolean videoEnabled;
    boolean localVideoEnabled = true;
    boolean previewing;
    boolean speakerphone;
    boolean localAudioMuted;
    boolean localVideoMuted;
    final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    VideoEncoderConfiguration encoderConfiguration;
    IVideoFrameObserver videoFrameObserver;

    RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        if (handler != null) handlers.add(handler);
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    /** One engine a process, as in the SDK: a second create returns the engine that exists. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        if (sInstance == null) {
            sInstance = new RtcEngineEx(config.mContext, config.mAppId, config.mEventHandler);
        }
        return sInstance;
    }

    /** Leaves every channel without callbacks to this engine and releases it. */
    public static synchronized void destroy() {
        RtcEngineEx engine = sInstance;
        sInstance = null;
        if (engine == null) return;
        for (Member member : new ArrayList<>(engine.members.values())) {
            engine.removeMember(member);
        }
        engine.handlers.clear();
        engine.destroyed = true;
    }

    public int addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
        return 0;
    }

    public int removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
        return 0;
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (mainMember != null) return Constants.ERR_JOIN_CHANNEL_REJECTED;
        if (options != null && options.clientRoleType != null) clientRole = options.clientRoleType;
        boolean camera = clientRole == Constants.CLIENT_ROLE_BROADCASTER && videoEnabled && localVideoEnabled
                && (options == null || options.publishCameraTrack == null || options.publishCameraTrack);
        mainMember = join(new RtcConnection(channelId, uid), handlers, clientRole, camera);
        return mainMember == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int leaveChannel() {
        if (destroyed) return Constants.ERR_NOT_INITIALIZED;
        if (mainMember != null) {
            leave(mainMember);
            mainMember = null;
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        if (mainMember != null) changeRole(mainMember, role);
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        if (canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        localCanvas = canvas.view == null ? null : canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return setCanvas(canvas);
    }

    /**
     * Ignored here; the SDK applies the render and mirror mode to the local view.
     */
    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        return 0;
    }

    /**
     * Does nothing here; the SDK switches between the front and rear cameras.
     */
    public int switchCamera() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        videoFrameObserver = observer;
        return 0;
    }

    /**
     * Ignored here, as are the effect preset and the log filter below; the SDK applies each of
     * them to its audio or its log output.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setAudioEffectPreset(int preset) {
        return 0;
    }

    /**
     * Any non-null string is accepted here without being read; the SDK parses it as JSON
     * parameters and applies them.
     */
    public int setParameters(String parameters) {
        return parameters == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    public int setLogFilter(int filter) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return Constants.ERR_INVALID_ARGUMENT;
        playbackVolume = volume;
        return 0;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (volume < 0 || volume > 100) return Constants.ERR_INVALID_ARGUMENT;
        audioMixingPlayoutVolume = volume;
        return 0;
    }

    /**
     * Ignored here; once this is enabled, the SDK reports onAudioVolumeIndication every interval
     * milliseconds.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    /**
     * Both remote mute calls are ignored here; the SDK stops or resumes receiving that uid's audio
     * or video.
     */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return 0;
    }

    public int stopRtmpStream(String url) {
        if (url == null || url.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        post(handlers, h -> h.onRtmpStreamingStateChanged(url, Constants.RTMP_STREAM_PUBLISH_STATE_IDLE, 0));
        return 0;
    }

    public int startOrUpdateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        return startRelay(mainMember, configuration);
    }

    public int stopChannelMediaRelay() {
        return stopRelay(mainMember);
    }

    // ---- the engine's channel state, shared with RtcEngineEx ----

    static String key(RtcConnection connection) {
        return connection.channelId + "#" + connection.localUid;
    }

    VideoCanvas localCanvas;

    int setCanvas(VideoCanvas canvas) {
        if (canvas == null) return Constants.ERR_INVALID_ARGUMENT;
        if (canvas.view == null) remoteCanvases.remove(canvas.uid);
        else remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** Joins a channel; uid 0 gets a uid from the engine, as in the SDK. */
    Member join(RtcConnection connection, List<IRtcEngineEventHandler> targets, int role, boolean camera) {
        if (connection.channelId == null || connection.channelId.isEmpty()) return null;
        if (connection.localUid == 0) connection.localUid = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        Member member = new Member(this, connection, targets, role == Constants.CLIENT_ROLE_BROADCASTER);
        member.camera = member.broadcaster && camera;
        List<Member> others;
        // Only engines of this one process share a channel here, keyed by the channel name alone;
        // in the SDK, users on any device who join the same channel with the same app id see each
        // other.
        synchronized (CHANNELS) {
            List<Member> channel = CHANNELS.computeIfAbsent(connection.channelId, c -> new ArrayList<>());
            others = new ArrayList<>(channel);
            channel.add(member);
        }
        members.put(key(connection), member);
        String channelId = connection.channelId;
        int uid = connection.localUid;
        post(targets, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0));
        post(targets, h -> h.onJoinChannelSuccess(channelId, uid, (int) (System.currentTimeMillis() - member.joinedAt)));
        post(targets, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        // Only the client role decides who is reported here, and channelProfile is not read; in
        // the SDK's communication profile, every user is reported to the others.
        for (Member other : others) {
            if (other.broadcaster) post(targets, h -> h.onUserJoined(other.connection.localUid, 0));
            if (member.broadcaster) post(other.targets, h -> h.onUserJoined(uid, 0));
            if (member.camera && other.watching.contains(uid)) firstFrame(member, other);
        }
        return member;
    }

    /** The video of a host's camera reaches a member who takes it: its first frame is decoded there. */
    static void firstFrame(Member host, Member to) {
        VideoEncoderConfiguration config = host.engine.encoderConfiguration;
        // The SDK reports the size of the decoded frame; here it is the host's encoder dimensions,
        // or 720 x 1280 when the host has set none.
        int width = config != null && config.dimensions != null ? config.dimensions.width : 720;
        int height = config != null && config.dimensions != null ? config.dimensions.height : 1280;
        post(to.targets, h -> h.onFirstRemoteVideoDecoded(host.connection.localUid, width, height, 0));
    }

    /** A member takes (or stops taking) a remote uid's video; a camera host of that uid in his channel is decoded. */
    static int watch(Member member, int uid, boolean muted) {
        if (member == null) return Constants.ERR_NOT_IN_CHANNEL;
        if (muted) {
            member.watching.remove(uid);
            return 0;
        }
        if (!member.watching.add(uid)) return 0;
        List<Member> channel;
        synchronized (CHANNELS) {
            channel = new ArrayList<>(CHANNELS.getOrDefault(member.connection.channelId, Collections.emptyList()));
        }
        for (Member host : channel) {
            if (host != member && host.camera && host.connection.localUid == uid) firstFrame(host, member);
        }
        return 0;
    }

    void leave(Member member) {
        removeMember(member);
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - member.joinedAt) / 1000);
        post(member.targets, h -> h.onLeaveChannel(stats));
        post(member.targets, h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
    }

    void removeMember(Member member) {
        members.remove(key(member.connection));
        List<Member> others;
        synchronized (CHANNELS) {
            List<Member> channel = CHANNELS.get(member.connection.channelId);
            if (channel == null) return;
            channel.remove(member);
            if (channel.isEmpty()) CHANNELS.remove(member.connection.channelId);
            others = new ArrayList<>(channel);
        }
        if (!member.broadcaster) return;
        int uid = member.connection.localUid;
        for (Member other : others) {
            post(other.targets, h -> h.onUserOffline(uid, Constants.USER_OFFLINE_QUIT));
        }
    }

    /** Hosts are seen by the others of the channel; audience members are not. */
    void changeRole(Member member, int role) {
        boolean broadcaster = role == Constants.CLIENT_ROLE_BROADCASTER;
        if (member.broadcaster == broadcaster) return;
        // Unlike the SDK, this posts no onClientRoleChanged to the member's own handlers; only the
        // other members of the channel are told.
        member.broadcaster = broadcaster;
        List<Member> others;
        synchronized (CHANNELS) {
            others = new ArrayList<>(CHANNELS.getOrDefault(member.connection.channelId, Collections.emptyList()));
        }
        int uid = member.connection.localUid;
        for (Member other : others) {
            if (other == member) continue;
            if (broadcaster) post(other.targets, h -> h.onUserJoined(uid, 0));
            else post(other.targets, h -> h.onUserOffline(uid, USER_OFFLINE_BECOME_AUDIENCE));
        }
    }

    int startRelay(Member member, ChannelMediaRelayConfiguration configuration) {
        if (member == null) return Constants.ERR_NOT_IN_CHANNEL;
        if (configuration == null || configuration.getSrcChannelMediaInfo() == null
                || configuration.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (!member.relaying) {
            member.relaying = true;
            post(member.targets, h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK));
            post(member.targets, h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK));
        }
        return 0;
    }

    int stopRelay(Member member) {
        if (member == null || !member.relaying) return Constants.ERR_NOT_IN_CHANNEL;
        member.relaying = false;
        post(member.targets, h -> h.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK));
        return 0;
    }

    /** Calls each handler back on the engine's callback thread, in order. */
    static void post(List<IRtcEngineEventHandler> targets, Consumer<IRtcEngineEventHandler> callback) {
        CALLBACKS.execute(() -> {
            for (IRtcEngineEventHandler handler : targets) {
                callback.accept(handler);
            }
        });
    }
}
