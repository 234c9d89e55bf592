/*
 * Binds the five view fields of a ContributionTopHeaderView and routes clicks on its three ranking
 * slots to the target's onclick. Each slot is looked up, cast to ContributionTop3ItemView, kept in
 * one of the three view fields and given a DebouncingOnClickListener. Those fields let unbind
 * detach the listeners later. All lookups are required, so the header layout must contain every
 * bound id.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionTopHeaderView_ViewBinding implements Unbinder {

  public ContributionTopHeaderView target;

  /**
   * These slot views are kept only so that unbind can remove their click listeners.
   */
  public View view7f090a82;
  public View view7f090a81;
  public View view7f090a83;

  /**
   * Uses the header itself as the source, for when the bound views are its own children.
   */
  @UiThread
  public ContributionTopHeaderView_ViewBinding(ContributionTopHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ContributionTopHeaderView_ViewBinding(ContributionTopHeaderView target, View source) {
    this.target = target;

    View view;
    target.rankStageImg = Utils.findRequiredViewAsType(source,
            R.id.rank_stage_img, "field 'rankStageImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rank_top_item_view_2, "field 'rankTopItemView2' and method 'onclick'");
    target.rankTopItemView2 = Utils.castView(view,
            R.id.rank_top_item_view_2, "field 'rankTopItemView2'", ContributionTop3ItemView.class);
    view7f090a82 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_top_item_view_1, "field 'rankTopItemView1' and method 'onclick'");
    target.rankTopItemView1 = Utils.castView(view,
            R.id.rank_top_item_view_1, "field 'rankTopItemView1'", ContributionTop3ItemView.class);
    view7f090a81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_top_item_view_3, "field 'rankTopItemView3' and method 'onclick'");
    target.rankTopItemView3 = Utils.castView(view,
            R.id.rank_top_item_view_3, "field 'rankTopItemView3'", ContributionTop3ItemView.class);
    view7f090a83 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.contentFl = Utils.findRequiredViewAsType(source,
            R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call. After nulling the target's fields it removes
   * all three listeners, so the slot views no longer call back into the cleared header.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContributionTopHeaderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rankStageImg = null;
    target.rankTopItemView2 = null;
    target.rankTopItemView1 = null;
    target.rankTopItemView3 = null;
    target.contentFl = null;

    view7f090a82.setOnClickListener(null);
    view7f090a82 = null;
    view7f090a81.setOnClickListener(null);
    view7f090a81 = null;
    view7f090a83.setOnClickListener(null);
    view7f090a83 = null;
  }
}
