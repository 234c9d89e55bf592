// Stand-in for per.goweii.anylayer.overlay.OverlayLayer (AnyLayer): a floating view over the activity that can
// be dragged, snaps to the nearer side edge when let go, fades to its low-profile look after a delay, and reports
// taps to its click listeners.
package per.goweii.anylayer.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class OverlayLayer extends Layer {
    public interface OnOverlayClickListener {
        void onClick(OverlayLayer layer, View view);
    }

    private View mOverlayView;
    private int mSnapEdge = 15;
    private boolean mOutside = true;
    private float mDefPercentX = 1f;
    private float mDefPercentY = 0.5f;
    private float mDefAlpha = 1f;
    private float mDefScale = 1f;
    private float mNormalAlpha = 1f;
    private float mNormalScale = 1f;
    private long mLowProfileDelay = 3000;
    private float mLowProfileAlpha = 0.8f;
    private float mLowProfileScale = 1f;
    private float mLowProfileIndent = 0f;
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    private final List<OnOverlayClickListener> mClickListeners = new ArrayList<>();
    private final Runnable mLowProfile = this::goLowProfile;

    public OverlayLayer(Context context) {
        super(AnyLayer.requireActivity(context));
    }

    public OverlayLayer(Activity activity) {
        super(activity);
    }

    public OverlayLayer setOverlayView(View overlayView) {
        mOverlayView = overlayView;
        return this;
    }

    public View getOverlayView() {
        return mOverlayView;
    }

    /** Edges the view snaps to when let go (Gravity-like bits; 0 = none). */
    public OverlayLayer setSnapEdge(int snapEdge) {
        mSnapEdge = snapEdge;
        return this;
    }

    public OverlayLayer setOutside(boolean outside) {
        mOutside = outside;
        return this;
    }

    public OverlayLayer setDefPercentX(float p) {
        mDefPercentX = p;
        return this;
    }

    public OverlayLayer setDefPercentY(float p) {
        mDefPercentY = p;
        return this;
    }

    public OverlayLayer setDefAlpha(float a) {
        mDefAlpha = a;
        return this;
    }

    public OverlayLayer setDefScale(float s) {
        mDefScale = s;
        return this;
    }

    public OverlayLayer setNormalAlpha(float a) {
        mNormalAlpha = a;
        return this;
    }

    public OverlayLayer setNormalScale(float s) {
        mNormalScale = s;
        return this;
    }

    public OverlayLayer setLowProfileDelay(long delay) {
        mLowProfileDelay = delay;
        return this;
    }

    public OverlayLayer setLowProfileAlpha(float a) {
        mLowProfileAlpha = a;
        return this;
    }

    public OverlayLayer setLowProfileScale(float s) {
        mLowProfileScale = s;
        return this;
    }

    public OverlayLayer setLowProfileIndent(float i) {
        mLowProfileIndent = i;
        return this;
    }

    public OverlayLayer setPaddingLeft(int v) {
        mPaddingLeft = v;
        return this;
    }

    public OverlayLayer setPaddingTop(int v) {
        mPaddingTop = v;
        return this;
    }

    public OverlayLayer setPaddingRight(int v) {
        mPaddingRight = v;
        return this;
    }

    public OverlayLayer setPaddingBottom(int v) {
        mPaddingBottom = v;
        return this;
    }

    public OverlayLayer setMarginLeft(int v) {
        mMarginLeft = v;
        return this;
    }

    public OverlayLayer setMarginTop(int v) {
        mMarginTop = v;
        return this;
    }

    public OverlayLayer setMarginRight(int v) {
        mMarginRight = v;
        return this;
    }

    public OverlayLayer setMarginBottom(int v) {
        mMarginBottom = v;
        return this;
    }

    public OverlayLayer addOnOverlayClickListener(OnOverlayClickListener listener) {
        mClickListeners.add(listener);
        return this;
    }

    @Override
    protected View onCreateChild(FrameLayout container) {
        View view = mOverlayView;
        if (view == null) return null;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // The container passes touches through; only the overlay view takes them.
        container.setClickable(false);
        container.setPadding(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        container.setClipToPadding(false);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setAlpha(mDefAlpha);
        view.setScaleX(mDefScale);
        view.setScaleY(mDefScale);
        view.setOnTouchListener(new DragTouch());
        return view;
    }

    @Override
    protected void onChildLaidOut(View child) {
        FrameLayout c = getContainer();
        if (c == null) return;
        float w = c.getWidth() - c.getPaddingLeft() - c.getPaddingRight() - child.getWidth();
        float h = c.getHeight() - c.getPaddingTop() - c.getPaddingBottom() - child.getHeight();
        child.setX(c.getPaddingLeft() + clamp(mDefPercentX, 0f, 1f) * Math.max(0, w));
        child.setY(c.getPaddingTop() + clamp(mDefPercentY, 0f, 1f) * Math.max(0, h));
        goNormal(child);
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private void goNormal(View child) {
        child.animate().alpha(mNormalAlpha).scaleX(mNormalScale).scaleY(mNormalScale).setDuration(200).start();
        child.removeCallbacks(mLowProfile);
        if (mLowProfileDelay > 0) child.postDelayed(mLowProfile, mLowProfileDelay);
    }

    private void goLowProfile() {
        View child = getChild();
        FrameLayout c = getContainer();
        if (child == null || c == null) return;
        float indent = child.getWidth() * mLowProfileIndent;
        float x = child.getX();
        float centre = x + child.getWidth() / 2f;
        if (mSnapEdge != 0) x = centre < c.getWidth() / 2f ? x - indent : x + indent;
        child.animate().alpha(mLowProfileAlpha).scaleX(mLowProfileScale).scaleY(mLowProfileScale).x(x).setDuration(200).start();
    }

    private void snap(View child) {
        FrameLayout c = getContainer();
        if (c == null) return;
        float minX = mOutside ? -child.getWidth() / 2f : c.getPaddingLeft() + mPaddingLeft;
        float maxX = mOutside ? c.getWidth() - child.getWidth() / 2f : c.getWidth() - c.getPaddingRight() - mPaddingRight - child.getWidth();
        float minY = c.getPaddingTop() + mPaddingTop;
        float maxY = c.getHeight() - c.getPaddingBottom() - mPaddingBottom - child.getHeight();
        float x = clamp(child.getX(), minX, Math.max(minX, maxX));
        float y = clamp(child.getY(), minY, Math.max(minY, maxY));
        // Any non-zero edge value, including the default 15, sends the view to the left or the
        // right padded side, whichever is nearer its centre. For example, a 300-wide view at x 100
        // in a 1080-wide container has its centre at 250, which is below 540, so it goes to the
        // left. The stub never snaps to the top or bottom, unlike AnyLayer's overlay, which reads
        // each edge bit separately.
        if (mSnapEdge != 0) {
            float left = c.getPaddingLeft() + mPaddingLeft;
            float right = c.getWidth() - c.getPaddingRight() - mPaddingRight - child.getWidth();
            x = x + child.getWidth() / 2f < c.getWidth() / 2f ? left : right;
        }
        child.animate().x(x).y(y).setDuration(200).start();
    }

    private final class DragTouch implements View.OnTouchListener {
        private float downRawX, downRawY, startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    v.removeCallbacks(mLowProfile);
                    v.animate().cancel();
                    v.setAlpha(mNormalAlpha);
                    v.setScaleX(mNormalScale);
                    v.setScaleY(mNormalScale);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > slop) dragging = true;
                    if (dragging) {
                        v.setX(startX + dx);
                        v.setY(startY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        snap(v);
                    } else {
                        for (OnOverlayClickListener l : new ArrayList<>(mClickListeners)) l.onClick(OverlayLayer.this, v);
                    }
                    if (isShown()) goNormal(v);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) snap(v);
                    return true;
                default:
                    return false;
            }
        }
    }
}
