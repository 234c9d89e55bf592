/*
 * Declares the five views of the 1v1 voice invite layout as final fields and offers static ways to
 * get a binding. inflate creates the views from R.layout.activity_invite_voice_1v1, while bind
 * attaches to a view that is already inflated. Overloads without a component fall through to
 * DataBindingUtil's default component, and the deprecated overloads do the work through
 * ViewDataBinding's inflateInternal or bind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ActivityInviteVoice1v1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView answerVoiceIv;

  @NonNull
  public final ImageView headBgIv;

  @NonNull
  public final ImageView rejectVoiceIv;

  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The view parameters after _localFieldCount follow the alphabetical order of the fields.
   * Subclasses must pass views in that order, because each one is stored into the field at the
   * same position.
   */
  public ActivityInviteVoice1v1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView answerVoiceIv, ImageView headBgIv, ImageView rejectVoiceIv, CircleImageView userHeadIv, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerVoiceIv = answerVoiceIv;
    this.headBgIv = headBgIv;
    this.rejectVoiceIv = rejectVoiceIv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation uses a null root and attachToRoot false, so the returned root view
    // is not added to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteVoice1v1Binding>inflateInternal(inflater, R.layout.activity_invite_voice_1v1, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInviteVoice1v1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteVoice1v1Binding>inflateInternal(inflater, R.layout.activity_invite_voice_1v1, root, attachToRoot, component);
  }

  public static ActivityInviteVoice1v1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteVoice1v1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view. The cast assumes the
    // view was inflated from this layout.
    return (ActivityInviteVoice1v1Binding)bind(component, view, R.layout.activity_invite_voice_1v1);
  }
}
