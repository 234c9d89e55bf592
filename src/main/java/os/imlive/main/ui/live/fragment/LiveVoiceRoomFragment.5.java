package os.imlive.main.ui.live.fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.im.util.EventBusUtils;
import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.opensource.svgaplayer.SVGAParser;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;

import okhttp3.HttpUrl;

import app.util.ToastUtils;

public class LiveVoiceRoomFragment extends BaseFragment {

    public LiveViewModel mLiveViewModel;
    public AppCompatActivity mHost;
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;  //公屏区域
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift; //礼物新用户礼包
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift; //礼物新用户礼包
    @BindView(R.id.mRankBannerView)
    public RankBannerView mRankBannerView;           //礼物排行榜
    @BindView(R.id.rv_day_hot_key)
    public RecyclerView rvHotKey;                    //热键
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;              //底部功能
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;            //pk按钮
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;         //退出pk按钮
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;               //连麦等待动画
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;              //pk匹配动画
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;            //连麦申请消息
    @BindView(R.id.svgaImageView)
    public SVGAImageView svgView;                    //进场动画
    @BindView(R.id.webp_view)
    public RoomWebpAnimationView webpView;

    @BindView(R.id.mImvKnock)
    public SimpleDraweeView mImvKnock;               //敲门图标
    public PubAdapter mPubAdapter;
    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public LiveLinkVoiceAdapter adapter;
    public LiveResourceAdapter mLiveResourceAdapter;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveResourceInfo> mLiveResourceData;
    public List<String> mLiveQuickPhrases;
    /**
     * The three health flags start true, so a link counts as failed only after a failure event
     * arrives.
     */
    public boolean mIMConnectSucceed = true;
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public RoomSendGiftDialog sendGiftDialog;
    public boolean isBottom = true;
    public boolean mPk = false;

    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;  //底部功能区域

    public View mProsView; // 免费道具动画控件

    public AgoraChannelToken agoraVoiceChannelToken = null;

    @BindView(R.id.mRlPKIcons)
    public RelativeLayout mRlPKIcons;
    public boolean mShowGiftEffect;

    public boolean mHideHotKeyInput;
    public TimerCountPK mTimerCountPK;
    public PayloadWrapper tempAudience;
    public LiveGift mLiveGift;
    public boolean isNewUser = false;

    public boolean isVoice;
    public int voiceUserNetStatus; //用户的网络状态,0网络正常，1网络不稳定 2网络断开
    public int step;
    public boolean isNet;
    public SVGAParser mSVGAParser;
    public boolean isAnchor;
    public boolean isInterceptor;

    private void initHonourRankView() {
        honourView = LayoutInflater.from(mHost)
                .inflate(R.layout.layout_live_honour_rank, mRankBannerView, false);
        // The honour view is inserted at index 0. onDiamondChanged updates slot 0, so the two
        // indexes must stay in step.
        mRankBannerView.addChildView(0,honourView, () -> {
            showPopularityValueDialog();
            return null;
        });


    }

