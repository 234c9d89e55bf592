/*
 * ButterKnife binding that fills the four view fields of SendGiftProgressView from a source view
 * and sets them back to null on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import os.imlive.main.R;

public class SendGiftProgressView_ViewBinding implements Unbinder {
  public SendGiftProgressView target;

  @UiThread
  public SendGiftProgressView_ViewBinding(SendGiftProgressView target) {
    // Uses the target view itself as the source to search.
    this(target, target);
  }

  @UiThread
  public SendGiftProgressView_ViewBinding(SendGiftProgressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, naming the field in
    // its message.
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circle_progress_view, "field 'circleProgressView'", CircleProgressView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.gold_tv, "field 'goldTv'", AutofitTextView.class);
    target.giftNumImg = Utils.findRequiredViewAsType(source, R.id.gift_num_img, "field 'giftNumImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftProgressView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressView = null;
    target.giftImg = null;
    target.goldTv = null;
    target.giftNumImg = null;
  }
}
