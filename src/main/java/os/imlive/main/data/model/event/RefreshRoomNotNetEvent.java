/*
 * Carries one int index, stored as given and read through getIndex or the public field.
 */
package os.imlive.main.data.model.event;

/**
 * 房间tab内容刷新   无网时候
 *
 */
public class RefreshRoomNotNetEvent {

    public RefreshRoomNotNetEvent(int index) {
        this.index = index;
    }

    public int index;

    public int getIndex() {
        return index;
    }
}
