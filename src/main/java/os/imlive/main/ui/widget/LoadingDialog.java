package os.imlive.main.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Loading spinner with a message, optionally over a background image; the arguments come from
 * newArgs.
 */
public class LoadingDialog extends DialogFragment {
    private static final String KEY_MSG = "msg";
    private static final String KEY_BG = "bg";
    private boolean cancelableOnTouchOutside;

    public static Bundle newArgs(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MSG, msg);
        return bundle;
    }

    public static Bundle newArgs(String msg, @DrawableRes int background) {
        Bundle bundle = newArgs(msg);
        bundle.putInt(KEY_BG, background);
        return bundle;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void enableCancelable(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (args.getInt(KEY_BG) != 0) {
            layout.setBackgroundResource(args.getInt(KEY_BG));
        }
        layout.addView(new ProgressBar(inflater.getContext()));
        String msg = args.getString(KEY_MSG);
        if (msg != null && !msg.isEmpty()) {
            TextView text = new TextView(inflater.getContext());
            text.setTextColor(Color.WHITE);
            text.setText(msg);
            layout.addView(text);
        }
        return layout;
    }
}
