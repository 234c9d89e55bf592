/*
 * Binds SubRankFragment's three radio tabs and three rank list views, and routes every tab's
 * checked-state changes to onTabCheckedChanged. The radio views are also kept in separate fields,
 * so unbind() can still detach their listeners after the fragment's own fields are nulled.
 * unbind() clears the target first, then the view fields, then each listener, and a second call
 * throws.
 */
package os.imlive.main.ui.rank.fragment;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.rank.widget.BaseRankListView;

public class SubRankFragment_ViewBinding implements Unbinder {

  public SubRankFragment target;

  /**
   * Kept apart from target.subRankRbDay so the listener can be removed after that field has been
   * nulled.
   */
  public View subRankRbDayView;

  public View subRankRbWeekView;

  public View subRankRbMonthView;

  @UiThread
  public SubRankFragment_ViewBinding(final SubRankFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.sub_rank_rb_day, "field 'subRankRbDay' and method 'onTabCheckedChanged'");
    target.subRankRbDay = Utils.castView(view, R.id.sub_rank_rb_day, "field 'subRankRbDay'", AppCompatRadioButton.class);
    subRankRbDayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek' and method 'onTabCheckedChanged'");
    target.subRankRbWeek = Utils.castView(view, R.id.sub_rank_rb_week, "field 'subRankRbWeek'", AppCompatRadioButton.class);
    subRankRbWeekView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_rank_rb_month, "field 'subRankRbMonth' and method 'onTabCheckedChanged'");
    target.subRankRbMonth = Utils.castView(view, R.id.sub_rank_rb_month, "field 'subRankRbMonth'", AppCompatRadioButton.class);
    subRankRbMonthView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTabCheckedChanged(buttonView, isChecked);
      }
    });
    // The list views get no listeners and are only looked up and cast.
    target.rankListViewDay = Utils.findRequiredViewAsType(source, R.id.rank_list_view_day, "field 'rankListViewDay'", BaseRankListView.class);
    target.rankListViewWeek = Utils.findRequiredViewAsType(source, R.id.rank_list_view_week, "field 'rankListViewWeek'", BaseRankListView.class);
    target.rankListViewMonth = Utils.findRequiredViewAsType(source, R.id.rank_list_view_month, "field 'rankListViewMonth'", BaseRankListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubRankFragment target = this.target;
    // Fails fast if unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subRankRbDay = null;
    target.subRankRbWeek = null;
    target.subRankRbMonth = null;
    target.rankListViewDay = null;
    target.rankListViewWeek = null;
    target.rankListViewMonth = null;

    ((CompoundButton) subRankRbDayView).setOnCheckedChangeListener(null);
    this.subRankRbDayView = null;
    ((CompoundButton) subRankRbWeekView).setOnCheckedChangeListener(null);
    this.subRankRbWeekView = null;
    ((CompoundButton) subRankRbMonthView).setOnCheckedChangeListener(null);
    this.subRankRbMonthView = null;
  }
}
