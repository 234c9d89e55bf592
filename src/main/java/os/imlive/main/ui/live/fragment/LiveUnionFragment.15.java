package os.imlive.main.ui.live.fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.UninoContributionRankDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * 直播间fragment
 */
public class LiveUnionFragment extends BaseFragment {
  public CommonWebViewDialog activityDialog;

  public int pkRightY;
  public int viewRTCPlaceY;

  public boolean intoLive = true;

  public int step;
  public ArrayList<AnchorSlide> anchorList;
  public MsgFragmentHalf msgFragmentHalf;

  public boolean isShowVoice;
  public boolean isAnimation;
  public boolean isVoice;
  public VoiceEntrance voiceEntrance;

  public LianMaiInviteDialog mLianMaiInviteDialog;
  public RecommendLiveDialog recommendLiveDialog;

  @BindView(R.id.tvIM)
  public TextView tvIM;
  @BindView(R.id.tv_live_follow)
  public HTextView tvLiveFollow;
  @BindView(R.id.fl_parent)
  public FrameLayout mFlParent;
  @BindView(R.id.tv_pop_voice)
  public AppCompatTextView mTvPopVoice;
  @BindView(R.id.mUnionCardView)
  public UnionCardView mUnionCardView;
  @BindView(R.id.lly_wish_list)
  public LinearLayout llyWishList;
  @BindView(R.id.lly_week_entrance)
  public LinearLayout llyWeekEntrance;
  @BindView(R.id.lly_recommend)
  public LinearLayout llyRecommend;
  @BindView(R.id.lly_change_bitrate)
  public LinearLayout llyChangeBitrate;

  public UserViewModel mUserViewModel;
  public UnionLiveViewModel mUnionLiveViewModel;
  public PubAdapter mPubAdapter;
  public int landscape;
  public int showStatus;
  public ActivityCountdownView mActivityCountdownView;
  public RichRatioFloatView mRichRatioFloatView;

  public UserOpenBlindBoxDialog blindBoxDialog;
  public UninoContributionRankDialog mContributionRankDiaolog;
  public PlumFlowerRankDialog plumFlowerRankDiaolog;
  public ReturnPackagePagDialog returnPackageDialog;
  public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
  public boolean mFollowed = false;

  public boolean isPreloadStop = false;
  public boolean isPreloadFinish = false;
  public LiveUnionEntryData mLiveUnionEntryData = null;
  public BaseResponse<PreloadUrlInfo> responseCache;
  public FragmentActivity mHost;
  public CommDialog commDialog;

  /**
   * Preloading resumes only when it was stopped before finishing. It resumes from the cached
   * response.
   */
  public void restartPreload() {
    if (!isPreloadFinish && isPreloadStop) {
      isPreloadStop = false;
      preloadUrl(responseCache);
    }
  }

