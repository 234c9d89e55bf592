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
import os.imlive.main.ui.live.adapter.PubAdapter;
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
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebSettings;
import com.blankj.utilcode.util.NetworkUtils;
import java.util.Collections;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.PKAgoraInfo;
import os.imlive.main.data.model.PKInvite;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.dialog.DeprecatedRedPacketDialog;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.widget.dialog.PKUserInfoDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import app.util.ToastUtils;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.ufreedom.floatingview.FloatingText;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.TargetRoomSeatList;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.FollowSuccessDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import app.util.DrawableUtil;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import io.agora.rtc2.IRtcEngineEventHandler;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserRelationDetailBean;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import com.lorbevia.im.util.EventBusUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.LivePlayerState;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.widget.LinearItemDecoration;
import okhttp3.HttpUrl;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.model.FamilyMembersModel;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.data.model.PKMatch;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import app.util.LogUtil;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSendBody;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.topic.room.RoomPubSendTopic;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.main.ui.widget.MyItemDecoration;
import android.os.Bundle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WeChatPayBean;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.ContributionDialog;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.dialog.LiveTaskDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.PayUtils;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.PKInviteInfo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.VoiceLianMaiDialog;
import os.imlive.main.ui.live.widget.CenterMultipleView500;
import android.os.Message;
import com.misalia.gamelibrary.CFGameSDK;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.PubRvEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.event.LivePlayPKStatusEvent;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.RelaxGameRoomModel;
import os.imlive.main.data.model.RoomFightInfo;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.mvvm.app.util.DatetimeUtil;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.ViewTreeObserver;
import androidx.core.widget.PopupWindowCompat;
import butterknife.OnClick;
import com.blankj.utilcode.util.KeyboardUtils;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.event.RelaxGameKeyboardEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.live.dialog.PlayWayPopupWindow;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.ui.live.dialog.CommShareDialogExtKt;
import os.imlive.main.ui.live.dialog.PopularityValueDialog;
import os.imlive.main.ui.live.dialog.ShareRoomInfo;
import os.imlive.main.util.AppUtil;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.lang.ref.WeakReference;
import os.imlive.main.data.model.CountDownTimerType;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.ui.live.dialog.RoomProfileDialog;
import os.imlive.main.util.PermissionUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import os.imlive.main.data.model.Account;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.widget.RoundWebView;
import android.content.ContentResolver;
import kotlin.jvm.functions.Function1;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.ContentStyle;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.RoomTag;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.ExpressionEvent;
import os.imlive.main.data.model.event.FightAddTimeEvent;
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.ui.live.dialog.RoomFightResultDialog;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.main.util.MergeHandleUtil;

/**
 * Fragment for the voice live room. Its state: bound views, dialogs,
 * timers, view models, adapters and flags. Every field is public, so other classes can read and
 * change it directly. The views among them must only be touched on the main thread, as with any
 * Android view.
 *
 * Voice-room fragment that wires the room header, banners, mic-link list, gift entry points and
 * countdown overlays, with separate anchor and audience paths chosen by isAnchor.
 *
 * Description 语音房管理核心
 *
 * 描述：语音房
 *
 * This is the voice room overlay. It holds the public message screen, gift animations, audience
 * and family member lists, red packets and PK state. It serves both the anchor and viewers,
 * depending on whether an "anchor" argument is supplied.
 *
 * 语音房页面
 *
 * Voice-room screen that owns the gift dialog, the gift animations, the banner views and the
 * chained WebView preloading. Most fields are public and are read and written outside this class.
 */
public class LiveVoiceRoomFragment extends BaseFragment {
    /**
     * Built from the simple class name, so it follows the class if it is renamed.
     */
    public static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();
    @BindView(R.id.clBottomTab)
    public ConstraintLayout clBottomTab;
    /**
     * Explicitly null until a web view instance is assigned.
     */
    public CFGWebView cfgWebView = null;
    /**
     * Starts as true, while the other boolean flags here default to false until set.
     */
    public boolean isFirstCrossFightRank = true;
    @BindView(R.id.fbv_pk_vs)
    public SimpleDraweeView fbvPkVs;
    @BindView(R.id.iv_pk_vs)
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
    public int chatType;
    
    public PKViewModel mPKViewModel;
    /**
     * A long, starting at 0 until set.
     */
    public long mAudienceCount;
    
    
    public CommDialog commDialog;
    
    
    
    
    
    
    public PKHappyFragmentHalf mPkHappyFragmentHalf;
    
    
    
    
    
    public MsgFragmentHalf msgFragmentHalf;
    
    public int function;
    
    public boolean isNet;
    public boolean isAnimation;
    
    
    @BindView(R.id.live_audience_tv)
    public TextView liveAudienceTv;
    public List<LiveTaskGift.TaskGiftInfo> taskGiftInfos;


    public LuckyStarDialog luckyStarDialog;

    @BindView(R.id.tv_plum_flower_rank)
    public AppCompatTextView mPlumFlowerRank;

    @BindView(R.id.ll_webview)
    public LinearLayout llWebView;







    public String effectPath;

    public long mLrpId;
    public CommonWebViewDialog activityDialog;

    public PKMatchPopupWindow mPkPopupWindow;

    public PopupWindow popupWindow;
    public static final int HANDLE_VOICE_HEARTBEAT = 107;

    public static final int HANDLE_LIVE_ACTION = 108;
    public static final int HANDLE_PRELOAD = 111;
    public static final int HANDLE_GET_LINKER = 112;
    @BindView(R.id.ll_contribution)
    public LinearLayout mLlcontribution;
    
    
    
    
    
    public UserViewModel mUserViewModel;
    public ContributionRankDialog mContributionRankDiaolog;
    public PlumFlowerRankDialog plumFlowerRankDiaolog;
    @BindView(R.id.real_content_rl)
    public FrameLayout realContentRl;
    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;


    public long atTime;
    public long atUid;
    public HostToChallengeDialog mHostToChallengeDiaolog;
    public String mHostToChallengeUrl;


    @BindView(R.id.acivTrueLove)
    public AppCompatImageView acivTrueLove;
    @BindView(R.id.fl_activity)
    public FrameLayout flActivity;

    public UserOpenBlindBoxDialog blindBoxDialog;

    @BindView(R.id.bl_family_members)
    public LinearLayout mFamilyMembersLayout;
    
    
    
    
    public LiveResourceAdapter mLiveResourceAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    public FamilyMembersAdapter mFamilyMembersAdapter;

