/*
 * Butter Knife binding for FanFollowListActivity. The constructor finds the title text, the list
 * and the refresh layout by id and writes them into the activity's public fields, then wires the
 * back image to onViewClicked. unbind clears those fields and the listener.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class FanFollowListActivity_ViewBinding implements Unbinder {
  public FanFollowListActivity target;

  public View backImgView;

  @UiThread
  public FanFollowListActivity_ViewBinding(FanFollowListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanFollowListActivity_ViewBinding(final FanFollowListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener drops clicks that come right after one it just handled, so a
    // double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFollowListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contactRv = null;
    target.contactRefresh = null;

    // Removing the listener drops its reference to the activity along with the view.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
