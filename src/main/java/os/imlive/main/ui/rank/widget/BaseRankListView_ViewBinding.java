/*
 * Binds BaseRankListView's seven @BindView fields: the constructor looks each view up by id in the
 * given source view and assigns it to the target, and unbind sets them back to null.
 * ButterKnife.bind(this, inflatedRoot) in initView creates it with that root as the source.
 */
package os.imlive.main.ui.rank.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class BaseRankListView_ViewBinding implements Unbinder {
  public BaseRankListView target;

  @UiThread
  public BaseRankListView_ViewBinding(BaseRankListView target) {
    // With no separate source, views are looked up in the target itself.
    this(target, target);
  }

  @UiThread
  public BaseRankListView_ViewBinding(BaseRankListView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_refresh, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv_rank, "field 'mRankRv'", RecyclerView.class);
    target.myRankNumTv = Utils.findRequiredViewAsType(source, R.id.my_rank_num_tv, "field 'myRankNumTv'", AppCompatTextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.rankContentTv = Utils.findRequiredViewAsType(source, R.id.rank_content_tv, "field 'rankContentTv'", AppCompatTextView.class);
    target.myRankLl = Utils.findRequiredViewAsType(source, R.id.my_rank_ll, "field 'myRankLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRankListView target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
