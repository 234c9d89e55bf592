/*
 * Connects a BaseOnlineFocusAnchorFragment to its layout: the constructor looks up the
 * RecyclerView and SmartRefreshLayout by id in the given root view and stores them in the
 * fragment's fields, and unbind clears those fields again. Lookups use Butterknife's required-view
 * helper, which fails when a view is missing or has another type.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseOnlineFocusAnchorFragment_ViewBinding implements Unbinder {
  public BaseOnlineFocusAnchorFragment target;

  @UiThread
  public BaseOnlineFocusAnchorFragment_ViewBinding(BaseOnlineFocusAnchorFragment target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOnlineFocusAnchorFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
  }
}
