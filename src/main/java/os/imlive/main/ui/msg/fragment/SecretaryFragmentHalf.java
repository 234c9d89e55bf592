/*
 * Bottom-anchored variant: onCreate sets a no-title bottom dialog style, and onStart, once the
 * dialog window exists, makes it full width and content height, pins it to the bottom and removes
 * the dim.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.main.R;

/**
 * 小秘书消息半屏（直播间里，贴底显示）。
 */
public class SecretaryFragmentHalf extends SecretaryFragmentBase {

    public SecretaryFragmentHalf() {
    }

    public static SecretaryFragmentHalf newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SecretaryFragmentHalf fragment = new SecretaryFragmentHalf();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog; the
        // window setup is then skipped.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Zero dim keeps the screen behind the panel fully visible.
            window.setDimAmount(0);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_system_msg_list_comm_half;
    }
}
