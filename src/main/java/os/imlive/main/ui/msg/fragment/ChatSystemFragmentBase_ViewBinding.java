/*
 * Connects a ChatSystemFragmentBase to its inflated layout. The constructor finds the list,
 * refresh layout and title views under the given root and stores them in the fragment's fields. It
 * also sends debounced clicks on the back image to the fragment's onViewClicked. unbind clears
 * those fields and the listener, so the fragment no longer holds the views.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ChatSystemFragmentBase_ViewBinding implements Unbinder {
    public ChatSystemFragmentBase target;

    public View viewBackImg;

    @UiThread
    public ChatSystemFragmentBase_ViewBinding(final ChatSystemFragmentBase target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.freshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'freshView'", SmartRefreshLayout.class);
        target.actvTitle = Utils.findRequiredViewAsType(source, R.id.actvTitle, "field 'actvTitle'", AppCompatTextView.class);
        // The back image gets no fragment field; it is kept here only so unbind can remove its
        // click listener.
        viewBackImg = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatSystemFragmentBase target = this.target;
        // The target is read and cleared first, so a second unbind fails here before touching any
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.freshView = null;
        target.actvTitle = null;

        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
    }
}
