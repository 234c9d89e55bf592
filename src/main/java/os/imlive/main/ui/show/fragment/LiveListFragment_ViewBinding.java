/*
 * Wires the live-list layout into LiveListFragment. The constructor looks up each required view
 * and assigns it to the fragment's public fields. It also attaches debouncing click listeners that
 * forward the rank, search and go-live buttons to the fragment's onClick. unbind reverses all of
 * this.
 */
package os.imlive.main.ui.show.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;

public class LiveListFragment_ViewBinding implements Unbinder {
    public LiveListFragment target;

    /**
     * Kept so unbind can detach the click listeners from the same views it attached them to.
     */
    public View view7f0900d9;
    public View view7f0900e1;
    public View view7f0900c9;

    @UiThread
    public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vp_live_list, "field 'mPagerVpr'", ViewPager.class);
        target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
        // The rank view is looked up once and used both as a bound field and as a click source.
        View view = Utils.findRequiredView(source, R.id.acivRank, "field 'acivRank' and method 'onClick'");
        target.acivRank = Utils.castView(view, R.id.acivRank, "field 'acivRank'", AppCompatImageView.class);
        view7f0900d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view7f0900e1 = Utils.findRequiredView(source, R.id.acivSearch, "method 'onClick'");
        view7f0900e1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view7f0900c9 = Utils.findRequiredView(source, R.id.acivOpenLive, "method 'onClick'");
        view7f0900c9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, which is why the fragment's posted
        // tasks check mPagerVpr before use.
        target.magicIndicator = null;
        target.mPagerVpr = null;
        target.imvBg = null;
        target.acivRank = null;

        view7f0900d9.setOnClickListener(null);
        view7f0900d9 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
    }
}
