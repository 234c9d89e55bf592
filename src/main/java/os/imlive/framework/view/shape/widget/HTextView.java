/*
 * AppCompatTextView whose background is built by ShapeBuilder from its HShapeView attributes after
 * super has read the text attributes. The text is drawn over the shape; with no shape attribute
 * set, including null attributes, the existing background stays.
 */
package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * AppCompatTextView drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HTextView extends AppCompatTextView {

    public HTextView(Context context) {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
