package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Overlay for a union live room, used both by the anchor who is pushing the stream and by viewers.
 * The mode depends on whether an "anchor" argument is passed.
 */
public class LiveUnionFragment extends BaseFragment {

    @BindView(os.imlive.main.R.id.clPub)
    public ConstraintLayout clPub;
    @BindView(os.imlive.main.R.id.clContent)
    public ConstraintLayout clContent;
    @BindView(os.imlive.main.R.id.livePkImgExit)
    public AppCompatImageView livePkImgExit;
    @BindView(os.imlive.main.R.id.mLlcontribution)
    public LinearLayoutCompat mLlcontribution;

    public Typeface mTypeface;

    @BindView(os.imlive.main.R.id.livePubRv)
    public RecyclerView livePubRv;
    @BindView(os.imlive.main.R.id.liveAudienceRv)
    public RecyclerView liveAudienceRv;
    @BindView(os.imlive.main.R.id.mLivePkImg)
    public AppCompatImageView mLivePkImg;
    @BindView(os.imlive.main.R.id.liveReconnectTv)
    public AppCompatTextView liveReconnectTv;
    @BindView(os.imlive.main.R.id.enterAnimation)
    public EnterLiveAnimationView enterAnimation;
    public ConstraintLayout.LayoutParams enterAnimLP;
    @BindView(os.imlive.main.R.id.ivRedPacket)
    public SimpleDraweeView ivRedPacket;
    @BindView(os.imlive.main.R.id.commFloatLayout)
    public CommFloatLayout commFloatLayout;
    @BindView(os.imlive.main.R.id.unionGiftFloatLayout)
    public UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView(os.imlive.main.R.id.giftAnimationItemView1)
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView(os.imlive.main.R.id.giftAnimationItemView2)
    public UnionGiftAnimationItemView giftAnimationItemView2;
    @BindView(os.imlive.main.R.id.giftRewardAnimationRl)
    public RelativeLayout giftRewardAnimationRl;
    @BindView(os.imlive.main.R.id.giftRewardWebpRl)
    public RelativeLayout giftRewardWebpRl;
    public UnionGiftAnimationOperation giftAnimationOperation;
    @BindView(os.imlive.main.R.id.spacePubTopMargin)
    public Space spacePubTopMargin;
    @BindView(os.imlive.main.R.id.loveLikeLayoutReal)
    public LoveLikeLayout loveLikeLayoutReal;
    @BindView(os.imlive.main.R.id.globalBarrage)
    public GlobalBarrage globalBarrage;
    @BindView(os.imlive.main.R.id.pubUnreadTv)
    public TextView pubUnreadTv;
    @BindView(os.imlive.main.R.id.liveAudienceTv)
    public TextView liveAudienceTv;
    @BindView(os.imlive.main.R.id.tvChatUnreadCount)
    public TextView tvChatUnreadCount;
    @BindView(os.imlive.main.R.id.viewRTCPlace)
    public View viewRTCPlace;

    public FragmentActivity mHost;
    public RelationViewModel mRelationViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;
    public UserViewModel mUserViewModel;
    public Anchor mAnchor;

    public LiveViewModel mLiveViewModel;
    public MiscViewModel mMiscViewModel;
    @BindView(os.imlive.main.R.id.redPacketState)
    public LiveRedPacketStateView redPacketState;
    @BindView(os.imlive.main.R.id.redPacketRain)
    public LiveRedPacketRainView redPacketRain;
    public boolean isVoice;
    public int mScreenHeight;
    public List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;

    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;


    @BindView(os.imlive.main.R.id.rvLinkVoiceSelfManager)
    public RecyclerView rvLinkVoiceSelfManager;
    @BindView(os.imlive.main.R.id.rvLinkVoiceTargetManager)
    public RecyclerView rvLinkVoiceTargetManager;
    @BindView(os.imlive.main.R.id.rvLinkVoiceSelf)
    public RecyclerView rvLinkVoiceSelf;
    @BindView(os.imlive.main.R.id.rvLinkVoiceSelfPK)
    public RecyclerView rvLinkVoiceSelfPK;
    @BindView(os.imlive.main.R.id.rvLinkVoiceTargetPK)
    public RecyclerView rvLinkVoiceTargetPK;
    public Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    public Function1<CrossFightModule, Unit> crossFightModuleListener;

    public Function1<UnionRoomMode, Unit> unionRoomModeListener;
    public Function1<LinkVoiceWindow, Unit> targetManagerListener;

    public HashMap<Long, Integer> linkVoiceSpeakingMap;
    public PKViewModel mPKViewModel;
    public MixFightVM mMixFightVM = null;
    public ArrayList<AnchorSlide> anchorList;
    public int position;

    public UnionSimpleAudienceAdapter mAudienceAdapter;

    public boolean isAnchor;

    public PubAdapter mPubAdapter;
    public LinearLayoutManager mPubLayoutManager;

    /**
     * Starts true so the first public-screen messages count as seen at the bottom. It is refreshed
     * only when scrolling comes to rest.
     */
    public boolean isBottom = true;
    public int step;
    public boolean isInterceptor;
    public final OnUserClickListener onUserClickListener = new OnUserClickListener() {
        @Override
        public void onUserClick(long uuid) {
            // Repeated taps within the fast-click window are dropped, so a double tap opens only
            // one profile dialog.
            if (isFastClick()) return;
            showProfileDialog(getLiveId(), false, uuid);
        }
    };

    public boolean isBlack = false; //是否拉黑过主播
    public boolean mPk = false;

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
}
