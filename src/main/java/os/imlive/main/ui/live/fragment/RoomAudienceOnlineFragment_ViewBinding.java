/*
 * Binds the audience RecyclerView and the VIP image view of a RoomAudienceOnlineFragment by id in
 * the constructor, and nulls both fields in unbind. A second call to unbind throws
 * IllegalStateException. Because of @CallSuper, any subclass that overrides unbind must call this
 * version.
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

public class RoomAudienceOnlineFragment_ViewBinding implements Unbinder {
  public RoomAudienceOnlineFragment target;

  @UiThread
  public RoomAudienceOnlineFragment_ViewBinding(RoomAudienceOnlineFragment target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails here with the quoted
    // field name in the message.
    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAudienceOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
