/*
 * Binds RechargeDialog to its inflated layout. It fills the four view fields, sends taps on both
 * pay buttons and the buy view to onViewClicked, and unbind undoes each of these.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RechargeDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and checked there to catch a second call.
   */
  public RechargeDialog target;

  public View btnAliPayView;

  public View btnWxPayView;

  /**
   * Kept only so its listener can be removed; the dialog has no field for this view.
   */
  public View buyTvView;

  @UiThread
  public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // missing field in that error.
    target.rechargeRv = Utils.findRequiredViewAsType(source, R.id.recharge_rv, "field 'rechargeRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ali_pay, "field 'btnAliPay' and method 'onViewClicked'");
    target.btnAliPay = Utils.castView(view, R.id.btn_ali_pay, "field 'btnAliPay'", LinearLayout.class);
    btnAliPayView = view;
    // The debouncing listener ignores repeat taps that arrive too quickly, so a quick double tap
    // on buy runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btnWxPay' and method 'onViewClicked'");
    target.btnWxPay = Utils.castView(view, R.id.btn_wx_pay, "field 'btnWxPay'", LinearLayout.class);
    btnWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AppCompatTextView.class);
    // The buy view is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    buyTvView = view;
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
    RechargeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeRv = null;
    target.btnAliPay = null;
    target.btnWxPay = null;
    target.goldTv = null;

    // Removing the listeners stops the views from keeping a reference to the dialog after unbind.
    btnAliPayView.setOnClickListener(null);
    btnAliPayView = null;
    btnWxPayView.setOnClickListener(null);
    btnWxPayView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
  }
}
