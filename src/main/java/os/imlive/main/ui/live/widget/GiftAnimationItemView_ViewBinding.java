/*
 * Fills the @BindView fields of GiftAnimationItemView by looking up each id in a source view as
 * the declared type, and unbind sets them back to null. The one-argument constructor uses the view
 * itself as the source, matching ButterKnife.bind(this) in init.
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

public class GiftAnimationItemView_ViewBinding implements Unbinder {
    private GiftAnimationItemView target;

    @UiThread
    public GiftAnimationItemView_ViewBinding(GiftAnimationItemView target) {
        this(target, target);
    }

    @UiThread
    public GiftAnimationItemView_ViewBinding(GiftAnimationItemView target, View source) {
        this.target = target;

        // Each quoted field name is passed with its lookup so that lookup names the field it
        // fills.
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
        GiftAnimationItemView target = this.target;
        // Bindings can be released once; a second call throws because target was already cleared.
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
