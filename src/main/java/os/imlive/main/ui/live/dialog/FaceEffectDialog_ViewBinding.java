/*
 * Connects FaceEffectDialog's rvList field to the rv_list view, and clears that field again on
 * unbind.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class FaceEffectDialog_ViewBinding implements Unbinder {
  public FaceEffectDialog target;

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target) {
    // Looks up views inside the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target, View source) {
    this.target = target;

    // Throws if rv_list is missing from source or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEffectDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
