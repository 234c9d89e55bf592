/*
 * The fragment serves both sides of a video room: initVariables decides once whether the user is
 * the anchor, and many branches also test whether the host is LivePlayActivity or
 * LivePushActivity. initVariables reads the anchor and the optional room list from the arguments
 * and registers on EventBus; initViews wires adapters, listeners and dialogs and starts the
 * requests whose LiveData answers fill the views. Room messages come in through
 * onReceiveLiveMessage, are filtered by the anchor's uid and, in the play room, handed on to the
 * activity. Without an anchor, getAnchorUid and getLiveId fall back to the current user and the
 * application's stored live id.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalView;
import os.imlive.main.ui.live.widget.LivePKView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.PKKillMomentView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;

import java.util.ArrayList;

import os.imlive.main.FloatingApplication;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LivePKBoard;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.vm.UserViewModel;
import kotlin.Unit;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.im.payload.live.LinkVoiceWindowIM;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveVoiceNotice;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.ShareRoomInfo;
import os.imlive.main.ui.live.dialog.UserMoreDialog;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.loader.ImageLoader;
import androidx.appcompat.app.AppCompatActivity;
import java.util.List;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.PubAdapter;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.data.model.User;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.WishListDialog;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.live.dialog.ProfileDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RelationViewModel;

/**
 * Overlay of a video live room (LivePlayActivity for the audience, LivePushActivity for the
 * anchor): anchor card, follow button, gift entry, chronometer and the dialogs the room opens.
 * The shown anchor comes in through newInstance and is replaced by reLoad.
 */
public class LiveFragment extends BaseFragment {

    public static final String TAG = LiveFragment.class.getSimpleName();

