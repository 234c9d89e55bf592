/*
 * A picker that keeps the current row index plus a pixel scrollOffset for a drag in progress.
 * Touch moves add to the offset, and settle turns each whole row of offset into a row change,
 * which goes through setCurrentItem and tells the listeners. On release, settle drops the leftover
 * offset. onDraw paints the rows around the current one, shifted by the offset and faded by their
 * distance from the centre. Row height is twice TEXT_SIZE, and both measuring and drawing read
 * that field.
 */
package os.imlive.main.ui.widget.pickerview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter;

/**
 * A vertical picker: VISIBLE_ITEMS rows of the adapter with the current one in the middle between
 * two lines. Dragging moves the rows; on release the wheel settles on the nearest row, and the
 * changing listeners hear of every change of the current row.
 */
public class WheelView extends View {
    /**
     * Sets the measured height: five rows plus padding.
     */
    public static final int VISIBLE_ITEMS = 5;

    /** Row text size in px. */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 sp in pixels. The field is public; measuring only picks up a change after a new
        // layout.
        TEXT_SIZE = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resets to row 0 by direct assignment, so listeners are not told.
        currentItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the row (ignored when out of range) and tells the listeners if it changed. */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        // Clears any drag offset even when the row does not change.
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener can add or remove listeners while being
            // notified.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemHeight() {
        // For example, a 48-px text size gives 96-px rows.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(TEXT_SIZE);
        // Allows two digit-widths per character of the longest row. With no adapter it assumes 4
        // characters, and it never uses fewer than 1.
        int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 1);
        int wantWidth = (int) (textPaint.measureText("0") * maxLength * 2) + getPaddingLeft() + getPaddingRight();
        int wantHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        textPaint.setTextSize(TEXT_SIZE);
        // Shifts the baseline so the text is centred vertically on y.
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2f;
        // With 5 visible rows this is 3, so 7 rows are drawn: one past each edge, so rows sliding
        // in during a drag are already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = adapter.getItem(currentItem + i);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // 0 at the centre, reaching 1 at three rows away; the alpha then falls from 255 to
            // about 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            // Only the middle row, while the offset is under half a row, gets the dark colour.
            textPaint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty or missing adapter takes no touches, so settle never runs with an item count of
        // 0.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical drags on the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Settling during the move changes the row live, so listeners hear each row as the
                // drag crosses it.
                settle(false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(true);
                return true;
            default:
                return true;
        }
    }

    /**
     * Turns whole rows of offset into row changes (dragging down shows earlier rows); at the ends
     * the offset stops. With snap the leftover offset is dropped.
     */
    private void settle(boolean snap) {
        int itemHeight = getItemHeight();
        // For example, with 96-px rows and an offset of −150, steps = round(1.56) = 2, moved = 2
        // and rest = −150 + 192 = 42.
        int steps = Math.round(-scrollOffset / itemHeight);
        // Keeps the target inside 0 to count−1, so a long drag stops at the first or last row.
        int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + steps));
        int moved = target - currentItem;
        float rest = scrollOffset + moved * itemHeight;
        if (moved != 0) {
            // setCurrentItem zeroes the offset, so the next line sets it again.
            setCurrentItem(target);
        }
        scrollOffset = snap ? 0 : rest;
        // At the first row the rows cannot be pulled down, and at the last row they cannot be
        // pulled up.
        if ((target == 0 && scrollOffset > 0) || (target == adapter.getItemsCount() - 1 && scrollOffset < 0)) {
            scrollOffset = 0;
        }
        invalidate();
    }
}