  /**
   * MAIN_ORDERED queues delivery on the main thread, so the LiveData observe call below always
   * runs there. The fetch is only done for APP_BACKGROUND_RECONNECT events.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void reconnectFetchData(CommonEvent event) {
    if (event == null) {
      return;
    }
    if (EventType.APP_BACKGROUND_RECONNECT.equals(event.getType())) {
      mUnionLiveViewModel.reconnectFetchData(getLiveId()).observe(this, userResponse -> {
        if (userResponse.succeed() && userResponse.getData() != null) {
          // The old self uid is read before the new entry data is stored, so updateSelfLinkVoice
          // can compare against it. It stays 0 when the self list is empty or its first entry is
          // null.
          long oldSelfUid = 0;
          List<LinkVoiceWindow> linkVoiceSelfManagerList =
              LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfManagerList();
          if (linkVoiceSelfManagerList.size() > 0 && linkVoiceSelfManagerList.get(0) != null) {
            oldSelfUid = linkVoiceSelfManagerList.get(0).getUid();
          }
          LiveUnionEntryData liveEntryData = userResponse.getData();
          mLiveUnionEntryData = liveEntryData;
          // 当前直播间主播信息
          if (liveEntryData.getLiveUser() != null) {
            LiveUnionManager.Companion.getInstance()
                .setUnionLiveUser(liveEntryData.getLiveUser());
            updateUnionLive();
          } else {
            clearLiveUser();
          }

          // The module flags override the server fight type. Fight is checked before scuffle, so
          // if both are set the room becomes PK_MIX.
          int pkType = liveEntryData.getFightType();
          if (liveEntryData.isDuringModuleFight()) {
            pkType = UnionRoomMode.PK_MIX.value;
          } else if (liveEntryData.isDuringModuleScuffle()) {
            pkType = UnionRoomMode.PK_MIX_SCUFFLE.value;
          }
          UnionRoomMode unionRoomMode = UnionRoomMode.Companion.find(pkType);

          LiveUnionManager.Companion.getInstance().setUnionRoomMode(unionRoomMode);
          if (unionRoomMode.isPkMix()) {
            EventBus.getDefault().post(new CommonEvent(EventType.MIX_MODULE_FIGHT_BEGIN, Boolean.TRUE));
          } else if (unionRoomMode.isPKMixScuffle()) {
          } else if (unionRoomMode.isQueue()) {
            // The previous anchor is cleared from the linker only when a live user id above 0 is
            // known. This happens before the new anchor uid is applied.
            if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0) {
              LiveUnionLinkerManager.Companion.getInstance()
                  .clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
            }
            setDefaultLayoutParams();
            if (liveEntryData.getLiveUser() != null
                && liveEntryData.getLiveUser().getUser() != null) {
              LiveUnionLinkerManager.Companion.getInstance()
                  .changeUnionLiveUser(
                      liveEntryData.getLiveUser().getUser().getUid());
            }
          }
          // The entry data is stored in the manager only after the mode handling above, so the
          // branches run before the new data is published there.
          LiveUnionManager.Companion.getInstance().setLiveUnionEntryData(liveEntryData);
          updateSelfLinkVoice(oldSelfUid);
        }
      });
    }
  }


  public void sendGiftToUser(long targetId) {
    // The user's base info is fetched first. The gift is sent only when the response succeeded and
    // carries a user base.
    mUserViewModel.fetchUserInfo(targetId).observe(mHost, userInfo -> {
      if (userInfo.succeed() && userInfo.getData() != null && userInfo.getData().getUserBase() != null) {
        sendGiftToUser(userInfo.getData().getUserBase());
      }
    });
  }
  public interface OnLiveHandUpLianMaiListener {
     void onLiveHandUpLianMai();
  }

  public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {
    if (commDialog == null) {
      commDialog = new CommDialog(mHost);
    }
    commDialog.showDialogComm(v -> {
      mUnionLiveViewModel.voiceUserCloseCall().observe(mHost, callResponse -> {
        // The hang-up is treated as done when either succeed() or the data flag is true.
        if (callResponse.succeed() || callResponse.getData()) {
          isVoice = false;
          FloatingApplication.getInstance().isLiveVoice = isVoice;
          liveVoiceEnd(null);
          LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
          EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
          if (listener != null) {
            listener.onLiveHandUpLianMai();
          }
          // In mini mode the mini view is told to update through an event. Otherwise the host
          // activity exits, but only when it is a LiveUnionActivity.
          if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            EventBus.getDefault().post(new LiveMiniViewStatusEvent(2));
          } else {
            if (mHost instanceof LiveUnionActivity) {
              ((LiveUnionActivity) mHost).exitLiveReal();
            }
          }
        }
        // The server message is toasted whether or not the hang-up took effect.
        FloatingApplication.getInstance().showToast(callResponse.getMsg());
      });
      // The confirm dialog closes right after the request is sent, without waiting for the
      // response.
      commDialog.dismiss();
    }, getString(R.string.are_you_sure_to_hand_up_voice_call), null,
        getString(R.string.give_up_lian_mai), getString(R.string.confirm_to_hand_up),
        getString(R.string.voice_call_end));
  }

  public void show() {
    if (mFlParent != null)
      mFlParent.setVisibility(View.VISIBLE);

    if (mActivityCountdownView != null) {
      mActivityCountdownView.liveFull();
    }

    if (mRichRatioFloatView != null) {
      mRichRatioFloatView.liveFull();
    }
  }


  public void setPkHeight(int height) {
    if (getSlideView() == null) {
      return;
    }
    // The PK right edge is measured from the RTC place. For example, viewRTCPlaceY 200 plus height
    // 300 gives pkRightY 500.
    pkRightY = viewRTCPlaceY + height;
    getSlideView().setPkRightY(pkRightY);
  }

  public void setStep(int step) {
    this.step = step;
  }

  /**
   * Resets the per-room state when entering a live room: the step counter, voice entrance,
   * animation flag, wish list, voice pop and recommend views. Any open invite dialog is dismissed
   * and the recommend dialog is dropped.
   */
  public void setIntoLive() {
    step = 0;
    intoLive = true;
    voiceEntrance = null;
    isAnimation = false;
    if (llyWishList != null) {
      llyWishList.setVisibility(View.GONE);
    }
    if (mTvPopVoice != null) {
      mTvPopVoice.setTag(null);
      mTvPopVoice.setVisibility(View.INVISIBLE);
      isShowVoice = false;
    }
    if (mLianMaiInviteDialog != null) {
      mLianMaiInviteDialog.dismiss();
    }
    recommendLiveDialog = null;
    if (llyRecommend != null) {
      llyRecommend.setVisibility(View.GONE);
    }
  }

