package os.imlive.main.ui.live.fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.event.LivePlayPKStatusEvent;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.FamilyMembersAdapter;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RichRatioFloatView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.TimerCountPK;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * This is the voice room overlay. It holds the public message screen, gift animations, audience
 * and family member lists, red packets and PK state. It serves both the anchor and viewers,
 * depending on whether an "anchor" argument is supplied.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public ArrayList<Anchor> anchorList;
    public LiveLinkVoiceAdapter adapter;
    @BindView
    public CommFloatLayout commFloatLayout;
    @BindView
    public GlobalBarrage globalBarrage;
    @BindView
    public EnterLiveAnimationView enterAnimation;
    @BindView
    public RecyclerView livePubRv;
    @BindView
    public TextView pubUnreadTv;
    @BindView
    public AppCompatImageView mLivePkImg;

    //礼物动画
    @BindView
    public RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView
    public RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView
    public RelativeLayout giftRewardAnimationRl;
    @BindView
    public RelativeLayout giftRewardWebpRl;
    @BindView
    public RoomGiftFloatLayout giftFloatLayout;
    @BindView
    public LoveLikeLayout heartRl;
    @BindView
    public TextView tvChatUnreadCount;
    @BindView
    public TextView liveAudienceTv;
    @BindView
    public LinearLayout llyTop;
    @BindView
    public RecyclerView mFamilyMembersView;
    @BindView
    public RankBannerView mRankBannerView;
    @BindView
    public LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView
    public AppCompatTextView liveReconnectTv;
    @BindView
    public RecyclerView liveAudienceRv;
    @BindView
    public AppCompatImageView acivTrueLove;
    @BindView
    public LiveRedPacketStateView redPacketState;
    @BindView
    public LiveRedPacketRainView redPacketRain;
    @BindView
    public AppCompatImageView livePkImgExit;
    @BindView
    public RelativeLayout rlPkLayout;
    public Typeface mTypeface;
    public boolean honourViewShow = false;
    public int function;
    public Anchor mAnchor;
    public boolean isAnchor;
    public boolean isVoice;
    public int height1;
    public int position;
    //麦位观众Adapter
    public RoomSimpleAudienceAdapter mAudienceAdapter;
    public FamilyMembersAdapter mFamilyMembersAdapter;
    public LinearLayoutManager mFamilyMembersManager;
    public final List<Anchor> mFamilyMembersDatas = new ArrayList<>();
    public LinearLayoutManager mPubLayoutManager;
    public RoomGiftAnimationOperation giftAnimationOperation;
    public RelativeLayout.LayoutParams giftAnimationItemView1LP;
    public RelativeLayout.LayoutParams giftAnimationItemView2LP;
    public TimerCountPK mTimerCountPK;
    public boolean isBottom = true;
    public boolean mFollowed = false;
    public int mScreenHeight;
    public int mScreenWidth;

    public int step;
    public RoomViewModel mRoomViewModel;
    public MiscViewModel mMiscViewModel;
    public RoomCrossFightVM mRoomCrossFightVM;
    public LiveViewModel mLiveViewModel;
    public PKViewModel mPKViewModel;
    public RelationViewModel mRelationViewModel;
    public RelaxGameVM relaxGameVM;
    public PubAdapter mPubAdapter;
    public RichRatioFloatView mRichRatioFloatView;
    public boolean isInterceptor;

    public AppCompatActivity mHost;
    public UserViewModel mUserViewModel;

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
    public boolean isBlack = false;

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

}
