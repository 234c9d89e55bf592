/*
 * Looks up each named child of the profile dialog's layout by resource id, stores it in the
 * matching field of ProfileDialog, and wires thirteen of those views to the dialog's single
 * onViewClicked handler. The constructor does every lookup at once and fails fast if any id is
 * missing or holds the wrong widget type. unbind later reverses the work. It clears every dialog
 * field the constructor set, then detaches each listener through the View references this binding
 * keeps. Those binding fields exist only so the clickable views can still be reached once the
 * dialog's own references are gone.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.PrettyNumberView;

public class ProfileDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind runs; a null here marks the bindings as already released,
   * which is how unbind detects a second call.
   */
  public ProfileDialog target;

  /**
   * Kept so unbind can remove the avatar's click listener; each View field below follows the same
   * pattern, one for each clickable view.
   */
  public View avatarView;

  public View followLlView;

  public View openVipView;

  public View manageView;

  public View guardView;

  public View trueLoveView;

  public View gotoView;

  public View chatView;

  public View contactView;

  public View giftView;

  public View bgMedalView;

  public View bgGiftView;

  public View bgVipView;

  /**
   * Must run on the main thread like any view access; source is the root searched for every id,
   * and there is no form that picks the root itself, so the caller must pass a view whose subtree
   * already holds the whole layout.
   */
  @UiThread
  public ProfileDialog_ViewBinding(final ProfileDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the IllegalStateException thrown when the id is
    // absent; lookup and cast are split so the same object can be stored both in the dialog field
    // and in avatarView.
    view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view at this id is not an AppCompatImageView,
    // so changing the widget in the layout means changing the dialog's field type to match.
    target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run; that
    // enabled flag is shared by every instance, so a tap on the avatar also swallows a tap on,
    // say, the follow button in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onViewClicked with the clicked view, so the
        // dialog must tell the sources apart from that view; the anonymous class captures target,
        // which is why unbind detaches it.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does lookup and cast in one call and
    // keeps no separate reference, since unbind only has to clear the dialog field for them.
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.profile_iv_gender, "field 'mGenderIv'", AppCompatImageView.class);
    target.mBioTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_bio, "field 'mBioTv'", AppCompatTextView.class);
    target.mFollowTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'mFollowTitleTv'", AppCompatTextView.class);
    target.mFollowCountTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCountTv'", AppCompatTextView.class);
    target.mFansTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'mFansTitleTv'", AppCompatTextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansCountTv'", AppCompatTextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain, "field 'mGainTv'", AppCompatTextView.class);
    target.mSendTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_send, "field 'mSendTv'", AppCompatTextView.class);
    target.profileTvGainUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_gain_unit, "field 'profileTvGainUnit'", AppCompatTextView.class);
    target.profileTvSendUnit = Utils.findRequiredViewAsType(source, R.id.profile_tv_send_unit, "field 'profileTvSendUnit'", AppCompatTextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.profile_tv_follow, "field 'mFollowTv'", AppCompatTextView.class);
    target.followImg = Utils.findRequiredViewAsType(source, R.id.follow_img, "field 'followImg'", AppCompatImageView.class);
    target.mActionLl = Utils.findRequiredViewAsType(source, R.id.profile_ll_action, "field 'mActionLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(view, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
    followLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manage_tv, "field 'manageTv'", AppCompatImageButton.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type at view_line is accepted.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    // Bound as a TextView, so the layout must place a TextView or subclass at iv_gender_img or the
    // cast throws.
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
    guardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tv_guard_unit, "field 'tvGuardUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
    trueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_true_love_title, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_true_love_count, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_true_love_unit, "field 'tvTrueLoveUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_tv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.profile_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view,R.id.profile_tv_chat, "field 'tvChat'", AppCompatTextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view,R.id.profile_tv_contact, "field 'tvContact'", AppCompatTextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.profile_tv_gift, "field 'tvGift'", AppCompatTextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
    target.viewLineTable = Utils.findRequiredView(source, R.id.view_line_table, "field 'viewLineTable'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // PAGView comes from libpag; the cast fails unless bg_pag is that class or a subclass of it.
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag, "field 'bgPag'", PAGView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.spaceBottom, "field 'spaceBottom'", Space.class);
    // These three clickable views are stored uncast, so the dialog field and bgMedalView hold the
    // same plain View object and no type check applies.
    view = Utils.findRequiredView(source, R.id.viewBgMedal, "field 'viewBgMedal' and method 'onViewClicked'");
    target.viewBgMedal = view;
    bgMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBgGift, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = view;
    bgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBgVip, "field 'viewBgVip' and method 'onViewClicked'");
    target.viewBgVip = view;
    bgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actvMedal = Utils.findRequiredViewAsType(source, R.id.actvMedal, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(source, R.id.actvGift, "field 'actvGift'", AppCompatTextView.class);
    target.acivVip = Utils.findRequiredViewAsType(source, R.id.acivVip, "field 'acivVip'", AppCompatImageView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actvMedalTitle, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actvGiftTitle, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actvVipTitle, "field 'actvVipTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDialog target = this.target;
    // A second call finds target already null and throws, so callers must call unbind at most once
    // for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means that even if something below throws, the binding
    // still counts as released.
    this.target = null;

    // After these assignments any dialog code that touches a bound view gets a
    // NullPointerException, so unbind has to follow the dialog's last use of its views.
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.prettyNumberView = null;
    target.mGenderIv = null;
    target.mBioTv = null;
    target.mFollowTitleTv = null;
    target.mFollowCountTv = null;
    target.mFansTitleTv = null;
    target.mFansCountTv = null;
    target.mGainTv = null;
    target.mSendTv = null;
    target.profileTvGainUnit = null;
    target.profileTvSendUnit = null;
    target.mFollowTv = null;
    target.followImg = null;
    target.mActionLl = null;
    target.profile_ll_follow = null;
    target.openVipImg = null;
    target.manageTv = null;
    target.viewLine1 = null;
    target.profileTvCity=null;
    target.contentLl=null;
    target.mHeadwear=null;
    target.mAvatarBorder=null;
    target.rlyMain=null;
    target.rvTableList=null;
    target.ivGenderImg=null;
    target.llyGuard=null;
    target.tvGuardTitle=null;
    target.tvGuardCount=null;
    target.tvGuardUnit=null;
    target.llyTrueLove=null;
    target.tvTrueLoveTitle=null;
    target.tvTrueLoveCount=null;
    target.tvTrueLoveUnit=null;
    target.tvGoto=null;
    target.tvChat=null;
    target.tvContact=null;
    target.tvGift=null;
    target.llExpend=null;
    target.viewLineTable=null;
    target.viewBg=null;
    target.bgPag=null;
    target.spaceBottom=null;
    target.viewBgMedal=null;
    target.viewBgGift=null;
    target.viewBgVip=null;
    target.actvMedal=null;
    target.actvGift=null;
    target.acivVip=null;
    target.actvMedalTitle=null;
    target.actvGiftTitle=null;
    target.actvVipTitle=null;

    // Removing the listener releases the anonymous object that still captures the dialog, even
    // though this.target is already null; the field is nulled right after so the binding keeps no
    // view.
    avatarView.setOnClickListener(null);

    avatarView = null;
    followLlView.setOnClickListener(null);

    followLlView = null;
    openVipView.setOnClickListener(null);

    openVipView = null;
    manageView.setOnClickListener(null);

    manageView = null;

    guardView.setOnClickListener(null);

    guardView = null;

    trueLoveView.setOnClickListener(null);

    trueLoveView = null;

    gotoView.setOnClickListener(null);

    gotoView = null;

    chatView.setOnClickListener(null);

    chatView = null;

    contactView.setOnClickListener(null);

    contactView = null;

    giftView.setOnClickListener(null);

    giftView = null;

    bgMedalView.setOnClickListener(null);

    bgMedalView = null;

    bgGiftView.setOnClickListener(null);

    bgGiftView = null;

    bgVipView.setOnClickListener(null);

    // The binding now holds neither views nor dialog and has no way to bind again, so a fresh
    // binding is needed if the dialog's views are inflated anew.
    bgVipView = null;
  }
}
