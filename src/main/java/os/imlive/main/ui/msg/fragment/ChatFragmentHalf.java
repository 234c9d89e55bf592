/*
 * Bottom-sheet variant of the chat fragment. It is shown as a dialog with the BottomDialog style,
 * spanning the full width, sized to its content and anchored to the bottom with no dim behind it.
 * Its factory passes only fromLive and chatUser, and onCreate sets isHalf to true and fromMessage
 * to false so the shared base code can act on them.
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
import os.imlive.main.data.model.ChatUser;

public class ChatFragmentHalf extends ChatFragmentBase {

    public static ChatFragmentHalf newInstance(boolean fromLive, ChatUser chatUser) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putParcelable("chatUser", chatUser);
        ChatFragmentHalf fragment = new ChatFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() only returns a dialog when the fragment is shown as one, so this class
        // expects to be shown as a dialog, never added as a plain fragment.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        //解决diaLog的背景遮照问题
        window.setDimAmount(0f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate and not later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        isHalf = true;

        fromMessage = false;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so touching outside the sheet is set to not close it each time the
        // fragment returns to the foreground.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_personal_chat_half;
    }

}
