/*
 * Presents a wheel picker that returns one chosen value through UserInfoSelectCallback. One
 * constructor builds a ListWheelAdapter over a string list; the other builds a NumericWheelAdapter
 * over a min-to-max range. Both inflate the same layout and call initView, which binds the wheel
 * and the confirm and cancel buttons. The confirm handler picks what to report from the adapter
 * type at click time. showDialog applies the window size and gravity, then shows the dialog unless
 * its Activity is finishing.
 */
package os.imlive.main.ui.me.info.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.widget.pickerview.adapter.ListWheelAdapter;
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter;
import os.imlive.main.ui.widget.pickerview.adapter.WheelAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;
import os.imlive.main.util.DensityUtil;

public final class UserInfoSelectDialog extends Dialog {

    /**
     * maxValue defaults to 100 and minValue to 0. minValue is added back to the wheel index when a
     * numeric value is reported.
     */
    public int minValue, maxValue = 100, currentItem;
    public String label;
    public UserInfoSelectCallback callback;
    public WheelAdapter wheelAdapter;
    public List<String> list;

    /**
     * initView copies wheelAdapter, currentItem and label into the views during construction.
     * Changing those later through these setters does not reach the wheel unless initView runs
     * again. callback, minValue and list are read when confirm is tapped, so their setters take
     * effect.
     */
    public final int getMinValue() {
        return minValue;
    }

    public final void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public final int getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final UserInfoSelectCallback getCallback() {
        return callback;
    }

    public final void setCallback(UserInfoSelectCallback callback) {
        this.callback = callback;
    }

    public final WheelAdapter getWheelAdapter() {
        return wheelAdapter;
    }

    public final void setWheelAdapter(WheelAdapter wheelAdapter) {
        this.wheelAdapter = wheelAdapter;
    }

    public final List<String> getList() {
        return list;
    }

    public final void setList(List<String> list) {
        this.list = list;
    }

    public final void initView(View view) {
        final WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setAdapter(wheelAdapter);
        wheelView.setCurrentItem(currentItem);
        wheelView.TEXT_SIZE = DensityUtil.sp2px(18);
        AppCompatTextView labelTv = view.findViewById(R.id.label_tv);
        // A null label leaves the layout's own text on label_tv.
        if (label != null) {
            labelTv.setText(label);
        }
        AppCompatTextView sureTv = view.findViewById(R.id.sure_tv);
        AppCompatTextView cancelTv = view.findViewById(R.id.cancel_tv);
        sureTv.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Numeric wheels report the offset value, list wheels the selected entry, others the index
                if (wheelAdapter instanceof NumericWheelAdapter) {
                    if (callback != null) {
                        // Numeric wheels index from 0, so the value is the index plus minValue.
                        // With minValue 18 and index 2, the callback gets 20.
                        callback.getValue(wheelView.getCurrentItem() + minValue);
                    }
                } else if (wheelAdapter instanceof ListWheelAdapter && list != null) {
                    if (callback != null) {
                        // List wheels report the string at the selected index, so the list field
                        // must still line up with the adapter's entries here.
                        callback.getValue(list.get(wheelView.getCurrentItem()));
                    }
                } else if (callback != null) {
                    // Any other adapter type, or a list adapter whose list is null, reports the
                    // raw index.
                    callback.getValue(wheelView.getCurrentItem());
                }
                // Confirm always dismisses, whether or not a callback is set.
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                dismiss();
            }
        });
    }

    public final void showDialog() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Width MATCH_PARENT and height WRAP_CONTENT are written into the window attributes
        // together with the gravity before showing. With no window, the attributes are
        // skipped.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        // When the host is an Activity that is finishing, show is skipped and the dialog stays
        // hidden.
        if (getContext() instanceof Activity) {
            Context context = getContext();
            if (!((Activity) context).isFinishing()) {
                show();
            }
            return;
        }
        show();
    }

    public interface UserInfoSelectCallback {
        void getValue(Object value);
    }

    /**
     * list must be non-null because its size is read for the adapter. currentItem stays 0, so the
     * first entry starts selected.
     */
    public UserInfoSelectDialog(Context context, List<String> list, UserInfoSelectCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.callback = callback;
        this.list = list;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_select, null);
        setContentView(inflate);
        this.wheelAdapter = new ListWheelAdapter(list, list.size());
        initView(inflate);
    }

    public UserInfoSelectDialog(Context context, int minValue, int maxValue, int currentItem, String label, UserInfoSelectCallback callback) {
        super(context, R.style.MyDialogStyle);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.currentItem = currentItem;
        this.label = label;
        this.callback = callback;

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_user_info_select, null);
        setContentView(inflate);
        // The wheel spans minValue to maxValue. currentItem is an index into that range, not a
        // value.
        this.wheelAdapter = new NumericWheelAdapter(minValue, maxValue);
        initView(inflate);
    }
}
