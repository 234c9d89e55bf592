/*
 * Builds the signed-in user's profile screen. It shows the user's identity, counters, balances,
 * level labels and three menu lists, and routes taps to other screens. Data arrives in two stages:
 * lazyLoad first fills the header from the user cached in UserManager, then getUserInfo asks
 * UserViewModel for fresh info, whose handler saves it to preferences, UserManager and the
 * application and redraws the header, counters and lists. Pull-to-refresh, onResume, visitor-read
 * events and profile events all re-enter that same fetch. Identity-verification data is fetched
 * separately through AuthModel and read only when the real-name item is tapped. The fragment
 * subscribes to the default EventBus in initVariables and unsubscribes in onDestroyView.
 */
package os.imlive.main.ui.my.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AuspiciousConfig;
import os.imlive.main.data.model.FunctionH5UrlInfo;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.MyListDate;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.RealNameInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.event.AuthInfoEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.MsgAllReadEvent;
import os.imlive.main.data.model.event.MsgTypeEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.event.PersonalProfileEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.WebViewWithServiceActivity;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.adapter.MyListAdapter;
import os.imlive.main.ui.me.income.activity.MyGlamourTypeActivity;
import os.imlive.main.ui.me.info.activity.FamilyAboutActivity;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;
import os.imlive.main.ui.me.info.activity.LiveAboutActivity;
import os.imlive.main.ui.me.info.activity.MemberManageActivity;
import os.imlive.main.ui.me.info.activity.MyGuardActivity;
import os.imlive.main.ui.me.info.activity.MySkinActivity;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;
import os.imlive.main.ui.me.info.activity.RelationManageActivity;
import os.imlive.main.ui.me.info.activity.TrueLoveActivity;
import os.imlive.main.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.main.ui.me.info.activity.UserVisitActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.setting.activity.AboutActivity;
import os.imlive.main.ui.me.setting.activity.AccountSucceedActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.rank.activity.CloseRankActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.AuthModel;
import os.imlive.main.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.GlideUtils;

/**
 * Implements OnItemClickListener so a single onItemClick serves all three menu adapters, which is
 * why each menu entry carries its own id rather than relying on its position.
 */
public class MyFragment extends LazyFragment implements OnItemClickListener {

    /**
     * View fields below are bound by ButterKnife from the fragment_my layout ids, so they are only
     * usable after the view has been bound.
     */
    @BindView(R.id.civ_head_photo)
    public CircleImageView mHeadPhoto;
    @BindView(R.id.iv_headwear)
    public AppCompatImageView mHeawear;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView mNickName;
    @BindView(R.id.prettyNumberView)
    public PrettyNumberView prettyNumberView;
    @BindView(R.id.tv_fans_count)
    public AppCompatTextView mFansCount;
    @BindView(R.id.tv_follow_count)
    public AppCompatTextView mFollowCount;
    @BindView(R.id.tv_visitor_count)
    public AppCompatTextView mVisitorCount;
    @BindView(R.id.tv_visitor_red_count)
    public HTextView mVisitorRedCount;
    @BindView(R.id.tv_friend_count)
    public AppCompatTextView mFriendCount;
    @BindView(R.id.my_rv_1)
    public RecyclerView mListRv;
    @BindView(R.id.my_rv_2)
    public RecyclerView mListRv2;
    @BindView(R.id.my_rv_3)
    public RecyclerView mListRv3;
    /**
     * Base part of the last successful user-info response; stays null until a fetch succeeds.
     */
    public UserBase userBase;
    public MyListAdapter mListAdapter;
    public MyListAdapter mListAdapter2;
    public MyListAdapter mListAdapter3;

    public Typeface mTypeface;
    //个人信息
    public UserInfo userInfo;
    @BindView(R.id.tv_pcoin)
    public TextView tvPcoin;
    @BindView(R.id.tv_diamond)
    public TextView tvDiamond;
    public UserViewModel userViewModel;

    /**
     * Set from UserManager in updateUserInfo; getUserInfo does nothing while it is null, so
     * fetches triggered before lazyLoad has run are skipped.
     */
    public User user;
    /**
     * Parsed from KV in initViews; stays null when nothing is stored or the JSON fails to parse,
     * and the click handlers then fall back to native screens or do nothing.
     */
    public FunctionH5UrlInfo functionH5UrlInfo = null;

