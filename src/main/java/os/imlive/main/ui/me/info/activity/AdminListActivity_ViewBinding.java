// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Binds AdminListActivity's four view fields and its back button click from a view tree, and
 * undoes both in unbind.
 */
public class AdminListActivity_ViewBinding implements Unbinder {
  private AdminListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0b0371;

  @UiThread
  public AdminListActivity_ViewBinding(AdminListActivity target) {
    // Binding from the activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminListActivity_ViewBinding(final AdminListActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the view is
    // missing or of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0b0371 = view;
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // handled, so rapid taps call onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminListActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, AdminListActivity's sRefresh check makes late responses return
    // early.
    target.titleTv = null;
    target.rvList = null;
    target.sRefresh = null;
    target.rlyEmpty = null;

    view7f0b0371.setOnClickListener(null);
    view7f0b0371 = null;
  }
}
