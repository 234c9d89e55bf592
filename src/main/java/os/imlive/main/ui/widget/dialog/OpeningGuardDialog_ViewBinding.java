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

public class OpeningGuardDialog_ViewBinding implements Unbinder {
  private OpeningGuardDialog target;

  private View viewSource;

  @UiThread
  public OpeningGuardDialog_ViewBinding(OpeningGuardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningGuardDialog_ViewBinding(final OpeningGuardDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
