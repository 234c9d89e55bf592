package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.UnionLive;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.MobAgent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment for a union live room. It is reused across rooms: onEntryLive resets per-room state,
 * onDestroyView releases views and the EventBus subscription, and onDestroy cancels timers and
 * detaches manager listeners.
 */
public class LiveUnionFragment extends BaseFragment {

	//true：不需要停止计时
	public boolean mNotNeedSetChronometerStop;

	@BindView(R.id.chronRec)
	public Chronometer chTime;
	@BindView(R.id.enter_animation)
	public EnterLiveAnimationView enterAnimation;
	public CountDownTimer mTimer, mCommonTimer, mPopTimer, mSystemMatchCountDownTimer, mGiftRefreshTimer, mExitLiveCountDownTimer;
	public NewUserGiftDialog newUserGiftDialog;
	public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
	public QueueMICSendGiftDialog sendGiftDialog;
	public FragmentActivity mHost;
	public ArrayList<AnchorSlide> anchorList;

	public boolean isBlack = false;    //主播是否在黑名单当中
	public TimerCountPK mTimerCountPK;
	public Map<Integer, RoundTextView> roundTextViews;

	public int step;
	public long mChronometerRecordTime;//定时器计时时间

	public boolean isShowBanner, isShowActivity, isShowRedPacket;
	public long tAnchorUid = 0L; //接受的pk直播间anchorUid

	public boolean isInterceptor; //是否是需要拦截

	public PKInvite pkInvite = null;

	@BindView(R.id.commfl_root)
	public CommFloatLayout commFloatLayout;

	@BindView(R.id.ugfl_root)
	public UnionGiftFloatLayout unionGiftFloatLayout;

	public UnionGiftAnimationOperation giftAnimationOperation; //礼物动画

	@BindView(R.id.vf_view)
	public ViewFlipper vfView;

	@BindView(R.id.vf_wish_list_view)
	public ViewFlipper vfWishListView; //心愿单


	@BindView(R.id.live_banner)
	public LiveBanner liveBanner;

	@BindView(R.id.live_gift_task_banner)
	public LiveGiftTaskBanner liveTaskBanner;

	@BindView(R.id.live_banner_web_view)
	public LiveBannerWebView liveBannerWebView;

	@BindView(R.id.ll_web_view)
	public LinearLayout llWebView;

	@BindView(R.id.ll_pop_anchor_view)
	public RelativeLayout rlyPopAnchorView;

	@BindView(R.id.iv_pop)
	public AppCompatImageView ivPopLiveGift;

	@BindView(R.id.iv_pop_gift)
	public AppCompatImageView ivPopGift;

	@BindView(R.id.union_webp_animation)
	public UnionWebpAnimationView webpView;
	// 红包状态view
	@BindView(R.id.live_red_packet_state)
	public LiveRedPacketStateView redPacketState;

	@BindView(R.id.cv_union_card)
	public UnionCardView mUnionCardView;

	public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;

	public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;

	public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
	public ActivityCountdownView mActivityCountdownView;//活动倒计时

	//全局弹幕
	@BindView(R.id.global_barrage)
	public GlobalBarrage globalBarrage;

	public LiveUnionEntryData mLiveUnionEntryData = null;

	public Function1<UnionRoomMode, Unit> unionRoomModeListener; //房间模式监听

	public Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener; //连麦列表监听

	public Function1<LinkVoiceWindow, Unit> targetManagerListener;

	public Function1<CrossFightModule, Unit> crossFightModuleListener; //跨房PK状态监听

	public RichRatioFloatView mRichRatioFloatView;

	//关注状态
	public boolean mFollowed;

	@BindView(R.id.ll_like_container_real)
	public LoveLikeLayout loveLikeLayoutReal;      //点赞爱心

	@BindView(R.id.love_like_view)
	public LoveLikeView loveLikeView;

	public Handler handler;
	public CommDialog commDialog;

	/**
	 * Entry point for each room. The show flags are cleared first so banner, activity and red
	 * packet displays are decided again for this room, not carried over from the last one.
	 */
	public void onEntryLive(LiveUnionEntryData liveUnionEntryData) {
		isShowActivity = false;
		isShowBanner = false;
		isShowRedPacket = false;
		mLiveUnionEntryData = liveUnionEntryData;
		UnionLiveUser mQueueInfo = liveUnionEntryData.getLiveUser();
		UnionLive unionLive = mLiveUnionEntryData.getUnionLive();
		if (null != unionLive) {
			// Shows remaining live time when the user has queue info, otherwise the room's live
			// time.
			mUnionCardView.setOriginalCardInfo(unionLive.getTitle(),
					unionLive.getLShortId(),
					unionLive.getOfficial(),
					mQueueInfo == null ? unionLive.getLiveTime() : mQueueInfo.getRemainLiveTime(),
					mLiveUnionEntryData.getAnchorQueueNum());
		}

		updateSelfLinkVoice(0);
		updateUnionLive(false);
		setULiveFollowed(liveUnionEntryData.isFollow());

		if (null != mDeprecatedRedPacketDialog && mFollowed) {
			mDeprecatedRedPacketDialog.setFollowStatus();
		}

		if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
			LiveUnionActivity activity = (LiveUnionActivity) getActivity();
		}

