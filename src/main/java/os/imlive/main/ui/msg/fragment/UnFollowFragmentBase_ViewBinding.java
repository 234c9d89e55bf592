/*
 * Connects UnFollowFragmentBase to its inflated layout: the constructor stores title_tv and rv in
 * the fragment's fields and routes clicks on back_img to onViewClicked. unbind clears those fields
 * and the click listener, and it may run only once per binding.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.SlideRecyclerView;

public class UnFollowFragmentBase_ViewBinding implements Unbinder {
  public UnFollowFragmentBase target;

  public View backImgView;

  @UiThread
  public UnFollowFragmentBase_ViewBinding(UnFollowFragmentBase target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SlideRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFollowFragmentBase target = this.target;
    // target is set to null right after this check, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
