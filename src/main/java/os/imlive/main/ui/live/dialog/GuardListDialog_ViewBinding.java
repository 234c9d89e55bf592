/*
 * Connects a GuardListDialog to the views under a source view. Each required view is looked up by
 * id and stored in a field of the target. Three views (iv_hint, tv_immediately_open and tv_renew)
 * send their clicks to target.onViewClicked. The constructor runs once on the UI thread before the
 * dialog uses those fields. unbind then clears target, all sixteen view fields and the three
 * listeners, and a second unbind throws IllegalStateException.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class GuardListDialog_ViewBinding implements Unbinder {

  /**
   * Dialog whose fields are filled in. unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  public GuardListDialog target;

  /**
   * Keeps the iv_hint view so unbind can remove its click listener. The next two fields do the
   * same for tv_immediately_open and tv_renew.
   */
  public View view7f09075a;

  public View view7f090e7c;

  public View view7f090edd;

  @UiThread
  public GuardListDialog_ViewBinding(final GuardListDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.guardRv = Utils.findRequiredViewAsType(source, R.id.guard_rv, "field 'guardRv'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
    target.llyImmediatelyOpen = Utils.findRequiredViewAsType(source, R.id.lly_immediately_open, "field 'llyImmediatelyOpen'", LinearLayout.class);
    target.llyRenew = Utils.findRequiredViewAsType(source, R.id.lly_renew, "field 'llyRenew'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head, "field 'ivAnchorHead'", CircleImageView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", AppCompatImageView.class);
    target.tvGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_guard_day, "field 'tvGuardDay'", TextView.class);
    target.tvSurplusGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_guard_day, "field 'tvSurplusGuardDay'", TextView.class);
    target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'ivHeadWear'", AppCompatImageView.class);
    target.civHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.tvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'tvGuardNum'", TextView.class);
    // iv_hint is both a field and a click target. It is found once as a plain View, then cast for
    // the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.iv_hint, "field 'imvHint' and method 'onViewClicked'");
    target.imvHint = Utils.castView(view, R.id.iv_hint, "field 'imvHint'", ImageView.class);
    view7f09075a = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a tap reaches onViewClicked once. The dialog tells the three views apart by the
    // view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    // tv_immediately_open and tv_renew have no field on the dialog. Only their listeners are set,
    // and both reach the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_immediately_open, "method 'onViewClicked'");
    view7f090e7c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    view7f090edd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardListDialog target = this.target;
    // target is cleared first, so any later unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guardRv = null;
    target.ivEmpty = null;
    target.llyImmediatelyOpen = null;
    target.llyRenew = null;
    target.tvName = null;
    target.ivAnchorHead = null;
    target.ivUserHead = null;
    target.ivGuard = null;
    target.tvGuardDay = null;
    target.tvSurplusGuardDay = null;
    target.ivHeadWear = null;
    target.civHeadPhoto = null;
    target.tvHint = null;
    target.tvGuardNum = null;
    target.imvHint = null;
    target.llyBottom = null;

    // The anonymous listeners capture the dialog. Detaching them keeps the views from holding it
    // after unbind.
    view7f09075a.setOnClickListener(null);
    view7f09075a = null;
    view7f090e7c.setOnClickListener(null);
    view7f090e7c = null;
    view7f090edd.setOnClickListener(null);
    view7f090edd = null;
  }
}
