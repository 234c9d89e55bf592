/*
 * Holds typed references to the views of the 1v1 voice invite layout, together with static
 * factories that inflate or bind it. The inflate overloads target R.layout.dialog_voice_1v1_top
 * through ViewDataBinding.inflateInternal. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the references that
 * DialogVoice1v1TopBindingImpl collects by slot.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public abstract class DialogVoice1v1TopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView answerVoiceIv;

  @NonNull
  public final ImageView effectIv;

  @NonNull
  public final AppCompatTextView inviteDescribeTv;

  /**
   * This is the root view of the layout itself, so it is exposed as a named field instead of a
   * separate root reference.
   */
  @NonNull
  public final ConstraintLayout inviteVoiceDialogLayout;

  @NonNull
  public final AppCompatImageView rejectVoiceIv;

  /**
   * CircleImageView comes from the hdodenhof library and draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final FrameLayout userHeadLayout;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Arguments are positional and must match the Impl's super call order; fields of the same type,
   * such as the two AppCompatImageViews, would silently swap if the order drifted.
   */
  public DialogVoice1v1TopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView answerVoiceIv, ImageView effectIv, AppCompatTextView inviteDescribeTv,
      ConstraintLayout inviteVoiceDialogLayout, AppCompatImageView rejectVoiceIv,
      CircleImageView userHeadIv, FrameLayout userHeadLayout, AppCompatTextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerVoiceIv = answerVoiceIv;
    this.effectIv = effectIv;
    this.inviteDescribeTv = inviteDescribeTv;
    this.inviteVoiceDialogLayout = inviteVoiceDialogLayout;
    this.rejectVoiceIv = rejectVoiceIv;
    this.userHeadIv = userHeadIv;
    this.userHeadLayout = userHeadLayout;
    this.userNameTv = userNameTv;
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  @NonNull
  public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes are not applied until the view is placed
    // in a container.
    return ViewDataBinding.<DialogVoice1v1TopBinding>inflateInternal(inflater, R.layout.dialog_voice_1v1_top, null, false, component);
  }

  /**
   * With a parent supplied, layout parameters resolve against it; attachToRoot decides whether the
   * view is added to it.
   */
  @NonNull
  public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogVoice1v1TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVoice1v1TopBinding>inflateInternal(inflater, R.layout.dialog_voice_1v1_top, root, attachToRoot, component);
  }

  /**
   * Binds to a view that is already inflated.
   */
  public static DialogVoice1v1TopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogVoice1v1TopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for this layout id.
    return (DialogVoice1v1TopBinding)bind(component, view, R.layout.dialog_voice_1v1_top);
  }
}
