/*
 * Provides the shared behaviour of an Agora RTC agent: each operation fetches the engine through
 * rtcEngine() and, when it is non-null, calls the engine's Ex method on the one stored
 * RtcConnection. joinChannelEx creates that connection from a channel token and joins as an
 * audience member with nothing subscribed or published. Later calls change publishing, role and
 * per-user subscription on that same connection, and leaveChannelEx leaves it. Several voice
 * methods consult LiveVoiceManager's relax-game state and ignore mute or unlink requests while it
 * applies. joinChannelEx must run first, because reading the lateinit connection before then
 * throws whenever the engine exists.
 */
package os.imlive.main.pusher.agora

import android.text.TextUtils

import com.google.gson.Gson

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcConnection

import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.AgoraUserInit
import os.imlive.main.data.model.RankConfigBean
import os.imlive.main.data.repository.KV
import os.imlive.main.ui.live.manager.LiveVoiceManager

import app.util.LogUtil

abstract class BaseAgoraAgent : IAgoraAgent {

    /**
     * Set only by the first joinChannelEx with a numeric username and never replaced, so later
     * joins reuse the first channel and uid.
     */
    lateinit var currRtcConnection: RtcConnection

    override fun adjustUserPlaybackSignalVolumeEx(uid: Int, volume: Int): Int {
        LogUtil.logInfoTagged("volume", "uid = $uid, volume = $volume")
        var result = -1
        // A non-positive uid or a negative volume returns -1 without calling the engine; -1 is
        // also returned when there is no engine.
        if (uid > 0 && volume >= 0) {
            result = rtcEngine()?.adjustUserPlaybackSignalVolumeEx(uid, volume, currRtcConnection)
                ?: -1
        }
        return result
    }

    override fun exitPkVoice() = Unit

    /**
     * Builds a token from the stored agoraUserInit JSON with an empty channel, the stored general
     * token, and the parsed appid and username. Missing JSON gives null from Gson, and malformed
     * JSON throws and is caught, so both cases yield null.
     */
    override fun getAgoraChannelToken() =
        try {
            val agoraUserInitStr = KV.getString(RankConfigBean.ConfigKeys.agoraUserInit.name)
            val agoraUserInit = Gson().fromJson(agoraUserInitStr, AgoraUserInit::class.java)
            if (agoraUserInit != null) {
                AgoraChannelToken("", KV.getString("agoraGeneralToken")).apply {
                    appid = agoraUserInit.appid
                    username = agoraUserInit.username
                }
            } else null
        } catch (e: Throwable) {
            null
        }

    override fun getAgoraGeneralToken(): String? = KV.getString("agoraGeneralToken")

    override fun joinChannelEx(channelToken: AgoraChannelToken?) {
        if (channelToken == null) return
        val username = channelToken.username
        // The username becomes the int uid, so it must be all digits: "10234" joins as uid 10234,
        // while "" or "abc" skips the join.
        if (!username.isNullOrEmpty() && TextUtils.isDigitsOnly(username)) {
            if (!this::currRtcConnection.isInitialized) {
                currRtcConnection = RtcConnection(channelToken.channel, username.toInt())
            }
            // Everything starts off (no auto subscription, no publishing, audience role), so
            // remote streams and the microphone are enabled later through the mute and update
            // methods.
            ChannelMediaOptions().apply {
                autoSubscribeAudio = false
                autoSubscribeVideo = false
                publishMicrophoneTrack = false
                publishCameraTrack = false
                enableAudioRecordingOrPlayout = true
                clientRoleType = Constants.CLIENT_ROLE_AUDIENCE
                channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
            }.also { channelMediaOptions ->
                rtcEngine()?.joinChannelEx(
                    channelToken.token,
                    currRtcConnection,
                    channelMediaOptions,
                    FloatingApplication.getInstance().rtcEventHandler
                )
            }
        }
    }

