/*
 * Connects LiveOpenNotificationDialog to its inflated layout. It stores the avatar view in the
 * dialog's field and routes clicks on ok_tv to onViewClicked through a debouncing listener. unbind
 * reverses both steps and may run only once per binding.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveOpenNotificationDialog_ViewBinding implements Unbinder {
  public LiveOpenNotificationDialog target;

  public View okTvView;

  @UiThread
  public LiveOpenNotificationDialog_ViewBinding(LiveOpenNotificationDialog target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has a different type.
    target.profileIvAvatar = Utils.findRequiredViewAsType(source, R.id.profile_iv_avatar, "field 'profileIvAvatar'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onViewClicked'");
    okTvView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not open the settings
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOpenNotificationDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIvAvatar = null;

    // Clearing the listener removes the last reference from the view to the dialog.
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
