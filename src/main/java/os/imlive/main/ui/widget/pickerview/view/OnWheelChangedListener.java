package os.imlive.main.ui.widget.pickerview.view;

/**
 * Told when the wheel's current row changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
