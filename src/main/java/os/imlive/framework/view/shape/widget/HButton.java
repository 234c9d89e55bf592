package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * AppCompatButton drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HButton extends AppCompatButton {

    public HButton(Context context) {
        this(context, null);
    }

    public HButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
