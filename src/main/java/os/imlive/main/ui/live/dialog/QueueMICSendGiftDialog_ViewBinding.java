/*
 * Binds the gift-sending dialog's child views to QueueMICSendGiftDialog fields and routes nine
 * clickable views to its onViewClicked handler. The root it searches is either the dialog window's
 * decor view or one supplied by the caller, and every id must exist under it or construction
 * throws. unbind clears the dialog's fields, then detaches each listener through the View
 * references kept on this binding.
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

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.live.view.GiftBarAboveView;

public class QueueMICSendGiftDialog_ViewBinding implements Unbinder {
  public QueueMICSendGiftDialog target;

  public View sendView;

  public View sendGiftGuideView;

  public View rlyKnapsackView;

  public View chooseUserView;

  public View outsideView;

  public View svgaGuideView;

  public View giftExchangeView;

  public View giftRechargeView;

  public View sendLlView;

  /**
   * Searches the dialog's whole window; the content view must already be set when this runs, or
   * the lookups find nothing and throw IllegalStateException.
   */
  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(QueueMICSendGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Same rules as the window form: run on the main thread, every id must exist, and a widget of
   * the wrong type makes castView throw.
   */
  @UiThread
  public QueueMICSendGiftDialog_ViewBinding(final QueueMICSendGiftDialog target, View source) {
    this.target = target;

    View view;
    target.giftSlTab = Utils.findRequiredViewAsType(source, R.id.gift_sl_tab, "field 'giftSlTab'", GiftSlidingTabLayout.class);
    target.giftTvDiamond = Utils.findRequiredViewAsType(source, R.id.gift_tv_diamond, "field 'giftTvDiamond'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", AppCompatTextView.class);
    sendView = view;
    // All nine listeners share one handler and ButterKnife's debounce, whose enabled flag is
    // global, so a click arriving in the same frame as another bound click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.send_img, "field 'sendImg'", AppCompatImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", AppCompatTextView.class);
    target.sendFl = Utils.findRequiredViewAsType(source, R.id.send_fl, "field 'sendFl'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.send_gift_guide_img, "field 'sendGiftGuideImg' and method 'onViewClicked'");
    target.sendGiftGuideImg = Utils.castView(view, R.id.send_gift_guide_img, "field 'sendGiftGuideImg'", AppCompatImageView.class);
    sendGiftGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llyKnapsack = Utils.findRequiredViewAsType(source, R.id.lly_knapsack, "field 'llyKnapsack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rly_knapsack, "field 'rlyKnapsack' and method 'onViewClicked'");
    target.rlyKnapsack = Utils.castView(view, R.id.rly_knapsack, "field 'rlyKnapsack'", RelativeLayout.class);
    rlyKnapsackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKnapsack = Utils.findRequiredViewAsType(source, R.id.tv_knapsack, "field 'tvKnapsack'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The id ll_choose_send_gift fills mLlChooseUser; error messages name the field from the
    // description string, not the id.
    view = Utils.findRequiredView(source, R.id.ll_choose_send_gift, "field 'mLlChooseUser' and method 'onViewClicked'");
    target.mLlChooseUser = Utils.castView(view, R.id.ll_choose_send_gift, "field 'mLlChooseUser'", LinearLayout.class);
    chooseUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imvSendUser = Utils.findRequiredViewAsType(source, R.id.imv_send_to_user, "field 'imvSendUser'", RoundImageView.class);
    target.imvSendAll = Utils.findRequiredViewAsType(source, R.id.imv_send_to_all, "field 'imvSendAll'", HTextView.class);
    target.tvSendUser = Utils.findRequiredViewAsType(source, R.id.tv_send_to_user, "field 'tvSendUser'", TextView.class);
    target.actvSendType = Utils.findRequiredViewAsType(source, R.id.actvSendType, "field 'actvSendType'", AppCompatTextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'userType'", HTextView.class);
    target.giftBarAboveView=Utils.findRequiredViewAsType(source, R.id.giftBarAboveView, "field 'giftBarAboveView'", GiftBarAboveView.class);
    // outside_view is stored twice, in the dialog's outsideView and in this binding's field of the
    // same name, which unbind reads after clearing the dialog's copy.
    view = Utils.findRequiredView(source, R.id.outside_view, "field 'outsideView' and method 'onViewClicked'");
    target.outsideView = view;
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift' and method 'onViewClicked'");
    target.svgaGuideSendGift = Utils.castView(view, R.id.svgaGuideSendGift, "field 'svgaGuideSendGift'", SVGAImageView.class);
    svgaGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog has no field for this view, so the description names only the method; this
    // binding reference is the only handle unbind has to detach the listener, and the same holds
    // for gift_recharge_img and send_ll.
    view = Utils.findRequiredView(source, R.id.gift_exchange_img, "method 'onViewClicked'");
    giftExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_recharge_img, "method 'onViewClicked'");
    giftRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_ll, "method 'onViewClicked'");
    sendLlView = view;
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
    QueueMICSendGiftDialog target = this.target;
    // Reading and clearing target first makes a repeated call throw, so unbind must run once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.llContent = null;
    target.tvEmpty = null;
    target.mLlChooseUser=null;
    target.imvSendUser=null;
    target.imvSendAll=null;
    target.tvSendUser=null;
    target.actvSendType=null;
    target.userType=null;
    target.giftBarAboveView=null;
    target.outsideView=null;
    target.svgaGuideSendGift=null;

    // Listener removal uses this binding's own references, since the dialog's fields are already
    // null and three of these views never had dialog fields.
    sendView.setOnClickListener(null);
    sendView = null;
    sendGiftGuideView.setOnClickListener(null);
    sendGiftGuideView = null;
    rlyKnapsackView.setOnClickListener(null);
    rlyKnapsackView = null;
    chooseUserView.setOnClickListener(null);
    chooseUserView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;
    svgaGuideView.setOnClickListener(null);
    svgaGuideView = null;
    giftExchangeView.setOnClickListener(null);
    giftExchangeView = null;
    giftRechargeView.setOnClickListener(null);
    giftRechargeView = null;
    sendLlView.setOnClickListener(null);
    sendLlView = null;
  }
}
