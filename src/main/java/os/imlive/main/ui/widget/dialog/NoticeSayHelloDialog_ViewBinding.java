/*
 * Binds NoticeSayHelloDialog's three display views and sends clicks on three other views to its
 * onViewClicked, each through a debouncing listener. The clickable views are kept only so unbind
 * can detach their listeners, which drops their references to the dialog. unbind clears the target
 * first and throws if called again.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class NoticeSayHelloDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public NoticeSayHelloDialog target;

  public View view7f0908d6;

  public View view7f090efd;

  public View view7f0908b2;

  @UiThread
  public NoticeSayHelloDialog_ViewBinding(final NoticeSayHelloDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    View view;
    // Views bound only for clicks have no matching field, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.lly_notice_say_hello, "method 'onViewClicked'");
    view7f0908d6 = view;
    // Each of the three debouncing listeners ignores a rapid repeat click, so a double tap
    // triggers one navigation and one close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    view7f090efd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_all, "method 'onViewClicked'");
    view7f0908b2 = view;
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
    NoticeSayHelloDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvMsg = null;

    // Each stored view is one of the three given a listener in the constructor; nulling them lets
    // the view tree be released once the dialog is gone.
    view7f0908d6.setOnClickListener(null);
    view7f0908d6 = null;
    view7f090efd.setOnClickListener(null);
    view7f090efd = null;
    view7f0908b2.setOnClickListener(null);
    view7f0908b2 = null;
  }
}
