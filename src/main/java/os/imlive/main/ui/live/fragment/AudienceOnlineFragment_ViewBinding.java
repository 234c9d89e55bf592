/*
 * Binds AudienceOnlineFragment's list and VIP icon through ButterKnife. The constructor finds both
 * required views in source and stores them on the fragment, and unbind nulls them once, throwing
 * IllegalStateException if called again.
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

public class AudienceOnlineFragment_ViewBinding implements Unbinder {
  public AudienceOnlineFragment target;

  @UiThread
  public AudienceOnlineFragment_ViewBinding(AudienceOnlineFragment target, View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail on the null check above.
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
