/*
 * Binds the call-list dialog's five views from the inflated layout into its public fields and
 * clears them again on unbind. Each lookup is a required one, so a layout missing any of these ids
 * fails when the binding is created. Only view fields are bound; no listeners are attached.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class ULiveLinkVoiceListDialog_ViewBinding implements Unbinder {
  public ULiveLinkVoiceListDialog target;

  @UiThread
  public ULiveLinkVoiceListDialog_ViewBinding(ULiveLinkVoiceListDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceListDialog target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null is why the dialog null-checks numTv and refreshView in callbacks that
    // can arrive late.
    target.titleTv = null;
    target.numTv = null;
    target.rlTop = null;
    target.lianMaiRankRv = null;
    target.refreshView = null;
  }
}
