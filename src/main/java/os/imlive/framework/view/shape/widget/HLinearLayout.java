package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * LinearLayout drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HLinearLayout extends LinearLayout {

    public HLinearLayout(Context context) {
        this(context, null);
    }

    public HLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
