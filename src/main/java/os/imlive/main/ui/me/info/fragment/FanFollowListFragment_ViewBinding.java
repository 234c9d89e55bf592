/*
 * Copies the list and refresh views from the inflated layout into FanFollowListFragment's fields
 * by id and nulls them on unbind. ButterKnife's findRequiredViewAsType throws if either is missing
 * or of another type, and a second unbind throws because target is already null.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class FanFollowListFragment_ViewBinding implements Unbinder {
  public FanFollowListFragment target;

  @UiThread
  public FanFollowListFragment_ViewBinding(FanFollowListFragment target, View source) {
    this.target = target;

    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFollowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactRv = null;
    target.contactRefresh = null;
  }
}
