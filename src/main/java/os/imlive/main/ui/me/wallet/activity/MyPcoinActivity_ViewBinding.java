// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.me.wallet.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Wires six views of MyPcoinActivity's layout to its onViewClicked and removes the wiring in
 * unbind.
 */
public class MyPcoinActivity_ViewBinding implements Unbinder {
  private MyPcoinActivity target;

  /**
   * Each view is kept so unbind can detach its listener later.
   */
  private View viewRechargeTvService;

  private View viewBuyTv;

  private View viewBackImg;

  private View viewBtService;

  private View viewLlContact;

  private View viewIvQuestion;

  @UiThread
  public MyPcoinActivity_ViewBinding(MyPcoinActivity target) {
    // Searches from the window's decor view, so the views must already be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPcoinActivity_ViewBinding(final MyPcoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.recharge_tv_service, "method 'onViewClicked'");
    viewRechargeTvService = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same method with itself as argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onViewClicked'");
    viewBuyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_service, "method 'onViewClicked'");
    viewBtService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    viewLlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPcoinActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners means the views no longer reach the activity through these
    // callbacks.
    viewRechargeTvService.setOnClickListener(null);
    viewRechargeTvService = null;
    viewBuyTv.setOnClickListener(null);
    viewBuyTv = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtService.setOnClickListener(null);
    viewBtService = null;
    viewLlContact.setOnClickListener(null);
    viewLlContact = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
  }
}
