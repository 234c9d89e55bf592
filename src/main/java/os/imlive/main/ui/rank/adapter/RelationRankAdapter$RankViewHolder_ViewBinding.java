// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.rank.adapter;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Fills the five view fields of a RankViewHolder from its inflated row, and unbind() empties them
 * again.
 */
public class RelationRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private RelationRankAdapter.RankViewHolder target;

  @UiThread
  public RelationRankAdapter$RankViewHolder_ViewBinding(RelationRankAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing in source or the view is not of the given class; the
    // quoted field name only labels that error.
    target.itemRankTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'itemRankTvRank'", AppCompatTextView.class);
    target.itemRankIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'itemRankIvAvatar'", AppCompatImageView.class);
    target.itemRankTvUsername = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_username, "field 'itemRankTvUsername'", AppCompatTextView.class);
    // The count field is bound to the tv_fire id, not to an id named after the field.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_fire, "field 'tvCount'", AppCompatTextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationRankAdapter.RankViewHolder target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // cleared.
    target.itemRankTvRank = null;
    target.itemRankIvAvatar = null;
    target.itemRankTvUsername = null;
    target.tvCount = null;
    target.tvFollow = null;
  }
}
