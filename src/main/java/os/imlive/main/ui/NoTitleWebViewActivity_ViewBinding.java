/*
 * Binds NoTitleWebViewActivity's view fields and click handlers to views found under a source
 * view, and clears them again. The constructor looks up each required view by id and keeps the
 * three clickable views so their listeners can be removed later. It wires tvClose and
 * empty_tv_refresh to onViewClicked(View) and back_img to onViewClicked(). unbind may run only
 * once; a second call throws.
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

public class NoTitleWebViewActivity_ViewBinding implements Unbinder {
  public NoTitleWebViewActivity target;

  /**
   * view7f090d80 holds the tvClose view, view7f09043d holds empty_tv_refresh, and view7f090269
   * holds back_img.
   */
  public View view7f090d80;

  public View view7f09043d;

  public View view7f090269;

  @UiThread
  public NoTitleWebViewActivity_ViewBinding(NoTitleWebViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTitleWebViewActivity_ViewBinding(final NoTitleWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change shows up at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rl_web_title, "field 'title'", RelativeLayout.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    view7f090d80 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebViewActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.title = null;
    target.empty_ll = null;
    target.ivClose = null;
    target.tvClose = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    view7f090d80.setOnClickListener(null);
    view7f090d80 = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
