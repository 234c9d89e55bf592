/*
 * Voice heartbeat topic in the "live" module, so lid 3 and uid 5 give "3/heartbeat/5/type/1".
 */
package os.imlive.main.data.im.topic.live;

public class LiveVoiceHeartbeatTopic extends LiveTopic {

    public long lid;
    public long uid;

    public LiveVoiceHeartbeatTopic(long lid,long uid) {
        this.lid = lid;
        this.uid = uid;
    }


    @Override
    public String getSubTopic() {
        return lid + "/heartbeat/" + uid + "/type/1";
    }
}
