/*
 * Fills the seven view fields of a ContributionListView by looking up each id in a source view and
 * casting it to the field's type, then clears them again on unbind. Every lookup is required, so
 * the bound layout must contain all seven ids with matching view types.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ContributionListView_ViewBinding implements Unbinder {

  public ContributionListView target;

  /**
   * Uses the target itself as the source, for when the bound views are its own children.
   */
  @UiThread
  public ContributionListView_ViewBinding(ContributionListView target) {
    this(target, target);
  }

  @UiThread
  public ContributionListView_ViewBinding(ContributionListView target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source,
            R.id.rank_sl_refresh, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source,
            R.id.rank_rv_rank, "field 'mRankRv'", RecyclerView.class);
    target.myRankNumTv = Utils.findRequiredViewAsType(source,
            R.id.my_rank_num_tv, "field 'myRankNumTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source,
            R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source,
            R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.rankContentTv = Utils.findRequiredViewAsType(source,
            R.id.rank_content_tv, "field 'rankContentTv'", AppCompatTextView.class);
    target.myRankLl = Utils.findRequiredViewAsType(source,
            R.id.my_rank_ll, "field 'myRankLl'", LinearLayout.class);
  }

  /**
   * Works only once: the first call drops the target and nulls its fields, and a second call finds
   * no target and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContributionListView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshSl = null;
    target.mRankRv = null;
    target.myRankNumTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.rankContentTv = null;
    target.myRankLl = null;
  }
}
