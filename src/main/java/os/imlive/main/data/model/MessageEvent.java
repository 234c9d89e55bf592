/*
 * Carries an integer code, an index and a payload of any type as one mutable event value; readers
 * cast the result of getMessageEventObject to the type they expect.
 */
package os.imlive.main.data.model;

public class MessageEvent {
    public int messageEventCode;
    public Object messageEventObject;
    public int index;

    public int getIndex() {
        return index;
    }

    public int getMessageEventCode() {
        return messageEventCode;
    }

    public Object getMessageEventObject() {
        return messageEventObject;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessageEventCode(int messageEventCode) {
        this.messageEventCode = messageEventCode;
    }

    public void setMessageEventObject(Object messageEventObject) {
        this.messageEventObject = messageEventObject;
    }
}
