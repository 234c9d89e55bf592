/*
 * Holds one room id in a Serializable object, so it can pass through Java serialization.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class UnRoomInfo implements Serializable {
    public long unRoomId;


    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
