/*
 * Connects LiveSystemGiftDialog to its inflated layout. Seven views are looked up by id and stored
 * in the dialog's fields. The accept view forwards debounced clicks to onViewClicked along with
 * the clicked view, and the dialog then switches on that view's id. unbind clears every field and
 * the listener, and it may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveSystemGiftDialog_ViewBinding implements Unbinder {
  public LiveSystemGiftDialog target;

  public View tvAcceptView;

  @UiThread
  public LiveSystemGiftDialog_ViewBinding(LiveSystemGiftDialog target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is absent from the layout or
    // the view is of another type. A layout change that drops one of these ids therefore fails at
    // bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.llyView = Utils.findRequiredViewAsType(source, R.id.lly_view, "field 'llyView'", RelativeLayout.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", AppCompatImageView.class);
    target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
    target.llyEnter = Utils.findRequiredViewAsType(source, R.id.lly_enter, "field 'llyEnter'", LinearLayout.class);
    View view;
    // The accept view is kept only so unbind can detach its listener; the dialog has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the switch in onViewClicked match R.id.tv_accept.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSystemGiftDialog target = this.target;
    // Guards against a double unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, animation callbacks still running in the dialog see null fields. This is why
    // showAssignImgView checks ivBg before using it.
    target.tvName = null;
    target.ivImg = null;
    target.ivBg = null;
    target.llyView = null;
    target.ivImg2 = null;
    target.rlyImg = null;
    target.llyEnter = null;

    // Detaching the listener stops late clicks from reaching a dialog whose views are already
    // cleared.
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
  }
}
