/*
 * Binds two child views of a holder's item view into the holder's textTv and contentLl fields, and
 * clears them again on unbind. The constructor fills both fields at once. unbind may run only once
 * per binding, because it nulls target first and a second call throws.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class PubTitleViewMVPHolder_ViewBinding implements Unbinder {
  public PubTitleViewMVPHolder target;

  @UiThread
  public PubTitleViewMVPHolder_ViewBinding(PubTitleViewMVPHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.item_pub_text_tv_text, "field 'textTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTitleViewMVPHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
