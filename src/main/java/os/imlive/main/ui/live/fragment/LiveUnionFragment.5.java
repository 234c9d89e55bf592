package os.imlive.main.ui.live.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.opensource.svgaplayer.SVGAParser;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.UserViewModel;

import okhttp3.HttpUrl;

/**
 * Live union room fragment: switches the mic-link voice lists between queue, PK and plain layouts,
 * drives the bottom function bar, and routes gift and link actions.
 */
public class LiveUnionFragment extends BaseFragment {
    public static final String TAG = LiveUnionFragment.class.getSimpleName();

    @BindView(R.id.iv_pk_union)
    public AppCompatImageView mIvMikeControl;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout llLianMaiUser;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.svga_view)
    public SVGAImageView svgView;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;

    /*连麦*/
    @BindView(R.id.rv_link_voice_self)
    public RecyclerView rvLinkVoiceSelf;
    @BindView(R.id.rv_link_voice_self_pk)
    public RecyclerView rvLinkVoiceSelfPK;
    @BindView(R.id.rv_link_voice_target_pk)
    public RecyclerView rvLinkVoiceTargetPK;
    @BindView(R.id.rv_link_voice_target_manager)
    public RecyclerView rvLinkVoiceTargetManager;

    /**
     * Mirrored into FloatingApplication.isLiveVoice when a link invite is accepted, so both must
     * be kept in step.
     */
    public boolean isVoice;

    public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;

    public Function1<LinkVoiceWindow, Unit> targetManagerListener;
    public List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public boolean mCallToolsCarJsMethod;
    public boolean mCallToolsGiftEffectJsMethod;
    //连麦心跳检测次数
    public int mVoiceHeartbeatCounts;

    public PubAdapter mPubAdapter;
    public FragmentActivity mHost;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public QueueMICSendGiftDialog sendGiftDialog;

    public ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;
    /**
     * Top margin reapplied to rvLinkVoiceSelfPK whenever it is shown alone or in PK, so layout
     * changes elsewhere do not stick.
     */
    public int rvLinkVoiceSelfPKTopMargin;

    public boolean mShowGiftEffect;
    public boolean showMount;
    public boolean isNewUser;

    public UserViewModel mUserViewModel;
    public UnionGift mLiveGift;

    public LiveResourceAdapter mLiveResourceAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public View mProsView;

    public SVGAParser mSVGAParser;
    public int mScreenHeight;
    /**
     * Starts true so the public screen counts as scrolled to the end before any measurement.
     */
    public boolean isBottom = true;

    public Function1<UnionRoomMode, Unit> unionRoomModeListener;

    private void initUnionModeListener() {
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {
            @Override
            public Unit invoke(UnionRoomMode unionRoomMode) {
                // Mode changes can arrive after the view is gone; a detached fragment or any
                // unbound list makes this a no-op.
                if (isDetached()) return null;
                if (mIvMikeControl == null
                        || llLianMaiUser == null
                        || rvLinkVoiceTargetManager == null
                        || rvLinkVoiceSelfPK == null
                        || rvLinkVoiceTargetPK == null
                        || rvLinkVoiceSelf == null) {
                    return null;
                }
                if (unionRoomMode.isQueue()) {
                    boolean controlMic = LiveUnionManager.Companion.getInstance().getControlMic();
                    mIvMikeControl.setVisibility(controlMic ? View.VISIBLE : View.GONE);
                } else {
                    mIvMikeControl.setVisibility(View.GONE);
                }

                // All PK modes show both PK lists and hide the queue list. The target manager list
                // is hidden only in mixed PK against a target whose module is LIVE.
                if (unionRoomMode.isPkRound() || unionRoomMode.isPkTeamOut() || unionRoomMode.isPkMix()) {
                    llLianMaiUser.setVisibility(View.VISIBLE);
                    CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                    if (unionRoomMode.isPkMix()
                            && crossFightModule != null
                            && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())
                    ) {
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    } else {
                        rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                    }
                    rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                    rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
                    rvLinkVoiceSelf.setVisibility(View.GONE);
                    // Layout params are optional; without them the PK list keeps whatever margin
                    // it had.
                    if (rvLinkVoiceSelfPKLP != null) {
                        rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
                        rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
                    }
                } else {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    // A single placeholder entry with uid -1 counts as empty. INVISIBLE rather
                    // than GONE keeps the row's space in the layout.
                    if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)
                            || (mLinkVoiceManagerSelfUsers.size() == 1 && mLinkVoiceManagerSelfUsers.get(0).getUid() == -1)) {
                        llLianMaiUser.setVisibility(View.INVISIBLE);
                    } else {
                        llLianMaiUser.setVisibility(View.VISIBLE);
                    }
                    if (unionRoomMode.isQueue()) {
                        if (EmptyUtil.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfList())) {
                            rvLinkVoiceSelf.setVisibility(View.GONE);//排位麦
                        } else {
                            rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                        }
                        // INVISIBLE keeps the PK list's space in queue mode, while the target PK
                        // list is removed entirely.
                        rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
                        rvLinkVoiceTargetPK.setVisibility(View.GONE);
                    } else {
                        rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelf.setVisibility(View.GONE);//排位麦
                        rvLinkVoiceTargetPK.setVisibility(View.GONE);
                        if (rvLinkVoiceSelfPKLP != null) {
                            rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
                            rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
                        }
                    }
                }

                // Refresh after every mode switch so self windows redraw for the new layout.
                if (linkVoiceSelfManagerAdapter != null) {
                    linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                }
                return null;
            }
        };
    }

    private void initTargetManagerListener() {
        targetManagerListener = new Function1<LinkVoiceWindow, Unit>() {
            @Override
            public Unit invoke(LinkVoiceWindow linkVoiceWindow) {
                if (linkVoiceTargetManagerAdapter == null) return null;
                // A null window is replaced with the placeholder, so the target adapter always
                // holds exactly one entry.
                if (linkVoiceWindow == null) {
                    linkVoiceWindow = getLinkVoiceManagerTemp();
                }
                CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
                // The manager list is hidden for mixed PK with an empty target (uid <= 0) against
                // a LIVE module. Otherwise it is shown only when the room is in out-room mode.
                if (unionRoomMode.isPkMix()
                        && linkVoiceWindow.getUid() <= 0
                        && crossFightModule != null
                        && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())
                ) {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                } else {
                    if (unionRoomMode.isOutRoom()) {
                        rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                    } else {
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    }
                }

                List<LinkVoiceWindow> tempList = new ArrayList<>();
                tempList.add(linkVoiceWindow);
                linkVoiceTargetManagerAdapter.setList(tempList);
                linkVoiceTargetManagerAdapter.initStatus();

                // A real target (uid > 0) with mike status 0 is unmuted and given its stored
                // volume. Any other case mutes the manager's current target if it has a real uid.
                if (linkVoiceWindow.getUid() > 0 && linkVoiceWindow.getMikeStatus() == 0) {
                    LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(linkVoiceWindow.getUid(), false);
                    // 同步远端用户的音量
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                } else {
                    LinkVoiceWindow other = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
                    if (other != null && other.getUid() > 0) {
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(other.getUid(), true);
                    }
                }

                return null;
            }
        };
    }


    /**
     * Ensures the self list exists and has at least one entry before it is handed to the adapter.
     */
    private void initVoiceWindowData() {
        if (mLinkVoiceManagerSelfUsers == null) {
            mLinkVoiceManagerSelfUsers = new ArrayList<>();
        }
        // The list instance is stored as a tag on mRlPKIcons, keyed by that view's own id, so the
        // same object can be read back from the view.
        mRlPKIcons.setTag(mRlPKIcons.getId(), mLinkVoiceManagerSelfUsers);

        // Visibility is decided while the list is still empty. The placeholder is added
        // afterwards, so an out-room stays visible even with only the placeholder.
        if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)) {
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isOutRoom()) {
                llLianMaiUser.setVisibility(View.VISIBLE);
            } else {
                llLianMaiUser.setVisibility(View.INVISIBLE);
            }
            // 添加默认的
            mLinkVoiceManagerSelfUsers.add(getLinkVoiceManagerTemp());
        } else {
            // Null entries are skipped; every real window gets its volume pushed to the audio
            // engine.
            for (LinkVoiceWindow linkVoiceWindow : mLinkVoiceManagerSelfUsers) {
                if (linkVoiceWindow != null) {
                    // 同步远端用户的音量
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                }
            }
            llLianMaiUser.setVisibility(View.VISIBLE);
        }

        linkVoiceSelfManagerAdapter.setList(mLinkVoiceManagerSelfUsers);
        linkVoiceSelfManagerAdapter.initStatus();
    }

    private boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        }
        // At the end when extent + offset reaches range, e.g. 800 + 1200 >= 2000. A null view
        // never counts as at the end.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()
                >= view.computeVerticalScrollRange();
    }

    // 同一用户的同一连击礼物已在公屏中时，只更新其数量
    private boolean isExist(PayloadWrapper wrapper) {
        UnionGift gift = (UnionGift) wrapper.getPayload();
        // A gift without a combo id gets the current time as its loopId. This changes the payload
        // itself before the comparison.
        if (gift.getLoopId() <= 0L) {
            gift.setLoopId(DateUtil.getTimeDate());
        }
        if (mPubAdapter.getDatas() != null) {
            // Every ULIVE_GIFT item's payload is cast to UnionGift, so that type must hold
            // UnionGift.
            for (PayloadWrapper<Object> item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.ULIVE_GIFT) {
                    UnionGift itemGift = (UnionGift) item.getPayload();
                    // A match needs the same sender uid, loopId and gift id, and both gifts must
                    // be bursts (bursts > 0). The first match has its count set to the new loop
                    // count and its HTML rebuilt.
                    if (gift.getUser().getUid() == itemGift.getUser().getUid()
                            && gift.getLoopId() == itemGift.getLoopId()
                            && gift.getGid() == itemGift.getGid()
                            && gift.getBursts() > 0
                            && itemGift.getBursts() > 0) {
                        itemGift.setCount(gift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private void isToLiveGift(String url, boolean fromBubble) {
        if (fromBubble) {
            // Analytics are recorded before the empty-url check, so a tap is counted even when
            // nothing opens.
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The custom scheme text is turned into http so the link can be parsed as an HTTP URL.
        // replaceAll treats the pattern as a regex and replaces every occurrence, not just the
        // prefix.
        String link = url.replaceAll("popolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(link);
        if (httpUrl != null && httpUrl.host() != null) {
            if ("openfunction".equals(httpUrl.host())) {
                String tid = httpUrl.queryParameter("tid");
                // 目标为当前直播间时直接送礼
                if (("" + getLiveId()).equals(tid)) {
                    sendGiftToAnchor();
                } else if (fromBubble) {
                    PageRouter.jump(getActivity(), link);
                } else {
                    sendGiftToAnchor();
                }
            } else {
                PageRouter.jump(getActivity(), link);
            }
        }
    }

    private void judgeTip() {
        // The first call only clears the first-run flag and isNewUser, without showing anything.
        // Later calls show the new-user gift once, and isNewUser stays set until a gift is
        // available.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            UnionGift liveGift = mLiveGift;
            if (liveGift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(liveGift);
            }
        }
    }

    private void leaveLive() {
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).exit();
        }
    }

    // 接受连麦邀请后：保存频道令牌、切换为连麦状态并发送心跳
    private void lianMaiInviteAcceptAfter(AgoraChannelToken agoraVoiceChannelToken) {
        // The token is stored before liveVoiceStart runs, and state 2 is the in-mic state that
        // linkVoiceClick maps to the voice dialog.
        this.agoraVoiceChannelToken = agoraVoiceChannelToken;
        liveVoiceStart(null);
        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(2);
        isVoice = true;
        FloatingApplication.getInstance().isLiveVoice = isVoice;
        if (null != getSlideView()) {
            getSlideView().isMove(false);
        }

        MobAgent.pushClickULiveUserConversationAccept(getActivity());

        // Once the heartbeat limit is hit, no heartbeat is sent and no follow-up is scheduled.
        if (voiceHeartbeatLimit()) {
            return;
        }
        IMClient.send(new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid()), "");
        mVoiceHeartbeatCounts += 1;
        // Message 107 fires after 9000 ms to continue the heartbeat cycle. The counter is bumped
        // once per heartbeat sent.
        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
    }

    private void linkVoiceClick() {
        int currUserState = LiveUnionLinkerManager.Companion.getInstance().getCurrUserState();
        // 0 opens the apply dialog, 1 the queue rank dialog, 2 the in-mic dialog for the current
        // user. Other states are ignored.
        switch (currUserState) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiRankDialog();
                break;
            case 2:
                showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(),
                        LiveUnionManager.Companion.getInstance().getLid());
                break;
            default:
                break;
        }
    }

    private void liveVoiceEnd(ULiveVoiceStartEnd payload) {
        if (getActivity() instanceof LiveUnionActivity) {
            // 麦下
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            // Resetting the counter lets the next link session start its heartbeat limit from
            // zero. This happens only when hosted by LiveUnionActivity.
            mVoiceHeartbeatCounts = 0;
        }
    }

    private void liveVideoViewSetStreamPulled(boolean isPulled) {
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).liveVideoViewSetStreamPulled(isPulled);
        }
    }


    //处理点击事件
    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layout);
        rvFunctionList.setAdapter(mLiveResourceAdapter);

        mLiveResourceAdapter.setList(mLiveResourceData);

        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped before any dialog or navigation.
            if (isFastClick()) return;
            LiveResourceInfo info = mLiveResourceData.get(position);
            // getUrl() must be non-null, since a Java switch on a null String throws
            // NullPointerException. Unknown values fall through to PageRouter as links.
            switch (info.getUrl()) {
                case "mike":  //麦位
                    linkVoiceClick();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                case "task":  //任务
                    showLiveTaskDialog();
                    break;
                case "gift": {  //赠送
                    // During a PK round outside period 4, gifts go to the first PK anchor once its
                    // user info loads. The anchor list must then be non-empty, because get(0) is
                    // used.
                    if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isPkRound()
                            && LiveUnionManager.Companion.getInstance().getPeriod() != 4) {
                        List<UnionPKFightAnchor> anchors = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                        if (anchors != null) {
                            long uid = anchors.get(0).getUid();
                            // Observed with this fragment as lifecycle owner; a failed or empty
                            // response sends nothing.
                            mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
                                if (response.succeed()) {
                                    UserInfo info1 = response.getData();
                                    if (info1 != null) {
                                        sendGiftToUser(info1.getUserBase());
                                    }
                                }
                            });
                        } else {
                            sendGiftWithGuide();
                        }
                    } else {
                        sendGiftWithGuide();
                    }
                }
                break;
                case "floatview": {
                    showWishListDialog();
                }
                break;
                case "more": {
                    if (mAnchorUserMoreWebLayout != null) {
                        Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                        // Each tool state is pushed to the web layer only once per fragment
                        // instance: 0 when the feature is on, 1 when off.
                        if (!mCallToolsCarJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                            mCallToolsCarJsMethod = true;
                        }
                        //特效设置
                        if (!mCallToolsGiftEffectJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("gifteffect", mShowGiftEffect ? 0 : 1);
                            mCallToolsGiftEffectJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setCover(getCover());
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
                default: {
                    PageRouter.jump(getActivity(), info.getUrl());
                }
                break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View v) {
                mProsView = v;
            }

            @Override
            public void onAnimationEnd() {
                // The gift pop is placed after the props animation ends. The third argument is
                // true only while no send-gift dialog has been created.
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }


    private boolean isSetNews(List<LiveResourceInfo> list) {
        // True if any item's url is "news"; an empty list gives false.
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void initSVGAParser() {
        // Screens taller than 1920 px get 70 dp added before the width is derived, so the extra
        // height also widens the view.
        if (mScreenHeight > 1920) {
            mScreenHeight += DensityUtil.dp2px2(70);
        }
        // Multiplication binds before the shift, so this is height * 9 / 16 truncated, e.g. 1920
        // gives 1080.
        int width = mScreenHeight * 9 >> 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // The effect plays a single time per start.
        svgView.setLoops(1);
    }


    private void initMatchAnim() {
        // Loaded from the bundled assets through Fresco's asset URI scheme.
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        AbstractDraweeControllerBuilder _controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        _controller.setAutoPlayAnimations(true);
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) _controller).build();
        fbvPkMatch.setController(controller);
    }
}
