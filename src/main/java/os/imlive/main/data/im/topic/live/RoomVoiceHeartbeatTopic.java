/*
 * Voice heartbeat topic in the "room" module, so unRoomId 12 and uid 5 give
 * "12/heartbeat/5/type/1", the same path shape as the live heartbeat.
 */
package os.imlive.main.data.im.topic.live;

public class RoomVoiceHeartbeatTopic extends RoomTopic{

        public long unRoomId;
        public long uid;

        public RoomVoiceHeartbeatTopic(long unRoomId,long uid) {
            this.unRoomId = unRoomId;
            this.uid = uid;
        }

        @Override
        public String getSubTopic() {
            return unRoomId + "/heartbeat/" + uid + "/type/1";
        }


}