    override fun leaveChannelEx() {
        rtcEngine()?.leaveChannelEx(currRtcConnection)
    }

    override fun linkVoiceUpdateOptions(link: Boolean) {
        // While relax-game pushing is on, unlink requests are dropped so the microphone keeps
        // publishing; link requests still go through.
        if (LiveVoiceManager.getInstance().relaxGamePushing && !link) return
        ChannelMediaOptions().apply {
            publishMicrophoneTrack = link
            clientRoleType = if (link) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        }.also { channelMediaOptions ->
            rtcEngine()?.updateChannelMediaOptionsEx(channelMediaOptions, currRtcConnection).apply {
                LogUtil.logDebugWithTag(
                    "agoraLinkVoice",
                    "link=$link, linkVoiceResult=$this"
                )
            }
        }
    }

    override fun muteLocalAudioStreamEx(mute: Boolean) {
        // While relax-game pushing is on, mute requests are dropped and unmute requests go
        // through; outMuteLocalAudioStreamEx skips this check.
        if (LiveVoiceManager.getInstance().relaxGamePushing && mute) return
        rtcEngine()?.muteLocalAudioStreamEx(mute, currRtcConnection).apply {
            LogUtil.logInfoTagged("agoraMuteLocalAudioStreamEx", "mute = $mute, result = $this")
        }
    }

    override fun muteRemoteAllStreamEx(uid: Long, mute: Boolean) {
        // Video is handled first, so for the player and union agents the high stream type is
        // requested before audio is unmuted.
        muteRemoteVideoStreamEx(uid, mute)
        muteRemoteAudioStreamEx(uid, mute)
    }

    override fun muteRemoteAudioStreamEx(uid: Long, mute: Boolean) {
        val relaxGameUserMap = LiveVoiceManager.getInstance().relaxGameUserList
        // A mute request is dropped when the uid matches a relax-game user whose pull flag is set;
        // unmute requests always reach the engine.
        if (relaxGameUserMap.isNotEmpty() && mute) {
            var relaxGameUser = false
            for (user in relaxGameUserMap.values) {
                if (user.uid == uid && user.pull) {
                    relaxGameUser = true
                    break
                }
            }
            if (relaxGameUser) return
        }
        (rtcEngine()?.muteRemoteAudioStreamEx(uid.toInt(), mute, currRtcConnection) ?: -1).apply {
            LogUtil.logInfoTagged("agoraSubscribeAudioMute", "uid = $uid, subscribe = ${!mute}, result = $this")
        }
    }

    override fun muteRemoteVideoStreamEx(uid: Long, mute: Boolean) {
        // Only the live-player and union agents, and only on unmute, first switch that user to the
        // high video stream and log the result code.
        if (this is AgoraLivePlayerAgent || this is AgoraUnionAgent) {
            if (!mute) {
                LogUtil.logInfoTagged("agoraStreamTypeMute", "uid = $uid, result = ${setRemoteVideoStreamTypeEx(uid.toInt(), Constants.VideoStreamType.VIDEO_STREAM_HIGH)}")
            }
        }
        rtcEngine()?.muteRemoteVideoStreamEx(uid.toInt(), mute, currRtcConnection).apply {
            LogUtil.logInfoTagged("agoraSubscribeVideoMute", "uid = $uid, subscribe = ${!mute}, result = $this")
        }
    }

    override fun outMuteLocalAudioStreamEx(mute: Boolean) {
        rtcEngine()?.muteLocalAudioStreamEx(mute, currRtcConnection).apply {
            LogUtil.logInfoTagged("agoraMuteLocalAudioStreamOutEx", "mute = $mute, result = $this")
        }
    }