		//免费弹幕次数
		setFreeBarrageNum(mLiveUnionEntryData.getChatWorldNum());

		//弹幕原价
		AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_UNION,
				mLiveUnionEntryData.getChatWorldOriginalPrice());

		// Old flipper children and round text views are cleared before the banner and entry
		// requests below repopulate them. Without this, entries from the previous room would stay
		// mixed in.
		if (null != roundTextViews) {
			roundTextViews.clear();
		}
		if (null != vfView) {
			vfView.removeAllViews();
		}
		if (null != vfWishListView) {
			vfWishListView.removeAllViews();
		}

		//banner
		setBanner(liveUnionEntryData.getBannerList(), liveUnionEntryData.getBannerCycleSecs());
		setBannerWebView(liveUnionEntryData.getWebViewBannerList(), liveUnionEntryData.getWebBannerUrl());
		initPlumFlowerRank();
		judgeTip();
		getLiveResourceList();
		getEntrance();
		getLiveAdvertisement();

		//不是黑名单主播才调接口
		if (!isBlack) {
			//主播心愿单入口
			getWishEntrance();
			//连麦入口
			setLianMaiEntrance();
		}

		entryNewLiveRoom();

		// The room-entry stat is only reported for a positive live id.
		if (getLiveId() > 0) {
			MobAgent.pushIntoLiveRoom(mHost);
		}

		ivPopGift.setVisibility(View.INVISIBLE);
		ivPopLiveGift.setVisibility(View.INVISIBLE);
		rlyPopAnchorView.setVisibility(View.INVISIBLE);

		// Dropping these references makes the next use build dialogs for the new room instead of
		// reusing the old room's.
		if (null != newUserGiftDialog) {
			newUserGiftDialog = null;
		}

		if (null != sendGiftDialog) {
			sendGiftDialog = null;
		}

		showLiveReturnPackageDialog();
		//盲盒结果弹窗
		showBlindBoxResultDialog();
		//签到结果弹窗
		showSignInResultDialog();
		// The recommend status is fetched when not intercepting; step 1 forces the fetch even
		// while intercepting.
		if (!isInterceptor || this.step == 1) {
			getLiveCommendStatus();
		}

		//直播间推荐主播
		if (null == anchorList || (null != anchorList && anchorList.size() == 0))
			getLiveCommendList();

		initAnchorUserMoreWebLayout();
		setBackgroundUrl(mLiveUnionEntryData.getLiveBackgroundUrl(), null);

		if (null != redPacketState) {
			redPacketState.requestRedPacketInfo();    //红包
		}

		// The old float view is reset before a new one replaces it, so only one exists per room.
		this.resetRichRatioView();
		this.mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioULive");
		this.mRichRatioFloatView.request();
		String bg = mLiveUnionEntryData.getUnionLive().getModuleBgUrl();
		if (null != getActivity() && getActivity() instanceof LiveUnionActivity) {
			((LiveUnionActivity) getActivity()).setChangeBackground(bg);
		}

		commHandler.sendEmptyMessageDelayed(112, 500);
	}


	/**
	 * Unregistering here stops EventBus handlers from touching views that are being torn down.
	 * Timers are left to onDestroy.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);

		if (null != liveBanner) {
			liveBanner.stopCount();
		}
		if (null != liveBannerWebView) {
			liveBannerWebView.stopCount();
			liveBannerWebView.destroyBanner();
		}
		if (null != liveTaskBanner) {
			liveTaskBanner.stopCount();
		}

		if (null != loveLikeLayoutReal) {
			loveLikeLayoutReal.clearAni();
		}

		if (null != unionGiftFloatLayout) {
			unionGiftFloatLayout.clearAnimation();
		}
		if (null != commFloatLayout) {
			commFloatLayout.clearView();
		}
		if (null != globalBarrage) {
			globalBarrage.clear();
		}
		if (null != enterAnimation) {
			enterAnimation.clearView();
		}
		if (null != giftAnimationOperation) {
			giftAnimationOperation.clearAnimation();
		}
		if (null != webpView) {
			webpView.clear();
		}

		if (null != roundTextViews) {
			roundTextViews.clear();
		}
		if (null != vfView) {
			vfView.removeAllViews();
		}

		if (null != llWebView) {
			llWebView.removeAllViews();
		}

		// Clears this user's stored background URL so the next room does not start with it.
		AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

		// Pending messages are removed before nulling, so no queued callback runs after the view
		// is gone.
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		WebViewPools.getInstance().destroy();

		if (null != mActivityCountdownView) {
			mActivityCountdownView.destory();
			mActivityCountdownView = null;
		}

		resetRichRatioView();
	}

	/**
	 * Timers and listeners are released before super.onDestroy. Only mTimer is nulled; the other
	 * timers keep their cancelled instances.
	 */
	@Override
	public void onDestroy() {
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}
		if (null != mCommonTimer) {
			mCommonTimer.cancel();
		}
		if (null != mPopTimer) {
			mPopTimer.cancel();
		}
		if (null != mSystemMatchCountDownTimer) {
			mSystemMatchCountDownTimer.cancel();
		}
		if (null != mTimerCountPK) {
			mTimerCountPK.cancel();
		}
		if (null != mGiftRefreshTimer) {
			mGiftRefreshTimer.cancel();
		}

		if (null != mExitLiveCountDownTimer) {
			mExitLiveCountDownTimer.cancel();
		}

		// The recorded time is reset together with stopping the chronometer, and the no-stop flag
		// goes back to its default of false.
		if (null != chTime) {
			mChronometerRecordTime = 0;
			chTime.stop();
		}
		mNotNeedSetChronometerStop = false;

		if (null != roundTextViews) {
			roundTextViews.clear();
		}
		if (null != vfView) {
			vfView.removeAllViews();
		}

		if (null != mUnionCardView) {
			mUnionCardView.destory();
			mUnionCardView = null;
		}

		if (null != linkVoiceSelfManagerAdapter) {
			linkVoiceSelfManagerAdapter.destroyCountDownJob();
		}
		if (null != linkVoiceTargetManagerAdapter) {
			linkVoiceTargetManagerAdapter.destroyCountDownJob();
		}
		if (null != linkVoiceSelfAdapter) {
			linkVoiceSelfAdapter.destroyCountDownJob();
		}
		if (null != loveLikeView) {
			loveLikeView.clear();
		}

		// The manager singletons outlive this fragment. Leaving these listeners registered would
		// keep invoking them after destruction.
		LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().remove(targetLinkVoiceListener);
		LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().remove(unionRoomModeListener);
		LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().remove(crossFightModuleListener);
		LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().remove(targetManagerListener);

		super.onDestroy();
	}

	/**
	 * Only CommonFollow events for the current anchor change the follow state. A null event or
	 * null data is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CommonEvent<FollowEvent> event) {
		if (null == event) {
			return;
		}
		EventType type = event.getType();
		if (type == EventType.CommonFollow) {
			FollowEvent data = event.getData();
			if (null == data) {
				return;
			}
			if (data.getUid() == getAnchorUid()) {
				setFollow((data.getFollowed()));
			}
		}
	}

	/**
	 * Each mobile control event replaces the float view with a fresh one and applies the new
	 * control to it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMobileControlEvent(MobileControlEvent event){
		resetRichRatioView();
		mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioULive");
		mRichRatioFloatView.update(event.getMobileControl());
	}

	//收到PK邀请事件后发起PK
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPKInvite(PKInviteEvent pkInviteEvent) {
		//使用虚拟背景时，弹出提示框，选择继续则关闭虚拟背景后发起PK，选择取消则不操作
		if(Texture.isIntercept && Texture.InterceptType.LIVE_BG.equals(Texture.sInterceptType)){
			// The dialog is created once and reused for later invites.
			if(null == commDialog){
				commDialog = new CommDialog(getContext());
			}

			// On "continue", the virtual background is switched off and the frame dialog closed
			// before the invite is sent. If the event is null, only the background is turned off.
			commDialog.showDialogComm(view -> {
				//关闭虚拟背景
				Texture.refresh(null, null, Texture.InterceptType.LIVE_BG);
				dismissLiveFrameDialog();
				commDialog.dismiss();
				if(null != pkInviteEvent){
					final PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
					final int mPosition = pkInviteEvent.mPosition;
					// Records the invited anchor's uid before sending the invite. The same happens
					// in the branch without the dialog.
					tAnchorUid = mPKInviteList.getUser().getUid();
					pkInvite(mPKInviteList, mPosition);
				}
			},"使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景",view -> commDialog.dismiss(),"取消",
			"继续发起PK",null);

			commDialog.show();
		}else{
			if(null != pkInviteEvent){
				final PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
				final int mPosition = pkInviteEvent.mPosition;
				tAnchorUid = mPKInviteList.getUser().getUid();
				pkInvite(mPKInviteList, mPosition);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
