/*
 * Connects EntertainSubFragment to its layout by storing the RecyclerView with id rv_entertain_sub
 * in rvEntertainSub, which initViews then uses; unbind nulls that field and lets go of the
 * fragment.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class EntertainSubFragment_ViewBinding implements Unbinder {
  public EntertainSubFragment target;

  @UiThread
  public EntertainSubFragment_ViewBinding(EntertainSubFragment target, View source) {
    this.target = target;

    target.rvEntertainSub = Utils.findRequiredViewAsType(source, R.id.rv_entertain_sub, "field 'rvEntertainSub'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainSubFragment target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEntertainSub = null;
  }
}
