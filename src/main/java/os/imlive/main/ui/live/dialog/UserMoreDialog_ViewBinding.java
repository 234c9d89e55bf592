/*
 * Assigns UserMoreDialog's three RecyclerView fields from the inflated layout when
 * ButterKnife.bind runs in onCreateDialog, and sets them back to null on unbind.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class UserMoreDialog_ViewBinding implements Unbinder {
    public UserMoreDialog target;

    @UiThread
    public UserMoreDialog_ViewBinding(UserMoreDialog target, View source) {
        this.target = target;

        // A missing id, or a view of another type, fails with an exception naming the field.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rvMoreList'", RecyclerView.class);
        target.rvInteractivePlayList = Utils.findRequiredViewAsType(source, R.id.rv_interactive_play_list, "field 'rvInteractivePlayList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMoreDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.rvMoreList = null;
        target.rvInteractivePlayList = null;
    }
}
