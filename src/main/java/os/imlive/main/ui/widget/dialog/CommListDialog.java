/*
 * Shows a bottom sheet of text rows above a cancel row and reports taps and dismissals through two
 * listener interfaces. showDialogList rebuilds the rows from a list of strings and shows the
 * sheet. Each row's click handler calls the item listener with that row's index and text, but does
 * not close the sheet, so closing is up to the listener. The dismiss listener set in the
 * constructor fires for every dismissal path: the cancel row, a tap outside, the back key, or a
 * dismiss call made by the item listener. With STYLE_LINED a thin separator is drawn between rows.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import os.imlive.main.R;

/**
 * Bottom sheet of text choices with a cancel row. A tap reports the row's position and text to the
 * item listener (the dialog stays open: the listener dismisses it); any dismissal is reported to
 * the dismiss listener. Style 1 draws a line between the rows.
 */
public class CommListDialog extends Dialog {
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_LINED = 1;

    /**
     * Public so callers can reach it directly; setShowLine toggles it.
     */
    public final View bottomLineView;
    private final LinearLayout itemsLayout;
    private final int style;
    private OnItemClickListener onItemClickListener;
    private OnItemDismissListener onItemDismissListener;

    public CommListDialog(Context context, OnItemClickListener listener) {
        this(context, listener, STYLE_PLAIN);
    }

    public CommListDialog(Context context, OnItemClickListener listener, int style) {
        super(context, R.style.BottomDialog);
        this.onItemClickListener = listener;
        this.style = style;
        setContentView(R.layout.dialog_comm_list);
        itemsLayout = findViewById(R.id.comm_list_items);
        bottomLineView = findViewById(R.id.comm_list_bottom_line);
        // The cancel row only dismisses; the dismiss listener below still runs for it.
        findViewById(R.id.comm_list_cancel).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        // Reads the field when dismissal happens, so a listener set after construction is still
        // used.
        setOnDismissListener(d -> {
            if (onItemDismissListener != null) {
                onItemDismissListener.onDismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom at full width, with the height following the rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemDismissListener(OnItemDismissListener listener) {
        this.onItemDismissListener = listener;
    }

    /**
     * Shows or hides the gap between the choices and the cancel row.
     */
    public void setShowLine(boolean show) {
        bottomLineView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the rows with the given texts and shows the dialog.
     */
    public void showDialogList(List<String> items) {
        // Old rows are cleared first, so each call replaces the list instead of adding to it; an
        // empty list leaves only the cancel row.
        itemsLayout.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            // Separators go only between rows: three items give row, line, row, line, row.
            if (i > 0 && style == STYLE_LINED) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                // Half a dp but never below one pixel: at density 1.5 this is 0.75, which casts to
                // 0 and is raised to 1; at density 3 it is 1.5, which casts to 1.
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
            }
            // Copies held for the click lambda, which reports this row's index and text.
            final int position = i;
            final String text = items.get(i);
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            row.setTextColor(Color.parseColor("#333333"));
            row.setText(text);
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, text);
                }
            });
            // Each row is 52 dp tall, e.g. 156 px at density 3.
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        }
        show();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public interface OnItemDismissListener {
        void onDismiss();
    }
}
