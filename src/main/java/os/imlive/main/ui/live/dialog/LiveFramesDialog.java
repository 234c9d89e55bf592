/*
 * Shows a grid sheet of backgrounds built in code. newInstance puts the CuteFaceResourceList items
 * into the arguments as a parcelable list, and onCreateDialog reads it back into a four-column
 * RecyclerView. The inner FramesAdapter builds each cell as a 60 by 80dp preview over a name. A
 * tap on a cell goes to select, which passes the item's resource url and split url list to the
 * listener field and then dismisses the sheet, which sits full width at the bottom of the screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.util.DensityUtil;

/**
 * 直播背景: the live backgrounds to choose from, four to a row, each as its preview image and name.
 * A tap hands the background's resource url and its frame urls to the listener and closes the
 * dialog; the room applies it once the server accepts it.
 */
public class LiveFramesDialog extends DialogFragment {

    private static final String FRAMES = "frames";

    public FramesListener listener;

    public static LiveFramesDialog newInstance(ArrayList<CuteFaceResourceList> frames) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(FRAMES, frames);
        LiveFramesDialog dialog = new LiveFramesDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(FramesListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments and a missing list both end as an empty list for the adapter, so the
        // grid simply shows no cells.
        List<CuteFaceResourceList> frames = getArguments() == null ? null : getArguments().getParcelableArrayList(FRAMES);
        RecyclerView rv = new RecyclerView(requireContext());
        rv.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(12);
        rv.setPadding(padding, padding, padding, padding);
        // Four cells per row, so ten backgrounds fill two full rows and a third row with two
        // cells.
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        rv.setAdapter(new FramesAdapter(frames == null ? new ArrayList<>() : frames));

        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.setContentView(rv);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /**
     * Dismisses even when no listener is set, so a tap on any cell always closes the sheet.
     */
    private void select(CuteFaceResourceList frame) {
        if (listener != null) {
            listener.onSelect(frame.getLiveResourceUrl(), frame.getSplitUrlList());
        }
        dismiss();
    }

    public interface FramesListener {
        void onSelect(String url, List<String> frames);
    }

    private class FramesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CuteFaceResourceList> frames;

        /**
         * Keeps the list it is given rather than a copy, and getItemCount reads that list's size.
         */
        FramesAdapter(List<CuteFaceResourceList> frames) {
            this.frames = frames;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, 0, 0, DensityUtil.dp2px(8));
            ImageView preview = new ImageView(parent.getContext());
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(preview, new LinearLayout.LayoutParams(DensityUtil.dp2px(60), DensityUtil.dp2px(80)));
            TextView name = new TextView(parent.getContext());
            name.setTextSize(12);
            name.setTextColor(Color.parseColor("#333333"));
            item.addView(name);
            // An anonymous holder is enough because onBindViewHolder finds the preview and the
            // name by child index, in the order they were added above.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CuteFaceResourceList frame = frames.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            // Child 0 is the preview and child 1 the name; reordering the addView calls in
            // onCreateViewHolder would break these casts.
            ImageView preview = (ImageView) item.getChildAt(0);
            Glide.with(preview).load(frame.getImg()).into(preview);
            ((TextView) item.getChildAt(1)).setText(frame.getName());
            // The click listener is replaced on every bind, so a recycled cell selects the item it
            // now shows.
            item.setOnClickListener(v -> select(frame));
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }
    }
}
