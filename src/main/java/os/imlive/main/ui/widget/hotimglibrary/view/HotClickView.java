// Draws an image and reports taps on the areas read from an XML file (<Areas><Area areaId=".." areaTitle=".."
// desc=".." pts="x1,y1,x2,y2,..."/></Areas>, coordinates in image pixels). The image can be dragged and pinched
// unless setCanMove(false) / setCanScale(false).
package os.imlive.main.ui.widget.hotimglibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.ui.widget.hotimglibrary.entity.HotArea;

/**
 * The bitmap, the areas and one matrix built from fitMode, userScale and the offsets make up the
 * view's state. Drawing and hit testing both call updateMatrix, so a tap is mapped back through
 * the exact inverse of what is on screen.
 */
public class HotClickView extends View {
    /** The image keeps its own size. */
    public static final short FIT_NONE = 0;
    /** The image is stretched to the view's width and height. */
    public static final short FIT_XY = 1;

    /**
     * Called only for a tap that moved no further than the touch slop, had no pinch, and landed
     * inside an area.
     */
    public interface OnClickListener {
        void OnClick(View view, HotArea area);
    }

    /**
     * Replaced as a whole only after parsing and decoding both succeed; getAreas hands out this
     * same live list.
     */
    private final List<HotArea> areas = new ArrayList<>();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private Bitmap bitmap;
    private short fitMode = FIT_NONE;
    private boolean canMove = true;
    private boolean canScale = true;
    /**
     * Kept between 0.5 and 4 by onScale.
     */
    private float userScale = 1f;
    /**
     * In view pixels and applied after the scale, so a drag moves the image exactly as far as the
     * finger.
     */
    private float offsetX;
    private float offsetY;
    /**
     * The down point drives the slop test; the last point gives each move's delta.
     */
    private float downX, downY, lastX, lastY;
    /**
     * Set by moving past the slop or by any pinch, and reset only on the next down; while set,
     * lifting the finger is not a tap.
     */
    private boolean dragged;
    private OnClickListener onClickListener;

    public HotClickView(Context context) {
        this(context, null);
    }

    public HotClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product, for example 3.5 × 1.5 = 5.25 becomes 4.
                userScale = Math.max(0.5f, Math.min(4f, userScale * detector.getScaleFactor()));
                // Marks a pinch as a drag, so lifting the fingers afterwards does not count as a
                // tap.
                dragged = true;
                invalidate();
                return true;
            }
        });
    }

    /** Back to the unmoved, unscaled image with moving and scaling allowed. */
    public void init() {
        // Also undoes earlier setCanMove(false) or setCanScale(false) calls; the image, the areas
        // and fitMode stay unchanged.
        canMove = true;
        canScale = true;
        userScale = 1f;
        offsetX = 0f;
        offsetY = 0f;
        invalidate();
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Reads the tap areas from areasXml and the image from image; fitMode is FIT_NONE or FIT_XY. The
     * streams stay open (the caller closes them).
     */
    public void setImageBitmap(InputStream areasXml, InputStream image, short fitMode)
            throws IOException, XmlPullParserException {
        // Both parse and decode run before any field changes, so a thrown exception leaves the old
        // image and areas in place.
        List<HotArea> parsed = parseAreas(areasXml);
        Bitmap decoded = BitmapFactory.decodeStream(image);
        if (decoded == null) {
            throw new IOException("image could not be decoded");
        }
        areas.clear();
        areas.addAll(parsed);
        bitmap = decoded;
        this.fitMode = fitMode;
        // Needed because onMeasure sizes the view from the bitmap.
        requestLayout();
        invalidate();
    }

    public List<HotArea> getAreas() {
        return areas;
    }

    private static List<HotArea> parseAreas(InputStream xml) throws IOException, XmlPullParserException {
        List<HotArea> result = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(xml, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Takes every Area element at any depth and ignores all others. A missing pts gives an
            // empty polygon that no point can hit.
            if (event == XmlPullParser.START_TAG && "Area".equals(parser.getName())) {
                result.add(new HotArea(parser.getAttributeValue(null, "areaId"),
                        parser.getAttributeValue(null, "areaTitle"),
                        parser.getAttributeValue(null, "desc"),
                        HotArea.parsePts(parser.getAttributeValue(null, "pts"))));
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no bitmap the view asks for 0×0; with one it asks for the image plus padding, and
        // resolveSize fits that to the parent's limits.
        int w = bitmap == null ? 0 : bitmap.getWidth() + getPaddingLeft() + getPaddingRight();
        int h = bitmap == null ? 0 : bitmap.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Image pixels to view pixels: the fit, then the user's scale about the centre and drag. */
    private Matrix updateMatrix() {
        drawMatrix.reset();
        if (bitmap == null) {
            return drawMatrix;
        }
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (fitMode == FIT_XY && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // For example, a 200-px-wide image in 400 px of content gets a horizontal factor of 2;
            // FIT_NONE keeps a factor of 1.
            drawMatrix.setScale(contentW / (float) bitmap.getWidth(), contentH / (float) bitmap.getHeight());
        }
        drawMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        // Pivots on the view's centre after the fit and the padding. In a 400×400 view at scale 2,
        // a point at view (100,100) moves to (0,0).
        drawMatrix.postScale(userScale, userScale, getWidth() / 2f, getHeight() / 2f);
        // Applied last, so the offsets are not scaled.
        drawMatrix.postTranslate(offsetX, offsetY);
        return drawMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, updateMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (canScale) {
            // Runs before the switch on every event, so the detector sees the whole pinch even
            // while the cases below handle the same events.
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragged = false;
                // Returning true on down is what makes the rest of the gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                // Only one-finger moves pan. lastX and lastY update on every move, so movement
                // made inside the slop is never added to the offsets.
                if (canMove && dragged && event.getPointerCount() == 1) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP: {
                // Moves the reference point to a finger that stays down, so the next one-finger
                // move does not jump by the distance between fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A tap calls performClick even when it hits no area.
                if (!dragged) {
                    HotArea area = findArea(event.getX(), event.getY());
                    if (area != null && onClickListener != null) {
                        onClickListener.OnClick(this, area);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The first area under the view point (x, y), or null. */
    public HotArea findArea(float x, float y) {
        // Rebuilds the matrix from the current size and state. If the matrix cannot be inverted,
        // for example when FIT_XY scales a zero-size content area to 0, there is no hit.
        if (!updateMatrix().invert(inverse)) {
            return null;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // When areas overlap, the first one in the XML order wins.
        for (HotArea area : areas) {
            if (area.contains(point[0], point[1])) {
                return area;
            }
        }
        return null;
    }
}
