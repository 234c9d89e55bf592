/*
 * Gives typed access to the fourteen views of the layout_dynamic_reply_dialog layout, among them
 * the EditText etMsg, the ImageButton btnSendMsg, the RecyclerView rvReply, the NestedScrollView
 * scrollView, the StateLayout state and the ScrollFaceOperationChat. It also declares one bindable
 * variable of type ReplyBottomSheetDialog.ProxyClick. Instances come from the static inflate or
 * bind methods, which pass that layout id to ViewDataBinding and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given. A concrete subclass receives
 * the located views in the constructor and implements setClick, whose value getClick returns
 * afterwards.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;

import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog;
import os.imlive.main.ui.msg.widget.ScrollFaceOperationChat;
import os.imlive.main.ui.widget.RadiusCardView;

public abstract class LayoutDynamicReplyDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnFace;

  @NonNull
  public final ImageButton btnSendMsg;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final HView llEditBg;

  @NonNull
  public final RadiusCardView rcvHead;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final ScrollFaceOperationChat scrollFaceOperation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvReplyTitle;

  @NonNull
  public final View viewMask;

  @Bindable
  public ReplyBottomSheetDialog.ProxyClick mClick;

  /**
   * Every view argument is stored as given, so the subclass must pass them in this parameter
   * order; line and viewMask are both plain Views and would compile if swapped.
   */
  public LayoutDynamicReplyDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnFace, ImageButton btnSendMsg, EditText etMsg,
      ImageView ivClose, View line, ConstraintLayout llEdit, HView llEditBg, RadiusCardView rcvHead,
      RecyclerView rvReply, ScrollFaceOperationChat scrollFaceOperation, NestedScrollView scrollView,
      StateLayout state, TextView tvReplyTitle, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFace = btnFace;
    this.btnSendMsg = btnSendMsg;
    this.etMsg = etMsg;
    this.ivClose = ivClose;
    this.line = line;
    this.llEdit = llEdit;
    this.llEditBg = llEditBg;
    this.rcvHead = rcvHead;
    this.rvReply = rvReply;
    this.scrollFaceOperation = scrollFaceOperation;
    this.scrollView = scrollView;
    this.state = state;
    this.tvReplyTitle = tvReplyTitle;
    this.viewMask = viewMask;
  }

  /**
   * Left abstract so the concrete subclass can store the value and schedule a rebind; null is
   * accepted.
   */
  public abstract void setClick(@Nullable ReplyBottomSheetDialog.ProxyClick click);

  /**
   * Returns null until setClick has been called.
   */
  @Nullable
  public ReplyBottomSheetDialog.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Builds a detached tree with no parent, using the default component.
   */
  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout params; attachToParent controls whether the root is also added to it.
   */
  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflation path ends here or in the next method, with the layout id fixed to
   * layout_dynamic_reply_dialog.
   */
  @Deprecated
  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicReplyDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_reply_dialog, parent, attachToParent, component);
  }

  /**
   * Same as passing a null parent and false, so the result is never attached.
   */
  @Deprecated
  @NonNull
  public static LayoutDynamicReplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDynamicReplyDialogBinding>inflateInternal(inflater, R.layout.layout_dynamic_reply_dialog, null, false, component);
  }

  /**
   * For a view already inflated from layout_dynamic_reply_dialog, using the default component.
   */
  public static LayoutDynamicReplyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind returning a binding for this layout id.
   */
  @Deprecated
  public static LayoutDynamicReplyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDynamicReplyDialogBinding)bind(component, view, R.layout.layout_dynamic_reply_dialog);
  }
}
