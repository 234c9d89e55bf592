/*
 * Looks up the seven views of a contribution rank row by id and assigns them to the holder's
 * fields when built. unbind clears every field again. Building it must happen on the UI thread,
 * and unbind may run only once.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ContributionAdapter$RankViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Set to null by unbind so that a second call can be caught.
   */
  public ContributionAdapter.RankViewHolder target;

  @UiThread
  public ContributionAdapter$RankViewHolder_ViewBinding(ContributionAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception that names the field if the view is missing or
    // has another type. A layout change must keep these ids and view classes.
    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvFire'", AppCompatTextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.llFire = Utils.findRequiredViewAsType(source, R.id.ll_fire, "field 'llFire'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionAdapter.RankViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure later in this method leaves the binding marked
    // as released.
    this.target = null;

    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.tvFire = null;
    target.lineView = null;
    target.contentLl = null;
    target.llFire = null;
  }
}
