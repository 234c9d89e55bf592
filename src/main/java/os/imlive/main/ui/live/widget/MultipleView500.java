package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The combo count of a large combo (100 and up): a MultipleView10 in a bigger, warmer type.
 */
public class MultipleView500 extends MultipleView10 {

    public MultipleView500(Context context) {
        this(context, null);
    }

    public MultipleView500(Context context, AttributeSet attrs) {
        super(context, attrs, 30, Color.parseColor("#FF7A2F"));
    }
}
