/*
 * Wires a MemberManageActivity to its views. The constructor looks up the title text view and five
 * clickable views under the given root, and sends each click through a debouncing listener to the
 * activity's onViewClick. unbind reverses this by clearing the activity's field and every stored
 * listener. It can run only once per binding, because a second call throws IllegalStateException.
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

public class MemberManageActivity_ViewBinding implements Unbinder {
  public MemberManageActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  public View viewBackImg;

  public View viewRlyAdminList;

  public View viewRlyBlacklistList;

  public View viewRlyKickingList;

  public View viewRlyForbidTalkList;

  @UiThread
  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an AppCompatTextView,
    // and the quoted text names this binding in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_admin_list, "method 'onViewClick'");
    viewRlyAdminList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_blacklist_list, "method 'onViewClick'");
    viewRlyBlacklistList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_kicking_list, "method 'onViewClick'");
    viewRlyKickingList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_forbid_talk_list, "method 'onViewClick'");
    viewRlyForbidTalkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first lets the lines below clear views,
    // while any later unbind fails the null check.
    MemberManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRlyAdminList.setOnClickListener(null);
    viewRlyAdminList = null;
    viewRlyBlacklistList.setOnClickListener(null);
    viewRlyBlacklistList = null;
    viewRlyKickingList.setOnClickListener(null);
    viewRlyKickingList = null;
    viewRlyForbidTalkList.setOnClickListener(null);
    viewRlyForbidTalkList = null;
  }
}
