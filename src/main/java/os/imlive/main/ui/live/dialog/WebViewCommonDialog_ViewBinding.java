/*
 * Wires a WebViewCommonDialog to the views in its layout through ButterKnife's Unbinder contract.
 * The constructor finds each required view in source, stores it on the dialog's fields and sends
 * taps on the back and close icons to the dialog's shared onViewClicked handler. unbind reverses
 * this once, nulling the dialog's fields and detaching both click listeners.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.RoundWebView;

public class WebViewCommonDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  public WebViewCommonDialog target;

  /**
   * Held only so unbind can detach the back icon's listener; iv_closeView below does the same for
   * the close icon.
   */
  public View iv_backView;

  public View iv_closeView;

  @UiThread
  public WebViewCommonDialog_ViewBinding(WebViewCommonDialog target, View source) {
    this.target = target;

    // The findRequiredView methods throw IllegalStateException naming the quoted field when the id
    // is absent from source, so every id here must exist in the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", RoundWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    iv_backView = view;
    // Both icons call the same onViewClicked, which must tell them apart by the clicked view's id;
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
    iv_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.parentLl = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewCommonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.ll = null;
    target.parentLl = null;

    iv_backView.setOnClickListener(null);
    iv_backView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
  }
}
