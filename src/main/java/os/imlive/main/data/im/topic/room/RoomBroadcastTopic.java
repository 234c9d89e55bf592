/*
 * Builds a room sub-topic from one room id, formatted as that id followed by "/bcast", e.g.
 * "7/bcast".
 */
package os.imlive.main.data.im.topic.room;

public class RoomBroadcastTopic extends RoomTopic {

    public long mUnRoomId;

    public RoomBroadcastTopic(long unRoomId) {
        this.mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/bcast";
    }
}
