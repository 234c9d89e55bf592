/*
 * Shows the user's conversation list and sends taps, swipes and bus events to chat and notice
 * screens. onCreate reads the fromLive flag and calls initVariables, which builds the adapter, its
 * click routing and an observer on the activity-scoped ChatViewModel. onCreateView then inflates
 * the subclass layout, binds views and calls initViews, which attaches the adapter and starts the
 * first loadData. Each list emission gets one-row say-hi summaries added, is copied into
 * yoyoChatMsgList, sorted and handed to the adapter. Swipes, bulk actions and the online check
 * then edit that list. When fromLive is true, detail screens open as half-screen child fragments
 * instead of activities.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.MsgActNoticeReadEvent;
import os.imlive.main.data.model.event.MsgAllDeleteEvent;
import os.imlive.main.data.model.event.MsgAllReadEvent;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgInteractionReadEvent;
import os.imlive.main.data.model.event.MsgPropNoticeReadEvent;
import os.imlive.main.data.model.event.MsgSlideEvent;
import os.imlive.main.data.model.event.MsgTypeEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.main.ui.live.dialog.MsgAllReadClearPopupWindow;
import os.imlive.main.ui.me.info.activity.UserVisitActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.activity.ChatSystemActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.msg.activity.FriendApplyListActivity;
import os.imlive.main.ui.msg.activity.SayHiMessageActivity;
import os.imlive.main.ui.msg.activity.SecretaryMessageActivity;
import os.imlive.main.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.main.ui.msg.view.MsgRecomFriendsView;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.SlideRecyclerView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MessageSort;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NotificationUtils;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * Subclasses supply only the layout through getLayoutID. That layout must contain each id bound
 * below and each id listed in onViewClicked, because ButterKnife requires bound views to exist by
 * default.
 */
public abstract class MsgFragmentBase extends BaseDialog {
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding sets the bound view fields back
     * to null, which is why several methods null-check views.
     */
    public Unbinder mUnbinder;
    @BindView(R.id.acivClear)
    public AppCompatImageView acivClear;
    @BindView(R.id.msg_rv_msg)
    public SlideRecyclerView mMsgRv;
    @BindView(R.id.emptyViewRvMsg)
    public EmptyView emptyViewRvMsg;
    @BindView(R.id.open_notification_ll)
    public LinearLayout openNotificationLl;
    @BindView(R.id.msg_tv_reconnect)
    public AppCompatTextView mReconnectTv;

    public View view;
    /**
     * The host activity, captured in initVariables. It serves as the Context for intents, the
     * notification service and the popup.
     */
    public FragmentActivity mContext;
    /**
     * Created once in initVariables, before any view exists. Its click listener and the LiveData
     * observer are therefore wired before initViews attaches it to the RecyclerView, and it
     * outlives view recreation.
     */
    public RemoteMsgAdapter remoteMsgAdapter;
    public CommDialog commDialog;
    public CommListDialog commListDialog;
    public List<String> operations = new ArrayList<>();
    /**
     * Comparator used by sortMessage to order rows before they reach the adapter.
     */
    public MessageSort messageSort;
    /**
     * Conversations currently shown. Each LiveData emission replaces it with a new list.
     * Clear-all, slide delete, mark-all-read and the online check then edit it in place.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    /**
     * Created on the first tap of the clear button and reused on later taps.
     */
    public MsgAllReadClearPopupWindow msgAllReadClearPopupWindow = null;
    public MsgRecomFriendsView msgRecomFriendsView = null;
    public RelationViewModel mRelationViewModel = null;
    /**
     * Disposed and reset to null by verifyOnlineDisposableCancel. That runs on pause, on becoming
     * invisible, on view destruction and before each online check.
     */
    public Disposable onlineDisposable = null;

