/*
 * Looks up the fragment's annotated views by id in the inflated layout and stores each one, cast
 * to its type, in the fragment's fields. The match, cancel and both head views also get debouncing
 * click listeners that forward to `onViewClicked`. Those four views are kept in fields of their
 * own so `unbind` can detach their listeners. `unbind` nulls every field it set, and a second call
 * throws.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public class SystemMatchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; null after `unbind`, which is how a repeated unbind is detected.
   */
  public SystemMatchFragment target;

  /**
   * Raw views kept only so `unbind` can remove their listeners; the fragment fields may be cleared
   * separately.
   */
  public View tvMatchView;

  public View ivHeadBlueView;

  public View ivHeadRedView;

  public View tvCancleView;

  @UiThread
  public SystemMatchFragment_ViewBinding(final SystemMatchFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent from the layout or the view is
    // not of the given type, so a layout change surfaces at bind time.
    target.ivMacthPk = Utils.findRequiredViewAsType(source, R.id.iv_macth_pk, "field 'ivMacthPk'", AppCompatImageView.class);
    target.tvMatchTips1 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips1, "field 'tvMatchTips1'", AppCompatTextView.class);
    target.tvMatchTips2 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips2, "field 'tvMatchTips2'", AppCompatTextView.class);
    View view;
    // The view is fetched untyped first because the same object is needed both for the typed field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onViewClicked'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", AppCompatTextView.class);
    tvMatchView = view;
    // The debouncing listener drops extra taps that land before the first one has been handled, so
    // a double tap does not send two match requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlMatchDefault = Utils.findRequiredViewAsType(source, R.id.rl_match_default, "field 'rlMatchDefault'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_blue, "field 'ivHeadBlue' and method 'onViewClicked'");
    target.ivHeadBlue = Utils.castView(view, R.id.iv_head_blue, "field 'ivHeadBlue'", AppCompatImageView.class);
    ivHeadBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rankHeadImg = Utils.findRequiredViewAsType(source, R.id.rank_head_img, "field 'rankHeadImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_red, "field 'ivHeadRed' and method 'onViewClicked'");
    target.ivHeadRed = Utils.castView(view, R.id.iv_head_red, "field 'ivHeadRed'", AppCompatImageView.class);
    ivHeadRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llPkIcon = Utils.findRequiredViewAsType(source, R.id.ll_pk_icon, "field 'llPkIcon'", LinearLayout.class);
    target.tvMatchTips3 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips3, "field 'tvMatchTips3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", AppCompatTextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlMatchCancle = Utils.findRequiredViewAsType(source, R.id.rl_match_cancle, "field 'rlMatchCancle'", RelativeLayout.class);
    target.fbvPkMatchIng = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match_ing, "field 'fbvPkMatchIng'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMatchFragment target = this.target;
    // Checked before anything is cleared, so the second call fails instead of nulling an
    // already-cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer keeps the fragment reachable once unbinding starts.
    this.target = null;

    target.ivMacthPk = null;
    target.tvMatchTips1 = null;
    target.tvMatchTips2 = null;
    target.tvMatch = null;
    target.rlMatchDefault = null;
    target.ivHeadBlue = null;
    target.rankHeadImg = null;
    target.ivHeadRed = null;
    target.llPkIcon = null;
    target.tvMatchTips3 = null;
    target.tvCancle = null;
    target.rlMatchCancle = null;
    target.fbvPkMatchIng = null;

    // Detaching the listeners removes the last references from the views back to the fragment
    // through the anonymous listener classes.
    tvMatchView.setOnClickListener(null);
    tvMatchView = null;
    ivHeadBlueView.setOnClickListener(null);
    ivHeadBlueView = null;
    ivHeadRedView.setOnClickListener(null);
    ivHeadRedView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
