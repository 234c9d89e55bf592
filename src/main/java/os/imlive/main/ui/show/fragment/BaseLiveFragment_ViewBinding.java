/*
 * Binds two views of a BaseLiveFragment, looked up by id, into its fields, and clears those fields
 * again on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package os.imlive.main.ui.show.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class BaseLiveFragment_ViewBinding implements Unbinder {
  public BaseLiveFragment target;

  @UiThread
  public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.live_sl_refresh, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.live_rv_anchor, "field 'mAnchorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveFragment target = this.target;
    // A second unbind finds target already null and throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAnchorRv = null;
  }
}
