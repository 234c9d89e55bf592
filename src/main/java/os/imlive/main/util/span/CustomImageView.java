/*
 * Image view that skips drawing when its bitmap drawable holds a recycled bitmap and otherwise
 * draws normally. The extra constructors supply a default attrs and style the way Kotlin default
 * arguments do.
 */
package os.imlive.main.util.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Android's Canvas throws when asked to draw a recycled bitmap, so returning early leaves
        // the view blank for that frame instead. Null drawables and drawables that are not bitmaps
        // always reach super.onDraw.
        Drawable drawable = this.getDrawable();
        BitmapDrawable bitmapDrawable;
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }

        if (bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }

        super.onDraw(canvas);
    }

    // Default-arguments constructor: mask bit 2 defaults attrs to null, bit 4 defaults defStyleAttr to 0
    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomImageView(Context context) {
        // Mask 6 sets both bit 2 and bit 4, so attrs becomes null and defStyleAttr becomes 0; the
        // null and 0 passed alongside are ignored.
        this(context, null, 0, 6, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }
}
