package os.imlive.main.ui.live.fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FamilyMembersModel;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.MyTextView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelaxGameVM;

import org.greenrobot.eventbus.EventBus;
import app.util.LogUtil;

public class LiveVoiceRoomFragment extends BaseFragment {
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();


    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public RoomWebpAnimationView webpView;
    @BindView
    public AppCompatTextView mRank;


    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;//邀麦 更多
    @BindView
    public TextView liveAudienceTv;
    @BindView
    public SendGiftProgressView sendGiftProgress;
    @BindView
    public AppCompatTextView mPlumFlowerRank;
    @BindView
    public TextView pubUnreadTv;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public LiveBanner liveBanner;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public FrameLayout flCFGWebView;
    public CFGWebView cfgWebView = null;
    public LiveViewModel mLiveViewModel;
    public AppCompatActivity mHost;
    public PubAdapter mPubAdapter;
    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public ArrayList<Anchor> anchorList;
    public LinearLayoutManager mPubLayoutManager;
    public RoomSendGiftDialog sendGiftDialog;
    public boolean isBottom = true; //是否自动滚动到最后
    public int pubUnreadCount;      //未读评论数
    public BaseResponse<PreloadUrlInfo> responseCache;

    public RoomGiftAnimationOperation giftAnimationOperation;

    /**
     * 礼物消息缓存队列
     */
    public List<PayloadWrapper> giftWrapper;

    @BindView
    public LinearLayout mFamilyMembersLayout;
    @BindView
    public LinearLayoutCompat mFamilyMembersList;
    @BindView
    public MyTextView mFamilyName;

    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public boolean mShowGiftEffect;
    public boolean showMount;

    public LinkedList<String> urls;


    public PKViewModel mPKViewModel;

    public boolean mPk = false;
    public long tAnchorUid = 0;

    /**
     * pk id
     */
    public long mPkId = 0;

    /**
     * pkinvite
     */
    public PKInvite pkInvite = null;

    /**
     * pk agora信息
     */
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;

    private void onSelfDiamondChanged(PayloadWrapper wrapper) {
        try {
            LiveDiamond payload = (LiveDiamond) wrapper.getPayload();
            if (sendGiftProgress != null) {
                // The catch also covers a payload that is not a LiveDiamond, so a wrong payload
                // type is only logged.
                sendGiftProgress.changeAccount(payload.getCount());
            }
            if (sendGiftDialog != null) {
                sendGiftDialog.showDiamond(payload.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onReceiveGiftRoom(PayloadWrapper wrapper) {
        RoomGift payload = (RoomGift) wrapper.getPayload();
        // Messages that list the current user in excludes are skipped entirely, so neither the
        // float animation nor the effect plays for them.
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        if (null != giftAnimationOperation) {
            giftAnimationOperation.showGiftAnimation(payload);
        }
        String webpUrl;
        // Only ".webp" is stripped and the last dot-separated part is checked. For example,
        // "a/b.bundle.webp" becomes "a/b.bundle" with suffix "bundle", which plays a 5-second
        // effect. Every ".webp" in the URL is removed, not just the trailing one.
        if (!TextUtils.isEmpty(webpUrl = payload.getGift().getWebpUrl())) {
            String realUrl = webpUrl.replace(".webp", "");
            // split takes a regex, so the dot must be escaped; an unescaped "." would match every
            // character.
            String[] split = realUrl.split("\\.");
            // A string made only of dots splits into an empty array, hence the length check before
            // reading the last part.
            if (split.length > 0) {
                String suffix = split[split.length - 1];
                if ("bundle".equals(suffix)) {
                    setEffect(realUrl, 5_000L);
                }
            }
            // The webp animation still depends on the user's gift-effect setting, while the bundle
            // effect above plays regardless of it.
            if (mShowGiftEffect) {
                webpView.judgeShow(payload, getActivity());
            }
        }
    }

    private void onReceivePropNoticeAnimation(PayloadWrapper wrapper) {
        if (wrapper.getExcludes() != null && wrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppUsePropNotice payload = (AppUsePropNotice) wrapper.getPayload();
        if (mShowGiftEffect) {
            webpView.judgeShow(payload, getActivity());
        }
    }

    private void onRefreshPush(boolean first) {
        // isNet acts as a one-shot gate: only the first call after it is set does anything, and it
        // is cleared before any branch runs.
        if (!isNet) {
            return;
        }
        isNet = false;
        if (first) {
            // On the first refresh during a PK, the flag is only cleared and Agora is not started
            // from here.
            if (mPk) {
                mPk = false;
            } else {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).startAgora();
                }
            }
        } else {
            mPk = false;
        }
    }


    public boolean isNet;
    public boolean mHideHotKeyInput;

    private void reLoad() {
        //重置view
        if (null != commHandler) {
            // Passing null removes every pending callback and message, including the delayed
            // preload retry (what 111), so none fires against the reset state.
            commHandler.removeCallbacksAndMessages(null);
        }
        initPlumFlowerRank();

        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0L));
        }

        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        // These flags are cleared so the next openMoreTab sends the tool states again for the
        // reloaded room.
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;

        if (sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }

        resetView();
    }

