/*
 * Wires the back_img view to the activity's onViewClick through a debouncing click listener, and
 * keeps the target and view so that unbind can detach them. The view is looked up as required, so
 * a layout without back_img fails at bind time rather than when clicked.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceForbidTalkListActivity_ViewBinding implements Unbinder {
    public VoiceForbidTalkListActivity target;
    public View backImgView;

    @UiThread
    public VoiceForbidTalkListActivity_ViewBinding(VoiceForbidTalkListActivity target) {
        // Uses the window's decor view as the search root, so it must run after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceForbidTalkListActivity_ViewBinding(final VoiceForbidTalkListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        this.backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
        } else {
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
