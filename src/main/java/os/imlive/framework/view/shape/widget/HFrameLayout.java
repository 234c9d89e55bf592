package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * FrameLayout drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HFrameLayout extends FrameLayout {

    public HFrameLayout(Context context) {
        this(context, null);
    }

    public HFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
