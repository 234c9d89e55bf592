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
import os.imlive.main.ui.live.adapter.PubAdapter;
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.NetworkUtils;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.dialog.GuidePopupWindow;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.vm.UnionLiveViewModel;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import app.util.GlideUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import androidx.annotation.Nullable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import io.agora.rtc2.IRtcEngineEventHandler;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import android.util.Log;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.live.dialog.RoomModule;
import okhttp3.HttpUrl;
import android.os.Bundle;
import com.lorbevia.im.util.EventBusUtils;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.model.GiftActivityInfo;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import app.util.LogUtil;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import os.imlive.main.R2;
import os.imlive.main.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.im.topic.ulive.ULivePubSendTopic;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import per.goweii.anylayer.overlay.OverlayLayer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.util.GsonTools;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.ShareRoomInfo;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceInfoDialog;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import os.imlive.main.util.PayUtils;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import androidx.core.app.NotificationManagerCompat;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.UnionManagerUser;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import android.content.Intent;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.data.model.UnionLive;
import os.imlive.main.data.model.event.FollowEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.BgChangeIM;
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.data.im.payload.live.ULiveManagerChange;
import os.imlive.main.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.main.data.im.payload.live.ULiveMicControl;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.payload.live.ULiveOnLive;
import os.imlive.main.data.im.payload.live.ULiveQueueChange;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.payload.live.UnionFightCrossStart;
import os.imlive.main.data.im.payload.live.UnionFightManagerState;
import os.imlive.main.data.im.payload.live.UnionPKMuteIM;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.ui.live.dialog.AnchorLevelUpgradeDialog;
import os.imlive.main.util.MergeHandleUtil;
import app.util.ToastUtils;
import android.view.ViewTreeObserver;
import butterknife.OnClick;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.ColorInt;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.model.event.LiveMiniViewStatusEvent;
import os.imlive.main.util.AppUtil;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.live.dialog.UnionProfileDialog;
import os.imlive.main.ui.widget.RoundWebView;

/**
 * Live union room fragment: switches the mic-link voice lists between queue, PK and plain layouts,
 * drives the bottom function bar, and routes gift and link actions.
 *
 * Overlay for a union live room, used both by the anchor who is pushing the stream and by viewers.
 * The mode depends on whether an "anchor" argument is passed.
 *
 * Fragment for a union live room. It is reused across rooms: onEntryLive resets per-room state,
 * onDestroyView releases views and the EventBus subscription, and onDestroy cancels timers and
 * detaches manager listeners.
 *
 * Receives live-room IM payloads on the main thread, updates the UI and room managers for each
 * type, and hands each message that is not filtered out to LiveUnionActivity.
 *
 * 直播间fragment
 *
 * Fragment for the union live room. It runs the gift dialog and its combo progress bar, banner
 * visibility, PK match prompts, the voice heartbeat and stream preload.
 */
public class LiveUnionFragment extends BaseFragment {

