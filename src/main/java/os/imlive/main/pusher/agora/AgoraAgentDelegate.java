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
 */
public final class AgoraAgentDelegate implements IAgoraAgent {

    public static final AgoraAgentDelegate INSTANCE = new AgoraAgentDelegate();

    /**
     * The provider is built by the lambda on the first getValue call, not when the class loads.
     * Kotlin's default lazy mode is synchronized, so only one provider is ever created.
     */
    public static final Lazy provider$delegate = LazyKt.lazy(AgoraAgentDelegate$provider$2.INSTANCE);

    /**
     * Shared static state. It is null until initAgoraAgent runs and becomes null again after
     * destroyAgora. Every method copies it into a local so the null check and the call use the
     * same reference.
     */
    public static IAgoraAgent agoraAgent;

    private final AgoraDelegateProvider getProvider() {
        return (AgoraDelegateProvider) provider$delegate.getValue();
    }

    /**
     * Any agent already stored is overwritten without destroyAgora being called on it. Calls made
     * before this method runs are silently dropped.
     */
    public static final void initAgoraAgent(AgoraAgentType type) {
        agoraAgent = INSTANCE.getProvider().getAgoraDelegate(type);
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public int adjustUserPlaybackSignalVolumeEx(int volume, int uid) {
        // This method and the other int-returning ones return -1 when no agent is set.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        return agoraAgent2 != null ? agoraAgent2.adjustUserPlaybackSignalVolumeEx(volume, uid) : -1;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeLiveUsers(uidList, subscribeOptionsList);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void changeVoiceNow(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeVoiceNow(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void clearRemotePkView(int removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.clearRemotePkView(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void clearRemoteView(int removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.clearRemoteView(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void destroyAgora() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.destroyAgora();
        }
        // Cleared even when no agent was set. Later calls do nothing until initAgoraAgent runs
        // again.
        AgoraAgentDelegate.agoraAgent = null;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void exitPK() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitPK();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void exitPkVoice() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitPkVoice();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void exitVoice() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.exitVoice();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public AgoraChannelToken getAgoraChannelToken() {
        // Returns null when no agent is set, so callers must handle a missing token.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.getAgoraChannelToken();
        }
        return null;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public String getAgoraGeneralToken() {
        // Returns null when no agent is set.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.getAgoraGeneralToken();
        }
        return null;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void initContext(FragmentActivity context, AgoraChannelToken agoraChannelToken, PlayerListener playerListener) {
        // Ignored unless initAgoraAgent has already run, so the agent type must be chosen before
        // the context is passed in.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.initContext(context, agoraChannelToken, playerListener);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void initPlayer(FrameLayout canvas, List<? extends FrameLayout> canvasesPk) {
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

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void initRtcEngine() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // Also does nothing before initAgoraAgent, so no engine is created at that point.
        if (agoraAgent2 != null) {
            agoraAgent2.initRtcEngine();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void joinChannelEx(AgoraChannelToken agoraChannelToken) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.joinChannelEx(agoraChannelToken);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void leaveChannelEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.leaveChannelEx();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void linkVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.linkVoiceUpdateOptions(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void muteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteLocalAudioStreamEx(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void muteRemoteAllStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteAllStreamEx(timeSecond, mute);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void muteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteAudioStreamEx(timeSecond, mute);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void muteRemoteVideoStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.muteRemoteVideoStreamEx(timeSecond, mute);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void outMuteLocalAudioStreamEx(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.outMuteLocalAudioStreamEx(removeTime);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public int outMuteRemoteAudioStreamEx(long timeSecond, boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // -1 here means no agent is set, not a result from the engine.
        return agoraAgent2 != null ? agoraAgent2.outMuteRemoteAudioStreamEx(timeSecond, mute) : -1;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public int publishVoiceUpdateOptions(boolean removeTime) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        return agoraAgent2 != null ? agoraAgent2.publishVoiceUpdateOptions(removeTime) : -1;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public RtcEngineEx rtcEngine() {
        // Null when no agent is set; the engine is owned by the agent, not by this facade.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.rtcEngine();
        }
        return null;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public boolean setAudioEffectPreset(int preset) {
        // False covers both a missing agent and a preset the agent rejected.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            return agoraAgent2.setAudioEffectPreset(preset);
        }
        return false;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void setLocalVolumeMute(boolean mute) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.setLocalVolumeMute(mute);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void setRemoteAudioPlayEnable(boolean on) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.setRemoteAudioPlayEnable(on);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        // -1 when no agent is set.
        return agoraAgent2 != null ? agoraAgent2.setRemoteVideoStreamTypeEx(uid, streamType) : -1;
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void startChannelMediaRelayEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.startChannelMediaRelayEx();
        }
    }

    /**
     * This overload passes explicit source and destination tokens; the no-argument form leaves
     * them to the agent.
     */
    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void startChannelMediaRelayEx(AgoraChannelToken agoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.startChannelMediaRelayEx(agoraChannelToken, destAgoraChannelToken);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void stopChannelMediaRelayEx() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.stopChannelMediaRelayEx();
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void updateRemoteView(int uid) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteView(uid);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void updateRemoteViewLeftRight(int uid, int bg2) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewLeftRight(uid, bg2);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void updateRemoteViewLeftRightRenderAndChanged(int uid) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewLeftRightRenderAndChanged(uid);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void updateRemoteViewList(List<Integer> uids) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewList(uids);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void updateRemoteViewRender() {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.updateRemoteViewRender();
        }
    }

    /**
     * This overload also passes the union room mode; the two-argument form leaves the mode to the
     * agent.
     */
    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void changeLiveUsers(List<Integer> uidList, List<SubscribeOption> subscribeOptionsList, UnionRoomMode unionRoomMode) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.changeLiveUsers(uidList, subscribeOptionsList, unionRoomMode);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void initPlayer(FrameLayout pkExchange, FrameLayout pkBgSwitch, FrameLayout pkSwitch, List<? extends FrameLayout> canvasesPk) {
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            // As in the other overload, a null PK canvas list is replaced by two null slots.
            if (canvasesPk == null) {
                canvasesPk = CollectionsKt.listOf((FrameLayout) null, (FrameLayout) null);
            }
            agoraAgent2.initPlayer(pkExchange, pkBgSwitch, pkSwitch, canvasesPk);
        }
    }

    @Override // os.imlive.main.pusher.agora.IAgoraAgent
    public void initPlayer(List<? extends FrameLayout> canvasesPk) {
        // Unlike the other initPlayer overloads, a null list is passed on unchanged.
        IAgoraAgent agoraAgent2 = AgoraAgentDelegate.agoraAgent;
        if (agoraAgent2 != null) {
            agoraAgent2.initPlayer(canvasesPk);
        }
    }
}
