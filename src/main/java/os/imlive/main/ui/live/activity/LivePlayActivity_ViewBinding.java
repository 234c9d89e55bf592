/*
 * Binds the play screen's cover image, containers, background image, video view, slide view and
 * click overlay to LivePlayActivity fields. The LiveBaseActivity_ViewBinding constructor runs
 * first, so base-class fields are bound before these. unbind clears these fields and then calls
 * super.unbind, undoing the bindings in reverse order. Each lookup is required, so a layout
 * lacking any of these ids fails at construction.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LiveVideoView;

public class LivePlayActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own target reference; clearing it lets a second unbind throw
   * before super is reached.
   */
  public LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
    target.livePlayFlContainer = Utils.findRequiredViewAsType(source, R.id.live_play_fl_container, "field 'livePlayFlContainer'", RelativeLayout.class);
    target.flVoiceContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_container, "field 'flVoiceContainer'", FrameLayout.class);
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
    target.liveVideoView = Utils.findRequiredViewAsType(source, R.id.liveVideoView, "field 'liveVideoView'", LiveVideoView.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideView'", LiveSlideView.class);
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
  }

  @Override
  public void unbind() {
    LivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.livePlayFlContainer = null;
    target.flVoiceContainer = null;
    target.imvBg = null;
    target.liveVideoView = null;
    target.slideView = null;
    target.viewClick = null;

    // Runs last so that the base-class fields are released after this class's fields.
    super.unbind();
  }
}
