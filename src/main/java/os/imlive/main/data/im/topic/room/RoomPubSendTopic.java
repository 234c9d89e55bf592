/*
 * Builds a room sub-topic from a room id and a user id, e.g. room 7 and user 42 give "7/pub/42".
 */
package os.imlive.main.data.im.topic.room;

public class RoomPubSendTopic extends RoomTopic {

    public long mUnRoomId;
    public long mUid;

    /**
     * The user id comes first here, although it comes second in the built string.
     */
    public RoomPubSendTopic(long uid, long unRoomId) {
        this.mUid = uid;
        this.mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/pub/" + mUid;
    }
}
