/*
 * Builds a wrap-content popup from the PK match layout. Its exit icon dismisses it, and touches
 * outside the popup are not reported to it.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import os.imlive.main.R;

public class PKMatchPopupWindow extends PopupWindow {

    public PKMatchPopupWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_pk_match, null);
        // 点击退出按钮关闭PopupWindow
        view.findViewById(R.id.iv_pk_match_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // The popup is sized to its content in both directions.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 软键盘不会挡着popupwindow
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOutsideTouchable(false);
    }
}