  public void showChangeBitrate() {

    // showStatus goes from 0 to 1 here, so the bitrate view, the report and the preload stop
    // happen only once until showStatus is reset elsewhere.
    if (llyChangeBitrate != null && showStatus == 0) {
      showStatus = 1;
      showChangeBitrateView(llyChangeBitrate, true);
      //上报
      MobAgent.pushRoomDefinitionReceive(mHost);
      stopPreload();
    }
  }

  public void setGiftLayoutParams(int landscape) {
    this.landscape = landscape;
    setGiftLayoutParams();
  }

  //主播礼物数据
  public void showGiftToAnchor(GiftFunctionInfo giftFunctionInfo) {
    // Type above 0 or exactly -1 goes to the appointed-gift path. Any other type at or below 0
    // goes to the luck-gift path. Null falls through to a lucky gift with no info.
    if (giftFunctionInfo != null) {
      if (giftFunctionInfo.getType() > 0) {
        sendAppointGiftToAnchorPre(giftFunctionInfo);
      } else {
        if (giftFunctionInfo != null && giftFunctionInfo.getType() == -1) {
          sendAppointGiftToAnchorPre(giftFunctionInfo);
        } else {
          sendLuckGiftToAnchorPre(giftFunctionInfo);
        }
      }
    } else {
      sendLuckyGiftToAnchor(null);
    }
    if (msgFragmentHalf != null) {
      msgFragmentHalf.dismiss();
    }
  }

  public void setSlideViewData(List<AnchorSlide> liveList) {
    // The list is copied before use. An empty list leaves the slide view untouched, and a null
    // list throws from the ArrayList constructor.
    anchorList = new ArrayList<>(liveList);
    if (anchorList.size() > 0) {
      getSlideView().setImgData(anchorList, 0);
    }
  }

  public void showActivityDialog(String url) {
      // An existing dialog is dismissed and then reused with the new URL. A new dialog is created
      // only the first time.
      if (activityDialog != null) {
        activityDialog.dismiss();
      } else {
        try {
          url = URLDecoder.decode(url, "UTF-8");
          activityDialog = new CommonWebViewDialog(getActivity(), url);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      try {
        url = URLDecoder.decode(url, "UTF-8");
        activityDialog.judgeShow(url);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
  }

  public void setFreeBarrageNum(int num) {
    // The old count is read before it is overwritten. This lets the show flag be raised only on
    // the change from 0 to a positive count.
    int localValue = AppConfigSharedPreferences.getAppInfoInt(mHost,
        AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
    AppConfigSharedPreferences.setAppInfoInt(mHost,
        AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, num);
    if (localValue == 0 && num > 0) {
      AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_UNION, true);
    }
    showPubTvText();
  }

  /**
   * This is a separate follow state from setFollow. It is pushed to the manager, the pub adapter
   * and the union card.
   */
  public void setULiveFollowed(boolean followed) {
    LiveUnionManager.Companion.getInstance().setULiveFollowed(followed);
    mFollowed = followed;
    if (mPubAdapter != null) {
      mPubAdapter.setFollow(mFollowed);
    }
    if (mUnionCardView != null) {
      mUnionCardView.setULiveFollow(mFollowed);
    }
  }

  public void setFollow(boolean followed) {
    LiveUnionManager.Companion.getInstance().setLiveFollowed(followed);
    // The follow button is visible only while the anchor is not followed.
    if (followed) {
      tvLiveFollow.setVisibility(View.GONE);
    } else {
      tvLiveFollow.setVisibility(View.VISIBLE);
    }
  }

  public void showPubTvText() {
    if (getActivity() == null || tvIM == null) {
      return;
    }
    boolean clickTV = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
        AppConfigSharedPreferences.CLICK_PUB_TV_UNION, false);
    int code = AppUtil.getVersionCode(getActivity());
    boolean isAuditVersion = 147 == code;
    boolean firstEntryLiveRoom = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
        AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, true);
    int freeBarrage =
        AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
    // The personalised tip needs all four conditions: not clicked, version code 147, first entry
    // flag still true, and a free barrage count above 0. Otherwise the default hint is shown.
    if (clickTV || !isAuditVersion || !firstEntryLiveRoom ||
        freeBarrage <= 0) {
      tvIM.setText(getString(R.string.live_room_msg_tips));
    } else {
      String nick = fetchProfile();
      tvIM.setText(String.format(getString(R.string.pub_tv_loop_tips), nick, freeBarrage));
    }
    // The first-entry flag is cleared after the text is chosen, so the personalised tip can appear
    // on the first call only.
    if (firstEntryLiveRoom) {
      AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
          AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, false);
    }
  }