    /**
     * 展示热门语句列表
     */
    private void initHotKeyAdapter() {
        // A missing list is replaced by an empty one, so the adapter always receives a list.
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager hotKeyLinearLayoutManager = new LinearLayoutManager(getActivity());
        hotKeyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(hotKeyLinearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost,0,DensityUtil.dp2px(8),Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // Each accepted click sends the phrase and adds another 30dp to the public-screen height,
        // so repeated clicks keep growing it.
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (isFastClick()) {
                return;
            }
            sendLiveMsg(mLiveHotKeyAdapter.getItem(i));
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams lineLayout = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            lineLayout.height += DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(lineLayout);
        });
    }

    private void initSVGAParser() {
        int h = DensityUtil.getScreenHeight();
        // Only screens taller than 1920 px get the extra 70 added to the height, which also widens
        // the derived width.
        if (h > 1920) {
            h = h + DensityUtil.dp2px2(70);
        }
        // Width follows a 9:16 ratio to the height. Multiplying before dividing keeps integer
        // precision: 1920 gives 1920 * 9 / 16 = 1080, and 1921 gives 17289 / 16 = 1080 after
        // truncation.
        int w = h * 9 / 16;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // The entrance animation plays once per start.
        svgView.setLoops(1);
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        svLianMai.setController(controller);
    }

    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        fbvPkMatch.setController(controller);
    }

    private void initKnock() {
        Uri uri = Uri.parse("asset:///icon_knock.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        mImvKnock.setController(controller);
    }

    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager functionLinearLayoutManager = new LinearLayoutManager(getActivity());
        functionLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(functionLinearLayoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (isFastClick()) {
                return;
            }
            // The click position indexes mLiveResourceData, so the adapter must hold this same
            // list in the same order. A null URL would throw NullPointerException in the String
            // switch.
            final LiveResourceInfo info = mLiveResourceData.get(i);
            switch (info.getUrl()) {
                case "floatview": {

                    showWishListDialog();
                    break;
                }
                case "gift":
                    sendGiftWithGuide();
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                case "more":
                    openMoreTab();
                    break;
                case "liveBroadcastTool": {
                    ToastUtils.showLongToast("liveBroadcastTool");
                    break;
                }
                // For the anchor, a VoiceEntrance tag opens that entrance. Otherwise the mic list
                // opens at index 0 and the unread mark is cleared. In both cases the request popup
                // is hidden and the click is logged.
                case "mike": {
                    if (isAnchor) {
                        Object object = mTvPopVoice.getTag();
                        if (object != null && object instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) object);
                        } else {
                            showLianMaiListDialog(0);
                            updateVoiceUnreadStatus(false);
                        }
                        mTvPopVoice.setVisibility(View.INVISIBLE);
                        MobAgent.pushClickAnchorConversationEntrance(getActivity());
                    } else {
                        final Object entity = mTvPopVoice.getTag();
                        // For the audience, a null tag means the anchor has mic linking closed. A
                        // tag of any other type is ignored.
                        if (entity == null) {
                            FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                            return;
                        }
                        if (entity instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) entity);
                        }
                    }
                    break;
                }
                // Any URL not listed above is handed to PageRouter.
                default:
                    PageRouter.jump(getActivity(), info.getUrl());
                    break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View view) {
                mProsView = view;
            }

            @Override
            public void onAnimationEnd() {
                //通知气泡
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }

    private boolean isSetNews(List<LiveResourceInfo> mLiveResourceData) {
        // A null URL is tolerated here because the constant is on the left. An empty list returns
        // false.
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("news".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }

        return false;
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    private void onDiamondChanged(PayloadWrapper payloadWrapper) {
        final LiveDiamond diamond = (LiveDiamond) payloadWrapper.getPayload();
        // Only the contribution text in slot 0 is refreshed, and then the plum-flower rank is
        // reloaded.
        mRankBannerView.update(0, view-> {
            AppCompatTextView tv = view.findViewById(R.id.live_contribution_rank_tv);
            NumberFormater.formatLiveHonour(diamond.getContributeCount(), tv);
            return null;
        });
        initPlumFlowerRank();
    }

    private void onReceiveCoupleGift(final PayloadWrapper payloadWrapper) {
        // Users on the payload's exclude list skip the effect, and it plays only while gift
        // effects are enabled.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppCoupleGiftIM giftIM = (AppCoupleGiftIM) payloadWrapper.getPayload();
        if (mShowGiftEffect) {
            webpView.judgeShow(giftIM, getActivity());
        }
    }

    private void liveVoiceStart(final LiveVoiceStart start) {
        if (start != null) {
            if (isAnchor) {
                start.getUuid();
            }
            FloatingApplication.getInstance().showToast(start.getText());
        }
        if (agoraVoiceChannelToken != null) {
            if (getActivity() instanceof LivePlayActivity) {
            }
        }
    }

    private void liveVoiceEnd(final LiveVoiceEnd end) {
        if (end != null) {
            if (isAnchor) {
                end.getUuid();
            }
            FloatingApplication.getInstance().showToast(end.getText());
        }
        // The Agora channel is left whenever the host is LiveVoiceRoomActivity, even when end is
        // null.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    private void leaveLive() {
        // In voice mode the user is first asked to hang up. Otherwise only LivePlayActivity exits,
        // and other hosts do nothing.
        if (isVoice) {
            showLiveHandUpLianMaiDialog();
        } else if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).exitLiveOperation();
        }
    }

    /**
     * 首次进入展示新手引导，否则优先展示新用户礼物弹窗
     */
    private void judgeTip() {
        // The first-entry flag is cleared before the guide is shown, so the guide appears once.
        // isNewUser is reset too, so the gift dialog does not follow it.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
            showRelaxGameGuide();
        } else if (isNewUser && mLiveGift != null) {
            isNewUser = false;
            showLiveSystemGiftDialog(mLiveGift);
        } else {
            showRelaxGameGuide();
        }
    }

    /**
     * On CONNECT_SUCCESS and RECONNECT_SUCCESS, a true result from imConnectSuccess() returns
     * early and skips showConnectTips(). Every other path ends by refreshing the tips.
     */
    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                if (imConnectSuccess()) {
                    return;
                }
                break;
            case RECONNECT_SUCCESS:
                if (imConnectSuccess()) {
                    return;
                }
                // The linker list is refetched only when a room id is set. The push stream is
                // refreshed on every reconnect that gets this far.
                if (getUnRoomId() != 0L) {
                    getLinkerListInfo(getUnRoomId());
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                // A connect failure marks IM as down, starts the exit countdown and stops Agora,
                // but the Agora stop only happens when hosted by LiveVoiceRoomActivity.
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).stopAgora();
                }
                //网络不稳定变为网络断开
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState state) {
        switch (state) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePushStateChanged(LivePushState state) {
        switch (state) {
            // These four states all count as push down. Only RECONNECT_SUCCESS marks it up again,
            // and any other state leaves the flag unchanged.
            case CONNECT_FAIL:
            case CONNECT_LOST:
            case RECONNECT_FAIL:
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    /**
     * The analytics event is sent before the URL check, so it is logged even when the link is
     * empty.
     */
    private void isToLiveGift(String url, boolean isAnchor) {
        if (isAnchor) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) return;
        // Every "popolive" in the link is replaced with "http" before parsing and routing.
        String dealuel = url.replaceAll("popolive", "http");// http://openfunction?type=live&friendid=0&tid=tid&fromgift
        HttpUrl mOpenFun = HttpUrl.parse(dealuel);
        if (mOpenFun != null && mOpenFun.host() != null) {
            if ("openfunction".equals(mOpenFun.host())) {
                String tid = mOpenFun.queryParameter("tid");
                // The tid is compared with the room id as text. A link for this room sends the
                // gift to the current anchor. For another room, the anchor is routed away, while
                // an audience member still sends here.
                if (("" + getUnRoomId()).equals(tid)) {//房间内使用
                    sendGiftToAnchor();
                } else {
                    if (isAnchor) {
                        PageRouter.jump(getActivity(), dealuel);
                    } else {
                        sendGiftToAnchor();
                    }
                }
            } else {
                PageRouter.jump(getActivity(), dealuel);
            }
        }
    }

    /**
     * Merges a repeated combo gift into the public-screen row that already shows it. Returns true
     * when an existing row was updated, so the caller must not add a new one. A match needs the
     * same sender uid, loop id and gift id, and a positive bursts value on both sides. Only the
     * first matching row is changed.
     */
    private boolean isExist(PayloadWrapper payloadWrapper) {
        RoomGift roomgift = (RoomGift) payloadWrapper.getPayload();
        RoomGift.Gift gift = roomgift.getGift();
        // A gift without a loop id (zero or negative) gets one from DateUtil.getTimeDate(). The id
        // is written back into the incoming payload before the comparison below.
        if (gift.getLoopId() <= 0) {
            gift.setLoopId(DateUtil.getTimeDate());
            roomgift.setGift(gift);
        }
        List<PayloadWrapper<Object>> datas = mPubAdapter.getDatas();
        if (datas != null) {
            for (PayloadWrapper<Object> temp : datas) {
                if (temp.getPayloadType() == PayloadType.ROOM_GIFT) {
                    RoomGift tempgift = (RoomGift) temp.getPayload();
                    if (roomgift.getUser().getUid() != tempgift.getUser().getUid()) continue;
                    if (roomgift.getGift().getLoopId() != tempgift.getGift().getLoopId()) continue;
                    if (roomgift.getGift().getGid() != tempgift.getGift().getGid()) continue;
                    if (roomgift.getGift().getBursts() <= 0 || tempgift.getGift().getBursts() <= 0)
                        continue;
                    // The row's count is overwritten with the incoming loop count, not added to
                    // it, and its HTML is rebuilt so the change is displayed.
                    int count = roomgift.getGift().getLoopCount();// 最大数量
                    tempgift.getGift().setCount(count);
                    temp.setContentShow(HtmlContentUtils.getGiftHtml(tempgift));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reverses the visibility set in joinAgoraChannelPre and stops the PK timer if one exists.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private void initVoiceWindow() {
        // Both window loaders issue the same request. This one fills the mic user list, while the
        // next only stores the data as a tag keyed by the container's own id. Failed responses are
        // ignored.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }

    private void initVoiceWindowEntrance() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    /**
     * Everything here runs only under LiveVoiceRoomActivity. The UI is switched to the linked
     * layout before joining.
     */
    private void joinAgoraChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveActivity = (LiveVoiceRoomActivity) getActivity();
            joinAgoraChannelPre(liveActivity);
            liveActivity.joinAgoraChannel();
            /*连麦计时*/
            startCountdown(5 * 60 * 1000L, 0);
        }
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).joinAgoraChannelRefresh();
        }
    }

    private void joinAgoraChannelPre(LiveVoiceRoomActivity liveActivity) {
        liveActivity.setFlContainerBg();

        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
    }


    private void initPlumFlowerRank() {
        // Without a view model the rank is not loaded.
        if (mLiveViewModel == null)
            return;
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> {
            parserPlumFlowerRank(response);
        });
    }

    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        final LiveUser item = mAudienceAdapter.getItem(position);
        // Positions with no item are ignored. Hidden users open an info dialog built from the
        // item's own fields rather than the regular profile.
        if (item == null) return;
        if (item.isHideUser()) {//当前为隐身用户点击，直接弹出隐身用户的个人资料
            ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
        } else {
            showProfileDialog(getLiveId(), false, item.getUid());
        }
    }

    private boolean isBottom(RecyclerView mRvPub) {
        if (mRvPub == null) {
            return false;
        } else {
            // Counts as bottom when visible extent plus offset reaches the range. For example,
            // with extent 400, offset 600 and range 1000, the list is at the bottom.
            return mRvPub.computeVerticalScrollExtent() + mRvPub.computeVerticalScrollOffset() >= mRvPub.computeVerticalScrollRange();
        }
    }

    public static LiveVoiceRoomFragment newInstance() {
        return new LiveVoiceRoomFragment();
    }


    private Bitmap loadBitmapFromView(View v) {
        // RGB_565 has no alpha channel. The view must already be laid out, because a zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(AbstractDraweeControllerBuilder);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return b;
    }

    private void onAudienceChanged(PayloadWrapper payloadWrapper) {
        //不需要拦截
        if (!isInterceptor || step >= 1) {
            audienceChanged(payloadWrapper);
            return;
        }
        tempAudience = payloadWrapper;
    }

    public View honourView;

}
