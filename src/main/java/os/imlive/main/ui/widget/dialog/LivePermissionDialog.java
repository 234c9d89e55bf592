/*
 * Builds a cancelable dialog that shows a fixed, numbered help text and one button whose click
 * handler the caller supplies. The constructor inflates the layout and sets the text.
 * showDialogComm must be called afterwards to place that layout in the window at full width and
 * show it.
 */
package os.imlive.main.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.main.R;

/**
 * @Description: 直播间权限提示
 */
public class LivePermissionDialog extends Dialog {

    public Context context;
    public ViewGroup mViewGroup = null;

    public TextView dec_tv;

    /**
     * Written into the description view once in the constructor, so changing this field later does
     * not update the view.
     */
    public String content = "解决方法\n" +
            "1.请打开手机的系统设置 \n" +
            "2.找到权限管理，选择应用程序的管理菜单\n" +
            "3.开启相应的摄像&录音权限&存储";

    @SuppressLint("InflateParams")
    public LivePermissionDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_live_error_dialog, null);
            View konow_tv = mViewGroup.findViewById(R.id.know_tv);
            // The caller's listener is the only reaction to this button; the dialog does not
            // dismiss itself on that click.
            konow_tv.setOnClickListener(listener);

            dec_tv = (TextView)mViewGroup.findViewById(R.id.dec_text_tv);
            dec_tv.setText(content);

            setCanceledOnTouchOutside(true);
            setCancelable(true);//false 不可取消，true可以取消
        } catch (Exception e) {

        }
    }

    public void showDialogComm(){
        Window window = this.getWindow();
        if(window == null){
            return;
        }
        // The layout is attached only here, so calling show directly instead of this method would
        // show a window without this content.
        window.setContentView(mViewGroup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.show();
    }

}
