/*
 * Provides WheelView rows straight from a list of strings. An index outside 0 to size−1 gives
 * null, and the wheel leaves that row empty. The maximum length is whatever the caller passes and
 * is not checked against the items.
 */
package os.imlive.main.ui.widget.pickerview.adapter;

import java.util.List;

/**
 * Rows taken from a list of strings.
 */
public class ListWheelAdapter implements WheelAdapter {
    private final List<String> items;
    private final int length;

    public ListWheelAdapter(List<String> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
