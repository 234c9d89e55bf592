/*
 * Binds the views of LivePKModuleActivity's layout to its fields, wires the back button and
 * releases everything on unbind. The constructor looks each id up under the given root, by default
 * the window's decor view, and fails at once when a required view is missing. unbind clears the
 * same fields and the click listener and may run only once.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class LivePKModuleActivity_ViewBinding implements Unbinder {
  public LivePKModuleActivity target;

  /**
   * Kept so that unbind can detach the back button's click listener.
   */
  public View viewBackImg;

  @UiThread
  public LivePKModuleActivity_ViewBinding(LivePKModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePKModuleActivity_ViewBinding(final LivePKModuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
    viewBackImg = view;
    // The debouncing listener passes back-button taps to onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKModuleActivity target = this.target;
    // Because target was cleared by the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.title_tv = null;
    target.rv = null;
    target.srl = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
