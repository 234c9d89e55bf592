/*
 * Binds four views of a CompleteAnchorWishGiftDialog, an image and three text views, by id from a
 * root view into the dialog's fields, and unbind clears them again. The one-argument constructor
 * uses the dialog window's decor view as that root, while the two-argument one accepts any root
 * view.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class CompleteAnchorWishGiftDialog_ViewBinding implements Unbinder {
  public CompleteAnchorWishGiftDialog target;

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAnchorWishGiftDialog target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
  }
}
