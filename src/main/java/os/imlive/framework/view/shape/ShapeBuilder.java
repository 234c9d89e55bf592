/*
 * Turns a view's HShapeView XML attributes into a GradientDrawable and sets it as that view's
 * background. fromAttributes reads the shape, the four corner radii, either a gradient (only when
 * both start and end colours are present) or a solid fill, and an optional stroke, and it recycles
 * the TypedArray on every path out. The shape widgets call apply from their constructors after
 * super, so the built drawable replaces any background given in XML.
 */
package os.imlive.framework.view.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import os.imlive.framework.R;

/**
 * Builds the background of the shape views (HTextView, HLinearLayout, ...) from their HShapeView
 * attributes: corners (one radius or one per corner), solid fill or a two/three colour gradient,
 * and a plain or dashed stroke.
 */
public final class ShapeBuilder {

    /**
     * Indexed by hv_gradientOrientation, where 0, the default, is left to right and 4 is top-left
     * to bottom-right; only 0 to 5 map to an entry.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.BL_TR,
    };

    private ShapeBuilder() {
    }

    /**
     * Sets the shape as the view's background; a view without any shape attribute keeps the
     * background its layout gave it.
     */
    public static void apply(View view, AttributeSet attrs) {
        GradientDrawable drawable = fromAttributes(view.getContext(), attrs);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Returns null when the attribute set holds no shape attribute.
     */
    public static GradientDrawable fromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HShapeView);
        try {
            // getIndexCount counts only the HShapeView attributes that have a value, so a view
            // with none of them gets null and keeps its background.
            if (a.getIndexCount() == 0) {
                return null;
            }
            GradientDrawable drawable = new GradientDrawable();
            // hv_shape 1 makes an oval; 0 and every other value make a rectangle.
            drawable.setShape(a.getInt(R.styleable.HShapeView_hv_shape, 0) == 1
                    ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);

            float radius = a.getDimension(R.styleable.HShapeView_hv_radius, 0f);
            // Each corner falls back to hv_radius, so hv_radius 8dp with only hv_topLeftRadius 0
            // rounds every corner except the top-left.
            float topLeft = a.getDimension(R.styleable.HShapeView_hv_topLeftRadius, radius);
            float topRight = a.getDimension(R.styleable.HShapeView_hv_topRightRadius, radius);
            float bottomRight = a.getDimension(R.styleable.HShapeView_hv_bottomRightRadius, radius);
            float bottomLeft = a.getDimension(R.styleable.HShapeView_hv_bottomLeftRadius, radius);
            drawable.setCornerRadii(radii(topLeft, topRight, bottomRight, bottomLeft));

            // Both ends must be set for a gradient; a start colour alone is ignored, and the solid
            // colour, transparent by default, is used instead.
            if (a.hasValue(R.styleable.HShapeView_hv_startColor) && a.hasValue(R.styleable.HShapeView_hv_endColor)) {
                int start = a.getColor(R.styleable.HShapeView_hv_startColor, Color.TRANSPARENT);
                int end = a.getColor(R.styleable.HShapeView_hv_endColor, Color.TRANSPARENT);
                // A centre colour makes a three-stop gradient from start through centre to end;
                // without it, there are two stops.
                int[] colors = a.hasValue(R.styleable.HShapeView_hv_centerColor)
                        ? new int[]{start, a.getColor(R.styleable.HShapeView_hv_centerColor, Color.TRANSPARENT), end}
                        : new int[]{start, end};
                int orientation = a.getInt(R.styleable.HShapeView_hv_gradientOrientation, 0);
                drawable.setOrientation(ORIENTATIONS[orientation]);
                drawable.setColors(colors);
            } else {
                drawable.setColor(a.getColor(R.styleable.HShapeView_hv_solidColor, Color.TRANSPARENT));
            }

            // A width of 0, or no width at all, means no stroke, even if a stroke colour is given.
            int strokeWidth = a.getDimensionPixelSize(R.styleable.HShapeView_hv_strokeWidth, 0);
            if (strokeWidth > 0) {
                // Dash width 0, the default, draws a solid line; e.g. dash 4dp with gap 2dp draws
                // 4dp segments separated by 2dp spaces.
                drawable.setStroke(strokeWidth,
                        a.getColor(R.styleable.HShapeView_hv_strokeColor, Color.TRANSPARENT),
                        a.getDimension(R.styleable.HShapeView_hv_dashWidth, 0f),
                        a.getDimension(R.styleable.HShapeView_hv_dashGap, 0f));
            }
            return drawable;
        } finally {
            a.recycle();
        }
    }

    /**
     * Corner radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left,
     * each as an x/y pair.
     */
    public static float[] radii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets the same x and y radius, so corners are circular arcs; e.g. radii(8, 8,
        // 0, 0) rounds only the top two corners.
        return new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }
}
