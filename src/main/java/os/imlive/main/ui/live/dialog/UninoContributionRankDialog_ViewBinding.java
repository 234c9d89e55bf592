/*
 * Connects UninoContributionRankDialog to its inflated layout. It assigns the ll and empty_ll
 * fields and sends clicks on the refresh and close views to onViewClicked through debouncing
 * listeners. unbind reverses all of this and may be called only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UninoContributionRankDialog_ViewBinding implements Unbinder {
  public UninoContributionRankDialog target;

  /**
   * Holds the refresh view so that unbind can remove its click listener.
   */
  public View view7f09043d;

  /**
   * Holds the close view so that unbind can remove its click listener.
   */
  public View view7f0906c8;

  @UiThread
  public UninoContributionRankDialog_ViewBinding(final UninoContributionRankDialog target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    // findRequiredView throws if the layout lacks this id, so a missing refresh or close view
    // fails binding at once.
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view7f0906c8 = view;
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
    UninoContributionRankDialog target = this.target;
    // target is set to null below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.empty_ll = null;

    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
  }
}
