/*
 * Holds one boolean, canClick, which the constructor sets and which can be read or changed through
 * the public field or its accessor pair.
 */
package os.imlive.main.data.model.event;

public class ExpressionEvent {

    public boolean canClick;

    public ExpressionEvent(boolean canClick) {
        this.canClick = canClick;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
