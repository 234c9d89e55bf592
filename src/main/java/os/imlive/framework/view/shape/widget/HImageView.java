/*
 * AppCompatImageView with a ShapeBuilder background taken from its HShapeView attributes after
 * super runs. The shape is drawn behind the image, so the image content itself is not clipped to
 * the corners. A null attribute set leaves the background alone.
 */
package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * AppCompatImageView drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HImageView extends AppCompatImageView {

    public HImageView(Context context) {
        this(context, null);
    }

    public HImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
