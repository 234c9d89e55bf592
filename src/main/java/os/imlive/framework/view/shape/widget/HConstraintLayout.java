/*
 * ConstraintLayout whose background is built by ShapeBuilder from its HShapeView attributes. The
 * one-argument constructor passes null attributes and so keeps the default background; the others
 * apply the shape only after the superclass has read its own attributes.
 */
package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * ConstraintLayout drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HConstraintLayout extends ConstraintLayout {

    public HConstraintLayout(Context context) {
        this(context, null);
    }

    public HConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
