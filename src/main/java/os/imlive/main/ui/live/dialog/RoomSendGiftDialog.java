/*
 * Runs the room's bottom gift panel. It loads the gift tabs and the user's bag, tracks the chosen
 * gift and amount on each tab page and in the bag, and sends the chosen gift to the recipients
 * picked in RoomSendGiftUserView. fetchGifts builds one BaseGiftScrollView per tab, and getBagData
 * fills a separate bag view. The shared sendConDisListener stores picks, and selectKnapsack
 * decides which source the send tap reads and which endpoint sendGift calls. A MyHandler countdown
 * drives the combo overlay, and judgeShow sets the window, refreshes data and preselects a tab or
 * the bag before calling show.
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
import android.view.ViewTreeObserver;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.GiftNewUserList;
import os.imlive.main.data.model.GiftTabInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.adapter.GiftTabAdapter;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.view.RoomSendGiftUserView;
import os.imlive.main.ui.live.widget.BaseGiftScrollView;
import os.imlive.main.ui.live.widget.voice.WholeWheatGiftAnim;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RoomViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.util.DrawableUtil;
import app.util.LogUtil;
import app.util.ToastUtils;

//送礼弹框
public class RoomSendGiftDialog extends Dialog {

    public FragmentActivity mHost;
    public List<String> mTabTitles;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.gift_sl_tab)
    public GiftSlidingTabLayout giftSlTab;
    @BindView(R.id.gift_tv_diamond)
    public AppCompatTextView giftTvDiamond;

    @BindView(R.id.send_fl)
    public FrameLayout sendFl;

    @BindView(R.id.lly_knapsack)
    public LinearLayout llyKnapsack;

    @BindView(R.id.rly_knapsack)
    public RelativeLayout rlyKnapsack;

    @BindView(R.id.count_tv)
    public AppCompatTextView countTv;

    @BindView(R.id.send_tv)
    public AppCompatTextView sendTv;

    @BindView(R.id.send_img)
    public AppCompatImageView sendImg;


    @BindView(R.id.send_gift_guide_img)
    public AppCompatImageView sendGiftGuideImg;

    @BindView(R.id.tv_knapsack)
    public TextView tvKnapsack;//背包

    @BindView(R.id.roomSendGiftUserView)
    public RoomSendGiftUserView roomSendGiftUserView;

    @BindView(R.id.outside_view)
    public View outsideView;

    public MyHandler handler;

    public int clickFrom = 0;
    public boolean isAnimation = false;
    @BindView(R.id.giftBarAboveView)
    public GiftBarAboveView giftBarAboveView;

    /**
     * Amounts for one send, indexed by giftNumIndex: index 0 sends 1, index 3 sends 99 and index 7
     * sends 3344. sendGift resets any index outside 0..7 to 0, except index 8 in the bag, which
     * sends the gift's whole count instead.
     */
    public int[] giftNumList = {1, 9, 19, 99, 199, 520, 1314, 3344};

    /**
     * Send-to-all flag and its mode, both set by RoomSendGiftUserView; sendGift passes isAllType
     * when isAll is true and 0 otherwise.
     */
    public boolean isAll = false;
    public int isAllType = 1;


    public GiftTabAdapter mAdapter;
    /**
     * knapsackGift is the bag gift fed to the intro bar; currentGift is the gift of the last send
     * tap, which sendMore sends again for combo sends.
     */
    public Gift knapsackGift;
    public Gift currentGift;


    /**
     * Single bag page, built with page index -2 to match the -2 that typePosition keeps for bag
     * type 3.
     */
    public BaseGiftScrollView knapsackView;

    /**
     * One scroll page per gift tab, in the same order as tabInfo and mTabTitles; fetchGifts keeps
     * the three lists aligned by index.
     */
    public List<BaseGiftScrollView> list = new ArrayList<>();
    public List<GiftTabInfo> tabInfo = new ArrayList<>();

    /**
     * gid is the gift to preselect when the panel next loads; 0 or less means no preselection.
     */
    public long myUid, lid, gid; //gid用来接收传递礼物过来
    /**
     * Combo id passed to every send request. A send tap renews it, except for bag burst gifts
     * tapped within 3 seconds of the previous tap, which keep the old id.
     */
    public long mLoopId = DateUtil.getTimeDate(); //连击id;

    /**
     * Selected gift for each tab, keyed by ViewPager page index; selectUpdateWebViewAndIntro reads
     * the entry for the current page.
     */
    public Map<Integer, Gift> selectGiftMap;

    public boolean fromLive;
    public Account account;
    public Typeface typeface;

    /**
     * True while the bag view replaces the tab pager. It decides whether the send tap reads
     * knapsackView or the current page, and whether sendGift uses the bag or the paid endpoint.
     */
    public boolean selectKnapsack;
    /**
     * Time in milliseconds of the last bag burst-gift tap, compared with the current time to keep
     * or renew mLoopId.
     */
    public long time; //赠送包裹礼物的的时间戳


    public SendProgressListener sendProgressListener;
    public SendGiftSuccessToListener sendGiftSuccessToListener;

    public int mType;
    public boolean isNewUser;
    /**
     * Amount index copied from the active page or bag view just before each send.
     */
    public int giftNumIndex;
    public boolean isLucky;

    @BindView(R.id.svgaGuideSendGift)
    public SVGAImageView svgaGuideSendGift;

    public View view;

    public final RoomViewModel mRoomViewModel;
    public GiftViewModel mGiftViewModel;

    public LiveSendGiftSuccessToListener liveSendGiftSuccessToListener;
    public OpenVipDialog openVipDialog;
    /**
     * Bag gift to select when bag data arrives; -1 means none, any other value makes getBagData
     * look it up and switch to the bag.
     */
    public long signGid = -1;
    public boolean hasSet;//是否加载过数据，用于判断一次打开送礼弹框只加载一次
    public boolean hasSet1;//是否加载过数据，用于判断一次打开送礼弹框只加载一次
    /**
     * Gift tab type requested by judgeShow; typePosition turns it into a page index, or -2 for the
     * bag.
     */
    public int type;
    /**
     * Maps a tab type to its page index. Type 3 starts at -2, meaning the bag, and each tab load
     * adds one entry per tab type. Readers treat an unmapped type as page 0.
     */
    public Map<Integer, Integer> typePosition;
    public SendGiftDialogCallBack sendGiftDialogCallBack = null;
    public boolean isShowKnapsack;
    public boolean mIsBlack = false;

    public void setSendGiftDialogCallBack(SendGiftDialogCallBack sendGiftDialogCallBack) {
        this.sendGiftDialogCallBack = sendGiftDialogCallBack;
    }

    /**
     * Returns the first gift whose isEqual matches gid, or null when none matches or the list is
     * empty.
     */
    private Gift getGift(long gid, List<Gift> allGift) {
        for (Gift gift : allGift) {
            if (gift.isEqual(gid)) {
                return gift;
            }
        }
        return null;
    }


    /**
     * Returns 0 when nothing is selected, -1 when the selected gift is not in the list, and
     * otherwise the index that indexOf reports for the matching element.
     */
    private int getGiftPosition(Gift giftSelected, List<Gift> gifts) {
        int position = 0;
        if (giftSelected != null) {
            position = -1;
            for (Gift gift : gifts) {
                if (giftSelected.equals(gift)) {
                    position = gifts.indexOf(gift);
                }
            }
        }
        return position;
    }

    /**
     * Same search as getGiftPosition, but by signGid against each gift's gid; the result stays -1
     * when no bag gift has that gid.
     */
    private int getSignGiftPosition(List<Gift> gifts) {
        int position = -1;
        for (Gift gift : gifts) {
            if (signGid == gift.getGid()) {
                position = gifts.indexOf(gift);
            }
        }
        return position;
    }

    /**
     * Loads the bag and calls function with true as soon as a gift matching gid is found, or false
     * when none matches or the bag is empty. On a failed response the function is never called.
     */
    public void isOwner(long gid, Function1<Boolean, Unit> function) {
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList bag = response.getData();
                for (Gift gift : bag.getAll()
                ) {
                    if (gift.isEqual(gid)) {
                        function.invoke(true);
                        return;
                    }
                }
                function.invoke(false);
            }
        });

    }

    /**
     * Arrives only between show and dismiss, since those register and unregister this dialog on
     * EventBus. Clearing both load flags lets the reload below refill the bag view instead of
     * skipping it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBag(WebSwishActionEvent payload) {
        if (payload != null) {
            if (Objects.equals(payload.type, "refreshBag")) {
                hasSet = false;
                hasSet1 = false;
                getBagData();
            }
        }
    }

    /**
     * Inflates the layout once and binds its views. The window only receives this view in
     * judgeShow, so the dialog should be opened through judgeShow rather than show alone.
     */
    public RoomSendGiftDialog(@NonNull FragmentActivity activity, boolean fromLive, long uid, long lid, int type, boolean isShowKnapsack, boolean isNewUser, boolean isBlack) {
        super(activity, R.style.TranDialogStyle);
        mHost = activity;
        myUid = uid;
        this.isNewUser = isNewUser;
        this.lid = lid;
        this.fromLive = fromLive;
        this.isShowKnapsack = isShowKnapsack;
        mType = type;
        mIsBlack = isBlack;
        typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mTabTitles = new ArrayList<>();
        selectGiftMap = new ArrayMap<>();
        typePosition = new ArrayMap<>();
        typePosition.put(3, -2);//背包礼物的type为3，这里设置默认type，点击背包的时候匹配
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_send_gift_room, null);
        ButterKnife.bind(this, view);
        // GiftViewModel is scoped to the host activity, and any new account in its LiveData
        // updates the diamond label, including the ones sendGift posts after a send.
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        mGiftViewModel.getAccountLiveData().observe(mHost, account -> {
            this.showDiamond(account.getJewel());
        });
        // Created directly rather than through ViewModelProvider, so this instance belongs to this
        // dialog alone.
        mRoomViewModel = new RoomViewModel();
        handler = new MyHandler(this);
        initView();
        // Loads the tabs and, because the argument is true, the bag right away, before the panel
        // is shown.
        fetchGifts(true);
        giftBarAboveView.refreshVipDiscount(uid);
        // If the combo overlay is still visible when the panel closes, the progress listener gets
        // show(true) so the running combo can continue outside the dialog.
        setOnDismissListener(dialog -> {
            if (sendFl.getVisibility() == View.VISIBLE) {
                if (sendProgressListener != null) {
                    sendProgressListener.show(true);
                }
            }
        });
        // Reports the gap between screen height and the laid-out outside area once. For example, a
        // 2340 px screen with a 1600 px outside view reports 740. The listener then removes
        // itself, so later layouts report nothing.
        int screenHeight = DensityUtil.getScreenHeight();
        outsideView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = outsideView.getHeight();
                int diff = screenHeight - height;
                if (sendGiftDialogCallBack != null) {
                    sendGiftDialogCallBack.onHeightChanged(diff);
                }
                outsideView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Changing the recipient or the send mode hides the combo overlay and its quick-send
        // button, so the next send starts from a normal tap.
        roomSendGiftUserView.setRoomSendGiftUserListener(new RoomSendGiftUserView.RoomSendGiftUserListener() {
            @Override
            public void dismiss() {
                RoomSendGiftDialog.this.dismiss();
            }

            @Override
            public void onChangeGiftUser() {
                sendFl.setVisibility(View.GONE);
            }

            @Override
            public void onSendTypeSelected(boolean isAll, int sendType) {
                RoomSendGiftDialog.this.isAll = isAll;
                RoomSendGiftDialog.this.isAllType = sendType;
                sendFl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wires the pager, tabs and bag view. mTabTitles is still empty here, so the pager has no
     * pages until the first tab response arrives.
     */
    private void initView() {
        giftBarAboveView.setSendGiftDialogAction(() -> {
            dismiss();
        });
        giftTvDiamond.setTypeface(typeface);

        // 背包礼物
        knapsackView = new BaseGiftScrollView(mHost, -2, fromLive, sendConDisListener);

        // A fresh list is handed to the adapter; fetchGifts later fills this same instance, so it
        // must not be replaced again.
        list = new ArrayList<>();
        llyKnapsack.addView(knapsackView);

        if (isShowKnapsack) {
            rlyKnapsack.setVisibility(View.VISIBLE);
        } else {
            rlyKnapsack.setVisibility(View.GONE);
        }
        mAdapter = new GiftTabAdapter(list, mTabTitles);
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the tab count so every tab page stays alive. It is 0 at this
        // point and is set again after the tabs load.
        viewPager.setOffscreenPageLimit(mTabTitles.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Any page change hides the combo overlay. With mType 1, pages 0 and 1 log a browse
            // event with their tab name. If the bag was showing, the code returns to the pager and
            // restores the tab colours that clickKnapsack dimmed.
            @Override
            public void onPageSelected(int position) {
                sendFl.setVisibility(View.GONE);

                if (mType == 1) {
                    sendTv.setEnabled(true);
                    if (position == 0) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_luck));
                    } else if (position == 1) {
                        sendTv.setText(mHost.getString(R.string.largess));
                        MobAgent.pushBrowseRoomGift(mHost, mHost.getString(R.string.gift_tab_vip));
                    }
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
        giftSlTab.setOnTabSelectListener(new OnTabSelectListener() { //if点击自己tab重置为初始状态
            @Override
            public void onTabSelect(int position) {
            }

            // Reselecting the current tab fires no page change, so this handler is the only way
            // back from the bag to that same tab.
            @Override
            public void onTabReselect(int position) {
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
        // New users open on the bag with the bag guide image. Both branches clear SEND_GIFT_GUIDE,
        // so the live-room guide is shown only while that flag is still true.
        if (isNewUser) {
            clickKnapsack();
        }

        if (isNewUser) {
            sendGiftGuideImg.setVisibility(View.VISIBLE);
            sendGiftGuideImg.setImageResource(R.mipmap.icon_send_bag_gift);
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
        } else {
            boolean guide = AppConfigSharedPreferences.getAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, true);
            if (fromLive && guide) {
                sendGiftGuideImg.setVisibility(View.VISIBLE);
                sendGiftGuideImg.setImageResource(R.mipmap.guide_third_bg);
                AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SEND_GIFT_GUIDE, false);
            }
        }
    }

    /**
     * Opens recharge through the host activity, which must be an AppCompatActivity for the cast,
     * and closes this panel.
     */
    private void showRechargeDialog() {
        DialogExtKt.showRechargeDialog((AppCompatActivity) mHost);
        dismiss();
    }

    /**
     * 礼物点击/选中回调
     */
    public BaseGiftScrollView.SendConDisListener sendConDisListener = new BaseGiftScrollView.SendConDisListener() {
        @Override
        public void onClickItem(Gift gift) {

            // A tapped gift always re-enables sending, even if the bag had disabled it for lack of
            // a selection.
            sendTv.setEnabled(true);
            updateSendTvText(gift.isGift());
        }

        @Override
        public void animationEnd() {
            sendFl.setVisibility(View.GONE);
        }

        // In the bag, the pick becomes knapsackGift. On a tab, it is stored in selectGiftMap under
        // the current page index, which the intro bar and judgeShow read later.
        @Override
        public void onSelectGift(Gift knapsackGift) {
            if (selectKnapsack) {
                RoomSendGiftDialog.this.knapsackGift = knapsackGift;
            } else {
                int position = viewPager.getCurrentItem();
                selectGiftMap.put(position, knapsackGift);
            }

            selectUpdateWebViewAndIntro();
            if (selectKnapsack) {
                if (knapsackGift.isGift()) {
                    sendTv.setText(mHost.getString(R.string.gratis_send));
                } else {
                    sendTv.setText(mHost.getString(R.string.use_send));
                }
            }
        }
    };

    // 背包中可赠送的礼物显示“免费送”，其他礼物显示“赠送”，不可赠送的显示“使用”
    private void updateSendTvText(boolean isGift) {
        // A gift whose isGift is false shows the use text in every mode; giftable gifts show
        // free-send only in the bag.
        int textRes;
        if (isGift) {
            textRes = selectKnapsack ? R.string.gratis_send : R.string.largess;
        } else {
            textRes = R.string.use_send;
        }
        sendTv.setText(mHost.getString(textRes));
    }

    /**
     * Swaps visibility between bag and pager and highlights the bag label only while the bag is
     * shown.
     */
    private void setKnapsack(boolean isK) {
        if (isK) {
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E072FB));
            llyKnapsack.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            llyKnapsack.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            tvKnapsack.setTextColor(ContextCompat.getColor(getContext(), R.color.white_40));
        }
    }

    //获取当前页的礼物列表
    private BaseGiftScrollView getBaseGiftScrollViewFromList() {
        // Returns null while tabs are not yet loaded or the pager index is outside list.
        int position = viewPager.getCurrentItem();
        if (position >= 0 && position < list.size()) {
            return list.get(viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Every handled click first hides the first-send guide animation.
     */
    @OnClick({R.id.svgaGuideSendGift, R.id.rly_knapsack, R.id.gift_exchange_img, R.id.gift_recharge_img, R.id.send_gift_guide_img, R.id.outside_view, R.id.send_ll, R.id.send_tv})
    public void onViewClicked(View view) {
        svgaGuideSendGift.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.outside_view:
                this.dismiss();
                break;
            case R.id.gift_exchange_img:
                new ExchangeListDialog().show(mHost.getSupportFragmentManager(), "exchangeListDialog");
                dismiss();
                break;
            case R.id.gift_recharge_img://充值
                showRechargeDialog();
                break;
            case R.id.send_gift_guide_img:
                sendGiftGuideImg.setVisibility(View.GONE);
                break;
            case R.id.rly_knapsack://背包
                clickKnapsack();
                break;
            case R.id.send_ll:
                sendMore(true);
                break;
            case R.id.send_tv:
            case R.id.svgaGuideSendGift:
                Gift send;
                // Reads the gift and amount index from the bag view or from the current tab page;
                // with no page loaded, send stays null and nothing happens.
                if (selectKnapsack) {
                    send = knapsackView.currentGift;
                    giftNumIndex = knapsackView.giftNumIndex;
                } else {
                    BaseGiftScrollView scrollView = getBaseGiftScrollViewFromList();
                    if (scrollView != null) {
                        send = scrollView.currentGift;
                        giftNumIndex = scrollView.giftNumIndex;
                    } else {
                        send = null;
                    }

                }

                if (send != null) {
                    // Only bag burst gifts share a combo id. For example, taps at 0 ms and 2500 ms
                    // keep the same mLoopId, but a tap 3500 ms after the previous one gets a new
                    // id. time records every such tap, so the gap is measured from the last tap.
                    if (selectKnapsack && send.getBursts() > 0) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - time > 3000) {
                            mLoopId = DateUtil.getTimeDate();
                        }
                        time = System.currentTimeMillis();
                    } else {
                        mLoopId = DateUtil.getTimeDate();
                    }
                    LogUtil.logInfoTagged("sendGift", "mLoopId = " + mLoopId + ", result = " + (selectKnapsack && send.getBursts() > 0));
                    this.currentGift = send;
                    // whichType 1 gifts open their pop-up page instead of being sent.
                    if (currentGift.whichType() == 1) {
                        PageRouter.jump(mHost, currentGift.getPopUrl());
                    } else {
                        boolean b = sendGift(currentGift);

                        // Starts the combo overlay after a paid burst gift is sent from a live
                        // room. removeMessages(1) stops any older countdown first, so only one
                        // countdown runs; arg1 100 is the countdown start that handleMyMessage
                        // steps down.
                        if (b && fromLive && send.getBursts() > 0 && !selectKnapsack) {
                            handler.removeMessages(1);
                            sendFl.setVisibility(View.VISIBLE);
                            countTv.setText("3s");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = 100;
                            handler.sendMessage(msg);
                        }
                    }
                }
                break;
        }
    }

    //切换到背包
    private void clickKnapsack() {
        // Does nothing when the bag is already shown. mPosition -1 means the bag has no selection,
        // so sending is disabled; a missing or giftable current gift shows the free-send text.
        if (!selectKnapsack) {
            sendFl.setVisibility(View.GONE);
            selectKnapsack = true;
            if (knapsackView.mPosition == -1) {
                sendTv.setEnabled(false);
            } else {
                sendTv.setEnabled(true);
            }
            Gift knapsackCurrentGift = knapsackView.currentGift;
            if (knapsackCurrentGift == null || knapsackCurrentGift.isGift()) {
                sendTv.setText(mHost.getString(R.string.gratis_send));
            } else {
                sendTv.setText(mHost.getString(R.string.use_send));
            }
            giftSlTab.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.white_40));
            giftSlTab.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent));
            setKnapsack(true);
            selectUpdateWebViewAndIntro();
        }

    }

    /**
     * Requests the tab list and, when isOwnerAccount is true, issues the bag request right away
     * rather than after the tab response.
     */
    public void fetchGifts(boolean isOwnerAccount) {
        mRoomViewModel.fetchGifts().observe(mHost, response -> {
            if (response.succeed()) {
                GiftList giftList = response.getData();
                giftBarAboveView.setGiftBannerInfoList(giftList.getGiftBannerInfoList());
                giftBarAboveView.setInteractIntroPage(giftList.getInteractIntroPage());
                // hasSet keeps later deliveries of the tab response from resetting the user's
                // picks, while a change in tab count still forces a rebuild.
                if (!hasSet || giftList.getGift().size() != list.size()) {
                    hasSet = true;
                    tabInfo.clear();
                    tabInfo.addAll(giftList.getGift());
                    int tabSize = tabInfo.size();
                    // When the tab count is unchanged, the existing pages are reused and only
                    // page, position and the default pick are recomputed. Otherwise pages, titles
                    // and adapter pages are cleared, and a new page is built for each tab.
                    if (list.size() > 0 && list.size() == tabSize) {
                        for (GiftTabInfo info : tabInfo) {
                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int index = info.getGiftInfo().indexOf(gift);
                                    int page = 0;
                                    // Eight gifts per grid page: index 7 gives page 0, index 8
                                    // gives 8 / 8 = 1, and index 17 gives page 2. The stored
                                    // position stays the index within the whole tab.
                                    if (index + 1 > 8) {
                                        page = index / 8;
                                    }

                                    gift.setPage(page);
                                    gift.setPosition(index);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    // The tab's first gift becomes its default pick, which the
                                    // loop below overwrites if a requested gid is found.
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }
                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                    } else {
                        list.clear();
                        mTabTitles.clear();
                        mAdapter.removeAll();
                        for (GiftTabInfo info : tabInfo) {
                            if (info.getGiftInfo() != null) {
                                for (Gift gift : info.getGiftInfo()) {
                                    int index = info.getGiftInfo().indexOf(gift);
                                    int page = 0;
                                    if (index + 1 > 8) {
                                        page = index / 8;
                                    }
                                    gift.setPage(page);
                                    gift.setPosition(index);
                                }
                                if (info.getGiftInfo().size() > 0) {
                                    selectGiftMap.put(tabInfo.indexOf(info), info.getGiftInfo().get(0));
                                }
                            }
                            list.add(new BaseGiftScrollView(mHost, tabInfo.indexOf(info), fromLive, sendConDisListener));
                            mTabTitles.add(info.getTable());
                            typePosition.put(info.getType(), tabInfo.indexOf(info));
                        }
                        // After the rebuild, the adapter, offscreen limit and tab strip are
                        // refreshed so the tab strip picks up the new titles.
                        mAdapter.notifyDataSetChanged();
                        viewPager.setOffscreenPageLimit(mTabTitles.size());
                        giftSlTab.setViewPager(viewPager);
                    }

                    // For each page, in the tab whose type equals the requested type, the gift
                    // matching gid replaces the page's current gift. The pager moves to that tab
                    // unless the bag is shown. A found gift supplies the grid page and position
                    // and becomes the stored pick; otherwise the grid starts at 0, 0.
                    for (BaseGiftScrollView view : list) {
                        int position = list.indexOf(view);
                        Gift gift = view.currentGift;
                        int page = 0;
                        int newPosition = 0;
                        if (tabSize > position && tabInfo.get(position).getType() == type) {
                            gift = tabInfo.get(position).getGiftInfo() == null ? null : getGift(gid, tabInfo.get(position).getGiftInfo());
                            if (viewPager != null && viewPager.getCurrentItem() != position && list.size() > position && !selectKnapsack) {
                                viewPager.setCurrentItem(position);
                            }
                        }
                        if (gift != null) {
                            page = gift.getPage();
                            newPosition = gift.getPosition();
                            selectGiftMap.put(position, gift);
                        }
                        // Pages beyond tabInfo, or tabs without gifts, get an empty list; each
                        // page keeps its own amount index.
                        view.setGifts(tabSize <= position ? new ArrayList<>() : tabInfo.get(position).getGiftInfo() == null ? new ArrayList<>() : tabInfo.get(position).getGiftInfo(), view.giftNumIndex, newPosition, page);
                    }
                }

                // The account and intro update on every successful delivery, even when the tabs
                // were left alone.
                this.account = giftList.getAccount();
                if (this.account != null) {
                    giftTvDiamond.setText(String.valueOf(this.account.getJewel()));
                }
                selectUpdateWebViewAndIntro();
            }

        });
        if (isOwnerAccount) {
            getBagData();
        }
    }

    /**
     * Feeds the intro bar with the bag gift while the bag is shown, otherwise with the current
     * page's stored pick. With no entry for that page, the bar is left unchanged.
     */
    private void selectUpdateWebViewAndIntro() {

        if (giftBarAboveView == null) {
            return;
        }
        if (selectKnapsack) {
            giftBarAboveView.updateWebViewAndIntro(knapsackGift); //背包礼物
        } else if (null != viewPager && selectGiftMap != null && selectGiftMap.containsKey(viewPager.getCurrentItem())) {
            giftBarAboveView.updateWebViewAndIntro(this.selectGiftMap.get(viewPager.getCurrentItem()));
        }


    }

    /**
     * Loads the bag. hasSet1 lets the bag view be refilled only once per load cycle, while the
     * account and intro still update on every delivery.
     */
    private void getBagData() {
        //获取背包的关联礼物
        mGiftViewModel.bag().observe(mHost, response -> {
            if (response.succeed()) {
                GiftNewUserList bag = response.getData();
                //刷新背包礼物-------
                if (!hasSet1) {
                    hasSet1 = true;
                    List<Gift> giftNewList = bag.getAll();
                    Gift currentGift = knapsackView.currentGift;
                    // typeTemp -2 means the requested type is the bag; with gid above 0, that bag
                    // gift replaces the view's current gift.
                    int typeTemp = typePosition.get(type) == null ? 0 : typePosition.get(type);
                    if (typeTemp == -2 && gid > 0) {
                        currentGift = getGift(gid, giftNewList);
                    }
                    int newPosition = getGiftPosition(currentGift, giftNewList);
                    // signGid overrides the earlier position and switches to the bag view, though
                    // its lookup can still return -1.
                    if (signGid != -1) {
                        newPosition = getSignGiftPosition(giftNewList);
                        clickKnapsack();
                    }
                    // Same eight-per-page rule as the tabs: position 9 gives page 1, and positions
                    // -1 to 7 give page 0.
                    if (newPosition + 1 > 8) {
                        knapsackView.page = newPosition / 8;
                    } else {
                        knapsackView.page = 0;
                    }

                    // With an empty bag, mPosition becomes -1. Otherwise a gift that is no longer
                    // in the bag falls back to the first gift with amount index 0, and a gid
                    // preselection that is found also resets the amount index.
                    if (giftNewList.size() > 0) {
                        if (currentGift == null) {
                            knapsackGift = giftNewList.get(0);
                            knapsackView.giftNumIndex = 0;
                        } else {
                            if (newPosition == -1) {
                                newPosition = 0;
                                knapsackGift = giftNewList.get(0);
                                knapsackView.giftNumIndex = 0;
                            } else {
                                knapsackGift = currentGift;
                                if (typeTemp == -2 && gid > 0 && getGift(gid, giftNewList) != null) {
                                    knapsackView.giftNumIndex = 0;
                                }
                            }
                        }
                        // Position is still -1 here only when signGid matched nothing and no
                        // current gift existed; then sending is disabled while the bag is shown.
                        if (newPosition == -1) {
                            if (selectKnapsack) {
                                sendTv.setEnabled(false);
                            } else {
                                sendTv.setEnabled(true);
                            }
                        } else {
                            sendTv.setEnabled(true);
                            if (selectKnapsack) {
                                if (knapsackGift.isGift()) {
                                    sendTv.setText(mHost.getString(R.string.gratis_send));
                                } else {
                                    sendTv.setText(mHost.getString(R.string.use_send));
                                }
                            }
                        }

                    } else {
                        knapsackView.mPosition = -1;
                        if (selectKnapsack) {
                            sendTv.setEnabled(false);
                        } else {
                            sendTv.setEnabled(true);
                        }
                    }
                    System.out.println("position:" + newPosition);
                    knapsackView.setGifts(giftNewList == null ? new ArrayList<>() : giftNewList, knapsackView.giftNumIndex, newPosition, knapsackView.page);
                }

                this.account = bag.getAccount();
                if (this.account != null) {
                    giftTvDiamond.setText(String.valueOf(this.account.getJewel()));
                }
                selectUpdateWebViewAndIntro();
            }

        });
    }

    /**
     * The callback hears of the close first. Unregistering from EventBus after super.dismiss stops
     * onRefreshBag until the next show, and the gift user animations in LiveVoiceUserManager are
     * cleared last.
     */
    @Override
    public void dismiss() {
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(false);
        }
        super.dismiss();
        EventBus.getDefault().unregister(this);
        LiveVoiceUserManager.Companion.getInstance().clearGiftUserAnim();
    }

    public void autoSendGift() {
        // Posts message 18 every 120 ms, 600 times, about 72 seconds in all. Each message runs
        // sendMore on the handler's thread and sends currentGift again. MyHandler drops them once
        // the host is finishing.
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < 10 * 60; i++) {
                    try {
                        sleep(120);
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(18);
                }
            }
        };
        t.start();
    }

    /**
     * Combo send: sends currentGift again with the current tab page's amount index, restarts the
     * countdown at 100 and, if asked, pulses the send image. Without a tab page it does nothing,
     * and it never reads the bag's amount.
     */
    public void sendMore(boolean animation) {
        BaseGiftScrollView scrollView = getBaseGiftScrollViewFromList();
        if (scrollView == null) return;

        giftNumIndex = list.get(viewPager.getCurrentItem()).giftNumIndex;

        sendGift(currentGift);

        handler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = 100;
        handler.sendMessage(msg);
        if (animation) {
            rotaryAnimRun();
        }
    }

    /**
     * Scales from 90% to full size around the bottom-right corner over 100 ms.
     */
    private Animation getScaleAnimationFromTo() {
        Animation animationSet;
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f,
                0.9f, 1f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(100);
        animationSet = scaleAnimation;
        return animationSet;
    }


    private Animation getAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    //发送按钮的缩放动画
    private void rotaryAnimRun() {
        // isAnimation blocks restarts while the 100 ms pulse runs, so rapid combo taps do not
        // restart it; onAnimationEnd clears it.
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
     * Stops the countdown, hides the overlay and tells the progress listener to hide its progress.
     */
    private void sendFailedStatusReset() {
        handler.removeMessages(1);
        sendFl.setVisibility(View.GONE);
        if (sendProgressListener != null) {
            sendProgressListener.show(false);
        }
    }

    //真实执行发送礼物逻辑的地方
    private boolean sendGift(Gift send) {
        // Returns false only when no recipient is selected. Otherwise it returns true as soon as
        // the request is issued, before the server answers; the failure branches hide the overlay
        // afterwards.
        List<Long> sendUsers = getSelectedSendUserIds();
        if (sendUsers.isEmpty()) {
            ToastUtils.showToast("请选择赠送用户");
            return false;
        }
        int count;
        // Bag amount index 8 sends the gift's whole count, so a count of 37 sends 37. Otherwise
        // the index is checked: index 2 sends 19, and index 9 is reset to 0 and sends 1.
        if (selectKnapsack && giftNumIndex == 8) {
            count = (int) send.getCount();
        } else {
            if (giftNumIndex < 0 || giftNumIndex > giftNumList.length - 1) {
                giftNumIndex = 0;
            }
            count = giftNumList[giftNumIndex];
        }
        if (!selectKnapsack) {
            // The paid request carries the seat index, activity type and suit flag; the bag
            // request below passes the bag id instead.
            mRoomViewModel.sendGift(LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(myUid), send.getGid(),
                    count, isAll ? isAllType : 0, mLoopId, sendUsers, myUid, lid, send.getActivityType(), send.getGiftSuit()).observe(mHost, response -> {
                if (response.succeed()) {

                    // On success, the new account goes to GiftViewModel, which updates the diamond
                    // label, and to this dialog. The sent gift is stored, and the listeners hear
                    // of it before the icon animation starts.
                    RoomGiftSend giftSend = response.getData();
                    mGiftViewModel.setAccount(giftSend.getAccount());
                    mGiftViewModel.setGift(send);
                    this.account = giftSend.getAccount();
                    if (this.sendProgressListener != null) {
                        this.sendProgressListener.accountChange(giftSend.getAccount());
                    }
                    if (this.sendGiftSuccessToListener != null) {
                        this.sendGiftSuccessToListener.sendSuccess(send, giftSend.getExp());
                    }
                    if (liveSendGiftSuccessToListener != null) {
                        this.liveSendGiftSuccessToListener.sendSuccess(giftSend);

                        // For a suit, luckGiftSuccess fires once per payload carrying luck gold,
                        // so one send can fire it several times, and the panel stays open. A
                        // single gift with luck gold fires it once and closes the panel.
                        if (send.getGiftSuit() == 1) {
                            List<RoomGift> payloadList = giftSend.getPayloadList();
                            if (payloadList != null && payloadList.size() > 0) {
                                for (RoomGift payload : payloadList) {
                                    if (payload.getGift().getLuckGoldNum() > 0) {
                                        this.liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                                    }
                                }
                            }

                        } else {
                            if (giftSend.getPayload().getGift().getLuckGoldNum() > 0) {
                                this.liveSendGiftSuccessToListener.luckGiftSuccess(giftSend);
                                this.dismiss();
                            }
                        }
                    }
                    if (this.liveSendGiftSuccessToListener != null) {
                        if (giftSend.getActivityInfo() != null) {
                            this.liveSendGiftSuccessToListener.activityGiftSendSuccess(giftSend);
                        }
                    }

                    // The icon comes from the response payload when present, otherwise from the
                    // tapped currentGift. The animation runs only when a payload exists.
                    String url = currentGift.getIconUrl();
                    if (giftSend.getPayload() != null && giftSend.getPayload().getGift() != null) {
                        url = giftSend.getPayload().getGift().getIconUrl();
                    }
                    if (giftSend.getPayload() != null) {
                        sendAllGiftAnim(url, UserManager.getInstance().getMyUid(), giftSend.getPayload().getToUsers());
                    }
                    // 刷新giftBar数据
                    refreshWebViewData(send.getGiftBarUrl());
                } else {
                    sendFl.setVisibility(View.GONE);

                    // Balance failures close the panel. The guard code asks the listener to open
                    // the guard screen. The VIP code shows a buy prompt whose button opens
                    // VipActivity and closes the panel. The true-love code shows the message,
                    // opens true-love and closes the panel. The verification and limit codes only
                    // close the panel, and any other code toasts the server message.
                    switch (response.getCode()) {
                        case F_BALANCE:
                            sendFailedStatusReset();
                            dismiss();
                            break;
                        case F_NOT_GUARD:
                            sendFailedStatusReset();
                            if (liveSendGiftSuccessToListener != null) {
                                this.liveSendGiftSuccessToListener.openingGuard();
                            }
                            break;
                        case F_GIFT_VIP:
                            sendFailedStatusReset();
                            if (openVipDialog == null) {
                                openVipDialog = new OpenVipDialog(mHost);
                            }
                            openVipDialog.showBuyVipDialog(response.getInfo(), v1 -> {
                                openVipDialog.dismiss();
                                Intent intent = new Intent(mHost, VipActivity.class);
                                RoomSendGiftDialog.this.mHost.startActivity(intent);
                                dismiss();
                            });
                            break;
                        case F_TRUE_LOVE_LEVEL_LIMIT:
                            ExtKt.toast(response.getMsg());
                            sendFailedStatusReset();
                            if (liveSendGiftSuccessToListener != null) {
                                this.liveSendGiftSuccessToListener.openTrueLove();
                            }
                            dismiss();
                            break;
                        case F_NOT_BIND_PHONE:
                        case F_REAL_NAME_CHECK:
                        case F_NOT_REAL_NAME:
                        case F_FAILURE:
                        case F_CONSUME_LIMIT_REMIND:
                        case F_CONSUME_LIMIT_USE:
                        case F_CONSUME_LIMIT_USER_REMIND:
                        case F_FACE_VERIFICATION:
                        case F_NAME_OR_FACE_VERIFICATION:
                            dismiss();
                            break;
                        default:
                            FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                }
            });
        } else {
            // Bag send: same amount, mode, combo id and recipients as the paid path, plus the bag
            // id of the chosen entry.
            mRoomViewModel.sendGiftBag(send.getBid(), send.getGid(), count, isAll ? isAllType : 0, mLoopId, sendUsers, myUid, lid).observe(mHost, response -> {
                if (response.succeed()) {
                    RoomGiftSend data = response.getData();
                    mGiftViewModel.setAccount(data.getAccount());
                    mGiftViewModel.setGift(send);
                    this.account = data.getAccount();
                    if (this.sendProgressListener != null) {
                        this.sendProgressListener.accountChange(data.getAccount());
                    }
                    if (this.sendGiftSuccessToListener != null) {
                        this.sendGiftSuccessToListener.sendSuccess(send, data.getExp());
                    }
                    // Clearing hasSet1 before reloading lets the bag view refill with updated
                    // counts after each successful bag send.
                    hasSet1 = false;
                    getBagData();
                    if (liveSendGiftSuccessToListener != null) {
                        this.liveSendGiftSuccessToListener.sendSuccess(data);

                        // Unlike the paid path, a bag suit send closes the panel whenever the
                        // payload list is non-empty, with or without luck gold.
                        if (send.getGiftSuit() == 1) {
                            List<RoomGift> payloadList = data.getPayloadList();
                            if (payloadList != null && payloadList.size() > 0) {
                                for (RoomGift payload : payloadList) {
                                    if (payload.getGift().getLuckGoldNum() > 0) {
                                        this.liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                    }
                                }
                                this.dismiss();
                            }

                        } else {
                            if (data.getPayload().getGift().getLuckGoldNum() > 0) {
                                this.liveSendGiftSuccessToListener.luckGiftSuccess(data);
                                this.dismiss();
                            }
                        }
                    }

                    String url = currentGift.getIconUrl();
                    if (data.getPayload() != null && data.getPayload().getGift() != null) {
                        url = data.getPayload().getGift().getIconUrl();
                    }
                    if (data.getPayload() != null) {
                        sendAllGiftAnim(url, UserManager.getInstance().getMyUid(), data.getPayload().getToUsers());
                    }
                    // 刷新giftBar数据
                    refreshWebViewData(send.getGiftBarUrl());
                } else {
                    sendFl.setVisibility(View.GONE);
                    // Bag failures: balance closes the panel, the VIP code shows the buy prompt
                    // and also toasts the message, and anything else toasts the message.
                    if (ResponseCode.F_BALANCE == response.getCode()) {
                        sendFailedStatusReset();
                        dismiss();
                    } else if (ResponseCode.F_GIFT_VIP == response.getCode()) {
                        sendFailedStatusReset();
                        if (openVipDialog == null) {
                            openVipDialog = new OpenVipDialog(mHost);
                        }
                        openVipDialog.showBuyVipDialog(response.getInfo(), v1 -> {
                            openVipDialog.dismiss();
                            Intent intent = new Intent(mHost, VipActivity.class);
                            RoomSendGiftDialog.this.mHost.startActivity(intent);
                            dismiss();
                        });
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                }
            });
        }

        return true;
    }

    /**
     * The bar refreshes only when the sent gift has a bar url; the url itself is not passed on.
     */
    private void refreshWebViewData(String url) {
        if (!TextUtils.isEmpty(url) && giftBarAboveView != null) {
            giftBarAboveView.refreshWebViewData();
        }
    }

    /**
     * Static and independent of dialog state. It is skipped when the GiftAnim control is off or
     * seat-simple mode is on. The 30 dp icon starts 36 dp in from the bottom-right corner, so a
     * 1080 px wide screen at density 3 starts at x = 1080 - 108 = 972. A null user list gives no
     * targets.
     */
    public static void sendAllGiftAnim(String url, long uid, List<RoomGift.User> users) {
        if (ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.GiftAnim)) {
            if (!LiveVoiceManager.Companion.getInstance().getSeatSimple()) {
                int x = DensityUtil.getScreenWidth() - DrawableUtil.dpToPx(36.0f);
                int y = DensityUtil.getScreenHeight() - DrawableUtil.dpToPx(36.0f);
                WholeWheatGiftAnim.ItemView view = new WholeWheatGiftAnim.ItemView(DrawableUtil.dpToPx(30.0f), DrawableUtil.dpToPx(30.0f), url, new int[]{x, y});
                List<Long> list = new ArrayList<>();
                if (users != null) {
                    for (RoomGift.User model : users) {
                        list.add(model.getUid());
                    }
                }
                WholeWheatGiftAnim.ItemObject object = new WholeWheatGiftAnim.ItemObject(view, uid, 1f, list);
                WholeWheatGiftAnim.Companion.getInstance().addAnim(object);
            }
        }
    }

    /**
     * In single-target mode, meaning send type not 0 and not select-all, this returns the one uid,
     * or nothing when it is 0 or less. In every other mode it returns all selected ids. An empty
     * result stops sendGift.
     */
    public List<Long> getSelectedSendUserIds() {
        List<Long> sendUsers = new ArrayList<>();
        if (roomSendGiftUserView != null) {
            if (roomSendGiftUserView.getSendType() != 0 && !roomSendGiftUserView.isSelectAll()) {
                long uid = roomSendGiftUserView.getSendUserId();
                if (uid > 0) {
                    sendUsers.add(uid);
                }
            } else {
                sendUsers.addAll(roomSendGiftUserView.getSelectedSendUserIds());
            }
        }
        return sendUsers;
    }

    /**
     * Types 2 and 3 go straight to the view. Type 1 clears the view's state first, and any other
     * type, 0 included, only calls updateSendUsersFromDialog.
     */
    public void updateSendUsers(int type) {
        if (roomSendGiftUserView != null) {
            switch (type) {
                case 2:
                case 3:
                    roomSendGiftUserView.updateSendUsers(type);
                    break;
                default:
                    if (type == 1) {
                        this.roomSendGiftUserView.cleanState();
                    }
                    this.roomSendGiftUserView.updateSendUsersFromDialog(type);
                    break;
            }
        }
    }

    public void changeSendType(int type, UserBase toUsers, int position) {
        if (roomSendGiftUserView != null) {
            roomSendGiftUserView.changeSendType(type, toUsers, position);
        }
    }

    @Override
    public void show() {
        // The check is needed because judgeShow calls show on every open, and EventBus rejects
        // registering the same subscriber twice.
        super.show();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (sendGiftDialogCallBack != null) {
            sendGiftDialogCallBack.onDialogShow(true);
        }
    }

    /**
     * Opens the panel for a recipient. giftType 0 targets the current voice-room user with send
     * type 1; giftType 1 uses send type 0. Any other value updates the recipient list first.
     */
    public void judgeShow(int giftType, UserBase account) {
        if (this.roomSendGiftUserView != null) {
            this.roomSendGiftUserView.setRealVisible(true);
        }
        if (giftType != 0) {
            updateSendUsers(giftType);
        } else {
            account = LiveVoiceUserManager.Companion.getInstance().getUser();
        }
        this.changeSendType(giftType == 1 ? 0 : 1, account, giftType);

        // Reloads only after both tabs and bag have loaded once. Both flags are set right after
        // the requests are issued, before the responses are expected. With gid above 0, hasSet is
        // false, so the tab response rebuilds and applies the preselection; otherwise the existing
        // picks stay unless the tab count changed.
        if (hasSet && hasSet1) {
            handler.removeMessages(1);
            sendFl.setVisibility(View.GONE);
            fetchGifts(true);
            hasSet1 = false;
            hasSet = (gid <= 0);
        }
        if (giftBarAboveView != null) {
            giftBarAboveView.refreshVipDiscount(myUid);
        }

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Full-screen window anchored at the bottom with BottomAnim and no dimming, so the room
        // behind stays visible through the transparent outside area.
        window.setContentView(view);//自定义view
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setDimAmount(0f);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Type 0 leaves the current tab or bag as it is. A type mapped to -2 switches to the bag
        // like clickKnapsack, but always shows the free-send text. Other types leave the bag and
        // select the mapped page, or page 0 when unmapped, but only once tabs are loaded.
        if (type != 0) {
            int temp = typePosition.get(type) == null ? 0 : typePosition.get(type);
            if (temp == -2) {
                if (null != viewPager) {
                    if (!selectKnapsack) {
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
                }
            } else {
                if (null != viewPager && list != null && list.size() > 0) {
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
                    viewPager.setCurrentItem(temp);
                }

            }
        }
        show();
    }


    /**
     * sendGift passes the response's exp value as luckyid.
     */
    public interface SendGiftSuccessToListener {
        void sendSuccess(Gift gift, long luckyid);
    }

    public void setSendGiftSuccessToListener(SendGiftSuccessToListener onSwipeListener) {
        this.sendGiftSuccessToListener = onSwipeListener;
    }

    public void setLiveSendGiftSuccessToListener(LiveSendGiftSuccessToListener liveSendGiftSuccessToListener) {
        this.liveSendGiftSuccessToListener = liveSendGiftSuccessToListener;
    }

    /**
     * Callbacks for the live room: every successful send, luck-gold results, guard, activity gifts
     * and the true-love prompt.
     */
    public interface LiveSendGiftSuccessToListener {
        void sendSuccess(RoomGiftSend gift);

        void luckGiftSuccess(RoomGiftSend giftSend);

        void openingGuard();

        void activityGiftSendSuccess(RoomGiftSend gift);

        void openTrueLove();
    }

    public void showDiamond(long diamond) {
        if (this.giftTvDiamond != null) {
            this.giftTvDiamond.setText(String.valueOf(diamond));
        }
    }

    /**
     * Reloads only the tabs, not the bag. Clearing hasSet makes the response rebuild the per-tab
     * picks.
     */
    public void refreshGifts() {
        hasSet = false;
        fetchGifts(false);
    }

    /**
     * Message 1 steps arg1 down from 100 by one every 20 ms until 3, about 1.94 s in all, and
     * reports arg1 - 3 out of 100, starting at 97. arg1 / 33 above 2 shows 3s (arg1 67 and up),
     * above 1 shows 2s (34 to 66), and otherwise 1s (4 to 33). At 3 the overlay hides. Message 18
     * comes from autoSendGift.
     */
    private void handleMyMessage(Message msg) {

        if (msg.what == 1) {
            if (msg.arg1 > 3) {
                if (sendProgressListener != null) {
                    sendProgressListener.onProgress(100, msg.arg1 - 3);
                }
                float time = msg.arg1 / 33f;
                if (time > 2) {
                    countTv.setText("3s");
                } else if (time > 1) {
                    countTv.setText("2s");
                } else {
                    countTv.setText("1s");
                }

                Message msgNext = new Message(); //倒计时的下一步
                msgNext.what = 1;
                msgNext.arg1 = msg.arg1 - 1;
                handler.sendMessageDelayed(msgNext, 20);
            } else {
                if (sendProgressListener != null) {
                    sendProgressListener.show(false);
                }
                sendFl.setVisibility(View.GONE);
            }
        } else if (msg.what == 18) {
            sendMore(true);
        }
    }

    public void setSendProgressListener(SendProgressListener sendProgressListener) {
        this.sendProgressListener = sendProgressListener;
    }

    public void setSignGid(long gid) {
        this.signGid = gid;
    }

    /**
     * Holds the dialog weakly so pending delayed messages do not keep it alive; messages are
     * dropped once it is collected or its host is finishing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<RoomSendGiftDialog> sendGiftDialogWeakReference;

        private MyHandler(RoomSendGiftDialog sendGiftDialog) {
            sendGiftDialogWeakReference = new WeakReference<>(sendGiftDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomSendGiftDialog sendGiftDialog = sendGiftDialogWeakReference.get();
            if (sendGiftDialog != null && sendGiftDialog.mHost != null && !sendGiftDialog.mHost.isFinishing()) {
                sendGiftDialog.handleMyMessage(msg);
            }
        }
    }

    /**
     * onProgress receives 100 as sum and the remaining countdown steps as cur.
     */
    public interface SendProgressListener {
        void onProgress(int sum, int cur);

        void show(boolean isShow);

        void accountChange(Account account);
    }

    /**
     * Records room, type and gid, then opens through the other judgeShow. A lucky bag forces type
     * 1, and isFisrt starts the first-send guide animation.
     */
    public void judgeShow(int giftType, UserBase account, long lid, boolean isLucky, int type, long gid, boolean isFisrt) {
        this.lid = lid;
        this.isLucky = isLucky;
        this.type = type;
        if (isLucky) {
            this.type = 1;//福袋默认使用type 1
        }

        // If the tab for this type already has the requested gift picked, gid becomes 0 because
        // that tab already shows it. For example, a stored pick with gid 12 and a request for 12
        // gives 0, while a request for 15 gives 15. Type 3 always takes the given gid.
        if (selectGiftMap != null) {
            Gift gift = selectGiftMap.get(typePosition.get(this.type));

            if (gift != null) {
                this.gid = gift.getGid();
            } else {
                this.gid = 0;
            }
        }
        if (type != 3) {
            if (this.gid == gid) {//当礼物内容相同时
                this.gid = 0;
            } else {
                this.gid = gid;
            }
        } else {//背包礼物重新赋值
            this.gid = gid;
        }
        judgeShow(giftType, account);
        if (isFisrt && svgaGuideSendGift != null) {
            svgaGuideSendGift.setVisibility(View.VISIBLE);
            svgaGuideSendGift.startAnimation();
        }
    }
}
