/*
 * Wires ExchangeListActivity's annotated views and its click handler. It looks up the views under
 * the source view and stores the balance text, list, banner and overlay into the activity's
 * fields. Clicks on the banner, overlay, back button and record link are routed to onViewClicked
 * through debouncing listeners. The four click views are kept here so unbind can detach their
 * listeners, and unbind clears every field and may run once.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ExchangeListActivity_ViewBinding implements Unbinder {
  public ExchangeListActivity target;

  public View bannerIvView;

  public View dialogClView;

  public View backImgView;

  public View exchangeRecordTvView;

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeListActivity_ViewBinding(final ExchangeListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, and the description string
    // names the field in that error.
    target.charmNumTv = Utils.findRequiredViewAsType(source, R.id.charmNumTv, "field 'charmNumTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bannerIv, "field 'bannerIv' and method 'onViewClicked'");
    target.bannerIv = Utils.castView(view, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
    bannerIvView = view;
    // The debouncing listener filters rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogCL, "field 'dialogCL' and method 'onViewClicked'");
    target.dialogCL = Utils.castView(view, R.id.dialogCL, "field 'dialogCL'", ConstraintLayout.class);
    dialogClView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and record views have no field in the activity and are kept only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_record_tv, "method 'onViewClicked'");
    exchangeRecordTvView = view;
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
    ExchangeListActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.charmNumTv = null;
    target.recyclerView = null;
    target.bannerIv = null;
    target.dialogCL = null;

    // Listeners are removed so the views no longer call back into the released activity.
    bannerIvView.setOnClickListener(null);
    bannerIvView = null;
    dialogClView.setOnClickListener(null);
    dialogClView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    exchangeRecordTvView.setOnClickListener(null);
    exchangeRecordTvView = null;
  }
}
