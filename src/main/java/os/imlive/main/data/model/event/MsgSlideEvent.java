/*
 * Bundles an int type, an int position and a MsgEventType. All three are public and mutable, and
 * the constructor sets each of them once.
 */
package os.imlive.main.data.model.event;

/**
 * @description 消息的左滑事件
 */
public class MsgSlideEvent {
    public MsgSlideEvent(int type, int position, MsgEventType eventType) {
        this.type = type;
        this.position = position;
        this.eventType = eventType;
    }

    public int type;
    public int position;
    public MsgEventType eventType;//点击消息或取消关注
}
