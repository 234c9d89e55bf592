/*
 * Shows a full-screen, bottom-anchored gift panel for a multi-mic room. It loads gift tabs and the
 * user's bag through two view models and tracks which gift is picked on each tab. It also picks
 * the recipient: one chosen user, or everyone on the mic. The chosen item is sent as a single
 * gift, a suit or a bag item, and each outcome goes to the registered listeners. The field
 * selectKnapsack decides whether the ViewPager tabs or the bag view is active, and so which
 * selection and which send request are used. The hasSet/hasSet1 flags gate rebuilding the tabs and
 * the bag. typePosition maps a gift type to a page, with -2 meaning the bag. Callers open the
 * panel through judgeShow, which refreshes the recipient lists, sets up the window and then calls
 * show(). A weakly held Handler runs the 3-second burst-send countdown and the repeated auto-send
 * ticks.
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
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.GiftSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.GiftNewUserList;
import os.imlive.main.data.model.GiftTabInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.adapter.GiftTabAdapter;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.widget.BaseGiftScrollView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.util.GlideUtils;
import app.util.LogUtil;
import app.util.ToastUtils;

public class QueueMICSendGiftDialog extends Dialog {
    /**
     * Latest account returned by the gift list, the bag or a successful send; its jewel balance is
     * what giftTvDiamond displays.
     */
    public Account account;

    @BindView(R.id.actvSendType)
    public AppCompatTextView actvSendType;

    @BindView(R.id.count_tv)
    public AppCompatTextView countTv;

    /**
     * Gift captured by the last send click; sendMore resends this same gift rather than re-reading
     * the selection.
     */
    public Gift currentGift;

    /**
     * Gift id to preselect, set by judgeShow; fetchGifts and getBagData look it up in the matching
     * tab or in the bag, and 0 or less means no preselection.
     */
    public long gid;

    @BindView(R.id.giftBarAboveView)
    public GiftBarAboveView giftBarAboveView;

    /**
     * Index into giftNumList, copied from the active scroll view just before sending; in bag mode
     * the value 8 makes sendGift send the item's whole count instead.
     */
    public int giftNumIndex;

    @BindView(R.id.gift_sl_tab)
    public GiftSlidingTabLayout giftSlTab;

    @BindView(R.id.gift_tv_diamond)
    public AppCompatTextView giftTvDiamond;

    /**
     * Set once the tab pages have been built from a gift-list response; while true, fetchGifts
     * skips the rebuild unless the tab count changed. hasSet1 plays the same role for the bag list
     * in getBagData.
     */
    public boolean hasSet;

    public boolean hasSet1;

    @BindView(R.id.imv_send_to_all)
    public HTextView imvSendAll;

    @BindView(R.id.imv_send_to_user)
    public RoundImageView imvSendUser;

    /**
     * Bag item currently picked; selectUpdateWebViewAndIntro shows its intro while the bag is
     * active, and it can be null before the bag loads.
     */
    public Gift knapsackGift;

    /**
     * Bag page created in initView with page index -2, so it never collides with a ViewPager
     * index.
     */
    public BaseGiftScrollView knapsackView;

    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @BindView(R.id.lly_knapsack)
    public LinearLayout llyKnapsack;

    public GiftTabAdapter mAdapter;

    @BindView(R.id.ll_choose_send_gift)
    public LinearLayout mLlChooseUser;

    /**
     * Recreated on every click of the recipient row; the list loaders call notifyList on the
     * latest instance so paging results appear in the open popup.
     */
    public SelectAnchorPopupWindow mSelectUserPopupWindow;

    /**
     * List handed to the recipient popup: the mic-wide list in all mode, the single-user list
     * otherwise; item clicks index into it.
     */
    public List<LiveAnchorInfoList> mTeamList;

    public OpenVipDialog openVipDialog;

    @BindView(R.id.outside_view)
    public View outsideView;

    @BindView(R.id.rly_knapsack)
    public RelativeLayout rlyKnapsack;

    /**
     * True while the bag view replaces the ViewPager; it chooses the bag request in sendGift and
     * the bag selection everywhere else.
     */
    public boolean selectKnapsack;

    @BindView(R.id.send_fl)
    public FrameLayout sendFl;

    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;

    public SendGiftSuccessToListener sendGiftSuccessToListener;

    @BindView(R.id.send_img)
    public AppCompatImageView sendImg;

    public SendProgressListener sendProgressListener;

    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;

    @BindView(R.id.svgaGuideSendGift)
    public SVGAImageView svgaGuideSendGift;

    @BindView(R.id.tv_knapsack)
    public TextView tvKnapsack;

    @BindView(R.id.tv_send_to_user)
    public TextView tvSendUser;

    @BindView(R.id.tv_user_type)
    public HTextView userType;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    public long myUid;
    public FragmentActivity mHost;

    public View view;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Gift type to jump to when shown; 0 means no jump, and type 3 is preset to the bag.
     */
    public int type;

    /**
     * Quantities offered for sending, picked by giftNumIndex 0 to 7; for example index 3 sends 99
     * and index 7 sends 3344.
     */
    public int[] giftNumList = new int[]{1, 9, 19, 99, 199, 520, 1314, 3344};

    public GiftViewModel mGiftViewModel;
    public final UnionLiveViewModel mUnionLiveViewModel;

    public Typeface typeface;

    public List<String> mTabTitles;
    /**
     * One scroll view per tab, kept in the same order as tabInfo and mTabTitles; the list object
     * is shared with mAdapter, so it is only cleared and refilled, never replaced after initView.
     */
    public List<BaseGiftScrollView> list;
    public List<GiftTabInfo> tabInfo;

    /**
     * Selected gift per ViewPager page index; read when the intro panel is refreshed and when
     * judgeShow decides which gid to preselect.
     */
    public Map<Integer, Gift> selectGiftMap;
    /**
     * Gift type to page index; type 3 maps to -2, the bag, and the other types are filled in as
     * tabs load.
     */
    public Map<Integer, Integer> typePosition;
    /**
     * Combo id sent with every gift request; it is renewed on each send click, except that bag
     * burst sends within 3 seconds of the previous one keep the same id.
     */
    public long mLoopId = DateUtil.getTimeDate();
    public boolean isLucky;
    public boolean fromLive;
    public boolean isNewUser;
    public boolean isShowKnapsack;

    public long lid;
    public int mType;

    public boolean mIsBlack = false;
    public MyHandler handler;

    /**
     * Single recipient; a uid of 0 means nobody is selected, and a send click then only shows a
     * toast.
     */
    public LiveAnchorInfoList mSelectUser = new LiveAnchorInfoList();
    public List<LiveAnchorInfoList> mSendGiftUserList = new ArrayList<>(); //可选的单个送礼对象
    public List<LiveAnchorInfoList> mSendGiftAuthorList = new ArrayList<>(); //全麦送礼对象
    /**
     * When true, requests carry the all-recipients flag 1 and the recipient row shows the mic-wide
     * count.
     */
    public boolean isAll = false;
    /**
     * Cleared when the mic-wide list comes back empty; changeSendAll then falls back to the
     * single-user mode.
     */
    public boolean mCanToAll = true;
    /**
     * Paging offsets for the user and mic-wide lists; each successful non-empty load adds 10, and
     * dismiss resets both to 0.
     */
    public int userOffset = 0;
    public int anchorOffset = 0;
    /**
     * Time of the last bag burst click, used to decide whether mLoopId is kept.
     */
    public long time;
    /**
     * Bag gift id to open with on the next bag load; -1 means none, and getBagData resets it after
     * one use.
     */
    public long signGid = -1;
    public SendGiftDialogCallBack sendGiftDialogCallBack = null;
    public long tid;//当前选中的送礼对象uid

    /**
     * 送礼点击动效
     */
    public boolean isAnimation = false;
    /**
     * Last height reported through sendGiftDialogCallBack, so the callback fires only on real
     * changes.
     */
    public int mOutsideViewHeight = 0;
    /**
     * Callbacks from every BaseGiftScrollView, the bag view included, about item clicks, selection
     * and the end of the burst animation.
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void onClickItem(Gift gift) {
            // Any item click re-enables sending, because the bag may have disabled the button
            // while nothing was picked.
            sendTv.setEnabled(true);
            updateSendTvText(gift.isGift());
        }

        @Override
        public void animationEnd() {
            sendFl.setVisibility(View.GONE);
        }

        @Override
        public void onSelectGift(Gift gift) {
            // The selection goes to knapsackGift in bag mode, otherwise into selectGiftMap under
            // the current page index, so each page remembers its own pick.
            if (selectKnapsack) {
                //背包点击
                knapsackGift = gift;
            } else {
                //当前Page的礼物项
                int currentItem = viewPager.getCurrentItem();
                selectGiftMap.put(currentItem, gift);
            }

            selectUpdateWebViewAndIntro();

            // The button label is only re-derived here for the bag, where it depends on whether
            // the picked item is a gift or a usable item.
            if (selectKnapsack)
                updateSendTvText(gift.isGift());
        }
    };

    /**
     * The calls run in a fixed order: views are bound first, initView then creates knapsackView
     * and the adapter, and only then does fetchGifts run, whose bag load reads
     * knapsackView.currentGift.
     */
    public QueueMICSendGiftDialog(@NonNull FragmentActivity mHost,
                                  boolean fromLive,
                                  long myUid,
                                  long lid,
                                  int mType,
                                  boolean isShowKnapsack,
                                  boolean isNewUser,
                                  boolean mIsBlack) {
        super(mHost, R.style.TranDialogStyle);

        this.mHost = mHost;
        this.myUid = myUid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        this.mType = mType;
        this.mIsBlack = mIsBlack;

        // Number font used for the jewel balance in initView.
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");

        tabInfo = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        list = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();
        typePosition = new ArrayMap<>();
        // Mapping the bag type up front lets judgeShow and getBagData recognise type 3 before any
        // tab data has arrived.
        typePosition.put(3, -2);//类型3对应背包
        view = LayoutInflater.from(mHost).inflate(R.layout.dialog_send_gift_queue_mic, null);

        // Binding must happen before any @BindView field is touched; initView and every later call
        // read those fields.
        ButterKnife.bind(this, view);

        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        // Keeps the balance in step with account changes pushed into the view model, including the
        // ones sendGift sets after a successful send.
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            QueueMICSendGiftDialog.this.showDiamond(account.getJewel());
        });
        mUnionLiveViewModel = new UnionLiveViewModel();

        handler = new MyHandler(this);

        initView();
        fetchGifts();

        giftBarAboveView.refreshVipDiscount(myUid);

        // If the burst countdown panel is still visible when the dialog closes, the listener is
        // asked to show progress itself so the countdown stays visible outside the dialog.
        setOnDismissListener(dialog -> {
            if (sendFl.getVisibility() == View.VISIBLE) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });
        // Reports height changes of the transparent outside area. The stored height is only
        // updated when a callback is attached, so a callback attached later still receives the
        // first change.
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int currentOutsideViewHeight = outsideView.getHeight();
            if (currentOutsideViewHeight != mOutsideViewHeight) {
                //高度发生了变化
                if (sendGiftDialogCallBack != null) {
                    mOutsideViewHeight = currentOutsideViewHeight;
                    sendGiftDialogCallBack.onHeightChanged(mOutsideViewHeight);
                }
            }
        });
    }

    /**
     * Sets the selected state of the mode button and hides the burst countdown panel. Asking for
     * all mode while mCanToAll is false falls back to single-user mode instead.
     */
    private void changeSendAll(boolean sendAll) {
        actvSendType.setSelected(sendAll);
        if (sendAll) {
            sendFl.setVisibility(View.GONE);
            if (mCanToAll) {
                toAll();
            } else {
                toSelf();
            }
        } else {
            sendFl.setVisibility(View.GONE);
            toSelf();
        }
    }

    /**
     * Enters bag mode unless it is already active. A knapsackView.mPosition of -1 means no bag
     * item is selected, so sending is disabled.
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

            Gift tempGift = knapsackView.currentGift;
            // A null current bag item is labelled as a gift.
            updateSendTvText(tempGift == null || tempGift.isGift() ? true : false);

            // Greys the tab text and hides the indicator so that no gift tab looks selected while
            // the bag is shown.
            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_40));
            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));

            setKnapsack(true);
            selectUpdateWebViewAndIntro();
        }
    }

    /**
     * The gift-list response rebuilds pages the first time, or whenever the server returns a
     * different number of tabs. Otherwise it only recomputes page numbers and default picks. After
     * that it applies the requested type/gid selection to every page and updates the balance. The
     * bag request is started alongside it.
     */
    private void fetchGifts() {
        mUnionLiveViewModel.fetchGifts(lid).observe(mHost, response -> {
            if (response.succeed()) {
                GiftList result = response.getData();

                giftBarAboveView.setGiftBannerInfoList(result.getGiftBannerInfoList());
                giftBarAboveView.setInteractIntroPage(result.getInteractIntroPage());//互动引导页

                //如果礼品列表有更新
                if (!hasSet || result.getGift().size() != list.size()) {
                    hasSet = true;

                    tabInfo.clear();
                    tabInfo.addAll(result.getGift());

                    // Views are recreated only when the page count differs; with an equal count
                    // the existing scroll views are reused and just receive new gift data below.
                    if (list.size() <= 0 || list.size() != tabInfo.size()) {
                        list.clear();
                        mTabTitles.clear();
                        for (GiftTabInfo tab : tabInfo) {
                            if (tab.getGiftInfo() != null) {
                                for (Gift gift : tab.getGiftInfo()) {
                                    int index = tab.getGiftInfo().indexOf(gift);
                                    //当前类型的礼物下标，如果超过8个，presentPage需要加1。
                                    int presentPage = index + 1 > 8 ? index / 8 : 0;
                                    gift.setPage(presentPage);
                                    gift.setPosition(index);
                                }


                                if (tab.getGiftInfo().size() > 0) {
                                    // The first gift of each tab becomes that page's default pick,
                                    // keyed by the tab's index in tabInfo, which is also its page
                                    // index.
                                    selectGiftMap.put(tabInfo.indexOf(tab), tab.getGiftInfo().get(0));
                                }
                            }
                            BaseGiftScrollView view = new BaseGiftScrollView(mHost, tabInfo.indexOf(tab), fromLive, sendConDisListener);
                            list.add(view);
                            mTabTitles.add(tab.getTable());
                            // If two tabs share a type, the later tab's index overwrites the
                            // earlier one.
                            typePosition.put(tab.getType(), tabInfo.indexOf(tab));
                        }

                        // After the list is refilled the adapter must be notified and the tab
                        // strip re-bound to the pager, or the titles and pages would not appear.
                        // The offscreen limit equals the tab count so that no page is destroyed.
                        mAdapter.notifyDataSetChanged();
                        //设置了缓存数量才能有缓存效果
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);

                    } else {
                        for (GiftTabInfo tab : tabInfo) {
                            if (tab.getGiftInfo() != null) {
                                if (tab.getGiftInfo().size() > 0) {
                                    for (Gift gift : tab.getGiftInfo()) {
                                        int index = tab.getGiftInfo().indexOf(gift);
                                        //当前类型的礼物下标，如果超过8个，presentPage需要加1。
                                        int presentPage = index + 1 > 8 ? index / 8 : 0;
                                        gift.setPage(presentPage);
                                        gift.setPosition(index);
                                    }

                                    selectGiftMap.put(tabInfo.indexOf(tab), tab.getGiftInfo().get(0));
                                }
                            }
                            typePosition.put(tab.getType(), tabInfo.indexOf(tab));
                        }
                    }
                    //按type和gid定位各页选中的礼物
                    for (BaseGiftScrollView giftScrollView : list) {
                        int index = list.indexOf(giftScrollView);

                        Gift tempGift = giftScrollView.currentGift;
                        if (tabInfo.size() > index && type == tabInfo.get(index).getType()) {
                            // If gid is not in that tab, getGift returns null, the page is drawn
                            // at page 0, position 0, and the default from above stays in
                            // selectGiftMap.
                            tempGift = getGift(gid, tabInfo.get(index).getGiftInfo());
                            if (viewPager != null && viewPager.getCurrentItem() != index) {
                                if (list.size() > index && !selectKnapsack) {
                                    viewPager.setCurrentItem(index);
                                }
                            }
                        }

                        int presentPage = 0;
                        int position = 0;
                        if (tempGift != null) {
                            presentPage = tempGift.getPage();
                            position = tempGift.getPosition();
                            selectGiftMap.put(index, tempGift);
                        }

                        List<Gift> giftInfo;
                        if (tabInfo.size() <= index) {
                            giftInfo = new ArrayList<>();
                        } else {
                            List<Gift> gs = tabInfo.get(index).getGiftInfo();
                            if (gs == null) {
                                gs = new ArrayList<Gift>();
                            }
                            giftInfo = gs;
                        }

                        // Keeps each page's chosen quantity index across refreshes.
                        giftScrollView.setGifts(giftInfo, giftScrollView.giftNumIndex, position, presentPage);
                    }
                }

                // The account is applied on every successful response, even when the pages were
                // not rebuilt.
                Account accountTemp = result.getAccount();
                QueueMICSendGiftDialog.this.account = accountTemp;
                if (accountTemp != null) {
                    giftTvDiamond.setText(String.valueOf(accountTemp.getJewel()));
                }

                selectUpdateWebViewAndIntro();

            }
        });

        // Starts the bag request without waiting for the gift list; the two responses can arrive
        // in either order.
        getBagData();
    }

    /**
     * Slight fade from 90% to full opacity over 100 ms, kept after it ends; combined with the
     * scale in rotaryAnimRun.
     */
    private Animation getAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9F, 1.0F);
        alphaAnimation.setDuration(100L);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * A failed response shows a toast and leaves hasSet1 untouched. A successful one rebuilds the
     * bag only when hasSet1 is false, but always updates the balance and the intro panel.
     */
    private void getBagData() {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (!response.succeed()) {
                ToastUtils.show("获取背包数据失败");
                return;
            }

            GiftNewUserList result = response.getData();
            if (!hasSet1) {
                hasSet1 = true;
                List<Gift> gifts = result.getAll();
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                Gift tempGift = knapsackView.currentGift;

                // -2 means the requested type is the bag, so a positive gid selects that bag item
                // instead of the current one.
                int recentPosition = typePosition.get(type) == null ? 0 : typePosition.get(type);
                if (recentPosition == -2 && gid > 0) {
                    tempGift = getGift(gid, gifts);
                }

                int position;
                // A pending signGid wins over every other selection. It also switches to bag mode
                // and is cleared, so it applies to one load only.
                if (signGid != -1) {
                    // If signGid is not in the bag, the position stays -1 and the first item is
                    // still chosen below, but in bag mode the send button ends up disabled.
                    position = getSignGiftPosition(gifts);
                    clickKnapsack();
                    signGid = -1;
                } else {
                    position = getGiftPosition(tempGift, gifts);
                }
                // Same 8-per-page split as the tabs; position -1 gives page 0, and position 12
                // gives page 1.
                int presentPage = position + 1 > 8 ? position / 8 : 0;

                knapsackView.page = presentPage;

                if (gifts.size() > 0) {
                    // With no current item the first bag item is used. If the current item is no
                    // longer in the bag (position -1), the first item is used and position is
                    // forced to 0.
                    if (tempGift == null) {
                        knapsackGift = gifts.get(0);
                        knapsackView.giftNumIndex = 0;
                    } else if (position == -1) {
                        knapsackGift = gifts.get(0);
                        knapsackView.giftNumIndex = 0;
                        position = 0;
                    } else {
                        knapsackGift = tempGift;
                        if (recentPosition == -2 && gid > 0 && getGift(gid, gifts) != null) {
                            knapsackView.giftNumIndex = 0;
                        }
                    }

                    if (position == -1) {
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
                    // An empty bag marks no selection, which clickKnapsack and judgeShow read to
                    // disable sending in bag mode.
                    knapsackView.mPosition = -1;
                    if (selectKnapsack) {
                        sendTv.setEnabled(false);
                    } else {
                        sendTv.setEnabled(true);
                    }
                }

                knapsackView.setGifts(gifts == null ? new ArrayList<>() : gifts, knapsackView.giftNumIndex, position, knapsackView.page);
            }

            Account accountTemp = result.getAccount();
            QueueMICSendGiftDialog.this.account = accountTemp;
            if (accountTemp != null) {
                giftTvDiamond.setText(String.valueOf(accountTemp.getJewel()));
            }

            selectUpdateWebViewAndIntro();
        });
    }

    /**
     * Returns null while no tab pages exist yet, for example before the gift list has loaded.
     */
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        int index = viewPager.getCurrentItem();
        if (index >= 0 && index < list.size())
            return list.get(viewPager.getCurrentItem());
        else
            return null;
    }

    /**
     * Matches with Gift.isEqual against the id and returns the first hit, or null if none matches
     * or the list is empty.
     */
    private Gift getGift(long recentGid, List<Gift> gifts) {
        for (Gift gift : gifts) {
            if (gift.isEqual(recentGid)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * A null gift gives 0, so the first item is used; a non-null gift that is not in the list
     * gives -1. Example: with the list [A, B] and gift B, the result is 1.
     */
    private int getGiftPosition(Gift gift, List<Gift> gifts) {
        int position = 0;
        if (gift != null) {
            position = -1;//-1代表不匹配
            for (Gift g : gifts) {
                if (gift.equals(g)) {
                    position = gifts.indexOf(g);
                }
            }
        }

        return position;
    }

    /**
     * Scales the send button from 90% to full size over 100 ms; it runs together with the fade in
     * rotaryAnimRun.
     */
    private Animation getScaleAnimationFromTo() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, 1, 1.0F, 1, 1.0F);
        scaleAnimation.setDuration(100L);
        return scaleAnimation;
    }

    /**
     * Compares signGid with each item's raw getGid and returns -1 when nothing matches or the list
     * is empty.
     */
    private int getSignGiftPosition(List<Gift> gifts) {
        int index = -1;
        for (Gift g : gifts) {
            if (signGid == g.getGid()) {
                index = gifts.indexOf(g);
            }
        }

        return index;
    }

    /**
     * In all mode, collects the uid of every linker that has a user, skipping the current user's
     * own uid. Otherwise it returns only the selected uid, which may be 0.
     */
    private List<Long> getTids() {
        List<Long> tids = new ArrayList<>();
        if (isAll) {
            for (VoiceLinkerItemBean voiceLinkerItemBean : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                if (voiceLinkerItemBean.getUser() != null) {
                    if (voiceLinkerItemBean.getUser().getUid() != UserManager.getInstance().getMyUid()) {
                        tids.add(voiceLinkerItemBean.getUser().getUid());
                    }
                }
            }
        } else {
            tids.add(mSelectUser.getUid());
        }
        return tids;
    }

    /**
     * Message 1 drives the burst countdown: arg1 starts at 100 and drops by 1 every 20 ms until it
     * reaches 3, which takes about 2 seconds. Message 18 comes from autoSendGift and resends only
     * while the dialog is showing.
     */
    private void handleMyMessage(Message message) {
        if (message.what == 1) {
            int progress = message.arg1;
            if (progress > 3) {
                if (sendProgressListener != null) {
                    // The second value runs from 97 down to 1 as progress falls from 100 to 4.
                    sendProgressListener.onProgress(100, progress - 3);
                }
                // Divides progress by 33 to pick the label. At 100 the ratio is 3.03, giving "3s";
                // at 66 it is exactly 2.0, giving "2s"; at 33 it is 1.0, giving "1s".
                float f = progress / 33.0F;
                if (f > 2.0F) {
                    countTv.setText("3s");
                } else if (f > 1.0F) {
                    countTv.setText("2s");
                } else {
                    countTv.setText("1s");
                }

                // A new Message is built for every tick, because a Message that has been sent
                // belongs to the queue and must not be reused.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = progress - 1;
                handler.sendMessageDelayed(msg, 20L);
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }

                sendFl.setVisibility(View.GONE);
            }
        } else if (message.what == 18 && isShowing()) {
            sendMore(true);
        }
    }

    /**
     * Wires the bag view, the pager adapter, the page and tab listeners, the new-user defaults and
     * the one-time guide image.
     */
    private void initView() {
        giftBarAboveView.setSendGiftDialogAction(() -> dismiss());

        giftTvDiamond.setTypeface(typeface);
        knapsackView = new BaseGiftScrollView(mHost, -2, fromLive, sendConDisListener);
        // The list is replaced before the adapter is created, so the adapter holds this instance,
        // which fetchGifts later fills in place.
        list = new ArrayList<>();
        llyKnapsack.addView(knapsackView);

        if (isShowKnapsack) {
            rlyKnapsack.setVisibility(View.VISIBLE);
        } else {
            rlyKnapsack.setVisibility(View.GONE);
        }
        mAdapter = new GiftTabAdapter(list, mTabTitles);
        viewPager.setAdapter(mAdapter);
        //设置了缓存数量才能有缓存效果
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                sendFl.setVisibility(View.GONE);
                // Only mType 1 updates the label, the tab highlight and bag exit on page change;
                // pages 0 and 1 also record a browse event for their tab.
                if (mType == 1) {
                    sendTv.setEnabled(true);
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
                    }

                    // Swiping to a page while the bag is shown leaves bag mode and restores the
                    // tab colours.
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

            // Tapping the tab that is already current does not change the pager page, so
            // onPageSelected would not fire; the exit from bag mode is handled here instead.
            @Override
            public void onTabReselect(int position) {
                //当前在背包时切回礼物页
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


        //新用户默认选中背包
        if (isNewUser) {
            clickKnapsack();
        }

        // 送礼新手引导图
        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else if (fromLive && AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true)) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        }

        actvSendType.setOnClickListener(v-> toggle());
    }

    /**
     * The URL only acts as a gate: the bar view is refreshed when the gift has a non-empty URL,
     * but the URL itself is not passed on.
     */
    private void refreshWebViewData(String giftBarUrl) {
        if (!TextUtils.isEmpty(giftBarUrl) && giftBarAboveView != null) {
            giftBarAboveView.refreshWebViewData();
        }
    }

    /**
     * isAnimation blocks overlapping runs when sends repeat quickly and is cleared when the
     * animation ends.
     */
    private void rotaryAnimRun() {
        if (!isAnimation) {
            isAnimation = true;

            AnimationSet set = new AnimationSet(true);
            set.addAnimation(getScaleAnimationFromTo());
            set.addAnimation(getAlphaAnimation());
            set.setDuration(100L);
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
    }

    /**
     * Refreshes the intro panel from the active selection: the bag pick in bag mode, otherwise the
     * current page's entry. It does nothing if that page has no entry yet.
     */
    private void selectUpdateWebViewAndIntro() {
        if (giftBarAboveView == null) {
            return;
        }

        if (selectKnapsack) {
            giftBarAboveView.updateWebViewAndIntro(knapsackGift);
        } else {
            if (viewPager == null || selectGiftMap == null ||
                    !selectGiftMap.containsKey(viewPager.getCurrentItem())) {
                return;
            }
            giftBarAboveView.updateWebViewAndIntro(selectGiftMap.get(viewPager.getCurrentItem()));
        }
    }

    /**
     * Stops pending countdown ticks, hides the panel and tells the listener to hide its progress.
     */
    private void sendFailedStatusReset() {
        handler.removeMessages(1);
        sendFl.setVisibility(View.GONE);
        if (sendProgressListener != null) {
            sendProgressListener.show(false);
        }
    }

    /**
     * Sends the gift with the chosen quantity, using one of three requests: suit, single gift, or
     * bag item. Each success pushes the new account to the view model and the listeners and
     * refreshes the bar view.
     */
    private void sendGift(Gift gift) {
        int recentSendGiftNum = 1;
        // In bag mode, index 8 sends the whole stack; for example, a count of 5 sends 5. Any other
        // index outside 0 to 7 is treated as 0, which sends 1.
        if (selectKnapsack && giftNumIndex == 8) {
            recentSendGiftNum = (int) gift.getCount();
        } else {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            recentSendGiftNum = giftNumList[giftNumIndex];
        }

        if (!selectKnapsack) {
            if (gift.getGiftSuit() == 1) {
                //套组
                mUnionLiveViewModel.sendGiftSuit(gift.getGid(),
                        recentSendGiftNum,
                        isAll ? 1 : 0,
                        lid,
                        mLoopId,
                        mSelectUser.getUid(),
                        myUid).observe(mHost, response -> {
                    if (response.succeed()) {
                        RoomGiftSend suitGift = response.getData();
                        mGiftViewModel.setAccount(suitGift.getAccount());
                        mGiftViewModel.setGift(gift);
                        account = suitGift.getAccount();
                        if (sendProgressListener != null) {
                            sendProgressListener.accountChange(suitGift.getAccount());
                        }
                        if (sendGiftSuccessToListener != null) {
                            sendGiftSuccessToListener.sendSuccess(gift, suitGift.getExp());
                        }
                        if (liveSendGiftSuccessToListener != null) {
                            liveSendGiftSuccessToListener.sendSuitSuccess(suitGift);
                            List<RoomGift> payloadList = suitGift.getPayloadList();
                            // The lucky-suit callback fires once for each payload whose gift has
                            // lucky gold, so several payloads can trigger it several times.
                            if (payloadList != null && payloadList.size() > 0) {
                                for (RoomGift payload : payloadList) {
                                    if (payload.getGift().getLuckGoldNum() > 0)
                                        liveSendGiftSuccessToListener.luckGiftSuitSuccess(suitGift);
                                }
                            }
                        }
                        if (liveSendGiftSuccessToListener != null && suitGift.getActivityInfo() != null) {
                            liveSendGiftSuccessToListener.activityGiftSuitSendSuccess(suitGift);
                        }

                        // 刷新webview地址
                        refreshWebViewData(gift.getGiftBarUrl());
                    } else {
                        sendGiftError(response);
                    }
                });

            } else {
                //单个礼物
                mUnionLiveViewModel.sendGift(gift.getGid(),
                        recentSendGiftNum,
                        isAll ? 1 : 0, //0-单个用户  1-所有人
                        lid,
                        mLoopId,
                        mSelectUser.getUid(),
                        myUid,
                        gift.getActivityType()
                ).observe(mHost, response -> {
                    if (response.succeed()) {
                        UnionGiftSend unionGiftSend = response.getData();
                        mGiftViewModel.setAccount(unionGiftSend.getAccount());
                        mGiftViewModel.setGift(gift);
                        account = unionGiftSend.getAccount();
                        if (sendProgressListener != null) {
                            sendProgressListener.accountChange(unionGiftSend.getAccount());
                        }
                        if (sendGiftSuccessToListener != null) {
                            sendGiftSuccessToListener.sendSuccess(gift, unionGiftSend.getExp());
                        }
                        if (liveSendGiftSuccessToListener != null) {
                            liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                            // A lucky gift closes the dialog after notifying the listener.
                            if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                                liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                                dismiss();
                            }
                        }

                        if (liveSendGiftSuccessToListener != null && unionGiftSend.getGiftActivityInfo() != null) {
                            liveSendGiftSuccessToListener.activityGiftSendSuccess(unionGiftSend);
                        }

                        // 刷新webview地址
                        refreshWebViewData(gift.getGiftBarUrl());
                    } else {
                        sendGiftError(response);
                    }
                });
            }
        } else {
            //背包
            mUnionLiveViewModel.sendGiftBag(
                    gift.getBid(),
                    gift.getGid(),
                    recentSendGiftNum,
                    isAll ? 1 : 0, //0-单个用户  1-所有人
                    lid,
                    mLoopId,
                    mSelectUser.getUid(),
                    myUid
            ).observe(mHost, response -> {
                if (response.succeed()) {
                    UnionGiftSend unionGiftSend = response.getData();
                    mGiftViewModel.setAccount(unionGiftSend.getAccount());
                    mGiftViewModel.setGift(gift);
                    account = unionGiftSend.getAccount();
                    if (sendProgressListener != null) {
                        sendProgressListener.accountChange(unionGiftSend.getAccount());
                    }
                    if (sendGiftSuccessToListener != null) {
                        sendGiftSuccessToListener.sendSuccess(gift, unionGiftSend.getExp());
                    }
                    //礼物送完刷新背包
                    hasSet1 = false;
                    getBagData();
                    if (liveSendGiftSuccessToListener != null) {
                        liveSendGiftSuccessToListener.sendSuccess(unionGiftSend);
                        if (unionGiftSend.getLiveGift().getLuckGoldNum() > 0) {
                            liveSendGiftSuccessToListener.luckGiftSuccess(unionGiftSend);
                            dismiss();
                        }
                    }

                    // 刷新webview地址
                    refreshWebViewData(gift.getGiftBarUrl());
                } else if (ResponseCode.F_BALANCE == response.getCode()) {
                    /**
                     * 代币不足
                     */
                    sendFailedStatusReset();
                    dismiss();
                } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                    /**
                     * 礼物不符合贵族等级
                     */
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
     * Maps server failure codes to UI actions: reset and close, close only, show a VIP upsell,
     * open the guard flow, or open the true-love flow. Unknown codes show the server message.
     */
    private void sendGiftError(BaseResponse response) {
        switch (response.getCode()) {
            case F_BALANCE: //代币不足
                sendFailedStatusReset();
                dismiss();
                break;
            // Codes for verification and spending limits only close the dialog.
            case F_NOT_BIND_PHONE: //未绑定手机号
            case F_FACE_VERIFICATION:
            case F_REAL_NAME_CHECK:
            case F_NOT_REAL_NAME:
            case F_NAME_OR_FACE_VERIFICATION:
            case F_CONSUME_LIMIT_REMIND:
            case F_CONSUME_LIMIT_USE:
            case F_CONSUME_LIMIT_USER_REMIND:
            case F_FAILURE:
                dismiss();
                break;
            case F_GIFT_VIP: //礼物不符合贵族等级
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
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * Switches between the bag container and the pager and highlights the bag label when the bag
     * is active.
     */
    private void setKnapsack(boolean is) {
        if (is) {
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
     * In all mode the badge is hidden first, but a non-null info can show it again. toAll passes
     * null, so it stays hidden there. Type 1 shows the mic index, type 2 shows the host label, and
     * any other type hides the badge.
     */
    private void setUserType(LiveAnchorInfoList info) {
        if (isAll) {
            userType.setVisibility(View.GONE);
        }

        if (info != null) {
            switch (info.getUserType()) {
                case 1:         //麦位
                    userType.setVisibility(View.VISIBLE);
                    userType.setText(info.getAnchorIndex() + "麦");
                    break;
                case 2:         //主持
                    userType.setVisibility(View.VISIBLE);
                    userType.setText("主持");
                    break;
                default:
                    userType.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * Requires that the host is an AppCompatActivity, since it is cast before the recharge dialog
     * opens.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        dismiss();
    }

    /**
     * Shows the mic-wide recipient count as the badge, capped at "99+" above 99, and hides the
     * avatar.
     */
    private void toAll() {
        isAll = true;
        if (mSendGiftAuthorList.size() > 99) {
            imvSendAll.setText("99+");
        } else {
            imvSendAll.setText(mSendGiftAuthorList.size() + "");
        }
        imvSendAll.setVisibility(View.VISIBLE);
        imvSendUser.setVisibility(View.GONE);
        tvSendUser.setText("麦上所有人");
        tvSendUser.setGravity(Gravity.CENTER);
        setUserType(null);
    }

    private void toSelf() {
        isAll = false;
        // A uid of 0 shows the empty state and resets both the selected user and tid to 0.
        if (mSelectUser.getUid() != 0) {
            llContent.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            GlideUtils.loadImage(mHost, mSelectUser.getHead(), imvSendUser);
            tvSendUser.setText(mSelectUser.getName());
        } else {
            llContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            mSelectUser = new LiveAnchorInfoList();
            tid = 0;
        }
        setUserType(mSelectUser);
        imvSendAll.setVisibility(View.GONE);
        imvSendUser.setVisibility(View.VISIBLE);
        tvSendUser.setGravity(Gravity.NO_GRAVITY);
    }

    private void toggle() {
        changeSendAll(!isAll);
    }

    /**
     * Chooses one of three labels: free-send for a bag gift, the normal send label for a tab gift,
     * and the use label for anything that is not a gift.
     */
    private void updateSendTvText(boolean isGift) {
        String text;
        if (isGift) {
            if (selectKnapsack) {
                text = mHost.getString(R.string.gratis_send);
            } else {
                text = mHost.getString(R.string.largess);
            }
        } else {
            text = mHost.getString(R.string.use_send);
        }

        sendTv.setText(text);
    }

    /**
     * Posts message 18 600 times at 120 ms intervals, about 72 s. Each tick calls sendMore on the
     * handler's thread. It stops once the dialog is no longer showing, and ticks are also dropped
     * once the host activity is finishing.
     */
    public void autoSendGift() {
        new Thread() {
            public void run() {
                super.run();
                for (int i = 0; i < 10 * 60; i++) {
                    try {
                        // An interrupted sleep is ignored and the loop goes on.
                        Thread.sleep(120);
                    } catch (Exception e) {

                    }
                    if (!isShowing()) {
                        break;
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        }.start();
    }

    /**
     * Tells the callback first, then unregisters from EventBus (registration happens in show) and
     * resets both paging offsets so the next open starts from the first page.
     */
    @Override
    public void dismiss() {
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
        userOffset = 0;
        anchorOffset = 0;
    }

    /**
     * Loads the first page of the mic-wide list and replaces the stored list, with null treated as
     * empty. An empty result switches to single-user mode, shows a toast and disables all mode.
     */
    public void getSendAnchorInitList() {
        mUnionLiveViewModel.getGiftAnchorList(lid, 0).observe(mHost, result -> {
            if (result.succeed()) {
                List<LiveAnchorInfoList> temp = result.getData();
                anchorOffset = 0;
                mSendGiftAuthorList = temp == null ? new ArrayList<>() : temp;
                if (mSendGiftAuthorList != null && mSendGiftAuthorList.size() > 0) {

                    mCanToAll = true;
                    anchorOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    toSelf();
                    ToastUtils.showMessage("全麦已关闭");
                    changeSendAll(false);
                    mCanToAll = false;
                }

                if (mSendGiftAuthorList.size() > 99) {
                    imvSendAll.setText("99+");
                } else {
                    imvSendAll.setText(mSendGiftAuthorList.size() + "");
                }
            }
            // The adapter and popup are refreshed even when the request failed.
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * A refresh starts again from offset 0 and clears the list; otherwise the page is appended.
     * For example, refresh loads offset 0 and moves to 10, and the next load-more requests 10 and
     * moves to 20.
     */
    public void getSendAnchorList(boolean isRefresh) {
        if (isRefresh) {
            anchorOffset = 0;
        }
        mUnionLiveViewModel.getGiftAnchorList(lid, anchorOffset).observe(mHost, result -> {
            if (result.succeed()) {
                if (anchorOffset == 0) {
                    mSendGiftAuthorList.clear();
                }
                mSendGiftAuthorList.addAll(result.getData());
                // The emptiness check runs on the whole accumulated list, not on the page just
                // returned.
                if (mSendGiftAuthorList != null && mSendGiftAuthorList.size() > 0) {

                    mCanToAll = true;
                    anchorOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    toSelf();
                    ToastUtils.showMessage("全麦已关闭");
                    changeSendAll(false);
                    mCanToAll = false;
                }

                if (mSendGiftAuthorList.size() > 99) {
                    imvSendAll.setText("99+");
                } else {
                    imvSendAll.setText(mSendGiftAuthorList.size() + "");
                }
            }
            mAdapter.notifyDataSetChanged();
            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * Loads the first user page, makes its first entry the default recipient, and then lets
     * userBase, if given, override the avatar, name and uid.
     */
    public void getSendUserInitList(UserBase userBase) {
        mUnionLiveViewModel.getGiftUserList(lid, 0).observe(mHost, result -> {
            if (result.succeed()) {
                List<LiveAnchorInfoList> temp = result.getData();
                userOffset = 0;
                mSendGiftUserList = temp;
                if (mSendGiftUserList != null && mSendGiftUserList.size() > 0) {
                    userOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    mSelectUser.setHead(mSendGiftUserList.get(0).getHead());
                    mSelectUser.setName(mSendGiftUserList.get(0).getName());
                    mSelectUser.setUid(mSendGiftUserList.get(0).getUid());
                    mSelectUser.setUserType(mSendGiftUserList.get(0).getUserType());
                    mSelectUser.setAnchorIndex(mSendGiftUserList.get(0).getAnchorIndex());
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new LiveAnchorInfoList();
                }


                if (userBase != null) {
                    tid = userBase.getUid();
                    mSelectUser.setHead(userBase.getAvatar());
                    mSelectUser.setName(userBase.getName());
                    mSelectUser.setUid(userBase.getUid());
                }

                // The avatar and name are only redrawn when uid, head and name are all present.
                if (mSelectUser.getUid() != 0 && mSelectUser.getHead() != null && mSelectUser.getName() != null) {
                    tid = mSelectUser.getUid();
                    GlideUtils.loadImage(mHost, mSelectUser.getHead(), imvSendUser);
                    tvSendUser.setText(mSelectUser.getName());
                }
                setUserType(mSelectUser);
            }

            mAdapter.notifyDataSetChanged();

            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    /**
     * Same paging as getSendAnchorList. Each successful load copies the first list entry into
     * mSelectUser, and a given userBase then overrides it and switches the row to single-user
     * mode.
     */
    public void getSendUserList(UserBase userBase, boolean isRefresh) {
        if (isRefresh) {
            userOffset = 0;
        }
        mUnionLiveViewModel.getGiftUserList(lid, userOffset).observe(mHost, result -> {
            if (result.succeed()) {
                if (userOffset == 0) {
                    mSendGiftUserList.clear();
                }
                mSendGiftUserList.addAll(result.getData());
                if (mSendGiftUserList != null && mSendGiftUserList.size() > 0) {
                    userOffset += 10;
                    llContent.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    mSelectUser.setHead(mSendGiftUserList.get(0).getHead());
                    mSelectUser.setName(mSendGiftUserList.get(0).getName());
                    mSelectUser.setUid(mSendGiftUserList.get(0).getUid());
                    mSelectUser.setUserType(mSendGiftUserList.get(0).getUserType());
                    mSelectUser.setAnchorIndex(mSendGiftUserList.get(0).getAnchorIndex());
                } else {
                    llContent.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    mSelectUser = new LiveAnchorInfoList();
                }


                if (userBase != null) {
                    tid = userBase.getUid();
                    mSelectUser.setHead(userBase.getAvatar());
                    mSelectUser.setName(userBase.getName());
                    mSelectUser.setUid(userBase.getUid());
                    // 在列表中查找该用户的类型和麦位，找不到时按类型3处理
                    int userType = -1;
                    if (mSendGiftUserList != null && mSendGiftUserList.size() > 0)
                        for (int i = 0; i < mSendGiftUserList.size(); i++) {
                            LiveAnchorInfoList info = mSendGiftUserList.get(i);
                            if (info.getUid() == userBase.getUid()) {
                                userType = info.getUserType();
                                mSelectUser.setAnchorIndex(info.getAnchorIndex());
                                break;
                            }
                        }
                    if (userType == -1)
                        mSelectUser.setUserType(3);
                    else
                        mSelectUser.setUserType(userType);

                    toSelf();
                    actvSendType.setSelected(false);
                }


                if (mSelectUser.getUid() != 0 && mSelectUser.getHead() != null && mSelectUser.getName() != null) {
                    tid = mSelectUser.getUid();
                    GlideUtils.loadImage(mHost, mSelectUser.getHead(), imvSendUser);
                    // Keeps the all-recipients label while in all mode, even though the avatar was
                    // updated.
                    if (!isAll){
                        tvSendUser.setText(mSelectUser.getName());
                    } else {
                        tvSendUser.setText("麦上所有人");
                    }
                }
                setUserType(mSelectUser);
            }

            mAdapter.notifyDataSetChanged();

            if (mSelectUserPopupWindow != null) {
                mSelectUserPopupWindow.notifyList();
            }
        });
    }

    public long getTid() {
        return tid;
    }

    /**
     * Asks the bag and calls the callback with true if any item isEqual to giftId, and with false
     * otherwise. Nothing is called when the request fails.
     */
    public void isOwner(long giftId, Function1<Boolean, Unit> callback) {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList data = response.getData();
                List<Gift> gifts = data.getAll();
                for (Gift gift : gifts) {
                    if (gift.isEqual(giftId)) {
                        callback.invoke(true);
                        return;
                    }
                }
                callback.invoke(false);
            }
        });
    }

    /**
     * Stores the request, with lucky requests forced to type 1. It works out which gid to
     * preselect and then opens the panel; if showGuide is set, it also plays the guide animation.
     */
    public void judgeShow(UserBase userBase, long lid, boolean isLucky, int type, long gid, boolean showGuide) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky) {
            this.type = 1;
        }

        if (selectGiftMap != null) {
            // When the type has no page yet, the lookup finds no gift and gid becomes 0.
            Gift gift = selectGiftMap.get(typePosition.get(this.type));
            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }

        // Checks the type parameter, not this.type, so isLucky does not affect it. For type 3 the
        // requested gid is always used. For other types, asking for the gid already selected on
        // that page gives 0: if the page holds gid 50, asking for 50 gives 0 and asking for 60
        // gives 60.
        if (type == 3) {
            this.gid = gid;
        } else {
            if (this.gid == gid) {
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        }


        judgeShow(userBase);

        //显示新手引导
        if (showGuide && svgaGuideSendGift != null) {
            svgaGuideSendGift.setVisibility(View.VISIBLE);
            svgaGuideSendGift.startAnimation();
        }
    }

    /**
     * Runs on the main thread for EventBus events whose type is "refreshBag". Only the bag is
     * reloaded here; clearing hasSet makes the next gift-list response rebuild its pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent webSwishActionEvent) {
        if (webSwishActionEvent != null && Objects.equals(webSwishActionEvent.type, "refreshBag")) {

            hasSet = false;
            hasSet1 = false;
            getBagData();
        }
    }

    @OnClick({R.id.outside_view, R.id.send_gift_guide_img, R.id.svgaGuideSendGift, R.id.send_tv, R.id.send_ll, R.id.rly_knapsack, R.id.gift_recharge_img, R.id.ll_choose_send_gift, R.id.gift_exchange_img})
    public void onViewClicked(View view) {
        // Any handled click also hides the guide animation.
        svgaGuideSendGift.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.outside_view://外部关闭弹窗
                dismiss();
                break;

            case R.id.rly_knapsack:
                if (!selectKnapsack) {
                    clickKnapsack();
                }
                break;


            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;

            // Tapping the guide animation sends gifts exactly like the send button.
            case R.id.svgaGuideSendGift:
            case R.id.send_tv:
                Gift send = null;
                if (selectKnapsack) {
                    send = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView scrollView = getBaseGiftScrollViewFromList();
                    if (scrollView != null) {
                        send = scrollView.currentGift;
                        giftNumIndex = scrollView.giftNumIndex;
                    }
                }

                if (send == null) {
                    break;
                }

                //背包连送礼物在3秒内沿用同一个mLoopId，其余情况每次更新
                if (selectKnapsack && send.getBursts() > 0) {
                    if (System.currentTimeMillis() - time > 3000) {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    time = System.currentTimeMillis();
                } else {
                    mLoopId = DateUtil.getTimeDate();
                }
                LogUtil.d("sendGift", "mLoopId = " + mLoopId + ", result = " + (selectKnapsack && send.getBursts() > 0));

                //当前选中的礼物项
                currentGift = send;

                // Items of kind 1 open their pop URL instead of being sent.
                if (currentGift.whichType() == 1) {
                    //页面跳转
                    PageRouter.jump(mHost, currentGift.getPopUrl());
                } else {
                    //送礼物
                    if (mSelectUser.getUid() == 0) {
                        ToastUtils.show("暂无用户可送");
                        return;
                    }

                    sendGift(currentGift);
                    // The countdown only runs for burst gifts from the tabs when opened from a
                    // live room; it starts at 100 and any earlier countdown is cancelled first.
                    if (fromLive && send.getBursts() > 0 && !selectKnapsack) {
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
                // The combo button resends currentGift and restarts the countdown.
                sendMore(true);
                break;


            case R.id.ll_choose_send_gift:
                // The popup lists mic-wide recipients in all mode and single users otherwise; in
                // all mode, item taps are ignored.
                if (isAll) {
                    mTeamList = mSendGiftAuthorList;
                } else {
                    mTeamList = mSendGiftUserList;
                }

                mSelectUserPopupWindow = new SelectAnchorPopupWindow(mHost, mTeamList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if (isAll) return;
                        sendFl.setVisibility(View.GONE);

                        // Copies fields into a new object rather than keeping the list entry, so
                        // later setter calls on mSelectUser, such as those in getSendUserList, do
                        // not change entries in the list.
                        LiveAnchorInfoList picked = mTeamList.get(position);
                        mSelectUser = new LiveAnchorInfoList();
                        mSelectUser.setHead(picked.getHead());
                        mSelectUser.setName(picked.getName());
                        mSelectUser.setUid(picked.getUid());
                        mSelectUser.setUserType(picked.getUserType());
                        mSelectUser.setAnchorIndex(picked.getAnchorIndex());
                        tid = mSelectUser.getUid();

                        GlideUtils.loadImage(mHost, mTeamList.get(position).getHead(), imvSendUser);
                        if (!isAll) {
                            tvSendUser.setText(mTeamList.get(position).getName());
                        }
                        if (mSelectUserPopupWindow.isShowing()) {
                            if (mSelectUserPopupWindow != null) {
                                mSelectUserPopupWindow.dismiss();
                            }
                        }
                        setUserType(mSelectUser);
                    }
                });
                mSelectUserPopupWindow.setOnPopupWindowListener(new SelectAnchorPopupWindow.onPopupWindowListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh and load-more reload whichever list the popup is
                        // showing.
                        if (isAll) {
                            getSendAnchorList(true);
                        } else {
                            getSendUserList(null, true);
                        }
                    }

                    @Override
                    public void onLoadMore() {
                        if (isAll) {
                            getSendAnchorList(false);
                        } else {
                            getSendUserList(null, false);
                        }
                    }
                });
                PopupWindowCompat.showAsDropDown(mSelectUserPopupWindow, mLlChooseUser, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), 0x800003);
                break;

            case R.id.gift_recharge_img:
                showRechargeDialog();
                break;

            case R.id.gift_exchange_img:
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
        }
    }


    /**
     * Clears the mic-wide list and its offset; the badge count is only updated when a popup has
     * been created.
     */
    public void resetAnchorOffset() {
        anchorOffset = 0;
        mSendGiftAuthorList.clear();
        if (mSelectUserPopupWindow != null) {
            mSelectUserPopupWindow.notifyList();
            imvSendAll.setText(mSendGiftAuthorList.size() + "");
        }
    }

    /**
     * Resends currentGift, which must already have been set by a send click. The quantity index
     * always comes from the current pager page, even though sendGift still picks the bag request
     * when bag mode is on. Each call restarts the 100-step countdown.
     */
    public void sendMore(boolean hasAnim) {
        BaseGiftScrollView scrollView = getBaseGiftScrollViewFromList();
        if (scrollView == null) {
            return;
        }
        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;

        sendGift(currentGift);
        //for 3s
        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 100;
        handler.sendMessage(msg);
        if (hasAnim) {
            rotaryAnimRun();
        }
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    public void setSelectUserClickEnable(int lockAllOrder) {
    }

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack sendGiftDialogCallBack) {
        this.sendGiftDialogCallBack = sendGiftDialogCallBack;
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener sendGiftSuccessToListener) {
        this.sendGiftSuccessToListener = sendGiftSuccessToListener;
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    /**
     * Read and cleared by the next bag load, which opens the bag on this item.
     */
    public void setSignGid(long signGid) {
        this.signGid = signGid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    /**
     * Registers with EventBus only if not already registered, since judgeShow calls show every
     * time the dialog is opened.
     */
    @Override
    public void show() {
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (sendGiftDialogCallBack != null)
            sendGiftDialogCallBack.onDialogShow(true);

    }

    public void showDiamond(long jewel) {
        if (giftTvDiamond != null) {
            giftTvDiamond.setText(String.valueOf(jewel));
        }
    }

    /**
     * Reloads both recipient lists. Gifts and bag are refetched only after both have loaded once;
     * the window is then set up, the requested type is applied and the dialog is shown.
     */
    public void judgeShow(UserBase userBase) {
        //获取可送人的列表
        getSendUserList(userBase, true);
        getSendAnchorList(true);

        if (hasSet && hasSet1) {
            //移除进度条
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            //重新获取礼物信息
            fetchGifts();

            hasSet1 = false;
            // hasSet1 is cleared so the bag always rebuilds. hasSet is cleared only when a gid is
            // requested, so fetchGifts runs the page-selection pass only when there is something
            // to select.
            hasSet = gid <= 0;
        }

        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }

        // Shows the window full-size at the bottom with no dimming and laid out full-screen.
        // Without a window, the dialog is not shown.
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomAnim;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setDimAmount(0.0f);

            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            window.setAttributes(lp);

            //滑到对应页面
            if (type != 0) {
                // A type with no page maps to page 0; -2 means enter bag mode, and anything else
                // leaves bag mode and moves the pager to that page.
                int recentPosition = typePosition.get(type) == null ? 0 : typePosition.get(type);
                if (recentPosition == -2) {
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

                        setKnapsack(true);

                        selectUpdateWebViewAndIntro();
                    }
                } else {
                    if (viewPager != null && list != null && list.size() > 0) {
                        if (selectKnapsack) {
                            // Leaving the bag resets the tab strip to tab 0 first, and the pager
                            // then moves to the wanted page.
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

                        viewPager.setCurrentItem(recentPosition);
                    }
                }
            }

            show();
        }
    }

    /**
     * Receives send results and the guard and true-love flows triggered by failure codes in
     * sendGiftError.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(UnionGiftSend unionGiftSend);

        void sendSuitSuccess(RoomGiftSend unionGiftSend);

        void luckGiftSuccess(UnionGiftSend unionGiftSend);

        void luckGiftSuitSuccess(RoomGiftSend unionGiftSend);

        void activityGiftSendSuccess(UnionGiftSend unionGiftSend);

        void activityGiftSuitSendSuccess(RoomGiftSend unionGiftSend);

        void openTrueLove();

        void openingGuard();

    }

    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long exp);
    }

    /**
     * Mirrors the burst countdown outside the dialog: onProgress gets 100 and the remaining steps,
     * show toggles the external indicator, and accountChange passes on the new balance.
     */
    public interface SendProgressListener {
        void onProgress(int i, int second);

        void show(boolean isShow);

        void accountChange(Account account);
    }

    /**
     * Holds the dialog only weakly, so queued countdown or auto-send messages do not keep it
     * alive. Messages are dropped once the dialog is gone or the host is finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<QueueMICSendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(QueueMICSendGiftDialog sendGiftDialog) {
            this.sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(Message message) {
            QueueMICSendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && (!sendGiftDialog.mHost.isFinishing())) {
                sendGiftDialog.handleMyMessage(message);
            }
        }
    }
}