    /**
     * Unlike muteRemoteAudioStreamEx, this applies no relax-game filter and returns the engine
     * code, or -1 when there is no engine.
     */
    override fun outMuteRemoteAudioStreamEx(uid: Long, mute: Boolean): Int {
        (rtcEngine()?.muteRemoteAudioStreamEx(uid.toInt(), mute, currRtcConnection) ?: -1).apply {
            LogUtil.logInfoTagged("agoraSubscribeAudioOutMute", "uid = $uid, subscribe = ${!mute}, result = $this")
            return this
        }
    }

    /**
     * Same options as linkVoiceUpdateOptions, but with no relax-game guard, and it returns the
     * engine code, or -1 when there is no engine.
     */
    override fun publishVoiceUpdateOptions(publish: Boolean): Int {

        val publishVoiceResult = ChannelMediaOptions().apply {
            publishMicrophoneTrack = publish
            clientRoleType = if (publish) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        }.let { channelMediaOptions ->
            rtcEngine()?.updateChannelMediaOptionsEx(channelMediaOptions, currRtcConnection)
        }
        LogUtil.logDebugWithTag(
            "agoraPublishVoice",
            "publish=$publish, publishVoiceResult=$publishVoiceResult"
        )
        return publishVoiceResult ?: -1
    }

    override fun setAudioEffectPreset(preset: Int): Boolean {
        var setPreset = false
        if (rtcEngine() != null) {
            val code = rtcEngine()?.setAudioEffectPreset(preset)
            LogUtil.logInfoTagged("agoraSetAudioEffectPreset", "preset=$preset, code=${code}")
            // Only engine code 0 counts as success; a missing engine or any other code returns
            // false.
            if (code != null && code == 0)
                setPreset = true
        }
        return setPreset
    }

    override fun setLocalVolumeMute(mute: Boolean) {
        if (rtcEngine() != null) {
            // Mute sets remote playback and mixing playout to 0; unmute sets playback to 300 and
            // mixing playout to 100.
            if (mute) {
                rtcEngine()?.adjustPlaybackSignalVolume(0)
                rtcEngine()?.adjustAudioMixingPlayoutVolume(0)
            } else {
                rtcEngine()?.adjustPlaybackSignalVolume(300)
                rtcEngine()?.adjustAudioMixingPlayoutVolume(100)
            }
        }
    }

    override fun setRemoteAudioPlayEnable(enable: Boolean) {
        // Gives the same volumes as setLocalVolumeMute, with enable acting as the inverse of mute.
        rtcEngine()?.adjustPlaybackSignalVolume(if (enable) 300 else 0)
        rtcEngine()?.adjustAudioMixingPlayoutVolume(if (enable) 100 else 0)
    }

    override fun setRemoteVideoStreamTypeEx(uid: Int, streamType: Constants.VideoStreamType) =
        rtcEngine()?.setRemoteVideoStreamTypeEx(uid, streamType, currRtcConnection) ?: -1

    /**
     * Empty here; the two-token overload below is also a no-op.
     */
    override fun startChannelMediaRelayEx() {}

    override fun stopChannelMediaRelayEx() {
        rtcEngine()?.stopChannelMediaRelayEx(currRtcConnection)
    }

    override fun updateRemoteView(uid: Int) {}

    override fun updateRemoteViewRender() {}

    /**
     * The remaining view, PK and voice hooks do nothing in this class.
     */
    override fun changeLiveUsers(uidList: MutableList<Int>, subscribeOptions: MutableList<SubscribeOption>?) = Unit

    override fun updateRemoteViewLeftRight(id: Int, sourceId: Int) = Unit

    override fun updateRemoteViewLeftRightRenderAndChanged(sourceId: Int) = Unit

    override fun updateRemoteViewList(uids: List<Int>) = Unit

    override fun exitPK() = Unit

    override fun clearRemotePkView(ownerId: Int) = Unit

    override fun clearRemoteView(uid: Int) = Unit

    override fun startChannelMediaRelayEx(anchorChannelToken: AgoraChannelToken?, pkChannelToken: AgoraChannelToken?) = Unit

    override fun changeVoiceNow(isChecked: Boolean) = Unit
}
