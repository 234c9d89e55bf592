/*
 * Builds a rounded-rectangle ring drawable whose band is painted with a horizontal gradient,
 * recreated each time the bounds change.
 */
package os.imlive.framework.view.shape.drawable;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public final class StrokeGradientLRDrawable extends ShapeDrawable {

    public StrokeGradientLRDrawable(final int[] colors, float dimension, float width) {
        super();

        float[] outerRadii = {dimension, dimension, dimension, dimension, dimension, dimension, dimension, dimension};
        // RoundRectShape reads this rect as insets, so an inset of width on every side cuts out an
        // inner hole and leaves a band width thick.
        RectF rectF = new RectF(width, width, width, width);
        float[] positions = null;
        // Inner corners shrink by the band width so the hole's curve follows the outer one;
        // dimension 12 and width 2 give inner radii of 10.
        float[] innerRadii = {(dimension - width), (dimension - width), (dimension - width), (dimension - width), (dimension - width), (dimension - width), (dimension - width), (dimension - width)};
        setShape(new RoundRectShape(outerRadii, rectF, innerRadii));
        // Horizontal gradient from left to right across the full width
        setShaderFactory(new ShaderFactory() {

            @Override
            public Shader resize(int width, int height) {

                // Null positions spread the colors evenly from x=0 to the current width.
                return new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP);

            }

        });

    }

}
