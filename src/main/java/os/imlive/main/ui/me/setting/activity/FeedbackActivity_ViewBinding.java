/*
 * Binds the feedback screen's views into FeedbackActivity's fields and sends clicks on five views
 * to the activity's onViewClicked(View) through debounced listeners. feedback_img, delete_img and
 * submit_btn are both fields and click targets, back_img and content_ll are only click targets,
 * and content_et and contact_et are only fields. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind nulls the activity's fields and these listeners, and
 * throws on a second call.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-released marker.
   */
  public FeedbackActivity target;

  public View feedbackImgView;

  public View deleteImgView;

  public View submitBtnView;

  public View backImgView;

  public View contentLlView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Looks up every id in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without content_et makes binding throw, with the field named in
    // the message.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_img, "field 'feedbackImg' and method 'onViewClicked'");
    target.feedbackImg = Utils.castView(view, R.id.feedback_img, "field 'feedbackImg'", AppCompatImageView.class);
    feedbackImgView = view;
    // Clicks arriving before the main thread has handled the previous one are dropped, so a fast
    // double tap opens the photo chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contactEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onViewClicked'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", AppCompatImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    // submit_btn is cast to TextView, so the layout may use any TextView subclass for it.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // content_ll is bound only for clicks; the activity uses them to hide the keyboard.
    view = Utils.findRequiredView(source, R.id.content_ll, "method 'onViewClicked'");
    contentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind after the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.feedbackImg = null;
    target.contactEt = null;
    target.deleteImg = null;
    target.submitBtn = null;

    // Listeners are removed before the view references are dropped, since each anonymous listener
    // holds the activity.
    feedbackImgView.setOnClickListener(null);
    feedbackImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    contentLlView.setOnClickListener(null);
    contentLlView = null;
  }
}
