package os.imlive.main.ui.live.fragment;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceListDialog;
import os.imlive.main.ui.live.dialog.UninoContributionRankDialog;
import os.imlive.main.ui.live.dialog.UnionAudienceListDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.NewUserGuideView;
import os.imlive.main.ui.live.widget.PKMatchPopupWindow;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {

    /**
     * Taken from the class's simple name, so the tag follows a rename of the class.
     */
    public static final String TAG = LiveUnionFragment.class.getSimpleName();

    public LiveViewModel mLiveViewModel;
    /**
     * 公聊消息列表
     */
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.rlv_wish_list_view)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.vf_wishlist_view)
    public ViewFlipper vfWishListView;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rv_linkvoice_self_manager)
    public RecyclerView rvLinkVoiceSelfManager;
    @BindView(R.id.rv_linkvoice_self)
    public RecyclerView rvLinkVoiceSelf;
    @BindView(R.id.rv_linkvoice_target_manager)
    public RecyclerView rvLinkVoiceTargetManager;
    @BindView(R.id.rv_linkvoice_self_pk)
    public RecyclerView rvLinkVoiceSelfPK;
    @BindView(R.id.rv_linkvoice_target_pk)
    public RecyclerView rvLinkVoiceTargetPK;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.tv_live_follow)
    public HTextView tvLiveFollow;
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.iv_wish_add)
    public AppCompatImageView ivWishView;
    @BindView(R.id.tv_chat_unread_count)
    public TextView tvChatUnreadCount;
    @BindView(R.id.union_gift_float_layout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(R.id.activity_normal_view)
    public LiveActivityNormalView activityNormalView;


    @BindView(R.id.live_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.aciv_pub_bg)
    public AppCompatImageView acivPubBg;
    @BindView(R.id.cl_bottom_tab)
    public ConstraintLayout clBottomTab;
    @BindView(R.id.ll_lianmai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.sv_lianmai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.cl_pub)
    public ConstraintLayout clPub;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.svgview)
    public SVGAImageView svgView;

    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.rly_activityview)
    public RelativeLayout rlyActivityView;
    @BindView(R.id.tv_content_other)
    public RoundTextView tvActivityContent;
    /**
     * Bound to R.id.tv_actionbt_other, which must be an image view in the layout even though the
     * id reads like a text id.
     */
    @BindView(R.id.tv_actionbt_other)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.rly_popanchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.civ_popup_anchorhead)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.ivpop_gift)
    public AppCompatImageView ivPopGift;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.ivpop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.iv_atvip_head)
    public CircleImageView ivSayHelloNead;
    /**
     * Bound to R.id.aciv_atvip_close, which must be a text view even though the id reads like an
     * image id.
     */
    @BindView(R.id.aciv_atvip_close)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.iv_atvip_nvip_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.iv_atvip_message)
    public AppCompatTextView tvSyaHelloMsg;
    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.user_loveLikeView)
    public LoveLikeView loveLikeView;
    @BindView(R.id.love_like_layout_real)
    public LoveLikeLayout loveLikeLayoutReal;

    @BindView(R.id.ll_la_money)
    public LinearLayoutCompat mLlcontribution;
    @BindView(R.id.tv_money)
    public AppCompatTextView mRank;

    @BindView(R.id.plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;

    /**
     * Bound to R.id.iv_pub_head, not to a status id; look the view up by this id in the layout.
     */
    @BindView(R.id.iv_pub_head)
    public CircleImageView civStatus;
    /**
     * These four red packet fields do not follow their ids: tvRedNum is R.id.rl_red_packet,
     * tvTitle is R.id.tv_red_packet, tvTime is R.id.tv_red_title and tvRedNum01 is
     * R.id.tv_webpRed. Each view must be a TextView or binding throws.
     */
    @BindView(R.id.rl_red_packet)
    public TextView tvRedNum;
    @BindView(R.id.tv_red_packet)
    public TextView tvTitle;
    @BindView(R.id.tv_red_title)
    public TextView tvTime;
    @BindView(R.id.tv_webpRed)
    public TextView tvRedNum01;
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.ll_say_hello)
    public LinearLayout llySayHello;

    @BindView(R.id.iv_guard_headpendant)
    public AppCompatImageView ivGuardHeadFrame;
    @BindView(R.id.ll_wish_view)
    public LinearLayout llyWishList;

    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
    @BindView(R.id.rv_pk_icons)
    public RelativeLayout mRlPKIcons;
    @BindView(R.id.view_svAudiencePlaceRTC)
    public View viewRTCPlace;

    @BindView(R.id.view_live_leave_img_place)
    public View viewLiveLeaveImgPlace;
    @BindView(R.id.live_leave_img)
    public AppCompatImageView liveLeaveImg;
    @BindView(R.id.live_reconnect_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.clv_webpView)
    public UnionWebpAnimationView webpView;
    @BindView(R.id.rlyres)
    public RelativeLayout rlyRes;
    @BindView(R.id.rlyres01)
    public RelativeLayout rlyRes01;
    @BindView(R.id.rlyres02)
    public RelativeLayout rlyRes02;

    /**
     * 关注
     */
    @BindView(R.id.live_follow_iv)
    public AppCompatImageView liveFollowIv;

    /**
     * 公聊未读
     */
    @BindView(R.id.live_public_unread_tv)
    public TextView pubUnreadTv;

    @BindView(R.id.space_pub_top_margin)
    public Space spacePubTopMargin;

    @BindView(R.id.live_at_tv)
    public AppCompatTextView tvAt;

    @BindView(R.id.live_redpacket_top)
    public LinearLayout llyRedpackTop;

    @BindView(R.id.desc_union_card_view)
    public UnionCardView mUnionCardView;

    @BindView(R.id.cl_anchor_level_progress)
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView(R.id.iv_mike_control_live)
    public AppCompatImageView mIvMikeControl;

    /**
     * Bound to R.id.iv_welcome_bg_live; the field name does not match the id.
     */
    @BindView(R.id.iv_welcome_bg_live)
    public AppCompatImageView acivSendGiftClear;

    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;

    @BindView(R.id.ll_lianmai_user)
    public LinearLayout llLianMaiUser;

    @BindView(R.id.ll_lyt_guard)
    public RelativeLayout rlyGuard;

    @BindView(R.id.aciv_guard_headframe)
    public AppCompatImageView ivGuardHead;

    /**
     * Bound to R.id.ll_yearEntrance, although the field is named for a week entrance.
     */
    @BindView(R.id.ll_yearEntrance)
    public LinearLayout llyWeekEntrance;

    @BindView(R.id.view_gift_reward)
    public UnionGiftAnimationItemView giftAnimationItemView1;

    @BindView(R.id.view_gift_reward2)
    public UnionGiftAnimationItemView giftAnimationItemView2;

    /**
     * Bound to R.id.include_ad as a FrameLayout, so the root of that included layout must be a
     * FrameLayout.
     */
    @BindView(R.id.include_ad)
    public FrameLayout llyTask;

    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.pb_bar)
    public ProgressBar pbBar;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;

    @BindView(R.id.iv_chat_debug)
    public TextView tvIM;

    @BindView(R.id.giftRewardWebpRl)
    public RelativeLayout giftRewardWebpRl;


    @BindView(R.id.giftRewardAnimationRl)
    public RelativeLayout giftRewardAnimationRl;


    /**
     * This and the next two bindings do not follow their ids. R.id.tv_change_bit_rate_center must
     * be a LinearLayout, and llyChangeBitrateSuccess is R.id.ll_lian_mai_rank.
     */
    @BindView(R.id.tv_change_bit_rate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.ll_change_bit_rate)
    public LinearLayout llyChangeBitrate;
    @BindView(R.id.ll_lian_mai_rank)
    public LinearLayout llyChangeBitrateSuccess;
    /**
     * Bound to R.id.iv_atvip_backgroud, which must be a LinearLayout in the layout.
     */
    @BindView(R.id.iv_atvip_backgroud)
    public LinearLayout llWebView;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references. Setting the
     * visibility of one of those views on its own can be overridden by the group the next time the
     * layout is updated.
     */
    @BindView(R.id.include_activity)
    public Group groupRightOfPub;
    @BindView(R.id.cf_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.avtivity_entry_code)
    public ActivityRankEntryView activityRankEntryView;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.fc_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.fl_match_pk_bg)
    public FrameLayout flMatchPk;
    /**
     * A Chronometer counts from a base on the SystemClock.elapsedRealtime() clock, not the wall
     * clock. Its base has to be set on that clock, or the shown time is wrong.
     */
    @BindView(R.id.ch_time)
    public Chronometer chTime;
    @BindView(R.id.iv_red_packet)
    public SimpleDraweeView ivRedPacket;
    @BindView(R.id.live_task_banner)
    public LiveGiftTaskBanner liveTaskBanner;
    @BindView(R.id.live_ll_user)
    public HLinearLayout mLiveLlUser;
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;
    @BindView(R.id.plum_flower_rank_layout)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.red_packet_rain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.red_packet_state)
    public LiveRedPacketStateView redPacketState;
    /**
     * These message codes are 107, 108, 110, 111 and 112, all different. A new code should reuse
     * none of them so one message kind is never taken for another.
     */
    public static final int HANDLE_VOICE_HEARTBEAT = 107;
    public static final int HANDLE_LIVE_ACTION = 108;
    public static final int HANDLE_WAIT_TIME = 110;
    public static final int HANDLE_PRELOAD = 111;
    public static final int HANDLE_UPDATE_LINK_VOICE = 112;
    public static final int GIFT_FLOAT = 4;
    public static final int TYPE_SOURCE = 999;

    public long lastClickTime;
    public boolean addLikeLegal = true;
    public long lastAddLikeTime = 0L;
    public LinkedList<String> urls;
    public List<PayloadWrapper> giftWrapper;

    public UnionGiftAnimationOperation giftAnimationOperation;

    public PubAdapter mPubAdapter;
    public ArrayList<AnchorSlide> anchorList;
    public int showStatus;
    public boolean isShowVoice = false;
    public int chatType;
    public int function;
    public boolean isShowBanner;
    public LinearLayoutManager mPubLayoutManager;
    public Map<Integer, RoundTextView> roundTextViews;
    public LuckyStarDialog luckyStarDialog;
    public int skipChatPosition;
    public RecommendLiveDialog recommendLiveDialog;
    public List<String> bgUrls;
    public String effectPath;
    public boolean isAnchor;
    /**
     * Starts as an empty string, not null, so a read before any text is set gets "" rather than
     * null.
     */
    public String atContent = "";
    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mExitLiveCountDownTimer;
    public CountDownTimer mChangeBitrateTimer;

    public LiveRecommendInfo recommendInfo;//推荐直播间实体类

    public VoiceEntrance voiceEntrance;

    public BaseResponse<PreloadUrlInfo> responseCache;

    public boolean isGetTrueLoveUrl;

    public List<String> mLiveQuickPhrases;//快捷短语
    public boolean isNewUser;
    public CommonWebViewDialog activityDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public boolean isNewUserHint;
    public UserViewModel mUserViewModel;
    public UserBase userBase;
    public OpeningGuardDialog openingGuardDialog;
    public ReturnPackagePagDialog returnPackageDialog;
    public String mHostToChallengeUrl;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public boolean isShowActivity;
    public ConstraintLayout.LayoutParams enterAnimLP;
    public RelationViewModel mRelationViewModel;

    public UnionAudienceListDialog mAudienceListDialog;
    public UserLianMaiDialog mUserLianMaiDialog;

    //公屏未查看消息条数
    public int pubUnreadCount;

    public int mVoiceHeartbeatCounts;

    public View mProsView;
    public boolean isShowRedPacket;

    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceInfo mResourceData;
    public LiveResourceInfo mSetResourceData;

    public LiveSystemGiftDialog systemGiftDialog;

    public boolean isVoice;
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;

    /**
     * Starts as an empty string, not null, like atContent.
     */
    public String chatContent = "";

    public boolean isBottom = true;
    public boolean isTouch = false;

    /**
     * One shared listener for user clicks, final so every adapter that receives it keeps the same
     * instance.
     */
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long userId) {
            // A click that isFastClick() rejects does nothing, so a quick repeat tap does not open
            // the profile a second time.
            if (isFastClick()) {
                return;
            }
            // Opens the profile of the clicked user for the current live id, with false as the
            // second argument.
            showProfileDialog(getLiveId(), false, userId);
        }
    };

    public int height1;
    public int height2;
    public ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    public ConstraintLayout.LayoutParams giftAnimationItemView2LP;
    public boolean showMount;
    public CountDownTimer mTimer;
    public long startTime;
    public long atUid;
    public long atTime;
    public Typeface mTypeface;

    public SVGAParser mSVGAParser;
    public LiveResourceAdapter mLiveResourceAdapter;
    public boolean isAnimation = false;
    public int keyBordHeight;

    public ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;
    public int rvLinkVoiceSelfPKTopMargin;

    public TimerCountPK mTimerCountPK;
    public CountDownTimer mCommonTimer;
    public String mContributePageUrl;
    public int landscape;
    public int sendGiftDialogOutHeight;
    public QueueMICSendGiftDialog sendGiftDialog;
    public boolean isKeyBordOpen;

    public boolean isNet;
    public boolean isNetControlOpen;
    public int height;
    /**
     * dValue and dValue2 are final with no initializer. Every constructor must assign each of them
     * exactly once, or compilation fails.
     */
    public final int dValue;
    public final int dValue2;
    public long mAudienceCount;

    public CountDownTimer mPopTimer;
    public int pkRightY;
    public int rlHeight;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;
    public boolean mShowGiftEffect;
    public ActivityCountdownView mActivityCountdownView;
    public RichRatioFloatView mRichRatioFloatView;

    public MiscViewModel mMiscViewModel;
    public int[] viewRTCPlaceLocation;

    public NewUserGuideView newUserGuideView;

    public UserOpenBlindBoxDialog blindBoxDialog;
    public CommDialog commDialog;
    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;
    public LiveRankDialog liveRankDialog;
    public Anchor mAnchor;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public String mAvatarA;
    public String mAvatarB;
    public ContributionDialog mContributionDialog;
    public UninoContributionRankDialog mContributionRankDiaolog;
    public SendExpressionDialog mExpressionDialog;
    public boolean mFollowed;
    public CountDownTimer mGiftRefreshTimer;
    public FragmentActivity mHost;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public ULiveLinkVoiceApplyListDialog mLianMaiRankDialog;
    public UnionGift mLiveGift;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public long mLrpId;
    public PKViewModel mPKViewModel;
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    public PKMatchPopupWindow mPkPopupWindow;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public MemberManageDialog memberManageDialog;
    public MsgFragmentHalf msgFragmentHalf;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    public PopupWindow popupWindow;
    public int position;
    public RedPacketResultListDialog redPacketResultListDialog;
    public long sayHelloId;
    public PayloadWrapper tempAudience;
    public String title;
    /**
     * These explicit null, false and 0L initializers give the same values Java already gives
     * fields. The true values below, such as mPushConnectSucceed, mPlayerSucceed,
     * mIMConnectSucceed and intoLive, are real choices: they start true before the constructor
     * body runs.
     */
    public LiveUnionEntryData mLiveUnionEntryData = null;
    public MixFightVM mMixFightVM = null;
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    public PKUserInfoDialog pkUserInfoDialog = null;
    public boolean mIsQuit = false;
    public boolean mIsMatching = false;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public boolean intoLive = true;
    public boolean isBlack = false;
    public boolean mPk = false;
    public long tAnchorUid = 0L;
    public long mPkId = 0L;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public long currentMillis = 0L;
    /**
     * Final with no initializer, so every constructor has to assign it exactly once. It cannot
     * change after construction.
     */
    public final long reAnchorId;
    public LiveSlideView.SlideListener slideListener;
    public ULiveLinkVoiceListDialog mUserLianMaiListDialog;
    public boolean mHotKeysVisiable;
    public boolean mHideHotKeyInput;
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;
    public int mScreenHeight;
    public int mScreenHeightReal;
    public int mScreenWidth;
    public int mScreenWidthReal;
    public boolean mCallToolsJsMethod;
    public boolean mCallToolsCarJsMethod;
    public boolean mCallToolsGiftEffectJsMethod;
    /**
     * A Kotlin function type seen from Java. A Java implementation must return Unit.INSTANCE from
     * invoke, and the field stays null until one is set.
     */
    public Function1<UnionRoomMode, Unit> unionRoomModeListener;

}
