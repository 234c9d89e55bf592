// Stand-in for per.goweii.anylayer.Layer (AnyLayer): a view shown over an activity's decor view until it is
// dismissed, with bind, visibility and dismiss callbacks and optional in/out animators.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {
    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface DataBindCallback {
        void bindData(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View view);
    }

    public interface OnDismissListener {
        void onPreDismiss(Layer layer);

        void onPostDismiss(Layer layer);
    }

    private final Activity mActivity;
    private FrameLayout mContainer;
    private View mChild;
    private boolean mShown;
    private AnimatorCreator mAnimatorCreator;
    private final List<DataBindCallback> mDataBindCallbacks = new ArrayList<>();
    private final List<OnVisibleChangeListener> mVisibleChangeListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private final List<Object[]> mClickBindings = new ArrayList<>();

    protected Layer(Activity activity) {
        if (activity == null) throw new IllegalArgumentException("Layer needs an activity");
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mActivity);
    }

    /** Builds the view this layer shows inside its full-screen container. */
    protected abstract View onCreateChild(FrameLayout container);

    /** Called after the child is laid out in the container, to place it. */
    protected void onChildLaidOut(View child) {
    }

    public Layer setAnimator(AnimatorCreator creator) {
        mAnimatorCreator = creator;
        return this;
    }

    public Layer addDataBindCallback(DataBindCallback callback) {
        mDataBindCallbacks.add(callback);
        return this;
    }

    public Layer addOnVisibleChangeListener(OnVisibleChangeListener listener) {
        mVisibleChangeListeners.add(listener);
        return this;
    }

    public Layer addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
        return this;
    }

    /** Calls the listener when a view with one of the ids (or the layer's view itself, with no ids) is clicked. */
    public Layer addOnClickListener(OnClickListener listener, int... ids) {
        mClickBindings.add(new Object[]{listener, ids});
        if (mShown) bindClicks(listener, ids);
        return this;
    }

    private void bindClicks(OnClickListener listener, int[] ids) {
        if (mChild == null) return;
        if (ids == null || ids.length == 0) {
            mChild.setOnClickListener(v -> listener.onClick(this, v));
            return;
        }
        for (int id : ids) {
            View v = mChild.findViewById(id);
            if (v != null) v.setOnClickListener(view -> listener.onClick(this, view));
        }
    }

    public boolean isShown() {
        return mShown;
    }

    protected FrameLayout getContainer() {
        return mContainer;
    }

    protected View getChild() {
        return mChild;
    }

    public <V extends View> V getView(int id) {
        return mChild == null ? null : mChild.findViewById(id);
    }

    public <V extends View> V requireViewById(int id) {
        V view = getView(id);
        if (view == null) throw new NullPointerException("No view with this id in the layer");
        return view;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (mShown || mActivity.isFinishing()) return;
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mContainer = new FrameLayout(mActivity);
        onCreate();
        mChild = onCreateChild(mContainer);
        decor.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShown = true;
        for (Object[] b : mClickBindings) bindClicks((OnClickListener) b[0], (int[]) b[1]);
        for (DataBindCallback c : new ArrayList<>(mDataBindCallbacks)) c.bindData(this);
        final View child = mChild;
        if (child != null) child.post(() -> onChildLaidOut(child));
        if (withAnim && mAnimatorCreator != null && child != null) {
            Animator in = mAnimatorCreator.createInAnimator(child);
            if (in != null) in.start();
        }
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleChangeListeners)) l.onShow(this);
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (!mShown) return;
        mShown = false;
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onPreDismiss(this);
        final FrameLayout container = mContainer;
        Animator out = withAnim && mAnimatorCreator != null && mChild != null ? mAnimatorCreator.createOutAnimator(mChild) : null;
        if (out != null) {
            out.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    detach(container);
                }
            });
            out.start();
        } else {
            detach(container);
        }
    }

    private void detach(FrameLayout container) {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        if (mContainer == container) {
            mContainer = null;
            mChild = null;
        }
        for (OnDismissListener l : new ArrayList<>(mDismissListeners)) l.onPostDismiss(this);
        for (OnVisibleChangeListener l : new ArrayList<>(mVisibleChangeListeners)) l.onDismiss(this);
        onDestroy();
    }

    /** The view with this id in the shown layer, or null (AnyLayer's findViewById). */
    public <V extends View> V findViewById(int id) {
        return getView(id);
    }

    /** Called each time the layer is about to build its view (AnyLayer's lifecycle hook). */
    protected void onCreate() {
    }

    /** Called once the layer's view has been removed (AnyLayer's lifecycle hook). */
    protected void onDestroy() {
    }
}
