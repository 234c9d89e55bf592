/*
 * Assigns VersionDialog's seven bound view fields by id from a source view and clears them again
 * on unbind. The two-argument constructor receives the inflated layout that VersionDialog passes
 * to ButterKnife.bind(this, view).
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class VersionDialog_ViewBinding implements Unbinder {
  public VersionDialog target;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    // Looks the views up under the dialog window's decor view instead of a separate layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so every bound view has to be in the layout.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageButton.class);
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tvVersionTitle, "field 'tvVersionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.btnUpdate = null;
    target.progressBar = null;
    target.progressTv = null;
    target.progressFl = null;
    target.closeImg = null;
    target.tvVersionTitle = null;
  }
}
