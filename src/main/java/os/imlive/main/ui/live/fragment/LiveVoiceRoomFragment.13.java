package os.imlive.main.ui.live.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.LogUtil;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.RelaxGameKeyboardEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.PlayWayPopupWindow;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.MyTextView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;

public class LiveVoiceRoomFragment extends BaseFragment {

    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    @BindView
    public AppCompatTextView tvCloseFont;
    @BindView
    public AppCompatImageView ivProgress;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public TextView mTvPlayWay;
    @BindView
    public LinearLayout mFamilyMembersLayout;
    @BindView
    public MyTextView mFamilyName;
    @BindView
    public RelativeLayout mLlyFamilyMembersView;
    @BindView
    public RelativeLayout mRlPKIcons;
    @BindView
    public EnterLiveAnimationView enterAnimation;

    @BindView
    public RelativeLayout mRlKnock;
    @BindView
    public TextView mTvKnock;
    @BindView
    public SimpleDraweeView bgKnock;
    @BindView
    public LinearLayout llyTop;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    @BindView
    public FrameLayout flActivity;
    @BindView
    public ConstraintLayout clBottomTab;

    public LinearLayoutManager mFamilyMembersManager;

    public RoomSendGiftDialog sendGiftDialog;

    public boolean isAnchor;

    @BindView
    public AppCompatTextView mTvPopVoice;
    public int showStatus;

    public CountDownTimer mChangeBitrateTimer;

    public KnockDialog mKnockDialog;
    public int mKnocknum;

    public SendExpressionDialog mExpressionDialog;

    public long sayHelloId;

    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;
    public boolean isVoice;

    @BindView
    public RelativeLayout livePubRl;

    @BindView
    public AppCompatImageView acivPubBg;

    @BindView
    public AppCompatTextView tvAt;

    @BindView
    public TextView tvChatUnreadCount;

    @BindView
    public TextView pubUnreadTv;

    @BindView
    public RecyclerView livePubRv;

    @BindView
    public ImageView tvVoiceRoomSetting;

    public int skipChatPosition;

    public AppCompatActivity mHost;

    public Room mRoom;

    public LiveLinkVoiceAdapter adapter;

    @BindView
    public AppCompatImageView acivTrueLove;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public BaseResponse<PreloadUrlInfo> responseCache;
    public UserBase userBase;
    public LinearLayoutManager mPubLayoutManager;
    public PubAdapter mPubAdapter;
    public CFGWebView cfgWebView = null;

    /**
     * Tracks whether the family member panel is expanded. Each tap on the members button flips it.
     */
    public boolean isTouch = false;
    //拦截器是否启用
    public boolean isInterceptor;

    //拦截器当前步骤
    public int step;

    /**
     * 是否加载为最终的配置
     */
    public boolean isPreloadFinish;

    /**
     * 是否停止预加载
     */
    public boolean isPreloadStop;
    /**
     * True while the chat list is at its bottom. It starts true.
     */
    public boolean isBottom = true;