    /**
     * Taken from the class's simple name, so the tag follows a rename of the class.
     */
    public static final String TAG = LiveUnionFragment.class.getSimpleName();
    /**
     * 公聊消息列表
     */
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.rlv_wish_list_view)
    public RelativeLayout rlyWishListView;
    @BindView(R.id.tv_wish_list)
    public AppCompatTextView tvWishList;
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;
    @BindView(R.id.rv_linkvoice_self_manager)
    public RecyclerView rvLinkVoiceSelfManager;
    @BindView(R.id.vf_view)
    public ViewFlipper vfView;
    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;
    @BindView(R.id.live_name_tv)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_contribution_rank_tv)
    public AppCompatTextView liveContributionRankTv;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    @BindView(R.id.iv_wish_add)
    public AppCompatImageView ivWishView;
    @BindView(R.id.union_gift_float_layout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(R.id.activity_normal_view)
    public LiveActivityNormalView activityNormalView;
    @BindView(R.id.aciv_pub_bg)
    public AppCompatImageView acivPubBg;
    @BindView(R.id.ll_lianmai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.sv_lianmai)
    public SimpleDraweeView svLianMai;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;

    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;

    @BindView(R.id.iv_activity)
    public SimpleDraweeView ivActivity;
    @BindView(R.id.tv_content_other)
    public RoundTextView tvActivityContent;
    /**
     * Bound to R.id.tv_actionbt_other, which must be an image view in the layout even though the
     * id reads like a text id.
     */
    @BindView(R.id.tv_actionbt_other)
    public AppCompatImageView ivActivity1;
    @BindView(R.id.civ_popup_anchorhead)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.iv_atvip_head)
    public CircleImageView ivSayHelloNead;
    @BindView(R.id.iv_atvip_nvip_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.iv_atvip_message)
    public AppCompatTextView tvSyaHelloMsg;

    @BindView(R.id.ll_la_money)
    public LinearLayoutCompat mLlcontribution;
    @BindView(R.id.tv_money)
    public AppCompatTextView mRank;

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

    @BindView(R.id.iv_guard_headpendant)
    public AppCompatImageView ivGuardHeadFrame;

    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;

    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;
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

    @BindView(R.id.live_redpacket_top)
    public LinearLayout llyRedpackTop;

    @BindView(R.id.desc_union_card_view)
    public UnionCardView mUnionCardView;

    @BindView(R.id.cl_anchor_level_progress)
    public AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView(R.id.iv_mike_control_live)
    public AppCompatImageView mIvMikeControl;

    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;

    @BindView(R.id.ll_lyt_guard)
    public RelativeLayout rlyGuard;

    @BindView(R.id.aciv_guard_headframe)
    public AppCompatImageView ivGuardHead;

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

    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;


    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;


    /**
     * This and the next two bindings do not follow their ids. R.id.tv_change_bit_rate_center must
     * be a LinearLayout, and llyChangeBitrateSuccess is R.id.ll_lian_mai_rank.
     */
    @BindView(R.id.tv_change_bit_rate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.ll_lian_mai_rank)
    public LinearLayout llyChangeBitrateSuccess;
    /**
     * Bound to R.id.iv_atvip_backgroud, which must be a LinearLayout in the layout.
     */
    @BindView(R.id.iv_atvip_backgroud)
    public LinearLayout llWebView;
    @BindView(R.id.cf_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.avtivity_entry_code)
    public ActivityRankEntryView activityRankEntryView;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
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
    public ArrayList<AnchorSlide> anchorList;
    public int showStatus;
    public int chatType;
    public int function;
    public boolean isShowBanner;
    public LinearLayoutManager mPubLayoutManager;
    public Map<Integer, RoundTextView> roundTextViews;
    public LuckyStarDialog luckyStarDialog;
    public RecommendLiveDialog recommendLiveDialog;
    public List<String> bgUrls;
    /**
     * Starts as an empty string, not null, so a read before any text is set gets "" rather than
     * null.
     */
    public String atContent = "";
    public CountDownTimer mSystemMatchCountDownTimer;
    public CountDownTimer mExitLiveCountDownTimer;
    public CountDownTimer mChangeBitrateTimer;

    public LiveRecommendInfo recommendInfo;//推荐直播间实体类

    public BaseResponse<PreloadUrlInfo> responseCache;

    public boolean isGetTrueLoveUrl;

    public List<String> mLiveQuickPhrases;//快捷短语
    public boolean isNewUser;
    public CommonWebViewDialog activityDialog;
    public NewUserGiftDialog newUserGiftDialog;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    public boolean isNewUserHint;
    public UserBase userBase;
    public OpeningGuardDialog openingGuardDialog;
    public ReturnPackagePagDialog returnPackageDialog;
    public String mHostToChallengeUrl;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public boolean isShowActivity;
    public RelationViewModel mRelationViewModel;
    public UserLianMaiDialog mUserLianMaiDialog;

    //公屏未查看消息条数
    public int pubUnreadCount;

    public View mProsView;
    public boolean isShowRedPacket;

    public List<LiveResourceInfo> mLiveResourceData;
    public LiveResourceInfo mResourceData;
    public LiveResourceInfo mSetResourceData;
    public SimpleDraweeView mFramesView;
    public View mFramesViewBg;

    /**
     * Starts as an empty string, not null, like atContent.
     */
    public String chatContent = "";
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
    public boolean showMount;
    public CountDownTimer mTimer;
    public long startTime;
    public long atUid;
    public long atTime;
    public Typeface mTypeface;
    public LiveResourceAdapter mLiveResourceAdapter;
    public boolean isAnimation = false;

    public TimerCountPK mTimerCountPK;
    public CountDownTimer mCommonTimer;
    public QueueMICSendGiftDialog sendGiftDialog;
    public boolean isKeyBordOpen;
    public long mAudienceCount;

    public CountDownTimer mPopTimer;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;

    public NewUserGuideView newUserGuideView;

    public UserOpenBlindBoxDialog blindBoxDialog;
    public CommDialog commDialog;
    public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    public LiveRankDialog liveRankDialog;
    public Anchor mAnchor;
    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    public UnionSimpleAudienceAdapter mAudienceAdapter;
    public String mAvatarA;
    public String mAvatarB;
    public ContributionDialog mContributionDialog;
    public UninoContributionRankDialog mContributionRankDiaolog;
    public SendExpressionDialog mExpressionDialog;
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
    public PKUserInfoDialog pkUserInfoDialog = null;
    public boolean mIsQuit = false;
    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;
    public boolean intoLive = true;
    public long mPkId = 0L;
    public PKInvite pkInvite = null;
    public PKAgoraInfo pkAgoraInfo = null;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;
    public AgoraChannelToken agoraVoiceChannelToken = null;
    public long currentMillis = 0L;

    public final String logStepTag = "stepTag";
    @BindView(R.id.loveLikeView)
    public LoveLikeView loveLikeView;

    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;

    @BindView(R.id.acivSendGiftClear)
    public AppCompatImageView acivSendGiftClear;
    public final long reAnchorId = -1;
    public int pkRightY = 0;
    public int height = 186;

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
    public Set<String> usedUrl = new HashSet<>();
    public Queue<Object> msgList = new LinkedList<>();
    public int skipChatPosition = -1;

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
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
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
        return template.replace("content", buffer.toString());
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

    /**
     * Prefers the live user from the union entry data and falls back to the logged-in user.
     * Returns "" when neither is available.
     */
    private String getAnchorName() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getName();
        }
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getName() : "";
    }

    /**
     * Same fallback order as getAnchorName. Returns 0 when no user is available.
     */
    private long getAnchorShortUid() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getShortId();
        }
        User user = UserManager.getInstance().getUser();
        return user != null?user.getShortId() : 0L;
    }

    private String getAnchorHead() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null && liveUnionEntryData.getLiveUser().getUser() != null) {
            return liveUnionEntryData.getLiveUser().getUser().getAvatar();
        }
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getAvatar() : "";
    }

    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getToken() : "";
    }

        /**
         * Returns 0 when there is no invite, no match or no matched user.
         */
        private long getPKInviteAnchorId() {
            return (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) ? pkInvite.getMatch().getUser().getUid() : 0L;
        }

    /**
     * Order of preference is the anchor's rectangle cover, then the union live cover (only if
     * non-empty), then a fixed default image.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        }
        if (mLiveUnionEntryData != null && mLiveUnionEntryData.getUnionLive() != null
                && !TextUtils.isEmpty(mLiveUnionEntryData.getUnionLive().getCoverUrl())) {
            return mLiveUnionEntryData.getUnionLive().getCoverUrl();
        }
        return "https://img.cdn.example/logo/40.png";
    }

    /**
     * The user info is cached on the application only when the call succeeds and returns data.
     * Otherwise userBase keeps its previous value.
     */
    private void entryNewLiveRoom() {
        dealEffectConfig();
        mUserViewModel.fetchUserInfo(getMyUid()).observe(this, r -> {
            if (r.succeed()) {
                UserInfo userInfo = r.getData();
                if (userInfo != null) {
                    userBase = userInfo.getUserBase();
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            }
        });
    }

    private void dealEffectConfig() {
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        // Both flags are compared with 1, so any other value turns the mount or gift effect off.
        mUserViewModel.effectConfig().observe(this, r -> {
            EffectConfig config = r.getData();
            if (r.succeed() && config != null) {
                showMount = config.getShowCar() == 1;
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                UserCarEntity userCar = config.getUserCar();
                if (webpView != null && showMount && userCar != null) {
                    // Posting with zero delay runs the mount animation on a later message-loop
                    // pass. The view may be unbound by then, hence the second null check.
                    webpView.postDelayed(() -> {
                        if (webpView == null) return;
                        // 展示自己的座驾动画
                        LiveMount mount = new LiveMount();
                        mount.setCarAnimationType(userCar.getCarAnimationType());
                        mount.setCarAnimationUrl(userCar.getCarAnimationUrl());
                        mount.setWebpHeight(userCar.getWebpHeight());
                        mount.setWebpWidth(userCar.getWebpWidth());
                        mount.setWebpMillisecond(userCar.getWebpMillis());
                        webpView.judgeMountShow(mount, getActivity());
                    }, 0L);
                }
            }
        });
    }

    private void handleH5SendGiftMsgNext(UnionGiftSend channr, UnionGift liveGift) {
        // A gift without a positive loop id gets one from DateUtil.getTimeDate(), and the gift is
        // stored back on channr so the sender holds the same id.
        if (liveGift.getLoopId() <= 0) {
            liveGift.setLoopId(DateUtil.getTimeDate());
            channr.setLiveGift(liveGift);
        }
        onReceiveGift(liveGift);
        addSelfGift(liveGift);

        // The dialog and the SVGA animation run only when the luck gold amount is positive.
        if (liveGift.getLuckGoldNum() > 0) {
            showSuperRedDialog(liveGift.getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    private void followAnchor(boolean isFollow) {
        mRelationViewModel.follow(isFollow,
                getAnchorUid(), getLiveId()
        ).observe(this, r -> {
            if (r.succeed()) {
                setFollow(isFollow);
            } else {
                FloatingApplication.getInstance().showToast(r.getMsg());
            }
        });
    }

    private void handleErrorCode(BaseResponse r) {
        switch (r.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(r.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(r.getMsg());
                break;
        }
    }

    private void goBottom() {
        // When the list is not at the bottom, nothing scrolls. The unread counter grows instead,
        // and the label reads as the count followed by "条" and the unread string.
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.unread_msg));
            }
        }
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> {
            if (response.succeed()) {
                List<LiveAdvertisementInfo> data = response.getData();
                // On success every ad view and flag is reset first, so an entry type missing from
                // the new data stays hidden. On failure the previous state is kept.
                isShowActivity = false;
                rlyRes.setVisibility(View.GONE);
                rlyRes01.setVisibility(View.GONE);
                rlyRes02.setVisibility(View.GONE);

                liveBanner.setVisibility(View.GONE);
                liveBannerWebView.setVisibility(View.GONE);
                plumFlowerRankLayout.setVisibility(View.GONE);
                isShowBanner = false;
                // The red-packet flag is cleared here even though no entry type sets it again in
                // this loop.
                isShowRedPacket = false;
                if (data != null && data.size() > 0) {
                    for (LiveAdvertisementInfo info : data) {
                        if (info.getType() == 4) {
                            plumFlowerRankLayout.setVisibility(View.VISIBLE);
                        } else if (info.getType() == 2) {
                            // 此类型不做展示
                        } else if (info.getType() == 3) {
                            // 轮播图
                            isShowBanner = true;
                            // Banners stay hidden while the gift progress view is showing.
                            // Otherwise each one is shown only if it has content.
                            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                liveBanner.setVisibility(View.GONE);
                                liveBannerWebView.setVisibility(View.GONE);
                            } else {
                                if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
                                if (!mBannerWebViewEmpty) liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else if (info.getType() == 1) {
                            isShowActivity = true;
                            //活动界面
                            rlyActivityView.setVisibility(View.VISIBLE);
                            ivActivity.setVisibility(View.GONE);
                            ivActivity1.setVisibility(View.GONE);
                            rlyActivityView.setTag(info.getUrl());

                            // The activity image is loaded only for imgType 1. ivActivity is
                            // always left hidden.
                            if (info.getImgType() == 1) {
                                ivActivity1.setVisibility(View.VISIBLE);
                                GlideUtils.loadWithFallback(getActivity(), info.getImgUrl(), ivActivity1);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getLiveResourceList() {
        // Returns without a request when the view model is not yet created.
        if (mUnionLiveViewModel == null) return;

        mUnionLiveViewModel.getRoomResourceList(0).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    // The same list instance is reused so the adapter keeps its reference.
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }

                    for (LiveResourceInfo it : data) {
                        // A "more" entry is remembered separately and still goes into the list.
                        if ("more".equals(it.getUrl()))
                            mResourceData = it;
                        // Entries with url "pk" or "news" are kept out of the list. The PK icon
                        // visibility is overwritten for each entry, so the last entry in data
                        // decides it.
                        if (!"pk".equals(it.getUrl()) && !"news".equals(it.getUrl())) {
                            mRlPKIcons.setVisibility(View.GONE);
                            mLiveResourceData.add(it);
                        } else {
                            mRlPKIcons.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // This runs even when the response failed, so the gift icon appears whenever the list
            // is null or empty.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Uses the image of the first "gift" entry and falls back to the built-in gift drawable when
     * there is none or its url is empty.
     */
    private void dealSendGiftClearIcon() {
        String icon = "";
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            for (int i = 0; i < mLiveResourceData.size(); i++) {
                LiveResourceInfo info = mLiveResourceData.get(i);
                if (info != null && "gift".equals(info.getUrl())) {
                    icon = info.getImgUrl();
                    break;
                }
            }
        }
        GlideUtils.loadWithCrossFade(mHost, TextUtils.isEmpty(icon) ? R.drawable.btn_live_bottom_gift : icon, acivSendGiftClear);
    }

    private void destoryAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    private void dismissLiveFrameDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment != null) {
            if (fragment instanceof BaseDialog) {
                ((BaseDialog) fragment).dismiss();
            }
        }
    }

    private String fetchProfile() {
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();

        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                String vipLevel = userBase.getVipLevel();
                title = CommonUtils.getTitle(vipLevel);
                return title;
            }
        }
        return "";
    }

    private void fetchOnLiveAnchor(boolean isDefault) {
        mUnionLiveViewModel.onlineData(getLiveId()).observe(this, result -> {
            if (result.succeed()) {
                UnionLiveUser userLive = result.getData();
                if (userLive == null || userLive.getUser() == null)
                    return;

                // When switching anchors, the previous linker user is cleared only if its id is
                // positive. That happens before setUnionLiveUser replaces the id that
                // getLiveUserId reads.
                if (!isDefault) {
                    if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0)
                        LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());

                    setDefaultLayoutParams();
                    LiveUnionLinkerManager.Companion.getInstance().changeUnionLiveUser(userLive.getUser().getUid());
                }
                LiveUnionManager.Companion.getInstance().setUnionLiveUser(userLive);
                // Re-read after setUnionLiveUser so the field matches the manager.
                mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                updateUnionLive();
            }
        });
    }

    private void fetchAnchorInfo(boolean isDefault) {
        fetchOnLiveAnchor(isDefault);
        // The dialog refresh is issued right away, not after the online-anchor request finishes.
        if (sendGiftDialog != null)
            sendGiftDialog.getSendAnchorInitList();
    }

    private void createTime(long time) {
        // Only one countdown runs at a time. The previous timer is cancelled before a new one is
        // made.
        if (mTimer != null)
            mTimer.cancel();

        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvTime == null) return;
                // The shown value is one second ahead of millisUntilFinished. For example, 4,200
                // ms left is formatted as 5,200 ms.
                tvTime.setText(DateUtil.get2Duration(millisUntilFinished + 1000));
            }

            @Override
            public void onFinish() {
                // Only rlyRes02 is checked, because it is bound together with rlyRes01. A null
                // value means the views were unbound.
                if (rlyRes02 == null) return;
                rlyRes02.setVisibility(View.VISIBLE);
                rlyRes01.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };

        mTimer.start();
    }

    private void createPopTimerTime(View popView, long time) {
        if (mPopTimer != null)
            mPopTimer.cancel();

        // Ticks do nothing. The timer only hides popView once the time is up.
        mPopTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (popView != null)
                    popView.setVisibility(View.INVISIBLE);
                mPopTimer.cancel();
            }
        };

        mPopTimer.start();
    }


    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    private int getGiftWidth() {
        int leftMargin = DensityUtil.dp2px2(42);
        // Screen width minus a 42dp left margin minus the gift icon's offset from the right end of
        // the function list.
        return DensityUtil.getScreenWidth() - leftMargin - getWidth(giftPopPosition());
    }


    /**
     * Integer math. With a 1050px list and 5 items the slot is 210, scale is 210*13/21 = 130, and
     * position 2 gives 130 + 420 = 550. An empty or null list gives a fixed 42dp.
     */
    private int getItemWidth(int position) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int screenWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
            int scale = screenWidth * 13 / 21;
            if (position > 0)
                return scale + (screenWidth * position);
            else
                return scale;
        } else {
            return DensityUtil.dp2px2(42);
        }
    }

    /**
     * Same formula as getItemWidth, but the fallback for an empty or null list is 35dp.
     */
    private int getWidth(int num) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int screenWidth = rvFunctionList.getWidth() / mLiveResourceData.size();
            int scale = screenWidth * 13 / 21;
            if (num > 0)
                return scale + (screenWidth * num);
            else
                return scale;
        } else {
            return DensityUtil.dp2px2(35);
        }
    }

    /**
     * The index is counted from the end of the list. With 5 items and "gift" at index 1 the result
     * is 3. It is -1 when there is no gift entry, and getWidth treats that like 0. The list must
     * not be null.
     */
    private int giftPopPosition() {
        int len = mLiveResourceData.size();
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return len - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }

    /**
     * Window y of the IM entry minus 20dp.
     */
    private int getGiftHeight() {
        int loc[] = new int[2];
        tvIM.getLocationInWindow(loc);
        return loc[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftLayoutParamsModeDValue() {
        // The five PK layouts shift gift views by 68dp and PK_MIX by 50dp. Other modes need no
        // shift.
        switch (LiveUnionManager.Companion.getInstance().getUnionRoomMode()) {
            case PK_SCUFFLE:
            case PK_TEAM:
            case PK_ROUND:
            case PK_TEAM_OUT:
            case PK_MIX_SCUFFLE:
                return DensityUtil.dp2px(68);
            case PK_MIX:
                return DensityUtil.dp2px(50);
            default:
                return 0;
        }
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, result -> {
            if (result.succeed()) {
                AppCountdown appCountdown = result.getData();
                // The countdown view is shown only for a successful, non-null result.
                if (appCountdown != null)
                    showActivityCountdownView(true, appCountdown);
            }
        });
    }

    private int getGiftAnimationItemY(UnionGiftAnimationItemView unionGiftAnimationItemView) {
        // Returns 0 for a null view.
        int y = 0;
        if (unionGiftAnimationItemView != null) {
            int[] locations = new int[2];
            unionGiftAnimationItemView.getLocationInWindow(locations);
            y = locations[1];
        }
        return y;
    }

    /**
     * Builds a new placeholder window with id -1 on every call.
     */
    private LinkVoiceWindow getLinkVoiceManagerTemp() {
        return new LinkVoiceWindow(-1L, "暂无主持", "", false, 0, -1, 0, true, 0L, false);
    }

    /**
     * Returns null when the host is not a LiveUnionActivity.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() instanceof LiveUnionActivity)
            return ((LiveUnionActivity) getActivity()).getSlide_view();
        return null;
    }

    /**
     * Returns null when the host is not a LiveUnionActivity.
     */
    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LiveUnionActivity)
            return ((LiveUnionActivity) getActivity()).getRlLiveUnionParent();
        return null;
    }
    @BindView(R.id.rl_pk_icons)
    public RelativeLayout mRlPKIcons;

    @BindView(R.id.tvIM)
    public TextView tvIM;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    public boolean isAnchor = false;
    public boolean isNetControlOpen = false;
    /**
     * 萌颜特效
     */
    public String effectPath;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    //pk
    public boolean mPk = false;
    public boolean isShowVoice = false;//连麦按钮是否展示
    public VoiceEntrance voiceEntrance = null;

    private void handleVoiceEntrance(VoiceEntrance newerEntrance, boolean isToLianmai) {
        // A null entrance or one with an empty title hides the prompt and clears its tag.
        // INVISIBLE keeps the prompt's layout space.
        if (newerEntrance == null || TextUtils.isEmpty(newerEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        // The tag always holds the latest shown entrance. A type that no case matches still leaves
        // the voice button marked as shown.
        mTvPopVoice.setTag(newerEntrance);
        switch (newerEntrance.getType()) {
            case 2:
            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                //有申请 也能继续
                updateVoiceUnreadStatus(true);
                // The applicant count is turned into a string to fill the format argument.
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), newerEntrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    if (voiceEntrance == null) {
                        if (isAnimation) {
                        }
                    } else {
                        if (voiceEntrance.getNum() > newerEntrance.getNum()) {
                            if (isAnimation) {
                            }
                        }
                    }
                    // Only the anchor keeps the last type 3 entrance, so the next count can be
                    // compared with it.
                    voiceEntrance = newerEntrance;
                }
                break;
            case 1:
                // Type 1 drops the stored entrance, so the next type 3 is treated as the first.
                if (voiceEntrance != null) {
                    voiceEntrance = null;
                }
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
        }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        // All five adapters must exist before any speaking state is applied, so that no list falls
        // out of step with the others.
        if (linkVoiceSelfManagerAdapter == null ||
                linkVoiceTargetManagerAdapter == null ||
                linkVoiceSelfAdapter == null ||
                linkVoiceSelfPKAdapter == null ||
                linkVoiceTargetPKAdapter == null) {
            return;
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = speakers.get(i);
                // Agora reports the local user with uid 0, so that entry is applied to this user's
                // own uid in every list and is kept out of the shared map.
                if (audioVolumeInfo.uid == 0) {
                    // A volume above 20 counts as speaking (1), otherwise 0; for example, volume
                    // 21 gives 1 and volume 20 gives 0.
                    linkVoiceSelfManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceTargetManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceSelfAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceSelfPKAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceTargetPKAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    // Remote uids are widened to long to match the map's key type. The map is
                    // cleared before each report, so it holds only the speakers in the latest
                    // report.
                    linkVoiceSpeakingMap.put((long) audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
            linkVoiceSelfManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
        } else {
            linkVoiceSelfManagerAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfPKAdapter.unSpeakingAll();
            linkVoiceTargetPKAdapter.unSpeakingAll();
        }
    }

    private void initAnchorUserMoreWebLayout() {
        // Builds the anchor's tools panel for the union room, adds it full-size to the parent and
        // leaves it hidden until opened.
        if (mAnchorUserMoreWebLayout != null) {
            mFlParent.removeView(mAnchorUserMoreWebLayout);
        }
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveToolsUnion(), 0, 0, getLiveId(), AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void beautyClick() {
                // The panel is hidden before the beauty dialog opens, so the two are not shown
                // together.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSetList) {
                showAnchorWishListDialog(wishListSetList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void cameraClick() {

            }

            @Override
            public void mirrorClick() {

            }


            @Override
            public void flashClick(boolean start) {

            }


            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> effectInfos) {
                showFaceEffectDialog((List) effectInfos);
            }

            @Override
            public void closeEffectClick() {
                // Acts only when an effect path is set. The path is cleared in all cases, but the
                // effect is closed only when the host is a LivePushActivity.
                if (!TextUtils.isEmpty(effectPath)) {
                    effectPath = "";
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void netControlClick() {
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void mountClick(int type) {
                showCarSwitch(type);
            }

            @Override
            public void lianMaiClick() {
                linkVoiceClick();
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }


            @Override
            public void giftEffectClick(int type) {
                // The gift-effect flag follows the choice returned by the switch dialog.
                EffectExtKt.showGiftEffectSwitch(mHost, type, isShow -> {
                    mShowGiftEffect = isShow;
                    return null;
                });
            }

            @Override
            public void fontClick() {
                // Large-font mode hides the bottom tab and the right-side group and shows the
                // control that leaves this mode.
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> resourceList) {
                MobAgent.pushLiveSettingScreen(getContext());
                // Virtual backgrounds are refused while a PK is running.
                if (mPk) {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know), null, null);
                } else {
                    showLiveFramesDialog((List) resourceList);
                }
            }
        });

        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        anchorParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(anchorParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    /**
     * Resets showStatus to 0. When isZero is true, the view slides out to the left over 800 ms,
     * becomes INVISIBLE and is handed to showChangeBitrateView. Otherwise it slides in from its
     * own width to 0 and is made VISIBLE.
     */
    private void hideChangeBitrateView(View view, boolean isZero) {

        this.showStatus = 0;
        ObjectAnimator animator = null;

        if (isZero) {
            // Keyframe positions use the view's width at call time. A view that has not been laid
            // out has a width of 0.
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    0, -DensityUtil.dp2px(100), -view.getWidth());
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    view.getWidth(), DensityUtil.dp2px(100), 0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isZero) {
                    view.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(view, false);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void initCrossFightModuleListener() {
        crossFightModuleListener = crossFightModule -> {
            // The request is skipped once the fragment is detached or the host is gone.
            if (isDetached() || mHost == null || mHost.isDestroyed() || mHost.isFinishing()) {
                return null;
            }
            // The token is stored on the shared linker manager only when the request succeeds.
            mMixFightVM.getCrossFightToken(crossFightModule, exception -> {
                return null;
            }, token -> {
                LiveUnionLinkerManager.Companion.getInstance().setCrossFightToken(token);
                return null;
            });

            // Java lambdas for Kotlin Unit functions must return a value, so null is returned.
            return null;
        };
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        // Loads the animated image from the app assets, and auto-play starts it as soon as it
        // loads.
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        svLianMai.setController(controller);
    }

    private void initLinkVoiceRV(ULiveLinkVoiceAdapter linkVoiceAdapter, RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        // RecyclerView does not override equals, so these checks compare identity. The manager
        // lists keep the default vertical layout.
        if (recyclerView.equals(rvLinkVoiceSelfPK)
                || recyclerView.equals(rvLinkVoiceTargetPK)
                || recyclerView.equals(rvLinkVoiceSelf)
        ) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), getResources().getColor(R.color.transparent)));
            if (recyclerView.equals(rvLinkVoiceTargetPK)) {
                // The target PK row is reversed, so its items fill from the far end and mirror the
                // self PK row.
                layoutManager.setReverseLayout(true);
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(linkVoiceAdapter);
        linkVoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            LinkVoiceWindow window = (LinkVoiceWindow) adapter.getData().get(position);
            // Clicks on windows with no user, meaning a uid of 0 or less, are ignored.
            if (window == null || window.getUid() <= 0) {
                return;
            }
            // Tapping one's own window opens the link dialog for the current union room, whichever
            // list was tapped.
            if (window.getUid() == UserManager.getInstance().getMyUid()) {
                showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), LiveUnionManager.Companion.getInstance().getLid());
            } else if (recyclerView.equals(rvLinkVoiceTargetManager) || recyclerView.equals(rvLinkVoiceTargetPK)) {
                // The cross-module user card is used only when the target module name is non-empty
                // and its id is positive. Otherwise the plain profile dialog opens.
                if (LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule() == null ||
                        TextUtils.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule()) ||
                        LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId() <= 0) {
                    showProfileDialog(window.getUid(), window.getHideUser(), window.getAvatarUrl(), window.getNickname(), false);
                } else {
                    ModuleExtKt.showUserInfoDialog(mHost, new ModuleAnchorInfo(
                            LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule(),
                            LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId(),
                            window.getUid(),
                            window.getHideUser(),
                            window.getAvatarUrl(),
                            window.getNickname(),
                            true,
                            false, false, false));
                }
            } else {
                showProfileDialog(window.getUid(), window.getHideUser(), window.getAvatarUrl(), window.getNickname(), false);
            }

        });
    }

    private void initHotKeyAdapter() {
        // The list is created if missing, so the adapter is never given null.
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated quick taps are dropped, so a phrase is not sent twice.
            if (isFastClick()) {
                return;
            }
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            // After one phrase is sent, the row is hidden and the flag records that it was hidden.
            rvHotKey.setVisibility(View.GONE);
            mHideHotKeyInput = true;
        });
    }

    private void initIndicator(WeekEntranceList.WeekEntranceInfo item, RoundTextView roundTextView) {
        String alpha = ColorUtils.RGB2String(item.getAlpha());
        if (!TextUtils.isEmpty(item.getColor())) {
            // Every "#" is replaced with the alpha text. Color.parseColor throws
            // IllegalArgumentException if the result is not a valid color. An empty color leaves
            // the background unchanged.
            String colorString = item.getColor().replaceAll("#", alpha);//添加透明度进去
            int color = Color.parseColor(colorString);
            setBackgroungColor(color, color, color);
        }
        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imgGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(item.getContentText(), imgGetter, null));
        // Each image getter is kept in the list for as long as the list holds it.
        myImageGetterList.add(imgGetter);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px2(22));
        linearParams.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(linearParams);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        // The item is stored under the view's own id, and the click handler reads it back from
        // there.
        roundTextView.setTag(roundTextView.getId(), item);
        // The trailing arrow is added only when iconShow is 1.
        if (item.getIconShow() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_white);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, drawable, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }

        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag(v.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo item = (WeekEntranceList.WeekEntranceInfo) v.getTag(v.getId());
                    if (item != null) {
                        PageRouter.jump(getActivity(), item.getH5Url());
                        if (item.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });
        // Views are keyed by item type, so a later item of the same type replaces the earlier
        // entry.
        roundTextViews.put(item.getType(), roundTextView);
    }

    private void hideCloseSayHelloView() {
        // The timer is cancelled first, so its ticks or finish cannot act while the view is
        // moving.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator animator = null;
        // The greeting view slides from its own width back to 0 over 300 ms.
        animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void hideSayHelloView() {
        // The timer is cancelled first, so its ticks or finish cannot act while the view is
        // moving.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator animator = null;
        // The greeting view slides from its own width back to 0 over 800 ms.
        animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout llLianMaiUser;
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift;
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift;

    /**
     * Mirrored into FloatingApplication.isLiveVoice when a link invite is accepted, so both must
     * be kept in step.
     */
    public boolean isVoice;
    /**
     * Starts true so the public screen counts as scrolled to the end before any measurement.
     */
    public boolean isBottom = true;

    private void initUnionModeListener() {
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {
            @Override
            public Unit invoke(UnionRoomMode unionRoomMode) {
                // Mode changes can arrive after the view is gone; a detached fragment or any
                // unbound list makes this a no-op.
                if (isDetached()) return null;
                if (mIvMikeControl == null
                        || llLianMaiUser == null
                        || rvLinkVoiceTargetManager == null
                        || rvLinkVoiceSelfPK == null
                        || rvLinkVoiceTargetPK == null
                        || rvLinkVoiceSelf == null) {
                    return null;
                }
                if (unionRoomMode.isQueue()) {
                    boolean controlMic = LiveUnionManager.Companion.getInstance().getControlMic();
                    mIvMikeControl.setVisibility(controlMic ? View.VISIBLE : View.GONE);
                } else {
                    mIvMikeControl.setVisibility(View.GONE);
                }

                // All PK modes show both PK lists and hide the queue list. The target manager list
                // is hidden only in mixed PK against a target whose module is LIVE.
                if (unionRoomMode.isPkRound() || unionRoomMode.isPkTeamOut() || unionRoomMode.isPkMix()) {
                    llLianMaiUser.setVisibility(View.VISIBLE);
                    CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                    if (unionRoomMode.isPkMix()
                            && crossFightModule != null
                            && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())
                    ) {
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    } else {
                        rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                    }
                    rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                    rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
                    rvLinkVoiceSelf.setVisibility(View.GONE);
                    // Layout params are optional; without them the PK list keeps whatever margin
                    // it had.
                    if (rvLinkVoiceSelfPKLP != null) {
                        rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
                        rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
                    }
                } else {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    // A single placeholder entry with uid -1 counts as empty. INVISIBLE rather
                    // than GONE keeps the row's space in the layout.
                    if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)
                            || (mLinkVoiceManagerSelfUsers.size() == 1 && mLinkVoiceManagerSelfUsers.get(0).getUid() == -1)) {
                        llLianMaiUser.setVisibility(View.INVISIBLE);
                    } else {
                        llLianMaiUser.setVisibility(View.VISIBLE);
                    }
                    if (unionRoomMode.isQueue()) {
                        if (EmptyUtil.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfList())) {
                            rvLinkVoiceSelf.setVisibility(View.GONE);//排位麦
                        } else {
                            rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                        }
                        // INVISIBLE keeps the PK list's space in queue mode, while the target PK
                        // list is removed entirely.
                        rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
                        rvLinkVoiceTargetPK.setVisibility(View.GONE);
                    } else {
                        rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelf.setVisibility(View.GONE);//排位麦
                        rvLinkVoiceTargetPK.setVisibility(View.GONE);
                        if (rvLinkVoiceSelfPKLP != null) {
                            rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
                            rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
                        }
                    }
                }

                // Refresh after every mode switch so self windows redraw for the new layout.
                if (linkVoiceSelfManagerAdapter != null) {
                    linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                }
                return null;
            }
        };
    }

    private void initTargetManagerListener() {
        targetManagerListener = new Function1<LinkVoiceWindow, Unit>() {
            @Override
            public Unit invoke(LinkVoiceWindow linkVoiceWindow) {
                if (linkVoiceTargetManagerAdapter == null) return null;
                // A null window is replaced with the placeholder, so the target adapter always
                // holds exactly one entry.
                if (linkVoiceWindow == null) {
                    linkVoiceWindow = getLinkVoiceManagerTemp();
                }
                CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
                // The manager list is hidden for mixed PK with an empty target (uid <= 0) against
                // a LIVE module. Otherwise it is shown only when the room is in out-room mode.
                if (unionRoomMode.isPkMix()
                        && linkVoiceWindow.getUid() <= 0
                        && crossFightModule != null
                        && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())
                ) {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                } else {
                    if (unionRoomMode.isOutRoom()) {
                        rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                    } else {
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                    }
                }

                List<LinkVoiceWindow> tempList = new ArrayList<>();
                tempList.add(linkVoiceWindow);
                linkVoiceTargetManagerAdapter.setList(tempList);
                linkVoiceTargetManagerAdapter.initStatus();

                // A real target (uid > 0) with mike status 0 is unmuted and given its stored
                // volume. Any other case mutes the manager's current target if it has a real uid.
                if (linkVoiceWindow.getUid() > 0 && linkVoiceWindow.getMikeStatus() == 0) {
                    LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(linkVoiceWindow.getUid(), false);
                    // 同步远端用户的音量
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                } else {
                    LinkVoiceWindow other = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
                    if (other != null && other.getUid() > 0) {
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(other.getUid(), true);
                    }
                }

                return null;
            }
        };
    }


    /**
     * Ensures the self list exists and has at least one entry before it is handed to the adapter.
     */
    private void initVoiceWindowData() {
        if (mLinkVoiceManagerSelfUsers == null) {
            mLinkVoiceManagerSelfUsers = new ArrayList<>();
        }
        // The list instance is stored as a tag on mRlPKIcons, keyed by that view's own id, so the
        // same object can be read back from the view.
        mRlPKIcons.setTag(mRlPKIcons.getId(), mLinkVoiceManagerSelfUsers);

        // Visibility is decided while the list is still empty. The placeholder is added
        // afterwards, so an out-room stays visible even with only the placeholder.
        if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)) {
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isOutRoom()) {
                llLianMaiUser.setVisibility(View.VISIBLE);
            } else {
                llLianMaiUser.setVisibility(View.INVISIBLE);
            }
            // 添加默认的
            mLinkVoiceManagerSelfUsers.add(getLinkVoiceManagerTemp());
        } else {
            // Null entries are skipped; every real window gets its volume pushed to the audio
            // engine.
            for (LinkVoiceWindow linkVoiceWindow : mLinkVoiceManagerSelfUsers) {
                if (linkVoiceWindow != null) {
                    // 同步远端用户的音量
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                }
            }
            llLianMaiUser.setVisibility(View.VISIBLE);
        }

        linkVoiceSelfManagerAdapter.setList(mLinkVoiceManagerSelfUsers);
        linkVoiceSelfManagerAdapter.initStatus();
    }

    private boolean isBottom(RecyclerView view) {
        if (view == null) {
            return false;
        }
        // At the end when extent + offset reaches range, e.g. 800 + 1200 >= 2000. A null view
        // never counts as at the end.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()
                >= view.computeVerticalScrollRange();
    }

    // 同一用户的同一连击礼物已在公屏中时，只更新其数量
    private boolean isExist(PayloadWrapper wrapper) {
        UnionGift gift = (UnionGift) wrapper.getPayload();
        // A gift without a combo id gets the current time as its loopId. This changes the payload
        // itself before the comparison.
        if (gift.getLoopId() <= 0L) {
            gift.setLoopId(DateUtil.getTimeDate());
        }
        if (mPubAdapter.getDatas() != null) {
            // Every ULIVE_GIFT item's payload is cast to UnionGift, so that type must hold
            // UnionGift.
            for (PayloadWrapper<Object> item : mPubAdapter.getDatas()) {
                if (item.getPayloadType() == PayloadType.ULIVE_GIFT) {
                    UnionGift itemGift = (UnionGift) item.getPayload();
                    // A match needs the same sender uid, loopId and gift id, and both gifts must
                    // be bursts (bursts > 0). The first match has its count set to the new loop
                    // count and its HTML rebuilt.
                    if (gift.getUser().getUid() == itemGift.getUser().getUid()
                            && gift.getLoopId() == itemGift.getLoopId()
                            && gift.getGid() == itemGift.getGid()
                            && gift.getBursts() > 0
                            && itemGift.getBursts() > 0) {
                        itemGift.setCount(gift.getLoopCount());
                        item.setContentShow(HtmlContentUtils.getGiftHtml(itemGift));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private void isToLiveGift(String url, boolean fromBubble) {
        if (fromBubble) {
            // Analytics are recorded before the empty-url check, so a tap is counted even when
            // nothing opens.
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The custom scheme text is turned into http so the link can be parsed as an HTTP URL.
        // replaceAll treats the pattern as a regex and replaces every occurrence, not just the
        // prefix.
        String link = url.replaceAll("popolive", "http");
        HttpUrl httpUrl = HttpUrl.parse(link);
        if (httpUrl != null && httpUrl.host() != null) {
            if ("openfunction".equals(httpUrl.host())) {
                String tid = httpUrl.queryParameter("tid");
                // 目标为当前直播间时直接送礼
                if (("" + getLiveId()).equals(tid)) {
                    sendGiftToAnchor();
                } else if (fromBubble) {
                    PageRouter.jump(getActivity(), link);
                } else {
                    sendGiftToAnchor();
                }
            } else {
                PageRouter.jump(getActivity(), link);
            }
        }
    }

    private void judgeTip() {
        // The first call only clears the first-run flag and isNewUser, without showing anything.
        // Later calls show the new-user gift once, and isNewUser stays set until a gift is
        // available.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        } else if (isNewUser) {
            UnionGift liveGift = mLiveGift;
            if (liveGift != null) {
                isNewUser = false;
                showLiveSystemGiftDialog(liveGift);
            }
        }
    }

    private void leaveLive() {
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).exit();
        }
    }

    // 接受连麦邀请后：保存频道令牌、切换为连麦状态并发送心跳
    private void lianMaiInviteAcceptAfter(AgoraChannelToken agoraVoiceChannelToken) {
        // The token is stored before liveVoiceStart runs, and state 2 is the in-mic state that
        // linkVoiceClick maps to the voice dialog.
        this.agoraVoiceChannelToken = agoraVoiceChannelToken;
        liveVoiceStart(null);
        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateLinker);
        isVoice = true;
        FloatingApplication.getInstance().isLiveVoice = isVoice;
        if (null != getSlideView()) {
            getSlideView().isMove(false);
        }

        MobAgent.pushClickULiveUserConversationAccept(getActivity());

        // Once the heartbeat limit is hit, no heartbeat is sent and no follow-up is scheduled.
        if (voiceHeartbeatLimit()) {
            return;
        }
        IMClient.send(new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid()), "");
        mVoiceHeartbeatCounts += 1;
        // Message 107 fires after 9000 ms to continue the heartbeat cycle. The counter is bumped
        // once per heartbeat sent.
        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
    }

    private void linkVoiceClick() {
        int currUserState = LiveUnionLinkerManager.Companion.getInstance().getCurrUserState();
        // 0 opens the apply dialog, 1 the queue rank dialog, 2 the in-mic dialog for the current
        // user. Other states are ignored.
        switch (currUserState) {
            case 0:
                showUserLianMaiDialog();
                break;
            case 1:
                showLianMaiRankDialog();
                break;
            case 2:
                showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(),
                        LiveUnionManager.Companion.getInstance().getLid());
                break;
            default:
                break;
        }
    }

    private void liveVoiceEnd(ULiveVoiceStartEnd payload) {
        if (getActivity() instanceof LiveUnionActivity) {
            // 麦下
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            // Resetting the counter lets the next link session start its heartbeat limit from
            // zero. This happens only when hosted by LiveUnionActivity.
            mVoiceHeartbeatCounts = 0;
        }
    }

    private void liveVideoViewSetStreamPulled(boolean isPulled) {
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).liveVideoViewSetStreamPulled(isPulled);
        }
    }


    //处理点击事件
    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layout);
        rvFunctionList.setAdapter(mLiveResourceAdapter);

        mLiveResourceAdapter.setList(mLiveResourceData);

        mLiveResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are dropped before any dialog or navigation.
            if (isFastClick()) return;
            LiveResourceInfo info = mLiveResourceData.get(position);
            // getUrl() must be non-null, since a Java switch on a null String throws
            // NullPointerException. Unknown values fall through to PageRouter as links.
            switch (info.getUrl()) {
                case "mike":  //麦位
                    linkVoiceClick();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                case "task":  //任务
                    showLiveTaskDialog();
                    break;
                case "gift": {  //赠送
                    // During a PK round outside period 4, gifts go to the first PK anchor once its
                    // user info loads. The anchor list must then be non-empty, because get(0) is
                    // used.
                    if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isPkRound()
                            && LiveUnionManager.Companion.getInstance().getPeriod() != 4) {
                        List<UnionPKFightAnchor> anchors = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                        if (anchors != null) {
                            long uid = anchors.get(0).getUid();
                            // Observed with this fragment as lifecycle owner; a failed or empty
                            // response sends nothing.
                            mUserViewModel.fetchUserInfo(uid).observe(this, response -> {
                                if (response.succeed()) {
                                    UserInfo info1 = response.getData();
                                    if (info1 != null) {
                                        sendGiftToUser(info1.getUserBase());
                                    }
                                }
                            });
                        } else {
                            sendGiftWithGuide();
                        }
                    } else {
                        sendGiftWithGuide();
                    }
                }
                break;
                case "floatview": {
                    showWishListDialog();
                }
                break;
                case "more": {
                    if (mAnchorUserMoreWebLayout != null) {
                        Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                        // Each tool state is pushed to the web layer only once per fragment
                        // instance: 0 when the feature is on, 1 when off.
                        if (!mCallToolsCarJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                            mCallToolsCarJsMethod = true;
                        }
                        //特效设置
                        if (!mCallToolsGiftEffectJsMethod) {
                            mAnchorUserMoreWebLayout.getToolState("gifteffect", mShowGiftEffect ? 0 : 1);
                            mCallToolsGiftEffectJsMethod = true;
                        }
                        mAnchorUserMoreWebLayout.setCover(getCover());
                        mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
                default: {
                    PageRouter.jump(getActivity(), info.getUrl());
                }
                break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View v) {
                mProsView = v;
            }

            @Override
            public void onAnimationEnd() {
                // The gift pop is placed after the props animation ends. The third argument is
                // true only while no send-gift dialog has been created.
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }


    private boolean isSetNews(List<LiveResourceInfo> list) {
        // True if any item's url is "news"; an empty list gives false.
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void initSVGAParser() {
        // Screens taller than 1920 px get 70 dp added before the width is derived, so the extra
        // height also widens the view.
        if (mScreenHeight > 1920) {
            mScreenHeight += DensityUtil.dp2px2(70);
        }
        // Multiplication binds before the shift, so this is height * 9 / 16 truncated, e.g. 1920
        // gives 1080.
        int width = mScreenHeight * 9 >> 4;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // The effect plays a single time per start.
        svgView.setLoops(1);
    }


    private void initMatchAnim() {
        // Loaded from the bundled assets through Fresco's asset URI scheme.
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        AbstractDraweeControllerBuilder _controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri);
        _controller.setAutoPlayAnimations(true);
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) _controller).build();
        fbvPkMatch.setController(controller);
    }


    public static LiveUnionFragment newInstance(Anchor anchor) {
        Bundle bundle = new Bundle();
        // The anchor is stored under the "anchor" argument key.
        bundle.putParcelable("anchor", anchor);
        LiveUnionFragment liveDetailFragment = new LiveUnionFragment();
        liveDetailFragment.setArguments(bundle);
        return liveDetailFragment;
    }

    /**
     * 用户基础信息viewModel
     */
    public UserViewModel mUserViewModel;
    /**
     * 直播ViewModel
     */
    public LiveViewModel mLiveViewModel;

    /**
     * 推流是否连接成功
     */
    public boolean mPushConnectSucceed = true;
    /**
     * 播放流是否连接成功
     */
    public boolean mPlayerSucceed = true;
    /**
     * IM是否连接成功
     */
    public boolean mIMConnectSucceed = true;
    public long tAnchorUid = 0L; // PK对方主播UID

    private void liveVoiceStart(ULiveVoiceStartEnd voiceStartEnd) {
        // The microphone is unmuted only once a voice channel token exists and the host is
        // LiveUnionActivity.
        if (agoraVoiceChannelToken != null && getActivity() instanceof LiveUnionActivity) {
            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
        }
    }

    private void onDiamondChanged(PayloadWrapper payloadWrapper) {
        LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
        // A diamond change updates the contribution count and also refetches the rank.
        NumberFormater.formatLiveHonour(liveDiamond.getContributeCount(), liveContributionRankTv);
        initPlumFlowerRank();
    }

    private void onSelfDiamondChanged(PayloadWrapper payloadWrapper) {
        // Any failure here, including a payload of another type, is printed and swallowed so that
        // one bad message does not stop IM handling.
        try {
            LiveDiamond liveDiamond = (LiveDiamond) payloadWrapper.getPayload();
            if (sendGiftProgress != null)
                sendGiftProgress.changeAccount(liveDiamond.getCount());
            if (sendGiftDialog != null)
                sendGiftDialog.showDiamond(liveDiamond.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAudienceChanged(PayloadWrapper payloadWrapper) {
        // While intercepting and step is below 1, only the latest audience payload is kept, and
        // each new one overwrites tempAudience. Otherwise the change is applied at once.
        if (isInterceptor && step < 1) {
            tempAudience = payloadWrapper;
        } else {
            audienceChanged(payloadWrapper);
        }
    }

    private void onIMStateChanged(IMState imState) {
        switch (imState) {
            // A reconnect cancels the pending exit countdown, refetches room data only once entry
            // data exists, and then lets onRefreshPush consume the isNet flag left by an earlier
            // CONNECT_FAIL.
            case RECONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                if (mLiveUnionEntryData != null)
                    reconnectFetchData(new CommonEvent(EventType.APP_BACKGROUND_RECONNECT, 0));
                onRefreshPush(true);
                break;
            case CONNECT_SUCCESS:
                mIMConnectSucceed = true;
                if (mExitLiveCountDownTimer != null) {
                    mExitLiveCountDownTimer.cancel();
                }
                break;
            // A failure marks isNet so the next reconnect refreshes, starts the exit countdown and
            // stops Agora. It also moves a voice user from net status 1 to 2 and leaves other
            // values unchanged.
            case CONNECT_FAIL:
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) getActivity()).stopAgora();
                }

                if(voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        // The tips run after every IM state, including ones the switch ignores, so the shown tip
        // always reflects all three flags.
        showConnectTips();
    }

    /**
     * Set by an IM connect failure and cleared by onRefreshPush.
     */
    public boolean isNet;

    private void onLivePushStateChanged(LivePushState pushState) {
        switch (pushState) {
            case CONNECT_FAIL:
            case RECONNECT_FAIL:
            case CONNECT_LOST:
            // The start of a reconnect already counts as a lost push, so the tip shows for the
            // whole reconnect until RECONNECT_SUCCESS.
            case RECONNECT_START:
                mPushConnectSucceed = false;
                break;
            case RECONNECT_SUCCESS:
                mPushConnectSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState playerState) {
        switch (playerState) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
        }
        showConnectTips();
    }

    private void onRefreshPush(boolean init) {
        // The flag is consumed once, so repeated reconnects refresh only after a new CONNECT_FAIL
        // has set it again.
        if (!isNet) return;
        isNet = false;
    }

    private void onReceiveCoupleGift(PayloadWrapper payloadWrapper) {
        // Nothing is animated while the live room is minimised to the floating window.
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        // Payloads whose excludes list holds the current user's uid are dropped.
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppCoupleGiftIM giftIMPayload = (AppCoupleGiftIM) payloadWrapper.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(giftIMPayload, getActivity());
    }

    private void onReceiveGift(PayloadWrapper payloadWrapper) {
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤送礼动画");
            return;
        }
        UnionGift giftIMPayload = (UnionGift) payloadWrapper.getPayload();
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        if (giftAnimationOperation != null)
            giftAnimationOperation.showGiftAnimation(giftIMPayload);
        if (!TextUtils.isEmpty(giftIMPayload.getWebpUrl())) {
            // Every ".webp" is stripped and the rest is split on dots. For example,
            // "x/a.bundle.webp" becomes "x/a.bundle", whose last segment "bundle" triggers a
            // five-second effect. The webp animation itself still depends only on mShowGiftEffect.
            String tempWebpUrl = giftIMPayload.getWebpUrl().replace(".webp", "");
            String[] splits = tempWebpUrl.split("\\.");
            if (splits.length > 0 && "bundle".equals(splits[splits.length - 1])) {
                setEffect(tempWebpUrl, 1000 * 5L);
            }
            if (mShowGiftEffect)
                webpView.judgeShow(giftIMPayload, getActivity());
        }
    }

    private void onReceivePropNoticeAnimation(PayloadWrapper payloadWrapper) {
        if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            LogUtil.logInfoWithCaller("浮窗直接过滤道具卡");
            return;
        }
        if (payloadWrapper.getExcludes() != null
                && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppUsePropNotice giftIMPayload = (AppUsePropNotice) payloadWrapper.getPayload();
        if (mShowGiftEffect)
            webpView.judgeShow(giftIMPayload, getActivity());
    }


    /**
     * This gates only the webp effects, while giftAnimationOperation runs regardless.
     */
    public boolean mShowGiftEffect;


    /**
     * The reference is nulled after destroy, so a second reset does nothing.
     */
    private void resetRichRatioView() {
        if (mRichRatioFloatView != null) {
            mRichRatioFloatView.destroy();
            mRichRatioFloatView = null;
        }
    }

    /**
     * 重置view
     */
    private void resetView() {
        if (pubUnreadTv != null) {
            pubUnreadTv.setVisibility(View.GONE);
        }
        pubUnreadCount = 0;
        isBottom = true;

        if (loveLikeLayoutReal != null) {
            loveLikeLayoutReal.reSetAni();
        }
        if (commFloatLayout != null) {
            commFloatLayout.clearView();
        }
        if (unionGiftFloatLayout != null) {
            unionGiftFloatLayout.reset();
        }
        if (globalBarrage != null) {
            globalBarrage.clear();
        }
        if (enterAnimation != null) {
            if (enterAnimLP != null) {
                //恢复进房横幅位置
                enterAnimLP.bottomToTop = R.id.clPub;
                enterAnimLP.topToBottom = R.id.viewRTCPlace;
                // -1 clears the topToTop constraint, so the banner sits again between clPub and
                // viewRTCPlace with no top margin.
                enterAnimLP.topToTop = -1;
                enterAnimLP.topMargin = 0;
                enterAnimation.setLayoutParams(enterAnimLP);
            }
            enterAnimation.clearView();
        }
        if (giftAnimationOperation != null)
            giftAnimationOperation.reset();
        if (webpView != null)
            webpView.clear();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
        }
        resetRichRatioView();
        if (vfView != null) {
            vfView.removeAllViews();
        }
        if (mUnionCardView != null) {
            mUnionCardView.clear();
        }
        if (loveLikeView != null) {
            loveLikeView.clear();
        }


    }


    private void refreshLiveGliftMsg(PayloadWrapper payloadWrapper) {
        // A wrapper already in the list only triggers a redraw, and new ones are appended to the
        // public screen.
        if (isExist(payloadWrapper)) {
            if (mPubAdapter != null)
                mPubAdapter.notifyDataSetChanged();
        } else {
            refreshLive2GliftMsg(payloadWrapper);
        }

    }


    private void onAudienceItemClick(int position) {
        if (isFastClick()) return;
        LiveUser liveUser = mAudienceAdapter.getItem(position);
        if (liveUser == null) return;
        // Hidden users get the lightweight info dialog built from the list item's avatar and name
        // instead of the full profile dialog.
        if (liveUser.isHideUser()) {
            ModuleExtKt.showUserInfoDialog(mHost, liveUser.getUid(),
                    liveUser.isHideUser(), liveUser.getAvatar(), liveUser.getName());
        } else {
            showProfileDialog(getLiveId(), false, liveUser.getUid());
        }
    }

    private void refreshGiftMsg() {
        if (giftWrapper != null && giftWrapper.size() > 0) {
            List<PayloadWrapper> tmpList = new ArrayList<>();
            for (PayloadWrapper payloadWrapper : giftWrapper) {
                // 连击礼物等 3 秒后再刷新到公屏
                boolean isContinue = payloadWrapper.getPayload() instanceof UnionGift
                        && ((UnionGift) payloadWrapper.getPayload()).getBursts() > 0;
                if (isContinue) {
                    // Burst (combo) gifts stay queued until 3000 ms after their payload time. For
                    // example, a burst gift stamped 2500 ms ago waits for a later pass, while a
                    // plain gift is flushed on the first pass.
                    long d_value = System.currentTimeMillis() - payloadWrapper.getTime();
                    if (d_value >= 3000) {
                        refreshLiveGliftMsg(payloadWrapper);
                        tmpList.add(payloadWrapper);
                    }
                } else {
                    refreshLiveGliftMsg(payloadWrapper);
                    tmpList.add(payloadWrapper);
                }
            }
            // Flushed wrappers are collected and removed only after the loop, because removing
            // from giftWrapper inside the for-each would throw ConcurrentModificationException.
            giftWrapper.removeAll(tmpList);
        }
    }

    /**
     * 送礼给主播
     */
    private void sendGiftToAnchor() {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0);
    }

    private void pkInvite(PKInviteList pkInviteList, int pkInviteMaxLife) {
        mPKViewModel.pkInvite(getLiveId(), tAnchorUid).observe(this, response -> {
            // On success the invite and its pkId are kept. Failures toast only when canToast
            // allows the response code.
            if (response.succeed()) {
                pkInvite = response.getData();
                if (pkInvite != null) {
                    PKMatch pkMatch = pkInvite.getMatch();
                    mPkId = pkInvite.getPkId();
                    if (pkMatch != null) {
                        pkMatch.getUser();
                    }
                }
            } else {
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        });
    }

    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                // Match status is cleared locally before the cancel event is broadcast. Failures
                // always toast the server message.
                matchStatus(new SystemMatchEvent(false, 0));
                EventBus.getDefault().post(new SystemMatchCancelEvent());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });

    }

    /**
     * 送礼给主播
     */
    private void sendAppointGiftToAnchor(UserBase userBase, int type, long giftId) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        boolean mShowStatus = false;
        // Only type 1 opens the dialog with the status flag set, and the type and gift id are
        // passed through unchanged.
        if (type == 1) {
            mShowStatus = true;
        }
        showGiftDialog(userBase, mShowStatus, type, giftId);
    }

    /**
     * 赠送附加指定礼物预处理
     */
    private void sendAppointGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {
        if (giftFunctionInfo == null) return;
        // The dialog always opens. User info is fetched only for a positive uid, and a failed
        // fetch or a missing UserBase falls back to a null user.
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo((long) giftFunctionInfo.getUid()).observe(mHost, userInfoResponse -> {
                if (userInfoResponse.succeed()) {
                    if (userInfoResponse.getData() == null || userInfoResponse.getData().getUserBase() == null) {
                        sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                        return;
                    }
                    UserBase userBase = userInfoResponse.getData().getUserBase();
                    sendAppointGiftToAnchor(userBase, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                } else {
                    sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, giftFunctionInfo.getType(), giftFunctionInfo.getGid());
        }
    }

    private void sendActivityGiftSuccess(GiftActivityInfo giftActivityInfo) {
        if (giftActivityInfo == null) return;
        if (TextUtils.isEmpty(giftActivityInfo.getUrl())) return;
        String url = giftActivityInfo.getUrl();
        // 非 popolive 协议的地址包装成 promoview 跳转
        if (!url.startsWith("popolive")) {
            if (url.contains("?")) url = url.replace("?", "&");
            url = "popolive://promoview?url=" + url + "&promotype=" + "wishcoin";
        }
        PageRouter.jump(mHost, url);
    }

    private void refreshLive2GliftMsg(PayloadWrapper payloadWrapper) {
        if (mPubAdapter != null)
            mPubAdapter.addData(payloadWrapper);
    }

    /**
     * With reset, the unread badge is hidden and its count zeroed. Either way the list jumps to
     * its last item and counts as being at the bottom.
     */
    private void scrollToBottom(boolean reset) {
        if (pubUnreadTv == null) {
            return;
        }
        if (reset) {
            pubUnreadTv.setVisibility(View.GONE);
            pubUnreadCount = 0;
        }
        isBottom = true;
        int pos = mPubAdapter.getItemCount();
        mPubLayoutManager.scrollToPosition(pos - 1);
    }

    /**
     * 爱心动画
     */
    @BindView(R.id.loveLikeLayoutReal)
    public LoveLikeLayout loveLikeLayoutReal;

    private void sayHello(long uid, boolean hideCloseSayHelloView) {
        mLiveViewModel.liveGreet(uid).observe(this, response -> {
            // The say-hello view is hidden whatever the greet response is.
            if (hideCloseSayHelloView) {
                hideCloseSayHelloView();
            }
        });
    }

    private void requestLinkVoiceSelf() {
        if (mUnionLiveViewModel == null) {
            // The view model is created lazily and scoped to the host activity, so it is shared
            // with other users of that activity.
            mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        }
        mUnionLiveViewModel.voiceCallUserList().observe(this, response -> {
            if (response.succeed()) {
                ULiveVoiceCallUserList callUserList = response.getData();
                if (callUserList != null) {
                    List<ULiveVoiceCallUserInfo> callUserInfoList = callUserList.getCallUserInfoList();
                    if (EmptyUtil.isNotEmpty(callUserInfoList)) {
                        List<LinkVoiceWindow> voiceWindows = new ArrayList<>();
                        for (int i = 0; i < callUserInfoList.size(); i++) {
                            ULiveVoiceCallUserInfo callUserInfo = callUserInfoList.get(i);
                            // Entries with no user info are skipped. If all of them are skipped,
                            // setLinkVoiceSelf still receives an empty list.
                            if (callUserInfo != null && callUserInfo.getUserInfo() != null) {
                                voiceWindows.add(new LinkVoiceWindow(callUserInfo.getUserInfo().getUid(),
                                        callUserInfo.getUserInfo().getName(),
                                        callUserInfo.getUserInfo().getAvatar(),
                                        callUserInfo.getUserInfo().getHideUser(),
                                        callUserInfo.getMikeStatus(), callUserInfo.getVolume(),
                                        0, false, 0L, false));
                            }
                        }
                        setLinkVoiceSelf(voiceWindows);
                    }
                }
            }
        });
    }
    /**
     * 用户排名
     */
    @BindView(R.id.mPlumFlowerRank)
    public AppCompatTextView mPlumFlowerRank;

    private void parserPlumFlowerRank(BaseResponse<PlumFlowerRankModel> response) {

        if (response.succeed()) {
            PlumFlowerRankModel data = response.getData();
            // A ranking of 0 or below, or missing data, shows "未上榜" and hides mRank. A failed
            // response leaves both views as they were.
            if (data != null && data.getRanking() > 0) {
                mPlumFlowerRank.setText("第 " + data.getRanking());
                mRank.setVisibility(View.VISIBLE);
            } else {
                mPlumFlowerRank.setText("未上榜");
                mRank.setVisibility(View.GONE);
            }
        }
    }

    private void preloadUrl(BaseResponse<PreloadUrlInfo> responseBase) {
        if (responseBase == null) return;
        // Only the first non-null response is cached, and later responses never replace it.
        if (responseCache == null) {
            responseCache = responseBase;
        }
        PreloadUrlInfo response = responseBase.getData();
        if (response == null) return;
        urls = new LinkedList<>(response.getUrlList());
        // With no anchor uid yet, message 111 is posted to commHandler one second later instead of
        // preloading now.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000L);
        } else {
            startPreload();
        }
    }

    @BindView(R2.id.tvLiveFollow)
    public HTextView tvLiveFollow;
    public long giftCodeGuideSendGift = -1;//引导送礼的礼物编号，-1表示没有引导

    private void setBanner(List<Banner> banners, int updateTime) {
        liveBanner.setFragmentActivity(getActivity());
        // Images are set even when isShowBanner hides the view, so the banner is ready when shown.
        // mBannerEmpty records only whether data exists.
        if (banners != null && banners.size() > 0) {
            if (isShowBanner) {
                liveBanner.setVisibility(View.VISIBLE);
            } else {
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(banners);
            // updateTime is in seconds and converted to milliseconds, e.g. 3 gives 3000. Zero or
            // negative falls back to 5 s.
            if (updateTime > 0) {
                liveBanner.start(updateTime * 1000);
            } else {
                liveBanner.start(5000);
            }
            mBannerEmpty = false;
        } else {
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    private void setBannerWebView(List<Banner> banners, String title) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (banners != null && banners.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setWebBannerUrl(banners, title);
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            // With no web banner, the image banner gets a 10 dp bottom margin. The cast requires
            // liveBanner's parent to be a ConstraintLayout.
            if (liveBanner != null) {
                ConstraintLayout.LayoutParams liveBannerWebParams = (ConstraintLayout.LayoutParams) liveBanner.getLayoutParams();
                liveBannerWebParams.setMargins(0, 0, 0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(liveBannerWebParams);
            }
        }
    }

    private void setLiveTaskBanner(List<LiveTaskGift.TaskGiftInfo> taskGiftInfos) {
        this.taskGiftInfos = taskGiftInfos;
        liveTaskBanner.setFragmentActivity(getActivity());
        if (taskGiftInfos != null && taskGiftInfos.size() > 0) {
            llyTask.setVisibility(View.VISIBLE);
            liveTaskBanner.updateData(taskGiftInfos);
        } else {
            llyTask.setVisibility(View.GONE);
        }
    }

    private void setOnlineAnchorInfo(String name, String avatarUrl, boolean isFollow, double contributionRank) {
        NumberFormater.formatLiveHonour(contributionRank, liveContributionRankTv);
        // The follow button is hidden once the user already follows.
        int followVisibility = isFollow ? View.GONE : View.VISIBLE;
        tvLiveFollow.setVisibility(followVisibility);
        liveNameTv.setText(name);
        ImageLoader.loadCircle(getActivity(), avatarUrl, liveAvatarImg, R.drawable.comm_head_round);
    }

    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> weekEntranceList) {

        if (myImageGetterList == null) {
            myImageGetterList = new ArrayList<>();
        }
        // Previous image getters are deinitialised before the list is cleared, so dropped getters
        // are not left running.
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();

        if (weekEntranceList == null || weekEntranceList.size() == 0) {
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }
        llyWeekEntrance.setVisibility(View.VISIBLE);

        // Both views are hidden first so that only the one matching the entry count becomes
        // visible.
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);
        // A single entry is shown in a plain view with no flipping. Two or more rebuild the
        // flipper from scratch each call, so children never pile up across updates.
        if (weekEntranceList.size() == 1) {
            // roundTextViews is created, if needed, before any initIndicator call.
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }

            initIndicator(weekEntranceList.get(0), tvActivityContent);
            tvActivityContent.setVisibility(View.VISIBLE);
        } else {
            // Flipping is stopped before the children are replaced and restarted after.
            vfView.stopFlipping();
            vfView.removeAllViews();
            if (roundTextViews == null) {
                roundTextViews = new ArrayMap<>();
            }
            for (WeekEntranceList.WeekEntranceInfo weekEntranceInfo : weekEntranceList) {
                RoundTextView tvChildView = (RoundTextView) LayoutInflater.from(mHost).inflate(R.layout.item_live_task_view, null);

                initIndicator(weekEntranceInfo, tvChildView);

                vfView.addView(tvChildView);
            }

            vfView.startFlipping();
            vfView.setVisibility(View.VISIBLE);
        }
    }

    private void setWishList(LiveWishWindow wishListInfo) {

        // A null info, null list or empty list hides the section and dismisses any hint popup
        // still showing.
        if (wishListInfo == null || wishListInfo.getList() == null || wishListInfo.getList().size() == 0) {
            llyWishList.setVisibility(View.GONE);
            if (llyWishList != null) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        // More than one wish flips through text views. Exactly one is shown as static text.
        if (wishListInfo.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            rlyWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String strTitle : wishListInfo.getList()) {
                AppCompatTextView tvChildView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_child_view, null);
                tvChildView.setText(strTitle);
                vfWishListView.addView(tvChildView);
            }
            vfWishListView.startFlipping();
            vfWishListView.setVisibility(View.VISIBLE);
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(wishListInfo.getList().get(0));
            rlyWishListView.setVisibility(View.GONE);
        }
        GlideUtils.loadWithFallback(mHost, wishListInfo.getIco(), ivWishView);
        // The wish list URL is kept in mHostToChallengeUrl for later use.
        mHostToChallengeUrl = wishListInfo.getUrl();
    }

    private void setWishListHintPopupWindow(LiveText liveText) {
        // A new popup is built on every call and replaces the field.
        popupWindow = new PopupWindow();
        AppCompatTextView tvChildView = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.item_wish_list_hint_view, null);
        if (liveText != null && !TextUtils.isEmpty(liveText.getText())) {
            tvChildView.setText(liveText.getText());
        }
        popupWindow.setContentView(tvChildView);
        popupWindow.setWidth(DensityUtil.dp2px2(79));
        popupWindow.setHeight(DensityUtil.dp2px2(35));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup is shown only while the wish list row is visible. The timer and click listener
        // are still set up.
        if (llyWishList.getVisibility() == View.VISIBLE) {
            // The popup is 79 x 35 dp. A y offset of -35 dp lifts it by its own height so its
            // bottom lines up with the anchor's bottom, and -80 dp puts its right edge about 1 dp
            // left of the anchor.
            popupWindow.showAsDropDown(llyWishList, -DensityUtil.dp2px2(80), -DensityUtil.dp2px2(35));
        }

        // Auto-dismiss after 30 s. The check reads the popupWindow field when it runs, so it acts
        // on whichever popup was created last.
        llyWishList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llyWishList != null) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }

            }
        }, 30000);

        tvChildView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }

        });
    }

    private void showActivityCountdownView(boolean isShow, AppCountdown appCountdown) {
        // Short-circuit order matters: appCountdown is only read when isShow is true, so it may be
        // null when hiding. A remaining time of zero or less also tears the view down.
        if (!isShow || appCountdown.getRemainTime() <= 0) {
            if (mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
            return;
        }
        if (mActivityCountdownView == null) {
            mActivityCountdownView = new ActivityCountdownView(mHost);
            // The listener is attached only when the view is created, so a click uses the popUrl
            // of the appCountdown passed at that time, not of later updates.
            mActivityCountdownView.addOnOverlayClickListener(new OverlayLayer.OnOverlayClickListener() {
                @Override
                public void onClick(@NonNull OverlayLayer source, @NonNull View v) {
                    LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + appCountdown.getPopUrl());
                    if (!TextUtils.isEmpty(appCountdown.getPopUrl())) {
                        PageRouter.jump(mHost, appCountdown.getPopUrl());
                    }
                }
            });
        }
        mActivityCountdownView.update(appCountdown);
        // Updated even in mini mode, but only shown when not mini.
        if (!LiveUnionLinkerManager.Companion.getInstance().getMini()) {
            mActivityCountdownView.show();
        }
    }

    private void setLiveActivityView(LiveBlindBoxLogo liveBlindBoxLogo) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideUtils.loadWithFallback(getActivity(), liveBlindBoxLogo.getIconUrl(), ivActivity1);
        rlyActivityView.setTag(liveBlindBoxLogo.getUrl());
    }

    private void setLiveAnchorTaskView(String iconUrl) {
        ivActivity1.setVisibility(View.VISIBLE);
        GlideUtils.loadWithFallback(getActivity(), iconUrl, ivActivity1);
    }

    private void sendLiveMsg(String content) {

        LiveSendBody liveSendBody = new LiveSendBody(content, "");
        IMClient.send(new ULivePubSendTopic(getMyUid(), getLiveId()), liveSendBody.toString());
    }

    private void sendGiftWithGuide() {
        // -1 means no guide gift. Any other code opens the gift dialog with that gift preselected.
        if (giftCodeGuideSendGift != -1L) {
            showGiftDialog(null, false, -1, giftCodeGuideSendGift, -1L, true);
        } else {
            sendGiftToAnchor();
        }
    }

    /**
     * 发送礼物之前的处理
     */
    private void sendLuckGiftToAnchorPre(GiftFunctionInfo giftFunctionInfo) {

        if (giftFunctionInfo == null) return;

        // A uid of 0 or less skips the lookup. A failed response or missing user data also falls
        // back to a null target user.
        if (giftFunctionInfo.getUid() > 0) {
            mUserViewModel.fetchUserInfo(giftFunctionInfo.getUid()).observe(mHost, userInfoResponse -> {
                if (userInfoResponse.succeed()) {
                    if (userInfoResponse.getData() != null && userInfoResponse.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(userInfoResponse.getData().getUserBase());
                    } else {
                        sendLuckyGiftToAnchor(null);
                    }
                } else {
                    sendLuckyGiftToAnchor(null);
                }
            });
        } else {
            sendLuckyGiftToAnchor(null);
        }

    }

    private void sendLuckyGiftToAnchor(UserBase userBase) {
        if (ivPopLiveGift != null) {
            // Hides the pop gift icon and anchor view before the gift dialog opens. Only
            // ivPopLiveGift is null-checked.
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(userBase, true, 0, 0L);
    }

    private void setLinkVoiceSelf(List<LinkVoiceWindow> linkVoiceWindowList) {
        // Returns until both lists and both adapters exist.
        if (rvLinkVoiceSelf == null || rvLinkVoiceSelfPK == null || linkVoiceSelfAdapter == null || linkVoiceSelfPKAdapter == null) {
            return;
        }

        if (EmptyUtil.isEmpty(linkVoiceWindowList)) {
            rvLinkVoiceSelf.setVisibility(View.GONE);
            rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
        } else {
            for (LinkVoiceWindow linkVoiceWindow : linkVoiceWindowList) {
                if (linkVoiceWindow != null) {
                    // The uid is narrowed to int for the Agora call, so values beyond int range
                    // wrap.
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int)linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                }
            }
            // Queue mode uses the self list. Other modes use the PK list. The PK list is made
            // INVISIBLE rather than GONE, so it keeps its layout space.
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
            } else {
                rvLinkVoiceSelf.setVisibility(View.GONE);
                rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
            }
        }

        // The manager and both adapters get the list even when it is null or empty, so stale
        // linkers are cleared.
        LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(linkVoiceWindowList);

        linkVoiceSelfAdapter.setList(linkVoiceWindowList);
        linkVoiceSelfPKAdapter.setList(linkVoiceWindowList);
        linkVoiceSelfAdapter.initStatus();
        linkVoiceSelfPKAdapter.initStatus();
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceInfoList) {
        if (isSetNews(liveResourceInfoList)) {
            // Registration is posted to the handler's looper and runs after the current work. The
            // fragment is the lifecycle owner of the observer.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveUnionFragment.this, count -> setNewsUnNum(count));
                }
            });
        }

    }

    private void setNewsUnNum(int count) {
        if (mLiveResourceData == null) {
            return;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            // The entry whose URL is "news" carries the unread count. The adapter is then handed
            // the whole list again.
            if ("news".equals(liveResourceInfo.getUrl())) {
                liveResourceInfo.setUnreadCount(count);
            }
        }
        if (mLiveResourceAdapter != null) {
            mLiveResourceAdapter.setList(mLiveResourceData);
        }
    }

    private void shareLiveSuccess() {
        // Only the anchor reports a share. The response is ignored.
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, response -> {
        });
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete liveWishGiftComplete) {
        AnchorWishGiftCompleteDialog anchorWishGiftCompleteDialog = new AnchorWishGiftCompleteDialog(mHost, liveWishGiftComplete);
        anchorWishGiftCompleteDialog.judgeShow();
    }

    /**
     * 设置=心愿页面
     */
    private void showAnchorWishListDialog(WishListInfo.WishListSetList wishListSetList) {
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void setLoadingStatus(AppCompatImageView imageView, boolean isLooping) {

        if (isLooping) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            LinearInterpolator lin = new LinearInterpolator();

            // A linear interpolator keeps the animation at a constant rate.
            anim.setInterpolator(lin);
            imageView.startAnimation(anim);
        } else {
            imageView.clearAnimation();
        }
    }

    private void setEmptyGuardData() {
        if (ivGuardHead != null) {
            // The tag is stored under the view's own id. An empty value marks a guard seat with no
            // H5 link.
            rlyGuard.setTag(rlyGuard.getId(), "");
            rlyGuard.setVisibility(View.VISIBLE);
            ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
        }
    }

    private void setGuardData(PayloadWrapper page) {
        // The payload is cast to LiveGuardSeat. A null payload hides the seat with INVISIBLE, so
        // it keeps its space.
        LiveGuardSeat liveGuardSeat = (LiveGuardSeat) page.getPayload();
        if (liveGuardSeat == null) {
            rlyGuard.setVisibility(View.INVISIBLE);
        } else {
            rlyGuard.setVisibility(View.VISIBLE);
            rlyGuard.setTag(rlyGuard.getId(), liveGuardSeat.getH5Url());
            // Empty frame or avatar URLs fall back to the default drawables.
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarFrameUrl())) {
                GlideUtils.loadWithFallback(mHost, liveGuardSeat.getAvatarFrameUrl(), ivGuardHeadFrame);
            } else {
                ivGuardHeadFrame.setImageResource(R.drawable.icon_guard_head_frame);
            }
            if (!TextUtils.isEmpty(liveGuardSeat.getAvatarUrl())) {
                ImageLoader.loadCircle(mHost, liveGuardSeat.getAvatarUrl(), ivGuardHead);
            } else {
                ivGuardHead.setImageResource(R.drawable.icon_defalut_guard_logo);
            }
        }
    }

    private void sendMsg() {
        if (handler != null) {
            // The message carries the current index as obj and index then advances, so each
            // delayed message (60 ms) gets the next number. Nothing is queued while handler is
            // null.
            Message message = handler.obtainMessage(999, index++);
            handler.sendMessageDelayed(message, 60);
        }
    }

    private void setDefaultLayoutParams() {
        // Scales a fixed 712/1624 share of screen height, multiplying before dividing to keep
        // integer precision, e.g. 1624 px gives 712 and 2400 px gives 1052. The RTC offset is what
        // remains below viewRTCPlaceY after that share.
        int y = mScreenHeight * 712 / 1624;
        adjustViewRTCPlace(mScreenHeight - viewRTCPlaceY - y);
        setGiftLayoutParams(0);
    }

    private void setEffect(String giftKey, long sendTime) {
        // Only LivePushActivity plays the down effect. Any other host does nothing.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setDownEffect(giftKey, sendTime);
        }
    }

    private void setActvAnchorEmptyVisible(boolean visible) {
        if (getActivity() == null) return;

        // Only LiveUnionActivity shows the empty-anchor view.
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).setActvAnchorEmptyVisible(visible);
        }
    }

    private void setFontIsMax(boolean isMax) {
        groupRightOfPub.setVisibility(isMax ? View.GONE : View.VISIBLE);
        // Max font is 25, normal is 12. All pub rows are rebound so the new size applies.
        mPubAdapter.setFontSize(isMax ? 25 : 12);
        mPubAdapter.notifyDataSetChanged();
    }

    /**
     * Dialog callbacks send a gift to the chosen uid or open that user's profile.
     */
    private void showAnchorLevelDialog(long uid) {
        AnchorLevelDialog dialog = AnchorLevelDialog.Companion.newInstance(uid);
        dialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long uid) {
                sendGiftToUser(uid);
            }

            @Override
            public void onUserClick(long uid) {
                showProfileDialog(uid);
            }
        });
        dialog.show(mHost.getSupportFragmentManager(), "anchorLevelDialog");
    }
    //键盘的高度
    public int keyBordHeight;
    public MemberManageDialog memberManageDialog;//房间管理
    public LiveSystemGiftDialog systemGiftDialog;//礼物弹窗（系统）
    //观众列表
    public UnionAudienceListDialog mAudienceListDialog;
    public boolean mIsMatching = false;//语音匹配中状态

    /**
     * Marks when the @ hint was last shown and hides it about five seconds later. Each call
     * restarts the window. With calls at 0 ms and 3000 ms, the first check at 5000 ms sees only
     * 2000 ms elapsed and leaves the hint visible. The second check at 8000 ms sees 5000 ms and
     * hides it. A skipChatPosition of -1 suppresses the hint entirely.
     */
    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null && skipChatPosition != -1) {
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 4800 threshold sits slightly under the 5000 ms delay, so the runnable
                    // for the latest call still hides the hint even if it fires a little early.
                    // Older runnables see a shorter elapsed time and do nothing.
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            }, 5000);
        }
    }


    private void showAudienceDialog() {
        if (mLiveUnionEntryData == null) {
            return;
        }
        long lid = mLiveUnionEntryData.getUnionLive().getLid();
        // The audience dialog is rebuilt on every open so it carries the current lid. Any previous
        // instance is dismissed first.
        if (mAudienceListDialog != null && mAudienceListDialog.isAdded()) {
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = UnionAudienceListDialog.newInstance(lid, 0);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff onoff) {
        // Reused across calls. An instance that is still showing is dismissed before judgeShow
        // decides whether to show it for this onoff.
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(onoff);
    }

    private void showCarSwitch(int show) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        // showMount changes only on success. The last toast therefore reports the state actually
        // in effect: after a failure, the error message is followed by the unchanged previous
        // state.
        mUserViewModel.showCarSwitch(show).observe(this, response -> {
            if (response.succeed()) {
                showMount = (show == 1);
                UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setShowCar(show);
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
        });
    }


    /**
     * The show path slides from 0 through 100dp to the view's full width. The hide path slides
     * from -width through -100dp to 0. Both take 300 ms. The width is read at call time, so a view
     * that has not been laid out yet yields 0.
     */
    private void showChangeBitrateView(View view, boolean isShow) {
        int width = view.getWidth();
        ObjectAnimator translationX;
        if (isShow) {
            translationX = ObjectAnimator.ofFloat(view, "translationX", 0, DensityUtil.dp2px(100), width);
        } else {
            translationX = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The timer with 15000 is started only when showStatus is 1, at the moment the
                // animation begins.
                if (showStatus == 1) {
                    createChangeBitrateTime(15000);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 显示私聊消息dialog
     */
    private void showChatMsgDialog() {
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete giftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, giftComplete);
        dialog.judgeShow();
    }

    /**
     * The banner shows while any of the push, player or IM connections is down. For the anchor,
     * mNotNeedSetChronometerStop makes the chronometer stop exactly once per outage. It restarts
     * only if this method stopped it, so repeated callbacks in the same state do not toggle it
     * again.
     */
    private void showConnectTips() {
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            if (isAnchor) {
                if (!mNotNeedSetChronometerStop) {
                    handleLiveChronometer(false);
                    mNotNeedSetChronometerStop = true;
                }
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor) {
                if (mNotNeedSetChronometerStop) {
                    handleLiveChronometer(true);
                    mNotNeedSetChronometerStop = false;
                }
            }
        }
    }

    /**
     * 显示贡献榜
     */
    private void showContributionDialog(int type) {
        // Created once, so the anchor uid is fixed from the first call. Later calls only change
        // the type.
        if (mContributionDialog == null) {
            mContributionDialog = new ContributionDialog(mHost, getAnchorUid(), type);
        }
        mContributionDialog.judgeShow(type);
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> beautyResource) {
        FaceEffectDialog effectDialog = new FaceEffectDialog(mHost, beautyResource, effectPath);
        effectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // The chosen path is kept so the next FaceEffectDialog opens with it preselected.
                effectPath = path;
                setEffect(path, 0); //添加特效
            }

            @Override
            public void closeEffect() {
                // The stored path is cleared even when the host is not LivePushActivity. Only that
                // activity receives closeEffect.
                effectPath = "";
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).closeEffect(); //关闭特效
                }
            }
        });
        effectDialog.judgeShow();
    }

    private void showFollowGuidDialog() {
        if ((getLiveId() > 0) && !mFollowed) {
            LiveFollowGuideDialog dialog = LiveFollowGuideDialog.newInstance(mLiveUnionEntryData.getUnionLive().getCoverUrl(), mLiveUnionEntryData.getUnionLive().getTitle());
            dialog.setFollowListener((() -> {
                dialog.dismissAllowingStateLoss();
                followULive(true);
            }));
            dialog.show(getChildFragmentManager(), "liveFollowGuideDialog");
        }
    }

    private void showGiftDialog(UserBase anchor, boolean verify, int tab, long gid) {
        showGiftDialog(anchor, verify, tab, gid, -1, false);
    }

    /**
     * Returns true only if some resource entry has the url "gift". A null list gives false.
     */
    private boolean showGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo info : mLiveResourceData) {
            // Calling equals on the constant tolerates entries with a null url.
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showGoOutLiveDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                LiveUnionActivity activity = (LiveUnionActivity) getActivity();
            }
        }, R.string.change_live_please_out, null, R.string.cancel, R.string.sure, R.string.remind);
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        // The interaction response is not used. Observing it is bound to the host's lifecycle.
        LiveData<BaseResponse> guardLiveData = mLiveViewModel.interaction("Guard");
        if (guardLiveData!=null){
           guardLiveData.observe(mHost, new Observer<BaseResponse>() {
               @Override
               public void onChanged(BaseResponse objectBaseResponse) {
               }
           });
        }
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            // If no user is logged in, mAvatarA keeps its previous value.
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {

        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());

        mLianMaiInviteDialog.setIInviteListener(this::lianMaiInviteAcceptAfter);
        mLianMaiInviteDialog.show(getChildFragmentManager(), "uLiveLianMaiInviteDialog");
    }

    private void showLianMaiListDialog(int dialogType) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), dialogType).show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = ULiveLinkVoiceApplyListDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener(this::showProfileDialog);
        mLianMaiRankDialog.show(getChildFragmentManager(), "uLiveLinkVoiceApplyListDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> listInfo) {
        // The cast requires the caller to pass an ArrayList. Any other List type throws
        // ClassCastException.
        LiveFramesDialog framesDialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) listInfo);
        framesDialog.setListener((Url, frames) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            // The background is applied locally only after the server accepts it.
            mLiveViewModel.setBackground(getLiveId(), Url).observe(mHost, response -> {
                if (response.succeed()) {
                    setBackgroundUrl(Url, frames);
                }
            });
        });
        framesDialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    /**
     * 聊天对话框
     */
    private void showLiveMsgDialog() {

        if (LiveUnionManager.Companion.getInstance().isForbidden()) {
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }

        // The hot-key input is hidden for the anchor, or once a hot key has been sent. When title
        // is null, fetchProfile() supplies the text.
        ULiveSendLiveMsgDialog mDialog = ULiveSendLiveMsgDialog.newInstance(getLiveId(), chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        mDialog.setLiveQuickPhrases(mLiveQuickPhrases);
        mDialog.setInputDialogListener(new ULiveSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }

            @Override
            public void hideKeyBord() {
                // Reverses the open-keyboard offset back to 0, using the same height + 20dp
                // formula. It only acts if the keyboard was marked open, so a second hide call
                // does nothing.
                if (isKeyBordOpen) {
                    isKeyBordOpen = false;
                    ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), 0);
                    marginAnimator.setDuration(100);
                    marginAnimator.start();
                    if (clContent != null) {
                        clContent.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onClickKeyHot(int position) {
                if (isFastClick()) {
                    return;
                }
                String msg = (String) mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(msg);
                rvHotKey.setVisibility(View.GONE);
                clContent.setVisibility(View.VISIBLE);
                mHotKeysVisiable = false;
                mHideHotKeyInput = true;
                // Hot-key sends always slide the content back from the current keyboard offset to
                // 0. isKeyBordOpen is not changed here.
                ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), 0);
                marginAnimator.setDuration(100);
                marginAnimator.start();
            }

            @Override
            public void openKeyBord(int height) {
                // When the keyboard is already open and its height changes, the animation runs
                // from the old offset to the new one. keyBordHeight must be updated only after the
                // animator is built, because the start value reads the old height.
                if (isKeyBordOpen) {
                    if (height != keyBordHeight) {
                        ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", -keyBordHeight - DensityUtil.dp2px(20), -height - DensityUtil.dp2px(20));
                        marginAnimator.setDuration(100);
                        marginAnimator.start();
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    // The offset is the keyboard height plus 20dp. For example, a 600 px keyboard
                    // at density 3 gives 600 + 60, so the content slides to -660 px.
                    keyBordHeight = height;
                    ObjectAnimator marginAnimator = ObjectAnimator.ofFloat(clContent, "translationY", 0, -keyBordHeight - DensityUtil.dp2px(20));
                    marginAnimator.setDuration(100);
                    marginAnimator.start();
                    if (clContent != null) {
                        clContent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void updateContent(int chatType, String content) {
                // Clearing the input also clears the @ target, so the next message is not sent as
                // a reply. atContent is left as it was.
                if (TextUtils.isEmpty(content)) {
                    atUid = 0;
                }
                chatContent = content;
                // Qualified because the callback parameter chatType shadows the field.
                LiveUnionFragment.this.chatType = chatType;
            }
        });
        mDialog.show(getChildFragmentManager(), "liveMsgDialog");

        LiveData<BaseResponse> imeLiveData = mLiveViewModel.interaction("IME");
        if (imeLiveData!=null){
           imeLiveData.observe(mHost, new Observer<BaseResponse>() {
               @Override
               public void onChanged(BaseResponse objectBaseResponse) {
               }
           });
        }
    }

    private void showLiveSystemGiftDialog(UnionGift giftInfo) {
        // Only one system gift dialog exists at a time. While one is added, new gift info is
        // dropped rather than queued.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        // The dialog width is the IM entry's width plus the width of the item at the gift pop
        // position.
        int width = tvIM.getWidth() + getWidth(giftPopPosition());
        int[] imLocation = new int[2];
        tvIM.getLocationInWindow(imLocation);
        int giftItemWidth = getItemWidth(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", giftInfo);
        bundle.putInt("width", width);
        bundle.putInt("height", getGiftHeight());
        bundle.putInt("itemWidth", giftItemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void getData() {
                //请求布局
                systemGiftDialog.setData(
                        getGiftWidth(),
                        getGiftItemWidth(),
                        getGiftHeight());
                //发布注册布局数据
                PayloadWrapper wrapper = new PayloadWrapper();
                // Once the dialog requests its layout, it registers for gift updates over IM. The
                // topic is keyed by the current user's uid and the live id, and the anchor uid
                // goes in the payload.
                wrapper.setPayloadType(PayloadType.ULIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User mine = UserManager.getInstance().getUser();
                String jsonData = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(mine.getUid(), getLiveId()), jsonData);
            }

            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }

            @Override
            public void onDismiss() {

            }
        });

        systemGiftDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }

    private void showLiveTaskDialog() {
        MobAgent.pushClickRoomTask(mHost);
        LiveTaskDialog dialog = new LiveTaskDialog();
        dialog.setTaskOperationListener(new LiveTaskDialog.TaskOperationListener() {
            @Override
            public void showDynamicPublish() {
                PublishDynamicActivity.startForResult(getInstance());
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showShare() {
                showShareDialog();
            }
        });
        dialog.show(getChildFragmentManager(), "liveTaskDialog");
    }

    private void showMemberManageDialog() {
        // The dialog is created once with the anchor uid and reused afterwards. It is dismissed
        // first when already added, because showing an added fragment again throws. showNow
        // commits synchronously.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else {
            if (memberManageDialog.isAdded()) {
                memberManageDialog.dismiss();
            }
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;
    @BindView(R.id.svg_view)
    public SVGAImageView svgView;
    @BindView(R.id.rly_activity_view)
    public RelativeLayout rlyActivityView;

    //pk挑战用户
    public ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;

    //开启红包SVG 动画
    public SVGAParser mSVGAParser;

    private void showWishListDialog() {
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    private void showOpeningGuardDialog() {

        // Created lazily and reused on later calls.
        if (openingGuardDialog == null) {
            openingGuardDialog = new os.imlive.main.ui.widget.dialog.OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    //未读统计
    private void showUnreadCount(int count) {
        // Zero or a negative count hides the badge. Counts above 99 show as "99+".
        if (count > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(count + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    private void showNewUserGiftDialog(boolean close) {
        // Any attached instance is dismissed and a fresh dialog is built, so only one shows at a
        // time.
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }

        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onAliPay(String url) {
                PayUtils.aliPayData(getActivity(), url, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                    }

                    @Override
                    public void onPayError() {
                    }
                });
            }

            @Override
            public void onWxPay(WeChatPayBean wxPay) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                PayUtils.weiChatPayData(iwxapi, wxPay);
            }

            @Override
            public void onGiftEmpty() {
                getLiveResourceList();
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");
        // The charge-activity IM messages go out only when close is true. They are sent on the
        // current user's ack topic.
        if (close) {
            // One wrapper is reused for two sends on the same topic. Each JSON string is built
            // before the type changes, so the first message carries ULIVE_CHARGE_ACTIVITY and the
            // second ULIVE_CHARGE_ACTIVITY_GUIDE. Reordering these steps would send the same type
            // twice.
            PayloadWrapper wrapper = new PayloadWrapper<>();
            wrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            User user = UserManager.getInstance().getUser();

            String strT = GsonTools.toJson(wrapper);
            LiveAckTopic topicT = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topicT, strT);

            wrapper.setPayloadType(PayloadType.ULIVE_CHARGE_ACTIVITY_GUIDE);
            String str = GsonTools.toJson(wrapper);
            IMClient.send(topicT, str);
        }

    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    private void showRedPacketResultListDialog(long lprId, boolean isShowDetail) {
        // A single instance is kept. When it exists it is dismissed first, then updated with the
        // new id and shown again.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new os.imlive.main.ui.live.dialog.RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lprId, isShowDetail);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRankDialog(int index) {
        // Each call builds a new rank dialog for the given tab index after dismissing any attached
        // one.
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), index);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    /*超级红包*/
    private void showSuperRedDialog(long superId) {
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }

        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(superId);
        // Unlike the other dialogs, this one is shown through the host activity's fragment
        // manager.
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showPopLiveGift(boolean isVisible, int source, boolean isAnchor, View ivPopLiveGift) {
        // Nothing is shown unless the pop is visible, a source is set (-1 means none) and the user
        // is the anchor.
        if (!isVisible || source == -1 || !isAnchor) {
            return;
        }
        int width;
        // Every view is 108dp wide except the anchor pop, which is 120dp.
        if (ivPopLiveGift == this.ivPopGift) {
            width = DensityUtil.dp2px2(108);
        } else if (ivPopLiveGift == this.ivPopLiveGift) {
            width = DensityUtil.dp2px2(108);
        } else if (ivPopLiveGift == rlyPopAnchorView) {
            width = DensityUtil.dp2px2(120);
        } else {
            width = DensityUtil.dp2px2(108);
        }
        int sourceWidth = getWidth(source);
        // The left margin puts the pop's right edge sourceWidth px from the screen's right edge.
        // For example, a 1080 px screen, a width of 324 and a sourceWidth of 200 give a margin of
        // 556.
        int locationWidth = DensityUtil.getScreenWidth() - width - sourceWidth;
        FrameLayout.LayoutParams infoP = (FrameLayout.LayoutParams) ivPopLiveGift.getLayoutParams();
        infoP.setMargins(locationWidth, 0, 0, DensityUtil.dp2px2(53));
        ivPopLiveGift.setLayoutParams(infoP);
        ivPopLiveGift.setVisibility(View.VISIBLE);
        // Only the anchor pop starts a 5000 ms timer, and that timer is bound to rlyActivityView.
        if (ivPopLiveGift == rlyPopAnchorView) {
            createPopTimerTime(rlyActivityView, 5000);
        }
    }

    /**
     * True when any resource's url equals "mike". A null list gives false.
     */
    private boolean showVoicePop() {
        boolean newUser = false;
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("mike".equals(liveResourceInfo.getUrl())) {
                newUser = true;
                break;
            }
        }
        return newUser;
    }

    /**
     * True when any resource's url equals "new_user_gift". A null list gives false.
     */
    private boolean showUserGiftPop() {
        boolean newUser = false;
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("new_user_gift".equals(liveResourceInfo.getUrl())) {
                newUser = true;
                break;
            }
        }
        return newUser;
    }

    private void showSendGiftGuidePopupWindow() {
        if (sendGiftGuidePopupWindow == null) {
            sendGiftGuidePopupWindow = new GuidePopupWindow(mHost, GuidePopupWindow.GuideType.LIVE_SEND_GIFT, 0);
        }
        // Anchored to the bottom-end of the parent, 50dp up from the bottom.
        sendGiftGuidePopupWindow.showAtLocation(mFlParent, Gravity.END | Gravity.BOTTOM, 0, DensityUtil.dp2px(50));
        sendGiftGuidePopupWindow.svgaReAnim();
    }

    private void showShareDialog() {
        MobAgent.pushClickRoomShare(mHost);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        // Share info comes only from a LiveUnionActivity host. Without it, a toast is shown
        // instead.
        if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
            inviteShareLinkInfo = ((LiveUnionActivity) getActivity()).inviteShareLinkInfo;
        }
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(getCover());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // Appends the uid and anchorUid parameters with '&' when the link already has a query,
            // otherwise with '?'.
            if (shareLink.contains("?")) {
                shareInfo.setShareLink(shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            } else {
                shareInfo.setShareLink(shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getAnchorUid());
            }
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            ShareRoomInfo shareRoomInfo = new ShareRoomInfo(getAnchorUid(), "ULIVE", getAnchorUid(), getAnchorName(),
                    getCover(), shareInfo.getShareTitle(), getAnchorName(), shareInfo.getShareContent(), 0,
                    mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getHotValue() : 0, shareInfo.getShareLink());
            CommShareDialogExtKt.showLiveShareDialog((AppCompatActivity) mHost, shareRoomInfo, () -> {
                shareLiveSuccess();
                return null;
            });
        } else {
            FloatingApplication.getInstance().showToast("\u6682\u65e0\u5206\u4eab\u4fe1\u606f");
        }
    }

    private void showShareHintDialog(String content) {
        // commDialog is shared by the share hint and the warning dialogs.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showWarnDialog(String content) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(content, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        // The token is stored before the rank dialog opens. The network status is set to 1 after
        // that.
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(channelToken -> {
            agoraVoiceChannelToken = channelToken;
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = ULiveLinkVoiceListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            // Closing affects only a non-anchor user. It clears the voice flag here and in the
            // app, ends voice, resets the linker state to 0 and re-enables sliding.
            if (!isAnchor) {
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
                LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
                if (getSlideView() != null) {
                    getSlideView().isMove(true);
                }
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showVoiceLianMaiDialog(long userUid, long myUid) {
        ULiveLinkVoiceInfoDialog voiceInfoDialog = ULiveLinkVoiceInfoDialog.newInstance(false, getAnchorUid(), userUid, myUid);
        voiceInfoDialog.setOnCloseCallListener(() -> {
            // Same teardown as the list dialog's close, but with no anchor check.
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
            if (getSlideView() != null) {
                getSlideView().isMove(true);
            }
        });
        voiceInfoDialog.show(getChildFragmentManager(), "uLiveVoiceLianMaiDialog");
    }

    private void showVipAnimation(PayloadWrapper payloadWrapper) {
        LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        CenterMultipleView500 view = new CenterMultipleView500(mHost);
        // The view is centred horizontally 121dp below the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(view, params);
        view.startAnimation(mHost, giftWorld.getMultiple(), giftWorld);
    }

    private void startAgoraVoice() {
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    // 20 秒后主播端自动下播
    private void startExitLiveCountDown() {
        // Cancels any running countdown first, so only one timer can end the live.
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // 20000 ms in total with 1000 ms ticks. Nothing happens per tick, and only onFinish acts.
        mExitLiveCountDownTimer = new CountDownTimer(20000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The live is ended only when the host is a LivePushActivity.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).liveOff(true, true, true);
                }
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity activity = (LiveUnionActivity) getActivity();
                }
            }
        };
        mExitLiveCountDownTimer.start();
    }

    private void startNewLiveRoom(UserInfo userInfo) {
        // Proceeds only when an activity is attached.
        if ((LiveUnionActivity) getActivity() != null) {
            Anchor anchor = new Anchor();
            anchor.setUserBase(userInfo.getUserBase());
            anchor.setLive(userInfo.getLive());
            anchor.setRelation(userInfo.getRelation());
            // The current room's topic is unsubscribed before reloading with the new anchor.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    private void startPubView() {
        // Stays blocked while intercepted before step 1. After that, intoLive allows the body to
        // pass only once.
        if (isInterceptor && step < 1) {
            return;
        }
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    private void startRenderingLiveData() {
        mUnionLiveViewModel.getRenderingLiveData().observe(this, o -> onRenderingLiveData());
    }

    private void startSVGAAnimation() {
        // svgView is checked again inside the callback, since the callback can arrive after this
        // check.
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void startShakeByViewAnim(View view, AppCompatTextView tv_timer, float shakeDegrees, int loop, long time) {
        if (view == null) {
            return;
        }
        // isAnimation stays true and the timer text stays red until the animation ends. At the end
        // the text turns white.
        isAnimation = true;
        tv_timer.setTextColor(getResources().getColor(R.color.color_FF4747));
        // Rotates between -shakeDegrees and +shakeDegrees around the view's centre. REVERSE with a
        // repeat count of loop gives loop + 1 passes, so loop 3 with time 100 runs for 400 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(-shakeDegrees, shakeDegrees,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(time);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        rotateAnimation.setRepeatCount(loop);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                tv_timer.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animationSet);

    }

    // 依次处理缓存的消息
    private void updateAllMsg() {
        while (true) {
            // Drains the cache until poll() returns null, so an empty queue returns at once. A
            // List goes to history, a PayloadWrapper is routed by its type, and anything else is
            // dropped. msgList must not be null.
            Object msg = msgList.poll();
            if (msg == null) {
                return;
            }
            if (msg instanceof List) {
                addLiveHistoryMsg((List) msg);
                continue;
            }
            if (msg instanceof PayloadWrapper) {
                PayloadWrapper wrapper = (PayloadWrapper) msg;
                // ULIVE_GIFT payloads take the gift path. Every other payload type goes to the
                // general message list.
                switch (wrapper.getPayloadType()) {
                    case ULIVE_GIFT:
                        addLiveGliftMsg(wrapper);
                        continue;
                    default:
                        addLiveMsg(wrapper);
                        continue;
                }
            }
        }
    }

    private void updateBackgroundUrl(String url) {
        // Nothing is touched once the host activity is finishing or destroyed.
        if (mHost.isDestroyed() || mHost.isFinishing()) {
            return;
        }
        // The background view is looked up in the host activity once and then cached.
        if (mFramesView == null) {
            mFramesView = (SimpleDraweeView) mHost.findViewById(R.id.live_communicate_background);
        }
        // An empty or null url hides the background. A url ending in "webp" loads through
        // CommonUtils, and any other url loads through Glide.
        if (!TextUtils.isEmpty(url)) {
            if (mFramesView != null && mFramesView.getVisibility() == View.GONE) {
                mFramesView.setVisibility(View.VISIBLE);
            }
            if (url.endsWith("webp")) {
                CommonUtils.setWebp(url, mFramesView);
            } else {
                GlideUtils.loadImage(mHost, url, mFramesView);
            }
        } else {
            ImageView framesView = mFramesView;
            if (framesView != null) {
                framesView.setVisibility(View.GONE);
            }
        }
    }

    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> list) {
        if (rvLinkVoiceTargetPK == null || linkVoiceTargetPKAdapter == null) {
            return;
        }
        // An empty list is still passed to the adapter before the list view is hidden. The linker
        // manager then receives null instead of the list.
        if (EmptyUtil.isEmpty(list)) {
            linkVoiceTargetPKAdapter.setList(list);
            linkVoiceTargetPKAdapter.initStatus();
            rvLinkVoiceTargetPK.setVisibility(View.GONE);
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(null, true);
        } else {
            rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
            linkVoiceTargetPKAdapter.setList(list);
            linkVoiceTargetPKAdapter.initStatus();
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(list, true);
        }
    }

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
        if (unionManagerUser != null && unionManagerUser.getUser() != null) {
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
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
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
                if (voiceHeartbeatLimit()) {
                    break;
                }
                voiceHeartbeat();
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
                break;
        }
    }

    public String getUrl() {
        // poll returns null when urls is empty, and that null is still passed to usedUrl.add.
        String msgUrl = urls.poll();
        usedUrl.add(msgUrl);
        return msgUrl;
    }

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

    @BindView(R.id.viewRTCPlace)
    public View viewRTCPlace;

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


    @BindView(os.imlive.main.R.id.clPub)
    public ConstraintLayout clPub;
    @BindView(os.imlive.main.R.id.clContent)
    public ConstraintLayout clContent;
    @BindView(os.imlive.main.R.id.spacePubTopMargin)
    public Space spacePubTopMargin;
    @BindView(os.imlive.main.R.id.tvChatUnreadCount)
    public TextView tvChatUnreadCount;
    @BindView(os.imlive.main.R.id.redPacketState)
    public LiveRedPacketStateView redPacketState;
    @BindView(os.imlive.main.R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    @BindView(os.imlive.main.R.id.rvLinkVoiceTargetManager)
    public RecyclerView rvLinkVoiceTargetManager;
    @BindView(os.imlive.main.R.id.rvLinkVoiceSelf)
    public RecyclerView rvLinkVoiceSelf;
    @BindView(os.imlive.main.R.id.rvLinkVoiceTargetPK)
    public RecyclerView rvLinkVoiceTargetPK;

    public boolean isBlack = false; //是否拉黑过主播

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // EventBus keeps a reference to a registered subscriber until it is unregistered. Every
        // registration here must be matched by an unregister at teardown.
        EventBus.getDefault().register(this);
        mHost = getActivity();

        // createFromAsset throws if the font asset is absent. mHost must already be attached,
        // because getActivity() is null otherwise.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");

        Bundle args = getArguments();
        if (args != null) {
            mAnchor = args.getParcelable("anchor");
            // mPk stays false when there is no anchor or the anchor has no live object.
            if (mAnchor != null && mAnchor.getLive() != null) {
                mPk = mAnchor.getLive().isPk();
            }
            // position is read only together with a slide list. Otherwise it keeps its default of
            // 0.
            if (args.get("anchorList") != null) {
                anchorList = args.getParcelableArrayList("anchorList");
                position = args.getInt("position", 0);
            }
        }

        initHandler();

        // No "anchor" argument means this is the pushing side. isInterceptor is therefore true
        // only for viewers.
        isAnchor = (mAnchor == null);
        isInterceptor = !isAnchor;
        mAudienceAdapter = new UnionSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position1) -> onAudienceItemClick(position1));

        linkVoiceSpeakingMap = new HashMap<>();
        mLinkVoiceManagerSelfUsers = new ArrayList<>();

        // These ViewModels are scoped to the activity, so state is shared with the host and
        // sibling fragments. Those created with this fragment as owner are discarded with it.
        mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        step = 3;
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        // This observer is registered before the list is set near the end of this method. LiveData
        // delivers it once the fragment is active, and the jump runs only for a non-empty list.
        mLiveViewModel.getStringListData().observe(this, s -> {
                    if (s != null && !s.isEmpty()) {
                        HawkListUtil.getInstance().jump();
                    }
                }
        );
        //异步加载完成时机
        if (anchorList != null) {
            // Only a slide list from the arguments enables this. The content layer is hidden and
            // the video shown first, and playback starts in a separate post 200 ms later rather
            // than in the same pass.
            mUnionLiveViewModel.getRenderingLiveData().observe(this, unused -> {
                if (getSlideView() != null) {
                    clContent.setVisibility(View.INVISIBLE);
                    getSlideView().showVideo();
                    new Handler().postDelayed(() -> getSlideView().setAgoraVideoPlay(), 200);
                }
            });
        }
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void addMsgSuccess() {
                // A new message scrolls the list, subject to the bottom check in goBottom.
                goBottom();
            }

            @Override
            public void guideClick(PayloadType payloadType) {
                switch (payloadType) {
                    case ULIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                    case ULIVE_USER_ACTIVATION_GUARD: // 守护
                        showGuardListDialog();

                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    case ULIVE_USER_ACTIVATION_VIP: // 尊贵
                        mHost.startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case ULIVE_USER_ACTIVATION_GREET:
                        showLiveMsgDialog();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void follow(PayloadWrapper item2) {
                followULive(true);
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showPKDialog(LivePKInvite item) {

            }
        });

        mPubAdapter.setListener(onUserClickListener);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String url, PayloadType payloadType) {
                // Lucky gift bulletins open the gift flow instead of the page router. Guard
                // purchase bulletins do nothing on the anchor side. Everything else is routed
                // first and then tracked by type.
                if (payloadType == PayloadType.ULIVE_LUCK_GIFT_BULLETIN) {
                    isToLiveGift(url, false);
                } else if (payloadType == PayloadType.ULIVE_GUARD_BUY_BULLETIN && isAnchor) {
                    return;
                } else {
                    PageRouter.jump(getActivity(), url);
                    if (payloadType == PayloadType.ULIVE_WINNING_BULLETIN){ //中奖通告点击
                        MobAgent.pushRoomWinningNotice(mHost);
                    }else if (payloadType == PayloadType.ULIVE_LUCK_STAR_BULLETIN){ //幸运星公屏通告点击
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    }else if (payloadType == PayloadType.ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN && !TextUtils.isEmpty(url)){ //盲盒
                        MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                showRedPacketResultListDialog(redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }
        });
        UnreadCountLiveData.getInstance().observe(this, this::showUnreadCount);
        // Exactly one stream-state source is observed: push state for the anchor and player state
        // for viewers.
        if (mAnchor == null) { //主播开播时才接受此监听
            LivePushStateLiveData.getInstance().observe(this, this::onLivePushStateChanged);
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, this::onLivePlayerStateChanged);
        }
        IMStateLiveData.getInstance().observe(this, this::onIMStateChanged);

        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        mMixFightVM = new ViewModelProvider(mHost).get(MixFightVM.class);
    }

    @Override
    public void initViews(View view) {
        globalBarrage.setFragmentActivity(mHost);
        commFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setFragmentActivity(mHost);
        unionGiftFloatLayout.setOnUserClickTypeListener(new UnionGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.ULIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickType(String s) {
                isToLiveGift(s, true);

            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onUserClickPoPoUrl(String popoUrl) {
                if (!isAnchor){
                    PageRouter.jump(mHost,popoUrl);
                }
            }

        });
        int height = mScreenHeight / 2;
        DensityUtil.dp2px(88);
        giftAnimationOperation = new UnionGiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);
        liveReconnectTv.setSelected(true);
        enterAnimation.setFragmentActivity(mHost);
        // Action 1 moves the entry animation to the top, 31 dp below spacePubTopMargin. Any other
        // value places it between viewRTCPlace and the public screen. -1 clears a constraint, so
        // each branch unsets the anchors the other branch sets.
        globalBarrage.setEnterAnimActionListener(action -> {
            // enterAnimLP is not assigned in this method, so nothing moves until it is set.
            if (enterAnimation != null && enterAnimLP != null) {
                if (action == 1) {
                    enterAnimLP.bottomToTop = -1;
                    enterAnimLP.topToBottom = -1;
                    enterAnimLP.topToTop = R.id.spacePubTopMargin;
                    enterAnimLP.topMargin = DensityUtil.dp2px(31);
                } else {
                    enterAnimLP.bottomToTop = R.id.clPub;
                    enterAnimLP.topToBottom = R.id.viewRTCPlace;
                    enterAnimLP.topToTop = -1;
                    enterAnimLP.topMargin = 0;
                }

                Log.e("changeEnterAnim_update", "action=" + action);
                enterAnimation.setLayoutParams(enterAnimLP);
            }
        });

        int space = DensityUtil.dp2px(2);
        int color = getResources().getColor(R.color.transparent);
        mPubLayoutManager = new LinearLayoutManager(mHost);
        // Stacking from the end keeps a short message list at the bottom, next to the input area.
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        RecyclerView.ItemDecoration decoration = new LinearItemDecoration(mHost, RecyclerView.VERTICAL, space,
                color);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    // Scrolling back to the bottom while the unread badge shows is treated as
                    // reading the backlog.
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        scrollToBottom(true);
                    }
                }
            }
        });
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);
        loveLikeLayoutReal.init();
        // Only the pushing activity shows the PK button, and there the exit icon is hidden.
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }
        initLiveResourceAdapter();
        initHotKeyAdapter();

        // Fresco loads the webp from the assets folder and plays its animation without a separate
        // start call.
        Uri uri = Uri.parse("asset:///red_packet.webp");
        DraweeController ctr = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        ivRedPacket.setController(ctr);

        initSVGAParser();

        // The contribution bar is hidden when the config flag returns true.
        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()){
            mLlcontribution.setVisibility(View.GONE);
        }
        redPacketState.setOnClick(verifyVo -> {
            showRedPacketDialog();
            return null;
        });
        // The rain view is optional in the layout. When present, it gets each verifyVo change from
        // the state view and opens the same dialog on click.
        if (redPacketRain != null) {
           redPacketState.setOnChange(verifyVo -> {
                redPacketRain.setVerifyVo(verifyVo);
                return null;
            });
            redPacketRain.setOnClick(verifyVo -> {
                showRedPacketDialog();
                return null;
            });
        }
        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        //连麦数据监听
        linkVoiceSelfManagerAdapter = new ULiveLinkVoiceAdapter();
        linkVoiceTargetManagerAdapter = new ULiveLinkVoiceAdapter(true);
        // Self adapters pass 1 and the target PK adapter passes 2. Keep this pairing if the lists
        // are rearranged.
        linkVoiceSelfAdapter = new ULiveLinkVoiceAdapter(false, R.layout.item_link_voice_user_live, 1);
        linkVoiceSelfPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.item_link_voice_user_live, 1);
        linkVoiceTargetPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.item_link_voice_user_live, 2);

        initLinkVoiceRV(linkVoiceSelfManagerAdapter, rvLinkVoiceSelfManager);
        initLinkVoiceRV(linkVoiceTargetManagerAdapter, rvLinkVoiceTargetManager);
        initLinkVoiceRV(linkVoiceSelfAdapter, rvLinkVoiceSelf);
        initLinkVoiceRV(linkVoiceSelfPKAdapter, rvLinkVoiceSelfPK);
        initLinkVoiceRV(linkVoiceTargetPKAdapter, rvLinkVoiceTargetPK);
        // The Kotlin Function1 contract requires a Unit return, and returning null is accepted
        // from Java.
        targetLinkVoiceListener = windows -> {
            updateLinkVoiceTargetList(windows);
            return null;
        };
        // The manager lists are singletons and outlive this fragment. Each listener is kept in a
        // field so the same instance can be removed from the same list at teardown; an added
        // lambda keeps the fragment reachable until it is removed.
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().add(targetLinkVoiceListener);
        initUnionModeListener();
        LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().add(unionRoomModeListener);

        initTargetManagerListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().add(targetManagerListener);


        initCrossFightModuleListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().add(crossFightModuleListener);
    }

    public void isBlack(boolean black) {
        isBlack = black;
    }

    @Override
    public void loadData() {
        // Shows the current unread count right away. getValue() can be null before anything has
        // been posted.
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        //尝试显示梅花榜
        initPlumFlowerRank();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isVoice() {
        return isVoice;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
        setLianMaiEntrance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lianMaiInviteAcceptEvent(CommonEvent<AgoraChannelToken> event) {
        // Generic types are erased, so this method receives every CommonEvent whatever its payload
        // type. The type check is what makes it safe to treat the data as an AgoraChannelToken.
        if (EventType.LiveLianMaiInviteAccept == event.getType()) {
            lianMaiInviteAcceptAfter(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent v) {
        // A voice user list takes precedence over a calling user. With neither, no dialog opens.
        if (v.getVoiceUserList() != null) {
            showProfileDialog(v.getVoiceUserList().getUuid());
        } else if (v.getCallingUser() != null) {
            showProfileDialog(v.getCallingUser().getUuid());
        }
    }

	public UnionGiftAnimationOperation giftAnimationOperation; //礼物动画

	@BindView(R.id.vf_wish_list_view)
	public ViewFlipper vfWishListView; //心愿单

	//全局弹幕
	@BindView(R.id.global_barrage)
	public GlobalBarrage globalBarrage;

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

    public PubAdapter mPubAdapter; //公聊
    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;//自己连麦
    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;//自己连麦(被管理员拉上麦)
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;//PK

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {
        // MAIN_ORDERED queues delivery on the main thread even when the post comes from the main
        // thread. Once the host activity is gone or destroyed, nothing below may touch views, so
        // the event is dropped.
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        if (payloadWrapper == null) {
            return;
        }
        // Suppression works per payload type, not per message. Any non-empty value stored under
        // the type's name silences every message of that type until the stored value is removed.
        String onlyId = payloadWrapper.getPayloadType().toString();
        String isExist = AppConfigSharedPreferences.getAppInfoString(getContext(), onlyId, "");
        if (!isExist.equals("")) {
            return;
        }
        // A message that lists this user in its excludes is dropped. ULIVE_CLICK_SYS is the one
        // type that is still shown to excluded users.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(this.getMyUid()) && !PayloadType.ULIVE_CLICK_SYS.equals(payloadWrapper.getPayloadType())) {
            return;
        }
        // A valid flag of 0 drops the message before any handling or forwarding.
        if (payloadWrapper.getValid() == 0) {
            return;
        }
        // A case that filters with return skips the forwarding to LiveUnionActivity after the
        // switch, while a case that ends with break is still forwarded. Turning a filter's return
        // into break would hand dropped messages to the activity.
        switch (payloadWrapper.getPayloadType()) {
            case ULIVE_USER_ACTIVATION_GREET:
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_FOLLOW:
            case ULIVE_SYS:
            case ULIVE_TIPS:
            case ULIVE_TITLE:
            case ULIVE_CHAT:
            case ULIVE_CLICK_SYS:
                // Only the anchor reacts here, and only to ULIVE_SYS. When the system text
                // contains the exact phrase checked below, isNet is set before the push is
                // refreshed. The payload is cast to LiveText, so ULIVE_SYS must carry a LiveText.
                if (isAnchor && payloadWrapper.getPayloadType() == PayloadType.ULIVE_SYS) {
                    LiveText liveText = (LiveText) payloadWrapper.getPayload();
                    if (liveText != null && liveText.getText().contains("请稍后，主播很快回来")) {
                        isNet = true;
                        onRefreshPush(false);
                    }
                }
                addLiveMsg(payloadWrapper);
                // The remind position is read after addLiveMsg, so it counts the message just
                // added. With 20 items in the adapter it becomes 19. The payload is cast to
                // LiveChat without a null check.
                if (PayloadType.ULIVE_CHAT.equals(payloadWrapper.getPayloadType()) && ((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                    skipChatPosition = mPubAdapter.getDatas().size() - 1;
                    showAtTextView();
                }
                startPubView();
                break;
            case ULIVE_ACTION:
                LiveChat liveActionHint = (LiveChat) payloadWrapper.getPayload();
                // The user's own action is not shown at once. It goes to commHandler under what
                // 108 with a 3000 ms delay, and other users' actions are added immediately.
                if (liveActionHint != null && liveActionHint.getUser() != null && liveActionHint.getUser().getUid() == getMyUid()) {
                    Log.e("HANDLE_LIVE_ACTION","1");
                    Message message = new Message();
                    message.what = 108;
                    message.obj = payloadWrapper;
                    commHandler.sendMessageDelayed(message,3000);
                } else {
                    Log.e("HANDLE_LIVE_ACTION","3");
                    addLiveMsg(payloadWrapper);
                    startPubView();
                }
                break;
            case APP_CHAT_WORLD:
                LiveChatBarrage liveChatBarrage = (LiveChatBarrage) payloadWrapper.getPayload();
                globalBarrage.addItem(liveChatBarrage);
                break;
            case ULIVE_SLIDE:
                LiveSlide liveSlide = (LiveSlide) payloadWrapper.getPayload();
                if (liveSlide != null) {
                    if (liveSlide.getText() != null) {
                        // Slides whose text contains the checked phrase are dropped. The inner
                        // break leaves the switch, and a slide with null text is still shown. A
                        // null slide shows nothing but is still forwarded.
                        if (!liveSlide.getText().contains("我也要开")) {
                            unionGiftFloatLayout.addItem(payloadWrapper);
                        }
                        break;
                    } else {
                        unionGiftFloatLayout.addItem(payloadWrapper);
                    }
                }
                break;
            case ULIVE_ANNOUNCEMENT_TITLE:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case ULIVE_GIFT_500B:       //礼物飘屏
            case ULIVE_WINNING_SLIDE:   //中奖礼物轮播
                // A winning slide needs a payload and userBase, and must pass playMsgLimit.
                // Otherwise it returns and is not forwarded.
                if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                    LiveGiftWorld liveGiftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
                    if (liveGiftWorld == null || userBase == null||playMsgLimit(liveGiftWorld.getExpandJsonInfo())) return;
                }
                // The plain 500B gift float is shown only to audience members, never on the
                // anchor's own side.
                if (PayloadType.ULIVE_GIFT_500B == payloadWrapper.getPayloadType()) {//没有中奖
                    if(!isAnchor) {
                        unionGiftFloatLayout.addItem(payloadWrapper);
                    }
                } else {
                    unionGiftFloatLayout.addItem(payloadWrapper);
                }
                break;
            case ULIVE_GIFT_WORLD:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case APP_GIFT_WORLD:
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld newLiveGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                // When playMsgLimit reports a limit, the item is dropped with return, which also
                // skips forwarding.
                if (playMsgLimit(newLiveGiftWorld.getExpandJsonInfo()))
                    return;
                unionGiftFloatLayout.addItem(payloadWrapper);
                break;
            case ULIVE_GIFT_VIP500B:
                showVipAnimation(payloadWrapper);
                break;
            case ULIVE_WARN:
                showWarnDialog(((LiveText) payloadWrapper.getPayload()).getText());
                break;
            case ULIVE_LIKE:
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_LIKE_COUNT:
                LikeCountIM likeCountIM = (LikeCountIM) payloadWrapper.getPayload();
                // Likes from other users add 1 to the praise count. A like count for the user's
                // own like adds nothing here.
                if (likeCountIM.getLikeUid() != UserManager.getInstance().getMyUid()) {
                    addPraise(1);
                }
                break;
            case ULIVE_GIFT:
                onReceiveGift(payloadWrapper);
                Log.d("hostGift", "have send");
                //gift IM全局消息展示
                addLiveGliftMsg(payloadWrapper);
                break;
            case ULIVE_CAR:
                // In the mini floating window, entry animations are dropped with return and not
                // forwarded. Otherwise the car entry is delayed 2000 ms under what 110.
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                    LogUtil.logInfoWithCaller("浮窗直接过滤入场动画");
                    return;
                }
                Message carMsg = new Message();
                carMsg.what = 110;
                carMsg.obj = payloadWrapper;
                commHandler.sendMessageDelayed(carMsg, 2000);
                break;
            case ULIVE_DIAMOND:
                onDiamondChanged(payloadWrapper);
                break;
            case ULIVE_ADMIN:
                LiveOnoff liveOnoff = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff == null) return;
                if (liveOnoff.isOn()) {
                    showBecomeAdminHIntDialog(liveOnoff);
                }
                break;
            case ULIVE_AUDIENCE:
                onAudienceChanged(payloadWrapper);
                break;
            case ULIVE_VOICE_NOTICE:
                CommonToastIM commonToastIM = (CommonToastIM) payloadWrapper.getPayload();
                if (commonToastIM != null && !TextUtils.isEmpty(commonToastIM.getToastText())) {
                    ExtKt.toast(commonToastIM.getToastText());
                }
                break;
            case ULIVE_KICK:
                LiveOnoff liveOnoff2 = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff2 != null) {
                    FloatingApplication.getInstance().showToast(liveOnoff2.getText());
                }
                // The kick exits the live room first. The fixed long toast is shown after the exit
                // call, and in addition to any text the payload carries.
                if (this.getActivity() instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) this.getActivity()).exitLiveReal();
                }
                ToastUtils.showLongToast("您已被踢出房间");
                break;
            case ULIVE_FORBID:
                LiveOnoff liveOnoff3 = (LiveOnoff) payloadWrapper.getPayload();
                LiveUnionManager.Companion.getInstance().setForbidden(liveOnoff3.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff3.getText());
                break;
            case APP_ACTIVITY_BULLETIN:
            case APP_REDPACK_BULLETIN:
                LiveWishText liveWishText = (LiveWishText) payloadWrapper.getPayload();
                if (playMsgLimit(liveWishText.getExpandJsonInfo()))
                    return;
                addLiveMsg(payloadWrapper);
                break;
            case ULIVE_OFF:
                ULiveOff uLiveOff = (ULiveOff) payloadWrapper.getPayload();
                if (uLiveOff != null) {
                    //PK
                    if (uLiveOff.getDuringFight()) {
                        List<UnionPKFightAnchor> pkAnchorList = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                        if (pkAnchorList != null) {
                            for (UnionPKFightAnchor anchor : pkAnchorList) {
                                if (anchor.getUid() == uLiveOff.getAnchorUuid()) {
                                    AgoraAgentDelegate.INSTANCE.muteRemoteAllStreamEx(uLiveOff.getAnchorUuid(), true);
                                    break;
                                }
                            }
                        }
                        fetchOnLiveAnchor(true);
                    } else {
                        // Outside a fight, only the current live user going off resets the room.
                        // The linker entry is cleared for that uid before the manager's live user
                        // is set to null. The entry data is then reloaded from the manager.
                        if (uLiveOff.getAnchorUuid() == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
                            LiveUnionLinkerManager.Companion.getInstance().clearUnionLiveUser(uLiveOff.getAnchorUuid());
                            //状态改变
                            setDefaultLayoutParams();
                            LiveUnionManager.Companion.getInstance().setUnionLiveUser(null);
                            clearLiveUser();
                            mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
                        }
                    }
                    //关了播更新管理界面相关信息
                    if (sendGiftDialog != null) {
                        sendGiftDialog.getSendAnchorInitList();
                    }
                }
                break;
            case ULIVE_ON_LIVE:
                // On-live notices matter only in queue mode, and all other modes ignore them.
                if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue()) {
                    ULiveOnLive uLiveOnLive = (ULiveOnLive) payloadWrapper.getPayload();
                    if (uLiveOnLive != null)
                        fetchAnchorInfo(uLiveOnLive.getDuringFight());
                }
                break;
            case ULIVE_ANCHOR_ADDTIME:
                ULiveAnchorAddtime anchorAddtime = (ULiveAnchorAddtime) payloadWrapper.getPayload();
                if (anchorAddtime != null && mUnionCardView != null)
                    mUnionCardView.updateMikeLeaveTime(LiveUnionManager.Companion.getInstance().getControlMic(), anchorAddtime.getLiveTime());
                break;
            case ULIVE_CAR_SPECIAL:
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                    LogUtil.logInfoWithCaller("浮窗直接过滤座驾动画");
                    return;
                }
                LiveMount liveMount = (LiveMount) payloadWrapper.getPayload();
                if (liveMount == null)
                    return;
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }
                if (!TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    if (webpView != null) {
                        if (showMount) {
                            webpView.judgeMountShow(liveMount, getActivity());
                        }
                    }
                }
                break;
            case ULIVE_CARD_NOTICE:
                ULiveCardNotice liveCardNotice = (ULiveCardNotice) payloadWrapper.getPayload();
                if (mUnionCardView != null) {
                    mUnionCardView.updateCardInfo(liveCardNotice);
          }
          break;
        case ULIVE_MIC_CONTROL:
          ULiveMicControl liveMicControl = (ULiveMicControl) payloadWrapper.getPayload();
          if (liveMicControl != null) {
            LiveUnionManager.Companion.getInstance().setControlMic(liveMicControl.getState());
            // The mike control icon shows only while state is 1 and the room is in queue mode.
            mIvMikeControl.setVisibility(liveMicControl.getState() == 1 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);

            if (mUnionCardView != null) {
              int anchorQueueNum = LiveUnionManager.Companion.getInstance().getAnchorQueueNum();
              // Passing false to updateMikeLeaveTime happens only when anchors are queued and
              // state is 0. Every other combination passes true.
              if(anchorQueueNum>0&&liveMicControl.getState()==0){
                mUnionCardView.updateMikeLeaveTime(false,liveMicControl.getLiveTime());
              }else {
                mUnionCardView.updateMikeLeaveTime(true,liveMicControl.getLiveTime());
              }
            }
          }
          break;
                case ULIVE_VOICE_START:
                    ULiveVoiceStartEnd liveVoiceStart = (ULiveVoiceStartEnd) payloadWrapper.getPayload();
                    // Only the user who went on the mic changes local state. That covers linker
                    // state 2, the isVoice flag mirrored on the application, a locked slide view
                    // and the heartbeat. Message 107 is scheduled 9 * 1000 = 9000 ms later.
                    if (liveVoiceStart.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceStart(liveVoiceStart);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateLinker);
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        if (getSlideView() != null) {
                            getSlideView().isMove(false);
                        }
                        commHandler.removeMessages(107);
                        voiceHeartbeat();
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                        //关闭拉去列表
                        if (mLianMaiRankDialog != null) {
                            mLianMaiRankDialog.dismiss();
                        }
                    }
                    addLiveMsg(payloadWrapper);
                    // Every listener gets the voice window list, not only the user who started.
                    setLinkVoiceSelf(liveVoiceStart.getVoiceWindowList());
                    break;
                case ULIVE_VOICE_END:
                    ULiveVoiceStartEnd liveVoiceEnd = (ULiveVoiceStartEnd) payloadWrapper.getPayload();
                    // On end, the window list is updated before the user's own state is torn down,
                    // the reverse of the start order.
                    setLinkVoiceSelf(liveVoiceEnd.getVoiceWindowList());
                    if (liveVoiceEnd.getUserId() == UserManager.getInstance().getMyUid()) {
                        liveVoiceEnd(liveVoiceEnd);
                        LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
                        isVoice = false;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        EventBus.getDefault().post(new VoiceRefreshEvent(3));
                        if (getSlideView() != null) {
                            getSlideView().isMove(true);
                        }
                        // Removing pending 107 messages keeps the 9000 ms task scheduled at voice
                        // start from firing after the user has left the mic.
                        commHandler.removeMessages(107);
                    }
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_VOICE_INVITE:
                    ULiveVoiceInvite liveVoiceInvite = (ULiveVoiceInvite) payloadWrapper.getPayload();
                    // Only invite type 1 opens the invite dialog, and other types are ignored.
                    if (liveVoiceInvite.getType() == 1) {
                        showLianMaiInviteDialog();
                    }
                    break;
                case UL_TEAM_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_TEAM);
                    break;
                case UL_CROSS_FIGHT_START:
                    UnionFightCrossStart fightCrossStart = (UnionFightCrossStart) payloadWrapper.getPayload();
                    UnionRoomMode unionRoomModle = UnionRoomMode.PK_TEAM_OUT;
                    // Cross fight type 1 selects PK_ROUND. Any other value keeps PK_TEAM_OUT.
                    if (fightCrossStart.getCrossFightType() == 1) {
                        unionRoomModle = UnionRoomMode.PK_ROUND;
                    }
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(unionRoomModle);
                    break;
                case UL_FIGHT_END:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;
                case UL_CROSS_FIGHT_TARGET_VOICE_CALL:
                    LinkVoiceTargetWindowIM linkTargetWindow = (LinkVoiceTargetWindowIM) payloadWrapper.getPayload();
                    LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetUser(linkTargetWindow.getVoiceCallList());
                    break;
                case ULIVE_VOICE_MIKE:
                    LinkVoiceMikeIM linkVoiceMikeIM = (LinkVoiceMikeIM) payloadWrapper.getPayload();
                    // The local mute is applied first, then the event and both adapters are
                    // updated. The remote audio stream is muted whenever mikeStatus is not 0.
                    agoraMuteLocalVoice(linkVoiceMikeIM);
                    LiveVoiceMike liveVoiceMike = new LiveVoiceMike(linkVoiceMikeIM.getShowTips(), linkVoiceMikeIM.getMikeStatus(), linkVoiceMikeIM.getUserId());
                    VoiceMikeRefreshEvent voiceMikeRefreshEvent = new VoiceMikeRefreshEvent(liveVoiceMike);
                    //上麦下麦提示
                    EventBus.getDefault().post(voiceMikeRefreshEvent);
                    if (linkVoiceSelfAdapter != null) {
                        linkVoiceSelfAdapter.mikeStatusChange(linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus());
                        linkVoiceSelfAdapter.notifyDataSetChanged();
                    }
                    if (linkVoiceSelfPKAdapter != null) {
                        linkVoiceSelfPKAdapter.mikeStatusChange(linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus());
                        linkVoiceSelfPKAdapter.notifyDataSetChanged();
                    }
                    // The (int) cast keeps only the low 32 bits of the long uid, so uids must fit
                    // in an int to reach the right stream.
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx((int) linkVoiceMikeIM.getUserId(), linkVoiceMikeIM.getMikeStatus() != 0);
                    break;
                case ULIVE_VOICE_REPLY:
                    // A voice reply resets the heartbeat counter to 0.
                    mVoiceHeartbeatCounts = 0;
                    break;
                case APP_REDPACK_SWITCH:
                case APP_REDPACK_NUM:
                case APP_REDPACK_TRIGGER:
                case APP_REDPACK_PROCESS:
                    if (redPacketState != null) {
                        redPacketState.updateFromIM(payloadWrapper);
                    }
                    break;
                case APP_REDPACK_RAIN:
                    AppRedpackRainIM redpackRainIM = (AppRedpackRainIM) payloadWrapper.getPayload();
                    // A non-empty popo url opens that page instead of playing the rain, so the
                    // rain view is not updated in that case.
                    if (!TextUtils.isEmpty(redpackRainIM.getPopoUrl())) {
                        PageRouter.jump(mHost, redpackRainIM.getPopoUrl());
                    } else {
                        if (redPacketRain != null) {
                            redPacketRain.updateFromIM(redpackRainIM);
                        }
                    }
                    break;
                case APP_USE_PROP_NOTICE:
                    onReceivePropNoticeAnimation(payloadWrapper);
                    break;
                case APP_USER_VOLUME_NOTICE:
                    MixFightVolumeNoticeIM volumeNoticeIM = (MixFightVolumeNoticeIM) payloadWrapper.getPayload();
                    if (volumeNoticeIM != null) {
                        // A target uuid of -1 applies the volume to every target voice window,
                        // skipping null entries. Any other value adjusts that single uid.
                        if (volumeNoticeIM.getTargetUuid() == -1L) {
                            List<LinkVoiceWindow> linkVoiceTargetUser = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetList();
                            for (LinkVoiceWindow voiceWindow : linkVoiceTargetUser) {
                                if (voiceWindow != null)
                                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) voiceWindow.getUid(), volumeNoticeIM.getVolume());
                            }
                        } else {
                            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) volumeNoticeIM.getTargetUuid(), volumeNoticeIM.getVolume());
                        }
                    }
                    break;
                case APP_BUSINESS_SLIDE:
                case APP_REDPACK_SLIDE:
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case APP_GUIDE_SEND_GIFT://送礼引导
                    GuideSendGiftIM guideSendGiftIM = (GuideSendGiftIM) payloadWrapper.getPayload();
                    // The gift code must be stored before the guide popup is shown.
                    giftCodeGuideSendGift = guideSendGiftIM.getGiftCode();
                    showSendGiftGuidePopupWindow();
                    break;
                case ULIVE_GIFT_LIGHT_UP:
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case ULIVE_BUY_NOBLE_BULLETIN:  //公屏飘窗处理
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_BUY_NOBLE_SLIDE:     //飘窗处理
                    unionGiftFloatLayout.addItem(payloadWrapper);
                    break;
                case ULIVE_BG_CHANGE://更换直播间背景
                    if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                        BgChangeIM bgChangeIM = (BgChangeIM) payloadWrapper.getPayload();
                        ((LiveUnionActivity) getActivity()).setChangeBackground(bgChangeIM.getBgUrl());
                    }
                    break;
                case ULIVE_MASK:
                    // The mask ack sends 1, and the unmask ack below sends 2, with the message id.
                    AckExtKt.maskAck(mHost, payloadWrapper.getMsgId(), 1);
                    break;
                case ULIVE_UN_MASK:
                    AckExtKt.maskAck(mHost, payloadWrapper.getMsgId(), 2);
                    break;
                case ULIVE_ANCHOR_UPGRADE:
                    AnchorLevelUpgradeIM anchorLevelUpgradeIM = ((AnchorLevelUpgradeIM) payloadWrapper.getPayload());
                    if (anchorLevelUpgradeIM != null) {
                        if (mAnchorLevelProgressView != null)
                            mAnchorLevelProgressView.updateUI(anchorLevelUpgradeIM.getLevelName(), anchorLevelUpgradeIM.getStarNum(), anchorLevelUpgradeIM.getEntryIcon(), anchorLevelUpgradeIM.getAnchorUid());
                        AnchorLevelUpgradeDialog.Companion.newInstance(anchorLevelUpgradeIM).show(mHost.getSupportFragmentManager(), "anchorLevelUpgradeDialog");
                    }
                    break;
                case ULIVE_ANCHOR_PERIOD:
                    AnchorLevel anchorLevel = (AnchorLevel)payloadWrapper.getPayload();
                    if (anchorLevel!=null){
                        // Period updates apply only when the payload's uid is the current anchor.
                        if(mAnchorLevelProgressView!=null&&anchorLevel.getUid()==getAnchorUid()){
                            mAnchorLevelProgressView.updateUI(anchorLevel);
                        }
                    }
                    break;

                case ACTIVITY_NORMAL:
                    ActivityNormalBase activityNormalBase = (ActivityNormalBase)payloadWrapper.getPayload();
                    // Type 5 goes to the rank entry view. Every other type makes the normal
                    // activity view visible and fills it.
                    if (activityNormalBase.getType()==5) {
                        activityRankEntryView.update(activityNormalBase);
                    }else{
                        activityNormalView.setVisibility(View.VISIBLE);
                        activityNormalView.setBase(activityNormalBase);
                    }
                    break;
                case APP_ANIMATION:
                    AppAnimation appAnimation = (AppAnimation) payloadWrapper.getPayload();
                    if (appAnimation != null) {
                        if (!TextUtils.isEmpty(appAnimation.getAnimationUrl())) {
                            if (webpView != null) {
                                webpView.judgeAppAnimationShow(appAnimation, getActivity());
                            }
                        }
                    }
                    break;
                case APP_COUNT_DOWN:
                    AppCountdown appCountdown = (AppCountdown)payloadWrapper.getPayload();
                    if (appCountdown!=null){
                        showActivityCountdownView(true,appCountdown);
                    }
                    break;
                case ACTIVITY_TASK_FINISH_NOTICE:
                    ActivityTaskFinishNotice activityTaskFinishNotice = (ActivityTaskFinishNotice) payloadWrapper.getPayload();
                    if (activityTaskFinishNotice!=null){
                        String taskFinishPopUrl = activityTaskFinishNotice.getTaskFinishPopUrl();
                        PageRouter.jumpIsolatePromoview(mHost,taskFinishPopUrl);
                    }
                    break;
                case ULIVE_WINNING_BULLETIN:
                    if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_BULLETIN) {
                        LiveText bulletinText = (LiveText) payloadWrapper.getPayload();
                        if (bulletinText == null || userBase == null || playMsgLimit(bulletinText.getExpandJsonInfo()))
                            return;
                    }
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_MERGE:
                    PayloadMerge merge = (PayloadMerge) payloadWrapper.getPayload();
                    MergeHandleUtil.Companion.handle(ActionType.ULIVE,merge.getList());
                    break;
                case ULIVE_EXPRESSION:
                    addLiveMsg(payloadWrapper);
                    break;
                case ULIVE_HISTORY_CHAT:
                    LiveHistoryChat historyChat = (LiveHistoryChat) payloadWrapper.getPayload();
                    // A null or empty history list does nothing. Each history chat is rewrapped as
                    // ULIVE_CHAT with the receipt time and this message's live uids, then added as
                    // one batch.
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<PayloadWrapper<Object>> wrappers = new ArrayList<>();
                        for(LiveChat liveChat : historyChat.getHistoryList()) {
                            PayloadWrapper<Object> replyWrapper = new PayloadWrapper<>();
                            // Every rebuilt item gets the same receipt-time timestamp, not the
                            // time the chat was originally sent.
                            replyWrapper.setTime(System.currentTimeMillis());
                            replyWrapper.setPayload(liveChat);
                            replyWrapper.setContentShow(liveChat.getText());
                            replyWrapper.setPayloadType(PayloadType.ULIVE_CHAT);
                            replyWrapper.setLiveShortUid(payloadWrapper.getLiveShortUid());
                            replyWrapper.setLiveUid(payloadWrapper.getLiveUid());
                            wrappers.add(replyWrapper);
                        }
                        addLiveHistoryMsg(wrappers);
                    }
                    break;
                case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
                case MIX_MODULE_FIGHT_KILL_MOMENT:
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_BEGIN:
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_RESULT:
                    MixFightResultIM mixFightResultIM = (MixFightResultIM) payloadWrapper.getPayload();
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_MVP:
                    MixFightMvpIM mvpWrapper = (MixFightMvpIM) payloadWrapper.getPayload();
                    addLiveMsg(payloadWrapper);
                    break;
                case MIX_MODULE_FIGHT_END:
                    // The end of a module fight returns the room to QUEUE and also adds a screen
                    // message.
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗开始
                case MIX_SCUFFLE_BEGIN:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_MIX_SCUFFLE);
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗关键时刻
                case MIX_SCUFFLE_CRITICAL_MOMENT:
                    addLiveMsg(payloadWrapper);
                    break;
                //乱斗结束
                case MIX_SCUFFLE_END:
                    // The scuffle end returns to QUEUE but adds no message to the public chat.
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.QUEUE);
                    break;
                //乱斗准备
                case MIX_SCUFFLE_READY:
                    addLiveMsg(payloadWrapper);
                    break;
                case UL_FIGHT_MUTE_ANCHOR_MIC://静麦
                    UnionPKMuteIM unionPKMuteIM = (UnionPKMuteIM) payloadWrapper.getPayload();
                    LinkVoiceWindow target = LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
                    if (target != null && target.getUid() == unionPKMuteIM.getAnchorId()) {
                        // The mute status maps inversely. Status 1 stores mikeStatus 0 and any
                        // other value stores 1. It applies only when the target manager's uid
                        // matches the anchor id.
                        target.setMikeStatus(unionPKMuteIM.getStatus() == 1 ? 0 : 1);
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(target);
                    }
                    break;
                case UL_FIGHT_MANAGER_STATE:
                    UnionFightManagerState stateIM = (UnionFightManagerState) payloadWrapper.getPayload();
                    if (stateIM.getUpMic()) {
                        // This local userBase shadows the field userBase, so the field is left
                        // unchanged here.
                        UserBase userBase = stateIM.getUserInfoMsg();
                        if (userBase != null) {
                            // A muted mic maps to mikeStatus 1, otherwise 0.
                            LinkVoiceWindow linkVoiceWindow = new LinkVoiceWindow(
                                    userBase.getUid(),
                                    userBase.getName(),
                                    userBase.getAvatar(),
                                    userBase.getHideUser(),
                                    stateIM.getMutedMic() ? 1 : 0,//mikestatus
                                    stateIM.getVolume(),
                                    0,
                                    true,
                                    0,
                                    false
                            );
                            LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(linkVoiceWindow);
                        }
                    } else {//下麦
                        // On leaving the mic, the target manager is restored from
                        // getLinkVoiceManagerTemp().
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceTargetManager(getLinkVoiceManagerTemp());
                    }
                    break;
                // type 1 开麦，其他闭麦
                case ULIVE_MANAGER_MIC_SWITCH:
                    ULiveManagerMicSwitch micSwitchIM = (ULiveManagerMicSwitch) payloadWrapper.getPayload();
                    if (micSwitchIM != null && linkVoiceSelfManagerAdapter != null) {
                        // Type 1 opens the mic and any other type mutes it. Nothing changes unless
                        // the manager adapter exists.
                        LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(micSwitchIM.getUid(), micSwitchIM.getType() != 1);
                        linkVoiceSelfManagerAdapter.mikeStatusChange(micSwitchIM.getType() != 1 ? 1 : 0);
                        linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                    }
                    break;
                case ULIVE_MANAGER_CHANGE:
                    ULiveManagerChange uLiveManagerChange = (ULiveManagerChange) payloadWrapper.getPayload();
                    if (uLiveManagerChange != null) {
                        // The list is cleared first, so after a type 1 change it holds at most one
                        // window.
                        if (mLinkVoiceManagerSelfUsers != null) //先清理掉
                            mLinkVoiceManagerSelfUsers.clear();
                        UserBase userInfoMsg = uLiveManagerChange.getUserInfoMsg();
                        if (uLiveManagerChange.getType() == 1) {  //拉起或有权限
                            if (userInfoMsg != null) {
                                // Type 1 unmutes the user and adds a window with mikeStatus 0 and
                                // volume -1. Other types only mute the user and leave the list
                                // empty.
                                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(userInfoMsg.getUid(), false);
                                if (mLinkVoiceManagerSelfUsers != null)
                                    mLinkVoiceManagerSelfUsers.add(new LinkVoiceWindow(userInfoMsg.getUid(),
                                            userInfoMsg.getName(),
                                            userInfoMsg.getAvatar(),
                                            userInfoMsg.getHideUser(),
                                            0,
                                            -1,
                                            0,
                                            true,
                                            0L,
                                            false));
                            }
                        } else {  //移除或无权限
                            if (userInfoMsg != null) {
                                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(userInfoMsg.getUid(), true);
                            }
                        }
                        // The list is pushed to the linker even when it is null. The voice windows
                        // are then rebuilt.
                        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);
                        initVoiceWindowData();
                    }
                    break;

                case ULIVE_QUEUE_CHANGE:
                    ULiveQueueChange uLiveQueueChange = (ULiveQueueChange) payloadWrapper.getPayload();
                    if (uLiveQueueChange != null) {
                        // A queue change posts the anchor event, stores the new queue count and
                        // shows it on the card.
                        EventBus.getDefault().post(new UnionLiveUserEvent(getAnchorUid()));
                        LiveUnionManager.Companion.getInstance().setAnchorQueueNum(uLiveQueueChange.getAnchorQueueNum());
                        if (mUnionCardView != null) {
                            mUnionCardView.nextSecondShow(uLiveQueueChange.getAnchorQueueNum());
                        }
                    }
                    // The gift dialog's anchor list is refreshed even when the queue payload is
                    // null.
                    if (sendGiftDialog != null) {
                        sendGiftDialog.getSendAnchorInitList();
                    }
                    break;
                case UL_PERSONAL_FIGHT_START:
                    LiveUnionManager.Companion.getInstance().setUnionRoomMode(UnionRoomMode.PK_SCUFFLE);
                    break;
                case APP_COUPLE_GIFT_NOTICE:
                    onReceiveCoupleGift(payloadWrapper);
                    break;
                default:
                    break;
            }
            //转发给子模块类型
            if (getActivity() instanceof LiveUnionActivity) {
                ((LiveUnionActivity) getActivity()).onReceiveLiveMessage(payloadWrapper);
            }
    }
    @BindView(R.id.viewLiveLeaveImgPlace)
    public View viewLiveLeaveImgPlace;
    @BindView(R.id.groupRightOfPub)
    public Group groupRightOfPub;
    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;
    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    @BindView(R.id.send_gift_progress)
    public SendGiftProgressView sendGiftProgress;
    @BindView(R.id.clBottomTab)
    public ConstraintLayout clBottomTab;


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread in posting order, without blocking the
     * poster.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        // A null event or a rank pop-up without a non-empty URL is ignored.
        if (event == null) {
            return;
        }
        if (event.getType() == SystemNotifyEvent.SYSTEM_ACTIVITY_RANK_POP_UP) {
            if (event.getActRankNoticeUrl() == null || TextUtils.isEmpty(event.getActRankNoticeUrl().getUrl())) {
                return;
            }
            PageRouter.jumpIsolatePromoview(mHost, event.getActRankNoticeUrl().getUrl());
        }
    }


    @OnClick({R.id.lly_wish_list, R.id.live_gift_img, R.id.send_gift_progress, R.id.iv_pop_live_gift, R.id.acivSendGiftClear, R.id.live_follow_iv, R.id.plum_flower_rank_ll, R.id.ivIMExpression, R.id.iv_close_bitrate, R.id.iv_close_center_bitrate, R.id.iv_close_success_bitrate, R.id.tv_change_bitrate, R.id.live_leave_img, R.id.tvLiveFollow, R.id.fl_audience_a, R.id.fl_audience_b, R.id.pub_unread_tv, R.id.rlIM, R.id.acivChat, R.id.tv_pop_voice, R.id.live_ll_user, R.id.tvChatUnreadCount, R.id.live_pk_img, R.id.live_pk_img_exit, R.id.live_audience_tv, R.id.fl_match_pk, R.id.lly_recommend, R.id.iv_activity, R.id.iv_activity_2, R.id.rly_guard, R.id.tv_say_hello, R.id.tv_at, R.id.queueMicUnionFlipper, R.id.anchorLevelProgressView, R.id.live_contribution_rank_ll, R.id.rly_pop_anchor_view, R.id.tv_close_font, R.id.iv_pop_gift})
    public void onViewClicked(View view) {
        // Taps on the send-gift progress view skip the fast-click guard, so rapid repeat taps each
        // reach sendMore(false). Every other id below is debounced by isFastClick().
        if (R.id.send_gift_progress == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_activity:
            case R.id.iv_activity_2:
                String url = (String) rlyActivityView.getTag();
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(getActivity(), url);
                }
                MobAgent.pushClickRoomBlindBoxEntrance(mHost);
                break;
            case R.id.rlIM:
                // The click flag is saved only while attached to an activity, but the text and
                // dialog update regardless.
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_UNION, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.acivChat:
            case R.id.tvChatUnreadCount:
                showChatMsgDialog();
                break;
            case R.id.fl_audience_a:
                showContributionDialog(0);
                break;
            case R.id.fl_audience_b:
                showContributionDialog(1);
                break;
            case R.id.pub_unread_tv:
                scrollToBottom(true);
                break;
            case R.id.fl_match_pk:
                showHappyPKDialog();
                break;
            case R.id.live_leave_img:
                leaveLive();
                break;
            case R.id.live_ll_user:
                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.live_audience_tv:
                showAudienceDialog();
                break;
            case R.id.tv_pop_voice:
                linkVoiceClick();
                break;
            case R.id.live_pk_img:
                // PK can't start while the list stored in the tag keyed by rlPKIcons' own id is
                // non-empty. A missing or empty list lets the dialog open.
                if (mRlPKIcons.getTag(mRlPKIcons.getId()) != null) {
                    List<?> mData = (List<?>) mRlPKIcons.getTag(mRlPKIcons.getId());
                    if (mData != null && mData.size() > 0) {
                        FloatingApplication.getInstance().showToast(getString(R.string.unable_to_initiate_pk_while_voice_call));
                        return;
                    }
                }
                showHappyPKDialog();
                break;
            case R.id.live_pk_img_exit:
                // The PK exit dialogs exist only on LivePushActivity. mIsQuit picks the quit
                // dialog over the give-up dialog.
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (mIsQuit) {
                        activity.showPKQuitDialog();
                    } else {
                        activity.showPKGiveUpDialog();
                    }
                }
                break;
            case R.id.live_contribution_rank_ll:
                showContributionRankDiaolog();
                break;
            case R.id.tvLiveFollow:
            case R.id.live_follow_iv:
                // Toggles the current follow state: a followed anchor is unfollowed, otherwise
                // followed.
                if (LiveUnionManager.Companion.getInstance().getLiveFollowed()) {
                    followAnchor(false);
                } else {
                    followAnchor(true);
                }
                break;
            case R.id.lly_recommend:
                //推荐直播间
                showRecommendLiveDialog();
                break;
            case R.id.plum_flower_rank_ll:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.rly_guard:
                //打开守护列表
                showGuardListDialog();
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.lly_wish_list:
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.tv_say_hello:
                // A greeting is sent only for a positive id, but the tap is logged either way.
                if (sayHelloId > 0) {
                    sayHello(sayHelloId, true);
                }
                MobAgent.pushRoomSayHello(mHost);
                break;
            case R.id.ivIMExpression:
                // A forbidden user gets a toast and no dialog. The dialog is built once and reused
                // on later taps.
                if (LiveUnionManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.been_forbid);
                    return;
                }
                // The dialog keeps the live id passed on first creation, even if the room changes
                // later.
                if (mExpressionDialog == null) {
                    mExpressionDialog = new SendExpressionDialog(mHost, "ULIVE", getLiveId());
                }
                mExpressionDialog.show();
                break;
            case R.id.tv_close_font:
                // 缩小文字
                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.tv_at:
                //滚动到@消息的位置
                int itemCount = mPubAdapter.getDatas().size();
                if (itemCount > skipChatPosition) {
                    if (skipChatPosition > -1) {
                        mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                    }
                }
                tvAt.setVisibility(View.GONE);
                // Once the @ jump is consumed, the unread hint is hidden only if the list is
                // already at the bottom.
                if (isBottom) {
                    if (pubUnreadTv.getVisibility() == View.VISIBLE) {
                        pubUnreadTv.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tv_change_bitrate:
                llyChangeBitrate.setVisibility(View.GONE);
                hideChangeBitrateView(llyChangeBitrate, false);


                //设置加载图片
                setLoadingStatus(ivProgress, true);
                //设置状态
                showStatus = 2;
                // The previous timer is cancelled first so only one countdown runs at a time. The
                // new one lasts 30000 ms, i.e. 30 s.
                if (mChangeBitrateTimer != null) {
                    mChangeBitrateTimer.cancel();
                }
                createChangeBitrateTime(30000);
                llyChangeBitrateCenter.setVisibility(View.VISIBLE);
                if (getActivity() != null && getActivity() instanceof LiveUnionActivity) {
                    LiveUnionActivity instance = (LiveUnionActivity) getActivity();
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
            case R.id.queueMicUnionFlipper:
                showContributionRankDiaolog();
                break;
            case R.id.anchorLevelProgressView:
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            //新用户礼包按钮
            case R.id.iv_pop_gift:
                showNewUserGiftDialog(true);
                ivPopGift.setVisibility(View.GONE);
                break;
            case R.id.rly_pop_anchor_view:
            case R.id.iv_pop_live_gift:
                sendGiftToAnchor();
                break;
            case R.id.live_gift_img:
            case R.id.acivSendGiftClear:
                sendGiftWithGuide();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenHeightReal = DensityUtil.getScreenHeightReal(mHost);
        mScreenWidth = DensityUtil.getScreenWidth();
        mScreenWidthReal = DensityUtil.getScreenWidthReal(mHost);
        Log.e(TAG, "mScreenWidth=" + mScreenWidth + " mScreenWidthReal=" + mScreenWidthReal + " mScreenHeight=" + mScreenHeight + " mScreenHeightWithReal=" + mScreenHeightReal);

        // This listener stays registered for the view's lifetime. It pushes a new Y to
        // LiveUnionActivity only when the window Y is positive and differs from the last one, so
        // repeated layout passes with an unchanged position do nothing. getLocationInWindow needs
        // viewRTCPlaceLocation to hold at least two elements.
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (viewRTCPlace == null) {
                return;
            }
            viewRTCPlace.getLocationInWindow(viewRTCPlaceLocation);
            if (viewRTCPlaceLocation[1] > 0 && viewRTCPlaceLocation[1] != viewRTCPlaceY) {
                viewRTCPlaceY = viewRTCPlaceLocation[1];
                viewRTCPlaceHeight = viewRTCPlace.getHeight();
                FragmentActivity activity = getActivity();
                if (activity instanceof LiveUnionActivity) {
                    LiveUnionActivity liveActivity = (LiveUnionActivity) activity;
                    liveActivity.setViewRTCPlaceY(viewRTCPlaceY);
                }
            }
        });
        // This is a one-shot listener. It copies the placeholder's window Y into the leave
        // button's topMargin, then unregisters itself so later layouts don't move the button
        // again. The cast requires liveLeaveImg to sit in a FrameLayout.
        viewLiveLeaveImgPlace.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewLiveLeaveImgPlace == null || liveLeaveImg == null) {
                    return;
                }
                int[] xy = new int[2];
                viewLiveLeaveImgPlace.getLocationInWindow(xy);
                FrameLayout.LayoutParams liveLeaveImgLP = (FrameLayout.LayoutParams) liveLeaveImg.getLayoutParams();
                liveLeaveImgLP.topMargin = xy[1];
                viewLiveLeaveImgPlace.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        rvLinkVoiceSelfPKLP = (ConstraintLayout.LayoutParams) rvLinkVoiceSelfPK.getLayoutParams();
        loveLikeViewLP = (FrameLayout.LayoutParams) loveLikeView.getLayoutParams();
        // This step runs before any global layout callback has fired, so pkRightY uses whatever
        // viewRTCPlaceY holds now, which is 0 on a fresh field. With a width of 1080, c = 810, so
        // pkRightY = 810 + viewRTCPlaceY.
        float c = mScreenWidth * 3.0f / 4;
        initLiveResourceAdapter();
        pkRightY = (int) (c + viewRTCPlaceY);
        if (getSlideView() != null) {
            getSlideView().setVisibility(View.VISIBLE);
            if (anchorList != null) {
                // mHost is cast to LiveUnionActivity here, so this fragment must be hosted by that
                // activity or the cast throws.
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
            } else {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, pkRightY, viewRTCPlaceY);

            }
        }
        setFontIsMax(false);
        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        enterAnimLP = (ConstraintLayout.LayoutParams) enterAnimation.getLayoutParams();
        setDefaultLayoutParams();

    }

    /**
     * Returns true only when the PLAY_MSG_LEVEL_LIMIT setting is non-zero and the local user's
     * rich level is strictly below the message's. A missing setting (default 0), a null info or a
     * null userBase all give false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandJsonInfo) {
        int playMsgLevel = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 0);
        if (playMsgLevel == 0) {
            return false;
        }
        return expandJsonInfo != null && userBase != null && userBase.getRichLevel() < expandJsonInfo.getRichLevel();
    }

    /**
     * The steps advance strictly in order, and only while isInterceptor is set. step2 runs only
     * from step 0 and step3 only from step 1, so repeated or out-of-order calls are ignored.
     */
    public void playStep2() {
        if (isInterceptor && step == 0) {
            step++;
            step2();
        }
    }

    public void playStep3() {
        if (isInterceptor && step == 1) {
            step++;
            step3();
        }
    }


    /**
     * Switches the fragment to another room. The old topic is unsubscribed, open profile dialogs
     * are dismissed and the voice link is torn down before mAnchor and the manager's lid are
     * replaced below.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubULiveTopic(getLiveId());
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        //首先关闭语音连麦
        LiveUnionManager.Companion.getInstance().onDestroyLiveVoice(true);
        mAnchor = anchor;
        // anchor and mAnchor are the same object here. A null anchor leaves the manager's lid
        // unchanged.
        if (anchor != null && mAnchor.getLive() != null) {
            LiveUnionManager.Companion.getInstance().setLid(mAnchor.getLive().getLiveId());
        }
        // A null token removes every pending callback and message, so nothing queued for the
        // previous room runs after the switch.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }
        // Counters, lists and flags go back to their empty or initial state so no values from the
        // previous room show in the new one.
        NumberFormater.formatLiveHonour(0, liveContributionRankTv);
        initPlumFlowerRank();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0));
        }
        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        setLinkVoiceSelf(null);
        mHotKeysVisiable = true;
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        if (sendGiftProgress != null) {
            if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                sendGiftProgress.setVisibility(View.GONE);
            }
        }


        resetView();

        if (acivSendGiftClear != null) {
            acivSendGiftClear.setVisibility(View.GONE);
        }
        lastAddLikeTime = 0;
        addLikeLegal = true;
        // -1 is the value this field holds right after a reload.
        giftCodeGuideSendGift = -1;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The content layer is hidden while the video is shown, then revealed 200 ms later. It stays
     * hidden if the keyboard is open at that moment.
     */
    public void onRenderingLiveData() {

        if (getSlideView() != null) {
            clContent.setVisibility(View.INVISIBLE);
            getSlideView().showVideo();
            // A Handler created without arguments binds to the calling thread's Looper, so the
            // delayed task runs on that same thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The delayed task can run after the views are unbound, so a null view aborts it.
                if (clContent == null) {
                    return;
                }
                if (!isKeyBordOpen) {
                    clContent.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }
  @BindView(R.id.lly_wish_list)
  public LinearLayout llyWishList;
  @BindView(R.id.lly_week_entrance)
  public LinearLayout llyWeekEntrance;
  @BindView(R.id.lly_recommend)
  public LinearLayout llyRecommend;
  @BindView(R.id.lly_change_bitrate)
  public LinearLayout llyChangeBitrate;
  public boolean mFollowed = false;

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
            pkType = UnionRoomMode.PK_MIX.getValue();
          } else if (liveEntryData.isDuringModuleScuffle()) {
            pkType = UnionRoomMode.PK_MIX_SCUFFLE.getValue();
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
        if (callResponse.succeed() || Boolean.TRUE.equals(callResponse.getData())) {
          isVoice = false;
          FloatingApplication.getInstance().isLiveVoice = isVoice;
          liveVoiceEnd(null);
          LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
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
          activityDialog = new CommonWebViewDialog(getActivity(), URLDecoder.decode(url, "UTF-8"));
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

/**
 * One recommend dialog is reused. If it is already added, it is dismissed first so show() is not
 * called on a fragment that is still attached.
 */
public void showRecommendLiveDialog(){
        MobAgent.pushClickRoomTask(mHost);
        if(recommendLiveDialog == null){
        recommendLiveDialog=new RecommendLiveDialog();
        }else if(recommendLiveDialog.isAdded()){
        recommendLiveDialog.dismiss();
        }
        // A null recommendInfo keeps whatever info the dialog was given before.
        if(recommendInfo != null){
        recommendLiveDialog.setRecommendInfo(recommendInfo);
        }
        recommendLiveDialog.isFamily(true,getAnchorUid());
        recommendLiveDialog.show(getChildFragmentManager(),"");
        MobAgent.pushClickRoomRecommend(mHost,getAnchorUid());
        }

/**
 * Shows the sign-in reward gift dialog at most once. It needs the show flag, a stored uid equal to
 * the current user, and non-empty saved JSON. Any missing condition returns without touching the
 * stored values.
 */
public void showSignInResultDialog(){
    long signJumpLiveUid=AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.YOUTH_MODE_USER_ID,0L);
    boolean isSignShow=AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.IS_SIGN_SHOW,false);
    String signData=AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.SIGN_GIFT_DATA,"");
    if(!isSignShow){
        return ;
    }
    if(getMyUid() != signJumpLiveUid){
        return;
    }
    if(TextUtils.isEmpty(signData)){
        return;
    }
    SignListInfo.SignResultInfo signResultInfo=GsonTools.fromJson(signData,SignListInfo.SignResultInfo.class);
    long gid = 0;
    // Type 8 is passed on as signGid -1 instead of the award id.
    if(signResultInfo.getType() == 8){
        gid=-1;
    }else{
        gid=signResultInfo.getAwardId();
    }
    showGiftDialog(userBase,false,0,0L,gid,false);
    // All three stored values are reset after the dialog opens, so later calls return early.
    AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.YOUTH_MODE_USER_ID,0L);
    AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.IS_SIGN_SHOW,false);
    AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.SIGN_GIFT_DATA,"");
}

