/*
 * Wires the views of UserInfoEditActivity's layout into the activity and sends taps on its
 * editable rows to the activity's onViewClicked method. The constructor looks up twelve display
 * widgets by id and stores them straight into the activity's fields. It then finds eleven
 * clickable views, keeps each in a field of this binder, and gives each a debouncing click
 * listener that forwards the tapped view. unbind must run once, after binding: it clears the
 * activity's fields and every listener, so the views no longer reach the activity.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.UserVoiceView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  public UserInfoEditActivity target;

  /**
   * Clickable views are held here rather than on the activity, so that unbind can later remove
   * their listeners.
   */
  public View backImgView;

  public View nameLlView;

  public View birthdayLlView;

  public View bioLlView;

  public View heightLlView;

  public View weightLlView;

  public View professionalLlView;

  public View hometownLlView;

  public View genderLlView;

  public View voiceLlView;

  public View tagLlView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Looks up every id in the whole window's decor view, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text only names the field in that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", AppCompatTextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", AppCompatTextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.height_tv, "field 'mHeightTv'", AppCompatTextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'mWeightTv'", AppCompatTextView.class);
    // The layout id and the field name differ here (professional_tv into mVocationTv), so renaming
    // either side means updating this line.
    target.mVocationTv = Utils.findRequiredViewAsType(source, R.id.professional_tv, "field 'mVocationTv'", AppCompatTextView.class);
    target.mHometownTv = Utils.findRequiredViewAsType(source, R.id.hometown_tv, "field 'mHometownTv'", AppCompatTextView.class);
    target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voiceTv'", AppCompatTextView.class);
    // recordVoiceView is bound as the custom UserVoiceView widget, not as a text view like the
    // fields around it.
    target.recordVoiceView = Utils.findRequiredViewAsType(source, R.id.recordVoiceView, "field 'recordVoiceView'", UserVoiceView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tag_tv, "field 'tagTv'", AppCompatTextView.class);
    // The local variable view is reused for each clickable row, and each row is saved to its own
    // field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row shares this single handler, so the activity must tell the rows apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_ll, "method 'onViewClicked'");
    nameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_ll, "method 'onViewClicked'");
    birthdayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bio_ll, "method 'onViewClicked'");
    bioLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_ll, "method 'onViewClicked'");
    heightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_ll, "method 'onViewClicked'");
    weightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.professional_ll, "method 'onViewClicked'");
    professionalLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hometown_ll, "method 'onViewClicked'");
    hometownLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The gender row uses the id llGender, unlike the other rows' snake_case ids ending in _ll.
    view = Utils.findRequiredView(source, R.id.llGender, "method 'onViewClicked'");
    genderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_ll, "method 'onViewClicked'");
    voiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_ll, "method 'onViewClicked'");
    tagLlView = view;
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
    UserInfoEditActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.rv = null;
    target.nameTv = null;
    target.genderTv = null;
    target.birthdayTv = null;
    target.bioTv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mVocationTv = null;
    target.mHometownTv = null;
    target.voiceTv = null;
    target.recordVoiceView = null;
    target.tagTv = null;

    // Each listener is removed before its field is cleared. The anonymous listeners capture
    // target, so a listener left on a view would keep the activity reachable.
    backImgView.setOnClickListener(null);
    backImgView = null;
    nameLlView.setOnClickListener(null);
    nameLlView = null;
    birthdayLlView.setOnClickListener(null);
    birthdayLlView = null;
    bioLlView.setOnClickListener(null);
    bioLlView = null;
    heightLlView.setOnClickListener(null);
    heightLlView = null;
    weightLlView.setOnClickListener(null);
    weightLlView = null;
    professionalLlView.setOnClickListener(null);
    professionalLlView = null;
    hometownLlView.setOnClickListener(null);
    hometownLlView = null;
    genderLlView.setOnClickListener(null);
    genderLlView = null;
    voiceLlView.setOnClickListener(null);
    voiceLlView = null;
    tagLlView.setOnClickListener(null);
    tagLlView = null;
  }
}
