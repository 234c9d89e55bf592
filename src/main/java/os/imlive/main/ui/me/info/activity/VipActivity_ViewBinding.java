/*
 * Binds VipActivity's web view, layouts and close controls by id, and sends taps on the close text
 * and on the error layout's refresh button to the activity's onViewClicked. unbind must run once:
 * it clears the activity's five fields and removes both listeners.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity target;

  public View tvCloseView;

  public View emptyTvRefreshView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Looks ids up in the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", ConstraintLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // tvClose is both a field and a click target, so it is found once here and then cast, rather
    // than looked up twice.
    View view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh button has no field in the activity; only this binder keeps it, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    emptyTvRefreshView = view;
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
    VipActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llParent = null;
    target.empty_ll = null;
    target.ivClose = null;
    target.tvClose = null;

    // Removing the listeners drops their captured reference to the activity.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    emptyTvRefreshView.setOnClickListener(null);
    emptyTvRefreshView = null;
  }
}
