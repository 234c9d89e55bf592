/*
 * Half-screen variant of the system message list, shown as a bottom dialog. onCreate picks a
 * titleless style before the dialog exists. Once the window is available, onActivityCreated
 * stretches it to full width, anchors it to the bottom and turns off the dim behind it. The
 * factory stores fromLive and the message type as arguments.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.main.R;

/**
 * 系统消息半屏
 */
public class ChatSystemFragmentHalf extends ChatSystemFragmentBase {
    public ChatSystemFragmentHalf() {
    }

    public static ChatSystemFragmentHalf newInstance(boolean fromLive, int msgType) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putInt("msgType", msgType);
        ChatSystemFragmentHalf fragment = new ChatSystemFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog supplies a window only when the fragment is shown as a dialog, so this code
        // expects that use.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog); //没标题
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_system_msg_list_comm_half;
    }
}
