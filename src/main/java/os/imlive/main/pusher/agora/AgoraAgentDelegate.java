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

    public static final AgoraAgentDelegate INSTANCE = new AgoraAgentDelegate();

    /**
     * The provider is built by the lambda on the first getValue call, not when the class loads.
     * Kotlin's default lazy mode is synchronized, so only one provider is ever created.
     */
    public static final Lazy providerDelegate = LazyKt.lazy(AgoraAgentDelegateProviderInitializer.INSTANCE);

    /**
     * Shared static state. It is null until initAgoraAgent runs and becomes null again after
     * destroyAgora. Every method copies it into a local so the null check and the call use the
     * same reference.
     */
    public static IAgoraAgent agoraAgent;

    private final AgoraDelegateProvider getProvider() {
        return (AgoraDelegateProvider) providerDelegate.getValue();
    }

    /**
     * Any agent already stored is overwritten without destroyAgora being called on it. Calls made
     * before this method runs are silently dropped.
     */
    public static final void initAgoraAgent(AgoraAgentType type) {
        agoraAgent = INSTANCE.getProvider().getAgoraDelegate(type);
    }

    public static int adjustUserPlaybackSignalVolumeEx(int volume, int uid) {
        // This method and the other int-returning ones return -1 when no agent is set.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        return agoraAgent2 != null ? agoraAgent2.adjustUserPlaybackSignalVolumeEx(volume, uid) : -1;
    }

    public static void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeLiveUsers(uidList, subscribeOptionsList);
        }
    }

    public static void changeVoiceNow(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeVoiceNow(removeTime);
        }
    }

    public static void clearRemotePkView(int removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.clearRemotePkView(removeTime);
        }
    }

    public static void clearRemoteView(int removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.clearRemoteView(removeTime);
        }
    }

    public static void destroyAgora() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.destroyAgora();
        }
        // Cleared even when no agent was set. Later calls do nothing until initAgoraAgent runs
        // again.
        AgoraAgentDelegate.agoraAgent = null;
    }

    public static void exitPK() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitPK();
        }
    }

    public static void exitPkVoice() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitPkVoice();
        }
    }

    public static void exitVoice() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitVoice();
        }
    }

    public static AgoraChannelToken getAgoraChannelToken() {
        // Returns null when no agent is set, so callers must handle a missing token.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.getAgoraChannelToken();
        }
        return null;
    }

    public static String getAgoraGeneralToken() {
        // Returns null when no agent is set.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.getAgoraGeneralToken();
        }
        return null;
    }

    public static void initContext(FragmentActivity context, AgoraChannelToken agoraChannelToken, PlayerListener playerListener) {
        // Ignored unless initAgoraAgent has already run, so the agent type must be chosen before
        // the context is passed in.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.initContext(context, agoraChannelToken, playerListener);
        }
    }

    public static void initPlayer(FrameLayout canvas, List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            // A null PK canvas list becomes a list of two null slots. The agent therefore always
            // gets a non-null list, e.g. [null, null], and never a null one.
            if (canvasesPk == null) {
                canvasesPk = CollectionsKt.listOf((FrameLayout) null, (FrameLayout) null);
            }
            agoraAgent2.initPlayer(canvas, canvasesPk);
        }
    }

    public static void initRtcEngine() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // Also does nothing before initAgoraAgent, so no engine is created at that point.
        if (agoraAgent2 != null) {
            agoraAgent2.initRtcEngine();
        }
    }

    public static void joinChannelEx(AgoraChannelToken agoraChannelToken) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.joinChannelEx(agoraChannelToken);
        }
    }

    public static void leaveChannelEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.leaveChannelEx();
        }
    }

    public static void linkVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.linkVoiceUpdateOptions(removeTime);
        }
    }

    public static void muteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteLocalAudioStreamEx(removeTime);
        }
    }

    public static void muteRemoteAllStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteAllStreamEx(timeSecond, mute);
        }
    }

    public static void muteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteAudioStreamEx(timeSecond, mute);
        }
    }

    public static void muteRemoteVideoStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteVideoStreamEx(timeSecond, mute);
        }
    }

    public static void outMuteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.outMuteLocalAudioStreamEx(removeTime);
        }
    }

    public static int outMuteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // -1 here means no agent is set, not a result from the engine.
        return agoraAgent2 != null ? agoraAgent2.outMuteRemoteAudioStreamEx(timeSecond, mute) : -1;
    }

    public static int publishVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        return agoraAgent2 != null ? agoraAgent2.publishVoiceUpdateOptions(removeTime) : -1;
    }

    public static RtcEngineEx rtcEngine() {
        // Null when no agent is set; the engine is owned by the agent, not by this facade.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.rtcEngine();
        }
        return null;
    }

    public static boolean setAudioEffectPreset(int preset) {
        // False covers both a missing agent and a preset the agent rejected.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.setAudioEffectPreset(preset);
        }
        return false;
    }

    public static void setLocalVolumeMute(boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.setLocalVolumeMute(mute);
        }
    }

    public static void setRemoteAudioPlayEnable(boolean on) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.setRemoteAudioPlayEnable(on);
        }
    }

    public static int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // -1 when no agent is set.
        return agoraAgent2 != null ? agoraAgent2.setRemoteVideoStreamTypeEx(uid, streamType) : -1;
    }

    public static void startChannelMediaRelayEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.startChannelMediaRelayEx();
        }
    }

    /**
     * This overload passes explicit source and destination tokens; the no-argument form leaves
     * them to the agent.
     */
    public static void startChannelMediaRelayEx(AgoraChannelToken agoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.startChannelMediaRelayEx(agoraChannelToken, destAgoraChannelToken);
        }
    }

    public static void stopChannelMediaRelayEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.stopChannelMediaRelayEx();
        }
    }

    public static void updateRemoteView(int uid) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteView(uid);
        }
    }

    public static void updateRemoteViewLeftRight(int uid, int bg2) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewLeftRight(uid, bg2);
        }
    }

    public static void updateRemoteViewLeftRightRenderAndChanged(int uid) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewLeftRightRenderAndChanged(uid);
        }
    }

    public static void updateRemoteViewList(List<Integer> uids) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewList(uids);
        }
    }

    public static void updateRemoteViewRender() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewRender();
        }
    }

    /**
     * This overload also passes the union room mode; the two-argument form leaves the mode to the
     * agent.
     */
    public static void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList, UnionRoomMode unionRoomMode) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeLiveUsers(uidList, subscribeOptionsList, unionRoomMode);
        }
    }

    public static void initPlayer(FrameLayout pkExchange, FrameLayout pkBgSwitch, FrameLayout pkSwitch, List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            // As in the other overload, a null PK canvas list is replaced by two null slots.
            if (canvasesPk == null) {
                canvasesPk = CollectionsKt.listOf((FrameLayout) null, (FrameLayout) null);
            }
            agoraAgent2.initPlayer(pkExchange, pkBgSwitch, pkSwitch, canvasesPk);
        }
    }

    public static void initPlayer(List<? extends FrameLayout> canvasesPk) {
        // Unlike the other initPlayer overloads, a null list is passed on unchanged.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.initPlayer(canvasesPk);
        }
    }
}
