/*
 * Binds the send-message dialog's input box, send button, bubble icon and other views into fields
 * of a RoomSendLiveMsgDialog. It routes clicks on the input, send, bubble and parent views, plus
 * text changes in the input, back to the dialog's onViewClicked and onInputTextChanged. The
 * constructor does all the wiring at once and keeps the views that carry listeners in fields, so
 * unbind can detach them later. unbind clears the dialog's fields and those listeners, and it may
 * run only once per binding.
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

public class RoomSendLiveMsgDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here as the sign that the
     * bindings were already cleared.
     */
    public RoomSendLiveMsgDialog target;

    public View inputClickView;

    public TextWatcher inputWatcher;

    public View sendClickView;

    public View bubbleClickView;

    public View parentClickView;

    @UiThread
    public RoomSendLiveMsgDialog_ViewBinding(RoomSendLiveMsgDialog roomSendLiveMsgDialog, View view) {
        this.target = roomSendLiveMsgDialog;
        // The input view is stored both as the dialog's mInputEdt and in inputClickView, because
        // it carries a click listener and a text watcher that unbind must remove.
        View inputView = Utils.findRequiredView(view, R.id.msg_live_send_edt_input, "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
        roomSendLiveMsgDialog.mInputEdt = Utils.castView(inputView, R.id.msg_live_send_edt_input, "field 'mInputEdt'", EditText.class);
        this.inputClickView = inputView;
        inputView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                roomSendLiveMsgDialog.onViewClicked(view);
            }
        });
        // Only onTextChanged forwards to the dialog, passing its start, before and count arguments
        // unchanged; the other two callbacks do nothing.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                roomSendLiveMsgDialog.onInputTextChanged(charSequence, i2, i3, i4);
            }
        };
        // Kept so unbind can remove this exact watcher instance from the input.
        this.inputWatcher = textWatcher;
        ((TextView) inputView).addTextChangedListener(textWatcher);
        View sendView = Utils.findRequiredView(view, R.id.msg_live_send_tv_send, "field 'mSendTv' and method 'onViewClicked'");
        roomSendLiveMsgDialog.mSendTv = Utils.castView(sendView, R.id.msg_live_send_tv_send, "field 'mSendTv'", TextView.class);
        this.sendClickView = sendView;
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                roomSendLiveMsgDialog.onViewClicked(view);
            }
        });
        // These views get no listeners, so the binding keeps no reference to them and unbind only
        // nulls the dialog's fields.
        roomSendLiveMsgDialog.globalBarrageNumTv = Utils.findRequiredViewAsType(view, R.id.global_barrage_num_tv, "field 'globalBarrageNumTv'", TextView.class);
        roomSendLiveMsgDialog.mRvHotKey = Utils.findRequiredViewAsType(view, R.id.dialog_rv_hot_key, "field 'mRvHotKey'", RecyclerView.class);
        roomSendLiveMsgDialog.mLlChatMode = Utils.findRequiredViewAsType(view, R.id.ll_chat_mode, "field 'mLlChatMode'", LinearLayout.class);
        roomSendLiveMsgDialog.mIconChatMode = Utils.findRequiredViewAsType(view, R.id.imv_chat_mode, "field 'mIconChatMode'", ImageView.class);
        roomSendLiveMsgDialog.mTvChatMode = Utils.findRequiredViewAsType(view, R.id.tv_chat_mode, "field 'mTvChatMode'", TextView.class);
        roomSendLiveMsgDialog.rvType = Utils.findRequiredViewAsType(view, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        View bubbleView = Utils.findRequiredView(view, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
        roomSendLiveMsgDialog.imvBubble = Utils.castView(bubbleView, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);
        this.bubbleClickView = bubbleView;
        bubbleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                roomSendLiveMsgDialog.onViewClicked(view);
            }
        });
        roomSendLiveMsgDialog.llMsgBubble = Utils.findRequiredViewAsType(view, R.id.ll_msg_bubble, "field 'llMsgBubble'", LinearLayout.class);
        roomSendLiveMsgDialog.rvMsgBubble = Utils.findRequiredViewAsType(view, R.id.rv_msg_bubble, "field 'rvMsgBubble'", RecyclerView.class);
        // The parent view is not stored on the dialog at all. It only feeds clicks into the same
        // onViewClicked as the input, send and bubble views, so that method has to tell them apart
        // by the view it receives.
        View parentView = Utils.findRequiredView(view, R.id.parent_fl, "method 'onViewClicked'");
        this.parentClickView = parentView;
        parentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                roomSendLiveMsgDialog.onViewClicked(view);
            }
        });
    }

    /**
     * Subclasses that override this must call through to it, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomSendLiveMsgDialog roomSendLiveMsgDialog = this.target;
        if (roomSendLiveMsgDialog != null) {
            // Cleared first so that a second call finds null and reaches the IllegalStateException
            // below.
            this.target = null;
            roomSendLiveMsgDialog.mInputEdt = null;
            roomSendLiveMsgDialog.mSendTv = null;
            roomSendLiveMsgDialog.globalBarrageNumTv = null;
            roomSendLiveMsgDialog.mRvHotKey = null;
            roomSendLiveMsgDialog.mLlChatMode = null;
            roomSendLiveMsgDialog.mIconChatMode = null;
            roomSendLiveMsgDialog.mTvChatMode = null;
            roomSendLiveMsgDialog.rvType = null;
            roomSendLiveMsgDialog.imvBubble = null;
            roomSendLiveMsgDialog.llMsgBubble = null;
            roomSendLiveMsgDialog.rvMsgBubble = null;
            // The anonymous listeners hold the dialog passed to the constructor, so removing them
            // lets the views stop referencing it.
            this.inputClickView.setOnClickListener(null);
            ((TextView) this.inputClickView).removeTextChangedListener(this.inputWatcher);
            this.inputWatcher = null;
            this.inputClickView = null;
            this.sendClickView.setOnClickListener(null);
            this.sendClickView = null;
            this.bubbleClickView.setOnClickListener(null);
            this.bubbleClickView = null;
            this.parentClickView.setOnClickListener(null);
            this.parentClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
