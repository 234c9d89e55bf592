package os.imlive.main.ui.live.fragment;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misalia.gamelibrary.view.webview.CFGWebView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.opensource.svgaplayer.SVGAParser;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.AudienceVSAdapter;
import os.imlive.main.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.ContributionRankDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.LiveSystemGiftDialog;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.MemberManageDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.PlumFlowerRankDialog;
import os.imlive.main.ui.live.dialog.RecommendLiveDialog;
import os.imlive.main.ui.live.dialog.RedPacketResultListDialog;
import os.imlive.main.ui.live.dialog.RoomAudienceListDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.SuperRedPacketDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.MyTextView;
import os.imlive.main.ui.live.widget.NewUserGuideView;
import os.imlive.main.ui.live.widget.PKMatchPopupWindow;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomCrossFightMenuView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.rank.dialog.LiveRankDialog;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

import per.goweii.anylayer.overlay.OverlayLayer;

/**
 * Fragment for the voice live room. This part only declares its state: bound views, dialogs,
 * timers, view models, adapters and flags. Every field is public, so other classes can read and
 * change it directly. The views among them must only be touched on the main thread, as with any
 * Android view.
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    /**
     * Built from the simple class name, so it follows the class if it is renamed.
     */
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    @BindView
    public ConstraintLayout clBottomTab;
    /**
     * Explicitly null until a web view instance is assigned.
     */
    public CFGWebView cfgWebView = null;
    /**
     * Starts as true, while the other boolean flags here default to false until set.
     */
    public boolean isFirstCrossFightRank = true;
    @BindView
    public ImageView tvVoiceRoomSetting;

    @BindView
    public SimpleDraweeView fbvPkMatch;
    @BindView
    public SimpleDraweeView fbvPkVs;
    @BindView
    public LiveRedPacketRainView redPacketRain;
    @BindView
    public LiveBannerWebView liveBannerWebView;
    @BindView
    public ImageView ivPkVs;
    public static final int GIFT_FLOAT = 36;
    public boolean showMount;
    public boolean honourViewShow = false;
    public RoomGiftAnimationOperation giftAnimationOperation;
    public TimerCountPK mTimerCountPK;
    /**
     * Timers are kept as fields so they can be cancelled later. A CountDownTimer keeps calling its
     * tick and finish callbacks until it ends or is cancelled, even after its views are gone.
     */
    public CountDownTimer mSystemMatchCountDownTimer;
    public ReturnPackagePagDialog returnPackageDialog;
    public SimpleDraweeView mFramesView;
    /**
     * The HANDLE_ codes are spread through the field list. Together they take 101 to 108 and 110
     * to 112, each value used once. A new code needs a value outside that set so no two codes
     * match.
     */
    public static final int HANDLE_UPDATE_CONTRIBUTION = 101;


    public static final int HANDLE_INIT_VS_SHOW_CONTRIBUTION = 102;
  
    public static final int HANDLE_WAIT_TIME = 110;




    
    public LiveGift mLiveGift;
    public int position;
    @BindView
    public SendGiftProgressView sendGiftProgress;
    @BindView
    public SimpleDraweeView svLianMai;
    public int chatType;
    public boolean mShowGiftEffect;
    
    public PKViewModel mPKViewModel;
    /**
     * A long, starting at 0 until set.
     */
    public long mAudienceCount;
    
    
    public CommDialog commDialog;
    
    
    
    
    
    
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    
    
    
    
    
    public MsgFragmentHalf msgFragmentHalf;
    
    public int function;
    
    public boolean isVoice;
    
    public boolean isNet;
    public boolean isAnimation;
    
    
    @BindView
    public TextView liveAudienceTv;
    @BindView
    public TextView liveFollowImg;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;


    public LuckyStarDialog luckyStarDialog;

    @BindView
    public AppCompatTextView mPlumFlowerRank;

    @BindView
    public LinearLayout llWebView;



    @BindView
    public LiveVoiceIndicatorView indicatorView;







    public String effectPath;

    public long mLrpId;
    public CommonWebViewDialog activityDialog;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public PKMatchPopupWindow mPkPopupWindow;

    public PopupWindow popupWindow;
    public static final int HANDLE_VOICE_HEARTBEAT = 107;

    public static final int HANDLE_LIVE_ACTION = 108;
    public static final int HANDLE_PRELOAD = 111;
    public static final int HANDLE_GET_LINKER = 112;
    @BindView
    public LiveVoiceLinkerButtonView linkerButtonView;
    @BindView
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView
    public LinearLayout mLlcontribution;
    
    
    
    
    
    public UserViewModel mUserViewModel;
    public ContributionRankDialog mContributionRankDiaolog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;

    @BindView
    public RelativeLayout livePubRl;

    @BindView
    public LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;
    @BindView
    public FrameLayout realContentRl;
    @BindView
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;
    @BindView
    public FrameLayout mFlParent;


    public long atTime;
    public long atUid;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public String mHostToChallengeUrl;

    
    @BindView
    public LinearLayout llyLianMaiInvite;


    @BindView
    public AppCompatImageView acivTrueLove;
    @BindView
    public FrameLayout flActivity;

    public UserOpenBlindBoxDialog blindBoxDialog;
    @BindView
    public PrettyNumberView liveUidTv;

    @BindView
    @Nullable
    public LiveActivityNormalBombRecordView bombRecordView;

    public CountDownTimer mExitLiveCountDownTimer;


    @BindView
    @Nullable
    public LiveVoiceLinkerView linkerView;

    @BindView
    public LinearLayout mFamilyMembersLayout;
    
    
    
    
    public LiveResourceAdapter mLiveResourceAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    public FamilyMembersAdapter mFamilyMembersAdapter;

    public static final int HANDLE_MVP_MSG_SHOW = 104;
    public static final int HANDLE_PK_COUNT_TIMER = 105;
    public static final int HANDLE_PK_INVITED = 106;
    public static final int HANDLE_SWITCH_CAMERA = 103;
    @BindView
    public AppCompatImageView acivPubBg;
    @BindView
    public ActivityRankEntryView activityRankEntryView;
    public LiveLinkVoiceAdapter adapter;
    /**
     * Collections such as anchorList, bgUrls, urls, giftWrapper and roundTextViews are null until
     * assigned; nothing here allocates them. Check for null before iterating or adding.
     */
    public ArrayList<Anchor> anchorList;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    @BindView
    public SimpleDraweeView bgKnock;
    public List<String> bgUrls;
    @BindView
    public CircleImageView civStatus;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public RelativeLayout contentRl;
    public View crossFightRankView;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public AppCompatEditText etDebug;
    @BindView
    public FrameLayout flAudienceA;
    @BindView
    public FrameLayout flAudienceB;
    @BindView
    public FrameLayout flBlueFireNumAdd;
    @BindView
    public FrameLayout flCFGWebView;
    @BindView
    public FrameLayout flMatchPk;
    @BindView
    public FrameLayout flPkKeyboard;
    @BindView
    public FrameLayout flRedFireNumAdd;
    @BindView
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView
    public RelativeLayout giftRewardAnimationRl;
    @BindView
    public RelativeLayout giftRewardWebpRl;
    public List<PayloadWrapper> giftWrapper;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public LoveLikeLayout heartRl;
    /**
     * Both heights, like keyBordHeight, are 0 until set. Layout math that uses them before then
     * works with zero.
     */
    public int height1;
    public int height2;
    public View honourView;
    @BindView
    public ImageView imvIconLiang;
    public boolean isAnchor;
    public boolean isGetTrueLoveUrl;
    public boolean isKeyBordOpen;
    public boolean isNetControlOpen;
    public boolean isNewUser;
    public boolean isNewUserHint;
    public boolean isShowBanner;
    public boolean isShowVoice;
    @BindView
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView
    public AppCompatImageView ivAudienceAceA;
    @BindView
    public AppCompatImageView ivAudienceAceB;
    @BindView
    public CircleImageView ivPopAnchorHead;
    @BindView
    public AppCompatImageView ivPopGift;
    @BindView
    public AppCompatImageView ivPopLiveGift;
    @BindView
    public AppCompatImageView ivProgress;
    @BindView
    public CircleImageView ivSayHelloNead;
    public int keyBordHeight;
    /**
     * Both times start at 0 until first set. Any elapsed-time check against them therefore sees
     * the whole current clock value on first use.
     */
    public long lastAddLikeTime;
    public long lastClickTime;
    @BindView
    public LinearLayout lianMaiUserLayout;
    @BindView
    public RecyclerView liveAudienceRv;
    @BindView
    public AppCompatImageView liveAvatarImg;
    @BindView
    public LiveBanner liveBanner;
    @BindView
    public AppCompatImageView liveGiftImg;
    @BindView
    public AppCompatTextView liveNameTv;
    @BindView
    public AppCompatImageView livePkImgExit;
    @BindView
    public RecyclerView livePubRv;
    public LiveRankDialog liveRankDialog;
    @BindView
    public AppCompatTextView liveReconnectTv;
    @BindView
    public LinearLayout llFire;
    @BindView
    public LinearLayout llLianMaiStatus;
    @BindView
    public LinearLayout llVsAnchorLeft;
    @BindView
    public LinearLayout llVsAnchorRight;
    @BindView
    public LinearLayout llyChangeBitrate;
    @BindView
    public LinearLayout llyChangeBitrateCenter;
    @BindView
    public LinearLayout llyChangeBitrateSuccess;
    @BindView
    public LinearLayout llyRecommend;
    @BindView
    public LinearLayout llySayHello;
    @BindView
    public LinearLayout llyTop;
    public Anchor mAnchor;
    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public RoomAudienceListDialog mAudienceListDialog;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public String mAvatarA;
    public String mAvatarB;
    @BindView
    public BlindDateResultView mBlindDateResultView;
    public CountDownTimer mChangeBitrateTimer;
    public CountDownTimer mCommonTimer;
    public SendExpressionDialog mExpressionDialog;
    @BindView
    public LinearLayoutCompat mFamilyMembersList;
    @BindView
    public RecyclerView mFamilyMembersView;
    @BindView
    public MyTextView mFamilyName;
    public View mFramesViewBg;
    public CountDownTimer mGiftRefreshTimer;
    public CountDownTimer mHeartTime;
    public AppCompatActivity mHost;
    @BindView
    public SimpleDraweeView mImvKnock;
    @BindView
    public ImageView mImvRelationRule;
    public KnockDialog mKnockDialog;
    public int mKnocknum;
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    public LiveEntryData mLiveEntryData;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    @BindView
    public AppCompatImageView mLivePkImg;
    public List<String> mLiveQuickPhrases;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public List<LiveResourceInfo> mLiveResourceData;
    public LiveViewModel mLiveViewModel;
    @BindView
    public LinearLayout mLlLianMaiUser;
    @BindView
    public RelativeLayout mLlyFamilyMembersView;
    public CountDownTimer mPopTimer;
    public View mProsView;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;
    @BindView
    public AppCompatTextView mRank;
    @BindView
    public RankBannerView mRankBannerView;
    public RelationViewModel mRelationViewModel;
    public LiveResourceInfo mResourceData;
    @BindView
    public RelativeLayout mRlKnock;
    @BindView
    public RelativeLayout mRlPKIcons;
    @BindView
    public RecyclerView mRvAudienceA;
    @BindView
    public RecyclerView mRvAudienceB;
    public SVGAParser mSVGAParser;
    public LiveResourceInfo mSetResourceData;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public CountDownTimer mTimer;
    @BindView
    public TextView mTvKnock;
    @BindView
    public TextView mTvPlayWay;
    @BindView
    public AppCompatTextView mTvPopVoice;
    public Typeface mTypeface;
    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public MemberManageDialog memberManageDialog;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public NewUserGiftDialog newUserGiftDialog;
    public NewUserGuideView newUserGuideView;
    public OpeningGuardDialog openingGuardDialog;
    public OverlayLayer overlayLayer;
    @BindView
    public LinearLayout plumFlowerRankLayout;
    public int pubUnreadCount;
    @BindView
    public TextView pubUnreadTv;
    public LiveRecommendInfo recommendInfo;
    public RecommendLiveDialog recommendLiveDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    @BindView
    public LiveRedPacketStateView redPacketState;
    /**
     * Holds the whole response, not just its data, and is null until something stores one.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    @BindView
    public RelativeLayout rlGift;
    @BindView
    public RelativeLayout rlPkLayout;
    @BindView
    public RelativeLayout rlRealContent;
    @BindView
    public RelativeLayout rlyPopAnchorView;
    @BindView
    public RoomCrossFightMenuView roomCrossFightMenuView;
    @BindView
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    public Map<Integer, RoundTextView> roundTextViews;
    @BindView
    public RecyclerView rvFunctionList;
    @BindView
    public RecyclerView rvHotKey;
    @BindView
    public RecyclerView rvLianMaiList;
    public long sayHelloId;
    public RoomSendGiftDialog sendGiftDialog;
    /**
     * Defaults to 0 until set.
     */
    public int showStatus;
    public long startTime;
    @BindView
    public SVGAImageView svgView;
    public LiveSystemGiftDialog systemGiftDialog;
    public PayloadWrapper tempAudience;
    public String title;
    @BindView
    public AppCompatTextView tvAnchorNameA;
    @BindView
    public AppCompatTextView tvAnchorNameB;
    @BindView
    public AppCompatTextView tvAt;
    @BindView
    public TextView tvChatUnreadCount;
    @BindView
    public AppCompatTextView tvCloseFont;
    @BindView
    public TextView tvIM;
    @BindView
    public AppCompatTextView tvSayHelloName;
    @BindView
    public AppCompatTextView tvStatus;
    @BindView
    public AppCompatTextView tvSyaHelloMsg;
    @BindView
    public TextView tvTag;
    public LinkedList<String> urls;
    public UserBase userBase;
    @BindView
    public View viewMorePlace;
    public VoiceEntrance voiceEntrance;
    @BindView
    public RoomWebpAnimationView webpView;
    public LiveActivityNormalWishTaskView wishTaskView;
    /**
     * The three connection flags start as true. Push, player and IM are therefore treated as
     * working until some code sets one of them to false.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
    public boolean mIMConnectSucceed = true;
    /**
     * Both strings start empty rather than null, so string calls on them are valid before any chat
     * or @ input arrives.
     */
    public String chatContent = "";
    public String atContent = "";
    /**
     * At the start the list counts as untouched and scrolled to the bottom.
     */
    public boolean isTouch = false;
    public boolean isBottom = true;
    /**
     * Starts as not followed until some code sets it.
     */
    public boolean mFollowed = false;
}
