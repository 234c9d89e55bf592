/*
 * Builds a bottom sheet entirely in code. newInstance packs the cover url and title into the
 * fragment arguments, and onCreateDialog reads them back to fill a vertical column: a 64dp square
 * cover, the title text and a 200 by 40dp button. A button tap reaches the room only through the
 * followListener field, which setFollowListener sets separately and which is not part of the
 * arguments. The window is stretched to full width and pinned to the bottom after the content view
 * is set.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

/**
 * Asks a viewer who has not followed the live room to follow it: the room's cover and title over a
 * "关注" button. The button only tells the listener; the room closes the dialog and follows.
 */
public class LiveFollowGuideDialog extends DialogFragment {

    private static final String COVER_URL = "coverUrl";
    private static final String TITLE = "title";

    public FollowListener followListener;

    /**
     * Cover and title travel in the arguments bundle so that onCreateDialog can read them when the
     * dialog is built; either may be null.
     */
    public static LiveFollowGuideDialog newInstance(String coverUrl, String title) {
        Bundle args = new Bundle();
        args.putString(COVER_URL, coverUrl);
        args.putString(TITLE, title);
        LiveFollowGuideDialog dialog = new LiveFollowGuideDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty bundle is used, so the cover load gets a null url and the
        // title falls back to the empty string.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);

        ImageView cover = new ImageView(requireContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, new LinearLayout.LayoutParams(DensityUtil.dp2px(64), DensityUtil.dp2px(64)));
        // Glide is bound to this fragment, so the image request follows the fragment's lifecycle.
        Glide.with(this).load(args.getString(COVER_URL)).into(cover);

        TextView title = new TextView(requireContext());
        title.setText(args.getString(TITLE, ""));
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(14));
        root.addView(title);

        TextView follow = new TextView(requireContext());
        follow.setText("关注");
        follow.setTextSize(15);
        follow.setTextColor(Color.WHITE);
        follow.setGravity(Gravity.CENTER);
        follow.setBackgroundColor(Color.parseColor("#FF4A7E"));
        follow.setOnClickListener(v -> {
            // Without a listener the tap does nothing and the sheet stays open, since nothing in
            // this click handler dismisses it.
            if (followListener != null) {
                followListener.onFollow();
            }
        });
        root.addView(follow, new LinearLayout.LayoutParams(DensityUtil.dp2px(200), DensityUtil.dp2px(40)));

        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    public interface FollowListener {
        void onFollow();
    }
}
