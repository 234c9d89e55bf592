/*
 * Runs the viewer side of a live room. It takes an anchor from the launching Intent or from saved
 * state, fetches room info and entry data, joins the RTC channel through AgoraAgentDelegate and
 * sets the shared LiveLinkerManager mode. A LiveFragment drawn over the video carries the room UI.
 * RTC callbacks arrive through the PlayerListener methods and server room messages through
 * onReceiveLiveMessage; they lay the video out as portrait or landscape, show a stopped ("black")
 * room, or leave for a finish page. The window can shrink to a draggable mini window and grow
 * back, and FloatingApplication's anchorUid and liveId mirror the room until destroyLive zeroes
 * them.
 */
package os.imlive.main.ui.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveDetail;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.LiveInfoEvent;
import os.imlive.main.data.model.event.LivePlayPKStatusEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraAgentType;
import os.imlive.main.pusher.agora.PlayerListener;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LiveVideoView;
import os.imlive.main.ui.live.widget.PKAnimView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.PingBadToastManager;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;

import kotlin.Pair;
import kotlin.ranges.IntProgression;

import app.util.GlideUtils;
import app.util.LogUtil;
import app.util.DateUtils;
import app.util.ToastUtils;

/**
 * Implements OnTouchListener for viewClick, the overlay that takes touches in mini mode, and
 * PlayerListener for RTC callbacks, since joinAgoraChannel passes this activity to
 * AgoraAgentDelegate.initContext.
 */
public class LivePlayActivity extends LiveBaseActivity implements View.OnTouchListener, PlayerListener {

    public static final int GIFT_FLOAT = 4;

    public static final String TAG = LivePlayActivity.class.getSimpleName();
    public static final String FLOAT_TAG = "float";
    public final String TAG_RTC = "AgoraLivePlayerActivity";

    /**
     * These keys are shared by newIntent, resetIntent and onSaveInstanceState. initVariables reads
     * ANCHOR, FUNCTION, URL, ANCHOR_LIST and POSITION from whichever source holds the anchor.
     */
    public static final String ANCHOR = "anchor";
    public static final String ANCHOR_LIST = "anchorList";
    public static final String POSITION = "position";
    public static final String FUNCTION = "function";
    public static final String URL = "url";
    public static final String IS_PK = "isPk";
    public static final String IS_COOPERATE = "isCooperate";
    public static final String DURING_MODULE_FIGHT = "duringModuleFight";
    public static final String DURING_MODULE_SCUFFLE = "duringModuleScuffle";

    /**
     * Minimal launch with no slide list, so showLiveRoomContainer builds the fragment without one.
     * POSITION is absent and reads back as 0.
     */
    public static Intent newIntent(Context context, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        return intent;
    }

