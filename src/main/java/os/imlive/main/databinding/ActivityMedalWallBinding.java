/*
 * Exposes the medal-wall layout's six views as public final fields and offers static ways to
 * inflate R.layout.activity_medal_wall or to wrap a view already inflated from it. The overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those call ViewDataBinding with the layout id and return the result as this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;

public abstract class ActivityMedalWallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final SimpleDraweeView ivHeadwear;

  @NonNull
  public final TextView medalNumTv;

  @NonNull
  public final RecyclerView medalWallRV;

  @NonNull
  public final TextView userNameTv;

  /**
   * A subclass calls this with views already cast from its bindings array. _localFieldCount tells
   * the base class how many observable slots to keep.
   */
  public ActivityMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, CircleImageView ivHead, SimpleDraweeView ivHeadwear, TextView medalNumTv, RecyclerView medalWallRV, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.ivHead = ivHead;
    this.ivHeadwear = ivHeadwear;
    this.medalNumTv = medalNumTv;
    this.medalWallRV = medalWallRV;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMedalWallBinding>inflateInternal(inflater, R.layout.activity_medal_wall, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMedalWallBinding>inflateInternal(inflater, R.layout.activity_medal_wall, root, attachToRoot, component);
  }

  public static ActivityMedalWallBinding bind(@NonNull View view) {
    // Use this for a view inflated from this layout some other way, such as through
    // setContentView. The layout id passed in the next overload decides which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedalWallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMedalWallBinding)bind(component, view, R.layout.activity_medal_wall);
  }
}
