/*
 * Binds CommonWebViewDialog's views for ButterKnife. The constructor looks up ll and empty_ll as
 * required views and routes clicks on the refresh and close views to onViewClicked through
 * debouncing listeners. unbind clears those references and listeners, and it can run only once per
 * binding.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class CommonWebViewDialog_ViewBinding implements Unbinder {
    public CommonWebViewDialog target;

    public View emptyTvRefreshView;
    public View ivCloseView;

    @UiThread
    public CommonWebViewDialog_ViewBinding(CommonWebViewDialog target, View source) {
        this.target = target;

        // findRequired* throws if the layout lacks the id, and names the field or method in the
        // message.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.empty_tv_refresh, "method 'onViewClicked'");
        emptyTvRefreshView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap leads to a
        // single refresh or dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebViewDialog target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.empty_ll = null;

        emptyTvRefreshView.setOnClickListener(null);
        emptyTvRefreshView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
