/*
 * Binds the rv_entertain_sub RecyclerView from the inflated view into the fragment's field when
 * constructed, and unbind sets that field back to null.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class EntertainSubSelectedFragment_ViewBinding implements Unbinder {
  public EntertainSubSelectedFragment target;

  @UiThread
  public EntertainSubSelectedFragment_ViewBinding(EntertainSubSelectedFragment target,
      View source) {
    this.target = target;

    target.rvEntertainSub = Utils.findRequiredViewAsType(source, R.id.rv_entertain_sub, "field 'rvEntertainSub'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainSubSelectedFragment target = this.target;
    // A second unbind throws, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEntertainSub = null;
  }
}
