/*
 * Binds the search screen's title, keyword field, result list and empty-tip view into
 * SearchFansFollowActivity, and sends taps on back_img to its onCancel handler. The views are
 * looked up once in the constructor, and unbind drops every reference again; unbind may run only
 * once.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

public class SearchFansFollowActivity_ViewBinding implements Unbinder {
    public SearchFansFollowActivity target;

    public View backImg;

    /**
     * Uses the window's decor view as the lookup root, so it finds the views only after the
     * activity's content view has been set.
     */
    @UiThread
    public SearchFansFollowActivity_ViewBinding(SearchFansFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFansFollowActivity_ViewBinding(final SearchFansFollowActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_edt_keyword, "field 'mKeywordEdt'", MyEditText.class);
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv_search, "field 'mSearchRv'", RecyclerView.class);
        target.empty_tv_tips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'empty_tv_tips'", AppCompatTextView.class);
        View view;
        // findRequiredView throws if back_img is absent under source. The view is also kept in
        // backImg so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onCancel'");
        this.backImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFansFollowActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mKeywordEdt = null;
        target.mSearchRv = null;
        target.empty_tv_tips = null;

        // back_img is the only view that was given a listener, so it is the only one detached.
        this.backImg.setOnClickListener(null);
        this.backImg = null;
    }
}
