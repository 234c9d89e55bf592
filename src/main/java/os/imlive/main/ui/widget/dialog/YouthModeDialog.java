/*
 * Shows a centered prompt offering a youth mode, with three buttons that all dismiss it and report
 * through an optional OnClickViewListener whether the user chose to enter. Only the enter button
 * also starts YouthModeMainActivity. The constructor wires the buttons, and judgeShow sets the
 * content, size, position and animation before showing.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;

public class YouthModeDialog extends Dialog {

    public View view;

    public YouthModeDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_youth_mode, null);
        view.findViewById(R.id.enter_youth_mode_tv).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                // true only on this path; the other two buttons report false.
                mOnClickViewListener.onClose(true);
            }
            dismiss();
            // The activity is started from the constructor's context after the dialog is
            // dismissed.
            context.startActivity(new Intent(context, YouthModeMainActivity.class));
        });
        view.findViewById(R.id.know_tv).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                mOnClickViewListener.onClose(false);
            }
            dismiss();
        });
        view.findViewById(R.id.acivClose).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                mOnClickViewListener.onClose(false);
            }
            dismiss();
        });
        SwitchConfig instance = SwitchConfig.Companion.get();
        int indexGray = instance.getIndexGray();
        if(indexGray==1){ //1-开启灰色
            // Greys the window's decor view; the content view set later in judgeShow sits inside
            // that decor view.
            GrayManager.getInstance().setLayerGrayType(  this.getWindow().getDecorView() );
        }
    }

    /**
     * Everything is applied only when the window exists; without one the dialog is never shown.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            View clBg = view.findViewById(R.id.clBg);
            ViewGroup.LayoutParams params = clBg.getLayoutParams();
            params.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
            // Keeps a 335:516 aspect ratio; e.g. a width of 670 gives 670*516/335 = 1032.
            params.height = params.width * 516/335;
            clBg.setLayoutParams(params);

            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.animation_fade;
            lp.gravity = Gravity.CENTER;

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }

    public OnClickViewListener mOnClickViewListener;

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        mOnClickViewListener = onClickViewListener;
    }

    /**
     * Receives true when the user chose to enter youth mode and false for the other two buttons.
     */
    public interface OnClickViewListener {
        void onClose(boolean isOopen);
    }
}
