/*
 * Connects SuperRedPacketDialog to its inflated layout. The constructor finds each required view
 * by id, stores it in the dialog's fields, and routes taps on the close and open images to
 * onViewClicked through debouncing listeners. Both clicked views are kept so that unbind can
 * detach their listeners. unbind may run only once: it nulls the dialog's view fields, and a
 * second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SuperRedPacketDialog_ViewBinding implements Unbinder {
  public SuperRedPacketDialog target;

  public View closeView;

  public View openView;

  @UiThread
  public SuperRedPacketDialog_ViewBinding(final SuperRedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rlyOpen = Utils.findRequiredViewAsType(source, R.id.rly_open, "field 'rlyOpen'", RelativeLayout.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.lly_result, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.lly_amount, "field 'llyAmount'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same steps as for the close image, and taps go to the same handler, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    openView = view;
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
    SuperRedPacketDialog target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyOpen = null;
    target.rlyClose = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.tvAmount = null;

    // Detaching the listeners stops later taps from reaching the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
