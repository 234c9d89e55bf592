/*
 * RelativeLayout whose background ShapeBuilder builds from its HShapeView attributes once the
 * superclass constructor has run. Children are drawn over that shape and are not clipped to its
 * corners. Passing null attributes keeps whatever background the layout already had.
 */
package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * RelativeLayout drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HRelativeLayout extends RelativeLayout {

    public HRelativeLayout(Context context) {
        this(context, null);
    }

    public HRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
