/*
 * Connects RealNameActivity to its layout using Butter Knife. Most fields are looked up optionally
 * and stay null when the layout lacks that id. The SMS button, submit button, content container
 * and back image are required, and each routes its taps through a debouncing listener to
 * onViewClicked. unbind nulls every field and detaches those four listeners, and may be called
 * only once.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class RealNameActivity_ViewBinding implements Unbinder {
    public RealNameActivity target;

    /**
     * Kept only so unbind can remove the click listener from each of the four clickable views.
     */
    public View identitySendSmsTvView;

    public View submitTvView;

    public View contentLlView;

    public View backImgView;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing, so code in the activity that uses
        // phoneTv, hasPhoneLl or identityEt has to handle their absence.
        target.phoneTv = Utils.findOptionalViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.hasPhoneLl = Utils.findOptionalViewAsType(source, R.id.has_phone_ll, "field 'hasPhoneLl'", LinearLayout.class);
        target.identityEt = Utils.findOptionalViewAsType(source, R.id.identity_sms_code_et, "field 'identityEt'", EditText.class);
        // A required lookup throws when the id is missing; the cast below then checks that it is
        // an AppCompatTextView.
        View view = Utils.findRequiredView(source, R.id.identity_send_sms_tv, "method 'onViewClicked'");
        target.identitySendSmsTv = Utils.castView(view, R.id.identity_send_sms_tv, "field 'identitySendSmsTv'", AppCompatTextView.class);
        identitySendSmsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameEt = Utils.findOptionalViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.nameTv = Utils.findOptionalViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.userIdEt = Utils.findOptionalViewAsType(source, R.id.user_id_et, "field 'userIdEt'", EditText.class);
        target.userIdTv = Utils.findOptionalViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", AppCompatTextView.class);
        submitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The content container is both a field and a click target, so taps on empty space inside
        // it also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
        target.contentLl = Utils.castView(view, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        contentLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSms = Utils.findOptionalViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
        target.tvError = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        // back_img has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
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
        RealNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind call throws at the check above.
        this.target = null;

        target.phoneTv = null;
        target.hasPhoneLl = null;
        target.identityEt = null;
        target.identitySendSmsTv = null;
        target.nameEt = null;
        target.nameTv = null;
        target.userIdEt = null;
        target.userIdTv = null;
        target.submitTv = null;
        target.contentLl = null;
        target.llSms = null;
        target.tvError = null;

        // Listeners are removed from the views kept here, because the anonymous listeners hold the
        // activity.
        identitySendSmsTvView.setOnClickListener(null);
        identitySendSmsTvView = null;
        submitTvView.setOnClickListener(null);
        submitTvView = null;
        contentLlView.setOnClickListener(null);
        contentLlView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
