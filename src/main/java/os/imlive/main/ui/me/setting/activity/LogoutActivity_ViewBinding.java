/*
 * Connects LogoutActivity to its layout using Butter Knife: it looks up each annotated view,
 * stores it in the activity's field and routes taps on the six clickable views to onViewClicked.
 * Clickable views are also kept in this object so unbind can remove their listeners. The
 * constructor must run after the activity's layout is set, and unbind may run only once, since a
 * second call throws.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LogoutActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    public LogoutActivity target;

    /**
     * One reference per clickable view, kept only so unbind can detach its click listener.
     */
    public View btAgreeView;
    public View logoutTvView;
    public View backImgView;
    public View nextTvView;
    public View cancelTvView;
    public View llCheckNewView;

    @UiThread
    public LogoutActivity_ViewBinding(LogoutActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type, with the
        // quoted field name in the message.
        target.contentLl1 = Utils.findRequiredViewAsType(source, R.id.content_ll_1, "field 'contentLl1'", LinearLayout.class);
        target.contentLl2 = Utils.findRequiredViewAsType(source, R.id.content_ll_2, "field 'contentLl2'", LinearLayout.class);
        target.contentLl3 = Utils.findRequiredViewAsType(source, R.id.content_ll_3, "field 'contentLl3'", LinearLayout.class);
        target.contentLl4 = Utils.findRequiredViewAsType(source, R.id.content_ll_4, "field 'contentLl4'", LinearLayout.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.tvEndMsg = Utils.findRequiredViewAsType(source, R.id.tv_end_msg, "field 'tvEndMsg'", TextView.class);
        target.ckView = Utils.findRequiredViewAsType(source, R.id.ck_view, "field 'ckView'", CheckBox.class);
        // One lookup serves both the field and the click binding; the view is cast to TextView
        // separately for the field.
        View view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
        target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", TextView.class);
        btAgreeView = view;
        // DebouncingOnClickListener ignores a second click that follows too quickly, so a double
        // tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout_tv, "field 'btLogout' and method 'onViewClicked'");
        target.btLogout = Utils.castView(view, R.id.logout_tv, "field 'btLogout'", TextView.class);
        logoutTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
        target.ckViewNew = Utils.findRequiredViewAsType(source, R.id.ck_view_new, "field 'ckViewNew'", CheckBox.class);
        // back_img and the views after it have no field in the activity; they are bound only for
        // their clicks.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCheckNew, "method 'onViewClicked'");
        llCheckNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a second unbind call throw at the check above.
        this.target = null;

        target.contentLl1 = null;
        target.contentLl2 = null;
        target.contentLl3 = null;
        target.contentLl4 = null;
        target.tvMsg = null;
        target.tvEndMsg = null;
        target.ckView = null;
        target.btAgree = null;
        target.btLogout = null;
        target.rvProperty = null;
        target.ckViewNew = null;

        // Removing each listener drops its reference to the activity, which the anonymous listener
        // captured.
        btAgreeView.setOnClickListener(null);
        btAgreeView = null;
        logoutTvView.setOnClickListener(null);
        logoutTvView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        llCheckNewView.setOnClickListener(null);
        llCheckNewView = null;
    }
}
