/*
 * Returns the fixed room sub-topic "bcast", which has no id segment.
 */
package os.imlive.main.data.im.topic.room;

// IM全局广播
public class RoomBroadcastWholeTopic extends RoomTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
