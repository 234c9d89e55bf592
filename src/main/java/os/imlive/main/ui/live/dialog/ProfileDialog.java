/*
 * Shows a bottom-anchored card for one user inside a live room, fills it from two server requests,
 * and lets the viewer follow, chat, gift, report, block or moderate that user. newInstance packs
 * the arguments; onCreate runs initVariables to read them and build the view models, then
 * registers for events; onCreateDialog binds the views, sets visibility in initViews and starts
 * fetchProfile and fetchUserWallStat, whose callbacks fill the views. fillProfile stores the
 * response in liveUserInfo and mUserBase and builds managePowerInfo and manageStatusInfo, so
 * several click handlers and both manage menus do nothing until it has run. The moderation calls
 * change those objects in place. Actions that need the host screen go out through
 * ProfileOperationClickListener, and a PROFILE DialogDismissEvent closes the card.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.me.info.activity.GiftWallActivity;
import os.imlive.main.ui.me.info.activity.MedalWallActivity;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.LiveManageViewModel;
import os.imlive.main.vm.LiveUserViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.GlideUtils;

/**
 * Bottom dialog fragment for the live-room user card; all its state lives in public fields that
 * fillProfile and the click handlers share.
 */
public class ProfileDialog extends BaseDialog {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.mAvatarBorder)
    public AppCompatImageView mAvatarBorder;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;
    /**
     * Shows the short id, or the alternative number from getLiangNum with its getLiangConfig
     * styling; changeSkin recolours it with a hex string instead of an int.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_short_id)
    public PrettyNumberView prettyNumberView;

    @BindView(R.id.profile_iv_gender)
    public AppCompatImageView mGenderIv;

    @BindView(R.id.tv_gender_img)
    public TextView ivGenderImg;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_follow_count)
    public AppCompatTextView mFollowCountTv;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_follow_fans)
    public AppCompatTextView mFollowTitleTv;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_fans_count)
    public AppCompatTextView mFansCountTv;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_fans)
    public AppCompatTextView mFansTitleTv;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_gain_count)
    public AppCompatTextView mGainTv;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_send_count)
    public AppCompatTextView mSendTv;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profileTvGainUnit)
    public AppCompatTextView profileTvGainUnit;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profileTvSendUnit)
    public AppCompatTextView profileTvSendUnit;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_gift)
    public AppCompatTextView tvGift;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_chat)
    public AppCompatTextView tvChat;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_contact)
    public AppCompatTextView tvContact;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_goto)
    public AppCompatTextView tvGoto;
    /**
     * Plus icon beside the follow text; setRelation shows it only when neither side follows the
     * other.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_follow_img)
    public AppCompatImageView followImg;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_ll_follow)
    public LinearLayout profile_ll_follow;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.mFollowTv)
    public AppCompatTextView mFollowTv;

    /**
     * Opens one of the two manage menus; initViews hides it when the card shows the signed-in
     * user.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.manage_tv)
    public AppCompatImageButton manageTv;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.open_vip_img)
    public AppCompatImageView openVipImg;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.actv_medal_title)
    public AppCompatTextView actvMedalTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.actv_medal)
    public AppCompatTextView actvMedal;

    /**
     * Horizontal list of medal labels, fed by mAdapter from infos.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rvTableList)
    public RecyclerView rvTableList;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.mHeadwear)
    public AppCompatImageView mHeadwear;
    /**
     * Labels the medal list shows; the label click listener indexes into this list by adapter
     * position, so it must be the same list handed to mAdapter.
     */
    public List<LabelInfo> infos = new ArrayList<>();

    //勋章背景
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewBgMedal)
    public View viewBgMedal;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewBgGift)
    public View viewBgGift;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewBg)
    public View viewBg;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewBgVip)
    public View viewBgVip;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.actv_vip_title)
    public AppCompatTextView actvVipTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.actv_gift_title)
    public AppCompatTextView actvGiftTitle;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.actv_gift)
    public AppCompatTextView actvGift;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.mAcivVip)
    public AppCompatImageView acivVip;


    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.contentLl)
    public LinearLayoutCompat contentLl;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewLine1)
    public View viewLine1;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.viewLineTable)
    public View viewLineTable;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.profile_ll_operation)
    public LinearLayoutCompat mActionLl;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rly_main)
    public RelativeLayout rlyMain;

    /**
     * Animated name-card background; changeSkin shows it and hides viewBg only when the profile
     * has both a theme colour and a card URL.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.bgPag)
    public PAGView bgPag;
    /**
     * Built in initLabelView before any request starts, so setLabelData can safely call setList
     * when the profile arrives.
     */
    public LabelInfoAdapter mAdapter;

    @BindView(R.id.space_bottom)
    public Space spaceBottom;

    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;

    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;

    /**
     * Kept so onDestroyView can release the bindings; without it the view fields would keep
     * pointing at the destroyed layout.
     */
    public Unbinder mUnbinder;
    /**
     * Host callbacks; the gift, contact and chat paths use it, and followResponse reports follow
     * changes through it.
     */
    public ProfileOperationClickListener profileOperationClickListener;

    /**
     * Anchor uuid taken from anchorInfo; passed to fetchNewUserInfo and to the moderation calls,
     * and compared with mTid in follow to detect that the card shows the anchor.
     */
    public long anchorUid;

    /**
     * Room id, read only when anchorInfo is present; otherwise it stays 0.
     */
    public long mLiveId;
    /**
     * Uid of the user the card shows; every request, the isSelf test and the wall and report
     * screens use it.
     */
    public long mTid;
    public ModuleAnchorInfo anchorInfo;
    /**
     * True when the card was opened from the right-hand side, as marked in anchorInfo; it shows
     * the go-to button and hides contact, gift and the anchor-only row.
     */
    public boolean fromRight;

    /**
     * Host activity captured in initVariables; used as the context for views, dialogs and starting
     * activities, and as the lifecycle owner for the forbid and black requests.
     */
    public FragmentActivity mHost;

    /**
     * Display fonts loaded once from assets; mTypeface goes on the gift totals and
     * mRegularTypeface on the follower, fan, true-love and guard counts.
     */
    public Typeface mTypeface;
    public Typeface mRegularTypeface;

    public LiveUserViewModel mLiveUserViewModel;
    public RelationViewModel mRelationViewModel;
    public LiveManageViewModel mlLiveManageViewModel;
    public UserViewModel mUserViewModel;

    /**
     * True when the viewer is the anchor; the manage button then opens AnchorManageUserDialog
     * instead of AdminManageUserDialog.
     */
    public boolean isAnchor;
    public CommListDialog commListDialog;
    public AdminManageUserDialog adminManageUserDialog; // 管理员管理用户弹窗
    public CommDialog commDialog;
    /**
     * Built or refreshed by fillProfile from the profile; the manage menus need it and return at
     * once while it is still null.
     */
    public ManagePowerInfo managePowerInfo;
    /**
     * Current state of the target (admin, muted, kick, blocked); fillProfile sets it, and the
     * moderation callbacks update it after each successful call.
     */
    public ManageStatusInfo manageStatusInfo;
    public LiveUserInfo liveUserInfo;

    /**
     * Muted state of the target as last reported by the server; forbidOperation flips it after
     * each successful call.
     */
    public boolean isForbid;
    public boolean isAdmin;
    /**
     * Set only by fillProfile; gift, contact, chat and the gift wall check it so that clicks made
     * before the profile loads do nothing or use blank values.
     */
    public UserBase mUserBase;

    public AnchorManageUserDialog userManageDialog;
    public MemberManageDialog memberManageDialog;

    /**
     * Argument keys written here must match the ones initVariables reads; going through the Bundle
     * lets the fragment rebuild its state after the system recreates it.
     */
    public static ProfileDialog newInstance(long mLiveId, ModuleAnchorInfo anchorInfo, boolean isAnchor, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong("live_id", mLiveId);
        args.putParcelable("anchorInfo", anchorInfo);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("clickAnchor", clickAnchor);
        ProfileDialog profileDialog = new ProfileDialog();
        profileDialog.setArguments(args);
        return profileDialog;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initVariables must run before onCreateDialog, which relies on mHost, mTid, fromRight and
        // clickAnchor being set.
        super.onCreate(savedInstanceState);
        initVariables();
        // Registration pairs with the unregister in onDestroy; without that unregister the bus
        // would keep a reference to the dead dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the Dialog window becomes the parent when
        // setContentView is called.
        @SuppressLint("InflateParams") View view = View.inflate(mHost,
            R.layout.dialog_live_user_card, null);
        // Binding must come before any view access below, including the visibility calls that read
        // clickAnchor.
        mUnbinder = ButterKnife.bind(this, view);

        //点击主播显示
        llExpend.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        // Guard and true-love entries show only when the card was opened on the anchor; the hide
        // flag from HideConfigUtil can still remove the guard entry afterwards.
        llyGuard.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(clickAnchor ? View.VISIBLE : View.GONE);
        if (HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()){
            llyGuard.setVisibility(View.GONE);
        }

        // A full-width window pinned to the bottom that wraps its content, with dim set to 0 so
        // the live room behind is not darkened.
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        // initViews runs after the clickAnchor visibility above, so its fromRight rule can still
        // hide llExpend; it also builds mAdapter, which fillProfile needs when fetchProfile
        // answers.
        initViews();
        fetchProfile();
        fetchUserWallStat();

        return dialog;
    }

    /**
     * Adapter for a small relation list; loadRelation fills it, and its click opens
     * UserInfoActivity at index 2 for mTid.
     */
    public ProfileDialogRelationAdapter mRelationAdapter;
    public List<UserRelationBean> mRelationList = new ArrayList<>();

    public MiscViewModel mMiscViewModel;


    /** --------------------- 点击主播展开内容 ---------------------- */
    @BindView(R.id.ll_expend)
    public LinearLayoutCompat llExpend;
    @BindView(R.id.tv_true_love_title)
    public TextView tvTrueLoveTitle;
    @BindView(R.id.tv_true_love_count)
    public TextView tvTrueLoveCount;
    @BindView(R.id.tv_true_love_unit)
    public TextView tvTrueLoveUnit;
    @BindView(R.id.tv_guard_title)
    public TextView tvGuardTitle;
    @BindView(R.id.tv_guard_count)
    public TextView tvGuardCount;
    @BindView(R.id.tv_guard_unit)
    public TextView tvGuardUnit;

    /**
     * True when the card was opened by tapping the anchor; it controls the expanded row and the
     * true-love and guard entries.
     */
    public boolean clickAnchor;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so dismiss can touch the UI directly; events for other dialog
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogDismiss(DialogDismissEvent dialogDismissEvent) {
        if (dialogDismissEvent != null && dialogDismissEvent.getDialogType() == DialogDismissEvent.DialogType.PROFILE) {
            dismiss();
        }
    }

    /**
     * Block state of the target, copied from the relation in fillProfile; shoManageDialog reads it
     * to choose between the add and remove items.
     */
    public boolean mBlack;
    /**
     * Whether the viewer may mute this user; shoManageDialog only adds the mute item when it is
     * true.
     */
    public boolean hasForbid;

    /**
     * Recolours the card from the profile's name-card theme; a null or empty theme leaves the
     * layout colours as they are.
     */
    private void changeSkin(LiveUserInfo data) {
        // With a theme but no card URL, only the colours change and viewBg stays visible.
        if (data.getNameCardThemeColor() != null && !data.getNameCardThemeColor().isEmpty()) {
            if (data.getNameCardUrl() != null) {
                bgPag.setVisibility(View.VISIBLE);
                bgPag.setScaleMode(1);
                ResourceExtKt.loadUrl(bgPag, this.getActivity(), data.getNameCardUrl(), true, 0);
                viewBg.setVisibility(View.GONE);
            }
            // Any leading '#' is stripped so that a two-digit prefix can be placed before the
            // colour, for example theme "#FF5500" gives "#FF5500", "#CCFF5500", "#66FF5500" and
            // "#0DFF5500"; read as #AARRGGBB, this is the same hue at lower opacity.
            String colorString = data.getNameCardThemeColor().replace("#", "");
            int colorProperty = ExtKt.parseColor("#" + colorString);
            int colorCommSecond = ExtKt.parseColor("#CC" + colorString);
            int colorLine = ExtKt.parseColor("#66" + colorString);
            int colorBtnBack = ExtKt.parseColor("#0D" + colorString);
            mUsernameTv.setTextColor(colorProperty);//用户名
            mFollowTitleTv.setTextColor(colorProperty);//关注
            mFollowCountTv.setTextColor(colorProperty);//数值
            mFansTitleTv.setTextColor(colorProperty);//粉丝
            mFansCountTv.setTextColor(colorProperty);//数值

            tvTrueLoveTitle.setTextColor(colorProperty);
            tvTrueLoveCount.setTextColor(colorProperty);
            tvTrueLoveUnit.setTextColor(colorProperty);
            tvGuardTitle.setTextColor(colorProperty);
            tvGuardCount.setTextColor(colorProperty);
            tvGuardUnit.setTextColor(colorProperty);
            mFollowTv.setTextColor(colorProperty);//关注
            followImg.setImageTintList(ColorStateList.valueOf(colorProperty));//关注
            tvGift.setTextColor(colorProperty);//礼物
            tvChat.setTextColor(colorProperty);//私信
            tvContact.setTextColor(colorProperty);//联系
            tvGoto.setTextColor(colorProperty);//去

            actvMedalTitle.setTextColor(colorProperty);//勋章
            actvGiftTitle.setTextColor(colorProperty);//礼物
            actvVipTitle.setTextColor(colorProperty);

            actvMedal.setTextColor(colorProperty);//勋章数量
            actvGift.setTextColor(colorProperty);//礼物数量
            // Secondary elements (manage icon, id, city, bio) use the CC variant, so they look
            // slightly fainter than the main text.
            manageTv.setImageTintList(ColorStateList.valueOf(colorCommSecond));

            prettyNumberView.setShortIdColor("#CC"+colorString);//ID
            profileTvCity.setTextColor(colorCommSecond);//地址
            mBioTv.setTextColor(colorCommSecond);//签名
            viewLine1.setBackgroundColor(colorLine);
            viewLineTable.setBackgroundColor(colorBtnBack);
            // These mipmaps are tinted with the faintest variant so that the true-love and guard
            // tiles match the button backgrounds.
            Drawable imgTrue = ContextCompat.getDrawable(mHost, R.mipmap.bg_user_card_reallove_theme);
            imgTrue.setTintList(ColorStateList.valueOf(colorBtnBack));
            llyTrueLove.setBackground(imgTrue);
            Drawable imgGuard = ContextCompat.getDrawable(mHost, R.mipmap.bg_user_card_guard_theme);
            imgGuard.setTintList(ColorStateList.valueOf(colorBtnBack));
            llyGuard.setBackground(imgGuard);


            // The casts require the layout to give these views GradientDrawable backgrounds; any
            // other drawable type throws ClassCastException here.
            GradientDrawable profile_ll_follow_background = (GradientDrawable) profile_ll_follow.getBackground();
            GradientDrawable tvGiftBackground = (GradientDrawable) tvGift.getBackground();
            GradientDrawable tvChatBackground = (GradientDrawable) tvChat.getBackground();
            GradientDrawable tvContactBackground = (GradientDrawable) tvContact.getBackground();
            GradientDrawable tvGotoBackground = (GradientDrawable) tvGoto.getBackground();

            profile_ll_follow_background.setColor(ColorStateList.valueOf(colorBtnBack));
            tvGiftBackground.setColor(ColorStateList.valueOf(colorBtnBack));
            tvChatBackground.setColor(ColorStateList.valueOf(colorBtnBack));
            tvContactBackground.setColor(ColorStateList.valueOf(colorBtnBack));
            tvGotoBackground.setColor(ColorStateList.valueOf(colorBtnBack));
            // Overrides the fixed per-tile colours that initViews set, so the medal, gift and VIP
            // tiles share the theme tint.
            GradientDrawable mviewBgMedal = (GradientDrawable) viewBgMedal.getBackground();
            GradientDrawable viewBgGiven = (GradientDrawable) viewBgGift.getBackground();
            GradientDrawable viewBgMabi = (GradientDrawable) viewBgVip.getBackground();

            mviewBgMedal.setColor(ColorStateList.valueOf(colorBtnBack));
            viewBgGiven.setColor(ColorStateList.valueOf(colorBtnBack));
            viewBgMabi.setColor(ColorStateList.valueOf(colorBtnBack));
        }
    }

    /**
     * Asks for up to 4 relation entries of mTid starting at offset 0; an empty success leaves the
     * previous list on screen, and a failure shows the server message.
     */
    private void loadRelation() {
        mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, response -> {
            if (response.succeed()) {
                if (response.getData().size() > 0) {
                    mRelationList.clear();
                    mRelationList.addAll(response.getData());
                    mRelationAdapter.setList(mRelationList);
                    mRelationAdapter.notifyDataSetChanged();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Fills the medal and gift-wall counters, for example label count 3 gives "3枚", and 12 lit of
     * 40 gives "12/40"; failures and null data leave the layout text unchanged.
     */
    private void fetchUserWallStat() {
        mUserViewModel.userWallStat(mTid).observe(this, listResponse -> {
            if (listResponse.succeed()) {
                UserWallStat info = listResponse.getData();
                if (info != null) {
                    actvMedal.setText(info.getLabelNum() + "枚");
                    if (info.getGiftWallStat() != null) {
                        actvGift.setText(info.getGiftWallStat().getLightUpNum() + "/" + info.getGiftWallStat().getTotalNum());
                    }
                }
            }
        });
    }

    /**
     * Sets fonts and the visibility rules that do not need the profile; the profile-based
     * visibility comes later in fillProfile and setVip.
     */
    private void initViews() {
        initLabelView();

        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        mFollowCountTv.setTypeface(mRegularTypeface);
        mFansCountTv.setTypeface(mRegularTypeface);
        tvTrueLoveCount.setTypeface(mRegularTypeface);
        tvGuardCount.setTypeface(mRegularTypeface);

        boolean isSelf = isSelf();

        // Example: opened from the right by a viewer who is not the anchor, the card shows go-to
        // and chat but hides contact, gift and the expanded row; not opened from the right, go-to
        // is always hidden.
        if (fromRight) {
            tvContact.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            llExpend.setVisibility(View.GONE);
            if (LiveLinkerManager.Companion.getInstance().isAnchor()) {
                tvGoto.setVisibility(View.GONE);
            }
        } else {
            tvGoto.setVisibility(View.GONE);
        }
        // Gift stays visible only when the card shows the room's current anchor, as known to
        // LiveLinkerManager.
        if (mTid != LiveLinkerManager.Companion.getInstance().getAnchorUid()) {
            tvGift.setVisibility(View.GONE);
        }

        // The action row is made visible for anyone else; for the viewer's own card setVip hides
        // it once the profile arrives.
        if (isSelf) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }

        // Hidden until fillProfile learns whether the user is an authenticated anchor.
        openVipImg.setVisibility(View.GONE);

        // 关注列表
        initRecyclerView();

        // Default tile tints used when there is no theme; changeSkin replaces them when a theme
        // colour is present.
        GradientDrawable viewBgMabi = (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable viewBgGiven = (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable viewBgVipGradient = (GradientDrawable) viewBgVip.getBackground();

        viewBgMabi.setColor(ExtKt.parseColor("#0D4FB2FF"));
        viewBgGiven.setColor(ExtKt.parseColor("#0D985FE3"));
        viewBgVipGradient.setColor(ExtKt.parseColor("#0DE6A803"));

    }

    /**
     * Builds the relation adapter and its click handler; the horizontal layout manager made here
     * is not attached to a view.
     */
    private void initRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 关注页面适配器

        mRelationAdapter = new ProfileDialogRelationAdapter();

        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                // Leaves out the uid extra when mTid is 0, so UserInfoActivity gets only the
                // index.
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);

            }
        });
    }

    /**
     * Reads the arguments and creates the shared helpers; without arguments or anchorInfo, mTid,
     * anchorUid and mLiveId stay 0 and fromRight stays false.
     */
    private void initVariables() {
        mHost = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorInfo = arguments.getParcelable("anchorInfo");
            if (anchorInfo != null) {
                mLiveId = arguments.getLong("live_id");
                // mTid normally comes from the unmoduled id; for the ULIVE room module the anchor
                // uuid is used instead, so the card then shows the anchor.
                mTid = anchorInfo.getUnModuleId();
                if (anchorInfo.getModule() != null && anchorInfo.getModule().equals(RoomModule.ULIVE.name())) {
                    mTid = anchorInfo.getAnchorUuid();
                }
                fromRight = anchorInfo.getFromRight();
                anchorUid = anchorInfo.getAnchorUuid();
            }

            isAnchor = arguments.getBoolean("isAnchor", false);
            clickAnchor = arguments.getBoolean("clickAnchor", false);
        }

        // Typeface.createFromAsset throws if the font file is missing, so these asset names must
        // match the bundled files.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        mRegularTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-REGULAR.OTF");

        // Providers scoped to this fragment give view models that live only as long as the dialog.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    /**
     * Loads the full card data for mTid in the context of anchorUid; success goes to fillProfile,
     * and failure shows the server message while the card keeps its layout defaults.
     */
    private void fetchProfile() {
        mLiveUserViewModel.fetchNewUserInfo(anchorUid, mTid).observe(this, listResponse -> {
            if (listResponse.succeed()) {
                fillProfile(listResponse.getData());
            } else {
                FloatingApplication.getInstance().showToast(listResponse.getMsg());
            }
        });
    }

    /**
     * Central fill step; it stores the data that the clicks and menus read and applies the theme
     * last, so changeSkin's colours override those set earlier.
     */
    private void fillProfile(LiveUserInfo data) {
        // A response that arrives after onDestroyView finds the bound views cleared, and returning
        // here avoids touching them.
        if (mUsernameTv == null) {
            return;
        }
        liveUserInfo = data;
        hasForbid = liveUserInfo.isHasForbid();
        mUserBase = liveUserInfo.getUserBase();
        isForbid = liveUserInfo.isForbid();
        isAdmin = liveUserInfo.hasAdminPermission();
        openVipImg.setVisibility(liveUserInfo.isAuthAnchor() ? View.VISIBLE : View.GONE);
        UserDetail detail = liveUserInfo.getUserDetail();
        UserBase base = liveUserInfo.getUserBase();
        Relation relation = liveUserInfo.getRelation();
        // A missing relation means not blocked and, in setRelation, not following.
        mBlack = relation != null && relation.black();

        setLabelData(base);

        // A null name shows as empty text rather than "null".
        mUsernameTv.setText(base.getName() == null ? "" : base.getName());

        // The age badge treats any value other than female as male, while mGenderIv below treats
        // any value other than male as female; a null gender therefore shows the man badge and the
        // lady icon.
        boolean isGirl = Gender.female.name().equals(base.getGender());

        // The age is concatenated with "" to set it as text; a plain int argument would be taken
        // as a string resource id.
        ivGenderImg.setText(detail.getAge() + "");
        ivGenderImg.setBackgroundResource(isGirl ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);
        prettyNumberView.setIdInfo(base.getLiangNum() + "", base.getShortId() + "", base.getLiangConfig());
        // An empty bio leaves the layout's default text in place.
        if (!TextUtils.isEmpty(detail.getBio())) {
            mBioTv.setText(detail.getBio());
        }
        // An empty location hides both the city and its divider, so no stray line remains.
        if (!TextUtils.isEmpty(detail.getLocation())) {
            profileTvCity.setText(detail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        boolean showHeadwear = !TextUtils.isEmpty(base.getHeadwearUrl());
        // With headwear the plain border is hidden and the headwear drawn over the avatar; without
        // it the headwear view is INVISIBLE, which keeps its space, and the border keeps its
        // layout visibility.
        if (showHeadwear) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideUtils.loadWithCrossFade(FloatingApplication.getInstance(), base.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadCircle(FloatingApplication.getInstance(), base.getAvatar(), mAvatarIv,
            R.drawable.comm_head_round);

        String gender = base.getGender();
        boolean isMale = Gender.male.toString().equals(gender);
        mGenderIv.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);
        mFollowCountTv.setText(String.valueOf(liveUserInfo.getFollowCount()));
        mFansCountTv.setText(String.valueOf(liveUserInfo.getFansCount()));

        // Large totals are split into a number and a unit across the value view and the unit view.
        NumberFormater.format(liveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(liveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);

        // Runs after liveUserInfo has been set, because setRelation reads the fan flag and the
        // theme colour from it.
        setRelation(relation != null && relation.follow());
        setVip(liveUserInfo.getUserBase().getVipLevel());

        // Created once and reused, so a later fetch updates the same objects instead of replacing
        // them.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(liveUserInfo.isManagement());
        managePowerInfo.setAdminManage(liveUserInfo.isViewMember());
        managePowerInfo.setKick(liveUserInfo.hasKickPermission());
        managePowerInfo.setForbidTalk(liveUserInfo.isHasForbid());

        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(liveUserInfo.hasAdminPermission());
        manageStatusInfo.setForbidTalk(liveUserInfo.isForbid());
        manageStatusInfo.setKick(liveUserInfo.hasKickPermission());
        manageStatusInfo.setBlack(relation != null && relation.black());

        //设置点击主播展示内容
        tvTrueLoveCount.setText(String.valueOf(liveUserInfo.getTrueLoveUserCount()));
        tvGuardCount.setText(String.valueOf(liveUserInfo.getGuardUserCount()));
        // vip标识
        boolean isVip = VipResourceUtils.isVip(liveUserInfo.getUserBase().getVipLevel());
        // A VIP user with a label shows the label icon; a non-VIP user, or a user without a label,
        // shows the no-vip image.
        if (liveUserInfo.getUserBase().getVipLabel() != null) {
            GlideUtils.loadWithCrossFade(mHost, isVip ? liveUserInfo.getUserBase().getVipLabel().getIconUrl() : Integer.valueOf(R.mipmap.icon_user_no_vip), acivVip);
        } else {
            GlideUtils.loadWithSimpleRequest(mHost, R.mipmap.icon_user_no_vip, acivVip);
        }
        changeSkin(data);
    }

    /**
     * Only when the medal list is non-null does infos switch to the card medal labels and the
     * adapter refresh; otherwise infos keeps its earlier value.
     */
    private void setLabelData(UserBase base) {
        if (base.getMedalLables() != null) {
            infos = base.getCardMedalLabels();
            mAdapter.setList(infos);
        }
    }

    /**
     * Whatever vipLevel holds, null included, the only effect is to hide the action row on the
     * viewer's own card; for other users the visibility from initViews stays.
     */
    private void setVip(String vipLevel) {
        if (vipLevel != null) {
            if (vipLevel.equals("vip3")
                || vipLevel.equals("vip4")
                || vipLevel.equals("vip5")
                || vipLevel.equals("vip6")
                || vipLevel.equals("vip7")
            ) {
                if (isSelf()) {
                    mActionLl.setVisibility(View.GONE);
                }
            } else {
                if (isSelf()) {
                    mActionLl.setVisibility(View.GONE);
                }
            }
        } else {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Button states: following and fan gives "mutual", following only gives "following", fan only
     * gives "follow back", and neither gives "follow". The plus icon is shown only when neither
     * holds. It reads liveUserInfo's theme color once fillProfile has run.
     */
    private void setRelation(boolean isFollow) {
        // False until the profile has loaded, so an early call treats the user as not a fan.
        Boolean fan = (liveUserInfo != null) && liveUserInfo.getRelation() != null &&
            liveUserInfo.getRelation().fan();
        if (isFollow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(fan ? R.string.user_follow_mutual : R.string.user_follow_succeed);
        } else {
            followImg.setVisibility(fan ? View.GONE : View.VISIBLE);
            mFollowTv.setText(fan ? R.string.user_follow_callback : R.string.user_follow);
        }
        String colorthem = liveUserInfo != null ? liveUserInfo.getNameCardThemeColor() : null;

        // A theme colour is used exactly as given, with no alpha prefix, so the follow text
        // matches changeSkin's main colour.
        if (colorthem != null && !colorthem.isEmpty()) {
            mFollowTv.setTextColor(ExtKt.parseColor(colorthem));
        } else {
            //true 灰， false  粉
            if (isFollow || fan) {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
            } else {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
            }
        }
    }

    /**
     * Following the room's anchor also sends mLiveId, for example anchorUid 7 and mTid 7 with
     * follow true; unfollowing, or following anyone else, uses the call without the room id.
     */
    private void follow(boolean follow) {
        if (follow && anchorUid == mTid) {
            mRelationViewModel.follow(true, mTid, mLiveId).observe(this, response -> {
                followResponse(true, response);
            });
        } else {
            mRelationViewModel.follow(follow, mTid).observe(this, response -> {
                followResponse(follow, response);
            });
        }

    }

    /**
     * On success the host hears first, then the button text is recomputed; a successful unfollow
     * shows no toast, while every failure shows the server message.
     */
    private void followResponse(boolean follow, BaseResponse response) {
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, follow);
            }
            setRelation(follow);
            if (follow) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Compares the signed-in uid with mTid, so it returns true on the viewer's own card.
     */
    private boolean isSelf() {
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss can throw once the activity
     * has saved its state after starting the new screen.
     */
    private void jumpToUserInfoActivity() {
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields; fillProfile's null check relies on this for late
        // responses.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * One handler for all card clicks, keyed by view id; ids missing from this list never reach
     * it.
     */
    @OnClick({
        R.id.profile_iv_avatar,
        R.id.profile_ll_follow,
        R.id.lly_true_love,
        R.id.lly_guard,
        R.id.profile_tv_gift,
        R.id.profile_tv_chat,
        R.id.open_vip_img,
        R.id.profile_tv_goto,
        R.id.manage_tv,
        R.id.viewBgGift,
        R.id.viewBgMedal,
        R.id.viewBgVip,
        R.id.profile_tv_contact
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;
            case R.id.profile_ll_follow:
                // The follow direction comes from the shown text: "follow back" or "follow" means
                // the viewer is not following yet, so the click follows; any other text, such as
                // "mutual", unfollows.
                String text = mFollowTv.getText().toString();
                boolean follow = text.equals(getString(R.string.user_follow_callback)) || text.equals(getString(R.string.user_follow));
                follow(follow);
                break;
            case R.id.lly_true_love:
                // The card closes only when a listener is there to handle the request.
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openTrueLoveGroup();
                    dismiss();
                }

                break;
            case R.id.lly_guard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }

                break;
            case R.id.profile_tv_gift:

                // Does nothing before the profile loads; after that it calls the listener
                // directly, so a listener must be set.
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }

                break;
            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.profile_tv_contact:
                if (mUserBase != null) {
                    // Passes the name with an "@" prefix, for example name "abc" gives "@abc",
                    // together with the uid.
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
            case R.id.profile_tv_goto:
                // Only meaningful for cards opened from the right; without anchorInfo it logs and
                // shows the not-matched toast instead of entering the room.
                if (fromRight) {
                    if (anchorInfo != null) {
                        ModuleExtKt.entryRoomModule(mHost, anchorInfo);
                        dismiss();
                    } else {
                        app.util.LogUtil.logErrorWithTag("LiveLinkerManager", "tid is 0");
                        FloatingApplication.getInstance().showToast(R.string.live_linker_not_match);
                    }
                }


                break;
            //VIP
            case R.id.viewBgVip:
            case R.id.open_vip_img:
                Intent vipIntent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(vipIntent);
                dismissAllowingStateLoss();
                break;
            //礼物
            case R.id.viewBgGift:
                // Before the profile loads the wall opens with empty avatar, headwear and name
                // strings.
                if (mUserBase != null) {
                    GiftWallActivity.Companion.start(mHost, mTid, mUserBase.getAvatar(), mUserBase.getHeadwearUrl(), mUserBase.getName());
                } else {
                    GiftWallActivity.Companion.start(mHost, mTid, "", "", "");
                }
                dismissAllowingStateLoss();
                break;
            //勋章
            case R.id.viewBgMedal:
                MedalWallActivity.Companion.start(mHost, mTid);
                dismissAllowingStateLoss();
                break;

            case R.id.manage_tv:
                // Ignores rapid repeat taps so that two menus cannot be stacked.
                if (CommonUtils.isMultipleClicks()) return;
                if (isAnchor) {
                    shoUserManageDialog();
                } else {
                    shoAdminManageUserDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the simpler manage list; the mute entry is added only when hasForbid is true, and its
     * wording depends on isForbid, followed by report and an add or remove block entry chosen by
     * mBlack.
     */
    private void shoManageDialog() {
        if (commListDialog == null) commListDialog = new CommListDialog(mHost, null);
        List<String> items = new ArrayList<>();
        if (hasForbid) {
            items.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }

        items.add(getString(R.string.report));
        items.add(getString(mBlack ? R.string.remove_black : R.string.add_black));

        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(items);
    }

    /**
     * Matches the tapped item by its text against the same string resources used to build the
     * list, so any change to that text must keep the two in step; the list is closed before
     * acting.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener = (adapter, text) -> {
        commListDialog.dismiss();

        if (text.equals(getString(R.string.forbid_talk))) {
            forbidOperation(true);
        } else if (text.equals(getString(R.string.cancel_forbid_talk))) {
            forbidOperation(false);
        } else if (text.equals(getString(R.string.add_black))) {
            black(true);
        } else if (text.equals(getString(R.string.remove_black))) {
            black(false);
        } else if (text.equals(getString(R.string.report))) {
            showProfileReportDialog();
        }
    };

    /**
     * Observed with the activity as lifecycle owner, so the result is still handled after the card
     * closes.
     */
    private void forbidOperation(boolean status) {
        mLiveUserViewModel.setForbid(mLiveId, mTid, status)
            .observe(mHost, listResponse -> {
                if (listResponse.succeed()) {
                    // Flips the flag instead of assigning status; that matches the server only
                    // when status was the opposite of isForbid, which the menu wording ensures.
                    isForbid = !isForbid;
                    FloatingApplication.getInstance().showToast(listResponse.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(listResponse.getMsg());
                }
            });
    }

    /**
     * Adding a block first asks for confirmation in a lazily created, reused CommDialog; removing
     * a block is sent at once.
     */
    private void black(boolean status) {
        if (status) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(v -> {
                commDialog.dismiss();
                blackRequest(true);
            }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
        } else {
            blackRequest(false);
        }
    }

    /**
     * On success both manageStatusInfo and the stored relation take the new value, so the next
     * menu offers the opposite action; failures only show the message.
     */
    private void blackRequest(boolean status) {
        mRelationViewModel.black(status, mTid)
            .observe(mHost, listResponse -> {
                if (listResponse.succeed()) {
                    if (manageStatusInfo != null) {
                        manageStatusInfo.setBlack(status);
                    }
                    if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                        liveUserInfo.getRelation().setBlack(status);
                    }
                    FloatingApplication.getInstance().showToast(listResponse.getMsg());
                } else {
                    FloatingApplication.getInstance().showToast(listResponse.getMsg());
                }
            });
    }

    /**
     * Returns before the profile has loaded; an already-shown menu is dismissed before showNow
     * shows it again, since showNow on an added fragment throws.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) return;
        if (adminManageUserDialog == null) {
            adminManageUserDialog = new AdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (adminManageUserDialog.isAdded()) {
            adminManageUserDialog.dismiss();
        }
        // The listener is replaced on every open and dispatches on the item text, like
        // manageOnItemClickListener.
        adminManageUserDialog.setUserManageListener(new AdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String item) {
                adminManageUserDialog.dismiss();

                if (item.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (item.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (item.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (item.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (item.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (item.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });

        // showNow commits at once on the child manager, so the menu is shown before this method
        // returns and closes together with the card.
        adminManageUserDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Anchor version of the menu; beyond the admin items it can set or cancel admin and hand off
     * member management.
     */
    private void shoUserManageDialog() {
        if (managePowerInfo == null) return;
        if (userManageDialog == null) {
            userManageDialog = new AnchorManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (userManageDialog.isAdded()) {
            userManageDialog.dismiss();
        }
        userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onMemberManageClick() {
                // Debounced, then the host is told and the card closes, because member management
                // opens elsewhere.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }

                if (profileOperationClickListener != null) {
                    profileOperationClickListener.onMemberManageClick();
                }
                dismiss();
            }

            @Override
            public void onItemClick(String item) {
                userManageDialog.dismiss();
                if (item.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (item.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (item.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (item.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (item.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (item.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (item.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (item.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });

        userManageDialog.showNow(getChildFragmentManager(), "");
    }

    private void showProfileReportDialog() {
        // Opens the report screen with the target uid boxed as Long under "tid" and the live
        // report type under "type".
        ReportActivityKt.goReport(mHost, new Pair("tid", Long.valueOf(mTid)), new Pair("type", ReportType.live));
    }

    /**
     * Mutes or unmutes the target in the anchor's room via anchorUid; on success the menu state
     * and liveUserInfo are updated, and the server message is shown either way.
     */
    private void setForbidStatus(boolean forbid) {
        mlLiveManageViewModel.setForbidStatus(anchorUid, mTid, forbid)
            .observe(this, response -> {
                if (response.succeed()) {
                    if (manageStatusInfo != null) {
                        manageStatusInfo.setForbidTalk(forbid);
                    }
                    if (liveUserInfo != null) {
                        liveUserInfo.setForbid(forbid);
                    }
                }

                FloatingApplication.getInstance().showToast(response.getMsg());
            });
    }

    /**
     * Grants or removes admin for the target; on success manageStatusInfo changes and the value is
     * passed to liveUserInfo, and the message is always shown.
     */
    private void setAdminStatus(boolean admin) {
        mlLiveManageViewModel.setAdminStatus(anchorUid, mTid, admin).observe(this, response -> {
            if (response.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(admin);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(admin);
                }
            }

            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * Always asks to kick; the result is not used and the server message is shown either way.
     */
    private void setKickStatus() {
        mlLiveManageViewModel.setKickStatus(anchorUid, mTid, true).observe(this, response -> {
            response.succeed();

            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * A click is resolved by comparing the tapped label's icon URL with the VIP, wealth, platform
     * and charm labels in that order, and the first match wins; an unmatched label does nothing.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final LabelInfo info = infos.get(position);
                // Reads liveUserInfo without a null check; labels only appear after fillProfile
                // has set it.
                LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();//VIP
                if (vipLabel != null && vipLabel.getIconUrl() != null && vipLabel.getIconUrl().equals(info.getIconUrl())) {
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    startActivity(intent);
                    return;
                }

                LabelInfo richLabel = liveUserInfo.getUserBase().getRichLabel();//财富
                if (richLabel != null && richLabel.getIconUrl() != null && richLabel.getIconUrl().equals(info.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                    return;
                }

                LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();//平台
                if (platformLabel != null && platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(info.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
                    return;
                }
                LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();//魅力
                if (glamourLabel != null && glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(info.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                }
            }
        });
        // infos is empty at this point; setLabelData replaces the list when the profile arrives.
        mAdapter.addData(infos);
        LinearLayoutManager ms = new LinearLayoutManager(getActivity());
        ms.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(ms);
        rvTableList.setAdapter(mAdapter);
    }

    /**
     * Needs mUserBase, so it does nothing before the profile loads.
     */
    private void showChatDetailMsgDialog() {
        if (mUserBase == null) {
            return;
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setId(mUserBase.getUid());
        chatUser.setName(mUserBase.getName());
        chatUser.setAvatar(mUserBase.getAvatar());
        chatUser.setGender(mUserBase.getGender());
        // The chat user gets a one-item label list holding the level icon.
        chatUser.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        chatUser.setVipLevel(mUserBase.getVipLevel());
        chatUser.setAge(mUserBase.getAge());
        // Uses the same text test as the follow click, inverted: "follow" or "follow back" means
        // not following.
        String followText = mFollowTv.getText().toString();
        chatUser.setFollow(!(followText.equals(getString(R.string.user_follow_callback))
                || followText.equals(getString(R.string.user_follow))));

        ChatFragmentHalf fragment = ChatFragmentHalf.newInstance(true, chatUser);
        fragment.setProfileOperationClickListener(profileOperationClickListener);
        // Shown on the activity's fragment manager rather than the child one, so the chat survives
        // the card closing on the next line.
        fragment.show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    /**
     * Should be set before the card is shown, since the gift and contact clicks call the listener
     * without a null check.
     */
    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Callbacks the host implements to carry out actions that reach beyond the card.
     */
    public interface ProfileOperationClickListener {
        /**
         * followResponse passes mTid as the first argument and the new follow state as the second.
         */
        void isFollow(long fan, boolean followed);

        void addContact(String contact, long uid);

        void sendGift(UserBase userBase);

        void onMemberManageClick();

        void openTrueLoveGroup();

        void openGuard();
    }
}