    /**
     * Filled by updateAuthInfo; the real-name menu item branches on its authStatus.
     */
    public IdentityInfo identityInfo;
    public AuthModel authModel;
    /**
     * Taken from identityInfo on a successful fetch and shown by the account-succeed screen; a
     * failed fetch leaves the previous value.
     */
    public RealNameInfo realNameInfo;
    public CommDialog commDialog;
    /**
     * Copied from the privacy settings in loadList and passed as an extra to the family screen.
     */
    public boolean showGuild = false;
    public boolean showClose = false;
    @BindView(R.id.imv_bg)
    public ImageView imvBg;
    @BindView(R.id.acivLabelRich)
    public AppCompatImageView acivLabelRich;
    @BindView(R.id.tv_vip_mall)
    public AppCompatTextView tvVipMall;
    @BindView(R.id.acivLabelGlamour)
    public AppCompatImageView acivLabelGlamour;
    @BindView(R.id.acivLabelVip)
    public AppCompatImageView acivLabelVip;
    @BindView(R.id.iv_setting)
    public AppCompatImageView imvSearch;
    @BindView(R.id.nsvMy)
    public NestedScrollView nsvMy;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public MyFragment() {
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        if (user != null) {
            // The response is observed with the fragment as lifecycle owner, so delivery stops
            // once the fragment is destroyed.
            userViewModel.fetchUserInfo(user.getUid()).observe(this, response -> handleUserInfoResponse(response));
        }
    }

    private void handleUserInfoResponse(BaseResponse<UserInfo> res) {
        // finishRefresh is called in both branches so the pull-to-refresh indicator stops whether
        // the request succeeds or fails.
        if (res.succeed()) {
            refreshLayout.finishRefresh();
            // Assigns the response data to the userInfo field and saves its privacy settings in
            // one expression, so the cached privacy that initViews reads on the next start matches
            // the server.
            UserInfoSharedPreferences.setUserPrivacy((userInfo = res.getData()).getUserPrivacy());
            userBase = userInfo.getUserBase();
            if (userBase != null) {
                // Unlike updateUserInfo, this redraw passes the server's liangConfig, so the
                // number view gets its full styling only after a successful fetch.
                setBaseInfo(userBase.getShortId(), userBase.getLiangNum(),
                        userBase.getName(), userBase.getAvatar(), userBase.getHeadwearUrl(), userBase.getLiangConfig());
                // Pushing avatar, headwear and name into UserManager means the next updateUserInfo
                // starts from these fresh values instead of the stale cache.
                UserManager.getInstance().updateAvatar(userBase.getAvatar());
                UserManager.getInstance().updateHeadwear(userBase.getHeadwearUrl());
                UserManager.getInstance().updateName(userBase.getName());
                UserInfoSharedPreferences.setUserInfoMe(userBase);
                updateVip();
            }
            // Runs even when userBase is null; setExtInfo only checks the userInfo field, and its
            // label checks skip a null UserBase.
            setExtInfo(userBase);
            FloatingApplication.getInstance().setUserInfo(userInfo);
            // The literal is on the left so a null animation type simply fails the check.
            if (("video").equals(userInfo.getCarAnimationType())) {
                // The callbacks are empty, so this screen ignores download progress, success and
                // failure.
                VideoDownLoader.getInstance().downloadString(userInfo.getCarAnimationUrl(), new VideoDownLoader.OnDownloadListener() {

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadSuccess(String filePath) {

                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });
            }
        } else {
            refreshLayout.finishRefresh();
            FloatingApplication.getInstance().showToast(res.getMsg());
        }

    }

    private void initAdapter() {
        // One divider instance, loaded from the bg_line_my_rv drawable, is shared by all three
        // lists.
        MyItemDecoration divider = new MyItemDecoration(mActivity, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.bg_line_my_rv));
        mListRv.setAdapter(mListAdapter);
        mListRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListRv.addItemDecoration(divider);

        mListRv2.setAdapter(mListAdapter2);
        mListRv2.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListRv2.addItemDecoration(divider);

        mListRv3.setAdapter(mListAdapter3);
        mListRv3.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListRv3.addItemDecoration(divider);

        // All three adapters report taps to this fragment; onItemClick tells the entries apart by
        // their ids, not by which list they came from.
        mListAdapter.setOnItemClickListener(this);
        mListAdapter2.setOnItemClickListener(this);
        mListAdapter3.setOnItemClickListener(this);
    }

