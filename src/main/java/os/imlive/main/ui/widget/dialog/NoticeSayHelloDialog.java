/*
 * Shows a received chat message as a full-screen, transparent overlay with the sender's round
 * avatar, name and text. The message arrives as a Serializable under the "data" argument key and
 * is read in onCreate. It is drawn into the views only after onCreateDialog has bound them.
 * Tapping lly_all or tv_see follows the message's link when it has one, while tapping
 * lly_notice_say_hello only closes the overlay. Each of these taps closes the dialog and then
 * tells the optional OnCloseDialogListener.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;

public class NoticeSayHelloDialog extends BaseDialog {

    /**
     * Told only after a close made through onViewClicked, not when the dialog is dismissed any
     * other way.
     */
    public OnCloseDialogListener mOnCloseDialogListener;

    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_msg)
    public AppCompatTextView tvMsg;
    public Unbinder mUnbinder;
    /**
     * Null when there are no arguments or no "data" entry; setData and the link branch then skip
     * everything that needs it.
     */
    public YoYoChatMsg msg;

    public void setOnCloseDialogListener(OnCloseDialogListener mOnCloseDialogListener) {
        this.mOnCloseDialogListener = mOnCloseDialogListener;
    }

    /**
     * Must run after ButterKnife.bind because it writes to the bound views, which is why
     * onCreateDialog calls it last.
     */
    private void setData() {
        if (msg != null) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), msg.getHead(), ivHead,
                R.drawable.comm_head_round);
            tvMsg.setText(msg.getContent());
            tvName.setText(msg.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast throws if the stored object is not a YoYoChatMsg.
            msg = (YoYoChatMsg) bundle.getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View mView = View.inflate(getActivity(), R.layout.layout_notice_say_hello_view, null);
        mUnbinder = ButterKnife.bind(this, mView);
        Dialog mDialog = new Dialog(getContext(), R.style.TopDialog);
        mDialog.setContentView(mView);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = null;
        // The dialog covers the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.START);
        // Dimming is off and the dim flag is cleared below, so whatever lies behind the overlay
        // stays fully visible.
        window.setDimAmount(0f);
        // On Lollipop and later, content is laid out under a transparent status bar, and on P and
        // later it also extends into the cutout area. Older versions fall back to the translucent
        // status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            lp = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setData();
        return mDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface OnCloseDialogListener {
        void clickCloseDialog();
    }

    /**
     * Only the three ids bound in the generated binding reach this switch.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_all:
            case R.id.tv_see:
                // A missing or empty link skips navigation, but the dialog still closes and the
                // listener is still told.
                if (msg != null && !TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                    PageRouter.jump(getActivity(), msg.getSystemYoYoUrl());
                }
                dismiss();
                if (mOnCloseDialogListener != null) {
                    mOnCloseDialogListener.clickCloseDialog();
                }
                break;
            case R.id.lly_notice_say_hello:
                dismiss();
                if (mOnCloseDialogListener != null) {
                    mOnCloseDialogListener.clickCloseDialog();
                }
                break;
        }
    }
}
