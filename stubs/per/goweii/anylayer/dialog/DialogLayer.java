// Stand-in for per.goweii.anylayer.dialog.DialogLayer (AnyLayer): a content view shown at a gravity over a dim
// background; a touch outside the content or the back key dismisses it when allowed.
package per.goweii.anylayer.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;

public class DialogLayer extends Layer {
    private int mContentLayoutId;
    private View mContentView;
    private int mGravity = Gravity.CENTER;
    private int mBackgroundColor;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private int mSwipeDirection;

    public DialogLayer(Activity activity) {
        super(activity);
    }

    public DialogLayer setContentView(int layoutId) {
        mContentLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    public DialogLayer setContentView(View contentView) {
        mContentView = contentView;
        mContentLayoutId = 0;
        return this;
    }

    public DialogLayer setBackgroundDimDefault() {
        mBackgroundColor = 0x99000000;
        return this;
    }

    public DialogLayer setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer setCancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** Directions (SwipeLayout.Direction bits: 1 left, 2 top, 4 right, 8 bottom) the content may be swiped off. */
    public DialogLayer setSwipeDismiss(int swipeDirection) {
        mSwipeDirection = swipeDirection;
        return this;
    }

    public int getSwipeDismiss() {
        return mSwipeDirection;
    }

    public int getGravity() {
        return mGravity;
    }

    protected boolean isCancelableOnTouchOutside() {
        return mCancelableOnTouchOutside;
    }

    @Override
    protected View onCreateChild(FrameLayout container) {
        container.setBackgroundColor(mBackgroundColor);
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (isCancelableOnTouchOutside()) dismiss();
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        container.requestFocus();
        View content = mContentView != null ? mContentView : mContentLayoutId != 0 ? getLayoutInflater().inflate(mContentLayoutId, container, false) : null;
        if (content == null) return null;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        content.setClickable(true);
        FrameLayout.LayoutParams lp;
        ViewGroup.LayoutParams given = content.getLayoutParams();
        lp = given == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(given.width, given.height);
        lp.gravity = mGravity;
        container.addView(content, lp);
        return content;
    }

    /**
     * Keeps the content above the soft keyboard while one of the given edit fields is focused: the
     * window is resized for the keyboard. [inside] (the fields lie inside the content) needs no
     * further step here.
     */
    public DialogLayer compatSoftInput(boolean inside, int... editIds) {
        getActivity().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return this;
    }
}
