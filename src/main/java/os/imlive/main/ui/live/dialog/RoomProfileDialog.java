/*
 * Shows a bottom-anchored card for a target user in a live room. It loads that user's room profile
 * and medal and gift-wall counts through view models, and turns taps on the card into follow,
 * chat, gift, contact, wall, VIP and moderation actions. A caller creates it with newInstance;
 * onCreate reads the arguments and builds the view models, then onCreateDialog binds the views,
 * prepares them and starts both fetches. fillProfile stores the response in liveUserInfo,
 * mUserBase and the two manage-info objects, which the click handlers, setRelation and the
 * moderation callbacks read and update after each successful request. changeSkin recolors the card
 * when the profile carries a theme color, and actions the card cannot finish itself go to the host
 * through ProfileOperationClickListener.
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

import org.libpag.PAGScaleMode;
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
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserRelationBean;
import os.imlive.main.data.model.UserWallStat;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.live.adapter.ProfileDialogRelationAdapter;
import os.imlive.main.ui.me.info.activity.GiftWallActivity;
import os.imlive.main.ui.me.info.activity.MedalWallActivity;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.msg.fragment.ChatFragmentHalf;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

import kotlin.Pair;

import app.util.GlideUtils;
import app.util.ToastUtils;

/**
 * The card is a fragment-backed dialog: arguments come in through newInstance, the view models are
 * built in onCreate, and the bound views exist only between onCreateDialog and onDestroyView.
 */
public class RoomProfileDialog extends BaseDialog {
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView mAvatarIv;
    @BindView(R.id.avatar_border)
    public AppCompatImageView mAvatarBorder;
    @BindView(R.id.profile_iv_headwear)
    public AppCompatImageView mHeadwear;
    @BindView(R.id.open_vip_img)
    public AppCompatImageView openVipImg;
    @BindView(R.id.profile_iv_gender)
    public AppCompatImageView mGenderIv;
    @BindView(R.id.profile_tv_follow)
    public AppCompatTextView mFollowTv;
    @BindView(R.id.profile_tv_username)
    public AppCompatTextView mUsernameTv;
    @BindView(R.id.profile_tv_follow_title)
    public AppCompatTextView mFollowTitleTv;

    @BindView(R.id.profile_tv_fans_title)
    public AppCompatTextView mFansTitleTv;

    @BindView(R.id.profile_tv_follow_count)
    public AppCompatTextView mFollowCountTv;
    @BindView(R.id.profile_tv_bio)
    public AppCompatTextView mBioTv;
    @BindView(R.id.profile_tv_fans_count)
    public AppCompatTextView mFansCountTv;
    @BindView(R.id.profile_tv_gain)
    public AppCompatTextView mGainTv;
    @BindView(R.id.profile_tv_gain_unit)
    public AppCompatTextView profileTvGainUnit;
    @BindView(R.id.profile_tv_city)
    public AppCompatTextView profileTvCity;
    @BindView(R.id.profile_tv_send_unit)
    public AppCompatTextView profileTvSendUnit;
    @BindView(R.id.profile_tv_send)
    public AppCompatTextView mSendTv;
    @BindView(R.id.rvTableList)
    public RecyclerView rvTableList;
    @BindView(R.id.profile_action_ll)
    public LinearLayoutCompat mActionLl;
    //添加守护
    @BindView(R.id.tv_guard_title)
    public TextView tvGuardTitle;
    @BindView(R.id.tv_guard_count)
    public TextView tvGuardCount;
    @BindView(R.id.tv_guard_unit)
    public TextView tvGuardUnit;
    @BindView(R.id.tv_true_love_title)
    public TextView tvTrueLoveTitle;
    @BindView(R.id.tv_true_love_count)
    public TextView tvTrueLoveCount;
    @BindView(R.id.tv_true_love_unit)
    public TextView tvTrueLoveUnit;

    @BindView(R.id.profile_prettynumberview)
    public PrettyNumberView prettyNumberView;
    @BindView(R.id.actv_medal)
    public AppCompatTextView actvMedal;
    @BindView(R.id.viewBgVip)
    public View viewBgVip;
    @BindView(R.id.viewBgMedal)
        public View viewBgMedal;
        @BindView(R.id.viewBgGift)
        public View viewBgGift;
        @BindView(R.id.actv_gift)
        public AppCompatTextView actvGift;
       @BindView(R.id.actv_gift_title)
       public AppCompatTextView actvGiftTitle;
      @BindView(R.id.actv_medal_title)
      public AppCompatTextView actvMedalTitle;
      @BindView(R.id.actv_vip_title)
      public AppCompatTextView actvVipTitle;
      @BindView(R.id.aciv_vip)
      public AppCompatImageView acivVip;

