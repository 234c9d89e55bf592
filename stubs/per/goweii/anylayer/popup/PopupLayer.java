// Stand-in for per.goweii.anylayer.popup.PopupLayer (AnyLayer): a dialog layer placed next to a target view by
// its alignment, without a dim background.
package per.goweii.anylayer.popup;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

public class PopupLayer extends DialogLayer {
    private final View mTarget;
    private Align.Direction mDirection = Align.Direction.VERTICAL;
    private Align.Horizontal mHorizontal = Align.Horizontal.CENTER;
    private Align.Vertical mVertical = Align.Vertical.BELOW;
    private boolean mInside = true;
    private boolean mOutsideTouchToDismiss = true;

    public PopupLayer(View target) {
        super(AnyLayer.requireActivity(target.getContext()));
        mTarget = target;
        setGravity(Gravity.START | Gravity.TOP);
    }

    public PopupLayer setAlign(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        // The direction is only stored in this stub, and the placement in onChildLaidOut never
        // reads it, unlike AnyLayer, whose popup placement takes it into account.
        mDirection = direction;
        mHorizontal = horizontal;
        mVertical = vertical;
        mInside = inside;
        return this;
    }

    public PopupLayer setOutsideTouchToDismiss(boolean toDismiss) {
        mOutsideTouchToDismiss = toDismiss;
        return this;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return mOutsideTouchToDismiss;
    }

    @Override
    protected void onChildLaidOut(View child) {
        FrameLayout container = getContainer();
        if (container == null) return;
        int[] target = new int[2];
        int[] origin = new int[2];
        mTarget.getLocationInWindow(target);
        container.getLocationInWindow(origin);
        float tl = target[0] - origin[0], tt = target[1] - origin[1];
        float tr = tl + mTarget.getWidth(), tb = tt + mTarget.getHeight();
        int w = child.getWidth(), h = child.getHeight();
        float x, y;
        switch (mHorizontal) {
            case TO_LEFT: x = tl - w; break;
            case TO_RIGHT: x = tr; break;
            case ALIGN_LEFT: x = tl; break;
            case ALIGN_RIGHT: x = tr - w; break;
            default: x = (tl + tr - w) / 2f; break;
        }
        switch (mVertical) {
            case ABOVE: y = tt - h; break;
            case BELOW: y = tb; break;
            case ALIGN_TOP: y = tt; break;
            case ALIGN_BOTTOM: y = tb - h; break;
            default: y = (tt + tb - h) / 2f; break;
        }
        if (mInside) {
            x = Math.max(0, Math.min(x, container.getWidth() - w));
            y = Math.max(0, Math.min(y, container.getHeight() - h));
        }
        // Placed by its margins (the gravity is top start), as an in-animator moves the translation.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        lp.leftMargin = Math.round(x);
        lp.topMargin = Math.round(y);
        child.setLayoutParams(lp);
    }

    public static class Align {
        public enum Direction {HORIZONTAL, VERTICAL}

        public enum Horizontal {CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT}

        public enum Vertical {CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM}
    }
}
