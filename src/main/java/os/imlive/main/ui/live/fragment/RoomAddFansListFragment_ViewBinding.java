/*
 * Fills the fragment's list, empty-state and refresh fields from an inflated view and clears them
 * again on unbind. The constructor needs the inflated layout, and unbind may run only once per
 * binding.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

/**
 * Binds the @BindView fields of RoomAddFansListFragment (layout fragment_add_fans_list).
 */
public final class RoomAddFansListFragment_ViewBinding implements Unbinder {
  public RoomAddFansListFragment target;

  @UiThread
  public RoomAddFansListFragment_ViewBinding(RoomAddFansListFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field in the message, if the id is missing or the view has another
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomAddFansListFragment target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
  }
}