    /**
     * Butter Knife fills these view fields when the view is bound and they are null before that,
     * which is why many methods the activities call check them first.
     */
    @BindView(R.id.clContent)
    public ConstraintLayout clContent;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_uid_tv)
    public AppCompatTextView liveUidTv;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;
    @BindView(R.id.live_contribution_rank_ll)
    public LinearLayout LlContributionRank;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;
    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_webview)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.rv_pub)
    public RecyclerView livePubRv;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;
    @BindView(R.id.webp_view)
    public WebpAnimationView webpView;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.loveLikeLayoutReal)
    public LoveLikeLayout loveLikeLayoutReal;
    /**
     * The two gift rows GiftAnimationOperation plays on; setGiftLayoutParams stacks them and
     * getHeight1 and getHeight2 report their window position.
     */
    @BindView(R.id.gift_animation_view1)
    public GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.gift_animation_view2)
    public GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.gift_float_layout)
    public GiftFloatLayout giftFloatLayout;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    /**
     * The PK start button and the anchor's exit button swap places: fetchPKOrCooperateAnchorsInfo
     * shows the exit while a PK runs, and onBackSingle brings the start button back.
     */
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.tv_anchor_name_a)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;
    @BindView(R.id.iv_pk_vs)
    public ImageView ivPkVs;
    @BindView(R.id.tv_anchor_name_b)
    public AppCompatTextView tvAnchorNameB;
    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    /**
     * The PK layout, shown along with the PK bar and hidden again by onBackSingle.
     */
    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;
    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;
    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_red_packet)
    public RelativeLayout rlyResPacket;
    @BindView(R.id.rly_red)
    public RelativeLayout rlyRes;
    @BindView(R.id.rly_red_01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rly_red_02)
    public RelativeLayout rlyRes02;
    @BindView(R.id.tv_red_num)
    public TextView tvRedNum;
    @BindView(R.id.tv_red_num_01)
    public TextView tvRedNum01;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.tvIM)
    public TextView tvIM;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_sya_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.iv_activity_2)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;
    @BindView(R.id.lly_redpack_top)
    public LinearLayout llyRedpackTop;
    /**
     * Live time, paused and resumed by handleLiveChronometer.
     */
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    /**
     * Shown again, with the bottom bar, by the tv_close_font click, which then hides its own
     * button.
     */
    @BindView(R.id.groupRightOfPub)
    public Group groupRightOfPub;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.clBottomTab)
    public ConstraintLayout clBottomTab;
    @BindView(R.id.clPub)
    public ConstraintLayout clPub;
    @BindView(R.id.lly_task)
    public FrameLayout llyTask;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.tv_activity_content)
    public RoundTextView tvActivityContent;
    @BindView(R.id.lly_week_entrance)
    public LinearLayout llyWeekEntrance;
    @BindView(R.id.rly_guard)
    public RelativeLayout rlyGuard;
    @BindView(R.id.iv_guard_head)
    public AppCompatImageView ivGuardHead;
    @BindView(R.id.iv_guard_head_frame)
    public AppCompatImageView ivGuardHeadFrame;
    /**
     * Container of the linked users' list, visible only while setLinkVoiceSelf has windows to
     * show.
     */
    @BindView(R.id.lly_lian_mai_user_list)
    public LinearLayout llLinkVoiceSelf;
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLinkVoiceSelf;
    @BindView(R.id.rvLinkVoiceTarget)
    public RecyclerView rvLinkVoiceTarget;
    @BindView(R.id.rvLinkVoiceTargetManager)
    public RecyclerView rvLinkVoiceTargetManager;
    @BindView(R.id.clLinkVoiceTarget)
    public ConstraintLayout clLinkVoiceTarget;
    @BindView(R.id.spaceLinkVoiceTarget)
    public Space spaceLinkVoiceTarget;
    @BindView(R.id.rvLinkVoiceSelfScuffle)
    public RecyclerView rvLinkVoiceSelfScuffle;
    /**
     * Wish entry, shown or hidden by showWishEntry and hidden by setIntoLive.
     */
    @BindView(R.id.lly_wish_list)
    public LinearLayout llyWishList;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.rly_wish_list_view)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.vf_wish_list_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.iv_wish_view)
    public AppCompatImageView ivWishView;
    /**
     * The viewer's link-mic status chip, filled by refreshVoiceEntrance from the entrance's title.
     */
    @BindView(R.id.ll_lian_mai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    /**
     * Quick-phrase row: shown when phrases arrive and hidden once one is sent.
     */
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.tvChatUnreadCount)
    public TextView tvChatUnreadCount;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    /**
     * Parent that the tools panel is added to; show and hide toggle it.
     */
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.anchorLevelProgressView)
    public AnchorLevelProgressView mAnchorLevelProgressView;
    @BindView(R.id.activityNormalView)
    public LiveActivityNormalView activityNormalView;
    @BindView(R.id.rank_banner_view)
    public RankBannerView mRankBannerView;
    /**
     * PK bar with both anchors, the scores and the timer.
     */
    @BindView(R.id.livePKView)
    public LivePKView mLivePKView;
    @BindView(R.id.pkKillMoment)
    public PKKillMomentView pkKillMoment;
    @BindView(R.id.redPacketState)
    public LiveRedPacketStateView redPacketState;
    @BindView(R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.acivPubBg)
    public AppCompatImageView acivPubBg;
    @BindView(R.id.acivTrueLove)
    public AppCompatImageView acivTrueLove;
    @BindView(R.id.viewTrueLove)
    public View viewTrueLove;
    @BindView(R.id.sdvTrueLove)
    public SimpleDraweeView sdvTrueLove;
    @BindView(R.id.viewRTCPlace)
    public View viewRTCPlace;
    /**
     * Covers the video until the first remote frame; step2 removes it.
     */
    @BindView(R.id.viewLiveLeaveImgPlace)
    public View viewLiveLeaveImgPlace;
    /**
     * Leave picture shown by step3; tapping it goes back as the back key does.
     */
    @BindView(R.id.live_leave_img)
    public AppCompatImageView liveLeaveImg;
    @BindView(R.id.activityRankEntryView)
    public ActivityRankEntryView activityRankEntryView;
    /**
     * Heart view that is moved to the tap point for the user's own likes.
     */
    @BindView(R.id.loveLikeView)
    public LoveLikeView loveLikeView;
    @BindView(R.id.acivSendGiftClear)
    public AppCompatImageView acivSendGiftClear;
    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;

    /**
     * The host activity, taken in initVariables; its class tells the play room from the push room.
     */
    public FragmentActivity mHost;
    /**
     * Null on the push side, where the current user is the anchor.
     */
    public Anchor mAnchor;
    /**
     * Scoped to the host activity, so the activity and this fragment share one instance.
     */
    public LiveViewModel mLiveViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * At most one gift board is kept; showGiftToAnchor dismisses the previous one before creating
     * another.
     */
    public SendGiftDialog sendGiftDialog;
    /**
     * Created on first use and reused for every hang-up question.
     */
    public CommDialog commDialog;
    /** Start-up stage of the play room: 0 before the first remote frame, then counted up. */
    public int step;
    /**
     * Stored by isBlack(boolean) and handed to each new gift board.
     */
    public boolean isBlack;
    public boolean intoLive;
    public boolean isAnchor;
    public int landscape;
    /**
     * Run time in milliseconds stored when the chronometer stops, so the next start continues from
     * it.
     */
    public long mChronometerRecordTime;
    /**
     * Last PK video height given by the activity.
     */
    public int pkHeight;
    /** The slide list of rooms and this room's place in it (LiveSlideActivity). */
    public ArrayList<AnchorSlide> anchorList;
    /**
     * Index into anchorList; 0 when not given.
     */
    public int position;
    /**
     * Created in initViews and cleared in onDestroyView.
     */
    public GiftAnimationOperation giftAnimationOperation;
    /** Last measured window y of the two gift rows; 0 until first measured. */
    public int height1;
    public int height2;
    /** The anchor's tools web panel, when the room has one. */
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    /** The room's public chat. */
    public PubAdapter mPubAdapter;
    public SendExpressionDialog mExpressionDialog;
    public ContributionDialog mContributionDialog;
    /** The room's functions under the chat (/live/liveresource/list) and its quick phrases (/live/chat/quickPhrase). */
    public LiveResourceAdapter mLiveResourceAdapter;
    /**
     * The list the adapter shows and the clicks index into; it is replaced in place so both keep
     * the same reference.
     */
    public List<LiveResourceInfo> mLiveResourceData = new ArrayList<>();
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    /**
     * Filled only on the viewer's side and handed to the chat input.
     */
    public List<String> mLiveQuickPhrases = new ArrayList<>();
    /** The viewer's link-mic with the anchor: his entrance (/voice/entrance), the linked users, the token of the link. */
    public VoiceEntrance mVoiceEntrance;
    public LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    /**
     * Token of the viewer's voice channel, set by the invite dialog or by the ask dialog.
     */
    public AgoraChannelToken agoraVoiceChannelToken;
    /**
     * Kept so voiceStart can close the queue once the viewer is taken on the mic.
     */
    public LianMaiRankDialog mLianMaiRankDialog;
    /** Likes: a tap likes, the next one within 200 ms too (as in the union room). */
    public long lastAddLikeTime;
    /**
     * Set after each like answer; together with lastAddLikeTime it decides whether a tap sends a
     * like or only arms the next one.
     */
    public boolean addLikeLegal;

    /** Taps and flicks on the room (LivePlayActivity's slide view): a tap likes, a flick hides or shows the overlay. */
    public LiveSlideView.SlideListener slideListener = new LiveSlideView.SlideListener() {
        @Override
        public void slideRightHide() {
            // Only the overlay content is hidden; the video and the slide view stay.
            clContent.setVisibility(View.GONE);
        }

        @Override
        public void slideLeftShow() {
            clContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void priseClick(float downX, float downY) {
            // The touch point goes on so the heart can appear under the finger.
            addPraiseRequest(downX, downY);
        }

        @Override
        public void pkRightClick(int side) {
        }
    };

    /** Told once the user has hung up the voice link. */
    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }

    /**
     * The anchor goes into the arguments, so initVariables reads it back even after the fragment
     * is recreated.
     */
    public static LiveFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static LiveFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> list, int pos) {
        LiveFragment fragment = newInstance(anchor);
        // The one-argument overload has just set the arguments, so getArguments() is not null
        // here.
        fragment.getArguments().putInt("position", pos);
        fragment.getArguments().putParcelableArrayList("anchorList", list);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Must run while attached: mHost also scopes the LiveViewModel below.
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            mAnchor = args.getParcelable("anchor");
            // The position is read only when a list came with it, so a single-room fragment keeps
            // position 0.
            if (args.get("anchorList") != null) {
                anchorList = args.getParcelableArrayList("anchorList");
                position = args.getInt("position", 0);
            }
        }
        // The pushing anchor watches his own room; LivePushActivity passes no anchor.
        isAnchor = mAnchor == null || (mAnchor.getUserBase() != null
                && mAnchor.getUserBase().getUid() == UserManager.getInstance().getMyUid());
        initHandler();
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        // Scoped to this fragment, unlike LiveViewModel, so its instance belongs to this fragment
        // alone.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        // Registered until onDestroy, so events can still arrive after onDestroyView; the handlers
        // check the activity or their views first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(View view) {
        showAnchor();
        // The PK button is the pushing anchor's.
        if (mRlPKIcons != null) mRlPKIcons.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        // A tapped name in the chat opens that user's profile, marked as the anchor's when the uid
        // is the room's anchor.
        mPubAdapter.setListener(uid -> showProfileDialog(uid == getAnchorUid(), anchorInfo(uid)));
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void follow(PayloadWrapper wrapper) {
            }

            @Override
            public void showGift() {
            }

            /** A PK invite in the pushing anchor's chat opens its answer. */
            @Override
            public void showPKDialog(LivePKInvite payload) {
                if (mHost instanceof LivePushActivity) ((LivePushActivity) mHost).showPKInviteDialog(payload);
            }

            @Override
            public void guideClick(PayloadType type) {
            }

            @Override
            public void addMsgSuccess() {
            }
        });
        // Rows run top to bottom, and incoming messages scroll to the last position.
        livePubRv.setLayoutManager(new LinearLayoutManager(mHost));
        livePubRv.setAdapter(mPubAdapter);
        // The entry answer (LivePlayActivity) brings the live with its audience count.
        mLiveViewModel.getLiveEntryLiveData().observe(getViewLifecycleOwner(), data -> {
            // Any step of the answer may be null; only a full answer updates the count and offers
            // the greeting.
            if (data != null && data.getLiveFull() != null && data.getLiveFull().getLive() != null) {
                showAudienceCount(data.getLiveFull().getLive().getAudienceCount());
                showSayHello();
            }
        });
        // The two rows and the two reward containers are handed over; every gift animation of the
        // room, received or sent, goes through this object.
        giftAnimationOperation = new GiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost,
                giftRewardAnimationRl, giftRewardWebpRl);
        // The world barrage scrolls and leaves only with its activity known.
        globalBarrage.setFragmentActivity(mHost);
        // The slide view needs anchorList and position, both read in initVariables.
        initSlideView();
        initLiveResourceAdapter();
        initHotKeyAdapter();
        // Creates linkVoiceSelfAdapter, which the voice messages and setLinkVoiceSelf use.
        initLinkVoiceAdapter();
        // Returns at once on the anchor's side.
        refreshVoiceEntrance();
        // The day's tasks, as the room's function bar and the sibling rooms open them.
        llyTask.setOnClickListener(v -> showLiveTaskDialog());
        showWishEntry();
        // The room's red packet: its state beside the entries, a tap opens it.
        redPacketState.setOnClick(vo -> {
            DialogExtKt.showRedPacketDialog(mHost);
            return Unit.INSTANCE;
        });
        // Loads the current red-packet state once; red-packet messages ask for it again later.
        redPacketState.requestRedPacketInfo();
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String url, PayloadType payloadType) {
                onPubLinkClick(url);
            }

            @Override
            public void onSeeRedPacketReward(long id) {
                // A result row of the chat opens the result list of that red packet by its id.
                RedPacketResultListDialog dialog = new RedPacketResultListDialog();
                dialog.setLrpId(id, false);
                dialog.show(getChildFragmentManager(), "redPacketResultListDialog");
            }
        });
        // Only a viewer gets his mount animation and the activity entry.
        if (!isAnchor) {
            dealEffectConfig();
            getLiveAdvertisement();
        }
        // The live's level, for its viewers and its anchor alike.
        mAnchorLevelProgressView.updateUI(getAnchorUid());
        // The barrage styles a message may name (world barrage, chat rows) are kept for the whole app.
        BarrageStyleUtils.getInstance().getData(mHost);
    }

    /** The swipe layer of the play room: up and down switch rooms of the list the room came from. */
    private void initSlideView() {
        // Only the play room has a slide view; the push room returns here.
        if (!(mHost instanceof LivePlayActivity)) {
            return;
        }
        LivePlayActivity play = (LivePlayActivity) mHost;
        LiveSlideView slideView = play.getSlideView();
        int viewRTCPlaceY = play.viewRTCPlaceY;
        // The PK tap zone's bottom starts at the RTC placeholder's y plus three quarters of the
        // screen width: a 1080 px wide screen with the placeholder at y 200 gives 810 + 200 =
        // 1010. setPkHeight later replaces it with the real PK height.
        int pkRightY = DensityUtil.getScreenWidth() * 3 / 4 + viewRTCPlaceY;
        slideView.setVisibility(View.VISIBLE);
        // With more than one room the list and position go along so swipes can switch rooms; a
        // single room uses the overload without them.
        if (anchorList != null && anchorList.size() > 1) {
            slideView.init(play.getLivePlayParent(), play, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
        } else {
            slideView.init(play.getLivePlayParent(), play, slideListener, pkRightY, viewRTCPlaceY);
        }
    }

    /** A like sent (see addLikeLegal); the heart rises from the tap. */
    private void addPraiseRequest(float x, float y) {
        // The very first tap (time 0, addLikeLegal false) arms the time and falls through, so it
        // sends at once. After that answer addLikeLegal is true: a tap only arms the time, a
        // second tap within 200 ms sends, and a tap 200 ms or later disarms and clears
        // addLikeLegal, so the tap after it sends straight away.
        if (lastAddLikeTime == 0) {
            lastAddLikeTime = System.currentTimeMillis();
            if (addLikeLegal) {
                return;
            }
        }
        // The absolute difference makes a clock set back between taps count by its size too.
        if (Math.abs(System.currentTimeMillis() - lastAddLikeTime) >= 200) {
            addLikeLegal = false;
            lastAddLikeTime = 0;
            return;
        }
        // A further tap within 200 ms, before this answer arrives, sends another like.
        mLiveViewModel.likeOperation(getLiveId()).observe(this, response -> {
            if (response.succeed() && loveLikeView != null) {
                android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) loveLikeView.getLayoutParams();
                // The heart is placed so the touch sits three quarters down and a quarter in from
                // its left: a tap at y 800 on a 200 px heart gives a top margin of 650. The parent
                // must give FrameLayout params for this cast.
                lp.topMargin = (int) y - loveLikeView.getHeight() * 3 / 4;
                lp.leftMargin = (int) x - loveLikeView.getWidth() / 4;
                loveLikeView.setLayoutParams(lp);
                loveLikeView.addView();
                loveLikeLayoutReal.addLove(1);
            }
            // Reset after every answer, success or not, so the next tap starts a new round.
            lastAddLikeTime = 0;
            addLikeLegal = true;
        });
    }

    /**
     * The functions under the chat: link-mic, tasks, the gift board, the wish list, the "more" panel and a new user's
     * gift pack.
     */
    private void initLiveResourceAdapter() {
        mLiveResourceAdapter = new LiveResourceAdapter(mHost);
        rvFunctionList.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        // Set to the empty list first so the bar exists before the answer; the answer then fills
        // the same list.
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // pos indexes the same list the adapter shows.
            LiveResourceInfo info = mLiveResourceData.get(pos);
            if (info.getUrl() == null) {
                return;
            }
            // Known keys open their dialogs here; any other value is handed to PageRouter as a
            // route.
            switch (info.getUrl()) {
                case "mike":
                    showLianMai();
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "gift":
                    showGiftToAnchor(null);
                    break;
                case "floatview":
                    showWishListDialog();
                    break;
                case "more":
                    // The anchor gets the tools panel, a viewer the "more" dialog with this
                    // entry's data.
                    if (isAnchor) {
                        showAnchorTools();
                    } else {
                        showUserMoreDialog(info);
                    }
                    break;
                case "new_user_gift":
                    // Hides the floating gift-pack icon, as its own click does.
                    ivPopGift.setVisibility(View.GONE);
                    new NewUserGiftDialog().show(getChildFragmentManager(), "newUserGiftDialog");
                    break;
                default:
                    PageRouter.jump(mHost, info.getUrl());
                    break;
            }
        });
        // The flag asks for the anchor's list (1) or the viewer's (0).
        mLiveViewModel.getLiveResourceList(isAnchor ? 1 : 0).observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                // A failed or empty answer keeps the previous entries.
                mLiveResourceData.clear();
                mLiveResourceData.addAll(response.getData());
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        });
    }

    /** The anchor's fans club page (/live/get/h5/url). */
    private void openTrueLove() {
        mLiveViewModel.getTrueLoveUrl().observe(this, response -> {
            if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                // The anchor uid is appended as the query of the returned address.
                PageRouter.jump(mHost, response.getData().getUrl() + "?anchorUid=" + getAnchorUid());
            }
        });
    }

    /** 心愿单 goes when the anchor has no wishes (the list its dialog shows), as the sibling rooms' wish entry does. */
    private void showWishEntry() {
        // The last argument is 0 for the anchor and 1 for a viewer.
        mLiveViewModel.getWishList(getAnchorUid(), isAnchor ? 0 : 1).observe(this, response -> {
            // A failed answer leaves the entry as it was.
            if (response.succeed() && llyWishList != null) {
                boolean any = response.getData() != null && response.getData().getList() != null
                        && !response.getData().getList().isEmpty();
                llyWishList.setVisibility(any ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The anchor's wishes; helping one opens the gift board on its gift. */
    private void showWishListDialog() {
        WishListDialog dialog = WishListDialog.newInstance(getAnchorUid(), isAnchor);
        // The chosen wish's gift id and type become a GiftFunctionInfo, which showGiftToAnchor
        // uses to pick the tab and the gift.
        dialog.setWishListListener((gid, type) -> {
            GiftFunctionInfo info = new GiftFunctionInfo();
            info.setGid(gid);
            info.setType(type);
            showGiftToAnchor(info);
        });
        dialog.show(getChildFragmentManager(), "wishListDialog");
    }

    /** The face effect the anchor chose last, selected when the effects open again. */
    public String effectPath = "";

    /** The anchor's tools page over the room; a tool's link there comes back through PageRouter (handlePageRouterClick). */
    private void showAnchorTools() {
        // Built once and added full-size to mFlParent; later calls only show it again, and
        // setAnchorUserMoreVisiable hides it.
        if (mAnchorUserMoreWebLayout == null) {
            mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveTools(), 0, 0, getLiveId(),
                    AnchorUserMoreWebLayout.Type.LIVE, false, false, false);
            mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
                @Override
                public void wishListClick(WishListInfo.WishListSetList wishList) {
                }

                @Override
                public void faceEffectClick(List<? extends FaceEffectListInfo.FaceEffectInfo> effects) {
                    // Raw cast so the wildcard list fits the dialog's parameter type.
                    showFaceEffectDialog((List) effects);
                }

                @Override
                public void mirrorClick() {
                }

                @Override
                public void cameraClick() {
                }

                @Override
                public void flashClick(boolean isOn) {
                }

                @Override
                public void netControlClick() {
                }

                @Override
                public void lianMaiClick() {
                    showLianMai();
                }

                @Override
                public void closeEffectClick() {
                    closeEffect();
                }

                @Override
                public void taskClick() {
                    showLiveTaskDialog();
                }

                @Override
                public void fontClick() {
                }

                @Override
                public void beautyClick() {
                }

                @Override
                public void shareClick() {
                    // The panel is hidden before the share sheet opens over the room.
                    mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                    showShareDialog();
                }

                @Override
                public void giftEffectClick(int type) {
                }

                @Override
                public void liveFramesClick(List<? extends CuteFaceResourceList> backgrounds) {
                    // Copied into an ArrayList, the type LiveFramesDialog.newInstance takes.
                    showLiveFramesDialog(new ArrayList<>(backgrounds));
                }

                @Override
                public void mountClick(int state) {
                }
            });
            mFlParent.addView(mAnchorUserMoreWebLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
    }

    /** The face effects: one picked is put on the anchor's stream, the picked one again takes it off. */
    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> effects) {
        // The current path lets the dialog mark the active effect.
        FaceEffectDialog dialog = new FaceEffectDialog(mHost, effects, effectPath);
        dialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                effectPath = path;
                // Only the push activity applies effects; on another host the path is still
                // remembered.
                if (mHost instanceof LivePushActivity) ((LivePushActivity) mHost).setDownEffect(path, 0);
            }

            @Override
            public void closeEffect() {
                // Qualified so it calls the fragment's closeEffect, not this listener method.
                LiveFragment.this.closeEffect();
            }
        });
        dialog.judgeShow();
    }

    private void closeEffect() {
        // Cleared first, so reopening the effects marks none.
        effectPath = "";
        if (mHost instanceof LivePushActivity) ((LivePushActivity) mHost).closeEffect();
    }

    /** The live's backgrounds; one picked is set at the server, with the PK running none can be. */
    private void showLiveFramesDialog(ArrayList<CuteFaceResourceList> backgrounds) {
        // While the push activity's PK flag is set, the background cannot change and only a
        // message appears.
        if (mHost instanceof LivePushActivity && ((LivePushActivity) mHost).mPK) {
            FloatingApplication.getInstance().showToast(R.string.live_background_in_pk);
            return;
        }
        LiveFramesDialog dialog = LiveFramesDialog.newInstance(backgrounds);
        // Only a failed answer is reported; success shows nothing here.
        dialog.setListener((url, frames) -> mLiveViewModel.setBackground(getLiveId(), url).observe(this, response -> {
            if (!response.succeed()) FloatingApplication.getInstance().showToast(response.getMsg());
        }));
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /** The viewer's "more" panel: share, tasks and link-mic. */
    private void showUserMoreDialog(LiveResourceInfo info) {
        UserMoreDialog dialog = new UserMoreDialog();
        Bundle args = new Bundle();
        // The entry is handed over serialized under "data".
        args.putSerializable("data", info);
        dialog.setArguments(args);
        dialog.setOnUserMoreClickListener(new UserMoreDialog.OnUserMoreClickListener() {
            @Override
            public void mountClick(int mountStatus) {
            }

            @Override
            public void onActivityClick(String url) {
                PageRouter.jump(mHost, url);
            }

            @Override
            public void onShareClick() {
                // This dialog closes before the share sheet opens.
                dialog.dismiss();
                showShareDialog();
            }

            @Override
            public void onTaskClick() {
                dialog.dismiss();
                showLiveTaskDialog();
            }

            @Override
            public void lianMaiClick() {
                showLianMai();
            }
        });
        dialog.show(getChildFragmentManager(), "userMoreDialog");
    }

    /** The day's tasks; an open one starts what it needs here. */
    private void showLiveTaskDialog() {
        LiveTaskDialog dialog = new LiveTaskDialog();
        dialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                // The host activity starts the publish page, so the result goes to the activity.
                os.imlive.main.ui.dynamic.activity.PublishDynamicActivity.startForResult(mHost);
            }

            @Override
            public void showGift() {
                showGiftToAnchor(null);
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    /** Shares the room with the link /share/getInfo gave the room; a share to a platform is told to the stand-in (/live/share). */
    public void showShareDialog() {
        // The share link info lives on whichever room activity hosts the fragment; any other host
        // gets null.
        InviteShareLinkInfo link = mHost instanceof LivePlayActivity ? ((LivePlayActivity) mHost).inviteShareLinkInfo
                : mHost instanceof LivePushActivity ? ((LivePushActivity) mHost).inviteShareLinkInfo : null;
        if (link == null || link.getShareLink() == null) {
            FloatingApplication.getInstance().showToast(R.string.live_room_no_share_info);
            return;
        }
        String name = mAnchor != null && mAnchor.getUserBase() != null ? mAnchor.getUserBase().getName() : "";
        String cover = mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getRectangleCoverUrl() : "";
        // A link that already has a query gets "&" before uid, one without gets "?"; uid and
        // anchorUid follow.
        String shareLink = link.getShareLink() + (link.getShareLink().contains("?") ? "&" : "?")
                + "uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + getAnchorUid();
        // A null cover, title or content becomes an empty string.
        ShareRoomInfo roomInfo = new ShareRoomInfo(getLiveId(), "LIVE", getAnchorUid(), name,
                cover == null ? "" : cover, link.getShareTitle() == null ? "" : link.getShareTitle(), name,
                link.getShareContent() == null ? "" : link.getShareContent(), 0,
                mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getHotValue() : 0, shareLink);
        // Runs after a share; the report's answer is ignored, and null is returned for the Kotlin
        // function type.
        CommShareDialogExtKt.showLiveShareDialog((AppCompatActivity) mHost, roomInfo, () -> {
            mLiveViewModel.shareSuccess(1, getLiveId()).observe(this, response -> {
            });
            return null;
        });
    }

    /** The room's quick phrases above the bar: a tap sends one as the viewer's chat line. */
    private void initHotKeyAdapter() {
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(mHost);
        rvHotKey.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // A muted viewer gets a message instead of sending.
            if (mHost instanceof LivePlayActivity && ((LivePlayActivity) mHost).forbidden) {
                FloatingApplication.getInstance().showToast(R.string.been_forbid);
                return;
            }
            // The phrase goes out as a chat body on the room's public topic, addressed by the
            // sender's and the anchor's uid.
            IMClient.send(new LivePubSendTopic(UserManager.getInstance().getMyUid(), getAnchorUid()),
                    new LiveSendBody(mLiveHotKeyAdapter.getItem(pos), "").toString());
            // The row hides once a phrase is sent.
            rvHotKey.setVisibility(View.GONE);
        });
        // The anchor's side asks for no phrases.
        if (isAnchor) {
            return;
        }
        mLiveViewModel.getQuickPhrase().observe(this, response -> {
            // The data's type is checked at run time, and each element becomes a string through
            // String.valueOf.
            if (response.succeed() && response.getData() instanceof List) {
                mLiveQuickPhrases.clear();
                for (Object phrase : (List<?>) response.getData()) {
                    mLiveQuickPhrases.add(String.valueOf(phrase));
                }
                mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
                // An empty answer hides the row.
                rvHotKey.setVisibility(mLiveQuickPhrases.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initVariables.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showAudienceCount(long count) {
        // The count text becomes visible with the first count that arrives.
        if (liveAudienceTv != null) {
            liveAudienceTv.setVisibility(View.VISIBLE);
            liveAudienceTv.setText(NumberFormater.format(count, "E", "W"));
        }
    }

    /** A message of the room's topics: chat goes to the public list, the rest to the play room. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {
        // Messages arriving after the activity is gone or destroyed are dropped.
        if (getActivity() == null || getActivity().isDestroyed() || payloadWrapper == null) {
            return;
        }
        // The world barrage comes to every room, from whichever room it was sent.
        if (payloadWrapper.getPayloadType() == PayloadType.APP_CHAT_WORLD) {
            if (globalBarrage != null && payloadWrapper.getPayload() != null) {
                globalBarrage.addItem((LiveChatBarrage) payloadWrapper.getPayload());
            }
            return;
        }
        // Messages of other rooms stop here and are not handed to the play activity either.
        if (payloadWrapper.getLiveUid() != getAnchorUid()) {
            return;
        }
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_CHAT:
            case LIVE_SYS:
            case LIVE_FOLLOW:
            case LIVE_PK_INVITED:
            case LIVE_PK_INVITE_REJECT:
            case LIVE_ACTION:
            case LIVE_LIKE:
            case LIVE_LUCKY_REDPACK_REWARD:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_EXPRESSION:
                // Each chat-type message is appended and the list jumps to the newest row.
                mPubAdapter.addData(payloadWrapper);
                livePubRv.scrollToPosition(mPubAdapter.getItemCount() - 1);
                break;
            case LIVE_PK_BEGIN:
            case LIVE_PK_END:
                mPubAdapter.addData(payloadWrapper);
                livePubRv.scrollToPosition(mPubAdapter.getItemCount() - 1);
                // A viewer's room shows the PK's bar while it runs; the pusher's is told by LivePushActivity.
                if (!isAnchor && payloadWrapper.getPayloadType() == PayloadType.LIVE_PK_BEGIN) {
                    fetchPKOrCooperateAnchorsInfo(1);
                } else if (!isAnchor) {
                    // onBackSingle does not read its event, so null is passed.
                    onBackSingle(null);
                }
                break;
            case LIVE_PK_BOARD:
                // The scores go straight to the PK bar; the board message adds nothing to the
                // chat.
                LivePKBoard board = (LivePKBoard) payloadWrapper.getPayload();
                if (mLivePKView != null) mLivePKView.updateScore(board.getSelfPoint(), board.getTargetPoint());
                break;
            case LIVE_LIKE_COUNT:
                // Another viewer's like lights a heart here too; one's own came with its answer.
                if (((LikeCountIM) payloadWrapper.getPayload()).getLikeUid() != UserManager.getInstance().getMyUid()) {
                    loveLikeLayoutReal.addLove(1);
                }
                break;
            case APP_REDPACK_SWITCH:
            case APP_REDPACK_NUM:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_PROCESS:
                // The message updates the view, and a fresh request then brings the full state.
                redPacketState.updateFromIM(payloadWrapper);
                redPacketState.requestRedPacketInfo();
                break;
            case LIVE_VOICE_INVITE:
                // The anchor invites the viewer on the mic.
                LianMaiInviteDialog invite = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
                // The token of an accepted invite is kept for the voice channel.
                invite.setIInviteListener(token -> agoraVoiceChannelToken = token);
                invite.show(getChildFragmentManager(), "lianMaiInviteDialog");
                break;
            case LIVE_VOICE_START:
                // Only a start message about this user starts his link.
                if (((LiveVoiceStart) payloadWrapper.getPayload()).getUuid() == UserManager.getInstance().getMyUid()) {
                    voiceStart();
                }
                break;
            case LIVE_VOICE_END:
                if (((LiveVoiceEnd) payloadWrapper.getPayload()).getUuid() == UserManager.getInstance().getMyUid()) {
                    voiceEnd();
                }
                break;
            case LIVE_VOICE_WINDOW:
                setLinkVoiceSelf(((LinkVoiceWindowIM) payloadWrapper.getPayload()).getVoiceWindowList());
                break;
            case LIVE_VOICE_MIKE:
                LiveVoiceMike mike = (LiveVoiceMike) payloadWrapper.getPayload();
                if (mike.getUuid() == UserManager.getInstance().getMyUid()) {
                    // Type 0 unmutes this user's microphone; any other type mutes it.
                    LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(mike.getType() != 0);
                }
                // Every user's mic state goes to the list, not only this user's.
                linkVoiceSelfAdapter.mikeStatusChange(mike.getUuid(), mike.getType());
                linkVoiceSelfAdapter.notifyDataSetChanged();
                break;
            case LIVE_VOICE_ENTRANCE:
                refreshVoiceEntrance();
                break;
            case LIVE_VOICE_NOTICE:
                LiveVoiceNotice notice = (LiveVoiceNotice) payloadWrapper.getPayload();
                if (notice != null && !TextUtils.isEmpty(notice.getText())) {
                    FloatingApplication.getInstance().showToast(notice.getText());
                }
                break;
            case LIVE_ADMIN:
                LiveOnoff admin = (LiveOnoff) payloadWrapper.getPayload();
                if (admin != null && !TextUtils.isEmpty(admin.getText())) {
                    FloatingApplication.getInstance().showToast(admin.getText());
                }
                break;
            case LIVE_GIFT:
                mPubAdapter.addData(payloadWrapper);
                livePubRv.scrollToPosition(mPubAdapter.getItemCount() - 1);
                LiveGift liveGift = (LiveGift) payloadWrapper.getPayload();
                // A user listed in excludes gets no animation from this message.
                if (payloadWrapper.getExcludes() == null
                        || !payloadWrapper.getExcludes().contains(UserManager.getInstance().getMyUid())) {
                    if (giftAnimationOperation != null) giftAnimationOperation.showGiftAnimation(liveGift);
                    // The full-screen WebP plays only when the gift has one.
                    if (!TextUtils.isEmpty(liveGift.getWebpUrl()) && webpView != null) webpView.judgeShow(liveGift, mHost);
                }
                break;
            case LIVE_AUDIENCE:
                // The audience message's hot value is what the count shows.
                showAudienceCount(((LiveAudience) payloadWrapper.getPayload()).getHotValue());
                break;
            default:
                break;
        }
        // Every message that passed the room filter reaches the play activity, even types the
        // switch ignored; the world barrage returned earlier and does not.
        if (getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).onReceiveLiveMessage(payloadWrapper);
        }
    }

    /** The pusher's CDN relay of the anchor's single stream (2 on, 3 off) is kept at the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent agoraCDNEvent) {
        // Other types are ignored, and both answers are dropped.
        if (agoraCDNEvent != null && agoraCDNEvent.type == 2) {
            mLiveViewModel.singleCDNAdd().observe(this, rs -> {
            });
        } else if (agoraCDNEvent != null && agoraCDNEvent.type == 3) {
            mLiveViewModel.singleCDNDelete().observe(this, rs -> {
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation views go with the fragment's view, so running gift animations are cleared
        // here.
        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live;
    }

    @Override
    public void loadData() {
        // Only the chat hint is set here; the data requests start in initViews.
        showPubTvText();
    }

    private void showAnchor() {
        // On the push side (no anchor) the current user's own card is shown and the follow button
        // hidden; the return below then ends the method.
        if (mAnchor == null && liveNameTv != null) {
            // The pushing anchor is the user himself.
            User me = UserManager.getInstance().getUser();
            liveNameTv.setText(me.getName());
            liveUidTv.setText(String.valueOf(me.getUid()));
            ImageLoader.loadCircle(getActivity(), me.getAvatar(), liveAvatarImg, R.drawable.comm_head_round);
            tvFollow.setVisibility(View.GONE);
        }
        if (mAnchor == null || mAnchor.getUserBase() == null || liveNameTv == null) {
            return;
        }
        UserBase user = mAnchor.getUserBase();
        liveNameTv.setText(user.getName());
        liveUidTv.setText(String.valueOf(user.getUid()));
        ImageLoader.loadCircle(getActivity(), user.getAvatar(), liveAvatarImg, R.drawable.comm_head_round);
        // A missing relation counts as not followed.
        boolean followed = mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        tvFollow.setVisibility(isAnchor || followed ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches on the tapped view's id; several ids share a branch.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.send_gift_progress) {
            // Sends again through the open gift board, if there is one.
            if (sendGiftDialog != null) sendGiftDialog.sendMore(false);
        } else if (id == R.id.tvFollow) {
            follow();
        } else if (id == R.id.live_avatar_img || id == R.id.live_ll_user) {
            // The anchor card opens the anchor's own profile.
            showProfileDialog(true, anchorInfo(getAnchorUid()));
        } else if (id == R.id.live_gift_img || id == R.id.iv_pop_live_gift || id == R.id.rly_pop_anchor_view
                || id == R.id.acivSendGiftClear) {
            showGiftToAnchor(null);
        } else if (id == R.id.iv_pop_gift) {
            ivPopGift.setVisibility(View.GONE);
            new NewUserGiftDialog().show(getChildFragmentManager(), "newUserGiftDialog");
        } else if (id == R.id.live_leave_img) {
            if (mHost != null) {
                // Leaves the room as the back key does.
                mHost.onBackPressed();
            }
        } else if (id == R.id.rlIM) {
            showLiveMsgDialog();
        } else if (id == R.id.acivChat || id == R.id.tvChatUnreadCount) {
            MsgFragmentHalf.newInstance(true).show(getChildFragmentManager(), "msgFragmentHalf");
        } else if (id == R.id.ivIMExpression) {
            // Built once and reused.
            if (mExpressionDialog == null) mExpressionDialog = new SendExpressionDialog(mHost, "LIVE", getLiveId());
            mExpressionDialog.show();
        } else if (id == R.id.live_audience_tv) {
            AudienceListDialog dialog = AudienceListDialog.newInstance(getAnchorUid(), getLiveId(), 0);
            // A tapped audience member opens his profile, marked as the anchor's when he is the
            // anchor.
            dialog.setOnUserClickListener(uid -> showProfileDialog(uid == getAnchorUid(), anchorInfo(uid)));
            dialog.show(getChildFragmentManager(), "audienceListDialog");
        } else if (id == R.id.live_contribution_rank_ll || id == R.id.rank_banner_view) {
            // The live's contribution page, under the H5 base of the environment as UrlConfig's pages.
            ContributionRankDialog.newInstance(UrlConfig.BASE_URL + "rank/live-contribution.html", isAnchor ? 0 : getAnchorUid())
                    .show(getChildFragmentManager(), "contributionRankDialog");
        } else if (id == R.id.plum_flower_rank_ll) {
            // The short id is 0 when the anchor has no user base.
            PlumFlowerRankDialog.newInstance(UrlConfig.getPlumFlowerRank(), getAnchorUid(),
                    mAnchor != null && mAnchor.getUserBase() != null ? mAnchor.getUserBase().getShortId() : 0)
                    .show(getChildFragmentManager(), "plumFlowerRankDialog");
        } else if (id == R.id.fl_audience_a || id == R.id.fl_audience_b) {
            // Side a is type 0, side b type 1; the dialog is built once and judgeShow switches the
            // side.
            int type = id == R.id.fl_audience_a ? 0 : 1;
            if (mContributionDialog == null) mContributionDialog = new ContributionDialog(mHost, getAnchorUid(), type);
            mContributionDialog.judgeShow(type);
        } else if (id == R.id.fl_match_pk || id == R.id.live_pk_img) {
            User user = UserManager.getInstance().getUser();
            // A missing user passes a null avatar.
            PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), user != null ? user.getAvatar() : null, null, false)
                    .show(getChildFragmentManager(), "pkHappyFragmentHalf");
        } else if (id == R.id.live_pk_img_exit) {
            if (mHost instanceof LivePushActivity) ((LivePushActivity) mHost).showPKGiveUpDialog();
        } else if (id == R.id.rly_red || id == R.id.rly_red_01 || id == R.id.rly_red_02) {
            DialogExtKt.showRedPacketDialog(mHost);
        } else if (id == R.id.iv_activity || id == R.id.iv_activity_2) {
            // The tag holds the advertisement's address set by getLiveAdvertisement; without it
            // nothing opens.
            if (rlyActivityView.getTag() instanceof String) PageRouter.jump(mHost, (String) rlyActivityView.getTag());
        } else if (id == R.id.tv_close_font) {
            // Shows the chat-side group and the bottom bar again and hides this button.
            groupRightOfPub.setVisibility(View.VISIBLE);
            clBottomTab.setVisibility(View.VISIBLE);
            tvCloseFont.setVisibility(View.GONE);
        } else if (id == R.id.rly_guard) {
            GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "guardListDialog");
        } else if (id == R.id.lly_wish_list) {
            showWishListDialog();
        } else if (id == R.id.lly_lian_mai_user_list || id == R.id.ll_lian_mai_status || id == R.id.tv_pop_voice) {
            showLianMai();
        } else if (id == R.id.acivTrueLove || id == R.id.sdvTrueLove) {
            openTrueLove();
        } else if (id == R.id.lly_recommend) {
            RecommendLiveDialog dialog = new RecommendLiveDialog();
            dialog.isFamily(false, getAnchorUid());
            dialog.show(getChildFragmentManager(), "recommendLiveDialog");
        } else if (id == R.id.anchorLevelProgressView) {
            // The level detail page opens through PageRouter's floating-view route.
            PageRouter.jump(mHost, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
        } else if (id == R.id.pub_unread_tv || id == R.id.tv_at) {
            // Hides both unread markers and jumps to the newest chat row.
            pubUnreadTv.setVisibility(View.GONE);
            tvAt.setVisibility(View.GONE);
            livePubRv.scrollToPosition(mPubAdapter.getItemCount() - 1);
        } else if (id == R.id.tv_say_hello) {
            // The prompt hides whatever the answer; only a failure shows a message.
            mLiveViewModel.liveGreet(getAnchorUid()).observe(this, response -> {
                llySayHello.setVisibility(View.GONE);
                if (!response.succeed()) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        }
    }

    /** A link in a chat row: a blind box opens here (as a chat line of the room does), the rest goes to the router. */
    private void onPubLinkClick(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        android.net.Uri uri = android.net.Uri.parse(url);
        String joinId = uri.getQueryParameter("joinId");
        String liveUuid = uri.getQueryParameter("liveUuid");
        // Only this host with both ids made of digits opens a box here: joinId 12 and liveUuid 34
        // call openBlindBox(12, 34); anything else goes to PageRouter.
        if ("blindboxlink".equals(uri.getHost()) && joinId != null && liveUuid != null
                && TextUtils.isDigitsOnly(joinId) && TextUtils.isDigitsOnly(liveUuid)) {
            mLiveViewModel.openBlindBox(Long.parseLong(joinId), Long.parseLong(liveUuid)).observe(this, response -> {
                if (response.succeed()) {
                    // judgeShow shows the result only while the host activity is alive.
                    new UserOpenBlindBoxDialog(mHost, response.getData()).judgeShow();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            });
        } else {
            PageRouter.jump(mHost, url);
        }
    }

    /** The viewer's own effects: his mount shows as he comes in. */
    private void dealEffectConfig() {
        // A fragment-scoped UserViewModel serves this one request.
        new ViewModelProvider(this).get(UserViewModel.class).effectConfig().observe(this, response -> {
            EffectConfig config = response.getData();
            // Only a config with showCar 1 and a car plays anything.
            if (!response.succeed() || config == null || config.getShowCar() != 1 || config.getUserCar() == null
                    || webpView == null) {
                return;
            }
            UserCarEntity car = config.getUserCar();
            // The car's fields are copied into a LiveMount so webpView can play it as a mount.
            LiveMount mount = new LiveMount();
            mount.setCarAnimationType(car.getCarAnimationType());
            mount.setCarAnimationUrl(car.getCarAnimationUrl());
            mount.setWebpHeight(car.getWebpHeight());
            mount.setWebpWidth(car.getWebpWidth());
            mount.setWebpMillisecond(car.getWebpMillis());
            webpView.judgeMountShow(mount, mHost);
        });
    }

    /** The room's advertisements: an activity entry on the right when one is running. */
    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> {
            List<LiveAdvertisementInfo> ads = response.getData();
            if (!response.succeed() || rlyActivityView == null) {
                return;
            }
            // Only the first advertisement is used; with none the entry hides.
            LiveAdvertisementInfo ad = ads == null || ads.isEmpty() ? null : ads.get(0);
            rlyActivityView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
            // The tag carries the address that the activity icons open.
            rlyActivityView.setTag(ad == null ? null : ad.getUrl());
            if (ad != null) {
                ImageLoader.load(mHost, ad.getImgUrl(), ivActivity);
            }
        });
    }

    /** A newcomer is asked to greet the anchor (tv_say_hello, /live/liveGreet). */
    private void showSayHello() {
        // Neither the anchor nor a room without an anchor card gets the prompt.
        if (isAnchor || mAnchor == null || mAnchor.getUserBase() == null || llySayHello == null) {
            return;
        }
        UserBase anchor = mAnchor.getUserBase();
        tvSayHelloName.setText(anchor.getName());
        tvSyaHelloMsg.setText(R.string.live_room_say_hello_tips);
        ImageLoader.loadCircle(mHost, anchor.getAvatar(), ivSayHelloNead);
        llySayHello.setVisibility(View.VISIBLE);
    }

    /** The chat input; a forbidden viewer is told so instead. */
    private void showLiveMsgDialog() {
        if (mHost instanceof LivePlayActivity && ((LivePlayActivity) mHost).forbidden) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        // The free world barrages left are asked first, so the input's barrage tab shows them.
        mLiveViewModel.getChatWorldNum(UserManager.getInstance().getMyUid()).observe(this, response -> {
            // The free number goes to the play activity before the input opens.
            if (response.succeed() && response.getData() != null && mHost instanceof LivePlayActivity) {
                ((LivePlayActivity) mHost).setFreeBarrageNum(response.getData().getChatWorldNum());
            }
            // The tag check keeps a second answer from opening a second input.
            if (isAdded() && getChildFragmentManager().findFragmentByTag("liveMsgDialog") == null) {
                SendLiveMsgDialog dialog = SendLiveMsgDialog.newInstance(getAnchorUid(), null, SendLiveMsgDialog.CHAT_TYPE_CHAT,
                        0, null, isAnchor, null);
                dialog.setLiveQuickPhrases(mLiveQuickPhrases);
                dialog.show(getChildFragmentManager(), "liveMsgDialog");
            }
        });
    }

    /**
     * The link-mic entry: the anchor's list of callers; for a viewer his link's list while linked, the queue while he
     * waits (entrance type 3), else the dialog that asks the anchor.
     */
    private void showLianMai() {
        // Branch order: the anchor; then a viewer already linked (the application's isLiveVoice);
        // then one waiting in the queue; else the ask dialog.
        if (isAnchor) {
            LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), 0).show(getChildFragmentManager(), "lianMaiListDialog");
        } else if (FloatingApplication.getInstance().isLiveVoice) {
            UserLianMaiListDialog dialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), true);
            // Closing the call from the list ends the link here too.
            dialog.setOnCloseCallListener(this::voiceEnd);
            dialog.show(getChildFragmentManager(), "userLianMaiListDialog");
        } else if (mVoiceEntrance != null && mVoiceEntrance.getType() == 3) {
            showLianMaiRankDialog();
        } else {
            UserLianMaiDialog dialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
            // Once the ask succeeds, the token is kept, the entry is refreshed and the queue
            // opens.
            dialog.setOnVoiceAgoraTokenListener(token -> {
                agoraVoiceChannelToken = token;
                refreshVoiceEntrance();
                showLianMaiRankDialog();
            });
            dialog.show(getChildFragmentManager(), "userLianMaiDialog");
        }
    }

    /** The queue of those who asked, with the viewer's place and his cancel. */
    private void showLianMaiRankDialog() {
        // A new queue dialog each time; the field keeps the last one.
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((user, pos) -> showProfileDialog(false, anchorInfo(user.getUuid())));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    /** The users linked with the anchor, under the room's entries; the viewer's own window opens his call. */
    private void initLinkVoiceAdapter() {
        linkVoiceSelfAdapter = new LiveLinkVoiceAdapter(isAnchor);
        rvLinkVoiceSelf.setLayoutManager(new LinearLayoutManager(mHost));
        rvLinkVoiceSelf.setAdapter(linkVoiceSelfAdapter);
        linkVoiceSelfAdapter.setOnItemClickListener((adapter, view, pos) -> {
            LinkVoiceWindow window = linkVoiceSelfAdapter.getItem(pos);
            // The viewer's own window opens his call dialog; anyone else's opens that user's
            // profile.
            if (window.getUid() == UserManager.getInstance().getMyUid()) {
                VoiceLianMaiDialog dialog = VoiceLianMaiDialog.newInstance(false, getAnchorUid(), window.getUid(), getLiveId());
                dialog.setOnCloseCallListener(this::voiceEnd);
                dialog.show(getChildFragmentManager(), "voiceLianMaiDialog");
            } else {
                showProfileDialog(window.getUid() == getAnchorUid(), anchorInfo(window.getUid()));
            }
        });
    }

    /** The viewer's link-mic state from the stand-in: none, waiting (3) or linked (4), shown beside the entries. */
    public void refreshVoiceEntrance() {
        // Only viewers have an entrance; the anchor's side returns at once.
        if (isAnchor || mLiveViewModel == null) {
            return;
        }
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                // Stored even when the views are gone, since showLianMai reads it.
                mVoiceEntrance = response.getData();
                if (llLianMaiStatus == null) {
                    return;
                }
                // The chip shows only when the entrance has a title.
                boolean shown = mVoiceEntrance != null && !TextUtils.isEmpty(mVoiceEntrance.getTitle());
                llLianMaiStatus.setVisibility(shown ? View.VISIBLE : View.GONE);
                tvStatus.setText(shown ? mVoiceEntrance.getTitle() : "");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEntranceRefresh(VoiceEntranceRefreshEvent event) {
        refreshVoiceEntrance();
    }

    /** The anchor took the viewer on the mic: his microphone goes out in the live's channel, the room stays. */
    private void voiceStart() {
        // The application-wide flag tells showLianMai that the viewer is linked.
        FloatingApplication.getInstance().isLiveVoice = true;
        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
        // Swiping to other rooms is blocked while linked.
        if (mHost instanceof LivePlayActivity) {
            ((LivePlayActivity) mHost).getSlideView().isMove(false);
        }
        if (mLianMaiRankDialog != null && mLianMaiRankDialog.isAdded()) {
            // State loss is allowed because the start message may arrive after the activity saved
            // its state.
            mLianMaiRankDialog.dismissAllowingStateLoss();
        }
        refreshVoiceEntrance();
    }

    /** The link ended (the viewer hung up, or the anchor closed it). */
    private void voiceEnd() {
        // The reverse of voiceStart: flag cleared, microphone muted, swiping allowed again.
        FloatingApplication.getInstance().isLiveVoice = false;
        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
        if (mHost instanceof LivePlayActivity) {
            ((LivePlayActivity) mHost).getSlideView().isMove(true);
        }
        refreshVoiceEntrance();
        // An open list of the linked users reloads, his call's dialog closes (as in the voice room).
        EventBus.getDefault().post(new VoiceRefreshEvent(1));
    }

    /** A head in a link-mic list opens that user's card, as in the sibling rooms. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        // The linked user's uid wins over the calling user's; with neither the uid is 0 and
        // nothing opens.
        long uid = event.getVoiceUserList() != null ? event.getVoiceUserList().getUuid()
                : event.getCallingUser() != null ? event.getCallingUser().getUuid() : 0;
        if (uid > 0) showProfileDialog(uid == getAnchorUid(), anchorInfo(uid));
    }

    private void setLinkVoiceSelf(List<LinkVoiceWindow> windows) {
        // The manager gets the list as received, null included.
        LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(windows);
        boolean any = windows != null && !windows.isEmpty();
        llLinkVoiceSelf.setVisibility(any ? View.VISIBLE : View.GONE);
        // The adapter gets its own copy, or an empty list for null.
        linkVoiceSelfAdapter.setList(any ? new ArrayList<>(windows) : new ArrayList<>());
    }

    private ModuleAnchorInfo anchorInfo(long uid) {
        // clickAnchor is true only for the room's anchor.
        ModuleAnchorInfo info = new ModuleAnchorInfo();
        info.setUnModuleId(uid);
        info.setAnchorUuid(getAnchorUid());
        info.setModule(RoomModule.LIVE.name());
        info.setClickAnchor(uid == getAnchorUid());
        return info;
    }

    private void follow() {
        long uid = getAnchorUid();
        // The uid is taken before the request; if reLoad switches rooms before the answer,
        // followedStatus no longer matches it and ignores the result.
        mRelationViewModel.follow(true, uid, getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                followedStatus(true, uid);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public long getAnchorUid() {
        if (mAnchor == null) {
            // The pushing side (no anchor given) is the anchor, as in LivePushActivity.getAnchorUid.
            return UserManager.getInstance().getMyUid();
        }
        if (mAnchor.getUserBase() != null) {
            return mAnchor.getUserBase().getUid();
        }
        // An anchor without a user base gives 0.
        return 0;
    }

    public long getLiveId() {
        if (mAnchor == null) {
            // The pushing side: LivePushActivity stores the opened live's id before showing this.
            return FloatingApplication.getInstance().liveId;
        }
        if (mAnchor.getLive() != null) {
            return mAnchor.getLive().getLiveId();
        }
        // An anchor without a live gives -1.
        return -1;
    }

    public void showProfileDialog(boolean clickAnchor, ModuleAnchorInfo anchorInfo) {
        // Null info opens nothing.
        if (anchorInfo == null) return;
        ProfileDialog dialog = ProfileDialog.newInstance(getLiveId(), anchorInfo, isAnchor, clickAnchor);
        dialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long fan, boolean followed) {
                // The profile's follow changes reach the follow button through followedStatus,
                // which ignores users other than the anchor.
                followedStatus(followed, fan);
            }

            @Override
            public void addContact(String contact, long uid) {
            }

            @Override
            public void sendGift(UserBase userBase) {
                // The profile closes before the gift board opens.
                dialog.dismissAllowingStateLoss();
                showGiftToAnchor(null);
            }

            @Override
            public void onMemberManageClick() {
            }

            @Override
            public void openTrueLoveGroup() {
                openTrueLove();
            }

            @Override
            public void openGuard() {
                GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "guardListDialog");
            }
        });
        dialog.show(getChildFragmentManager(), "profileDialog");
    }

    /** A follow change of the room's anchor, made here or in a dialog/web page. */
    public void followedStatus(boolean status, long uid) {
        // Changes for other users are ignored.
        if (uid != getAnchorUid()) {
            return;
        }
        if (mAnchor != null && mAnchor.getRelation() != null) {
            mAnchor.getRelation().setFollow(status);
        }
        if (tvFollow != null) {
            // The follow button hides once followed, and always on the anchor's side.
            tvFollow.setVisibility(status || isAnchor ? View.GONE : View.VISIBLE);
        }
    }

    /** Opens the gift board for the anchor; info (may be null) names the gift and its tab. */
    public void showGiftToAnchor(GiftFunctionInfo info) {
        if (mHost == null) {
            return;
        }
        // Only one gift board at a time: the old one is dismissed first.
        dismissSendGiftDialog();
        // Without info the board opens on type 0 and gift 0.
        int type = info != null ? info.getType() : 0;
        sendGiftDialog = new SendGiftDialog(mHost, getAnchorUid(), true, UserManager.getInstance().getMyUid(),
                getLiveId(), 0, type, true, false, isBlack);
        // The sender sees his own gift from the send answer (the room's message excludes him).
        sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
            @Override
            public void sendSuccess(GiftSend giftSend) {
                handleH5SendGiftMsg(giftSend);
            }

            @Override
            public void luckGiftSuccess(GiftSend giftSend) {
            }

            @Override
            public void activityGiftSendSuccess(GiftSend giftSend) {
            }

            @Override
            public void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend) {
            }

            @Override
            public void sendSuitSuccess(RoomGiftSend roomGiftSend) {
            }

            @Override
            public void openingGuard() {
            }

            @Override
            public void openTrueLove() {
            }

            @Override
            public void luckGiftSuitSuccess(RoomGiftSend roomGiftSend) {
            }
        });
        // judgeShow sets the dialog's content and shows it on the asked tab and gift.
        String name = mAnchor != null && mAnchor.getUserBase() != null ? mAnchor.getUserBase().getName() : "";
        // The anchor name is empty when unknown.
        sendGiftDialog.judgeShow(getAnchorUid(), name, getLiveId(), false, type, info != null ? info.getGid() : 0, false);
    }

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    /** The anchor reveals a mystery user of his room: shows that user's profile. */
    public void anchorUnMask(long uid) {
        ModuleAnchorInfo info = anchorInfo(uid);
        // The user is shown unmasked in his profile.
        info.setHideUser(false);
        showProfileDialog(false, info);
    }

    public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {
        // Created once and reused.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(v -> {
            // Observed with the activity as owner, so the answer is still handled after this
            // question has closed.
            mLiveViewModel.userCloseCall(getAnchorUid(), getLiveId()).observe(mHost, response -> {
                if (response.succeed()) {
                    // Only a successful hang-up ends the link and tells the listener; the message
                    // shows either way.
                    voiceEnd();
                    if (listener != null) {
                        listener.onLiveHandUpLianMai();
                    }
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });
            // The question closes as soon as the request is sent.
            commDialog.dismiss();
        }, getString(R.string.are_you_sure_to_hand_up_voice_call), null,
                getString(R.string.cancel), getString(R.string.sure_hang_up),
                getString(R.string.end_lian_mai));
    }

    public void handleLiveChronometer(boolean show) {
        if (chTime == null) {
            return;
        }
        // The clock is visible in both branches; stopping only pauses it.
        chTime.setVisibility(View.VISIBLE);
        if (show) {
            // A stored run time continues the clock instead of restarting it.
            chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
            chTime.start();
        } else {
            chTime.stop();
            // A clock stopped 90 000 ms after its base stores 90 000, so the next start sets the
            // base 90 s back and it reads 01:30 and counts on.
            mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
        }
    }

    /**
     * The activity may set any stage; playStep2 acts only at 0.
     */
    public void setStep(int step) {
        this.step = step;
    }

    /** The first remote frame has rendered: the cover placeholder goes. */
    public void playStep2() {
        // Only from step 0: repeated frames run step2 once, until reLoad or setIntoLive sets step
        // back to 0.
        if (step == 0) {
            step++;
            step2();
        }
    }

    public void step2() {
        if (viewLiveLeaveImgPlace != null) {
            viewLiveLeaveImgPlace.setVisibility(View.GONE);
        }
    }

    /** The anchor is not live: the leave picture is shown. */
    public void step3() {
        if (liveLeaveImg != null) {
            liveLeaveImg.setVisibility(View.VISIBLE);
        }
    }

    public void isBlack(boolean black) {
        isBlack = black;
    }

    public void show() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.GONE);
        }
    }

    /** Switches the overlay to another room's anchor. */
    public void reLoad(Anchor anchor) {
        // The old board was opened for the previous anchor.
        dismissSendGiftDialog();
        mAnchor = anchor;
        // Start-up begins again, so the next first frame removes the cover.
        step = 0;
        showAnchor();
        // The new room's chat starts empty; its audience comes with its entry answer.
        if (mPubAdapter != null) {
            mPubAdapter.clear();
        }
        if (llySayHello != null) {
            llySayHello.setVisibility(View.GONE);
        }
        // The wish entry is asked again for the new anchor.
        showWishEntry();
    }

    public void setIntoLive() {
        // Start-up begins again, and the wish and recommend entries are hidden.
        step = 0;
        intoLive = true;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        if (llyRecommend != null) {
            llyRecommend.setVisibility(View.GONE);
        }
    }

    public void setGiftLayoutParams(int landscape) {
        this.landscape = landscape;
        setGiftLayoutParams();
    }

    public void setGiftLayoutParams() {
        if (giftAnimationItemView1 == null || giftAnimationItemView2 == null) {
            return;
        }
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) giftAnimationItemView1.getLayoutParams();
        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) giftAnimationItemView2.getLayoutParams();
        // Item 1 sits 43dp above item 2.
        lp1.bottomMargin = DensityUtil.dp2px(43);
        // Item 2 sits on the bottom of its container.
        lp2.bottomMargin = 0;
        giftAnimationItemView1.setLayoutParams(lp1);
        giftAnimationItemView2.setLayoutParams(lp2);
    }

    public void adjustViewRTCPlace(int height) {
        if (viewRTCPlace != null) {
            ViewGroup.LayoutParams lp = viewRTCPlace.getLayoutParams();
            // The placeholder takes the height the activity passes.
            lp.height = height;
            viewRTCPlace.setLayoutParams(lp);
        }
    }

    /** The PK video's height: taps on the video above its bottom are the PK's (the slide view's pkRightY), as in the union room. */
    public void setPkHeight(int height) {
        pkHeight = height;
        if (mHost instanceof LivePlayActivity) {
            LivePlayActivity play = (LivePlayActivity) mHost;
            // The tap zone now ends at the placeholder's y plus the PK height: y 200 and height
            // 900 give 1100.
            play.getSlideView().setPkRightY(play.viewRTCPlaceY + height);
        }
    }

    /**
     * type 1: PK, 2: cooperate. A PK shows its bar: this live's anchor on the left, his rival (/live/pk/get) on
     * the right and in the follow chip, the scores from LIVE_PK_BOARD, the time left to the PK's end (its
     * /live/pk/config/get span); its contribution lists under it, and the anchor's exit button.
     */
    public void fetchPKOrCooperateAnchorsInfo(int type) {
        if (mLivePKView != null) {
            // Type 2 hides the PK bar and, like any type other than 1, stops here.
            mLivePKView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        }
        if (type != 1 || mLivePKView == null) {
            return;
        }
        // Scoped to this fragment; it serves both the match request and the time request.
        PKViewModel pkViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        // The PK id comes from LiveLinkerManager.
        pkViewModel.fetchPKAnchorsInfo(LiveLinkerManager.Companion.getInstance().getPkIdV1(), getAnchorUid())
                .observe(this, response -> {
                    // Without a match the bar stays shown but is not filled.
                    if (!response.succeed() || response.getData() == null || response.getData().getMatch() == null) {
                        return;
                    }
                    // The left side is the room's anchor, or the current user on the push side.
                    if (mAnchor != null && mAnchor.getUserBase() != null) {
                        mLivePKView.initLeft(mAnchor.getUserBase().getAvatar(), mAnchor.getUserBase().getName(), null);
                    } else {
                        User me = UserManager.getInstance().getUser();
                        mLivePKView.initLeft(me.getAvatar(), me.getName(), null);
                    }
                    mLivePKView.initRight(response.getData().getMatch());
                    LiveLinkerManager.Companion.getInstance().setPkMatch(response.getData().getMatch());
                    UserBase rival = response.getData().getMatch().getUser();
                    LiveLinkerManager.Companion.getInstance().setPkMatchUid(rival == null ? 0 : rival.getUid());
                    // A new PK starts from 0 : 0; LIVE_PK_BOARD messages update it.
                    mLivePKView.updateScore(0, 0);
                    mLivePKView.startPK();
                    pkViewModel.getPkLimitTime().observe(this, limit -> {
                        if (limit.succeed() && limit.getData() != null) {
                            // Seconds left are the end time minus now, in milliseconds, divided by
                            // 1000: an end 300 000 ms ahead gives 300.
                            mLivePKView.updateTimer((int) ((limit.getData().getHourEnd() - System.currentTimeMillis()) / 1000), 0);
                        }
                    });
                    rlPkLayout.setVisibility(View.VISIBLE);
                    // On the anchor's side the start button gives way to the exit.
                    if (isAnchor) {
                        mLivePkImg.setVisibility(View.GONE);
                        livePkImgExit.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** The pusher left the PK (given up, quit, or its end came): the bar goes and the PK button is back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        // Also called directly with null from onReceiveLiveMessage; the event is never read.
        if (mLivePKView == null) {
            return;
        }
        // The timer is reset before the bar is hidden.
        mLivePKView.resetTimer();
        mLivePKView.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.GONE);
        livePkImgExit.setVisibility(View.GONE);
        // Only the anchor gets the PK start button back.
        if (isAnchor) mLivePkImg.setVisibility(View.VISIBLE);
    }

    public void showPubTvText() {
        if (getActivity() == null || tvIM == null) {
            return;
        }
        tvIM.setText(getString(R.string.live_room_msg_tips));
    }

    private int getGiftAnimationItemY(GiftAnimationItemView itemView) {
        int y = 0;
        if (itemView != null) {
            int[] locations = new int[2];
            // Window coordinates; y is 0 while the view is not laid out.
            itemView.getLocationInWindow(locations);
            y = locations[1];
        }
        return y;
    }

    /** Window y of gift row 1; a measurement of 0 (before layout) keeps the last one. */
    public int getHeight1() {
        int height = getGiftAnimationItemY(giftAnimationItemView1);
        if (height > 0) {
            height1 = height;
        }
        return height1;
    }

    public int getHeight2() {
        // Same rule as getHeight1.
        int height = getGiftAnimationItemY(giftAnimationItemView2);
        if (height > 0) {
            height2 = height;
        }
        return height2;
    }

    /** A gift the user sent (gift panel or a web page of the room): the payload list wins over the single payload. */
    public void handleH5SendGiftMsg(GiftSend giftSend) {
        if (giftSend == null) {
            return;
        }
        // Each gift of the list is shown; the single gift only when the list is null or empty.
        if (giftSend.getPayloadList() != null && giftSend.getPayloadList().size() > 0) {
            for (LiveGift liveGift : giftSend.getPayloadList()) {
                handleH5SendGiftMsgNext(giftSend, liveGift);
            }
        } else if (giftSend.getLiveGift() != null) {
            handleH5SendGiftMsgNext(giftSend, giftSend.getLiveGift());
        }
    }

    private void handleH5SendGiftMsgNext(GiftSend giftSend, LiveGift liveGift) {
        // A gift without a loop id gets one, stored back so the sender holds the same id.
        if (liveGift.getLoopId() <= 0) {
            // DateUtil.getTimeDate supplies the id, which is also written back as giftSend's
            // single gift.
            liveGift.setLoopId(DateUtil.getTimeDate());
            giftSend.setLiveGift(liveGift);
        }
        // The same animation path as a received LIVE_GIFT.
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(liveGift);
        }
        if (!TextUtils.isEmpty(liveGift.getWebpUrl()) && webpView != null) {
            webpView.judgeShow(liveGift, mHost);
        }
    }

    public void setAnchorUserMoreVisiable() {
        // Hides the tools panel if it was ever built.
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /** A tool chosen on a web page (PageRouter LIVE_TOOL) goes to the tools panel. */
    public void handlePageRouterClick(String url, int type) {
        // Ignored until showAnchorTools has built the panel.
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, type);
        }
    }
}
