/*
 * Routes live-streaming calls through one static agoraAgent field that every method reads.
 * initAgoraAgent must run first: it builds the AgoraDelegateProvider on first use and stores the
 * agent that the provider returns for the given type. From then until destroyAgora, each call
 * passes its arguments and its result straight through. destroyAgora tears the agent down and
 * clears the field, so later calls fall back to their default results until initAgoraAgent runs
 * again. The only logic of its own is filling in a null canvasesPk in two of the three initPlayer
 * overloads.
 */
package os.imlive.main.pusher.agora;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngineEx;

import java.util.List;

import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * Singleton facade that forwards every IAgoraAgent call to the agent chosen in initAgoraAgent.
 * With no agent set, each call does nothing and returns -1, null or false instead of throwing.
 * The calls are static: Kotlin callers reach them as AgoraAgentDelegate.x(), Java callers through INSTANCE.
 */
public final class AgoraAgentDelegate {

    /**
     * Needed by the static initAgoraAgent to reach the private instance method getProvider.
     */
    public static final AgoraAgentDelegate INSTANCE = new AgoraAgentDelegate();

    /**
     * Kotlin's lazy runs AgoraAgentDelegateProviderInitializer at most once, on the first
     * getValue, and then returns the same AgoraDelegateProvider on every later call.
     */
    public static final Lazy providerDelegate = LazyKt.lazy(AgoraAgentDelegateProviderInitializer.INSTANCE);

    /**
     * Null before initAgoraAgent and after destroyAgora. It is public and static, so any code that
     * assigns it directly changes the target of every call here.
     */
    public static IAgoraAgent agoraAgent;

    /**
     * The first call creates the provider through providerDelegate, and every later call reuses
     * that instance.
     */
    private final AgoraDelegateProvider getProvider() {
        return (AgoraDelegateProvider) providerDelegate.getValue();
    }

    /**
     * Replaces the field with whatever the provider returns for type; a null result leaves every
     * call here on its fallback path. The previous agent's destroyAgora is not called here, so
     * call destroyAgora first when switching types.
     */
    public static final void initAgoraAgent(AgoraAgentType type) {
        agoraAgent = INSTANCE.getProvider().getAgoraDelegate(type);
    }

    public static int adjustUserPlaybackSignalVolumeEx(int volume, int uid) {
        // Reading the field once into a local means the null check and the call use the same
        // reference even if the field is reassigned in between; every method below follows this
        // pattern.
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        // -1 is the result when no agent is set; outMuteRemoteAudioStreamEx,
        // publishVoiceUpdateOptions and setRemoteVideoStreamTypeEx use the same value, so callers
        // cannot tell it apart from an agent that itself returned -1.
        return agent != null ? agent.adjustUserPlaybackSignalVolumeEx(volume, uid) : -1;
    }

