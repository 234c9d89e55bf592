/*
 * Shows a bottom-anchored, full-width picker sheet built on WheelMain. The constructor inflates
 * the layout and wires the cancel button. showDateDialog sets up the wheels for a maximum age and
 * installs a confirm handler that dismisses the sheet and passes the picker's integer value and
 * result string to the caller.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.pickerview.WheelMain;

public final class WheelPickerDialog extends Dialog {
    /**
     * Owns the wheels in mViewGroup; getBirthday and getResult read its current selection.
     */
    public final WheelMain timeWheelMain;
    public final AppCompatTextView cancelTv;
    public final AppCompatTextView sureTv;
    public final View mViewGroup;

    public int getBirthday() {
       return timeWheelMain.getValue();
    }

    public String getResult() {
       return timeWheelMain.getResultString();
    }

    public WheelPickerDialog(BaseActivity context) {
        super(context, R.style.MyDialogStyle);
        //加载布局
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_select_time, null);
        mViewGroup = inflate;

        cancelTv = mViewGroup.findViewById(R.id.cancel_tv);
        sureTv =mViewGroup.findViewById(R.id.sure_tv);
        cancelTv.setOnClickListener(view -> dismiss());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        timeWheelMain = new WheelMain(mViewGroup, context);



    }

    /**
     * Each call re-initializes the wheels and replaces the confirm listener, so only the callback
     * from the latest call runs.
     */
    public  void showDateDialog(int maxAge,Function2<? super Integer, ? super String, Unit> onClickListener){
        timeWheelMain.initDateTimePicker(maxAge);
        sureTv.setOnClickListener(view -> {
            dismiss();
            // The selection is read after dismiss; the values come from timeWheelMain, not from
            // the window.
            onClickListener.invoke(getBirthday(), getResult());
        } );
        //设置布局
        Window window = getWindow();
        assert window != null;
        window.setContentView(mViewGroup);
        //改变位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchors the sheet to the bottom edge at full screen width, with no decor padding, so it
        // spans edge to edge.
        wl.gravity = Gravity.BOTTOM;
        //设置动画效果
        wl.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        show();
    };
}
