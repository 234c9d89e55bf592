package os.imlive.main.ui.live.fragment;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionManagerUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

import app.util.LogUtil;

public class LiveUnionFragment extends BaseFragment {
    public List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;

    private void updateSelfLinkVoice(long uid) {
        if (mLiveUnionEntryData == null) {
            return;
        }
        if (mLinkVoiceManagerSelfUsers == null) {
            mLinkVoiceManagerSelfUsers = new ArrayList<>();
        }
        // The same list instance is cleared and refilled, so it holds at most one manager entry.
        // It is handed to the linker manager before the window data is rebuilt and requested.
        mLinkVoiceManagerSelfUsers.clear();
        UnionManagerUser unionManagerUser = mLiveUnionEntryData.getManagerUser();
        if (unionManagerUser != null) {
            if (unionManagerUser.getUser() != null && unionManagerUser.getMicSwitch() == 1) {
                // The manager's remote audio is unmuted only when micSwitch is 1.
                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(unionManagerUser.getUser().getUid(), false);
            }
            mLinkVoiceManagerSelfUsers.add(
                    new LinkVoiceWindow(
                            unionManagerUser.getUser().getUid(),
                            unionManagerUser.getUser().getName(),
                            unionManagerUser.getUser().getAvatar(),
                            unionManagerUser.getUser().getHideUser(),
                            unionManagerUser.getMicSwitch() == 1 ? 0 : 1,
                            -1, 0,
                            true,
                            0L,
                            false
                    ));
        } else {
            // 没有管理员时将该用户静音
            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(uid, true);
        }
        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);

