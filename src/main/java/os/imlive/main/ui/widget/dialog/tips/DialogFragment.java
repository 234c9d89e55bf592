/*
 * Builds this fragment's dialog as a WeakDialog from the fragment's context and theme, so cancel,
 * dismiss and show listeners set on it are wrapped weakly.
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// 使用弱引用持有监听器的Dialog
public class DialogFragment extends androidx.fragment.app.DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new WeakDialog(requireContext(), getTheme());
    }
}
