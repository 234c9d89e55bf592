package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import os.imlive.main.R;

/**
 * Shown after knocking at a locked room while its owner decides: a spinner and the waiting text.
 * It is closed by the room's answer (cancelKnockingDialog) or the back key.
 */
public class KnockingDialog extends Dialog {
    private final Activity activity;

    public KnockingDialog(Activity activity) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(R.string.knocking_wait);
        content.addView(text);
        setContentView(content);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Shows the dialog unless its activity is going away. */
    public void showDialog() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }
}
