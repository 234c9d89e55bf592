/*
 * Connects a UserLianMaiDialog to its layout using ButterKnife helpers. The constructor fills the
 * title and start-button fields, then sends start-button clicks through a debouncing listener to
 * the dialog's onClick. unbind clears both fields and removes that listener. A second call to
 * unbind throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UserLianMaiDialog_ViewBinding implements Unbinder {
  public UserLianMaiDialog target;

  public View startLianMaiTvView;

  /**
   * If either id is missing under source, or its view is not a TextView, the ButterKnife helper
   * throws IllegalStateException.
   */
  @UiThread
  public UserLianMaiDialog_ViewBinding(final UserLianMaiDialog target, View source) {
    this.target = target;

    View view;
    target.titleLianMai = Utils.findRequiredViewAsType(source, R.id.title_lian_mai, "field 'titleLianMai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_lian_mai_tv, "field 'startLianMaiTv' and method 'onClick'");
    target.startLianMaiTv = Utils.castView(view, R.id.start_lian_mai_tv, "field 'startLianMaiTv'", TextView.class);
    startLianMaiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLianMai = null;
    target.startLianMaiTv = null;

    // Removing the listener drops the button's reference back to the dialog through the anonymous
    // listener.
    startLianMaiTvView.setOnClickListener(null);
    startLianMaiTvView = null;
  }
}
