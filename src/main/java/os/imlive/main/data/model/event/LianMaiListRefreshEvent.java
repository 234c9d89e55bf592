/*
 * Holds three independent booleans, left, entry and right, each with its own getter and setter.
 */
package os.imlive.main.data.model.event;

/**
 * @description 连麦用户列表刷新
 */
public class LianMaiListRefreshEvent {

    /**
     * The parameters are ordered left, entry, right, while the fields are declared left, right,
     * entry. Callers must follow the parameter order, not the declaration order.
     */
    public LianMaiListRefreshEvent(boolean left, boolean entry, boolean right) {
        this.left = left;
        this.entry = entry;
        this.right = right;
    }

    public boolean left;
    public boolean right;
    public boolean entry;

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public boolean isEntry() {
        return entry;
    }

    public void setEntry(boolean entry) {
        this.entry = entry;
    }
}
