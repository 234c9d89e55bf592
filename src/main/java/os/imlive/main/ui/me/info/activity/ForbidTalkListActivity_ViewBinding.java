/*
 * Butter Knife binding for ForbidTalkListActivity. The constructor finds the title, the list, the
 * empty layout and the refresh layout by id and stores them in the activity's public fields, then
 * routes back-image clicks to onViewClick. unbind clears them; after that, sRefresh is null, which
 * getListKick checks before touching views.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ForbidTalkListActivity_ViewBinding implements Unbinder {
  public ForbidTalkListActivity target;

  public View backImgView;

  @UiThread
  public ForbidTalkListActivity_ViewBinding(ForbidTalkListActivity target) {
    // Takes the decor view as the root, so the activity must have set its layout before this runs
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidTalkListActivity_ViewBinding(final ForbidTalkListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    backImgView = view;
    // The debouncing listener ignores a click that follows too closely on one it just handled,
    // then passes the clicked view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbidTalkListActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // Clears the listener so that it no longer holds the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
