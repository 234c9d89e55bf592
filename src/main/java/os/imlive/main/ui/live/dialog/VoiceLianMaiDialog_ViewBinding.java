/*
 * Connects the dialog to its inflated layout. It finds each required view by id, casts it into the
 * dialog's matching field, and routes taps on the mic icon and the hang-up button to onViewClick.
 * unbind nulls every field and detaches both click listeners; a second call throws because target
 * is already cleared.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class VoiceLianMaiDialog_ViewBinding implements Unbinder {
  public VoiceLianMaiDialog target;

  public View ivLianMaiStatusView;

  public View tvHangUpView;

  @UiThread
  public VoiceLianMaiDialog_ViewBinding(VoiceLianMaiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus' and method 'onViewClick'");
    target.ivLianMaiStatus = Utils.castView(view, R.id.iv_lian_mai_status, "field 'ivLianMaiStatus'", AppCompatImageView.class);
    ivLianMaiStatusView = view;
    // The debouncing listener drops repeated taps that arrive too close together, so one tap does
    // not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_hang_up, "field 'tvHangUp' and method 'onViewClick'");
    target.tvHangUp = Utils.castView(view, R.id.tv_hang_up, "field 'tvHangUp'", AppCompatTextView.class);
    tvHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", AppCompatTextView.class);
    target.tvSurplusCallTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_call_time, "field 'tvSurplusCallTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceLianMaiDialog target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLianMaiStatus = null;
    target.profileIvAvatar = null;
    target.tvHangUp = null;
    target.tvName = null;
    target.tvCallTime = null;
    target.tvSurplusCallTime = null;

    // The listeners are cleared through the saved views, since the dialog's fields are already
    // null by this point.
    ivLianMaiStatusView.setOnClickListener(null);
    ivLianMaiStatusView = null;
    tvHangUpView.setOnClickListener(null);
    tvHangUpView = null;
  }
}