/**
 * Any earlier lucky star dialog is dismissed before a new one is created, so only one is on
 * screen.
 */
public void showSuperLuckyStarDialog(LiveSuperLuckyStar superLuckyStar){
    if(luckyStarDialog != null){
        luckyStarDialog.dismiss();
    }
    luckyStarDialog=new LuckyStarDialog();
    Bundle bundle=new Bundle();
    bundle.putSerializable("data",superLuckyStar);
    luckyStarDialog.setArguments(bundle);
    luckyStarDialog.show(getChildFragmentManager(),"anchorMoreDialog");
}

/**
 * Hides the anchor pop views, then opens the gift dialog. Only ivPopLiveGift is null-checked, so
 * rlyPopAnchorView is expected to be bound with it.
 */
private void sendGiftToUser(UserBase userBase) {
    if(ivPopLiveGift != null){
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
    }
    getAnchorUid();
    showGiftDialog(userBase, false, 0, 0L);
}

/**
 * The dialog is built once and then reused. signGid, isNewUserHint, isBlack and all listeners are
 * applied only at that first build, so later calls cannot change them.
 */
private void showGiftDialog(UserBase userBase, boolean isLucky, int type, long gid, long signGid, boolean showGuide) {
    MobAgent.pushOpenRoomGift(mHost);
    if (sendGiftDialog == null) {
        User u = UserManager.getInstance().getUser();

        // With no logged-in user, the dialog gets uid 0.
        sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, null != u ? u.getUid() : 0L, getLiveId(), 0, true, this.isNewUserHint, this.isBlack);
        sendGiftDialog.setSignGid(signGid);
        sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
            @Override
            public void sendSuccess(UnionGiftSend data) {
                if(null == data){
                    return;
                }
                // A successful send is replayed locally through onReceiveGift and addSelfGift. The
                // room's own message is not awaited.
                if(null != data.getLiveGift()) {
                    onReceiveGift(data.getLiveGift());
                    addSelfGift(data.getLiveGift());
                }
            }

            @Override
            public void sendSuitSuccess(RoomGiftSend data) {
                if(null == data){
                    return;
                }
                List<RoomGift> payloadList = data.getPayloadList();
                if( null != payloadList && payloadList.size() > 0){
                    // A suit send carries several gifts. Each non-null item is converted and
                    // replayed on its own.
                    for (RoomGift information : payloadList){
                        if(null != information) {
                            onReceiveGift(information.toUnionGift());
                            addSelfGift(information.toUnionGift());
                        }
                    }
                }
            }

            @Override
            public void luckGiftSuccess(UnionGiftSend giftResponse) {
                if (null != giftResponse) {
                    if(null != giftResponse.getLiveGift()) {
                        //显示幸运礼物中奖通知
                        showSuperRedDialog(giftResponse.getLiveGift().getLuckGoldNum());
                        startSVGAAnimation();
                    }
                }
            }

            @Override
            public void luckGiftSuitSuccess(RoomGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                List<RoomGift> payloadList = giftResponse.getPayloadList();
                if( null != payloadList && payloadList.size() > 0){
                    for (RoomGift information : payloadList){
                        if(null != information) {
                            UnionGift unionGift = information.toUnionGift();
                            if(null != unionGift) {
                                showSuperRedDialog(unionGift.getLuckGoldNum());
                                startSVGAAnimation();
                            }
                        }
                    }
                }
            }

            @Override
            public void activityGiftSendSuccess(UnionGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                sendActivityGiftSuccess(giftResponse.getGiftActivityInfo());

            }

            @Override
            public void activityGiftSuitSendSuccess(RoomGiftSend giftResponse) {
                if(null == giftResponse){
                    return;
                }
                sendActivityGiftSuccess(giftResponse.getActivityInfo());
            }

            @Override
            public void openingGuard() {
                showOpeningGuardDialog();
            }

            @Override
            public void openTrueLove() {
            }
        });

        sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
            @Override
            public void show(boolean isShow) {
                // While the combo progress bar shows, both banners are hidden. When it hides, each
                // banner returns only if isShowBanner is set and that banner has content.
                if (null != sendGiftProgress) {
                    if (isShow) {
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (sendGiftDialog != null) {
                            sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account, sendGiftDialog.giftNumIndex);
                        }
                    } else {
                        if (isShowBanner) {
                            if(!mBannerEmpty) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }

                            if(!mBannerWebViewEmpty) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void onProgress(int maxProgress, int progress) {
                if (null != sendGiftProgress) {
                    sendGiftProgress.setMaxProgress(maxProgress);
                    sendGiftProgress.changeProgress(progress);
                }
            }

            @Override
            public void accountChange(Account account) {
                if (null != sendGiftProgress) {
                    sendGiftProgress.changeAccount(account);
                }
            }
        });
        sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
            @Override
            public void onHeightChanged(int height) {
                // Heights of zero or less are ignored, so the last positive height stays. The
                // layout is only reapplied while the dialog is showing.
                if (height > 0) {
                    sendGiftDialogOutHeight = height;
                    if (null != sendGiftDialog && sendGiftDialog.isShowing()) {
                        setGiftLayoutParams(true);
                    }
                }

            }

            @Override
            public void onDialogShow(boolean isShow) {
                setGiftLayoutParams(isShow);
                if(!isShow){
                    giftCodeGuideSendGift = -1L;
                }
            }
        });
    }

    // Each open resets the progress bar and banners with the same rules as the progress listener's
    // hide branch.
    sendGiftProgress.setVisibility(View.GONE);

    if (isShowBanner) {
        if(!mBannerEmpty) {
            liveBanner.setVisibility(View.VISIBLE);
        }
        if(!mBannerWebViewEmpty) {
            liveBannerWebView.setVisibility(View.VISIBLE);
        }
    } else {
        liveBanner.setVisibility(View.GONE);
        liveBannerWebView.setVisibility(View.GONE);
    }

    User u = UserManager.getInstance().getUser();

    // Ownership is checked asynchronously. An owned gift always opens with type 3, whatever type
    // was passed in.
    sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean aBoolean) {
            if (aBoolean) {
                if (null != sendGiftDialog) {
                    sendGiftDialog.judgeShow(userBase, getLiveId(), isLucky, 3, gid, showGuide);
                }
            }else{
                // Type -1 right after the dialog was hidden (guide value -1) ends in a toast only.
                // The dialog is not shown.
                if(type == -1 && giftCodeGuideSendGift == -1L){
                    ToastUtils.showLongToast("您暂无该礼物，请参与相关活动获得");
                }else {
                    if (null != sendGiftDialog) {
                        sendGiftDialog.judgeShow(userBase, getLiveId(), isLucky, type, gid, showGuide);
                    }
                }
            }
            return null;
        }
    });

    LiveData liveData = mLiveViewModel.interaction("GIFT");
    if (liveData != null) {
        liveData.observe(mHost, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
            }
        });
    }

    // Tells the IM room, keyed by the current user and live id, that this user opened the gift
    // panel for the anchor.
    PayloadWrapper ackPayload = new PayloadWrapper();
    ackPayload.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
    ackPayload.setLiveUid(getAnchorUid());
    String content = GsonTools.toJson(ackPayload);
    IMClient.send(new LiveAckTopic(u.getUid(), getLiveId()), content);
    // Both new-user flags are cleared after the first open. The hint only reaches the dialog
    // through its constructor.
    isNewUser = false;
    isNewUserHint = false;
}