    public static final int HANDLE_MVP_MSG_SHOW = 104;
    public static final int HANDLE_PK_COUNT_TIMER = 105;
    public static final int HANDLE_PK_INVITED = 106;
    public static final int HANDLE_SWITCH_CAMERA = 103;
    @BindView(R.id.acivPubBg)
    public AppCompatImageView acivPubBg;
    public LiveLinkVoiceAdapter adapter;
    /**
     * Collections such as anchorList, bgUrls, urls, giftWrapper and roundTextViews are null until
     * assigned; nothing here allocates them. Check for null before iterating or adding.
     */
    public ArrayList<Anchor> anchorList;
    public BecomeAdminHintDialog becomeAdminHintDialog;
    @BindView(R.id.bg_knock)
    public SimpleDraweeView bgKnock;
    public List<String> bgUrls;
    @BindView(R.id.civ_status)
    public CircleImageView civStatus;
    @BindView(R.id.comm_float_layout)
    public CommFloatLayout commFloatLayout;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;
    public View crossFightRankView;
    @BindView(R.id.enter_animation)
    public EnterLiveAnimationView enterAnimation;
    @BindView(R.id.et_debug)
    public AppCompatEditText etDebug;
    @BindView(R.id.fl_blue_fire_num_add)
    public FrameLayout flBlueFireNumAdd;
    @BindView(R.id.fl_pk_keyboard)
    public FrameLayout flPkKeyboard;
    @BindView(R.id.fl_red_fire_num_add)
    public FrameLayout flRedFireNumAdd;
    @BindView(R.id.gift_reward_animation_rl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(R.id.gift_reward_webp_rl)
    public RelativeLayout giftRewardWebpRl;
    /**
     * Both heights, like keyBordHeight, are 0 until set. Layout math that uses them before then
     * works with zero.
     */
    public int height1;
    public int height2;
    @BindView(R.id.icon_liang)
    public ImageView imvIconLiang;
    public boolean isGetTrueLoveUrl;
    public boolean isKeyBordOpen;
    public boolean isNewUserHint;
    public boolean isShowVoice;
    @BindView(R.id.item_audience_simple_iv_avatar_a)
    public AppCompatImageView itemAudienceSimpleIvAvatarA;
    @BindView(R.id.item_audience_simple_iv_avatar_b)
    public AppCompatImageView itemAudienceSimpleIvAvatarB;
    @BindView(R.id.iv_audience_ace_a)
    public AppCompatImageView ivAudienceAceA;
    @BindView(R.id.iv_audience_ace_b)
    public AppCompatImageView ivAudienceAceB;
    @BindView(R.id.iv_pop_anchor_head)
    public CircleImageView ivPopAnchorHead;
    @BindView(R.id.iv_progress)
    public AppCompatImageView ivProgress;
    @BindView(R.id.iv_say_hello_head)
    public CircleImageView ivSayHelloNead;
    public int keyBordHeight;
    /**
     * Both times start at 0 until first set. Any elapsed-time check against them therefore sees
     * the whole current clock value on first use.
     */
    public long lastAddLikeTime;
    public long lastClickTime;
    @BindView(R.id.live_audience_rv)
    public RecyclerView liveAudienceRv;
    @BindView(R.id.live_avatar_img)
    public AppCompatImageView liveAvatarImg;
    @BindView(R.id.live_gift_img)
    public AppCompatImageView liveGiftImg;
    public LiveRankDialog liveRankDialog;
    @BindView(R.id.ll_fire)
    public LinearLayout llFire;
    @BindView(R.id.ll_lian_mai_status)
    public LinearLayout llLianMaiStatus;
    @BindView(R.id.ll_vs_anchor_left)
    public LinearLayout llVsAnchorLeft;
    @BindView(R.id.ll_vs_anchor_right)
    public LinearLayout llVsAnchorRight;
    @BindView(R.id.lly_change_bitrate_center)
    public LinearLayout llyChangeBitrateCenter;
    @BindView(R.id.lly_change_bitrate_success)
    public LinearLayout llyChangeBitrateSuccess;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;
    @BindView(R.id.lly_top)
    public LinearLayout llyTop;
    public RoomAudienceListDialog mAudienceListDialog;
    public AudienceVSAdapter mAudienceVSAdapterA;
    public AudienceVSAdapter mAudienceVSAdapterB;
    public String mAvatarA;
    public String mAvatarB;
    public CountDownTimer mChangeBitrateTimer;
    public CountDownTimer mCommonTimer;
    public SendExpressionDialog mExpressionDialog;
    @BindView(R.id.family_members_layout)
    public LinearLayoutCompat mFamilyMembersList;
    @BindView(R.id.rv_family_members)
    public RecyclerView mFamilyMembersView;
    @BindView(R.id.tv_family_name)
    public MyTextView mFamilyName;
    public View mFramesViewBg;
    public CountDownTimer mGiftRefreshTimer;
    public AppCompatActivity mHost;
    public KnockDialog mKnockDialog;
    public LianMaiRankDialog mLianMaiRankDialog;
    public LiveEntryData mLiveEntryData;
    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<LiveAdvertisementInfo> mLiveHotKeys;
    public LiveRedPacketInfo mLiveRedPacketInfo;
    public LiveViewModel mLiveViewModel;
    @BindView(R.id.ll_lian_mai_user)
    public LinearLayout mLlLianMaiUser;
    @BindView(R.id.lly_family_members)
    public RelativeLayout mLlyFamilyMembersView;
    public CountDownTimer mPopTimer;
    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;
    @BindView(R.id.tv_rank)
    public AppCompatTextView mRank;
    public RelationViewModel mRelationViewModel;
    public LiveResourceInfo mResourceData;
    @BindView(R.id.rv_audience_a)
    public RecyclerView mRvAudienceA;
    @BindView(R.id.rv_audience_b)
    public RecyclerView mRvAudienceB;
    public SVGAParser mSVGAParser;
    public LiveResourceInfo mSetResourceData;
    public SuperRedPacketDialog mSuperRedPacketDialog;
    public Typeface mTypeface;
    public UserLianMaiDialog mUserLianMaiDialog;
    public UserLianMaiListDialog mUserLianMaiListDialog;
    public MemberManageDialog memberManageDialog;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public NewUserGiftDialog newUserGiftDialog;
    public NewUserGuideView newUserGuideView;
    public OpeningGuardDialog openingGuardDialog;
    public OverlayLayer overlayLayer;
    @BindView(R.id.plum_flower_rank_ll)
    public LinearLayout plumFlowerRankLayout;
    @BindView(R.id.pub_unread_tv)
    public TextView pubUnreadTv;
    public LiveRecommendInfo recommendInfo;
    public RecommendLiveDialog recommendLiveDialog;
    public RedPacketResultListDialog redPacketResultListDialog;
    /**
     * Holds the whole response, not just its data, and is null until something stores one.
     */
    public BaseResponse<PreloadUrlInfo> responseCache;
    @BindView(R.id.rl_gift)
    public RelativeLayout rlGift;
    @BindView(R.id.rlRealContent)
    public RelativeLayout rlRealContent;
    @BindView(R.id.roomCrossFightMenuView)
    public RoomCrossFightMenuView roomCrossFightMenuView;
    @BindView(R.id.gift_animation_view2)
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    public Map<Integer, RoundTextView> roundTextViews;
    public long sayHelloId;
    public RoomSendGiftDialog sendGiftDialog;
    /**
     * Defaults to 0 until set.
     */
    public int showStatus;
    public LiveSystemGiftDialog systemGiftDialog;
    public PayloadWrapper tempAudience;
    public String title;
    @BindView(R.id.tv_anchor_name_a)
    public AppCompatTextView tvAnchorNameA;
    @BindView(R.id.tv_anchor_name_b)
    public AppCompatTextView tvAnchorNameB;
    @BindView(R.id.tvChatUnreadCount)
    public TextView tvChatUnreadCount;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    @BindView(R.id.tv_say_hello_name)
    public AppCompatTextView tvSayHelloName;
    @BindView(R.id.tv_status)
    public AppCompatTextView tvStatus;
    @BindView(R.id.tv_sya_hello_msg)
    public AppCompatTextView tvSyaHelloMsg;
    public LinkedList<String> urls;
    public UserBase userBase;
    @BindView(R.id.viewMorePlace)
    public View viewMorePlace;
    public VoiceEntrance voiceEntrance;
    /**
     * The three connection flags start as true. Push, player and IM are therefore treated as
     * working until some code sets one of them to false.
     */
    public boolean mPushConnectSucceed = true;
    public boolean mPlayerSucceed = true;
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
    /**
     * Starts as not followed until some code sets it.
     */
    public boolean mFollowed = false;

    //荣耀榜
    public View honourView;
    /**
     * 观众
     */
    public RoomSimpleAudienceAdapter mAudienceAdapter;

    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uid) {
            if (isFastClick()) {
                return;
            }
            showProfileDialog(getLiveId(), false, uid);
        }
    };
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();

    public boolean mIsQuit = false;

    public boolean mIsMatching = false;

    public DeprecatedRedPacketDialog mDeprecatedRedPacketDialog = null;


    public boolean intoLive = true;

    public boolean isBlack = false;

    public long tAnchorUid = 0;
    public AgoraChannelToken srcAgoraChannelToken = null;
    public AgoraChannelToken destAgoraChannelToken = null;

    public long currentMillis = 0;


    /**
     * 连麦区域的Y坐标标记
     */
    public int pkRightY = 0;

    public final long reAnchorId = -1;

    public int mVoiceHeartbeatCounts = 0;

    public String mContributePageUrl = "";

    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;


    public final int dValue2 = !OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600 ? 6 : 0;

    public int sendGiftDialogHeight = 0;

    public RelativeLayout.LayoutParams giftAnimationItemView1LP = null;
    public RelativeLayout.LayoutParams giftAnimationItemView2LP = null;
    public boolean mHideHotKeyInput = false;

    public boolean mBannerEmpty = true;
    public boolean mBannerWebViewEmpty = true;


    public int rlHeight = 0;
    public int landscape = 0;

    public int mScreenHeight = 0;

    public int mScreenWidth = 0;

    public boolean mCallToolsJsMethod = false;
    public boolean mCallToolsCarJsMethod = false;
    public boolean mCallToolsGiftEffectJsMethod = false;


    public GuideTrueLoveWindow guideRelaxGameWindow = null;

    public int voiceUserNetStatus = -1;
    //record timer last time
    public long mChronometerRecordTime = 0;
    //record timer status
    public boolean mNotNeedSetChronometerStop = false;

    public RoomViewModel mRoomViewModel = null;

    public RoomCrossFightVM mRoomCrossFightVM = null;

    public LiveVoiceEntryData mLiveVoiceEntryData = null;

    public Room mRoom = null;


    public ActivityCountdownView mActivityCountdownView = null;

    private AppCountdown mActivityCountdownData = null;


    public RichRatioFloatView mRichRatioFloatView = null;


    public MiscViewModel mMiscViewModel = null;

    public RelaxGameVM relaxGameVM = null;

    /**
     * 记录已显示
     */
    public int skipChatPosition = -1;

    public final String logStepTag = "stepTag";

    //记录sendGift Code 引导送礼的时间点
    public long giftCodeGuideSendGift = -1L;

    /**
     * im预拉取结构原数据
     **/
    public List<LiveResourceInfo> mLiveResourceData;
    public boolean relaxGameNeedGuide = false;
    public boolean isInterceptor = false;
    public int step = 0;

    public Set<String> usedUrl = new HashSet<>();
    public boolean isPreloadFinish = false;
    public boolean isPreloadStop = false;

    public Queue<Object> msgList = new LinkedList<>();

    public boolean isDestroy = false;

    public final int MIN_DELAY_TIME = 700;


    /**
     * 计算新用户礼物入口位置（从末尾数起），未找到返回 -1
     */
    private int UserGiftPopPosition() {
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("new_user_gift".equals(info.getUrl())) {
                int index = mLiveResourceData.indexOf(info);
                return mLiveResourceData.size() - 1 - index;
            }
        }
        return -1;
    }



    /*合并同一用户的礼物消息*/
    private void addGiftWrapper(PayloadWrapper wrapper) {
        if (giftWrapper == null) {
            return;
        }

        // Earlier entries from the same sender are collected here and removed after the loop. An
        // entry with a different gift id is refreshed and then dropped. An entry with the same
        // gift id is dropped only when its loop id matches, so a combo keeps a single line. Every
        // payload in giftWrapper and the new wrapper must be a RoomGift.
        List<PayloadWrapper> list = new ArrayList<>();
        for (PayloadWrapper payloadWrapper : giftWrapper) {
            //连续点击同类型礼物时生成一个唯一id 放到loopid中以供区分
            RoomGift roomGift = (RoomGift) wrapper.getPayload();
            RoomGift.Gift gift = roomGift.getGift();
            // A loop id of 0 or less is filled from DateUtil.getTimeDate(), which lets later
            // clicks in the same combo match this one by loop id.
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
                roomGift.setGift(gift);
            }

            RoomGift roomGift1 = (RoomGift) payloadWrapper.getPayload();
            if (roomGift.getUser().getUid() == roomGift1.getUser().getUid()) {
                if (roomGift.getGift().getGid() != roomGift1.getGift().getGid()) {
                    refreshLiveGliftMsg(payloadWrapper);
                    list.add(payloadWrapper);
                } else {
                    if (roomGift.getGift().getLoopId() == roomGift1.getGift().getLoopId()) {
                        list.add(payloadWrapper);
                    }
                }
            }
        }
        giftWrapper.removeAll(list);
        // The new wrapper is always appended last, after any matching older entries are gone.
        giftWrapper.add(wrapper);

    }

    /**
     * 礼物消息集合
     */
    private void addLiveGliftMsg(PayloadWrapper wrapper) {
        // While the interceptor is on and step is below 1, messages are parked in msgList instead
        // of shown. msgList holds both single wrappers and history lists, which is why it is typed
        // Queue<Object>.
        if (isInterceptor && step < 1) {
            msgList.add(wrapper);
            return;
        }
        if (isExist(wrapper)) {
            mPubAdapter.notifyDataSetChanged();
            return;
        }

        RoomGift roomGift = (RoomGift) wrapper.getPayload();
        //判断连击
        if (roomGift.getGift().getBursts() > 0) {
            int count = roomGift.getGift().getLoopCount();
            roomGift.getGift().setCount(count);
        }

        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(roomGift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }

        addGiftWrapper(wrapper);

        // Combo gifts are shown by the repeating refresh timer, which is created only if none is
        // running. Other gifts refresh the list at once.
        if (roomGift.getGift().getBursts() > 0) {
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
        } else {
            refreshGiftMsg();
        }


    }

    /**
     * 历史信息
     **/
    private void addLiveHistoryMsg(List<PayloadWrapper<Object>> histories) {
        // History arrives as a whole list and is queued as one element under the same interceptor
        // rule as single messages.
        if (isInterceptor && step < 1) {
            msgList.add(histories);
            return;
        }
        mPubAdapter.addAll(histories);

        // The scroll to the bottom runs 1000 ms after the items are added, not right after addAll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);

            }
        }, 1000);


    }

    private void addLiveMsg(PayloadWrapper wrapper) {
        addLiveMsg(wrapper, false);
    }

    /**
     * 显示点赞爱心
     */
    private void addPraise(int praise) {
        heartRl.addLove(praise);


    }

    private void addPraiseRequest() {
        // Throttles like requests to at most one per 30 s. Math.abs also lets a send through if
        // the clock moved back by more than 30 s.
        if (lastAddLikeTime == 0 ||
                Math.abs(System.currentTimeMillis() - lastAddLikeTime) > 30 * 1000) {
            lastAddLikeTime = System.currentTimeMillis();
            mLiveViewModel.likeOperation(getLiveId()).observe(this,
                    response -> {
                        System.out.println("addPraiseRequest");
                    });
        }


    }

    private void addSelfGiftRoom(RoomGift roomGift) {

        PayloadWrapper payloadWrapper = new PayloadWrapper();
        payloadWrapper.setPayloadType(PayloadType.ROOM_GIFT);
        payloadWrapper.setUnRoomId(getUnRoomId());
        payloadWrapper.setPayload(roomGift);
        // Combo gifts are stamped with the current time, and single gifts get time 0.
        if (roomGift.getGift().getBursts() > 0) {
            payloadWrapper.setTime(System.currentTimeMillis());
        } else {
            payloadWrapper.setTime(0);
        }
        payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) payloadWrapper.getPayload()));

        addLiveGliftMsg(payloadWrapper);
    }


    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        //仅处理自己的麦位消息
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            final int action = liveVoiceMike.getType();

            if (action == 1 || action == 2) {
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                }

            } else if (action == 0) {
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity activity = (LivePlayActivity) getActivity();
                }
            }
            if (!TextUtils.isEmpty(liveVoiceMike.getText()) && !isAnchor) {

                FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
            }
        }
    }


    //观众信息变化处理
    private void audienceChanged(PayloadWrapper wrapper) {
        // A pending tempAudience takes precedence over the passed wrapper and is cleared once
        // used.
        PayloadWrapper p = tempAudience != null ? tempAudience : wrapper;
        if (p == null) return;
        final LiveAudience audience = (LiveAudience) p.getPayload();
        tempAudience = null;
        final List<LiveUser> audiences = audience.getAudiences();
        final long hotValue = audience.getHotValue();
        // The hot value, not the list size, is stored as the audience count and shown formatted
        // with the "E"/"W" units.
        mAudienceCount = hotValue;
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(hotValue, "E", "W"));
        }

        List<LiveUser> subList = audiences;
        if (audiences != null) {
            // At most the first 3 audiences are shown. subList is a view, so reversing it also
            // reorders those entries inside the payload's own list. For example [a,b,c,d] becomes
            // [c,b,a,d].
            if (audiences.size() > 3) {
                subList = audiences.subList(0, 3);
            }

            Collections.reverse(subList);
        }
        mAudienceAdapter.setList(subList);
        //观众信息更新，通知连麦列表刷新
        EventBus.getDefault().post(new LianMaiListRefreshEvent(true, false, false));
    }

    private String buildShareContent(String anchorName, long anchorId) {
        String name = "";
        if (anchorName != null) name = anchorName;
        StringBuffer temp = new StringBuffer();
        // With name "A" and id 7 this gives "A  ID：7", which replaces "content" inside the
        // brackets of the template. A null name becomes "".
        String result = temp.append(name).append("  ID：").append(anchorId).toString();
        String liveMsgStr = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        return liveMsgStr.replace("content", result);
    }

    private void buyWishList(CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, response -> {


            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }


        });
    }

    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0).observe(this, response -> {
            if (response.succeed()) {
                LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
            } else {
                ToastUtils.showToast(response.getMsg());
            }
        });
    }

    private void checkAndCreateWishTaskView() {
        // The overlay is built from wishTaskView, so the view must exist before createOverLayer
        // runs. Both are created only once.
        if (wishTaskView == null) {
            wishTaskView = new LiveActivityNormalWishTaskView(mHost);
            createOverLayer();
        }
    }


    private void collect(boolean b) {
        collect(b, false, null);
    }

    private void config(WebSettings webSettings) {
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // Settings after this point need a live activity for its files dir. If the activity is
        // gone or finishing, they are skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        String appCachePath = getActivity().getFilesDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath + "/webcache");
        webSettings.setAppCacheEnabled(true);
        // When connected, the default cache mode is used. Offline, cached content is served before
        // trying the network.
        if (NetworkUtils.isConnected()) {
            //根据连接状态自定义缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //离线可加载本地内容
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowContentAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    private void configureCrossFightRankView() {
        // Runs only the first time. Later calls return until isFirstCrossFightRank is set back to
        // true.
        if (!isFirstCrossFightRank) {
            return;
        }
        initCrossFightRankView();
        mRankBannerView.updateView();
        isFirstCrossFightRank = false;
    }

    private void configureHonourView(LiveVoiceEntryData liveVoiceEntryData) {
        mRankBannerView.update(0, view -> {
            AppCompatTextView contributionRankTv = (AppCompatTextView) view.findViewById(R.id.live_contribution_rank_tv);
            NumberFormater.formatLiveHonour(liveVoiceEntryData.getHotValueSum(), contributionRankTv);
            return null;
        });

        // Slot 0 of the banner holds the honour view. Hiding it removes that child and clears
        // honourViewShow.
        if (HideConfigUtil.Companion.getInstance().getRoomPopListEntrance()) {
            mRankBannerView.removeChildView(0);
            honourViewShow = false;
        }
        if (HideConfigUtil.Companion.getInstance().getRoomContributeVal()) {
            honourView.findViewById(R.id.live_contribution_rank_tv).setVisibility(View.GONE);
        }
    }

    private void createChangeBitrateTime(long time) {
        // Any earlier timer is cancelled so that only one hide is pending. The same pattern is
        // used by the other timers below.
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        mChangeBitrateTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The view may already be unbound when the timer fires. In that case nothing is
                // hidden.
                if (llyChangeBitrate == null) {
                    return;
                }
                hideChangeBitrate();
                mChangeBitrateTimer.cancel();
            }
        }.start();
    }

    private void createConmmonTime(long time) {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        mCommonTimer = new CountDownTimer(time, 1000) {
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
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        // The interval (1000 ms) is longer than the 500 ms total, so this acts as a one-shot 500
        // ms delay. onFinish restarts it, which repeats the gift-list refresh every 500 ms until
        // livePubRv is unbound.
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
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
        if (mSystemMatchCountDownTimer != null) {
            mSystemMatchCountDownTimer.cancel();
        }

        mSystemMatchCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // On timeout the matching flag is cleared and a cancel request is sent. This is
                // skipped if the view is already unbound.
                if (mLivePkImg == null) {
                    return;
                }

                mSystemMatchCountDownTimer.cancel();
                FloatingApplication.getInstance().showToast("当前PK匹配人数较少，请稍后重试");
                mIsMatching = false;
                pkMatchCancleRequest();
            }
        }.start();
    }

    private void createOverLayer() {
        if (overlayLayer == null) {
            overlayLayer = wishTaskView.createFloatView();
        }
    }

    private void createPopTimerTime(final View view, long time) {
        if (mPopTimer != null) {
            mPopTimer.cancel();
        }

        mPopTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The view is made INVISIBLE, not GONE, so it keeps its layout space.
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
                mPopTimer.cancel();
            }
        }.start();
    }
    /**
     * 是否展示礼物特效
     */
    public boolean mShowGiftEffect;

    /**
     * A null mAnchor means the current user is used. If there is no logged-in user, this returns
     * an empty string.
     */
    private String getAnchorHead() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getAvatar() : "") :
                mAnchor.getUserBase().getAvatar();
    }

    private String getAnchorName() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getName() : "") :
                mAnchor.getUserBase().getName();
    }

    private String getCover() {
        // A fixed cover image is used while entry data or its room is missing.
        return mLiveVoiceEntryData == null || mLiveVoiceEntryData.getRoom() == null ?
                "https://img.cdn.example/logo/40.png" :
                mLiveVoiceEntryData.getRoom().getCoverUrl();
    }

    /**
     * This falls back to the current user's short id, or 0 when no user is logged in.
     */
    private long getAnchorShortUid() {
        return mAnchor == null ? (UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getShortId() : 0) :
                mAnchor.getUserBase().getShortId();
    }

    private String getMyToken() {
        return UserManager.getInstance().getUser() != null
                ? UserManager.getInstance().getUser().getToken() : "";
    }

    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(this, response -> {
            if (response.succeed()) {
                List<LiveResourceInfo> data = response.getData();
                if (data != null) {
                    if (mLiveResourceData == null) {
                        mLiveResourceData = new ArrayList<>();
                    } else {
                        mLiveResourceData.clear();
                    }

                    for (LiveResourceInfo resourceInfo : data) {
                        // The "more" entry is kept aside and still stays in the list; only "news"
                        // entries are dropped.
                        if ("more".equals(resourceInfo.getUrl())) {
                            mResourceData = resourceInfo;
                        }
                        if (!"news".equals(resourceInfo.getUrl())) {
                            mLiveResourceData.add(resourceInfo);
                        }
                    }

                    if (mLiveResourceAdapter != null) {
                        mLiveResourceAdapter.setList(mLiveResourceData);
                    }
                }
            }
            // This runs on failure too, so a failed request keeps the previous list's effect on
            // the gift icon.
            if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
                liveGiftImg.setVisibility(View.GONE);
            } else {
                liveGiftImg.setVisibility(View.VISIBLE);
            }
        });
    }

    private void dealEffectConfig(boolean skipShowMount) {
        if (mUserViewModel == null) {
            // The model is created lazily here, and entryNewLiveRoom depends on this having
            // happened before it uses mUserViewModel.
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, effectConfigResponse -> {
            EffectConfig config = effectConfigResponse.getData();
            if (effectConfigResponse.succeed() && config != null) {
                //当 ShowCar 的值为 1 时，展示座驾；否则，不展示座驾。
                showMount = config.getShowCar() == 1;
                //当 ShowGiftEffect 的值为 1 时，展示礼物效果；否则，不展示礼物效果。
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                UserCarEntity userCar = config.getUserCar();
                if (webpView != null && showMount && userCar != null && !skipShowMount) {
                    // Posting with zero delay defers the mount animation until the current message
                    // finishes. The view is checked again because it may be gone by the time the
                    // runnable runs.
                    webpView.postDelayed(() -> {
                        if (webpView == null) return;
                        LiveMount mount = new LiveMount();
                        mount.setCarAnimationType(userCar.getCarAnimationType());
                        mount.setCarAnimationUrl(userCar.getCarAnimationUrl());
                        mount.setWebpHeight(userCar.getWebpHeight());
                        mount.setWebpWidth(userCar.getWebpWidth());
                        mount.setWebpMillisecond(userCar.getWebpMillis());
                        webpView.judgeMountShow(mount, getActivity());
                    }, 0);
                }

            }
        });
    }

    private void entryNewLiveRoom(boolean skipShowMount) {
        // This must run first, because it is what guarantees mUserViewModel is non-null on the
        // next line.
        dealEffectConfig(skipShowMount);
        mUserViewModel.fetchUserInfo(getMyUid())
                .observe(this, userInfoResponse -> {
                    if (userInfoResponse.succeed()) {
                        UserInfo info = userInfoResponse.getData();
                        if (info != null) {
                            userBase = info.getUserBase();
                            FloatingApplication.getInstance().setUserInfo(info);
                        }
                    }
                });


    }

    /**
     * 获取最新版本level会员等级
     */
    private String fetchProfile() {
        // As a side effect, this caches the VIP title in the title field. It returns an empty
        // string when the user info or its user base is absent.
        UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            UserBase userBase = userInfo.getUserBase();
            if (userBase != null) {
                title = CommonUtils.getTitle(userBase.getVipLevel());
                return title;
            }
        }
        return "";
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId())
                .observe(this, response -> {
                    if (response.succeed()) {
                        mFollowed = true;
                        //关注成功
                        mPubAdapter.setFollow(true);
                        if (mDeprecatedRedPacketDialog != null && mDeprecatedRedPacketDialog.isAdded()) {
                            mDeprecatedRedPacketDialog.setFollowStatus();
                        }
                        mPubAdapter.notifyDataSetChanged();
                        // The follow dialog is shown only when notifications are off for this app.
                        if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                            FollowSuccessDialog dialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                            dialog.setOnFollowOkListener(new FollowSuccessDialog.OnFollowOkListener() {
                                @Override
                                public void onClose() {
                                }

                                @Override
                                public void onOk() {
                                    // Notifications are checked again on tap, since the user may
                                    // have enabled them while the dialog was open. The intent
                                    // opens this app's own details page in system settings.
                                    if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                                        //去开通
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", mHost.getPackageName(), null);
                                        intent.setData(uri);
                                        mHost.startActivity(intent);
                                    }
                                }
                            });
                            dialog.judgeShow();
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });

    }

    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid())
                .observe(this, liveRecommendInfoResponse -> {
                    if (liveRecommendInfoResponse.succeed()) {
                        recommendInfo = liveRecommendInfoResponse.getData();
                        if (recommendInfo != null) {
                            // The entry is hidden when both the recommend state and the guild
                            // state are 0. Otherwise it is shown to audience members only, never
                            // to the anchor. A failed request leaves the visibility unchanged.
                            if (recommendInfo.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                                llyRecommend.setVisibility(View.GONE);
                            } else {
                                if (!isAnchor) {
                                    llyRecommend.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            llyRecommend.setVisibility(View.GONE);
                        }
                    }

                });
    }

    /**
     * 获取普通直播间幸运袋
     */
    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, (response -> {
            if (response.succeed()) {
                AppCountdown data = response.getData();
                if (data != null) {
                    showActivityCountdownView(true, data);
                }
            }
        }));
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement()
                .observe(this, response -> {
                    if (response.succeed()) {
                        List<LiveAdvertisementInfo> data = response.getData();
                        // All three views are hidden first, and each entry can only reveal them
                        // again. Entries of type 1 and 2 change nothing.
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        plumFlowerRankLayout.setVisibility(View.GONE);
                        isShowBanner = false;
                        if (data != null && data.size() > 0) {
                            for (LiveAdvertisementInfo albumInfo : data) {
                                switch (albumInfo.getType()) {
                                    case 1: {
                                        break;
                                    }
                                    case 2: {
                                        break;
                                    }
                                    case 3: {
                                        isShowBanner = true;
                                        // Banners stay hidden while the gift progress bar is
                                        // showing. Otherwise they appear only outside relax-game
                                        // mode, and each one only if it is not flagged empty.
                                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                                            liveBanner.setVisibility(View.GONE);
                                            liveBannerWebView.setVisibility(View.GONE);
                                        } else {
                                            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                                                if (!mBannerEmpty) {
                                                    liveBanner.setVisibility(View.VISIBLE);
                                                }
                                                if (!mBannerWebViewEmpty) {
                                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    //  梅花
                                    case 4: {
                                        plumFlowerRankLayout.setVisibility(View.VISIBLE);
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Self power is drawn in blue, shifted left by an eighth of the screen width, and match power
     * in red, shifted right. On a 1080px screen the offsets are -135 and +135. A zero value draws
     * nothing for that side.
     */
    private void dealwithFireUp(long firePowerSelf, long firePowerMatch) {
        if (firePowerSelf != 0) {
            FloatingText.FloatingTextBuilder aFireNumView = new FloatingText.FloatingTextBuilder(getActivity());
            aFireNumView.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_blue));
            aFireNumView.textSize(DensityUtil.sp2px(24));
            aFireNumView.textContent("+" + firePowerSelf);
            aFireNumView.offsetX(-mScreenWidth / 8);
            aFireNumView.offsetY(DensityUtil.dp2px(20));
            FloatingText mFireNumView = aFireNumView.build();
            mFireNumView.attach2Window();
            mFireNumView.startFloating(flBlueFireNumAdd);
        }

        if (firePowerMatch != 0) {
            FloatingText.FloatingTextBuilder aFireNumView = new FloatingText.FloatingTextBuilder(getActivity());
            aFireNumView.textColor(FloatingApplication.getInstance().getResources().getColor(R.color.pk_red));
            aFireNumView.textSize(DensityUtil.sp2px(24));
            aFireNumView.textContent("+" + firePowerMatch);
            aFireNumView.offsetX(mScreenWidth / 8);
            aFireNumView.offsetY(DensityUtil.dp2px(20));
            FloatingText mFireNumView = aFireNumView.build();
            mFireNumView.attach2Window();
            mFireNumView.startFloating(flRedFireNumAdd);
        }
    }

    /**
     * 获得对方主播id
     */
    private long getPKInviteAnchorId() {
        // This returns 0 when any link from the invite to the opposing user is missing.
        if (pkInvite != null && pkInvite.getMatch() != null && pkInvite.getMatch().getUser() != null) {
            return pkInvite.getMatch().getUser().getUid();
        }
        return 0;
    }


    private void destoryAgoraVoice() {
        // This does nothing unless the host is a LiveVoiceRoomActivity.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    final void dismissLiveFrameDialog() {
        // This is a no-op when no dialog with this tag is attached to the child fragment manager.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (fragment instanceof BaseDialog) {
            ((BaseDialog) fragment).dismiss();
        }
    }


    /**
     * The A adapter is filled from the self list and B from the match list, so each side shows its
     * own fans next to the matching ace icon. A non-zero mvpUid from the server replaces winUid
     * and always turns the win display on. The second setMvpUid argument is 1 only when self
     * trails match; a tie gives 0.
     */
    private void fetchContributionList(long winUid, boolean showContribution, int showMillis) {
        mPKViewModel.fetchPKContributionList(0, showMillis, mPkId + "", getAnchorUid())
                .observe(this, pkContributionListResponse -> {
                    if (pkContributionListResponse != null) {
                        PKContributionList data = pkContributionListResponse.getData();
                        if (data != null) {
                            flAudienceA.setVisibility(View.VISIBLE);
                            flAudienceB.setVisibility(View.VISIBLE);
                            List<PKContribution> mAudienceListA = data.getMatch();
                            List<PKContribution> mAudienceListB = data.getSelf();
                            long firePowerSelf = data.getSelfScore();
                            long firePowerMatch = data.getMatchScore();
                            setPkProgressView(firePowerSelf, firePowerMatch);
                            long mvpUid = data.getMvpUid();

                            if (mvpUid != 0) {
                                vsAdapterTemp(mAudienceListB, ivAudienceAceA, true);
                                vsAdapterTemp(mAudienceListA, ivAudienceAceB, true);
                                mAudienceVSAdapterA.setMvpUid(mvpUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterB.setMvpUid(mvpUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterA.setWin(true);
                                mAudienceVSAdapterB.setWin(true);
                            } else {
                                vsAdapterTemp(mAudienceListB, ivAudienceAceA, showContribution);
                                vsAdapterTemp(mAudienceListA, ivAudienceAceB, showContribution);
                                mAudienceVSAdapterA.setMvpUid(winUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterB.setMvpUid(winUid, firePowerSelf < firePowerMatch ? 1 : 0);
                                mAudienceVSAdapterA.setWin(showContribution);
                                mAudienceVSAdapterB.setWin(showContribution);
                            }
                            mAudienceVSAdapterA.setList(mAudienceListB);
                            mAudienceVSAdapterB.setList(mAudienceListA);
                        }
                        // This is stamped whenever a response object arrives, even if its data is
                        // null.
                        currentMillis = System.currentTimeMillis();
                    }
                });
    }

    private void fetchContributionScore(long winUid, boolean showContribution) {
        // Only the two scores are used from this response, to refresh the progress bar.
        mPKViewModel.fetchPKContributionList(0, 1, mPkId + "", getAnchorUid())
                .observe(this, pkContributionListResponse -> {
                    if (pkContributionListResponse != null) {
                        PKContributionList data = pkContributionListResponse.getData();
                        if (data != null) {
                            long firePowerSelf = data.getSelfScore();
                            long firePowerMatch = data.getMatchScore();
                            setPkProgressView(firePowerSelf, firePowerMatch);
                        }
                    }
                });
    }

    /**
     * 礼物按钮从列表末尾数起的位置，未找到时返回 -1
     */
    private int giftPopPosition() {
        for (LiveResourceInfo resourceInfo : mLiveResourceData) {
            if ("gift".equals(resourceInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(resourceInfo);
            }
        }
        return -1;
    }
    private int getGiftWidth(){
        // When no gift entry exists, giftPopPosition gives -1, and getWidth treats it like 0,
        // which is 13/21 of one slot.
        return DensityUtil.getScreenWidth() - DensityUtil.dp2px2(42) - getWidth(giftPopPosition());
    }
    private int getGiftHeight(){
        int[] location = new int[2];
        tvIM.getLocationInWindow(location);
        // The popup height ends 20dp above the top of tvIM, in window coordinates.
        return location[1] - DensityUtil.dp2px2(20);
    }

    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Each slot is the list width divided by the entry count. Index 0 gives 13/21 of a slot, and
     * each later index adds one full slot. For example, width 1050 with 5 entries gives a 210
     * slot, so i=0 gives 130 and i=2 gives 130 + 420 = 550.
     */
    private int getItemWidth(int i) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = (rvFunctionList.getWidth() / mLiveResourceData.size());
        if (i > 0) {
            width = width * 13 / 21 + width * i;
        } else {
            width = width * 13 / 21;
        }
        return width;
    }
    /**
     * This uses the same slot arithmetic as getItemWidth; only the empty-list fallback differs,
     * 35dp instead of 42dp.
     */
    private int getWidth(int i) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int width = (rvFunctionList.getWidth() / mLiveResourceData.size());
        if (i > 0) {
            width = width * 13 / 21 + width * i;
        } else {
            width = width * 13 / 21;
        }
        return width;
    }

    private void getLinkerListInfo(long roomId) {
        // This is observed on the host activity's lifecycle, not the fragment's.
        mRoomViewModel.getSeatUserInfo(roomId).observe(mHost, response -> {
            if (response.succeed() && response.getData() != null) {
                try {
                    List<VoiceLinkerItemBean> data = response.getData();
                    showMikeSeatLinkerView();
                    LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    for (VoiceLinkerItemBean bean : data) {
                        // When the current user is found on a seat, this returns early, so message
                        // 112 is not removed in that case.
                        if (bean.getUser() != null && bean.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            if (!bean.isCloseMike() && bean.isCloseMikeSeat()) {
                            }
                            return;
                        }
                    }
                    // A full pass without finding the user cancels any pending retry.
                    commHandler.removeMessages(112);
                } catch (Exception e) {
                    // 出错后延时重新拉取
                    commHandler.sendEmptyMessageDelayed(112, 2000L);
                }
                return;
            }
            // A failed response or null data only shows the server message; no retry is scheduled.
            ToastUtils.showShortToast(response.getMsg());
        });
    }

    /**
     * 获取直播间id
     */
    private long getLiveId() {
        return getUnRoomId();
    }

    private void fetchCrossFightBoard() {
        // The callback returns null to satisfy the Unit-returning Kotlin function type.
        mRoomCrossFightVM.board(getUnRoomId(), crossFightBoard -> {
            LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
            fetchCrossFightAgoraToken(crossFightBoard.getTargetRoomSeatList());
            if (linkerView != null) {
                linkerView.changeCrossFightState(crossFightBoard);
            }
            return null;
        });
    }

    /**
     * The target room seats must be replaced before the media relay starts.
     */
    private void fetchCrossFightAgoraToken(@Nullable ArrayList<TargetRoomSeatList> targetRoomSeatListArr) {
        LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
        LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerList(targetRoomSeatListArr);
        startChannelMediaRelay();
    }


    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] position, float size, String url, long delayStartTime) {
        return new WholeWheatExpressionAnim.ItemView(
                DrawableUtil.dpToPx(size),
                DrawableUtil.dpToPx(size),
                url,
                position, delayStartTime == 0 ? 2000 : delayStartTime);
    }
    //恋爱频道相关
    @BindView(R.id.imv_relation_rule)
    public ImageView mImvRelationRule;
    //网络相关
    public boolean isNetControlOpen;


    /**
     * While the list sits at the bottom, each new message scrolls it down. Otherwise the unread
     * counter grows and the label reads "N条" plus the unread text. The counter still grows when
     * the label view is null.
     */
    private void goBottom() {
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

    /**
     * Refreshes each seat's speaking flag from one volume report. A null or empty report skips the
     * loop and only refreshes the list.
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> data) {
        if (adapter == null)
            return;
        // When isLocalVoice holds, the statuses are reset before the loop writes new flags. For
        // such a report the full refresh below is skipped unless the data is empty.
        if (LiveVoiceUtils.isLocalVoice(data)) {
            adapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = data.get(i);
                // The engine reports the local user as uid 0, so it is mapped to our own uid to
                // find our seat.
                if (audioVolumeInfo.uid == 0) {
                    // Above 20 counts as speaking. A volume of 21 gives 1, and 20 or less gives 0.
                    adapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    adapter.speakingChange(audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
        }
        if (!LiveVoiceUtils.isLocalVoice(data) || EmptyUtil.isEmpty(data)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every code, listed or not, ends in the same toast of the server message.
     */
    private void handleErrorCode(BaseResponse baseResponse) {
        switch (baseResponse.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                break;
        }
    }

    /**
     * A null entrance or an empty title hides the pop and clears its tag. lianMaiClick reads that
     * tag, so with no tag the audience gets the "closed" toast. Types outside 1 to 4 only set the
     * tag and the flag.
     */
    private void handleVoiceEntrance(VoiceEntrance entrance, boolean isFirst) {

        if (entrance == null || TextUtils.isEmpty(entrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        mTvPopVoice.setTag(entrance);
        switch (entrance.getType()) {
            case 1:
                if (voiceEntrance != null) {
                    voiceEntrance = null;
                }
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 2:
            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                updateVoiceUnreadStatus(true);
                // The applicant count is turned into text before it fills the format string.
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), entrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    // 主播端记录最新的连麦申请信息
                    voiceEntrance = entrance;
                }
                break;
        }
    }

    /**
     * Slides v along X over 800 ms, passing through 100dp on the way. A true flag moves it from 0
     * to -width, and false brings it back from +width to 0. The width is read now, so an
     * unmeasured view (width 0) ends where it started.
     */
    private void hideChangeBitrateView(View v, boolean hideOrShow) {
        showStatus = 0;
        ObjectAnimator translation = hideOrShow
                ? ObjectAnimator.ofFloat(v, "translationX", 0, -DensityUtil.dp2px(100), -v.getWidth())
                : ObjectAnimator.ofFloat(v, "translationX", v.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画

        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(800);//设置动画时间
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After hiding, the view goes invisible and the reverse slide is started at once.
                // After showing, it stays visible.
                if (hideOrShow) {
                    v.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(v, false);
                } else {
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start(); //启动

    }

    /**
     * The loop id is fixed before the gift is displayed, so the display and the self-gift record
     * both see the same id.
     */
    private void handleH5SendGiftMsgNext(RoomGiftSend event, RoomGift roomGift) {

        RoomGift.Gift giftInfo = roomGift.getGift();
        // A loop id of 0 or below is replaced by the current time. It is written back into the
        // event payload so the event carries the same id.
        if (giftInfo.getLoopId() <= 0) {
            giftInfo.setLoopId(DateUtil.getTimeDate());
            roomGift.setGift(giftInfo);
            event.setPayload(roomGift);
        }

        onReceiveGiftRoom(roomGift);

        addSelfGiftRoom(roomGift);
        // Only a positive lucky gold amount opens the red packet dialog and its animation.
        if (roomGift.getGift().getLuckGoldNum() > 0) {
            showSuperRedDialog(roomGift.getGift().getLuckGoldNum());
            startSVGAAnimation();
        }
    }


    /**
     * Moves v on Y from the dp2px2(118) offset back to 0 over 300 ms. At the end it hides the
     * invite bar, not v.
     */
    private void hideAction(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY",
                DensityUtil.dp2px2(118), 0f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bound view can be null by the time the animation ends.
                if (llyLianMaiInvite != null)
                    llyLianMaiInvite.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }




    /**
     * 停止计时并移动打招呼提示条
     */
    private void hideCloseSayHelloView() {
        // The timer is null until it has been started. Cancelling it first keeps it from firing
        // during the slide.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        // The bar moves from +width through 100dp back to 0 and ends at its resting spot. This
        // matches hideSayHelloView except that this one runs in 300 ms instead of 800.
        ObjectAnimator translation = ObjectAnimator.ofFloat(llySayHello, "translationX", llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(300);//设置动画时间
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
        animatorSet.start(); //启动
    }

    /**
     * 停止计时并移动打招呼提示条
     */
    private void hideSayHelloView() {
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator translation = ObjectAnimator.ofFloat(llySayHello, "translationX", llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(translation); //设置动画
        animatorSet.setDuration(800);//设置动画时间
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
        animatorSet.start(); //启动

    }

    /**
     * The connected flag and the exit countdown are handled before any early return, so they take
     * effect even when this returns false.
     */
    private boolean imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // The icon list is stored as a tag keyed by the view's own id. A missing or empty list
        // gives false with no tips.
        if (null == mRlPKIcons.getTag(mRlPKIcons.getId())) {
            return false;
        }
        List<?> list = (List<?>) mRlPKIcons.getTag(mRlPKIcons.getId());
        if (null == list || list.size() <= 0) return false;
        // A blacked-out user gets the connect tips but no lian mai entrance.
        if (!isBlack) {
            setLianMaiEntrance();
        }
        showConnectTips();
        return true;
    }


    /**
     * Builds the voice-room tools panel with zero ids. It is added full size at the bottom of
     * mFlParent and starts hidden, so mFlParent must already be bound.
     */
    private void initAnchorUserMoreWebLayout() {
        if (mAnchorUserMoreWebLayout != null) {
            mFlParent.removeView(mAnchorUserMoreWebLayout);
        }
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost,
                UrlConfig.getLiveToolsVoice(), 0L, getUnRoomId(), 0L, AnchorUserMoreWebLayout.Type.VOICE,
                false,false,false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void beautyClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void cameraClick() {

            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> list) {
                showFaceEffectDialog((List<FaceEffectListInfo.FaceEffectInfo>) list);
            }

            @Override
            public void mirrorClick() {

            }

            @Override
            public void flashClick(boolean z) {

            }


            @Override
            public void lianMaiClick() {
                // For the anchor, a stored entrance is handled first. Otherwise the list dialog
                // opens on tab 0 and the unread mark is cleared. In both cases the pop is hidden.
                if (isAnchor) {
                    Object object = mTvPopVoice.getTag();
                    if (object != null && object instanceof VoiceEntrance) {
                        VoiceEntrance entrance = (VoiceEntrance) object;
                        voiceEntranceClick(entrance);
                    } else {
                        showLianMaiListDialog(0);
                        updateVoiceUnreadStatus(false);
                    }
                    mTvPopVoice.setVisibility(View.INVISIBLE);
                    MobAgent.pushClickAnchorConversationEntrance(getActivity());
                } else {
                    Object object = mTvPopVoice.getTag();
                    if (object == null) {
                        FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                        return;
                    }
                    // A non-null tag of another type does nothing for the audience.
                    if (object instanceof VoiceEntrance){
                        VoiceEntrance entrance = (VoiceEntrance) object;
                        voiceEntranceClick(entrance);
                    }
                }
            }

            @Override
            public void giftEffectClick(int state) {
                // The callback is a Kotlin function returning Unit, so the Java lambda returns
                // null.
                EffectExtKt.showGiftEffectSwitch(mHost, state, enable -> {
                    mShowGiftEffect = enable;
                    return null;
                });
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> list) {
                MobAgent.pushLiveSettingScreen(getContext());
                // Virtual backgrounds are refused while a PK is running. The dialog is created
                // once and then reused.
                if (!mPk) {
                    showLiveFramesDialog((List<CuteFaceResourceList>) list);
                } else {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know)
                            , null, null);
                }
            }

            @Override
            public void mountClick(int state) {
                showCarSwitch(state);
            }

            @Override
            public void closeEffectClick() {

            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }

            @Override
            public void netControlClick() {
                // Only flips the local flag. Nothing else is triggered here.
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishList) {
                showAnchorWishListDialog(wishList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void fontClick() {
                flActivity.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(params);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }


    /**
     * Orientation 0 is horizontal. Side A is index 0 and side B is index 1, both for the adapter
     * and for the contribution dialog they open.
     */
    private void initContributionAdapter() {
        mAudienceVSAdapterA = new AudienceVSAdapter(getActivity(), 0);
        mRvAudienceA.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        mRvAudienceA.setAdapter(mAudienceVSAdapterA);
        mAudienceVSAdapterA.setOnItemClickListener((adapter, view, position) -> showContributionDialog(0));

        mAudienceVSAdapterB = new AudienceVSAdapter(getActivity(), 1);
        mRvAudienceB.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        mRvAudienceB.setAdapter(mAudienceVSAdapterB);
        mAudienceVSAdapterB.setOnItemClickListener((adapter, view, position) -> showContributionDialog(1));
    }

    /**
     * Both sides are reset to empty lists with the same -1/0 MVP values. The ace icons are updated
     * through vsAdapterTemp before the lists are set.
     */
    private void initContributionData() {

        List<PKContribution> listB = new ArrayList<>();
        List<PKContribution> listA = new ArrayList<>();
        vsAdapterTemp(listA, ivAudienceAceA, false);
        vsAdapterTemp(listB, ivAudienceAceB, false);

        mAudienceVSAdapterA.setMvpUid(-1L, 0);
        mAudienceVSAdapterB.setMvpUid(-1L, 0);

        mAudienceVSAdapterA.setList(listA);
        mAudienceVSAdapterB.setList(listB);
    }


    private void initCrossFightRankView() {
        crossFightRankView = LayoutInflater.from(mHost).inflate(R.layout.layout_room_cross_fight_rank, mRankBannerView, false);
        // The rank view goes into slot 1 when the honour view is shown, otherwise slot 0. A click
        // opens the rank page as a float view.
        mRankBannerView.addChildView(honourViewShow ? 1 : 0, crossFightRankView, () -> {
            PageRouter.jump(mHost, "popolive://floatview?url=" + UrlConfig.getRoomCrossFightRank());
            return null;
        });
    }


    /**
     * 初始化心跳值指示器
     */
    private void initHeartbeat() {
        // Skips setup while the host is finishing or destroyed. The callback checks again because
        // the response can arrive after the host is destroyed.
        if (mHost != null && (mHost.isDestroyed() || mHost.isFinishing())) {
            return;
        }

        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isDating()) {
            mRoomViewModel.getHeartbeatData(1).observe(mHost, response -> {
                if (mHost == null || mHost.isDestroyed()) {
                    return;
                }

                // Only the first rank is shown, and only on success with at least one entry.
                if (response.succeed() && response.getData().getRanks().size() > 0) {
                    UserRelationDetailBean rank = (UserRelationDetailBean) response.getData().getRanks().get(0);

                    if (indicatorView != null) {
                        indicatorView.initHeartBeatHead(rank.getUserHead(), rank.getTargetUserHead());
                    }

                }

                // In dating mode the rule icon is shown after any response, failed or empty
                // included. In other modes it is hidden.
                if (mImvRelationRule != null) {
                    mImvRelationRule.setVisibility(View.VISIBLE);
                }


            });
        } else {
            if (mImvRelationRule != null) {
                mImvRelationRule.setVisibility(View.GONE);
            }
        }
    }
    @BindView(R.id.live_pub_rl)
    public RelativeLayout livePubRl;  //公屏区域
    @BindView(R.id.iv_pop_gift)
    public AppCompatImageView ivPopGift; //礼物新用户礼包
    @BindView(R.id.iv_pop_live_gift)
    public AppCompatImageView ivPopLiveGift; //礼物新用户礼包
    @BindView(R.id.rv_day_hot_key)
    public RecyclerView rvHotKey;                    //热键
    @BindView(R.id.rv_function_list)
    public RecyclerView rvFunctionList;              //底部功能
    @BindView(R.id.live_pk_img)
    public AppCompatImageView mLivePkImg;            //pk按钮
    @BindView(R.id.live_pk_img_exit)
    public AppCompatImageView livePkImgExit;         //退出pk按钮
    @BindView(R.id.sv_lian_mai)
    public SimpleDraweeView svLianMai;               //连麦等待动画
    @BindView(R.id.fbv_pk_match)
    public SimpleDraweeView fbvPkMatch;              //pk匹配动画
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;            //连麦申请消息
    @BindView(R.id.svgaImageView)
    public SVGAImageView svgView;                    //进场动画
    @BindView(R.id.webp_view)
    public RoomWebpAnimationView webpView;

    @BindView(R.id.mImvKnock)
    public SimpleDraweeView mImvKnock;               //敲门图标
    /**
     * The three health flags start true, so a link counts as failed only after a failure event
     * arrives.
     */
    public boolean mIMConnectSucceed = true;

    @BindView(R.id.rl_pk_layout)
    public RelativeLayout rlPkLayout;  //底部功能区域

    public View mProsView; // 免费道具动画控件

    @BindView(R.id.mRlPKIcons)
    public RelativeLayout mRlPKIcons;
    public boolean isNewUser = false;

    private void initHonourRankView() {
        honourView = LayoutInflater.from(mHost)
                .inflate(R.layout.layout_live_honour_rank, mRankBannerView, false);
        // The honour view is inserted at index 0. onDiamondChanged updates slot 0, so the two
        // indexes must stay in step.
        mRankBannerView.addChildView(0,honourView, () -> {
            showPopularityValueDialog();
            return null;
        });


    }

    /**
     * 展示热门语句列表
     */
    private void initHotKeyAdapter() {
        // A missing list is replaced by an empty one, so the adapter always receives a list.
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager hotKeyLinearLayoutManager = new LinearLayoutManager(getActivity());
        hotKeyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(hotKeyLinearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost,0,DensityUtil.dp2px(8),Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        // Each accepted click sends the phrase and adds another 30dp to the public-screen height,
        // so repeated clicks keep growing it.
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (isFastClick()) {
                return;
            }
            sendLiveMsg(mLiveHotKeyAdapter.getItem(i));
            mHideHotKeyInput = true;
            RelativeLayout.LayoutParams lineLayout = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
            lineLayout.height += DensityUtil.dp2px(30);
            livePubRl.setLayoutParams(lineLayout);
        });
    }

    private void initSVGAParser() {
        int h = DensityUtil.getScreenHeight();
        // Only screens taller than 1920 px get the extra 70 added to the height, which also widens
        // the derived width.
        if (h > 1920) {
            h = h + DensityUtil.dp2px2(70);
        }
        // Width follows a 9:16 ratio to the height. Multiplying before dividing keeps integer
        // precision: 1920 gives 1920 * 9 / 16 = 1080, and 1921 gives 17289 / 16 = 1080 after
        // truncation.
        int w = h * 9 / 16;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) svgView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        // The entrance animation plays once per start.
        svgView.setLoops(1);
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        svLianMai.setController(controller);
    }

    private void initMatchAnim() {
        Uri uri = Uri.parse("asset:///pk_load_72.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        fbvPkMatch.setController(controller);
    }

    private void initKnock() {
        Uri uri = Uri.parse("asset:///icon_knock.webp");
        AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(uri);
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) builder).build();
        mImvKnock.setController(controller);
    }

    private void initLiveResourceAdapter() {
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager functionLinearLayoutManager = new LinearLayoutManager(getActivity());
        functionLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(functionLinearLayoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (isFastClick()) {
                return;
            }
            // The click position indexes mLiveResourceData, so the adapter must hold this same
            // list in the same order. A null URL would throw NullPointerException in the String
            // switch.
            final LiveResourceInfo info = mLiveResourceData.get(i);
            switch (info.getUrl()) {
                case "floatview": {

                    showWishListDialog();
                    break;
                }
                case "gift":
                    sendGiftWithGuide();
                    break;
                case "task":
                    showLiveTaskDialog();
                    break;
                case "new_user_gift":
                    ivPopGift.setVisibility(View.GONE);
                    showNewUserGiftDialog(true);
                    break;
                case "more":
                    openMoreTab();
                    break;
                case "liveBroadcastTool": {
                    ToastUtils.showLongToast("liveBroadcastTool");
                    break;
                }
                // For the anchor, a VoiceEntrance tag opens that entrance. Otherwise the mic list
                // opens at index 0 and the unread mark is cleared. In both cases the request popup
                // is hidden and the click is logged.
                case "mike": {
                    if (isAnchor) {
                        Object object = mTvPopVoice.getTag();
                        if (object != null && object instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) object);
                        } else {
                            showLianMaiListDialog(0);
                            updateVoiceUnreadStatus(false);
                        }
                        mTvPopVoice.setVisibility(View.INVISIBLE);
                        MobAgent.pushClickAnchorConversationEntrance(getActivity());
                    } else {
                        final Object entity = mTvPopVoice.getTag();
                        // For the audience, a null tag means the anchor has mic linking closed. A
                        // tag of any other type is ignored.
                        if (entity == null) {
                            FloatingApplication.getInstance().showToast(getString(R.string.anchor_lian_mai_is_close));
                            return;
                        }
                        if (entity instanceof VoiceEntrance) {
                            voiceEntranceClick((VoiceEntrance) entity);
                        }
                    }
                    break;
                }
                // Any URL not listed above is handed to PageRouter.
                default:
                    PageRouter.jump(getActivity(), info.getUrl());
                    break;
            }
        });
        mLiveResourceAdapter.setOnPropsViewListener(new LiveResourceAdapter.OnPropsViewListener() {
            @Override
            public void onPropsView(View view) {
                mProsView = view;
            }

            @Override
            public void onAnimationEnd() {
                //通知气泡
                showPopLiveGift(showGiftPop(), giftPopPosition(), sendGiftDialog == null, ivPopLiveGift);
            }
        });
    }

    private boolean isSetNews(List<LiveResourceInfo> mLiveResourceData) {
        // A null URL is tolerated here because the constant is on the left. An empty list returns
        // false.
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if ("news".equals(liveResourceInfo.getUrl())) {
                return true;
            }
        }

        return false;
    }

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    private void onDiamondChanged(PayloadWrapper payloadWrapper) {
        final LiveDiamond diamond = (LiveDiamond) payloadWrapper.getPayload();
        // Only the contribution text in slot 0 is refreshed, and then the plum-flower rank is
        // reloaded.
        mRankBannerView.update(0, view-> {
            AppCompatTextView tv = view.findViewById(R.id.live_contribution_rank_tv);
            NumberFormater.formatLiveHonour(diamond.getContributeCount(), tv);
            return null;
        });
        initPlumFlowerRank();
    }

    private void onReceiveCoupleGift(final PayloadWrapper payloadWrapper) {
        // Users on the payload's exclude list skip the effect, and it plays only while gift
        // effects are enabled.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        AppCoupleGiftIM giftIM = (AppCoupleGiftIM) payloadWrapper.getPayload();
        if (mShowGiftEffect) {
            webpView.judgeShow(giftIM, getActivity());
        }
    }

    private void liveVoiceStart(final LiveVoiceStart start) {
        if (start != null) {
            if (isAnchor) {
                start.getUuid();
            }
            FloatingApplication.getInstance().showToast(start.getText());
        }
        if (agoraVoiceChannelToken != null) {
            if (getActivity() instanceof LivePlayActivity) {
            }
        }
    }

    private void liveVoiceEnd(final LiveVoiceEnd end) {
        if (end != null) {
            if (isAnchor) {
                end.getUuid();
            }
            FloatingApplication.getInstance().showToast(end.getText());
        }
        // The Agora channel is left whenever the host is LiveVoiceRoomActivity, even when end is
        // null.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    private void leaveLive() {
        // In voice mode the user is first asked to hang up. Otherwise only LivePlayActivity exits,
        // and other hosts do nothing.
        if (isVoice) {
            showLiveHandUpLianMaiDialog();
        } else if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
            ((LivePlayActivity) getActivity()).exitLiveOperation();
        }
    }

    /**
     * 首次进入展示新手引导，否则优先展示新用户礼物弹窗
     */
    private void judgeTip() {
        // The first-entry flag is cleared before the guide is shown, so the guide appears once.
        // isNewUser is reset too, so the gift dialog does not follow it.
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true)) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
            showRelaxGameGuide();
        } else if (isNewUser && mLiveGift != null) {
            isNewUser = false;
            showLiveSystemGiftDialog(mLiveGift);
        } else {
            showRelaxGameGuide();
        }
    }

    /**
     * On CONNECT_SUCCESS and RECONNECT_SUCCESS, a true result from imConnectSuccess() returns
     * early and skips showConnectTips(). Every other path ends by refreshing the tips.
     */
    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
                if (imConnectSuccess()) {
                    return;
                }
                break;
            case RECONNECT_SUCCESS:
                if (imConnectSuccess()) {
                    return;
                }
                // The linker list is refetched only when a room id is set. The push stream is
                // refreshed on every reconnect that gets this far.
                if (getUnRoomId() != 0L) {
                    getLinkerListInfo(getUnRoomId());
                }
                onRefreshPush(true);
                break;
            case CONNECT_FAIL:
                // A connect failure marks IM as down, starts the exit countdown and stops Agora,
                // but the Agora stop only happens when hosted by LiveVoiceRoomActivity.
                mIMConnectSucceed = false;
                isNet = true;
                startExitLiveCountDown();
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).stopAgora();
                }
                //网络不稳定变为网络断开
                if (voiceUserNetStatus == 1) {
                    voiceUserNetStatus = 2;
                }
                EventBusUtils.postConnCorruptedEvent();
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePlayerStateChanged(LivePlayerState state) {
        switch (state) {
            case PLAY_FAIL:
                mPlayerSucceed = false;
                break;
            case PLAY_SUCCESS:
                mPlayerSucceed = true;
                break;
            default:
                break;
        }
        showConnectTips();
    }

    private void onLivePushStateChanged(LivePushState state) {
        switch (state) {
            // These four states all count as push down. Only RECONNECT_SUCCESS marks it up again,
            // and any other state leaves the flag unchanged.
            case CONNECT_FAIL:
            case CONNECT_LOST:
            case RECONNECT_FAIL:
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

    /**
     * The analytics event is sent before the URL check, so it is logged even when the link is
     * empty.
     */
    private void isToLiveGift(String url, boolean isAnchor) {
        if (isAnchor) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (TextUtils.isEmpty(url)) return;
        // Every "popolive" in the link is replaced with "http" before parsing and routing.
        String dealuel = url.replaceAll("popolive", "http");// http://openfunction?type=live&friendid=0&tid=tid&fromgift
        HttpUrl mOpenFun = HttpUrl.parse(dealuel);
        if (mOpenFun != null && mOpenFun.host() != null) {
            if ("openfunction".equals(mOpenFun.host())) {
                String tid = mOpenFun.queryParameter("tid");
                // The tid is compared with the room id as text. A link for this room sends the
                // gift to the current anchor. For another room, the anchor is routed away, while
                // an audience member still sends here.
                if (("" + getUnRoomId()).equals(tid)) {//房间内使用
                    sendGiftToAnchor();
                } else {
                    if (isAnchor) {
                        PageRouter.jump(getActivity(), dealuel);
                    } else {
                        sendGiftToAnchor();
                    }
                }
            } else {
                PageRouter.jump(getActivity(), dealuel);
            }
        }
    }

    /**
     * Merges a repeated combo gift into the public-screen row that already shows it. Returns true
     * when an existing row was updated, so the caller must not add a new one. A match needs the
     * same sender uid, loop id and gift id, and a positive bursts value on both sides. Only the
     * first matching row is changed.
     */
    private boolean isExist(PayloadWrapper payloadWrapper) {
        RoomGift roomgift = (RoomGift) payloadWrapper.getPayload();
        RoomGift.Gift gift = roomgift.getGift();
        // A gift without a loop id (zero or negative) gets one from DateUtil.getTimeDate(). The id
        // is written back into the incoming payload before the comparison below.
        if (gift.getLoopId() <= 0) {
            gift.setLoopId(DateUtil.getTimeDate());
            roomgift.setGift(gift);
        }
        List<PayloadWrapper<Object>> datas = mPubAdapter.getDatas();
        if (datas != null) {
            for (PayloadWrapper<Object> temp : datas) {
                if (temp.getPayloadType() == PayloadType.ROOM_GIFT) {
                    RoomGift tempgift = (RoomGift) temp.getPayload();
                    if (roomgift.getUser().getUid() != tempgift.getUser().getUid()) continue;
                    if (roomgift.getGift().getLoopId() != tempgift.getGift().getLoopId()) continue;
                    if (roomgift.getGift().getGid() != tempgift.getGift().getGid()) continue;
                    if (roomgift.getGift().getBursts() <= 0 || tempgift.getGift().getBursts() <= 0)
                        continue;
                    // The row's count is overwritten with the incoming loop count, not added to
                    // it, and its HTML is rebuilt so the change is displayed.
                    int count = roomgift.getGift().getLoopCount();// 最大数量
                    tempgift.getGift().setCount(count);
                    temp.setContentShow(HtmlContentUtils.getGiftHtml(tempgift));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reverses the visibility set in joinAgoraChannelPre and stops the PK timer if one exists.
     */
    private void isPkEnd() {
        livePkImgExit.setVisibility(View.GONE);
        mLivePkImg.setVisibility(View.VISIBLE);
        rlPkLayout.setVisibility(View.INVISIBLE);
        mPk = false;
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
        }
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }

    private void initVoiceWindow() {
        // Both window loaders issue the same request. This one fills the mic user list, while the
        // next only stores the data as a tag keyed by the container's own id. Failed responses are
        // ignored.
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                setLianMaiUserList(response.getData());
            }
        });
    }

    private void initVoiceWindowEntrance() {
        mLiveViewModel.voiceListWindow(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                mRlPKIcons.setTag(mRlPKIcons.getId(), response.getData());
            }
        });
    }

    /**
     * Everything here runs only under LiveVoiceRoomActivity. The UI is switched to the linked
     * layout before joining.
     */
    private void joinAgoraChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            LiveVoiceRoomActivity liveActivity = (LiveVoiceRoomActivity) getActivity();
            joinAgoraChannelPre(liveActivity);
            liveActivity.joinAgoraChannel();
            /*连麦计时*/
            startCountdown(5 * 60 * 1000L, 0);
        }
    }

    private void joinAgoraRefreshChannel() {
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).joinAgoraChannelRefresh();
        }
    }

    private void joinAgoraChannelPre(LiveVoiceRoomActivity liveActivity) {
        liveActivity.setFlContainerBg();

        livePkImgExit.setVisibility(View.VISIBLE);
        mLivePkImg.setVisibility(View.GONE);
        rlPkLayout.setVisibility(View.VISIBLE);
    }


    private void initPlumFlowerRank() {
        // Without a view model the rank is not loaded.
        if (mLiveViewModel == null)
            return;
        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this, response -> {
            parserPlumFlowerRank(response);
        });
    }

    private void onAudienceItemClick(int position) {
        if (isFastClick()) {
            return;
        }
        final LiveUser item = mAudienceAdapter.getItem(position);
        // Positions with no item are ignored. Hidden users open an info dialog built from the
        // item's own fields rather than the regular profile.
        if (item == null) return;
        if (item.isHideUser()) {//当前为隐身用户点击，直接弹出隐身用户的个人资料
            ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
        } else {
            showProfileDialog(getLiveId(), false, item.getUid());
        }
    }

    private boolean isBottom(RecyclerView mRvPub) {
        if (mRvPub == null) {
            return false;
        } else {
            // Counts as bottom when visible extent plus offset reaches the range. For example,
            // with extent 400, offset 600 and range 1000, the list is at the bottom.
            return mRvPub.computeVerticalScrollExtent() + mRvPub.computeVerticalScrollOffset() >= mRvPub.computeVerticalScrollRange();
        }
    }

    public static LiveVoiceRoomFragment newInstance() {
        return new LiveVoiceRoomFragment();
    }


    private Bitmap loadBitmapFromView(View v) {
        // RGB_565 has no alpha channel. The view must already be laid out, because a zero width or
        // height makes createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(getResources().getColor(R.color.transparent));
        v.draw(c);
        return b;
    }

    private void onAudienceChanged(PayloadWrapper payloadWrapper) {
        //不需要拦截
        if (!isInterceptor || step >= 1) {
            audienceChanged(payloadWrapper);
            return;
        }
        tempAudience = payloadWrapper;
    }


    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;//邀麦 更多
    public boolean isBottom = true; //是否自动滚动到最后
    public int pubUnreadCount;      //未读评论数

    /**
     * 礼物消息缓存队列
     */
    public List<PayloadWrapper> giftWrapper;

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

    @BindView(R.id.live_user_id)
    public PrettyNumberView liveUidTv;
    @BindView(R.id.live_user_name)
    public AppCompatTextView liveNameTv;
    @BindView(R.id.live_follow_img)
    public TextView liveFollowImg;

    @BindView(R.id.live_banner)
    public LiveBanner liveBanner;
    @BindView(R.id.live_pub_rv)
    public RecyclerView livePubRv;
    @BindView(R.id.lian_mai_user_layout)
    public LinearLayout lianMaiUserLayout;
    @BindView(R.id.rv_lian_mai_list)
    public RecyclerView rvLianMaiList;

    @BindView(R.id.tv_tag)
    public TextView tvTag;

    @BindView(R.id.live_banner_web_view)
    public LiveBannerWebView liveBannerWebView;

    @BindView(R.id.fl_audience_a)
    public FrameLayout flAudienceA;
    @BindView(R.id.fl_audience_b)
    public FrameLayout flAudienceB;
    @BindView(R.id.rly_pop_anchor_view)
    public RelativeLayout rlyPopAnchorView;


    @BindView(R.id.live_ll_user)
    public LiveVoiceLinerUserItem mLiveVoiceLinerUserItem;

    @BindView(R.id.tv_at)
    public AppCompatTextView tvAt;

    private void sendAppointGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        // Only a uid above 0 names a target user. Otherwise the gift goes out with no user.
        if (info.getUid() > 0) {
            //先查询指定用户信息，失败时不带用户直接送
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                // A failed request, missing data and a missing user base all fall back to sending
                // with no user.
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendAppointGiftToAnchor(response.getData().getUserBase(), info.getType(), info.getGid());
                    } else {
                        sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                    }
                } else {
                    sendAppointGiftToAnchor(null, info.getType(), info.getGid());
                }
            });
        } else {
            sendAppointGiftToAnchor(null, info.getType(), info.getGid());
        }
    }

    private void sendGiftToAnchor() {
        // Only ivPopLiveGift is null-checked, and rlyPopAnchorView is hidden along with it.
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(null, false, 0, 0L, 1);
    }

    private void sendGiftToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, false, 0, 0L, 2);
    }

    private void sendGiftWithGuide() {
        // -1 means no guide gift code is pending.
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(userBase, false, -1, giftCodeGuideSendGift, 1, -1L, true);
        } else {
            sendGiftToAnchor();
        }
    }

    private void sendLiveMsg(String msg) {
        LiveSendBody liveSendBody = new LiveSendBody(msg, "");
        // The message is published on the room topic built from this user's uid and the anchor
        // uid.
        IMClient.send(new RoomPubSendTopic(getMyUid(), getAnchorUid()), liveSendBody.toString());
    }

    private void sendLuckGiftToAnchorPre(GiftFunctionInfo info) {
        if (info == null) return;
        // Same lookup as the appointed gift: a failed or empty lookup sends the lucky gift with no
        // user.
        if (info.getUid() > 0) {
            mUserViewModel.fetchUserInfo(info.getUid()).observe(mHost, response -> {
                if (response.succeed()) {
                    if (response.getData() != null && response.getData().getUserBase() != null) {
                        sendLuckyGiftToAnchor(response.getData().getUserBase());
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

    private void sendLuckyGiftToAnchor(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        showGiftDialog(base, true, 0, 0L, 1);
    }

    private void sendToUser(UserBase base) {
        if (ivPopLiveGift != null) {
            ivPopLiveGift.setVisibility(View.INVISIBLE);
            rlyPopAnchorView.setVisibility(View.INVISIBLE);
        }
        if (giftCodeGuideSendGift != -1) {
            showGiftDialog(base, false, -1, giftCodeGuideSendGift, 0, -1L, true);
        } else {
            showGiftDialog(base, false, 0, 0L, 0);
        }
    }

    private void setBanner(List<Banner> banner, int mark){
        liveBanner.setFragmentActivity(getActivity());
        if(banner != null && banner.size() > 0){
            // isShowBanner only controls visibility. Images are still loaded and the banner still
            // counts as non-empty.
            if(isShowBanner){
                liveBanner.setVisibility(View.VISIBLE);
            }else{
                liveBanner.setVisibility(View.GONE);
            }
            liveBanner.setImageList(banner);
            if(mark > 0){
                // mark is in seconds. Example: mark 3 gives a 3000 ms interval. A mark of 0 or
                // less falls back to 5000 ms.
                liveBanner.start(mark * 1000);
            }else{
                liveBanner.start(5000);
            }
            mBannerEmpty = false;
        }else{
            liveBanner.setVisibility(View.GONE);
            mBannerEmpty = true;
        }
    }

    /**
     * 配置LiveBannerWebView
     *
     * @param banner
     * @param mark
     */
    private void setBannerWebView(List<Banner> banner, String mark) {
        liveBannerWebView.setFragmentActivity(getActivity());
        if (banner != null && banner.size() > 0) {
            if (isShowBanner) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            } else {
                liveBannerWebView.setVisibility(View.GONE);
            }
            liveBannerWebView.setWebBannerUrl(banner, mark);
            mBannerWebViewEmpty = false;
        } else {
            liveBannerWebView.setVisibility(View.GONE);
            mBannerWebViewEmpty = true;
            if (null != liveBanner){
                //网页banner为空时，图片banner下边距设为10dp
                LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) liveBanner.getLayoutParams();
                lllp.setMargins(0,0,0, DensityUtil.dp2px(10));
                liveBanner.setLayoutParams(lllp);
            }

        }
    }


    private void shareLiveSuccess() {
        // Only the anchor reports a share, and the response is ignored.
        if(!isAnchor) return;
        mLiveViewModel.shareLive().observe(this, response -> {});
    }


    private void showCarSwitch(int switchId) {
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(switchId).observe(this, response -> {
            if (response.succeed()) {
                // Only switchId 1 means show. Any other value hides the mount.
                showMount = switchId == 1;
                UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setShowCar(switchId);
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
                // On failure showMount keeps its old value, so this toast reports the unchanged
                // state after the server message.
                FloatingApplication.getInstance().showToast(getString(showMount ? R.string.car_switch_show : R.string.car_switch_hide));
            }
        });
    }


    private void setAnchor(long anchorUid, long mRoomId, String avatar, String name) {
        if (mRoom != null) {
            mLiveVoiceLinerUserItem.setVisibility(View.VISIBLE);
            getString(R.string.uid);
            liveUidTv.setIdInfo(mRoom.getLiangNum()+"",mRoom.getRoomId()+"",mRoom.getLiangConfig());
            liveUidTv.setShortIdColor("#FFFFFF");
            liveNameTv.setText(mRoom.getRoomName());
            liveFollowImg.setVisibility(mRoom.getFollow() ? View.VISIBLE : View.GONE);
            if (mRoom.getTag() != null) {
                tvTag.setText(mRoom.getTag().getName());
            }
        }
        // The heartbeat starts even when mRoom is null.
        initHeartbeat();
    }


    private void setLianMaiEntrance() {
        mLiveViewModel.voiceEntrance(getAnchorUid(), getLiveId()).observe(this, response -> {
            if (response.succeed()) {
                handleVoiceEntrance(response.getData(), false);
            } else {
                mTvPopVoice.setVisibility(View.INVISIBLE);
                isShowVoice = false;
                handleVoiceEntrance(response.getData(), false);
            }
        });
    }

    private void setLianMaiUserList(List<LinkVoiceWindow> list) {
        // The list is stored as a tag under the view's own id on every call, including null or
        // empty, so the tag always holds the latest list.
        mRlPKIcons.setTag(mRlPKIcons.getId(), list);
        if (list == null || EmptyUtil.isEmpty(list)) {
            lianMaiUserLayout.setVisibility(View.GONE);
        } else {
            lianMaiUserLayout.setVisibility(View.VISIBLE);
            // The adapter and list setup run only once, so isAnchor is read only at creation.
            // Later calls just replace the data.
            if (adapter == null) {
                adapter = new LiveLinkVoiceAdapter(isAnchor);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mHost);
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvLianMaiList.setLayoutManager(mLayoutManager);
                MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, LinearLayoutManager.VERTICAL);
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.drawable_line_4));
                rvLianMaiList.addItemDecoration(myItemDecoration);
                rvLianMaiList.setAdapter(adapter);
                adapter.addChildClickViewIds(R.id.lly_user);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        LinkVoiceWindow bean = (LinkVoiceWindow) adapter.getData().get(position);
                        if (view.getId() == R.id.lly_user) {
                            // With more than one user on the mic, a tap opens the list dialog.
                            // With a single user, the anchor, or an audience member who is on
                            // voice, opens that user's dialog instead.
                            if (adapter.getData().size() > 1) {
                                if (isAnchor) {
                                    showLianMaiListDialog(2);
                                } else {
                                    showUserLianMaiListDialog();
                                }
                            } else {
                                if (isAnchor) {
                                    showVoiceLianMaiDialog(bean.getUid(), getLiveId());
                                } else {
                                    if(isVoice){
                                        showVoiceLianMaiDialog(bean.getUid(), getLiveId());
                                    }else{
                                        showUserLianMaiListDialog();
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // initStatus runs after setList so it works on the new data.
            adapter.setList(list);
            adapter.initStatus();
        }
    }

    private void setLiveChatFlStatus(List<LiveResourceInfo> liveResourceInfos) {
        // Posting defers the observer registration to a later turn of the looper on the calling
        // thread.
        if (isSetNews(liveResourceInfos)){
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveVoiceRoomFragment.this,integer -> {
                        setNewsUnNum(integer);
                    });
                }
            };
            handler.post(runnable);

        }
    }

    private void setLoadingStatus(AppCompatImageView view, boolean isLoading) {
        if (isLoading) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.light_animation);
            // A linear interpolator keeps the looping light effect at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            view.startAnimation(animation);
        } else {
            view.clearAnimation();
        }
    }

    private void setNewsUnNum(int unNum){
        if (mLiveResourceData == null) return;
        for(LiveResourceInfo liveResourceInfo : mLiveResourceData){
            // Every entry whose url is "news" gets the count, and the whole list is then pushed
            // back to the adapter.
            if(("news").equals(liveResourceInfo.getUrl())){
                liveResourceInfo.setUnreadCount(unNum);
            }
        }
        if(mLiveResourceAdapter != null) mLiveResourceAdapter.setList(mLiveResourceData);
    }

    private void setPKView(long pkId, int status) {
        startCountdown(pkId, status);
    }

    private void setFontIsMax(boolean isMax) {
        RelativeLayout.LayoutParams lpPubRl = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
        RelativeLayout.LayoutParams lpPubRv = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        if (isMax) {
            lpPubRl.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(10), DensityUtil.dp2px2(50));
            // Full width minus the 10dp left and right margins. The narrow layout reserves 120dp
            // because of its 110dp right margin.
            lpPubRl.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            lpPubRv.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(20);
            mPubAdapter.setFontSize(25);
        } else {
            lpPubRl.setMargins(DensityUtil.dp2px2(10), 0, DensityUtil.dp2px2(110), DensityUtil.dp2px2(50));
            lpPubRl.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(120);
            lpPubRv.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mPubAdapter.setFontSize(12);
        }
        livePubRl.setLayoutParams(lpPubRl);
        livePubRv.setLayoutParams(lpPubRv);
        mPubAdapter.notifyDataSetChanged();
    }

    private void showAnchorsInfoView(boolean isShow) {
        if (isShow) {
            initVSAnim();
        }
        // Both audience frames are hidden whether or not the VS animation starts.
        flAudienceA.setVisibility(View.GONE);
        flAudienceB.setVisibility(View.GONE);
    }


    private void showActivityCountdownView(final boolean status, final AppCountdown data) {
        // data is read only when status is true, so callers may pass null data with false. A
        // remaining time of 0 or less takes the teardown path.
        if (status && data.getRemainTime() > 0) {
            if(mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // The click listener is attached once, when the view is created, and reads popUrl
                // from the most recent data passed in.
                mActivityCountdownView.addOnOverlayClickListener(new OverlayLayer.OnOverlayClickListener() {
                    @Override
                    public void onClick(@NonNull OverlayLayer dialogLayer, @NonNull View v) {
                        AppCountdown current = mActivityCountdownData;
                        if (current == null) return;
                        LogUtil.logInfoTagged("showActivityCountdownView", "activityUrl=" + current.getPopUrl());
                        if(!TextUtils.isEmpty(current.getPopUrl())) {
                            PageRouter.jump(mHost, current.getPopUrl());
                        }
                    }
                });
            }
            mActivityCountdownData = data;
            mActivityCountdownView.update(data);
            // The view is always updated but only shown outside the relaxed-game room mode.
            if(LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                mActivityCountdownView.show();
            }
        } else {
            // Setting it to null makes the next active countdown build a fresh view with a new
            // listener.
            if(mActivityCountdownView != null) {
                mActivityCountdownView.destory();
                mActivityCountdownView = null;
            }
        }
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete complete) {
        new AnchorWishGiftCompleteDialog(mHost, complete).judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList setList) {
        //主播本人传0，观众传主播uid
        mHostToChallengeDiaolog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0L : getAnchorUid());
        mHostToChallengeDiaolog.show(getChildFragmentManager(), "settingHostToChallengeDialog");
    }

    private void showBecomeAdminHIntDialog(LiveOnoff onoff) {
        // The dialog instance is reused. A visible one is dismissed first so judgeShow starts from
        // a hidden dialog with the new data.
        if (null == becomeAdminHintDialog) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        }else{
            if (becomeAdminHintDialog.isShowing()){
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(onoff);
    }


    private void showAudienceDialog() {
        // Nothing is shown until the entry data and its room are loaded.
        if (mLiveVoiceEntryData==null){
            return;
        }
        if (mLiveVoiceEntryData.getRoom()==null){
            return;
        }
        // A fresh dialog is built on every call, and a still-attached previous one is dismissed
        // first.
        if (mAudienceListDialog!=null && mAudienceListDialog.isAdded()){
            mAudienceListDialog.dismiss();
            mAudienceListDialog = null;
        }
        mAudienceListDialog = RoomAudienceListDialog.newInstance(getUnRoomId(), 0, true);
        mAudienceListDialog.setOnUserClickListener(onUserClickListener);
        mAudienceListDialog.show(getChildFragmentManager(), "RoomAudienceListDialog");
    }


    private void showAtTextView() {
        atTime = System.currentTimeMillis();
        if (tvAt != null) {
            tvAt.setVisibility(View.VISIBLE);
            //5秒后若期间没有新的@消息则隐藏
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each call posts its own hide check, and only the check from the latest @ can
                    // hide the view. Example: @ at 0 ms and again at 3000 ms. The first check runs
                    // at 5000 ms and sees 2000 ms since the latest @, so the view stays. The
                    // second check runs at 8000 ms and sees 5000 ms, so it hides. The 4800 ms
                    // threshold leaves slack for a check that fires a little early.
                    if (System.currentTimeMillis() - atTime >= 4800) {
                        if (tvAt != null) {
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            }, 5000);
        }
    }

    private void showAction(View view) {
        // The slide always starts from translationY 0 and moves down 118dp over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtil.dp2px2(118));
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @BindView(R.id.live_reconnect_msg_tv)
    public AppCompatTextView liveReconnectTv;

    @BindView(R.id.tv_im)
    public TextView tvIM;
    /**
     * 声音聊天
     **/
    public LianMaiInviteDialog mLianMaiInviteDialog;
    public List<String> mLiveQuickPhrases;//快捷发言消息
    /**
     * Slides the view horizontally over 300 ms through three keyframes. With isChange it moves out
     * to the right (0, then 100dp, then its own width). Otherwise it comes in from the left
     * (-width, then -100dp, then 0). The width is read once here, so a view not yet laid out
     * (width 0) only moves to 100dp and back.
     */
    private void showChangeBitrateView(View view, boolean isChange) {
        int width = view.getWidth();
        ObjectAnimator translationLeft;
        if (isChange) {
            translationLeft = ObjectAnimator.ofFloat(view, "translationX", 0.0f, DensityUtil.dp2px(100), width);
        } else {
            translationLeft = ObjectAnimator.ofFloat(view, "translationX", -width, -DensityUtil.dp2px(100), 0.0f);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationLeft);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // createChangeBitrateTime(15_000) is called only when showStatus is 1 at the
                // moment the animation starts.
                if (showStatus == 1) {
                    createChangeBitrateTime(15_000);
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

        set.start();
    }

    private void showContributionDialog(int type) {
        new ContributionDialog(mHost, getAnchorUid(), type).judgeShow(type);
    }

    private void showChatMsgDialog() {
        // The previous sheet is dismissed before a new instance is created, so two message sheets
        // never stack.
        if (msgFragmentHalf != null && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

    private void showConnectTips() {
        // The tip shows if any one of push, player or IM is down, and hides only when all three
        // are up.
        if (!mPushConnectSucceed || !mPlayerSucceed || !mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(R.string.network_reconnect);
            liveReconnectTv.setBackgroundResource(R.drawable.bg_reconnect_msg);
            // The chronometer flag is toggled only for the anchor. The inner checks skip writing a
            // value it already holds.
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        }
    }

    private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> faceEffectInfoList) {
        FaceEffectDialog faceEffectDialog = new FaceEffectDialog(mHost, faceEffectInfoList, effectPath);
        faceEffectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void closeEffect() {
            }

            @Override
            public void addEffect(String effectPath) {
                LiveVoiceRoomFragment.this.effectPath = effectPath;
                setEffect(effectPath, 0);
            }
        });

        faceEffectDialog.judgeShow();
    }

    private void showLianMaiRankDialog() {
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiRankDialog.setOnLianMaiRankClickListener((rank, position) -> showProfileDialog(rank.getUuid()));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

    private void showLiveFramesDialog(List<CuteFaceResourceList> resourceLists) {
        // The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
        // ClassCastException.
        LiveFramesDialog dialog = LiveFramesDialog.newInstance((ArrayList<CuteFaceResourceList>) resourceLists);
        dialog.setListener((bgImg, bgList) -> {
            MobAgent.pushLiveChoiceScreen(getContext());
            // Each selection adds a new observer bound to mHost. The background is applied locally
            // only after the server reports success.
            mLiveViewModel.setBackground(getLiveId(), bgImg).observe(mHost, response -> {
                if (response.succeed()) setBackgroundUrl(bgImg, bgList);
            });
        });
        dialog.show(getChildFragmentManager(), "liveFramesDialog");
    }

    private void showLiveMsgDialog() {
        // A forbidden user gets a toast and no input dialog.
        if(LiveVoiceManager.Companion.getInstance().isForbidden()){
            FloatingApplication.getInstance().showToast(R.string.been_forbid);
            return;
        }
        RoomSendLiveMsgDialog dialog = RoomSendLiveMsgDialog.newInstance(getUnRoomId(),
                chatContent, chatType, atUid, atContent, isAnchor || mHideHotKeyInput, title == null ? fetchProfile() : title);
        dialog.setLiveQuickPhrases(mLiveQuickPhrases);
        dialog.setInputDialogListener(new RoomSendLiveMsgDialog.InputDialogListener() {
            @Override
            public void hideKeyBord() {
                if (isKeyBordOpen)
                    isKeyBordOpen = false;
            }

            @Override
            public void openKeyBord(int height) {
                if (isKeyBordOpen) {
                    if (height != keyBordHeight) {
                        keyBordHeight = height;
                    }
                } else {
                    isKeyBordOpen = true;
                    keyBordHeight = height;
                }
            }

            @Override
            public void updateContent(int type, String content) {
                if (TextUtils.isEmpty(content)) {
                    // Clearing the text also drops the @ target, so a later message is not sent as
                    // a mention.
                    atUid = 0;
                }
                chatContent = content;
                chatType = type;
            }

            @Override
            public void clickSend() {
                MobAgent.pushClickRoomComment(mHost);
            }

            @Override
            public void onClickKeyHot(int position) {
                // Fast repeat taps are ignored so a hot key is not sent twice.
                if (isFastClick()) return;
                String hotKey = (String) mLiveHotKeyAdapter.getItem(position);
                sendLiveMsg(hotKey);
                // After one hot key is sent, later dialogs open without the hot-key row, and the
                // panel is resized to 270dp.
                mHideHotKeyInput = true;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRl.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(270);// 设置高度
                livePubRl.setLayoutParams(layoutParams);
            }
        });
        dialog.show(getChildFragmentManager(), "liveMsgDialog");
        // The interaction is reported, but its response is not used.
        LiveData liveData = mLiveViewModel.interaction("IME");
        if (liveData != null) {
            liveData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {

                }
            });
        }
    }

    // 显示成员管理弹窗
    private void showMemberManageDialog() {
        // The dialog instance is reused. If it is still added it is dismissed first, since showing
        // a fragment that is already added throws IllegalStateException.
        if (memberManageDialog == null) {
            memberManageDialog = new MemberManageDialog(mHost, getAnchorUid());
        } else {
            if (memberManageDialog.isAdded()) {
                memberManageDialog.dismiss();
            }
        }
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showNewUserGiftDialog(boolean isShowActivityInfo) {
        // An old dialog still attached is dismissed, and a fresh one is always built.
        if (newUserGiftDialog != null && newUserGiftDialog.isAdded()) {
            newUserGiftDialog.dismiss();
        }
        newUserGiftDialog = new NewUserGiftDialog();
        newUserGiftDialog.setOnNewUserGiftListener(new NewUserGiftDialog.OnNewUserGiftListener() {
            @Override
            public void onGiftEmpty() {
                // When the gift runs out, the room resource list is reloaded.
                getLiveResourceList();
            }

            @Override
            public void onWxPay(WeChatPayBean weChatPayBean) {
                PayUtils.weiChatPayData(WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false), weChatPayBean);
            }

            @Override
            public void onAliPay(String orderString) {
                PayUtils.aliPayData(getActivity(), orderString, new PayUtils.OnPaySuccessListener() {
                    @Override
                    public void onPaySuccess() {

                    }

                    @Override
                    public void onPayError() {
                    }
                });
            }
        });
        newUserGiftDialog.show(getChildFragmentManager(), "redPacketDialog");

        //送礼引导
        if (isShowActivityInfo) {
            PayloadWrapper wrapper = new PayloadWrapper<>();
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY);
            wrapper.setLiveUid(getAnchorUid());
            // The current user must be non-null here, as its uid is read without a check.
            User user = UserManager.getInstance().getUser();
            String data = GsonTools.toJson(wrapper);
            LiveAckTopic topic = new LiveAckTopic(user.getUid(), getLiveId());
            IMClient.send(topic, data);
            // The same wrapper is reused and re-serialized, so both messages carry the same live
            // uid. The activity message goes first, then the guide message.
            wrapper.setPayloadType(PayloadType.LIVE_CHARGE_ACTIVITY_GUIDE);
            data = GsonTools.toJson(wrapper);
            IMClient.send(topic, data);
        }
    }

    private void showOpeningGuardDialog() {
        if (openingGuardDialog == null) {
            openingGuardDialog = new OpeningGuardDialog(mHost);
        }
        openingGuardDialog.showOpeningGuardDialog(mAnchor);
    }

    private void showHappyPKDialog() {
        User user = UserManager.getInstance().getUser();
        // mAvatarA is refreshed from the current user when one exists. Otherwise the earlier value
        // is passed on.
        if (user != null) {
            mAvatarA = user.getAvatar();
        }
        mPkHappyFragmentHalf = PKHappyFragmentHalf.newInstance(getLiveId(), getAnchorUid(), mAvatarA, mAvatarB, mIsMatching);
        mPkHappyFragmentHalf.show(getChildFragmentManager(), "pkHappyFragmentHalf");
    }

    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setIInviteListener(agoraVoiceChannelToken -> {
            // The token is stored before liveVoiceStart runs. The voice state is mirrored into the
            // application.
            this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            liveVoiceStart(null);
            isVoice = true;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            MobAgent.pushClickUserConversationAccept(getActivity());
            // When the heartbeat limit is hit, voice still starts, but no heartbeat is sent or
            // scheduled.
            if (voiceHeartbeatLimit()) return;
            IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
            // Only a non-anchor counts heartbeats. Message 107 is posted to commHandler 9000 ms
            // later.
            if (!isAnchor) mVoiceHeartbeatCounts++;
            commHandler.sendEmptyMessageDelayed(107, 9000);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

    private void showLianMaiListDialog(int type) {
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), type)
                .show(getChildFragmentManager(), "");
    }

    private boolean showGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        // Returns true if any resource entry's url is exactly "gift". A null or empty list gives
        // false, and entries with a null url are skipped without error.
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("gift".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showLiveSystemGiftDialog(LiveGift systemGift) {
        // If the dialog is already showing, no second one is created. The flow moves straight to
        // the relax-game guide.
        if (systemGiftDialog != null && systemGiftDialog.isAdded()) {
            showRelaxGameGuide();
            return;
        }
        systemGiftDialog = new LiveSystemGiftDialog();
        int popPosition = giftPopPosition();
        int width = getWidth(popPosition);
        int[] location = new int[2];
        tvIM.getLocationInWindow(location);
        // The dialog width is the IM button width plus the width for the pop position. For
        // example, 120 px plus 300 px gives 420 px.
        int w = tvIM.getWidth() + width;
        int itemWidth = getItemWidth(0);
        int h = getGiftHeight();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", systemGift);
        bundle.putInt("width", w);
        bundle.putInt("height", h);
        bundle.putInt("itemWidth", itemWidth);
        systemGiftDialog.setArguments(bundle);
        systemGiftDialog.setOnSystemGiftListener(new LiveSystemGiftDialog.OnSystemGiftListener() {
            @Override
            public void onShowGiftAnimator() {
                mLiveResourceAdapter.startAnimator();
            }

            @Override
            public void onDismiss() {
                // The relax-game guide follows the system gift dialog both on dismiss and when a
                // second show is skipped.
                showRelaxGameGuide();
            }

            @Override
            public void getData() {
                // Sizes are read again when the dialog asks for data, because the values set in
                // the arguments may be stale. A LIVE_REGISTER_GIFT ack is then sent to the room.
                systemGiftDialog.setData(getGiftWidth(), getGiftItemWidth(), getGiftHeight());
                PayloadWrapper wrapper = new PayloadWrapper<>();
                wrapper.setPayloadType(PayloadType.LIVE_REGISTER_GIFT);
                wrapper.setLiveUid(getAnchorUid());
                User user = UserManager.getInstance().getUser();
                String data = GsonTools.toJson(wrapper);
                IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), data);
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

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete giftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, giftComplete);
        dialog.judgeShow();
    }

    private void showGuardListDialog() {
        GuardListDialog.newInstance(getAnchorUid(), isAnchor).show(getChildFragmentManager(), "liveTaskDialog");
        LiveData liveData = mLiveViewModel.interaction("Guard");
        if (liveData != null) {
            liveData.observe(mHost, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {

                }
            });
        }
    }

    /**
     * 确认退出直播间的Dialog
     */
    private void showGoOutLiveDialog() {
        // One CommDialog is reused for every exit prompt.
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }

        int title = R.string.remind;
        int content = R.string.change_live_please_out;
        int right = R.string.sure;
        int left = R.string.cancel;
        // Confirming dismisses the dialog first. The real exit runs only when the host is a
        // LivePlayActivity.
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            if (getActivity() != null && getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).exitLiveReal();
            }
        }, content, null, left, right, title);
    }
    //语音连麦
    public boolean isVoice;
    public PKUserInfoDialog pkUserInfoDialog = null;//pk邀请点击详情弹窗

    /* 嘉宾语音通话token */
    public AgoraChannelToken agoraVoiceChannelToken = null;

    public CountDownTimer mExitLiveCountDownTimer;//主播离开被移出房间计时器

    private void showPKUserInfoDialog(LivePKInvite invite) {
        // A successful response with null data is ignored. The dialog is built only while the
        // activity is alive.
        mPKViewModel.getPKUserInfo(invite.getPkId()).observe(this, response -> {
            if (response.succeed()) {
                PKInviteInfo userInfo = response.getData();
                if (userInfo == null) return;

                if (getActivity() != null && !getActivity().isFinishing()) {
                    pkUserInfoDialog = new PKUserInfoDialog(getActivity(), userInfo, view -> {
                        pkUserInfoDialog.dismiss();
                        pkReject();
                    }, view -> {
                        //虚拟背景拦截拒绝连麦`连麦PK` , 需要弹出异常提示
                        if (Texture.isIntercept && Texture.InterceptType.LIVE_BG.equals(Texture.sInterceptType)) {
                            // commDialog is shared with the share-hint and warning dialogs, so the
                            // most recent call sets its content.
                            if (commDialog == null) commDialog = new CommDialog(getContext());
                            commDialog.showDialogComm(new CommDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    pkUserInfoDialog.dismiss();
                                    pkAccept();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, "使用虚拟背景时，无法使用PK功能，点击“接受PK”将自动关闭虚拟背景", view0 -> commDialog.dismiss(), "取消", "接受PK", null);
                            commDialog.show();
                        } else {
                            pkUserInfoDialog.dismiss();
                            pkAccept();
                        }
                    }, view -> pkUserInfoDialog.dismiss(), new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(View view) {
                            // Clears the field on dismissal, so the button lambdas above
                            // dereference it only while the dialog is showing.
                            pkUserInfoDialog = null;
                        }
                    });
                    pkUserInfoDialog.showDialogComm();
                }
            }
        });
    }

    private void showPopLiveGift(boolean isAnchor, int position, boolean inserted, View view) {
        // Shown only to the anchor, and only when the item was inserted at a valid position.
        if (isAnchor && position != -1 && inserted) {
            int topWidth = DensityUtil.dp2px2(108);
            if (view == ivPopGift) {
                topWidth = DensityUtil.dp2px2(108);
            } else if (view == ivPopLiveGift) {
                topWidth = DensityUtil.dp2px2(108);
            } else if (view == rlyPopAnchorView) {
                topWidth = DensityUtil.dp2px2(120);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Sets the left margin so the popup sits topWidth plus the item's width in from the
            // right edge. For example, with a 1080 px screen, topWidth of 324 px and
            // getWidth(position) of 100, the margin is 656. The bottom margin is fixed at 53 dp.
            // The cast requires the view to sit in a FrameLayout.
            layoutParams.setMargins(DensityUtil.getScreenWidth() - topWidth - getWidth(position), 0, 0, DensityUtil.dp2px2(53));
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    //开播排行榜
    private void showRankDialog(int type) {
        //开播排行榜
        if (liveRankDialog != null && liveRankDialog.isAdded()) {
            liveRankDialog.dismiss();
        }
        liveRankDialog = LiveRankDialog.newInstance(getAnchorUid(), type);
        liveRankDialog.show(getChildFragmentManager(), "");
    }

    private void showRedPacketDialog() {
        DialogExtKt.showRedPacketDialog(mHost);
    }

    //直播间-红包弹窗
    private void showRedPacketResultListDialog(long lrpId, boolean isOver) {
        // The result dialog is reused. An existing instance is dismissed and shown again with the
        // new lrpId.
        if (redPacketResultListDialog == null) {
            redPacketResultListDialog = new RedPacketResultListDialog();
        } else {
            redPacketResultListDialog.dismiss();
        }
        redPacketResultListDialog.setLrpId(lrpId, isOver);
        redPacketResultListDialog.show(getChildFragmentManager(), "");
    }

    private void showRelationSelectDialog() {
        // The master seat can always open the relation dialog. Seats 2 and 5 can open it only when
        // they form a couple, and everyone else gets nothing.
        if (LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex(getMyUid())) {
            BlindDateRelationDialog.Companion
                    .newInstance()
                    .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
        } else {
            if (LiveVoiceLinkerManager.Companion.getInstance().is2Or5SeatIndex(getMyUid())) {
                if (LiveVoiceLinkerManager.Companion.getInstance().isCouple(getMyUid())) {
                    BlindDateRelationDialog.Companion
                            .newInstance()
                            .show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
                }
            }
        }
    }

    /**
     * The guide is shown at most once, tracked by the "relaxGameGuide" key.
     */
    private void showRelaxGameGuide() {
        if (mHost != null && !mHost.isFinishing() &&
                viewMorePlace != null && !KV.getBoolean("relaxGameGuide")) {
            viewMorePlace.postDelayed(() -> {
                // Checks again after the 500 ms delay, because the host may finish or the fragment
                // may detach in the meantime.
                if (mHost != null && !mHost.isFinishing()
                        && !isDetached() && viewMorePlace != null) {
                    guideRelaxGameWindow = new GuideTrueLoveWindow(mHost,
                            GuideTrueLoveWindow.GuideType.RELAX_GAME, () -> {
                        openMoreTab();
                        return null;
                    }, () -> null);
                    relaxGameNeedGuide = true;
                    guideRelaxGameWindow.showAsDropDown(viewMorePlace,
                            DensityUtil.dp2px(15), -DensityUtil.dp2px(83), Gravity.END);
                    // The key is stored only after the window is shown, so a skipped attempt is
                    // retried on a later call.
                    KV.setBoolean("relaxGameGuide", true);
                }
            }, 500);
        }
    }

    /**
     * 展示背景打招呼浮窗
     */
    private void showSayHelloView() {
        // Slides from 0 through 100 dp to the view's own width. If the view has not been laid out
        // yet, its width is 0 and the animation ends back at 0.
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(llySayHello, "translationX",
                0, DensityUtil.dp2px(100), llySayHello.getWidth());

        AnimatorSet animatorSet = new AnimatorSet();
        //完成切换动画集
        animatorSet.playTogether(translateIn);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Starts the 5-second timer only after the 300 ms slide finishes.
                createConmmonTime(5 * 1000);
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

    private void showShareHintDialog(String anchorNick) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(anchorNick, R.string.share, R.string.share_hint, view -> {
            commDialog.dismiss();
            showShareDialog();
        });
    }

    private void showSuperRedDialog(long redId) {
        // Each call replaces any showing super red packet dialog with a fresh one for redId.
        if (mSuperRedPacketDialog != null && mSuperRedPacketDialog.isAdded()) {
            mSuperRedPacketDialog.dismiss();
        }
        mSuperRedPacketDialog = new SuperRedPacketDialog();
        mSuperRedPacketDialog.setData(redId);
        mSuperRedPacketDialog.show(mHost.getSupportFragmentManager(), "redPacketDialog");
    }

    private void showUnreadCount(int unReadCount) {
        if (unReadCount > 0) {
            tvChatUnreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+". Zero or negative counts hide the badge.
            if (unReadCount > 99) {
                tvChatUnreadCount.setText("99+");
            } else {
                tvChatUnreadCount.setText(unReadCount + "");
            }
        } else {
            tvChatUnreadCount.setVisibility(View.GONE);
        }
    }

    private boolean showUserGiftPop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            // The gift pop is shown only when a resource entry carries the "new_user_gift" url
            // marker.
            if ("new_user_gift".equals(mLiveResourceDatum.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showUserLianMaiDialog() {
        mUserLianMaiDialog = UserLianMaiDialog.newInstance(getAnchorUid(), getLiveId());
        mUserLianMaiDialog.setOnVoiceAgoraTokenListener(agoraVoiceChannelToken -> {
            // Keeps the guest token for the voice channel and then marks the network status as 1.
            this.agoraVoiceChannelToken = agoraVoiceChannelToken;
            //语音连麦房展示嘉宾列表
            showLianMaiRankDialog();
            voiceUserNetStatus = 1;
        });
        mUserLianMaiDialog.show(getChildFragmentManager(), "userLianMaiDialog");
    }

    private void showUserLianMaiListDialog() {
        mUserLianMaiListDialog = UserLianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), isVoice);
        mUserLianMaiListDialog.setOnCloseCallListener(() -> {
            // Only a non-anchor user leaves voice mode on close. The application-wide flag mirrors
            // isVoice.
            if (!isAnchor) {
                //解除语音房
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        mUserLianMaiListDialog.show(getChildFragmentManager(), "userLianMaiListDialog");
    }

    private void showVipAnimation(PayloadWrapper msg) {
        // The payload must be a LiveGiftWorld, or the cast throws. A new view is added on every
        // call, 121 dp from the top.
        LiveGiftWorld gliftWorld = (LiveGiftWorld) msg.getPayload();
        CenterMultipleView500 centerMultipleView500 = new CenterMultipleView500(mHost);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = DensityUtil.dp2px(121);
        giftRewardAnimationRl.addView(centerMultipleView500, lp);
        centerMultipleView500.startAnimation(mHost, gliftWorld.getMultiple(), gliftWorld);
    }


    private void showVoiceLianMaiDialog(long anchorUid, long userUid) {
        VoiceLianMaiDialog instance = VoiceLianMaiDialog.newInstance(isAnchor, getAnchorUid(), anchorUid, userUid);
        instance.setOnCloseCallListener(() -> {
            if (!isAnchor) {
                //解除语音房
                isVoice = false;
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                liveVoiceEnd(null);
            }
        });
        instance.show(getChildFragmentManager(), "");
    }

    private boolean showVoicePop() {
        if (mLiveResourceData == null) {
            return false;
        }
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            // The voice pop depends on a resource entry with the "mike" url marker.
            if ("mike".equals(mLiveResourceDatum.getUrl())) {
                return true;
            }
        }
        return false;
    }

    private void showWarnDialog(String roomDestroyHint) {
        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        commDialog.showOneButtonDialog(roomDestroyHint, getString(R.string.sure), getString(R.string.remind), null);
    }

    private void showWishListDialog() {
        // Does nothing until a challenge url is known.
        if (mHostToChallengeUrl != null) {
            PageRouter.jump(this, mHostToChallengeUrl);
        }
    }

    private void showWishTask() {
        checkAndCreateWishTaskView();
        if (wishTaskView != null) {
            wishTaskView.entryRoomAfterStartGame();
        }
    }

    private void startAgoraVoice() {
        // This is a no-op when the host is any other activity.
        if (getActivity() instanceof LiveVoiceRoomActivity) {
            ((LiveVoiceRoomActivity) getActivity()).startAgoraVoiceChannel();
        }
    }

    private void startChannelMediaRelay() {
        LogUtil.logErrorWithTag("channelMediaRelay", "start relay isOnMic = " + LiveVoiceLinkerManager.Companion.getInstance().isOnMic());
        LogUtil.logErrorWithTag("channelMediaRelay", "start relay isCrossFight = " + LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight());
        // Media relay starts only when this user is on a mic and the room mode is cross-fight.
        // Otherwise the call is only logged.
        if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic() && LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            mRoomCrossFightVM.agoraToken(getUnRoomId(), resp -> {
                LogUtil.logErrorWithTag("channelMediaRelay", "start relay agoraToken = " + resp);
                AgoraAgentDelegate.INSTANCE.startChannelMediaRelayEx(resp.getSrcAgoraChannelToken(), resp.getDestAgoraChannelToken());
                return null;
            });
        }
    }

    /**
     * Cancels any running timer first, so only one 20-second countdown can be active. Restarting
     * it pushes the deadline back.
     */
    private void startExitLiveCountDown() {
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        // Runs 20 s with 1 s ticks. Ticks do nothing; when it finishes, the room is left through
        // liveOff(true), but only if the host is a LiveVoiceRoomActivity.
        mExitLiveCountDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) getActivity()).liveOff(true);
                }
            }

        };
        mExitLiveCountDownTimer.start();
    }

    //飘屏
    private void startPubView() {
        // While interception is on, nothing happens until step reaches 1. intoLive is a one-shot
        // flag: once it is cleared, later calls return here.
        if (isInterceptor && step < 1) {
            return;
        }
        if (!intoLive) {
            return;
        }
        intoLive = false;
    }

    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }
        mSVGAParser.decodeFromAssets("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // svgView is checked again because it can be unbound between the load request and
                // the callback.
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.startAnimation();
                }
            }

            @Override
            public void onError() {
                // 加载失败
            }
        });
    }

    /**
     * 摇晃动画
     */
    private void startShakeByViewAnim(final View targetView, final AppCompatTextView view, float shake, int counts, long duration) {
        // Only targetView is checked for null, so view must be non-null.
        if (targetView == null) return;
        // isAnimation stays true from the start until the rotation ends. The text is red during
        // that time and turns white at the end.
        isAnimation = true;
        view.setTextColor(getResources().getColor(R.color.color_FF4747));//设置文字为红色
        // Rotates between -shake and +shake degrees around the view's centre. REVERSE with counts
        // repeats swings back and forth.
        Animation anim = new RotateAnimation(-shake, shake, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(counts);

        //整合动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(anim);

        //动画监听
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                view.setTextColor(getResources().getColor(R.color.white));//设置文字为白色
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        targetView.startAnimation(animationSet);
    }

    /**
     * Empties msgList in a single pass. A List is a batch of history messages. A PayloadWrapper
     * goes to the gift list when its type is ROOM_GIFT and to the normal message list otherwise.
     * Any other object is polled and dropped. Because poll() returns null on an empty queue, a
     * null element would also end the loop and leave later items queued.
     */
    private void updateAllMsg() {
        while (true) {
            Object poll = msgList.poll();
            if (poll == null) {
                break;
            }
            if (poll instanceof List) {
                addLiveHistoryMsg((List<PayloadWrapper<Object>>) poll);
                continue;
            }
            if (poll instanceof PayloadWrapper) {
                PayloadWrapper payloadWrapper = (PayloadWrapper) poll;
                switch (payloadWrapper.getPayloadType()) {
                    case ROOM_GIFT:
                        addLiveGliftMsg(payloadWrapper);
                        break;
                    default:
                        addLiveMsg(payloadWrapper);
                        break;
                }
            }
        }
    }

    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }
        // The settings button is shown only to admins. The relation rule icon is shown only in
        // dating mode.
        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode().isDating() ? View.VISIBLE : View.GONE);
    }

    private void updateVoiceUnreadStatus(boolean showRedPoint) {
        // Only the anchor's "mike" entry gets a red point, stored as unread count 1 or 0. The
        // whole list is then pushed to the adapter again.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
                if ("mike".equals(mLiveResourceDatum.getUrl())) {
                    if (showRedPoint) {
                        mLiveResourceDatum.setUnreadCount(1);
                    } else {
                        mLiveResourceDatum.setUnreadCount(0);
                    }
                }
            }
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }


        // ui------------------------------------------------------
    @BindView(R.id.heart_rl)
    public LoveLikeLayout heartRl;
        // model---------------------------------------
    public Anchor mAnchor;

    public CountDownTimer mTimer;//倒计时

    private void voiceEntranceClick(VoiceEntrance entrance) {
        // Unread status is cleared before any dialog opens. For types 2 to 4 the anchor sees the
        // link-mic list and others get a user dialog. Unknown types only clear the unread status.
        updateVoiceUnreadStatus(false);
        switch (entrance.getType()) {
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
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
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
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showUserLianMaiListDialog();
                }
                break;
        }
    }

    private void voiceGetToken() {
        mLiveViewModel.voiceGetToken(getAnchorUid(), getLiveId()).observe(mHost, response -> {
            if (response.succeed()) {
                if (isAnchor) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(1));
                    AgoraChannelToken data = response.getData();
                    EventBus.getDefault().post(new AgoraVoiceJoinEvent(data, true));
                    initVoiceWindow();
                } else {
                    // A listener keeps the token in a field rather than joining right away as the
                    // anchor does.
                    agoraVoiceChannelToken = response.getData();
                    if (getActivity() instanceof LivePlayActivity) {
                        isVoice = true;
                        FloatingApplication.getInstance().isLiveVoice = isVoice;
                        initVoiceWindow();
                        voiceHeartbeat();
                        // The heartbeat loop starts only for a listener inside LivePlayActivity:
                        // message 107 repeats every 9 s until removed. The anchor gets its
                        // heartbeat through VoiceHeartbeatEvent instead.
                        commHandler.sendEmptyMessageDelayed(107, 9 * 1000);

                    }
                }
            }
        });
    }

    /**
     * Returns true once it ends the session. After 3 counted heartbeats a listener
     * (never the anchor) leaves voice, clears the global voice flag, and stops the 107 loop.
     */
    private boolean voiceHeartbeatLimit() {
        if (mVoiceHeartbeatCounts >= 3 && !isAnchor) {
            liveVoiceEnd(null);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.getDefault().post(new VoiceRefreshEvent(1));
            // Without this removal, handleMessageInfo would keep sending heartbeats every 9 s
            // after the session ended.
            commHandler.removeMessages(107);
            return true;
        }
        return false;
    }

    /**
     * Position of the "mike" entry counted from the end of the list, or -1 if none. Example: size
     * 5 with "mike" at index 1 gives 5 - 1 - 1 = 3. mLiveResourceData must be non-null.
     */
    private int voicePopPosition() {
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            if ("mike".equals(mLiveResourceDatum.getUrl())) {
                return  mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(mLiveResourceDatum);
            }
        }
        return -1;
    }

    /**
     * Pads the list with blank contributions (each with an empty UserBase) up to 3 entries.
     * Example: size 1 gets 2 added. Lists of 3 or more are left as they are. A null list is
     * replaced by a new local list, so the caller does not see that padding.
     */
    private void vsAdapterTemp(List<PKContribution> list, AppCompatImageView ivUserProfile, boolean isLeftLabel) {
        if (list == null) {
            list = new ArrayList<>();
        }
        switch (list.size()) {
            case 0:
                for (int i = 0; i < 3; i++) {
                    PKContribution pkContribution = new PKContribution();
                    UserBase user = new UserBase();
                    pkContribution.setUser(user);
                    list.add(pkContribution);
                }
                break;
            case 1:
                for (int i = 0; i < 2; i++) {
                    PKContribution pkContribution = new PKContribution();
                    UserBase user = new UserBase();
                    pkContribution.setUser(user);
                    list.add(pkContribution);
                }
                break;
            case 2:
                PKContribution pkContribution = new PKContribution();
                UserBase user = new UserBase();
                pkContribution.setUser(user);
                list.add(pkContribution);
                break;
        }

    }

    public void changeBitrateSuccess() {
        llyChangeBitrateCenter.setVisibility(View.GONE);
        llyChangeBitrateSuccess.setVisibility(View.VISIBLE);
        if (mChangeBitrateTimer != null) {
            mChangeBitrateTimer.cancel();
        }
        // State 3 tells hideChangeBitrate to hide the success panel. The old timer is cancelled
        // first so only the new 3 s timer runs.
        showStatus = 3;
        createChangeBitrateTime(3 * 1000);
    }

    /**
     * 用户信息
     */
    public void clickUser() {
        UserBase user = LiveVoiceUserManager.Companion.getInstance().getUser();
        sendToUser(user);
    }

    /**
     * 关注状态
     */
    public void collectedStatus(boolean isFollow) {
        if (liveFollowImg != null) {
            // The follow button is shown only while not followed.
            liveFollowImg.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
        this.mFollowed = isFollow;
    }

    /*-------------------------------------------------------*/
    public long getMyUid() {
        User myUser = UserManager.getInstance().getUser();
        if (null != myUser) {
            return myUser.getUid();
        }
        // 0 means no logged-in user.
        return 0;
    }

    /**
     * 获取anchorUid
     */
    public long getAnchorUid() {
        // With no anchor set, this falls back to the current user's uid. Use getAnchorUidOnly when
        // 0 is wanted instead.
        return null == mAnchor ? getMyUid() : mAnchor.getUserBase().getUid();
    }

    public long getAnchorUidOnly() {
        return null == mAnchor ? 0 : mAnchor.getUserBase().getUid();
    }

    public void destroy() {
        // destroy may be called more than once. The flag is set before any release, so a repeat
        // call returns at once.
        if (isDestroy) {
            return;
        }

        isDestroy = true;
        //退出游戏
        CFGameSDK.GameLifecycleApi.quitGame();

        CFGameSDK.finishGameWindow();
        //释放webview内存
        if (cfgWebView != null) {
            cfgWebView.destroy();
            cfgWebView = null;
        }

        // Unregistered early so no @Subscribe handler runs against views being cleared below.
        EventBus.getDefault().unregister(this);

        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }

        if (null != mPopTimer) {
            mPopTimer.cancel();
            mPopTimer = null;
        }

        if (null != mSystemMatchCountDownTimer) {
            mSystemMatchCountDownTimer.cancel();
            mSystemMatchCountDownTimer = null;
        }


        if (null != mTimerCountPK) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        if (null != mGiftRefreshTimer) {
            mGiftRefreshTimer.cancel();
            mGiftRefreshTimer = null;
        }

        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            mExitLiveCountDownTimer = null;
        }
        if (mHeartTime != null) {
            mHeartTime.cancel();
            mHeartTime = null;
        }
        mNotNeedSetChronometerStop = false;

        if (null != roundTextViews) {
            roundTextViews.clear();
        }
        if (null != mSVGAParser) {
            mSVGAParser = null;
        }
        if (liveBanner != null){
            liveBanner.stopCount();
        }
        if (liveBannerWebView != null){
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }
        if (null != heartRl) {
            heartRl.clearAni();
        }
        if (null != giftFloatLayout) {
            giftFloatLayout.clearAnimation();
        }
        if (null != commFloatLayout) {
            commFloatLayout.clearView();
        }
        if (null != globalBarrage) {
            globalBarrage.clear();
            globalBarrage.setEnterAnimActionListener(null);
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

        if (null != llWebView) {
            llWebView.removeAllViews();
        }
        if (linkerView != null) {
            linkerView.destroy();
        }
        // Clears this user's stored live background, keyed by "liveBackgroundUrl" plus the uid.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");
        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
            mActivityCountdownView = null;
        }
        resetRichRatioView();
        if (null != mBlindDateResultView) {
            mBlindDateResultView.clearAnim();
        }
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
            sendGiftDialog = null;
        }

        if (null != mRankBannerView) {
            mRankBannerView.destory();
        }

        if (wishTaskView != null) {
            wishTaskView = null;
        }
        if (this.overlayLayer != null) {
            overlayLayer = null;
        }
    }

    /*发礼物弹窗*/
    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }


    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 获取未被修改的 真正的房间ID
     */
    public long getUnRoomId() {
        // Returns 0 and logs when entry data or room is missing. getRoomId returns 0 without
        // logging.
        long roomId = 0;
        if (null != mLiveVoiceEntryData && mLiveVoiceEntryData.getRoom() != null) {
            roomId = mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            LogUtil.logErrorWithTag("getUnRoomId", "unRoomId is null");
        }
        return roomId;
    }

    /*获取房间ID*/
    public long getRoomId() {
        long roomId = 0;
        if (null != mLiveVoiceEntryData && mLiveVoiceEntryData.getRoom() != null) {
            roomId = mLiveVoiceEntryData.getRoom().getRoomId();
        }
        return roomId;
    }


    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }


    public void hideChangeBitrate() {
        // showStatus 0 means no bitrate panel is shown. 1, 2 and 3 pick which panel to hide.
        if (llyChangeBitrate != null && showStatus != 0) {
            switch (showStatus) {
                case 1:
                    hideChangeBitrateView(llyChangeBitrate, false);
                    break;
                case 2:
                    // Unlike hideChangeBitrate2, state 2 here opens the leave-room dialog instead
                    // of hiding the centre panel.
                    showGoOutLiveDialog();
                    break;
                case 3:
                    hideChangeBitrateView(llyChangeBitrateSuccess, true);
                    break;
                default:
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }
        }

        // Runs even when no panel was shown.
        restartPreload();
    }

    /**
     * Same as hideChangeBitrate but hides the state 2 panel, with no dialog and no preload
     * restart.
     */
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
                default:
                    break;
            }

            if (mChangeBitrateTimer != null) {
                mChangeBitrateTimer.cancel();
            }

        }
    }







    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // Reschedules itself every 9 s. Only removeMessages(107) ends the loop.
        if (msg.what == 107) {//语音连麦心跳
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
            voiceHeartbeat();
        } else if (msg.what == 101) {
            //定时刷新
            if (System.currentTimeMillis() - currentMillis < 5 * 1000) {
                return;
            }
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 102) {
            //定时刷新
            fetchContributionList(-1, false, 3);
        } else if (msg.what == 108) {
            //展示信息
            addLiveMsg((PayloadWrapper) msg.obj);
            startPubView();

        } else if (msg.what == 110) {
            //进房特效
            PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
            enterAnimation.addEnterAnimation(payloadWrapper);
        } else if (msg.what == 106) {
            scrollToBottom(true);
        } else if (msg.what == 111) {
            startPreload();
        } else if (msg.what == 112) {
            if (getUnRoomId() != 0){
                getLinkerListInfo(getUnRoomId());
            }
            // Polls every 2 s, and keeps polling while the room id is still 0.
            commHandler.sendEmptyMessageDelayed(112, 2000);
        }


    }

    public void getTrueLoveUrl(long tid) {
        mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> {
            if (response.succeed()) {
                if (response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
                    String url = response.getData().getUrl();
                    // A "popolive" url always gets "&needGuide=false". Others get "?" or "&"
                    // depending on whether a query is present. Example: "page" becomes
                    // "page?needGuide=false&tid=7" for tid 7.
                    if (url.startsWith("popolive")) {
                        url += "&needGuide=false";
                    } else {
                        if (url.contains("?")) {
                            url += "&needGuide=false";
                        } else {
                            url += "?needGuide=false";
                        }
                    }
                    if (tid > 0) {
                        // "&" is right here because needGuide was always added before it. tid is
                        // added only when positive.
                        url += ("&tid=" + tid);
                    }
                    PageRouter.jump(getActivity(), url);
                }
            }
        });
    }

    /*-------------------------------------------------------*/

    /**
     * 页面跳转处理
     *
     * @param url  跳转路径
     * @param code
     */
    public void handlePageRouterClick(String url, int code) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, code);
        }
    }

    //处理礼物弹幕数据
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handlePub(PubRvEvent msgEvent) {
        switch (msgEvent.type) {
            case CLEAR:
                if (null != mPubAdapter) {
                    mPubAdapter.clear();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Moves the head url into usedUrl. On an empty queue poll returns null, and that null is added
     * to usedUrl. Both collections must be non-null.
     */
    public String getUrl() {
        String poll = urls.poll();
        usedUrl.add(poll);
        return poll;
    }

    public void handleH5SendGiftMsg(RoomGiftSend roomGiftSend) {
        if (roomGiftSend != null) {
            // A non-empty payload list takes priority over the single payload. Entries with a null
            // gift are skipped in both cases.
            if (roomGiftSend.getPayloadList() != null && roomGiftSend.getPayloadList().size() > 0) {
                for (RoomGift payload : roomGiftSend.getPayloadList()) {
                    if (payload != null  && payload.getGift() != null) {
                        handleH5SendGiftMsgNext(roomGiftSend, payload);
                    }
                }
            } else if (roomGiftSend.getPayload() != null) {
                if (roomGiftSend.getPayload().getGift() == null) {
                    return;
                }
                handleH5SendGiftMsgNext(roomGiftSend, roomGiftSend.getPayload());
            }
        }
    }

    //礼物动画
    @BindView(R.id.gift_animation_view1)
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Log.e("stepTag", "LiveVoiceRoomFragment initVariables " + DateUtil.getCurrentDate());
        EventBus.getDefault().register(this);
        // mHost is assumed to be an AppCompatActivity. The cast fails for any other host, and
        // every view model and view setup below relies on it.
        mHost = (AppCompatActivity) getActivity();
        //获取资源中的字体
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            function = bundle.getInt("function", 0);
            // mPk keeps its default false when the anchor or its live info is missing.
            if (mAnchor != null && mAnchor.getLive() != null) {
                mPk = mAnchor.getLive().isPk();
            }
            // position is read only together with a list. Without one it stays 0.
            if (bundle.get("anchorList") != null) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }
        initHandler();
        // A missing "anchor" argument (or no arguments at all) puts the fragment in anchor mode.
        // The public screen, the state observers and the PK handling all branch on this flag, so a
        // viewer must always arrive with an Anchor. isInterceptor is always the inverse.
        isAnchor = mAnchor == null;
        isInterceptor = !isAnchor;
        mAudienceAdapter = new RoomSimpleAudienceAdapter(mHost);
        // The lambda's position shadows the field position.
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAudienceItemClick(position);
        });

        // These view models are scoped to the host activity and shared with it. RelationViewModel,
        // PKViewModel and UserViewModel below are scoped to this fragment.
        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mRoomCrossFightVM = new ViewModelProvider(mHost).get(RoomCrossFightVM.class);

        step = 3;

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // Null and empty lists are ignored. Only a list with at least one entry triggers a
                // jump.
                if (list != null && !list.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void addMsgSuccess() {
                goBottom();
            }

            @Override
            public void guideClick(PayloadType type) {
                switch (type) {
                    case LIVE_USER_ACTIVATION_GREET:
                        showLiveMsgDialog();
                        break;
                    case LIVE_USER_ACTIVATION_VIP:
                        mHost.startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl(0L);
                        break;
                    case LIVE_USER_ACTIVATION_GUARD:
                        showGuardListDialog();
                        MobAgent.pushClickProfileGuardEntrance(mHost);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void follow(PayloadWrapper payloadT) {
                // Follow prompts from the message list do nothing once mFollowed is true.
                if (mFollowed) {
                    return;
                }
                collect(true, true, payloadT);
            }

            @Override
            public void showGift() {
                sendGiftToAnchor();
            }

            @Override
            public void showPKDialog(LivePKInvite invite) {
            }
        });
        mPubAdapter.setListener(onUserClickListener);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onSeeRedPacketReward(long packetId) {
                showRedPacketResultListDialog(packetId, false);
                MobAgent.pushClickScreenRoomRedPacketList(mHost);
            }

            @Override
            public void onTextClick(String str, PayloadType payloadType) {
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    //跳转到赠送列表去赠送
                    isToLiveGift(str, false);
                } else {
                    // The anchor tapping a guard purchase bulletin gets neither navigation nor the
                    // analytics below.
                    if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN && isAnchor) {
                        //主播点击购买大航海公告不跳转
                        return;
                    }
                    PageRouter.jump(getActivity(), str);
                    // Analytics are sent only after the jump. A blind box bulletin with empty text
                    // is still routed but not counted.
                    if (payloadType == PayloadType.ROOM_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(mHost);
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
                        //直播中加入盲盒任务点击
                        if (!TextUtils.isEmpty(str)){
                            MobAgent.pushClickPublicScreenBlindBoxJoin(mHost);
                        }
                    }
                }
            }
        });

        // Unread counts are pushed as they change. loadData also shows the current value once.
        UnreadCountLiveData.getInstance().observe(this, integer -> {
            showUnreadCount(integer);
        });

        // This is the same null test as isAnchor. The anchor's side follows push state, a viewer's
        // side follows player state, and never both.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, state -> {
                onLivePushStateChanged(state);
            });
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> {
                onLivePlayerStateChanged(state);
            });
        }

        IMStateLiveData.getInstance().observe(this, state -> {
            onIMStateChanged(state);
        });
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);

        //设置数据
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        HawkListUtil.getInstance().setContext(this);
        // The observer above is already registered when this list is posted. A non-empty initial
        // list can therefore call jump() during initVariables, after setContext has given
        // HawkListUtil this fragment.
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        relaxGameVM = new ViewModelProvider(mHost).get(RelaxGameVM.class);
    }

    /**
     * initViews:初始化控件
     */
    @Override
    public void initViews(View view) {


        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();

        globalBarrage.setFragmentActivity(mHost);

        commFloatLayout.setFragmentActivity(mHost);
        giftFloatLayout.setFragmentActivity(mHost);

        honourViewShow = true;

        initHonourRankView();
        mRankBannerView.updateView();

        //点击事件回调
        giftFloatLayout.setOnUserClickTypeListener(new RoomGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType(String userId) {
                isToLiveGift(userId,true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(mHost);
            }

            @Override
            public void onUserClickPoPoUrl(String url) {
                // Bubble links are opened only for viewers, never for the anchor.
                if (isAnchor == false) {
                    PageRouter.jump(mHost, url);
                }
            }

            @Override
            public void onClickPayloadType(PayloadType type) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == type){
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });

        // The layout params are read before setGiftLayoutParams runs and before the animation
        // operation is built from the same views.
        giftAnimationItemView1LP = (RelativeLayout.LayoutParams)roomGiftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (RelativeLayout.LayoutParams)roomGiftAnimationItemView2.getLayoutParams();
        setGiftLayoutParams();

        // height1 is passed as an int value. Any later change to the field does not reach the
        // operation, so it must already hold its final value here, after setGiftLayoutParams.
        giftAnimationOperation = new RoomGiftAnimationOperation(roomGiftAnimationItemView1,roomGiftAnimationItemView2
                ,mHost,giftRewardAnimationRl,giftRewardWebpRl,height1);

        liveReconnectTv.setSelected(true);

        enterAnimation.setFragmentActivity(mHost);

        //公屏全局滚动弹幕监听切换
        globalBarrage.setEnterAnimActionListener((action)-> {
            if (enterAnimation != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) enterAnimation.getLayoutParams();
                int topMargin;
                // Shifts are relative and add up. Two consecutive actions of 1 push the view down
                // by 62dp, and -1 lifts it by 31dp. Any other action resets the top margin to 0.
                // Left, right and bottom margins are always cleared.
                if (action == -1) {
                    topMargin = params.topMargin - DensityUtil.dp2px(31);
                } else if (action == 1) {
                    topMargin = params.topMargin + DensityUtil.dp2px(31);
                } else {
                    topMargin = 0;
                }
                Log.e("changeEnterAnim", "action="+action+",topMargin="+topMargin);
                params.setMargins(0, topMargin, 0, 0);
                enterAnimation.setLayoutParams(params);
            }
        });

        //公屏-贡献榜
        int bottomColor = getResources().getColor(R.color.transparent);
        int space = DensityUtil.dp2px(2);
        initContributionAdapter();
        mPubLayoutManager = new LinearLayoutManager(mHost);
        // Messages are stacked from the end, so a short list sits at the bottom of the screen.
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration itemDecoration = new LinearItemDecoration(mHost,
                1, space, bottomColor);
        livePubRv.addItemDecoration(itemDecoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // isBottom is refreshed only once scrolling settles. Reaching the bottom while the
                // unread badge is visible scrolls there again to clear it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = isBottom(livePubRv);
                    if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        scrollToBottom(true);
                    }
                }
            }
        });
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);

        mFamilyMembersManager =new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mFamilyMembersView.setLayoutManager(mFamilyMembersManager);
        mFamilyMembersAdapter=new FamilyMembersAdapter(mFamilyMembersDatas);
        mFamilyMembersView.setAdapter(mFamilyMembersAdapter);
        // The lambda's position shadows the field of the same name and is the adapter index.
        mFamilyMembersAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Anchor slideList = mFamilyMembersAdapter.getItem(position);
            // Switching rooms is refused while isVoice is set.
            if (isVoice) {
                FloatingApplication.getInstance().showToast(getString(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai));
            } else {
                List<Anchor> dataSourceList = mFamilyMembersAdapter.getData();
                List<AnchorSlide> anchorSlides = new ArrayList<>();
                // Members without live or user data are left out. The index passed on is looked up
                // in this filtered list, not in the adapter's list.
                for (Anchor anchor : dataSourceList) {
                    if (anchor != null && anchor.getLive() != null && anchor.getUserBase() != null) {
                        AnchorSlide anchorSlide = BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase());
                        anchorSlides.add(anchorSlide);
                    }
                }
                EnterLiveUtils.enterFamilyMembersLivePlay(mHost,slideList,NumberExtKt.slidePosition(anchorSlides,slideList),anchorSlides);
            }
        });

        mFamilyMembersView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the list can still scroll down, the top button stays hidden. At the end it
                // appears only with more than 4 members, so with 4 or fewer it never shows.
                if(mFamilyMembersView.canScrollVertically(1)){
                    llyTop.setVisibility(View.GONE);
                }else {
                    if (mFamilyMembersDatas.size() > 4) {
                        llyTop.setVisibility(View.VISIBLE);
                    } else {
                        llyTop.setVisibility(View.GONE);
                    }
                }

            }
        });

        heartRl.init();
        // The PK entry is shown, and its exit hidden, only when hosted by LiveVoiceRoomActivity.
        if(getActivity() != null && getActivity() instanceof LiveVoiceRoomActivity){
            mLivePkImg.setVisibility(View.VISIBLE);
            livePkImgExit.setVisibility(View.GONE);
        }

        initLiveResourceAdapter();
        initHotKeyAdapter();
        initSVGAParser();
        initKnock();
        // Returning null satisfies the callback's return type. No value is used.
        redPacketState.setOnClick(agreement -> {
            showRedPacketDialog();
            return null;
        });

        // The rain view is wired only when present. Agreement changes from the state view are then
        // passed on to it.
        if (redPacketRain != null) {
            redPacketState.setOnChange(agreement -> {
                redPacketRain.setVerifyVo(agreement);
                return null;
            });
            redPacketRain.setOnClick(agreement -> {
                showRedPacketDialog();
                return null;
            });
        }

        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        linkerButtonMenuView.setVisibility(View.VISIBLE);

        acivTrueLove.setVisibility(View.VISIBLE);
        acivTrueLove.setImageResource(R.mipmap.ic_true_love_live_bottom_room);

        resetRichRatioView();
        mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioRoom");
        mRichRatioFloatView.request();
    }

    @Override
    public void loadData() {
        // LiveData.getValue returns null until a count has been posted, so showUnreadCount can
        // receive null here.
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        initPlumFlowerRank();
        initFamilyMembers();
    }

    /**
     * This is a setter despite its name. It only stores the flag.
     */
    public void isBlack(boolean isBlack){
        this.isBlack = isBlack;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
        setLianMaiEntrance();
    }

    /**
     * 直播PK状态
     * @param livePlayPKStatusEvent PK状态事件
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void livePlayPKStatus(LivePlayPKStatusEvent livePlayPKStatusEvent) {
        if (livePlayPKStatusEvent.pk){
            // A PK start is handled only under LivePlayActivity. Under any other host the event
            // changes nothing.
            if(getActivity() != null && getActivity() instanceof LivePlayActivity){
                ((LivePlayActivity)getActivity()).initPKStartAnim();
                rlPkLayout.setVisibility(View.VISIBLE);
            }
        }else {
            livePkImgExit.setVisibility(View.GONE);
            // INVISIBLE keeps the PK layout's space, unlike the GONE used for the exit button.
            rlPkLayout.setVisibility(View.INVISIBLE);
            // Ending a PK clears mPk and stops the countdown if one was created. A repeated end
            // event is harmless.
            mPk = false;
            if(mTimerCountPK != null){
                mTimerCountPK.cancel();
            }
        }
    }

    /**
     * This is set from the launch arguments and cleared when a PK-ended event arrives.
     */
    public boolean mPk = false;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Room teardown runs before the shared list cache is destroyed, and both run before the
        // fragment itself is destroyed.
        destroy();
        HawkListUtil.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Enters or re-enters a voice room and resets per-room UI and state. data, its room and the
     * room's master user must be non-null.
     */
    public void onEntryRoom(final LiveVoiceEntryData data, final boolean hostGiftRoom) {
        Log.e("stepTag", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());
        LiveVoicePrepareActivity liveVoicePrepareActivity = (LiveVoicePrepareActivity) FloatingApplication
                .getInstance().getActivity(LiveVoicePrepareActivity.class);
        // Closes the prepare screen if it is still open, so it does not stay behind the room.
        if (liveVoicePrepareActivity != null && !liveVoicePrepareActivity.isDestroyed() && !liveVoicePrepareActivity.isFinishing()) {
            liveVoicePrepareActivity.finish();
        }
        mRoom = data.getRoom();
        configureHonourView(data);
        mLiveVoiceEntryData = data;
        UserBase master = mRoom.getMasterUser();
        // The room mode is set from the template type first. The bomb, fight and relax-game checks
        // below each overwrite it, so when several apply, the last one wins: relax game, then
        // fight, then bomb.
        LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.Companion.find(mRoom.getTemplateType()));
        setAnchor(master.getShortId(), master.getLiangNum(), master.getName(), master.getAvatar());
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            // Outside an active cross fight, the state is forced to END so no earlier fight state
            // carries over.
            if (mRoom.isInCrossFight()) fetchCrossFightBoard(); else LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
            configureCrossFightRankView();
            if (linkerView != null) linkerView.micShow(LiveVoiceManager.Companion.getInstance().getMicShow(), false);
        }
        if (mRoom.getThrowBomb()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.BOMB);
            if (bombRecordView != null) bombRecordView.entryRoomAfterStartGame();
        }
        final DatingInfo datingInfo = mRoom.getDatingInfo();
        if (null != datingInfo) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            // A null assistance switch counts as off.
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }
        final RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();
        if (null != roomFightInfo) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }
        final RelaxGameRoomModel relaxGameInfo = mRoom.getRelaxGameInfo();
        if (null != relaxGameInfo && relaxGameInfo.getInGame()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.RELAX_GAME);
            relaxGameStart();
        }
        showWishTask();
        isShowBanner = false;
        setFontIsMax(false);
        // The layout-params cast requires the chat list's parent to be a RelativeLayout. The list
        // is reset to fill it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) livePubRv.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        livePubRv.setLayoutParams(layoutParams);
        // One follow flag drives the follow button, the red-packet dialog and the chat adapter.
        mFollowed = mRoom.getFollow();
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
        if (mDeprecatedRedPacketDialog != null && mFollowed) {
            mDeprecatedRedPacketDialog.setFollowStatus();
        }
        mPubAdapter.setFollow(mFollowed);
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                LivePlayActivity p = (LivePlayActivity) getActivity();
            }
        }
        setFreeBarrageNum(mLiveVoiceEntryData.getChatWorldNum());
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        // The map is cleared before the banners are set so entries from a previous room are not
        // reused.
        if (roundTextViews != null) {
            roundTextViews.clear();
        }
        setBanner(data.getBannerList(), data.getBannerCycleSecs());
        setBannerWebView(data.getWebViewBannerList(), data.getWebBannerUrl());
        initPlumFlowerRank();
        initFamilyMembers();
        judgeTip();
        getLiveResourceList();
        /*
          获取直播间广告
         */
        getLiveAdvertisement();
        /*
         * 是否显示连麦入口
         */
        if (!isBlack) setLianMaiEntrance();
        entryNewLiveRoom(hostGiftRoom);
        // The entry statistic is sent only for a positive live id.
        if (getLiveId() > 0) {
            MobAgent.pushIntoLiveRoom(mHost);
        }
        ivPopGift.setVisibility(View.INVISIBLE);
        ivPopLiveGift.setVisibility(View.INVISIBLE);
        rlyPopAnchorView.setVisibility(View.INVISIBLE);
        // The old gift dialog references are dropped so the next open builds them for this room;
        // they are not dismissed here.
        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }
        if (sendGiftDialog != null) {
            sendGiftDialog = null;
        }
        if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing()) {
            guideRelaxGameWindow.dismiss();
        }
        showLiveReturnPackageDialog();
        showBlindBoxResultDialog();
        // The sign-in result dialog is shown 500 ms after entry, after the return-package and
        // blind-box dialogs.
        ExtKt.runDelay(500, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showSignInResultDialog();
                return null;
            }
        });
        initVoiceWindow();
        // Recommend status is fetched unless interception is on and step is not 1.
        if (!isInterceptor || step == 1) {
            getLiveCommendStatus();
        }
        initAnchorUserMoreWebLayout();
        final String specificBgApiBgUrl = mLiveVoiceEntryData.getLiveBackgroundUrl();
        List<String> no = null;
        setBackgroundUrl(specificBgApiBgUrl, no);
        updateView();
        if (null != msgFragmentHalf) msgFragmentHalf.dismiss();
        // Both a null and an empty game description hide the play-way entry.
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
            // The key is the user id plus today's date, e.g. "1001 " followed by the date. The
            // guide opens automatically unless this exact key is already stored for today.
            String todayKey = UserManager.getInstance().getMyUid() + " " + DatetimeUtil.INSTANCE.getToday();
            String storedKey = AppConfigSharedPreferences.getAppInfoString(requireContext(), AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "");
            if (!todayKey.equals(storedKey)) {
                mTvPlayWay.performClick();
            }
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        // The template view may be absent from the layout.
        if (mLiveVoiceRoomTemplateView != null) {
            mLiveVoiceRoomTemplateView.updateUI();
        }
        if (null != redPacketState) redPacketState.requestRedPacketInfo();
        viewMorePlace.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightPermissionEvent(CommonEvent<Long> event) {
        // Every CommonEvent reaches each CommonEvent subscriber, so each handler filters on its
        // own type and ignores the rest.
        if (event.getType() != EventType.RoomCrossFightPermission) return;
        if (null != tvVoiceRoomSetting) tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightUpMicEvent(CommonEvent<Long> event) {
        if (event.getType() != EventType.RoomCrossFightUpMic) return;
        LogUtil.logErrorWithTag("channelMediaRelay", "receive EventType.RoomCrossFightUpMic");
        startChannelMediaRelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        // The previous float view is reset before a new one is built, so only one stays active.
        resetRichRatioView();
        mRichRatioFloatView = new RichRatioFloatView(mHost, null, 0, "richRatioRoom");
        mRichRatioFloatView.update(event.getMobileControl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackSingle(BackSingleEvent event) {
        isPkEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(final PKInviteEvent pkInviteEvent) {
        // While a virtual live background is active, PK is blocked. Confirming the dialog turns
        // the background off, then sends the invite as in the plain branch.
        if (Texture.isIntercept && Texture.InterceptType.LIVE_BG.equals(Texture.sInterceptType)) {
            if (commDialog == null) {
                commDialog = new CommDialog(getContext());
            }
            commDialog.showDialogComm(view -> {
                Texture.refresh(null, null, Texture.InterceptType.LIVE_BG);
                dismissLiveFrameDialog();
                commDialog.dismiss();
                //发起pk
                if (pkInviteEvent != null) {
                    PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                    int mPosition = pkInviteEvent.mPosition;
                    // The target anchor uid is recorded before the invite is sent. The invite list
                    // and its user must be non-null here.
                    tAnchorUid = mPKInviteList.getUser().getUid();
                    pkInvite(mPKInviteList, mPosition);
                }
            }, "使用虚拟背景时，无法使用PK功能，点击“继续发起PK”将自动关闭虚拟背景", view -> commDialog.dismiss(), "取消", "继续发起PK", null);
            commDialog.show();
        } else {
            if (pkInviteEvent != null) {
                PKInviteList mPKInviteList = pkInviteEvent.mPKInviteList;
                int mPosition = pkInviteEvent.mPosition;
                tAnchorUid = mPKInviteList.getUser().getUid();
                pkInvite(mPKInviteList, mPosition);
            }
        }
    }

    /**
     * 收到多人聊天室信息
     *
     * @param voicePubMsgEvent VoicePubMsgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent voicePubMsgEvent) {
        PayloadWrapper<Object> payloadWrapper = voicePubMsgEvent.getWrapper();
        if (payloadWrapper == null) {
            return;
        }
        // Messages whose exclude list contains this user are never shown to them.
        if (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid())) {
            return;
        }
        //是否最小化
        boolean isMinimize = voicePubMsgEvent.getMinimize();
        // When minimized, every payload is appended as-is, with no per-type handling.
        if (isMinimize) {
            mPubAdapter.addData(payloadWrapper);
            scrollToBottom(true);
        } else {
            switch (payloadWrapper.getPayloadType()) {
                case ROOM_FOLLOW:
                case ROOM_SYS:
                case ROOM_TIPS:
                case ROOM_TITLE:
                case ROOM_CHAT:
                case APP_ACTIVITY_BULLETIN:
                case APP_REDPACK_BULLETIN:
                    // Limited activity bulletins are dropped entirely, not only left unplayed.
                    if (PayloadType.APP_ACTIVITY_BULLETIN.equals(payloadWrapper.getPayloadType())) {
                        if (playMsgLimit(((LiveWishText) payloadWrapper.getPayload()).getExpandJsonInfo())) {
                            return;
                        }
                    }
                    addLiveMsg(payloadWrapper);
                    if (PayloadType.ROOM_CHAT.equals(payloadWrapper.getPayloadType())) {
                        // addLiveMsg appends at the end, so size() - 1 is the index of the message
                        // that mentions this user; it is kept as the target for the @ prompt.
                        if (((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                            skipChatPosition = mPubAdapter.getDatas().size() - 1;
                            showAtTextView();
                        }
                    }
                    break;
                case ROOM_ACTION:
                    final LiveChat liveChat = (LiveChat) payloadWrapper.getPayload();
                    boolean myselfComeIn = false;
                    if (liveChat != null) {
                        if (liveChat.getUser() != null && liveChat.getUser().getUid() == getMyUid()) {
                            myselfComeIn = true;
                        }
                    }
                    Log.e(TAG, "current user come in = " + myselfComeIn);
                    if (!isMinimize && liveChat != null && liveChat.getUser() != null) {
                        if (liveChat.getUser().getUid() == getMyUid()) {
                            // The user's own entrance notice is held back 3000 ms through the
                            // handler as message 108. Other users' entrances are shown at once.
                            Message msg = new Message();
                            msg.what = 108;
                            msg.obj = payloadWrapper;
                            commHandler.sendMessageDelayed(msg, 3000);
                        } else {
                            addLiveMsg(payloadWrapper);
                        }
                    } else {
                        addLiveMsg(payloadWrapper);
                    }
                    break;
                case ROOM_LIKE:
                    addLiveMsg(payloadWrapper);
                    addPraise(5);
                    break;
                case ROOM_GIFT:
                    // When the gift animation switch is off, this returns before addLiveMsg, so
                    // the gift line is not added to the chat list either.
                    if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.GiftAnim)) return;
                    if (!isMinimize) {
                        onReceiveGiftRoom(payloadWrapper);
                        Log.d("hostGiftRoom", "have send");
                        RoomGift mRoomGift = (RoomGift) payloadWrapper.getPayload();
                        // A null gift payload returns after onReceiveGiftRoom has already run,
                        // which skips both the animation and the chat line.
                        if (mRoomGift == null) {
                            return;
                        }
                        Gift gift = new Gift();
                        gift.setIconUrl(mRoomGift.getGift().getIconUrl());
                        List<RoomGift.User> toUsers = mRoomGift.getToUsers();
                        RoomSendGiftDialog.sendAllGiftAnim(gift.getIconUrl(), mRoomGift.getUser().getUid(), toUsers);
                    }
                    addLiveMsg(payloadWrapper, true);
                    break;
                case ROOM_HISTORY_CHAT:
                    final LiveHistoryChat historyChat = (LiveHistoryChat) payloadWrapper.getPayload();
                    // Each history entry is rebuilt as a room payload using this wrapper's live
                    // ids, then appended in list order.
                    if (historyChat != null && historyChat.getHistoryList() != null && historyChat.getHistoryList().size() > 0) {
                        List<LiveChat> historyList = historyChat.getHistoryList();
                        for (LiveChat mLiveChat : historyList) {
                            PayloadWrapper<LiveChat> wrapper = mLiveChat.toRoomPayload(payloadWrapper.getLiveShortUid(), payloadWrapper.getLiveUid());
                            addLiveMsg(wrapper);
                        }
                    }
                    break;
                case ROOM_WELCOME_WORD:
                    addLiveMsg(payloadWrapper);
                    break;
                case ROOM_INTERACT_INVITE:
                    addLiveMsg(payloadWrapper);
                    break;
                default:
                    break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent moreWebLayoutJSInvokeEvent) {
        if (moreWebLayoutJSInvokeEvent == null) {
            return;
        }
        // Events that arrive before the web layout exists, or after the host starts finishing, are
        // ignored.
        if (mAnchorUserMoreWebLayout == null || mHost == null || mHost.isFinishing() || mHost.isDestroyed()) {
            return;
        }
        mAnchorUserMoreWebLayout.getToolState(moreWebLayoutJSInvokeEvent.getType(), moreWebLayoutJSInvokeEvent.getState());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent eventBool) {
        // The voice-list user takes precedence over the calling user. If both are null, no profile
        // opens.
        if (eventBool.getVoiceUserList() != null) {
            showProfileDialog(eventBool.getVoiceUserList().getUuid());
        } else if (eventBool.getCallingUser() != null) {
            showProfileDialog(eventBool.getCallingUser().getUuid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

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

        // Acts only in relax-game mode with a live game web view.
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame() && cfgWebView != null && event != null) {
            if (event.isShow()) {
                KeyboardUtils.showSoftInput(cfgWebView, InputMethodManager.SHOW_IMPLICIT);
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
    @BindView(R.id.global_barrage)
    public GlobalBarrage globalBarrage;
    @BindView(R.id.lly_recommend)
    public LinearLayout llyRecommend;
    @BindView(R.id.lly_change_bitrate)
    public LinearLayout llyChangeBitrate;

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
                activityDialog = new CommonWebViewDialog(getActivity(), URLDecoder.decode(webUrl, "UTF-8"));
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
    @BindView(R.id.fl_match_pk)
    public FrameLayout flMatchPk;
    @BindView(R.id.lly_lian_mai_invite)
    public LinearLayout llyLianMaiInvite;
    public boolean isAnchor; //自己是否是主播

    /**
     * Any running mTimerCountPK is cancelled and dropped first. The new countdown is only posted
     * as message 105, one second later, carrying the type and time in a CountDownTimerType.
     */
    public void startCountdown(long time, int type) {
        if (mTimerCountPK != null) {
            mTimerCountPK.cancel();
            mTimerCountPK = null;
        }
        Message message = new Message();
        message.what = 105;
        message.obj = new CountDownTimerType(type, time);
        commHandler.sendMessageDelayed(message, 1000);
    }

    public void startPreload() {
        // 主播信息未就绪时稍后重试
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
        } else {
            startTime = System.currentTimeMillis();
            preloadUrl(getUrl());
        }
    }

    public void step2() {
        onAudienceChanged(tempAudience);
        getLiveCommendStatus();
        updateAllMsg();
        playStep3();
        startPubView();
    }

    public void step3() {
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, baseRsp -> preloadUrl(baseRsp));
    }

    public void stopPreload() {
        // This only raises the stop flag while the preload is unfinished. After isPreloadFinish it
        // does nothing.
        if (!isPreloadFinish) {
            isPreloadStop = true;
        }
    }

    public void userAgreeInvite() {
        // Without link-mic permission this only requests it and returns. The server call waits for
        // another attempt.
        if (!PermissionUtils.hasLiveLianMaiPermission(mHost)) {
            PermissionUtils.checkLiveLianMaiPermission(mHost);
            return;
        }
        mLiveViewModel.userAgreeInvite(getAnchorUid(), getLiveId()).observe(getActivity(), baseRsp -> {
            if (baseRsp.succeed()) {
                // The token must be stored before liveVoiceStart runs. isVoice and the
                // application-wide flag are set only after the voice start call.
                agoraVoiceChannelToken = baseRsp.getData();
                liveVoiceStart(null);
                isVoice = true;
                FloatingApplication.getInstance().isLiveVoice = true;
                MobAgent.pushClickUserConversationAccept(getActivity());
                // When voiceHeartbeatLimit() holds, no first heartbeat is sent and no message 107
                // is queued.
                if(voiceHeartbeatLimit()){
                    return;
                }
                IMClient.send(new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid()), "");
                // Only audience members add to mVoiceHeartbeatCounts. The anchor's heartbeats are
                // never counted.
                if(!isAnchor){
                    mVoiceHeartbeatCounts++;
                }
                // Message 107 is queued nine seconds out to drive the next heartbeat.
                commHandler.sendEmptyMessageDelayed(107, 1000 * 9);
            } else {
                handleErrorCode(baseRsp);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    public void userRefuseInvite() {
        mLiveViewModel.userRefuseInvite(getAnchorUid()).observe(getActivity(), baseRsp -> {
            if (!baseRsp.succeed()) {
                handleErrorCode(baseRsp);
            }
            if (llyLianMaiInvite != null) {
                hideAction(llyLianMaiInvite);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        // Any non-null invite event sets the status to 1. A null event leaves it unchanged.
        if (event != null)
            voiceUserNetStatus = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if(event == null){
            return;
        }
        // Type 1 sends a heartbeat and re-queues message 107 nine seconds out. Any other type
        // removes pending 107 messages, which ends the loop.
        if(event.type == 1){
            Log.e("stepTag","voiceHeartbeatEvent");
            if(voiceHeartbeatLimit()){
                return;
            }
            Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(),  getMyUid());
            IMClient.send(topic, topic.getLiteral());
            if(!isAnchor){
                mVoiceHeartbeatCounts++;
            }
            commHandler.sendEmptyMessageDelayed(107,1000*9);
        }else{
            commHandler.removeMessages(107);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }


    private void addLiveMsg(PayloadWrapper payloadWrapper, boolean isGift) {
        if (isGift) {
            // A gift already in the list is not added again. The adapter is only refreshed.
            if (isExist(payloadWrapper)) {
                mPubAdapter.notifyDataSetChanged();
            } else {
                RoomGift msg = (RoomGift) payloadWrapper.getPayload();
                // For burst gifts, the loop count replaces the gift count before the HTML text is
                // built.
                if (msg.getGift().getBursts() > 0) {
                    int sum = msg.getGift().getLoopCount();
                    msg.getGift().setCount(sum);
                }
                payloadWrapper.setContentShow(HtmlContentUtils.getGiftHtml(msg));
                if (giftWrapper == null) giftWrapper = new ArrayList<>();
                addGiftWrapper(payloadWrapper);
                // Burst gifts are refreshed through one shared timer, created only if none exists.
                // Other gifts are refreshed at once.
                if (msg.getGift().getBursts() > 0) {
                    if (mGiftRefreshTimer == null) createGiftRefreshTime();
                } else refreshGiftMsg();
            }
        } else {
            mPubAdapter.addData(payloadWrapper);
        }

        // After every add, the message fragment, if present, receives the adapter's whole data
        // list.
        LiveVoiceRoomMessageFragment liveMessageFragment = LiveVoiceRoomMessageFragment.Companion.get();
        if (liveMessageFragment != null) {
            liveMessageFragment.addWrapperList(mPubAdapter.getDatas());
        }
    }


    private void collect(boolean isCollect, boolean isWork, PayloadWrapper payloadWrapper) {
        // The UI changes only on success. A collected room hides the follow view. The triggering
        // chat item is removed only when isWork is set and the item is non-null.
        mRoomViewModel.collect(true, isCollect, getUnRoomId()).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                liveFollowImg.setVisibility(isCollect ? View.GONE : View.VISIBLE);
                mFollowed = isCollect;
                if (isCollect) {
                    ToastUtils.showToast("收藏成功！");
                    if (isWork && null != payloadWrapper) {
                        mPubAdapter.remove(payloadWrapper);
                    }
                }
            }
        });
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor) {

        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showProfileDialog(long anchorUid, boolean isAnchor, long uid) {
        RoomProfileDialog roomProfileDialog = RoomProfileDialog.newInstance(anchorUid, uid, isAnchor);
        // The fetch callback holds only a weak reference. If the dialog is gone by the time the
        // user info arrives, the result is dropped.
        WeakReference<RoomProfileDialog> weakReference = new WeakReference<>(roomProfileDialog);
        mUserViewModel.fetchUserInfo(uid).observe(this, baseRsp -> {
            if (baseRsp.succeed()) {
                UserInfo userinfo = baseRsp.getData();
                if (userinfo != null) {
                    RoomProfileDialog dialog = weakReference.get();
                    if (dialog != null) {
                        dialog.setUserInfo(userinfo);
                    }
                }
            }
        });
        roomProfileDialog.setProfileOperationClickListener(new RoomProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long targetUid, boolean isFollow) {
                MobAgent.pushClickRoomFollow(mHost);
                // Follow state is mirrored into the room only when the profile shown is the
                // current anchor's. mAnchor is then pushed back through the view model.
                if (mAnchor != null && mAnchor.getUserBase().getUid() == uid) {
                    mAnchor.getRelation().setFollow(isFollow);
                    mFollowed = isFollow;
                    mPubAdapter.setFollow(isFollow);
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void openTrueLoveGroup(long anchorUid) {
                getTrueLoveUrl(anchorUid);
            }

            @Override
            public void sendGift(UserBase userBase) {
                // The dialog is dismissed with state loss allowed, so this also works after state
                // has been saved.
                roomProfileDialog.dismissAllowingStateLoss();
                sendGiftToUser(userBase);
            }

            @Override
            public void addContact(String userName, long uid) {
                roomProfileDialog.dismissAllowingStateLoss();
                // The same user name seeds both the chat text and the @ text before the message
                // dialog opens.
                chatContent = userName;
                atContent = userName;
                atUid = uid;
                showLiveMsgDialog();
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog();
            }

            @Override
            public void openGuard() {
                showGuardListDialog();
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }
        });
        roomProfileDialog.show(getChildFragmentManager(), "roomProfileDialog");
        LiveData<BaseResponse> baseRespLiveData = mLiveViewModel.interaction("PROFILE", uid);
        // interaction may return null, so it is only observed when a LiveData comes back.
        if (null != baseRespLiveData) {
            baseRespLiveData.observe(mHost, baseRsp -> {

            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {
        mIsMatching = event.isMatch;
        if (mIsMatching) {
            mLivePkImg.setVisibility(View.GONE);
            flMatchPk.setVisibility(View.VISIBLE);
            initMatchAnim();
            // The popup is created once and reused across matches.
            if (null == mPkPopupWindow) {
                mPkPopupWindow = new PKMatchPopupWindow(mHost);
            }
            int[] location = new int[2];
            mLivePkImg.getLocationOnScreen(location);
            // The popup is placed up and to the left of the PK icon. For example, take an icon at
            // (900, 1500) of size 100×100, a 300×120 popup, and 18dp = 54px. Then x = 900 − 100 −
            // 300 + 54 = 554 and y = 1500 − 120 − 100 = 1280.
            mPkPopupWindow.showAtLocation(mLivePkImg, Gravity.NO_GRAVITY
                    , location[0] - mLivePkImg.getWidth() - mPkPopupWindow.getWidth() + DensityUtil.dp2px(18)
                    , location[1] - mPkPopupWindow.getHeight() - mLivePkImg.getHeight());
            createMatchTime(event.countDownTime);
        } else {
            if (mPkPopupWindow != null) {
                mPkPopupWindow.dismiss();
            }
            fbvPkMatch.clearAnimation();
            flMatchPk.setVisibility(View.GONE);
            // When matching ends, the PK icon comes back only if no PK is running.
            if (mPk) {
                mLivePkImg.setVisibility(View.GONE);
            } else {
                mLivePkImg.setVisibility(View.VISIBLE);
            }
            // The match timer is cancelled but the field keeps its reference.
            if (mSystemMatchCountDownTimer != null) {
                mSystemMatchCountDownTimer.cancel();
            }
        }
    }

    /**
     * Does nothing but toast while the room id is still 0. The dialog is built once and reused, so
     * setSignGid and the listeners apply only on the first call.
     */
    public void showGiftDialog(UserBase anchor, boolean isLucky, int showMask, long gid, int from, long giftId, boolean hasGiftGuide) {
        if (getUnRoomId() == 0) {
            ExtKt.toast("房间数据加载中");
            return;
        }
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost, true, UserManager.getInstance().getMyUid(), getUnRoomId(), 1, true, isNewUserHint, isBlack);
            sendGiftDialog.setSignGid(giftId);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void activityGiftSendSuccess(RoomGiftSend roomGiftSend) {
                    sendActivityGiftSuccess(roomGiftSend);
                }

                @Override
                public void luckGiftSuccess(RoomGiftSend result) {
                    if (result == null) {
                        return;
                    }
                    List<RoomGift> payloadList = result.getPayloadList();
                    // With no payload list, the single payload is used instead. List entries
                    // without a gift are skipped.
                    if (payloadList == null || payloadList.size() <= 0) {
                        if (result.getPayload() != null && result.getPayload().getGift() != null) {
                            showSuperRedDialog(result.getPayload().getGift().getLuckGoldNum());
                            startSVGAAnimation();
                        }

                    } else {
                        for (RoomGift payload : payloadList) {
                            //礼物不存在
                            if (payload == null || payload.getGift() == null) {
                            } else {
                                showSuperRedDialog(payload.getGift().getLuckGoldNum());
                                startSVGAAnimation();
                            }
                        }
                    }
                }

                @Override
                public void sendSuccess(RoomGiftSend result) {
                    if (result == null) {
                        return;
                    }
                    List<RoomGift> payloadList = result.getPayloadList();
                    // With no payload list, the single payload is used. Each gift is animated and
                    // also added to the room display.
                    if (payloadList == null || payloadList.size() <= 0) {
                        if (result.getPayload() != null) {
                            onReceiveGiftRoom(result.getPayload());
                            //自己送的礼物加入房间展示
                            addSelfGiftRoom(result.getPayload());
                        }
                    } else {
                        for (RoomGift payload : payloadList) {
                            onReceiveGiftRoom(payload);
                            //自己送的礼物加入房间展示
                            addSelfGiftRoom(payload);
                        }
                    }
                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog();
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl(0);
                }
            });
            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean isShow) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    // While a send is in progress the progress view takes the place of both
                    // banners.
                    if (isShow) {
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (sendGiftDialog != null) {
                            sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account, sendGiftDialog.giftNumIndex);
                        }
                    } else {
                        // Banners come back only when enabled, when the room mode is not a relaxed
                        // game, and when each banner has content of its own.
                        if (isShowBanner) {
                            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onProgress(int max, int progress) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    sendGiftProgress.setMaxProgress(max);
                    sendGiftProgress.changeProgress(progress);
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    sendGiftProgress.changeAccount(account);
                }
            });
            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    setGiftLayoutParams(isShow);
                    if (!isShow) {
                        // Closing the dialog resets the guide gift code, so a later call with
                        // showMask -1 shows the "no gift" toast.
                        giftCodeGuideSendGift = -1;
                    }
                }

                @Override
                public void onHeightChanged(int currentHeight) {
                    // Non-positive heights are ignored. A new height is applied at once only while
                    // the dialog is visible.
                    if (currentHeight > 0) {
                        sendGiftDialogHeight = currentHeight;
                        if (sendGiftDialog != null && sendGiftDialog.isShowing()) {
                            setGiftLayoutParams(true);
                        }
                    }
                }
            });
        }

        // Opening the dialog resets the progress view and banners in the same way as the end of a
        // send.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                if (!mBannerEmpty) {
                    liveBanner.setVisibility(View.VISIBLE);
                }
                if (!mBannerWebViewEmpty) {
                    liveBannerWebView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }

        User user = UserManager.getInstance().getUser();
        //发送礼物赋值
        sendGiftDialog.isOwner(gid, (isOnWheat) -> {

            if (isOnWheat) {
                if (sendGiftDialog != null) {
                    sendGiftDialog.judgeShow(from, anchor, getLiveId(), isLucky, 3, gid, hasGiftGuide);
                }
            } else {
                if (showMask == -1 && giftCodeGuideSendGift == -1) {
                    ToastUtils.showLongToast("您暂无该礼物，请参与相关活动获得");
                } else {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(from, anchor, getLiveId(), isLucky, showMask, gid, hasGiftGuide);
                    }
                }
            }

            // The callback must return a value, and null is returned because the result is not
            // used.
            return null;
        });


        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if (liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) listBaseResponse -> {

            });
        }

        PayloadWrapper message = new PayloadWrapper();
        message.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        message.setLiveUid(getAnchorUid());
        String json = GsonTools.toJson(message);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);

        // Both new-user flags are cleared after the first opening.
        isNewUserHint = isNewUser = false;

    }

    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    private void showVoicePop(boolean share, int giftNum, View btnStatic) {
        // Only anchors see this pop, and only for a share with a real gift count.
        if (!isAnchor) {
            return;
        }
        if (share && giftNum != -1) {
            int gap = DensityUtil.dp2px2(95);
            // If dp2px2(95) is 285, gap / 2 is 142 after integer division. On a 1080 px screen
            // this gives 938 - getWidth(giftNum).
            int marginRight = DensityUtil.getScreenWidth() - gap / 2 - getWidth(giftNum);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnStatic.getLayoutParams();
            // The computed value is applied as the left margin, with 53dp at the bottom.
            layoutParams.setMargins(marginRight, 0, 0, DensityUtil.dp2px2(53));
            btnStatic.setLayoutParams(layoutParams);
            btnStatic.setVisibility(View.VISIBLE);
            createPopTimerTime(btnStatic, 5000);
        }
    }

    /**
     * Arguments are stored under "anchor" and "function". The other factory uses "position" and
     * "anchorList" instead, so readers must handle both sets of keys.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int function) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", function);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showRelationSelectDialog(DatingInfo datingInfo) {
        // Only step 2 of a date opens the dialog. A missing side counts as uid 0.
        if (datingInfo != null && datingInfo.getDatingStep() == 2) {
            //不是当前匹配的用户不让修改标签
            UserBase leftUser = datingInfo.getLeftUser();
            UserBase rightUser = datingInfo.getRightUser();
            long left = leftUser != null ? leftUser.getUid() : 0;
            long right = rightUser != null ? rightUser.getUid() : 0;
            if (getMyUid() == left || getMyUid() == right) {
                BlindDateRelationDialog.Companion.newInstance().show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }

        }
    }

    /**
     * The gift and its getGift() must not be null. The webp effect plays only when a URL is
     * present and effects are enabled.
     */
    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    /**
     * Start of preloading, used only to log how long the whole chain took.
     */
    public long startTime;

    public void preloadUrl(final String url) {
        final RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        // The pool may hand back no view, and then nothing is preloaded and the chain stops here.
        if (webView == null) {
            return;
        }
        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(
            new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The stop flag is checked on every progress callback, so a page that is still
                    // loading is halted at its next progress update.
                    if (isPreloadStop) {
                        webView.stopLoading();
                        return;
                    }
                    // once a queued page has fully loaded, return the view to the pool and load the next one
                    if (newProgress == 100
                        && view != null
                        && !TextUtils.isEmpty(view.getUrl())) {
                        // Only the part before the first "?" is matched, so "page?a=1" clears the
                        // entry "page". Set.remove returns false on any later 100% callback, so
                        // each URL is recycled and chained only once.
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            // Preloading runs one page at a time. The next load starts only after
                            // the previous page has finished, and the chain ends when getUrl
                            // returns null.
                            final String nextUrl = LiveVoiceRoomFragment.this.getUrl();
                            if (nextUrl != null) {
                                preloadUrl(nextUrl);
                            } else {
                                LogUtil.logError(
                                    "preload--- time = "
                                        + (System.currentTimeMillis() - startTime));
                                // This is set only when the chain runs out of URLs, never when it
                                // is stopped through isPreloadStop.
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            });
    }

    public void setGiftLayoutParams(boolean isShow) {
        // Example: screen 2000 px, dialog 800 px, density 3. height1 = 2000 - 800 - 429 = 771 and
        // height2 = 2000 - 800 - 297 = 903, so the second item sits 44dp below the first.
        if (isShow && sendGiftDialogHeight > 0) {
            height1 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(143);
            height2 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(99);

            if (giftAnimationItemView1LP != null) {
                giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
            }
            if (giftAnimationItemView2LP != null) {
                giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
            }
        } else {
            setGiftLayoutParams();
        }
    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        // When the limit check reports true, no heartbeat is sent and the count is left unchanged.
        if (voiceHeartbeatLimit()) return;

        Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
        // The topic's own literal is sent as the payload.
        IMClient.send(topic, topic.getLiteral());

        // The count grows only for non-anchor listeners.
        if (!isAnchor) {
            mVoiceHeartbeatCounts++;
        }
    }
    @BindView(R.id.fl_web_view)
    public FrameLayout flCFGWebView;
    @BindView(R.id.activityhonour_view)
    public ActivityRankEntryView activityRankEntryView;
    @BindView(R.id.view_room_gift_float)
    public RoomGiftFloatLayout giftFloatLayout;

    @BindView(R.id.blind_date_result)
    public BlindDateResultView mBlindDateResultView;
    //语音指示器
    @BindView(R.id.indicator_view)
    public LiveVoiceIndicatorView indicatorView;
    @BindView(R.id.tv_voice_room_setting)
    public ImageView tvVoiceRoomSetting;

    //声音连麦view
    @BindView(R.id.linker_view)
    @Nullable
    public LiveVoiceLinkerView linkerView;

    //连麦控制view
    @BindView(R.id.linker_button_menu_view)
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;

    @BindView(R.id.linker_button_view)
    public LiveVoiceLinkerButtonView linkerButtonView;
    /**
     * The empty flags decide which banners are restored when a game mode ends.
     */
    public boolean isShowBanner = false;


    @BindView(R.id.bomb_record_view)
    @Nullable
    public LiveActivityNormalBombRecordView bombRecordView;

    //红包雨
    @BindView(R.id.live_luckybag_rain_view)
    public LiveRedPacketRainView redPacketRain;
    @BindView(R.id.live_luckybag_state_view)
    public LiveRedPacketStateView redPacketState;

    //心愿任务
    public LiveActivityNormalWishTaskView wishTaskView;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_voice_room;
    }
    /**
     * Restarted on each seat heartbeat ack. It fires only when acks stop for 30 s.
     */
    public CountDownTimer mHeartTime;
    @BindView(R.id.live_voice_room_template_view)
    public LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;

    @BindView(R.id.rank_banner_view)
    public RankBannerView mRankBannerView;
    @BindView(R.id.tv_play_way)
    public TextView mTvPlayWay;
    @BindView(R.id.rl_knock)
    public RelativeLayout mRlKnock;
    @BindView(R.id.tv_knock)
    public TextView mTvKnock;
    /**
     * Last knock count from apply or audit messages, pushed into mKnockDialog when open.
     */
    public int mKnocknum;

    private void initFamilyMembers() {

    }

    private void setEffect(String effect, long time) {

    }

    private void initVSAnim() {

    }

    public void setPkProgressView(long a, long b) {

    }

    private void setBackgroundUrl(String url, List<String> effectList) {

    }

    private void showBeautySettingDialog() {

    }

    /**
     * Entry point for every live IM payload. MAIN_ORDERED queues delivery on the main thread even
     * when posted from it, so this never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(
            final PayloadWrapper payloadWrapper) {
        // Many branches touch views, resources and the host activity, so messages are dropped once
        // the activity is gone.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (payloadWrapper == null) {
            return;
        }

        //判断该消息类型是否被屏蔽
        String shield = AppConfigSharedPreferences.getAppInfoString(getContext(),
                payloadWrapper.getPayloadType().toString(), "");
        if (!shield.equals(""))
            return;

        // Only messages whose valid flag is nonzero go on to the indicator and the switch.
        if (payloadWrapper.getValid() == 0) {
            return;
        }

        // The indicator sees every message that passed the filters, including types the switch
        // below ignores.
        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(payloadWrapper);
        }


        switch (payloadWrapper.getPayloadType()) {
            case APP_CHAT_WORLD: //全局公屏
                globalBarrage.addItem(((LiveChatBarrage) payloadWrapper.getPayload()));
                break;
            case ROOM_SLIDE://飘屏都加
                // Null slides are dropped. Slides with text containing "我也要开" are filtered out,
                // and slides with null text pass.
                final LiveSlide payload = ((LiveSlide) payloadWrapper.getPayload());
                if (payload != null) {
                    if (payload.getText() != null) {
                        //屏蔽包含“我也要开”的飘屏
                        if (!payload.getText().contains("我也要开"))
                            giftFloatLayout.addItem(payloadWrapper);
                    } else {
                        giftFloatLayout.addItem(payloadWrapper);
                    }
                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                //飘屏
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case APP_ACTIVITY_SLIDE:
                //飘屏 - 活动心愿广播飘屏
                LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                if (playMsgLimit(liveWishGiftWorld.getExpandJsonInfo())) {
                    // This return, like the others inside the switch, leaves the whole method
                    // rather than the switch. Nothing follows the switch today, so it acts like
                    // break, but code added after the switch would be skipped for these cases.
                    return;
                }
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_WARN:
                //房间消息：用于提示给用户
                LiveText liveText = (LiveText) payloadWrapper.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:
                // When car animation is disabled, no car message is queued.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }

                // The wrapper reaches commHandler 2000 ms after arrival.
                Message msg = new Message();
                msg.what = 0x6e;
                msg.obj = payloadWrapper;
                commHandler.sendMessageDelayed(msg, 2000);

                break;
            case ROOM_DIAMOND:
                onDiamondChanged(payloadWrapper);
                break;
            case ROOM_AUDIENCE:
                onAudienceChanged(payloadWrapper);
                break;

            case ROOM_CAR_SPECIAL://系统座驾
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                LiveMount mLiveMount = (LiveMount) payloadWrapper.getPayload();
                if (mLiveMount == null) {
                    return;
                }

                // The user's own system mount is not played.
                if (getMyUid() == mLiveMount.getUser().getUid()) {
                    return;
                }

                if (!TextUtils.isEmpty(mLiveMount.getCarAnimationUrl())) {
                    if (webpView != null && showMount) {
                        webpView.judgeMountShow(mLiveMount, getActivity());
                    }
                }
                break;

            case ROOM_KICK:
                // 被踢提示
                LiveOnoff liveOnoff = (LiveOnoff) payloadWrapper.getPayload();
                if (liveOnoff == null) {
                    return;
                }
                // Only an "on" kick shows the text and exits, and the exit happens only when
                // hosted by LiveVoiceRoomActivity.
                if (liveOnoff.isOn()) {
                    ToastUtils.showToast(liveOnoff.getText());
                    if (getActivity() instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) getActivity()).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE:
                //处理公屏
                LinkerRoomInfoChangeIM linkerRoomInfoChangeIM = (LinkerRoomInfoChangeIM) payloadWrapper.getPayload();
                if (linkerRoomInfoChangeIM != null) {
                    RoomInfo mRoomInfo = linkerRoomInfoChangeIM.getRoomInfo();
                    int mikeType = mRoomInfo.getOnMikeType();
                    RoomTag mRoomTag = mRoomInfo.getTag();
                    //模块id
                    int templateType = mRoomInfo.getTemplateType();

                    //判断上麦方式并且将连麦按钮中的等待人数清空
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != mikeType) {
                        LiveVoiceManager.Companion.getInstance().updateMikeType(mRoomInfo.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        if (mikeType == 1 && LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == LiveVoiceLinkerManager.HolderInstance.linkerStateWait) {
                            //取消排队
                            cancelLineUp();
                        }
                    }

                    // Each field is compared with the manager's cached value. Only changed fields
                    // are written back and redrawn, so a repeated message leaves the views as they
                    // are.
                    if (LiveVoiceManager.Companion.getInstance().getTap().getTagId() != mRoomTag.getTagId()) {
                        LiveVoiceManager.Companion.getInstance().updateTag(mRoomInfo.getTag());
                        tvTag.setText(mRoomTag.getName());
                    }

                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(mRoomInfo.getName())) {
                        LiveVoiceManager.Companion.getInstance().updateName(mRoomInfo.getName());
                        liveNameTv.setText(mRoomInfo.getName());
                    }

                    // For a gameDesc change, empty text hides the play-way label. Non-empty text
                    // is stored on mRoom and shows the label.
                    if (linkerRoomInfoChangeIM.getChangeType().equals("gameDesc")) {
                        if (linkerRoomInfoChangeIM.getTextOrigin().isEmpty()) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else {
                            if (linkerRoomInfoChangeIM.getTextOrigin() != null && !linkerRoomInfoChangeIM.getTextOrigin().equals("")) {
                                mRoom.setGameDesc(linkerRoomInfoChangeIM.getTextOrigin());
                                mTvPlayWay.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    //房间模式
                    RoomMode mode = RoomMode.Companion.find(templateType);

                    if ("templateType".equals(linkerRoomInfoChangeIM.getChangeType())) {
                        if (mode != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                            LiveVoiceManager.Companion.getInstance().setRoomMode(mode);

                            //相亲模式下关闭竞技结果弹窗
                            if (mode.isDating()) {
                                EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                            }

                            if (mode.isCrossFight()) {
                                configureCrossFightRankView();
                            } else {
                                // The child index removed depends on honourViewShow: 1 while the
                                // honour view shows, 0 otherwise. Resetting isFirstCrossFightRank
                                // makes the next cross-fight mode start from the first-rank state.
                                mRankBannerView.removeChildView(honourViewShow ? 1 : 0);
                                isFirstCrossFightRank = true;
                                if (honourViewShow) {
                                    mRankBannerView.animationUp();
                                }
                            }

                            if (mode.isRelaxGame()) {
                                //桌游
                                relaxGameStart();
                            } else {
                                //去除游戏
                                CFGameSDK.GameLifecycleApi.quitGame();
                                CFGameSDK.finishGameWindow();
                                if (cfgWebView != null) {
                                    cfgWebView.destroy();
                                    cfgWebView = null;
                                }
                                //判断是否在麦位
                                if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()) {
                                    //判断静麦是否是关闭状态
                                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMicroOpen()) {
                                        AgoraAgentDelegate.INSTANCE.outMuteLocalAudioStreamEx(true);
                                    }
                                } else {
                                    AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(false);
                                }
                                LiveVoiceManager.Companion.getInstance().setRelaxGameModel(null);
                                LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().clear();
                                LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(false);
                                LiveVoiceManager.Companion.getInstance().setSeatSimple(false);
                                flCFGWebView.setVisibility(View.GONE);
                                linkerView.relaxGameCloseVisible(false, false);

                                // Banners come back only while banners are enabled, and each one
                                // only if it had content.
                                if (isShowBanner) {
                                    if (!mBannerEmpty) {
                                        liveBanner.setVisibility(View.VISIBLE);
                                    }
                                    if (!mBannerWebViewEmpty) {
                                        liveBannerWebView.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (mActivityCountdownView != null) {
                                    mActivityCountdownView.liveFull();
                                }
                            }
                            // Runs on every template change, game or not.
                            initHeartbeat();

                            if (sendGiftDialog != null) {
                                sendGiftDialog.refreshGifts();
                            }
                        }
                    }

                    //设置麦上人数
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(
                                mRoomInfo.getMikeCntSwitch() == 1);
                    }

                    //房间信息刷新
                    RoomExtKt.updateRoomPrepareInfo(mHost, mRoomInfo);
                    String mTag = mRoomInfo.getTag() != null ? mRoomInfo.getTag().getName() : "";
                    // The room id is copied from the wrapper before the event is built, so
                    // MyRoomBasicUpdateEvent carries it. A null tag gives an empty tag name.
                    mRoomInfo.setUnRoomId(payloadWrapper.getUnRoomId());
                    EventBus.getDefault().post(new MyRoomBasicUpdateEvent(mRoomInfo.getName(), mRoomInfo.getCoverUrl(), mTag, mRoomInfo.getUnRoomId(), mRoomInfo.getBgUrl()));
                    //投屏房
                    if (linkerRoomInfoChangeIM.getChangeType().equals("micShow") && linkerView != null) {
                        linkerView.micShow(((LinkerRoomInfoChangeIM) payloadWrapper.getPayload()).getRoomInfo().getMicShow(), true);
                    }
                    //更新麦位风格
                    LiveVoiceManager.Companion.getInstance().setMicStyle(((LinkerRoomInfoChangeIM) payloadWrapper.getPayload()).getRoomInfo().getMicStyle());
                    // Only templateType, mikeType and tag changes reach the public screen. Other
                    // change types only update state.
                    if (linkerRoomInfoChangeIM.getChangeType() != null) {
                        switch (linkerRoomInfoChangeIM.getChangeType()) {
                            case "templateType":
                            case "mikeType":
                            case "tag":
                                addLiveMsg(payloadWrapper);
                                break;
                        }
                    }
                }
                break;
            case ROOM_MIC_LIST_CHANGE://麦位刷新
                LinkerMikeListChangeIM linkerMikeListChangeIM = ((LinkerMikeListChangeIM) payloadWrapper.getPayload());
                final List<VoiceLinkerItemBean> seatList = linkerMikeListChangeIM.getSeatList();
                // Seats without a user are skipped. A system head URL is applied last, so when
                // non-empty it overrides the crown headwear.
                for (VoiceLinkerItemBean item : seatList) {
                    if (item.getUser() == null) {
                        continue;
                    }
                    if (item.getHeartbeatCrown()) {
                        //有初始爱情皇冠
                        if (item.getHeartbeatCrownUrl() != null) {
                            item.getUser().setHeadwearUrl(item.getHeartbeatCrownUrl());
                        } else {
                            Uri crownUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                    + getResources().getResourcePackageName(R.mipmap.icon_seat_crown)
                                    + '/' + getResources().getResourceTypeName(R.mipmap.icon_seat_crown)
                                    + '/' + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));
                            item.getUser().setHeadwearUrl(crownUri.toString());
                        }
                    }

                    if (!TextUtils.isEmpty(item.getSystemHeadUrl())) {
                        item.getUser().setHeadwearUrl(item.getSystemHeadUrl());
                    }
                }

                //延迟刷新头像框
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveVoiceLinkerManager.Companion.getInstance().updateLinkerHeadwearth(seatList);
                    }
                }, 500);

                showMikeSeatLinkerView();
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(linkerMikeListChangeIM.getSeatList());

                //已在麦上状态但麦位列表中找不到自己时执行下麦
                if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2) {
                    int myRtcUid = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                    if (myRtcUid == -1) {
                        LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
                    }
                }
                if (sendGiftDialog != null) {
                    sendGiftDialog.updateSendUsers(3);
                }
                // 非竞技模式下设置麦上人数显示
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(
                            linkerMikeListChangeIM.getShowMikeCnt() == 1
                    );
                }

                showWishTask();
                break;
            case ROOM_MIC_OUT://下麦
                LinkerIndexIM linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder().
                        builder(getContext(), null)
                        .downMickHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());
                break;


            case ROOM_MIC_IN://连麦
                linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder().
                        builder(getContext(), null)
                        .lianLinkerHandler(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex());

                DialogExtKt.showMICInDialog(mHost, new Function1<CommDialog, Unit>() {
                    @Override
                    public Unit invoke(CommDialog commDialog) {
                        linkerButtonMenuView.mikeHandler();
                        commDialog.dismiss();
                        return null;
                    }
                });

                break;


            case ROOM_MIC_JUMP://跳麦
                linkerIndexIM = (LinkerIndexIM) payloadWrapper.getPayload();
                // A jump is handled only while this user holds a seat. The target index and the
                // current index are both passed on.
                int index = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (index != -1) {
                    new LiveVoiceLinkerHandlerControl.Builder().
                            builder(getContext(), null)
                            .linkerJumpSeat(false, linkerIndexIM.getOperatorUid(), linkerIndexIM.getIndex(), index);
                }
                break;


            case ROOM_MIC_MUTE://闭麦
                // Mute messages are ignored while getVoicePush is true. Only "off" messages act,
                // and only on this user's own seats.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM linkerSwitchIM = (LinkerSwitchIM) payloadWrapper.getPayload();
                if (!linkerSwitchIM.isOnoff()) {
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                            if (!item.isCloseMike()) {
                                item.isCloseMikeSeat();
                            }
                        }
                    }
                }
                break;

            case ROOM_MIC_NUM_CHANGE:
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;

            case ROOM_ADMIN://设置管理员
                VoiceOnManagerSwitchIM onManagerSwitchIM = (VoiceOnManagerSwitchIM) payloadWrapper.getPayload();
                // Admin changes update the role, the setting button, the relax-game close control
                // and the game model's owner flag. The game player role becomes 1 or 0, in
                // relax-game mode only.
                LiveVoiceManager.Companion.getInstance().updateAdminRole(onManagerSwitchIM.isOnoff());
                if (onManagerSwitchIM.isOnoff()) {
                    ToastUtils.showLongToast("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showLongToast("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerView != null) {
                    linkerView.relaxGameCloseVisible(LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame(), onManagerSwitchIM.isOnoff());
                }
                if (null != LiveVoiceManager.Companion.getInstance().getRelaxGameModel()) {
                    LiveVoiceManager.Companion.getInstance().getRelaxGameModel().setOwner(onManagerSwitchIM.isOnoff());
                }
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
                    CFGameSDK.GameLifecycleApi.setPlayerRole(onManagerSwitchIM.isOnoff() ? 1 : 0);
                }
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }
                if (mLiveVoiceRoomTemplateView != null) {
                    mLiveVoiceRoomTemplateView.updateUI();
                }

                showWishTask();
                break;

            case ROOM_QUEUE_CHANGE: //排麦序号通知
                LinkerSoreNumIM linkerSoreNumIM = (LinkerSoreNumIM) payloadWrapper.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNumIM.getCount());
                }
                mRoomViewModel.setSortMikeChange(1);
                break;

            case ROOM_FORBID://禁言
                LiveOnoff liveOnoff1 = (LiveOnoff) payloadWrapper.getPayload();
                LiveVoiceManager.Companion.getInstance().setForbidden(liveOnoff1.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff1.getText());
                break;

            case ROOM_SEAT_VALUE:
                RoomSeatValueList seatList1 = (RoomSeatValueList) payloadWrapper.getPayload();
                if (seatList1 != null && seatList1.getSeatValueList() != null) {
                    LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(seatList1.getSeatValueList());
                }
                break;

            case ROOM_CLEAR:
                //房间清场清除魅力值
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(false);
                }
                break;

            // This works as a watchdog. Every ack cancels the previous timer and starts a new
            // 30000 ms one, ticking every 1000 ms with no tick work. If no further ack arrives
            // within 30 s, onFinish refetches the linker list for this room.
            case ROOM_SEAT_HEARTBEAT_ACK:
                if (mHeartTime != null) {
                    mHeartTime.cancel();
                }
                mHeartTime = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        getLinkerListInfo(getUnRoomId());
                    }
                };
                mHeartTime.start();
                break;

            case ROOM_GUIDE_FOLLOW:
                addLiveMsg(payloadWrapper);
                break;

            case ROOM_PUSH_REPLACE: //推流替换
                RoomPushReplace roomPushReplace = (RoomPushReplace) payloadWrapper.getPayload();
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(roomPushReplace);
                break;

            case APP_ANIMATION:
                //全局动画播放
                AppAnimation mAppAnimation = (AppAnimation) payloadWrapper.getPayload();
                if (mAppAnimation != null && !TextUtils.isEmpty(mAppAnimation.getAnimationUrl())) {
                    if (webpView != null) {
                        webpView.judgeAppAnimationShow(mAppAnimation, getActivity());
                    }
                }
                break;

            case APP_COUNT_DOWN:
                // 倒计时
                AppCountdown mAppCountdown = (AppCountdown) payloadWrapper.getPayload();
                if (mAppCountdown != null) {
                    showActivityCountdownView(true, mAppCountdown);
                }
                break;

            case ACTIVITY_TASK_FINISH_NOTICE:
                ActivityTaskFinishNotice notice = (ActivityTaskFinishNotice) payloadWrapper.getPayload();
                if (notice != null) {
                    String taskFinishPopUrl = notice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;

            case ROOM_KNOCK_APPLY: //敲门申请
                // Knock counts are handled only for ADMIN or MASTER roles. Counts above 99 show
                // "99+", and 0 or less hides the badge.
                if (mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER")) {
                    mKnocknum = ((RoomKnockApply) payloadWrapper.getPayload()).getApplyNum();
                    if (mKnocknum > 0) {
                        if (mKnocknum > 99) {
                            mTvKnock.setText("99+");
                        } else {
                            mTvKnock.setText("" + mKnocknum);
                        }
                        mRlKnock.setVisibility(View.VISIBLE);
                    } else {
                        mRlKnock.setVisibility(View.GONE);
                    }
                    //更新敲门
                    if (mKnockDialog != null) {
                        LogUtil.logInfoTagged(TAG, "KnockDialog 敲门申请");
                        mKnockDialog.setKnockNum(mKnocknum);
                        mKnockDialog.notifyDate();
                    }
                }
                break;

            case ROOM_KNOCK_AUDIT://敲门审核
                // Same badge rules as the apply case, except the count text is also written before
                // the badge is hidden. The audit's tid is passed to the dialog refresh.
                if (mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER")) {

                    RoomKnockAudit roomKnockAudit = (RoomKnockAudit) payloadWrapper.getPayload();
                    mKnocknum = roomKnockAudit.getApplyNum();
                    if (mKnocknum > 0) {
                        if (mKnocknum > 99) {
                            mTvKnock.setText("99+");
                        } else {
                            mTvKnock.setText("" + mKnocknum);
                        }
                        mRlKnock.setVisibility(View.VISIBLE);
                    } else {
                        mTvKnock.setText("" + mKnocknum);
                        mRlKnock.setVisibility(View.GONE);
                    }
                    //更新敲门
                    if (mKnockDialog != null) {
                        LogUtil.logInfoTagged(TAG, "KnockDialog 敲门审核");
                        mKnockDialog.setKnockNum(mKnocknum);
                        mKnockDialog.notifyDate(roomKnockAudit.getTid());
                    }
                }
                break;

            case ROOM_SEAT_CROWN://麦位皇冠
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.ROOM_SEAT_CROWN)) {
                    return;
                }
                RoomKSeatCrown roomKSeatCrown = (RoomKSeatCrown) payloadWrapper.getPayload();
                // Each crown message starts a fresh seat fetch and registers a new observer tied
                // to the host's lifecycle. The crown is applied to the fetched list, not to the
                // cached one.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost, response -> {
                    if (response.succeed()) {
                        List<VoiceLinkerItemBean> data = response.getData();
                        for (VoiceLinkerItemBean s : data) {
                            if (s.getIndex() == roomKSeatCrown.getSeatIndex()) {
                                if (s.getUser() == null) {
                                    // The return inside this lambda leaves only the lambda. If the
                                    // crowned seat has no user, the whole update is dropped,
                                    // including the replaceLinkerList call below.
                                    return;
                                }
                                if (roomKSeatCrown.getCrownUrl() != null) {
                                    s.getUser().setHeadwearUrl(roomKSeatCrown.getCrownUrl());
                                } else {
                                    Uri crownUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                                            + getResources().getResourcePackageName(R.mipmap.icon_seat_crown)
                                            + '/' + getResources().getResourceTypeName(R.mipmap.icon_seat_crown)
                                            + '/' + getResources().getResourceEntryName(R.mipmap.icon_seat_crown));
                                    s.getUser().setHeadwearUrl(crownUri.toString());
                                }
                            }
                        }
                        showMikeSeatLinkerView();
                        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(data);
                    }
                });
                break;

            case ROOM_IM_HMOJI: //hmoji 表情动画（非全麦）
                final RoomExpression mRoomExpressionData = (RoomExpression) payloadWrapper.getPayload();

                addLiveMsg(payloadWrapper);

                // The message is already on the public screen before this check. Seat index -1
                // only skips the animation. Seat 0 gets size 58, every other seat 54.
                if (mRoomExpressionData.getIndex() != -1) {
                    WholeWheatExpressionAnim.ItemObject itemObject;
                    WholeWheatExpressionAnim.ItemView itemView;
                    // Screen size minus 36 dp on each axis. For example, a 1080 px wide screen at
                    // density 3 gives 1080 - 108 = 972 px.
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - DrawableUtil.dpToPx(36.0F), DensityUtil.getScreenHeight() - DrawableUtil.dpToPx(36.0F)};
                    if (mRoomExpressionData.getIndex() == 0) {
                        itemView = getItemView(screenSize, 58, mRoomExpressionData.getHmojiPlay().getGifUrl(), mRoomExpressionData.getHmojiPlay().getGifTime());
                    } else {
                        itemView = getItemView(screenSize, 54, mRoomExpressionData.getHmojiPlay().getGifUrl(), mRoomExpressionData.getHmojiPlay().getGifTime());
                    }

                    // Holds the sender's uid once per seat they occupy, and stays empty when the
                    // sender is not seated.
                    List<Long> longList = new ArrayList<>();
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == mRoomExpressionData.getUser().getUid()) {
                            longList.add(item.getUser().getUid());
                        }
                    }
                    itemObject = new WholeWheatExpressionAnim.ItemObject(itemView, mRoomExpressionData.getUser().getUid(), (float) 1, longList);

                    if (mRoomExpressionData.getUser().getUid() == getMyUid()) {
                        if (mRoomExpressionData.getIndex() != -1) {
                            EventBus.getDefault().post(new ExpressionEvent(false));
                        }
                    }

                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObject);
                }

                break;

            case ROOM_EXPRESSION:
                // The public-screen message is added before the gates below, so it still appears
                // when emotion animation is disabled or seats are in simple mode.
                addLiveMsg(payloadWrapper);
                //是否开启表情动画
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.EmotionAnim)) {
                    return;
                }
                if (LiveVoiceManager.Companion.getInstance().getSeatSimple()) {
                    return;
                }

                RoomExpressionNew roomExpressionNewData = (RoomExpressionNew) payloadWrapper.getPayload();
                if (roomExpressionNewData.getSeatIndex() != -1) {
                    WholeWheatExpressionAnim.ItemObject itemObject;
                    WholeWheatExpressionAnim.ItemObject itemObjectRandom = null;
                    WholeWheatExpressionAnim.ItemView itemView;
                    WholeWheatExpressionAnim.ItemView itemViewRandom = null;

                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - DrawableUtil.dpToPx(36.0F), DensityUtil.getScreenHeight() - DrawableUtil.dpToPx(36.0F)};
                    if (roomExpressionNewData.getSeatIndex() == 0) {
                        // Type 2 adds a second image, the random result, shown for 1000 ms. A null
                        // URL becomes "".
                        if (roomExpressionNewData.getType() == 2) {
                            itemViewRandom = getItemView(screenSize, 58, (roomExpressionNewData.getRandomResult() == null ? "" : roomExpressionNewData.getRandomResult()), 1000L);
                        }
                        itemView = getItemView(screenSize, 58, (roomExpressionNewData.getDynamicImage() == null ? "" : roomExpressionNewData.getDynamicImage()), roomExpressionNewData.getDynamicTime());

                    } else {
                        if (roomExpressionNewData.getType() == 2) {
                            itemViewRandom = getItemView(screenSize, 54, (roomExpressionNewData.getRandomResult() == null ? "" : roomExpressionNewData.getRandomResult()), 1000L);
                        }
                        itemView = getItemView(screenSize, 54, (roomExpressionNewData.getDynamicImage() == null ? "" : roomExpressionNewData.getDynamicImage()), roomExpressionNewData.getDynamicTime());

                    }

                    List<Long> longList = new ArrayList<>();
                    List<VoiceLinkerItemBean> linkerList = LiveVoiceLinkerManager.Companion.getInstance().getLinkerList();
                    for (VoiceLinkerItemBean item : linkerList) {
                        if (item.getUser() != null && item.getUser().getUid() == roomExpressionNewData.getUser().getUid()) {
                            longList.add(item.getUser().getUid());
                        }
                    }
                    itemObject = new WholeWheatExpressionAnim.ItemObject(itemView, roomExpressionNewData.getUser().getUid(), (float) 1, longList);
                    if (null != itemViewRandom) {
                        itemObjectRandom = new WholeWheatExpressionAnim.ItemObject(itemViewRandom, roomExpressionNewData.getUser().getUid(), (float) 1, longList);
                    }

                    if (roomExpressionNewData.getUser().getUid() == getMyUid()) {
                        if (roomExpressionNewData.getSeatIndex() != -1) {
                            EventBus.getDefault().post(new ExpressionEvent(false));
                        }
                    }

                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObject);
                    // The random-result animation is delayed by the dynamic image's time, so it
                    // plays after the dynamic image.
                    if (null != itemObjectRandom) {
                        WholeWheatExpressionAnim.ItemObject finalItemObjectRandom = itemObjectRandom;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(finalItemObjectRandom);
                            }
                        }, roomExpressionNewData.getDynamicTime());
                    }
                }

                break;

            case ROOM_GIFT_LIGHT_UP:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_BUY_NOBLE_BULLETIN:
                addLiveMsg(payloadWrapper);
                break;
            case ROOM_BUY_NOBLE_SLIDE:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case ROOM_MERGE:
                PayloadMerge msgMerge = (PayloadMerge) payloadWrapper.getPayload();
                // Merged messages are unpacked and handled with the ROOM action.
                MergeHandleUtil.Companion.handle(ActionType.ROOM, msgMerge.getList());
                break;
            case ROOM_DATING_RESULT://相亲结果
                RoomDatingResult roomDatingResult = (RoomDatingResult) payloadWrapper.getPayload();
                if (roomDatingResult != null) {
                    mBlindDateResultView.updateUI(roomDatingResult);
                    // Result type 1 resets the stored dating step to 0. The relation notification
                    // and the dialog dismissal below run for every non-null result.
                    if (roomDatingResult.getType() == 1) {
                        DatingInfo datingInfo = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (datingInfo != null) {
                            datingInfo.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
                        }
                    }
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);
                    //关闭弹窗
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }
                break;
            case ROOM_DATING_STEP://相亲阶段变化
                DatingInfo datingInfo = (DatingInfo) payloadWrapper.getPayload();
                if (datingInfo != null) {
                    // Only step 2 opens the relation-select dialog and starts its countdown
                    // notice.
                    if (datingInfo.getDatingStep() == 2) {
                        showRelationSelectDialog();
                        //广播倒计时通知
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, null);
                    }
                }
                break;

            case ROOM_DATING_RELATION_SELECT://相亲关系选择推送
                RoomDatingRelationSelect roomDatingRelationSelect = (RoomDatingRelationSelect) payloadWrapper.getPayload();
                if (roomDatingRelationSelect != null) {
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, roomDatingRelationSelect);
                }
                break;
            case ROOM_DATING_ADD_TIME://时间添加
                addLiveMsg(payloadWrapper);
                break;

            case ROOM_DATING_RANK_TOP:
                DatingHeartbeatBean datingHeartbeatBean = (DatingHeartbeatBean) payloadWrapper.getPayload();
                if (indicatorView != null) {
                    indicatorView.initHeartBeatHead(datingHeartbeatBean.getLeftHeadUrl(), datingHeartbeatBean.getRightHeadUrl());
                }
                break;

            case ROOM_FIGHT_START://临时竞技开始
                RoomFightStartIM roomFightStartIM = (RoomFightStartIM) payloadWrapper.getPayload();
                addLiveMsg(payloadWrapper);
                // The mode switches to FIGHT locally without waiting for a template message.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME: //竞技加时
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) payloadWrapper.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));
                addLiveMsg(payloadWrapper);
                break;
            case ROOM_FIGHT_END: //结束竞技界面
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) payloadWrapper.getPayload();
                if (roomFightEndIM != null) {
                    // Any open result dialog is closed before the new one is shown.
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                    RoomFightResultDialog.Companion.newInstance(roomFightEndIM).show(mHost.getSupportFragmentManager(), "roomFightResultDialog");

                    // When tips are present, a separate public-screen message is built from a
                    // copy, with the tips as both its shown text and its style text. The result
                    // message then follows, so the public screen gets two lines with tips and one
                    // without.
                    if (!TextUtils.isEmpty(roomFightEndIM.getTips())) { //结语需要公屏
                        PayloadWrapper wrapper = new PayloadWrapper();
                        wrapper.setPayloadType(PayloadType.ROOM_FIGHT_END);
                        wrapper.setContentShow(roomFightEndIM.getTips());
                        ContentStyle contentStyle = roomFightEndIM.getContentStyle();
                        ContentStyle mContentStyle = null;
                        if (contentStyle != null) {
                            mContentStyle = new ContentStyle(contentStyle.getStyleKey(), contentStyle.getShowImg(), roomFightEndIM.getTips(), "", contentStyle.getPopoUrl(), contentStyle.getJumpText(), contentStyle.getShowHead(), contentStyle.getShowHeadImg(), contentStyle.getShowColon());
                        }
                        wrapper.setPayload(new RoomFightEndIM(roomFightEndIM.getBlueTeamFightMembers(), roomFightEndIM.getBlueTeamTotal(), roomFightEndIM.getMvpName(), roomFightEndIM.getPopularName(), roomFightEndIM.getRedTeamFightMembers(), roomFightEndIM.getRedTeamTotal(), roomFightEndIM.getBlueTeamFightMembers(), roomFightEndIM.getTips(), roomFightEndIM.getWinTeam(), mContentStyle, roomFightEndIM.getUser()));
                        addLiveMsg(wrapper);
                    }
                    payloadWrapper.setContentShow(HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM));
                    addLiveMsg(payloadWrapper);
                }
                // The mode resets to VOICE even when the end payload is null.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.VOICE);

                break;
            case ROOM_FIGHT_SCORE_CHANGE: //竞技积分
                RoomFightScoreChangeIM roomFightScoreChangeIM =
                        (RoomFightScoreChangeIM) payloadWrapper.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(roomFightScoreChangeIM));
                break;

            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                if (redPacketState != null) {
                    redPacketState.updateFromIM(payloadWrapper);
                }
                break;

            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                giftFloatLayout.addItem(payloadWrapper);
                break;

            case APP_REDPACK_RAIN:
                AppRedpackRainIM rainIM = (AppRedpackRainIM) payloadWrapper.getPayload();
                // A non-empty popo URL opens that page in place of the rain animation.
                if (!TextUtils.isEmpty(rainIM.getPopoUrl())) {
                    PageRouter.jump(mHost, rainIM.getPopoUrl());
                } else {
                    if (redPacketRain != null) {
                        redPacketRain.updateFromIM(rainIM);
                    }
                }
                break;

            case ROOM_CROSS_FIGHT_BEGIN://pk开始
                // The BEGIN state is set even without a linker view. Token fetch and state display
                // need the view.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
                if (linkerView != null) {
                    RoomCrossFightStartIM mRoomCrossFightStartIM = (RoomCrossFightStartIM) payloadWrapper.getPayload();
                    linkerView.changeCrossFightState(mRoomCrossFightStartIM.transformTo());
                    fetchCrossFightAgoraToken(mRoomCrossFightStartIM.getTargetRoomSeatList());
                }
                break;
            case ROOM_CROSS_FIGHT_END://pk停止
                // Ending a cross fight leaves PK, lifts the forced mic close and rebuilds the seat
                // list.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
                AgoraAgentDelegate.INSTANCE.exitPK();
                LiveVoiceLinkerManager.Companion.getInstance().setCloseMicroForce(false);
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList();
                break;
            case ROOM_CROSS_FIGHT_RESULT://pk结果
                RoomCrossFightResultIM mRoomCrossFightResultIM = (RoomCrossFightResultIM) payloadWrapper.getPayload();
                if (linkerView != null) {
                    linkerView.bindResult(mRoomCrossFightResultIM.getResult());
                }
                break;
            case ROOM_CROSS_FIGHT_SILENCE://全场禁言
                RoomCrossFightSilenceIM mRoomCrossFightSilenceIM = (RoomCrossFightSilenceIM) payloadWrapper.getPayload();
                boolean openSilence = mRoomCrossFightSilenceIM.getOpen();
                // A silence for this room mutes only users not on the master seat. A silence for
                // another room is forwarded as RoomMuteForceTarget.
                if (mRoomCrossFightSilenceIM.getUnRoomId() == getUnRoomId()) {
                    //不在主麦位时跟随禁言
                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex()) {
                        linkerButtonMenuView.mute(openSilence);
                    }
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.RoomMuteForceTarget, openSilence));
                }
                break;
            case APP_GUIDE_SEND_GIFT:
                // The gift code is stored before the event is posted, so anything reading
                // giftCodeGuideSendGift on that event sees the new code.
                giftCodeGuideSendGift = ((GuideSendGiftIM) payloadWrapper.getPayload()).getGiftCode();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideSendGift, new Object()));
                break;
            case ROOM_GUIDE_UP_MIC:
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideUpMic, ((GuideUpMicIM) payloadWrapper.getPayload()).getSeatIndex()));
                break;
            case ACTIVITY_NORMAL:
                LogUtil.logInfoTagged("BOMB", "ACTIVITY_NORMAL");
                ActivityNormalBase base = (ActivityNormalBase) payloadWrapper.getPayload();
                // Type 3 feeds the bomb record, 4 the wish task view (created on demand), and 5
                // the rank entry. Other types are only logged.
                if (base.getType() == 3) {
                    if (bombRecordView != null) {
                        bombRecordView.setBase(base);
                    }
                }
                if (base.getType() == 4) {
                    checkAndCreateWishTaskView();
                    wishTaskView.setBase(base);
                }
                //排行榜入口
                if (base.getType() == 5) {
                    activityRankEntryView.update(base);
                }
                break;
            case APP_COUPLE_GIFT_NOTICE:
                onReceiveCoupleGift(payloadWrapper);
                break;
            case APP_USE_PROP_NOTICE:
                onReceivePropNoticeAnimation(payloadWrapper);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {

    }

}
