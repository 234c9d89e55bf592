/*
 * A one-to-one chat screen, shown as a dialog fragment whose layout each subclass supplies through
 * getLayoutID, that loads a partner's profile and message history and sends text, image, audio,
 * expression, poke and share messages. onCreate reads the partner from the arguments and registers
 * the LiveData observers. initView wires the views, starts a local page load through ChatViewModel
 * whose results reach onChatInfoChanged and then, for server history, onChatHistoryChanged, and
 * starts an online-status poll. Most user sends run showBindPhoneDialog, then a server check that
 * fills msgChatId, then sendMsg, which builds a local YoYoChatMsg, appends it with updateListView
 * and posts the body through realSendMsg. Each post returns a random trace id that the caller maps
 * to the displayed message in the application-wide trace map, so the send result can later write
 * the server id onto that message.
 */
package os.imlive.main.ui.msg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.util.EventBusUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.http.param.ExpressionNew;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.param.Type;
import os.imlive.main.data.im.NotifierLocal;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatExpression;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.chat.ChatSendBody;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.im.payload.chat.ChatUserKnock;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.SendType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserChatCheckInfo;
import os.imlive.main.data.model.UserChatInfo;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserOnline;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.manager.MsgStateLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ImageExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter;
import os.imlive.main.ui.live.dialog.ProfileDialog;
import os.imlive.main.ui.live.dialog.SendExpressionView;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.manager.VoiceController;
import os.imlive.main.ui.live.widget.voice.AuthDialogKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.msg.adapter.ChatPersonalAdapter;
import os.imlive.main.ui.msg.view.ChatAddFriendView;
import os.imlive.main.ui.msg.view.ChatExpressionView;
import os.imlive.main.ui.msg.view.VoiceNewRecordDialog;
import os.imlive.main.ui.msg.view.VoiceRecordButton;
import os.imlive.main.ui.msg.viewInterface.ButtonTouchCallback;
import os.imlive.main.ui.msg.widget.ChatCardInfoView;
import os.imlive.main.ui.msg.widget.ChatListView;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.ChatMessageSort;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.FaceUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.BelovedVoiceVM;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.ExpressionViewModel;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.RandomStringUtils;
import org.greenrobot.eventbus.EventBus;

import app.util.GlideUtils;
import app.util.LogUtil;
import app.util.ToastUtils;

/**
 * Abstract base for the personal chat dialog; a subclass only has to name the layout, which must
 * contain every view id bound below, because initView uses most of them without null checks.
 */
public abstract class ChatFragmentBase extends BaseDialog{

    public View view;
    public FaceUtil faceUtil;
    public UserChatInfo userChatInfo;
    /**
     * Backing list of the ChatPersonalAdapter; every add, insert, sort or state change here must
     * be followed by notifyDataSetChanged, as each method below does.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    public ChatPersonalAdapter chatPersonalAdapter;
    public ChatUser chatUser;
    /**
     * Throttle for expression sends: set false after a dynamic expression is sent and restored
     * after that expression's dynamic time, and checked by the expression panel's click listener.
     */
    public boolean canClick = true;
    /**
     * Taken from the "sendPoke" argument and passed to getUserInfoInChat as autoPoke, so a poke is
     * sent once the partner's chat info has loaded.
     */
    public boolean sendPoke = false;
    public final static String TAG = "ChatFragmentBase";

    /**
     * Page size for server history requests; a batch with fewer entries than this makes
     * onChatHistoryChanged show the card header.
     */
    public static final int FETCH_NUM = 30;

