// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.GiftBarAboveView;
import os.imlive.main.ui.live.widget.MyTextView;

/**
 * Binds SendGiftDialog's view fields and click handlers to views found under a source view, and
 * undoes both in unbind. Each clickable view is also kept in a field here only so unbind can take
 * its listener off.
 */
public class SendGiftDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private SendGiftDialog target;

  /**
   * Each of these fields holds one view that has a click listener; unbind clears the listener and
   * then the field.
   */
  private View view7f0b07c8;

  private View view7f0b07ca;

  private View view7f0b07ce;

  private View view7f0b07cf;

  private View view7f0b07d0;

  private View view7f0b07d1;

  private View view7f0b07d3;

  private View view7f0b07d4;

  @UiThread
  public SendGiftDialog_ViewBinding(SendGiftDialog target) {
    // Uses the dialog window's decor view as the root, so the target must already have a window
    // with its content set when it is bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    // Reused for every view that also gets a click listener.
    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // quoted text names the field in that error.
    target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", MyTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
    // Looked up as a plain View first, so the same view can be cast for the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.send_ll, "field 'sendFl' and method 'onViewClicked'");
    target.sendFl = Utils.castView(view, R.id.send_ll, "field 'sendFl'", FrameLayout.class);
    view7f0b07c8 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely. Every clickable
    // view here calls the one onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
    view7f0b07ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
    target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
    target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
    target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
    view7f0b07ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // outsideView is a plain View field, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView' and method 'onViewClicked'");
    target.outsideView = view;
    view7f0b07cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    view7f0b07d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift' and method 'onViewClicked'");
    target.svgaGuideSendGift = Utils.castView(view, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
    view7f0b07d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id: giftBarAboveView is bound from gift_gv.
    target.giftBarAboveView = Utils.findRequiredViewAsType(source, R.id.gift_gv, "field 'giftBarAboveView'", GiftBarAboveView.class);
    // This view and gift_recharge_img have click handlers but no field on the target, so only the
    // stored view here keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
    view7f0b07d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
    view7f0b07d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    // Stops a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the bound views.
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

    // Listeners are removed through the views stored here; for the last two this is the only
    // reference to them.
    view7f0b07c8.setOnClickListener(null);
    view7f0b07c8 = null;
    view7f0b07ca.setOnClickListener(null);
    view7f0b07ca = null;
    view7f0b07ce.setOnClickListener(null);
    view7f0b07ce = null;
    view7f0b07cf.setOnClickListener(null);
    view7f0b07cf = null;
    view7f0b07d0.setOnClickListener(null);
    view7f0b07d0 = null;
    view7f0b07d1.setOnClickListener(null);
    view7f0b07d1 = null;
    view7f0b07d3.setOnClickListener(null);
    view7f0b07d3 = null;
    view7f0b07d4.setOnClickListener(null);
    view7f0b07d4 = null;
  }
}
