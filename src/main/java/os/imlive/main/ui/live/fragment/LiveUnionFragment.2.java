package os.imlive.main.ui.live.fragment;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceListDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class LiveUnionFragment extends BaseFragment {
    public final String logStepTag = "stepTag";
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;


    @BindView(R.id.iv_live_pk)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.live_ll_user)
    public HLinearLayout mLiveLlUser;


    @BindView(R.id.iv_regular_mike_control)
    public AppCompatImageView mIvMikeControl;
    @BindView(R.id.loveLikeLayout_real)
    public LoveLikeLayout loveLikeLayoutReal;
    @BindView(R.id.loveLikeView)
    public LoveLikeView loveLikeView;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.ll_say_hello)
    public LinearLayout llySayHello;

    @BindView(R.id.iv_anchor_card_view)
    public UnionCardView mUnionCardView;

    @BindView(R.id.ll_change_bitrate)
    public LinearLayout llyChangeBitrate;

    public long mAudienceCount;

    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.level_progress)
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView(R.id.acivSendGiftClear)
    public AppCompatImageView acivSendGiftClear;

    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;

    public PubAdapter mPubAdapter;

    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public final long reAnchorId = -1;
    public long lastAddLikeTime = 0;
    public boolean addLikeLegal = true;

    public boolean mIsMatching = false;

    public CountDownTimer mGiftRefreshTimer;
    public List<PayloadWrapper> giftWrapper;
    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mCommonTimer;
    public CountDownTimer mChangeBitrateTimer;
    public List<LiveResourceInfo> mLiveResourceData;
    public int pkRightY = 0;
    public int height = 186;
    public boolean isAnchor ;

    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;

    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void priseClick(float x, float y) {
            addPraiseRequest(x, y);
        }

        @Override
        public void slideLeftShow() {
            clContent.setVisibility(View.VISIBLE);
            flPkKeyboard.setVisibility(View.VISIBLE);
            acivSendGiftClear.setVisibility(View.GONE);
        }

        @Override
        public void slideRightHide() {
            clContent.setVisibility(View.GONE);
            flPkKeyboard.setVisibility(View.GONE);
            acivSendGiftClear.setVisibility(View.VISIBLE);
            dealSendGiftClearIcon();
        }

        @Override
        public void pkRightClick(int position) {

        }
    };
    public ULiveLinkVoiceListDialog mUserLianMaiListDialog = null;
    public String mContributePageUrl = "";
    public boolean mHotKeysVisiable = true;
    public int landscape = 0;
    public int sendGiftDialogOutHeight = 0;
    public ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    public ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    public ConstraintLayout.LayoutParams enterAnimLP = null;
    public boolean mHideHotKeyInput = false;
    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;
    public int rlHeight = 0;
    public int mScreenHeight = 0;
    public int mScreenHeightReal = 0;
    public int mScreenWidth = 0;
    public int mScreenWidthReal = 0;
    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;
    public boolean mCallToolsGiftEffectJsMethod = false;
    public ActivityCountdownView mActivityCountdownView = null;
    public RichRatioFloatView mRichRatioFloatView = null;
    public MiscViewModel mMiscViewModel = null;
    public int[] viewRTCPlaceLocation = new int[2];
    public ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP = null;
    public int rvLinkVoiceSelfPKTopMargin = 0;
    public Function1<UnionRoomMode, Unit> unionRoomModeListener = null;
    public Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener = null;
    public Function1<CrossFightModule, Unit> crossFightModuleListener = null;
    public Function1<LinkVoiceWindow, Unit> targetManagerListener = null;
    public HashMap<Long, Integer> linkVoiceSpeakingMap = null;
    public int voiceUserNetStatus = -1;
    public long mChronometerRecordTime = 0L;
    public boolean mNotNeedSetChronometerStop = false;
    public UnionLiveViewModel mUnionLiveViewModel = null;
    public List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers = null;
    public FrameLayout.LayoutParams loveLikeViewLP = null;
    public GuidePopupWindow sendGiftGuidePopupWindow = null;
    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;

    public int index = 0;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // obj 为背景图轮播序号
            if (bgUrls != null && bgUrls.size() > 0) {
                // obj must hold an Integer whenever bgUrls is non-empty. The modulo wraps the
                // rotation, so index 5 with 3 urls picks url 2.
                int bgIndex = (Integer) message.obj;
                updateBackgroundUrl(bgUrls.get(bgIndex % bgUrls.size()));
            }
            // The background update runs for every message. Only this code also triggers sendMsg.
            if (message.what == 999) {
                sendMsg();
            }
        }
    };
    public int mVoiceHeartbeatCounts = 0;
    public boolean isInterceptor = false;
    public int step = 0;
    public long giftCodeGuideSendGift = -1L;
    public Set<String> usedUrl = new HashSet<>();
    public Queue<Object> msgList = new LinkedList<>();
    public int skipChatPosition = -1;
    public List<String> bgUrls;

    // 新人礼物资源从列表末尾数起的位置，没有时返回 -1
    private int UserGiftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                // The position is counted from the end. In a list of 5 with the match at index 1,
                // this gives 3. mLiveResourceData must not be null.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    /**
     * For the same sender, a held entry with a different gift id gets one last refresh and is
     * dropped. An entry with the same gift id and the same loopId is replaced. Other senders'
     * entries are kept. The new wrapper always goes last.
     */
    private void addGiftWrapper(PayloadWrapper giftWrapper) {
        if (this.giftWrapper != null) {
            List<PayloadWrapper> list = new ArrayList<>();
            for (PayloadWrapper wrapper : this.giftWrapper) {
                UnionGift gift = (UnionGift) giftWrapper.getPayload();
                // The missing loopId is filled inside the loop, so it is assigned only when at
                // least one entry is already held.
                if (gift.getLoopId() <= 0) {
                    gift.setLoopId(DateUtil.getTimeDate());
                }

                UnionGift savedGift = (UnionGift) wrapper.getPayload();
                if (gift.getUser().getUid() == savedGift.getUser().getUid() ) {
                    if (gift.getGid() != savedGift.getGid()) {
                        refreshLiveGliftMsg(wrapper);
                        list.add(wrapper);
                    }else if (gift.getLoopId() == savedGift.getLoopId())   {
                        list.add(wrapper);
                    }

                }
            }
            // Removal happens after the loop, because removing while iterating would throw
            // ConcurrentModificationException.
            this.giftWrapper.removeAll(list);
            this.giftWrapper.add(giftWrapper);
        }
    }

    // 立即送礼展示
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // 拦截期间先缓存消息
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }


        // 屏蔽掉重复消息
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
            return;
        }
        UnionGift gift = (UnionGift) wrapper.getPayload();
        // The count is set before the HTML is built, so burst gifts show the running loop count.
        // This overwrites the HTML built in addSelfGift.
        if (gift.getBursts() > 0) {
            gift.setCount(gift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(gift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }
        addGiftWrapper(wrapper);
        if (gift.getBursts() > 0) {
            // The timer field is never reset to null here, so the polling chain is started once
            // and then left running.
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
        } else {
            refreshGiftMsg();
        }
    }

    public PayloadWrapper tempAudience ;
    private void addPraise(int number) {
        loveLikeLayoutReal.addLove(number);
    }

    /**
     * A like is sent only for two taps within 200 ms. The first tap only records the time. A later
     * tap past 200 ms resets the pair and clears addLikeLegal, so the tap after that sends a like
     * on its own. A successful response restores the two-tap rule.
     */
    private void addPraiseRequest(float x ,float y) {
        if(lastAddLikeTime==0){
            lastAddLikeTime = System.currentTimeMillis();
            if(addLikeLegal){
                return;
            }
        }
        if(Math.abs(System.currentTimeMillis()-lastAddLikeTime)<200){

        }else {
            addLikeLegal = false;
            lastAddLikeTime = 0;
            return;
        }

        mUnionLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
            // Places the heart so the tap lands a quarter of its width from the left and three
            // quarters of its height from the top. For example, with a height of 80 the top margin
            // is y - 60. loveLikeViewLP must be set before any like response arrives.
            loveLikeViewLP.topMargin = (int) y - loveLikeView.getHeight() * 3 / 4;
            loveLikeViewLP.leftMargin = (int) x - loveLikeView.getWidth() / 4;
            loveLikeView.addView();
            addPraise(1);
            lastAddLikeTime = 0;
            addLikeLegal = true;
        });

    }

    private void adjustPubHeightPK(boolean pkMode) {
        if (!isAnchor) {
            return;
        }
        // In PK mode the RTC area ends up mScreenWidth * 3 / 4 high, for example 810 px at a width
        // of 1080. Otherwise the pub area is mScreenHeight * 712 / 1624, for example 1052 px at a
        // height of 2400. Multiplying before dividing keeps the integer result exact enough.
        int pubHeight = pkMode ? mScreenHeight - viewRTCPlaceY - mScreenWidth * 3 / 4 : mScreenHeight * 712 / 1624;
        adjustViewRTCPlace(mScreenHeight - viewRTCPlaceY - pubHeight);
        setGiftLayoutParams(pkMode ? 1 : 0);
    }

    private void agoraMuteLocalVoice(LinkVoiceMikeIM im) {
        // Only status changes for the current user touch the local mic. Statuses other than 0, 1
        // and 2 leave it as it is, while the tip is shown for any status.
        if (im.getUserId() != UserManager.getInstance().getMyUid()) {
            return;
        }
        // 麦位状态 1、2 关闭本地声音，0 打开本地声音
        int mikeStatus = im.getMikeStatus();
        if (mikeStatus == 1 || mikeStatus == 2) {
            if (getActivity() instanceof LiveUnionActivity) {
                LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            }
        } else if (mikeStatus == 0 && getActivity() instanceof LiveUnionActivity) {
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
        }
        if (!TextUtils.isEmpty(im.getShowTips())) {
            FloatingApplication.getInstance().showToast(im.getShowTips());
        }
    }

    private void audienceChanged(PayloadWrapper wrapper) {
        PayloadWrapper<LiveAudience> payload =wrapper;
        // A pending tempAudience takes precedence over the given wrapper and is consumed here.
        if(tempAudience !=null){
            payload = tempAudience;
        }
        if (payload==null)  return;


        LiveAudience liveAudience =payload.getPayload();
        tempAudience = null;
        mAudienceCount = liveAudience.getHotValue();
        if (liveAudienceTv != null) {
            liveAudienceTv.setVisibility(View.VISIBLE);
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount, "E", "W"));
        }

        mAudienceAdapter.setList(liveAudience.getAudiences());
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true,false,false));
    }




    private void addLiveMsg(PayloadWrapper wrapper) {
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }

        mPubAdapter.addData(wrapper);
    }

    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> beans) {
        if (isInterceptor && step < 1) {
            msgList.add(beans);
            return;
        }
        mPubAdapter.addAll(beans);
        // Scrolls after a one-second delay so the added history has been laid out first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 1000);
    }

    private void clearLiveUser() {
        EventBus.getDefault().post(new UnionLiveUserEvent(0));

        mUnionCardView.updateMikeLeaveTime(true, 0);
        mIvMikeControl.setVisibility(View.GONE);


        setOnlineAnchorInfo("","",false,0);

        mLiveLlUser.setVisibility(View.GONE);
        mAnchorLevelProgressView.setVisibility(View.GONE);
        // The empty-seat placeholder is shown only in queue mode.
        if(LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
            setActvAnchorEmptyVisible(true);
        }
        liveVideoViewSetStreamPulled(false);
    }

    private void config(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // The settings above apply even when the activity is finishing. The cache setup needs the
        // activity's files dir, so it is skipped then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        settings.setAppCachePath(getActivity().getFilesDir().getAbsolutePath() + "/webcache");
        settings.setAppCacheEnabled(true);
        // Uses the normal cache mode when NetworkUtils.c() is true, otherwise prefers cached
        // content.
        if (NetworkUtils.isConnected()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowContentAccess(true);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public final int MIN_DELAY_TIME = 700;


    // 自己送出的礼物直接添加
    private void addSelfGift(UnionGift gift) {
        PayloadWrapper wrapper = new PayloadWrapper<>();
        wrapper.setPayloadType(PayloadType.ULIVE_GIFT);
        wrapper.setLiveUid(getAnchorUid());
        wrapper.setPayload(gift);
        // Burst gifts carry the send time and all others carry 0.
        if (gift.getBursts() > 0) {
            wrapper.setTime(System.currentTimeMillis());
        } else {
            wrapper.setTime(0);
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) wrapper.getPayload()));
        addLiveGliftMsg(wrapper);
    }

    private String buildShareContent(String tvLiveTitle, long roomId) {

        String template = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        StringBuffer buffer = new StringBuffer();
        buffer.append(tvLiveTitle == null ? "" : tvLiveTitle);
        buffer.append("  ID：");
        buffer.append(roomId);
        // Every "content" in the template is replaced. For title "abc" and room 123, the inserted
        // text is "abc  ID：123". A null title becomes empty.
        String retVal = template.replace("content", buffer.toString());
        return retVal;
    }

    private void buyWishList(CommDialog mDialog) {
        mLiveViewModel.buyWishList().observe(mHost, wishGiftResponse -> {
            // The dialog is dismissed only on success, so a failed purchase leaves it open.
            if (wishGiftResponse.succeed()) {
                FloatingApplication.getInstance().showLongToast(wishGiftResponse.getMsg());
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(wishGiftResponse.getMsg());
            }


        });
    }

    /**
     * Any earlier timer is cancelled first, so only one hide is pending. A null view in onFinish
     * means the views are already unbound.
     */
    private void createChangeBitrateTime(long time) {
        if (this.mChangeBitrateTimer != null) {
            this.mChangeBitrateTimer.cancel();
        }

        this.mChangeBitrateTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (llyChangeBitrate == null) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        }.start();
    }

    private void createConmmonTime(long time) {
        if (this.mCommonTimer != null) {
            this.mCommonTimer.cancel();
        }

        this.mCommonTimer = new CountDownTimer(time, 1000L) {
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
        if (this.mGiftRefreshTimer != null) {
            this.mGiftRefreshTimer.cancel();
        }

        // The 500 ms span is shorter than the 1000 ms interval, so onTick never runs and onFinish
        // fires after about 500 ms. It then re-arms itself, so burst gifts are refreshed roughly
        // twice a second until livePubRv is unbound.
        this.mGiftRefreshTimer = new CountDownTimer(500, 1000L) {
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
        if (this.mSystemMatchCountDownTimer != null) {
            this.mSystemMatchCountDownTimer.cancel();
        }

        this.mSystemMatchCountDownTimer = new CountDownTimer(time, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mLivePkImg == null) {
                    return;
                }
                mSystemMatchCountDownTimer.cancel();
                // On expiry the matching flag is cleared before the cancel request is sent.
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();
            }
        }.start();
    }

    /**
     * On Xiaomi this is 16. On other devices taller than 2600 px, dValue2 is 6. So videoMarginTop
     * is dp2px of 173, 163 or 157.
     */
    public final int dValue = OSUtil.isxiaomi() ? 8 * 2 : 0;
            public final int dValue2 =(!OSUtil.isxiaomi()) && (DensityUtil.getScreenHeight() > 2600) ? 3 * 2 : 0;
    public final int videoMarginTop = DensityUtil.dp2px(dValue + 153 + dValue2 + 4);
    /**
     * Must stay declared after videoMarginTop, because field initializers run in textual order.
     */
    public int viewRTCPlaceY = videoMarginTop;
    public int viewRTCPlaceHeight = 0;
}
