/*
 * Connects a RoomAddFollowListFragment to its inflated layout: the constructor finds four views by
 * id in the source view and stores them in the fragment's fields, and unbind clears those fields
 * again. A binding can be unbound only once, because target is nulled on the first call and a
 * second call throws IllegalStateException.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public final class RoomAddFollowListFragment_ViewBinding implements Unbinder {
  public RoomAddFollowListFragment target;

  @UiThread
  public RoomAddFollowListFragment_ViewBinding(RoomAddFollowListFragment target, View source) {
    this.target = target;

    // Each view is required, so a missing id or a view of another type fails here, and the quoted
    // field name appears in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RoomAddFollowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
    target.tvContent = null;
  }
}
