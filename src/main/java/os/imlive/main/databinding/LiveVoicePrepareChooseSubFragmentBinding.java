/*
 * Typed holder for a layout made of a state container, a pull-to-refresh container and a list. The
 * static inflate and bind methods create or wrap the layout through the data-binding library,
 * which builds the concrete subclass. That subclass finds the three views in the tree and passes
 * them to the constructor, and callers then use the final fields directly. The layout declares no
 * variables, so nothing needs setting before use.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public abstract class LiveVoicePrepareChooseSubFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rbMyRoom;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Called by the concrete subclass with the views it found. _localFieldCount is how many
   * observable fields that subclass watches; here it passes zero.
   */
  public LiveVoicePrepareChooseSubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rbMyRoom, StateLayout stateLayout, SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbMyRoom = rbMyRoom;
    this.stateLayout = stateLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one. With attachToRoot true
    // the inflated root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container. The caller must add getRoot() to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LiveVoicePrepareChooseSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it.
    return ViewDataBinding.<LiveVoicePrepareChooseSubFragmentBinding>inflateInternal(inflater, R.layout.live_voice_prepare_choose_sub_fragment, root, attachToRoot, component);
  }

  public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveVoicePrepareChooseSubFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout. The library finds its binding
    // by the layout id.
    return (LiveVoicePrepareChooseSubFragmentBinding)bind(component, view, R.layout.live_voice_prepare_choose_sub_fragment);
  }
}
