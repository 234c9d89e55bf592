/*
 * A chat-screen banner that asks the user to add the chat partner as a friend, or to answer the
 * partner's pending friend request. requestData picks one of two modes from the server's
 * UserChatInfo. showAddFriend and showFriendApplied swap two view Groups and the tips text, and
 * RelationViewModel calls carry out add, accept and refuse. A per-pair key-value flag, keyed by my
 * uid and the partner id, remembers a dismissed or sent request. expressionCanShow, onResume and
 * showAddFriend read that flag to keep the add prompt hidden. chatUser should be set before
 * requestData or onFriendApplied, because the flag key, the requests and the event matching all
 * read it.
 */
package os.imlive.main.ui.msg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ext.ViewExtKt;
import app.util.DateUtils;
import app.util.DurationUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AddFriendBean;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.UserChatInfo;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.vm.RelationViewModel;

//加好友提示
public final class ChatAddFriendView extends ConstraintLayout {

    /**
     * Holds the hosting Context cast to BaseActivity. The cast runs on first use, so a
     * non-BaseActivity context fails only when a click or request first needs the activity.
     */
    public final Lazy activityLazy;

    public final Lazy groupAddFriendLazy;

    public final Lazy groupFriendAppliedLazy;

    public final Lazy ivCloseLazy;

    /**
     * Scoped to the activity through ViewModelProvider, so every view in the same activity shares
     * one RelationViewModel.
     */
    public final Lazy relationViewModelLazy;

    public final Lazy tvAddFriendLazy;

    public final Lazy tvConfirmLazy;

    public final Lazy tvRefuseLazy;

    public final Lazy tvTipsLazy;

    /**
     * The chat partner. Its id is the target of every request and the suffix of both per-pair
     * preference keys.
     */
    public ChatUser chatUser;

    /**
     * The last server info passed to requestData. expressionCanShow reads only its isFriend flag.
     */
    public UserChatInfo userChatInfo;

    public ChatAddFriendView(Context context) {

        this(context, null);
    }

    public ChatAddFriendView(Context context, AttributeSet attrs) {

        this(context, attrs, 0, 4, null);
    }

