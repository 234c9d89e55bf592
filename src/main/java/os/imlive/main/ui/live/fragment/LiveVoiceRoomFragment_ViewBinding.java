/*
 * Binds the voice-room fragment's layout to its fields and click handling. The constructor looks
 * up each view by resource id under the given root view and stores it on the fragment. For
 * clickable views it also attaches a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) method. Every view that gets a listener is also kept in one of this object's
 * own View fields, so the listener can be detached later. unbind() reverses the work: it nulls the
 * fragment's bound fields, removes each listener and drops its own references. The expected order
 * is one constructor call once the view exists, then one unbind() before the view is discarded; a
 * second unbind() throws.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.ActivityRankEntryView;
import os.imlive.main.ui.live.widget.CommFloatLayout;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.MyTextView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinerUserItem;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomCrossFightMenuView;
import os.imlive.main.ui.widget.PrettyNumberView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;

/**
 * 语音直播间
 */
public class LiveVoiceRoomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It stays set from construction until unbind(), which
   * nulls it and uses that null to reject a repeated call.
   */
  public LiveVoiceRoomFragment target;

  /**
   * Holds the view that received a click listener in the constructor, so unbind() can still reach
   * it after the fragment's own field has been cleared. Each similarly named View field below
   * plays the same role for one clickable view.
   */
  public View view7f090824;

  public View view7f090811;

  public View view7f0907fe;

  public View view7f090a5d;

  public View view7f090a1f;

  public View view7f090c2a;

  public View view7f0908e8;

  public View view7f09029b;

  public View view7f09082a;

  public View view7f09082b;

  public View view7f090697;

  public View view7f090698;

  public View view7f0904be;

  public View view7f0904b2;

  public View view7f0904b3;

  public View view7f090813;

  public View view7f090784;

  public View view7f090785;

  public View view7f090b26;

  public View view7f090e1e;

  public View view7f0908d0;

  public View view7f09087b;

  public View view7f090e0a;

  public View view7f0908da;

  public View view7f090d7c;

  public View view7f090ec4;

  public View view7f090df1;

  public View view7f090afa;

  public View view7f090ec2;

  public View view7f090653;

  public View view7f0900fa;

  public View view7f090ae1;

  public View view7f090822;

  public View view7f090efa;

  public View view7f090738;

  public View view7f090739;

  public View view7f09073b;

  public View view7f090e18;

  public View view7f0902e1;

  public View view7f0902e0;

  public View view7f09007b;

  public View view7f090e35;

  public View view7f0906e5;

  /**
   * Annotated to run on the UI thread because it looks up views and sets listeners on them. source
   * is the root searched for every id. target is assigned before any lookup, so if a required view
   * is missing and an exception is thrown partway, the fields bound up to that point stay set on
   * the fragment and the later ones stay unassigned.
   */
  @UiThread
  public LiveVoiceRoomFragment_ViewBinding(final LiveVoiceRoomFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a listener. Each lookup overwrites it, so
    // the per-view fields are the only lasting handle this object keeps on those views.
    View view;
    // Butter Knife's findRequiredView throws when the id is not found under source, and the
    // exception message includes this description string. The text names both the field and the
    // handler method, so a view missing from the layout is reported against both of the things
    // that needed it.
    view = Utils.findRequiredView(source, R.id.live_ll_user, "field 'mLiveVoiceLinerUserItem' and method 'onViewClicked'");
    // castView checks that the found view is a LiveVoiceLinerUserItem. If the layout declares a
    // different type, it throws with the field description instead of letting a ClassCastException
    // surface later in the fragment.
    target.mLiveVoiceLinerUserItem = Utils.castView(view, R.id.live_ll_user, "field 'mLiveVoiceLinerUserItem'", LiveVoiceLinerUserItem.class);
    view7f090824 = view;
    // DebouncingOnClickListener ignores further clicks, on any view using this listener type,
    // until a reset posted to the main thread has run. A fast double tap therefore reaches the
    // fragment once. The anonymous class captures the final target parameter, which is why
    // unbind() must remove the listener to let go of the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onViewClicked(View). The fragment must
        // tell the sources apart by the view passed in, such as its id. Adding a new clickable
        // view therefore needs a binding here and matching handling in that method.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the find and the type check in one call. Views bound this way
    // get no listener, so this object keeps no View field for them.
    target.realContentRl = Utils.findRequiredViewAsType(source, R.id.real_content_rl, "field 'realContentRl'", FrameLayout.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.liveAvatarImg = Utils.findRequiredViewAsType(source, R.id.live_avatar_img, "field 'liveAvatarImg'", AppCompatImageView.class);
    target.liveNameTv = Utils.findRequiredViewAsType(source, R.id.live_name_tv, "field 'liveNameTv'", AppCompatTextView.class);
    // The uid text is bound as the custom PrettyNumberView type. The live_uid_tv element in the
    // layout must be that class or a subclass, or binding throws.
    target.liveUidTv = Utils.findRequiredViewAsType(source, R.id.live_uid_tv, "field 'liveUidTv'", PrettyNumberView.class);
    target.imvIconLiang = Utils.findRequiredViewAsType(source, R.id.icon_liang, "field 'imvIconLiang'", ImageView.class);
    // Follows the same find, cast, record and listen sequence as the user item. castView must
    // succeed before the view is recorded and given a listener, so a type mismatch leaves no
    // half-registered view.
    view = Utils.findRequiredView(source, R.id.live_follow_img, "field 'liveFollowImg' and method 'onViewClicked'");
    target.liveFollowImg = Utils.castView(view, R.id.live_follow_img, "field 'liveFollowImg'", TextView.class);
    view7f090811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    // The audience list is bound as a plain field with no listener here, unlike the audience count
    // text that follows, which does forward its clicks to onViewClicked.
    target.liveAudienceRv = Utils.findRequiredViewAsType(source, R.id.live_audience_rv, "field 'liveAudienceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_audience_tv, "field 'liveAudienceTv' and method 'onViewClicked'");
    target.liveAudienceTv = Utils.castView(view, R.id.live_audience_tv, "field 'liveAudienceTv'", TextView.class);
    view7f0907fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pub_unread_tv, "field 'pubUnreadTv' and method 'onViewClicked'");
    target.pubUnreadTv = Utils.castView(view, R.id.pub_unread_tv, "field 'pubUnreadTv'", TextView.class);
    view7f090a5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlumFlowerRank = Utils.findRequiredViewAsType(source, R.id.tv_plum_flower_rank, "field 'mPlumFlowerRank'", AppCompatTextView.class);
    // The listener goes on the rank container rather than on the rank text bound just above, so
    // onViewClicked receives this LinearLayout as v.
    view = Utils.findRequiredView(source, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout' and method 'onViewClicked'");
    target.plumFlowerRankLayout = Utils.castView(view, R.id.plum_flower_rank_ll, "field 'plumFlowerRankLayout'", LinearLayout.class);
    view7f090a1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveBanner = Utils.findRequiredViewAsType(source, R.id.live_banner, "field 'liveBanner'", LiveBanner.class);
    target.liveBannerWebView = Utils.findRequiredViewAsType(source, R.id.live_banner_webview, "field 'liveBannerWebView'", LiveBannerWebView.class);
    // Binding sets no adapter or layout manager on this RecyclerView; only the reference is stored
    // on the fragment.
    target.livePubRv = Utils.findRequiredViewAsType(source, R.id.live_pub_rv, "field 'livePubRv'", RecyclerView.class);
    target.liveReconnectTv = Utils.findRequiredViewAsType(source, R.id.live_reconnect_tv, "field 'liveReconnectTv'", AppCompatTextView.class);
    target.webpView = Utils.findRequiredViewAsType(source, R.id.webp_view, "field 'webpView'", RoomWebpAnimationView.class);
    // SendGiftProgressView is both stored on the fragment and made clickable. unbind() removes its
    // listener through the matching View field after the fragment field has already been nulled.
    view = Utils.findRequiredView(source, R.id.send_gift_progress, "field 'sendGiftProgress' and method 'onViewClicked'");
    target.sendGiftProgress = Utils.castView(view, R.id.send_gift_progress, "field 'sendGiftProgress'", SendGiftProgressView.class);
    view7f090c2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.enterAnimation = Utils.findRequiredViewAsType(source, R.id.enter_animation, "field 'enterAnimation'", EnterLiveAnimationView.class);
    target.heartRl = Utils.findRequiredViewAsType(source, R.id.heart_rl, "field 'heartRl'", LoveLikeLayout.class);
    // The two gift animation item views have distinct ids and are bound to two separate fields;
    // nothing here groups them into a list.
    target.roomGiftAnimationItemView1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view1, "field 'roomGiftAnimationItemView1'", RoomGiftAnimationItemView.class);
    target.roomGiftAnimationItemView2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_view2, "field 'roomGiftAnimationItemView2'", RoomGiftAnimationItemView.class);
    target.globalBarrage = Utils.findRequiredViewAsType(source, R.id.global_barrage, "field 'globalBarrage'", GlobalBarrage.class);
    target.commFloatLayout = Utils.findRequiredViewAsType(source, R.id.comm_float_layout, "field 'commFloatLayout'", CommFloatLayout.class);
    target.giftFloatLayout = Utils.findRequiredViewAsType(source, R.id.gift_float_layout, "field 'giftFloatLayout'", RoomGiftFloatLayout.class);
    target.giftRewardAnimationRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_animation_rl, "field 'giftRewardAnimationRl'", RelativeLayout.class);
    target.giftRewardWebpRl = Utils.findRequiredViewAsType(source, R.id.gift_reward_webp_rl, "field 'giftRewardWebpRl'", RelativeLayout.class);
    target.mFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.rv_family_members, "field 'mFamilyMembersView'", RecyclerView.class);
    target.mLlyFamilyMembersView = Utils.findRequiredViewAsType(source, R.id.lly_family_members, "field 'mLlyFamilyMembersView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_top, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop = Utils.castView(view, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
    view7f0908e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_family_name, "field 'mFamilyName'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.bl_family_members, "field 'mFamilyMembersLayout' and method 'onViewClicked'");
    target.mFamilyMembersLayout = Utils.castView(view, R.id.bl_family_members, "field 'mFamilyMembersLayout'", LinearLayout.class);
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFamilyMembersList = Utils.findRequiredViewAsType(source, R.id.family_members_layout, "field 'mFamilyMembersList'", LinearLayoutCompat.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", AppCompatTextView.class);
    // The PK image and its exit image are distinct views that share onViewClicked, so the handler
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.live_pk_img, "field 'mLivePkImg' and method 'onViewClicked'");
    target.mLivePkImg = Utils.castView(view, R.id.live_pk_img, "field 'mLivePkImg'", AppCompatImageView.class);
    view7f09082a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_pk_img_exit, "field 'livePkImgExit' and method 'onViewClicked'");
    target.livePkImgExit = Utils.castView(view, R.id.live_pk_img_exit, "field 'livePkImgExit'", AppCompatImageView.class);
    view7f09082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvAudienceA = Utils.findRequiredViewAsType(source, R.id.rv_audience_a, "field 'mRvAudienceA'", RecyclerView.class);
    target.mRvAudienceB = Utils.findRequiredViewAsType(source, R.id.rv_audience_b, "field 'mRvAudienceB'", RecyclerView.class);
    target.mLlcontribution = Utils.findRequiredViewAsType(source, R.id.ll_contribution, "field 'mLlcontribution'", LinearLayout.class);
    // The avatar views on the A and B sides each get their own listener and their own View field.
    // Both sides stay clickable independently and are detached separately in unbind().
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarA = Utils.castView(view, R.id.item_audience_simple_iv_avatar_a, "field 'itemAudienceSimpleIvAvatarA'", AppCompatImageView.class);
    view7f090697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnchorNameA = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_a, "field 'tvAnchorNameA'", AppCompatTextView.class);
    // fbvPkVs and ivPkVs are declared with different types, a SimpleDraweeView and a plain
    // ImageView. Each id is checked against its own declared class, so swapping them in the layout
    // would make binding throw.
    target.fbvPkVs = Utils.findRequiredViewAsType(source, R.id.fbv_pk_vs, "field 'fbvPkVs'", SimpleDraweeView.class);
    target.ivPkVs = Utils.findRequiredViewAsType(source, R.id.iv_pk_vs, "field 'ivPkVs'", ImageView.class);
    target.tvAnchorNameB = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name_b, "field 'tvAnchorNameB'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB' and method 'onViewClicked'");
    target.itemAudienceSimpleIvAvatarB = Utils.castView(view, R.id.item_audience_simple_iv_avatar_b, "field 'itemAudienceSimpleIvAvatarB'", AppCompatImageView.class);
    view7f090698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPkLayout = Utils.findRequiredViewAsType(source, R.id.rl_pk_layout, "field 'rlPkLayout'", RelativeLayout.class);
    target.llVsAnchorLeft = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_left, "field 'llVsAnchorLeft'", LinearLayout.class);
    target.llVsAnchorRight = Utils.findRequiredViewAsType(source, R.id.ll_vs_anchor_right, "field 'llVsAnchorRight'", LinearLayout.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
    target.flBlueFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_blue_fire_num_add, "field 'flBlueFireNumAdd'", FrameLayout.class);
    target.flRedFireNumAdd = Utils.findRequiredViewAsType(source, R.id.fl_red_fire_num_add, "field 'flRedFireNumAdd'", FrameLayout.class);
    target.fbvPkMatch = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match, "field 'fbvPkMatch'", SimpleDraweeView.class);
    // The match frame is clickable as a whole; the SimpleDraweeView bound just before it is stored
    // as a plain field without a listener.
    view = Utils.findRequiredView(source, R.id.fl_match_pk, "field 'flMatchPk' and method 'onViewClicked'");
    target.flMatchPk = Utils.castView(view, R.id.fl_match_pk, "field 'flMatchPk'", FrameLayout.class);
    view7f0904be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAudienceAceA = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_a, "field 'ivAudienceAceA'", AppCompatImageView.class);
    // The A and B audience frames follow the same pattern as the avatars. Each side's ace image is
    // bound as a plain field just before that side's clickable frame.
    view = Utils.findRequiredView(source, R.id.fl_audience_a, "field 'flAudienceA' and method 'onViewClicked'");
    target.flAudienceA = Utils.castView(view, R.id.fl_audience_a, "field 'flAudienceA'", FrameLayout.class);
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAudienceAceB = Utils.findRequiredViewAsType(source, R.id.iv_audience_ace_b, "field 'ivAudienceAceB'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_audience_b, "field 'flAudienceB' and method 'onViewClicked'");
    target.flAudienceB = Utils.castView(view, R.id.fl_audience_b, "field 'flAudienceB'", FrameLayout.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    target.rvFunctionList = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rvFunctionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_gift_img, "field 'liveGiftImg' and method 'onViewClicked'");
    target.liveGiftImg = Utils.castView(view, R.id.live_gift_img, "field 'liveGiftImg'", AppCompatImageView.class);
    view7f090813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIM = Utils.findRequiredViewAsType(source, R.id.tvIM, "field 'tvIM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_gift, "field 'ivPopGift' and method 'onViewClicked'");
    target.ivPopGift = Utils.castView(view, R.id.iv_pop_gift, "field 'ivPopGift'", AppCompatImageView.class);
    view7f090784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flPkKeyboard = Utils.findRequiredViewAsType(source, R.id.fl_pk_keyboard, "field 'flPkKeyboard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_live_gift, "field 'ivPopLiveGift' and method 'onViewClicked'");
    target.ivPopLiveGift = Utils.castView(view, R.id.iv_pop_live_gift, "field 'ivPopLiveGift'", AppCompatImageView.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The say-hello panel and the three bitrate panels are bound here as plain fields. Their close
    // and action buttons are bound near the end of the constructor, for clicks only.
    target.llySayHello = Utils.findRequiredViewAsType(source, R.id.lly_say_hello, "field 'llySayHello'", LinearLayout.class);
    target.llyChangeBitrate = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate, "field 'llyChangeBitrate'", LinearLayout.class);
    target.llyChangeBitrateCenter = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_center, "field 'llyChangeBitrateCenter'", LinearLayout.class);
    target.llyChangeBitrateSuccess = Utils.findRequiredViewAsType(source, R.id.lly_change_bitrate_success, "field 'llyChangeBitrateSuccess'", LinearLayout.class);
    // The anchor pop-up container is clickable. The head images and texts bound after it are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView' and method 'onViewClicked'");
    target.rlyPopAnchorView = Utils.castView(view, R.id.rly_pop_anchor_view, "field 'rlyPopAnchorView'", RelativeLayout.class);
    view7f090b26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSayHelloNead = Utils.findRequiredViewAsType(source, R.id.iv_say_hello_head, "field 'ivSayHelloNead'", CircleImageView.class);
    target.ivPopAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_anchor_head, "field 'ivPopAnchorHead'", CircleImageView.class);
    target.tvSayHelloName = Utils.findRequiredViewAsType(source, R.id.tv_say_hello_name, "field 'tvSayHelloName'", AppCompatTextView.class);
    target.tvSyaHelloMsg = Utils.findRequiredViewAsType(source, R.id.tv_sya_hello_msg, "field 'tvSyaHelloMsg'", AppCompatTextView.class);
    target.mRlPKIcons = Utils.findRequiredViewAsType(source, R.id.rl_pk_icons, "field 'mRlPKIcons'", RelativeLayout.class);
    target.svgView = Utils.findRequiredViewAsType(source, R.id.svg_view, "field 'svgView'", SVGAImageView.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close_font, "field 'tvCloseFont' and method 'onViewClicked'");
    target.tvCloseFont = Utils.castView(view, R.id.tv_close_font, "field 'tvCloseFont'", AppCompatTextView.class);
    view7f090e1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Ids in camelCase, such as clBottomTab, and ids with underscores are both passed as R.id
    // constants unchanged; the lookup does not depend on naming style.
    target.clBottomTab = Utils.findRequiredViewAsType(source, R.id.clBottomTab, "field 'clBottomTab'", ConstraintLayout.class);
    target.livePubRl = Utils.findRequiredViewAsType(source, R.id.live_pub_rl, "field 'livePubRl'", RelativeLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", AppCompatImageView.class);
    // The connected-user container is clickable. The RecyclerView bound right after it has no
    // listener of its own here.
    view = Utils.findRequiredView(source, R.id.lly_lian_mai_user_list, "field 'lianMaiUserLayout' and method 'onViewClicked'");
    target.lianMaiUserLayout = Utils.castView(view, R.id.lly_lian_mai_user_list, "field 'lianMaiUserLayout'", LinearLayout.class);
    view7f0908d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvLianMaiList = Utils.findRequiredViewAsType(source, R.id.rv_lian_mai_list, "field 'rvLianMaiList'", RecyclerView.class);
    // The status container forwards clicks. The CircleImageView, SimpleDraweeView and text bound
    // next are stored only as fields.
    view = Utils.findRequiredView(source, R.id.ll_lian_mai_status, "field 'llLianMaiStatus' and method 'onViewClicked'");
    target.llLianMaiStatus = Utils.castView(view, R.id.ll_lian_mai_status, "field 'llLianMaiStatus'", LinearLayout.class);
    view7f09087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civStatus = Utils.findRequiredViewAsType(source, R.id.civ_status, "field 'civStatus'", CircleImageView.class);
    target.svLianMai = Utils.findRequiredViewAsType(source, R.id.sv_lian_mai, "field 'svLianMai'", SimpleDraweeView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_at, "field 'tvAt' and method 'onViewClicked'");
    target.tvAt = Utils.castView(view, R.id.tv_at, "field 'tvAt'", AppCompatTextView.class);
    view7f090e0a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvHotKey = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'rvHotKey'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lly_recommend, "field 'llyRecommend' and method 'onViewClicked'");
    target.llyRecommend = Utils.castView(view, R.id.lly_recommend, "field 'llyRecommend'", LinearLayout.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chat unread count is a clickable TextView, separate from the public unread text bound
    // earlier. Each has its own listener and View field.
    view = Utils.findRequiredView(source, R.id.tvChatUnreadCount, "field 'tvChatUnreadCount' and method 'onViewClicked'");
    target.tvChatUnreadCount = Utils.castView(view, R.id.tvChatUnreadCount, "field 'tvChatUnreadCount'", TextView.class);
    view7f090d7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etDebug is required like the other fields, so the layout must contain et_debug or the whole
    // binding fails.
    target.etDebug = Utils.findRequiredViewAsType(source, R.id.et_debug, "field 'etDebug'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_voice, "field 'mTvPopVoice' and method 'onViewClicked'");
    target.mTvPopVoice = Utils.castView(view, R.id.tv_pop_voice, "field 'mTvPopVoice'", AppCompatTextView.class);
    view7f090ec4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLianMaiUser = Utils.findRequiredViewAsType(source, R.id.ll_lian_mai_user, "field 'mLlLianMaiUser'", LinearLayout.class);
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    // tvVoiceRoomSetting is cast to ImageView, so the layout element must be an ImageView or a
    // subclass, whatever its prefix suggests.
    view = Utils.findRequiredView(source, R.id.tvVoiceRoomSetting, "field 'tvVoiceRoomSetting' and method 'onViewClicked'");
    target.tvVoiceRoomSetting = Utils.castView(view, R.id.tvVoiceRoomSetting, "field 'tvVoiceRoomSetting'", ImageView.class);
    view7f090df1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linkerButtonView = Utils.findRequiredViewAsType(source, R.id.linkerButtonView, "field 'linkerButtonView'", LiveVoiceLinkerButtonView.class);
    // findOptionalViewAsType returns null instead of throwing when the id is absent. linkerView
    // may therefore be null and must be checked before use. If the view does exist, its type is
    // still checked against LiveVoiceLinkerView.
    target.linkerView = Utils.findOptionalViewAsType(source, R.id.linkerView, "field 'linkerView'", LiveVoiceLinkerView.class);
    target.flCFGWebView = Utils.findRequiredViewAsType(source, R.id.flCFGWebView, "field 'flCFGWebView'", FrameLayout.class);
    // bombRecordView is the only other optional binding in this constructor. Like linkerView it
    // may stay null, and unbind() simply assigns null again.
    target.bombRecordView = Utils.findOptionalViewAsType(source, R.id.bombRecordView, "field 'bombRecordView'", LiveActivityNormalBombRecordView.class);
    // The knock container is clickable. Its image, text and background SimpleDraweeView are bound
    // as plain fields around it.
    view = Utils.findRequiredView(source, R.id.rl_knock, "field 'mRlKnock' and method 'onViewClicked'");
    target.mRlKnock = Utils.castView(view, R.id.rl_knock, "field 'mRlKnock'", RelativeLayout.class);
    view7f090afa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImvKnock = Utils.findRequiredViewAsType(source, R.id.imv_knock, "field 'mImvKnock'", SimpleDraweeView.class);
    target.mTvKnock = Utils.findRequiredViewAsType(source, R.id.tv_knock, "field 'mTvKnock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_way, "field 'mTvPlayWay' and method 'onViewClicked'");
    target.mTvPlayWay = Utils.castView(view, R.id.tv_play_way, "field 'mTvPlayWay'", TextView.class);
    view7f090ec2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bgKnock = Utils.findRequiredViewAsType(source, R.id.bg_knock, "field 'bgKnock'", SimpleDraweeView.class);
    target.mBlindDateResultView = Utils.findRequiredViewAsType(source, R.id.blindDateResultView, "field 'mBlindDateResultView'", BlindDateResultView.class);
    target.linkerButtonMenuView = Utils.findRequiredViewAsType(source, R.id.linkerButtonMenuView, "field 'linkerButtonMenuView'", LiveVoiceLinkerBottomMenuView.class);
    // The field mLiveVoiceRoomTemplateView is filled from the blindDateRoomTemplateView id. A
    // layout change must keep that id, or binding throws at this lookup.
    target.mLiveVoiceRoomTemplateView = Utils.findRequiredViewAsType(source, R.id.blindDateRoomTemplateView, "field 'mLiveVoiceRoomTemplateView'", LiveVoiceRoomTemplateView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", LiveVoiceIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imv_relation_rule, "field 'mImvRelationRule' and method 'onViewClicked'");
    target.mImvRelationRule = Utils.castView(view, R.id.imv_relation_rule, "field 'mImvRelationRule'", ImageView.class);
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The red packet state and rain views are custom widget types. Each is checked against its
    // declared class like every other typed lookup.
    target.redPacketState = Utils.findRequiredViewAsType(source, R.id.redPacketState, "field 'redPacketState'", LiveRedPacketStateView.class);
    target.redPacketRain = Utils.findRequiredViewAsType(source, R.id.redPacketRain, "field 'redPacketRain'", LiveRedPacketRainView.class);
    target.acivPubBg = Utils.findRequiredViewAsType(source, R.id.acivPubBg, "field 'acivPubBg'", AppCompatImageView.class);
    target.roomCrossFightMenuView = Utils.findRequiredViewAsType(source, R.id.roomCrossFightMenuView, "field 'roomCrossFightMenuView'", RoomCrossFightMenuView.class);
    target.mRankBannerView = Utils.findRequiredViewAsType(source, R.id.rank_banner_view, "field 'mRankBannerView'", RankBannerView.class);
    target.activityRankEntryView = Utils.findRequiredViewAsType(source, R.id.activityRankEntryView, "field 'activityRankEntryView'", ActivityRankEntryView.class);
    target.rlRealContent = Utils.findRequiredViewAsType(source, R.id.rlRealContent, "field 'rlRealContent'", RelativeLayout.class);
    // viewMorePlace is bound with findRequiredView and no cast, so its field is a plain View and
    // any view class in the layout is accepted.
    target.viewMorePlace = Utils.findRequiredView(source, R.id.viewMorePlace, "field 'viewMorePlace'");
    view = Utils.findRequiredView(source, R.id.acivTrueLove, "field 'acivTrueLove' and method 'onViewClicked'");
    target.acivTrueLove = Utils.castView(view, R.id.acivTrueLove, "field 'acivTrueLove'", AppCompatImageView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    // rlIM, like every remaining view in this constructor, is bound only for its click. The
    // fragment gets no field for it, so the View field assigned next is the only reference this
    // binding keeps, and unbind() uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.rlIM, "method 'onViewClicked'");
    view7f090ae1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method here, so a missing live_leave_img is reported as
    // required by onViewClicked.
    view = Utils.findRequiredView(source, R.id.live_leave_img, "method 'onViewClicked'");
    view7f090822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say_hello, "method 'onViewClicked'");
    view7f090efa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // There are three close buttons, one per bitrate panel bound earlier, and each gets its own
    // listener. All of them route to onViewClicked, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_close_bitrate, "method 'onViewClicked'");
    view7f090738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_center_bitrate, "method 'onViewClicked'");
    view7f090739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_success_bitrate, "method 'onViewClicked'");
    view7f09073b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The change-bitrate action button is bound separately from the close buttons, with its own
    // View field for detaching later.
    view = Utils.findRequiredView(source, R.id.tv_change_bitrate, "method 'onViewClicked'");
    view7f090e18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Invite reject and accept are separate views. The debounce is shared by every
    // DebouncingOnClickListener, so a tap on one right after a tap on the other can be ignored
    // until the main thread runs the reset.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "method 'onViewClicked'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "method 'onViewClicked'");
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivChat, "method 'onViewClicked'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_debug is a required lookup, so a layout without it fails the binding just as a missing
    // user-facing view would.
    view = Utils.findRequiredView(source, R.id.tv_debug, "method 'onViewClicked'");
    view7f090e35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The expression button is the last listener attached. If construction gets this far, every
    // required view has been found and cast.
    view = Utils.findRequiredView(source, R.id.ivIMExpression, "method 'onViewClicked'");
    view7f0906e5 = view;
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
    // Copies target into a local before the field is cleared, so the rest of the method can still
    // reach the fragment after this object has marked itself cleared.
    LiveVoiceRoomFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the field before any other work, so even if a later step throws, a repeated unbind()
    // is still rejected.
    this.target = null;

    // Nulling each bound field lets the fragment outlive its view without holding on to the view
    // hierarchy. Fragment code that runs after unbind() sees null in each of these fields,
    // including the two optional ones.
    target.mLiveVoiceLinerUserItem = null;
    target.realContentRl = null;
    target.contentRl = null;
    target.liveAvatarImg = null;
    target.liveNameTv = null;
    target.liveUidTv = null;
    target.imvIconLiang = null;
    target.liveFollowImg = null;
    target.tvTag = null;
    target.liveAudienceRv = null;
    target.liveAudienceTv = null;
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
    target.heartRl = null;
    target.roomGiftAnimationItemView1 = null;
    target.roomGiftAnimationItemView2 = null;
    target.globalBarrage = null;
    target.commFloatLayout = null;
    target.giftFloatLayout = null;
    target.giftRewardAnimationRl = null;
    target.giftRewardWebpRl = null;
    target.mFamilyMembersView = null;
    target.mLlyFamilyMembersView = null;
    target.llyTop = null;
    target.mFamilyName = null;
    target.mFamilyMembersLayout = null;
    target.mFamilyMembersList = null;
    target.mRank = null;
    target.mLivePkImg = null;
    target.livePkImgExit = null;
    target.mRvAudienceA = null;
    target.mRvAudienceB = null;
    target.mLlcontribution = null;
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
    target.rlGift = null;
    target.rvFunctionList = null;
    target.liveGiftImg = null;
    target.tvIM = null;
    target.ivPopGift = null;
    target.flPkKeyboard = null;
    target.ivPopLiveGift = null;
    target.llySayHello = null;
    target.llyChangeBitrate = null;
    target.llyChangeBitrateCenter = null;
    target.llyChangeBitrateSuccess = null;
    target.rlyPopAnchorView = null;
    target.ivSayHelloNead = null;
    target.ivPopAnchorHead = null;
    target.tvSayHelloName = null;
    target.tvSyaHelloMsg = null;
    target.mRlPKIcons = null;
    target.svgView = null;
    target.flActivity = null;
    target.tvCloseFont = null;
    target.clBottomTab = null;
    target.livePubRl = null;
    target.ivProgress = null;
    target.lianMaiUserLayout = null;
    target.rvLianMaiList = null;
    target.llLianMaiStatus = null;
    target.civStatus = null;
    target.svLianMai = null;
    target.tvStatus = null;
    target.llyLianMaiInvite = null;
    target.tvAt = null;
    target.rvHotKey = null;
    target.llyRecommend = null;
    target.tvChatUnreadCount = null;
    target.etDebug = null;
    target.mTvPopVoice = null;
    target.mLlLianMaiUser = null;
    target.mFlParent = null;
    target.tvVoiceRoomSetting = null;
    target.linkerButtonView = null;
    // linkerView may already be null if its view was absent from the layout; assigning null is
    // harmless either way.
    target.linkerView = null;
    target.flCFGWebView = null;
    target.bombRecordView = null;
    target.mRlKnock = null;
    target.mImvKnock = null;
    target.mTvKnock = null;
    target.mTvPlayWay = null;
    target.bgKnock = null;
    target.mBlindDateResultView = null;
    target.linkerButtonMenuView = null;
    target.mLiveVoiceRoomTemplateView = null;
    target.indicatorView = null;
    target.mImvRelationRule = null;
    target.redPacketState = null;
    target.redPacketRain = null;
    target.acivPubBg = null;
    target.roomCrossFightMenuView = null;
    target.mRankBannerView = null;
    target.activityRankEntryView = null;
    target.rlRealContent = null;
    target.viewMorePlace = null;
    target.acivTrueLove = null;
    target.llWebView = null;

    // Each listener is removed from its view before the reference is dropped. Otherwise the view
    // would keep the anonymous listener, and through it the fragment captured at construction.
    // These fields come from required lookups, so none is null on the first unbind().
    view7f090824.setOnClickListener(null);
    view7f090824 = null;
    view7f090811.setOnClickListener(null);
    view7f090811 = null;
    view7f0907fe.setOnClickListener(null);
    view7f0907fe = null;
    view7f090a5d.setOnClickListener(null);
    view7f090a5d = null;
    view7f090a1f.setOnClickListener(null);
    view7f090a1f = null;
    view7f090c2a.setOnClickListener(null);
    view7f090c2a = null;
    view7f0908e8.setOnClickListener(null);
    view7f0908e8 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09082a.setOnClickListener(null);
    view7f09082a = null;
    view7f09082b.setOnClickListener(null);
    view7f09082b = null;
    view7f090697.setOnClickListener(null);
    view7f090697 = null;
    view7f090698.setOnClickListener(null);
    view7f090698 = null;
    view7f0904be.setOnClickListener(null);
    view7f0904be = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
    view7f090813.setOnClickListener(null);
    view7f090813 = null;
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090b26.setOnClickListener(null);
    view7f090b26 = null;
    view7f090e1e.setOnClickListener(null);
    view7f090e1e = null;
    view7f0908d0.setOnClickListener(null);
    view7f0908d0 = null;
    view7f09087b.setOnClickListener(null);
    view7f09087b = null;
    view7f090e0a.setOnClickListener(null);
    view7f090e0a = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090d7c.setOnClickListener(null);
    view7f090d7c = null;
    view7f090ec4.setOnClickListener(null);
    view7f090ec4 = null;
    view7f090df1.setOnClickListener(null);
    view7f090df1 = null;
    view7f090afa.setOnClickListener(null);
    view7f090afa = null;
    view7f090ec2.setOnClickListener(null);
    view7f090ec2 = null;
    view7f090653.setOnClickListener(null);
    view7f090653 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    // Views bound only for clicks are released the same way. For these, this is the only place
    // their listener is detached, since the fragment has no field for them.
    view7f090ae1.setOnClickListener(null);
    view7f090ae1 = null;
    view7f090822.setOnClickListener(null);
    view7f090822 = null;
    view7f090efa.setOnClickListener(null);
    view7f090efa = null;
    view7f090738.setOnClickListener(null);
    view7f090738 = null;
    view7f090739.setOnClickListener(null);
    view7f090739 = null;
    view7f09073b.setOnClickListener(null);
    view7f09073b = null;
    view7f090e18.setOnClickListener(null);
    view7f090e18 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
    view7f090e35.setOnClickListener(null);
    view7f090e35 = null;
    // Removes the last listener. After this, the binding holds no references to views or to the
    // fragment.
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
  }
}
