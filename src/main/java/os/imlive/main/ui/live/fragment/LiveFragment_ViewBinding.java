/*
 * Connects a LiveFragment to the widgets of its inflated layout. The constructor looks up each
 * widget by resource id and stores it in the fragment's fields. Each clickable widget gets a click
 * listener that forwards to the fragment's single onViewClicked(View) handler. The widgets
 * carrying listeners are also kept in this object's own fields, so unbind can null the fragment's
 * fields, detach each listener and drop its own references. Binding must run on the main thread
 * once the layout exists, and unbind must run once afterwards, because a second call throws.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalView;
import os.imlive.main.ui.live.widget.LivePKView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.PKKillMomentView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.banner.LiveGiftTaskBanner;

/**
 * Implements Butterknife's Unbinder so the owner can release every binding through one call. One
 * instance serves one LiveFragment view hierarchy, because the constructor binds once and unbind
 * clears the target for good.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set by the constructor and cleared at the start of unbind, which
   * uses null here as the sign that the bindings were already released.
   */
  public LiveFragment target;

  /**
   * Each clickable view is held in a field of this object such as this one, as well as in the view
   * tree. unbind nulls the fragment's fields first and still needs these references afterwards to
   * call setOnClickListener(null).
   */
  public View tvFollowView;

  public View liveAudienceTvView;

  public View liveContributionRankLlView;

  public View pubUnreadTvView;

  public View plumFlowerRankLlView;

  public View sendGiftProgressView;

  public View livePkImgView;

  public View livePkImgExitView;

  public View itemAudienceAvatarAView;

  public View itemAudienceAvatarBView;

  public View flMatchPkView;

  public View flAudienceAView;

  public View flAudienceBView;

  /**
   * Holds the view with id rly_red, which the fragment stores as rlyRes. The two names differ, but
   * both refer to one object.
   */
  public View rlyRedView;

  public View rlyRed01View;

  public View rlyRed02View;

  public View liveGiftImgView;

  public View ivPopGiftView;

  public View ivPopLiveGiftView;

  /**
   * Shares its name with the fragment's field rlyPopAnchorView, but it is a separate reference
   * owned by this binding, and unbind clears the two independently.
   */
  public View rlyPopAnchorView;

  public View ivActivityView;

  /**
   * Holds the view with id iv_activity_2, which the fragment stores under the name ivActivity1,
   * not ivActivity2.
   */
  public View ivActivity2View;

  public View tvCloseFontView;

  public View rlyGuardView;

  /**
   * Holds lly_lian_mai_user_list, which the fragment sees as llLinkVoiceSelf.
   */
  public View llyLianMaiUserListView;

  public View llyWishListView;

  public View llLianMaiStatusView;

  public View tvAtView;

  public View llyRecommendView;

  public View tvChatUnreadCountView;

  public View tvPopVoiceView;

  /**
   * Holds the view with id anchorLevelProgressView; the fragment's copy of the same object is
   * mAnchorLevelProgressView.
   */
  public View anchorLevelProgressView;

  public View rankBannerView;

  public View acivTrueLoveView;

  public View sdvTrueLoveView;

  public View liveLeaveImgView;

  public View acivSendGiftClearView;

  /**
   * This field and the four after it hold clickable views that have no field in the fragment, so
   * this binding is their only holder besides the view tree.
   */
  public View liveLlUserView;

  public View rlImView;

  public View tvSayHelloView;

  public View acivChatView;

  public View ivImExpressionView;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    // Stored first so unbind can reach the fragment later. The listeners below capture the final
    // parameter instead of reading this field, so clearing the field does not stop them.
    this.target = target;

    // A scratch variable reused for every clickable view. Each view is looked up once, cast into
    // the fragment's field, saved into this binding's field and then given its listener.
    View view;
    // If the layout had no view with id clContent, the exception thrown here would mention field
    // 'clContent'. That ties the failure to this line and to the fragment field of that name.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", AppCompatTextView.class);
    // For clickable views the description names both the field and the handler method, so a
    // missing id reports that onViewClicked would lose one of its sources.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    // castView checks the class. If the layout's tvFollow is not a TextView or a subclass, binding
    // fails here with IllegalStateException rather than later at first use.
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, and that flag is
    // re-enabled by a post to the main thread. A quick double tap on tvFollow, or a tap on
    // tvFollow followed at once by one on liveAudienceTv, therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick runs in place of onClick, and only after the debounce check has let the click
      // through.
      @Override
      public void doClick(View p0) {
        // Every clickable view feeds this one handler, with the tapped view passed as p0. A tap
        // here passes the same object stored in target.tvFollow, so the handler can only tell
        // sources apart by the view or by its id, e.g. R.id.tvFollow.
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one get no listener and no field in this binding. unbind only nulls
    // them in the fragment.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    liveAudienceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id live_contribution_rank_ll lands in the fragment field LlContributionRank and in this
    // binding's liveContributionRankLlView. A handler comparing ids must use
    // R.id.live_contribution_rank_ll, whatever the field is called.
    view = Utils.findRequiredView(source, R.id.live_contribution_rank_ll, "field 'LlContributionRank' and method 'onViewClicked'");
    target.LlContributionRank = Utils.castView(view, R.id.live_contribution_rank_ll, "field 'LlContributionRank'", LinearLayout.class);
    liveContributionRankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveContributionRankTv = Utils.findRequiredViewAsType(source, R.id.live_contribution_rank_tv, "field 'liveContributionRankTv'", AppCompatTextView.class);
    // The unread-count text view with id pub_unread_tv is itself a click source, separate from the
    // list bound a few lines below.
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    pubUnreadTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPlumFlowerRank is bound without a listener, while its neighbour plum_flower_rank_ll takes
    // the clicks. If the text sits inside that container and is not clickable, a tap on the text
    // reaches onViewClicked as the container.
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.tv_plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    plumFlowerRankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These custom widgets are cast to project classes. Each id in the layout must therefore
    // inflate to that exact class or a subclass, or the binding throws.
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview, "field 'liveBannerWebView'", LiveBannerWebView.class);
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.rv_pub, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", WebpAnimationView.class);
    // sendGiftProgress is a custom SendGiftProgressView and gets the same debounced listener. A
    // View keeps only one OnClickListener, so a later setOnClickListener on this widget would
    // replace the forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    sendGiftProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.loveLikeLayoutReal = Utils.findRequiredViewAsType(source, R.id.loveLikeLayoutReal, "field 'loveLikeLayoutReal'", LoveLikeLayout.class);
    // Two gift animation slots are bound separately. Both ids, gift_animation_view1 and
    // gift_animation_view2, must exist in the layout.
    target.giftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'giftAnimationItemView1'", GiftAnimationItemView.class);
    target.giftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'giftAnimationItemView2'", GiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", GiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", AppCompatTextView.class);
    // live_pk_img and live_pk_img_exit are distinct ids with distinct listeners, so the one
    // handler can react to each differently by comparing ids.
    view = Utils.findRequiredView(source, R.id.live_pk_img, "field 'mLivePkImg' and method 'onViewClicked'");
    target.mLivePkImg = Utils.castView(view, R.id.live_pk_img, "field 'mLivePkImg'", AppCompatImageView.class);
    livePkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pk_img_exit, "field 'livePkImgExit' and method 'onViewClicked'");
    target.livePkImgExit = Utils.castView(view, R.id.live_pk_img_exit, "field 'livePkImgExit'", AppCompatImageView.class);
    livePkImgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The A and B sides are bound symmetrically: an audience list, a clickable avatar, an anchor
    // name, and further down an ace icon and a clickable frame. Avatar A and avatar B reach the
    // handler as different views with different ids.
    target.mRvAudienceA = Utils.findRequiredViewAsType(source, R.id.rv_audience_a, "field 'mRvAudienceA'", RecyclerView.class);
    target.mRvAudienceB = Utils.findRequiredViewAsType(source, R.id.rv_audience_b, "field 'mRvAudienceB'", RecyclerView.class);
    // The fragment field itemAudienceSimpleIvAvatarA and this binding's itemAudienceAvatarAView
    // refer to the same clicked image.
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarA = Utils.castView(view, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA'", AppCompatImageView.class);
    itemAudienceAvatarAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnchorNameA = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_a, "field 'tvAnchorNameA'", AppCompatTextView.class);
    // The VS marker is bound twice, once as a SimpleDraweeView (fbv_pk_vs) and once as a plain
    // ImageView (iv_pk_vs). Each id must keep its own class.
    target.fbvPkVs = Utils.findRequiredViewAsType(source, R.id.fbv_pk_vs, "field 'fbvPkVs'", SimpleDraweeView.class);
    target.ivPkVs = Utils.findRequiredViewAsType(source, R.id.iv_pk_vs, "field 'ivPkVs'", ImageView.class);
    target.tvAnchorNameB = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_b, "field 'tvAnchorNameB'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarB = Utils.castView(view, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB'", AppCompatImageView.class);
    itemAudienceAvatarBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPkLayout = Utils.findRequiredViewAsType(source, R.id.rl_pk_layout, "field 'rlPkLayout'", RelativeLayout.class);
    target.llVsAnchorLeft = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_left, "field 'llVsAnchorLeft'", LinearLayout.class);
    target.llVsAnchorRight = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_right, "field 'llVsAnchorRight'", LinearLayout.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
    target.flBlueFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_blue_fire_num_add, "field 'flBlueFireNumAdd'", FrameLayout.class);
    target.flRedFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_red_fire_num_add, "field 'flRedFireNumAdd'", FrameLayout.class);
    target.fbvPkMatch = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match, "field 'fbvPkMatch'", SimpleDraweeView.class);
    // fl_match_pk is a FrameLayout that takes clicks itself; fbv_pk_match, bound just above, has
    // no listener of its own.
    view = Utils.findRequiredView(source, R.id.fl_match_pk, "field 'flMatchPk' and method 'onViewClicked'");
    target.flMatchPk = Utils.castView(view, R.id.fl_match_pk, "field 'flMatchPk'", FrameLayout.class);
    flMatchPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudienceAceA = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_a, "field 'ivAudienceAceA'", AppCompatImageView.class);
    // flAudienceA and flAudienceB are separate click sources with ids fl_audience_a and
    // fl_audience_b, distinct from the avatar ids bound earlier.
    view = Utils.findRequiredView(source, R.id.fl_audience_a, "field 'flAudienceA' and method 'onViewClicked'");
    target.flAudienceA = Utils.castView(view, R.id.fl_audience_a, "field 'flAudienceA'", FrameLayout.class);
    flAudienceAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudienceAceB = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_b, "field 'ivAudienceAceB'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_audience_b, "field 'flAudienceB' and method 'onViewClicked'");
    target.flAudienceB = Utils.castView(view, R.id.fl_audience_b, "field 'flAudienceB'", FrameLayout.class);
    flAudienceBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // rl_red_packet becomes rlyResPacket and has no listener. Only the three rly_red containers
    // below take clicks.
    target.rlyResPacket = Utils.findRequiredViewAsType(source, R.id.rl_red_packet, "field 'rlyResPacket'", RelativeLayout.class);
    // The id rly_red is stored in the fragment as rlyRes and here as rlyRedView. rly_red_01 and
    // rly_red_02 follow the same pattern, giving three separate click sources that differ only by
    // id.
    view = Utils.findRequiredView(source, R.id.rly_red, "field 'rlyRes' and method 'onViewClicked'");
    target.rlyRes = Utils.castView(view, R.id.rly_red, "field 'rlyRes'", RelativeLayout.class);
    rlyRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_01, "field 'rlyRes01' and method 'onViewClicked'");
    target.rlyRes01 = Utils.castView(view, R.id.rly_red_01, "field 'rlyRes01'", RelativeLayout.class);
    rlyRed01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_red_02, "field 'rlyRes02' and method 'onViewClicked'");
    target.rlyRes02 = Utils.castView(view, R.id.rly_red_02, "field 'rlyRes02'", RelativeLayout.class);
    rlyRed02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
    target.tvRedNum01 = Utils.findRequiredViewAsType(source, R.id.tv_red_num_01, "field 'tvRedNum01'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    // The gift icon, ivPopGift and ivPopLiveGift are three separate click sources, with ids
    // live_gift_img, iv_pop_gift and iv_pop_live_gift.
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    liveGiftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM, "field 'tvIM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_gift, "field 'ivPopGift' and method 'onViewClicked'");
    target.ivPopGift = Utils.castView(view, R.id.iv_pop_gift, "field 'ivPopGift'", AppCompatImageView.class);
    ivPopGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard, "field 'flPkKeyboard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift, "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view, R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    ivPopLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'ivRedPacket'", SimpleDraweeView.class);
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello, "field 'llySayHello'", LinearLayout.class);
    // Both this binding and the fragment get a field named rlyPopAnchorView for the same view. The
    // left side here writes the fragment's field and the assignment below writes this object's
    // field.
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    rlyPopAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field ivSayHelloNead receives the view with id iv_say_hello_head. The layout and id
    // checks use the id, while fragment code uses this field name.
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head, "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head, "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name, "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg, "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    // iv_activity is cast to SimpleDraweeView, while iv_activity_2 is cast to AppCompatImageView
    // and stored as ivActivity1. Swapping their view classes in the layout would make one of these
    // casts throw.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = Utils.castView(view, R.id.iv_activity, "field 'ivActivity'", SimpleDraweeView.class);
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_2, "field 'ivActivity1' and method 'onViewClicked'");
    target.ivActivity1 = Utils.castView(view, R.id.iv_activity_2, "field 'ivActivity1'", AppCompatImageView.class);
    ivActivity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlyActivityView = Utils.findRequiredViewAsType(source, R.id.rly_activity_view, "field 'rlyActivityView'", RelativeLayout.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons, "field 'mRlPKIcons'", RelativeLayout.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.llyRedpackTop = Utils.findRequiredViewAsType(source, R.id.lly_redpack_top, "field 'llyRedpackTop'", LinearLayout.class);
    // chTime is a Chronometer. Binding only stores it and does not start it.
    target.chTime = Utils.findRequiredViewAsType(source, R.id.ch_time, "field 'chTime'", Chronometer.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgView'", SVGAImageView.class);
    // groupRightOfPub is a ConstraintLayout Group, which applies visibility changes to all the
    // views it references as a set.
    target.groupRightOfPub = Utils.findRequiredViewAsType(source, R.id.groupRightOfPub, "field 'groupRightOfPub'", Group.class);
    // tvCloseFont is an AppCompatTextView that takes clicks, so it reaches the handler with id
    // tv_close_font.
    view = Utils.findRequiredView(source, R.id.tv_close_font, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    tvCloseFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.clBottomTab, "field 'clBottomTab'", ConstraintLayout.class);
    target.clPub = Utils.findRequiredViewAsType(source, R.id.clPub, "field 'clPub'", ConstraintLayout.class);
    target.llyTask = Utils.findRequiredViewAsType(source, R.id.lly_task, "field 'llyTask'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.liveTaskBanner = Utils.findRequiredViewAsType(source, R.id.live_task_banner, "field 'liveTaskBanner'", LiveGiftTaskBanner.class);
    target.vfView = Utils.findRequiredViewAsType(source, R.id.vf_view, "field 'vfView'", ViewFlipper.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", RoundTextView.class);
    target.llyWeekEntrance = Utils.findRequiredViewAsType(source, R.id.lly_week_entrance, "field 'llyWeekEntrance'", LinearLayout.class);
    // rly_guard is clickable as a whole; the head and frame images bound after it have no
    // listeners.
    view = Utils.findRequiredView(source, R.id.rly_guard, "field 'rlyGuard' and method 'onViewClicked'");
    target.rlyGuard = Utils.castView(view, R.id.rly_guard, "field 'rlyGuard'", RelativeLayout.class);
    rlyGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGuardHead = Utils.findRequiredViewAsType(source, R.id.iv_guard_head, "field 'ivGuardHead'", AppCompatImageView.class);
    target.ivGuardHeadFrame = Utils.findRequiredViewAsType(source, R.id.iv_guard_head_frame, "field 'ivGuardHeadFrame'", AppCompatImageView.class);
    // lly_lian_mai_user_list is stored as llLinkVoiceSelf, while rv_lian_mai_list below becomes
    // rvLinkVoiceSelf. Only the container takes clicks.
    view = Utils.findRequiredView(source, R.id.lly_lian_mai_user_list, "field 'llLinkVoiceSelf' and method 'onViewClicked'");
    target.llLinkVoiceSelf = Utils.castView(view, R.id.lly_lian_mai_user_list, "field 'llLinkVoiceSelf'", LinearLayout.class);
    llyLianMaiUserListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLinkVoiceSelf = Utils.findRequiredViewAsType(source, R.id.rv_lian_mai_list, "field 'rvLinkVoiceSelf'", RecyclerView.class);
    target.rvLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTarget, "field 'rvLinkVoiceTarget'", RecyclerView.class);
    target.rvLinkVoiceTargetManager = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceTargetManager, "field 'rvLinkVoiceTargetManager'", RecyclerView.class);
    target.clLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.clLinkVoiceTarget, "field 'clLinkVoiceTarget'", ConstraintLayout.class);
    // spaceLinkVoiceTarget is a Space widget, which draws nothing; it is bound so the fragment can
    // reach it, like any other view.
    target.spaceLinkVoiceTarget = Utils.findRequiredViewAsType(source, R.id.spaceLinkVoiceTarget, "field 'spaceLinkVoiceTarget'", Space.class);
    target.rvLinkVoiceSelfScuffle = Utils.findRequiredViewAsType(source, R.id.rvLinkVoiceSelfScuffle, "field 'rvLinkVoiceSelfScuffle'", RecyclerView.class);
    // The wish-list container lly_wish_list is the click source. The text, flipper and image bound
    // after it are plain lookups.
    view = Utils.findRequiredView(source, R.id.lly_wish_list, "field 'llyWishList' and method 'onViewClicked'");
    target.llyWishList = Utils.castView(view, R.id.lly_wish_list, "field 'llyWishList'", LinearLayout.class);
    llyWishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list, "field 'tvWishList'", AppCompatTextView.class);
    target.rlyWishListView = Utils.findRequiredViewAsType(source, R.id.rly_wish_list_view, "field 'rlyWishListView'", RelativeLayout.class);
    target.vfWishListView = Utils.findRequiredViewAsType(source, R.id.vf_wish_list_view, "field 'vfWishListView'", ViewFlipper.class);
    target.ivWishView = Utils.findRequiredViewAsType(source, R.id.iv_wish_view, "field 'ivWishView'", AppCompatImageView.class);
    // ll_lian_mai_status is clickable, while the status image, animation view and text inside the
    // following lookups are not given listeners.
    view = Utils.findRequiredView(source, R.id.ll_lian_mai_status, "field 'llLianMaiStatus' and method 'onViewClicked'");
    target.llLianMaiStatus = Utils.castView(view, R.id.ll_lian_mai_status, "field 'llLianMaiStatus'", LinearLayout.class);
    llLianMaiStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civStatus = Utils.findRequiredViewAsType(source, R.id.civ_status, "field 'civStatus'", CircleImageView.class);
    target.svLianMai = Utils.findRequiredViewAsType(source, R.id.sv_lian_mai, "field 'svLianMai'", SimpleDraweeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    // tv_at is a click source in its own right; rv_hot_key, bound next, has none.
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    tvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'rvHotKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_recommend, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, R.id.lly_recommend, "field 'llyRecommend'", LinearLayout.class);
    llyRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChatUnreadCount uses the same name for its id and its fragment field, so
    // R.id.tvChatUnreadCount identifies it in the handler.
    view = Utils.findRequiredView(source, R.id.tvChatUnreadCount, "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view, R.id.tvChatUnreadCount, "field 'tvChatUnreadCount'", TextView.class);
    tvChatUnreadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pop_voice is stored in the fragment as mTvPopVoice and here as tvPopVoiceView.
    view = Utils.findRequiredView(source, R.id.tv_pop_voice, "field 'mTvPopVoice' and method 'onViewClicked'");
    target.mTvPopVoice = Utils.castView(view, R.id.tv_pop_voice, "field 'mTvPopVoice'", AppCompatTextView.class);
    tvPopVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'mLlLianMaiUser'", LinearLayout.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    // The custom AnchorLevelProgressView gets the forwarding listener. As with sendGiftProgress, a
    // listener it sets on itself later would replace this one.
    view = Utils.findRequiredView(source, R.id.anchorLevelProgressView, "field 'mAnchorLevelProgressView' and method 'onViewClicked'");
    target.mAnchorLevelProgressView = Utils.castView(view, R.id.anchorLevelProgressView, "field 'mAnchorLevelProgressView'", AnchorLevelProgressView.class);
    anchorLevelProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityNormalView = Utils.findRequiredViewAsType(source, R.id.activityNormalView, "field 'activityNormalView'", LiveActivityNormalView.class);
    // rank_banner_view becomes mRankBannerView in the fragment and rankBannerView here, and it is
    // a click source.
    view = Utils.findRequiredView(source, R.id.rank_banner_view, "field 'mRankBannerView' and method 'onViewClicked'");
    target.mRankBannerView = Utils.castView(view, R.id.rank_banner_view, "field 'mRankBannerView'", RankBannerView.class);
    rankBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLivePKView = Utils.findRequiredViewAsType(source, R.id.livePKView, "field 'mLivePKView'", LivePKView.class);
    target.pkKillMoment = Utils.findRequiredViewAsType(source, R.id.pkKillMoment, "field 'pkKillMoment'", PKKillMomentView.class);
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.redPacketState, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redPacketRain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.acivPubBg, "field 'acivPubBg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.acivTrueLove, "field 'acivTrueLove' and method 'onViewClicked'");
    target.acivTrueLove = Utils.castView(view, R.id.acivTrueLove, "field 'acivTrueLove'", AppCompatImageView.class);
    acivTrueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTrueLove, viewRTCPlace and viewLiveLeaveImgPlace are bound as plain View with no cast,
    // so any view class in the layout satisfies them.
    target.viewTrueLove = Utils.findRequiredView(source, R.id.viewTrueLove, "field 'viewTrueLove'");
    // acivTrueLove and sdvTrueLove are two separate click sources, separated by the plain
    // viewTrueLove lookup.
    view = Utils.findRequiredView(source, R.id.sdvTrueLove, "field 'sdvTrueLove' and method 'onViewClicked'");
    target.sdvTrueLove = Utils.castView(view, R.id.sdvTrueLove, "field 'sdvTrueLove'", SimpleDraweeView.class);
    sdvTrueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewRTCPlace = Utils.findRequiredView(source, R.id.viewRTCPlace, "field 'viewRTCPlace'");
    target.viewLiveLeaveImgPlace = Utils.findRequiredView(source, R.id.viewLiveLeaveImgPlace, "field 'viewLiveLeaveImgPlace'");
    // live_leave_img is clickable; the placeholder view bound just before it is not.
    view = Utils.findRequiredView(source, R.id.live_leave_img, "field 'liveLeaveImg' and method 'onViewClicked'");
    target.liveLeaveImg = Utils.castView(view, R.id.live_leave_img, "field 'liveLeaveImg'", AppCompatImageView.class);
    liveLeaveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView, "field 'activityRankEntryView'", ActivityRankEntryView.class);
    target.loveLikeView = Utils.findRequiredViewAsType(source, R.id.loveLikeView, "field 'loveLikeView'", LoveLikeView.class);
    // acivSendGiftClear is the last clickable view that also has a fragment field.
    view = Utils.findRequiredView(source, R.id.acivSendGiftClear, "field 'acivSendGiftClear' and method 'onViewClicked'");
    target.acivSendGiftClear = Utils.castView(view, R.id.acivSendGiftClear, "field 'acivSendGiftClear'", AppCompatImageView.class);
    acivSendGiftClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    // From here on, the clickable views have no fragment field. The description names only the
    // method, no castView runs, and the binding's field is their only reference outside the view
    // tree. The handler can identify them only by id, e.g. R.id.live_ll_user.
    view = Utils.findRequiredView(source, R.id.live_ll_user, "method 'onViewClicked'");
    liveLlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlIM is a click source separate from the tvIM text bound earlier.
    view = Utils.findRequiredView(source, R.id.rlIM, "method 'onViewClicked'");
    rlImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_say_hello is distinct from lly_say_hello, which was bound without a listener.
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "method 'onViewClicked'");
    tvSayHelloView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // acivChat reaches onViewClicked with id acivChat.
    view = Utils.findRequiredView(source, R.id.acivChat, "method 'onViewClicked'");
    acivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivIMExpression is the last view bound, so a failure on any earlier lookup means it never
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.ivIMExpression, "method 'onViewClicked'");
    ivImExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call sees null and throws even if a later line in
    // this call failed.
    this.target = null;

    // After these assignments the fragment's view fields are null. Fragment code that runs after
    // unbind and reads them, such as a delayed callback touching liveBanner, would hit
    // NullPointerException unless it checks for null.
    target.clContent = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.tvFollow = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
    target.LlContributionRank = null;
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
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.mRank = null;
    target.mLivePkImg = null;
    target.livePkImgExit = null;
    target.mRvAudienceA = null;
    target.mRvAudienceB = null;
    target.itemAudienceSimpleIvAvatarA = null;
    target.tvAnchorNameA = null;
    target.fbvPkVs = null;
    target.ivPkVs = null;
    target.tvAnchorNameB = null;
    target.itemAudienceSimpleIvAvatarB = null;
    target.rlPkLayout = null;
    target.llVsAnchorLeft = null;
    target.llVsAnchorRight = null;
    target.llFire = null;
    target.flBlueFireNumAdd = null;
    target.flRedFireNumAdd = null;
    target.fbvPkMatch = null;
    target.flMatchPk = null;
    target.ivAudienceAceA = null;
    target.flAudienceA = null;
    target.ivAudienceAceB = null;
    target.flAudienceB = null;
    target.tvTime = null;
    target.rlyResPacket = null;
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
    // This is the fragment's own rlyPopAnchorView; the binding's field of the same name is cleared
    // further down.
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
    target.llyTask = null;
    target.tvTitle = null;
    target.liveTaskBanner = null;
    target.vfView = null;
    target.tvActivityContent = null;
    target.llyWeekEntrance = null;
    target.rlyGuard = null;
    target.ivGuardHead = null;
    target.ivGuardHeadFrame = null;
    target.llLinkVoiceSelf = null;
    target.rvLinkVoiceSelf = null;
    target.rvLinkVoiceTarget = null;
    target.rvLinkVoiceTargetManager = null;
    target.clLinkVoiceTarget = null;
    target.spaceLinkVoiceTarget = null;
    target.rvLinkVoiceSelfScuffle = null;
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
    target.mTvPopVoice = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    target.mAnchorLevelProgressView = null;
    target.activityNormalView = null;
    target.mRankBannerView = null;
    target.mLivePKView = null;
    target.pkKillMoment = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.acivPubBg = null;
    target.acivTrueLove = null;
    target.viewTrueLove = null;
    target.sdvTrueLove = null;
    target.viewRTCPlace = null;
    target.viewLiveLeaveImgPlace = null;
    target.liveLeaveImg = null;
    target.activityRankEntryView = null;
    target.loveLikeView = null;
    target.acivSendGiftClear = null;
    target.llWebView = null;

    // Listeners are removed only after the fragment's fields are cleared. Each anonymous listener
    // captured the fragment, so removing it from its view stops the view tree from referencing the
    // fragment and stops later clicks reaching onViewClicked.
    tvFollowView.setOnClickListener(null);
    // Then the binding drops its own reference, so this object no longer holds the view.
    tvFollowView = null;
    liveAudienceTvView.setOnClickListener(null);
    liveAudienceTvView = null;
    liveContributionRankLlView.setOnClickListener(null);
    liveContributionRankLlView = null;
    pubUnreadTvView.setOnClickListener(null);
    pubUnreadTvView = null;
    plumFlowerRankLlView.setOnClickListener(null);
    plumFlowerRankLlView = null;
    sendGiftProgressView.setOnClickListener(null);
    sendGiftProgressView = null;
    livePkImgView.setOnClickListener(null);
    livePkImgView = null;
    livePkImgExitView.setOnClickListener(null);
    livePkImgExitView = null;
    itemAudienceAvatarAView.setOnClickListener(null);
    itemAudienceAvatarAView = null;
    itemAudienceAvatarBView.setOnClickListener(null);
    itemAudienceAvatarBView = null;
    flMatchPkView.setOnClickListener(null);
    flMatchPkView = null;
    flAudienceAView.setOnClickListener(null);
    flAudienceAView = null;
    flAudienceBView.setOnClickListener(null);
    flAudienceBView = null;
    rlyRedView.setOnClickListener(null);
    rlyRedView = null;
    rlyRed01View.setOnClickListener(null);
    rlyRed01View = null;
    rlyRed02View.setOnClickListener(null);
    rlyRed02View = null;
    liveGiftImgView.setOnClickListener(null);
    liveGiftImgView = null;
    ivPopGiftView.setOnClickListener(null);
    ivPopGiftView = null;
    ivPopLiveGiftView.setOnClickListener(null);
    ivPopLiveGiftView = null;
    rlyPopAnchorView.setOnClickListener(null);
    rlyPopAnchorView = null;
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    ivActivity2View.setOnClickListener(null);
    ivActivity2View = null;
    tvCloseFontView.setOnClickListener(null);
    tvCloseFontView = null;
    rlyGuardView.setOnClickListener(null);
    rlyGuardView = null;
    llyLianMaiUserListView.setOnClickListener(null);
    llyLianMaiUserListView = null;
    llyWishListView.setOnClickListener(null);
    llyWishListView = null;
    llLianMaiStatusView.setOnClickListener(null);
    llLianMaiStatusView = null;
    tvAtView.setOnClickListener(null);
    tvAtView = null;
    llyRecommendView.setOnClickListener(null);
    llyRecommendView = null;
    tvChatUnreadCountView.setOnClickListener(null);
    tvChatUnreadCountView = null;
    tvPopVoiceView.setOnClickListener(null);
    tvPopVoiceView = null;
    anchorLevelProgressView.setOnClickListener(null);
    anchorLevelProgressView = null;
    rankBannerView.setOnClickListener(null);
    rankBannerView = null;
    acivTrueLoveView.setOnClickListener(null);
    acivTrueLoveView = null;
    sdvTrueLoveView.setOnClickListener(null);
    sdvTrueLoveView = null;
    liveLeaveImgView.setOnClickListener(null);
    liveLeaveImgView = null;
    acivSendGiftClearView.setOnClickListener(null);
    acivSendGiftClearView = null;
    // The last five views have no fragment field, so this is the only place their listeners are
    // removed.
    liveLlUserView.setOnClickListener(null);
    liveLlUserView = null;
    rlImView.setOnClickListener(null);
    rlImView = null;
    tvSayHelloView.setOnClickListener(null);
    tvSayHelloView = null;
    acivChatView.setOnClickListener(null);
    acivChatView = null;
    // This is the final listener removal. Afterwards the binding holds no views and no fragment,
    // and any further unbind call throws.
    ivImExpressionView.setOnClickListener(null);
    ivImExpressionView = null;
  }
}
