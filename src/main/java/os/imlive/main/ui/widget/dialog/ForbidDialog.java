/*
 * Explains a forced sign-out, reusing the chat notice layout with its image hidden. The
 * constructor wires both the close mark and the button to dismiss. showForbidDialog fills the card
 * from a LogoutInfo and shows it. The title is hidden when empty. The reason and the expiry time
 * each become a formatted row only when present. Old rows are cleared first, so one instance can
 * be shown again with new info.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import os.imlive.main.R;
import os.imlive.main.data.model.LogoutInfo;

/**
 * Tells a signed-out user why (ban, device ban, logout): the title and content of the logout
 * info, its reason and the time the ban ends when given; the button closes it.
 */
public class ForbidDialog extends Dialog {
    private final TextView titleTv;
    private final TextView contentTv;
    private final LinearLayout rows;

    public ForbidDialog(Activity activity) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_chat_notice);
        findViewById(R.id.chat_notice_image).setVisibility(View.GONE);
        findViewById(R.id.chat_notice_close).setOnClickListener(v -> dismiss());
        titleTv = findViewById(R.id.chat_notice_title);
        contentTv = findViewById(R.id.chat_notice_content);
        rows = findViewById(R.id.chat_notice_items);
        TextView button = findViewById(R.id.chat_notice_button);
        button.setText(R.string.sure);
        button.setOnClickListener(v -> dismiss());
        // Outside taps do nothing; the close mark, the button and the back key still close it.
        setCanceledOnTouchOutside(false);
    }

    public void showForbidDialog(LogoutInfo info) {
        if (info == null) {
            // Null info: nothing is filled and nothing is shown.
            return;
        }
        titleTv.setText(info.getTitle());
        // Visibility is set again on every call, so a title that was hidden comes back when a
        // later info has one.
        titleTv.setVisibility(TextUtils.isEmpty(info.getTitle()) ? View.GONE : View.VISIBLE);
        contentTv.setText(info.getContent());
        // Drops rows left from an earlier call.
        rows.removeAllViews();
        addRow(info.getReason(), R.string.forbid_reason);
        addRow(info.getExpirtTime(), R.string.forbid_expire_time);
        show();
    }

    /**
     * The value is passed as the format argument of the string resource; a null or empty value
     * adds no row.
     */
    private void addRow(String value, int format) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView row = new TextView(getContext());
        row.setText(getContext().getString(format, value));
        rows.addView(row);
    }
}
