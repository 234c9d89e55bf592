/*
 * Builds a centred notice card as a DialogFragment from the dialog_chat_notice layout and leaves
 * its filling to subclasses. onCreateDialog inflates the layout into content, wires the close
 * mark, makes the window background transparent, then reads the Serializable stored under KEY_DATA
 * and calls bind only when one is present. Subclasses fill the card from bind through setImage,
 * setTexts, addRow and setButton. All four look their views up in content, so they work only after
 * onCreateDialog has inflated it.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.io.Serializable;

import os.imlive.main.R;

/**
 * The centred notice card of the chat pushes (an image, a title, a text, optional rows and one
 * button), filled from the "data" argument by bind().
 */
public abstract class ChatNoticeDialog<T extends Serializable> extends DialogFragment {
    public static final String KEY_DATA = "data";

    protected View content;

    @SuppressWarnings("unchecked")
    @Nullable
    protected T getData() {
        Bundle args = getArguments();
        // Returns null when the fragment has no arguments or no entry under KEY_DATA; the cast is
        // unchecked, so a value of another type is not caught here.
        return args == null ? null : (T) args.getSerializable(KEY_DATA);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.Dialog);
        // Kept in a field because every helper finds its views in it; inflated with no parent, so
        // it is attached only by setContentView below.
        content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_chat_notice, null);
        // dismissAllowingStateLoss lets the close mark work even after the host has saved its
        // state.
        content.findViewById(R.id.chat_notice_close).setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // The card draws its own shape, so the window behind it is cleared.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        T data = getData();
        // Without data, bind is skipped and the card shows the layout as it is.
        if (data != null) {
            bind(data);
        }
        return dialog;
    }

    protected abstract void bind(@NonNull T data);

    protected void setImage(String url) {
        ImageView image = content.findViewById(R.id.chat_notice_image);
        // A null or empty url hides the image; the other branch never sets it visible again.
        if (TextUtils.isEmpty(url)) {
            image.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(url).into(image);
        }
    }

    protected void setTexts(String title, String text) {
        ((TextView) content.findViewById(R.id.chat_notice_title)).setText(title);
        ((TextView) content.findViewById(R.id.chat_notice_content)).setText(text);
    }

    /**
     * Each call appends a row, and nothing in this class removes rows, so binding twice on the
     * same content would show them twice.
     */
    protected void addRow(String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        ((LinearLayout) content.findViewById(R.id.chat_notice_items)).addView(row);
    }

    protected void setButton(String text, View.OnClickListener listener) {
        TextView button = content.findViewById(R.id.chat_notice_button);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
