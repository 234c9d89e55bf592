package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.PopularityValueDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.ShareRoomInfo;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

public class LiveVoiceRoomFragment extends BaseFragment {
    public int showStatus;
    public AppCompatActivity mHost;
    public LiveViewModel mLiveViewModel;
    public PubAdapter mPubAdapter;
    public MsgFragmentHalf msgFragmentHalf;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.tv_im)
    public TextView tvIM;
    @BindView(R.id.lly_lianmai_invite)
    public LinearLayout llyLianMaiInvite;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.linker_view)
    @Nullable
    public LiveVoiceLinkerView linkerView;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;
    public String mContributePageUrl;
    public ContributionRankDialog mContributionRankDiaolog;
    public LiveVoiceEntryData mLiveVoiceEntryData;
    public RecommendLiveDialog recommendLiveDialog;
    public LiveRecommendInfo recommendInfo;
    public LuckyStarDialog luckyStarDialog;
    public ReturnPackagePagDialog returnPackageDialog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public CommDialog commDialog;
    public CommonWebViewDialog activityDialog;
    public UserOpenBlindBoxDialog blindBoxDialog;
    public RelativeLayout.LayoutParams giftAnimationItemView1LP;
    public RelativeLayout.LayoutParams giftAnimationItemView2LP;
    public int mScreenHeight;
    public int height1;
    public int height2;
    public boolean isAnchor;
    public boolean isAnimation;
    public boolean isShowVoice;
    public boolean isVoice;

    public void setGiftLayoutParams() {
        // Places the first gift row 88dp above mid-screen and the second 44dp below it. For
        // example, with a height of 1920px at density 3: 960 - 264 = 696, then 696 + 132 = 828.
        // mScreenHeight must be set first; at 0 both margins go negative.
        height1 = mScreenHeight / 2 - DensityUtil.dp2px(88);
        height2 = height1 + DensityUtil.dp2px(44);
        if (giftAnimationItemView1LP != null) {
            giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
        }
        if (giftAnimationItemView2LP != null) {
            giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
        }
    }

    public void setGlobalBarrageLayoutParams(int height) {
        // The cast requires globalBarrage to sit in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) globalBarrage.getLayoutParams();
        params.gravity = android.view.Gravity.BOTTOM;
        // Keeps the barrage 29dp above the given bottom offset.
        params.setMargins(0, 0, 0, height + DensityUtil.dp2px(29));
        globalBarrage.setLayoutParams(params);
    }

    /**
     * Resets per-room state before reLoad, so the reload starts from step 0 with no voice
     * entrance. Dropping recommendLiveDialog makes the next open build a fresh dialog.
     */
    public void setIntoLive() {
        step = 0;
        intoLive = true;
        voiceEntrance = null;

        isAnimation = false;

        if (mTvPopVoice != null) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
        }
        // Only animates the invite bar out when it is actually visible.
        if (llyLianMaiInvite != null && llyLianMaiInvite.getVisibility() == View.VISIBLE) {
            hideAction(llyLianMaiInvite);
        }
        recommendLiveDialog = null;
        if (llyRecommend != null) {
            llyRecommend.setVisibility(View.GONE);
        }
        if (mPubAdapter != null) {
            mPubAdapter.clear();
        }
        reLoad();
    }

    public void showActivityDialog(String webUrl) {
        // One web dialog is kept. The first call builds it with the URL, and later calls dismiss
        // the shown one and show it again through judgeShow.
        if (activityDialog != null) {
            activityDialog.dismiss();
        } else {
            try {
                webUrl = URLDecoder.decode(webUrl, "UTF-8");
                activityDialog = new CommonWebViewDialog(getActivity(), webUrl);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            String decodedUrl = URLDecoder.decode(webUrl, "UTF-8");
            activityDialog.judgeShow(decodedUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void showContributionRankDiaolog() {
        if (mContributionRankDiaolog == null) {
            // Built once with the URL and uid of the first call. Later changes to
            // mContributePageUrl are not picked up. An anchor passes 0 instead of its own uid.
            mContributionRankDiaolog = ContributionRankDialog.newInstance(mContributePageUrl, isAnchor ? 0 : getAnchorUid());
        }

        mContributionRankDiaolog.show(getChildFragmentManager(), "contributionRankDialog");
    }

    public void showPopularityValueDialog() {
        // A new dialog is created on every call.
        PopularityValueDialog dialog = PopularityValueDialog.newInstance(UrlConfig.getRoomContribution(), getUnRoomId());
        dialog.show(getChildFragmentManager(), "popularityValueDialog");
    }

    public void showPlumFlowerRankDiaolog() {
        plumFlowerRankDiaolog = PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(), getAnchorShortUid());
        plumFlowerRankDiaolog.show(getChildFragmentManager(), "plumFlowerRankDialog ");
    }

    public void showPubTvText() {
        // Needs an attached activity and the bound text view.
        if (getActivity() == null) return;
        if (tvIM == null) return;
        boolean isClick = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, false);
        int i = AppUtil.getVersionCode(getActivity());
        if (147 == i) {
        }

        // Defaults to true, so the flag reads true until the first entry writes false. After that
        // it stays false.
        boolean isOne = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, true);
        int freeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);

        if (isOne) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM, false);
        }
    }

    public void showGiftToAnchor(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo != null) {
            // Positive types and -1 go to the appointed-gift path. 0 and other negative types go
            // to the lucky-gift path, and null sends a lucky gift with no info.
            if (giftFunctionInfo.getType() > 0) {
                sendAppointGiftToAnchorPre(giftFunctionInfo);
            } else if (giftFunctionInfo != null && giftFunctionInfo.getType() == -1) {
                sendAppointGiftToAnchorPre(giftFunctionInfo);
            } else {
                sendLuckGiftToAnchorPre(giftFunctionInfo);
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }
        // The half-screen message panel is closed whichever path ran.
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    public void showProfileDialog(long userId) {
        showProfileDialog(getLiveId(), false, userId);
    }

    public void showRecommendLiveDialog() {
        //点击 打开推荐页
        MobAgent.pushClickRoomTask(mHost);
        if (recommendLiveDialog == null) {
            recommendLiveDialog = new RecommendLiveDialog();
        } else {
            // A DialogFragment that is still added cannot be shown again, so it is dismissed
            // first.
            if (recommendLiveDialog.isAdded()) {
                recommendLiveDialog.dismiss();
            }
        }
        // A null recommendInfo leaves the info set on an earlier open in place.
        if (recommendInfo != null) {
            recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true, getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(), "");
        MobAgent.pushClickRoomRecommend(mHost, getAnchorUid());
    }

    public void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        // Share data exists only when the host is LiveVoiceRoomActivity. Otherwise the "no share
        // info" toast is shown.
        if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
            inviteShareLinkInfo = ((LiveVoiceRoomActivity) getActivity()).inviteShareLinkInfo;
        }
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            //分享链接带上房间号
            if (!TextUtils.isEmpty(shareLink)) {
                // Appends the room id with the right separator. For example, "x?a=1" becomes
                // "x?a=1&unRoomId=5", and "x" becomes "x?unRoomId=5". An empty link is passed on
                // unchanged.
                if (shareLink.contains("?")) {
                    shareLink = shareLink + "&unRoomId=" + getUnRoomId();
                } else {
                    shareLink = shareLink + "?unRoomId=" + getUnRoomId();
                }
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            // Requires mLiveVoiceEntryData and its room to be non-null.
            ShareRoomInfo shareRoomInfo = new ShareRoomInfo(getUnRoomId(), "ROOM", getAnchorUid(), getAnchorName(), getCover(),
                    inviteShareLinkInfo.getShareTitle(), mLiveVoiceEntryData.getRoom().getRoomName(),
                    inviteShareLinkInfo.getShareContent(), 0, mLiveVoiceEntryData.getRoom().getHotValue(), shareLink);
            CommShareDialogExtKt.showLiveShareDialog(mHost, shareRoomInfo, () -> {
                shareLiveSuccess();
                return null;
            });
        } else {
            FloatingApplication.getInstance().showToast("暂无分享信息");
        }
    }

    public void showGiftDialog(UserBase userBase, boolean sendAll, int type, long giftId, int from) {
        showGiftDialog(userBase, sendAll, type, giftId, from, -1, false);
    }

    public void showSuperLuckyStarDialog(LiveSuperLuckyStar liveSuperLuckyStar) {
        // Dismisses the previous instance so a new star result replaces it instead of stacking.
        if (luckyStarDialog != null) {
            luckyStarDialog.dismiss();
        }

        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", liveSuperLuckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    public void showLiveReturnPackageDialog() {
        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0);
        //是否返包数据
        boolean isReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);

        String url = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");

        long time = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0);
        long nowTime = System.currentTimeMillis();
        //返包时间小于24小时
        if ((nowTime - time) >= (long) 24 * 60 * 60 * 1000) {
            return;
        }
        if (!isReturnPackage) {
            return;
        }
        // The offer belongs to the user id stored with it. A different logged-in account never
        // sees it.
        if (getMyUid() != uid) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (returnPackageDialog != null) {
            returnPackageDialog.dismiss();
        }


        // Replaces any earlier instance, so only one return-package dialog is on screen.
        returnPackageDialog = new ReturnPackagePagDialog();
        Bundle bundle = new Bundle();
        bundle.putString("data", url);
        returnPackageDialog.setArguments(bundle);
        returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
        // All four keys are reset right after showing, so the dialog appears once per stored
        // offer. Any of these defaults on its own blocks the next call.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0);
    }

    /**
     * 签到礼物
     */
    public void showSignInResultDialog() {
        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        boolean isShowExit = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String signResultInfo = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");

        // Shown once, for the stored user, when the sign-in flag is set. The three values are
        // reset after the gift dialog opens.
        if (!isShowExit) {
            return;
        }
        if (getMyUid() != uid) {
            return;
        }
        if (TextUtils.isEmpty(signResultInfo)) {
            return;
        }

        SignListInfo.SignResultInfo info = GsonTools.fromJson(signResultInfo, SignListInfo.SignResultInfo.class);
        // Type 8 passes -1 in place of the award id, the same value the five-argument overload
        // uses.
        showGiftDialog(userBase, false, 0, 0, 1, info.getType() == 8 ? -1 : info.getAwardId(), false);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
    }

    /**
     * 直播互动抽奖结果
     */
    public void showBlindBoxResultDialog() {
        // With nothing stored the anchor id reads 0, so any room whose anchor uid is nonzero takes
        // the clearing branch.
        long anchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        if (getAnchorUid() != anchorId) { //如果不是上次的抽奖主播直接清除缓存数据不再展示
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
            return;
        }

        long uid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        boolean isShowExit = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String blindBoxResult = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

        if (!isShowExit) {
            return;
        }
        if (getMyUid() != uid) {
            return;
        }
        if (TextUtils.isEmpty(blindBoxResult)) {
            return;
        }

        // The dialog is only built when parsing yields a result. The cache is cleared below either
        // way, so a payload that fails to parse is not retried on the next entry.
        LiveBlindBoxResult info = GsonTools.fromJson(blindBoxResult, LiveBlindBoxResult.class);
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (info != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), info);
            blindBoxDialog.judgeShow();
        }

        // Cleared only after the checks pass. An early return above leaves the stored result in
        // place for a later call.
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");
    }

    public void showMikeSeatLinkerView() {
        // linkerView may be missing from the layout, hence the null check.
        if (linkerView != null){
            if (linkerView.getVisibility() != View.VISIBLE) {
                linkerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean intoLive = true;
    public UserBase userBase;
    public VoiceEntrance voiceEntrance;
    public int step;

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 挂断连麦确认弹窗
     */
    public void showLiveHandUpLianMaiDialog() {
        // Created once and reused for later hang-up confirmations.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        commDialog.showDialogComm(v -> {
            //主动挂断连麦
            mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(getActivity(), viewResult -> {
                // F_NOT_EXIST is handled like success, so local voice state and the heartbeat
                // still end when the call no longer exists. The server message is toasted in every
                // case.
                if (viewResult.succeed() || viewResult.getCode() == ResponseCode.F_NOT_EXIST) {
                    isVoice = false;
                    // Keeps the application-wide flag in step with this fragment's isVoice.
                    FloatingApplication.getInstance().isLiveVoice = isVoice;

                    liveVoiceEnd(null);

                    //挂断连麦结束心跳
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                }

                FloatingApplication.getInstance().showToast(viewResult.getMsg());
            });

            // Dismisses as soon as the request is sent, without waiting for the result.
            commDialog.dismiss();
        }, getString(R.string.are_you_sure_to_hand_up_voice_call), null, getString(R.string.give_up_lian_mai), getString(R.string.confirm_to_hand_up), getString(R.string.voice_call_end));
    }

    public void showChangeBitrate() {
        // The showStatus gate makes this run only while showStatus is 0. It is set to 1 before
        // showing, and nothing here sets it back.
        if (llyChangeBitrate != null && showStatus == 0) {
            showStatus = 1;
            showChangeBitrateView(llyChangeBitrate, true);
            MobAgent.pushRoomDefinitionReceive(mHost);
            //关闭试看直播
            stopPreload();
        }
    }

}
