/*
 * Holds one boolean, readable through the public mBlack field or black(), and setBlack overwrites
 * it.
 */
package os.imlive.main.data.model.event;

/**
 * 拉黑或者取消拉黑，发送该事件
 *
 */
public class BlackEvent {

    public boolean mBlack;

    public BlackEvent(boolean black) {
        mBlack = black;
    }

    public boolean black() {
        return mBlack;
    }

    public void setBlack(boolean black) {
        mBlack = black;
    }
}
