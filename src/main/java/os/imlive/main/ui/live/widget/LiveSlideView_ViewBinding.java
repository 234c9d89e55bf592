/*
 * Fills LiveSlideView's three cover image fields by looking each id up in a source view, and
 * clears them again on unbind. The one-argument constructor uses the target itself as the source,
 * since LiveSlideView is a View. unbind drops the target reference first, so a second call throws
 * IllegalStateException instead of touching the view.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import os.imlive.main.R;

public class LiveSlideView_ViewBinding implements Unbinder {
    public LiveSlideView target;

    @UiThread
    public LiveSlideView_ViewBinding(LiveSlideView target) {
        this(target, target);
    }

    @UiThread
    public LiveSlideView_ViewBinding(LiveSlideView target, View source) {
        this.target = target;

        target.upImg = Utils.findRequiredViewAsType(source, R.id.up_img, "field 'upImg'", AppCompatImageView.class);
        target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", AppCompatImageView.class);
        target.centerImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'centerImg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSlideView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.upImg = null;
        target.downImg = null;
        target.centerImg = null;
    }
}
