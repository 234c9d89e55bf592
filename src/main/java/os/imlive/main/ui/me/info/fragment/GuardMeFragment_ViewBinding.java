/*
 * Connects a GuardMeFragment to its inflated layout. The constructor looks up rv_list and
 * rly_empty into the fragment's fields and sends debounced tv_guard clicks to onViewClick. unbind
 * undoes each of these steps.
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

public class GuardMeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public GuardMeFragment target;

  public View tvGuardView;

  @UiThread
  public GuardMeFragment_ViewBinding(final GuardMeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the layout lacks tv_guard. The debouncing listener drops rapid
    // repeat taps before calling onViewClick.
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
    GuardMeFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;

    tvGuardView.setOnClickListener(null);
    tvGuardView = null;
  }
}
