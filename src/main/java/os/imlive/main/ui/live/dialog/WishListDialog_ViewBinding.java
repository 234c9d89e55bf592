// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.live.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Butter Knife binder: the constructor fills the dialog's rvList from the given root view, and
 * unbind clears it again.
 */
public class WishListDialog_ViewBinding implements Unbinder {
  private WishListDialog target;

  @UiThread
  public WishListDialog_ViewBinding(WishListDialog target, View source) {
    this.target = target;

    // Fails at once if source has no view with this id or it is not a RecyclerView; the text names
    // the field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishListDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
