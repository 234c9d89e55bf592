/*
 * AppCompatEditText whose background ShapeBuilder builds from its HShapeView attributes after
 * super runs. Once any shape attribute is set, that drawable replaces the field's default
 * background; with none set, the default background stays.
 */
package os.imlive.framework.view.shape.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import os.imlive.framework.view.shape.ShapeBuilder;

/**
 * AppCompatEditText drawn over a shape background (corners, stroke, gradient) read from the HShapeView
 * attributes.
 */
public class HEditText extends AppCompatEditText {

    public HEditText(Context context) {
        this(context, null);
    }

    public HEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBuilder.apply(this, attrs);
    }

    public HEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ShapeBuilder.apply(this, attrs);
    }
}
