/*
 * Binds six views of the publish screen by resource id and forwards each view's clicks to the
 * activity's single onClick handler. The views are kept in fields so that unbind can detach their
 * listeners and release both them and the target. unbind may run only once per binding.
 */
package os.imlive.main.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class PublishDynamicActivity_ViewBinding implements Unbinder {
  public PublishDynamicActivity target;

  public View ivCloseView;

  public View btPublishView;

  public View ivTakePhotoView;

  public View ivTakeVideoView;

  public View parentView;

  public View etContentView;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // For an activity, the window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the onClick method in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread loop pass, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "method 'onClick'");
    btPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakePhoto, "method 'onClick'");
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTakeVideo, "method 'onClick'");
    ivTakeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_content, "method 'onClick'");
    etContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;


      // Clearing each listener drops the anonymous listener's reference to the activity before the
      // view fields are released.
      this.ivCloseView.setOnClickListener((View.OnClickListener)null);
      this.ivCloseView = null;
      this.btPublishView.setOnClickListener((View.OnClickListener)null);
      this.btPublishView = null;
      this.ivTakePhotoView.setOnClickListener((View.OnClickListener)null);
      this.ivTakePhotoView = null;
      this.ivTakeVideoView.setOnClickListener((View.OnClickListener)null);
      this.ivTakeVideoView = null;
      this.parentView.setOnClickListener((View.OnClickListener)null);
      this.parentView = null;
      this.etContentView.setOnClickListener((View.OnClickListener)null);
      this.etContentView = null;

    }
  }
}
