/*
 * The dialog is built in onCreateDialog from dialog_choose_photo, wiring its three rows to the
 * listeners. The click lambdas read the fields when tapped, so listeners may be set at any time
 * before a tap. Take-photo or album rows with no listener do nothing. The cancel row falls back to
 * dismissing the sheet. The window is docked at the bottom and stretched to full width.
 */
package os.imlive.main.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import os.imlive.main.R;

/**
 * Bottom sheet to take a photo or pick one from the album; each row calls the listener its owner
 * set (the owner closes the sheet).
 */
public class ChoosePhotoDialog extends DialogFragment {
    /**
     * Kept only in fields, not in the arguments Bundle, so a fragment recreated by the system
     * starts with all three null.
     */
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;
    private View.OnClickListener cancelListener;

    public void setTakePhotoListener(View.OnClickListener listener) {
        this.takePhotoListener = listener;
    }

    public void setAlbumListener(View.OnClickListener listener) {
        this.albumListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        // No parent is given; the view is attached by setContentView below.
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_choose_photo, null);
        content.findViewById(R.id.choose_photo_take).setOnClickListener(v -> click(takePhotoListener, v));
        content.findViewById(R.id.choose_photo_album).setOnClickListener(v -> click(albumListener, v));
        content.findViewById(R.id.choose_photo_cancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                // The state-loss variant does not throw if the host's state was already saved.
                dismissAllowingStateLoss();
            }
        });
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width with content height, which together with bottom gravity forms the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Calls the listener only when it is set, so an unset row's tap is ignored.
     */
    private static void click(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
