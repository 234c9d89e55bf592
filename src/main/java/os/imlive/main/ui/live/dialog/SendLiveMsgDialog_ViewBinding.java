/*
 * Connects a SendLiveMsgDialog to its views. It assigns the input box, send button, bubble icon
 * and several lists and labels to the dialog's fields. Taps on the input box, send button, bubble
 * icon and parent layout all go to onViewClicked, and text changes in the input box go to
 * onInputTextChanged. The view references and the text watcher are kept in fields so that unbind
 * can detach exactly what was attached.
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

public class SendLiveMsgDialog_ViewBinding implements Unbinder {

    public SendLiveMsgDialog target;

    public View view7f09096e;

    public TextWatcher view7f09096eTextWatcher;

    public View view7f09096f;

    public View view7f090632;

    public View view7f0909f3;

    @UiThread
    public SendLiveMsgDialog_ViewBinding(SendLiveMsgDialog target,
            View pView) {

        this.target = target;

        View view;
        // One lookup serves three bindings: the field, the click and the text watcher. The
        // description string names all three in the error thrown when the id is missing.
        view = Utils.findRequiredView(pView, R.id.msg_live_send_edt_input,
                "field 'mInputEdt', method 'onViewClicked', and method 'onInputTextChanged'");
        // castView throws if the view found is not an EditText.
        target.mInputEdt = Utils.castView(view, R.id.msg_live_send_edt_input,
                "field 'mInputEdt'", EditText.class);

        // Kept so unbind can remove this view's click listener and watcher.
        view7f09096e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        view7f09096eTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                target.onInputTextChanged(s, start, before, count);
            }
        };
        ((TextView) view).addTextChangedListener(view7f09096eTextWatcher);

        view = Utils.findRequiredView(pView, R.id.msg_live_send_tv_send,
                "field 'mSendTv' and method 'onViewClicked'");
        target.mSendTv = Utils.castView(view, R.id.msg_live_send_tv_send,
                "field 'mSendTv'", TextView.class);

        view7f09096f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are looked up only for their fields and get no listeners, so unbind just
        // clears them.
        target.globalBarrageNumTv = Utils.findRequiredViewAsType(pView, R.id.global_barrage_num_tv,
                "field 'globalBarrageNumTv'", TextView.class);
        target.mRvHotKey = Utils.findRequiredViewAsType(pView, R.id.dialog_rv_hot_key,
                "field 'mRvHotKey'", RecyclerView.class);
        target.mLlChatMode = Utils.findRequiredViewAsType(pView, R.id.ll_chat_mode,
                "field 'mLlChatMode'", LinearLayout.class);
        target.mIconChatMode = Utils.findRequiredViewAsType(pView, R.id.imv_chat_mode,
                "field 'mIconChatMode'", ImageView.class);
        target.mTvChatMode = Utils.findRequiredViewAsType(pView, R.id.tv_chat_mode,
                "field 'mTvChatMode'", TextView.class);
        target.rvType = Utils.findRequiredViewAsType(pView, R.id.rv_type,
                "field 'rvType'", RecyclerView.class);

        view = Utils.findRequiredView(pView, R.id.imv_bubble, "field 'imvBubble' and method 'onViewClicked'");
        target.imvBubble = Utils.castView(view, R.id.imv_bubble, "field 'imvBubble'", ImageView.class);

        view7f090632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llMsgBubble = Utils.findRequiredViewAsType(pView, R.id.ll_msg_bubble,
                "field 'llMsgBubble'", LinearLayout.class);

        target.rvMsgBubble = Utils.findRequiredViewAsType(pView, R.id.rv_msg_bubble,
                "field 'rvMsgBubble'", RecyclerView.class);

        // The parent layout is bound for its click only and is not stored in any dialog field.
        view = Utils.findRequiredView(pView, R.id.parent_fl,
                "method 'onViewClicked'");
        view7f0909f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target is already null; the dialog's view fields are cleared
     * before the listeners are detached.
     */
    @CallSuper
    @Override
    public void unbind() {
        SendLiveMsgDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInputEdt = null;
        target.mSendTv = null;
        target.globalBarrageNumTv = null;
        target.mRvHotKey = null;
        target.mLlChatMode = null;
        target.mIconChatMode = null;
        target.mTvChatMode = null;
        target.rvType = null;

        target.imvBubble = null;
        target.llMsgBubble = null;
        target.rvMsgBubble = null;

        // The watcher is removed through its stored instance, since removeTextChangedListener
        // needs the same object that was added.
        view7f09096e.setOnClickListener(null);
        ((TextView) view7f09096e).removeTextChangedListener(view7f09096eTextWatcher);
        view7f09096eTextWatcher = null;
        view7f09096e = null;
        view7f09096f.setOnClickListener(null);
        this.view7f09096f = null;
        view7f090632.setOnClickListener(null);
        this.view7f090632  = null;
        view7f0909f3.setOnClickListener(null);
        this.view7f0909f3 = null;
    }
}
