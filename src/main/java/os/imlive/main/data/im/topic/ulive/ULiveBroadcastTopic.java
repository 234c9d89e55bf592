/*
 * Builds a ulive sub-topic from one live id, formatted as that id followed by "/bcast", e.g.
 * "7/bcast".
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveBroadcastTopic extends ULiveTopic {

    public long mUnLiveId;

    public ULiveBroadcastTopic(long unLiveId) {
        this.mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/bcast";
    }
}
