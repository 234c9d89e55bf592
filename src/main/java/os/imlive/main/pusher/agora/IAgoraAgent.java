package os.imlive.main.pusher.agora;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngineEx;

import java.util.List;

import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

/**
 * 对接agora声网
 * 1.提供基础的api接口，包括可以直接调用
 * 2.为具体控制设置回调接口
 */
public interface IAgoraAgent {
    /**
     * May be null before the engine is created. AgoraVoiceRoomAgent returns null until
     * initRtcEngine runs with a token.
     */
    RtcEngineEx rtcEngine();


    int setRemoteVideoStreamTypeEx(int uid, Constants.VideoStreamType streamType);

    /**
     * 全局生效静音
     *
     * @param mute
     */
    void setLocalVolumeMute(boolean mute);

    /**
     * agent环境的环境初始化
     * 即该agent对触发音视频采集的环境
     *
     * @param context
     * @param agoraChannelToken
     * @param listener
     */
    void initContext(FragmentActivity context, AgoraChannelToken agoraChannelToken, PlayerListener listener);

    /**
     * 声网初始化 接口提供
     */
    void initRtcEngine();

    String getAgoraGeneralToken();

    AgoraChannelToken getAgoraChannelToken();

    /**
     * 该播放组件主动触发销毁
     */
    void destroyAgora();


    /**
     * The voice-room agent implements all three initPlayer overloads as no-ops because it renders
     * no video.
     */
    void initPlayer(List<? extends FrameLayout> list);

    /**
     * 多人播放器
     *
     * @param bigPKContainer
     * @param viewUsers
     */
    void initPlayer(FrameLayout bigPKContainer, List<? extends FrameLayout> viewUsers);

    /**
     * 多人播放器
     *
     * @param owner
     * @param bigPKContainer 聊天室大图
     * @param twoPkContainer
     * @param viewUsers
     */
    void initPlayer(FrameLayout owner, FrameLayout bigPKContainer, FrameLayout twoPkContainer, List<? extends FrameLayout> viewUsers);

    /**
     * PK 加入跨频道转发 连接对方用户
     */
    void startChannelMediaRelayEx(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken dstAgoraChannelToken);

    /**
     * PK 开始连接pk
     */
    void startChannelMediaRelayEx();

    /**
     * 主持的交互讲话是否开麦
     */
    void muteLocalAudioStreamEx(boolean mute);

    void outMuteLocalAudioStreamEx(boolean mute);

    /**
     * Uids are unsigned 32-bit. A long parameter holds values above 2147483647 that an int would
     * show as negative.
     */
    int outMuteRemoteAudioStreamEx(long uid, boolean mute);

    /**
     * 静音所有人 除了自己
     *
     * @param uid
     * @param mute
     */
    void muteRemoteAllStreamEx(long uid, boolean mute);

    /**
     * 静音指定人
     *
     * @param uid
     * @param mute
     */
    void muteRemoteAudioStreamEx(long uid, boolean mute);

    /**
     * 静音指定人 视频流
     *
     * @param uid
     * @param mute
     */
    void muteRemoteVideoStreamEx(long uid, boolean mute);

    /**
     * 调整指定用户的播放音量
     *
     * @param uid    用户的uid
     * @param volume 音量
     */
    int adjustUserPlaybackSignalVolumeEx(int uid, int volume);

    /**
     * PK 删除跨频道转发 断开对方用户
     */
    void stopChannelMediaRelayEx();

    /**
     * 变更频道用户连接状态以及type
     *
     * @param uids
     */
    void changeLiveUsers(List<Integer> uids, List<SubscribeOption> options, UnionRoomMode mode);

    /**
     * 变更频道用户连接状态以及type
     *
     * @param uids
     * @param options
     */
    void changeLiveUsers(List<Integer> uids, List<SubscribeOption> options);

    /**
     * 具体业务显示问题
     *
     * @param uid
     */
    void updateRemoteView(int uid);

    void updateRemoteViewLeftRightRenderAndChanged(int uid);

    /**
     * 放大页面上的view的render
     */
    void updateRemoteViewRender();

    /**
     * 聊天室连麦左右配置
     *
     * @param uid
     * @param position
     */
    void updateRemoteViewLeftRight(int uid, int position);

    /**
     * 聊天室 pk 连麦用户分布 和 连接
     *
     * @param uid
     */
    void updateRemoteViewList(List<Integer> uid);

    /**
     * 聊天室 变更连麦时
     *
     * @param uid
     */
    void clearRemoteView(int uid);

    /**
     * 聊天室 pk 变更对手
     *
     * @param uid
     */
    void clearRemotePkView(int uid);

    /**
     * rtc 直播时 变更当前麦位人员
     *
     * @param bool
     */
    void linkVoiceUpdateOptions(boolean bool);

    /**
     * rtc 直播时 退出 pk 语音
     */
    void exitPkVoice();

    /**
     * 退出pk 取消跨频道转发
     */
    void exitPK();

    /**
     * 是否正在所有 语音
     *
     * @param t
     */
    void changeVoiceNow(boolean t);

    /**
     * 退出聊天室
     */
    void exitVoice();

    /**
     * 设置变声的音效效果
     *
     * @param preset 需要设置的音效预设效果，参考 AUDIO_EFFECT_PRESET 和 VOICE_CHANGER_PRESET
     **/
    boolean setAudioEffectPreset(int preset);

    /**
     * Unlike the mute methods, this switch takes no uid, so it is meant to affect remote audio
     * playback as a whole.
     */
    void setRemoteAudioPlayEnable(boolean enablePlay);
    /**
     * The connection uid comes from the token's username, which implementations parse as an
     * integer. It should therefore be a digit string.
     */
    void joinChannelEx(AgoraChannelToken agoraChannelToken);

    void leaveChannelEx();

    /**
     * The int result mirrors the SDK convention, where 0 means the options were applied and a
     * negative value is an error code.
     */
    int publishVoiceUpdateOptions(boolean canPublishVideoCameraTrack);
}