    @Override
    public void onResume() {
        super.onResume();
        // Handler created on the main thread in onResume, so the task runs on the main looper
        // about 2.5 s later. linkerView is a nullable binding and may be absent from the layout,
        // hence the null check.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                if (linkerView != null)
                    linkerView.getSetUserImgLocal();
            }
        }, 2500);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSystemNotifyMessage(SystemNotifyEvent eventMessage) {
        if (eventMessage != null) {
            if (eventMessage.getType() == SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP
                    && eventMessage.getActRankNoticeUrl() != null
                    && !TextUtils.isEmpty(eventMessage.getActRankNoticeUrl().getUrl())) {

                PageRouter.jumpIsolatePromoview(mHost, eventMessage.getActRankNoticeUrl().getUrl());
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {


        // Handled before the fast-click check so that rapid repeated taps on the progress button
        // are not throttled and keep sending.
        if (R.id.send_gift_progress == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_invite_accept: //被邀请上麦用户同意邀请
                userAgreeInvite();
                break;
            case R.id.btn_invite_reject: //被邀请上麦用户拒绝邀请
                userRefuseInvite();
                break;
            case R.id.imv_relation_rule:
                mHost.startActivity(NoTitleWebViewActivity.newIntent(mHost, UrlConfig.getRoomRelationRule()));
                break;
            case R.id.ivIMExpression:
                if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.been_forbid);
                    return;
                }
                if (mExpressionDialog == null) {
                    mExpressionDialog = new SendExpressionDialog(mHost, "ROOM", LiveVoiceManager.Companion.getInstance().getUnRoomId());
                }
                mExpressionDialog.show();
                break;
            case R.id.iv_pop_gift:
                showNewUserGiftDialog(true);
                ivPopGift.setVisibility(View.GONE);
                break;

            case R.id.tv_at:
                int size = mPubAdapter.getDatas().size();
                // Scrolls only when the saved position lies within 0..size-1. A negative position
                // skips the scroll, but the @ hint is hidden either way.
                if (size > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                // The unread hint is cleared only when the list is already at the bottom.
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }
                break;
            case R.id.tvChatUnreadCount:
            case R.id.acivChat://公聊
                showChatMsgDialog();
                break;
            case R.id.live_gift_img: //送礼物
                sendGiftWithGuide();
                break;
            case R.id.live_follow_img: //关注
                collect(true);
                break;

            case R.id.live_leave_img:
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).showTopView();
                }
                break;

            case R.id.live_pk_img: //开始PK

                // The tag is keyed by the view's own id and holds a list. A non-empty list blocks
                // starting PK during a voice call.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List liveRoomPkList = (List) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (liveRoomPkList != null && liveRoomPkList.size() > 0) {
                        FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                        return;
                    }
                }
                showHappyPKDialog();
                break;

            case R.id.bl_family_members://家族成员
                if (!isTouch) {
                    mFamilyName.setVisibility(View.VISIBLE);
                    mLlyFamilyMembersView.setVisibility(View.VISIBLE);
                    // Both branches set the same background. Only the visibility of the name and
                    // member list, and the isTouch flag, change.
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = true;
                } else {
                    mFamilyName.setVisibility(View.GONE);
                    mLlyFamilyMembersView.setVisibility(View.GONE);
                    mFamilyMembersLayout.setBackgroundResource(R.drawable.bg_drak_pink_left_top_bottom_18);
                    isTouch = false;
                }
                break;

            case R.id.live_pk_img_exit:
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity)
                    ((LiveVoiceRoomActivity) getActivity()).finish();
                break;

            case R.id.lly_top:
                mFamilyMembersManager.scrollToPosition(0);
                llyTop.setVisibility(View.GONE);
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.rl_knock:
                // The dialog and its listener are built once. A count above zero updates the
                // badge, and zero or below hides the knock entry.
                if (mKnockDialog == null) {
                    mKnockDialog = new KnockDialog(mHost);
                    mKnockDialog.setOnChangeListener(new KnockDialog.onChangeListener() {
                        @Override
                        public void onChange(int num) {
                            if (num > 0) {
                                mTvKnock.setText(num + "");
                            } else {
                                mRlKnock.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                LogUtil.logInfoTagged(TAG, "KnockDialog 点击敲门按钮");

                // The count is pushed on every show so the dialog reflects the latest mKnocknum.
                mKnockDialog.setKnockNum(mKnocknum);
                mKnockDialog.notifyDate();
                mKnockDialog.show();
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.fl_match_pk:
                showHappyPKDialog();
                break;

            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);
                setLoadingStatus(ivProgress, true);
                showStatus = 2;
                // Any running timer is cancelled first so only one 30 000 ms (30 s) countdown is
                // active.
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                createChangeBitrateTime(30000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);
                if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity livePlayActivity = ((LivePlayActivity) getActivity());
                }
                MobAgent.pushRoomDefinitionSwitch(mHost);

                break;
            case R.id.iv_close_bitrate:
                hideChangeBitrateView(llyChangeBitrate, false);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;

            case R.id.iv_close_center_bitrate:
                hideChangeBitrateView(llyChangeBitrateCenter, true);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;

            case R.id.iv_close_success_bitrate:
                hideChangeBitrateView(llyChangeBitrateSuccess, true);
                if (mChangeBitrateTimer != null)
                    mChangeBitrateTimer.cancel();
                break;

            case R.id.rly_pop_anchor_view:
            case R.id.iv_pop_live_gift:
                sendGiftToAnchor();   //送主播礼物
                break;
            case R.id.lly_lian_mai_user_list:
                if (adapter == null) return;
                // More than one linked user opens a list dialog. Exactly one opens the single-user
                // dialog for anchors and voice rooms, and the list for other viewers. An empty
                // list does nothing.
                if (adapter.getData().size() > 1) {//有两个主播在连麦
                    if (isAnchor/*主播*/) {
                        showLianMaiListDialog(2);
                    } else {//用户
                        showUserLianMaiListDialog();
                    }
                } else if (adapter.getData().size() == 1) {//一个主播在连麦
                    if (isAnchor/*主播*/) {
                        //主播对单个主播
                        showVoiceLianMaiDialog(adapter.getData().get(0).getUid(), getLiveId());
                    } else {//用户
                        if (isVoice/*语音主播*/) {
                            showVoiceLianMaiDialog(adapter.getData().get(0).getUid(), getLiveId());
                        } else {
                            showUserLianMaiListDialog();
                        }
                    }
                }
                break;
            case R.id.lly_recommend://推荐直播间
                showRecommendLiveDialog();
                break;
            case R.id.tv_play_way: //玩法点击
                PlayWayPopupWindow window = new PlayWayPopupWindow(mHost, mRoom.getGameDesc());
                // Shown below the play-way label, shifted 230dp to the left and 6dp down, aligned
                // to the start edge.
                PopupWindowCompat.showAsDropDown(window, mTvPlayWay, DensityUtil.dp2px(-230), DensityUtil.dp2px(6), Gravity.START);
                break;
            case R.id.tv_say_hello: //打招呼点击
                // A hello is sent only for a positive id, but the click is still reported to
                // analytics.
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                //直播间打招呼点击事件
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.rlIM:
                // The click flag is stored only while attached to an activity. The text refresh
                // and dialog still run.
                if (getActivity() != null){
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.tv_pop_voice:
                Object propMessage = mTvPopVoice.getTag();
                // Only a VoiceEntrance tag triggers the entrance action. The popup is hidden
                // regardless.
                if (propMessage != null && propMessage instanceof VoiceEntrance) {
                    voiceEntranceClick((VoiceEntrance) propMessage);
                }
                mTvPopVoice.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_close_font:
                // Restores the activity area and bottom tab that were hidden in the enlarged font
                // mode.
                flActivity.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.acivTrueLove:
                //跳转真爱令牌
                getTrueLoveUrl(0);
                break;
            case R.id.tvVoiceRoomSetting:
                startActivity(new Intent(requireActivity(), VoiceSettingActivity.class));
                break;
            case R.id.plum_flower_rank_ll: //梅花排行
                showPlumFlowerRankDiaolog();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after layout so the container's measured height is known. The background is sized
        // 20dp taller than the chat container, for example a height of 300px becomes 300 +
        // dp2px(20).
        final ViewTreeObserver vto = livePubRl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (livePubRl == null) return;
                int height = livePubRl.getHeight();
                Log.e("livePubRl", "height=" + height);
                final ViewGroup.LayoutParams layoutParams = acivPubBg.getLayoutParams();
                layoutParams.height = height + DensityUtil.dp2px(20);
                livePubRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 开启等级限制时，判断当前用户财富等级是否低于消息要求的等级
     */
    public boolean playMsgLimit(ExpandJsonInfo expandJsonInfo) {
        // A stored limit of 0 turns the check off. Any other value only enables it, since the
        // comparison uses the message's required rich level. For example, a user at level 5 and a
        // message needing 8 gives true. Null message info or a null userBase gives false.
        int grabCoinLimit = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 0);
        if (grabCoinLimit == 0) return false;
        boolean msgLimit = false;
        if (expandJsonInfo != null && (userBase != null && userBase.getRichLevel() < expandJsonInfo.getRichLevel())) {
            msgLimit = true;
        }

        return msgLimit;
    }

    /**
     * 拦截器第二步
     */
    public void playStep2() {
        // Step 2 runs only from step 0, and step 3 only from step 1, so the steps fire in order
        // and at most once each. The counter is advanced before the step body runs, so a repeated
        // call during the step is ignored.
        if (this.isInterceptor && step == 0) {
            step++;
            step2();
        }
    }

    /**
     * 拦截器第三步
     */
    public void playStep3() {
        if (this.isInterceptor && step == 1) {
            step++;
            step3();
        }
    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    public void restartPreload() {
        // Resumes preloading only if it was stopped before it finished. The stop flag is cleared
        // first, and the cached response is preloaded again.
        if (!isPreloadFinish && isPreloadStop) {
            isPreloadStop = false;
            preloadUrl(responseCache);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relaxGameKeyboardEvent(RelaxGameKeyboardEvent event) {

        // Acts only in relax-game mode with a live game web view. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame() && cfgWebView != null && event != null) {
            if (event.isShow()) {
                KeyboardUtils.showSoftInput(cfgWebView, 1);
            } else {
                KeyboardUtils.hideSoftInput(cfgWebView);
            }
        }
    }

    public void setEnterAnimationLayoutParams(int margin) {
        FrameLayout.LayoutParams enterLayoutParams = (FrameLayout.LayoutParams) enterAnimation.getLayoutParams();
        enterLayoutParams.gravity = Gravity.BOTTOM;
        // Pins the entry animation to the bottom, 2dp above the given margin. For example, a
        // margin of 100px gives 100 + dp2px(2).
        enterLayoutParams.setMargins(0, 0, 0, margin + DensityUtil.dp2px(2));
        enterAnimation.setLayoutParams(enterLayoutParams);
    }

    public void setBgKnock(boolean show) {
        if (show) {
            bgKnock.setVisibility(View.VISIBLE);
        } else {
            bgKnock.setVisibility(View.GONE);
        }
    }

    public void setFreeBarrageNum(int num) {
        // The previous count is read before it is overwritten. The "show" flag is raised only when
        // the count goes from 0 to a positive number: stored 0 and num 3 sets it, while stored 2
        // and num 3 does not. The flag is never cleared here.
        int s = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM_ROOM, num);
        if (s == 0 && num > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_ROOM, true);
        }
        showPubTvText();
    }

}
