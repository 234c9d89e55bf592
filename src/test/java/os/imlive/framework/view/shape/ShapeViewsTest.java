/*
 * Checks the shape views' backgrounds by building them from hand-made attribute sets, reading the
 * GradientDrawable each one sets, and drawing them with native graphics into bitmaps whose pixels
 * are then sampled. draw measures and lays out a view at an exact size before drawing, and each
 * pixel check depends on that size. The tests cover a common radius, stroke and fill, one corner
 * overriding the radius, start and end colours with an orientation, a layout inflated without
 * shape attributes, and the circular clip of RoundImageView.
 */
package os.imlive.framework.view.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import os.imlive.framework.R;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;

/** The shape views draw the corners, stroke and gradient their layout attributes name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * EXACTLY specs force the given size whatever the layout params say; a view that was never
     * measured and laid out would draw at zero size.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        // ARGB_8888 keeps alpha, so pixels nothing drew on read as TRANSPARENT.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void layoutWithShapeViewInflatesAndDraws() {
        // Inflated with no parent, so draw sets the row's size.
        View row = LayoutInflater.from(activity).inflate(os.imlive.main.R.layout.item_send_to_user, null);
        HTextView type = row.findViewById(os.imlive.main.R.id.tv_user_type);
        type.setText("主持");
        Bitmap bitmap = draw(row, 200, 120);
        assertEquals(200, bitmap.getWidth());
        // Without shape attributes the view keeps the layout's (empty) background.
        assertNull(type.getBackground());
    }

    @Test
    public void cornersAndStrokeAreDrawn() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hv_radius, "20px")
                .addAttribute(R.attr.hv_solidColor, "#0000FF")
                .addAttribute(R.attr.hv_strokeWidth, "4px")
                .addAttribute(R.attr.hv_strokeColor, "#FF0000")
                .build();
        HTextView view = new HTextView(activity, attrs);
        GradientDrawable background = (GradientDrawable) view.getBackground();
        // The array holds an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so one radius of 20 fills all eight entries.
        assertArrayEquals(new float[]{20, 20, 20, 20, 20, 20, 20, 20}, background.getCornerRadii(), 0f);

        // At 100x60 with radius 20 and a 4 px stroke, (0,0) lies outside the corner arc, x=1 at
        // mid-height falls inside the stroke, and (50,30) is fill.
        Bitmap bitmap = draw(view, 100, 60);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));      // outside the rounded corner
        assertEquals(Color.RED, bitmap.getPixel(1, 30));             // stroke on the left edge
        assertEquals(Color.BLUE, bitmap.getPixel(50, 30));           // solid fill inside
    }

    @Test
    public void oneCornerOverridesTheCommonRadius() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hv_radius, "8px")
                .addAttribute(R.attr.hv_bottomRightRadius, "0px")
                .build();
        GradientDrawable background = (GradientDrawable) new HLinearLayout(activity, attrs).getBackground();
        // Entries 4 and 5 are bottom-right's x and y, so only that pair drops to 0 while the other
        // corners keep 8.
        assertArrayEquals(new float[]{8, 8, 8, 8, 0, 0, 8, 8}, background.getCornerRadii(), 0f);
    }

    @Test
    public void startAndEndColorsMakeAGradient() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hv_startColor, "#FF0000")
                .addAttribute(R.attr.hv_endColor, "#0000FF")
                .addAttribute(R.attr.hv_solidColor, "#00FF00")
                .addAttribute(R.attr.hv_gradientOrientation, "top_bottom")
                .build();
        GradientDrawable background = (GradientDrawable) new HLinearLayout(activity, attrs).getBackground();
        // With start and end colours given, the solid colour is not among the drawable's colours:
        // only red then blue.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, background.getColors());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, background.getOrientation());

        // A fresh view drawn at 40x100, so the gradient runs over 100 px; the loose thresholds let
        // rows 1 and 98 be only near pure red and pure blue.
        Bitmap bitmap = draw(new HLinearLayout(activity, attrs), 40, 100);
        int top = bitmap.getPixel(20, 1);
        int bottom = bitmap.getPixel(20, 98);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 50);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 50);
    }

    @Test
    public void roundImageViewClipsToCircleByDefault() {
        // No attributes are given, so the circle clip is the default.
        RoundImageView image = new RoundImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(new ColorDrawable(Color.GREEN));
        image.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
        Bitmap bitmap = draw(image, 100, 100);
        // (2,2) is about 67.9 px from the centre (50,50), beyond the radius of 50, so it stays
        // transparent.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
        assertEquals(Color.GREEN, bitmap.getPixel(50, 50));
    }
}
