/*
 * Plain Dialog with a close icon and a gift button. The constructor inflates the layout and wires
 * both; judgeShow attaches that layout, sizes the window and shows it. The gift button notifies
 * OnGiftGivingListener, if one is set, and then dismisses.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.util.DensityUtil;

/**
 * 新人礼包弹窗
 */
public class NewUserRedPacketDialog extends Dialog {
    public Context context;
    public Unbinder mUnbinder;
    public Window mWindow;
    public View view;

    public OnGiftGivingListener onGiftGivingListener;
    public LoadingDialog mDialog;

    public NewUserRedPacketDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_red_packet, null);
        view.findViewById(R.id.iv_close_01).setOnClickListener(view -> dismiss());
        // The listener is optional; the dialog closes whether or not one is set.
        view.findViewById(R.id.tv_gift_giving_01).setOnClickListener(view -> {
            if (onGiftGivingListener != null) onGiftGivingListener.clickGiftGiving();
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * The content is attached here, not in the constructor, so nothing appears until this runs. If
     * there is no window, nothing is shown.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            mWindow = getWindow();
            // Width is the screen width minus 25dp, and height is 1.2 times that. Example: a
            // 1080px screen at 3x density gives 1080 - 75 = 1005 wide and (int)(1005 * 1.2) = 1206
            // tall.
            int right = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(25);
            mWindow.setLayout(right, (int) (right * 1.2));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.animation_fade;
            // Zero decor padding lets the layout fill the computed size.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(windowParams);
            show();
        }
    }

    public void setOnGiftGivingListener(OnGiftGivingListener listener) {
        this.onGiftGivingListener = listener;
    }

    public interface OnGiftGivingListener {
        void clickGiftGiving();
    }
}
