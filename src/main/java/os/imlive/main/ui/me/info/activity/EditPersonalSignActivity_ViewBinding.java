/*
 * Binds EditPersonalSignActivity to its views. The two-argument constructor fills the titleTv,
 * doneTv, contentEt and limitTv fields from the source view and routes done and back taps,
 * debounced, to onViewClicked. unbind clears those fields and listeners and throws if it is called
 * a second time.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class EditPersonalSignActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. Being null marks the binding as already cleared.
     */
    public EditPersonalSignActivity target;

    /**
     * Views held only so their click listeners can be removed in unbind.
     */
    public View view7f090413;
    public View view7f090269;

    @UiThread
    public EditPersonalSignActivity_ViewBinding(EditPersonalSignActivity target) {
        // Uses the decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditPersonalSignActivity_ViewBinding(final EditPersonalSignActivity target, View source) {
        this.target = target;

         target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
         // One lookup serves both the doneTv field and its click handler. It throws if done_tv is
         // missing.
         View view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
        target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
        view7f090413 = view;
        // Repeated taps within the debounce window are dropped before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
         // The view must be an AppCompatEditText, or the typed lookup throws.
         target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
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
        EditPersonalSignActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so any later unbind fails at the check above.
        this.target = null;

        target.titleTv = null;
        target.doneTv = null;
        target.contentEt = null;
        target.limitTv = null;

        // Detaching the listeners releases their reference to the activity.
        view7f090413.setOnClickListener(null);
        view7f090413 = null;
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
    }
}
