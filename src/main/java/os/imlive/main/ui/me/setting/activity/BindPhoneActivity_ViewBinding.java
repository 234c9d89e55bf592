/*
 * Wires the bind-phone screen's views to the activity. The constructor looks up each required view
 * in the given root and stores the typed ones in the activity's fields. It also attaches debounced
 * click listeners that all forward to the activity's onViewClicked(View). The binding keeps the
 * target and every clickable view so that unbind can later null the activity's fields and detach
 * those listeners; a second unbind throws.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public BindPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other four view
   * fields below.
   */
  public View countryCodeTvView;

  public View sendPhoneSmsTvView;

  public View sureBtnView;

  public View backImgView;

  public View parentLlView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; this text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.country_code_tv, "field 'countryCodeTv' and method 'onViewClicked'");
    target.countryCodeTv = Utils.castView(view, R.id.country_code_tv, "field 'countryCodeTv'", AppCompatTextView.class);
    countryCodeTvView = view;
    // The debounced listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.send_phone_sms_tv, "field 'sendPhoneSmsTv' and method 'onViewClicked'");
    target.sendPhoneSmsTv = Utils.castView(view, R.id.send_phone_sms_tv, "field 'sendPhoneSmsTv'", AppCompatTextView.class);
    sendPhoneSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.sms_code_et, "field 'smsCodeEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", AppCompatTextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actvVerifyCodeError = Utils.findRequiredViewAsType(source, R.id.actvVerifyCodeError, "field 'actvVerifyCodeError'", AppCompatTextView.class);
    // back_img and parent_ll have no field in the activity; they are looked up only to receive the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    parentLlView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails fast here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of the released layout.
    target.countryCodeTv = null;
    target.phoneEt = null;
    target.sendPhoneSmsTv = null;
    target.smsCodeEt = null;
    target.sureBtn = null;
    target.actvVerifyCodeError = null;

    // Each clickable view loses its listener, whose anonymous class holds the activity, before the
    // view reference is dropped.
    countryCodeTvView.setOnClickListener(null);
    countryCodeTvView = null;
    sendPhoneSmsTvView.setOnClickListener(null);
    sendPhoneSmsTvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    parentLlView.setOnClickListener(null);
    parentLlView = null;
  }
}
