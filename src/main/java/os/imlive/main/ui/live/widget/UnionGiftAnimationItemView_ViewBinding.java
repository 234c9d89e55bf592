/*
 * Assigns the banner's seven bound child views by resource id, and Utils.findRequiredViewAsType
 * fails if one is missing or of the wrong type; unbind sets those fields to null again.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class UnionGiftAnimationItemView_ViewBinding implements Unbinder {
  public UnionGiftAnimationItemView target;

  @UiThread
  public UnionGiftAnimationItemView_ViewBinding(UnionGiftAnimationItemView target) {
    // The view itself is the source, since its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public UnionGiftAnimationItemView_ViewBinding(UnionGiftAnimationItemView target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.toNameTv = Utils.findRequiredViewAsType(source, R.id.to_name_tv, "field 'toNameTv'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.num_x_Tv = Utils.findRequiredViewAsType(source, R.id.num_x_tv, "field 'num_x_Tv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", AppCompatTextView.class);
    target.numLl = Utils.findRequiredViewAsType(source, R.id.num_ll, "field 'numLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionGiftAnimationItemView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.toNameTv = null;
    target.giftImg = null;
    target.num_x_Tv = null;
    target.giftNumTv = null;
    target.numLl = null;
  }
}
