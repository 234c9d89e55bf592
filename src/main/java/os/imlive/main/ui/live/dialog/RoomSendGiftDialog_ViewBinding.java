/*
 * Connects a RoomSendGiftDialog to its views. The one-argument constructor searches the dialog
 * window's decor view, while the two-argument one searches any root it is given. Each view is
 * found by id and cast into a dialog field. Tappable views get a debouncing listener that forwards
 * to the dialog's onViewClicked. Three tappable views have no dialog field and live only in this
 * binding, so unbind is the sole place their listeners are removed.
 */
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
import os.imlive.main.ui.live.view.RoomSendGiftUserView;

public class RoomSendGiftDialog_ViewBinding implements Unbinder {

    public RoomSendGiftDialog target;
    /**
     * Views with listeners, kept so unbind can clear them; the last three are held nowhere else.
     */
    public View boundSendTv;      public View boundSendGiftGuide;      public View boundRlyKnapsack;      public View boundOutside;      public View boundSvga;      public View boundGiftExchange;      public View boundGiftRecharge;      public View boundSendLl;

    /**
     * Reads the window at call time, so the dialog's content must already be set; otherwise the
     * lookups find no views and throw.
     */
    @UiThread
    public RoomSendGiftDialog_ViewBinding(RoomSendGiftDialog target) {
        // The decor view is the window's root, so every id in the dialog's layout lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSendGiftDialog_ViewBinding(
            final RoomSendGiftDialog target,
            View source) {
        // Stored before any lookup; unbind later nulls it and uses that null to reject a repeat
        // call.
        this.target = target;

        View view;
        // The tab strip and diamond label have no listener and are kept only on the dialog.
        target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
        target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
        target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
        this.boundSendTv = view;
        // Debouncing drops a second tap that comes before clicks are re-enabled on the main
        // thread, so one fast double tap on send triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every tappable view shares this handler, which receives the tapped view to tell
                // the controls apart.
                target.onViewClicked(v);
            }
        });
        target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
        target.sendFl = Utils.findRequiredViewAsType(source, R.id.send_fl, "field 'sendFl'", FrameLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
        target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
        this.boundSendGiftGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
        target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
        this.boundRlyKnapsack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
        target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.giftBarAboveView, "field 'giftBarAboveView'", GiftBarAboveView.class);
        view = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView' and method 'onViewClicked'");
        // Kept as an uncast View, so any view class works here; a tap on it reaches the same
        // handler as the controls.
        target.outsideView = view;
        this.boundOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.roomSendGiftUserView = Utils.findRequiredViewAsType(source, R.id.roomSendGiftUserView, "field 'roomSendGiftUserView'", RoomSendGiftUserView.class);
        view = Utils.findRequiredView(source, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift' and method 'onViewClicked'");
        target.svgaGuideSendGift = Utils.castView(view, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
        this.boundSvga = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Described only by method, since the dialog has no field for this view. If the id is
        // missing, the exception names the handler instead.
        view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
        this.boundGiftExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
        this.boundGiftRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_ll, "method 'onViewClicked'");
        this.boundSendLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSendGiftDialog target = this.target;
        // A null target means unbind already ran.
        if(target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;
        // After this, the dialog must not read these fields until a new binding fills them.
        target.giftSlTab = null;
        target.giftTvDiamond = null;
        target.sendTv = null;
        target.sendImg = null;
        target.countTv = null;
        target.sendFl = null;
        target.viewPager = null;
        target.sendGiftGuideImg = null;
        target.llyKnapsack = null;
        target.rlyKnapsack = null;
        target.tvKnapsack = null;
        target.giftBarAboveView = null;
        target.outsideView = null;
        target.roomSendGiftUserView = null;
        target.svgaGuideSendGift = null;

        // Removing the listeners breaks each view's link to the anonymous listener, which holds
        // the dialog through the captured parameter. The three field-less views depend on this
        // step alone.
        this.boundSendTv.setOnClickListener(null);
        this.boundSendTv = null;
        this.boundSendGiftGuide.setOnClickListener(null);
        this.boundSendGiftGuide = null;
        this.boundRlyKnapsack.setOnClickListener(null);
        this.boundRlyKnapsack = null;
        this.boundOutside.setOnClickListener(null);
        this.boundOutside = null;
        this.boundSvga.setOnClickListener(null);
        this.boundSvga = null;
        this.boundGiftExchange.setOnClickListener(null);
        this.boundGiftExchange = null;
        this.boundGiftRecharge.setOnClickListener(null);
        this.boundGiftRecharge = null;
        this.boundSendLl.setOnClickListener(null);
        this.boundSendLl = null;
    }
}
