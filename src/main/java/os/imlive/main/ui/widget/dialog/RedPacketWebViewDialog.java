/*
 * Shows a dialog with the sender's avatar and name above a web page, all built in code.
 * newInstance stores the url, name and avatar address in the fragment arguments. onCreateDialog
 * reads them back and builds the header and a JavaScript-enabled web view that loads the url. The
 * dialog is 300 dp wide. onDestroyView destroys the web view and clears the field.
 */
package os.imlive.main.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

/**
 * The new-user red packet page: who sent it (avatar and name) over the web page of the packet.
 */
public class RedPacketWebViewDialog extends DialogFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_NAME = "name";
    public static final String KEY_HEAD = "head";

    public LollipopFixedWebView webView;

    /**
     * The values travel in the arguments, which the fragment manager restores when it recreates
     * the fragment.
     */
    public static RedPacketWebViewDialog newInstance(String url, String name, String head) {
        RedPacketWebViewDialog dialog = new RedPacketWebViewDialog();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_NAME, name);
        args.putString(KEY_HEAD, head);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Throws when the fragment was created without arguments, as with the bare constructor.
        Bundle args = requireArguments();
        // dp values below are turned into pixels with this, e.g. 12 dp at density 2 is 24 px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(requireContext());
        header.setPadding((int) (12 * density), (int) (12 * density), (int) (12 * density), (int) (12 * density));
        CircleImageView avatar = new CircleImageView(requireContext());
        header.addView(avatar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        // Glide is bound to this fragment, so the load stops with it.
        Glide.with(this).load(args.getString(KEY_HEAD)).into(avatar);
        TextView name = new TextView(requireContext());
        name.setText(args.getString(KEY_NAME));
        name.setPadding((int) (8 * density), 0, 0, 0);
        header.addView(name);
        root.addView(header);

        webView = new LollipopFixedWebView(requireContext());
        // Both settings apply to the page before loadUrl below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page area is a fixed 420 dp, e.g. 1260 px at density 3.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (420 * density)));
        // A missing url loads the empty string.
        webView.loadUrl(args.getString(KEY_URL, ""));

        Dialog dialog = new Dialog(requireContext(), R.style.Dialog);
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (300 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // The web view goes with the fragment's view; nulling the field makes a repeated call skip
        // it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
