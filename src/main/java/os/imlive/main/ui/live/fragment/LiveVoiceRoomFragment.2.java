package os.imlive.main.ui.live.fragment;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.NetworkUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;

import app.util.ToastUtils;

import per.goweii.anylayer.overlay.OverlayLayer;

public class LiveVoiceRoomFragment extends BaseFragment {


    @BindView
    public TextView liveAudienceTv;


    @BindView
    public LoveLikeLayout heartRl;


    @BindView
    public AppCompatImageView mLivePkImg;


    @BindView
    public RecyclerView livePubRv;

    @BindView
    public RankBannerView mRankBannerView;


    @BindView
    public LinearLayout llyChangeBitrate;


    @BindView
    public LinearLayout llySayHello;


    public boolean isFirstCrossFightRank = true;

    //荣耀榜
    public View honourView;
    public boolean honourViewShow = false;

    public long mAudienceCount;
    /**
     * 观众
     */
    public RoomSimpleAudienceAdapter mAudienceAdapter;

    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
    public AppCompatActivity mHost;

    public boolean isAnchor;
    public long lastAddLikeTime;

    public PayloadWrapper tempAudience;

    public LiveActivityNormalWishTaskView wishTaskView;
    public OverlayLayer overlayLayer;

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };

    public List<PayloadWrapper> giftWrapper;
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();


    public PKUserInfoDialog pkUserInfoDialog = null;

    public boolean mIsQuit = false;

    public boolean mIsMatching = false;

    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;


    public boolean intoLive = true;

    public boolean isBlack = false;

    public boolean mPk = false;

    public long tAnchorUid = 0;
    public long mPkId = 0;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public long currentMillis = 0;


    /**
     * 连麦区域的Y坐标标记
     */
    public int pkRightY = 0;

    public final long reAnchorId = -1;

    public int mVoiceHeartbeatCounts = 0;

    public String mContributePageUrl = "";

    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;


    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public CountDownTimer mChangeBitrateTimer;

    public CountDownTimer mCommonTimer;
    public CountDownTimer mSystemMatchCountDownTimer;


    public CountDownTimer mPopTimer;


    public CountDownTimer mGiftRefreshTimer;

    public int sendGiftDialogHeight = 0;

    public RelativeLayout.LayoutParams giftAnimationItemView1LP = null;
    public RelativeLayout.LayoutParams giftAnimationItemView2LP = null;
    public boolean mHideHotKeyInput = false;

    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;


    public int rlHeight = 0;
    public int landscape = 0;

    public int mScreenHeight = 0;

    public int mScreenWidth = 0;

    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;
    public boolean mCallToolsGiftEffectJsMethod = false;


    public GuideTrueLoveWindow guideRelaxGameWindow = null;

    public int voiceUserNetStatus = -1;
    //record timer last time
    public long mChronometerRecordTime = 0;
    //record timer status
    public boolean mNotNeedSetChronometerStop = false;

    public RoomViewModel mRoomViewModel = null;

    public RoomCrossFightVM mRoomCrossFightVM = null;

    public LiveVoiceEntryData mLiveVoiceEntryData = null;

    public Room mRoom = null;


    public ActivityCountdownView mActivityCountdownView = null;


    public RichRatioFloatView mRichRatioFloatView = null;


    public MiscViewModel mMiscViewModel = null;

    public RelaxGameVM relaxGameVM = null;

    /**
     * 记录已显示
     */
    public int skipChatPosition = -1;

    public final String logStepTag = "stepTag";

    //记录sendGift Code 引导送礼的时间点
    public long giftCodeGuideSendGift = -1L;

    /**
     * im预拉取结构原数据
     **/
    public List<LiveResourceInfo> mLiveResourceData;
    public boolean relaxGameNeedGuide = false;
    public boolean isInterceptor = false;
    public int step = 0;

    public Set<String> usedUrl = new HashSet<>();
    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;

    public Queue<Object> msgList = new LinkedList<>();

    public boolean isDestroy = false;

    public final int MIN_DELAY_TIME = 700;


    /**
     * 计算新用户礼物入口位置（从末尾数起），未找到返回 -1
     */
    private int UserGiftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                int index = mLiveResourceData.indexOf(info);
                return mLiveResourceData.size() - 1 - index;
            }
        }
        return -1;
    }



    /*合并同一用户的礼物消息*/
    private void addGiftWrapper(PayloadWrapper wrapper) {
        if (giftWrapper == null) {
            return;
        }

        // Earlier entries from the same sender are collected here and removed after the loop. An
        // entry with a different gift id is refreshed and then dropped. An entry with the same
        // gift id is dropped only when its loop id matches, so a combo keeps a single line. Every
        // payload in giftWrapper and the new wrapper must be a RoomGift.
        List<PayloadWrapper> list = new ArrayList<>();
        for (PayloadWrapper payloadWrapper : giftWrapper) {
            //连续点击同类型礼物时生成一个唯一id 放到loopid中以供区分
            RoomGift roomGift = (RoomGift) wrapper.getPayload();
            RoomGift.Gift gift = roomGift.getGift();
            // A loop id of 0 or less is filled from DateUtil.getTimeDate(), which lets later
            // clicks in the same combo match this one by loop id.
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
                roomGift.setGift(gift);
            }

            RoomGift roomGift1 = (RoomGift) payloadWrapper.getPayload();
            if (roomGift.getUser().getUid() == roomGift1.getUser().getUid()) {
                if (roomGift.getGift().getGid() != roomGift1.getGift().getGid()) {
                    refreshLiveGliftMsg(payloadWrapper);
                    list.add(payloadWrapper);
                } else {
                    if (roomGift.getGift().getLoopId() == roomGift1.getGift().getLoopId()) {
                        list.add(payloadWrapper);
                    }
                }
            }
        }
        giftWrapper.removeAll(list);
        // The new wrapper is always appended last, after any matching older entries are gone.
        giftWrapper.add(wrapper);

    }

    /**
     * 礼物消息集合
     */
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // While the interceptor is on and step is below 1, messages are parked in msgList instead
        // of shown. msgList holds both single wrappers and history lists, which is why it is typed
        // Queue<Object>.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
            return;
        }

        RoomGift roomGift = (RoomGift) wrapper.getPayload();
        //判断连击
        if (roomGift.getGift().getBursts() > 0) {
            int count = roomGift.getGift().getLoopCount();
            roomGift.getGift().setCount(count);
        }

        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }

        addGiftWrapper(wrapper);

        // Combo gifts are shown by the repeating refresh timer, which is created only if none is
        // running. Other gifts refresh the list at once.
        if (roomGift.getGift().getBursts() > 0) {
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
        } else {
            refreshGiftMsg();
        }


    }

    /**
     * 历史信息
     **/
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> histories) {
        // History arrives as a whole list and is queued as one element under the same interceptor
        // rule as single messages.
        if (isInterceptor && step < 1) {
            msgList.add(histories);
            return;
        }
        mPubAdapter.addAll(histories);

        // The scroll to the bottom runs 1000 ms after the items are added, not right after addAll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);

            }
        }, 1000);


    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        addLiveMsg(wrapper, false);
    }

    /**
     * 显示点赞爱心
     */
    private void addPraise(int praise) {
        heartRl.addLove(praise);


    }

    private void addPraiseRequest() {
        // Throttles like requests to at most one per 30 s. Math.abs also lets a send through if
        // the clock moved back by more than 30 s.
        if (lastAddLikeTime == 0 ||
                Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(this,
                    response -> {
                        System.out.println("addPraiseRequest");
                    });
        }


    }

    private void addSelfGiftRoom(RoomGift roomGift) {

        PayloadWrapper payloadWrapper = new PayloadWrapper();
        payloadWrapper.setPayloadType(PayloadType.ROOM_GIFT);
        payloadWrapper.setUnRoomId(getUnRoomId());
        payloadWrapper.setPayload(roomGift);
        // Combo gifts are stamped with the current time, and single gifts get time 0.
        if (roomGift.getGift().getBursts() > 0) {
            payloadWrapper.setTime(System.currentTimeMillis());
        } else {
            payloadWrapper.setTime(0);
        }
        payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) payloadWrapper.getPayload()));

        addLiveGliftMsg(payloadWrapper);
    }


    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        //仅处理自己的麦位消息
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            final int action = liveVoiceMike.getType();

            if (action == 1 || action == 2) {
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                }

            } else if (action == 0) {
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                }
            }
            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {

                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }


    //观众信息变化处理
    private void audienceChanged(PayloadWrapper wrapper) {
        // A pending tempAudience takes precedence over the passed wrapper and is cleared once
        // used.
        PayloadWrapper p = tempAudience != null ? tempAudience : wrapper;
        if (p == null) return;
        final LiveAudience audience = (LiveAudience) p.getPayload();
        tempAudience = null;
        final List<Anchor> audiences = audience.getAudiences();
        final long hotValue = audience.getHotValue();
        // The hot value, not the list size, is stored as the audience count and shown formatted
        // with the "E"/"W" units.
        mAudienceCount = hotValue;
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(hotValue, "E", "W"));
        }

        List<Anchor> subList = audiences;
        if (audiences != null) {
            // At most the first 3 audiences are shown. subList is a view, so reversing it also
            // reorders those entries inside the payload's own list. For example [a,b,c,d] becomes
            // [c,b,a,d].
            if (audiences.size() > 3) {
                subList = audiences.subList(0, 3);
            }

            Collections.reverse(subList);
        }
        mAudienceAdapter.setList(subList);
        //观众信息更新，通知连麦列表刷新
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    private String buildShareContent(String anchorName, long anchorId) {
        String name = "";
        if (anchorName != null) name = anchorName;
        StringBuffer temp = new StringBuffer();
        // With name "A" and id 7 this gives "A  ID：7", which replaces "content" inside the
        // brackets of the template. A null name becomes "".
        String result = temp.append(name).append("  ID：").append(anchorId).toString();
        String liveMsgStr = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        return liveMsgStr.replace("content", result);
    }

    private void buyWishList(CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {


            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }


        });
    }

    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0).observe(this, response -> {
            if (response.succeed()) {
                LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        });
    }

    private void checkAndCreateWishTaskView() {
        // The overlay is built from wishTaskView, so the view must exist before createOverLayer
        // runs. Both are created only once.
        if (wishTaskView == null) {
            wishTaskView = new LiveActivityNormalWishTaskView(mHost);
            createOverLayer();
        }
    }


    private void collect(boolean b) {
        collect(b, false, null);
    }

    private void config(WebSettings webSettings) {
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // Settings after this point need a live activity for its files dir. If the activity is
        // gone or finishing, they are skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        String appCachePath = getActivity().getFilesDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath + "/webcache");
        webSettings.setAppCacheEnabled(true);
        // When connected, the default cache mode is used. Offline, cached content is served before
        // trying the network.
        if (NetworkUtils.isConnected()) {
            //根据连接状态自定义缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //离线可加载本地内容
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    private void configureCrossFightRankView() {
        // Runs only the first time. Later calls return until isFirstCrossFightRank is set back to
        // true.
        if (!isFirstCrossFightRank) {
            return;
        }
        initCrossFightRankView();
        mRankBannerView.updateView();
        isFirstCrossFightRank = false;
    }

    private void configureHonourView(LiveVoiceEntryData liveVoiceEntryData) {
        mRankBannerView.update(0, view -> {
            AppCompatTextView contributionRankTv = (AppCompatTextView) view.findViewById(R.id.live_contribution_rank_tv);
            NumberFormater.formatLiveHonour(liveVoiceEntryData.getHotValueSum(), contributionRankTv);
            return null;
        });

        // Slot 0 of the banner holds the honour view. Hiding it removes that child and clears
        // honourViewShow.
        if (HideConfigUtil.Companion.getInstance().getRoomPopListEntrance()) {
            mRankBannerView.removeChildView(0);
            honourViewShow = false;
        }
        if (HideConfigUtil.Companion.getInstance().getRoomContributeVal()) {
            honourView.findViewById(R.id.live_contribution_rank_tv).setVisibility(View.GONE);
        }
    }

    private void createChangeBitrateTime(long time) {
        // Any earlier timer is cancelled so that only one hide is pending. The same pattern is
        // used by the other timers below.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The view may already be unbound when the timer fires. In that case nothing is
                // hidden.
                if (llyChangeBitrate == null) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        }.start();
    }

    private void createConmmonTime(long time) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        mCommonTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (llySayHello == null) {
                    return;
                }
                hideSayHelloView();
                mCommonTimer.cancel();
            }
        }.start();
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        // The interval (1000 ms) is longer than the 500 ms total, so this acts as a one-shot 500
        // ms delay. onFinish restarts it, which repeats the gift-list refresh every 500 ms until
        // livePubRv is unbound.
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (livePubRv == null) {
                    return;
                }
                refreshGiftMsg();
                createGiftRefreshTime();
            }
        }.start();
    }

    private void createMatchTime(long time) {
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }

        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // On timeout the matching flag is cleared and a cancel request is sent. This is
                // skipped if the view is already unbound.
                if (mLivePkImg == null) {
                    return;
                }

                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();
            }
        }.start();
    }

    private void createOverLayer() {
        if (overlayLayer == null) {
            overlayLayer = wishTaskView.createFloatView();
        }
    }

    private void createPopTimerTime(final View view, long time) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }

        mPopTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The view is made INVISIBLE, not GONE, so it keeps its layout space.
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        }.start();
    }

}