/**
 * Does nothing until entry data arrives. A null live user clears the anchor slot instead.
 */
private void updateUnionLive(boolean refresh) {
    if (mLiveUnionEntryData == null) {
        return;
    }
    UnionLiveUser liveUser = mLiveUnionEntryData.getLiveUser();
    if (liveUser != null) {
        mLiveLlUser.setVisibility(View.VISIBLE);
        setActvAnchorEmptyVisible(false);
        // 仅排麦模式下且主播控麦时显示控麦按钮
        mIvMikeControl.setVisibility(liveUser.getControlMic() == 1
                && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);
        if (liveUser.getUser() != null) {
            // The Agora call takes an int uid, so the long uid is narrowed and only its low 32
            // bits are kept.
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) liveUser.getUser().getUid(), liveUser.getVolume());
            EventBus.getDefault().post(new UnionLiveUserEvent(liveUser.getUser().getUid()));
            setOnlineAnchorInfo(liveUser.getUser().getName(), liveUser.getUser().getAvatar(),
                    liveUser.getLiveFollow(), liveUser.getHotValueSum());
            mAnchorLevelProgressView.setVisibility(View.VISIBLE);
            // Level data is requested only for a positive anchor uid.
            if (mAnchorLevelProgressView != null && getAnchorUid() > 0L) {
                mAnchorLevelProgressView.updateUI(getAnchorUid(), refresh);
            }
        }
        if (mUnionCardView != null) {
            mUnionCardView.updateMikeLeaveTime(liveUser.getControlMic() == 1, liveUser.getRemainLiveTime());
        }
        liveVideoViewSetStreamPulled(true);
    } else {
        clearLiveUser();
    }
}

