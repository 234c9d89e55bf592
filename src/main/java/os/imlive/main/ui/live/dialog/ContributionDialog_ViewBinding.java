/*
 * Binds ContributionDialog's nine view fields from a root view, and routes clicks on the close
 * icon and on both side headers to its onViewClicked through debouncing listeners. The three
 * clickable views are also kept in this binding, so that unbind can detach their listeners after
 * it nulls the dialog's fields. The one-argument constructor looks views up under the dialog
 * window's decor view. ButterKnife.bind(dialog, view) reaches the two-argument form.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionDialog_ViewBinding implements Unbinder {
  public ContributionDialog target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  public View view7f090732;

  public View view7f090883;

  public View view7f0903cc;

  @UiThread
  public ContributionDialog_ViewBinding(ContributionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributionDialog_ViewBinding(final ContributionDialog target, View source) {
    this.target = target;

    target.subRankRbDay = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_day, "field 'subRankRbDay'", AppCompatTextView.class);
    target.subRankRbWeek = Utils.findRequiredViewAsType(source, R.id.sub_rank_rb_week, "field 'subRankRbWeek'", AppCompatTextView.class);
    target.subRankRgTab = Utils.findRequiredViewAsType(source, R.id.sub_rank_rg_tab, "field 'subRankRgTab'", LinearLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    // The underline views are bound as plain View, so no cast is needed.
    target.viewRankRbDay = Utils.findRequiredView(source, R.id.view_rank_rb_day, "field 'viewRankRbDay'");
    target.viewRankRbWeek = Utils.findRequiredView(source, R.id.view_rank_rb_week, "field 'viewRankRbWeek'");
    View view;
    // A single lookup serves both the typed field and the click listener, and the message names
    // both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", AppCompatImageView.class);
    view7f090732 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_our_part, "field 'llOurPart' and method 'onViewClicked'");
    target.llOurPart = Utils.castView(view, R.id.ll_our_part, "field 'llOurPart'", LinearLayout.class);
    view7f090883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.counter_part, "field 'counterPart' and method 'onViewClicked'");
    target.counterPart = Utils.castView(view, R.id.counter_part, "field 'counterPart'", LinearLayout.class);
    view7f0903cc = view;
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
    ContributionDialog target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subRankRbDay = null;
    target.subRankRbWeek = null;
    target.subRankRgTab = null;
    target.viewPage = null;
    target.viewRankRbDay = null;
    target.viewRankRbWeek = null;
    target.mCloseIv = null;
    target.llOurPart = null;
    target.counterPart = null;

    // Removing the listeners ends the views' reference to the dialog through these click handlers.
    view7f090732.setOnClickListener(null);
    view7f090732 = null;
    view7f090883.setOnClickListener(null);
    view7f090883 = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
  }
}