    /**
     * Log tag for messages about the IM list data, kept apart from the plain class-name tag below.
     */
    public final String logTagIM = "mqtt" + MsgFragmentBase.class.getSimpleName();
    public final String logTag = MsgFragmentBase.class.getSimpleName();
    public ChatViewModel mChatViewModel;

    /**
     * Read from the "fromLive" argument in onCreate. When true, detail screens open as child
     * half-screen fragments, the IM connection state is not observed and onResume leaves the
     * notification banner alone.
     */
    public boolean fromLive;
    /**
     * Set when the user closes the notification banner. Once true, onResume stops changing the
     * banner for the rest of this fragment instance.
     */
    public boolean hasNotification = false;
    /**
     * True from onResume or onVisiableToUser until onPause or onInvisiableToUser. verifyOnline
     * does nothing while it is false.
     */
    public boolean mVisibleToUser = false;
    /**
     * Set true in onPause and back to false in onResume.
     */
    public boolean mPauseToUser = false;

    /**
     * Layout resource inflated by onCreateView. It must hold every view bound in this class.
     */
    public abstract int getLayoutID();

    public RemoteMsgAdapter getRemoteMsgAdapter() {
        return remoteMsgAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before initVariables because that method checks fromLive to decide
        // whether to observe IM state. With no arguments, or no key, fromLive stays false.
        Bundle args = getArguments();
        if (args != null) {
            fromLive = args.getBoolean("fromLive");
        }
        initVariables(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container. getActivity() must be non-null at this point.
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        // Guarded because initVariables already registered in onCreate, and EventBus throws on a
        // second registration. After onDestroyView unregisters, this is where a recreated view
        // registers again, since onCreate does not rerun.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initViews needs the bound views and the adapter from initVariables, so it must run after
        // binding. It ends by requesting data.
        initViews(view);
        return view;
    }

    /**
     * Sets up state that outlives the view: view models, the adapter and its tap routing, the list
     * observer and, outside live mode, the IM state observer.
     */
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoped to the host activity, so this instance is shared with other fragments of that
        // activity.
        mRelationViewModel = new ViewModelProvider(getActivity()).get(RelationViewModel.class);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        operations.add(getString(R.string.delete));
        mContext = getActivity();
        messageSort = new MessageSort();
        remoteMsgAdapter = new RemoteMsgAdapter();
        // content_ll is registered for both clicks and long clicks, but only the click listener is
        // set here.
        remoteMsgAdapter.addChildLongClickViewIds(R.id.content_ll);
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        // Routes a tapped row by its payload type string. MESSAGE_SAY_HI and MESSAGE_AUTO_SAY_HI
        // are synthetic types given to summary rows in the observer below. A type matching no
        // branch opens nothing but is still reported to analytics.
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg yoyoChatMsg = remoteMsgAdapter.getItem(position);
            // A position with no item behind it, for example after the data changed, yields null
            // and ends handling.
            if (yoyoChatMsg == null) {
                return;
            }
            String payLoadType = yoyoChatMsg.getPayLoadType();
            // Ordinary one-to-one chat types. The row's unread count is cleared first, then the
            // conversation opens.
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                    payLoadType.equals(PayloadType.USER_IMG.name()) || payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                    payLoadType.equals(PayloadType.USER_EXPRESSION.name()) || payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                    payLoadType.equals(PayloadType.USER_KNOCK.name()) || payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                    payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                updateMsgReadState(yoyoChatMsg);
                jumpToChatActivity(yoyoChatMsg);
            } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                updateMsgReadState(yoyoChatMsg);
                // The same msgType value goes to both the half-screen fragment and the activity: 0
                // for OFFICIAL here, 1 for ACT_NOTICE_MSG and 2 for PROP_NOTICE_MSG below.
                if (fromLive) {
                    ChatSystemFragmentHalf fragmentHalf = ChatSystemFragmentHalf.newInstance(true, 0);
                    fragmentHalf.show(getChildFragmentManager(), "chatSystemFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, ChatSystemActivity.class).putExtra("msgType", 0));
                }
            } else if (payLoadType.equals("MESSAGE_LOCAL_INVITE")) { //邀请
                startActivity(WebViewActivity.newIntent(mContext, UrlConfig.getINVITE()));
            } else if (payLoadType.equals("MESSAGE_SAY_HI")) { //打招呼
                if (fromLive) {
                    // The second argument is false here and true for the auto say-hi row below.
                    // Each variant is shown under its own fragment tag.
                    SayHiFragmentHalf fragmentHalf = SayHiFragmentHalf.Companion.newInstance(true,false);
                    fragmentHalf.show(getChildFragmentManager(), "sayHiFragmentHalf");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(mContext, false));
                }
            } else if (payLoadType.equals("MESSAGE_AUTO_SAY_HI")) { //自动打招呼
                if (fromLive) {
                    SayHiFragmentHalf fragmentHalf = SayHiFragmentHalf.Companion.newInstance(true,true);
                    fragmentHalf.show(getChildFragmentManager(), "sayHiFragmentHalfAuto");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(mContext, true));
                }
            } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                updateMsgReadState(yoyoChatMsg);
                if (fromLive) {
                    SecretaryFragmentHalf fragmentHalf = SecretaryFragmentHalf.newInstance(true);
                    fragmentHalf.show(getChildFragmentManager(), "secretaryFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, SecretaryMessageActivity.class));
                }
            } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                // These read events are posted for other subscribers; this class has no subscriber
                // for them. Posting happens before the local count is cleared.
                EventBus.getDefault().post(new MsgWatchingYouReadEvent(true));
                updateMsgReadState(yoyoChatMsg);
                startActivity(new Intent(mContext, UserVisitActivity.class));
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                EventBus.getDefault().post(new MsgActNoticeReadEvent(true));
                updateMsgReadState(yoyoChatMsg);
                if (fromLive) {
                    ChatSystemFragmentHalf fragmentHalf = ChatSystemFragmentHalf.newInstance(true, 1);
                    fragmentHalf.show(getChildFragmentManager(), "chatSystemActFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, ChatSystemActivity.class).putExtra("msgType", 1));
                }
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                EventBus.getDefault().post(new MsgPropNoticeReadEvent(true));
                updateMsgReadState(yoyoChatMsg);
                if (fromLive) {
                    ChatSystemFragmentHalf fragmentHalf = ChatSystemFragmentHalf.newInstance(true, 2);
                    fragmentHalf.show(getChildFragmentManager(), "chatSystemPropFragmentHalf");
                } else {
                    startActivity(new Intent(mContext, ChatSystemActivity.class).putExtra("msgType", 2));
                }
            } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                EventBus.getDefault().post(new MsgInteractionReadEvent(true));
                updateMsgReadState(yoyoChatMsg);
                startActivity(new Intent(mContext, DynamicNotifyActivity.class));
            } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                updateMsgReadState(yoyoChatMsg);
                startActivity(new Intent(mContext, FriendApplyListActivity.class));
            }
            // Analytics label. Official, activity and prop notices have their own labels. Every
            // other type, including invite, say-hi and unmatched types, is reported under the
            // friends-message label.
            if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.system_message));
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.optimize9_msg_act_notice));
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.optimize9_msg_prop_notice));
            } else {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.frends_message));
            }
        });

        // Also activity-scoped. The LiveData is observed with the fragment, not its view, as
        // owner, so the observer survives view recreation. setEmptyViewRvMsgVisible null-checks
        // because an emission can arrive while no view is bound.
        mChatViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        if (mChatViewModel.getChatRemoteListLiveData() != null) {
            mChatViewModel.getChatRemoteListLiveData().observe(this, chatRemoteList -> {
                // The summary rows below are appended to this list from the emission itself, and
                // it is then copied into a fresh yoyoChatMsgList.
                List<YoYoChatMsg> messages_friend = chatRemoteList.getMessages_friend();
                List<YoYoChatMsg> messagesSayHiList = chatRemoteList.getMessagesUnFollowAndSayHiList();
                List<YoYoChatMsg> messagesAutoSayHiList = chatRemoteList.getMessagesAutoSayHiList();
                int SayHiUnRead = chatRemoteList.getCountUnFollowAndSayHiUnRead();
                int autoSayHiUnRead = chatRemoteList.getCountAutoSayHiUnRead();

                //添加未关注的打招呼消息
                if (messagesSayHiList.size() > 0) {
                    YoYoChatMsg yoYoChatMsg = messagesSayHiList.get(0);
                    yoYoChatMsg.setUnreadCount(SayHiUnRead);
                    yoYoChatMsg.setPayLoadType("MESSAGE_SAY_HI");
                    yoYoChatMsg.setRemoteContent("有" + messagesSayHiList.size() + "个人和你打招呼");
                    messages_friend.add(yoYoChatMsg);
                }

                //添加自动打招呼消息
                if (messagesAutoSayHiList.size() > 0) {
                    YoYoChatMsg yoYoChatMsg = messagesAutoSayHiList.get(0);
                    yoYoChatMsg.setUnreadCount(autoSayHiUnRead);
                    yoYoChatMsg.setPayLoadType("MESSAGE_AUTO_SAY_HI");
                    yoYoChatMsg.setRemoteContent("");
                    messages_friend.add(yoYoChatMsg);
                }

                // A new list instance each time. Later in-place edits by swipes and bulk actions
                // work on this copy.
                yoyoChatMsgList = new ArrayList<>();
                yoyoChatMsgList.addAll(messages_friend);
                LogUtil.logInfoTagged(logTagIM, "getChatRemoteListLiveData.observe yoyoChatMsgList.size()=" + yoyoChatMsgList.size());
                // Sorting happens after the summary rows are appended, so those rows also take
                // their place by MessageSort.
                sortMessage();
                remoteMsgAdapter.setList(yoyoChatMsgList);
                setEmptyViewRvMsgVisible();
            });
        }

        // Only outside live mode. The reconnect hint is hidden on CONNECT_SUCCESS or
        // RECONNECT_SUCCESS; other states leave it unchanged.
        if (!fromLive) {
            IMStateLiveData.getInstance().observe(this, new Observer<IMState>() {
                @Override
                public void onChanged(IMState imState) {
                    onIMStateChanged(imState);
                }
            });
        }
    }

    /**
     * Runs once per view creation and needs the adapter built in initVariables.
     */
    public void initViews(View view) {
        msgRecomFriendsView = new MsgRecomFriendsView(mContext);
        // Header type 0 for the MsgFragmentHalf subclass, 1 for any other subclass.
        msgRecomFriendsView.setMrfvType(this instanceof MsgFragmentHalf ? 0 : 1);
        // The adapter outlives the view, so old headers are removed first to keep a single header
        // after the view is recreated.
        remoteMsgAdapter.removeAllHeaderView();
        remoteMsgAdapter.addHeaderView(msgRecomFriendsView);
        initEmptyView();
        mMsgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMsgRv.setAdapter(remoteMsgAdapter);
        LogUtil.logDebug("loadData--initViews");
        // Only requests data. Rows appear when the observer set up in initVariables receives the
        // result.
        loadData();
    }

    @OnClick({R.id.open_notification_btn, R.id.close_img, R.id.acivContacts, R.id.actvContacts, R.id.acivClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_notification_btn:
                NotificationUtils.gotoNotificationSetting(mContext);
                break;
            case R.id.close_img:
                openNotificationLl.setVisibility(View.GONE);
                // Remembers the dismissal so onResume does not re-show the banner while this
                // instance lives.
                hasNotification = true;
                break;
            case R.id.acivContacts:
            case R.id.actvContacts:
                startActivity(new Intent(mContext, ContactsActivity.class));
                break;
            case R.id.acivClear:
                // The first callback marks all conversations read, in the view model and then
                // locally through clearUnread. The second deletes all conversations and empties
                // the local list and adapter.
                if (msgAllReadClearPopupWindow == null) {
                    msgAllReadClearPopupWindow = new MsgAllReadClearPopupWindow(mContext,
                            ExtKt.getString(R.string.optimize_all_clear_tips),
                            () -> {
                                mChatViewModel.ignoreUnreadCount();
                                clearUnread();
                                return null;
                            }, () -> {
                        mChatViewModel.deleteAllMessage();
                        yoyoChatMsgList.clear();
                        remoteMsgAdapter.setList(yoyoChatMsgList);
                        setEmptyViewRvMsgVisible();
                        return null;
                    });
                }
                // Anchored to acivClear at its end edge, then shifted 5dp left and 10dp up.
                PopupWindowCompat.showAsDropDown(msgAllReadClearPopupWindow, acivClear, -DensityUtil.dp2px(5),
                        -DensityUtil.dp2px(10), Gravity.END);
                break;
        }
    }

    /**
     * Starts a fetch and returns nothing; results come through getChatRemoteListLiveData. It is
     * called from initViews, onResume, onVisiableToUser and incoming chat events, so several
     * fetches can be issued close together.
     */
    public void loadData() {
        mChatViewModel.fetchAllChatList();
    }

    /**
     * Sends each row's uid, in list order, to the relation service and maps the returned booleans
     * back by index. Entry i sets row i; a null entry, or a row past the end of the reply, is set
     * offline. For example, 3 rows and data [true, null] give online, offline, offline. Nothing
     * happens when not visible, when the list is empty or when the view model is missing.
     */
    private void verifyOnline() { //在线状态同步
        if (mVisibleToUser) {
            if (yoyoChatMsgList == null || (yoyoChatMsgList != null && yoyoChatMsgList.size() <= 0)) {
                return;
            }
            if (mRelationViewModel == null) {
                return;
            }

            List<Long> uids = new ArrayList<>();
            for (int i = 0; i < yoyoChatMsgList.size(); i++) {
                YoYoChatMsg yoYoChatMsg = yoyoChatMsgList.get(i);
                uids.add(yoYoChatMsg.getUid());
            }
            if (uids.size() <= 0) return;

            // Results are applied by index to whatever yoyoChatMsgList holds when the reply
            // arrives. A failed, null or empty reply leaves every row unchanged.
            mRelationViewModel.verifyOnline(uids).observe(this, response -> {
                if (response == null || !response.succeed()) return;

                if (response.getData() != null && response.getData().size() > 0) { //在线状态判断true false
                    List<Boolean> onlineList = response.getData();
                    for (int i = 0; i < yoyoChatMsgList.size(); i++) {
                        if (i < onlineList.size()) {
                            Boolean online = onlineList.get(i);
                            yoyoChatMsgList.get(i).setOnline(online != null && online);
                        } else {
                            yoyoChatMsgList.get(i).setOnline(false);
                        }
                    }
                    if (remoteMsgAdapter == null) return;
                    remoteMsgAdapter.setList(yoyoChatMsgList);
                    setEmptyViewRvMsgVisible();
                }
            });
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        // Only a TAB_DOUBLE_CLICK event whose data is 3 is handled. The list scrolls to the top
        // only while the view is bound and the adapter has items.
        if (event != null && event.getType() == EventType.TAB_DOUBLE_CLICK && 3 == event.getData()) {
            if (mMsgRv != null && mMsgRv.getAdapter() != null && mMsgRv.getAdapter().getItemCount() > 0) {
                mMsgRv.scrollToPosition(0);
            }
        }
    }

    private void initEmptyView() {
        emptyViewRvMsg.setIcon(R.mipmap.msg_empty_view_icon);
        // The empty state shows a fixed icon and text, with its refresh control hidden.
        emptyViewRvMsg.setRefreshVisible(false);
        emptyViewRvMsg.setTips(R.string.msg_list_empty);
    }

    /**
     * Only hides the reconnect hint; no state shown here makes it visible.
     */
    private void onIMStateChanged(IMState imState) {
        switch (imState) {
            case CONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            case RECONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent chatMessageEvent) { //消息接收
        // Both branches reload the list and run the analytics check on the carried message. Event
        // types other than these three are ignored.
        if (chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL || chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            LogUtil.logDebug("loadData--onReceiveChatMessage");
            loadData();
            pushMessageCheckReceive(chatMessageEvent);
        } else if (chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW) {
            LogUtil.logDebug("loadData--onReceiveChatMessage_case2");
            loadData();
            pushMessageCheckReceive(chatMessageEvent);
        }
    }

    /**
     * Builds the chat partner from the row's fields. Headwear is copied only when non-null, so
     * ChatUser otherwise keeps its own value.
     */
    private void jumpToChatActivity(YoYoChatMsg yoYoChatMsg) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(yoYoChatMsg.getUid());
        chatUser.setName(yoYoChatMsg.getName());
        chatUser.setAvatar(yoYoChatMsg.getHead());
        chatUser.setGender(yoYoChatMsg.getGender());
        chatUser.setVipLevel(yoYoChatMsg.getVipLevel());
        chatUser.setAge(yoYoChatMsg.getAge());
        if (yoYoChatMsg.getHeadwear() != null) {
            chatUser.setHeadwearUrl(yoYoChatMsg.getHeadwear());
        }
        chatUser.setFollow(yoYoChatMsg.isFollow());
        chatUser.setAge(yoYoChatMsg.getAge());
        chatUser.setLabels(yoYoChatMsg.getLabelList());
        // In live mode the chat opens as a child half-screen fragment so the live screen stays
        // underneath.
        if (fromLive) {
            ChatFragmentHalf chatFragmentHalf = ChatFragmentHalf.newInstance(true, chatUser);
            chatFragmentHalf.show(getChildFragmentManager(), "chatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(getActivity(), chatUser, false));
        }
    }

    /**
     * Sorts in place with MessageSort. An exception during sorting is swallowed, and the list is
     * used in whatever order it then has.
     */
    private void sortMessage() {
        try {
            Collections.sort(yoyoChatMsgList, messageSort);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering means slide, bulk and incoming-message events are missed until
        // onCreateView registers again. Unbinding nulls the views that setEmptyViewRvMsgVisible
        // and tabDoubleClick check.
        verifyOnlineDisposableCancel();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Cancels by integer id through the system NotificationManager. Cancelling an id with no
     * notification showing has no effect. Chat rows use the sender uid as the id; category rows
     * use the PayloadType ordinal.
     */
    private void cancelNotification(int notificationId) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }

    /**
     * 更新当前会话全部未读为已读
     */
    private void updateMsgReadState(YoYoChatMsg yoyoChatMsg) {
        // Returns early when nothing is unread, so repeated taps make no view-model call.
        // Otherwise the count is zeroed and redrawn locally first, then persisted by local message
        // id.
        if (yoyoChatMsg.getUnreadCount() > 0) {
            yoyoChatMsg.setUnreadCount(0);
            remoteMsgAdapter.notifyDataSetChanged();
            setEmptyViewRvMsgVisible();
            //更新消息未读
            mChatViewModel.updateMsgRead(yoyoChatMsg.getLocalMsgId());
            String payLoadType = yoyoChatMsg.getPayLoadType();
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                    payLoadType.equals(PayloadType.USER_IMG.name()) || payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                    payLoadType.equals(PayloadType.USER_EXPRESSION.name()) || payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                    payLoadType.equals(PayloadType.USER_KNOCK.name()) || payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                    payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // The uid is narrowed to int, keeping its low 32 bits; for example, 4294967297
                // becomes 1.
                cancelNotification((int) (yoyoChatMsg.getUid()));
            } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                cancelNotification(PayloadType.SECRETARY.ordinal());
            } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                cancelNotification(PayloadType.OFFICIAL.ordinal());
            } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                cancelNotification(PayloadType.WATCHING_YOU.ordinal());
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                cancelNotification(PayloadType.ACT_NOTICE_MSG.ordinal());
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                cancelNotification(PayloadType.PROP_NOTICE_MSG.ordinal());
            } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                cancelNotification(PayloadType.INTERACTION.ordinal());
            } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
            }
        }
    }

    /**
     * 处理侧滑事件
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent slideEvent) {
        // Only MSG slide events are handled. Type 0 marks the row read. Type 1 deletes the
        // conversation. Other type values do nothing.
        if (slideEvent == null || slideEvent.eventType != MsgEventType.MSG) {
            return;
        }
        // The same position is used for getItem and remove, so it must index the adapter's data as
        // it is when the event arrives.
        YoYoChatMsg item = remoteMsgAdapter.getItem(slideEvent.position);
        if (item != null) {
            if (slideEvent.type == 0) { //标记已读
                updateMsgReadState(item);
            } else if (slideEvent.type == 1) { //删除会话
                // Count and type are captured before the row is removed from the adapter.
                int unreadCount = item.getUnreadCount();
                String payLoadType = item.getPayLoadType();
                remoteMsgAdapter.remove(slideEvent.position);
                // Removed by object rather than index, so the local list stays in step even if its
                // order differs from the adapter's.
                yoyoChatMsgList.remove(item);
                setEmptyViewRvMsgVisible();
                // Chat rows are deleted per item and cancel no notification. Category rows delete
                // their whole category and cancel its notification only if the row had unread
                // messages. Say-hi and invite rows only leave the local list and the adapter.
                if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                        payLoadType.equals(PayloadType.USER_IMG.name()) || payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                        payLoadType.equals(PayloadType.USER_EXPRESSION.name()) || payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                        payLoadType.equals(PayloadType.USER_KNOCK.name()) || payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                        payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                    //删除消息
                    mChatViewModel.setMessageBeSupportedByViewModel(item.getUid(), 0);
                    mChatViewModel.deleteUserMessage(item);
                } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                    mChatViewModel.deleteSystemMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.OFFICIAL.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                    mChatViewModel.deletesSecretaryMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.SECRETARY.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                    mChatViewModel.deleteWatchingYouMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.WATCHING_YOU.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                    mChatViewModel.deleteActNoticeMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.ACT_NOTICE_MSG.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                    mChatViewModel.deletePropNoticeMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.PROP_NOTICE_MSG.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                    mChatViewModel.deleteInteractionMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.INTERACTION.ordinal());
                    }
                } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                    mChatViewModel.deleteFriendNoticeMessage();
                    if (unreadCount > 0) {
                        cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
                    }
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgAllReadEvent(MsgAllReadEvent event) {
        // Handles three categories. Each is marked read in the view model, the list is refetched
        // so the row is rebuilt, and that category's notification is cancelled. Other message
        // types are ignored.
        if (event == null || mChatViewModel == null) {
            return;
        }
        if (MsgTypeEvent.WATCHING_YOU.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.WATCHING_YOU.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.WATCHING_YOU.ordinal());
        } else if (MsgTypeEvent.INTERACTION.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.INTERACTION.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.INTERACTION.ordinal());
        } else if (MsgTypeEvent.FRIEND_NOTICE.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.FRIEND_NOTICE.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgAllDeleteEvent(MsgAllDeleteEvent event) {
        // Same three categories as onMsgAllReadEvent, but the category's messages are deleted
        // before the refetch and the notification cancel.
        if (event == null || mChatViewModel == null) {
            return;
        }
        if (MsgTypeEvent.WATCHING_YOU.equals(event.getMsgType())) {
            mChatViewModel.deleteWatchingYouMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.WATCHING_YOU.ordinal());
        } else if (MsgTypeEvent.INTERACTION.equals(event.getMsgType())) {
            mChatViewModel.deleteInteractionMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.INTERACTION.ordinal());
        } else if (MsgTypeEvent.FRIEND_NOTICE.equals(event.getMsgType())) {
            mChatViewModel.deleteFriendNoticeMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
        }
    }

    private void setEmptyViewRvMsgVisible() {
        // Guard for emissions or events that arrive after the views were unbound. Only the local
        // list decides visibility; the recommendation header is not counted.
        if (emptyViewRvMsg == null) return;
        if (yoyoChatMsgList == null || yoyoChatMsgList.isEmpty()) {
            emptyViewRvMsg.setVisibility(View.VISIBLE);
        } else {
            emptyViewRvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification banner is refreshed only outside live mode and only until the user has
        // closed it. It is shown whenever the system reports app notifications disabled.
        if (!fromLive) {
            if (!hasNotification) {
                if (NotificationUtils.isNotificationEnabled(mContext)) {
                    openNotificationLl.setVisibility(View.GONE);
                } else {
                    openNotificationLl.setVisibility(View.VISIBLE);
                }
            }
        }

        if (msgRecomFriendsView != null) {
            msgRecomFriendsView.refreshData();
        }
        // Marks the list visible before loadData and the online check, because verifyOnline does
        // nothing while mVisibleToUser is false.
        mVisibleToUser = true;
        mPauseToUser = false;

        LogUtil.logDebug("loadData--onResume");
        loadData();

        // Runs right after loadData is requested, so it checks the rows yoyoChatMsgList holds at
        // that moment.
        verifyOnlineDisposable();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebugWithTag(logTag, "onPause");
        mPauseToUser = true;
        mVisibleToUser = false;
        // Disposes the tracked online subscription once the fragment is no longer in the
        // foreground.
        verifyOnlineDisposableCancel();
    }

    @Override
    public void onVisiableToUser() {
        super.onVisiableToUser();
        mVisibleToUser = true;
        LogUtil.logDebugWithTag(logTag, "onVisiableToUser");

        if (msgRecomFriendsView != null) {
            msgRecomFriendsView.refreshData();
        }

        LogUtil.logDebug("loadData--onVisiableToUser");
        loadData();

        verifyOnlineDisposable();
    }

    @Override
    public void onInvisiableToUser() {
        super.onInvisiableToUser();
        mVisibleToUser = false;
        LogUtil.logDebugWithTag(logTag, "onInvisiableToUser");
        verifyOnlineDisposableCancel();
    }

    /**
     * Local half of mark-all-read, run right after ignoreUnreadCount. Every row is zeroed and the
     * adapter reset; no notifications are cancelled here.
     */
    private void clearUnread() {
        for (int i = 0, imax = yoyoChatMsgList.size(); i < imax; i++) {
            YoYoChatMsg yoyoChatMsg = yoyoChatMsgList.get(i);
            yoyoChatMsg.setUnreadCount(0);
        }
        remoteMsgAdapter.setList(yoyoChatMsgList);
        setEmptyViewRvMsgVisible();
    }

    /**
     * Only a USER_TEXT_LINK message triggers the analytics call. Events without a message return
     * early.
     */
    private void pushMessageCheckReceive(ChatMessageEvent event) {
        YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
        if (yoYoChatMsg == null)
            return;

        if (PayloadType.USER_TEXT_LINK.name().equals(yoYoChatMsg.getPayLoadType())) {
            MobAgent.pushMessageCheckReceive(getActivity());
        }
    }

    /**
     * Any subscription held in onlineDisposable is disposed before a new check starts.
     */
    private void verifyOnlineDisposable() {
        verifyOnlineDisposableCancel();
        verifyOnline();
    }

    private void verifyOnlineDisposableCancel() {
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
    }

}
