package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

/**
 * Holds the views of the dialog_follow_top_add layout that carry an id. Each field is set once in
 * the constructor and is not null after a successful bind or inflate.
 */
public abstract class DialogFollowTopAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final MyEditText etSearch;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FrameLayout flResult;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must come in this order, because the subclass passes its mapped slots in exactly this order.
   */
  public DialogFollowTopAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView acivClose, AppCompatTextView actvTitle, MyEditText etSearch,
      FrameLayout flInput, FrameLayout flResult, RecyclerView rvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acivClose = acivClose;
    this.actvTitle = actvTitle;
    this.etSearch = etSearch;
    this.flInput = flInput;
    this.flResult = flResult;
    this.rvResult = rvResult;
  }

  /**
   * The view must be the root of a dialog_follow_top_add layout. Any other view fails inside
   * bind(component, view, layoutId).
   */
  public static DialogFollowTopAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view stays
   * unattached.
   */
  @NonNull
  public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view elements that need to bind
   * @param component The component variables that need to bind
   * @return The bound view
   */
  @Deprecated
  public static DialogFollowTopAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id ties the result to this binding type.
    return (DialogFollowTopAddBinding)bind(component, view, R.layout.dialog_follow_top_add);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The root viewgroup
   * @param attachToRoot Whether need to bind the view to the root
   * @param component The component variables that need to bind
   * @return The binding layout
   */
  @Deprecated
  @NonNull
  public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.dialog_follow_top_add, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The component variables that need to bind
   * @return The binding layout
   */
  @Deprecated
  @NonNull
  public static DialogFollowTopAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is unattached and has no parent layout
    // parameters, so the caller must add it where needed.
    return inflateInternal(inflater, R.layout.dialog_follow_top_add, null, false, component);
  }
}
