/*
 * Connects a MyGuardFragment to its layout. The constructor fills rvList and rlyEmpty and sends
 * debounced tv_guard clicks to onViewClick. unbind clears those fields and that listener again.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MyGuardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings were already released.
   */
  public MyGuardFragment target;

  public View tvGuardView;

  @UiThread
  public MyGuardFragment_ViewBinding(final MyGuardFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    View view;
    // Throws if tv_guard is missing from the layout. The listener set below drops rapid repeat
    // taps before calling onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_guard, "method 'onViewClick'");
    tvGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;

    tvGuardView.setOnClickListener(null);
    tvGuardView = null;
  }
}
