/*
 * A text view that LinearCheckGroupKt.initCheckView sets up on construction; in the mask
 * constructor, bit 2 drops the attribute set, so the one-argument constructor passes 2 and ends up
 * with null attributes.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TextCheckView extends AppCompatTextView {
    public TextCheckView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearCheckGroupKt.initCheckView(this);
    }

    public TextCheckView(Context context, AttributeSet attributeSet, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 2) != 0 ? null : attributeSet);
    }


    public TextCheckView(Context context) {
        this(context, null, 2, null);
    }
}
