/*
 * Binds the back image of PrivacyActivity so that its taps reach onViewClicked through a
 * debouncing listener, and removes that listener again in unbind. A second unbind call throws
 * because target is already null.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity target;

    public View backImgView;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        // The decor view is the search root, so back_img anywhere in the window's content is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;


        View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is cleared before the listener so a repeated unbind fails at the
        // check.
        target = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
