/*
 * Looks up the fragment's audience list and VIP icon by id and assigns them to the fragment's
 * fields. Both are required, so a layout without either id fails at bind time. `unbind` clears
 * both fields and throws if it is called a second time. No click listeners are set here; the
 * fragment attaches its own in `initViews`.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UnionAudienceOnlineFragment_ViewBinding implements Unbinder {
  public UnionAudienceOnlineFragment target;

  @UiThread
  public UnionAudienceOnlineFragment_ViewBinding(UnionAudienceOnlineFragment target,
      View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionAudienceOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