    /**
     * 加载列表数据
     */
    private void loadList(UserPrivacy userPrivacy) {
        // Insertion order is display order. The first list gets six entries (level, recent visits,
        // about live, family, relation management, incomes), the third gets three, and the second
        // gets none.
        List<MyListDate> list = new ArrayList<>();
        List<MyListDate> list2 = new ArrayList<>();
        List<MyListDate> list3 = new ArrayList<>();
        // Each entry's id is the string resource of its title, and onItemClick switches on that
        // same resource id, so the title resource also serves as the action key.
        list.add(new MyListDate(R.string.mylevel, getString(R.string.mylevel), R.mipmap.ic_mylevel_mylist));
        list.add(new MyListDate(R.string.str_recently_visit_record, getString(R.string.str_recently_visit_record), R.mipmap.ic_watch_history_mylist));
        //关于直播
        list.add(new MyListDate(R.string.about_live, getString(R.string.about_live), R.mipmap.ic_live_about_mylist));
        // With null privacy, showGuild keeps its previous value rather than resetting to false.
        if (userPrivacy != null) {
            showGuild = userPrivacy.isShowGuild();
        }
        list.add(new MyListDate(R.string.my_family, getString(R.string.my_family), R.mipmap.icon_my_family));
        //关系管理
        list.add(new MyListDate(R.string.optimize9_relation_manage, getString(R.string.optimize9_relation_manage), R.mipmap.ic_relation_manage_my));
        list.add(new MyListDate(R.string.my_incomes, getString(R.string.my_incomes), R.mipmap.icon_my_earnings));

        //实名认证
        list3.add(new MyListDate(R.string.real_name_auth, getString(R.string.real_name_auth), R.mipmap.icon_my_autonym));

        //联系客服
        list3.add(new MyListDate(R.string.mine_contact_service, getString(R.string.mine_contact_service), R.mipmap.icon_my_service));
        //关于我们
        list3.add(new MyListDate(R.string.about_us, getString(R.string.about_us), R.mipmap.icon_my_about_us));

        // setList replaces each adapter's contents, so calling loadList again after every fetch
        // does not duplicate entries.
        mListAdapter.setList(list);
        mListAdapter2.setList(list2);
        mListAdapter3.setList(list3);
    }

    /**
     * Fills the header. The numeric ids are turned into strings for PrettyNumberView (shortId
     * 10086 becomes "10086"), and a null name shows as empty text.
     */
    private void setBaseInfo(long shortId, long liangNum, String name, String avatar, String headwearUrl, AuspiciousConfig liangConfig) {
        prettyNumberView.setIdInfo(liangNum + "", shortId + "", liangConfig);
        mNickName.setText(name == null ? "" : name);

        // An empty or null headwear URL hides the frame with INVISIBLE rather than GONE, so the
        // view keeps its space in the layout.
        if (!TextUtils.isEmpty(headwearUrl)) {
            mHeawear.setVisibility(View.VISIBLE);
            GlideUtils.loadWithCrossFade(FloatingApplication.getInstance(), headwearUrl, mHeawear);
        } else {
            mHeawear.setVisibility(View.INVISIBLE);
        }
        // The avatar is loaded with the application context, so the request does not depend on
        // this fragment's activity.
        GlideUtils.loadCircleHeadPhoto(FloatingApplication.getInstance(), avatar, mHeadPhoto);
    }

