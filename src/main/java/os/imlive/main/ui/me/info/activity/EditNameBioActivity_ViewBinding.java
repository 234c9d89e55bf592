/*
 * Connects an EditNameBioActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and gives the done and back views debounced click listeners that
 * both call the activity's onViewClicked. unbind undoes all of this and can succeed only once per
 * binding.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

/**
 * Nickname ,Personal sign modification
 **/
public class EditNameBioActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    public EditNameBioActivity target;

    /**
     * Done view, kept only so unbind can remove its listener; view7f090269 holds the back view for
     * the same reason.
     */
    public View view7f090413;
    public View view7f090269;

    @UiThread
    public EditNameBioActivity_ViewBinding(EditNameBioActivity target) {
        // With no source view given, the window's decor view is searched, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
        this.target = target;

         target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        // findRequiredView throws if the id is absent from the layout, naming the description text
        // in the message, so each id here must exist.
        View view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
        target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
        view7f090413 = view;
        // The debouncing listener ignores rapid repeat taps. Both views share one handler, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
         target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", MyEditText.class);
         target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f090269 = view;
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
        EditNameBioActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeat call reaches the exception above.
        this.target = null;

        target.titleTv = null;
        target.doneTv = null;
        target.contentEt = null;
        target.limitTv = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        view7f090413.setOnClickListener(null);
        view7f090413 = null;
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
    }
}
