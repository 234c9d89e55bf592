/*
 * Finds the exchange dialog's list, refresh layout, balance text, service button and banner in its
 * layout, and wires the switch button to the dialog's no-argument onViewClicked. unbind clears
 * those fields and the listener once, and throws if called again.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ExchangeListDialog_ViewBinding implements Unbinder {
  
  public ExchangeListDialog target;

  /**
   * Kept only so unbind can remove the listener; the dialog has no field for this view.
   */
  public View viewSwitchGlamourTv;

  @UiThread
  public ExchangeListDialog_ViewBinding(final ExchangeListDialog target, View source) {
    this.target = target;
    View view;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv, "field 'glamourTv'", TextView.class);
    target.btService = Utils.findRequiredViewAsType(source, R.id.bt_service, "field 'btService'", ImageView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.bannerIv, "field 'bannerIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.switch_glamour_tv, "method 'onViewClicked'");
    viewSwitchGlamourTv = view;
    // Forwards the click without the view, because the dialog's handler takes no argument.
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
    ExchangeListDialog target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
    target.glamourTv = null;
    target.btService = null;
    target.bannerIv = null;

    viewSwitchGlamourTv.setOnClickListener(null);
    viewSwitchGlamourTv = null;
  }
}