    /**
     * The parameter is a UserBase that shadows the UserInfo field. Counters and balances come from
     * this.userInfo, while the three level labels come from the parameter.
     */
    private void setExtInfo(UserBase userInfo) {
        if (this.userInfo != null) {
            // NumberFormater writes the formatted counts straight into the given views.
            NumberFormater.countFormat(getContext(), this.userInfo.getFansCount(), mFansCount);
            NumberFormater.countFormat(getContext(), this.userInfo.getFollowCount(), mFollowCount);
            NumberFormater.countFormat(getContext(), this.userInfo.getVisitorCount(), mVisitorCount);
            NumberFormater.countFormat(getContext(), this.userInfo.getFriendCount(), mFriendCount);
            // Visitor badge rule: 0 hides it, above 99 shows "99+", otherwise "+" and the count;
            // for example, 5 shows "+5" and 150 shows "99+".
            if (this.userInfo.getVisitorRedCount() == 0) {
                mVisitorRedCount.setVisibility(View.GONE);
            } else {
                mVisitorRedCount.setVisibility(View.VISIBLE);
                if (this.userInfo.getVisitorRedCount() > 99) {
                    mVisitorRedCount.setText("99+");
                } else {
                    mVisitorRedCount.setText("+" + this.userInfo.getVisitorRedCount());
                }
            }
            // Rebuilds the menus with the server's privacy settings, replacing whatever the cached
            // privacy produced in initViews.
            loadList(this.userInfo.getUserPrivacy());
            // Balances are shown as raw numbers, without the count formatting used above.
            tvPcoin.setText(this.userInfo.getCoinBalance() + "");
            tvDiamond.setText(this.userInfo.getDiamondBalance() + "");
            // Each of the three label icons is shown only when the label object and its icon URL
            // are both present; otherwise it is removed with GONE.
            if (userInfo != null && userInfo.getVipLabel() != null && !TextUtils.isEmpty(userInfo.getVipLabel().getIconUrl())) {
                acivLabelVip.setVisibility(View.VISIBLE);
                GlideUtils.loadWithCrossFade(mActivity, userInfo.getVipLabel().getIconUrl(), acivLabelVip);
            } else {
                acivLabelVip.setVisibility(View.GONE);
            }

            if (userInfo != null && userInfo.getRichLabel() != null && !TextUtils.isEmpty(userInfo.getRichLabel().getIconUrl())) {
                acivLabelRich.setVisibility(View.VISIBLE);
                GlideUtils.loadWithCrossFade(mActivity, userInfo.getRichLabel().getIconUrl(), acivLabelRich);
            } else {
                acivLabelRich.setVisibility(View.GONE);
            }
            if (userInfo != null && userInfo.getGlamourLabel() != null && !TextUtils.isEmpty(userInfo.getGlamourLabel().getIconUrl())) {
                acivLabelGlamour.setVisibility(View.VISIBLE);
                GlideUtils.loadWithCrossFade(mActivity, userInfo.getGlamourLabel().getIconUrl(), acivLabelGlamour);
            } else {
                acivLabelGlamour.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a WeChat SDK request that opens the release build of a mini program identified by
     * req.userName, and sends it through an API instance created for the activity.
     */
    private void startWxShop() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    /**
     * Starts the WeChat launcher activity by explicit component as a new task; if it cannot be
     * found, the catch block shows the uninstall_wx_recharge toast instead of crashing.
     */
    private void toToWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.uninstall_wx_recharge);
        }
    }

    @Override
    public int getLayoutID() {
        return (R.layout.fragment_my);
    }

    @Override
    public boolean isAdvancedLoadData() {
        return true;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Scoped to this fragment, so the same UserViewModel is reused until the fragment is
        // destroyed.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // authModel must exist before the next line, which uses it immediately.
        authModel = new AuthModel();
        // Calls the subscriber directly with null to fetch identity data once at startup; the
        // handler never reads its event argument.
        updateAuthInfo(null);
        // initViews applies mTypeface to the counters and balances, so it has to be loaded here
        // first.
        mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-AlternateBold.ttf");
    }


