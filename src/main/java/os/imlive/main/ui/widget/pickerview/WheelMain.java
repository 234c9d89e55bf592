package os.imlive.main.ui.widget.pickerview;

import android.content.Context;
import android.view.View;

import os.imlive.main.R;
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

/**
 * The hour picker of the picker dialog: one wheel of MIN_HOURS to MAX_HOURS hours in the view's
 * wheelView.
 */
public class WheelMain {
    public static final int MIN_HOURS = 1;
    public static final int MAX_HOURS = 24;
    public static final String UNIT = "小时";

    private final WheelView wheelView;

    public WheelMain(View view, Context context) {
        wheelView = view.findViewById(R.id.wheelView);
    }

    /** Shows the hours with the given value chosen (the first when out of range). */
    public void initDateTimePicker(int value) {
        wheelView.setAdapter(new NumericWheelAdapter(MIN_HOURS, MAX_HOURS));
        wheelView.setCurrentItem(value - MIN_HOURS);
    }

    public int getValue() {
        return wheelView.getCurrentItem() + MIN_HOURS;
    }

    public String getResultString() {
        return getValue() + UNIT;
    }
}
