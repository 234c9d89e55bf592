/*
 * An ImageSpan whose draw override centers the drawable vertically on the text line. When drawing,
 * it ignores the alignment passed to the constructor.
 */
package os.imlive.main.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenterImageSpan extends ImageSpan {


    public CenterImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint
    ) {
        Drawable b = this.getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 让图片垂直居中于文字行
        int transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // save/restore keeps the translate from shifting whatever the canvas draws next.
        canvas.save();
        canvas.translate(x, (float) transY);
        b.draw(canvas);
        canvas.restore();
    }
}
