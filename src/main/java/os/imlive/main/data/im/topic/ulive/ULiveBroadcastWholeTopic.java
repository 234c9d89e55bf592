/*
 * Returns the fixed ulive sub-topic "bcast", which has no id segment.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveBroadcastWholeTopic extends ULiveTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
