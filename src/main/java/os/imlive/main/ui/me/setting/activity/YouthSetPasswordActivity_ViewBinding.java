/*
 * Binds YouthSetPasswordActivity's layout: it fills the activity's public view fields by id with
 * type checks and routes clicks on four views to onViewClicked through debouncing listeners.
 * unbind nulls those activity fields, removes the listeners and can succeed only once. The class
 * is not final and unbind carries @CallSuper, so a subclass that overrides unbind must call this
 * version.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class YouthSetPasswordActivity_ViewBinding implements Unbinder {
  public YouthSetPasswordActivity target;

  public View tvServiceClickView;

  public View backImgView;

  public View contentLlView;

  public View flInputView;

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(YouthSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouthSetPasswordActivity_ViewBinding(final YouthSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class, so a layout change to a view's type fails at bind time.
    target.titleExtTv = Utils.findRequiredViewAsType(source, R.id.title_ext_tv, "field 'titleExtTv'", AppCompatTextView.class);
    target.passwordTipTv = Utils.findRequiredViewAsType(source, R.id.password_tip_tv, "field 'passwordTipTv'", AppCompatTextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.inputTv1 = Utils.findRequiredViewAsType(source, R.id.input_tv1, "field 'inputTv1'", TextView.class);
    target.inputTv2 = Utils.findRequiredViewAsType(source, R.id.input_tv2, "field 'inputTv2'", TextView.class);
    target.inputTv3 = Utils.findRequiredViewAsType(source, R.id.input_tv3, "field 'inputTv3'", TextView.class);
    target.inputTv4 = Utils.findRequiredViewAsType(source, R.id.input_tv4, "field 'inputTv4'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.tip_tv_2, "field 'tipTv2'", TextView.class);
    // tv_service is both a field and a click target, so it is looked up once, cast into the field
    // and also kept in tvServiceClickView for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_input, "method 'onViewClicked'");
    flInputView = view;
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
    // The local copy lets the field be cleared first while the activity's fields are still reached
    // below.
    YouthSetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that reads them later gets
    // null.
    target.titleExtTv = null;
    target.passwordTipTv = null;
    target.inputEt = null;
    target.inputTv1 = null;
    target.inputTv2 = null;
    target.inputTv3 = null;
    target.inputTv4 = null;
    target.llTip = null;
    target.tipTv = null;
    target.tipTv2 = null;
    target.tvService = null;

    // Removing the listeners releases the activity, since they capture the constructor's target
    // parameter, not this.target.
    tvServiceClickView.setOnClickListener(null);
    tvServiceClickView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
    flInputView.setOnClickListener(null);
    flInputView = null;
  }
}
