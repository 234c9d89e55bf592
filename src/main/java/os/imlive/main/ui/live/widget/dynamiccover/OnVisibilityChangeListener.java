/*
 * Lets a view report whether it is completely hidden.
 */
package os.imlive.main.ui.live.widget.dynamiccover;

/**
 * View可见性改变监听器
 */
public interface OnVisibilityChangeListener {
    boolean isCompletelyInvisible();
}
