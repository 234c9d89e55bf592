/*
 * Fills BannerWebView's web view field with the view whose id is wv under the source, checking its
 * type, and sets the field to null again on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class BannerWebView_ViewBinding implements Unbinder {
  public BannerWebView target;

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target) {
    // With one argument, the target is also the root that is searched.
    this(target, target);
  }

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebView target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
