/*
 * Wires LianMaiInviteDialog's bound fields and its click method to views in the inflated layout,
 * and undoes that wiring on unbind. The constructor looks up each required view, failing if an id
 * is missing or has the wrong type. It attaches debouncing listeners to both buttons, and each
 * listener forwards to the dialog's onClick. The two button views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LianMaiInviteDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  public LianMaiInviteDialog target;

  /**
   * Kept so unbind can remove the reject button's listener; the next field does the same for the
   * accept button.
   */
  public View view7f0902e1;

  public View view7f0902e0;

  @UiThread
  public LianMaiInviteDialog_ViewBinding(final LianMaiInviteDialog target, View source) {
    this.target = target;

    target.tvLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_invite, "field 'tvLianMaiInvite'", AppCompatTextView.class);
    target.tvLianMaiAcceptInvite = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_accept_invite, "field 'tvLianMaiAcceptInvite'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_invite_reject, "field 'btnInviteReject' and method 'onClick'");
    target.btnInviteReject = Utils.castView(view, R.id.btn_invite_reject, "field 'btnInviteReject'", AppCompatImageView.class);
    view7f0902e1 = view;
    // The debouncing listener ignores a rapid second click, so a double tap does not start two
    // server calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_accept, "field 'btnInviteAccept' and method 'onClick'");
    target.btnInviteAccept = Utils.castView(view, R.id.btn_invite_accept, "field 'btnInviteAccept'", AppCompatImageView.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llyAll = Utils.findRequiredViewAsType(source, R.id.lly_all, "field 'llyAll'", RelativeLayout.class);
    target.llyLianMaiInvite = Utils.findRequiredViewAsType(source, R.id.lly_lian_mai_invite, "field 'llyLianMaiInvite'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiInviteDialog target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLianMaiInvite = null;
    target.tvLianMaiAcceptInvite = null;
    target.btnInviteReject = null;
    target.btnInviteAccept = null;
    target.llyAll = null;
    target.llyLianMaiInvite = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
  }
}