    /**
     * 将缓存的礼物消息刷新到公屏，连击礼物需等待3秒后再显示
     */
    private void refreshGiftMsg() {
        // Gifts with bursts above zero are held until 3000 ms after the wrapper's time so a combo
        // can finish first; every other message is flushed on the first call. For example, a burst
        // gift stamped at 10000 stays queued at 12500 and is flushed at 13000 or later.
        if (giftWrapper != null && giftWrapper.size() > 0) {
            List<PayloadWrapper> wrappers = new ArrayList<>();
            for (PayloadWrapper wrapper : giftWrapper) {
                boolean isGiftShow = wrapper.getPayload() instanceof RoomGift && ((RoomGift) wrapper.getPayload()).getGift().getBursts() > 0;
                if (isGiftShow) {
                    long time = System.currentTimeMillis();
                    if (time - wrapper.getTime() >= 3000) {
                        refreshLiveGliftMsg(wrapper);
                        wrappers.add(wrapper);
                    }
                } else {
                    refreshLiveGliftMsg(wrapper);
                    wrappers.add(wrapper);
                }
            }
            // Flushed wrappers are collected and removed after the loop, because removing from
            // giftWrapper while iterating it would throw ConcurrentModificationException.
            giftWrapper.removeAll(wrappers);
        }
    }

    //已存在则刷新公屏，否则添加礼物消息
    private void refreshLiveGliftMsg(PayloadWrapper wp) {
        if (!isExist(wp)) {
            refreshLive2GliftMsg(wp);
        } else if (mPubAdapter != null) {
            mPubAdapter.notifyDataSetChanged();
        }
    }


    //添加公屏礼物消息
    private void refreshLive2GliftMsg(PayloadWrapper wp) {
        if (mPubAdapter != null) {
            mPubAdapter.addData(wp);
        }
    }

