/*
 * Connects FillInfoActivity's annotated view fields and its onViewClicked handler to views found
 * under a root view, and undoes that in unbind. The single-argument constructor uses the activity
 * window's decor view as the root. Each clickable view gets a DebouncingOnClickListener that
 * forwards to onViewClicked and is kept in a field, so unbind can detach it later. unbind must run
 * at most once per binding.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class FillInfoActivity_ViewBinding implements Unbinder {
  public FillInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  public View birthdayTvClick;
  public View backImgClick;
  public View addPhotoFlClick;
  public View flMaleClick;
  public View flFemaleClick;
  public View startAppTvClick;
  public View parentLlClick;
  public View llRandomNickNameClick;
  public View llRandomAvatarClick;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.fillProfileIvAvatar = Utils.findRequiredViewAsType(source, R.id.fill_profile_iv_avatar, "field 'fillProfileIvAvatar'", AppCompatImageView.class);
    target.addPhotoImg = Utils.findRequiredViewAsType(source, R.id.add_photo_img, "field 'addPhotoImg'", AppCompatImageView.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", TextView.class);
    // birthday_tv is both a bound field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
    birthdayTvClick = view;
    // The debouncing listener suppresses rapid repeat clicks, which guards actions such as
    // submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTv'", TextView.class);
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTv'", TextView.class);
    target.acivMale = Utils.findRequiredViewAsType(source, R.id.acivMale, "field 'acivMale'", AppCompatImageView.class);
    target.acivFemale = Utils.findRequiredViewAsType(source, R.id.acivFemale, "field 'acivFemale'", AppCompatImageView.class);
    target.acivMaleSelected = Utils.findRequiredViewAsType(source, R.id.acivMaleSelected, "field 'acivMaleSelected'", AppCompatImageView.class);
    target.acivFemaleSelected = Utils.findRequiredViewAsType(source, R.id.acivFemaleSelected, "field 'acivFemaleSelected'", AppCompatImageView.class);
    // Back, add-photo, gender, start, parent, random-nickname and random-avatar views are click
    // targets only, with no matching field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo_fl, "method 'onViewClicked'");
    addPhotoFlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMale, "method 'onViewClicked'");
    flMaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFeMale, "method 'onViewClicked'");
    flFemaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_app_tv, "method 'onViewClicked'");
    startAppTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_ll, "method 'onViewClicked'");
    parentLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_random_nick_name, "method 'onViewClicked'");
    llRandomNickNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_random_avatar, "method 'onViewClicked'");
    llRandomAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes later view access in the activity see null, which the maleTv check
    // in startActivity(boolean) relies on.
    target.fillProfileIvAvatar = null;
    target.addPhotoImg = null;
    target.nickEt = null;
    target.birthdayTv = null;
    target.femaleTv = null;
    target.maleTv = null;
    target.acivMale = null;
    target.acivFemale = null;
    target.acivMaleSelected = null;
    target.acivFemaleSelected = null;

    // Removing listeners drops the views' references to the activity, so clicks after unbind reach
    // nothing.
    birthdayTvClick.setOnClickListener(null);
    birthdayTvClick = null;
    backImgClick.setOnClickListener(null);
    backImgClick = null;
    addPhotoFlClick.setOnClickListener(null);
    addPhotoFlClick = null;
    flMaleClick.setOnClickListener(null);
    flMaleClick = null;
    flFemaleClick.setOnClickListener(null);
    flFemaleClick = null;
    startAppTvClick.setOnClickListener(null);
    startAppTvClick = null;
    parentLlClick.setOnClickListener(null);
    parentLlClick = null;
    llRandomNickNameClick.setOnClickListener(null);
    llRandomNickNameClick = null;
    llRandomAvatarClick.setOnClickListener(null);
    llRandomAvatarClick = null;
  }
}
