/*
 * Eager singleton holding one Paint with a zero-saturation colour filter, which setLayerGrayType
 * puts on a view's hardware layer.
 */
package os.imlive.main.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Gray mode (the index gray switch): draws a view and all its children without colour.
 */
public class GrayManager {
    private static final GrayManager INSTANCE = new GrayManager();
    private final Paint grayPaint = new Paint();

    private GrayManager() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        grayPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static GrayManager getInstance() {
        return INSTANCE;
    }

    public void setLayerGrayType(View view) {
        if (view != null) {
            // The filter is applied when the hardware layer is composited, so the view and all its
            // descendants render gray; a null view is ignored.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }
    }
}
