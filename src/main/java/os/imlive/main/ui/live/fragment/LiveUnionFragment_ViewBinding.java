/*
 * Connects a LiveUnionFragment to the views of an inflated layout. The constructor looks up each
 * required id under the given root view, checks its class and stores it in a field of the
 * fragment. For a set of ids it also installs a debouncing click listener that passes the tapped
 * view to the fragment's single onViewClicked method. Views that carry a listener are also kept in
 * fields of this binding object, because unbind needs them to detach those listeners later. The
 * constructor runs first and unbind at most once afterwards; unbind nulls the fragment's view
 * fields, clears the listeners, and throws if called again.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;

/**
 * Implements Unbinder so whoever creates it can call unbind when the bound hierarchy goes away.
 * All lookups happen eagerly in the constructor, so a missing or mistyped view fails at bind time
 * rather than at first use.
 */
public class LiveUnionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which uses that
   * null as its "already cleared" marker. The anonymous click listeners never read this field;
   * they use the constructor's final parameter, so nulling this field does not by itself stop
   * clicks.
   */
  public LiveUnionFragment target;

  /**
   * Each field from here down holds one view that received a click listener, whether or not that
   * view is also stored on the fragment. They exist so unbind can call setOnClickListener(null) on
   * exactly those views. Without them, the listeners, which capture the fragment, would stay
   * attached to the views.
   */
  public View tvLiveFollowClick;
  public View liveFollowIvClick;
  public View liveAudienceTvClick;
  public View pubUnreadTvClick;
  public View plumFlowerRankClick;
  public View sendGiftProgressClick;
  public View mLivePkImgClick;
  public View livePkImgExitClick;
  public View flMatchPkClick;
  public View liveGiftImgClick;
  public View ivPopGiftClick;
  public View ivPopLiveGiftClick;
  public View rlyPopAnchorClick;
  public View ivActivityClick;
  public View ivActivity1Click;
  public View tvCloseFontClick;
  public View rlyGuardClick;
  public View llyWishListClick;
  public View llLianMaiStatusClick;
  public View tvAtClick;
  public View llyRecommendClick;
  public View tvChatUnreadCountClick;
  public View mTvPopVoiceClick;
  public View mUnionCardViewClick;
  public View mLiveLlUserClick;
  public View mAnchorLevelProgressViewClick;
  public View liveLeaveImgClick;
  public View acivSendGiftClearClick;
  public View rlIMClick;
  public View tvSayHelloClick;
  /**
   * The A and B avatar ids are bound separately, but both reach the same handler, so the fragment
   * can tell them apart only through the View argument it receives.
   */
  public View itemAudienceSimpleIvAvatarAClick;
  public View itemAudienceSimpleIvAvatarBClick;
  public View ivCloseBitrateClick;
  public View ivCloseCenterBitrateClick;
  public View ivCloseSuccessBitrateClick;
  public View tvChangeBitrateClick;
  public View acivChatClick;
  public View liveContributionRankLlClick;
  /**
   * Bound like every other clickable id; nothing in this class limits it to particular builds, so
   * the id must exist in any layout used with this binding.
   */
  public View tvDebugClick;
  public View flAudienceAClick;
  public View flAudienceBClick;
  public View ivIMExpressionClick;

  @UiThread
  public LiveUnionFragment_ViewBinding(final LiveUnionFragment target, View source) {
    // Kept so unbind can reach the same fragment later; nothing else in the class reads it.
    this.target = target;

    // Reused scratch reference. For every clickable id it first holds the raw View, which is then
    // cast for the fragment field, remembered in the matching Click field and given a listener.
    View view;
    // Plain lookups like this one combine the find and the type check in one call. The quoted
    // description only feeds the exception message and has no effect when the view is found with
    // the right class.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent,
        "field 'clContent'", ConstraintLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img,
        "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv,
        "field 'liveNameTv'", AppCompatTextView.class);
    // Clickable views are found untyped first because the same View serves three purposes: the
    // typed fragment field, the Click field for unbind, and the listener. The description names
    // both the field and the method, so a failure message points to both.
    view = Utils.findRequiredView(source, R.id.tvLiveFollow,
        "field 'tvLiveFollow' and method 'onViewClicked'");
    // castView checks the found view against HTextView and throws, naming tvLiveFollow, if the
    // layout declares an unrelated class. A cast creates no new object, so the fragment field and
    // tvLiveFollowClick refer to the same view.
    target.tvLiveFollow = Utils.castView(view,
        R.id.tvLiveFollow, "field 'tvLiveFollow'", HTextView.class);
    // Remembered here rather than read back from the fragment, so unbind still works after the
    // fragment reassigns or nulls its own tvLiveFollow field.
    tvLiveFollowClick = view;
    // DebouncingOnClickListener lets one click through, then ignores further clicks until a
    // re-enable it posts to the view has run. Its enabled flag is static in ButterKnife, so a tap
    // here also blocks a tap on any other bound view until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // For example, tapping the follow text calls onViewClicked with v being the HTextView
        // found under R.id.tvLiveFollow. Every listener in this constructor calls this same
        // method, so the fragment must use v to decide what was tapped.
        target.onViewClicked(v);
      }
    });
    // A second follow control, wired like tvLiveFollow. Both arrive at onViewClicked and differ
    // only in the View passed.
    view = Utils.findRequiredView(source, R.id.live_follow_iv,
        "field 'liveFollowIv' and method 'onViewClicked'");
    target.liveFollowIv = Utils.castView(view,
        R.id.live_follow_iv, "field 'liveFollowIv'", AppCompatImageView.class);
    liveFollowIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The audience list is only looked up, with no listener. The view must be a RecyclerView or a
    // subclass of it, as every typed lookup requires of its class argument.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv,
        "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv,
        "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view,
        R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    liveAudienceTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_tv,
        "field 'liveContributionRankTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pub_unread_tv,
        "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view,
        R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    pubUnreadTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ here (mPlumFlowerRank and tv_plum_flower_rank), so search
    // the layout by the id, not by the field.
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.tv_plum_flower_rank,
        "field 'mPlumFlowerRank'", AppCompatTextView.class);
    // The click field for this row is plumFlowerRankClick, which is not named after the id, and
    // unbind clears it under that name.
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll,
        "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view,
        R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    plumFlowerRankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both banner views are required, so a layout that drops either one fails here with an
    // IllegalStateException before any later view is bound.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner,
        "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview,
        "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.rv_pub,
        "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv,
        "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view,
        "field 'webpView'", UnionWebpAnimationView.class);
    // A custom view can take a click listener because setOnClickListener is inherited from View.
    // The cast to SendGiftProgressView only types the fragment field and does not change how the
    // click is delivered.
    view = Utils.findRequiredView(source, R.id.send_gift_progress,
        "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view,
        R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    sendGiftProgressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation,
        "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, R.id.loveLikeLayoutReal,
        "field 'loveLikeLayoutReal'", LoveLikeLayout.class);
    // The two gift animation items come from distinct ids but share one class. If the ids were
    // swapped in the layout, the fields would swap silently, because the type check cannot catch
    // it.
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1,
        "field 'giftAnimationItemView1'", UnionGiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2,
        "field 'giftAnimationItemView2'", UnionGiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage,
        "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout,
        "field 'commFloatLayout'", CommFloatLayout.class);
    target.unionGiftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout,
        "field 'unionGiftFloatLayout'", UnionGiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl,
        "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl,
        "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank,
        "field 'mRank'", AppCompatTextView.class);
    // mLivePkImg and livePkImgExit below are separate views with separate Click fields, and unbind
    // detaches each one individually.
    view = Utils.findRequiredView(source, R.id.live_pk_img,
        "field 'mLivePkImg' and method 'onViewClicked'");
    target.mLivePkImg = Utils.castView(view,
        R.id.live_pk_img, "field 'mLivePkImg'", AppCompatImageView.class);
    mLivePkImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pk_img_exit,
        "field 'livePkImgExit' and method 'onViewClicked'");
    target.livePkImgExit = Utils.castView(view,
        R.id.live_pk_img_exit, "field 'livePkImgExit'", AppCompatImageView.class);
    livePkImgExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlcontribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution,
        "field 'mLlcontribution'", LinearLayoutCompat.class);
    target.fbvPkMatch = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match,
        "field 'fbvPkMatch'", SimpleDraweeView.class);
    // setOnClickListener also makes a non-clickable view clickable, so this FrameLayout receives
    // taps even if the layout does not declare it clickable.
    view = Utils.findRequiredView(source, R.id.fl_match_pk,
        "field 'flMatchPk' and method 'onViewClicked'");
    target.flMatchPk = Utils.castView(view,
        R.id.fl_match_pk, "field 'flMatchPk'", FrameLayout.class);
    flMatchPkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
        "field 'tvTime'", TextView.class);
    // rlyRes, rlyRes01 and rlyRes02 are bound to rly_red, rly_red_01 and rly_red_02. Field names
    // and ids differ, so map them by this list when editing the layout.
    target.rlyRes = Utils.findRequiredViewAsType(source, R.id.rly_red,
        "field 'rlyRes'", RelativeLayout.class);
    target.rlyRes01 = Utils.findRequiredViewAsType(source, R.id.rly_red_01,
        "field 'rlyRes01'", RelativeLayout.class);
    target.rlyRes02 = Utils.findRequiredViewAsType(source, R.id.rly_red_02,
        "field 'rlyRes02'", RelativeLayout.class);
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num,
        "field 'tvRedNum'", TextView.class);
    target.tvRedNum01 = Utils.findRequiredViewAsType(source, R.id.tv_red_num_01,
        "field 'tvRedNum01'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress,
        "field 'tvProgress'", TextView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list,
        "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img,
        "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view,
        R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    liveGiftImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvIM is only looked up here. The separate rlIM id near the end gets a click listener but no
    // fragment field, so neither lookup depends on the other.
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM,
        "field 'tvIM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_gift,
        "field 'ivPopGift' and method 'onViewClicked'");
    target.ivPopGift = Utils.castView(view,
        R.id.iv_pop_gift, "field 'ivPopGift'", AppCompatImageView.class);
    ivPopGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard,
        "field 'flPkKeyboard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift,
        "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view,
        R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    ivPopLiveGiftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivRedPacket must be a SimpleDraweeView; the type check fails if the layout declares a plain
    // ImageView under this id.
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet,
        "field 'ivRedPacket'", SimpleDraweeView.class);
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello,
        "field 'llySayHello'", LinearLayout.class);
    // The three bitrate panels are looked up without listeners. Their close buttons and the change
    // button are wired later as click-only ids, so the panels themselves are not clickable through
    // this binding.
    target.llyChangeBitrate = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate,
        "field 'llyChangeBitrate'", LinearLayout.class);
    target.llyChangeBitrateCenter = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_center,
        "field 'llyChangeBitrateCenter'", LinearLayout.class);
    target.llyChangeBitrateSuccess = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_success,
        "field 'llyChangeBitrateSuccess'", LinearLayout.class);
    // The click field for rlyPopAnchorView is named rlyPopAnchorClick, without "View". Keep the
    // constructor and unbind in step under that name.
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view,
        "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view,
        R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    rlyPopAnchorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivSayHelloNead comes from iv_say_hello_head, and tvSyaHelloMsg further on comes from
    // tv_sya_hello_msg. Search by the ids exactly as written.
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head,
        "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head,
        "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name,
        "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg,
        "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity,
        "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view,
        R.id.iv_activity, "field 'ivActivity'", SimpleDraweeView.class);
    ivActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivActivity1 is bound to iv_activity_2 and is typed AppCompatImageView, while ivActivity
    // above is a SimpleDraweeView. Code that expects one type cannot treat the two alike.
    view = Utils.findRequiredView(source, R.id.iv_activity_2,
        "field 'ivActivity1' and method 'onViewClicked'");
    target.ivActivity1 = Utils.castView(view,
        R.id.iv_activity_2, "field 'ivActivity1'", AppCompatImageView.class);
    ivActivity1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlyActivityView = Utils.findRequiredViewAsType(source, R.id.rly_activity_view,
        "field 'rlyActivityView'", RelativeLayout.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons,
        "field 'mRlPKIcons'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar,
        "field 'pbBar'", ProgressBar.class);
    target.llyRedpackTop = Utils.findRequiredViewAsType(source, R.id.lly_redpack_top,
        "field 'llyRedpackTop'", LinearLayout.class);
    // chTime is only bound here. unbind nulls the reference but does not stop the Chronometer, so
    // starting and stopping it rest with the fragment.
    target.chTime = Utils.findRequiredViewAsType(source, R.id.ch_time,
        "field 'chTime'", Chronometer.class);
    // The SVGA view is handled the same way: unbind drops the field and does not stop any playback
    // itself.
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svg_view,
        "field 'svgView'", SVGAImageView.class);
    // groupRightOfPub is a ConstraintLayout Group, a helper view. It still has to be present under
    // this id, because the lookup searches the whole source subtree like any other.
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, R.id.groupRightOfPub,
        "field 'groupRightOfPub'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_close_font,
        "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view,
        R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    tvCloseFontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.clBottomTab,
        "field 'clBottomTab'", ConstraintLayout.class);
    target.clPub = Utils.findRequiredViewAsType(source, R.id.clPub,
        "field 'clPub'", ConstraintLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress,
        "field 'ivProgress'", AppCompatImageView.class);
    target.llyTask = Utils.findRequiredViewAsType(source, R.id.lly_task,
        "field 'llyTask'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    target.liveTaskBanner = Utils.findRequiredViewAsType(source, R.id.live_task_banner,
        "field 'liveTaskBanner'", LiveGiftTaskBanner.class);
    // vfView here and vfWishListView below are the two ViewFlipper fields. As with the
    // Chronometer, unbind only nulls them and does not stop their flipping.
    target.vfView = Utils.findRequiredViewAsType(source, R.id.vf_view,
        "field 'vfView'", ViewFlipper.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content,
        "field 'tvActivityContent'", RoundTextView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, R.id.lly_week_entrance,
        "field 'llyWeekEntrance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_guard,
        "field 'rlyGuard' and method 'onViewClicked'");
    target.rlyGuard = Utils.castView(view,
        R.id.rly_guard, "field 'rlyGuard'", RelativeLayout.class);
    rlyGuardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGuardHead = Utils.findRequiredViewAsType(source, R.id.iv_guard_head,
        "field 'ivGuardHead'", AppCompatImageView.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_guard_head_frame,
        "field 'ivGuardHeadFrame'", AppCompatImageView.class);
    // rvLinkVoiceSelfManager is bound to rv_lian_mai_list, while the other lists down to
    // rvLinkVoiceTargetPK use ids equal to their field names. All five share RecyclerView, so a
    // mixed-up id passes the type check.
    target.rvLinkVoiceSelfManager = Utils.findRequiredViewAsType(source, R.id.rv_lian_mai_list,
        "field 'rvLinkVoiceSelfManager'", RecyclerView.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTargetManager,
        "field 'rvLinkVoiceTargetManager'", RecyclerView.class);
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceSelf,
        "field 'rvLinkVoiceSelf'", RecyclerView.class);
    target.llLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user,
        "field 'llLianMaiUser'", LinearLayout.class);
    target.rvLinkVoiceSelfPK = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceSelfPK,
        "field 'rvLinkVoiceSelfPK'", RecyclerView.class);
    target.rvLinkVoiceTargetPK = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTargetPK,
        "field 'rvLinkVoiceTargetPK'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_wish_list,
        "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view,
        R.id.lly_wish_list, "field 'llyWishList'", LinearLayout.class);
    llyWishListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list,
        "field 'tvWishList'", AppCompatTextView.class);
    target.rlyWishListView = Utils.findRequiredViewAsType(source, R.id.rly_wish_list_view,
        "field 'rlyWishListView'", RelativeLayout.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, R.id.vf_wish_list_view,
        "field 'vfWishListView'", ViewFlipper.class);
    target.ivWishView = Utils.findRequiredViewAsType(source, R.id.iv_wish_view,
        "field 'ivWishView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_lian_mai_status,
        "field 'llLianMaiStatus' and method 'onViewClicked'");
    target.llLianMaiStatus = Utils.castView(view,
        R.id.ll_lian_mai_status, "field 'llLianMaiStatus'", LinearLayout.class);
    llLianMaiStatusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civStatus = Utils.findRequiredViewAsType(source, R.id.civ_status,
        "field 'civStatus'", CircleImageView.class);
    target.svLianMai = Utils.findRequiredViewAsType(source, R.id.sv_lian_mai,
        "field 'svLianMai'", SimpleDraweeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status,
        "field 'tvStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_at,
        "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view,
        R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    tvAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key,
        "field 'rvHotKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_recommend,
        "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view,
        R.id.lly_recommend, "field 'llyRecommend'", LinearLayout.class);
    llyRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChatUnreadCount,
        "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view,
        R.id.tvChatUnreadCount, "field 'tvChatUnreadCount'", TextView.class);
    tvChatUnreadCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etDebug is required like every other lookup, so any layout used with this binding must
    // contain it. The tv_debug click is wired near the end.
    target.etDebug = Utils.findRequiredViewAsType(source, R.id.et_debug,
        "field 'etDebug'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_voice,
        "field 'mTvPopVoice' and method 'onViewClicked'");
    target.mTvPopVoice = Utils.castView(view,
        R.id.tv_pop_voice, "field 'mTvPopVoice'", AppCompatTextView.class);
    mTvPopVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent,
        "field 'mFlParent'", FrameLayout.class);
    target.mIvMikeControl = Utils.findRequiredViewAsType(source, R.id.iv_mike_control,
        "field 'mIvMikeControl'", AppCompatImageView.class);
    // mUnionCardView is bound to R.id.queueMicUnionFlipper and typed UnionCardView, so the cast
    // throws if that id names a view of another class.
    view = Utils.findRequiredView(source, R.id.queueMicUnionFlipper,
        "field 'mUnionCardView' and method 'onViewClicked'");
    target.mUnionCardView = Utils.castView(view,
        R.id.queueMicUnionFlipper, "field 'mUnionCardView'", UnionCardView.class);
    mUnionCardViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // HLinearLayout comes from the framework package, and like HTextView above, the check accepts
    // that class or a subclass.
    view = Utils.findRequiredView(source, R.id.live_ll_user,
        "field 'mLiveLlUser' and method 'onViewClicked'");
    target.mLiveLlUser = Utils.castView(view,
        R.id.live_ll_user, "field 'mLiveLlUser'", HLinearLayout.class);
    mLiveLlUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchorLevelProgressView,
        "field 'mAnchorLevelProgressView' and method 'onViewClicked'");
    target.mAnchorLevelProgressView = Utils.castView(view,
        R.id.anchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    mAnchorLevelProgressViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity view, the red packet state view and the red packet rain view are only stored;
    // none of them gets a listener from this binding.
    target.activityNormalView = Utils.findRequiredViewAsType(source, R.id.activityNormalView,
        "field 'activityNormalView'", LiveActivityNormalView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.redPacketState,
        "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redPacketRain,
        "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.acivPubBg,
        "field 'acivPubBg'", AppCompatImageView.class);
    // viewRTCPlace is stored as an untyped View with no cast, so any view class under this id
    // passes. viewLiveLeaveImgPlace below is handled the same way.
    target.viewRTCPlace = Utils.findRequiredView(source, R.id.viewRTCPlace,
        "field 'viewRTCPlace'");
    target.spacePubTopMargin = Utils.findRequiredViewAsType(source, R.id.spacePubTopMargin,
        "field 'spacePubTopMargin'", Space.class);
    target.viewLiveLeaveImgPlace = Utils.findRequiredView(source, R.id.viewLiveLeaveImgPlace,
        "field 'viewLiveLeaveImgPlace'");
    // The leave image is clickable, while its placeholder view just above is not. They are
    // separate ids, and only this one is detached in unbind.
    view = Utils.findRequiredView(source, R.id.live_leave_img,
        "field 'liveLeaveImg' and method 'onViewClicked'");
    target.liveLeaveImg = Utils.castView(view,
        R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    liveLeaveImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView,
        "field 'activityRankEntryView'", ActivityRankEntryView.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, R.id.loveLikeView,
        "field 'loveLikeView'", LoveLikeView.class);
    view = Utils.findRequiredView(source, R.id.acivSendGiftClear,
        "field 'acivSendGiftClear' and method 'onViewClicked'");
    target.acivSendGiftClear = Utils.castView(view,
        R.id.acivSendGiftClear, "field 'acivSendGiftClear'", AppCompatImageView.class);
    acivSendGiftClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llWebView is the last view stored on the fragment. Every lookup after it is click-only.
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview,
        "field 'llWebView'", LinearLayout.class);
    // Click-only: the description names just the method, no fragment field is written, and
    // rlIMClick is the only reference kept, used solely by unbind.
    view = Utils.findRequiredView(source, R.id.rlIM,
        "method 'onViewClicked'");
    rlIMClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello,
        "method 'onViewClicked'");
    tvSayHelloClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These avatar ids and the fl_audience_a and fl_audience_b frames further down are four
    // separate listeners, and all four call the same handler.
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_a,
        "method 'onViewClicked'");
    itemAudienceSimpleIvAvatarAClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_b,
        "method 'onViewClicked'");
    itemAudienceSimpleIvAvatarBClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the close buttons for the three bitrate panels bound earlier. Because the handler
    // is shared, which panel to close can only be decided from the View that arrives.
    view = Utils.findRequiredView(source, R.id.iv_close_bitrate,
        "method 'onViewClicked'");
    ivCloseBitrateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_center_bitrate,
        "method 'onViewClicked'");
    ivCloseCenterBitrateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_success_bitrate,
        "method 'onViewClicked'");
    ivCloseSuccessBitrateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_bitrate,
        "method 'onViewClicked'");
    tvChangeBitrateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivChat,
        "method 'onViewClicked'");
    acivChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_contribution_rank_ll,
        "method 'onViewClicked'");
    liveContributionRankLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_debug,
        "method 'onViewClicked'");
    tvDebugClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audience_a,
        "method 'onViewClicked'");
    flAudienceAClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_audience_b,
        "method 'onViewClicked'");
    flAudienceBClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener; once it is set, the constructor returns with every binding in
    // place and nothing deferred.
    view = Utils.findRequiredView(source, R.id.ivIMExpression,
        "method 'onViewClicked'");
    ivIMExpressionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below still
    // has a reference to it.
    LiveUnionFragment target = this.target;
    // On the first call, target is set, so the field is cleared and the method proceeds. On a
    // second call the field is already null, so the method throws. unbind must therefore be called
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines null the fragment's view fields so it stops holding views from the bound
    // hierarchy. Fragment code that touches these fields after unbind gets a NullPointerException.
    target.clContent = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.tvLiveFollow = null;
    target.liveFollowIv = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.liveContributionRankTv = null;
    target.pubUnreadTv = null;
    target.mPlumFlowerRank = null;
    target.plumFlowerRankLayout = null;
    target.liveBanner = null;
    target.liveBannerWebView = null;
    target.livePubRv = null;
    target.liveReconnectTv = null;
    target.webpView = null;
    target.sendGiftProgress = null;
    target.enterAnimation = null;
    target.loveLikeLayoutReal = null;
    target.giftAnimationItemView1 = null;
    target.giftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.commFloatLayout = null;
    target.unionGiftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.mRank = null;
    target.mLivePkImg = null;
    target.livePkImgExit = null;
    target.mLlcontribution = null;
    target.fbvPkMatch = null;
    target.flMatchPk = null;
    target.tvTime = null;
    target.rlyRes = null;
    target.rlyRes01 = null;
    target.rlyRes02 = null;
    target.tvRedNum = null;
    target.tvRedNum01 = null;
    target.tvProgress = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.tvIM = null;
    target.ivPopGift = null;
    target.flPkKeyboard = null;
    target.ivPopLiveGift = null;
    target.ivRedPacket = null;
    target.llySayHello = null;
    target.llyChangeBitrate = null;
    target.llyChangeBitrateCenter = null;
    target.llyChangeBitrateSuccess = null;
    target.rlyPopAnchorView = null;
    target.ivSayHelloNead = null;
    target.ivPopAnchorHead = null;
    target.tvSayHelloName = null;
    target.tvSyaHelloMsg = null;
    target.ivActivity = null;
    target.ivActivity1 = null;
    target.rlyActivityView = null;
    target.mRlPKIcons = null;
    target.pbBar = null;
    target.llyRedpackTop = null;
    target.chTime = null;
    target.svgView = null;
    target.groupRightOfPub = null;
    target.tvCloseFont = null;
    target.clBottomTab = null;
    target.clPub = null;
    target.ivProgress = null;
    target.llyTask = null;
    target.tvTitle = null;
    target.liveTaskBanner = null;
    target.vfView = null;
    target.tvActivityContent = null;
    target.llyWeekEntrance = null;
    target.rlyGuard = null;
    target.ivGuardHead = null;
    target.ivGuardHeadFrame = null;
    target.rvLinkVoiceSelfManager = null;
    target.rvLinkVoiceTargetManager = null;
    target.rvLinkVoiceSelf = null;
    target.llLianMaiUser = null;
    target.rvLinkVoiceSelfPK = null;
    target.rvLinkVoiceTargetPK = null;
    target.llyWishList = null;
    target.tvWishList = null;
    target.rlyWishListView = null;
    target.vfWishListView = null;
    target.ivWishView = null;
    target.llLianMaiStatus = null;
    target.civStatus = null;
    target.svLianMai = null;
    target.tvStatus = null;
    target.tvAt = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.tvChatUnreadCount = null;
    target.etDebug = null;
    target.mTvPopVoice = null;
    target.mFlParent = null;
    target.mIvMikeControl = null;
    target.mUnionCardView = null;
    target.mLiveLlUser = null;
    target.mAnchorLevelProgressView = null;
    target.activityNormalView = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.acivPubBg = null;
    target.viewRTCPlace = null;
    target.spacePubTopMargin = null;
    target.viewLiveLeaveImgPlace = null;
    target.liveLeaveImg = null;
    target.activityRankEntryView = null;
    target.loveLikeView = null;
    target.acivSendGiftClear = null;
    target.llWebView = null;

    // Listeners are removed through the binding's own Click fields, not the fragment fields nulled
    // above, which is why this order works. Each anonymous listener captured the fragment, so
    // detaching it removes that reference from the view.
    tvLiveFollowClick.setOnClickListener(null);
    // Nulling the Click field after detaching lets this binding release its reference to the view
    // as well.
    tvLiveFollowClick = null;
    liveFollowIvClick.setOnClickListener(null);
    liveFollowIvClick = null;
    liveAudienceTvClick.setOnClickListener(null);
    liveAudienceTvClick = null;
    pubUnreadTvClick.setOnClickListener(null);
    pubUnreadTvClick = null;
    plumFlowerRankClick.setOnClickListener(null);
    plumFlowerRankClick = null;
    sendGiftProgressClick.setOnClickListener(null);
    sendGiftProgressClick = null;
    mLivePkImgClick.setOnClickListener(null);
    mLivePkImgClick = null;
    livePkImgExitClick.setOnClickListener(null);
    livePkImgExitClick = null;
    flMatchPkClick.setOnClickListener(null);
    flMatchPkClick = null;
    liveGiftImgClick.setOnClickListener(null);
    liveGiftImgClick = null;
    ivPopGiftClick.setOnClickListener(null);
    ivPopGiftClick = null;
    ivPopLiveGiftClick.setOnClickListener(null);
    ivPopLiveGiftClick = null;
    rlyPopAnchorClick.setOnClickListener(null);
    rlyPopAnchorClick = null;
    ivActivityClick.setOnClickListener(null);
    ivActivityClick = null;
    ivActivity1Click.setOnClickListener(null);
    ivActivity1Click = null;
    tvCloseFontClick.setOnClickListener(null);
    tvCloseFontClick = null;
    rlyGuardClick.setOnClickListener(null);
    rlyGuardClick = null;
    llyWishListClick.setOnClickListener(null);
    llyWishListClick = null;
    llLianMaiStatusClick.setOnClickListener(null);
    llLianMaiStatusClick = null;
    tvAtClick.setOnClickListener(null);
    tvAtClick = null;
    llyRecommendClick.setOnClickListener(null);
    llyRecommendClick = null;
    tvChatUnreadCountClick.setOnClickListener(null);
    tvChatUnreadCountClick = null;
    mTvPopVoiceClick.setOnClickListener(null);
    mTvPopVoiceClick = null;
    mUnionCardViewClick.setOnClickListener(null);
    mUnionCardViewClick = null;
    mLiveLlUserClick.setOnClickListener(null);
    mLiveLlUserClick = null;
    mAnchorLevelProgressViewClick.setOnClickListener(null);
    mAnchorLevelProgressViewClick = null;
    liveLeaveImgClick.setOnClickListener(null);
    liveLeaveImgClick = null;
    acivSendGiftClearClick.setOnClickListener(null);
    acivSendGiftClearClick = null;
    // Click-only views are detached the same way. They were never stored on the fragment, so this
    // is the only place their listeners are removed.
    rlIMClick.setOnClickListener(null);
    rlIMClick = null;
    tvSayHelloClick.setOnClickListener(null);
    tvSayHelloClick = null;
    itemAudienceSimpleIvAvatarAClick.setOnClickListener(null);
    itemAudienceSimpleIvAvatarAClick = null;
    itemAudienceSimpleIvAvatarBClick.setOnClickListener(null);
    itemAudienceSimpleIvAvatarBClick = null;
    ivCloseBitrateClick.setOnClickListener(null);
    ivCloseBitrateClick = null;
    ivCloseCenterBitrateClick.setOnClickListener(null);
    ivCloseCenterBitrateClick = null;
    ivCloseSuccessBitrateClick.setOnClickListener(null);
    ivCloseSuccessBitrateClick = null;
    tvChangeBitrateClick.setOnClickListener(null);
    tvChangeBitrateClick = null;
    acivChatClick.setOnClickListener(null);
    acivChatClick = null;
    liveContributionRankLlClick.setOnClickListener(null);
    liveContributionRankLlClick = null;
    tvDebugClick.setOnClickListener(null);
    tvDebugClick = null;
    flAudienceAClick.setOnClickListener(null);
    flAudienceAClick = null;
    flAudienceBClick.setOnClickListener(null);
    flAudienceBClick = null;
    ivIMExpressionClick.setOnClickListener(null);
    // This is the last Click field. When a clickable id is added to the constructor, add its field
    // and a matching detach-and-null pair here, or its listener keeps the fragment reachable from
    // that view.
    ivIMExpressionClick = null;
  }
}
