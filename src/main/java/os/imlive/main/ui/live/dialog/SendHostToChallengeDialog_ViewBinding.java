/*
 * Connects a SendHostToChallengeDialog to its views: it looks up the WebView and the error layout
 * by id, and sends taps on the refresh and close views to onViewClicked. unbind undoes all of this
 * once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SendHostToChallengeDialog_ViewBinding implements Unbinder {

    public SendHostToChallengeDialog target;

    public View view7f09043d;

    public View view7f0906c8;

    @UiThread
    public SendHostToChallengeDialog_ViewBinding(SendHostToChallengeDialog dialog) {
        // Uses the window's decor view, so the dialog's window must exist when this constructor
        // runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public SendHostToChallengeDialog_ViewBinding(SendHostToChallengeDialog target,
            View pView) {

        this.target = target;

        // findRequiredViewAsType throws with the field name in the message if the id is missing or
        // the view has another type.
        target.webView = Utils.findRequiredViewAsType(pView, R.id.send_host_web_view,
                "field 'webView'", WebView.class);
        target.empty_ll = Utils.findRequiredViewAsType(pView, R.id.empty_ll,
                "field 'empty_ll'", ConstraintLayout.class);

        view7f09043d = Utils.findRequiredView(pView, R.id.empty_tv_refresh,
                "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so one tap is not handled twice.
        view7f09043d.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view7f0906c8 = Utils.findRequiredView(pView, R.id.ivClose,
                "method 'onViewClicked'");
        view7f0906c8.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws. Clearing the fields and listeners drops the references between the
     * dialog and its views.
     */
    @CallSuper
    @Override
    public void unbind() {
        SendHostToChallengeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.empty_ll = null;

        view7f09043d.setOnClickListener(null);
        this.view7f09043d = null;
        view7f0906c8.setOnClickListener(null);
        this.view7f0906c8 = null;
    }
}
