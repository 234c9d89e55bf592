/*
 * Binds the web view field of a BannerNoClickWebView by looking up the view with id wv under the
 * given source, and clears it again on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedNoClickWebView;

public class BannerNoClickWebView_ViewBinding implements Unbinder {
  public BannerNoClickWebView target;

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target) {
    // With one argument, the target itself is the root that is searched.
    this(target, target);
  }

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", LollipopFixedNoClickWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerNoClickWebView target = this.target;
    // A second unbind throws, since the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
