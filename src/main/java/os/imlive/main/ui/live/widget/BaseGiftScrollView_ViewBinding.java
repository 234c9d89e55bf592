/*
 * Looks up the gift RecyclerView and the empty-state TextView under the source by id and type,
 * stores them in the BaseGiftScrollView, and clears both on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class BaseGiftScrollView_ViewBinding implements Unbinder {
  public BaseGiftScrollView target;

  @UiThread
  public BaseGiftScrollView_ViewBinding(BaseGiftScrollView target) {
    // With one argument, the target view is the root that is searched.
    this(target, target);
  }

  @UiThread
  public BaseGiftScrollView_ViewBinding(BaseGiftScrollView target, View source) {
    this.target = target;

    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGift'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGiftScrollView target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGift = null;
    target.tvEmpty = null;
  }
}
