/*
 * ButterKnife view binding for BaseInviteDetailFragment. The constructor finds rv and freshLayout
 * in the source view by id and fails if either view is missing or has the wrong type. unbind
 * clears both fields and can succeed only once.
 */
package os.imlive.main.ui.me.income.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseInviteDetailFragment_ViewBinding implements Unbinder {
  public BaseInviteDetailFragment target;

  @UiThread
  public BaseInviteDetailFragment_ViewBinding(BaseInviteDetailFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInviteDetailFragment target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
  }
}
