/*
 * Serializable holder of two booleans, collectFlag and onRoom, and a long unRoomId, with getters
 * and setters. It declares no constructor, so the default one leaves both flags false and the id
 * zero.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class CollectRoomInfo implements Serializable {
    public boolean collectFlag;
    public boolean onRoom;
    public long unRoomId;

    public long getUnRoomId() {
        return this.unRoomId;
    }

    public boolean isCollectFlag() {
        return this.collectFlag;
    }

    public boolean isOnRoom() {
        return this.onRoom;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public void setOnRoom(boolean onRoom) {
        this.onRoom = onRoom;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

}
