// Stand-in for com.petterp.floatingx.assist.helper.ScopeHelper (FloatingX): the settings of a floating view that
// lives in one activity; toControl places it in that activity's content frame.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.listener.control.IFxScopeControl;

public class ScopeHelper {
    final View layoutView;
    final FxGravity gravity;
    final float offsetX;
    final float offsetY;
    /**
     * Stored but never read in this stub, where the view cannot be dragged and never snaps to an
     * edge, unlike FloatingX's draggable floating view.
     */
    final boolean edgeAdsorption;

    ScopeHelper(Builder builder) {
        layoutView = builder.layoutView;
        gravity = builder.gravity;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        edgeAdsorption = builder.edgeAdsorption;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A control for this floating view in the activity; the view is added on the first show. */
    public IFxScopeControl toControl(Activity activity) {
        return new ScopeControl(activity, this);
    }

    public static class Builder {
        View layoutView;
        FxGravity gravity = FxGravity.DEFAULT;
        float offsetX;
        float offsetY;
        boolean edgeAdsorption = true;

        public Builder setLayoutView(View view) {
            layoutView = view;
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOffsetXY(float x, float y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        public Builder setEnableEdgeAdsorption(boolean enable) {
            edgeAdsorption = enable;
            return this;
        }

        public ScopeHelper build() {
            return new ScopeHelper(this);
        }
    }

    private static final class ScopeControl implements IFxScopeControl {
        private final Activity activity;
        private final ScopeHelper helper;

        ScopeControl(Activity activity, ScopeHelper helper) {
            this.activity = activity;
            this.helper = helper;
        }

        @Override
        public void show() {
            View view = helper.layoutView;
            if (view == null || activity.isFinishing()) return;
            if (view.getParent() == null) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.getValue());
                content.addView(view, lp);
                view.setTranslationX(helper.offsetX);
                view.setTranslationY(helper.offsetY);
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            if (helper.layoutView != null && helper.layoutView.getParent() != null) helper.layoutView.setVisibility(View.GONE);
        }

        @Override
        public void cancel() {
            View view = helper.layoutView;
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }

        @Override
        public boolean isShow() {
            View view = helper.layoutView;
            return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
        }
    }
}
