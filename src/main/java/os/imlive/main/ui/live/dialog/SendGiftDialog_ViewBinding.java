package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.GiftSlidingTabLayout;
import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.main.R;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.widget.MyTextView;

/**
 * Binds SendGiftDialog's @BindView fields from the inflated dialog view and routes its @OnClick
 * views to onViewClicked.
 */
public class SendGiftDialog_ViewBinding implements Unbinder {

    private static final int[] CLICKS = {R.id.outside_view, R.id.send_ll, R.id.rly_knapsack,
            R.id.gift_exchange_img, R.id.gift_recharge_img, R.id.send_tv, R.id.send_gift_guide_img,
            R.id.svgaGuideSendGift};

    public SendGiftDialog target;
    public View[] clickViews = new View[CLICKS.length];

    @UiThread
    public SendGiftDialog_ViewBinding(SendGiftDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
        this.target = target;
        target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", MyTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
        target.sendFl = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'sendFl'", FrameLayout.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
        target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
        target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
        target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
        target.rlyKnapsack = Utils.findRequiredViewAsType(source, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
        target.outsideView = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView'");
        target.sendGiftGuideImg = Utils.findRequiredViewAsType(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
        target.svgaGuideSendGift = Utils.findRequiredViewAsType(source, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
        target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.gift_gv, "field 'giftBarAboveView'", GiftBarAboveView.class);
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        for (int i = 0; i < CLICKS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(click);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.giftTvDiamond = null;
        target.nameTv = null;
        target.viewPager = null;
        target.giftSlTab = null;
        target.sendFl = null;
        target.countTv = null;
        target.sendTv = null;
        target.sendImg = null;
        target.tvKnapsack = null;
        target.llyKnapsack = null;
        target.rlyKnapsack = null;
        target.outsideView = null;
        target.sendGiftGuideImg = null;
        target.svgaGuideSendGift = null;
        target.giftBarAboveView = null;
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
    }
}
