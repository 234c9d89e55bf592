/*
 * Builds a room sub-topic addressed to one user in one room, e.g. room 7 and user 42 give
 * "7/ucast/42".
 */
package os.imlive.main.data.im.topic.room;

public class RoomUnicastTopic extends RoomTopic {

    public long mUid;
    public long mUnRoomId;

    /**
     * The uid argument comes first, although the room id leads the built string.
     */
    public RoomUnicastTopic(long uid, long unRoomId) {
        this.mUid = uid;
        this.mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/ucast/" + mUid;
    }
}
