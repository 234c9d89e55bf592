/*
 * A bottom-sheet profile card for a union live room, built for the anchor given by a
 * ModuleAnchorInfo argument. onCreate reads the arguments and view models; onCreateDialog binds
 * the layout, sets what is visible for the viewer's own card or for the card's entry point, then
 * asks for the profile and the wall stats. fillProfile keeps the response in shared fields
 * (liveUserInfo, mUserBase, managePowerInfo, manageStatusInfo) that later click handlers and the
 * manage dialogs read, and it applies the name-card theme last. Clicks either open other screens
 * and dismiss, call the host's ProfileOperationClickListener, or send follow, mute, blacklist,
 * admin and kick requests whose LiveData results update those shared fields. EventBus links it to
 * the rest of the app: a PROFILE DialogDismissEvent closes it, and each successful follow change
 * posts a UnionLiveUserEvent.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.live.manager.LiveUnionManager;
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
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.LiveManageViewModel;
import os.imlive.main.vm.LiveUserViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

import app.util.GlideUtils;
import app.util.LogUtil;

import kotlin.Pair;

public class UnionProfileDialog extends BaseDialog {
    @BindView(R.id.pag_bg)
    public PAGView bgPag;//“颜色”动效
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @BindView(R.id.avatar_border)
    public AppCompatImageView mAvatarBorder;
    @BindView(R.id.headwear)
    public AppCompatImageView mHeadwear;
    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;
    @BindView(R.id.profile_iv_gender)
    public AppCompatImageView mGenderIv;
    @BindView(R.id.open_vip_img)
    public AppCompatImageView openVipImg;
    @BindView(R.id.aciv_vip)
    public AppCompatImageView acivVip;
    @BindView(R.id.iv_gender_img)
    public TextView ivGenderImg;
    @BindView(R.id.prettyNumberView)
    public PrettyNumberView prettyNumberView;
    @BindView(R.id.profile_tv_follow)
    public AppCompatTextView mFollowTv;
    @BindView(R.id.followImg)
    public AppCompatImageView followImg;
    @BindView(R.id.profile_ll_follow)
    public LinearLayout profile_ll_follow;
    @BindView(R.id.profile_tv_follow_count)
    public AppCompatTextView mFollowCountTv;
    @BindView(R.id.profile_tv_fans_count)
    public AppCompatTextView mFansCountTv;
    @BindView(R.id.profile_tv_follow_title)
    public AppCompatTextView mFollowTitleTv;
    @BindView(R.id.profile_tv_fans_title)
    public AppCompatTextView mFansTitleTv;
    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;
    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv;
    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;
    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit;
    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;
    @BindView(R.id.actv_medal)
    public AppCompatTextView actvMedal;
    @BindView(R.id.actv_gift)
    public AppCompatTextView actvGift;
    @BindView(R.id.viewBgMedal)
    public View viewBgMedal;
    @BindView(R.id.viewBgGift)
    public View viewBgGift;
    @BindView(R.id.viewBgVip)
    public View viewBgVip;
    @BindView(R.id.actv_medal_title)
    public AppCompatTextView actvMedalTitle;
    @BindView(R.id.actv_gift_title)
    public AppCompatTextView actvGiftTitle;
    @BindView(R.id.actv_vip_title)
    public AppCompatTextView actvVipTitle;

    @BindView(R.id.viewLine1)
    public View viewLine1;
    @BindView(R.id.viewLineTable)
    public View viewLineTable;
    @BindView(R.id.rvTableList)
    public RecyclerView rvTableList;
    @BindView(R.id.contentLl)
    public LinearLayoutCompat contentLl;
    @BindView(R.id.rlyMain)
    public RelativeLayout rlyMain;
    @BindView(R.id.viewBg)
    public View viewBg;
    @BindView(R.id.spaceBottom)
    public Space spaceBottom;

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

    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;
    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;

    @BindView(R.id.llyExpend)
    public LinearLayoutCompat llExpend;
    @BindView(R.id.profile_tv_chat)
    public AppCompatTextView tvChat;
    @BindView(R.id.profile_tv_contact)
    public AppCompatTextView tvContact;
    @BindView(R.id.profile_tv_gift)
    public AppCompatTextView tvGift;
    @BindView(R.id.profile_tv_goto)
    public AppCompatTextView tvGoto;
    @BindView(R.id.manage_tv)
    public AppCompatImageButton manageTv;

    @BindView(R.id.llyActionList)
    public LinearLayoutCompat mActionLl;
    /**
     * Built in initRecyclerView; a click on it opens the user info page at tab index 2.
     */
    public ProfileDialogRelationAdapter mRelationAdapter;
    /**
     * The list that mAdapter shows. setLabelData swaps in a new list reference and hands the same
     * list to the adapter, because the label click handler reads infos by adapter position.
     */
    public List<LabelInfo> infos = new ArrayList<>();
    /**
     * Reused buffer for loadRelation: it is cleared and refilled only when a non-empty page
     * arrives.
     */
    public List<UserRelationBean> mRelationList = new ArrayList<>();
    public LabelInfoAdapter mAdapter;
    //user tid
    public long mTid;
    /**
     * Null until fillProfile runs. Handlers that need the name, avatar or uid check it first or
     * fall back to empty values.
     */
    public UserBase mUserBase;
    //live lid
    public long mLiveId;
    //anchor uid
    public long anchorUid;
    public LiveUserViewModel mLiveUserViewModel;
    public RelationViewModel mRelationViewModel;
    public UserViewModel mUserViewModel;
    public MiscViewModel mMiscViewModel;
    public UnionLiveViewModel mUnionLiveViewModel;
    /**
     * isForbid and mBlack start from the profile response. hasForbid decides whether
     * shoManageDialog offers a mute option at all.
     */
    public boolean isForbid;
    public boolean mBlack;
    public boolean hasForbid;
    public CommListDialog commListDialog;
    public CommDialog commDialog;
    /**
     * Taken from anchorInfo. When it is true the card shows the goto-room button and hides the
     * contact, gift and expand rows; otherwise goto is hidden.
     */
    public boolean fromRight;
    public ModuleAnchorInfo anchorInfo;
    /**
     * The hosting activity, captured in initVariables. It is used as the context for inflating,
     * for dialogs and for starting activities, and as the lifecycle owner for some request
     * observers.
     */
    public FragmentActivity mHost;
    public boolean isAdmin = false;
    public boolean isAnchor = false;//是否是主播
    public UserInfo userInfo;
    public boolean clickAnchor;
    public Typeface mTypeface;
    public Typeface mRegularTypeface;
    public LiveManageViewModel mlLiveManageViewModel;
    public AdminManageUserDialog adminManageUserDialog;//房管
    public AnchorManageUserDialog userManageDialog;//主播管理
    public MemberManageDialog memberManageDialog;
    public ProfileOperationClickListener profileOperationClickListener;
    /**
     * What the viewer is allowed to do (admin, member view, kick, mute), filled from the profile
     * in fillProfile. While it is null, both manage dialogs refuse to open.
     */
    public ManagePowerInfo managePowerInfo;
    public LiveUserInfo liveUserInfo;
    /**
     * The target's current state (admin, muted, kick, blacklisted). The same instance is passed to
     * the manage dialogs and changed in place after successful actions.
     */
    public ManageStatusInfo manageStatusInfo;
    public Unbinder mUnbinder;

    /**
     * Callbacks the host sets through setProfileOperationClickListener. The card uses it for gift,
     * contact, guard, true-love, member-manage and follow-result events that the host handles
     * itself.
     */
    public interface ProfileOperationClickListener {
        void addContact(String userName, long tid);

        void openGuard();

        void openTrueLoveGroup();

        void isFollow(long uid, boolean isFollow);

        void sendGift(UserBase userBase);

        void onMemberManageClick();
    }

    public void setProfileOperationClickListener(ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Registration here is paired with unregister in onDestroy. initVariables must run before
     * onCreateDialog, because that uses mHost, mTid and fromRight.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initVariables();
    }

    /**
     * Delivered on the main thread, so it can dismiss directly. Only events of type PROFILE close
     * this card; null events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogDismiss(DialogDismissEvent event) {
        if (event != null && event.getDialogType() == DialogDismissEvent.DialogType.PROFILE)
            dismiss();
    }


    /**
     * The order matters: views are bound first so that initViews can touch them, and the requests
     * start only after initViews, because their callbacks write into the bound views.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mHost, R.layout.dialog_live_user_card, null);
        mUnbinder = ButterKnife.bind(this, view);
        // The expand, guard and true-love sections start hidden. Nothing in this class shows them
        // again.
        llExpend.setVisibility(View.GONE);
        llyGuard.setVisibility(View.GONE);
        llyTrueLove.setVisibility(View.GONE);
        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        // Full width and wrapped height, pinned to the bottom with no dimming, so the live room
        // stays fully visible above the card.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        initViews();
        fetchProfile();
        fetchUserWallStat();
        return dialog;
    }

    /**
     * Builds only the relation adapter and its click handler. The local horizontal layout manager
     * is not used outside this method.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRelationAdapter = new ProfileDialogRelationAdapter();
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                // A zero mTid means anchorInfo was missing, so the uid extra is left out instead
                // of passing 0.
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mTid and anchorUid both come from anchorInfo.getAnchorUuid(), so they stay equal, and both
     * stay 0 when the argument is missing. The live id comes from the LiveUnionManager singleton,
     * not from the arguments.
     */
    private void initVariables() {
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            anchorInfo = args.getParcelable("anchorInfo");
            mLiveId = LiveUnionManager.Companion.getInstance().getLid();
            if (anchorInfo != null) {
                mTid = anchorInfo.getAnchorUuid();
                fromRight = anchorInfo.getFromRight();
                anchorUid = anchorInfo.getAnchorUuid();
            }
            isAnchor = args.getBoolean("isAnchor", false);
            clickAnchor = args.getBoolean("clickAnchor", false);
        }
        // Two font assets are loaded once per dialog. The italic face goes to the gift counts and
        // the regular face to the follow, fan, true-love and guard counts in initViews.
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        mRegularTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-REGULAR.OTF");
        // Every view model uses this dialog fragment as its owner, so their state lasts only as
        // long as this card.
        mLiveUserViewModel = new ViewModelProvider(this).get(LiveUserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mlLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    /**
     * Runs once the views are bound. isSelf compares against mTid, so initVariables must already
     * have set it.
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
        if (fromRight) {
            tvContact.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            llExpend.setVisibility(View.GONE);
        } else {
            tvGoto.setVisibility(View.GONE);
        }
        // On the viewer's own card the manage button is hidden. For anyone else the action bar and
        // manage button are shown, and setVip may hide the bar later only in the own-card case.
        if (isSelf) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }

        openVipImg.setVisibility(View.GONE);

        initRecyclerView();

        // These casts need the three views to have shape (GradientDrawable) backgrounds in the
        // layout, or they throw ClassCastException. changeSkin later recolors the same drawables
        // when a theme is present.
        GradientDrawable medalGradientDrawable = (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable vipGradientDrawable = (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable giftGradientDrawable = (GradientDrawable) viewBgVip.getBackground();

        medalGradientDrawable.setColor(ExtKt.parseColor("#0D4FB2FF"));
        vipGradientDrawable.setColor(ExtKt.parseColor("#0D985FE3"));
        giftGradientDrawable.setColor(ExtKt.parseColor("#0DE6A803"));
    }

    /**
     * The adapter starts with the empty infos list. Items only appear through setLabelData, which
     * fillProfile calls after it sets liveUserInfo, so liveUserInfo is set whenever a label can be
     * clicked.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A label is identified by matching its icon URL against the user's VIP, rich,
                // platform and glamour labels, in that order. The first match picks the page (VIP
                // screen, or level page 1, 2 or 3), and no match does nothing.
                LabelInfo labelInfo = infos.get(position);
                LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();
                if (vipLabel != null && vipLabel.getIconUrl() != null && vipLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                    return;
                }
                LabelInfo richLabel = liveUserInfo.getUserBase().getRichLabel();
                if (richLabel != null && richLabel.getIconUrl() != null && richLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                    return;
                }
                LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();
                if (platformLabel != null && platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
                    return;
                }
                LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();
                if (glamourLabel != null && glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                }
            }
        });
        mAdapter.addData(infos);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());//管理器
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//将方向设置为水平方向
        rvTableList.setLayoutManager(manager);
        rvTableList.setAdapter(mAdapter);
    }

    /**
     * True when the logged-in user's uid equals mTid, that is, the card shows the viewer's own
     * profile.
     */
    private boolean isSelf() {
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    /**
     * Sets the follow button from two flags. Following and fan gives mutual; following only gives
     * the succeed text; fan only gives follow-back; neither gives follow, and only that last case
     * shows the plus icon. The click handler reads this text back to decide the next action.
     */
    private void setRelation(boolean isFollow) {
        Relation relation = liveUserInfo.getRelation();
        // A missing relation counts as not a fan.
        Boolean isFan = relation != null && relation.fan();


        if (isFollow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(isFan ? R.string.user_follow_mutual : R.string.user_follow_succeed);
        } else {
            followImg.setVisibility(isFan ? View.GONE : View.VISIBLE);
            mFollowTv.setText(isFan ? R.string.user_follow_callback : R.string.user_follow);
        }

        // A name-card theme color wins over the default colors, so a re-render after a follow
        // keeps the themed look. Without a theme, the followed or fan states use the main text
        // color and the others use the pink state list.
        String nameCardThemeColor = liveUserInfo.getNameCardThemeColor();
        if (nameCardThemeColor != null && !nameCardThemeColor.isEmpty()) {
            mFollowTv.setTextColor(ExtKt.parseColor(nameCardThemeColor));
        } else if (isFollow || isFan) {
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
        } else {
            mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
        }
    }

    // Own profile: the action bar is hidden whatever the vip level
    private void setVip(String vipLevel) {
        if (vipLevel == null) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
            return;
        }

        if (vipLevel.equals("vip3") || vipLevel.equals("vip4") || vipLevel.equals("vip5") || vipLevel.equals("vip6") || vipLevel.equals("vip7")) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        } else if (isSelf()) {
            mActionLl.setVisibility(View.GONE);
        }
    }

    //更改主题
    private void changeSkin(LiveUserInfo liveUserInfo) {
        // Does nothing when the theme color is null or empty, so the default colors from the
        // layout and initViews stay. The PAG background replaces the plain background only when a
        // name-card URL is also present.
        String themeColor = liveUserInfo.getNameCardThemeColor();
        if (themeColor != null && !themeColor.isEmpty()) {
            if (liveUserInfo.getNameCardUrl() != null) {
                //显示效果
                bgPag.setVisibility(View.VISIBLE);
                bgPag.setScaleMode(1);
                ResourceExtKt.loadUrl(bgPag, getActivity(), liveUserInfo.getNameCardUrl(), true, 0);
                viewBg.setVisibility(View.GONE);
            }
            // Every '#' is removed, then a two-digit alpha prefix is added to make the #AARRGGBB
            // form. For example, "#FF6A00" gives text "#FF6A00", b800 "#CCFF6A00", b400
            // "#66FF6A00" and b200 "#0DFF6A00", each more transparent than the last.
            String color = themeColor.replace("#", "");
            int textColor = ExtKt.parseColor("#" + color);
            int b800Color = ExtKt.parseColor("#CC" + color);
            int b400Color = ExtKt.parseColor("#66" + color);
            int b200Color = ExtKt.parseColor("#0D" + color);
            //设置文本颜色
            mUsernameTv.setTextColor(textColor);
            mFollowTitleTv.setTextColor(textColor);
            mFollowCountTv.setTextColor(textColor);
            mFansTitleTv.setTextColor(textColor);
            mFansCountTv.setTextColor(textColor);
            tvTrueLoveTitle.setTextColor(textColor);
            tvTrueLoveCount.setTextColor(textColor);
            tvTrueLoveUnit.setTextColor(textColor);
            tvGuardTitle.setTextColor(textColor);
            tvGuardCount.setTextColor(textColor);
            tvGuardUnit.setTextColor(textColor);
            mFollowTv.setTextColor(textColor);
            followImg.setImageTintList(ColorStateList.valueOf(textColor));
            tvGift.setTextColor(textColor);
            tvChat.setTextColor(textColor);
            tvContact.setTextColor(textColor);
            tvGoto.setTextColor(textColor);
            actvMedalTitle.setTextColor(textColor);
            actvGiftTitle.setTextColor(textColor);
            actvVipTitle.setTextColor(textColor);
            actvMedal.setTextColor(textColor);
            actvGift.setTextColor(textColor);

            // The secondary elements (manage icon, short id, city, bio) use the more opaque b800
            // tint, while the main labels use the full text color.
            manageTv.setImageTintList(ColorStateList.valueOf(b800Color));
            prettyNumberView.setShortIdColor("#CC" + color);
            profileTvCity.setTextColor(b800Color);
            mBioTv.setTextColor(b800Color);

            //设置边框样式
            viewLine1.setBackgroundColor(b400Color);
            viewLineTable.setBackgroundColor(b200Color);

            // Each call fetches its own drawable from the resources before tinting, then sets it
            // as the row background.
            Drawable trueLoveDrawable = ContextCompat.getDrawable(mHost, R.mipmap.bg_user_card_reallove_theme);
            trueLoveDrawable.setTintList(ColorStateList.valueOf(b200Color));
            llyTrueLove.setBackground(trueLoveDrawable);

            Drawable guardDrawable = ContextCompat.getDrawable(mHost, R.mipmap.bg_user_card_guard_theme);
            guardDrawable.setTintList(ColorStateList.valueOf(b200Color));
            llyGuard.setBackground(guardDrawable);

            // These button backgrounds are cast to GradientDrawable as well, so the layout must
            // give them shape backgrounds. Filling them with b200 gives the buttons and the action
            // bar a faint wash of the theme color.
            GradientDrawable followDrawable = (GradientDrawable) profile_ll_follow.getBackground();
            GradientDrawable giftDrawable = (GradientDrawable) tvGift.getBackground();
            GradientDrawable chatDrawable = (GradientDrawable) tvChat.getBackground();
            GradientDrawable contactDrawable = (GradientDrawable) tvContact.getBackground();
            GradientDrawable gotoDrawable = (GradientDrawable) tvGoto.getBackground();
            followDrawable.setColor(ColorStateList.valueOf(b200Color));
            giftDrawable.setColor(ColorStateList.valueOf(b200Color));
            chatDrawable.setColor(ColorStateList.valueOf(b200Color));
            contactDrawable.setColor(ColorStateList.valueOf(b200Color));
            gotoDrawable.setColor(ColorStateList.valueOf(b200Color));
            ColorDrawable backgroundColorDrawable = new ColorDrawable(b200Color);
            mActionLl.setBackground(backgroundColorDrawable);

            GradientDrawable medalGradientDrawable = (GradientDrawable) viewBgMedal.getBackground();
            GradientDrawable vipGradientDrawable = (GradientDrawable) viewBgGift.getBackground();
            GradientDrawable giftGradientDrawable = (GradientDrawable) viewBgVip.getBackground();
            medalGradientDrawable.setColor(ColorStateList.valueOf(b200Color));
            vipGradientDrawable.setColor(ColorStateList.valueOf(b200Color));
            giftGradientDrawable.setColor(ColorStateList.valueOf(b200Color));
        }
    }

    /**
     * Applies a profile response. It sets the shared state first (liveUserInfo, mUserBase, forbid,
     * admin and blacklist flags), then fills the views, then the manage info objects, and applies
     * the theme last so that its colors override those set by setRelation.
     */
    private void fillProfile(LiveUserInfo mLiveUserInfo) {
        // After onDestroyView, ButterKnife's unbind clears the bound fields, so a response that
        // arrives late finds mUsernameTv null and is dropped.
        if (mUsernameTv == null) {
            return;
        }
        liveUserInfo = mLiveUserInfo;
        hasForbid = mLiveUserInfo.isHasForbid();
        mUserBase = mLiveUserInfo.getUserBase();
        isForbid = mLiveUserInfo.isForbid();
        isAdmin = mLiveUserInfo.hasAdminPermission();
        UserDetail userDetail = mLiveUserInfo.getUserDetail();
        Relation relation = mLiveUserInfo.getRelation();
        // mBlack is taken from the relation here; shoManageDialog reads it to choose between the
        // add and remove blacklist text.
        mBlack = relation != null && relation.black();
        setLabelData(mUserBase);

        openVipImg.setVisibility(mLiveUserInfo.isAuthAnchor() ? View.VISIBLE : View.GONE);


        mUsernameTv.setText(TextUtils.isEmpty(mUserBase.getName()) ? "" : mUserBase.getName());

        boolean isWoman = Gender.female.name().equals(mUserBase.getGender());
        // The gender badge shows the age as its text, with the female or male background chosen
        // from the gender string.
        ivGenderImg.setText(userDetail.getAge() + "");
        ivGenderImg.setBackgroundResource(isWoman ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);

        //设置短号UI
        prettyNumberView.setIdInfo(mUserBase.getLiangNum() + "", mUserBase.getShortId() + "", mUserBase.getLiangConfig());
        // An empty bio leaves the layout's default text in place. An empty location hides both the
        // city view and the divider beside it.
        if (!TextUtils.isEmpty(userDetail.getBio())) {
            mBioTv.setText(userDetail.getBio());
        }
        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }

        // With headwear the avatar border is hidden and the headwear image is loaded. Without it,
        // the headwear is made INVISIBLE, so it still takes its space, and the border visibility
        // is left alone.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideUtils.loadImage(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv, R.drawable.comm_head_round);
        String gender = mUserBase.getGender();
        boolean isMale = Gender.male.toString().equals(gender);

        mGenderIv.setImageResource(isMale ? R.mipmap.man_icon : R.mipmap.lady_icon);

        mFollowCountTv.setText(String.valueOf(mLiveUserInfo.getFollowCount()));
        mFansCountTv.setText(String.valueOf(mLiveUserInfo.getFansCount()));

        // Each raw count is handed to NumberFormater, together with the view for the number and
        // the view for its unit.
        NumberFormater.format(mLiveUserInfo.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(mLiveUserInfo.getGiftSendCount(), mSendTv, profileTvSendUnit);
        // A missing relation is treated as not following.
        setRelation(relation != null && relation.follow());
        setVip(mLiveUserInfo.getUserBase().getVipLevel());
        // Both info objects are created once and then reused, so the manage dialogs built from
        // them keep reading these same instances.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(mLiveUserInfo.isManagement());
        managePowerInfo.setAdminManage(mLiveUserInfo.isViewMember());
        managePowerInfo.setKick(mLiveUserInfo.hasKickPermission());
        managePowerInfo.setForbidTalk(mLiveUserInfo.isHasForbid());
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        manageStatusInfo.setAdmin(mLiveUserInfo.hasAdminPermission());
        manageStatusInfo.setForbidTalk(mLiveUserInfo.isForbid());
        manageStatusInfo.setKick(mLiveUserInfo.hasKickPermission());
        manageStatusInfo.setBlack(relation != null && relation.black());

        tvTrueLoveCount.setText(String.valueOf(mLiveUserInfo.getTrueLoveUserCount()));
        tvGuardCount.setText(String.valueOf(mLiveUserInfo.getGuardUserCount()));
        // The VIP icon from the label is shown only when a label exists and the level counts as
        // VIP; every other case gets the no-VIP icon.
        boolean isVip = VipResourceUtils.isVip(mLiveUserInfo.getUserBase().getVipLevel());
        if (mLiveUserInfo.getUserBase().getVipLabel() != null) {
            GlideUtils.loadImage(mHost, isVip ? mLiveUserInfo.getUserBase().getVipLabel().getIconUrl() : R.mipmap.icon_user_no_vip, acivVip);
        } else {
            GlideUtils.loadResourceId(mHost, R.mipmap.icon_user_no_vip, acivVip);
        }
        changeSkin(mLiveUserInfo);
    }


    /**
     * The card medal labels replace infos only when getMedalLables is non-null; otherwise the
     * adapter keeps its current items.
     */
    private void setLabelData(UserBase mUserBase) {
        if (mUserBase.getMedalLables() != null) {
            infos = mUserBase.getCardMedalLabels();
            mAdapter.setList(infos);
        }
    }

    /**
     * Unbinding clears the bound view fields, which is what fillProfile's null check relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * The screen-opening actions dismiss with dismissAllowingStateLoss, because they may run after
     * the activity has saved its state. The guard and true-love actions dismiss only when a
     * listener is set.
     */
    @OnClick({R.id.profile_ll_follow, R.id.profile_tv_gift, R.id.manage_tv,
            R.id.profile_iv_avatar, R.id.profile_tv_goto, R.id.profile_tv_chat, R.id.profile_tv_contact,
            R.id.viewBgVip, R.id.viewBgGift, R.id.viewBgMedal, R.id.lly_guard, R.id.lly_true_love, R.id.open_vip_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_vip_img:
            case R.id.viewBgVip://vip
                Intent intent = new Intent(mHost, VipActivity.class);
                mHost.startActivity(intent);
                dismissAllowingStateLoss();
                break;
            case R.id.viewBgGift://礼物墙
                // If the profile has not loaded yet, the gift wall still opens for mTid, with
                // empty avatar, headwear and name.
                if (mUserBase != null) {
                    GiftWallActivity.Companion.start(mHost, mTid, mUserBase.getAvatar(), mUserBase.getHeadwearUrl(), mUserBase.getName());
                } else {
                    GiftWallActivity.Companion.start(mHost, mTid, "", "", "");
                }
                dismissAllowingStateLoss();
                break;
            case R.id.viewBgMedal://勋章墙
                MedalWallActivity.Companion.start(mHost, mTid);
                dismissAllowingStateLoss();
                break;
            case R.id.profile_tv_gift://送礼
                if (mUserBase != null) {
                    profileOperationClickListener.sendGift(mUserBase);
                }
                break;
            case R.id.lly_guard:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.lly_true_love:
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openTrueLoveGroup();
                    dismiss();
                }
                break;
            case R.id.profile_ll_follow: //关注
                // The follow state is read from the button text that setRelation wrote. The text
                // "follow" or "follow back" asks for a follow; mutual or succeed asks for an
                // unfollow.
                String followStatus = mFollowTv.getText().toString();
                // 当关注按钮文本等于"加关注"或者"关注回粉"时 传true(关注)否则传false(取消关注)
                follow(followStatus.equals(getString(R.string.user_follow_callback)) || followStatus.equals(getString(R.string.user_follow)));
                break;
            case R.id.manage_tv:
                // Taps repeated in quick succession are ignored. The anchor sees the anchor manage
                // dialog with its admin and member options; others get the room-admin dialog.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                if (isAnchor) {
                    shoUserManageDialog();//主播管理
                } else {
                    shoAdminManageUserDialog();//房管
                }
                break;
            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;
            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.profile_tv_contact:
                if (mUserBase != null) {
                    profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                }
                break;
            case R.id.profile_tv_goto:
                // Only cards opened from the right-hand side enter the anchor's room, and the card
                // closes after the jump. Without anchorInfo it logs and shows a not-matched toast
                // instead.
                if (fromRight) {
                    //进入房间观看直播
                    if (anchorInfo != null) {
                        LogUtil.logErrorWithTag("LiveLinkerManager", "anchorInfo = " + anchorInfo);
                        ModuleExtKt.entryRoomModule(mHost, anchorInfo);
                        dismiss();
                    } else {
                        LogUtil.logErrorWithTag("LiveLinkerManager", "lid is 0");
                        FloatingApplication.getInstance().showToast(R.string.live_linker_not_match);
                    }
                }

                break;
        }
    }


    /**
     * Keeps the live room's own follow button in step, but only when this user is the room's
     * current live user and the host is a LiveUnionActivity.
     */
    private void changeFollow(long user, boolean follow) {
        FragmentActivity mHost = this.mHost;
        if (user == LiveUnionManager.Companion.getInstance().getLiveUserId()) {
            if (mHost instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mHost).getFragment().setFollow(follow);
            }
        }
    }

    /**
     * Following the room anchor sends mLiveId with the request. Because initVariables gives
     * anchorUid and mTid the same value, every follow goes that way, and unfollows use the
     * two-argument call.
     */
    private void follow(boolean isFollow) {
        if (isFollow && anchorUid == mTid) {
            //点击了直播中资料卡中的主播
            mRelationViewModel.follow(true, mTid, mLiveId).observe(this, response -> followResponse(true, response));
        } else {
            mRelationViewModel.follow(isFollow, mTid).observe(UnionProfileDialog.this, response -> followResponse(isFollow, response));
        }
    }

    /**
     * On success it tells the host, rewrites the follow button, posts a UnionLiveUserEvent with
     * the target's id, and syncs the room's button; only follows show the server message. On
     * failure the message is shown and the state is left as it was.
     */
    private void followResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, isFollow);
            }
            setRelation(isFollow);
            if (isFollow) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
            EventBus.getDefault().post(new UnionLiveUserEvent(mTid));
            //改变关注状态
            changeFollow(mTid, isFollow);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Observed with the host activity as owner, so the result is still handled if this card has
     * closed.
     */
    private void forbidOperation(boolean forbidded) {
        mLiveUserViewModel.setForbid(mLiveId, mTid, forbidded).observe(mHost, response -> {
            if (response.succeed()) {
                // The flag is toggled on success rather than set to the requested value, so it
                // assumes the request was the opposite of the current state.
                isForbid = !isForbid;
                FloatingApplication.getInstance().showToast(response.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Adding to the blacklist first asks for confirmation in a reused CommDialog, and the request
     * is sent only from its confirm button. Removal is sent at once.
     */
    private void black(boolean b2b) {
        if (b2b) {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(view -> {
                commDialog.dismiss();
                blackRequest(true);
            }, R.string.add_black_tip, null, R.string.cancel, R.string.add_black, R.string.remind);
        } else {
            blackRequest(false);
        }
    }

    /**
     * On success, both manageStatusInfo and the cached relation take the new value, so a manage
     * dialog opened next shows the matching add or remove option.
     */
    private void blackRequest(boolean b2b) {
        mRelationViewModel.black(b2b, mTid).observe(mHost, baseResponse -> {
            if (baseResponse.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(b2b);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(b2b);
                }
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    /**
     * Choices are matched by their displayed text, so these strings must be the same resources
     * that shoManageDialog puts in the list.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener = new CommListDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String text) {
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
        }
    };

    /**
     * Returns until fillProfile has built managePowerInfo. The dialog is built once with the
     * shared info objects; if it is already showing it is dismissed, then shown again with
     * showNow. The listener is set again on each open.
     */
    private void shoUserManageDialog() {
        if (managePowerInfo == null) {
            return;
        }
        if (userManageDialog == null) {
            userManageDialog = new AnchorManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        } else if (userManageDialog.isAdded()) {
            userManageDialog.dismiss();
        }

        // Each choice closes the manage dialog, then sends the matching request by its label text.
        // Admin set and cancel exist only in this anchor version.
        userManageDialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String string) {
                userManageDialog.dismiss();
                if (string.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (string.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (string.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (string.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (string.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (string.equals(getString(R.string.set_admin))) {
                    setAdminStatus(true);
                } else if (string.equals(getString(R.string.cancel_admin))) {
                    setAdminStatus(false);
                } else if (string.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }

            @Override
            public void onMemberManageClick() {
                // Repeated taps are ignored. The host handles member management, and this card
                // closes afterward.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.onMemberManageClick();
                }
                dismiss();
            }
        });
        userManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Same flow as the anchor version, but the admin dialog offers only mute, blacklist, kick and
     * report, with no admin or member-management choices.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }
        if (adminManageUserDialog == null) {
            adminManageUserDialog = new AdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);

        } else if (adminManageUserDialog.isAdded()) {
            adminManageUserDialog.dismiss();
        }
        adminManageUserDialog.setUserManageListener(new AdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String string) {
                adminManageUserDialog.dismiss();
                if (string.equals(getString(R.string.forbid_talk))) {
                    setForbidStatus(true);
                } else if (string.equals(getString(R.string.cancel_forbid_talk))) {
                    setForbidStatus(false);
                } else if (string.equals(getString(R.string.add_black))) {
                    black(true);
                } else if (string.equals(getString(R.string.remove_black))) {
                    black(false);
                } else if (string.equals(getString(R.string.kicked_out))) {
                    setKickStatus();
                } else if (string.equals(getString(R.string.report))) {
                    showProfileReportDialog();
                }
            }
        });
        adminManageUserDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Sends the mute change for this room and user. On success it updates manageStatusInfo and
     * liveUserInfo so the next manage dialog matches, and the server message is shown on success
     * or failure.
     */
    private void setForbidStatus(boolean b) {
        mUnionLiveViewModel.setForbidStatus(mLiveId, mTid, b).observe(this,
                rsp -> {
                    if (rsp.succeed()) {
                        if (manageStatusInfo != null) {
                            manageStatusInfo.setForbidTalk(b);
                        }
                        if (liveUserInfo != null) {
                            liveUserInfo.setForbid(b);
                        }
                    }
                    FloatingApplication.getInstance().showToast(rsp.getMsg());
                });
    }

    //设置房管
    private void setAdminStatus(boolean b) {
        // Grants or revokes room admin. On success it mirrors the flag into manageStatusInfo and
        // liveUserInfo, and the server message is always shown.
        mUnionLiveViewModel.setAdminStatus(mLiveId, mTid, b).observe(this, rsp -> {
            if (rsp.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(b);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(b);
                }
            }
            FloatingApplication.getInstance().showToast(rsp.getMsg());
        });
    }

    /**
     * Always sends a kick (true) for this room and user, and shows the server message whatever the
     * outcome. No local state is changed.
     */
    private void setKickStatus() {
        mUnionLiveViewModel.setKickStatus(mLiveId, mTid, true).observe(this,
                rsp -> {
                    rsp.succeed();
                    FloatingApplication.getInstance().showToast(rsp.getMsg());
                });
    }


    /**
     * Opens the report screen with the target's tid and the live report type as extras.
     */
    private void showProfileReportDialog() {
        ReportActivityKt.goReport(mHost, new Pair<>("tid", mTid), new Pair<>("type", ReportType.live));
    }

    /**
     * Does nothing until the profile has loaded, because the chat user is built from mUserBase.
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
        chatUser.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        chatUser.setVipLevel(mUserBase.getVipLevel());
        chatUser.setAge(mUserBase.getAge());
        String followStatus = mFollowTv.getText().toString();
        // Followed is the inverse of the follow-action test in onViewClicked: mutual or succeed
        // text means the viewer already follows.
        chatUser.setFollow(!(followStatus.equals(getString(R.string.user_follow_callback)) || followStatus.equals(getString(R.string.user_follow))));
        ChatFragmentHalf bottomSheetDialogFragment = ChatFragmentHalf.newInstance(true, chatUser);
        // The chat sheet is shown on the activity's fragment manager, not this dialog's child
        // manager, so it stays open after this card is dismissed.
        bottomSheetDialogFragment.show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    /**
     * Opens the full profile for mTid and closes the card.
     */
    private void jumpToUserInfoActivity() {
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();
    }

    /**
     * A failed or empty response leaves the layout's default wall texts unchanged.
     */
    private void fetchUserWallStat() {
        mUserViewModel.userWallStat(mTid).observe(this, res -> {
            if (res.succeed()) {
                UserWallStat data = res.getData();
                if (data == null) {
                    return;
                }
                // Medals show as a count with the 枚 suffix. Gifts show as lit/total, for example
                // 12 of 40 gives "12/40", and only when gift stats are present.
                actvMedal.setText(data.getLabelNum() + "枚");
                if (data.getGiftWallStat() != null) {
                    actvGift.setText(data.getGiftWallStat().getLightUpNum() + "/" + data.getGiftWallStat().getTotalNum());
                }
            }
        });
    }

    /**
     * Fetches the profile for this room and user. Success goes to fillProfile, and failure only
     * shows the server message.
     */
    private void fetchProfile() {
        mUnionLiveViewModel.fetchNewUserInfo(mLiveId, mTid).observe(this, response -> {
            if (response.succeed()) {
                fillProfile(response.getData());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Requests relations for mTid with arguments 0 and 4. An empty page keeps the previous list,
     * and on success the buffer is replaced and the adapter refreshed.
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
     * The bundle keys here must match the ones initVariables reads: anchorInfo, isAnchor and
     * clickAnchor.
     */
    public static UnionProfileDialog newInstance(ModuleAnchorInfo anchorInfo, boolean isAnchor, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchorInfo", anchorInfo);
        args.putBoolean("isAnchor", isAnchor);
        args.putBoolean("clickAnchor", clickAnchor);
        UnionProfileDialog dialog = new UnionProfileDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Builds the option list from the current flags: a mute or unmute item only when hasForbid is
     * true, then report, then add or remove blacklist depending on mBlack. Choices go to
     * manageOnItemClickListener.
     */
    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        List<String> datas = new ArrayList<>();
        if (hasForbid) {
            datas.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
        datas.add(getString(R.string.report));
        datas.add(getString(mBlack ? R.string.remove_black : R.string.add_black));
        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(datas);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
