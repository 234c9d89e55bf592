/*
 * Looks up the glamour text view and the list inside an ExchangeListView and stores them into its
 * fields. unbind clears both fields and throws if it runs a second time.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ExchangeListView_ViewBinding implements Unbinder {
  public ExchangeListView target;

  @UiThread
  public ExchangeListView_ViewBinding(ExchangeListView target) {
    // The view itself is the lookup root, which matches init inflating the layout into this view.
    this(target, target);
  }

  @UiThread
  public ExchangeListView_ViewBinding(ExchangeListView target, View source) {
    this.target = target;

    target.glamourAccountTv = Utils.findRequiredViewAsType(source, R.id.glamour_account_tv, "field 'glamourAccountTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeListView target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.glamourAccountTv = null;
    target.rv = null;
  }
}
