/*
 * Binds MsgFragmentBase's message list, reconnect label, notification prompt, clear icon and empty
 * view from the inflated layout into the fragment's fields. It sends debounced clicks from five
 * views to the fragment's single onViewClicked, which receives the clicked view. The constructor
 * needs the layout already inflated under source. unbind later clears the fields and listeners,
 * and a second unbind throws.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.SlideRecyclerView;

public class MsgFragmentBase_ViewBinding implements Unbinder {
    public MsgFragmentBase target;

    /**
     * Each clickable view is kept in its own field only so unbind can remove its listener.
     */
    public View viewAcivClear;

    public View viewActvContacts;

    public View viewAcivContacts;

    public View viewOpenNotificationBtn;

    public View viewCloseImg;

    @UiThread
    public MsgFragmentBase_ViewBinding(final MsgFragmentBase target, View source) {
        this.target = target;

        target.mMsgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv_msg, "field 'mMsgRv'", SlideRecyclerView.class);
        target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.msg_tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
        target.openNotificationLl = Utils.findRequiredViewAsType(source, R.id.open_notification_ll, "field 'openNotificationLl'", LinearLayout.class);
        // acivClear is both a fragment field and a click target. It is looked up once as a plain
        // View and cast to AppCompatImageView for the field, and that same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.acivClear, "field 'acivClear' and method 'onViewClicked'");
        target.acivClear = Utils.castView(view, R.id.acivClear, "field 'acivClear'", AppCompatImageView.class);
        viewAcivClear = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // handled the previous one, so rapid taps reach onViewClicked once.
        viewAcivClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyViewRvMsg = Utils.findRequiredViewAsType(source, R.id.emptyViewRvMsg, "field 'emptyViewRvMsg'", EmptyView.class);
        // The two contact views have no fragment fields; they are looked up only to attach the
        // shared click handler.
        viewActvContacts = Utils.findRequiredView(source, R.id.actvContacts, "method 'onViewClicked'");
        viewActvContacts.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewAcivContacts = Utils.findRequiredView(source, R.id.acivContacts, "method 'onViewClicked'");
        viewAcivContacts.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The notification button and the close image below are likewise bound only as click
        // targets.
        viewOpenNotificationBtn = Utils.findRequiredView(source, R.id.open_notification_btn, "method 'onViewClicked'");
        viewOpenNotificationBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewCloseImg = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
        viewCloseImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgFragmentBase target = this.target;
        // The target is read and cleared first, so calling unbind twice fails here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgRv = null;
        target.mReconnectTv = null;
        target.openNotificationLl = null;
        target.acivClear = null;
        target.emptyViewRvMsg = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that point back to the fragment.
        viewAcivClear.setOnClickListener(null);
        viewAcivClear = null;
        viewActvContacts.setOnClickListener(null);
        viewActvContacts = null;
        viewAcivContacts.setOnClickListener(null);
        viewAcivContacts = null;
        viewOpenNotificationBtn.setOnClickListener(null);
        viewOpenNotificationBtn = null;
        viewCloseImg.setOnClickListener(null);
        viewCloseImg = null;
    }
}
