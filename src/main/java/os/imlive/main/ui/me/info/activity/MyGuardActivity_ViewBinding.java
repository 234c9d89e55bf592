/*
 * Connects MyGuardActivity's bound fields to views found under a root view. Clicks on the two
 * tabs, the back image and the service button each go through a debouncing listener to
 * onViewClick. The four clickable views are kept in this object so unbind can remove their
 * listeners after nulling the activity's six view fields. unbind is single-use, and a second call
 * throws IllegalStateException.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class MyGuardActivity_ViewBinding implements Unbinder {
  public MyGuardActivity target;

  public View viewTvMyGuard;

  public View viewTvGuardMe;

  public View viewBackImg;

  public View viewBtService;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuardActivity_ViewBinding(final MyGuardActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    // The tab view is looked up once, then castView checks that it is an AppCompatTextView before
    // it is stored on the activity and given a listener; a wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_my_guard, "field 'tvMyGuard' and method 'onViewClick'");
    target.tvMyGuard = Utils.castView(view, R.id.tv_my_guard, "field 'tvMyGuard'", AppCompatTextView.class);
    viewTvMyGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guard_me, "field 'tvGuardMe' and method 'onViewClick'");
    target.tvGuardMe = Utils.castView(view, R.id.tv_guard_me, "field 'tvGuardMe'", AppCompatTextView.class);
    viewTvGuardMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    // These three views are fields only and have no click handling, so this object keeps nothing
    // for them to clean up in unbind.
    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service, "method 'onViewClick'");
    viewBtService = view;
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
    MyGuardActivity target = this.target;
    // Guards against a double unbind: target is nulled before the views are cleared, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvMyGuard = null;
    target.tvGuardMe = null;
    target.propsVprPager = null;
    target.tvRightBottom = null;
    target.tvLeftBottom = null;

    viewTvMyGuard.setOnClickListener(null);
    viewTvMyGuard = null;
    viewTvGuardMe.setOnClickListener(null);
    viewTvGuardMe = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtService.setOnClickListener(null);
    viewBtService = null;
  }
}
