/*
 * Copies three views from the inflated layout into AddFansListFragment's fields by id and clears
 * them again on unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or of
 * another type.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class AddFansListFragment_ViewBinding implements Unbinder {
  public AddFansListFragment target;

  @UiThread
  public AddFansListFragment_ViewBinding(AddFansListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFansListFragment target = this.target;
    // unbind may run once per binding; target is nulled on the first call, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, AddFansListFragment's pending responses see sRefresh as null and
    // return without touching views.
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
  }
}
