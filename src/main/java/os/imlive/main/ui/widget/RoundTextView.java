package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import os.imlive.framework.view.shape.widget.HTextView;

/**
 * Text with a rounded shape background, set by the HShapeView attributes.
 */
public class RoundTextView extends HTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
