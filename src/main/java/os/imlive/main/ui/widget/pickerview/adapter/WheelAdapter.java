package os.imlive.main.ui.widget.pickerview.adapter;

/**
 * The rows of a WheelView.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /** The longest row's length, in characters. */
    int getMaximumLength();
}