    private void relaxGameStart() {
        // Seats switch to the simple layout before the game info arrives, and they stay simple
        // even if the model is null.
        LiveVoiceManager.Companion.getInstance().setSeatSimple(true);
        relaxGameVM.gameInfo(model -> {
            if (model != null) {
                LogUtil.logInfoTagged("CFGameSDK", "relaxGameStart: gameInfo: " + model);
                LiveVoiceManager.Companion.getInstance().setRelaxGameModel(model);
                LogUtil.logInfoTagged("CFGameSDK", "loadGame: gameId: " + model.getGameId() + ", gameUrl: " + model.getGameUrl());
                // The game is mounted only when all four views exist; otherwise the model is
                // stored but nothing is shown.
                if (flCFGWebView != null && liveBanner != null && liveBannerWebView != null && linkerView != null) {
                    flCFGWebView.setVisibility(View.VISIBLE);
                    // Any earlier game view is removed first, so at most one CFGWebView sits in
                    // the container.
                    flCFGWebView.removeAllViews();
                    cfgWebView = new CFGWebView(mHost);
                    flCFGWebView.addView(cfgWebView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
                    cfgWebView.loadGame(model.getGameId(), model.getGameUrl());
                    // The game view takes focus so that touch and key input reach the web content.
                    cfgWebView.setFocusable(true);
                    cfgWebView.setFocusableInTouchMode(true);
                    cfgWebView.requestFocus();
                    linkerView.relaxGameCloseVisible(true, model.getOwner());
                    liveBanner.setVisibility(View.GONE);
                    liveBannerWebView.setVisibility(View.GONE);
                    if (null != mActivityCountdownView) {
                        mActivityCountdownView.liveMini();
                    }
                }
            }
            return null;
        });
    }

    public GuideTrueLoveWindow guideRelaxGameWindow;
    public boolean mCallToolsCarJsMethod;
    public boolean mCallToolsGiftEffectJsMethod;
    public ActivityCountdownView mActivityCountdownView;
    public RichRatioFloatView mRichRatioFloatView;
    public RelaxGameVM relaxGameVM;
    public boolean relaxGameNeedGuide;

    private void openMoreTab() {
        if (null != mAnchorUserMoreWebLayout) {
            if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing()) {
                guideRelaxGameWindow.dismiss();
            }
            Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
            // Each tool state is sent only once until reLoad clears the flag. The value is 1 when
            // the feature is off, so showMount false sends 1 for "carconfig".
            if (!mCallToolsCarJsMethod) {
                mAnchorUserMoreWebLayout.getToolState(
                        "carconfig",
                        !showMount ? 1 : 0
                );
                mCallToolsCarJsMethod = true;
            }
            if (!mCallToolsGiftEffectJsMethod) {
                mAnchorUserMoreWebLayout.getToolState(
                        "gifteffect",
                        !mShowGiftEffect ? 1 : 0
                );
                mCallToolsGiftEffectJsMethod = true;
            }
            mAnchorUserMoreWebLayout.setGuideType(relaxGameNeedGuide ? "relaxGame" : "");
            mAnchorUserMoreWebLayout.setCover(getCover());
            mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);


            // The relax-game guide is consumed by this open, so later opens send an empty guide
            // type.
            relaxGameNeedGuide = false;
        }
    }


    private void parseingFamilyMembers(BaseResponse<FamilyMembersModel> response) {
        if (response.succeed()) {
            FamilyMembersModel data = response.getData();
            if (data != null) {
                String guildName = data.getGuildName();
                if (! TextUtils.isEmpty(guildName)) {
                    mFamilyMembersLayout.setVisibility(View.VISIBLE);
                    mFamilyName.setText(guildName);
                } else {
                    mFamilyMembersLayout.setVisibility(View.GONE);
                }
                // The family list is replaced, not appended, on each successful response.
                if(mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersDatas.clear();
                }
                List<Anchor> anchorList = data.getAnchorList();
                mFamilyMembersDatas.addAll(anchorList);
                // The member row is hidden when the returned list is empty, while the family name
                // row depends only on guildName.
                if (mFamilyMembersDatas.size() > 0) {
                    mFamilyMembersList.setVisibility(View.VISIBLE);
                } else {
                    mFamilyMembersList.setVisibility(View.GONE);
                }
                mFamilyMembersAdapter.notifyDataSetChanged();
            }
        }
    }

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {
        if (response.succeed()) {
            PlumFlowerRankModel data = response.getData();
            // A ranking of 0 or below, a null body, or a non-success response whose data is null
            // all show the unranked text. A failed response does not touch the views at all.
            if (data != null && data.getRanking() > 0) {
                mPlumFlowerRank.setText("第 " + data.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else{
                mPlumFlowerRank.setText("未上榜");
                    mRank.setVisibility(View.GONE);
                }
            }
        }

        final void pkAccept () {
            mPKViewModel.pkAccept(getLiveId(), tAnchorUid)
                    .observe(this, response -> {
                        if (response.succeed()) {
                            pkAgoraInfo = response.getData();
                            if (null != pkAgoraInfo) {
                                // Both channel tokens must be stored before joinAgoraChannel runs,
                                // because the join uses these fields.
                                this.srcAgoraChannelToken = pkAgoraInfo.getSrcAgoraChannelToken();
                                this.destAgoraChannelToken = pkAgoraInfo.getDestAgoraChannelToken();
                                joinAgoraChannel();
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });

        }

        private void pkInvite (PKInviteList data, int enterType){
            mPKViewModel.pkInvite(getLiveId(), tAnchorUid)
                    .observe(this, response -> {

                        if (response.succeed()) {
                            pkInvite = response.getData();
                            if (null != pkInvite) {
                                PKMatch match = pkInvite.getMatch();
                                // mPkId is updated only when the invite body is non-null, so a
                                // null body keeps the previous id.
                                mPkId = pkInvite.getPkId();
                                if (null != match) {
                                    match.getUser();
                                }
                            }

                        } else {
                            if (RequestExtKt.canToast(response.getCode())) {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            }
                        }
                    });
        }

        final void pkReject () {
            mPKViewModel.pkReject(getLiveId(), tAnchorUid)
                    .observe(this, response -> {

                        if (!response.succeed()) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }

                    });


        }

        private void pkMatchCancleRequest () {
            mPKViewModel.pkMatchCancel().observe(this, response -> {
                if (response.succeed()) {
                    // Local match status is cleared only after the server confirms the cancel,
                    // then a SystemMatchCancelEvent is posted.
                    matchStatus(new SystemMatchEvent(false, 0L));
                    EventBus.getDefault().post(new SystemMatchCancelEvent());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }

        private void preloadUrl (BaseResponse < PreloadUrlInfo > response) {
            if (null == response) return;
            // Only the first non-null response is cached; later ones are used once but never
            // replace the cache.
            if (responseCache == null) responseCache = response;
            PreloadUrlInfo data = response.getData();
            if (null == data) return;
            this.urls = new LinkedList<>(data.getUrlList());

            // Without an anchor uid, preloading is retried through message 111 after 1 second
            // instead of starting now.
            if (getAnchorUid() == 0) {
                commHandler.sendEmptyMessageDelayed(111, 1000L);
            } else {
                startPreload();
            }
        }

        private void resetRichRatioView () {
            if (null != mRichRatioFloatView) {
                mRichRatioFloatView.destroy();
                mRichRatioFloatView = null;
            }
        }

        private void resetView () {
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.GONE);
            }
            pubUnreadCount = 0;
            isBottom = true;
            if (heartRl != null) {
                heartRl.reSetAni();
            }
            if (commFloatLayout != null) {
                commFloatLayout.clearView();
            }
            if (enterAnimation != null) {
                enterAnimation.clearView();
            }
            if (giftFloatLayout != null) {
                giftFloatLayout.reset();
            }
            if (globalBarrage != null) {
                globalBarrage.clear();
            }

            if (null != giftAnimationOperation) {
                giftAnimationOperation.reset();
            }

            if (null != webpView) {
                webpView.clear();
            }
            if (null != mActivityCountdownView) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
            resetRichRatioView();
            // The rich-ratio view is destroyed and rebuilt on every reset, so each room load
            // issues a fresh request.
            mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioRoom");
            mRichRatioFloatView.request();
        }

        private void sayHello ( long uid, boolean isNeedAnim){
            mLiveViewModel.liveGreet(uid).observe(this, response -> {
                if (isNeedAnim) {
                    hideCloseSayHelloView();
                }
            });
        }


        private void scrollToBottom ( boolean readAll){
            if (pubUnreadTv == null) {
                return;
            }
            if (readAll) {
                pubUnreadTv.setVisibility(View.GONE);
                pubUnreadCount = 0;
            }
            // Setting isBottom marks auto-scroll as on again, even when readAll is false and the
            // unread badge is kept.
            isBottom = true;
            int count = mPubAdapter.getItemCount();
            mPubLayoutManager.scrollToPosition(count - 1);
        }


        private void sendActivityGiftSuccess (RoomGiftSend data){

            if (data.getActivityInfo() != null && !TextUtils.isEmpty(data.getActivityInfo().getUrl())) {
                String url = data.getActivityInfo().getUrl();
                // URLs already using the demoapp scheme are routed as they are, without wrapping.
                if (!url.startsWith("demoapp")) {
                    if (url.contains("?")) {
                        url = url.replace("?", "&");
                    }
                    url = "demoapp://promoview?url=" + url + "&promotype=wishcoin";
                }
                PageRouter.jump(mHost, url);
            }
        }


        private void sendAppointGiftToAnchor (UserBase anchor,int type,long uid){
            if (null != ivPopLiveGift) {
                ivPopLiveGift.setVisibility(View.INVISIBLE);
                rlyPopAnchorView.setVisibility(View.INVISIBLE);
            }
            // Type 1 is passed to showGiftDialog both as the boolean flag and as the raw type.
            showGiftDialog(anchor, type == 1, type, uid, 1);
        }


    }