/**
 * Replays the audience payload held in tempAudience first, then refreshes recommend status and
 * messages before the next step and the publish view.
 */
public void step2() {
    onAudienceChanged(tempAudience);

    getLiveCommendStatus();

    updateAllMsg();

    playStep3();

    startPubView();
}

/**
 * Observed with this fragment as lifecycle owner, so preloadUrl is not called after the fragment
 * is destroyed.
 */
public void step3() {
    mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid())
            .observe(this, this::preloadUrl);
}

/**
 * 预加载直播
 */
public void startPreload() {
    // An anchor uid of 0 means the anchor is not known yet. Message 111 retries after 1 second.
    if (0l == getAnchorUid()) {
        commHandler.sendEmptyMessageDelayed(111,1000L);
    } else {
        // startTime marks when this preload attempt began.
        startTime = System.currentTimeMillis();
        String url = getUrl();
        preloadUrl(url);
    }
}

/**
 * 停止预加载直播
 */
public void stopPreload() {
    // A finished preload is left as is. Only an unfinished one is flagged to stop.
    if (!isPreloadFinish) {
        isPreloadStop = true;
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
    if (event != null) {
        // Any invite event sets the network status to 1.
        voiceUserNetStatus = 1;
    }

}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceHeartbeat(VoiceHeartbeatEvent event) {
    if (event != null) {
        // Type 1 sends one heartbeat, unless voiceHeartbeatLimit() says to stop, and queues
        // message 107 for 9 seconds later. Any other type removes the pending 107.
        if (event.type == 1) {
            Log.e("stepTag", "voiceHeartbeatEvent");
            //开始发送心跳包
            if (voiceHeartbeatLimit()) {
                return;
            }
            Topic heartbeat = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(heartbeat, heartbeat.getLiteral());
            // Counts the heartbeats actually sent. A beat skipped by the limit is not counted.
            mVoiceHeartbeatCounts ++;
            commHandler.sendEmptyMessageDelayed(107, 9000L);
        } else {
            commHandler.removeMessages(107);
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void voiceSpeaking(VoiceSpeakingEvent event) {
    if (event != null) {
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
    // The gift goes out with no target user.
    sendAppointGiftToAnchor(null, event.getType(), event.getGid());
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void matchStatus(SystemMatchEvent isMatch) {
    // Stores the new match state and branches on it in one step.
    if ((mIsMatching = isMatch.isMatch)) {
        mLivePkImg.setVisibility(View.GONE);
        flMatchPk.setVisibility(View.VISIBLE);
        initMatchAnim();
        if (mPkPopupWindow == null) {
            mPkPopupWindow = new PKMatchPopupWindow(mHost);
        }
        // Places the popup above and to the left of the PK icon. With the icon at (900,1600),
        // 100x100 pixels, a 300x120 popup and 18dp equal to 54 pixels: x = 900-100-300+54 = 554
        // and y = 1600-120-100 = 1380.
        int[] location = new int[2];
        mLivePkImg.getLocationOnScreen(location);
        mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY,
                location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18),
                location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
        createMatchTime(isMatch.countDownTime);
    } else {
        if (mPkPopupWindow != null) {
            mPkPopupWindow.dismiss();
        }
        fbvPkMatch.clearAnimation();
        flMatchPk.setVisibility(View.GONE);
        // The PK icon stays hidden while a PK is running, even after matching ends.
        if (mPk) {
            mLivePkImg.setVisibility(View.GONE);
        } else {
            mLivePkImg.setVisibility(View.VISIBLE);
        }
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }
    }
}

/**
 * Opens the profile with an empty avatar and name, which the callee is left to fill in.
 */
public void showProfileDialog(long uid, boolean mMine) {
    String avatar = "";
    String name = "";
    showProfileDialog(uid, false, avatar, name, mMine);
}

    public static LiveUnionFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> list, int pos) {
        LiveUnionFragment fragment = new LiveUnionFragment();
        Bundle args = new Bundle();
        // These argument keys must match whatever reads them back from the arguments Bundle.
        args.putParcelable("anchor", anchor);
        args.putInt("position", pos);
        args.putParcelableArrayList("anchorList", list);
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }

    private void showVoicePop(boolean visibility, int pos, View popMenu) {
        if (!isAnchor) return;
        if (visibility && pos != -1) {
            int popMenuWidth = DensityUtil.dp2px2(95);
            // Only shown for the anchor and a real position; -1 means no target. Passing false
            // does not hide the menu here; the 5000 ms timer is what closes it.
            int leftMargin = DensityUtil.getScreenWidth() - popMenuWidth / 2 - getWidth(pos);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popMenu.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            popMenu.setLayoutParams(layoutParams);
            popMenu.setVisibility(View.VISIBLE);
            createPopTimerTime(popMenu, 5 * 1000);
        }
    }

    public void showProfileDialog(long anchorUid, boolean hideUser, String head, String name, boolean fromRight) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        anchorInfo.setUnModuleId(getLiveId());
        anchorInfo.setAnchorUuid(anchorUid);
        anchorInfo.setHideUser(hideUser);
        anchorInfo.setHead(head);
        anchorInfo.setName(name);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setFromRight(fromRight);
        anchorInfo.setClickAnchor(false);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    private void showProfileDialog(long unModuleId, boolean clickAnchor, long followUserId) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        anchorInfo.setUnModuleId(unModuleId);
        anchorInfo.setAnchorUuid(followUserId);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setClickAnchor(clickAnchor);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(boolean clickHeader, ModuleAnchorInfo anchorInfo) {
        if (anchorInfo == null) return;
        // Opened from the right side in a ULIVE room, the dialog targets the currently selected
        // room; a target id of 0 or less keeps the caller's module id.
        if (anchorInfo.getFromRight()) {
            if (RoomModule.ULIVE.name().equals(anchorInfo.getModule())) {
                long targetLiveId = LiveUnionManager.Companion.getInstance().getTargetUnLiveId();
                if (targetLiveId > 0) {
                    anchorInfo.setUnModuleId(targetLiveId);
                }
            }
        }
        UnionProfileDialog dialog = UnionProfileDialog.newInstance(anchorInfo, isAnchor, clickHeader);
        // The dialog is shown before user info arrives and is filled in only when the fetch
        // succeeds with data; the observer is tied to this fragment's lifecycle.
        mUserViewModel.fetchUserInfo(anchorInfo.getAnchorUuid()).observe(this, web -> {
            if (web.succeed()) {
                UserInfo userInfo = web.getData();
                if (userInfo != null) dialog.setUserInfo(userInfo);
            }
        });
        dialog.setProfileOperationClickListener(new UnionProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long followUserId, boolean follow) {
                MobAgent.pushClickRoomFollow(mHost);
                //更新关注状态
                if (mAnchor != null && mAnchor.getUserBase().getUid() == anchorInfo.getAnchorUuid()) {
                    if(mAnchor.getRelation() != null){
                        mAnchor.getRelation().setFollow(follow);
                    }
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void addContact(String chatContent, long followUserId) {
                dialog.dismissAllowingStateLoss();
                // Both the chat text and the @ text get the same content, and atUid marks the
                // mentioned user before the message dialog opens.
                LiveUnionFragment.this.chatContent = chatContent;
                LiveUnionFragment.this.atContent = chatContent;
                LiveUnionFragment.this.atUid = followUserId;
                showLiveMsgDialog();
            }
            @Override
            public void sendGift(UserBase userBase) {
                dialog.dismissAllowingStateLoss();
                sendGiftToUser(userBase); //送礼物
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog(); //房管会员管理弹框
            }

            @Override
            public void openGuard() {
                showGuardListDialog(); //守护弹框
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup() { //真爱团
                getTrueLoveUrl();
            }
        });
        dialog.show(getChildFragmentManager(), "profileDialog");

        // 查看主播资料时上报互动
        if(anchorInfo.getAnchorUuid() == getAnchorUid()){
            LiveData liveData = mLiveViewModel.interaction("PROFILE", anchorInfo.getAnchorUuid());
            if(liveData != null){
                // The response is ignored; the empty observer only makes the LiveData active.
                liveData.observe(mHost, (Observer<BaseResponse>) response -> {});
            }
        }
    }

    private void onReceiveGift(UnionGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        // The combo animation plays for every gift; the full-screen webp plays only with a
        // non-empty URL and gift effects enabled.
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    private void setGiftLayoutParams(boolean upInCrease) {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null
                && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            // Visible space above the gift dialog, e.g. video bottom at Y 100 plus height 600 with
            // a 400 px dialog leaves 300 px.
            int newVideoHeight = viewRTCPlaceHeight + viewRTCPlaceY - sendGiftDialogOutHeight;
            // Gift items are lifted above the dialog only in portrait and only when some video
            // area is left; otherwise the default margins apply.
            if (upInCrease && landscape == 0 && newVideoHeight > 0) {
                int marginB = newVideoHeight - DensityUtil.dp2px(22);
                // Item 1 always sits 43dp above item 2, matching the default layout.
                giftAnimationItemView1LP.bottomMargin = marginB + DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
                giftAnimationItemView2LP.bottomMargin = marginB + getGiftLayoutParamsModeDValue();
            } else {
                setGiftLayoutParams();
            }
        }
    }

    private void setGiftLayoutParams() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null
                && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
            giftAnimationItemView2LP.bottomMargin = getGiftLayoutParamsModeDValue();
        }
    }

    public void preloadUrl(final String url) {
        final RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        config(settings);

        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url));
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Setting isPreloadStop does not cancel at once; loading stops at the next
                // progress callback.
                if (isPreloadStop) {
                    webView.stopLoading();
                } else if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        // 页面加载完成后回收并预加载下一个地址
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            final String newUrl = getUrl();
                            if (newUrl != null) {
                                // Preloading is sequential: the next address starts only after
                                // this page finishes and its WebView is back in the pool.
                                preloadUrl(newUrl);
                            } else {
                                LogUtil.logError("preload--- time = " + (System.currentTimeMillis() - startTime));
                                // A null from getUrl() ends the chain, and this flag is the only
                                // completion signal.
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            }
        });
    }

    private void showBeautySettingDialog() {


    }

    private void setBackgroundUrl(String backgroundUrl, List<String> backgroundUrls) {

    }

    private void getLiveCommendStatus() {

    }

    private void getEntrance() {

    }

    private void getWishEntrance() {

    }

    private void setLianMaiEntrance() {

    }

    private void getLiveCommendList() {
    }

    private void initPlumFlowerRank() {

    }

    private void initVSAnim() {

    }


    public void startNewLiveRoom(Anchor anchor) {
        LiveUnionActivity liveUnionActivity = (LiveUnionActivity) getActivity();
        if (liveUnionActivity != null) {
            // Unsubscribes while getLiveId() still refers to the old room, before reLoad switches
            // rooms. Nothing happens once the fragment is detached.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        if (!voiceHeartbeatLimit()) {
            ULiveVoiceHeartbeatTopic topic = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(topic, topic.getLiteral());
            // Only heartbeats actually sent are counted, so the limit check sees real sends.
            mVoiceHeartbeatCounts++;
        }
    }
    @Override
    public int getLayoutID() {
        return os.imlive.main.R.layout.fragment_live_queue;
    }

}