      @BindView(R.id.viewBg)
      public View viewBg;
      /**
       * Animated PAG name-card background; changeSkin shows it and hides viewBg only when the
       * profile carries both a theme color and a non-null card URL.
       */
      @BindView(R.id.bgPag)
      public PAGView  bgPag;
      @BindView(R.id.contentLl)
      public LinearLayoutCompat contentLl;
      @BindView(R.id.profile_ll_follow)
    public LinearLayout profile_ll_follow;
    @BindView(R.id.profile_tv_chat)
    public AppCompatTextView tvChat;
    @BindView(R.id.profile_tv_contact)
    public AppCompatTextView tvContact;
    @BindView(R.id.profile_tv_gift)
    public TextView tvGift;
    @BindView(R.id.manage_tv)
    public AppCompatImageButton manageTv;
   @BindView(R.id.viewLine1)
   public View viewLine1;
    @BindView(R.id.profile_tv_goto)
    public AppCompatTextView tvGoto;
    @BindView(R.id.lly_guard)
    public LinearLayout llyGuard;
    @BindView(R.id.lly_true_love)
    public LinearLayout llyTrueLove;
    @BindView(R.id.viewLineTable)
    public View viewLineTable;
    @BindView(R.id.llExpend)
    public LinearLayoutCompat llExpend;
    @BindView(R.id.iv_follow)
    public AppCompatImageView followImg;
    @BindView(R.id.iv_gender_img)
    public TextView ivGenderImg;
    @BindView(R.id.rlyMain)
    public RelativeLayout rlyMain;
    @BindView(R.id.spaceBottom)
    public Space spaceBottom;
    /**
     * Activity the fragment is attached to, captured once in initVariables; used as context for
     * inflating and starting screens, and as the lifecycle owner for several moderation requests.
     */
    public FragmentActivity mHost;
    public Unbinder mUnbinder;
    /**
     * mTypeface is applied to the gain and send amounts, mRegularTypeface to the follow, fan,
     * true-love and guard counts.
     */
    public Typeface mTypeface, mRegularTypeface;
    /**
     * Room id from the arguments; it stays 0 when no arguments were set, and every room-scoped
     * request sends it together with mTid.
     */
    public long mUnRoomId;
    public ProfileOperationClickListener profileOperationClickListener;
    /**
     * Medal labels shown in rvTableList. setLabelData replaces this reference and the adapter list
     * together, because the item click handler indexes into this list with the adapter position.
     */
    public List<LabelInfo> infos = new ArrayList<>();
    /**
     * Target user id from the arguments; 0 when none were set. isSelf compares it with the
     * logged-in uid.
     */
    public long mTid;
    public CommDialog commDialog;
    public CommListDialog commListDialog;
    public LabelInfoAdapter mAdapter;
    public RoomViewModel mRoomViewModel;
    public UserViewModel mUserViewModel;
    public RelationViewModel mRelationViewModel;
    public MiscViewModel mMiscViewModel;
    /**
     * Buffer that loadRelation clears and refills before handing it to mRelationAdapter.
     */
    public List<UserRelationBean> mRelationList = new ArrayList<>();
    /**
     * Local copy of the target's muted state. forbidOperation flips it on success, and
     * shoManageDialog reads it to choose between the mute and unmute label.
     */
    public boolean isForbid;//禁止发言
    /**
     * Blacklist flag taken from the relation in fillProfile. black flips it on success, and
     * shoManageDialog uses it to label the blacklist action.
     */
    public boolean mBlack;//黑名单
    public AnchorManageUserDialog userManageDialog;
    public RoomAdminManageUserDialog adminManageUserDialog;
    /**
     * What the viewer may do to the target (admin, member view, kick, mute), filled in
     * fillProfile; shoAdminManageUserDialog does nothing while it is null.
     */
    public ManagePowerInfo managePowerInfo;
    /**
     * Current state of the target (admin, muted, kick, blacklisted). It is passed with
     * managePowerInfo to the admin dialog and updated in place after each successful moderation
     * request.
     */
    public ManageStatusInfo manageStatusInfo;
    /**
     * Full profile response kept by fillProfile. The label click handler and setRelation read it,
     * so label clicks and the follow button's fan state depend on the profile having loaded.
     */
    public LiveUserInfo liveUserInfo;
    public UserBase mUserBase;
    public UserInfo userInfo;
    public ProfileDialogRelationAdapter mRelationAdapter; 
    public boolean clickAnchor;//true 点击主播头像
    /**
     * Copied from the profile in fillProfile; shoManageDialog offers the mute item only when it is
     * true.
     */
    public boolean hasForbid;//true 禁言权限

