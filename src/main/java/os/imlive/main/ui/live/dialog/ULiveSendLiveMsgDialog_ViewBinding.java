/*
 * Wires the send-message dialog's views and handlers from its inflated layout. The input field,
 * send button, bubble icon and parent container each get a DebouncingOnClickListener, and all four
 * route to the same target.onViewClicked, so that method must tell them apart by the clicked
 * view's id. The input field also carries a TextWatcher that passes only onTextChanged on to
 * target.onInputTextChanged. The views that have listeners are kept in fields so unbind can detach
 * them afterwards. Unbind clears the target's view fields, removes the click listeners and the
 * text watcher, and allows only one call.
 */
package os.imlive.main.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ULiveSendLiveMsgDialog_ViewBinding implements Unbinder {
  public ULiveSendLiveMsgDialog target;

  /**
   * Holds the views that received listeners, so unbind can remove the listeners from the same
   * instances.
   */
  public View mInputView;

  /**
   * Kept so the same watcher instance can be passed to removeTextChangedListener in unbind.
   */
  public TextWatcher mInputTextWatcher;

  public View mSendView;

  public View mBubbleView;

  public View mParentView;

  @UiThread
  public ULiveSendLiveMsgDialog_ViewBinding(final ULiveSendLiveMsgDialog target, View source) {
    this.target = target;

    View view;
    // The same found view serves as the EditText field, the click target and the text-watcher
    // host; its id must exist in the layout or this lookup throws.
    view = Utils.findRequiredView(source, R.id.msg_live_send_edt_input, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.msg_live_send_edt_input, "field 'mInputEdt'", EditText.class);
    mInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // beforeTextChanged and afterTextChanged are left empty; the dialog sees only onTextChanged
    // with its start, before and count arguments.
    mInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.msg_live_send_tv_send, "field 'mSendTv' and method 'onViewClicked'");
    target.mSendTv = Utils.castView(view, R.id.msg_live_send_tv_send, "field 'mSendTv'", TextView.class);
    mSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIconChatMode = Utils.findRequiredViewAsType(source, R.id.imv_chat_mode, "field 'mIconChatMode'", ImageView.class);
    target.mLlChatMode = Utils.findRequiredViewAsType(source, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
    target.mTvChatMode = Utils.findRequiredViewAsType(source, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);
    target.globalBarrageNumTv = Utils.findRequiredViewAsType(source, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class);
    target.mRvHotKey = Utils.findRequiredViewAsType(source, R.id.dialog_rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
    target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);
    mBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMsgBubble = Utils.findRequiredViewAsType(source, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
    target.rvMsgBubble = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
    // The parent container is not stored on the target; it is looked up here only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.parent_fl, "method 'onViewClicked'");
    mParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveSendLiveMsgDialog target = this.target;
    // Guards against a second unbind: the first call sets target to null, and the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.mSendTv = null;
    target.mIconChatMode = null;
    target.mLlChatMode = null;
    target.mTvChatMode = null;
    target.globalBarrageNumTv = null;
    target.mRvHotKey = null;
    target.rvType = null;
    target.imvBubble = null;
    target.llMsgBubble = null;
    target.rvMsgBubble = null;

    // Listeners are removed after the field clearing, using the views held by this binding, so the
    // dialog receives no more clicks or text callbacks once it is unbound.
    mInputView.setOnClickListener(null);
    ((TextView) mInputView).removeTextChangedListener(mInputTextWatcher);
    mInputTextWatcher = null;
    mInputView = null;
    mSendView.setOnClickListener(null);
    mSendView = null;
    mBubbleView.setOnClickListener(null);
    mBubbleView = null;
    mParentView.setOnClickListener(null);
    mParentView = null;
  }
}
