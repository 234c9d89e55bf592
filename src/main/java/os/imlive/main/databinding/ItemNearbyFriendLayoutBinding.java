/*
 * Declares the typed binding for the nearby-friend list item, with 23 views: an avatar block, name
 * and about texts, a label list, three album images, living and distance texts, a voice row and a
 * right-side button. The Impl class finds each view by id and passes it to the constructor, which
 * stores it in a final field. The static inflate and bind overloads all go through ViewDataBinding
 * with R.layout.item_nearby_friend_layout. The overloads without a component argument use
 * DataBindingUtil's default component. The layout declares no variables.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

/**
 * The root view is not a field of this class. The Impl class keeps it as mboundView0.
 */
public abstract class ItemNearbyFriendLayoutBinding extends ViewDataBinding {

  /**
   * album1Iv, album2Iv and album3Iv are separate fields. userAlbumLL is the container view for
   * this part of the layout.
   */
  @NonNull
  public final RoundImageView album1Iv;

  @NonNull
  public final RoundImageView album2Iv;

  @NonNull
  public final RoundImageView album3Iv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ConstraintLayout itemBgCL;

  /**
   * The label RecyclerView needs an adapter from the caller, because this binding sets none.
   */
  @NonNull
  public final RecyclerView labelRV;

  @NonNull
  public final TextView livingStatusTv;

  @NonNull
  public final LinearLayout rightBtnLL;

  @NonNull
  public final TextView rightBtnTv;

  @NonNull
  public final ImageView rightBtnView;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final ImageView tagIv;

  @NonNull
  public final TextView userAboutTv;

  @NonNull
  public final ConstraintLayout userAlbumLL;

  @NonNull
  public final ImageView userHeadEffectIv;

  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final ConstraintLayout userHeadRL;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userSexBigIv;

  @NonNull
  public final TextView voiceDurationTv;

  /**
   * voiceLL holds the play icon, the wave icon and the duration text.
   */
  @NonNull
  public final LinearLayout voiceLL;

  @NonNull
  public final AppCompatImageView voicePlayIv;

  @NonNull
  public final AppCompatImageView voiceWaveIv;

  /**
   * The parameters follow the field order, so the argument order in the Impl class must match them
   * exactly, because each slot is cast to the type at that position.
   */
  public ItemNearbyFriendLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView album1Iv, RoundImageView album2Iv,
      RoundImageView album3Iv, TextView distanceTv, ConstraintLayout itemBgCL,
      RecyclerView labelRV, TextView livingStatusTv, LinearLayout rightBtnLL, TextView rightBtnTv,
      ImageView rightBtnView, ImageView statusView, ImageView tagIv, TextView userAboutTv,
      ConstraintLayout userAlbumLL, ImageView userHeadEffectIv, CircleImageView userHeadIv,
      ConstraintLayout userHeadRL, TextView userNameTv, ImageView userSexBigIv,
      TextView voiceDurationTv, LinearLayout voiceLL, AppCompatImageView voicePlayIv,
      AppCompatImageView voiceWaveIv) {
    // Registers the component, the root and the observer slot count with ViewDataBinding before
    // storing the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.album1Iv = album1Iv;
    this.album2Iv = album2Iv;
    this.album3Iv = album3Iv;
    this.distanceTv = distanceTv;
    this.itemBgCL = itemBgCL;
    this.labelRV = labelRV;
    this.livingStatusTv = livingStatusTv;
    this.rightBtnLL = rightBtnLL;
    this.rightBtnTv = rightBtnTv;
    this.rightBtnView = rightBtnView;
    this.statusView = statusView;
    this.tagIv = tagIv;
    this.userAboutTv = userAboutTv;
    this.userAlbumLL = userAlbumLL;
    this.userHeadEffectIv = userHeadEffectIv;
    this.userHeadIv = userHeadIv;
    this.userHeadRL = userHeadRL;
    this.userNameTv = userNameTv;
    this.userSexBigIv = userSexBigIv;
    this.voiceDurationTv = voiceDurationTv;
    this.voiceLL = voiceLL;
    this.voicePlayIv = voicePlayIv;
    this.voiceWaveIv = voiceWaveIv;
  }

  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that takes a component, with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only provides layout parameters and the caller adds
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_nearby_friend_layout and returns the binding that is
    // created for it.
    return ViewDataBinding.<ItemNearbyFriendLayoutBinding>inflateInternal(inflater, R.layout.item_nearby_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemNearbyFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemNearbyFriendLayoutBinding>inflateInternal(inflater, R.layout.item_nearby_friend_layout, null, false, component);
  }

  public static ItemNearbyFriendLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNearbyFriendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from R.layout.item_nearby_friend_layout.
    return (ItemNearbyFriendLayoutBinding)bind(component, view, R.layout.item_nearby_friend_layout);
  }
}
