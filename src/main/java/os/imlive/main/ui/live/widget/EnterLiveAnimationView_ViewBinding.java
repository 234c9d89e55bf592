/*
 * Looks up each bound child of EnterLiveAnimationView by ID and assigns it to the view's fields,
 * and unbind sets those fields back to null. The one-argument constructor searches within the
 * target view itself, which is what binding a view to itself relies on.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MarqueeTextView;

public class EnterLiveAnimationView_ViewBinding implements Unbinder {
  public EnterLiveAnimationView target;

  @UiThread
  public EnterLiveAnimationView_ViewBinding(EnterLiveAnimationView target) {
    this(target, target);
  }

  @UiThread
  public EnterLiveAnimationView_ViewBinding(EnterLiveAnimationView target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing under source, and the typed form also throws on a
    // wrong view class. The quoted field name appears in that message.
    target.enterAnimationImg = Utils.findRequiredViewAsType(source,
         R.id.enter_animation_img, "field 'enterAnimationImg'", AppCompatImageView.class);
    target.actvContent = Utils.findRequiredViewAsType(source,
         R.id.actvContent, "field 'actvContent'", MarqueeTextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source,
         R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.mLevelLayout = Utils.findRequiredViewAsType(source,
         R.id.level_layout, "field 'mLevelLayout'", LinearLayoutCompat.class);
    target.lightView = Utils.findRequiredView(source,
         R.id.light_view, "field 'lightView'");
    target.contentFl = Utils.findRequiredViewAsType(source,
         R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    target.mLevel = Utils.findRequiredViewAsType(source,
         R.id.tv_level, "field 'mLevel'", AppCompatTextView.class);
    target.llcText = Utils.findRequiredViewAsType(source,
         R.id.llc_text, "field 'llcText'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterLiveAnimationView target = this.target;
    // A second unbind throws because the first already cleared target. Nulling the fields drops
    // the view's references to the unbound children.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterAnimationImg = null;
    target.actvContent = null;
    target.contentLl = null;
    target.mLevelLayout = null;
    target.lightView = null;
    target.contentFl = null;
    target.mLevel = null;
    target.llcText = null;
  }
}
