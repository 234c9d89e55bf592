/*
 * Generated ButterKnife binder that fills BuyVipDialog's three view fields from a source view and
 * clears them again in unbind.
 */
package os.imlive.main.ui.me.info.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class BuyVipDialog_ViewBinding implements Unbinder {

    public BuyVipDialog target;

    @UiThread
    public BuyVipDialog_ViewBinding(BuyVipDialog target) {
        // This form reads views from the window's decor view, so the window must already hold the
        // dialog layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyVipDialog_ViewBinding(BuyVipDialog target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and names the field in the message.
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.aliPayImg = Utils.findRequiredViewAsType(source, R.id.ali_pay_img, "field 'aliPayImg'", AppCompatImageView.class);
        target.wxPayImg = Utils.findRequiredViewAsType(source, R.id.wx_pay_img, "field 'wxPayImg'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BuyVipDialog target = this.target;
        // A second unbind call throws, because the first call nulls the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.priceTv = null;
        target.aliPayImg = null;
        target.wxPayImg = null;
    }
}
