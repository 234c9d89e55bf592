/*
 * Connects the dialog's views to its fields and click handler by resource id. The webView and
 * empty_ll fields are looked up in the given source view. The three clickable views get debouncing
 * listeners that all call onViewClicked. unbind reverses this and can run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.RoundWebView;

public class CommonNoCloseWebViewDialog_ViewBinding implements Unbinder {
  public CommonNoCloseWebViewDialog target;

  /**
   * The three view fields keep the clicked views so unbind can detach their listeners.
   */
  public View view7f0909f4;

  public View view7f09043d;

  public View view7f0906c8;

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(CommonNoCloseWebViewDialog target) {
    // Uses the dialog window's decor view as the lookup root. The window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(final CommonNoCloseWebViewDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain both views.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RoundWebView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    view7f0909f4 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view7f0906c8 = view;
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
    CommonNoCloseWebViewDialog target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
    target.empty_ll = null;

    view7f0909f4.setOnClickListener(null);
    view7f0909f4 = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
  }
}
