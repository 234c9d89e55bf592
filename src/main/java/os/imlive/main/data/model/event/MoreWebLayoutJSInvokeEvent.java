/*
 * Pairs a String type with an int state. Both are public and mutable, set by the constructor and
 * changeable through setters.
 */
package os.imlive.main.data.model.event;

/**
 * @description 更多的弹窗进行H5的交互事件
 */
public final class MoreWebLayoutJSInvokeEvent {

    public final String getType() {
        return this.type;
    }

    public final void setType( String type) {
        this.type = type;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Neither argument is checked, so type may be null.
     */
    public MoreWebLayoutJSInvokeEvent( String type, int state) {
        super();
        this.type = type;
        this.state = state;
    }

    public String type;
    public int state;
}