  public void setBackgroungColor(@ColorInt int color1, @ColorInt int color2, @ColorInt int color3) {
    int[] colors = new int[]{color1, color2, color3};
    GradientDrawable bottomDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
        colors);
    // 90 / 2.25f gives a corner radius of 40.
    bottomDrawable.setCornerRadius(90 / 2.25f);
    llyWeekEntrance.setBackground(bottomDrawable);
  }

  public void setAnchorUserMoreVisiable() {
    if (mAnchorUserMoreWebLayout != null) {
      mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The return package dialog is one-shot. Each check returns before the stored values are reset,
   * so an ineligible call leaves them in place for later. They are cleared only after the dialog
   * is shown.
   */
  public void showLiveReturnPackageDialog() {
    long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.USER_ID, 0L);
    boolean isReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
    String roomPagUrl = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
    long returnPackageTime = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
    long currentTime = System.currentTimeMillis();
    if (!isReturnPackage) {
      return;
    }
    //根据时间判断是否过期
    if (currentTime - returnPackageTime >= 1000 * 3600 * 24) {
      return;
    }
    //自己判断
    if (getMyUid() != userId) {
      return;
    }
    //是否为空
    if (TextUtils.isEmpty(roomPagUrl)) {
      return;
    }
    if (returnPackageDialog != null) {
      returnPackageDialog.dismiss();
    }
    returnPackageDialog = new ReturnPackagePagDialog();
    Bundle bundle = new Bundle();
    bundle.putString("data", roomPagUrl);
    returnPackageDialog.setArguments(bundle);
    returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.USER_ID, 0L);
    AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
  }

  /**
   * If the stored anchor is not the current anchor, all blind box values are wiped and nothing is
   * shown.
   */
  public void showBlindBoxResultDialog() {
    long anchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
    if (getAnchorUid() != anchorId) {
      AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
          AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
      AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
          AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
      AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
          AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
      AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
          AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
      return;
    }
    long userId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
    boolean showBlindBoxResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
    String blindBoxResult = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    if (!showBlindBoxResult) {
      return;
    }
    if (getMyUid() != userId) {
      return;
    }
    if (TextUtils.isEmpty(blindBoxResult)) {
      return;
    }
    // The stored values are cleared even when the JSON fails to parse into a result and no dialog
    // is shown.
    LiveBlindBoxResult resultBean = GsonTools.fromJson(blindBoxResult, LiveBlindBoxResult.class);
    if (blindBoxDialog != null) {
      blindBoxDialog.dismiss();
    }
    if (resultBean != null) {
      blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), resultBean);
      blindBoxDialog.judgeShow();
    }
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0L);
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0L);
    AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
        AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
  }

  public void showContributionRankDiaolog() {
    // The contribution rank dialog is built once with the first live id and anchor uid and then
    // reused. The plum flower dialog below is rebuilt on every call.
    if (mContributionRankDiaolog == null) {
      mContributionRankDiaolog = UninoContributionRankDialog
          .newInstance(UrlConfig.getUnionContribution(), getLiveId(),
              getAnchorUid());
    }
    mContributionRankDiaolog
        .show(getChildFragmentManager(), "contributionRankDialog");
  }

  public void showPlumFlowerRankDiaolog() {
    plumFlowerRankDiaolog = PlumFlowerRankDialog
        .newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(),
            getAnchorShortUid());
    plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
  }

  public void showProfileDialog(long uid) {
    showProfileDialog(uid, false);
  }

}
