/*
 * Binds each annotated view of RelationsRankFragment from the inflated layout and clears those
 * fields again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails at bind time if a view is missing or has another type. unbind() drops the target
 * first, so a second call throws.
 */
package os.imlive.main.ui.rank.fragment;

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

public class RelationsRankFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind(); null afterwards marks the bindings as cleared.
   */
  public RelationsRankFragment target;

  @UiThread
  public RelationsRankFragment_ViewBinding(RelationsRankFragment target, View source) {
    this.target = target;

    target.rankRvRank = Utils.findRequiredViewAsType(source, R.id.rank_rv_rank, "field 'rankRvRank'", RecyclerView.class);
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_refresh, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.myRankNumTv = Utils.findRequiredViewAsType(source, R.id.my_rank_num_tv, "field 'myRankNumTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv, "field 'rankContentTv'", AppCompatTextView.class);
    target.myRankLl = Utils.findRequiredViewAsType(source, R.id.my_rank_ll, "field 'myRankLl'", LinearLayout.class);
    target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
    target.emptyTvTips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'emptyTvTips'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationsRankFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view tree be released while the fragment instance lives
    // on.
    target.rankRvRank = null;
    target.mRefreshSl = null;
    target.myRankNumTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.rankContentTv = null;
    target.myRankLl = null;
    target.llyEmpty = null;
    target.emptyTvTips = null;
  }
}
