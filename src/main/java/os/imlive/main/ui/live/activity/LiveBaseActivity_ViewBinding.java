/*
 * Butter Knife Unbinder for LiveBaseActivity that finds pkAnimView under a root view (the window's
 * decor view by default) and clears the field on unbind.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.PKAnimView;

/**
 * @describe 注解绑定
 */
public class LiveBaseActivity_ViewBinding implements Unbinder {
  public LiveBaseActivity target;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
    this.target = target;

    // Fails if the view is absent or is not a PKAnimView; the quoted text names the field in the
    // error.
    target.pkAnimView = Utils.findRequiredViewAsType(source, R.id.pkAnimView, "field 'pkAnimView'", PKAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkAnimView = null;
  }
}
