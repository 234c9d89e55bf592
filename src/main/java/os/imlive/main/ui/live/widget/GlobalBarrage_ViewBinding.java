/*
 * Wires GlobalBarrage's eight view fields to views found by id under a source view, and clears
 * them again in unbind. The one-argument constructor searches the barrage itself, which is the
 * view init binds after inflating into it.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class GlobalBarrage_ViewBinding implements Unbinder {
  public GlobalBarrage target;

  @UiThread
  public GlobalBarrage_ViewBinding(GlobalBarrage target) {
    this(target, target);
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing or has another type,
   * so a layout change fails at bind time.
   */
  @UiThread
  public GlobalBarrage_ViewBinding(GlobalBarrage target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.contentTextTv = Utils.findRequiredViewAsType(source, R.id.content_text_tv, "field 'contentTextTv'", TextView.class);
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", HorizontalScrollView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.imvBgContent = Utils.findRequiredViewAsType(source, R.id.imv_bg_content, "field 'imvBgContent'", ImageView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", AppCompatImageView.class);
    target.empView = Utils.findRequiredView(source, R.id.emp_view, "field 'empView'");
  }

  /**
   * Works only once: a second call throws because target is already null, and afterwards the
   * barrage's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GlobalBarrage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.contentTextTv = null;
    target.hs = null;
    target.contentLl = null;
    target.imvBgContent = null;
    target.vipImg = null;
    target.empView = null;
  }
}
