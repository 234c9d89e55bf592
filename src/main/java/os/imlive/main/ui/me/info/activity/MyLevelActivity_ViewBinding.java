/*
 * Finds MyLevelActivity's header image, tab strip and pager under a root view. Debounced
 * back-image clicks go to onViewClicked, which takes no view argument. unbind clears those three
 * fields and the listener, and throws IllegalStateException on a second call.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingScaleTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  public MyLevelActivity target;

  public View viewBackImg;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Defaults the search root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.levelTypeImg = Utils.findRequiredViewAsType(source, R.id.level_type_img, "field 'levelTypeImg'", AppCompatImageView.class);
    target.levelSlTab = Utils.findRequiredViewAsType(source, R.id.level_sl_tab, "field 'levelSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Only the back image is kept in this object, since it alone has a listener that unbind must
    // remove.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTypeImg = null;
    target.levelSlTab = null;
    target.viewPager = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
