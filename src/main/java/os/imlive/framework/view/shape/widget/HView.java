package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * View drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HView extends View {

    public HView(Context context) {
        this(context, null);
    }

    public HView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
