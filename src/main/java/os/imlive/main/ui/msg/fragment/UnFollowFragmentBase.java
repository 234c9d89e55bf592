/*
 * Shows a list of chat messages from the view model's unfollow-and-say-hi data inside a dialog,
 * opens a conversation when an item is tapped, and handles slide actions that mark an item read or
 * delete it. onCreate reads the fromLive argument, creates a ChatViewModel scoped to this fragment
 * and observes its list, which is filtered and pushed into the adapter. onCreateView inflates the
 * subclass layout, binds views and builds that adapter in initView. The list is requested in
 * onResume and again when a ChatMessageEvent of type EVENT_TYPE_RECEIVE_MSG_OUT_CHAT arrives, and
 * fromLive picks between an in-dialog chat sheet and a separate activity.
 */
package os.imlive.main.ui.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgSlideEvent;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.adapter.SayHiMsgAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.SlideRecyclerView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.vm.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Subclasses supply only getLayoutID, and that layout must contain title_tv, rv and back_img,
 * because the binding class looks all three up.
 */
public abstract class UnFollowFragmentBase extends BaseDialog {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @BindView(R.id.rv)
    public SlideRecyclerView rv;

    /**
     * Created in initView during onCreateView; the LiveData observer, click handlers and slide
     * handler all read it.
     */
    public SayHiMsgAdapter remoteMsgAdapter;
    public FragmentActivity context;
    /**
     * Read from the "fromLive" argument; it decides both how a chat is opened and whether the back
     * button dismisses this dialog or finishes the host activity.
     */
    public boolean fromLive;
    public ChatViewModel chatViewModel;
    public CommListDialog commListDialog;
    public List<String> operations = new ArrayList<>();

