/*
 * Shows one room background image in a dialog that fades in and reports the chosen index through a
 * callback. The constructor inflates the layout, wires the two buttons and starts the image load,
 * but `judgeShow` is what attaches the view to the window and displays it. Confirm calls the
 * listener with the `index` given at construction and leaves dismissal to the caller. Cancel only
 * dismisses.
 */
package os.imlive.main.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import os.imlive.main.R;

import app.util.GlideUtils;

/**
 * 主要功能:房间背景详情
 */
public class RoomBackgroundDetailDialog extends Dialog {
    public final ViewGroup mViewGroup;

    public final Context context;
    public onClickSureListener listener;

    public RoomBackgroundDetailDialog(@NonNull Context context, String imagUrl, int index) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Inflated with no parent, so the root's own layout params are dropped; `judgeShow`
        // supplies full width and wrap-content height instead.
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dailog_room_background, null);
        mViewGroup.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `setOnClickSureListener` has to be called before the user can tap confirm,
                // because `listener` is dereferenced here directly. The dialog stays open after
                // this call.
                listener.onClickSure(index);
            }
        });
        mViewGroup.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ImageView imvRoomBackground = mViewGroup.findViewById(R.id.imv_room_background);
        // The load starts in the constructor, so the image may already be in place by the time
        // `judgeShow` shows the dialog.
        GlideUtils.loadWithFallback(context,imagUrl,imvRoomBackground);
    }

    public void judgeShow() {
        Window window = this.getWindow();
        if (window != null) {
            // The content view is set here rather than in the constructor, so the window stays
            // empty until this method runs.
            window.setContentView(mViewGroup);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.animation_fade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

    public void setOnClickSureListener(onClickSureListener listener) {
        this.listener = listener;
    }

    public interface onClickSureListener {
        void onClickSure(int index);
    }
}
