/*
 * Binds the seven views of a LevelDetailFragment card to its fields by id, and findRequiredView
 * throws when an id is missing from the layout. unbind sets all seven back to null, which lets the
 * fragment's null checks tell that the views are gone. No click listeners are attached here.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class LevelDetailFragment_ViewBinding implements Unbinder {
  public LevelDetailFragment target;

  @UiThread
  public LevelDetailFragment_ViewBinding(LevelDetailFragment target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.levelValueTv = Utils.findRequiredViewAsType(source, R.id.level_value_tv, "field 'levelValueTv'", TextView.class);
    // progressValueView is bound as a plain View because the fragment only changes its size and
    // background.
    target.progressValueView = Utils.findRequiredView(source, R.id.progress_value_view, "field 'progressValueView'");
    target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", FrameLayout.class);
    target.levelDetailImg = Utils.findRequiredViewAsType(source, R.id.level_detail_img, "field 'levelDetailImg'", AppCompatImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.levelImg = null;
    target.levelValueTv = null;
    target.progressValueView = null;
    target.progressBg = null;
    target.levelDetailImg = null;
    target.headImg = null;
  }
}
