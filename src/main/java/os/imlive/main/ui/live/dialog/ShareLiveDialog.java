/*
 * Shows a bottom sheet of share targets for the ShareInfo passed in the arguments. A platform row
 * hands CommShareActivity the platform as share_type together with the ShareInfo, and the copy row
 * puts the link on the clipboard. Both paths first check that there is an activity, an info and a
 * non-empty link; if not, they return with the sheet still open. shareInfo is read at click time,
 * so replacing it after the sheet opens changes what is shared.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import app.util.ToastUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * The share sheet for a page the app hands a ShareInfo (title, text, image, link): WeChat, Moments,
 * QQ and QQ zone go through CommShareActivity; the last choice copies the link.
 */
public class ShareLiveDialog extends BaseDialog {
    /** Share types of CommShareActivity. */
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_MOMENTS = 2;
    public static final int SHARE_QQ = 4;
    public static final int SHARE_QZONE = 5;

    /**
     * Read when a row is clicked, not when the sheet is built.
     */
    public ShareInfo shareInfo;
    /**
     * The rows of this class do not read it; ShareRedPacketDialog uses it to pick its share
     * material.
     */
    public int type;

    public static ShareLiveDialog newInstance(ShareInfo shareInfo, int type) {
        ShareLiveDialog dialog = new ShareLiveDialog();
        dialog.setArguments(args(shareInfo, type));
        return dialog;
    }

    /**
     * Package-private so that ShareRedPacketDialog builds the same arguments.
     */
    static Bundle args(ShareInfo shareInfo, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shareInfo", shareInfo);
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ShareInfo info = arguments.getParcelable("shareInfo");
            // A later setArguments may carry only the type; the info shown before stays.
            if (info != null) {
                shareInfo = info;
            }
            // Without a type key the current value stays, which is 0 for a fresh dialog.
            type = arguments.getInt("type", type);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the Dialog directly with its layout, so the rows are looked up on the dialog
        // after setContentView.
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_share_platform);
        dialog.findViewById(R.id.share_platform_wechat).setOnClickListener(v -> share(SHARE_WECHAT));
        dialog.findViewById(R.id.share_platform_moments).setOnClickListener(v -> share(SHARE_MOMENTS));
        dialog.findViewById(R.id.share_platform_qq).setOnClickListener(v -> share(SHARE_QQ));
        dialog.findViewById(R.id.share_platform_qzone).setOnClickListener(v -> share(SHARE_QZONE));
        dialog.findViewById(R.id.share_platform_copy).setOnClickListener(v -> copyLink());
        dialog.findViewById(R.id.share_platform_cancel).setOnClickListener(v -> dismiss());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Placed at the bottom, full width, and as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** Opens the share screen for the platform; nothing happens while there is no link to share. */
    public void share(int shareType) {
        FragmentActivity activity = getActivity();
        // With no activity, no info or an empty link this returns and the sheet stays open.
        if (activity == null || shareInfo == null || TextUtils.isEmpty(shareInfo.getShareLink())) {
            return;
        }
        Intent intent = new Intent(activity, CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        intent.putExtra("shareInfo", shareInfo);
        activity.startActivity(intent);
        dismiss();
    }

    public void copyLink() {
        FragmentActivity activity = getActivity();
        if (activity == null || shareInfo == null || TextUtils.isEmpty(shareInfo.getShareLink())) {
            return;
        }
        // If there is no clipboard service, nothing is copied and no toast shows, but the sheet
        // still closes.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            PrivacyProxyCall.Proxy.setPrimaryClip(clipboard, ClipData.newPlainText("share", shareInfo.getShareLink()));
            ToastUtils.showToast(activity.getString(R.string.share_link_copied));
        }
        dismiss();
    }
}
