/*
 * Provides an AppCompatEditText that never keeps compound drawables from construction. Every
 * constructor, and every call to setEditTextDrawable, setEditTextDrawableGone or resetDrawable,
 * clears all four sides by passing null to setCompoundDrawables. The overrides of
 * setCompoundDrawables and onTouchEvent simply pass through to the parent.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CreateEditText extends AppCompatEditText {
    public Context context;
    public Rect rBounds;

    public CreateEditText(Context context) {
        super(context);
        initEditText();
    }

    public CreateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initEditText();
    }

    public CreateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initEditText();
    }

    /**
     * This runs after the super constructor has applied the XML attributes, so drawables declared
     * in layout XML are removed as well.
     */
    private void initEditText() {
        setEditTextDrawable();
    }

    public void setEditTextDrawable() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        rBounds = null;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEditTextDrawableGone() {
        setCompoundDrawables(null, null, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void resetDrawable(int nId) {
        setEditTextDrawable();
    }
}