        initVoiceWindowData();
        requestLinkVoiceSelf();
    }

    private void updateUnionLive() {
        updateUnionLive(true);
    }

    public LiveResourceAdapter mLiveResourceAdapter;

    private void updateVoiceUnreadStatus(boolean show) {
        // Only the anchor's "mike" entry carries an unread mark. The whole list is pushed back to
        // the adapter.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo data : mLiveResourceData) {
                if ("mike".equals(data.getUrl())) {
                    if (show) {
                        data.setUnreadCount(1);
                    } else {
                        data.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        // The unread badge is cleared before dispatch, even for types that match no case.
        updateVoiceUnreadStatus(false);
        switch (voiceEntrance.getType()) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiListDialog(0);
                break;
            case 2:
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(),
                            LiveUnionManager.Companion.getInstance().getLid());
                }
                break;
            case 3:
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
                break;
            case 4:
                // For the anchor, types 2 and 4 open the same list dialog.
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, rs -> {
            if (rs.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken channelToken = rs.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(channelToken, true));
                } else {
                    // The listener keeps the token and opens the local microphone only inside
                    // LiveUnionActivity. The anchor instead hands the token to the join event.
                    agoraVoiceChannelToken = rs.getData();
                    if (getActivity() instanceof LiveUnionActivity) {
                        LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        voiceHeartbeat();
                        // Sends one heartbeat now, then starts the 9000 ms loop. Message 107
                        // reposts itself, and in this class only removeMessages(107) in
                        // voiceHeartbeatLimit stops it.
                        commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
                    }
                }
            }
        });
    }

    private boolean voiceHeartbeatLimit() {
        // At three or more counted heartbeats the voice session is torn down. The 107 messages are
        // removed last so no further heartbeat is scheduled. Returns true when this limit was hit.
        if (mVoiceHeartbeatCounts >= 3) {
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(3));
            if (getSlideView() != null) {
                getSlideView().isMove(true);
            }
            commHandler.removeMessages(107);
            return true;
        }
        return false;
    }

    private int voicePopPosition() {
        for (LiveResourceInfo data : mLiveResourceData) {
            if ("mike".equals(data.getUrl())) {
                // The position is counted from the end of the list. For example, with 5 entries
                // and "mike" at index 1 this gives 5 - 1 - 1 = 3. It returns -1 when no "mike"
                // entry exists, and mLiveResourceData must not be null.
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(data);
            }
        }
        return -1;
    }

    public long mPkId = 0L;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent dismissCameraEvent) {
        if (dismissCameraEvent != null) {
            if (mAnchorUserMoreWebLayout != null) {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent agoraCDNEvent) {
        if (agoraCDNEvent == null) {
            return;
        }
        if (agoraCDNEvent.type == 0) {
            mPKViewModel.agoraCDNAdd(mPkId).observe(mHost, rs -> {
                if (rs.succeed()) {
                }
            });
        } else if (agoraCDNEvent.type == 1) {
            mPKViewModel.agoraCDNDelete().observe(mHost, rs -> {
                if (rs.succeed()) {
                }
            });
        } else if (agoraCDNEvent.type == 2) {
            mLiveViewModel.singleCDNAdd().observe(mHost, rs -> {
                if (rs.succeed()) {
                }
            });
        } else if (agoraCDNEvent.type == 3) {
            mLiveViewModel.singleCDNDelete().observe(mHost, rs -> {
                if (rs.succeed()) {
                }
            });
        } else if (agoraCDNEvent.type == 4) {
            mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, rs -> {
                if (rs.succeed()) {
                    // The fragment may already be detached when the response arrives.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only type 4 acts on success, telling the push activity that it no longer
                    // needs to push the voice stream.
                    if (getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
                    }
                }
            });
        }
    }

    public LiveUnionEntryData mLiveUnionEntryData = null;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;

    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter, linkVoiceSelfPKAdapter, linkVoiceTargetPKAdapter, linkVoiceSelfManagerAdapter, linkVoiceTargetManagerAdapter;

    public void followULive(boolean follow) {
        mUnionLiveViewModel.follow(follow, getLiveId()).observe(this, rs -> {
            if (rs.succeed()) {
                setULiveFollowed(follow);
                if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                    mDeprecatedRedPacketDialog.setFollowStatus();
                }
                mPubAdapter.notifyDataSetChanged();
                NotificationManagerCompat.from(mHost).areNotificationsEnabled();
            } else {
                FloatingApplication.getInstance().showToast(rs.getMsg());
            }
        });
    }

    public int getHeight1() {
        int height = getGiftAnimationItemY(giftAnimationItemView1);
        // A non-positive measurement, for example before layout, keeps the last good value. The
        // result stays 0 until some positive value has been seen.
        if (height > 0) {
            this.height1 = height;
        }
        return this.height1;
    }

    public int getHeight2() {
        int height = getGiftAnimationItemY(giftAnimationItemView2);
        if (height > 0) {
            this.height2 = height;
        }
        return this.height2;
    }

    public FragmentActivity mHost;
    public PKViewModel mPKViewModel;
    public LiveViewModel mLiveViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;

    public long mChronometerRecordTime;
    public ActivityCountdownView mActivityCountdownView;
    public RichRatioFloatView mRichRatioFloatView;

    public int height1, height2;
    public ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;
    public int rvLinkVoiceSelfPKTopMargin;

    @BindView(R.id.rvLinkVoiceSelfPK)
    public RecyclerView rvLinkVoiceSelfPK;

    public void adjustViewRTCPlace(int height) {
        UnionRoomMode uMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        if (viewRTCPlace != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewRTCPlace.getLayoutParams();
            layoutParams.height = height;
        }
        int m_t = DensityUtil.dp2px(14);
        int b_m_t = DensityUtil.dp2px(1.5F);
        // The checks run in order, so a mode that reports more than one flag gets the PK mix
        // values.
        if (uMode.isPkMix()) {
            m_t = DensityUtil.dp2px(-5);
            b_m_t = DensityUtil.dp2px(1.0F);
        } else if (uMode.isPKMixScuffle() || uMode.isPkScuffle()) {
            m_t = DensityUtil.dp2px(18);
            b_m_t = DensityUtil.dp2px(0.0F);
        } else if (uMode.isOldPKMode()) {
            b_m_t = DensityUtil.dp2px(0.0F);
        }
        // Stored even when the view or its params are still null, so the margin can be applied
        // later. For example, height 600 px with the default 14 dp at density 3 gives 600 - 42 =
        // 558. PK mix uses -5 dp, which gives 615 and places the list below the video area.
        rvLinkVoiceSelfPKTopMargin = (height - m_t);
        if (rvLinkVoiceSelfPK != null && rvLinkVoiceSelfPKLP != null) {
            rvLinkVoiceSelfPKLP.topMargin = (rvLinkVoiceSelfPKTopMargin);
            rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
        }
        if (globalBarrage != null && globalBarrage.getLayoutParams() != null) {
            ((ConstraintLayout.LayoutParams) globalBarrage.getLayoutParams()).topMargin = b_m_t;
        }
        LogUtil.logInfoTagged("AgoraLiveUnionPlayerVideoView", "adjustViewRTCPlace: " + height);
    }

    public void handleLiveChronometer(boolean show) {
        if (chTime == null) {
            return;
        }
        chTime.setVisibility(View.VISIBLE);
        if (show) {
            // A stored run time continues the clock instead of restarting it. For example,
            // stopping after 65000 ms shows 01:05, and resuming sets the base to now - 65000 so
            // counting goes on from 01:05. Zero means a fresh start.
            if (mChronometerRecordTime != 0) {
                chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
            } else {
                chTime.setBase(SystemClock.elapsedRealtime());
            }
            chTime.start();
        } else {
            chTime.stop();
            // Saves the elapsed milliseconds so the next show can resume from this point.
            mChronometerRecordTime = (SystemClock.elapsedRealtime() - chTime.getBase());
        }
    }

    public List<LiveResourceInfo> mLiveResourceData;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 108:
                Log.e("HANDLE_LIVE_ACTION", "2");
                // msg.obj must be a PayloadWrapper for messages 108 and 110.
                PayloadWrapper wrapper = (PayloadWrapper) msg.obj;
                addLiveMsg(wrapper);
                startPubView();
                break;
            case 110:
                PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
                enterAnimation.addEnterAnimation(payloadWrapper);
                break;
            case 111: // 预加载
                startPreload();
                break;
            case 112:
                if (linkVoiceSelfManagerAdapter != null) {
                    linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                }
                if (linkVoiceTargetManagerAdapter != null) {
                    linkVoiceTargetManagerAdapter.notifyDataSetChanged();
                }
                if (linkVoiceSelfAdapter != null) {
                    linkVoiceSelfAdapter.notifyDataSetChanged();
                }
                if (linkVoiceSelfPKAdapter != null) {
                    linkVoiceSelfPKAdapter.notifyDataSetChanged();
                }
                if (linkVoiceTargetPKAdapter != null) {
                    linkVoiceTargetPKAdapter.notifyDataSetChanged();
                }
                if (commHandler != null) {
                    // Reposts itself every 500 ms, so once started the five adapters keep
                    // refreshing for as long as commHandler exists.
                    commHandler.sendEmptyMessageDelayed(112, 500);
                }
                break;
            case 107:
                voiceHeartbeat();
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
                break;
        }
    }

    public LinkedList<String> urls;
    public Set<String> usedUrl;

    public String getUrl() {
        // poll returns null when urls is empty, and that null is still passed to usedUrl.add.
        String msgUrl = urls.poll();
        usedUrl.add(msgUrl);
        return msgUrl;
    }

    public CountDownTimer mChangeBitrateTimer;
    public int showStatus;

    public QueueMICSendGiftDialog sendGiftDialog;

    public long getMyUid() {
        User rs = UserManager.getInstance().getUser();
        // Returns 0 when no user is logged in.
        return rs != null ? rs.getUid() : 0;
    }

    public long getAnchorUid() {
        return LiveUnionManager.Companion.getInstance().getLiveUserId();
    }

    public long getAnchorUidElseSelf() {
        LiveUnionEntryData entryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (entryData != null && entryData.getLiveUser() != null && entryData.getLiveUser().getUser() != null) {
            return entryData.getLiveUser().getUser().getUid();
        } else {
            // Falls back to the current user's uid when the entry data has no live user.
            return getMyUid();
        }
    }

    public long getLiveId() {
        if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null) {
            return mLiveUnionEntryData.getUnionLive().getLid();
        }
        // Returns -1 when there is no entry data or union live.
        return -1;
    }

    public void handleH5SendGiftMsg(UnionGiftSend unionGiftSend) {
        if (unionGiftSend != null) {
            // A non-empty payload list takes precedence. The single liveGift is used only when
            // that list is null or empty.
            if (unionGiftSend.getPayloadList() != null && unionGiftSend.getPayloadList().size() > 0) {
                for (UnionGift giftSend : unionGiftSend.getPayloadList()) {
                    handleH5SendGiftMsgNext(unionGiftSend, giftSend);
                }
            } else if (unionGiftSend.getLiveGift() != null) {
                handleH5SendGiftMsgNext(unionGiftSend, unionGiftSend.getLiveGift());
            }
        }
    }

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    public boolean isGetTrueLoveUrl;

    public void getTrueLoveUrl() {
        if (isGetTrueLoveUrl) {
            return;
        }
        // Blocks repeat requests while one is in flight. The flag is cleared in the observer
        // whether or not the call succeeded, so until the observer runs, every call returns at
        // once.
        isGetTrueLoveUrl = true;
        mLiveViewModel.getTrueLoveUrl().observe(mHost, rs -> {
            if (rs.succeed()) {
                CommonInfo info = rs.getData();
                if (!TextUtils.isEmpty(info.getUrl())) {
                    PageRouter.jump(getActivity(), info.getUrl());
                }
            }
            isGetTrueLoveUrl = false;
        });
    }

    @BindView(R.id.mFlParent)
    public FrameLayout mFlParent;
    @BindView(R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.llyChangeBitrate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.llyChangeBitrateCenter)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.llyChangeBitrateSuccess)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.globalBarrage)
    public GlobalBarrage globalBarrage;
    public PubAdapter mPubAdapter;
    @BindView(R.id.chTime)
    public Chronometer chTime;

    @BindView(R.id.viewRTCPlace)
    public View viewRTCPlace;

    @BindView(R.id.giftAnimationItemView1)
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    public UnionGiftAnimationItemView giftAnimationItemView2;

    public void handlePageRouterClick(String url, int type) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, type);
        }
    }

    public void hide() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.GONE);
        }
        if (mActivityCountdownView != null) {
            mActivityCountdownView.liveMini();
        }
        if (mRichRatioFloatView != null) {
            mRichRatioFloatView.liveMini();
        }
    }

    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        // The running timer is cancelled before a new 3000 ms one starts, so only one timer drives
        // the success view.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        showStatus = 3;
        createChangeBitrateTime(3000L);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void hideChangeBitrate() {
        if (llyChangeBitrate != null && showStatus != 0) {
            // The showStatus value decides which view is hidden. A value of 0 skips this block
            // entirely.
            switch (showStatus) {

                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;

                case 2:
                    // Unlike hideChangeBitrate2, status 2 here opens the leave dialog instead of
                    // hiding the center view.
                    showGoOutLiveDialog();
                    break;

                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
            }
            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }
        // Runs even when nothing was shown.
        restartPreload();
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void hideChangeBitrate2() {

        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {

                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;

                case 2:
                    hideChangeBitrateView(llyChangeBitrateCenter, true);
                    break;

                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
            }
            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }
    }

    public boolean isAnchor;
    public boolean isVoice;
    public int mVoiceHeartbeatCounts;
    public AgoraChannelToken agoraVoiceChannelToken = null;

}
