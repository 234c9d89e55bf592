/*
 * Copies four views, including the empty-message text view, from the inflated layout into
 * AddFollowListFragment's fields by id and nulls them on unbind. ButterKnife's
 * findRequiredViewAsType throws if any of them is missing or of another type.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class AddFollowListFragment_ViewBinding implements Unbinder {
  public AddFollowListFragment target;

  @UiThread
  public AddFollowListFragment_ViewBinding(AddFollowListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    // initViews sets this view's text, so this lookup must succeed before initViews runs.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, AddFollowListFragment's pending responses stop at the sRefresh null
    // check.
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
    target.tvContent = null;
  }
}
