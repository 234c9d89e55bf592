/*
 * Builds a ConstraintLayout that, from either constructor, passes itself to
 * LinearCheckGroupKt.initCheckView right after the superclass constructor has run.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintCheckView extends ConstraintLayout {
  public ConstraintCheckView(Context context) {
    this(context, null);
  }

  public ConstraintCheckView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearCheckGroupKt.initCheckView(this);
  }
}
