/*
 * Binds the acivBack, actvSure and actvService views of YouthModeMainActivity to the activity's
 * onViewClicked through debouncing click listeners, keeping each view in a field so unbind can
 * detach it. Binding happens once in the constructor, and unbind can succeed only once.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class YouthModeMainActivity_ViewBinding implements Unbinder {
  public YouthModeMainActivity target;

  public View acivBackView;

  public View actvSureView;

  public View actvServiceView;

  @UiThread
  public YouthModeMainActivity_ViewBinding(YouthModeMainActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthModeMainActivity_ViewBinding(final YouthModeMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.acivBack, "method 'onViewClicked'");
    acivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvSure, "method 'onViewClicked'");
    actvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvService, "method 'onViewClicked'");
    actvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners is what releases the activity, since they capture the constructor's
    // target parameter.
    acivBackView.setOnClickListener(null);
    acivBackView = null;
    actvSureView.setOnClickListener(null);
    actvSureView = null;
    actvServiceView.setOnClickListener(null);
    actvServiceView = null;
  }
}
