/*
 * Connects OpenVipDialog's four ButterKnife fields and its close handler to a view tree. The
 * one-argument constructor searches the dialog window's decor view; the other takes any source
 * view. Each lookup fails with the quoted description when the id is missing or the type is wrong.
 * The close icon calls onViewClicked through a debouncing listener. unbind clears the fields and
 * that listener, and throws if called a second time.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class OpenVipDialog_ViewBinding implements Unbinder {
  public OpenVipDialog target;

  /**
   * Close icon view, kept so unbind can detach its listener.
   */
  public View view7f090390;

  @UiThread
  public OpenVipDialog_ViewBinding(OpenVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipDialog_ViewBinding(final OpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
    target.openVipTitleTv = Utils.findRequiredViewAsType(source, R.id.open_vip_title_tv, "field 'openVipTitleTv'", TextView.class);
    target.openVipContentTv = Utils.findRequiredViewAsType(source, R.id.open_vip_content_tv, "field 'openVipContentTv'", TextView.class);
    target.openVipTv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    view7f090390 = view;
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
    OpenVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipImg = null;
    target.openVipTitleTv = null;
    target.openVipContentTv = null;
    target.openVipTv = null;

    view7f090390.setOnClickListener(null);
    view7f090390 = null;
  }
}
