/*
 * A view that, on each draw, paints a fixed square in pixel coordinates from (200,100) to
 * (400,300). The square is black with alpha 0x80 (about 50%) and is drawn at that spot whatever
 * the view's own size or padding.
 */
package os.imlive.main.ui.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class IndistinctViewL
        extends View {

    public IndistinctViewL(Context context) {
        this(context, null);
    }

    public IndistinctViewL(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public IndistinctViewL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A new anti-aliased Paint is made on every draw.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#80000000"));

        if(canvas!=null)
        canvas.drawRect(200, 100, 400, 300, paint);
    }
}
