/*
 * Connects views in the guide layout to NewUserGuideView fields and sends clicks on four views to
 * its onViewClicked; unbind undoes both. The constructor must run after the guide layout is in the
 * source view tree, because each required lookup fails when its id is absent. The four view fields
 * keep the click targets so that unbind can detach their listeners.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class NewUserGuideView_ViewBinding implements Unbinder {
  public NewUserGuideView target;

  public View view7f090ac3;

  public View view7f0907b7;

  public View view7f0907b8;

  public View view7f0903bb;

  @UiThread
  public NewUserGuideView_ViewBinding(NewUserGuideView target) {
    // Uses the target itself as the root to search, which fits when NewUserGuideView has already
    // inflated its own children.
    this(target, target);
  }

  @UiThread
  public NewUserGuideView_ViewBinding(final NewUserGuideView target, View source) {
    this.target = target;

    View view;
    target.guideFl1 = Utils.findRequiredViewAsType(source, R.id.guide_fl1, "field 'guideFl1'", FrameLayout.class);
    target.guideFl2 = Utils.findRequiredViewAsType(source, R.id.guide_fl2, "field 'guideFl2'", FrameLayout.class);
    target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guide_img_1, "field 'guideImg1'", AppCompatImageView.class);
    target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guide_img_2, "field 'guideImg2'", AppCompatImageView.class);
    // One lookup serves both the field and the click listener, so the view is found first and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.right_up_down_rl, "field 'rightUpDownRl' and method 'onViewClicked'");
    target.rightUpDownRl = Utils.castView(view, R.id.right_up_down_rl, "field 'rightUpDownRl'", RelativeLayout.class);
    view7f090ac3 = view;
    // A debouncing listener drops a click that arrives right after another one, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.upDownImg = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'upDownImg'", AppCompatImageView.class);
    // These three views have no field on the target. They are kept here only so that unbind can
    // remove their listeners.
    view7f0907b7 = Utils.findRequiredView(source, R.id.know_btn_1, "method 'onViewClicked'");
    view7f0907b7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0907b8 = Utils.findRequiredView(source, R.id.know_btn_2, "method 'onViewClicked'");
    view7f0907b8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f0903bb = Utils.findRequiredView(source, R.id.content_rl, "method 'onViewClicked'");
    view7f0903bb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserGuideView target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideFl1 = null;
    target.guideFl2 = null;
    target.guideImg1 = null;
    target.guideImg2 = null;
    target.rightUpDownRl = null;
    target.upDownImg = null;

    view7f090ac3.setOnClickListener(null);
    view7f090ac3 = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
    view7f0907b8.setOnClickListener(null);
    view7f0907b8 = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
  }
}
