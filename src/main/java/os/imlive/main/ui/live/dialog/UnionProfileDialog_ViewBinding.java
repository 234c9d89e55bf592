/*
 * Connects a UnionProfileDialog to the views of its inflated layout using ButterKnife helpers. The
 * constructor looks up each view id under source, checks the view's type and stores it in a field
 * of the dialog. For thirteen clickable views it also installs a debouncing click listener, and
 * every one of those listeners forwards to the dialog's single onViewClicked, which has to tell
 * them apart by view id. The same thirteen views are kept in this object's own fields so that
 * unbind can later detach their listeners. unbind must be called exactly once, after the
 * constructor, when the dialog's views go away; it clears the dialog's view fields and the
 * listeners.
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

public class UnionProfileDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields this object fills. It is set to null by unbind, which is how a second
   * unbind call is detected and rejected.
   */
  public UnionProfileDialog target;

  /**
   * Each of the View fields below holds one click-bound view. They are kept here so unbind can
   * still reach each view and remove its listener after the matching fields on the target have
   * been nulled.
   */
  public View avatarIvView;

  public View profileLlFollowView;

  public View openVipImgView;

  public View manageTvView;

  public View llyGuardView;

  public View llyTrueLoveView;

  public View tvGotoView;

  public View tvChatView;

  public View tvContactView;

  public View tvGiftView;

  public View viewBgMedalView;

  public View viewBgGiftView;

  public View viewBgVipView;

  /**
   * Must run on the UI thread with source as the root of the dialog's layout. If any required id
   * is missing, or a view has an unexpected class, the ButterKnife helper throws
   * IllegalStateException. The quoted description is used in that error message. In that case
   * binding stops part way, and the fields assigned before the failure stay set.
   */
  @UiThread
  public UnionProfileDialog_ViewBinding(final UnionProfileDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped view is
    // needed twice: once cast into the dialog's field and once kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.profile_iv_avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    // castView checks that the view is an AppCompatImageView before assigning it. A layout with a
    // different widget under this id fails here instead of later at first use.
    target.mAvatarIv = Utils.castView(view, R.id.profile_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
    avatarIvView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. This stops a fast double tap from running onViewClicked twice. The same pattern is
    // repeated for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on are display-only. They are found and type-checked in one call, and no
    // reference to them is kept in this object.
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
    // The follow area is bound as a LinearLayout. The whole row is clickable, not only the follow
    // text and image bound just above it.
    view = Utils.findRequiredView(source, R.id.profile_ll_follow, "field 'profile_ll_follow' and method 'onViewClicked'");
    target.profile_ll_follow = Utils.castView(view, R.id.profile_ll_follow, "field 'profile_ll_follow'", LinearLayout.class);
    profileLlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip_img, "field 'openVipImg' and method 'onViewClicked'");
    target.openVipImg = Utils.castView(view, R.id.open_vip_img, "field 'openVipImg'", AppCompatImageView.class);
    openVipImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // manageTv is bound as an AppCompatImageButton even though its name suggests a text view. The
    // cast uses the class given here, so the layout must declare an image button under this id.
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manageTv' and method 'onViewClicked'");
    target.manageTv = Utils.castView(view, R.id.manage_tv, "field 'manageTv'", AppCompatImageButton.class);
    manageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewLine1 is a plain View, so no cast or type check is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine1'");
    target.profileTvCity = Utils.findRequiredViewAsType(source, R.id.profile_tv_city, "field 'profileTvCity'", AppCompatTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadwear'", AppCompatImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.iv_avatar_border, "field 'mAvatarBorder'", AppCompatImageView.class);
    target.rlyMain = Utils.findRequiredViewAsType(source, R.id.rly_main, "field 'rlyMain'", RelativeLayout.class);
    target.rvTableList = Utils.findRequiredViewAsType(source, R.id.rv_table_list, "field 'rvTableList'", RecyclerView.class);
    // ivGenderImg is bound as a TextView. The layout element under this id must be a TextView or a
    // subclass of it.
    target.ivGenderImg = Utils.findRequiredViewAsType(source, R.id.iv_gender_img, "field 'ivGenderImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_guard, "field 'llyGuard' and method 'onViewClicked'");
    target.llyGuard = Utils.castView(view, R.id.lly_guard, "field 'llyGuard'", LinearLayout.class);
    llyGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGuardTitle = Utils.findRequiredViewAsType(source, R.id.tv_guard_title, "field 'tvGuardTitle'", TextView.class);
    target.tvGuardCount = Utils.findRequiredViewAsType(source, R.id.tv_guard_count, "field 'tvGuardCount'", TextView.class);
    target.tvGuardUnit = Utils.findRequiredViewAsType(source, R.id.tv_guard_unit, "field 'tvGuardUnit'", TextView.class);
    target.tvTrueLoveTitle = Utils.findRequiredViewAsType(source, R.id.tv_true_love_title, "field 'tvTrueLoveTitle'", TextView.class);
    target.tvTrueLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_true_love_count, "field 'tvTrueLoveCount'", TextView.class);
    target.tvTrueLoveUnit = Utils.findRequiredViewAsType(source, R.id.tv_true_love_unit, "field 'tvTrueLoveUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_true_love, "field 'llyTrueLove' and method 'onViewClicked'");
    target.llyTrueLove = Utils.castView(view, R.id.lly_true_love, "field 'llyTrueLove'", LinearLayout.class);
    llyTrueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.profile_tv_goto, "field 'tvGoto'", AppCompatTextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.profile_tv_chat, "field 'tvChat'", AppCompatTextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.profile_tv_contact, "field 'tvContact'", AppCompatTextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_tv_gift, "field 'tvGift' and method 'onViewClicked'");
    target.tvGift = Utils.castView(view, R.id.profile_tv_gift, "field 'tvGift'", AppCompatTextView.class);
    tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llExpend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", LinearLayoutCompat.class);
    target.viewLineTable = Utils.findRequiredView(source, R.id.view_line_table, "field 'viewLineTable'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // bgPag is bound to a PAGView from the libpag library, so that library's view class must be
    // present in the layout under this id.
    target.bgPag = Utils.findRequiredViewAsType(source, R.id.bg_pag, "field 'bgPag'", PAGView.class);
    target.spaceBottom = Utils.findRequiredViewAsType(source, R.id.spaceBottom, "field 'spaceBottom'", Space.class);
    // The field viewBgMedal is typed as View, so the looked-up view is assigned directly without
    // castView. The same applies to viewBgGift and viewBgVip below.
    view = Utils.findRequiredView(source, R.id.viewBgMedal, "field 'viewBgMedal' and method 'onViewClicked'");
    target.viewBgMedal = view;
    viewBgMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBgGift, "field 'viewBgGift' and method 'onViewClicked'");
    target.viewBgGift = view;
    viewBgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBgVip, "field 'viewBgVip' and method 'onViewClicked'");
    target.viewBgVip = view;
    viewBgVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These medal, gift and VIP labels and icon are display-only. Only the background views bound
    // above receive clicks.
    target.actvMedal = Utils.findRequiredViewAsType(source, R.id.actvMedal, "field 'actvMedal'", AppCompatTextView.class);
    target.actvGift = Utils.findRequiredViewAsType(source, R.id.actvGift, "field 'actvGift'", AppCompatTextView.class);
    target.acivVip = Utils.findRequiredViewAsType(source, R.id.acivVip, "field 'acivVip'", AppCompatImageView.class);
    target.actvMedalTitle = Utils.findRequiredViewAsType(source, R.id.actvMedalTitle, "field 'actvMedalTitle'", AppCompatTextView.class);
    target.actvGiftTitle = Utils.findRequiredViewAsType(source, R.id.actvGiftTitle, "field 'actvGiftTitle'", AppCompatTextView.class);
    target.actvVipTitle = Utils.findRequiredViewAsType(source, R.id.actvVipTitle, "field 'actvVipTitle'", AppCompatTextView.class);
  }

  /**
   * Releases every binding, so that neither the dialog nor the listeners keep the old view tree
   * alive. It throws if called a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local variable and the field is cleared before any other work. A
    // repeat call then fails the null check at once instead of running the nulling a second time.
    UnionProfileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor assigned on the dialog is set back to null here,
    // including the display-only ones. Code in the dialog that runs after unbind will therefore
    // see null instead of a view that is no longer on screen.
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
    target.profileTvCity = null;
    target.contentLl = null;
    target.mHeadwear = null;
    target.mAvatarBorder = null;
    target.rlyMain = null;
    target.rvTableList = null;
    target.ivGenderImg = null;
    target.llyGuard = null;
    target.tvGuardTitle = null;
    target.tvGuardCount = null;
    target.tvGuardUnit = null;
    target.tvTrueLoveTitle = null;
    target.tvTrueLoveCount = null;
    target.tvTrueLoveUnit = null;
    target.llyTrueLove = null;
    target.tvGoto = null;
    target.tvChat = null;
    target.tvContact = null;
    target.tvGift = null;
    target.llExpend = null;
    target.viewLineTable = null;
    target.viewBg = null;
    target.bgPag = null;
    target.spaceBottom = null;
    target.viewBgMedal = null;
    target.viewBgGift = null;
    target.viewBgVip = null;
    target.actvMedal = null;
    target.actvGift = null;
    target.acivVip = null;
    target.actvMedalTitle = null;
    target.actvGiftTitle = null;
    target.actvVipTitle = null;

    // Removing each listener breaks the link from the view to the anonymous listener and through
    // it to the dialog. Nulling the kept View field afterwards releases this object's own
    // reference. These calls rely on the constructor having completed, because any of these fields
    // left null would throw here.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    profileLlFollowView.setOnClickListener(null);
    profileLlFollowView = null;
    openVipImgView.setOnClickListener(null);
    openVipImgView = null;
    manageTvView.setOnClickListener(null);
    manageTvView = null;
    llyGuardView.setOnClickListener(null);
    llyGuardView = null;
    llyTrueLoveView.setOnClickListener(null);
    llyTrueLoveView = null;
    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvGiftView.setOnClickListener(null);
    tvGiftView = null;
    viewBgMedalView.setOnClickListener(null);
    viewBgMedalView = null;
    viewBgGiftView.setOnClickListener(null);
    viewBgGiftView = null;
    viewBgVipView.setOnClickListener(null);
    viewBgVipView = null;
  }
}
