/*
 * Provides the ButterKnife binding for EmptyView. The constructor finds the three bound ids in the
 * source view and assigns them to the target's fields with a type check, and unbind clears those
 * fields and releases the target.
 */
package os.imlive.main.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class EmptyView_ViewBinding implements Unbinder {
    public EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target) {
        // For a custom view, the view itself is the source the ids are searched in.
        this(target, target);
    }

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the quoted text, if the id is missing
        // or the view has the wrong type.
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.empty_tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayoutCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
        target.emptyLl = null;
    }
}
