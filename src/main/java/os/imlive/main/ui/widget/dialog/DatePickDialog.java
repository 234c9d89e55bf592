package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Calendar;
import java.util.Locale;

import os.imlive.main.R;
import os.imlive.main.ui.widget.pickerview.adapter.NumericWheelAdapter;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

/**
 * Bottom sheet with year, month and day wheels (years MIN_YEAR to this year; the days follow the
 * month). Dates come in and go out as "yyyy-M-d" text: getBirthday pads month and day to two
 * digits ("2002-01-05"), getNoStartResult does not ("2002-1-5").
 */
public class DatePickDialog extends Dialog {
    public static final int MIN_YEAR = 1930;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final int maxYear;

    public DatePickDialog(Activity activity, String initDate) {
        super(activity, R.style.BottomDialog);
        setContentView(R.layout.dialog_date_pick);
        maxYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel = findViewById(R.id.date_pick_year);
        monthWheel = findViewById(R.id.date_pick_month);
        dayWheel = findViewById(R.id.date_pick_day);
        yearWheel.setAdapter(new NumericWheelAdapter(MIN_YEAR, maxYear));
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        yearWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        monthWheel.addChangingListener((wheel, oldValue, newValue) -> updateDays());
        findViewById(R.id.date_pick_cancel).setOnClickListener(v -> dismiss());
        updateDays();
        setDate(initDate);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the wheels at the date (when it reads as one) with the sure button's listener. */
    public void showDateDialog(View.OnClickListener sureListener, String date) {
        setDate(date);
        findViewById(R.id.date_pick_sure).setOnClickListener(sureListener);
        show();
    }

    /** Moves the wheels to a "yyyy-M-d" date; text that is not such a date leaves them. */
    public void setDate(String date) {
        if (date == null) {
            return;
        }
        String[] parts = date.trim().split("-");
        if (parts.length != 3) {
            return;
        }
        try {
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);
            yearWheel.setCurrentItem(year - MIN_YEAR);
            monthWheel.setCurrentItem(month - 1);
            updateDays();
            dayWheel.setCurrentItem(day - 1);
        } catch (NumberFormatException ignored) {
            // not a date: the wheels stay
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(getDay(), days);
        dayWheel.setAdapter(new NumericWheelAdapter(1, days));
        dayWheel.setCurrentItem(day - 1);
    }

    public int getYear() {
        return MIN_YEAR + yearWheel.getCurrentItem();
    }

    public int getMonth() {
        return monthWheel.getCurrentItem() + 1;
    }

    public int getDay() {
        return dayWheel.getCurrentItem() + 1;
    }

    public String getBirthday() {
        return String.format(Locale.US, "%d-%02d-%02d", getYear(), getMonth(), getDay());
    }

    public String getNoStartResult() {
        return getYear() + "-" + getMonth() + "-" + getDay();
    }
}
