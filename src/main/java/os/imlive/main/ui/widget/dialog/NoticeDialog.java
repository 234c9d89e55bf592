/*
 * Asks the user to turn on notifications with a centered card that has a close button and a button
 * that opens the system notification settings. The constructor inflates the layout, grays it when
 * the remote switch config asks for it, and wires both buttons. judgeShow then attaches the
 * layout, sizes the card from the screen width and shows it.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.main.R;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.NotificationUtils;

/**
 * @Description: dialog 消息通知开启
 */
public class NoticeDialog extends Dialog {

    public Activity activity;
    public ViewGroup mViewGroup;

    public NoticeDialog(Activity context) {
        super(context, R.style.MyDialogStyle);
        this.activity = context;
        mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_notice_dialog, null);

        // Only an index gray value of exactly 1 applies the gray layer; any other value leaves the
        // colors unchanged.
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(mViewGroup);
        }

        mViewGroup.findViewById(R.id.close_img).setOnClickListener(view -> {
            dismiss();
        });

        mViewGroup.findViewById(R.id.go_open_tv).setOnClickListener(view -> {
            // The settings screen is opened before dismissing, using the activity kept by the
            // constructor.
            NotificationUtils.gotoNotificationSetting(activity);
            dismiss();
        });

        setCanceledOnTouchOutside(true);
    }

    public void judgeShow() {

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(mViewGroup);

        View view = mViewGroup.findViewById(R.id.clBg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // The card is the screen width less 40dp and keeps a 335:517 width-to-height ratio. For
        // example, a 1080px screen where 40dp is 120px gives width 960 and height 960*517/335 =
        // 1481 after integer division.
        int width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
        int height = (width * 517) / 335;
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.animation_fade;
        attributes.gravity = Gravity.CENTER;
        // The window wraps the card, and the decor padding is cleared so no margin is added around
        // it.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        show();
    }
}
