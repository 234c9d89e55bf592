/*
 * Shows a card with the streamer's round avatar, a confirm button and a close icon. Both buttons
 * notify the OnFollowOkListener if one is set, then dismiss the dialog. The constructor prepares
 * the views, and judgeShow attaches them, sizes the card from the screen width and shows the
 * window.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

import app.util.GlideUtils;

public class FollowSuccessDialog extends Dialog {

    public Activity activity;
    public ViewGroup mViewGroup;
    public OnFollowOkListener mOnFollowOkListener;

    public FollowSuccessDialog(Activity context, String anchorHeadUrl) {
        super(context, R.style.MyDialogStyle);
        activity = context;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_follow_success_dialog, null);
        mViewGroup.findViewById(R.id.go_open_tv).setOnClickListener(v -> {
            if (mOnFollowOkListener != null) {
                mOnFollowOkListener.onOk();
            }
            dismiss();
        });
        mViewGroup.findViewById(R.id.acivClose).setOnClickListener(v -> {
            if (mOnFollowOkListener != null) {
                mOnFollowOkListener.onClose();
            }
            dismiss();
        });
        GlideUtils.loadCircleAvatar(context, anchorHeadUrl, (CircleImageView) mViewGroup.findViewById(R.id.iv_head));
        // Touching outside does not close the dialog. setCancelable is left at its default, so a
        // back press can still cancel it without calling either listener method.
        setCanceledOnTouchOutside(false);
    }

    public void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            // The content view is attached only here, so the dialog should be shown through
            // judgeShow.
            window.setContentView(mViewGroup);

            View rlBg = mViewGroup.findViewById(R.id.rlBg);
            ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();

            int screenWidth = DensityUtil.getScreenWidth();
            // The card is 40 dp narrower than the screen and keeps a 335:516 aspect ratio. For
            // example, a width of 1000 px gives 1000 * 516 / 335 = 1540 px, because integer
            // division drops the fraction.
            layoutParams.width = screenWidth - DensityUtil.dp2px2(40);
            layoutParams.height = layoutParams.width * 516 / 335;
            rlBg.setLayoutParams(layoutParams);
            // The window wraps the resized card instead of filling the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽,高
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.animation_fade; //显示的动画
            window.getDecorView().setPadding(0, 0, 0, 0);//取消左右边的黑边
            window.setAttributes(attributes);
            show();
        }
    }


    public void setOnFollowOkListener(OnFollowOkListener l) {
        mOnFollowOkListener = l;
    }

    public interface OnFollowOkListener {
        void onClose();

        void onOk();
    }
}
