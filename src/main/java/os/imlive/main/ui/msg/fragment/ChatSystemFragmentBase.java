/*
 * Base dialog that lists system notices of one kind, chosen by the msgType argument: 0 or any
 * unknown value for general notices, 1 for activity notices, 2 for prop notices. onCreate picks
 * the matching ChatViewModel LiveData and global flag. initView builds the adapter and asks for
 * the first page. Pages arrive through onChatInfoChanged and are placed at the front of the shared
 * list, while live messages arriving on EventBus are added at the end. onDestroyView clears all
 * three global flags, posts a destroy event and unregisters from EventBus.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.msg.adapter.ChatSystemAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.LiveViewModel;

public abstract class ChatSystemFragmentBase extends BaseDialog {

    @BindView(R.id.freshView)
    public SmartRefreshLayout freshView;
    @BindView(R.id.actv_title)
    public AppCompatTextView actvTitle;
    @BindView(R.id.rv)
    public RecyclerView rv;


    public View view;
    public FragmentActivity context;
    public boolean fromLive;
    public ChatSystemAdapter chatSystemAdapter;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify call for the RecyclerView to update.
     */
    public List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    public Unbinder mUnbinder;
    public ChatViewModel mChatViewModel;
    public LiveViewModel mLiveViewModel;
    /**
     * True when the last page came back full at 20 or more items, which leaves pull-to-refresh,
     * here used to load older items, turned on.
     */
    public boolean hasMore;
    public int msgType = 0;//0 推送列表,1:推送活动列表，2：道具列表


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
            msgType = bundle.getInt("msgType");
        }
        context = getActivity();
        // Registering here and unregistering in onDestroyView means events may arrive before
        // initView has built the adapter, if the fragment is created without its view.
        EventBus.getDefault().register(this);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        LiveData<List<YoYoChatMsg>> liveData = null;
        // default shares the case 0 branch, so an unexpected msgType still shows general notices.
        switch (msgType) {
            case 0://各种系统通知消息 除去活动、道具
            default:
                liveData = mChatViewModel.getSystemLiveData();
                FloatingApplication.getInstance().isChatSystem = true;
                break;
            case 1://活动通知消息
                liveData = mChatViewModel.getSystemActLiveData();
                FloatingApplication.getInstance().isChatSystemAct = true;
                break;
            case 2: //道具添加的通知消息
                liveData = mChatViewModel.getSystemPropLiveData();
                FloatingApplication.getInstance().isChatSystemProp = true;
                break;

        }
        if (liveData != null) {
            // Observed with the fragment as owner rather than its view, so the observer lasts
            // until the fragment is destroyed.
            liveData.observe(this, this::onChatInfoChanged);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so any layout params on the root of the layout are not applied.
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three flags are cleared whichever msgType was shown, so only one system list of any
        // kind can be counted as open at a time.
        FloatingApplication.getInstance().isChatSystem = false;
        FloatingApplication.getInstance().isChatSystemAct = false;
        FloatingApplication.getInstance().isChatSystemProp = false;

        ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW);
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Each message is accepted only when its payload type matches this list's msgType:
        // OFFICIAL for 0, ACT_NOTICE_MSG for 1, PROP_NOTICE_MSG for 2; everything else is dropped.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
            if (PayloadType.OFFICIAL.name().equals(yoYoChatMsg.getPayLoadType()) && msgType == 0) {
                addMsgInChat(yoYoChatMsg);
            }
            if (PayloadType.ACT_NOTICE_MSG.name().equals(yoYoChatMsg.getPayLoadType()) && msgType == 1) {
                addMsgInChat(yoYoChatMsg);
            }
            if (PayloadType.PROP_NOTICE_MSG.name().equals(yoYoChatMsg.getPayLoadType()) && msgType == 2) {
                addMsgInChat(yoYoChatMsg);
            }
        }
    }

    /**
     * Appends at the end because live messages are the newest, then scrolls so the new last row is
     * visible.
     */
    private void addMsgInChat(YoYoChatMsg yoYoChatMsg) {
        yoyoChatMsgList.add(yoYoChatMsg);
        chatSystemAdapter.notifyDataSetChanged();
        rv.scrollToPosition(yoyoChatMsgList.size() - 1);
    }

    private void initView() {
        switch (msgType) {
            case 0://各种系统通知消息 除去活动、道具
                break;
            case 1://活动通知消息
                // Type 0 keeps whatever title the layout sets; only types 1 and 2 override it.
                actvTitle.setText("活动通知");
                break;
            case 2: //道具添加的通知消息
                actvTitle.setText("道具通知");
                break;
            default:
                break;

        }
        chatSystemAdapter = new ChatSystemAdapter(context, yoyoChatMsgList, msgType);
        chatSystemAdapter.setOnSystemUrlClickListener(new ChatSystemAdapter.OnSystemUrlClickListener() {
            @Override
            public void iniTid(String tid, String url,String type) {
                // tid is parsed as a long, so it must be a decimal number; an empty tid skips
                // navigation but still records the click below.
                if (!TextUtils.isEmpty(tid)){
                    long rid = Long.parseLong(tid);
                    // Inside a live room, the jump only happens when the room check passes and the
                    // host activity is LivePlayActivity; outside, the server is asked for the room
                    // first.
                    if (fromLive){
                        if (EnterLiveUtils.anchorState(rid)) {
                            if (getActivity() instanceof LivePlayActivity){
                                dismiss();
                                PageRouter.jump(context,url);
                            }
                        }
                    }else {
                        getRedEnvelopeLiveRoom(rid,url);
                    }
                }

                // Any type other than luckyStar, including null, is counted as a super packet
                // click.
                if("luckyStar".equals(type)) {
                    MobAgent.pushClickMessageLuckyStarNotice(getActivity());
                }else MobAgent.pushMessageSuperPacketNotice(getActivity());
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(chatSystemAdapter);
        // A pull loads the next page with flag 1, while the first load uses flag 0.
        freshView.setOnRefreshListener(refreshLayout -> getDataTask(1));
        getDataTask(0);
    }
    /**
     * flag 0 requests from offset 0; any other flag uses the current list size as the offset, so
     * with 40 items loaded a pull asks for items from 40 onward.
     */
    public void getDataTask(int flag){
        switch (msgType) {
            case 0://各种系统通知消息 除去活动、道具
            default:
                mChatViewModel.getSystemChatList(flag == 0 ? 0 : yoyoChatMsgList.size());
                break;
            case 1://活动通知消息
                mChatViewModel.getSystemActChatList(flag == 0 ? 0 : yoyoChatMsgList.size());
                break;
            case 2: //道具添加的通知消息
                mChatViewModel.getSystemPropChatList(flag == 0 ? 0 : yoyoChatMsgList.size());
                break;

        }
    }

    private void onChatInfoChanged(List<YoYoChatMsg> yoyoChatMsgListData) {
        freshView.finishRefresh();
        // With a page of 20 more may exist and pulling stays on; a page of 7 means the end was
        // reached and pulling is switched off.
        hasMore = (yoyoChatMsgListData.size() >= 20);
        freshView.setEnabled(hasMore);
        // Pages are older messages, so they go in front of what is shown; with 20 already shown
        // and a page of 20, the new items take positions 0 to 19.
        yoyoChatMsgList.addAll(0, yoyoChatMsgListData);
        chatSystemAdapter.notifyDataSetChanged();
        if (yoyoChatMsgList.size() != 0)
            rv.scrollToPosition(yoyoChatMsgListData.size() - 1);
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Inside a live room this is a dialog over the room, so only the dialog is closed;
                // elsewhere the whole host activity is finished.
                if (fromLive) {
                    dismissAllowingStateLoss();
                } else context.finish();
                break;
        }
    }

    /**
     * 获取红包直播间并跳转
     */
    private void getRedEnvelopeLiveRoom(long rid,String extend) {
        // A new LiveData is observed on each click with the fragment as owner, so every earlier
        // observer stays attached until the fragment is destroyed.
        mLiveViewModel.getRedEnvelopeLiveRoom(rid,extend).observe(this, response -> {
            if (response.succeed()) {
                ChatSayHelloText data = response.getData();
                PageRouter.jump(context, data.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }


    /**
     * Lets each subclass supply its own layout, which must contain freshView, actv_title, rv and
     * back_img for binding to succeed.
     */
    public abstract int getLayoutID();



}