    @BindView(R.id.chattingLv)
    public ChatListView chattingLv;

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.userHeadIv)
    public AppCompatImageView userHeadIv;
    @BindView(R.id.tv_on_line)
    public AppCompatTextView tvOnLine;

    @BindView(R.id.chat_iv_more)
    public
    AppCompatImageView chatIvMore;
    /**
     * Recording length in seconds, written by the voice button's onFinish and read when the audio
     * upload result builds the ChatAudio.
     */
    public int mTime = 0;
    /**
     * Audio message waiting to be sent; built by the upload observer in onCreate and read by
     * sendMsg for SendType.AUDIO.
     */
    public ChatAudio mChatAudio;
    @BindView(R.id.llFollowInto)
    public HLinearLayout llFollowInto;
    @BindView(R.id.sdv_follow_into)
    public SimpleDraweeView sdvFollowInto;
    /**
     * Live and voice room the partner is in, as returned by fetchUserInfo; goRoom enters whichever
     * is non-null.
     */
    public Live subScribeLiveInfo = null;
    public Room subScribeRoomInfo = null;
    @BindView(R.id.btn_send_msg)
    public AppCompatImageView btnSendMsg;
    @BindView(R.id.btn_tools)
    public AppCompatImageView btnBottomTools;
    @BindView(R.id.effectIv)
    public AppCompatImageView effectIv;

    @BindView(R.id.message_et)
    public EditText messageEt;
    @BindView(R.id.belovedChatEntryView)
    public ImageButton belovedChatEntryView;

    @BindView(R.id.chat_tv_username)
    public AppCompatTextView chatTvUsername;

    @BindView(R.id.llBottomInput)
    public LinearLayout llBottomInput;

    @BindView(R.id.imv_voice)
    public ImageView mImvVoice;

    @BindView(R.id.tv_voice)
    public VoiceRecordButton mTvVoice;

    @BindView(R.id.actvAntiFraud)
    public AppCompatTextView actvAntiFraud;

    @BindView(R.id.expression_view)
    public SendExpressionView mExpressionView;

    @BindView(R.id.face_btn)
    public
    AppCompatImageView faceBtn;

    /**
     * Subscription of the online poll started by verifyOnlineDisposable; disposed and nulled in
     * onDestroyView and before a new poll starts.
     */
    public Disposable onlineDisposable = null;

    public SendGiftDialog sendGiftDialog;
    @BindView(R.id.clBottomTools)
    public ConstraintLayout clBottomTools;
    public VoiceNewRecordDialog mVoiceRecordDialog;

    @BindView(R.id.chatExpressionView)
    public ChatExpressionView chatExpressionView;

    /**
     * Flags for a quick send from the chat expression panel; each is set before that send and
     * cleared by dealAfterSendSuccess.
     */
    public boolean sendQuitExpression = false;
    public boolean sendQuitText = false;
    public ChatShareInfo chatShareInfo;
    public Unbinder mUnbinder;
    public boolean fromMessage = true;
    public boolean fromLive, fromUser;
    public FragmentActivity context;
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel relationViewModel;
    public ChatViewModel mChatViewModel;
    public LiveViewModel mLiveViewModel;
    public boolean isHalf = false;
    public boolean isFollow = false;
    public CommDialog commDialog;
    /**
     * Partner uid as returned by fetchUserInfo, passed with the audio file when the upload is
     * audited; it stays 0 until that request succeeds.
     */
    public long mTid = 0;
    /**
     * Expression chosen in the panel, held between sendExpression(ExpressionNew) and the server
     * call in sendMsg for SendType.EXPRESSION.
     */
    public ExpressionNew mExpressionNew;
    public ProfileDialog.ProfileOperationClickListener profileOperationClickListener;
    public LoadingDialog mDialog;
    public CommListDialog moreListDialog = null;
    /**
     * Kind of the latest local page load: 0 for the first load, which prepends the anti-fraud
     * notice, and 1 for a pull-to-refresh page, which is deduplicated and sorted.
     */
    public int selectType = 0;
    /**
     * Local page size; a page with at least this many messages sets hasMore, so pull-to-refresh
     * reads another local page instead of server history.
     */
    public final int limit = 20;
    public boolean hasMore;
    /**
     * Cursor sent to the server history request; 0 on the first request, and later the id read
     * from index 1 of the list in fetchChatHistory.
     */
    public long lastMsgId = 0L;
    public boolean historyFetched = false;
    public MyHandler commHandler;

    /**
     * Static handler that holds the fragment only through a WeakReference, so delayed messages
     * queued by the click handlers do not keep the fragment alive; a message is dropped when the
     * fragment has been collected or its activity is finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<ChatFragmentBase> baseChatFragmentWeakReference;
        private MyHandler(ChatFragmentBase base) {
            baseChatFragmentWeakReference = new WeakReference<>(base);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ChatFragmentBase base = baseChatFragmentWeakReference.get();
            if (base == null || base.context == null || base.context.isFinishing()) {
                return;
            }
            base.handleMessageInfo(msg);
        }
    }
    /**
     * Dismisses the loading dialog only when checkNormally finds it attached to a live fragment
     * manager; state loss is allowed because upload results can arrive while the fragment is
     * stopped.
     */
    public void cancelDialog() {
        if (checkNormally()) {
            mDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Shorthand for a cancelable loading dialog whose message is given by a string resource.
     */
    public void showDialogWith(int stringId) {
        showDialogWith(getString(stringId), true);
    }

    /**
     * Creates the loading dialog once, so the cancel flag of the first call applies to every later
     * one; the message arguments are replaced only while the dialog is not added, so a call made
     * while it is showing changes nothing.
     */
    public void showDialogWith(String msg, boolean enableCancel) {
        if (mDialog == null) {
            mDialog = new LoadingDialog();
            mDialog.setCancelable(enableCancel);
            mDialog.enableCancelable(enableCancel);
        }
        if (!mDialog.isAdded()) {
            mDialog.setArguments(LoadingDialog.newArgs(msg));
            // Allowing state loss: a picture picked in the album comes back while the album is still in front.
            this.getChildFragmentManager().beginTransaction().add(mDialog, "loadingDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Loads the partner's chat info without an automatic poke; the send, photo and gift buttons
     * call it while userChatInfo is still null, and the tap only loads, so the user has to tap
     * again to act.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean showDialog) {
        getUserInfoInChat(showDialog, false);
    }

    /**
     * Fetches the partner's chat info and copies it into chatUser, so later message rows and the
     * more menu use fresh name, avatar, age, VIP level, labels and relation flags. The follow flag
     * is written to RemoteMessageDao only when it differs from the cached one. With autoPoke the
     * poke goes straight to sendMsg, without the phone-binding dialog or the pre-check.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean showDialog, final boolean autoPoke) {
        if (showDialog) {
            showDialogWith(R.string.loading);
        }
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(this, response -> {
            if (showDialog) {
                cancelDialog();
            }
            if (response.succeed()) {
                userChatInfo = response.getData();
                if (chatUser.isFollow() != userChatInfo.isFollow()) {
                    chatUser.setFollow(userChatInfo.isFollow());
                    RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                }
                chatUser.setLabels(userChatInfo.getLabelUrlList());
                chatUser.setVipLevel(userChatInfo.getVipLevel());
                chatUser.setAge(userChatInfo.getAge());
                chatUser.setAvatar(userChatInfo.getHead());
                chatUser.setName(userChatInfo.getName());
                chatUser.setFriend(userChatInfo.isFriend());
                chatUser.setFan(userChatInfo.isFan());
                chatUser.setLevelRelation(userChatInfo.isLevelRelation());
                chatUser.setLevelRelationTag(userChatInfo.getLevelRelationTag());
                // The add-friend view is looked up by id and may be absent in a subclass layout,
                // hence the null check.
                ChatAddFriendView addFriendView = view.findViewById(R.id.chatAddFriendView);
                if (addFriendView != null) {
                    addFriendView.initChatUser(chatUser);
                    addFriendView.requestData(userChatInfo);
                }
                if (autoPoke) {
                    sendMsg(SendType.POKE);
                }
            }
        });
    }

    /**
     * True only when the loading dialog exists, is not detached, and both this fragment and the
     * dialog still have a fragment manager; dismissing without one would fail.
     */
    private boolean checkNormally() {
        return mDialog != null && !mDialog.isDetached()
                && getFragmentManager() != null && mDialog.getFragmentManager() != null;
    }
    public abstract int getLayoutID();

    /**
     * Reads the partner and options from the arguments, then sets up everything that does not need
     * views. With no "chatUser" argument it returns before the handler, EventBus registration and
     * view models are created, and initView later closes the screen. The flags isChat and chatUid
     * on the application object mark this partner's chat as open until onDestroyView clears them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
            chatUser = bundle.getParcelable("chatUser");
            fromUser = bundle.getBoolean("fromUser", false);
            sendPoke = bundle.getBoolean("sendPoke", false);
            chatShareInfo = bundle.getParcelable("shareInfo");
        }
        context = getActivity();
        if(chatUser == null){
            return;
        }
        commHandler = new MyHandler(this);
        faceUtil = new FaceUtil(context);
        EventBus.getDefault().register(this);

        FloatingApplication.getInstance().isChat = true;
        FloatingApplication.getInstance().chatUid = chatUser.getId();

        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(this::uploadPhoto);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Image upload result: on success the returned URL goes to sendImgMsg; on failure the
        // server message is shown, or the generic upload_failed text when it is empty.
        mFileUploadViewModel.getUploadState().observe(this, uploadResponse -> {
            cancelDialog();
            if (uploadResponse.succeed()) {
                sendImgMsg(uploadResponse.getData());
            } else {
                ExtKt.toast(TextUtils.isEmpty(uploadResponse.getMsg()) ? getString(R.string.upload_failed) : uploadResponse.getMsg());
            }
        });
        // Chat-file upload result. Only data of type 0 is handled, as a recorded voice clip: the
        // URL and mTime become a ChatAudio, the local recording is deleted, and the URL is audited
        // with mTid before the normal send path runs through showBindPhoneDialog(SendType.AUDIO).
        mFileUploadViewModel.getUploadChatData().observe(this, uploadResponse -> {
            cancelDialog();
            if (uploadResponse.succeed()) {
                if (uploadResponse.getData().getType() == 0) {
                    mChatAudio = new ChatAudio();
                    mChatAudio.setAudioUrl(uploadResponse.getData().getUrl());
                    mChatAudio.setSeconds(mTime);
                    mChatAudio.setTextInList("[语音]");
                    AudioPlayer.Companion.getInstance().deleteFile();
                    //音频审核
                    mFileUploadViewModel.auditResource(mChatAudio.getAudioUrl(), mTid, Type.AUDIO.name()).observe(context, auditResponse -> {
                        if(auditResponse.succeed()){
                            showBindPhoneDialog(SendType.AUDIO);
                        }else{
                            FloatingApplication.getInstance().showToast(auditResponse.getMsg());
                        }
                    });
                }
            } else {
                ExtKt.toast(TextUtils.isEmpty(uploadResponse.getMsg()) ? getString(R.string.upload_failed) : uploadResponse.getMsg());
            }

        });
        // These view models are created before the share check below, since showBindPhoneDialog
        // goes on to preCheck, which uses relationViewModel.
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        if (mChatViewModel.getChatInfos() != null) {
            mChatViewModel.getChatInfos().observe(this, this::onChatInfoChanged);
        }

        // Send-state updates from the shared MsgStateLiveData are copied onto the matching list
        // entry by changeNotificationState.
        MsgStateLiveData.getInstance().observe(this, msg -> changeNotificationState(msg));
        if (mChatViewModel.getChatHistoryListLiveData() != null) {
            mChatViewModel.getChatHistoryListLiveData().observe(this, this::onChatHistoryChanged);
        }
        // A share passed in the arguments starts its send as soon as the screen is created;
        // sendShare clears chatShareInfo afterwards.
        if (chatShareInfo != null) {
            showBindPhoneDialog(SendType.SHARE);
        }
        // When the partner id equals one of these two fixed ids, the screen hides the more button
        // and input bar and ignores taps that would open the partner's profile.
        isSystemNotice = chatUser.getId() == 2001L || chatUser.getId() == 90039789L;
    }
    public boolean isSystemNotice = false;

    /**
     * Inflates the subclass layout, binds the annotated views with ButterKnife and keeps the
     * Unbinder for onDestroyView, then wires everything in initView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public ChatCardInfoView cardInfoView;

    /**
     * Wires the views and starts the first loads. Without a partner the screen closes: as a dialog
     * when opened from a live room, otherwise by finishing the activity. It then sets up the
     * adapter and its callbacks, input listeners, the card header, the first local page
     * (getDataTask(0)), the partner info requests, the voice button, the online poll and
     * pull-to-refresh.
     */
    private void initView() {
        if (chatUser == null) {
            if (fromLive) {
                this.dismissAllowingStateLoss();
            } else {
                context.finish();
            }
            return;
        }
        if (isSystemNotice) {
            chatIvMore.setVisibility(View.GONE);
            llBottomInput.setVisibility(View.GONE);
        }
        isFollow = chatUser.isFollow();
        showFollowButton();
        //用户头像
        ImageLoader.loadCircle(FloatingApplication.getInstance(), chatUser.getAvatar(), userHeadIv,
                R.drawable.comm_head_round);
        MobAgent.pushClickRoomMessage(context);
        chatTvUsername.setText(chatUser.getName());
        // Adapter callbacks for taps inside message rows; each navigation callback ignores rapid
        // repeat taps through CommonUtils.isMultipleClicks.
        chatPersonalAdapter = new ChatPersonalAdapter(context, yoyoChatMsgList, chatUser.getAvatar(), chatUser.getHeadwearUrl(), new ChatPersonalAdapter.ChatOperationListener() {
            @Override
            public void goDynamic(long momentId) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                ImageExtKt.previewMomentVideo(context, momentId, false, chatUser.getId());
            }

            // Opens a shared room by its type string; ROOM, UNION and LIVE first record the chat
            // with this partner as the entry origin, and any other type only shows a toast.
            @Override
            public void goRoom(String roomType, long id) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                switch (roomType) {
                    case "ROOM": {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        LiveVoiceRoomActivity.start(context, id);
                        break;
                    }
                    case "UNION": {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        EnterLiveUtils.enterLiveUnion(context, id);
                        break;
                    }
                    case "LIVE": {
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        EnterLiveUtils.enterLivePlay(context, context, id);
                        break;
                    }
                    default:
                        Toast.makeText(context, "暂未支持进入该类型房间", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void goLive(String url) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                final HttpUrl parsedUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
                if (parsedUrl == null || parsedUrl.host() == null) {
                    return;
                }
                String function = parsedUrl.queryParameter("function");
                String dynamicTid = parsedUrl.queryParameter("dynamictid");
                String finalUrl = parsedUrl.queryParameter("url");
                // The wish link needs at least three hot anchors; one of the first three is picked
                // at random. Inside a live room the link target is opened only when
                // EnterLiveUtils.anchorState accepts that anchor and the host is a
                // LivePlayActivity; elsewhere the anchor uid is appended as tid and the
                // red-envelope room request decides where to go.
                if ("wish".equals(function) && dynamicTid != null) {
                    AnchorViewModel anchorViewModel = new ViewModelProvider(context).get(AnchorViewModel.class);
                    anchorViewModel.fetchHotAnchorsV3(0, 3).observe(context, response -> {
                        LiveHotData data = response.getData();
                        if (data != null) {
                            List<Anchor> anchorList = data.getAnchors();
                            if (anchorList != null && anchorList.size() >= 3) {
                                Anchor anchor = anchorList.get(new Random().nextInt(3));
                                if (fromLive) {
                                    if (EnterLiveUtils.anchorState(anchor.getUserBase().getUid())) {
                                        if (getActivity() instanceof LivePlayActivity) {
                                            ChatFragmentBase.this.dismissAllowingStateLoss();
                                            PageRouter.jump(context, finalUrl);
                                        }
                                    }
                                } else {
                                    String realUrl = finalUrl + "&tid=" + anchor.getUserBase().getUid();
                                    getRedEnvelopeLiveRoom(anchor.getUserBase().getUid(), realUrl);
                                }
                            }
                        }
                    });
                } else {
                    MobAgent.pushMessageCheck(getActivity());
                    PageRouter.jump(getActivity(), finalUrl);
                }
            }

            // Marks the failed row as sending again (state 0, the value new outgoing messages
            // start with), then reposts its body by type; the new trace id maps back to the same
            // row object, so the send result updates it. Only image, text and audio rows are
            // reposted; other payload types only get the state change.
            @Override
            public void resendMessage(int position, YoYoChatMsg yoYoChatMessage) {
                yoyoChatMsgList.get(position).setState(0);
                chatPersonalAdapter.notifyDataSetChanged();
                mChatViewModel.updateMsgStateLocalList(yoYoChatMessage, 0);
                if (yoYoChatMessage.getPayLoadType().equals(PayloadType.USER_IMG.name())) {
                    //发送图片
                    String msgId = sendImgMsgIm(yoYoChatMessage.getImage());
                    yoYoChatMessage.setState(0);
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
                } else if (yoYoChatMessage.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
                    String msgId = sendTextMsg(yoYoChatMessage.getContent());
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
                } else if (yoYoChatMessage.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                    ChatAudio chatAudio = new ChatAudio();
                    chatAudio.setAudioUrl(yoYoChatMessage.getAudioUrl());
                    // The duration is taken from the message being resent.
                    chatAudio.setSeconds(yoYoChatMessage.getSeconds());
                    chatAudio.setTextInList("[语音]");
                    //发送语音
                    String msgId = sendAudioIMMsg(chatAudio);
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
                }
            }

            @Override
            public void onItemLongClick(int position, YoYoChatMsg yoYoChatMessage) {

            }

            // The URL is decoded first and the raw string is used if decoding yields an empty
            // result. Links with host "assist" and "blindboxlink" are routed and counted
            // separately. Inside a live room a blind-box link opens the box in place, and only
            // when both joinId and liveUuid are present; everywhere else it is handed to
            // PageRouter.
            @Override
            public void initUrl(String url) {
                final String data = !TextUtils.isEmpty(getUrl(context, url)) ?
                        getUrl(context, url) : url;
                String realUrl = data.replaceAll("popolive", "http");
                final HttpUrl parsedUrl = HttpUrl.parse(realUrl);
                if (parsedUrl == null || parsedUrl.host() == null) {
                    return;
                }
                if ("assist".equals(parsedUrl.host())) {
                    MobAgent.pushClickMessageBlindBoxJoin(getActivity());
                    PageRouter.jump(getActivity(), realUrl);

                } else if ("blindboxlink".equals(parsedUrl.host())) {
                    MobAgent.pushClickMessageBlindBoxOpen(getActivity());
                    if (fromLive) {
                        String strJoinId = parsedUrl.queryParameter("joinId");
                        String strLiveUuid = parsedUrl.queryParameter("liveUuid");
                        if (!TextUtils.isEmpty(strLiveUuid) && !TextUtils.isEmpty(strJoinId)) {
                            long joinId = Long.parseLong(strJoinId);
                            long liveUuid = Long.parseLong(strLiveUuid);
                            openBlindBox(joinId, liveUuid);
                        }
                    } else {
                        PageRouter.jump(getActivity(), realUrl);
                    }
                } else {
                    MobAgent.pushMessageCheck(getActivity());
                    PageRouter.jump(getActivity(), realUrl);
                }
            }

            // A uid of 0 from the row means the partner's own profile.
            @Override
            public void goToUserInfo(long uid) {
                if (isSystemNotice) {
                    return;
                }
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("uid", (uid == 0L ? chatUser.getId() : uid));
                startActivity(intent);
            }
        });
        chattingLv.setAdapter(chatPersonalAdapter);
        btnSendMsg.setEnabled(true);
        // The send button and the tools button swap on each edit: any non-blank text shows send
        // and hides tools, and whitespace-only text counts as empty. Each edit also closes the
        // tools panel.
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (btnSendMsg != null && messageEt != null) {
                    if (messageEt.getText().toString().trim().length() != 0) {
                        btnSendMsg.setVisibility(View.VISIBLE);
                        btnBottomTools.setVisibility(View.GONE);
                    } else {
                        btnSendMsg.setVisibility(View.GONE);
                        btnBottomTools.setVisibility(View.VISIBLE);
                    }
                    changeBottomToolsStatus(false);
                }
            }
        });
        // Touching the message list closes the tools panel, keyboard and expression panel;
        // returning false leaves scrolling and row taps working.
        chattingLv.setOnTouchListener((v, event) -> {
            changeBottomToolsStatus(false);
            SoftInputUtil.hide(context, messageEt);
            if (mExpressionView != null) {
                mExpressionView.setVisibility(View.GONE);
            }
            faceBtn.setSelected(false);
            return false;
        });
        // Only ACTION_DOWN on the input closes the panels, so the keyboard can rise in their
        // place; false keeps normal focus and cursor handling.
        messageEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeBottomToolsStatus(false);
                if (mExpressionView != null) {
                    mExpressionView.setVisibility(View.GONE);
                }
                faceBtn.setSelected(false);
            }
            return false;
        });
        // Loading older messages is left to smartRefreshLayout, not the list's own refresh.
        chattingLv.setRefreshable(false);
        // The card header is requested only in full-screen mode. Its result listener and
        // addCardViewHeader both add the header, so it appears only after the card request
        // succeeded and history has reached its start, in whichever order those happen, and
        // getHeaderViewsCount keeps it to one header.
        if (!isHalf) {
            cardInfoView = new ChatCardInfoView(context);
            cardInfoView.setOnLoadResultListener((result, resultView) -> {
                if (chattingLv == null) return;
                cardViewResp = result;
                if (result == false) {
                    chattingLv.removeHeaderView(resultView);
                } else {
                    if (showCardView && chattingLv.getHeaderViewsCount() == 0) {
                        chattingLv.addHeaderView(resultView);
                    }
                }
            });
            cardInfoView.req(chatUser.getId());
        }
        // Both requests run at once: the chat info, with a poke when the "sendPoke" argument was
        // true, and the first local page, whose result reaches onChatInfoChanged.
        getUserInfoInChat(false, sendPoke);
        getDataTask(0);

        // This view model is scoped to the host activity rather than the fragment.
        mUserViewModel = new ViewModelProvider(context).get(UserViewModel.class);
        fetchUserInfo(false);

        // Expressions flagged as noble-limited are refused for users whose VIP level is "none" or
        // empty, with a dialog leading to the VIP page; otherwise a send is allowed only while
        // canClick is true.
        mExpressionView.setListener(new ExpressionItemAdapter.OnClickListener() {
            @Override
            public void onClickExpression(ExpressionNew expression, int pos, long playTime) {
                UserBase userBase = null;
                if (FloatingApplication.getInstance().getUserInfo() != null) {
                    userBase = FloatingApplication.getInstance().getUserInfo().getUserBase();
                }
                //判断是否是贵族限制
                if (expression.getNobleLimit() && userBase != null && ("none".equals(userBase.getVipLevel()) || "".equals(userBase.getVipLevel()))) {
                    new CommDialog.Builder(context).setShowMultiButton(false).setTitle("提示").setContent("您目前还不是贵族身份").setConfirmBtnText("了解贵族").setConfirmClickListener(v1 -> {
                        Intent intent = new Intent(context, VipActivity.class);
                        context.startActivity(intent);
                    }).build();
                } else if (canClick) {
                    sendExpression(expression);
                } else {
                    ToastUtils.showLongToast("别发送太快啦");
                }
            }
        });

        /*
         *  语音消息点击
         * */
        mVoiceRecordDialog = new VoiceNewRecordDialog(getContext());
        // Callbacks of the hold-to-talk button: they drive the record dialog, and AudioPlayer's
        // single shared instance records the clip.
        mTvVoice.setButtonTouchCallback(new ButtonTouchCallback() {
            // Stops any clip being played and clears the adapter's playing row before recording,
            // then returns VoiceController's answer from muting all room audio as the intercept
            // decision.
            @Override
            public boolean isIntercept() {
                MobAgent.pushVoiceMessageSend(context);
                if (AudioPlayer.Companion.getInstance().isPlaying()) {
                    AudioPlayer.Companion.getInstance().stopPlay();
                    chatPersonalAdapter.setNowPlayPositionNull();
                    chatPersonalAdapter.notifyDataSetChanged();
                }
                return VoiceController.INSTANCE.muteAllRoom(context, true);
            }
            @Override
            public void onTerminate() {

            }

            // When AudioPlayer reports that recording completed on its own, the button's finish
            // callback is run with 60 seconds as the length.
            @Override
            public void onStart() {
                mVoiceRecordDialog.show();
                mVoiceRecordDialog.setRecord();
                AudioPlayer.Companion.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(boolean success) {
                        if (success && mTvVoice != null && mTvVoice.getCallback() != null) {
                            mTvVoice.getCallback().onFinish(60);
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                mVoiceRecordDialog.dismiss();
                AudioPlayer.Companion.getInstance().stopRecord();
                AudioPlayer.Companion.getInstance().deleteFile();
                VoiceController.INSTANCE.muteAllRoom(context, false);
            }

            // Starts the upload and only then stores the length; the upload observer in onCreate
            // reads mTime when the result arrives on the main thread later.
            @Override
            public void onFinish(int time) {
                AudioPlayer.Companion.getInstance().setCallbackNULL();
                sendAudioMsg();
                mTime = time;
            }

            @Override
            public void onTouchCancelArea() {
                mVoiceRecordDialog.setCancel();
            }

            @Override
            public void onRestoreNormalTouchArea() {
                mVoiceRecordDialog.setRecord();
            }

            @Override
            public void onTouchIntervalTimeSmall() {
                mVoiceRecordDialog.dismiss();
                ExtKt.toast("间隔时间太短了");
            }
        });

        // Polls the partner's online state while the view exists; onDestroyView disposes it.
        verifyOnlineDisposable();

        // The quick-reply panel is not set up for system notice chats: a text item is put into the
        // input and sent through the send button's click, while an expression item goes through
        // sendExpression.
        if (!isSystemNotice) {
            chatExpressionView.setTid(chatUser.getId());
            chatExpressionView.setListener((text, item) -> {
                if (text != null && !text.isEmpty()) {
                    sendQuitText = true;
                    messageEt.setText(text);
                    btnSendMsg.performClick();
                } else if (item != null) {
                    sendQuitExpression = true;
                    sendExpression(item);
                }
            });
        }
        // The 1v1 call button is shown only when the server says calls from this chat are allowed;
        // the callback returns null because the Kotlin lambda expects a Unit result.
        new BelovedVoiceVM().entryFromChat(chatUser.getId(), canEntry -> {
            if (belovedChatEntryView != null) {
                belovedChatEntryView.setVisibility(canEntry ? View.VISIBLE : View.GONE);
            }
            return null;
        });
        // The 1v1 call entry, as BelovedChatEntryView calls: not from inside a room.
        belovedChatEntryView.setOnClickListener(v -> {
            if (RoomExtKt.isInTheRoom(getActivity())) {
                ExtKt.toast("房间中无法发起心动语音");
            } else {
                new BelovedVoiceVM().callPrepare(chatUser.getId(), cp -> {
                    BelovedVoiceActivity.Companion.start(getActivity(), cp, chatUser.getId(), 2);
                    return null;
                });
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtil.logVerboseWithTag("history/fetch", "hasMore=" + hasMore);
            if (hasMore) {
                getDataTask(1);
                smartRefreshLayout.finishRefresh();
            } else {
                fetchChatHistory();
            }
        });
    }

    /**
     * Id of the last message in the previous server batch; after the next batch is merged the list
     * scrolls to just before that message.
     */
    public long oldLastMsgId = 0L;

    /**
     * Merges one batch of server history. A batch of fewer than FETCH_NUM (30) messages, or none,
     * asks for the card header. The batch is merged only when its first message id differs from
     * lastMsgId: duplicates already listed are removed, the rest are passed to NotifierLocal from
     * last to first, added, sorted, and the partner's messages are marked read.
     */
    private void onChatHistoryChanged(List<YoYoChatMsg> chatHistory) {
        smartRefreshLayout.finishRefresh();
        if(chatHistory == null || chatHistory.size() < FETCH_NUM) {
            addCardViewHeader();
        }
        if(chatHistory == null || chatHistory.size() == 0) {
            return;
        }
        long firstHistoryMsgId = chatHistory.get(0).getMsgId();
        boolean firstRequest = (lastMsgId != firstHistoryMsgId);
        if (firstRequest) {
            removeDupMsg(chatHistory);
            if (chatHistory != null && chatHistory.size() > 0) {
                for (int i = chatHistory.size() - 1; i >= 0; i--) {
                    NotifierLocal.notify(chatHistory.get(i), true);
                }
            }
            yoyoChatMsgList.addAll(chatHistory);
            sortMessage(yoyoChatMsgList);
            chatPersonalAdapter.notifyDataSetChanged();
            RemoteMessageDao.UpdateMessageByUid(chatUser.getId());
            // Keeps the reading position: with the previous batch's last id at index 7,
            // getPositionByMsgId gives 6 and the list scrolls there; if that id is not found, it
            // scrolls to the newest message.
            int reachPos = getPositionByMsgId(oldLastMsgId);
            if (reachPos > -1) {
                chattingLv.setSelection(reachPos);
            } else if (yoyoChatMsgList.size() > 0) {
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
            }
        }
        // After removeDupMsg the batch can be empty; then the card header is requested again and
        // oldLastMsgId keeps its value.
        if (chatHistory.size() > 0) {
            oldLastMsgId = chatHistory.get(chatHistory.size() - 1).getMsgId();
        } else {
            addCardViewHeader();
        }
    }

    /**
     * showCardView becomes true once history reached its start, and cardViewResp records whether
     * the card request succeeded; the header is added only when both hold.
     */
    public boolean showCardView = false;
    public boolean cardViewResp = false;

    /**
     * Marks the history start as reached and adds the card header only if the card already loaded
     * and no header is present.
     */
    private void addCardViewHeader() {
        showCardView = true;
        if(cardViewResp && chattingLv.getHeaderViewsCount() == 0) {
            chattingLv.addHeaderView(cardInfoView);
        }
    }

    /**
     * Handles one local page. hasMore is true when the page holds at least limit messages, so 20
     * gives true and 19 false. The first load (selectType 0) prepends the anti-fraud notice; later
     * pages drop messages already listed and the whole list is re-sorted. The page is inserted at
     * the top because it holds older messages, and server history is requested afterwards.
     */
    private void onChatInfoChanged(List<YoYoChatMsg> yoYoChatMessages) {
        if (yoYoChatMessages == null) return;
        hasMore = yoYoChatMessages.size() >= limit;
        if (selectType == 0) {
            yoYoChatMessages.add(0, setAntiFraud());
        } else {
            removeDupMsg(yoYoChatMessages);
        }
        yoyoChatMsgList.addAll(0, yoYoChatMessages);
        if (selectType != 0) {
            sortMessage(yoyoChatMsgList);
        }
        chatPersonalAdapter.notifyDataSetChanged();
        // On the first load the list scrolls to the item just after the inserted page; with 20
        // messages plus the notice that is position 21, the first row after the page.
        if (yoYoChatMessages.size() != 0 && selectType == 0) {
            chattingLv.setSelection(yoYoChatMessages.size());
        }
        fetchChatHistory();
    }

    /**
     * Undoes what onCreate and initView set up: marks the partner's messages read, clears the
     * application's open-chat flags, posts a local destroy-view event, unregisters from EventBus,
     * unbinds the views, releases AudioPlayer and stops the online poll.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chatUser != null) {
            mChatViewModel.UpdateMessageByUid(chatUser.getId());
        }
        FloatingApplication.getInstance().isChat = false;
        FloatingApplication.getInstance().chatUid = 0L;
        ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW);
        EventBus.getDefault().post(chatMessageEvent);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AudioPlayer.Companion.getInstance().destroy();
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
    }

    /**
     * Runs the work that the click handlers delay until the keyboard has hidden: 1 shows the
     * expression panel, 2 opens the tools panel and 30 shows the gift dialog.
     */
    private void handleMessageInfo(Message msg) {
        if (context == null || context.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                if (mExpressionView == null) {
                    return;
                }
                mExpressionView.setVisibility(View.VISIBLE);
                break;
            case 2:
                changeBottomToolsStatus(true);
                break;
            case 30:
                showGiftDialog();
                break;
        }
    }

    /**
     * Sorts the list in place with ChatMessageSort; an exception from the comparator is only
     * logged and leaves the list as it was when sorting stopped.
     */
    private void sortMessage(List<YoYoChatMsg> yoyoChatMsgList) {
        try {
            Collections.sort(yoyoChatMsgList, new ChatMessageSort());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the delivery state from the shared LiveData onto the first row with the same local
     * message id; a null message or no match changes nothing.
     */
    private void changeNotificationState(YoYoChatMsg yoYoChatMessage) {
        if (yoYoChatMessage == null) {
            return;
        }
        for (int i = 0; i < yoyoChatMsgList.size(); i++) {
            if (yoyoChatMsgList.get(i).getLocalMsgId().equals(yoYoChatMessage.getLocalMsgId())) {
                yoyoChatMsgList.get(i).setState(yoYoChatMessage.getState());
                chatPersonalAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Asks the server whether the partner may be messaged. msgChatId is cleared first, so a failed
     * check leaves it empty; on success it stores the returned id for realSendMsg and runs the
     * callback, and on failure only the server message is shown.
     */
    private void preCheck(Function1<UserChatCheckInfo, Object> callback) {
        msgChatId = "";
        relationViewModel.preCheck(chatUser.getId()).observe(this, accountResponse -> {
            if (accountResponse.succeed()) {
                msgChatId = accountResponse.getData().getMsgChatId();
                if (callback != null) {
                    callback.invoke(accountResponse.getData());
                }
            } else {
                ExtKt.toast(accountResponse.getMsg());
            }
        });
    }

    /**
     * Posts a message body to the server and returns a random 15-character alphanumeric trace id
     * at once, before the response. Callers map that id to their displayed row, so the lookup
     * below finds the row when the response arrives. On either outcome a publish event carries
     * success or failure for the id and the quick-send flags are reset; a returned chat message id
     * is written onto the row matched by its local id.
     */
    private String realSendMsg(String body) {
        final String msgId = RandomStringUtils.randomAlphanumeric(15);
        relationViewModel.sendMsg(body, msgChatId, chatUser.getId()).observe(context, response -> {
            if (!response.isSucces()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            EventBusUtils.postPublishMessageEvent(msgId, response.isSucces() ? BaseOpEvent.Result.SUCCESS : BaseOpEvent.Result.FAIL);
            dealAfterSendSuccess();
            YoYoChatMsg yoYoChatMessage = (YoYoChatMsg) FloatingApplication.getInstance().getMsgTraceIdMap().get(msgId);
            if (response.getData() != null && yoYoChatMessage != null) {
                mChatViewModel.updateMessageMsgIdByLocalId(response.getData().getChatMsgId(), yoYoChatMessage.getLocalMsgId());
            }
        });
        return msgId;
    }

    /**
     * Second step after the paid-message confirmation: TAKE asks for the camera permission first,
     * GALLERY opens the picker, and other types go through OneButtonClick to get a chat id before
     * sending.
     */
    private void checkTypeBySend(SendType sendType) {
        if (sendType == SendType.GALLERY || sendType == SendType.TAKE) {
            if (sendType == SendType.TAKE) {
                PermissionExtKt.requestPermission((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isGrant) {
                        if (isGrant) {
                            takePhoto();
                        }
                        return null;
                    }
                });
            } else if (sendType == SendType.GALLERY) {
                openGallery();
            }
        } else {
            OneButtonClick(sendType);
        }
    }

    /**
     * Performs the send for a type that has passed the checks. TAKE and GALLERY only open the
     * camera or picker, and the picked or taken photo is sent later after its upload. AUDIO does
     * nothing while mChatAudio is null, and SHARE does nothing when chatShareInfo is null.
     */
    private void sendMsg(SendType sendType) {
        if (commDialog != null && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        switch (sendType) {
            case TEXT:
                sendTextMsg();
                break;
            case TAKE:
                PermissionExtKt.requestPermission((AppCompatActivity) context, new String[]{Manifest.permission.CAMERA}, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isGrant) {
                        if (isGrant) {
                            takePhoto();
                        }
                        return null;
                    }
                });
                break;
            case GALLERY:
                openGallery();
                break;
            case EXPRESSION:
                // The expression is first registered with the server using the user's seat index
                // and the current voice room id. A limitType of 0 allows the send, which is then
                // shown and posted; any other value shows the noble prompt instead.
                ViewModelProvider viewModelProvider = new ViewModelProvider(context);
                ExpressionViewModel expressionViewModel = viewModelProvider.get(ExpressionViewModel.class);
                expressionViewModel
                        .sendExpressionChat(
                                mExpressionNew.getExpressionId(),
                                LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()),
                                LiveVoiceManager.Companion.getInstance().getUnRoomId()
                        )
                        .observe(this, response -> {
                            if (!response.succeed()) {
                                ToastUtils.showToast(response.getMsg());
                            } else {
                                if (mExpressionNew != null) {
                                    ChatExpression chatExpression = new ChatExpression(
                                            mExpressionNew.getDynamicImage(),
                                            mExpressionNew.getName(),
                                            mExpressionNew.getDynamicTime(),
                                            response.getData().getRandomResult(),
                                            mExpressionNew.getStaticImage(),
                                            mExpressionNew.getType()
                                    );
                                    int limitType = response.getData().getLimitType();
                                    if (limitType == 0) {
                                        sendExpression(chatExpression);
                                        changeBottomToolsStatus(false);
                                        hideEmojiView();
                                        // Blocks further expression taps until this expression's
                                        // dynamic time, in milliseconds, has passed.
                                        canClick = false;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                canClick = true;
                                            }
                                        }, mExpressionNew.getDynamicTime());
                                    } else {
                                        new CommDialog.Builder(getContext()).setShowMultiButton(false).setTitle("提示").setContent("您目前还不是贵族身份").setConfirmBtnText("了解贵族").setConfirmClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(context, VipActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }).build();
                                    }
                                }
                            }
                        });
                break;
            case AUDIO:
                if (mChatAudio != null) {
                    sendAudio(mChatAudio);
                }
                break;
            case POKE:
                if (chatUser != null) {
                    ChatUserKnock chatUserKnock = new ChatUserKnock(true, "你戳了一下\"" + chatUser.getName() + "\"");
                    sendPoke(chatUserKnock);
                }
                break;
            case SHARE:
                sendShare(chatShareInfo);
                break;
        }
    }

    /**
     * Entry for a chosen expression: without chat info it only loads the info, otherwise it keeps
     * the choice in mExpressionNew and starts the checked send path.
     */
    private void sendExpression(ExpressionNew expressionNew) {
        if (userChatInfo == null) {
            getUserInfoInChat(true);
        } else {
            mExpressionNew = expressionNew;
            showBindPhoneDialog(SendType.EXPRESSION);
        }
    }

    /**
     * Hides the expression panel and unselects its button only when the panel is showing.
     */
    private void hideEmojiView() {
        if (mExpressionView != null && mExpressionView.getVisibility() == View.VISIBLE) {
            mExpressionView.setVisibility(View.GONE);
            faceBtn.setSelected(false);
        }
    }

    /**
     * Posts the expression and then shows it locally. The list text is the name in brackets, so an
     * expression named "x" shows as "[x]", and the notice text prefixes the message's name.
     */
    private void sendExpression(ChatExpression chatExpression) {

        /*---------------send expression logic---------------*/
        String msgId = sendExpressionMsg(chatExpression);

        /*---------------display logic---------------*/
        YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setPayLoadType(PayloadType.USER_EXPRESSION.name());
        yoYoChatMessage.setDynamicImage(chatExpression.getDynamicImage());
        yoYoChatMessage.setDynamicName(chatExpression.getDynamicName());
        yoYoChatMessage.setDynamicTime(chatExpression.getDynamicTime());
        yoYoChatMessage.setRandomResult(chatExpression.getRandomResult());
        yoYoChatMessage.setStaticImage(chatExpression.getStaticImage());
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        yoYoChatMessage.setType(chatExpression.getType());
        yoYoChatMessage.setFinishExpression(false);
        final String textInList = "[" + chatExpression.getDynamicName() + "]";
        yoYoChatMessage.setRemoteContent(textInList);
        yoYoChatMessage.setNoticeShowContent(yoYoChatMessage.getName() + textInList);
        yoYoChatMessage.setContent(yoYoChatMessage.getRemoteContent());
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        updateListView(yoYoChatMessage);
    }

    /**
     * A poke is shown and posted with the same text in every text field; buildBaseChatMsg(true)
     * also marks the automatic greeting for this partner as read.
     */
    private void sendPoke(ChatUserKnock mChatUserKnock) {
        /*---------------display logic---------------*/
        YoYoChatMsg yoYoChatMessage = buildBaseChatMsg(true);
        yoYoChatMessage.setPayLoadType(PayloadType.USER_KNOCK.name());
        yoYoChatMessage.setTextInList(mChatUserKnock.getTextInList());
        yoYoChatMessage.setRemoteContent(mChatUserKnock.getTextInList());
        yoYoChatMessage.setNoticeShowContent(mChatUserKnock.getTextInList());
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        yoYoChatMessage.setContent(mChatUserKnock.getTextInList());

        /*---------------send knock user logic---------------*/
        String msgId = sendPokeMsg(mChatUserKnock);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        updateListView(yoYoChatMessage);
    }

    /**
     * Posts and shows a shared room or moment. Share type 0 is a live room share and any other
     * value a moment share, which picks both the payload type and the list text. chatShareInfo is
     * cleared afterwards, so the same share is not sent twice.
     */
    private void sendShare(ChatShareInfo mChatShareInfo) {
        if (mChatShareInfo == null) {
            LogUtil.logErrorWithTag(TAG, "shareInfo is null");
            return;
        }
        /*---------------send share-moment/room info---------------*/
        String msgId = sendShareMsg(mChatShareInfo);

        /*---------------display logic---------------*/
        YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setPayLoadType((mChatShareInfo.getShareType() == 0 ? PayloadType.USER_LIVE_SHARE : PayloadType.USER_MOMENT_SHARE).name());
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        final String textInList = getString(chatShareInfo.getShareType() == 0 ? R.string.share_room : R.string.share_dynamic);
        yoYoChatMessage.setRemoteContent(textInList);
        yoYoChatMessage.setNoticeShowContent(yoYoChatMessage.getName() + ":" + textInList);
        yoYoChatMessage.setContent(yoYoChatMessage.getRemoteContent());
        yoYoChatMessage.setCoverUrl(mChatShareInfo.getCoverUrl());
        yoYoChatMessage.setHotValue(mChatShareInfo.getHotValue());
        yoYoChatMessage.setModuleType(mChatShareInfo.getModuleType());
        yoYoChatMessage.setShareUnModuleId(mChatShareInfo.getShareUnModuleId());
        yoYoChatMessage.setMomentId(mChatShareInfo.getMomentId());
        yoYoChatMessage.setMomentVideoCover(mChatShareInfo.getMomentVideoCover());
        yoYoChatMessage.setShareType(mChatShareInfo.getShareType());
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        updateListView(yoYoChatMessage);
        chatShareInfo = null;
    }

    /**
     * Replaces any running poll with a new one that ticks first after 2 seconds and then every 5,
     * at 2, 7, 12 seconds and so on; ticks are emitted on the io scheduler and handled on the main
     * thread.
     */
    private void verifyOnlineDisposable() {
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
        onlineDisposable = io.reactivex.Observable.interval(2L, 5L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> {
                    verifyOnline();
                });
    }

    /**
     * One poll: the online badge shows only when the partner is online and not in a subscribed
     * room, and the live effect shows while subscribed. For example, subscribe true and online
     * true hide the badge and show the effect.
     */
    private void verifyOnline() {
        if (relationViewModel == null) {
            return;
        }
        relationViewModel.verifyUserOnline(chatUser.getId()).observe(this, response -> {
            UserOnline userOnline = response.getData();
            if (response.succeed() && userOnline != null) {
                updateOnLine(!userOnline.getSubscribe() && userOnline.getOnline());
                updateScribe(userOnline.getSubscribe());
            }
        });
    }

    /**
     * The animated live icon is loaded whether or not the effect is visible.
     */
    private void updateScribe(boolean subscribe) {
        effectIv.setVisibility(subscribe ? View.VISIBLE : View.GONE);
        GlideUtils.loadWebpResourceIntoView(requireContext(), effectIv, R.mipmap.ic_living);
    }

    /**
     * Enters the partner's current room, recording the chat as the origin: a live of type 2 opens
     * as a union live and any other live by its uuid, and a voice room by its room id. If both are
     * set, both entries run.
     */
    private void goRoom() {
        if (subScribeLiveInfo != null) {
            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
            if (subScribeLiveInfo.getType() == 2) {
                EnterLiveUtils.enterLiveUnion(getContext(), subScribeLiveInfo.getLiveId());
            } else {
                EnterLiveUtils.enterLivePlay(getContext(), this, subScribeLiveInfo.getUuid());
            }
        }
        if (subScribeRoomInfo != null) {
            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
            LiveVoiceRoomActivity.start(getContext(), subScribeRoomInfo.getUnRoomId());
        }
    }

    private void updateOnLine(boolean isShow) {
        tvOnLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvOnLine.setText("在线");
        tvOnLine.setSelected(isShow);
    }

    /**
     * Click handler for the bound buttons. Taps that open panels hide the keyboard first and post
     * handler messages 1, 2 or 30 with a short delay, so the panel appears after the keyboard has
     * gone.
     */
    @OnClick({R.id.chat_iv_back, R.id.btn_tools, R.id.face_btn, R.id.btn_send_msg, R.id.imv_voice, R.id.pic_btn, R.id.photo_btn, R.id.addFollowTv, R.id.chat_iv_more, R.id.llFollowInto, R.id.effectIv, R.id.userHeadIv, R.id.chat_tv_username, R.id.send_gift_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.addFollowTv:
                follow();
                break;
            case R.id.chat_iv_more:
                showMoreDialog();
                break;
            // Chat info is needed before gifts; the gift dialog opens 300 ms after the keyboard is
            // told to hide.
            case R.id.send_gift_img:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                } else {
                    SoftInputUtil.hide(context, messageEt);
                    commHandler.sendEmptyMessageDelayed(30, 300);
                }
                break;
            // Closing follows how the chat was opened: as a dialog from a live room, otherwise by
            // finishing the host activity.
            case R.id.chat_iv_back: {
                if (fromLive) {
                    this.dismissAllowingStateLoss();
                } else {
                    context.finish();
                }
                break;
            }
            case R.id.chat_tv_username:
                if (isSystemNotice) {
                    return;
                }
                if (fromLive) {
                    intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("fromMessage", fromMessage);
                    intent.putExtra("uid", chatUser.getId());
                    context.startActivity(intent);
                    this.dismissAllowingStateLoss();
                } else {
                    toUserInfo();
                }
                break;
            case R.id.userHeadIv:
                if (isSystemNotice) {
                    return;
                }
                intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("uid", chatUser.getId());
                startActivity(intent);
                break;
            // An open tools panel is closed; a closed one is opened 100 ms after switching back to
            // text mode and hiding the expression panel and keyboard.
            case R.id.btn_tools:
                if (clBottomTools.getVisibility() == View.VISIBLE) {
                    changeBottomToolsStatus(false);
                } else {
                    showKeyboard();
                    hideEmojiView();
                    SoftInputUtil.hide(context, messageEt);
                    commHandler.sendEmptyMessageDelayed(2, 100);
                }
                break;
            // Toggles the expression panel; opening it hides the keyboard and shows the panel 100
            // ms later.
            case R.id.face_btn:
                showKeyboard();
                changeBottomToolsStatus(false);
                if (mExpressionView != null) {
                    if (mExpressionView.getVisibility() == View.GONE) {
                        faceBtn.setSelected(true);
                        SoftInputUtil.hide(context, messageEt);
                        commHandler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        faceBtn.setSelected(false);
                        mExpressionView.setVisibility(View.GONE);
                    }
                }
                break;
            // Blank input is ignored; otherwise chat info is loaded first if needed, and the text
            // goes through the phone-binding and pre-check path.
            case R.id.btn_send_msg:
                if (TextUtils.isEmpty(messageEt.getText().toString().trim())) {
                    return;
                }
                MobAgent.pushClickRoomMessageSend(context);
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                } else {
                    showBindPhoneDialog(SendType.TEXT);
                }
                break;
            // Both views refresh the partner info and then enter the partner's current room.
            case R.id.llFollowInto:
            case R.id.effectIv:
                fetchUserInfo(true);
                break;
            // A selected voice icon means voice mode is on, so the tap returns to the keyboard;
            // otherwise the microphone permission is requested and, once granted, the input is
            // swapped for the hold-to-talk button.
            case R.id.imv_voice:
                if (mImvVoice.isSelected()) {
                    showKeyboard();
                    SoftInputUtil.show(context, messageEt);
                } else {
                    PermissionExtKt.requestPermission((AppCompatActivity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean isGrant) {
                            if (isGrant) {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                hideEmojiView();
                                changeBottomToolsStatus(false);
                                mImvVoice.setSelected(true);
                                messageEt.setVisibility(View.GONE);
                                mTvVoice.setVisibility(View.VISIBLE);
                            }
                            return null;
                        }
                    });
                }
                break;
            case R.id.photo_btn:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                } else {
                    showBindPhoneDialog(SendType.TAKE);
                }
                break;
            case R.id.pic_btn:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                } else {
                    showBindPhoneDialog(SendType.GALLERY);
                }
                break;
        }
    }

    /**
     * Paid send path: dismisses the confirmation dialog, asks the pay endpoint for a chat id and
     * sends only when that request succeeds.
     */
    private void OneButtonClick(final SendType sendType) {
        if (commDialog != null && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        msgChatId = "";
        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                msgChatId = response.getData().getMsgChatId();
                sendMsg(sendType);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * 获取第一个新消息的位置
     *
     * @param msgId 第一个消息Id
     */
    private int getPositionByMsgId(long msgId) {
        // A list of zero or one entries gives -1; the returned index is one before the match, so a
        // match at index 0 also gives -1.
        if (yoyoChatMsgList == null || yoyoChatMsgList.size() <= 1) {
            return -1;
        }
        for (int i = 0; i < yoyoChatMsgList.size(); i++) {
            YoYoChatMsg yoYoChatMessage = yoyoChatMsgList.get(i);
            if (yoYoChatMessage != null && yoYoChatMessage.getMsgId() == msgId) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * Shows a gift sent from the gift dialog as a local row marked with state 1; no message body
     * is posted for it, and updateListView only stores it.
     */
    private void onSendGiftSucceed(Gift selectGift, long selectGiftRedTotal) {
        YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setGiftTitle("你送出一个[" + selectGift.getName() + "]");
        yoYoChatMessage.setGiftContent("经验+" + selectGiftRedTotal);
        yoYoChatMessage.setRemoteContent("你送出一个[" + selectGift.getName() + "]");
        yoYoChatMessage.setContent(yoYoChatMessage.getRemoteContent());
        yoYoChatMessage.setGiftIcon(selectGift.getIconUrl());
        yoYoChatMessage.setState(1);
        yoYoChatMessage.setPayLoadType(PayloadType.USER_GIFT.name());
        updateListView(yoYoChatMessage);
    }

    /**
     * The menu dialog is created once, while its items are rebuilt on every open from the current
     * relation. Following plus being followed gives user_follow_mutual, following alone
     * user_follow_succeed, being followed alone user_follow_callback, and neither user_follow. Any
     * relation item toggles the follow through follow().
     */
    private void showMoreDialog() {
        if (moreListDialog == null) {
            moreListDialog = new CommListDialog(context, new CommListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String tag) {
                    moreListDialog.dismiss();
                    if (tag.equals(getString(R.string.user_follow_callback)) || tag.equals(getString(R.string.user_follow))) {
                        follow();
                    } else if (tag.equals(getString(R.string.user_follow_mutual)) || tag.equals(getString(R.string.user_follow_succeed))) {
                        follow();
                    } else if (tag.equals(getString(R.string.str_add_friend))) {
                        addFriend();
                    } else {
                        if (tag.equals(getString(R.string.see_information))) {
                            if (fromLive) {
                                Intent intent = new Intent(context, UserInfoActivity.class);
                                intent.putExtra("fromMessage", fromMessage);
                                intent.putExtra("uid", chatUser.getId());
                                context.startActivity(intent);
                                ChatFragmentBase.this.dismissAllowingStateLoss();
                            } else {
                                toUserInfo();
                            }
                        }
                    }
                }
            }, 1);
            ViewGroup.LayoutParams lp = moreListDialog.bottomLineView.getLayoutParams();
            lp.height = DensityUtil.dp2px(2);
            moreListDialog.bottomLineView.setLayoutParams(lp);
            moreListDialog.setShowLine(true);
        }
        ArrayList<String> list = new ArrayList<>();
        String relationStr = isFollow ? getString(chatUser.isFan() ? R.string.user_follow_mutual : R.string.user_follow_succeed) :
                getString(chatUser.isFan() ? R.string.user_follow_callback : R.string.user_follow);
        list.add(relationStr);
        // The add-friend item is hidden once addFriend has stored a 1 under this key, which
        // combines the prefix, my uid, "_" and the partner id.
        String strKey = AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + "_" + chatUser.getId();
        if (!chatUser.isFriend() && KV.getInt(strKey) == 0) {
            list.add(getString(R.string.str_add_friend));
        }
        list.add(getString(R.string.see_information));
        moreListDialog.showDialogList(list);
    }

    /**
     * Sends the opposite of the current follow state, and on success flips isFollow, updates the
     * title button and tells the profile listener if one is set.
     */
    private void follow() {
        relationViewModel.follow(!isFollow, chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                isFollow = !isFollow;
                showFollowButton();
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.isFollow(chatUser.getId(), isFollow);
                }
            }
        });
    }

    /** The title bar's 关注 offers following only while the partner is not followed (a tap follows). */
    private void showFollowButton() {
        // showFollowButton finds the view with findViewById on every call, so it has to be called
        // while the view exists.
        view.findViewById(R.id.addFollowTv).setVisibility(isFollow ? View.GONE : View.VISIBLE);
    }

    /**
     * A successful reply with a type above 0 stores the flag that hides the add-friend item, shows
     * the server tips and flips the friend flag; any other reply shows the server message.
     */
    private void addFriend() {
        relationViewModel.addFriend(chatUser.getId()).observe(this, response -> {
            if (response.succeed() && response.getData().getType() > 0) {
                KV.setInt(AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + "_" + chatUser.getId(), 1);
                FloatingApplication.getInstance().showToast(response.getData().getTips());
                chatUser.setFriend(!chatUser.isFriend());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void setProfileOperationClickListener(ProfileDialog.ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Refreshes follow and fan state, the uid used for audio audits and the partner's current live
     * and voice room; when isJump is true it then enters that room.
     */
    private void fetchUserInfo(boolean isJump) {
        mUserViewModel.fetchUserInfo(chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                UserInfo userInfo = response.getData();
                if (userInfo != null) {
                    if (userInfo.getRelation() != null) {
                        isFollow = userInfo.getRelation().follow();
                        showFollowButton();
                        chatUser.setFan(userInfo.getRelation().fan());
                    }
                    mTid = userInfo.getUserBase().getUid();
                    subScribeLiveInfo = userInfo.getSubScribeLiveInfo();
                    subScribeRoomInfo = userInfo.getSubScribeRoomInfo();
                    updateScribe(subScribeLiveInfo != null || subScribeRoomInfo != null);
                    if (isJump) {
                        goRoom();
                    }
                }
            }
        });
    }

    /**
     * Chat id from the latest pre-check or pay check, sent with every message body by realSendMsg.
     */
    public String msgChatId;

    /**
     * Unlike the other senders, the text row is shown before the body is posted; the trace id is
     * mapped right after and the input is cleared, which also swaps the tools button back through
     * the TextWatcher.
     */
    private void sendTextMsg() {
        final String data = messageEt.getText().toString().trim();
        /**
         *   3.文字显示
         * */
        final YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setPayLoadType(PayloadType.USER_TEXT.name());
        yoYoChatMessage.setContent(data);
        yoYoChatMessage.setRemoteContent(data);
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        updateListView(yoYoChatMessage);
        /**
         *  1.发送文字消息
         * */
        String msgId = sendTextMsg(data);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        messageEt.setText("");
    }

    /**
     * Sends an uploaded image: the URL is posted and then shown as a row whose list text is
     * "[图片]".
     */
    private void sendImgMsg(String imgUrl) {

        /*---------------send image logic---------------*/
        String msgId = sendImgMsgIm(imgUrl);

        /*---------------display logic---------------*/
        final YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setPayLoadType(PayloadType.USER_IMG.name());
        yoYoChatMessage.setImage(imgUrl);
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        yoYoChatMessage.setRemoteContent("[图片]");
        yoYoChatMessage.setNoticeShowContent(yoYoChatMessage.getName() + ":[图片]");
        yoYoChatMessage.setContent(yoYoChatMessage.getRemoteContent());
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        updateListView(yoYoChatMessage);
    }

    /**
     * Shows an audio row with its length and URL, then posts the ChatAudio JSON and maps the trace
     * id to the row.
     */
    private void sendAudio(ChatAudio mChatAudio) {

        /*---------------display logic---------------*/
        final YoYoChatMsg yoYoChatMessage = buildBaseChatMsg();
        yoYoChatMessage.setPayLoadType(PayloadType.USER_AUDIO.name());
        yoYoChatMessage.setAudioUrl(mChatAudio.getAudioUrl());
        yoYoChatMessage.setTextInList("[语音]");
        yoYoChatMessage.setSeconds(mChatAudio.getSeconds());
        yoYoChatMessage.setRemoteContent("[语音]");
        yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        yoYoChatMessage.setNoticeShowContent(yoYoChatMessage.getName() + ":[语音]");
        /*---------------send audio to im logic---------------*/
        String msgId = sendAudioIMMsg(mChatAudio);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(msgId, yoYoChatMessage);
        updateListView(yoYoChatMessage);
    }

    /**
     * Runs only while the record dialog is showing, so a second finish report does nothing: it
     * stops recording, uploads the file from AudioPlayer's path to "/chat/audio" and unmutes the
     * room audio; the result reaches the chat-data observer in onCreate.
     */
    private void sendAudioMsg() {
        if (mVoiceRecordDialog != null && mVoiceRecordDialog.isShowing()) {
            mVoiceRecordDialog.dismiss();
            AudioPlayer.Companion.getInstance().stopRecord();
            showDialogWith(R.string.uploading);
            File data = new File(AudioPlayer.Companion.getInstance().getPath());
            mFileUploadViewModel.uploadChat(this, data, "/chat/audio");
            VoiceController.INSTANCE.muteAllRoom(context, false);
        }
    }

    /**
     * Thin wrappers that turn each payload into its body string and post it through realSendMsg,
     * returning the trace id.
     */
    private String sendPokeMsg(ChatUserKnock body) {
        return realSendMsg(body.toJson());
    }

    private String sendTextMsg(String body) {
        ChatSendBody sendBody = new ChatSendBody();
        sendBody.setBody(body);
        return realSendMsg(sendBody.toString());
    }

    private String sendShareMsg(ChatShareInfo body) {
        return realSendMsg(body.toJson());
    }

    private String sendImgMsgIm(String url) {
        ChatSendBody chatSendBody = new ChatSendBody();
        chatSendBody.setImageUrl(url);
        return realSendMsg(chatSendBody.toString());
    }

    private String sendAudioIMMsg(ChatAudio chatAudio) {
        return realSendMsg(chatAudio.toJson());
    }

    private String sendExpressionMsg(ChatExpression body) {
        return realSendMsg(body.toJson());
    }

    /**
     * When the chat was opened from the partner's profile, finishing the activity returns there
     * instead of opening a second profile page.
     */
    private void toUserInfo() {
        if (fromUser) {
            context.finish();
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("fromMessage", fromMessage);
            intent.putExtra("uid", chatUser.getId());
            context.startActivity(intent);
        }
    }

    private YoYoChatMsg buildBaseChatMsg() {
        return buildBaseChatMsg(false);
    }

    /**
     * Common fields of an outgoing row: direction 1, the current time, state 0 and a new local id.
     * It also marks the conversation as supported in storage when it is not already 1, and with
     * markRead it marks the automatic greeting as read.
     */
    private YoYoChatMsg buildBaseChatMsg(boolean markRead) {
        YoYoChatMsg yoYoChatMessage = new YoYoChatMsg();
        yoYoChatMessage.setChatUser(chatUser);
        yoYoChatMessage.setDirection(1);
        yoYoChatMessage.setTime(System.currentTimeMillis());
        yoYoChatMessage.setState(0);
        yoYoChatMessage.setLocalMsgId();
        yoYoChatMessage.setBeSupported(1);
        if (RemoteMessageDao.getMessageBeSupported(chatUser.getId()) != 1) {
            mChatViewModel.setMessageBeSupportedByViewModel(chatUser.getId(), 1);
        }
        if (markRead) {
            mChatViewModel.setAutoSayHiMsgReadedByViewModel(chatUser.getId());
        }

        return yoYoChatMessage;
    }

    //构建防诈骗提示消息
    private YoYoChatMsg setAntiFraud() {
        // Builds the anti-fraud notice row inserted at the top on the first load; time 0 and state
        // 1 distinguish it from outgoing rows, and its text fields are empty because the adapter
        // draws it by payload type.
        YoYoChatMsg yoYoChatMessage = new YoYoChatMsg();
        if (chatUser != null) {
            yoYoChatMessage.setChatUser(chatUser);
        }
        yoYoChatMessage.setDirection(1);
        yoYoChatMessage.setTime(0L);
        yoYoChatMessage.setState(1);
        yoYoChatMessage.setLocalMsgId();
        yoYoChatMessage.setPayLoadType(PayloadType.USER_ANTI_FRAUD.name());
        yoYoChatMessage.setTextInList("");
        yoYoChatMessage.setRemoteContent("");
        yoYoChatMessage.setNoticeShowContent("");
        if (chatUser != null) {
            yoYoChatMessage.setHeadwear(chatUser.getHeadwearUrl());
        }
        yoYoChatMessage.setContent("");
        return yoYoChatMessage;
    }

    /**
     * Appends a row, scrolls to it and saves it through the view model; every send path and the
     * gift record use it.
     */
    private void updateListView(YoYoChatMsg yoYoChatMessage) {
        yoyoChatMsgList.add(yoYoChatMessage);
        chatPersonalAdapter.notifyDataSetChanged();
        chattingLv.setSelection(yoyoChatMsgList.size() - 1);
        mChatViewModel.saveMsgTo(yoYoChatMessage);
    }

    /**
     * Follow changes posted with code 4 for this partner update chatUser and stored relation:
     * index 1 means followed, any other value not followed. The event object is cast to Long, and
     * the exception a different type causes is caught and ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessageEventCode() == 4) {
            try {
                if (event.getMessageEventObject() != null && ((Long) event.getMessageEventObject()).longValue() == chatUser.getId()) {
                    int isFollow = event.getIndex();
                    if (isFollow == 1) {
                        chatUser.setFollow(true);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                    } else {
                        chatUser.setFollow(false);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the main thread. A received message from this partner is appended, scrolled to and
     * marked read at once; a friend notice, whatever its sender, goes to the add-friend view if
     * the layout has one.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent chatMessageEvent) {
        if (chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMessage = chatMessageEvent.getYoYoChatMsg();
            if (yoYoChatMessage.getUid() == chatUser.getId()) {
                yoyoChatMsgList.add(yoYoChatMessage);
                chatPersonalAdapter.notifyDataSetChanged();
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
                RemoteMessageDao.UpdateMessageByUid(yoYoChatMessage.getUid());
            }
        } else if (chatMessageEvent.getYoYoChatMsg() != null
                && PayloadType.FRIEND_NOTICE.name().equals(chatMessageEvent.getYoYoChatMsg().getPayLoadType())) {
            // A friend application, or its answer, about the partner.
            ChatAddFriendView addFriendView = view.findViewById(R.id.chatAddFriendView);
            if (addFriendView != null) {
                addFriendView.onFriendApplied(chatMessageEvent.getYoYoChatMsg());
            }
        }
    }

    /**
     * Switches the input area back to text mode: shows the text field, hides the hold-to-talk
     * button and unselects the voice icon.
     */
    private void showKeyboard() {
        messageEt.setVisibility(View.VISIBLE);
        mTvVoice.setVisibility(View.GONE);
        mImvVoice.setSelected(false);
    }

    /**
     * The panel's visibility changes first; the rotation runs only while the tools button is
     * visible, turning it 0 to 90 degrees on open and 90 to 0 on close over 100 ms, and the
     * selected state is set when the rotation ends.
     */
    private void changeBottomToolsStatus(final boolean isOpen) {
        clBottomTools.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (btnBottomTools.getVisibility() == View.GONE) return;
        float fromDegrees = isOpen ? 0 : 90;
        float toDegrees = isOpen ? 90 : 0;
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btnBottomTools.setSelected(isOpen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btnBottomTools.startAnimation(animation);
    }

    /**
     * First gate of a send: without a bound phone the authentication dialog is shown and nothing
     * is sent. Otherwise preCheck decides: a free message is sent directly, and a paid one shows a
     * confirmation dialog unless IS_CHAT_TIP_SHOW is stored as 1, in which case it goes straight
     * on to checkTypeBySend.
     */
    private void showBindPhoneDialog(final SendType sendType) {
        boolean isBindPhone = UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, false);
        if (!isBindPhone) {
            SoftInputUtil.hide(getActivity(), btnSendMsg);
            AuthDialogKt.showAuthDialog(getActivity(), null);
        } else {
            preCheck(new Function1<UserChatCheckInfo, Object>() {
                @Override
                public Object invoke(UserChatCheckInfo userChatCheckInfo) {
                    if (userChatCheckInfo.getFree()) {
                        sendMsg(sendType);
                    } else {
                        int condition = AppConfigSharedPreferences.getAppInfoInt(context, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW, -1);
                        if (condition != 1) {
                            if (commDialog == null) {
                                commDialog = new CommDialog(context);
                            }
                            commDialog.showOneButtonDialog((userChatCheckInfo.getContent()), getString(R.string.send), getString(R.string.remind), view -> {
                                MobAgent.pushClickRoomMessageSendPay(context);
                                checkTypeBySend(sendType);
                            }, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW);
                        } else {
                            checkTypeBySend(sendType);
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Creates the gift dialog once for this partner and reuses it; each successful gift is
     * recorded through onSendGiftSucceed.
     */
    private void showGiftDialog() {
        if (chatUser == null) {
            return;
        }
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog(context, chatUser.getId(), false,
                    UserManager.getInstance().getMyUid(), 0, 0, 2, true, false, false);
            sendGiftDialog.setSendGiftSuccessToListener((selectGift, selectGiftRedTotal) -> onSendGiftSucceed(selectGift, selectGiftRedTotal));

        }
        sendGiftDialog.setSelectUserClickEnable(View.GONE);
        sendGiftDialog.judgeShow(chatUser.getId(), chatUser.getName());
    }

    /**
     * Called with a picked or taken photo. Returns if the fragment is no longer added, gets a chat
     * id from the pay endpoint, then uploads the file; the upload result is handled by the
     * upload-state observer in onCreate, which calls sendImgMsg.
     */
    private void uploadPhoto(LocalMedia localMedia) {
        if (!isAdded()) return;
        showDialogWith(R.string.uploading);
        if (commDialog != null && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        msgChatId = "";
        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, response -> {
            if (response.succeed()) {
                msgChatId = response.getData().getMsgChatId();
                mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia), "chat", FileUploadType.IMG);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Opens the gallery only while the activity is alive; with storage permission it still
     * requests write access and opens the picker on grant, and without it hands off to
     * PermissionUtils.
     */
    private void openGallery() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.logError("Activity 已被销毁");
            return;
        }
        if (PermissionUtils.hasStoragePermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            PermissionExtKt.requestPermission((AppCompatActivity) context
                    , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean isGrant) {
                            if (isGrant) {
                                mPhotoSelector.openGallery(false);
                            }
                            return null;
                        }
                    }
            );
        } else {
            PermissionUtils.checkStoragePermission(context);
        }
    }

    private void takePhoto() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.logError("Activity 已被销毁");
            return;
        }
        // The camera is refused while the application is pushing a live stream.
        if (FloatingApplication.getInstance().isLivePush) {
            FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            return;
        }
        if (PermissionUtils.hasStorageCameraPermission(context)) {
            hideEmojiView();
            SoftInputUtil.hide(context, messageEt);
            mPhotoSelector.takePhoto(false);
        } else {
            PermissionUtils.checkStorageCameraPermission(context);
        }
    }


    /**
     * Removes from the incoming list, in place, every message whose msgId matches any message
     * already in the displayed list, using this.yoyoChatMsgList to reach the field shadowed by the
     * parameter.
     */
    private void removeDupMsg(List<YoYoChatMsg> yoyoChatMsgList) {
        Iterator<YoYoChatMsg> iterator = yoyoChatMsgList.iterator();
        while (iterator.hasNext()) {
            YoYoChatMsg chatMsg = iterator.next();
            for (int i=0; i<this.yoyoChatMsgList.size(); i++) {
                YoYoChatMsg entry = this.yoyoChatMsgList.get(i);
                if (entry != null && chatMsg != null && entry.getMsgId() == chatMsg.getMsgId()) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Requests a local page; the value passed as page is the count of messages already listed, not
     * counting the anti-fraud notice, and 0 for the first load. For example, 20 messages plus the
     * notice and type 1 give 20.
     */
    public void getDataTask(int type) {
        selectType = type;
        int page = getYoYoChatMsgListRealSize();
        //获取数据
        if (selectType == 0) {
            page = 0;
        }

        mChatViewModel.getPersonalChatList(chatUser.getId(), page);
    }

    /**
     * Requests older messages from the server, but only when at least one real message is listed.
     * The first request uses cursor 0; later ones use the id at index 1, past the entry the first
     * load puts at index 0. If a later cursor is 0 the spinner just closes, and historyFetched is
     * set only once a request is made.
     */
    private void fetchChatHistory() {
        if(getYoYoChatMsgListRealSize() <=0 ) {
            return;
        }
        if (historyFetched) {
            if (yoyoChatMsgList.size() > 1) {
                lastMsgId = yoyoChatMsgList.get(1).getMsgId();
            }
        } else {
            lastMsgId = 0L;
        }
        LogUtil.logVerboseWithTag("history/fetch", "fetchChatHistory: lastMsgId" + lastMsgId);
        if (historyFetched && lastMsgId == 0L) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (chatUser != null) {
                mChatViewModel.getChatHistoryList(FETCH_NUM, lastMsgId, chatUser.getId(), (AppCompatActivity)context, chatUser);
                historyFetched = true;
            }
        }
    }

    /**
     * Counts listed messages for paging; with selectType 1 one entry is subtracted for the
     * anti-fraud notice.
     */
    private int getYoYoChatMsgListRealSize() {
        int size = yoyoChatMsgList.size();
        if (selectType == 1) {
            size--;
        }
        return size;
    }

    /**
     * URL-decodes the string as UTF-8, so "a%3Db+c" becomes "a=b c"; the context argument is not
     * read, and the input is returned unchanged if the charset is refused.
     */
    public static   String getUrl(Context context,String url){
        String newUrl = url;
        try {
            newUrl = URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return newUrl;
    }

    /**
     * Inserts a smiley key at the cursor and re-applies smiley spans to the whole text. Into empty
     * or blank text the key replaces it; a cursor inside the text inserts there, and a cursor at
     * the end or unset appends. For example, "ab" with the cursor at 1 becomes "a" + key + "b".
     */
    private void setFaceContent(String key) {
        if (messageEt.getText().toString().trim().equals("")) {
            messageEt.setText(faceUtil.addSmileySpans(key));
            messageEt.setSelection(messageEt.getText().length());
        } else {
            //获得光标位置
            int startPos = messageEt.getSelectionStart();
            //获得输入框文字编辑
            Editable editable = messageEt.getEditableText();
            if (startPos >= 0 && startPos < editable.length()) {
                editable.insert(startPos, key);
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText()));
                messageEt.setSelection(startPos + key.length());
            } else {
                //插入到最后
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText().toString() + key));
                messageEt.setSelection(messageEt.getText().length());
            }
        }
    }

    /**
     * Called after every send response, whatever its outcome: it tells the quick-reply panel and
     * clears one quick-send flag, the expression flag first.
     */
    private void dealAfterSendSuccess() {
        if (chatExpressionView != null) {
            chatExpressionView.sendAnyMsgSuccess();
            if (sendQuitExpression) {
                sendQuitExpression = false;
            } else if (sendQuitText) {
                sendQuitText = false;
            }
        }
    }

    /**
     * Asks the server for the red-envelope room linked to this anchor and opens the returned URL,
     * or shows the server message.
     */
    private void getRedEnvelopeLiveRoom(long tid, String url) {
        mLiveViewModel.getRedEnvelopeLiveRoom(tid, url).observe(this, response -> {
            if (response.succeed()) {
                ChatSayHelloText chatSayHelloText = response.getData();
                PageRouter.jump(context, chatSayHelloText.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Opens a blind box from a live room link, ignoring rapid repeat taps, and shows the result in
     * a dialog.
     */
    private void openBlindBox(long joinId, long liveUuid) {
        if(CommonUtils.isMultipleClicks()){
            return;
        }
        mLiveViewModel.openBlindBox(joinId, liveUuid).observe(context, response -> {
            if (response.succeed()) {
                LiveBlindBoxResult data = response.getData();
                //打开许愿盲盒弹框
                UserOpenBlindBoxDialog dialog = new UserOpenBlindBoxDialog(context, data);
                dialog.judgeShow();

            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
