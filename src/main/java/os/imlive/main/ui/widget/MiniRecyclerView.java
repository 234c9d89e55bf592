package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The PK anchors' grid. In the mini (floating) window the grid keeps no touches: they go to the
 * window around it, which drags and opens the room.
 */
public class MiniRecyclerView extends RecyclerView {
    private boolean mini;

    public MiniRecyclerView(Context context) {
        super(context);
    }

    public MiniRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getMini() {
        return mini;
    }

    public void setMini(boolean mini) {
        this.mini = mini;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !mini && super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mini && super.onTouchEvent(e);
    }
}
