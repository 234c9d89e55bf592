package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;
import os.imlive.main.util.DensityUtil;

/**
 * Bottom menu of what the viewer may do to the user on a profile card. Each row shows a string
 * resource and is handed back by its text, which the card compares with the same resources. The
 * rows are built each time the menu opens, from the power and status objects the card keeps up to
 * date, so a reused menu shows the current state. A last row "取消" only closes the menu.
 */
abstract class ManageUserMenuDialog extends DialogFragment {

    protected final FragmentActivity mHost;
    protected final ManagePowerInfo mPowerInfo;
    protected final ManageStatusInfo mStatusInfo;

    ManageUserMenuDialog(FragmentActivity host, ManagePowerInfo powerInfo, ManageStatusInfo statusInfo) {
        mHost = host;
        mPowerInfo = powerInfo;
        mStatusInfo = statusInfo;
    }

    /** The row texts, top to bottom. */
    abstract List<String> items();

    abstract void onItemClick(String item);

    /** Rows that are not sent to onItemClick; none unless a menu overrides it. */
    boolean onSpecialItemClick(String item) {
        return false;
    }

    /** Forbid/cancel forbid by the current state, shown only with the forbid power. */
    void addForbidItem(List<String> items) {
        if (mPowerInfo.isForbidTalk()) {
            items.add(mHost.getString(isForbidTalk() ? R.string.cancel_forbid_talk : R.string.forbid_talk));
        }
    }

    /** Set/cancel admin by the current state, shown only with the admin power. */
    void addAdminItem(List<String> items) {
        if (mPowerInfo.isAdmin()) {
            items.add(mHost.getString(mStatusInfo != null && mStatusInfo.isAdmin() ? R.string.cancel_admin : R.string.set_admin));
        }
    }

    /** Add/remove black by the current state; anyone may black a user. */
    void addBlackItem(List<String> items) {
        items.add(mHost.getString(mStatusInfo != null && mStatusInfo.isBlack() ? R.string.remove_black : R.string.add_black));
    }

    private boolean isForbidTalk() {
        return mStatusInfo != null && mStatusInfo.isForbidTalk();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(mHost);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (String item : items()) {
            root.addView(row(item, v -> {
                if (!onSpecialItemClick(item)) {
                    onItemClick(item);
                }
            }));
        }
        root.addView(row(mHost.getString(R.string.cancel), v -> dismiss()));

        Dialog dialog = new Dialog(mHost, R.style.BottomDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mHost);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        tv.setOnClickListener(listener);
        return tv;
    }
}
