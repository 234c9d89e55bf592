/*
 * Row i shows minValue + i, so a range of 1 to 24 gives 24 rows, with row 0 showing "1"; any other
 * index gives null.
 */
package os.imlive.main.ui.widget.pickerview.adapter;

/**
 * Rows for the whole numbers from minValue to maxValue, inclusive.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? Integer.toString(minValue + index) : null;
    }

    @Override
    public int getMaximumLength() {
        // Counts characters of both ends, so a minus sign counts; -10 to 5 gives 3.
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
