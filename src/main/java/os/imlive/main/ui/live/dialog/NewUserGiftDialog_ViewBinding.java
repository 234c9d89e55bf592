/*
 * Connects NewUserGiftDialog's ButterKnife fields and click handler to its inflated layout, and
 * disconnects them again. The constructor looks up each id in source and fails with the quoted
 * description if a view is missing or has another type. Clicks on the buy image and the close icon
 * go to onViewClicked through debouncing listeners, which ignore rapid repeat taps. unbind nulls
 * every field and listener and may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public class NewUserGiftDialog_ViewBinding implements Unbinder {
    public NewUserGiftDialog target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    public View view7f0902e4;
    public View view7f090732;

    @UiThread
    public NewUserGiftDialog_ViewBinding(NewUserGiftDialog target, View source) {
        this.target = target;

        View view;
        target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", LinearLayout.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        // The buy image is found once, then both cast into its field and given the click listener,
        // which is why the description names a field and a method.
        view = Utils.findRequiredView(source, R.id.btn_recharge_buy, "field 'btnRechargeBuy' and method 'onViewClicked'");
        target.btnRechargeBuy = Utils.castView(view, R.id.btn_recharge_buy, "field 'btnRechargeBuy'", SimpleDraweeView.class);
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewUserGiftDialog target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyView = null;
        target.btnRecharge = null;
        target.tvMsg = null;
        target.btnRechargeBuy = null;
        target.ivImg = null;

        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
        view7f090732.setOnClickListener(null);
        view7f090732 = null;
    }
}
