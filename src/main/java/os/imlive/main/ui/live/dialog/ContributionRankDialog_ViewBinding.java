// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Links the dialog's ll field to the LinearLayout with id ll in the given root view, and clears it
 * again on unbind.
 */
public class ContributionRankDialog_ViewBinding implements Unbinder {
  private ContributionRankDialog target;

  @UiThread
  public ContributionRankDialog_ViewBinding(ContributionRankDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout, so binding fails at once
    // instead of leaving ll null.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionRankDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