    /**
     * Stores the three values under the keys initVariables reads back. The dialog should be
     * created this way, since initVariables takes the ids only from the argument bundle and
     * otherwise leaves both at 0.
     */
    public static RoomProfileDialog newInstance(long unRoomId, long tid, boolean clickAnchor) {
        Bundle args = new Bundle();
        args.putLong("room_id", unRoomId);
        args.putLong("tid", tid);
        args.putBoolean("clickAnchor", clickAnchor);
        RoomProfileDialog fragment = new RoomProfileDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDialog, which uses mHost to inflate the layout and the view
        // models to fetch.
        initVariables();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with mHost as context and no parent, then bound so every @BindView field refers
        // to a view in this card.
        View rootView = View.inflate(mHost, R.layout.dialog_live_user_card, null);
        mUnbinder = ButterKnife.bind(this, rootView);

        // Defaults before any data arrives: the expand area is shown, the guard entry is hidden,
        // and the true-love entry gets its pill background with 8dp side padding. fillProfile
        // later decides whether true-love is visible.
        llExpend.setVisibility(View.VISIBLE);
        llyGuard.setVisibility(View.GONE);

        llyTrueLove.setBackground(ContextCompat.getDrawable(mHost,R.drawable.shape_true_love_bg));
        llyTrueLove.setPadding(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0);

        Dialog dialog;
        // A plain Dialog in the BottomDialog style, sized to full width and content height and
        // pinned to the bottom of the screen. A dim amount of 0 leaves the room behind it
        // undimmed; back or an outside touch cancels it.
        dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0f);
        // initViews must run before fetchProfile because it creates mAdapter, which setLabelData
        // calls into when the profile arrives. The two fetches are independent, and nothing here
        // orders their results.
        initViews();
        fetchProfile();
        fetchUserWallStat();
        return dialog;
    }

    /**
     * Fills the medal and gift-wall tiles. The medal count gets the 枚 suffix, so 5 becomes "5枚";
     * the gift tile shows lit-up over total, so 3 of 20 gifts gives "3/20". A failed response or
     * null data leaves the layout's default text.
     */
    private void fetchUserWallStat() {
        // Observed with the fragment as owner, so updates stop once the fragment is destroyed.
        mUserViewModel.userWallStat(mTid).observe(this, t -> {
            if (t.succeed()) {
                UserWallStat data = t.getData();
                if (data != null){
                    actvMedal.setText(data.getLabelNum()+"枚");
                    if(data.getGiftWallStat()!= null){
                        actvGift.setText (data.getGiftWallStat().getLightUpNum()+"/"+data.getGiftWallStat().getTotalNum());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings; a profile callback arriving later sees null views,
        // and fillProfile returns early.
        super.onDestroyView();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Creates the relation adapter and its click handler, which opens the target's profile screen
     * with the index extra 2. The uid extra is added only for a non-zero mTid.
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRelationAdapter = new ProfileDialogRelationAdapter();
        mRelationAdapter.setOnClickListener(new ProfileDialogRelationAdapter.OnClickListener() {
            @Override
            public void onClick() {
                //点击关系 跳转更多关系
                Intent intent = new Intent(mHost, UserInfoActivity.class);
                if (mTid != 0) {
                    intent.putExtra("uid", mTid);
                }
                intent.putExtra("index",2);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the arguments, loads two DIN fonts from the app assets, and creates the four view
     * models scoped to this fragment. Every request made from this dialog shares those view
     * models, and they are cleared with the fragment.
     */
    private void initVariables() {
        mHost = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUnRoomId = arguments.getLong("room_id");
            mTid = arguments.getLong("tid");
            clickAnchor = arguments.getBoolean("clickAnchor",false);
        }
        mTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BlackItalic.otf");
        mRegularTypeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-REGULAR.OTF");
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    }

    /**
     * Sets up the horizontal medal list. A click compares the clicked label's icon URL with the
     * user's VIP, rich, platform and glamour labels in that order, and the first match wins.
     * Matches open the VIP screen or the level web page with argument 1, 2 or 3; a label matching
     * none of them does nothing.
     */
    private void initLabelView() {
        mAdapter = new LabelInfoAdapter(getActivity());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LabelInfo labelInfo = infos.get(position);
                LabelInfo vipLabel = liveUserInfo.getUserBase().getVipLabel();
                if (vipLabel != null && vipLabel.getIconUrl() != null && vipLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    LabelInfo richLabel = liveUserInfo.getUserBase().getRichLabel();
                    if (richLabel != null && richLabel.getIconUrl() != null && richLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                        startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(1)));
                    } else {
                        LabelInfo platformLabel = liveUserInfo.getUserBase().getPlatformLabel();
                        if (platformLabel != null && platformLabel.getIconUrl() != null && platformLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                            startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(2)));
                        } else {
                            LabelInfo glamourLabel = liveUserInfo.getUserBase().getGlamourLabel();
                            if (glamourLabel != null && glamourLabel.getIconUrl() != null && glamourLabel.getIconUrl().equals(labelInfo.getIconUrl())) {
                                startActivity(NoTitleWebViewActivity.newIntent(getActivity(), UrlConfig.getLevel(3)));
                            }
                        }
                    }
                }
            }
        });
        // infos is still the empty initial list here; the real labels arrive through setLabelData.
        mAdapter.addData(infos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(mAdapter);
    }

    private void initViews() {
        initLabelView();
        mGainTv.setTypeface(mTypeface);
        mSendTv.setTypeface(mTypeface);
        mFollowCountTv.setTypeface(mRegularTypeface);
        mFansCountTv.setTypeface(mRegularTypeface);
        tvTrueLoveCount.setTypeface(mRegularTypeface);
        tvGuardCount.setTypeface(mRegularTypeface);
        // Viewers looking at their own card get no manage button; for anyone else both the action
        // row and the manage button are shown.
        if (isSelf()) {
            manageTv.setVisibility(View.GONE);
        } else {
            mActionLl.setVisibility(View.VISIBLE);
            manageTv.setVisibility(View.VISIBLE);
        }
        tvGoto.setVisibility(View.GONE);
        openVipImg.setVisibility(View.GONE);
        initRecyclerView();

        // Tints the medal, gift and VIP tile backgrounds with #AARRGGBB colors whose 0D alpha byte
        // makes them faint. The casts require these backgrounds to be GradientDrawable shapes, and
        // changeSkin repaints the same three drawables when a theme color exists.
        GradientDrawable background = (GradientDrawable) viewBgMedal.getBackground();
        GradientDrawable background1 = (GradientDrawable) viewBgGift.getBackground();
        GradientDrawable background2 = (GradientDrawable) viewBgVip.getBackground();
        background.setColor(ExtKt.parseColor("#0D4FB2FF"));
        background1.setColor(ExtKt.parseColor("#0D985FE3"));
        background2.setColor(ExtKt.parseColor("#0DE6A803"));
    }

    /**
     * True when the logged-in user's uid equals mTid, meaning the card shows the viewer's own
     * profile.
     */
    private boolean isSelf() {
        return UserManager.getInstance().getUser().getUid() == mTid;
    }

    /**
     * The host sets this to receive contact, gift, true-love, guard and follow callbacks; every
     * use checks it for null first.
     */
    public void setProfileOperationClickListener(
            ProfileOperationClickListener profileOperationClickListener) {
        this.profileOperationClickListener = profileOperationClickListener;
    }

    /**
     * Single ButterKnife click handler for all tappable entries on the card.
     */
    @OnClick({R.id.lly_guard, R.id.lly_true_love, R.id.manage_tv, R.id.open_vip_img, R.id.viewBgVip,
            R.id.profile_iv_avatar, R.id.profile_ll_follow, R.id.profile_tv_chat, R.id.profile_tv_contact,
            R.id.profile_tv_gift, R.id.viewBgGift, R.id.viewBgMedal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profile_ll_follow:
                // The follow state is read back from the button text that setRelation wrote. The
                // "follow" and "follow back" labels mean the viewer does not follow yet, so the
                // tap follows; any other label means the tap unfollows. Changing those strings or
                // setRelation's labels changes this decision.
                String text = mFollowTv.getText().toString();
                final boolean follow = text.equals(getString(R.string.user_follow_callback))
                        || text.equals(getString(R.string.user_follow));
                follow(follow);
                break;
            case R.id.profile_iv_avatar:
                jumpToUserInfoActivity();
                break;
            case R.id.profile_tv_chat:
                showChatDetailMsgDialog();
                break;
            case R.id.profile_tv_contact:
                //添加联系人
                if (mUserBase != null) {
                    if (profileOperationClickListener != null) {
                        profileOperationClickListener.addContact("@" + mUserBase.getName(), mUserBase.getUid());
                    }
                }
                break;
            case R.id.profile_tv_gift:
                //送礼
                if (mUserBase != null) {
                    if (profileOperationClickListener != null) {
                        profileOperationClickListener.sendGift(mUserBase);
                    }
                }
                break;
            case R.id.manage_tv:
                // Repeated quick taps are ignored, so a burst of taps opens only one admin dialog.
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                shoAdminManageUserDialog();
                break;
            case R.id.lly_true_love:
                //真爱团 真爱宝座id
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openTrueLoveGroup(mTid);
                    dismiss();
                }
                break;
            case R.id.lly_guard:
                //守护
                if (profileOperationClickListener != null) {
                    profileOperationClickListener.openGuard();
                    dismiss();
                }
                break;
            case R.id.viewBgMedal://勋章墙 跳转
                MedalWallActivity.Companion.start(mHost,mTid);
                // dismissAllowingStateLoss lets the card close even if the host's state has
                // already been saved.
                dismissAllowingStateLoss();
                break;
                 case R.id.viewBgGift://礼物墙 跳转
                    // Before the profile has loaded mUserBase is null, so the gift wall opens with
                    // an empty avatar, headwear and name.
                    if(mUserBase != null){
                        GiftWallActivity.Companion.start(mHost,mTid,mUserBase.getAvatar(),mUserBase.getHeadwearUrl(),mUserBase.getName());
                    }else{
                        GiftWallActivity.Companion.start(mHost,mTid,"","","");
                    }
                    dismissAllowingStateLoss();
                    break;
                    // Both the VIP tile and the VIP badge open the VIP screen and close the card.
                    case R.id.viewBgVip:
                case R.id.open_vip_img://vip跳转
                mHost.startActivity(new Intent(mHost,VipActivity.class));
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the target's profile in this room. Success goes to fillProfile; failure shows the
     * server message as a toast.
     */
    private void fetchProfile() {
        mRoomViewModel.fetchUserInfo(mTid, mUnRoomId).observe(this, t -> {
            if (t.succeed()) {
                fillProfile(t.getData());
            } else {
                FloatingApplication.getInstance().showToast(t.getMsg());
            }
        });
    }

    /**
     * Copies the response into the cached fields and fills every part of the card from it. It also
     * builds the power and status objects the admin dialog needs, and applies the theme last.
     */
    private void fillProfile(LiveUserInfo data) {
        // The response can arrive after the views were unbound; a null bound view means there is
        // nothing left to fill.
        if (mUsernameTv == null) {
            return;
        }
        liveUserInfo = data;

        hasForbid = data.isHasForbid();
        mUserBase = data.getUserBase();
        isForbid = data.isForbid();
        UserDetail userDetail = data.getUserDetail();
        Relation relation = data.getRelation();

        // A missing relation counts as not blacklisted here, and in setRelation below as neither
        // followed nor fan.
        mBlack = relation != null && relation.black();
        setLabelData(mUserBase);
        // The VIP badge is shown for authenticated anchors; the true-love entry needs an
        // authenticated anchor who is also live.
        openVipImg.setVisibility(data.isAuthAnchor() ? View.VISIBLE : View.GONE);
        llyTrueLove.setVisibility(data.isAuthAnchor() && data.isOnLive() ? View.VISIBLE : View.GONE);
        final String username = mUserBase.getName() == null ? "" : mUserBase.getName();
        mUsernameTv.setText(username);
        boolean female = Gender.female.name().equals(mUserBase.getGender());
        // The age is shown as text on the gender badge. The badge background is the woman image
        // only when the gender equals Gender.female's name, and the man image otherwise.
        ivGenderImg.setText(userDetail.getAge() + "");
        ivGenderImg.setBackgroundResource(female ? R.mipmap.icon_gender_woman : R.mipmap.icon_gender_man);

        // Concatenating with an empty string turns the pretty number and short id into strings for
        // the pretty-number view.
        prettyNumberView.setIdInfo(mUserBase.getLiangNum() + "", mUserBase.getShortId() + "", mUserBase.getLiangConfig());
        if (!TextUtils.isEmpty(userDetail.getBio())) {
            mBioTv.setText(userDetail.getBio());
        }
        // Without a location, the city text and the divider next to it are both hidden.
        if (!TextUtils.isEmpty(userDetail.getLocation())) {
            profileTvCity.setText(userDetail.getLocation());
        } else {
            profileTvCity.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
        }
        // With headwear, the border ring is hidden and the headwear image is loaded. Without it,
        // the headwear view becomes INVISIBLE, keeping its space, and the border keeps its current
        // visibility.
        if (!TextUtils.isEmpty(mUserBase.getHeadwearUrl())) {
            mHeadwear.setVisibility(View.VISIBLE);
            mAvatarBorder.setVisibility(View.GONE);
            GlideUtils.loadImage(FloatingApplication.getInstance(), mUserBase.getHeadwearUrl(), mHeadwear);
        } else {
            mHeadwear.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase.getAvatar(), mAvatarIv,
                R.drawable.comm_head_round);
        String gender = mUserBase.getGender();
        // This icon tests for male, so any other gender, including a missing one, shows the lady
        // icon.
        boolean male = Gender.male.toString().equals(gender);
        mGenderIv.setImageResource(male ? R.mipmap.man_icon : R.mipmap.lady_icon);
        mFollowCountTv.setText(String.valueOf(data.getFollowCount()));
        mFansCountTv.setText(String.valueOf(data.getFansCount()));
        // NumberFormater writes the formatted amount into the first view and its unit into the
        // second.
        NumberFormater.format(data.getGiftReceiveCount(), mGainTv, profileTvGainUnit);
        NumberFormater.format(data.getGiftSendCount(), mSendTv, profileTvSendUnit);
        // Runs after liveUserInfo is assigned, since setRelation reads the fan flag and the theme
        // color from it.
        setRelation(relation != null && relation.follow());
        setVip(liveUserInfo.getUserBase().getVipLevel());
        // Both info objects are created on the first load and then overwritten field by field on
        // each later load, so the objects handed to the admin dialog carry the latest values.
        if (managePowerInfo == null) {
            managePowerInfo = new ManagePowerInfo();
        }
        managePowerInfo.setAdmin(data.isManagement());
        managePowerInfo.setAdminManage(data.isViewMember());
        // The power and the status kick flags both come from hasKickPermission.
        managePowerInfo.setKick(data.hasKickPermission());
        managePowerInfo.setForbidTalk(data.isHasForbid());
        if (manageStatusInfo == null) {
            manageStatusInfo = new ManageStatusInfo();
        }
        //是否为管理员状态
        manageStatusInfo.setAdmin(data.hasAdminPermission());
        //是否禁言状态
        manageStatusInfo.setForbidTalk(data.isForbid());
        //是否踢人状态
        manageStatusInfo.setKick(data.hasKickPermission());
        //是否为黑名单
        manageStatusInfo.setBlack(relation != null && relation.black());
        tvTrueLoveCount.setText(String.valueOf(data.getTrueLoveUserCount()));
        tvGuardCount.setText(String.valueOf(data.getGuardUserCount()));
        // The VIP tile shows the user's VIP label icon only when a label exists and the level
        // counts as VIP; otherwise the no-VIP image is loaded.
        boolean isVip = VipResourceUtils.isVip(liveUserInfo.getUserBase().getVipLevel());
        if (liveUserInfo.getUserBase().getVipLabel() != null) {
            GlideUtils.loadImage(mHost, isVip ? liveUserInfo.getUserBase().getVipLabel().getIconUrl() : R.mipmap.icon_user_no_vip, acivVip);
        } else {
            GlideUtils.loadResourceId(mHost, R.mipmap.icon_user_no_vip, acivVip);
        }
        // Applied last, so a theme color overrides the text and background colors set above and in
        // setRelation.
        changeSkin(liveUserInfo);
    }

    /**
     * Recolors the card from the profile's theme color. When that color is null or empty nothing
     * changes, and the layout's colors and the fixed tile tints from initViews stay.
     */
    private void changeSkin(LiveUserInfo data) {
        String nameCardThemeColor = data.getNameCardThemeColor();
        if (nameCardThemeColor != null && !nameCardThemeColor.isEmpty()) {
            if (data.getNameCardUrl() != null){
            bgPag.setVisibility(View.VISIBLE);
            bgPag.setScaleMode(PAGScaleMode.Stretch);
            ResourceExtKt.loadUrl(bgPag, getActivity(), data.getNameCardUrl(), true, 0);
            viewBg.setVisibility(View.GONE);
            }

            // The "#" is stripped so alpha bytes can be prefixed. A six-digit theme such as
            // #3366FF gives #3366FF for text, #CC3366FF for icons, city and bio, #663366FF for the
            // first divider, and #0D3366FF for the faint backgrounds.
            String colorTheme = nameCardThemeColor.replace("#", "");
            int colorThemeBg = ExtKt.parseColor("#" + colorTheme);
            int colorThemeBorder = ExtKt.parseColor("#CC" + colorTheme);
            int colorThemeBg2 = ExtKt.parseColor("#66" + colorTheme);
            int colorThemeBg3 = ExtKt.parseColor("#0D" + colorTheme);

            //字体
            mUsernameTv.setTextColor(colorThemeBg);
            mFollowTitleTv.setTextColor(colorThemeBg);
            mFollowCountTv.setTextColor(colorThemeBg);
            mFansTitleTv.setTextColor(colorThemeBg);
            mFansCountTv.setTextColor(colorThemeBg);
            tvTrueLoveTitle.setTextColor(colorThemeBg);
            tvTrueLoveCount.setTextColor(colorThemeBg);
            tvTrueLoveUnit.setTextColor(colorThemeBg);
            tvGuardTitle.setTextColor(colorThemeBg);
            tvGuardCount.setTextColor(colorThemeBg);
            tvGuardUnit.setTextColor(colorThemeBg);
            mFollowTv.setTextColor(colorThemeBg);
            // The follow plus icon is tinted rather than text-colored.
            followImg.setImageTintList(ColorStateList.valueOf(colorThemeBg));
            tvGift.setTextColor(colorThemeBg);
            tvChat.setTextColor(colorThemeBg);
            tvContact.setTextColor(colorThemeBg);
            tvGoto.setTextColor(colorThemeBg);
            actvMedalTitle.setTextColor(colorThemeBg);
            actvGiftTitle.setTextColor(colorThemeBg);
            actvVipTitle.setTextColor(colorThemeBg);
            actvMedal.setTextColor(colorThemeBg);
            actvGift.setTextColor(colorThemeBg);



            //ico
            manageTv.setImageTintList(ColorStateList.valueOf(colorThemeBorder));
            // The pretty-number view takes a color string, so it gets the #CC value as text rather
            // than the parsed int.
            prettyNumberView.setShortIdColor("#CC"+colorTheme);
            profileTvCity.setTextColor(colorThemeBorder);
            mBioTv.setTextColor(colorThemeBorder);
            //分割线
            viewLine1.setBackgroundColor(colorThemeBg2);
            viewLineTable.setBackgroundColor(colorThemeBg3);
            //守护与宝座背景

            Drawable drawableLove = ContextCompat.getDrawable(mHost, R.drawable.shape_true_love_bg);
            drawableLove.setTintList(ColorStateList.valueOf(colorThemeBg3));
            llyTrueLove.setBackground(drawableLove);

            Drawable drawableGuard = ContextCompat.getDrawable(mHost, R.mipmap.bg_user_card_guard_theme);
            drawableGuard.setTintList(ColorStateList.valueOf(colorThemeBg3));
            llyGuard.setBackground(drawableGuard);

            // These casts require the follow, gift, chat, contact and goto backgrounds to be
            // GradientDrawable shapes; each fill is replaced by the faint theme color.
            GradientDrawable gradientDrawable = (GradientDrawable) profile_ll_follow.getBackground();
            GradientDrawable gradientDrawable1 = (GradientDrawable) tvGift.getBackground();
            GradientDrawable gradientDrawable2 = (GradientDrawable) tvChat.getBackground();
            GradientDrawable gradientDrawable3 = (GradientDrawable) tvContact.getBackground();
            GradientDrawable gradientDrawable4 = (GradientDrawable) tvGoto.getBackground();
            gradientDrawable.setColor(ColorStateList.valueOf(colorThemeBg3));
            gradientDrawable1.setColor(ColorStateList.valueOf(colorThemeBg3));
            gradientDrawable2.setColor(ColorStateList.valueOf(colorThemeBg3));
            gradientDrawable3.setColor(ColorStateList.valueOf(colorThemeBg3));
            gradientDrawable4.setColor(ColorStateList.valueOf(colorThemeBg3));
            // The action row gets a plain color background in the same faint color.
            mActionLl.setBackground(new ColorDrawable(colorThemeBg3));

                // Repaints the three tiles that initViews colored, replacing their fixed tints
                // with the faint theme color.
                GradientDrawable background = (GradientDrawable) viewBgMedal.getBackground();
                GradientDrawable background1 = (GradientDrawable) viewBgGift.getBackground();
                GradientDrawable background2 = (GradientDrawable) viewBgVip.getBackground();
                background.setColor(ColorStateList.valueOf(colorThemeBg3));
                background1.setColor(ColorStateList.valueOf(colorThemeBg3));
                background2.setColor(ColorStateList.valueOf(colorThemeBg3));
        }

    }

    /**
     * Whatever the level, the action row is hidden when the card shows the viewer's own profile,
     * and otherwise left as initViews set it.
     */
    private void setVip(String vipLevel) {
        if (vipLevel != null && (vipLevel.equals("vip3") || vipLevel.equals("vip4") ||
                vipLevel.equals("vip5") || vipLevel.equals("vip6") ||
                vipLevel.equals("vip7"))) {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        } else {
            if (isSelf()) {
                mActionLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from the list dialog's mute items. It sends the shut-up request whatever the
     * argument, and on success flips isForbid so the next list shows the opposite label. Observing
     * with the activity as owner keeps the callback alive after this card is dismissed.
     */
    private void forbidOperation(boolean forbid) {
        mRoomViewModel.shutUpRoomUser(mTid, mUnRoomId).observe(mHost, data -> {
            if (data.succeed()) {
                isForbid = !isForbid;
                FloatingApplication.getInstance().showToast(data.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(data.getMsg());
            }
        });
    }

    /**
     * Shows a loading dialog while the room blacklist request runs and dismisses it once any
     * response arrives. On success the new state is written to manageStatusInfo and the cached
     * relation, and mBlack is flipped. The server message is toasted either way.
     */
    private void black(boolean b) {
        LoadingDialog mDialog = new LoadingDialog();
        mDialog.show(mHost.getSupportFragmentManager(), "roomProfile");
        mRoomViewModel.blackRoomUser(mTid, mUnRoomId, b).observe(mHost, data -> {
            if (data.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(b);
                }
                if (liveUserInfo != null && liveUserInfo.getRelation() != null) {
                    liveUserInfo.getRelation().setBlack(b);
                }
                mBlack = !mBlack;
            }
            ToastUtils.showToast(data.getMsg());
            mDialog.dismiss();

        });
    }

    /**
     * Blacklists or unblacklists through the relation view model, where black uses the room
     * endpoint. On success it records the new state in manageStatusInfo and the cached relation
     * before toasting.
     */
    private void blackRequest(boolean b) {
        mRelationViewModel.black(b, mTid).observe(mHost, data -> {
            if (data.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setBlack(b);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.getRelation().setBlack(b);
                }
                FloatingApplication.getInstance().showToast(data.getMsg());
            } else {
                FloatingApplication.getInstance().showToast(data.getMsg());
            }
        });
    }

    /**
     * Requests the target's relation list with the arguments 0 and 4. A non-empty result hides the
     * expand area and replaces the adapter's contents. An empty success changes nothing, and a
     * failure shows a toast.
     */
    private void loadRelation() {
        mUserViewModel.fetchRelationList(0, 4, mTid).observe(this, data -> {
            if (data.succeed()) {
                if (data.getData().size() > 0) {
                    llExpend.setVisibility(View.GONE);
                    mRelationList.clear();
                    mRelationList.addAll(data.getData());
                    mRelationAdapter.setList(mRelationList);
                    mRelationAdapter.notifyDataSetChanged();
                }
            } else {
                FloatingApplication.getInstance().showToast(data.getMsg());
            }
        });
    }


    /**
     * true follows and false unfollows; the result goes to followResponse with the same flag.
     */
    private void follow(boolean follow) {
        mRelationViewModel.follow(follow, mTid).observe(this, data -> followResponse(follow, data));
    }

    /**
     * On success the host is told the new state and the button is redrawn. Only a successful
     * follow shows the server message, so unfollowing is silent; any failure shows the message.
     */
    private void followResponse(boolean follow, BaseResponse data) {
        if (data.succeed()) {
            if (profileOperationClickListener != null) {
                profileOperationClickListener.isFollow(mTid, follow);
            }
            setRelation(follow);

            if (follow) {
                FloatingApplication.getInstance().showToast(data.getMsg());
            }
        } else {
            FloatingApplication.getInstance().showToast(data.getMsg());
        }
    }

    /**
     * Picks one of four button states from follow and the cached fan flag. Follow with fan gives
     * the mutual label, follow alone the followed label, fan alone the follow-back label with the
     * plus icon hidden, and neither gives the follow label with the plus icon shown. onViewClicked
     * and showChatDetailMsgDialog later read the follow state back from this text.
     */
    private void setRelation(boolean follow) {
        Relation relation = liveUserInfo != null ? liveUserInfo.getRelation() : null;
        boolean fan = relation != null && relation.fan();

        if (follow) {
            followImg.setVisibility(View.GONE);
            mFollowTv.setText(fan ? R.string.user_follow_mutual : R.string.user_follow_succeed);
        } else {
            followImg.setVisibility(fan ? View.GONE : View.VISIBLE);
            mFollowTv.setText(fan ? R.string.user_follow_callback : R.string.user_follow);
        }

        // A theme color takes priority for the text. Otherwise the followed or fan states use the
        // main text color, and the plain follow state uses the pink state list.
        String nameCardThemeColor = liveUserInfo != null ? liveUserInfo.getNameCardThemeColor() : null;
        if (nameCardThemeColor != null && !nameCardThemeColor.isEmpty()) {
            mFollowTv.setTextColor(ExtKt.parseColor(nameCardThemeColor));
        } else {
            if (follow || fan) {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_text_color));
            } else {
                mFollowTv.setTextColor(getResources().getColorStateList(R.color.main_pink_color_state));
            }
        }
    }

    /**
     * Only a non-null medal list replaces infos and the adapter contents, keeping the two the same
     * list so click positions match.
     */
    private void setLabelData(UserBase data) {
        if (data.getMedalLables() != null) {
            infos = data.getMedalLables();
            mAdapter.setList(infos);
        }
    }

    /**
     * Stores the given user info on the dialog.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Opens the target's profile screen from the host activity and closes the card.
     */
    private void jumpToUserInfoActivity() {
        Intent intent = new Intent(mHost, UserInfoActivity.class);
        intent.putExtra("uid", mTid);
        mHost.startActivity(intent);
        dismissAllowingStateLoss();
    }

    /**
     * Builds the list dialog's items from the current state: a mute or unmute item only when
     * hasForbid is true, then report, then add or remove blacklist depending on mBlack. The list
     * dialog is created once and reused. Items are matched back by their text in
     * manageOnItemClickListener, so both places must use the same string resources.
     */
    private void shoManageDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(mHost, null);
        }
        List<String> list = new ArrayList<>();
        if (hasForbid) {
            list.add(getString(isForbid ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
        list.add(getString(R.string.report));
        list.add(getString(mBlack ? R.string.remove_black : R.string.add_black));
        commListDialog.setOnItemClickListener(manageOnItemClickListener);
        commListDialog.showDialogList(list);
    }

    /**
     * Does nothing until fillProfile has created managePowerInfo. Each call builds a new admin
     * dialog from the current power and status objects.
     */
    private void shoAdminManageUserDialog() {
        if (managePowerInfo == null) {
            return;
        }
        RoomAdminManageUserDialog memberManageDialog = new RoomAdminManageUserDialog(mHost, managePowerInfo, manageStatusInfo);
        memberManageDialog.setUserManageListener(new RoomAdminManageUserDialog.UserManageListener() {
            @Override
            public void onItemClick(String str) {
                memberManageDialog.dismiss();
                if (str.equals(getString(R.string.forbid_talk))) {
                    //禁言
                    setForbidStatus(true);
                } else if (str.equals(getString(R.string.cancel_forbid_talk))) {
                    //解除禁言
                    setForbidStatus(false);
                } else if (str.equals(getString(R.string.add_black))) {
                    //拉黑
                    black(true);
                } else if (str.equals(getString(R.string.remove_black))) {
                    //解除拉黑
                    black(false);
                } else if (str.equals(getString(R.string.kicked_out_room))) {
                    //踢出房间
                    setKickStatus();
                } else if (str.equals(getString(R.string.set_admin))) {
                    //设置管理
                    setAdminStatus(true);
                } else if (str.equals(getString(R.string.cancel_admin))) {
                    //取消管理
                    setAdminStatus(false);
                } else if (str.equals(getString(R.string.report))) {
                    //举报
                    showProfileReportDialog();
                }
            }
        });
        // showNow adds the admin dialog to the child fragment manager at once, tying it to this
        // card.
        memberManageDialog.showNow(getChildFragmentManager(), "");
    }

    /**
     * Chooses the add or delete admin request by the flag. On success the new admin state is
     * written to manageStatusInfo and liveUserInfo; the server message is toasted whether or not
     * the request succeeded.
     */
    private void setAdminStatus(boolean mManage) {
        (mManage ? mRoomViewModel.addRoomAdmin(mTid, mUnRoomId) : mRoomViewModel.deleteRoomAdmin(mTid, mUnRoomId))
                .observe(this, value -> {
            if (value.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setAdmin(mManage);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.hasAdminPermission(mManage);
                }
            }
            FloatingApplication.getInstance().showToast(value.getMsg());
        });
    }


    /**
     * The shut-up request carries no direction; forbid only decides which state is recorded
     * locally after success. Unlike forbidOperation, it does not touch isForbid.
     */
    private void setForbidStatus(boolean forbid) {
        mRoomViewModel.shutUpRoomUser(mTid, mUnRoomId).observe(this, data -> {
            if (data.succeed()) {
                if (manageStatusInfo != null) {
                    manageStatusInfo.setForbidTalk(forbid);
                }
                if (liveUserInfo != null) {
                    liveUserInfo.setForbid(forbid);
                }
            }
            FloatingApplication.getInstance().showToast(data.getMsg());
        });
    }

    /**
     * Sends the kick request and only shows the server message; no local state changes.
     */
    private void setKickStatus() {
        mRoomViewModel.roomKick(mTid, mUnRoomId).observe(mHost, data -> {
            FloatingApplication.getInstance().showToast(data.getMsg());
        });
    }

    /**
     * Created with the dialog instance and attached in shoManageDialog. It closes the list first,
     * then matches the item text the same way as the admin dialog handler, without the kick and
     * admin items.
     */
    public CommListDialog.OnItemClickListener manageOnItemClickListener = (position, str) -> {
        commListDialog.dismiss();
        if (str.equals(getString(R.string.forbid_talk))) {
            //禁言
            forbidOperation(true);
        } else if (str.equals(getString(R.string.cancel_forbid_talk))) {
            //解除禁言
            forbidOperation(false);
        } else if (str.equals(getString(R.string.add_black))) {
            //拉黑
            black(true);
        } else if (str.equals(getString(R.string.remove_black))) {
            //解除拉黑
            black(false);
        } else if (str.equals(getString(R.string.report))) {
            //举报
            showProfileReportDialog();
        }
    };


    /**
     * Does nothing before the profile has loaded. Copies the target into a ChatUser with its level
     * icon as the single label. follow is derived as the opposite of the click handler's test: any
     * button text other than "follow" or "follow back" counts as followed. The half-screen chat
     * opens in the activity's fragment manager, so it stays after this card is dismissed.
     */
    private void showChatDetailMsgDialog() {
        if (mUserBase == null) {
            return;
        }
        ChatUser user = new ChatUser();
        user.setId(mUserBase.getUid());
        user.setName(mUserBase.getName());
        user.setAvatar(mUserBase.getAvatar());
        user.setGender(mUserBase.getGender());
        user.setLabels(Arrays.asList(mUserBase.getLevelIcon()));
        user.setVipLevel(mUserBase.getVipLevel());
        user.setAge(mUserBase.getAge());
        String followText = mFollowTv.getText().toString();
        user.setFollow(!(followText.equals(getString(R.string.user_follow_callback))
                || followText.equals(getString(R.string.user_follow))));
        ChatFragmentHalf
                .newInstance(true, user)
                .show(mHost.getSupportFragmentManager(), "chatFragmentHalf");
        dismissAllowingStateLoss();
    }

    /**
     * 跳转到用户举报界面
     */
    private void showProfileReportDialog() {
        // Both values are passed as key-value pairs: the target id under tid and the room report
        // type under type.
        ReportActivityKt.goReport(mHost, new Pair("tid", mTid), new Pair("type", ReportType.room));
    }


    /**
     * Callbacks the host implements for actions the card cannot complete itself; registered
     * through setProfileOperationClickListener.
     */
    public interface ProfileOperationClickListener {

        /**
         * 联系人
         *
         * @param name
         */
        void addContact(String name, long tid);//添加联系人

        /**
         * Called with the loaded profile when the gift button is tapped.
         */
        void sendGift(UserBase userBase);


        void openTrueLoveGroup(long id);//打开真爱界面

        void openGuard();//打开守护窗口
        /**
         * @param tid
         * @param isFollow true已关注，false还未关注
         */
        void isFollow(long tid, boolean isFollow);

        void onMemberManageClick();
    }
}
