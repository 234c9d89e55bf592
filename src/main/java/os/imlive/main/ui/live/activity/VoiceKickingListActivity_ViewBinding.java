/*
 * Connects the back_img view of VoiceKickingListActivity to its onViewClick method through a
 * debouncing click listener. unbind drops the listener and both references and may be called only
 * once.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class VoiceKickingListActivity_ViewBinding implements Unbinder {
    public VoiceKickingListActivity target;
    public View backImgView;

    @UiThread
    public VoiceKickingListActivity_ViewBinding(VoiceKickingListActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceKickingListActivity_ViewBinding(final VoiceKickingListActivity target, View source) {
        this.target = target;
        // findRequiredView throws if back_img is missing, and the description string names the
        // target method in that error.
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
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.backImgView.setOnClickListener(null);
            this.backImgView = null;
        }
    }
}
