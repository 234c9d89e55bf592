/*
 * Shows a bottom-sheet gift panel: the sender picks a gift from server-loaded tabs or from a
 * separate bag (knapsack) view and sends it in a count taken from a fixed tier list. The
 * constructor inflates and binds the layout, then fetchGifts loads the tabs and, through
 * getBagData, the bag; judgeShow is called each time the panel opens, picks a tab or the bag from
 * a type code and reloads data once both loads have completed. sendGift picks one of three
 * view-model calls, depending on whether the bag is selected and whether the gift is a suit, then
 * reports results to the listener interfaces or handles the error code. A MyHandler countdown
 * (message 1) keeps the combo button visible for about two seconds after a burst gift is sent, and
 * message 18 repeats sendMore. Most methods share and update selectKnapsack, selectGiftMap,
 * typePosition and the hasSet/hasSet1 flags.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.GiftSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.GiftNewUserList;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.GiftTabInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.adapter.GiftTabAdapter;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.widget.BaseGiftScrollView;
import os.imlive.main.ui.live.widget.MyTextView;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;

public class SendGiftDialog extends Dialog {

    /**
     * Host activity: it is the lifecycle owner for every LiveData observation and the scope for
     * GiftViewModel.
     */
    public FragmentActivity mHost;
    public View view;


    @BindView(R.id.gift_tv_diamond)
    public AppCompatTextView giftTvDiamond;

    @BindView(R.id.name_tv)
    public MyTextView nameTv;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.gift_sl_tab)
    public GiftSlidingTabLayout giftSlTab;

    @BindView(R.id.send_ll)
    public FrameLayout sendFl;

    @BindView(R.id.count_tv)
    public AppCompatTextView countTv;

    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;

    @BindView(R.id.send_img)
    public AppCompatImageView sendImg;

    @BindView(R.id.tv_knapsack)
    public TextView tvKnapsack;

    @BindView(R.id.lly_knapsack)
    public LinearLayout llyKnapsack;

    @BindView(R.id.rly_knapsack)
    public RelativeLayout rlyKnapsack;

    @BindView(R.id.outside_view)
    public View outsideView;

    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;

    @BindView(R.id.svgaGuideSendGift)
    public SVGAImageView svgaGuideSendGift;

    @BindView(R.id.gift_gv)
    public GiftBarAboveView giftBarAboveView;

    public BaseGiftScrollView knapsackView;               //背包礼物
    public BaseGiftScrollView vipView;
    public BaseGiftScrollView luckView;                        //幸运礼物
    public List<BaseGiftScrollView> list;
    public List<GiftTabInfo> tabInfo;

    public GiftTabAdapter mAdapter;
    /**
     * Index into giftNumList for the next send; sendGift treats 8 in the bag as "send the whole
     * stack" and resets any other out-of-range value to 0.
     */
    public int giftNumIndex;
    /**
     * Count tiers for indexes 0 to 7; for example, index 3 sends 99 of the selected gift.
     */
    public int[] giftNumList = {1, 9, 19, 99, 199, 520, 1314, 3344};
    public long lid;
    public long tid;
    public Account account;
    public Gift currentGift;
    /**
     * Loop id sent with every request; click sends of bag burst gifts less than 3000 ms apart
     * reuse it, and every other send gets a new one.
     */
    public long mLoopId;

    /**
     * Time in milliseconds of the last bag burst send, used for the 3000 ms reuse window of
     * mLoopId.
     */
    public long time;
    public boolean fromLive;
    public long myUid;
    public SendGiftSuccessToListener sendGiftSuccessToListener;
    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    /**
     * Gift id to preselect; judgeShow may clear it to 0, and fetchGifts and getBagData look it up
     * in the tab or bag whose type matches type.
     */
    public long gid;               //传入的指定礼物
    public SendProgressListener sendProgressListener;
    /**
     * Server tab type code to open; it is looked up in typePosition, and 0 means keep the current
     * selection.
     */
    public int type;            //判断进入时选项
    /**
     * Gift id that getBagData locates in the bag; any value other than -1 also switches the panel
     * to the bag.
     */
    public long signGid = -1;              //判断指定礼物在背包的位置
    /**
     * Bag item shown in the intro panel while the bag is selected; it is set by getBagData and
     * onSelectGift.
     */
    public Gift knapsackGift;
    public MyHandler handler;
    public boolean isNewUser;
    /**
     * True while the bag view replaces the ViewPager; it decides which gift the send button uses
     * and which send request sendGift makes.
     */
    public boolean selectKnapsack;//标记点击背包东西
    public List<String> mTabTitles;//标题
    public SelectAnchorPopupWindow mSelectUserDialog;
    public GiftViewModel mGiftViewModel;

    /**
     * Selected gift per tab index; selectUpdateWebViewAndIntro reads the entry for the pager's
     * current item.
     */
    public Map<Integer, Gift> selectGiftMap;
    public Typeface typeface;
    public boolean isLucky;
    /**
     * Maps a server tab type code to a tab index, with -2 meaning the bag view.
     */
    public Map<Integer, Integer> typePosition;
    public OpenVipDialog openVipDialog;
    public SendGiftDialogCallBack sendGiftDialogCallBack = null;
    public boolean mIsBlack = false;
    /**
     * Last height reported to sendGiftDialogCallBack, so the global layout listener reports only
     * changes.
     */
    public int mOutsideViewHeight = 0;
    public int mType;
    public long dynamicId;
    public boolean isShowKnapsack;

    /**
     * Stores the launch parameters, binds views, starts the account observer and the gift and bag
     * loads; type goes to mType, which only onPageSelected reads, while the type field is set
     * later by judgeShow.
     */
    public SendGiftDialog(@NonNull FragmentActivity context, long tid, boolean fromLive, long myUid,
                          long lid, long dynamicId, int type, boolean isShowKnapsack, boolean isNewUser, boolean isBlack) {
        super(context, R.style.TranDialogStyle);
        this.mHost = context;
        this.tid = tid;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.dynamicId = dynamicId;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = type;
        this.mIsBlack = isBlack;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        isAnimation = false;
        giftNumIndex = 0;
        knapsackGift = null;
        list = new ArrayList<>();
        tabInfo = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        selectKnapsack = false;
        selectGiftMap = new ArrayMap<>();
        // Starts with a fresh loop id so the first send has one even before any click.
        mLoopId = DateUtil.getTimeDate();
        typePosition = new ArrayMap<>();
        // Type code 3 always maps to the bag marker -2; fetchGifts adds the real tab types next to
        // it.
        typePosition.put(3, -2);//背包
        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_gift_live, null);
        ButterKnife.bind(this, view);
        // The ViewModel is scoped to the host activity, so other components asking that activity
        // for GiftViewModel get the same instance and its account updates.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        // Every account update posted to the view model refreshes the diamond balance label,
        // including the ones sendGift posts after a successful send.
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> showDiamond(account.getJewel()));
        handler = new MyHandler(this);
        initView();
        fetchGifts();
        giftBarAboveView.refreshVipDiscount(myUid);
        // If the combo button is still visible when the panel closes, show(true) hands it to the
        // progress listener so the combo state is not lost silently.
        setOnDismissListener(dialogInterface -> {
            if (sendFl.getVisibility() == View.VISIBLE) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });

        // Reports every height change of the transparent area above the panel; the stored height
        // is updated only while a callback is set, so a callback attached later still receives the
        // next change.
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int viewHeight = outsideView.getHeight();
            if (viewHeight != mOutsideViewHeight) {
                if (sendGiftDialogCallBack != null) {
                    mOutsideViewHeight = viewHeight;
                    sendGiftDialogCallBack.onHeightChanged(viewHeight);
                }
            }
        });
    }

    private void initView() {
        // The bar above the gifts can close the whole panel through this action.
        giftBarAboveView.setSendGiftDialogAction(() -> dismiss());
        giftTvDiamond.setTypeface(typeface);
        // The bag view gets -2 as its index, matching the bag marker in typePosition.
        knapsackView = new BaseGiftScrollView(mHost, -2, fromLive, sendConDisListener);
        // The adapter created below keeps this list instance; fetchGifts later fills the same list
        // and mTabTitles and then calls notifyDataSetChanged.
        list = new ArrayList<>();
        llyKnapsack.addView(knapsackView);
        if (isShowKnapsack){
            rlyKnapsack.setVisibility(View.VISIBLE);
        }else rlyKnapsack.setVisibility(View.GONE);

        mAdapter = new GiftTabAdapter(list,mTabTitles);
        viewPager.setAdapter(mAdapter);
        // mTabTitles is still empty here, so fetchGifts resets this limit once the tabs are known
        // and keeps every tab page alive.
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing tab cancels the visible combo button; the countdown message may still
                // be pending and hides it again when it ends.
                sendFl.setVisibility(View.GONE);
                // Only mType 1 updates the send label and reports the browsed tab, and only
                // positions 0 and 1 are reported.
                if (mType == 1) {
                    sendTv.setEnabled(true);
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
                    }
                    // Swiping while the bag is showing returns to the tab view: tab text color is
                    // restored, the send label is reset and the pager is shown again.
                    if (selectKnapsack) {
                        giftSlTab.setCurrentTab(position, true);
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_E072FB));
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                        sendTv.setEnabled(true);
                        sendTv.setText(mHost.getString(R.string.largess));
                        selectKnapsack = false;
                        setKnapsack(false);
                    }
                    giftSlTab.setCurrentTab(position, false);
                }
                selectUpdateWebViewAndIntro();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        giftSlTab.setViewPager(viewPager);
        giftSlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab is how the user leaves the bag for that tab, because
                // onTabSelect does nothing.
                if (selectKnapsack) {
                    giftSlTab.setCurrentTab(position, true);
                    giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_E072FB));
                    giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                    sendTv.setEnabled(true);
                    sendTv.setText(mHost.getString(R.string.largess));
                    selectKnapsack = false;
                    setKnapsack(false);
                }
                selectUpdateWebViewAndIntro();
            }
        });
        // New users open on the bag first.
        if (isNewUser) {
            clickKnapsack();
        }
        // New users always see the bag guide; otherwise the guide appears in a live room only
        // while the stored SEND_GIFT_GUIDE flag is still true, and both paths clear that flag so
        // it shows once.
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive) {
            //礼物引导
            if (AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
                AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }
    }

    /**
     * Prepares a show request. A lucky request forces type 1. For any type other than 3 the
     * requested gid toggles: if it equals the gift already selected in that tab it becomes 0,
     * otherwise it is kept. For example, if tab 2 has gid 42 selected and 42 is requested, gid
     * becomes 0 and no reselection is forced. Type 3 (the bag) always keeps the requested gid.
     */
    public void judgeShow(long tid, String name, long lid, boolean isLucky, int type, long gid, boolean showSvga) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (this.isLucky) {
            this.type = 1;
        }
        Gift gift;
        if (selectGiftMap != null) {
            // typePosition.get may return null for an unknown type; the map lookup then returns
            // null and gid falls back to 0.
            gift = selectGiftMap.get(typePosition.get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }
        // This checks the parameter type, not this.type, so a lucky request with parameter 3 still
        // keeps the gid.
        if (type == 3) {
            this.gid = gid;
        } else {
            if (this.gid == gid) {
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        }
        judgeShow(tid, name);
        // The guide animation is started only on request and hidden again by any click handled in
        // onViewClicked.
        if (showSvga) {
            if (svgaGuideSendGift != null) {
                svgaGuideSendGift.setVisibility(View.VISIBLE);
                svgaGuideSendGift.startAnimation();
            }
        }
    }

    /**
     * Loads the tab gifts for tid and then always starts the bag load; the two responses are
     * applied independently and are guarded by hasSet and hasSet1.
     */
    private void fetchGifts() {
        mGiftViewModel.fetchGifts(tid).observe(mHost, response -> {
            if (response.succeed()) {
                GiftList response1 = response.getData();
                //礼物下面切换的文本
                giftBarAboveView.setGiftBannerInfoList(response1.getGiftBannerInfoList());
                giftBarAboveView.setInteractIntroPage(response1.getInteractIntroPage());
                // Tab data is applied only on the first response after hasSet was cleared, or when
                // the server returns a different number of tabs than there are views.
                if (!hasSet || (response1.getGift().size() != list.size())) {
                    hasSet = true;
                    tabInfo.clear();
                    tabInfo.addAll(response1.getGift());
                    // When the view count already matches, the existing views are kept and only
                    // paging data, default selections and type mappings are refreshed.
                    if (list.size() > 0 && (list.size() == tabInfo.size())) {
                        for (GiftTabInfo iu : tabInfo) {
                            if (iu.getGiftInfo() != null) {
                                for (Gift ll : iu.getGiftInfo()) {
                                    // Eight gifts per page: index 7 gives (8 > 8) false, so page
                                    // 0; index 8 gives page 8 / 8 = 1; index 17 gives page 2.
                                    ll.setPage((iu.getGiftInfo().indexOf(ll) + 1 > 8) ? iu.getGiftInfo().indexOf(ll) / 8 : 0);
                                    ll.setPosition(iu.getGiftInfo().indexOf(ll));
                                }
                                if (iu.getGiftInfo().size() > 0) {
                                    // Each non-empty tab starts with its first gift selected; the
                                    // loop below may replace it with the view's current or
                                    // requested gift.
                                    selectGiftMap.put(tabInfo.indexOf(iu), iu.getGiftInfo().get(0));
                                }
                            }
                            typePosition.put(iu.getType(), tabInfo.indexOf(iu));
                        }
                    } else {
                        // Otherwise one BaseGiftScrollView is created per tab with the tab index
                        // as its id, and the pager and tab strip are rebound to the new pages.
                        list.clear();
                        mTabTitles.clear();
                        for (GiftTabInfo iu : tabInfo) {
                            if (iu.getGiftInfo() != null) {
                                for (Gift ll : iu.getGiftInfo()) {
                                    ll.setPage((iu.getGiftInfo().indexOf(ll) + 1 > 8) ? iu.getGiftInfo().indexOf(ll) / 8 : 0);
                                    ll.setPosition(iu.getGiftInfo().indexOf(ll));
                                }
                                if (iu.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(iu), iu.getGiftInfo().get(0));
                                }
                            }
                            list.add(new BaseGiftScrollView(mHost, tabInfo.indexOf(iu), fromLive, sendConDisListener));
                            mTabTitles.add(iu.getTable());
                            typePosition.put(iu.getType(), tabInfo.indexOf(iu));
                        }
                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }
                    // Applies gifts and selection to every tab view; the tab whose type matches
                    // the requested type gets the requested gid (or null if it is absent) and is
                    // brought forward unless the bag is showing.
                    for (BaseGiftScrollView bsv : list) {
                        int pos = list.indexOf(bsv);
                        Gift currentGift = bsv.currentGift;
                        if (tabInfo.size() > pos) {
                            if (tabInfo.get(pos).getType() == type) {
                                currentGift = getGift(gid, tabInfo.get(pos).getGiftInfo());
                                if (viewPager != null && viewPager.getCurrentItem() != pos && list.size() > pos && !selectKnapsack)
                                    viewPager.setCurrentItem(pos);

                            }
                        }
                        int page = 0, position = 0;
                        if (currentGift != null) {
                            page = currentGift.getPage();
                            position = currentGift.getPosition();
                            // A resolved gift is recorded as the tab's selection; with none, the
                            // view opens on page 0, position 0.
                            selectGiftMap.put(pos, currentGift);
                        }
                        // A tab without server data or without a gift list gets an empty list
                        // instead of null.
                        bsv.setGifts(tabInfo.size() <= pos ? new ArrayList<>() : tabInfo.get(pos).getGiftInfo() == null ? new ArrayList<>() : tabInfo.get(pos).getGiftInfo(), bsv.giftNumIndex, position, page);
                    }
                }
                // The account returned with the gift list refreshes the balance label even when
                // the tab setup was skipped.
                account = response1.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectUpdateWebViewAndIntro();
            }
        });
        getBagData();
    }

    /**
     * Applies the bag list once per hasSet1 reset: it picks the preselected item, its page and the
     * send button state, then refreshes the balance and the intro panel.
     */
    private void getBagData() {
        // observeBag drops the previous bag observer first, so repeated reloads do not leave old
        // observers on the earlier LiveData.
        observeBag(mGiftViewModel.bag(), response -> {
            if (response.succeed()) {
                GiftNewUserList gift = response.getData();
                int signPosition = -1;
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> giftList = gift.getAll();
                    int page = 0;
                    Gift currentGift = knapsackView.currentGift;
                    // An unmapped type counts as index 0, so only a type mapped to -2 (the bag)
                    // looks up the requested gid here.
                    int index = typePosition.get(type) == null ? 0 : typePosition.get(type);
                    if (index == -2) {
                        if (gid > 0) {
                            currentGift = getGift(gid, giftList);
                        }
                    }
                    // A pending signGid takes priority: its position is found by gid and the panel
                    // switches to the bag.
                    if (signGid != -1) {
                        signPosition = getSignGiftPosition(giftList);
                        clickKnapsack();
                    } else {
                        // getGiftPosition returns 0 for no current gift and -1 when the current
                        // gift is no longer in the list.
                        signPosition = getGiftPosition(currentGift, giftList);
                    }
                    // Same eight-per-page rule: position 12 gives page 1, and -1 gives page 0.
                    page = (signPosition + 1 > 8) ? signPosition / 8 : 0;
                    knapsackView.page = page;

                    // In a non-empty bag a missing or vanished current gift falls back to the
                    // first item, so signPosition is -1 here only when a signGid was not found.
                    if (giftList.size() > 0) {
                        if (currentGift == null) {
                            knapsackGift = giftList.get(0);
                            knapsackView.giftNumIndex = 0;
                        } else {
                            if (signPosition == -1) {
                                knapsackGift = giftList.get(0);
                                signPosition = 0;
                                knapsackView.giftNumIndex = 0;
                            } else {
                                knapsackGift = currentGift;
                                // Finding the requested gift in the bag resets its count tier to
                                // the first one.
                                if (index == -2) {
                                    if (gid > 0) {
                                        if (getGift(gid, giftList) != null) {
                                            knapsackView.giftNumIndex = 0;
                                        }
                                    }
                                }
                            }
                        }
                        // With no position resolved, sending is blocked only while the bag is the
                        // visible view.
                        if (signPosition == -1) {
                            if (selectKnapsack) {
                                sendTv.setEnabled(false);
                            } else {
                                sendTv.setEnabled(true);
                            }
                        } else {
                            sendTv.setEnabled(true);
                            if (selectKnapsack) {
                                updateSendTvText(knapsackGift.isGift());
                            }
                        }

                    } else {
                        // An empty bag marks no selection (-1), which clickKnapsack and judgeShow
                        // read to disable the send button.
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }
                    knapsackView.setGifts(giftList == null ? new ArrayList<>() : giftList, knapsackView.giftNumIndex, signPosition, knapsackView.page);
                }
                account = gift.getAccount();
                if (account != null) {
                    giftTvDiamond.setText(String.valueOf(account.getJewel()));
                }
                selectUpdateWebViewAndIntro();
            }
        });
    }


    /**
     * Set once the tab data (hasSet) and the bag data (hasSet1) have been applied; clearing a flag
     * makes the next response re-apply that data.
     */
    public boolean hasSet, hasSet1;

    /**
     * The bag LiveData and observer currently registered, kept so the next observeBag call can
     * remove them.
     */
    private LiveData mBagLiveData;
    private Observer mBagObserver;

    private <T> void observeBag(LiveData<T> liveData, Observer<T> observer) {
        if (mBagLiveData != null && mBagObserver != null) {
            mBagLiveData.removeObserver(mBagObserver);
        }
        mBagLiveData = liveData;
        mBagObserver = observer;
        liveData.observe(mHost, observer);
    }

    /**
     * True while the send button pulse runs; rotaryAnimRun returns early while it is set so pulses
     * never overlap.
     */
    public boolean isAnimation;

    /**
     * Shows the panel for a receiver. When both loads have completed it cancels the combo
     * countdown and reloads; hasSet stays true only if no gift id is pending, so the tab views are
     * reselected only for a requested gid or a changed tab count.
     */
    public void judgeShow(long tid, String name) {
        this.tid = tid;
        if (hasSet && hasSet1) {
            //刷新框
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts();
            hasSet1 = false;
            hasSet = gid <= 0;
        }
        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }
        Window window = getWindow();
        if (window != null) {
            // The window is configured on every show: full size, anchored to the bottom, no dim
            // and laid out behind the system bars.
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setAttributes(params);
            window.setDimAmount(0.0f);
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // type 0 leaves the current tab or bag as it was; any other type opens the bag for -2
            // or the mapped tab index (0 if unmapped).
            if (type != 0) {
                int index = typePosition.get(type) == null ? 0 : typePosition.get(type);
                if (index == -2) {
                    if (viewPager != null && !selectKnapsack) {
                        sendFl.setVisibility(View.GONE);
                        selectKnapsack = true;
                        if (knapsackView.mPosition == -1) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                        sendTv.setText(mHost.getString(R.string.gratis_send));
                        giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_40));
                        giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        //添加到背包
                        setKnapsack(true);
                        selectUpdateWebViewAndIntro();
                    }
                } else {
                    if (viewPager != null && list != null && list.size() > 0) {
                        if (selectKnapsack) {
                            giftSlTab.setCurrentTab(0, true);
                            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_E072FB));
                            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
                            giftSlTab.setCurrentTab(giftSlTab.getCurrentTab());
                            sendTv.setEnabled(true);
                            sendTv.setText(mHost.getString(R.string.largess));
                            selectKnapsack = false;
                            setKnapsack(false);
                        }
                        selectUpdateWebViewAndIntro();
                        viewPager.setCurrentItem(index);
                    }
                }
            }
            show();
            nameTv.setText(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent event) {
        if (event != null) {
            if (Objects.equals(event.type, "refreshBag")) {
                hasSet = false;
                hasSet1 = false;
                getBagData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGift(CommonEvent<Object> event) {
        if (event != null) {
            if (EventType.LiveSendGiftDialogRefresh == event.getType()) {
                hasSet = false;
                hasSet1 = false;
                fetchGifts();
            }
        }
    }

    /**
     * Swaps the bag container and the ViewPager and recolors the bag label to mark which one is
     * active.
     */
    private void setKnapsack(boolean showKnapsack) {
        if (showKnapsack) {
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E072FB));
            llyKnapsack.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            llyKnapsack.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white_40));
        }
    }

    /**
     * Returns the index of the first list item equal to gift, -1 if none matches, and 0 when gift
     * is null.
     */
    private int getGiftPosition(Gift gift, List<Gift> giftList) {
        int position = -1;
        if (gift != null) {
            for (Gift iu : giftList) {
                if (gift.equals(iu)) {
                    position = giftList.indexOf(iu);
                }
            }
        } else {
            position = 0;
        }
        return position;
    }

    /**
     * Returns the index of an item whose gid equals signGid, or -1 when none has it.
     */
    private int getSignGiftPosition(List<Gift> giftList) {
        int position = -1;
        for (Gift iu : giftList) {
            if (signGid == iu.getGid()) {
                position = giftList.indexOf(iu);
            }
        }
        return position;
    }

    @OnClick({R.id.outside_view, R.id.send_ll, R.id.rly_knapsack, R.id.gift_exchange_img,
            R.id.gift_recharge_img, R.id.send_tv, R.id.send_gift_guide_img, R.id.svgaGuideSendGift})
    public void onViewClicked(View view) {
        BaseGiftScrollView bsv = null;
        svgaGuideSendGift.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.outside_view:
                dismiss();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;
            case R.id.gift_exchange_img:
                ExchangeListDialog exchangeListDialog = new ExchangeListDialog();
                exchangeListDialog.show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                // The exchange list opens as a fragment dialog and this panel closes.
                dismiss();
                break;
            case R.id.rly_knapsack:
                clickKnapsack();
                break;
            case R.id.send_tv:
            case R.id.svgaGuideSendGift:
                Gift gift = null;
                if (selectKnapsack) {
                    gift = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    bsv = getBaseGiftScrollViewFromList();
                    if (bsv != null) {
                        gift = bsv.currentGift;
                        giftNumIndex = bsv.giftNumIndex;
                    }
                }
                if (gift != null) {
                    // A bag burst gift keeps mLoopId for sends less than 3000 ms apart: clicks at
                    // 0, 2500 and 6000 ms give ids A, A, B, because the third is 3500 ms after the
                    // second. time starts at 0, so the first click always gets a new id.
                    if (selectKnapsack && gift.getBursts() > 0) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - time > 3000) {
                            mLoopId = DateUtil.getTimeDate();
                        }
                        time = currentTime;
                    } else {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    app.util.LogUtil.logInfoTagged("sendGift", "mLoopId = " + mLoopId + ", result = " + (selectKnapsack && gift.getBursts() > 0));
                    //在sendmore要用到,根据tab选中情况
                    currentGift = gift;
                    if (currentGift.whichType() == 1) {
                        PageRouter.jump(mHost, currentGift.getPopUrl());
                        return;
                    }
                    sendGift(currentGift);
                    // Only tab burst gifts in a live room start the combo button; its countdown
                    // starts at 100 and is restarted from scratch by removing pending messages
                    // first.
                    if (fromLive && currentGift.getBursts() > 0 && !selectKnapsack) {
                        handler.removeMessages(1);
                        sendFl.setVisibility(View.VISIBLE);
                        countTv.setText("3s");
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = 100;
                        handler.sendMessage(message);
                    }
                }
                break;
            case R.id.send_ll:
                sendMore(true);
                break;
            default:
                break;
        }
    }


    /**
     * Returns the first gift whose isEqual accepts gid, or null.
     */
    private Gift getGift(long gid, List<Gift> giftList) {
        for (Gift iu : giftList) {
            if (iu.isEqual(gid)) {
                return iu;
            }
        }
        return null;
    }

    /**
     * Returns null when the pager points outside the tab list, for example before any tabs have
     * loaded.
     */
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(viewPager.getCurrentItem());
    }

    /**
     * Items marked as gifts get gratis_send in the bag or largess in tabs; other items get
     * use_send.
     */
    private void updateSendTvText(boolean gtype) {
        String message = gtype ? selectKnapsack ? mHost.getString(R.string.gratis_send) : mHost.getString(R.string.largess) : mHost.getString(R.string.use_send);
        sendTv.setText(message);
    }

    private Animation getScaleAnimationFromTo() {
        // Grows from 90% to full size around the view's bottom-right corner over 100 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation.setDuration(100);
        return scaleAnimation;
    }

    private Animation getAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    private void rotaryAnimRun() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(getScaleAnimationFromTo());
        set.addAnimation(getAlphaAnimation());
        set.setDuration(100);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        set.setFillAfter(true);
        sendImg.startAnimation(set);
    }

    /**
     * Initialized as a field, so it already exists when the constructor passes it to the bag and
     * tab views.
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void animationEnd() {
            // Hides the combo button when a scroll view reports its animation end.
            sendFl.setVisibility(View.GONE);
        }

        @Override
        public void onClickItem(Gift gift) {
            sendTv.setEnabled(true);
            updateSendTvText(gift.isGift());
        }

        @Override
        public void onSelectGift(Gift gift) {
            if (selectKnapsack) {
                knapsackGift = gift;
            } else {
                int pos = viewPager.getCurrentItem();
                selectGiftMap.put(pos, gift);
            }
            selectUpdateWebViewAndIntro();
            if (selectKnapsack) {
                updateSendTvText(gift.isGift());
            }
        }
    };

    /**
     * Posts message 18 every 120 ms for 600 rounds, about 72 seconds; each message runs sendMore
     * on the handler's thread.
     */
    public void autoSendGift() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < 600; i++) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception ignored) {
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        };
        thread.start();
    }

    /**
     * Repeats the last clicked gift with the current tab's count tier, restarts the combo
     * countdown at 100 and optionally pulses the button; with no tab view present it does nothing.
     */
    public void sendMore(boolean rotaryAnim) {
        BaseGiftScrollView bsv = getBaseGiftScrollViewFromList();
        if (bsv == null) {
            return;
        }
        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;
        sendGift(currentGift);
        handler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.arg1 = 100;
        handler.sendMessage(message);
        if (rotaryAnim) {
            rotaryAnimRun();
        }
    }

    /**
     * Message 1 counts arg1 down by 1 every 20 ms from 100 until it reaches 3, about 97 steps or
     * 1.94 s. The label is arg1/33: 80 gives 2.4 and "3s", 50 gives 1.5 and "2s", 20 gives "1s".
     * The listener receives progress arg1 - 3 out of 100, and at 3 the button hides.
     */
    private void handleMyMessage(Message msg) {
        int what = msg.what;
        //倒计时
        if (what == 1) {
            int arg1 = msg.arg1;
            if (arg1 > 3) {
                if (sendProgressListener != null) {
                    sendProgressListener.onProgress(100, arg1 - 3);
                }
                float i = arg1 / (float) 33;
                if (i > 2) {
                    countTv.setText("3s");
                } else if (i > 1) {
                    countTv.setText("2s");
                } else {
                    countTv.setText("1s");
                }
                Message message = new Message();
                message.what = 1;
                message.arg1 = arg1 - 1;
                handler.sendMessageDelayed(message, 20);
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                sendFl.setVisibility(View.GONE);
            }
        } else if (what == 18) {
            //自动连送
            sendMore(true);
        }
    }

    public void showDiamond(long jewel) {
        if (giftTvDiamond != null) {
            giftTvDiamond.setText(String.valueOf(jewel));
        }
    }

    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        dismiss();
    }

    /**
     * The bar is refreshed only for gifts that carry a non-empty bar URL.
     */
    private void refreshWebViewData(String giftBarUrl) {
        if (!TextUtils.isEmpty(giftBarUrl)) {
            //刷新活动 更新字段数据
            if (giftBarAboveView != null) {
                giftBarAboveView.refreshWebViewData();
            }
        }
    }

    /**
     * Shows the bag selection or the current tab's selection in the bar above the gifts; a tab
     * with no recorded selection leaves the bar unchanged.
     */
    private void selectUpdateWebViewAndIntro() {
        if (giftBarAboveView == null) {
            return;
        }
        if (selectKnapsack) {
            giftBarAboveView.updateWebViewAndIntro(knapsackGift);
        } else if ((viewPager != null) && (selectGiftMap != null) && selectGiftMap.containsKey(viewPager.getCurrentItem()))
            giftBarAboveView.updateWebViewAndIntro(selectGiftMap.get(viewPager.getCurrentItem()));
    }

    public void setTid(long tid) {
        this.tid = tid;
    }


    /**
     * Receives live-room results: plain and suit sends, lucky gifts, activity sends, and the guard
     * or true-love prompts raised by error codes.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(GiftSend giftSend);

        void luckGiftSuccess(GiftSend giftSend);

        void activityGiftSendSuccess(GiftSend giftSend);

        void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend);

        void sendSuitSuccess(RoomGiftSend roomGiftSend);

        void openingGuard();

        void openTrueLove();

        void luckGiftSuitSuccess(RoomGiftSend roomGiftSend);
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    /**
     * The callbacks use the parameter, not the field, so a later click that replaces currentGift
     * does not change which gift an earlier response reports. In the bag, tier 8 sends the item's
     * whole count; otherwise the tier picks from giftNumList, and out-of-range tiers fall back to
     * 1.
     */
    private void sendGift(Gift currentGift) {
        int count;
        //背包中超出数量档位时按礼物全部数量赠送
        if (selectKnapsack && giftNumIndex == 8) {
            count = (int) currentGift.getCount();
        } else {
            if (giftNumIndex < 0 || giftNumIndex > (giftNumList.length - 1)) {
                giftNumIndex = 0;
            }
            count = giftNumList[giftNumIndex];
        }
        if (!selectKnapsack) {
            // Suit gifts use their own request, which carries no lid, dynamicId or receiver flag.
            if (currentGift.getGiftSuit() == 1) {
                mGiftViewModel.sendGiftSuit(currentGift.getGid(),tid, mLoopId, count)
                        .observe(mHost, response-> {
                            if (response.succeed()) {
                                RoomGiftSend roomGiftSend = response.getData();
                                mGiftViewModel.setAccount(roomGiftSend.getAccount());
                                mGiftViewModel.setGift(currentGift);

                                this.account = roomGiftSend.getAccount();
                                if (sendProgressListener != null) {
                                    sendProgressListener.accountChange(roomGiftSend.getAccount());
                                }
                                if (sendGiftSuccessToListener != null) {
                                    sendGiftSuccessToListener.sendSuccess(currentGift, roomGiftSend.getExp());
                                }
                                if (liveSendGiftSuccessToListener != null) {
                                    liveSendGiftSuccessToListener.sendSuitSuccess(roomGiftSend);
                                    List<RoomGift> payloadList = roomGiftSend.getPayloadList();
                                    if (payloadList != null && payloadList.size() > 0) {
                                        for (RoomGift info : payloadList) {
                                            // luckGiftSuitSuccess fires once for each payload
                                            // entry whose gift has luck gold above 0, so a suit
                                            // with two lucky items fires it twice.
                                            if (info.getGift().getLuckGoldNum() > 0) {
                                                liveSendGiftSuccessToListener.luckGiftSuitSuccess(roomGiftSend);
                                            }
                                        }
                                    }
                                }
                                if (liveSendGiftSuccessToListener != null && roomGiftSend.getActivityInfo() != null) {
                                    liveSendGiftSuccessToListener.activityGiftSuitSendSuccess(roomGiftSend);
                                }
                                refreshWebViewData(currentGift.getGiftBarUrl());
                            } else {
                                sendGiftError(response);
                            }
                        });
            } else {
                // Regular tab send; when mIsBlack is set, tid is passed a second time as an extra
                // argument, otherwise 0.
                mGiftViewModel.sendGift(currentGift.getGid(), lid, tid,mLoopId, count, dynamicId, mIsBlack ? tid : 0, currentGift.getActivityType())
                        .observe(mHost, response-> {
                            if (response.succeed()) {
                                GiftSend giftSendResponse = response.getData();
                                mGiftViewModel.setAccount(giftSendResponse.getAccount());
                                mGiftViewModel.setGift(currentGift);

                                this.account = giftSendResponse.getAccount();
                                if (sendProgressListener != null) {
                                    sendProgressListener.accountChange(giftSendResponse.getAccount());
                                }
                                if (sendGiftSuccessToListener != null) {
                                    sendGiftSuccessToListener.sendSuccess(currentGift, giftSendResponse.getExp());
                                }
                                if (liveSendGiftSuccessToListener != null) {
                                    liveSendGiftSuccessToListener.sendSuccess(giftSendResponse);
                                    // A lucky gift result is reported and then closes the panel.
                                    if (giftSendResponse.getLiveGift().getLuckGoldNum() > 0) {
                                        liveSendGiftSuccessToListener.luckGiftSuccess(giftSendResponse);
                                        dismiss();
                                    }
                                }
                                if (liveSendGiftSuccessToListener != null && giftSendResponse.getGiftActivityInfo() != null) {
                                    liveSendGiftSuccessToListener.activityGiftSendSuccess(giftSendResponse);
                                }
                                refreshWebViewData(currentGift.getGiftBarUrl());
                            } else {
                                sendGiftError(response);
                            }
                        });
            }
        } else {
            // Bag send identifies the item by its bag id as well as its gid; errors are handled
            // inline here instead of through sendGiftError.
            mGiftViewModel.sendGiftBag(currentGift.getBid(), currentGift.getGid(), lid,tid, mLoopId, count, dynamicId, mIsBlack ? tid : 0)
                    .observe(mHost, response-> {
                        if (response.succeed()) {
                            GiftSend giftSendResponse = response.getData();
                            mGiftViewModel.setAccount(giftSendResponse.getAccount());
                            mGiftViewModel.setGift(currentGift);

                            this.account = giftSendResponse.getAccount();
                            if (sendProgressListener != null) {
                                sendProgressListener.accountChange(giftSendResponse.getAccount());
                            }
                            if (sendGiftSuccessToListener != null) {
                                sendGiftSuccessToListener.sendSuccess(currentGift, giftSendResponse.getExp());
                            }
                            // After a bag send the bag is reloaded so counts and the selection
                            // match the server.
                            hasSet1 = false;
                            getBagData();
                            if (liveSendGiftSuccessToListener != null) {
                                liveSendGiftSuccessToListener.sendSuccess(giftSendResponse);
                                if (giftSendResponse.getLiveGift().getLuckGoldNum() > 0) {
                                    liveSendGiftSuccessToListener.luckGiftSuccess(giftSendResponse);
                                    dismiss();
                                }
                            }
                            refreshWebViewData(currentGift.getGiftBarUrl());
                        } else if (ResponseCode.F_BALANCE == response.getCode()) {
                            sendFailedStatusReset();
                            dismiss();
                        } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                            sendFailedStatusReset();
                            if (openVipDialog == null) {
                                openVipDialog = new OpenVipDialog(mHost);
                            }
                            openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                                openVipDialog.dismiss();
                                Intent intent = new Intent(mHost, VipActivity.class);
                                mHost.startActivity(intent);
                                dismiss();
                            });
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
        }
    }

    /**
     * Cancels the pending countdown, hides the combo button and tells the progress listener to
     * hide too.
     */
    private void sendFailedStatusReset() {
        handler.removeMessages(1);
        sendFl.setVisibility(View.GONE);
        if (sendProgressListener != null) {
            sendProgressListener.show(false);
        }
    }

    /**
     * Maps tab and suit send error codes to actions: balance and limit or verification codes close
     * the panel, guard and true-love codes call the live listener, VIP opens the buy dialog, and
     * any other code shows the server message.
     */
    private   void sendGiftError(BaseResponse response){
        switch (response.getCode()){
            case F_BALANCE:
                sendFailedStatusReset();
                dismiss();
                break;
            case F_NOT_GUARD:
                sendFailedStatusReset();
                if (liveSendGiftSuccessToListener != null) {
                    liveSendGiftSuccessToListener.openingGuard();
                }
                break;
            case F_TRUE_LOVE_LEVEL_LIMIT:
                ExtKt.toast(response.getMsg());
                sendFailedStatusReset();
                if (liveSendGiftSuccessToListener != null) {
                    liveSendGiftSuccessToListener.openTrueLove();
                }
                dismiss();
                break;
            case F_GIFT_VIP:
                sendFailedStatusReset();
                if (openVipDialog == null) {
                    openVipDialog = new OpenVipDialog(mHost);
                }
                openVipDialog.showBuyVipDialog(response.getInfo(), v -> {
                    openVipDialog.dismiss();
                    Intent intent = new Intent(mHost, VipActivity.class);
                    mHost.startActivity(intent);
                    dismiss();
                });
                break;
            case F_CONSUME_LIMIT_USER_REMIND:
            case F_CONSUME_LIMIT_USE:
            case F_CONSUME_LIMIT_REMIND:
            case F_FACE_VERIFICATION:
            case F_NOT_BIND_PHONE:
            case F_REAL_NAME_CHECK:
            case F_NOT_REAL_NAME:
            case F_FAILURE:
            case F_NAME_OR_FACE_VERIFICATION:
                dismiss();
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }

    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    public void setSignGid(long signGid) {
        this.signGid = signGid;
    }


    public long getTid() {
        return tid;
    }

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack sendGiftDialogCallBack) {
        this.sendGiftDialogCallBack = sendGiftDialogCallBack;
    }

    /**
     * Registers for EventBus events only while shown, guarding against a second registration on
     * repeated shows, and reports visibility to the callback.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(true);
        }
    }

    @Override
    public void dismiss() {
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the dialog weakly and drops messages once the dialog is gone or its host is finishing;
     * as a no-argument Handler it runs on the looper of the thread that built the dialog.
     */
    public static class MyHandler extends Handler {
        public WeakReference<SendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(SendGiftDialog sendGiftDialog) {
            WeakReference<SendGiftDialog> sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
            this.sendGiftDialogWeakReference = sendGiftDialogWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            SendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * Switches to the bag only if it is not already showing; the send button is disabled when the
     * bag has no selection (-1), and the label uses the gift form when nothing is selected.
     */
    private void clickKnapsack() {
        if (!selectKnapsack) {
            sendFl.setVisibility(View.GONE);
            selectKnapsack = true;
            if (knapsackView.mPosition == -1) {
                sendTv.setEnabled(false);
            } else {
                sendTv.setEnabled(true);
            }
            Gift gift = knapsackView.currentGift;
            updateSendTvText(gift == null || gift.isGift());
            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_40));
            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
            //添加到背包
            setKnapsack(true);
            selectUpdateWebViewAndIntro();
        }
    }

    /**
     * Loads the bag and calls h with true if any item matches gid, otherwise false; a failed
     * response calls nothing.
     */
    public void isOwner(long gid, Function1<Boolean, Unit> h) {
        mGiftViewModel.bag().observe(mHost, response-> {
            if (response.succeed()) {
                List<Gift> gl = response.getData().getAll();
                for (Gift g : gl) {
                    if (g.isEqual(gid)) {
                        h.invoke(true);
                        return;
                    }
                }
                h.invoke(false);
            }
        });
    }

    public void setSelectUserClickEnable(int index) {
    }

    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long t);
    }

    /**
     * onProgress gets 100 as max and the remaining countdown steps; show toggles the host's copy
     * of the combo state; accountChange gets the account after each successful send.
     */
    public interface SendProgressListener {
        void onProgress(int max, int progress);

        void show(boolean isShow);

        void accountChange(Account account);
    }
}