    public Unbinder mUnbinder;
    public View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initView, which uses titleTv and rv right away.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Paired with c.c().r(this) in onDestroyView, so both calls happen once for each view that
        // is created.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract int getLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments fromLive stays false, so chats open as an activity and back
            // finishes the activity.
            fromLive = bundle.getBoolean("fromLive");
        }
        operations = new ArrayList<>();
        operations.add(getString(R.string.delete));
        context = getActivity();
        // Scoped to this fragment, so each dialog instance gets its own ChatViewModel.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        LiveData<List<YoYoChatMsg>> listLiveData = chatViewModel.getUnFollowAndSayHiLiveData();
        if (listLiveData != null) {
            // Owned by the fragment lifecycle, so updates arrive only once it is started, which is
            // after onCreateView has created remoteMsgAdapter.
            listLiveData.observe(this, data -> {
                List<YoYoChatMsg> filterList = new ArrayList<>();
                if (data != null) {
                    for (YoYoChatMsg chatMsg : data) {
                        // Keeps only non-link messages whose getBeSupported() is 1; for example
                        // USER_TEXT with 1 is kept, USER_TEXT_LINK with 1 and USER_IMG with 0 are
                        // dropped. Null data yields an empty list, which clears the adapter.
                        if (!PayloadType.USER_TEXT_LINK.name().equals(chatMsg.getPayLoadType())
                                && chatMsg.getBeSupported() == 1) {
                            filterList.add(chatMsg);
                        }
                    }
                }
                // Replaces the whole adapter list on every emission rather than merging.
                remoteMsgAdapter.setList(filterList);
            });
        }

    }

    private void initView() {
        titleTv.setText(R.string.chat_unknow);
        remoteMsgAdapter = new SayHiMsgAdapter();
        remoteMsgAdapter.addChildLongClickViewIds(R.id.content_ll);
        remoteMsgAdapter.addChildClickViewIds(R.id.content_ll);
        // Taps on an item's content_ll view end up here; position indexes the adapter's current
        // list.
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg yoyoChatMsgLocal = remoteMsgAdapter.getItem(position);
            String payLoadType = yoyoChatMsgLocal.getPayLoadType();

            // Only these ten payload types open a chat; taps on any other type do nothing.
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType
                    .equals(PayloadType.USER_TEXT.name()) || payLoadType
                    .equals(PayloadType.USER_IMG.name()) || payLoadType
                    .equals(PayloadType.USER_GIFT.name()) || payLoadType
                    .equals(PayloadType.USER_EXPRESSION.name()) || payLoadType
                    .equals(PayloadType.USER_AUDIO.name()) || payLoadType
                    .equals(PayloadType.USER_KNOCK.name()) || payLoadType
                    .equals(PayloadType.HEARTBEAT_LINE_MSG.name()) || payLoadType
                    .equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType
                    .equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // Runs before navigation so the unread count is cleared locally and persisted
                // before the chat screen opens.
                updateMsgReadState(yoyoChatMsgLocal);
                jumpToChatActivity(yoyoChatMsgLocal);
            }
        });

        MyItemDecoration itemDecoration = new MyItemDecoration(context, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.decoration_76));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(remoteMsgAdapter);
    }

    private CommListDialog.OnItemClickListener getOnItemClickListener(YoYoChatMsg yoyoChatMsgLocal,
            int position) {
        return (tag, value) -> {
            //删除消息
            commListDialog.dismiss();
            String payLoadType = yoyoChatMsgLocal.getPayLoadType();
            remoteMsgAdapter.remove(position);
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType
                    .equals(PayloadType.USER_TEXT.name()) || payLoadType
                    .equals(PayloadType.USER_IMG.name()) || payLoadType
                    .equals(PayloadType.USER_GIFT.name()) || payLoadType
                    .equals(PayloadType.USER_EXPRESSION.name()) || payLoadType
                    .equals(PayloadType.USER_AUDIO.name()) || payLoadType
                    .equals(PayloadType.USER_KNOCK.name()) || payLoadType
                    .equals(PayloadType.HEARTBEAT_LINE_MSG.name()) || payLoadType
                    .equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType
                    .equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // 删除消息
                chatViewModel.deleteUserMessage(yoyoChatMsgLocal);
                //发送消息更新最近消息列表
                ChatMessageEvent event = new ChatMessageEvent(null,
                        ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(event);
            }
        };
    }

    //Hi列表的消息跳转到聊天界面
    private void jumpToChatActivity(YoYoChatMsg yoyoChatMsgLocal) {
        ChatUser toUser = new ChatUser();
        toUser.setId(yoyoChatMsgLocal.getUid());
        toUser.setName(yoyoChatMsgLocal.getName());
        toUser.setAvatar(yoyoChatMsgLocal.getHead());
        toUser.setGender(yoyoChatMsgLocal.getGender());
        toUser.setVipLevel(yoyoChatMsgLocal.getVipLevel());
        // Headwear is copied only when present, so a null leaves ChatUser's own value untouched.
        if (yoyoChatMsgLocal.getHeadwear() != null) {
            toUser.setHeadwearUrl(yoyoChatMsgLocal.getHeadwear());
        }
        toUser.setAge(yoyoChatMsgLocal.getAge());
        toUser.setFollow(yoyoChatMsgLocal.isFollow());
        toUser.setLabels(yoyoChatMsgLocal.getLabelList());

        // From a live room the chat opens as a ChatFragmentHalf child of this dialog; otherwise
        // ChatNewActivity is started with false as its third argument.
        if (fromLive) {
            ChatFragmentHalf fragmentHalf = ChatFragmentHalf.newInstance(true, toUser);
            fragmentHalf.show(getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            Intent intent = ChatNewActivity.newIntent(getActivity(), toUser, false);
            startActivity(intent);
        }
    }

    private void updateMsgReadState(YoYoChatMsg chatMsg) {
        // Does nothing when the count is already zero, so repeated taps send no extra update or
        // event.
        if (chatMsg.getUnreadCount() > 0) {
            chatMsg.setUnreadCount(0);
            // The whole adapter is redrawn because only the message object was changed, not its
            // position.
            remoteMsgAdapter.notifyDataSetChanged();
            //更新消息为已读
            chatViewModel.updateMsgRead(chatMsg.getLocalMsgId());
            //更新最近消息列表
            ChatMessageEvent event = new ChatMessageEvent(null,
                    ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
            // The event carries a null message and type EVENT_TYPE_LIST_LOCAL, which
            // onReceiveChatMessage below ignores, so posting it does not trigger another fetch
            // here.
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Wired to back_img by the binding class.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        if (fromLive) {
            // Allowing state loss lets the dialog close even after the host has saved its state.
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }

    //侧滑操作：0 标记已读，1 删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent event) {
        // Slide events for other lists carry other eventType values and are skipped.
        if (event == null || event.eventType != MsgEventType.UNFOLLOW) {
            return;
        }
        // A null item at the event's position ends the handler without any change.
        YoYoChatMsg yoyoChatMsgLocal = remoteMsgAdapter.getItem(event.position);
        if (null == yoyoChatMsgLocal) {
            return;
        }
        // type 0 marks the item read, type 1 deletes it, and any other value does nothing.
        if (event.type==0){
            updateMsgReadState(yoyoChatMsgLocal);
        }
        else if (event.type==1){
            String payLoadType = yoyoChatMsgLocal.getPayLoadType();
            // The row leaves the adapter for every payload type; the view model calls below run
            // only for the listed types.
            remoteMsgAdapter.remove(event.position);
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) || payLoadType
                    .equals(PayloadType.USER_TEXT.name()) || payLoadType
                    .equals(PayloadType.USER_IMG.name()) || payLoadType
                    .equals(PayloadType.USER_GIFT.name()) || payLoadType
                    .equals(PayloadType.USER_EXPRESSION.name()) || payLoadType
                    .equals(PayloadType.USER_AUDIO.name()) || payLoadType
                    .equals(PayloadType.USER_KNOCK.name()) || payLoadType
                    .equals(PayloadType.HEARTBEAT_LINE_MSG.name()) || payLoadType
                    .equals(PayloadType.USER_LIVE_SHARE.name()) || payLoadType
                    .equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // 删除消息
                chatViewModel.setMessageBeSupportedByViewModel(yoyoChatMsgLocal.getUid(), 0);
                // The previous call passes the sender's uid and 0; the observer above keeps only
                // messages whose getBeSupported() is 1.
                chatViewModel.deleteUserMessage(yoyoChatMsgLocal);
                //发送消息更新最近消息列表
                ChatMessageEvent messageEvent = new ChatMessageEvent(null,
                        ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Reacts only to EVENT_TYPE_RECEIVE_MSG_OUT_CHAT and skips the fetch if the view model has
        // not been created yet.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT && chatViewModel
                != null) {
            chatViewModel.fetchUnFollowAndSayHiList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatViewModel != null) {
            // Fetching on every resume brings the list up to date after returning from a chat
            // opened from it.
            chatViewModel.fetchUnFollowAndSayHiList();
        }
    }
}
