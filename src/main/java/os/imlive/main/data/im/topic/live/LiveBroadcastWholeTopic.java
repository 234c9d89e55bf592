/*
 * Live broadcast topic with no id, whose sub-topic is always "bcast".
 */
package os.imlive.main.data.im.topic.live;

public class LiveBroadcastWholeTopic extends LiveTopic {

    public LiveBroadcastWholeTopic() {

    }

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
