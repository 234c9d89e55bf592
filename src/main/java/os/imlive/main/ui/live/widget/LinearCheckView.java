/*
 * Linear layout that, when clicked, asks its parent check group to select it; both constructors
 * install that click handling.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinearCheckView extends LinearLayout {
	public LinearCheckView(@NotNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LinearCheckGroupKt.initCheckView(this);
	}

	public LinearCheckView(@NotNull Context context) {
		this(context, null);
	}
}
