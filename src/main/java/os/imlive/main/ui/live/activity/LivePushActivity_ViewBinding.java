/*
 * Binds LivePushActivity's local preview, push container, PK containers and left/right split views
 * to its fields. The LiveBaseActivity_ViewBinding constructor binds the shared base fields first.
 * unbind clears these seven fields and then delegates to super.unbind. Every lookup is required,
 * so a layout without one of these ids fails during construction.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class LivePushActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * Own reference to the push activity, cleared on the first unbind so a repeated call throws.
   */
  public LivePushActivity target;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flLocalView = Utils.findRequiredViewAsType(source, R.id.flLocalView, "field 'flLocalView'", FrameLayout.class);
    target.mLivePushFlContainer = Utils.findRequiredViewAsType(source, R.id.live_push_fl_container, "field 'mLivePushFlContainer'", FrameLayout.class);
    target.mFlPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'mFlPkContainer'", FrameLayout.class);
    target.mFlPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'mFlPk'", FrameLayout.class);
    target.flLocalViewLeft = Utils.findRequiredViewAsType(source, R.id.flLocalViewLeft, "field 'flLocalViewLeft'", FrameLayout.class);
    target.flRemoteViewRight = Utils.findRequiredViewAsType(source, R.id.flRemoteViewRight, "field 'flRemoteViewRight'", FrameLayout.class);
    target.llLocalRemoteViewLeftRight = Utils.findRequiredViewAsType(source, R.id.llLocalRemoteViewLeftRight, "field 'llLocalRemoteViewLeftRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivePushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalView = null;
    target.mLivePushFlContainer = null;
    target.mFlPkContainer = null;
    target.mFlPk = null;
    target.flLocalViewLeft = null;
    target.flRemoteViewRight = null;
    target.llLocalRemoteViewLeftRight = null;

    // The base bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
