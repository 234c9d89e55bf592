/*
 * An empty type with no fields, so instances hold nothing beyond their class.
 */
package os.imlive.main.data.model.event;

/**
 * 房间tab内容刷新
 *
 */
public class RefreshRoomEvent {

    public RefreshRoomEvent() {
    }

}
