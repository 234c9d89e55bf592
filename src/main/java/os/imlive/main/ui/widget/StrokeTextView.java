package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline: a second text view with the same text, size and gravity paints the stroke
 * (white, 2dp) under this view's own text.
 */
public class StrokeTextView extends AppCompatTextView {
    private final AppCompatTextView outline;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline = new AppCompatTextView(context, attrs);
        Paint paint = outline.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outline.setTextColor(Color.WHITE);
        outline.setGravity(getGravity());
    }

    public void setStrokeColor(int color) {
        outline.setTextColor(color);
        invalidate();
    }

    /** Outline colour from a colour string such as "#FF8800"; an empty string keeps the current colour. */
    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) return;
        setStrokeColor(Color.parseColor(color));
    }

    @Override
    public void setLayoutParams(android.view.ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outline.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = outline.getText();
        if (!TextUtils.equals(text, getText())) {
            outline.setText(getText());
        }
        outline.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        outline.setTypeface(getTypeface());
        outline.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        outline.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        outline.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new text on a view of fixed size is only redrawn, not measured, so the outline takes it here.
        if (!TextUtils.equals(outline.getText(), getText())) {
            outline.setText(getText());
        }
        outline.draw(canvas);
        super.onDraw(canvas);
    }
}