    @Override
    public void initViews(View view) {
        // Pull-to-refresh only triggers getUserInfo; the indicator is stopped in the response
        // handler.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            getUserInfo();
        });
        mFansCount.setTypeface(mTypeface);
        mFollowCount.setTypeface(mTypeface);
        mVisitorCount.setTypeface(mTypeface);
        mFriendCount.setTypeface(mTypeface);
        ExtKt.setTypefaceDIN(mVisitorRedCount);
        tvPcoin.setTypeface(mTypeface);
        tvDiamond.setTypeface(mTypeface);
        prettyNumberView.setShortIdTvSize(12);
        // The adapters must be created before initAdapter, which attaches them to the
        // RecyclerViews.
        mListAdapter = new MyListAdapter();
        mListAdapter2 = new MyListAdapter();
        mListAdapter3 = new MyListAdapter();

        initAdapter();
        // A broad catch is used because the stored value may be missing or malformed; in either
        // case functionH5UrlInfo stays null.
        try {
            Gson gson = new Gson();
            functionH5UrlInfo = gson.fromJson(KV.getString(RankConfigBean.ConfigKeys.functionH5UrlInfo.name()), FunctionH5UrlInfo.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Cached privacy JSON from the last fetch lets the menus appear before the network
        // responds; if nothing is cached, they stay empty until the first successful fetch.
        String privacy = UserInfoSharedPreferences.getAppInfoString(FloatingApplication.getInstance(), UserInfoSharedPreferences.USER_PRIVACY, "");
        if (!TextUtils.isEmpty(privacy)) {
            try {
                Gson gson = new Gson();
                UserPrivacy userPrivacy = gson.fromJson(privacy, UserPrivacy.class);
                loadList(userPrivacy);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // A synthetic skin event applies the stored background right away, without waiting for one
        // to be posted.
        updateModuleBg(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));
        updateVip();
    }

    @Override
    public void lazyLoad() {
        // Stops any refresh indicator, draws the header from the cached user, then starts the
        // network fetch.
        refreshLayout.finishRefresh();
        updateUserInfo();
    }

    private void updateUserInfo() {
        // The user is re-read from UserManager on every call, so changes saved by the response
        // handler are picked up.
        user = UserManager.getInstance().getUser();
        if (user != null) {
            // The cached User supplies no number styling, so null is passed for liangConfig until
            // the server response arrives.
            setBaseInfo(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar(), user.getHeadwearUrl(), null);
            getUserInfo();
        }
    }

    /**
     * Puts the text on the clipboard as plain text under a fixed label, through the privacy proxy.
     * A null clipboard manager is skipped, and any exception is silently swallowed.
     */
    public void copy(String context) {
        try {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);// 得到剪切板管理器
            ClipData clip = ClipData.newPlainText("Label", context);
            if (cmb != null) {
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb, clip);
            }
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.iv_setting, R.id.head_info_layout, R.id.iv_edit, R.id.fans_layout, R.id.follow_layout, R.id.visitor_layout, R.id.hrl_diamond,
            R.id.friend_layout, R.id.hrl_pcoin, R.id.tv_my_guard, R.id.tv_my_prop, R.id.actvTrueLove, R.id.civ_head_photo, R.id.acivLabelVip,
            R.id.acivLabelRich,
            R.id.acivLabelGlamour, R.id.tv_vip_mall})
    public void onClick(View v) {
        // Each branch records a click with MobAgent before navigating. Entries that need the
        // user's uid do nothing while user is null.
        switch (v.getId()) {
            case R.id.iv_setting:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.setting));
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.head_info_layout:
            // The header area and the avatar both open the user's own profile page.
            case R.id.civ_head_photo:
                if (user != null) {
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), user.getUid(), false);
                }
                break;
            case R.id.iv_edit:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.edit_message));
                if (userInfo != null) {
                    startActivity(new Intent(getActivity(), UserInfoEditActivity.class)
                            .putExtra("userInfo", userInfo));
                }
                break;
            case R.id.follow_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.follow_page));
                if (user != null) {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid())
                            .putExtra("position", 0)
                            .putExtra("isSelf", true));
                }
                break;
            case R.id.visitor_layout:
                // The read event is posted before the null check, so the visitor entry is marked
                // read even when the screen is not opened.
                EventBus.getDefault().post(new MsgAllReadEvent(MsgTypeEvent.WATCHING_YOU));//将动态重置成已读状态
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.visitor_page));
                // Unlike the fan and follow screens, the visitor screen gets no extras; user only
                // gates whether it opens.
                if (user != null)
                    startActivity(new Intent(getActivity(), UserVisitActivity.class));
                break;
            case R.id.fans_layout:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.fans_page));
                // Uses the same screen as follow_layout; only the position extra differs, 1 here
                // and 0 there.
                if (user != null) {
                    startActivity(new Intent(getActivity(), FanFollowListActivity.class)
                            .putExtra("uid", user.getUid())
                            .putExtra("position", 1)
                            .putExtra("isSelf", true));
                }
                break;
            case R.id.tv_my_guard:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.guard));
                startActivity(new Intent(getActivity(), MyGuardActivity.class));
                break;
            case R.id.tv_my_prop:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_props));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getMypRop(), 5));
                break;
            case R.id.hrl_diamond:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.recharge_gold));
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.friend_layout:
                startActivity(new Intent(mActivity, ContactsActivity.class));
                break;
            case R.id.hrl_pcoin:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.charge_pcoin_charge));
                startActivity(new Intent(getActivity(), MyPcoinActivity.class));
                break;
            case R.id.actvTrueLove:
                MobAgent.pushClickMineFunction(getActivity(), "真爱团");

                // A configured web URL takes priority; without one, the native TrueLoveActivity
                // opens.
                if (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getMyTrueLoveUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(mActivity, functionH5UrlInfo.getMyTrueLoveUrl()));
                } else {
                    startActivity(new Intent(getActivity(), TrueLoveActivity.class));
                }
                break;
            case R.id.acivLabelVip:
            // The VIP label icon and the VIP mall text lead to the same screen.
            case R.id.tv_vip_mall:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.acivLabelRich:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.rich_level));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                break;
            case R.id.acivLabelGlamour:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.glamour_level));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                break;
            default:
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initVariables, so events stop reaching the fragment
        // once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Items are always MyListDate, and getId returns the title string resource set in
        // loadList.
        MyListDate myListDate = (MyListDate) adapter.getItem(position);
        switch (myListDate.getId()) {
            case R.string.myskin:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.myskin));
                startActivity(new Intent(getActivity(), MySkinActivity.class));
                break;
            case R.string.my_incomes:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_incomes));
                startActivity(MyGlamourTypeActivity.newIntent(getActivity(), 0));
                break;
            case R.string.mine_contact_service:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.contact_us));
                CustomerExtKt.goCustomer(mActivity);
                break;
            case R.string.my_props:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_props));
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getMypRop(), 0));
                break;
            case R.string.mylevel:
                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                break;
            case R.string.my_live:
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.my_live));
                // Prefers the configured live URL and falls back to the one from UrlConfig.
                startActivity(WebViewWithServiceActivity.newIntent(mActivity, (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getMyLiveUrl())) ? functionH5UrlInfo.getMyLiveUrl() : UrlConfig.getMyLive()));
                break;
            case R.string.my_live_content:
                startActivity(new Intent(getActivity(), MemberManageActivity.class));
                break;
            case R.string.about_live:
                Intent liveAboutIntent = new Intent(getActivity(), LiveAboutActivity.class);
                // Passes functionH5UrlInfo as an extra, which may be null when nothing was
                // configured.
                liveAboutIntent.putExtra("functionH5UrlInfo", functionH5UrlInfo);
                startActivity(liveAboutIntent);
                break;
            case R.string.mine_anchor_auth:
                // With no configured anchor-auth URL, the tap does nothing.
                if (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getAnchorAuthUrl())) {
                    startActivity(WebViewActivity.newIntent(mActivity, functionH5UrlInfo.getAnchorAuthUrl()));
                }
                break;
            case R.string.mine_guild_apply:
                // With no configured guild-apply URL, the tap does nothing.
                if (functionH5UrlInfo != null && !TextUtils.isEmpty(functionH5UrlInfo.getGuildApplyUrl())) {
                    startActivity(WebViewActivity.newIntent(mActivity, functionH5UrlInfo.getGuildApplyUrl()));
                }
                break;
            case R.string.my_family:
                Intent familyAbout = new Intent(getActivity(), FamilyAboutActivity.class);
                familyAbout.putExtra("functionH5UrlInfo", functionH5UrlInfo);
                familyAbout.putExtra("showGuild", showGuild);
                // showClose is the inverse of the intimate-list entrance flag from HideConfigUtil;
                // the showClose field is not used for it.
                familyAbout.putExtra("showClose", !HideConfigUtil.Companion.getInstance().getIntimateListEntrance());
                startActivity(familyAbout);
                break;
            case R.string.optimize9_relation_manage:
                RelationManageActivity.Companion.start(mActivity);
                break;
            case R.string.about_us:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.string.close_rank://关闭排行榜
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.close_rank));
                // The tid extra is the current user's uid.
                startActivity(new Intent(getActivity(), CloseRankActivity.class).putExtra("tid", user.getUid()));
                break;
            case R.string.str_recently_visit_record:
                RecentlyVisitActivity.Companion.startActivity(requireContext(), -1);
                break;
            case R.string.real_name_auth://实名认证
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.real_name_auth));
                // With identity data and authStatus 0, a non-empty number opens the real-name
                // screen, while an empty one opens phone binding with isContinue set. Any other
                // case, including no identity data at all, shows the verified account details or,
                // failing that, a toast.
                if (identityInfo != null && identityInfo.getAuthStatus() == 0) {
                    if (!identityInfo.getRealNameInfo().getNumber().equals("")) {
                        startActivity(RealNameActivity.Companion.newIntent(getActivity(), false));
                    } else {
                        Intent intentPhone = new Intent(getContext(), BindPhoneActivity.class);
                        intentPhone.putExtra("isContinue", true);
                        startActivity(intentPhone);
                    }

                } else {
                    if (realNameInfo != null) {
                        @SuppressLint("IntentReset") Intent intent = new Intent(getActivity(), AccountSucceedActivity.class);
                        intent.putExtra("name", realNameInfo.getIdentityCardName());
                        intent.putExtra("identityNum", realNameInfo.getIdentityCardNum());
                        startActivity(intent);
                    } else {
                        FloatingApplication.getInstance().showToast("无实名认证信息");
                    }
                }
                break;
            default:
                break;
        }
    }

    //查看访问记录 将小红点消失
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgWatchingYouReadEvent(MsgWatchingYouReadEvent event) {
        // The null checks cover an event with no payload and a visitor badge that is not bound.
        if (event != null && mVisitorRedCount != null) {
            // A read event clears and hides the badge locally; an unread one refetches the user
            // info, so setExtInfo recalculates the badge from the server count.
            if (event.getRead()) {
                mVisitorRedCount.setVisibility(View.GONE);
                mVisitorRedCount.setText("");
            } else {
                getUserInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume updates the screen after returning from edit, wallet or other
        // screens.
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        if (event == null) {
            return;
        }
        // Only TAB_DOUBLE_CLICK events for position 4 scroll to the top; other types and positions
        // are ignored.
        if (event.getType() == EventType.TAB_DOUBLE_CLICK) {
            final int position = event.getData();
            // 4 为"我的"页签的位置
            if (4 == position) {
                if (nsvMy != null) {
                    nsvMy.scrollTo(0, 0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAuthInfo(AuthInfoEvent event) {//更新实名认证信息
        // Each call starts a new fetch and observer. On failure a toast is shown and the previous
        // identityInfo and realNameInfo are kept.
        authModel.fetchIdentityInfo().observe(this, response -> {
            if (response.succeed()) {
                identityInfo = response.getData();
                if (identityInfo != null) {
                    realNameInfo = identityInfo.getRealNameInfo();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread rather than running it inside the poster's
     * call, including the direct call from initViews, which runs synchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateModuleBg(CommonEvent<SkinModuleBgEvent> event) {
        if (event == null) {
            return;
        }
        if (EventType.SKIN_MODULE_BG == event.getType()) {
            final Activity activity = getActivity();
            // Skips the work when the fragment is detached or its activity is finishing, so no
            // image is loaded into an activity that is going away.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final String mineBg = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_MINE_BG, "");
            // An empty stored background leaves the current image unchanged; otherwise the stored
            // URL loads with ic_default_main_top as the placeholder.
            if (!TextUtils.isEmpty(mineBg)) {
                if (imvBg != null) {
                    GlideUtils.loadWithPlaceholder(activity, mineBg, imvBg, R.mipmap.ic_default_main_top);
                }
            }
        }
    }

    private void updateVip() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProfile(PersonalProfileEvent event) {
        if (null == event) {
            return;
        }
        // Profile event types 0 through 5 all reload the header and refetch; any other type is
        // ignored.
        switch (event.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

}