    public ChatAddFriendView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Each child lookup is deferred until its getter is first called. It finds a view only
        // because the layout is inflated into this container before initView reads any getter.
        this.groupFriendAppliedLazy = LazyKt.lazy(() -> (Group) findViewById(R.id.groupFriendApplied));
        this.tvRefuseLazy = LazyKt.lazy(() -> (HTextView) findViewById(R.id.tvRefuse));
        this.tvConfirmLazy = LazyKt.lazy(() -> (HTextView) findViewById(R.id.tvConfirm));
        this.groupAddFriendLazy = LazyKt.lazy(() -> (Group) findViewById(R.id.groupAddFriend));
        this.tvAddFriendLazy = LazyKt.lazy(() -> (HTextView) findViewById(R.id.tvAddFriend));
        this.ivCloseLazy = LazyKt.lazy(() -> (ImageView) findViewById(R.id.ivClose));
        this.tvTipsLazy = LazyKt.lazy(() -> (TextView) findViewById(R.id.tvTips));
        this.activityLazy = LazyKt.lazy(() -> (BaseActivity) context);
        this.relationViewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(getActivity()).get(RelationViewModel.class));
        // Inflation must precede initView, since initView's getters trigger the lazy findViewById
        // calls.
        View.inflate(context, R.layout.view_chat_add_friend, this);
        // The banner starts hidden until requestData, onResume or onFriendApplied decides to show
        // it.
        setVisibility(View.GONE);
        initView();
    }

    public ChatAddFriendView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 defaults attrs to null, and bit 4 defaults defStyleAttr to 0. The two-argument
        // constructor passes mask 4, so it keeps attrs and uses style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Returns true only when the partner is not a known friend and the dismissal flag for this
     * user/partner pair is not 1. A null userChatInfo counts as not a friend, so then only the
     * flag decides.
     */
    private final boolean expressionCanShow(long targetUid) {
        UserChatInfo userChatInfo = this.userChatInfo;
        boolean isFriend = userChatInfo != null && userChatInfo.isFriend();
        // Key shape is prefix + myUid + '_' + targetUid. For example, myUid 100 and target 200
        // give prefix + "100_200", and a stored 1 hides the prompt.
        return (isFriend || (KV.getInt(AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + '_' + targetUid, 0) == 1)) ? false : true;
    }

    /**
     * Accepts (true) or refuses (false) the partner's request. It does nothing when chatUser is
     * null, and the result is observed with the activity as lifecycle owner.
     */
    private final void friendApplyOpt(boolean isAgree) {
        ChatUser chatUser = this.chatUser;
        if (chatUser != null) {
            getRelationViewModel().friendApplyOpt(isAgree, chatUser.getId()).observe(getActivity(), new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    ChatAddFriendView.onFriendApplyOptResult(ChatAddFriendView.this, (BaseResponse) obj);
                }
            });
        }
    }

    /**
     * Hides the banner only on success but always toasts the server message, so failures still
     * show feedback.
     */
    public static final void onFriendApplyOptResult(ChatAddFriendView chatAddFriendView, BaseResponse baseResponse) {
        if (baseResponse.succeed()) {
            chatAddFriendView.setVisibility(View.GONE);
        }
        ExtKt.toast(baseResponse.getMsg());
    }

    private final BaseActivity getActivity() {
        return (BaseActivity) this.activityLazy.getValue();
    }

    private final Group getGroupAddFriend() {
        return (Group) this.groupAddFriendLazy.getValue();
    }

    private final Group getGroupFriendApplied() {
        return (Group) this.groupFriendAppliedLazy.getValue();
    }

    private final ImageView getIvClose() {
        return (ImageView) this.ivCloseLazy.getValue();
    }

    private final RelationViewModel getRelationViewModel() {
        return (RelationViewModel) this.relationViewModelLazy.getValue();
    }

    private final HTextView getTvAddFriend() {
        return (HTextView) this.tvAddFriendLazy.getValue();
    }

    private final HTextView getTvConfirm() {
        return (HTextView) this.tvConfirmLazy.getValue();
    }

    private final HTextView getTvRefuse() {
        return (HTextView) this.tvRefuseLazy.getValue();
    }

    private final TextView getTvTips() {
        return (TextView) this.tvTipsLazy.getValue();
    }

    /**
     * Wires four click handlers through clickWithDelay. Null checks let the layout omit any of
     * these children.
     */
    private final void initView() {
        ImageView ivClose = getIvClose();
        if (ivClose != null) {
            // 掩码 1：第二个参数取默认值
            ViewExtKt.clickWithDelay(ivClose, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    // Close writes the same dismissal flag that expressionCanShow reads, so the
                    // prompt stays hidden for this pair across later onResume and showAddFriend
                    // calls.
                    String keyPrefix = AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + '_';
                    ChatUser chatUser = ChatAddFriendView.this.getChatUser();
                    KV.setInt(keyPrefix + (chatUser == null ? null : Long.valueOf(chatUser.getId())), 1);
                    ChatAddFriendView.this.setVisibility(View.GONE);
                }
            });
        }
        HTextView tvAddFriend = getTvAddFriend();
        if (tvAddFriend != null) {
            ViewExtKt.clickWithDelay(tvAddFriend, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    ChatAddFriendView chatAddFriendView = ChatAddFriendView.this;
                    ChatUser chatUser = chatAddFriendView.getChatUser();
                    if (chatUser != null) {
                        chatAddFriendView.getRelationViewModel().addFriend(chatUser.getId()).observe(chatAddFriendView.getActivity(), new Observer() {
                            @Override
                            public final void onChanged(Object obj) {
                                onAddFriendResult(chatUser, chatAddFriendView, (BaseResponse) obj);
                            }
                        });
                    }
                }

                public final void onAddFriendResult(ChatUser chatUser, ChatAddFriendView chatAddFriendView, BaseResponse baseResponse) {
                    if (baseResponse.succeed()) {
                        // Sets the dismissal flag only when the request succeeds, so a failed add
                        // leaves the prompt available to retry.
                        KV.setInt(AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + '_' + chatUser.getId(), 1);
                        chatAddFriendView.setVisibility(View.GONE);
                    }
                    // The toast text comes from the response's AddFriendBean tips, not from the
                    // message field. It is null when the response carries no data.
                    AddFriendBean addFriendBean = (AddFriendBean) baseResponse.getData();
                    String tips = null;
                    if (addFriendBean != null) {
                        tips = addFriendBean.getTips();
                    }
                    ExtKt.toast(tips);
                }
            });
        }
        HTextView tvRefuse = getTvRefuse();
        if (tvRefuse != null) {
            ViewExtKt.clickWithDelay(tvRefuse, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    ChatAddFriendView.this.friendApplyOpt(false);
                }
            });
        }
        HTextView tvConfirm = getTvConfirm();
        if (tvConfirm != null) {
            ViewExtKt.clickWithDelay(tvConfirm, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    ChatAddFriendView.this.friendApplyOpt(true);
                }
            });
        }
    }

    /**
     * Add-friend mode. With no chatUser it is shown unconditionally, and otherwise only if
     * expressionCanShow allows it. The groups are switched either way, so a later onResume shows
     * the correct buttons.
     */
    private final void showAddFriend() {
        ChatUser chatUser = this.chatUser;
        if (chatUser == null) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(expressionCanShow(chatUser.getId()) ? View.VISIBLE : View.GONE);
        }
        View groupFriendApplied = getGroupFriendApplied();
        if (groupFriendApplied != null) {
            groupFriendApplied.setVisibility(View.GONE);
        }
        View groupAddFriend = getGroupAddFriend();
        if (groupAddFriend != null) {
            groupAddFriend.setVisibility(View.VISIBLE);
        }
        TextView tvTips = getTvTips();
        if (tvTips == null) {
            return;
        }
        tvTips.setText("加对方为好友更方便联系");
    }

    /**
     * Request-received mode. It always becomes visible and ignores the dismissal flag, because an
     * incoming request must be answerable.
     */
    private final void showFriendApplied() {
        setVisibility(View.VISIBLE);
        View groupFriendApplied = getGroupFriendApplied();
        if (groupFriendApplied != null) {
            groupFriendApplied.setVisibility(View.VISIBLE);
        }
        View groupAddFriend = getGroupAddFriend();
        if (groupAddFriend != null) {
            groupAddFriend.setVisibility(View.GONE);
        }
        TextView tvTips = getTvTips();
        if (tvTips == null) {
            return;
        }
        tvTips.setText("对方申请添加你为好友");
    }

    public final ChatUser getChatUser() {
        return this.chatUser;
    }

    public final UserChatInfo getUserChatInfo() {
        return this.userChatInfo;
    }

    public final void initChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    /**
     * Handles a friend-relation chat event, but only when its target uid matches the current chat
     * partner.
     */
    public final void onFriendApplied(YoYoChatMsg yoYoChatMsg) {
        ChatUser chatUser = this.chatUser;
        if (!(chatUser != null && yoYoChatMsg.getTargetUid() == chatUser.getId())) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Throttles the toast per pair through a stored timestamp that defaults to 0, so the first
        // event always toasts. If the stored time is 10000 and now is 13000, the gap of 3000 is
        // not over 4000 and the toast is skipped.
        if (DateUtils.diffIn(currentTimeMillis, KV.getLong(AppConfigSharedPreferences.CHAT_ADD_FRIEND_TOAST + UserManager.getInstance().getMyUid() + '_' + chatUser.getId(), 0), DurationUnit.MSEC) > 4000) {
            ExtKt.toast(yoYoChatMsg.getContent());
            KV.setLong(AppConfigSharedPreferences.CHAT_ADD_FRIEND_TOAST + UserManager.getInstance().getMyUid() + '_' + chatUser.getId(), System.currentTimeMillis());
        }
        // Event 1 switches to request-received mode, and events 2 and 3 hide the banner. Any other
        // type leaves visibility unchanged, though the toast above may still have fired.
        int eventType = yoYoChatMsg.getEventType();
        if (eventType != 1) {
            if (eventType != 2) {
                if (eventType != 3) {
                    return;
                }
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.GONE);
            return;
        }
        showFriendApplied();
    }

    /**
     * Re-applies the dismissal and friend check when the screen resumes. It touches only overall
     * visibility and leaves the group last chosen in place.
     */
    public final void onResume() {
        ChatUser chatUser = this.chatUser;
        if (chatUser == null) {
            return;
        }
        setVisibility(expressionCanShow(chatUser.getId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the info even when it is null; a null value then leaves the banner as it was. A
     * friend hides it, a pending request from the partner shows request mode, and otherwise the
     * add prompt is offered.
     */
    public final void requestData(UserChatInfo userChatInfo) {
        boolean isFriendApplied = false;
        this.userChatInfo = userChatInfo;
        if (userChatInfo == null) {
            return;
        }
        if (!userChatInfo.isFriend()) {
            if (userChatInfo.isFriendApplied()) {
                isFriendApplied = true;
            }
            if (isFriendApplied) {
                showFriendApplied();
                return;
            } else {
                showAddFriend();
                return;
            }
        }
        setVisibility(View.GONE);
    }

    public final void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    public final void setUserChatInfo(UserChatInfo userChatInfo) {
        this.userChatInfo = userChatInfo;
    }
}
