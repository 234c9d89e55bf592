/*
 * Prompts the user to turn on notifications, showing a round avatar loaded from the image address
 * passed to newInstance. The confirm button closes the dialog and opens the system notification
 * settings. The address goes from newInstance into the arguments bundle, is read back in onCreate,
 * and is used in onCreateDialog. ButterKnife binds the avatar view and the click handler in
 * onCreateDialog and unbinds them in onDestroyView.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NotificationUtils;

public class LiveOpenNotificationDialog extends BaseDialog {

    public Unbinder mUnbinder;
    /**
     * Image address for the avatar; it stays null when no arguments bundle was set.
     */
    public String head;
    /**
     * Host activity, kept for inflation and for opening the settings screen after dismissal.
     */
    public FragmentActivity mHost;

    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;

    public static LiveOpenNotificationDialog newInstance(String head) {
        Bundle bundle = new Bundle();
        bundle.putString("head", head);
        LiveOpenNotificationDialog fragment = new LiveOpenNotificationDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHost = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            head = args.getString("head", "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View view = View.inflate(mHost, R.layout.dialog_live_follow_notice, null);
        // Binding has to come before loadCircle, because it is what assigns profileIvAvatar.
        mUnbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // Fixed 300 by 330 dp window. getWindow is used without a null check.
        window.setLayout(DensityUtil.dp2px(300), DensityUtil.dp2px(330));

        // Falls back to comm_head_round as the placeholder image.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), head, profileIvAvatar, R.drawable.comm_head_round);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.ok_tv})
    public void onViewClicked() {
        // Dismisses first, allowing state loss so it does not throw after the state is saved. It
        // then opens the settings through mHost, which is still held in the field.
        dismissAllowingStateLoss();
        NotificationUtils.gotoNotificationSetting(mHost);
    }
}
