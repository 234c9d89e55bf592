/*
 * Gives typed access to the row, checkbox and text view of the item_report layout and holds one
 * bindable ReportItem in mM. The inflate and bind factories fill in DataBindingUtil's default
 * component and hand this layout id to ViewDataBinding. getM returns the stored item, and the
 * abstract setM lets the subclass register it, mark bindings dirty and push its values into the
 * views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.me.info.activity.ReportItem;

public abstract class ItemReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final CheckBox rbContent;

  @NonNull
  public final TextView tvText;

  /**
   * Null until setM, or setVariable with the id of m, assigns an item; a null item leaves the
   * views unchecked and without text.
   */
  @Bindable
  public ReportItem mM;

  /**
   * The subclass must pass the row, checkbox and text view in this order.
   */
  public ItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item, CheckBox rbContent, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
    this.rbContent = rbContent;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the row to root and only using root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding attached to its root.
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemReportBinding>inflateInternal(inflater, R.layout.item_report, null, false, bindingComponent);
  }

  public static ItemReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of an item_report inflation.
    return (ItemReportBinding)bind(bindingComponent, view, R.layout.item_report);
  }

  @Nullable
  public ReportItem getM() {
    // Returns the last item given to setM, or null.
    return mM;
  }

  /**
   * Implementations must store the item in mM so that getM sees it.
   */
  public abstract void setM(@Nullable ReportItem m);
}
