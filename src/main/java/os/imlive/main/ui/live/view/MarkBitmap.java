/*
 * Produces a copy of a bitmap with one line of white text drawn near its top edge. The text sits
 * left or right depending on align. The static AddTimeWatermark forwards to the Companion. There
 * getFontScope measures the text at the dp-converted size, and its width and height set the x
 * offset and the baseline. The source bitmap is only read.
 */
package os.imlive.main.ui.live.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import os.imlive.main.util.DensityUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarkBitmap {

    public static final Companion Companion = new Companion(null);

    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    public static Bitmap AddTimeWatermark(Bitmap mBitmap, String string, int align, int watermarkSize) {
        return Companion.AddTimeWatermark(mBitmap, string, align, watermarkSize);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getALIGN_LEFT() {
            return ALIGN_LEFT;
        }

        public final int getALIGN_RIGHT() {
            return ALIGN_RIGHT;
        }


        public final Bitmap AddTimeWatermark(final Bitmap mBitmap,
                                             String string, final int align, final int watermarkSize) {
            Intrinsics.checkNotNullParameter(mBitmap, "mBitmap");
            Intrinsics.checkNotNullParameter(string, "string");
            // The new bitmap has the same size as the source and is always ARGB_8888, whatever the
            // source's config.
            Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(mBitmap, 0.0f, 0.0f, null);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // watermarkSize is taken as dp and converted through DensityUtil.dp2px, both for
            // drawing and for measuring, so the two stay consistent.
            paint.setTextSize(DensityUtil.dp2px(watermarkSize));
            Point point = Companion.getFontScope(string, DensityUtil.dp2px(watermarkSize));
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            // Baseline just below the text height, or 0 when the bitmap is too short
            int top = (height > point.y ? point.y + 1 : 0);
            int left = 0;

            // Left alignment starts the text half its width in from the left edge. Right alignment
            // starts it 1.5 widths from the right edge, leaving half a width of margin. For a
            // width of 1080 and a text width of 200, left is 100 or 780. Any other align value
            // keeps x at 0. Text wider than two thirds of the bitmap gets a negative x and starts
            // off the canvas.
            if (align == Companion.getALIGN_LEFT()) {
                left = point.x / 2;
            } else if (align == Companion.getALIGN_RIGHT()) {
                left = (int) (width - ((double) point.x) * 1.5);
            }

            canvas.drawText(string, left, top, paint);
            canvas.save();
            canvas.restore();
            return bitmap;
        }

        /**
         * x is the measured advance width and y is bottom minus top of the font metrics, the full
         * line height. Both are truncated to int. A null string throws through checkNotNull.
         */
        private Point getFontScope(String string, float size) {
            Point point = new Point();
            Paint textPaint = new Paint();
            textPaint.setTextSize(size);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            Intrinsics.checkNotNull(string);
            point.x = (int) textPaint.measureText(string, 0, string.length());
            point.y = (int) (fontMetrics.bottom - fontMetrics.top);
            return point;
        }
    }
}