    /**
     * Adds the swipeable anchor list and the index of the current anchor. A non-null list makes
     * showLiveRoomContainer pass both to LiveFragment.
     */
    public static Intent newIntent(Context context, Anchor anchor, ArrayList<AnchorSlide> anchorList, int position) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(POSITION, position);
        intent.putParcelableArrayListExtra(ANCHOR_LIST, anchorList);
        return intent;
    }

    /**
     * Launches with a function to run after entry. initVariables copies its function string, and
     * when rendering starts that string picks the gift panel or a jump to url.
     */
    public static Intent newIntent(Context context, Anchor anchor, GiftFunctionInfo function, String url) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(FUNCTION, function);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * Created in initVariables through ViewModelProvider, so they are scoped to this activity and
     * are null before that runs.
     */
    public LiveViewModel mLiveViewModel;
    public AnchorViewModel mAnchorViewModel;
    public MiscViewModel miscViewModel;
    public RelationViewModel mRelationViewModel;

    /**
     * Touch overlay that is visible only in mini mode (toSmall) and gone in full screen (toReset).
     */
    @BindView(R.id.view_click)
    public View viewClick;

    @BindView(R.id.live_play_fl_container)
    public RelativeLayout livePlayFlContainer;

    @BindView(R.id.fl_voice_container)
    public FrameLayout flVoiceContainer;

    /**
     * Holds the single, left and right render containers handed to the RTC player, and tracks the
     * mini and finished state that exit and restore logic read.
     */
    @BindView(R.id.live_video_view)
    public LiveVideoView liveVideoView;

    @BindView(R.id.slideView)
    public LiveSlideView slideView;

    @BindView(R.id.cover_iv)
    public AppCompatImageView mCoverIv;

    @BindView(R.id.imv_bg)
    public ImageView imvBg;

    public CommDialog commDialog;
    public InviteShareLinkInfo inviteShareLinkInfo;

    public Anchor mAnchor;
    public GiftFunctionInfo mFunctionInfo;
    public String function;
    public String url;

    /**
     * Set from entry data and updated by LIVE_FORBID room messages.
     */
    public boolean forbidden = false;

    /**
     * 主持走pk
     */
    public boolean isPk = false;

    /**
     * 联合直播
     */
    public boolean isCooperate = false;

    /**
     * 混合pk
     */
    public boolean duringModuleFight = false;


    public boolean duringModuleScuffle = false;

    /**
     * Created once in showLiveRoomContainer and null until then, so calls into it are
     * null-checked.
     */
    public LiveFragment mLiveFragment;

    /**
     * Read in initViews. mScreenWidth and mScreenHeight bound the mini-window drag and position it
     * in toSmall, so both are 0 before initViews runs.
     */
    public int mScreenWidth;
    public int mScreenHeight = 0;
    public int mScreenHeightReal = 0;
    /**
     * Layout params of pkAnimView, taken in initViews. notFullLayout writes width, height and top
     * margin straight into this object.
     */
    public RelativeLayout.LayoutParams mFlPkLayoutParams = null;

    /**
     * Kept from a LIVE_COMPLETE message so toResetOperation can still open the finish page when
     * the room ended while the window was mini.
     */
    public LiveComplete liveComplete = null;

    public PKAnimView getPKAnimView() {
        return pkAnimView;
    }

    public LiveSlideView getSlideView() {
        return slideView;
    }

    public LiveFragment getFragment() {
        return mLiveFragment;
    }

    public ViewGroup getLivePlayParent() {
        return livePlayFlContainer;
    }

    /**
     * Guards the one-time launch function. Once the gift panel or a jump has run it is set, so
     * later render callbacks don't repeat it.
     */
    public boolean isShowGift;

    public LiveViewModel getLiveViewModel() {
        return mLiveViewModel;
    }

    /**
     * 小米手机偏移16；非小米且屏幕高度大于2600时偏移6
     */
    public final int dValue = OSUtil.isxiaomi() ? 16 : 0;
    public final int dValue2 = (!OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600) ? 6 : 0;
    /**
     * Worked values: with the first offset at 16 the margin is 16+145+0+4 = 165 dp; with dValue2
     * at 6 it is 0+145+6+4 = 155 dp; otherwise it is 149 dp. dValue2 requires the opposite check
     * from dValue, so the two offsets are never both nonzero.
     */
    public final int videoMarginTop = DensityUtil.dp2px(dValue + 145 + dValue2 + 4);

    /**
     * Top of the video area in px. It starts at videoMarginTop and is replaced through
     * setViewRTCPlaceY, which then lays out the last video size again.
     */
    public int viewRTCPlaceY = videoMarginTop;

    /**
     * Last remote video size from onRemoteVideoSizeChanged. A value of 0 means no size yet, and
     * setViewRTCPlaceY then skips the relayout.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Set by showLiveRoomContainer so the fragment is added only on the first onResume.
     */
    public boolean bindFragment = false;

    /**
     * True from entryLive until an entry response or a black-room response arrives.
     */
    public boolean loading;

    public LoadingDialog enterRoomLoadingDialog = null;

    /**
     * Reuses one LoadingDialog and shows it, then starts a countdown. Its tick callback does
     * nothing, and its finish callback dismisses the dialog only if it is still showing, so a
     * dialog already closed by the first frame or by black-room handling is left alone.
     */
    private void showEnterRoomLoading() {
        if (enterRoomLoadingDialog == null) {
            enterRoomLoadingDialog = new LoadingDialog();
            Bundle bundle = LoadingDialog.newArgs("加载中", R.mipmap.bg_liveroom_default);
            enterRoomLoadingDialog.setArguments(bundle);
            enterRoomLoadingDialog.setCancelable(true);
        }
        enterRoomLoadingDialog.show(getSupportFragmentManager(), "enterRoomLoadingDialog");
        ExtKt.countDownCoroutines(10,
                this, 1, 1000L, new IntProgression(10, 1, -1),
                (integer, s) -> null,
                () -> {
                    if (enterRoomLoadingDialog != null
                            && enterRoomLoadingDialog.getDialog() != null
                            && enterRoomLoadingDialog.getDialog().isShowing()) {
                        dismissEnterRoomDialog();
                    }
                    return null;
                });
    }

    /**
     * Null-safe, because the dialog is only created the first time it is shown.
     */
    private void dismissEnterRoomDialog() {
        if (enterRoomLoadingDialog != null) {
            enterRoomLoadingDialog.dismiss();
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        // Registered here and unregistered only in destroyLive, so the @Subscribe methods keep
        // receiving until the room is torn down.
        EventBus.getDefault().register(this);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        ArrayList<AnchorSlide> tempList = null;
        if (savedInstanceState != null && savedInstanceState.getParcelable(ANCHOR) != null) {
            mAnchor = savedInstanceState.getParcelable(ANCHOR);
            LogUtil.logVerboseWithTag(TAG, ">>> " + LivePlayActivity.class.getName() + " Lifecycle : initVariables---savedInstanceState , mAnchor = " + mAnchor);
            mFunctionInfo = (GiftFunctionInfo) savedInstanceState.getSerializable(FUNCTION);
            url = savedInstanceState.getString(URL);
            tempList = savedInstanceState.getParcelableArrayList(ANCHOR_LIST);
            position = savedInstanceState.getInt(POSITION, 0);
        } else {
            mAnchor = getIntent().getParcelableExtra(ANCHOR);
            // The activity was recreated but the bundle had no anchor. The Intent anchor is used
            // instead, and the live topic subscription is restarted for its uid.
            if (savedInstanceState != null && mAnchor != null && mAnchor.getUserBase() != null) {
                TopicSubscriber.restartSubLiveTopic(mAnchor.getUserBase().getUid());
            }
            LogUtil.logVerboseWithTag(TAG, ">>> " + LivePlayActivity.class.getName() + " Lifecycle : initVariables---getIntent, mAnchor = " + mAnchor);
            mFunctionInfo = (GiftFunctionInfo) getIntent().getSerializableExtra(FUNCTION);
            url = getIntent().getStringExtra(URL);
            tempList = getIntent().getParcelableArrayListExtra(ANCHOR_LIST);
            position = getIntent().getIntExtra(POSITION, 0);
        }

        if (mFunctionInfo != null) {
            function = mFunctionInfo.getFunction();
        }

        if (mAnchor != null) {
            LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);
            if (mAnchor.getUserBase() != null) {
                FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
            }

            Live live = mAnchor.getLive();
            // liveInfo is only requested when the anchor carries a Live. Without one no channel is
            // joined from here, and entryLive later sees liveId 0 and goes to the black room.
            if (live != null) {
                FloatingApplication.getInstance().liveId = live.getLiveId();
                mLiveViewModel.liveInfo(FloatingApplication.getInstance().liveId)
                        .observe(this, this::handleEntryInfoResponse);
            }
        }

        if (tempList != null) {
            anchorList = tempList;
        }

        // The cover is hidden while the stream renders. setRendering(true) comes from
        // onRealFirstFrameRender and setRendering(false) from goBlackRoom.
        mLiveViewModel.getRenderingLiveData().observe(this, rendering -> {
            mCoverIv.setVisibility(rendering ? View.GONE : View.VISIBLE);
        });

        // Keeps mAnchor in step with whatever anchor the view model publishes.
        mLiveViewModel.getAnchorLiveData().observe(this, anchor -> {
            mAnchor = anchor;
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_play;
    }

    /**
     * Records enterTime and asks the server to enter the room. A liveId of 0 (no anchor or no
     * Live) skips the request and shows the black room instead. The numbered LiveDataCallAdapter
     * logs mark which branch of the entry flow ran.
     */
    private void entryLive() {
        loading = true;
        enterTime = System.currentTimeMillis();
        LogUtil.logInfoWithCaller("enterTime:" + DateUtils.formatDateTime(enterTime));
        long liveId = mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getLiveId() : 0;
        if (liveId > 0) {
            Log.e("LiveDataCallAdapter", "5");
            StatisticsTask.Companion.add("entryLive", "开始请求 entryLive 接口");
            mLiveViewModel.entryLive(liveId).observe(this, this::handleEntryLiveResponse);
        } else {
            Log.e("LiveDataCallAdapter", "6");
            goBlackRoom();
        }
    }

    /**
     * Fetches share-link info for the LIVE scene and the current user. A failed response leaves
     * inviteShareLinkInfo unchanged, which is null at first.
     */
    private void getShareInfo() {
        miscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.succeed()) {
                inviteShareLinkInfo = response.getData();
            }
        });
    }

    @Override
    public void initViews() {
        getShareInfo();
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenHeightReal = DensityUtil.getScreenHeightReal(this);
        mScreenWidth = DensityUtil.getScreenWidth();

        mFlPkLayoutParams = (RelativeLayout.LayoutParams) pkAnimView.getLayoutParams();

        viewClick.setOnTouchListener(this);

        // A tap on the mini window restores full screen. onTouch's own tap detection also triggers
        // this listener.
        viewClick.setOnClickListener(v -> {
            toResetOperation();
        });

        liveVideoView.setLiveVideoViewListener(new LiveVideoView.LiveVideoViewListener() {

            @Override
            public void onMiniChanged(boolean mini) {
                // Only a switch into mini shrinks the window; leaving mini goes through
                // toResetOperation instead.
                if (mini) {
                    toSmall();
                }
            }

            @Override
            public void onExitLive() {
                exitLiveReal();
            }

            @Override
            public void onHangUpLianMai() {
                if (mLiveFragment != null) {
                    mLiveFragment.showLiveHandUpLianMaiDialog(null);
                }
            }

        });
    }

    /**
     * goBackgroundTime and paused are set in onPause and consumed once by backgroundReconnect on
     * the next onResume. DURATION is 30 000 ms.
     */
    public long goBackgroundTime = 0;
    public final long DURATION = 30 * 1000;
    public boolean paused = false;

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the room fragment on the first resume only; later resumes go straight to
        // reconnect handling.
        showLiveRoomContainer();

        backgroundReconnect();
    }

    /**
     * Acts only after a pause. Back after 45 000 ms, which is at least DURATION, posts an app-wide
     * APP_BACKGROUND_RECONNECT event. Back after 10 000 ms only asks the video view to reconnect.
     * paused is cleared either way, so a later resume without a pause does nothing.
     */
    private void backgroundReconnect() {
        if (paused) {
            long time = System.currentTimeMillis() - goBackgroundTime;
            goBackgroundTime = 0;
            LogUtil.logInfoTagged("agorabackground", "onAppBackground: time=" + time);
            if (time >= DURATION) {
                EventBus.getDefault().post(new CommonEvent<>(EventType.APP_BACKGROUND_RECONNECT, 0));
            } else {
                if (liveVideoView != null) {
                    liveVideoView.backgroundReconnect();
                }
            }
        }
        paused = false;
    }

    @Override
    public void onPause() {
        // Closes the entry loading dialog whenever the screen pauses.
        dismissEnterRoomDialog();
        super.onPause();
        // When the activity is finishing, teardown happens here instead of waiting for onDestroy.
        // The mDestroyInvoked guard keeps the later onDestroy call from repeating it.
        if (isFinishing()) {
            destroyLive();
        }
        paused = true;
        goBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so it applies from the first layout. With
        // FLAG_NOT_TOUCH_MODAL, touches outside this window go to the windows behind it, which
        // keeps the screen underneath usable while the room is a small window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        StatisticsTask.Companion.add("LivePlayActivity", "onCreate start");
        super.onCreate(savedInstanceState);
        StatisticsTask.Companion.add("LivePlayActivity", "onCreate end");
    }

    public long enterTime;

    @Override
    public void loadData() {
        showCover();

        entryLive();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("renewguard".equals(function)) {
                    if (!isDestroyed() && !isFinishing()) {
                        isShowGift = true;
                        PageRouter.jump(LivePlayActivity.this, url);
                    }

                }
            }
        }, 2000);

        if (SwitchConfig.Companion.get().getWeakNetCue() == 1) {
            PingBadToastManager.Companion.getInstance().onStart();
        }
    }

    /**
     * 退出当前直播
     */
    public void exitLive() {
        // There are three paths. In full screen with the float window allowed, the room shrinks to
        // mini instead of leaving. When already mini, a previous activity that is not MainActivity
        // is finished, and otherwise the room is really exited. In every other case an active
        // voice link first asks the user to hang up, and without one the room is left at once.
        if (liveVideoView != null && !liveVideoView.getMini() && !UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false)) {
            liveVideoView.setMini(true);
        } else if (liveVideoView != null && liveVideoView.getMini()) {
            Activity previousActivity = FloatingApplication.getInstance().findPreviousActivity(LivePlayActivity.class);
            LogUtil.logDebugWithTag("lifeexitLive", " previousActivity" + previousActivity);
            if (previousActivity != null && !(previousActivity instanceof MainActivity)) {
                previousActivity.finish();
            } else {
                exitLiveReal();
            }
        } else {
            if (FloatingApplication.getInstance().isLiveVoice) {
                if (mLiveFragment != null) {
                    mLiveFragment.showLiveHandUpLianMaiDialog(null);
                }
            } else {
                exitLiveReal();
            }
        }
    }

    /**
     * Single entry point used by the back key and onBackPressed.
     */
    public void exitLiveOperation() {
        exitLive();
    }

    /**
     * Sends the exit request, tears down local state, then finishes the activity; the response
     * itself is ignored.
     */
    public void exitLiveReal() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            // Observed, so the request is sent (the call starts with its first observer).
            mLiveViewModel.exitLive(mAnchor.getLive().getLiveId()).observe(this, response -> {
            });
        }
        destroyLive();
        finish();
    }

    /**
     * Replaces any running timer with a new one of aLong ms that ticks every second.
     * changeToSingle and destroyLive cancel it.
     */
    public void startExitLiveCountDown(long aLong) {
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }

        mBackSingleCountDownTimer = new CountDownTimer(aLong, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (pkAnimView == null) {
                    return;
                }
                if(pkAnimView.getVisibility()==View.VISIBLE){
                    return;
                }
            }
        };
        mBackSingleCountDownTimer.start();
    }


    public CountDownTimer mBackSingleCountDownTimer = null;


    /**
     * Switches to the single-anchor layout. It stops the pending timer, hides the PK view and
     * posts LivePlayPKStatusEvent(false) so subscribers leave PK state.
     */
    public void changeToSingle() {
        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        if (pkAnimView != null) {
            pkAnimView.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new LivePlayPKStatusEvent(false));

        LogUtil.logInfoTagged(TAG_RTC, "changeToSingle:");
    }

    /**
     * Posts LivePlayPKStatusEvent(true) for either split position, but only position 1 makes
     * pkAnimView visible.
     */
    public void changeToLeftRight(int position) {
        if (pkAnimView != null && position == 1) {
            pkAnimView.setVisibility(View.VISIBLE);
        }

        EventBus.getDefault().post(new LivePlayPKStatusEvent(true));
        LogUtil.logInfoTagged(TAG_RTC, "changeToLeftRight:");
    }


    /**
     * Runs at most once per activity because of mDestroyInvoked, whichever of onPause,
     * exitLiveReal or onDestroy reaches it first. It releases the video view, posts
     * VoiceHeartbeatEvent(2), unregisters from EventBus and unsubscribes the anchor's topic. It
     * also zeroes the shared anchorUid and liveId, resets LiveLinkerManager and clears the voice
     * flag.
     */
    private void destroyLive() {
        if (mDestroyInvoked) return;
        mDestroyInvoked = true;


        if (liveVideoView != null) {
            liveVideoView.onDestroy();
        }
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        EventBus.getDefault().unregister(this);
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
        }
        // Any code that reads FloatingApplication sees 0 for both values after the room closes.
        FloatingApplication.getInstance().anchorUid = 0L;
        FloatingApplication.getInstance().liveId = 0L;


        if (mBackSingleCountDownTimer != null) {
            mBackSingleCountDownTimer.cancel();
        }
        LiveLinkerManager.Companion.getInstance().onDestroy();
        FloatingApplication.getInstance().isLiveVoice = false;
    }

    @Override
    public void onDestroy() {
        // Does nothing if onPause or exitLiveReal already ran the teardown.
        destroyLive();
        super.onDestroy();
    }

    @Override
    public void onVideoRenderStart(@Nullable String s, long event, int code, int width) {
    }

    @Override
    public void onRealFirstFrameRender(String s) {
        mLiveViewModel.setRendering(true);

        StatisticsTask.Companion.add("enterLivePlay", "onRemoteVideoRenderStart, tid=" + getAnchorUid());
        dismissEnterRoomDialog();
        if (liveVideoView != null) {
            liveVideoView.setStreamPulled(true);
        }
    }

    @Override
    public void onRemoteVideoRenderStart(int uid) {
        LogUtil.logInfoTagged(TAG_RTC, "onRemoteVideoRenderStart: mode=" + LiveLinkerManager.Companion.getInstance().getMode());
        if (mLiveFragment != null) {
            mLiveFragment.playStep2();
        }

        if (pkAnimView != null) {
            if (uid == 0) {
                changeToSingle();
            } else if (uid == 1 || uid == 2) {
                changeToLeftRight(uid);
            }
        }

        LogUtil.logInfoTagged(TAG_RTC, "showGiftDialog: !isShowGift=" + !isShowGift + ", function=" + function);
        if (mLiveFragment != null && !isShowGift) {
            ThreadUtils.runOnUiThreadDelayed(
                    () -> {
                        // "1" and "gift" open the gift panel with the launch info. "floatview"
                        // jumps to url and shows the info's message as a toast if it has one.
                        if ("1".equals(function) || "gift".equals(function)) {
                            isShowGift = true;
                            mLiveFragment.showGiftToAnchor(mFunctionInfo);
                        } else if ("floatview".equals(function)) {
                            isShowGift = true;
                            PageRouter.jump(this, url);
                            if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo.getMsg())) {
                                FloatingApplication.getInstance().showToast(mFunctionInfo.getMsg());
                            }
                        }
                    },
                    300);
        }
    }

    @Override
    public void onRemoteVideoSizeChanged(int remoteVideoWidth, int remoteVideoHeight) {
        LogUtil.logInfoTagged(TAG_RTC, "onRemoteVideoSizeChanged: mode=" + LiveLinkerManager.Companion.getInstance().getMode()
                + " remoteVideoWidth=" + remoteVideoWidth + " remoteVideoHeight=" + remoteVideoHeight);

        resetVideoSize(remoteVideoWidth, remoteVideoHeight);
    }

    @Override
    public void onUserOffline(@Nullable String s, int reason) {
    }

    @Override
    public void onJoinChannelSuccess(int elapsed) {
        ModuleExtKt.mysterySoundRequestAndSet(this);
        setLinkVoiceUserVolume(LiveLinkerManager.Companion.getInstance().getLinkVoiceSelfList());
        setLinkVoiceUserVolume(LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetList());

        // PK时，对方主持人根据服务器返回结果调整语音
        LinkVoiceWindow target = LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
        if (target != null && target.getUid() > 0) {
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) target.getUid(), target.getVolume());
        }

        for (Map.Entry<Long, Integer> entry : LiveLinkerManager.Companion.getInstance().getVolumeMap().entrySet()) {
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx(entry.getKey().intValue(), entry.getValue());
        }

    }

    public boolean mDestroyInvoked = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
        if (null != event) {
            int type = event.type;
            if (type == 1) {
                LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            } else if (type == 2) {
                LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
            }
        }
    }

    /**
     * Falls back to the current user's uid when no anchor is set.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }


    /**
     * Skips a null or empty list, null entries and uids of 0 or less.
     */
    private void setLinkVoiceUserVolume(List<LinkVoiceWindow> list) {
        if (EmptyUtil.isNotEmpty(list)) {
            for (LinkVoiceWindow linkVoiceWindow : list) {
                if (linkVoiceWindow != null && linkVoiceWindow.getUid() > 0) {
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                }
            }
        }
    }

    /**
     * 处理直播间信息接口的返回
     */
    private void handleEntryInfoResponse(BaseResponse<LiveInfoData> response) {
        // A failed response or missing data does nothing, so no channel join happens on that path.
        if (response.isSucces()) {
            LiveInfoData data = response.getData();
            if (data != null) {
                requestEntryChannel(data.getAgoraChannelToken(), data.isPk(), data.isCooperate(), data.isDuringModuleFight(), data.isDuringModuleScuffle());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void handleEntryInfoResponse(LiveInfoEvent event) {
        if (event != null) {
            LiveInfoData data = event.data;
            requestEntryChannel(data.getAgoraChannelToken(), data.isPk(), data.isCooperate(), data.isDuringModuleFight(), data.isDuringModuleScuffle());
        }
    }

    /**
     * A token means the room has a stream: the mode flags are stored and the channel is joined.
     * Without a token, the black-room entry is requested for the anchor's uid instead.
     */
    public void requestEntryChannel(AgoraChannelToken token, boolean isPK, boolean isTogether, boolean duringModuleFight, boolean duringModuleScuffle) {
        if (token != null) {
            StatisticsTask.Companion.add("entryLive", "进房info接口请求成功");
            updateRemoteView(token, isPK, isTogether, duringModuleFight, duringModuleScuffle);
        } else {
            LogUtil.logWarnWithTag("LiveDataCallAdapter", "agoraChannelToken=null");
            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, this::handleEntryBlackLiveResponse);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putParcelable(ANCHOR, mAnchor);
        outState.putSerializable(FUNCTION, mFunctionInfo);
        outState.putString(URL, url);
        outState.putInt(POSITION, position);

        outState.putBoolean(IS_PK, isPk);
        outState.putBoolean(IS_COOPERATE, isCooperate);
        outState.putBoolean(DURING_MODULE_FIGHT, duringModuleFight);
        outState.putBoolean(DURING_MODULE_SCUFFLE, duringModuleScuffle);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLiveOperation();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** Back (as the room's leave button) leaves as the back key does. */
    @Override
    public void onBackPressed() {
        exitLiveOperation();
    }

    /**
     * mLastTx and mLastTy hold the previous pointer position for drag deltas; mLastDownTx and
     * mLastDownTy keep the down position for tap detection.
     */
    public float mLastTx = 0f;

    public float mLastTy = 0f;

    public float mLastDownTx = 0f;

    public float mLastDownTy = 0f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d(TAG + FLOAT_TAG, "down " + event);

                mLastTx = event.getRawX();
                mLastTy = event.getRawY();

                mLastDownTx = event.getRawX();
                mLastDownTy = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG + FLOAT_TAG, "move " + event);

                float mTx = event.getRawX() - mLastTx;
                float mTy = event.getRawY() - mLastTy;
                mLastTx = event.getRawX();
                mLastTy = event.getRawY();
                if (liveVideoView != null && liveVideoView.getMini()) {
                    //窗口移动
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.x += mTx;
                    params.y += mTy;
                    if (params.x < 0) {
                        params.x = 0;
                    }

                    if (params.x > mScreenWidth - params.width) {
                        params.x = mScreenWidth - params.width;
                    }

                    if (params.y < 0) {
                        params.y = 0;
                    }

                    if (params.y > mScreenHeight - params.height) {
                        params.y = mScreenHeight - params.height;
                    }
                    getWindow().setAttributes(params);
                }
                break;
            case MotionEvent.ACTION_CANCEL: {
                Log.d(TAG + FLOAT_TAG, "cancel " + event);
                return true;
            }
            case MotionEvent.ACTION_UP:
                Log.d(TAG + FLOAT_TAG, "up " + event);
                //判断是否点击了
                if (Math.abs(event.getRawX() - mLastDownTx) < DensityUtil.dp2px(10)
                        && Math.abs(event.getRawY() - mLastDownTy) < DensityUtil.dp2px(10)) {
                    // An up within 10 dp of the down point on both axes counts as a tap and fires
                    // viewClick's listener, which restores full screen. Larger moves were drags
                    // and are ignored here.
                    viewClick.performClick();
                }

                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Mode 1 selects the PK background for landscape video, and any other value selects the
     * default room background. Nothing happens before the views are bound.
     */
    private void setLivePlayFlContainerBg(int mode) {

        if (livePlayFlContainer == null) {
            return;
        }
        if (mode == 1) {
            livePlayFlContainer.setBackgroundResource(R.mipmap.bg_pk);
        } else {
            livePlayFlContainer.setBackgroundResource(R.mipmap.default_live_room_bg);
        }
    }

    /**
     * Undoes toSmall: the window goes back to full size at the origin, the room UI is shown,
     * swiping is re-enabled and the tap overlay is removed.
     */
    private void toReset() {
        //设置窗口大小与位置
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 0;
        getWindow().setAttributes(params);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (mLiveFragment != null) {
            mLiveFragment.show();
        }

        //滑动打开
        slideView.setVisibility(View.VISIBLE);
        //关闭点击
        viewClick.setVisibility(View.GONE);
    }

    /**
     * Sizes the window from the display first, at 40% by 35%, so 1080×2340 gives 432×819; the
     * video view's mini size then overrides that. The window is anchored bottom-right: x = 1080 −
     * 432 − 30 (10 dp at 3 px per dp) = 618, and y subtracts 78 dp from the bottom the same way.
     * Dimming is removed and RGBA_8888 keeps transparency.
     */
    private void toSmall() {
        Display display = getWindowManager().getDefaultDisplay();
        //设置窗口大小与位置
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.4);
        params.height = (int) (display.getHeight() * 0.35);


        if (liveVideoView != null) {
            Pair<Integer, Integer> sizes = liveVideoView.getWidthHeightMini();
            params.width = sizes.getFirst();
            params.height = sizes.getSecond();
        }

        params.gravity = Gravity.TOP | Gravity.START;
        params.x = mScreenWidth - params.width - DensityUtil.dp2px(10);
        params.y = mScreenHeight - params.height - DensityUtil.dp2px(78);
        params.dimAmount = 0f;
        params.format = PixelFormat.RGBA_8888;

        getWindow().setAttributes(params);

        if (mLiveFragment != null) {
            mLiveFragment.hide();
        }
        slideView.setVisibility(View.GONE);
        viewClick.setVisibility(View.VISIBLE);
    }

    /**
     * Restores full screen after hiding the anchor's item preview. If the room ended while mini,
     * it then opens the finish page with the stored liveComplete and closes this screen.
     */
    public void toResetOperation() {
        if (liveVideoView == null) {
            return;
        }
        VideoPreviewControllerKt.hideItemPreview(LiveLinkerManager.Companion.getInstance().getAnchorUid());
        liveVideoView.setMini(false);

        toReset();


        if (liveVideoView.getLiveFinish()) {
            startActivity(LiveFinishActivity.newIntent(this, liveComplete, false, mAnchor));
            LivePlayActivity.this.finish();
        }
    }


    /**
     * Switches to another anchor in place, without recreating the activity.
     */
    public void reLoad(Anchor anchor) {
        reLoadInner(anchor);
    }

    @Override
    public void reLoad(@NonNull AnchorSlide anchorSlide) {
        mAnchorViewModel.fetchCommAnchor(anchorSlide.getType(), anchorSlide.getUid(), anchorSlide.getLid()).observe(this, response -> {
            if (response.succeed() && response.getData() != null) {
                reLoadInner(response.getData());
            }
        });
    }

    /**
     * Switches rooms, then runs the launch function after dealFunction's 300 ms delay.
     */
    public void reLoad(Anchor anchor, GiftFunctionInfo function, String url) {
        reLoadInner(anchor);
        dealFunction(function, url);
    }

    /**
     * Switches this activity to a new room. If reEntry returns true nothing more happens.
     * Otherwise the order matters: the fragment is reset and the Intent rewritten so a recreate
     * restores the new anchor. The topic is subscribed, and mAnchor is replaced before showCover
     * and the globals read it. Room info and entry are then requested again, as on first launch.
     */
    private void reLoadInner(Anchor anchor) {
        if (reEntry(anchor)) {
            return;
        }
        if (mLiveFragment != null) {
            mLiveFragment.reLoad(anchor);
        }
        if (liveVideoView != null) {
            liveVideoView.resetTimer();
        }
        // Function, url and slide list are cleared in the Intent, so a recreate does not replay
        // the previous launch function.
        resetIntent(anchor, null, "", null, 0, false, false);
        StatisticsTask.Companion.add("enterLivePlay", "reload");
        TopicSubscriber.subLiveTopic(anchor.getUserBase().getUid());
        if (mLiveFragment != null) {
            mLiveFragment.setIntoLive();
        }
        mAnchor = anchor;
        showCover();
        if (mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        // liveId falls back to 0 without a Live, and entryLive then treats the room as black.
        long liveId = mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getLiveId() : 0;
        if (liveVideoView != null) {
            // Cleared so that the next first frame marks the new stream as pulled.
            liveVideoView.setStreamPulled(false);
        }
        mLiveViewModel.liveInfo(liveId).observe(this, this::handleEntryInfoResponse);

        entryLive();
    }

    /**
     * Rewrites the Intent extras so initVariables restores this room after recreation. The two
     * module flags come from the fields, not from parameters.
     */
    private void resetIntent(Anchor anchor, GiftFunctionInfo function, String url, ArrayList<Anchor> anchorList, int position,
                             boolean isPk, boolean isCooperate) {
        getIntent().putExtra(ANCHOR, anchor);
        getIntent().putExtra(FUNCTION, function);
        getIntent().putExtra(URL, url);
        getIntent().putParcelableArrayListExtra(ANCHOR_LIST, anchorList);
        getIntent().putExtra(POSITION, position);
        getIntent().putExtra(IS_PK, isPk);
        getIntent().putExtra(IS_COOPERATE, isCooperate);
        getIntent().putExtra(DURING_MODULE_FIGHT, duringModuleFight);
        getIntent().putExtra(DURING_MODULE_SCUFFLE, duringModuleScuffle);
    }

    /**
     * The order matters: agent type first, then context, token and listener, then the single, left
     * and right render containers, and only then the channel join.
     */
    private void joinAgoraChannel(AgoraChannelToken token) {
        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_LIVE);
        AgoraAgentDelegate.INSTANCE.initContext(this, token, this);
        AgoraAgentDelegate.INSTANCE.initPlayer(liveVideoView.getFlSingle(),
                liveVideoView.getFlLeft(),
                liveVideoView.getFlRight(),
                null);
        AgoraAgentDelegate.INSTANCE.joinChannelEx(token);
    }

    //被主播踢出房间后提示并退出直播间
    private void kickRoom(String reason) {
        // A null reason falls back to the default kick text. The message goes to a dialog built on
        // the app's last activity, or to a toast if there is none, and this screen finishes either
        // way.
        if (reason == null) {
            reason = "你被主播踢出房间，本场直播无法再进入";
        }

        Activity activity = FloatingApplication.getInstance().getLastActivity();

        if (activity != null) {
            new CommDialog
                    .Builder(activity)
                    .setContent(reason)
                    .setConfirmBtnText("确定")
                    .setShowMultiButton(false)
                    .setConfirmClickListener(v -> {
                    })
                    .build();
        } else {
            FloatingApplication.getInstance().showToast(reason);
        }

        LivePlayActivity.this.finish();
    }

    /**
     * Drops null payloads, messages that arrive before an anchor is known, and messages whose live
     * uid is another room's. Mode messages set LiveLinkerManager's mode and re-lay the gift area,
     * and both end messages return to LIVE_NORMAL.
     */
    public void onReceiveLiveMessage(PayloadWrapper payload) {
        LogUtil.logDebugWithTag(TAG, "onReceiveLiveMessage" + payload);
        if (payload == null) {
            return;
        }

        if (mAnchor == null || mAnchor.getUserBase() == null) {
            // 未进入直播间
            return;
        }

        if (mAnchor.getUserBase().getUid() != payload.getLiveUid()) {
            // 非当前直播间消息
            return;
        }

        switch (payload.getPayloadType()) {
            case LIVE_COMPLETE: {
                liveComplete = (LiveComplete) payload.getPayload();

                // While mini, the finish is only marked on the video view; toResetOperation opens
                // the finish page when the user expands the window.
                if (liveVideoView != null && liveVideoView.getMini()) {
                    liveVideoView.gpFinishedShow();
                } else {
                    Intent intent = LiveFinishActivity.newIntent(this, liveComplete, false, mAnchor);
                    startActivity(intent);
                    finish();
                }
                break;
            }
            case LIVE_KICK: {
                LiveOnoff onoff = (LiveOnoff) payload.getPayload();
                // Only an "on" state kicks the viewer, and the message text becomes the dialog
                // content.
                if (onoff.isOn()) {
                    kickRoom(onoff.getText());
                }
                break;
            }
            case LIVE_FORBID: {
                LiveOnoff onoff = (LiveOnoff) payload.getPayload();
                // The forbid state follows the message, and the toast shows its text for both on
                // and off.
                forbidden = onoff.isOn();
                FloatingApplication.getInstance().showToast(onoff.getText());
                break;
            }
            case LIVE_PK_BEGIN:
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_PK);
                LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_BEGIN");
                if (getFragment() != null) {
                    getFragment().setGiftLayoutParams();
                }
                break;
            case LIVE_COOPERATE_START:
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
                LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_START");
                if (getFragment() != null) {
                    getFragment().setGiftLayoutParams();
                }
                break;
            case LIVE_PK_END:
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_END");
                if (getFragment() != null) {
                    getFragment().setGiftLayoutParams();
                }
                break;
            case LIVE_COOPERATE_END:
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_END");
                if (getFragment() != null) {
                    getFragment().setGiftLayoutParams();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A successful response applies the entry data. The returned Live replaces the anchor's and
     * clears black mode. A stop time above 0 means the show has stopped, so the black-room entry
     * is requested as well. Barrage prices and the free count go to shared preferences. On
     * failure, F_NOT_FOUND leads to the black room and any other code kicks with the server
     * message.
     */
    private void handleEntryLiveResponse(@NonNull BaseResponse<LiveEntryData> response) {
        loading = false;

        if (response.succeed()) {
            LiveEntryData data = response.getData();
            LiveFull liveFull = data.getLiveFull();
            Live live = liveFull.getLive();
            if (live != null) {
                mAnchor.setLive(live);
                if (mLiveFragment != null) {
                    mLiveFragment.isBlack(false);
                }
            }
            LiveDetail liveDetail = liveFull.getLiveDetail();

            Log.e("LiveDataCallAdapter", "1");

            if (liveDetail.getStopTime() > 0) {
                mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, blackLiveResponse -> {

                    Log.e("LiveDataCallAdapter", "2");
                    handleEntryBlackLiveResponse(blackLiveResponse);
                });
            }

            forbidden = data.isForbidden();
            mLiveViewModel.setLiveEntryData(data);


            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE,
                    data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE,
                    data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());
        } else {
            if (ResponseCode.F_NOT_FOUND == response.getCode()) {
                Log.e("LiveDataCallAdapter", "7");
                goBlackRoom();
            } else {
                kickRoom(response.getMsg());
            }
        }
    }

    /**
     * Shows the rectangle cover, using a default image as placeholder and on error. Nothing
     * happens when the anchor has no Live or the view is not bound.
     */
    private void showCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            if (null != mCoverIv) {
                mCoverIv.setVisibility(View.VISIBLE);
                String mImageUrl;
                mImageUrl = mAnchor.getLive().getRectangleCoverUrl();
                GlideUtils.loadWithPlaceholderAndError(FloatingApplication.getInstance(), mImageUrl, mCoverIv, R.mipmap.bg_live_default,
                        R.mipmap.bg_live_default);
            }
        }
    }

    /**
     * Sets up the stopped-room state. It dismisses loading, drives the fragment to step 3, shows a
     * not-live toast and loads the cover, then stores entry data and barrage settings as the live
     * path does. A failed response shows the server message and finishes.
     */
    private void handleEntryBlackLiveResponse(BaseResponse<LiveEntryData> response) {
        dismissEnterRoomDialog();

        Log.e("LiveDataCallAdapter", "2.5" + response.getCode());


        if (response.succeed()) {
            if (mLiveFragment != null) {
                mLiveFragment.setStep(3);
                mLiveFragment.step2();
                mLiveFragment.step3();
            }
            ToastUtils.showToast(getString(R.string.anchor_no_liveing));
            LiveEntryData data = response.getData();
            LiveFull liveFull = data.getLiveFull();
            Live live = liveFull.getLive();
            liveFull.getLiveDetail();

            if (mLiveFragment != null) {
                mLiveFragment.isBlack(true);
            }

            GlideUtils.loadWithPlaceholderAndError(this, live.getRectangleCoverUrl(), mCoverIv, R.mipmap.bg_live_default, R.mipmap.bg_live_default);
            forbidden = data.isForbidden();
            mLiveViewModel.setLiveEntryData(data);

            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE,
                    data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE,
                    data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());

            Log.e("LiveDataCallAdapter", "3");
        } else {
            Log.e("LiveDataCallAdapter", "4");
            ToastUtils.showToast(response.getMsg());
            finish();
        }
    }

    /**
     * Requests the black-room entry for the anchor's uid. Nothing is sent without an anchor user.
     */
    private void initBlackLive() {
        dismissEnterRoomDialog();
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, response -> {
                loading = false;
                handleEntryBlackLiveResponse(response);
            });
        }
    }

    /**
     * Requests the black room, shows the cover, and sets rendering to false so the observer keeps
     * the cover visible.
     */
    private void goBlackRoom() {
        initBlackLive();
        showCover();
        mLiveViewModel.setRendering(false);
    }


    /**
     * Stores the free barrage count and raises the show flag only on a change from 0 to more.
     * Stored 0 with a new value of 3 sets the flag; stored 2 with a new value of 3 leaves it
     * unchanged. The fragment then refreshes its text.
     */
    public void setFreeBarrageNum(int freeBarrageNum) {
        int temp = AppConfigSharedPreferences.getAppInfoInt(this,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.FREE_BARRAGE_NUM,
                freeBarrageNum);

        if (temp == 0 && freeBarrageNum > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(this,
                    AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }

        if (mLiveFragment != null) {
            mLiveFragment.showPubTvText();
        }
    }


    /**
     * Runs the launch function on the UI thread after 300 ms. It makes the same choices as
     * onRemoteVideoRenderStart but without the isShowGift guard, and does nothing without a
     * fragment or a function.
     */
    public void dealFunction(GiftFunctionInfo function, String url) {
        ThreadUtils.runOnUiThreadDelayed(
                () -> {
                    if (mLiveFragment != null && function != null) {
                        String funStr = function.getFunction();
                        if ("1".equals(funStr) || "gift".equals(funStr)) {
                            mLiveFragment.showGiftToAnchor(function);
                        } else if ("floatview".equals(funStr)) {
                            PageRouter.jump(this, url);
                            if (function != null && !TextUtils.isEmpty(function.getMsg())) {
                                FloatingApplication.getInstance().showToast(function.getMsg());
                            }
                        }
                    }
                },
                300);
    }

    /**
     * A null or empty URL hides the background image.
     */
    public void setBackground(String backgroundUrl) {
        if (backgroundUrl != null && !backgroundUrl.isEmpty()) {
            imvBg.setVisibility(View.VISIBLE);
            GlideUtils.loadWithPlaceholderAndError(FloatingApplication.getInstance(), backgroundUrl, imvBg, R.mipmap.bg_liveroom_default,
                    R.mipmap.bg_liveroom_default);
        } else {
            imvBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * 设置音视频View的顶部mTop位置
     */
    public void setViewRTCPlaceY(int place) {
        this.viewRTCPlaceY = place;
        // A relayout needs a known video size. Landscape video (width ≥ height) gets notFullLayout
        // at the new top, while portrait video is refilled only in normal mode.
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            if (this.videoWidth >= this.videoHeight) {
                notFullLayout(this.videoWidth, this.videoHeight);
            } else {
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    if (liveVideoView != null) {
                        liveVideoView.fullLayout(this.videoWidth, this.videoHeight);
                    }
                }
            }
        }
    }

    /**
     * replace() swaps in a fresh LiveFragment. The slide list and position go along only when the
     * Intent or saved state provided a list.
     */
    private void showLiveRoomContainer() {
        if (bindFragment) {
            return;
        }
        bindFragment = true;
        LogUtil.logInfoTagged(TAG, ">>> " + LivePlayActivity.class.getName() + " Lifecycle : showLiveRoomContainer, mAnchor = " + mAnchor);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (anchorList == null) {
            mLiveFragment = LiveFragment.newInstance(mAnchor);
        } else {
            mLiveFragment = LiveFragment.newInstance(mAnchor, anchorList, position);
        }


        fragmentTransaction.replace(R.id.live_play_fl_container, mLiveFragment);
        fragmentTransaction.commit();
    }


    /**
     * Landscape video (both dimensions nonzero and width ≥ height) gets the PK background and a
     * fitted height. Anything else, including a zero size, fills the screen, but only in normal
     * mode; other modes just store the size. Portrait example: 2340 − 2340×712/1624 = 2340 − 1025
     * = 1315, and a viewRTCPlaceY of 447 gives a top of 868.
     */
    private void resetVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        if (width != 0 && height != 0 && width >= height) {
            //横置视频
            setLivePlayFlContainerBg(1);
            setLiveViewPosition(1, notFullLayout(width, height));
        } else if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
            //竖置视频
            setLivePlayFlContainerBg(0);

            if (liveVideoView != null) {
                liveVideoView.fullLayout(width, height);
            }
            setLiveViewPosition(0, mScreenHeight - mScreenHeight * 712 / 1624 - viewRTCPlaceY);
        }
    }

    /***
     * @param gravityMode 0 竖置视频 1 横置视频
     * @param viewTop 音视频View的顶部位置
     */
    private void setLiveViewPosition(int gravityMode, int viewTop) {
        // Only forwards the values to the fragment. Before the fragment exists they are dropped,
        // so a later size change has to send them again.
        if (mLiveFragment != null) {
            mLiveFragment.adjustViewRTCPlace(viewTop);
            mLiveFragment.setGiftLayoutParams(gravityMode);
        }
    }

    /**
     * Fits the video to the screen width while keeping its ratio, so 1280×720 on a 1080 px screen
     * gives 1080×720/1280 = 607 px. A zero dimension falls back to screen width at 4:3, so 1080
     * gives 810. The PK params, the fragment and the video view all receive that height at
     * viewRTCPlaceY, and the height is returned.
     */
    private int notFullLayout(int width, int height) {
        if (width == 0 || height == 0) {
            width = mScreenWidth;
            height = width * 3 / 4;
        }
        LogUtil.logInfoTagged(TAG_RTC, "notFullLayout:" + "resetLayout videoWidthLeftRight=" + width + " videoHeightLeftRight=" + height);
        int calculateHeight = mScreenWidth * height / width;
        mFlPkLayoutParams.width = mScreenWidth;
        mFlPkLayoutParams.height = calculateHeight;
        mFlPkLayoutParams.topMargin = viewRTCPlaceY;

        if (getFragment() != null) {
            getFragment().setPkHeight(calculateHeight);
        }

        if (liveVideoView != null) {
            liveVideoView.notFullLayout(calculateHeight, viewRTCPlaceY, width, height);
        }
        return calculateHeight;
    }

    /**
     * Clicking viewClick runs its listener, toResetOperation, which restores full screen before
     * dealFunction schedules the function.
     */
    public void livePlayFlContainerPerformClick(GiftFunctionInfo function, String url) {
        if (viewClick != null) {
            viewClick.performClick();
        }
        dealFunction(function, url);
    }


    /**
     * Stores the four mode flags, which onSaveInstanceState also saves, before joining.
     */
    public void updateRemoteView(AgoraChannelToken streamName, boolean isPK, boolean isTogether, boolean duringModuleFight, boolean duringModuleScuffle) {
        isPk = isPK;
        isCooperate = isTogether;
        this.duringModuleFight = duringModuleFight;
        this.duringModuleScuffle = duringModuleScuffle;
        updateRemoteView(streamName);
    }

    /**
     * Joins the channel, then sets the room mode by priority: PK, cooperate, mixed fight, scuffle,
     * otherwise normal. PK and cooperate ask the fragment for the other anchors with 1 and 2.
     * Mixed fight posts MIX_MODULE_FIGHT_BEGIN. Only normal mode calls
     * LiveLinkerManager.updateRemoteView.
     */
    private void updateRemoteView(AgoraChannelToken token) {
        LogUtil.logInfoTagged(TAG_RTC, "updateRemoteView,isPK=" + isPk + ",isCooperate="
                + isCooperate + ",duringModuleFight=" + duringModuleFight);
        StatisticsTask.Companion.add("updateRemoteView", "start");
        joinAgoraChannel(token);
        if (isPk) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_PK);
            if (getFragment() != null) {
                getFragment().fetchPKOrCooperateAnchorsInfo(1);
            }
        } else if (isCooperate) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
            if (getFragment() != null) {
                getFragment().fetchPKOrCooperateAnchorsInfo(2);
            }
        } else if (duringModuleFight) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX);
            EventBus.getDefault().post(new CommonEvent<>(EventType.MIX_MODULE_FIGHT_BEGIN, true));

        } else if (duringModuleScuffle) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX_SCUFFLE);
        } else {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
            LiveLinkerManager.Companion.getInstance().updateRemoteView();
        }
        StatisticsTask.Companion.add("updateRemoteView", "end");
    }

    /**
     * Hands the end of a mixed-mode round to the video view, and does nothing while the view is
     * not bound.
     */
    public void mixScuffleEnd() {
        if (liveVideoView != null) {
            liveVideoView.mixScuffleEnd();
        }
    }

    public void mixFightEnd() {
        if (liveVideoView != null) {
            liveVideoView.mixFightEnd();
        }
    }
}