    public static void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.changeLiveUsers(uidList, subscribeOptionsList);
        }
    }

    public static void changeVoiceNow(boolean removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.changeVoiceNow(removeTime);
        }
    }

    public static void clearRemotePkView(int removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.clearRemotePkView(removeTime);
        }
    }

    public static void clearRemoteView(int removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.clearRemoteView(removeTime);
        }
    }

    /**
     * Tears down the current agent if there is one and then always nulls the field, so calling it
     * twice or before initAgoraAgent is harmless.
     */
    public static void destroyAgora() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.destroyAgora();
        }
        // Cleared after destroyAgora returns, so the agent is still reachable through the field
        // while it shuts down.
        AgoraAgentDelegate.agoraAgent = null;
    }

    public static void exitPK() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.exitPK();
        }
    }

    public static void exitPkVoice() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.exitPkVoice();
        }
    }

    public static void exitVoice() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.exitVoice();
        }
    }

    /**
     * Returns null without an agent, so callers must null-check the token before using it.
     */
    public static AgoraChannelToken getAgoraChannelToken() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            return agent.getAgoraChannelToken();
        }
        return null;
    }

    /**
     * Returns null when no agent is set, just as getAgoraChannelToken does.
     */
    public static String getAgoraGeneralToken() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            return agent.getAgoraGeneralToken();
        }
        return null;
    }

    public static void initContext(FragmentActivity context, AgoraChannelToken agoraChannelToken, PlayerListener playerListener) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.initContext(context, agoraChannelToken, playerListener);
        }
    }

    public static void initPlayer(FrameLayout canvas, List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            // A null canvasesPk becomes a two-element list of nulls, so the agent always receives
            // a list. For example, initPlayer(view, null) forwards (view, [null, null]). The
            // substitution happens only when an agent exists.
            if (canvasesPk == null) {
                canvasesPk = CollectionsKt.listOf((FrameLayout) null, (FrameLayout) null);
            }
            agent.initPlayer(canvas, canvasesPk);
        }
    }

    public static void initRtcEngine() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.initRtcEngine();
        }
    }

    public static void joinChannelEx(AgoraChannelToken agoraChannelToken) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.joinChannelEx(agoraChannelToken);
        }
    }

    public static void leaveChannelEx() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.leaveChannelEx();
        }
    }

    public static void linkVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.linkVoiceUpdateOptions(removeTime);
        }
    }

    public static void muteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.muteLocalAudioStreamEx(removeTime);
        }
    }

    public static void muteRemoteAllStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.muteRemoteAllStreamEx(timeSecond, mute);
        }
    }

    public static void muteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.muteRemoteAudioStreamEx(timeSecond, mute);
        }
    }

    public static void muteRemoteVideoStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.muteRemoteVideoStreamEx(timeSecond, mute);
        }
    }

    public static void outMuteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.outMuteLocalAudioStreamEx(removeTime);
        }
    }

    public static int outMuteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        return agent != null ? agent.outMuteRemoteAudioStreamEx(timeSecond, mute) : -1;
    }

    public static int publishVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        return agent != null ? agent.publishVoiceUpdateOptions(removeTime) : -1;
    }

    /**
     * Returns null when no agent is set, so callers that drive the engine directly must check for
     * it.
     */
    public static RtcEngineEx rtcEngine() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            return agent.rtcEngine();
        }
        return null;
    }

    /**
     * Returns false when no agent is set, which looks the same as the agent rejecting the preset.
     */
    public static boolean setAudioEffectPreset(int preset) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            return agent.setAudioEffectPreset(preset);
        }
        return false;
    }

    public static void setLocalVolumeMute(boolean mute) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.setLocalVolumeMute(mute);
        }
    }

    public static void setRemoteAudioPlayEnable(boolean on) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.setRemoteAudioPlayEnable(on);
        }
    }

    public static int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        return agent != null ? agent.setRemoteVideoStreamTypeEx(uid, streamType) : -1;
    }

    /**
     * This overload passes no tokens; the overload below takes a source token and a destination
     * token.
     */
    public static void startChannelMediaRelayEx() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.startChannelMediaRelayEx();
        }
    }

    public static void startChannelMediaRelayEx(AgoraChannelToken agoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.startChannelMediaRelayEx(agoraChannelToken, destAgoraChannelToken);
        }
    }

    public static void stopChannelMediaRelayEx() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.stopChannelMediaRelayEx();
        }
    }

    public static void updateRemoteView(int uid) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.updateRemoteView(uid);
        }
    }

    public static void updateRemoteViewLeftRight(int uid, int bg2) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.updateRemoteViewLeftRight(uid, bg2);
        }
    }

    public static void updateRemoteViewLeftRightRenderAndChanged(int uid) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.updateRemoteViewLeftRightRenderAndChanged(uid);
        }
    }

    public static void updateRemoteViewList(List<Integer> uids) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.updateRemoteViewList(uids);
        }
    }

    public static void updateRemoteViewRender() {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.updateRemoteViewRender();
        }
    }

    /**
     * This overload also forwards unionRoomMode, so the agent picks it and not the two-argument
     * version.
     */
    public static void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList, UnionRoomMode unionRoomMode) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.changeLiveUsers(uidList, subscribeOptionsList, unionRoomMode);
        }
    }

    public static void initPlayer(FrameLayout pkExchange, FrameLayout pkBgSwitch, FrameLayout pkSwitch, List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            // Applies the same two-null fallback as the two-argument initPlayer before the three
            // views are forwarded.
            if (canvasesPk == null) {
                canvasesPk = CollectionsKt.listOf((FrameLayout) null, (FrameLayout) null);
            }
            agent.initPlayer(pkExchange, pkBgSwitch, pkSwitch, canvasesPk);
        }
    }

    /**
     * Unlike the other two overloads, this one passes a null canvasesPk through unchanged.
     */
    public static void initPlayer(List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agent = AgoraAgentDelegate.agoraAgent;
        if (agent != null) {
            agent.initPlayer(canvasesPk);
        }
    }
}
