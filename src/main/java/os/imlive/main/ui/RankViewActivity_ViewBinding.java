/*
 * Binds RankViewActivity's views for ButterKnife. Each required view is looked up by id under the
 * given root, cast and stored on the activity, and three clickable views get debounced listeners
 * that call back into the activity. The activity-only constructor uses the window's decor view as
 * root, and unbind reverses all of this once, clearing the fields and listeners.
 */
package os.imlive.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class RankViewActivity_ViewBinding implements Unbinder {
  public RankViewActivity target;

  /**
   * Kept so unbind can detach listeners; empty_tv_refresh and back_img have no field on the
   * activity, so these references are the only handles to them.
   */
  public View tvCloseView;

  public View emptyRefreshView;

  public View backImgView;

  @UiThread
  public RankViewActivity_ViewBinding(RankViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankViewActivity_ViewBinding(final RankViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain all of these ids with matching widgets.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_web_title, "field 'title'", RelativeLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh button and tvClose share onViewClicked(View), which tells them apart by id;
    // back_img uses the no-argument overload.
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    emptyRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankViewActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.title = null;
    target.empty_ll = null;
    target.ivClose = null;
    target.tvClose = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    emptyRefreshView.setOnClickListener(null);
    emptyRefreshView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
