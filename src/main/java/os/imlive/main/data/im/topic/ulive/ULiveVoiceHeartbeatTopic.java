/*
 * Builds a ulive heartbeat sub-topic from a module id and a uuid, e.g. 5 and 9 give
 * "5/heartbeat/9/type/3". The trailing type segment is fixed and is not a constructor argument.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveVoiceHeartbeatTopic extends ULiveTopic {

    public long unModuleId;
    public long uuid;

    public ULiveVoiceHeartbeatTopic(long unModuleId, long uuid) {
        this.unModuleId = unModuleId;
        this.uuid = uuid;
    }

    @Override
    public String getSubTopic() {
        return unModuleId + "/heartbeat/" +uuid + "/type/3";
    }
}
