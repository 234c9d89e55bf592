// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Binds OpeningGuardDialog's avatar view and two clickable views; unbind reverses every binding.
 */
public class OpeningGuardDialog_ViewBinding implements Unbinder {
  private OpeningGuardDialog target;

  private View tvImmediatelyGuardTaView;

  private View tvLeaveWithAHeartView;

  @UiThread
  public OpeningGuardDialog_ViewBinding(OpeningGuardDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningGuardDialog_ViewBinding(final OpeningGuardDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a CircleImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    View view;
    // Both views route to the same onViewClicked, which gets the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_immediately_guard_ta, "method 'onViewClicked'");
    tvImmediatelyGuardTaView = view;
    // The debouncing listener drops further taps until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_with_a_heart, "method 'onViewClicked'");
    tvLeaveWithAHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningGuardDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    // Clearing the listeners stops the views from keeping a reference to the dialog.
    tvImmediatelyGuardTaView.setOnClickListener(null);
    tvImmediatelyGuardTaView = null;
    tvLeaveWithAHeartView.setOnClickListener(null);
    tvLeaveWithAHeartView = null;
  }
}
