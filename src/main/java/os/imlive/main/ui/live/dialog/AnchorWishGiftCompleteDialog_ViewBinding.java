/*
 * Fills the six view fields of AnchorWishGiftCompleteDialog by resource id, following
 * ButterKnife's Unbinder contract, and clears them again on unbind. One constructor looks the
 * views up in the dialog's decor view, the other in any given root view. Each binding can be
 * unbound once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class AnchorWishGiftCompleteDialog_ViewBinding implements Unbinder {
  public AnchorWishGiftCompleteDialog target;

  @UiThread
  public AnchorWishGiftCompleteDialog_ViewBinding(AnchorWishGiftCompleteDialog target) {
    // The decor view holds these views only after the layout is set as window content, which for
    // this dialog happens in judgeShow.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorWishGiftCompleteDialog_ViewBinding(AnchorWishGiftCompleteDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorWishGiftCompleteDialog target = this.target;
    // A second unbind throws instead of passing silently. The target reference is cleared before
    // the fields, which marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
    target.tvUserName = null;
  }
}
