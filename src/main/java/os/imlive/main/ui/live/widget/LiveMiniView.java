/*
 * Shows a draggable floating mini player for the live room that LiveLinkerManager currently holds,
 * in one of two layouts: a single stream, or a two-stream layout for PK and cooperation rooms.
 * resume() fetches the room's live info, and updateRemoteView joins the Agora channel with the
 * token from it and sets the link mode for PK or cooperation from follow-up requests. It then
 * shows the window and resets mute and the finished overlay. EventBus messages drive the state in
 * between: PK and cooperation start or end trigger a refetch, live completion shows the cover
 * overlay, and status events close the window. Tapping a stream area opens that anchor's room and
 * hides the window, and onRemoteVideoSizeChanged resizes the frame to the video's aspect ratio.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import app.util.GlideUtils;
import app.util.LogUtil;

import per.goweii.anylayer.overlay.OverlayLayer;

import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CooperateMatch;
import os.imlive.main.data.model.CooperationAnchorInfo;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.PKAnchorsInfo;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraAgentType;
import os.imlive.main.pusher.agora.PlayerListener;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.dialog.LiveMiniCloseTipsDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.UserViewModel;

public final class LiveMiniView extends OverlayLayer implements PlayerListener {

    public final FragmentActivity fragmentActivity;
    public final String logTag;
    /**
     * Each view field resolves its view only on the first getter call and then caches it. All view
     * lookups go through getRootView(), so the layout is inflated once, with no parent.
     */
    public final Lazy rootViewDelegate;
    public final Lazy clParentDelegate;
    public final Lazy flSingleDelegate;
    public final Lazy flLeftDelegate;
    public final Lazy flRightDelegate;
    public final Lazy acivCloseDelegate;
    public final Lazy acivMuteDelegate;
    public final Lazy gpFinishedDelegate;
    public final Lazy acivFinishedDelegate;
    public final Lazy viewClickLeftDelegate;
    public final Lazy viewClickRightDelegate;
    public final Lazy userViewModelDelegate;
    public final Lazy liveViewModelDelegate;
    public final Lazy pkViewModelDelegate;
    public final Lazy cooperateViewModelDelegate;
    /**
     * The mute state shown by acivMute. It is kept in step with the remote audio setting only
     * through setAudioMute, and the mute button toggles from its current value.
     */
    public boolean audioMute;

    /**
     * 构造函数，初始化 LiveMiniView 实例
     *
     * @param fragmentActivity 传入的 FragmentActivity 对象，用于初始化父布局
     */
    public LiveMiniView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
        this.logTag = LiveMiniView.class.getSimpleName();

        // 根视图
        this.rootViewDelegate = LazyKt.lazy(() -> View.inflate(getFragmentActivity(), os.imlive.main.R.layout.view_live_mini, null));
        // 约束布局
        this.clParentDelegate = LazyKt.lazy(() -> (ConstraintLayout) getRootView().findViewById(os.imlive.main.R.id.clParent));
        //单个流
        this.flSingleDelegate = LazyKt.lazy(() -> (FrameLayout) getRootView().findViewById(os.imlive.main.R.id.flSingle));
        //第一个流
        this.flLeftDelegate = LazyKt.lazy(() -> (FrameLayout) getRootView().findViewById(os.imlive.main.R.id.flLeft));
        //第二个流
        this.flRightDelegate = LazyKt.lazy(() -> (FrameLayout) getRootView().findViewById(os.imlive.main.R.id.flRight));
        //关闭
        this.acivCloseDelegate = LazyKt.lazy(() -> (AppCompatImageView) getRootView().findViewById(os.imlive.main.R.id.acivClose));
        //静音
        this.acivMuteDelegate = LazyKt.lazy(() -> (AppCompatImageView) getRootView().findViewById(os.imlive.main.R.id.acivMute));
        //直播结束时显示的控件组
        this.gpFinishedDelegate = LazyKt.lazy(() -> (Group) getRootView().findViewById(os.imlive.main.R.id.gpFinished));
        //直播结束时的封面图
        this.acivFinishedDelegate = LazyKt.lazy(() -> (AppCompatImageView) getRootView().findViewById(os.imlive.main.R.id.acivFinished));
        //点击左侧进入直播间
        this.viewClickLeftDelegate = LazyKt.lazy(() -> getRootView().findViewById(os.imlive.main.R.id.viewClickLeft));
        //点击右侧进入直播间
        this.viewClickRightDelegate = LazyKt.lazy(() -> getRootView().findViewById(os.imlive.main.R.id.viewClickRight));
        // These view models come from the activity's ViewModelProvider, so they are scoped to the
        // host activity rather than to this window. Each is created only when a request first
        // needs it.
        this.userViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(getFragmentActivity()).get(UserViewModel.class));
        this.liveViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(getFragmentActivity()).get(LiveViewModel.class));
        this.pkViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(getFragmentActivity()).get(PKViewModel.class));
        this.cooperateViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(getFragmentActivity()).get(CooperationViewModel.class));
        // Must run after all delegates are assigned, because initView reads the views through
        // them. It also resolves the root, close, mute, single and click views right away.
        initView();
    }

    /**
     * 获取 FragmentActivity 实例
     *
     * @return FragmentActivity 对象
     */
    public final FragmentActivity getFragmentActivity() {
        return this.fragmentActivity;
    }

    /**
     * 获取根布局
     *
     * @return 根布局的 View 对象
     */
    private View getRootView() {
        return (View) this.rootViewDelegate.getValue();
    }

    /**
     * 获取约束布局
     *
     * @return ConstraintLayout 对象
     */
    private ConstraintLayout getClParent() {
        return (ConstraintLayout) this.clParentDelegate.getValue();
    }


    /**
     * 获取 FrameLayout：单个视频流
     *
     * @return FrameLayout 对象
     */
    private FrameLayout getFlSingle() {
        return (FrameLayout) this.flSingleDelegate.getValue();
    }

    /**
     * 获取 FrameLayout：第一个视频流
     *
     * @return FrameLayout 对象
     */
    private FrameLayout getFlLeft() {
        return (FrameLayout) this.flLeftDelegate.getValue();
    }

    /**
     * 获取 FrameLayout：第二个视频流
     *
     * @return FrameLayout 对象
     */
    private FrameLayout getFlRight() {
        return (FrameLayout) this.flRightDelegate.getValue();
    }

    /**
     * 获取 ImageView：关闭按钮
     *
     * @return AppCompatImageView 对象
     */
    private AppCompatImageView getAcivClose() {
        return (AppCompatImageView) this.acivCloseDelegate.getValue();
    }

    /**
     * 获取 ImageView：静音按钮
     *
     * @return AppCompatImageView 对象
     */
    private AppCompatImageView getAcivMute() {
        return (AppCompatImageView) this.acivMuteDelegate.getValue();
    }

    /**
     * 获取 Group：直播结束时显示的控件组
     *
     * @return Group 对象
     */
    private Group getGpFinished() {
        return (Group) this.gpFinishedDelegate.getValue();
    }

    /**
     * 获取 ImageView：直播结束时的封面图
     *
     * @return AppCompatImageView 对象
     */
    private AppCompatImageView getAcivFinished() {
        return (AppCompatImageView) this.acivFinishedDelegate.getValue();
    }

    private View getViewClickLeft() {
        return (View) this.viewClickLeftDelegate.getValue();
    }

    private View getViewClickRight() {
        return (View) this.viewClickRightDelegate.getValue();
    }

    private UserViewModel getUserViewModel() {
        return (UserViewModel) this.userViewModelDelegate.getValue();
    }

    private LiveViewModel getLiveViewModel() {
        return (LiveViewModel) this.liveViewModelDelegate.getValue();
    }

    private PKViewModel getPkViewModel() {
        return (PKViewModel) this.pkViewModelDelegate.getValue();
    }

    private CooperationViewModel getCooperateViewModel() {
        return (CooperationViewModel) this.cooperateViewModelDelegate.getValue();
    }

    /**
     * 恢复函数，用于恢复悬浮窗状态
     */
    public final void resume() {
        // 检查是否需要关闭悬浮窗
        boolean isCloseFloatWindow = UserInfoSharedPreferences.getAppInfoBoolean(fragmentActivity, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false);
        // When the stored close-float-window preference is true, resume does nothing: no request
        // is made and the window stays as it was.
        if (!isCloseFloatWindow) {
            // 如果不关闭,则请求直播信息
            requestLiveInfo();
        }
    }

    /**
     * 初始化悬浮窗口视图参数
     */
    private void initFloatView() {
        // 设置悬浮窗口的视图和各项参数
        setOverlayView(getRootView())
                .setSnapEdge(0)
                .setOutside(false)
                .setDefPercentX(1.0f)
                .setDefPercentY(1.0f)
                .setLowProfileAlpha(1.0f)
                .setMarginLeft(ExtKt.getDp(10))
                .setMarginRight(ExtKt.getDp(10))
                .setMarginTop(ExtKt.getDp(23))
                .setMarginBottom(ExtKt.getDp(50));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Hands the inflated root to the float window before any listeners are set. The numeric
        // arguments are passed unchanged to FloatView, and margins go through ExtKt.getDp.
        initFloatView();
        // 监听关闭按钮点击事件
        ImageView acivClose = getAcivClose();
        if (acivClose != null) {
            acivClose.setOnClickListener(view -> {
                // onStatusChanged stores true under this same key when it gets status 0. After
                // that, the close button hides the window directly and skips the tips dialog.
                boolean notShow = KV.getBoolean("closeFloatWindowNotShow", false);
                if (notShow) {
                    hide();// 隐藏浮动窗口
                } else {
                    // 弹出关闭提示弹窗
                    LiveMiniCloseTipsDialog dialog = LiveMiniCloseTipsDialog.Companion.newInstance();
                    dialog.show(fragmentActivity.getSupportFragmentManager(), LiveMiniCloseTipsDialog.class.getSimpleName());
                }
            });
        }

        // 监听静音按钮点击事件
        ImageView acivMute = getAcivMute();
        if (acivMute != null) {
            acivMute.setOnClickListener(view -> {
                // Toggles from the stored flag rather than from the icon. Starting unmuted, one
                // click mutes and a second click unmutes.
                boolean mute = !this.audioMute;
                setAudioMute(mute);// 切换静音状态
            });
        }

        // 监听主播流区域的点击事件，点击后进入直播间
        FrameLayout flSingle = getFlSingle();
        if (flSingle != null) {
            flSingle.setOnClickListener(view -> {
                EnterLiveUtils.Companion companion = EnterLiveUtils.Companion;

                FragmentActivity fragmentActivity = this.fragmentActivity;
                // The single-stream area always opens the main anchor's room, whatever the link
                // mode is.
                companion.enterLivePlay(fragmentActivity, fragmentActivity, LiveLinkerManager.Companion.getInstance().getAnchorUid());
                hide();// 隐藏浮动窗口
            });
        }

        View viewClickLeft = getViewClickLeft();
        if (viewClickLeft != null) {
            viewClickLeft.setOnClickListener(view -> {
                EnterLiveUtils.Companion companion = EnterLiveUtils.Companion;

                FragmentActivity fragmentActivity = this.fragmentActivity;
                // The left half of the two-stream layout also opens the main anchor's room.
                companion.enterLivePlay(fragmentActivity, fragmentActivity, LiveLinkerManager.Companion.getInstance().getAnchorUid());
                hide();// 隐藏浮动窗口
            });
        }

        View viewClickRight = getViewClickRight();
        if (viewClickRight != null) {
            viewClickRight.setOnClickListener(view -> {
                EnterLiveUtils.Companion companion = EnterLiveUtils.Companion;

                FragmentActivity fragmentActivity = this.fragmentActivity;
                //根据直播间模式不同获取不同的直播间用户 UID
                long anchorUid;
                // The right half belongs to the other side of the link. In LIVE_PK it opens the PK
                // opponent's uid, and in LIVE_COOPERATE the partner's uid. Any other mode falls
                // back to the main anchor.
                switch (LiveLinkerManager.Companion.getInstance().getMode()) {
                    case LIVE_COOPERATE:
                        anchorUid = LiveLinkerManager.Companion.getInstance().getPartnerUid();
                        break;
                    case LIVE_PK:
                        anchorUid = LiveLinkerManager.Companion.getInstance().getPkMatchUid();
                        break;
                    case LIVE_NORMAL:
                    default:
                        anchorUid = LiveLinkerManager.Companion.getInstance().getAnchorUid();
                        break;
                }
                companion.enterLivePlay(fragmentActivity, fragmentActivity, anchorUid);
                hide();// 隐藏浮动窗口
            });
        }
    }

    /**
     * 设置静音状态
     *
     * @param audioMute 是否静音
     */
    private void setAudioMute(boolean audioMute) {
        // The flag and the engine setting are inverted: muting disables remote audio playback. The
        // icon and field are then updated to match.
        LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(!audioMute);

        AppCompatImageView acivMute = getAcivMute();
        if (acivMute != null) {
            acivMute.setImageResource(audioMute ? os.imlive.main.R.mipmap.ic_mute_live_mini : os.imlive.main.R.mipmap.ic_unmute_live_mini);
        }

        this.audioMute = audioMute;
    }

    /**
     * 加入 Agora 频道
     *
     * @param agoraChannelToken Agora 频道令牌
     */
    private void joinAgoraChannel(AgoraChannelToken agoraChannelToken) {
        //初始化 Agora 代理类型
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_LIVE);
        //初始化配置
        AgoraAgentDelegate.INSTANCE.initContext(fragmentActivity, agoraChannelToken, this);
        //初始化布局
        AgoraAgentDelegate.INSTANCE.initPlayer(getFlSingle(), CollectionsKt.listOf(getFlLeft(), getFlRight()));
        AgoraAgentDelegate.INSTANCE.joinChannelEx(agoraChannelToken);
    }

    /**
     * 请求直播信息
     */
    private void requestLiveInfo() {
        // The anchor from LiveLinkerManager decides the path. With no anchor, the finished overlay
        // is shown at once.
        Anchor anchor = LiveLinkerManager.Companion.getInstance().getAnchor();
        if (anchor != null) {
            UserBase userBase = anchor.getUserBase();
            long uid = 0;
            if (userBase != null) {
                uid = userBase.getUid();
            }
            Live live = anchor.getLive();
            long liveId = 0;
            if (live != null) {
                liveId = live.getLiveId();
            }
            // Both ids must be positive, and a missing userBase or live counts as 0. If an anchor
            // exists but either id is 0, nothing is requested and nothing is shown.
            if (uid > 0 && liveId > 0) {
                final long finalUid = uid;
                final long finalLiveId = liveId;
                // Each call registers an observer on whatever liveInfo returns, tied to the
                // activity's lifecycle. The result is passed on together with the uid and liveId
                // captured here.
                getLiveViewModel().liveInfo(liveId).observe(fragmentActivity, response -> {
                    updateRemoteView((LiveInfoData) response.getData(), finalUid, finalLiveId);
                });
            }
        } else {
            gpFinishedShow();
        }
    }

    /**
     * 更新远程视图
     *
     * @param data   直播信息数据
     * @param uid    用户 ID
     * @param liveId 直播 ID
     */
    private void updateRemoteView(LiveInfoData data, long uid, long liveId) {
        // A null data value leaves the window untouched: no channel join, no show, and no layout
        // change.
        if (data != null) {
            AgoraChannelToken agoraChannelToken = data.getAgoraChannelToken();
            // The channel is joined again on every live-info result, which includes each refetch
            // caused by PK or cooperation messages.
            joinAgoraChannel(agoraChannelToken);
            if (data.isPk()) {
                getPkViewModel().fetchPKAnchorsInfo(liveId, uid).observe(fragmentActivity, response -> {
                    long uid2;
                    PKAnchorsInfo pkData = (PKAnchorsInfo) response.getData();
                    // A failed or empty PK response leaves the mode and opponent uid unchanged.
                    if (response.succeed() && pkData != null) {
                        String state = pkData.getState();
                        // 进行中、平局、结算阶段都按 PK 模式处理
                        if (state != null && (state.equals("PROCESS") || state.equals("TIE") || state.equals("SUMMARY"))) {
                            LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
                            companion.getInstance().setMode(UnionRoomMode.LIVE_PK);
                            LiveLinkerManager instance = companion.getInstance();
                            PKMatch match = pkData.getMatch();
                            uid2 = 0;
                            if (match != null) {
                                UserBase user = match.getUser();
                                if (user != null) {
                                    uid2 = user.getUid();
                                }
                            }
                            instance.setPkMatchUid(uid2);
                            return;
                        }
                        LiveLinkerManager.Companion companion2 = LiveLinkerManager.Companion;
                        companion2.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                        companion2.getInstance().setPkMatchUid(0);
                    }
                });
            } else if (data.isCooperate()) {
                getCooperateViewModel().fetchCooperateAnchorsInfo(uid).observe(fragmentActivity, response -> {
                    long uid2;
                    CooperationAnchorInfo cooperateData = (CooperationAnchorInfo) response.getData();
                    // Unlike the PK branch, a failed or empty cooperation response resets the mode
                    // to LIVE_NORMAL and the partner uid to 0. A successful one sets
                    // LIVE_COOPERATE and takes the partner uid from match.user, or 0.
                    if (!response.succeed() || cooperateData == null) {
                        LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
                        companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                        companion.getInstance().setPartnerUid(0);

                    } else {
                        LiveLinkerManager.Companion companion2 = LiveLinkerManager.Companion;
                        companion2.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
                        LiveLinkerManager instance = companion2.getInstance();
                        CooperateMatch match = cooperateData.getMatch();
                        uid2 = 0;
                        if (match != null) {
                            UserBase user = match.getUser();
                            if (user != null) {
                                uid2 = user.getUid();
                            }
                        }
                        instance.setPartnerUid(uid2);

                    }
                });
            } else {
                // Neither PK nor cooperation: LiveLinkerManager's updateRemoteView is called
                // directly, and the mode is not touched here.
                LiveLinkerManager.Companion.getInstance().updateRemoteView();
            }
            // Every successful live-info result starts unmuted and shows the window, whatever the
            // previous mute state was.
            setAudioMute(false);
            show(false);
            ConstraintLayout clParent = getClParent();
            if (clParent != null) {
                ViewGroup.LayoutParams layoutParams = clParent.getLayoutParams();
                if (layoutParams != null) {
                    // The size is picked from the mode as it stands at this point. The PK and
                    // cooperation observers above set the mode only when their responses arrive,
                    // which may be after this line. In normal mode the frame is 100dp wide,
                    // otherwise 180dp, and the height is 148dp in both cases.
                    layoutParams.width = ExtKt.getDp(LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal() ? 100 : 180);
                    layoutParams.height = ExtKt.getDp(LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal() ? 148 : 148);
                }
            }
            Group gpFinished = getGpFinished();
            if (gpFinished != null) {
                // A live stream is playing again, so the ended-state overlay is hidden.
                gpFinished.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 解除事件总线注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 隐藏方法，用于隐藏悬浮窗
     */
    public final void hide() {
        // Dismisses only while shown, so repeated calls from clicks, events and status changes do
        // no harm.
        if (this.isShown()) {
            dismiss(false);
        }
    }

    /**
     * 监听小窗状态变化事件
     *
     * @param liveMiniViewStatusEvent 小窗状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void onStatusChanged(LiveMiniViewStatusEvent liveMiniViewStatusEvent) {
        int status = liveMiniViewStatusEvent.getStatus();
        // Status 0 also stores the do-not-show flag, so later taps on the close button skip the
        // tips dialog. Status 0 and status 1 both hide the window, and any other status is
        // ignored.
        if (status == 0) {
            KV.setBoolean("closeFloatWindowNotShow", true);
        } else if (status != 1) {
            return;
        }
        hide();
    }

    /**
     * 显示直播结束界面
     */
    private void gpFinishedShow() {
        Group gpFinished = getGpFinished();
        if (gpFinished != null) {
            gpFinished.setVisibility(View.VISIBLE);
        }

        // The overlay group is made visible even when there is no anchor. In that case no cover
        // image is loaded.
        Anchor anchor = LiveLinkerManager.Companion.getInstance().getAnchor();
        if (anchor != null) {
            String picUrl = null;
            Live live = anchor.getLive();
            if (live != null) {
                picUrl = live.getRectangleCoverUrl();
            }

            // The rectangle cover is preferred. When it is null or empty, the anchor's avatar is
            // used, and the placeholder background covers a null result.
            if ((picUrl == null || picUrl.length() == 0)) {
                UserBase userBase = anchor.getUserBase();
                picUrl = userBase != null ? userBase.getAvatar() : null;
            }
            GlideUtils.loadWithPlaceholderId(fragmentActivity, picUrl, getAcivFinished(), os.imlive.main.R.mipmap.default_live_bg);
        }
    }

    /**
     * 接收直播间消息进行操作
     *
     * @param wrapper 消息包装类
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public final void onReceiveLiveMessage(PayloadWrapper<Object> wrapper) {
        PayloadType payloadType = wrapper.getPayloadType();
        if (payloadType != null) {
            // PK and cooperation start or end messages refetch live info. That rejoins the channel
            // and reruns the mode lookup for the new link state.
            switch (payloadType) {
                case LIVE_PK_BEGIN:
                case LIVE_PK_END:
                case LIVE_COOPERATE_START:
                case LIVE_COOPERATE_END:
                    requestLiveInfo();
                    break;
                // When the live ends, the stream area stays as it is and the cover overlay is
                // shown over it.
                case LIVE_COMPLETE:
                    gpFinishedShow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These player callbacks are left empty. Of the listener events, only the size change below
     * has any effect on the window.
     */
    @Override // os.imlive.main.pusher.agora.PlayerListener
    public void onVideoRenderStart(String channel, long uid, int width, int height) {

    }

    @Override // os.imlive.main.pusher.agora.PlayerListener
    public void onJoinChannelSuccess(int uid) {

    }

    @Override // os.imlive.main.pusher.agora.PlayerListener
    public void onUserOffline(String channel, int uid) {

    }

    @Override // os.imlive.main.pusher.agora.PlayerListener
    public void onRemoteVideoRenderStart(int uid) {

    }

    @Override // os.imlive.main.pusher.agora.PlayerListener
    public void onRealFirstFrameRender(String channel) {

    }

    /**
     * 远程视频尺寸改变时的回调方法，用于调整浮动窗口的大小
     *
     * @param remoteVideoWidth  远程视频的宽度
     * @param remoteVideoHeight 远程视频的高度
     */
    @Override
    public void onRemoteVideoSizeChanged(int remoteVideoWidth, int remoteVideoHeight) {
        LogUtil.logInfoTagged(this.logTag, "onRemoteVideoSizeChanged, remoteVideoWidth=" + remoteVideoWidth + ", remoteVideoHeight=" + remoteVideoHeight);
        // 获取父容器的布局参数对象
        ConstraintLayout clParent = getClParent();
        if (clParent != null) {
            ViewGroup.LayoutParams layoutParams = clParent.getLayoutParams();
            if (layoutParams != null) {
                // Landscape video keeps a fixed width and scales the height to the video's aspect
                // ratio. For example, 1280x720 in normal mode gives a width of getDp(195) and a
                // height of 720 × getDp(195) / 1280, which is 0.5625 of that width, truncated to
                // an int.
                if (remoteVideoWidth > remoteVideoHeight) {
                    // Normal mode uses 195dp for landscape, and the two-stream modes use 180dp.
                    if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                        layoutParams.width = ExtKt.getDp(195);
                        layoutParams.height = (int) (((float) remoteVideoHeight * ExtKt.getDp(195)) / ((float) remoteVideoWidth));
                        return;
                    } else {
                        layoutParams.width = ExtKt.getDp(180);
                        layoutParams.height = (int) (((float) remoteVideoHeight * ExtKt.getDp(180)) / ((float) remoteVideoWidth));
                        return;
                    }
                }
                // Portrait or square video, in any mode, gets a 100dp wide frame with the height
                // scaled by the ratio. For example, 720x1280 gives a height of 1280 × getDp(100) /
                // 720, about 1.78 times the width.
                layoutParams.width = ExtKt.getDp(100);
                layoutParams.height = (int) (((float) remoteVideoHeight * ExtKt.getDp(100)) / ((float) remoteVideoWidth));
            }
        }
    }

}
