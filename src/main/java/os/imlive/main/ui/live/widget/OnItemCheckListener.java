package os.imlive.main.ui.live.widget;

/**
 * Single-method interface, so it can be supplied as a lambda.
 */
public interface OnItemCheckListener {
    /**
     * call back when item is checked
     * @param position  checked position
     */
    void onItemCheck(int position);
}
