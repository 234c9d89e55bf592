/*
 * Live broadcast topic for one anchor, so anchor uid 8 gives the sub-topic "8/bcast".
 */
package os.imlive.main.data.im.topic.live;

public class LiveBroadcastTopic extends LiveTopic {
    public long mAnchorUid;

    public LiveBroadcastTopic(long anchorUid) {
        this.mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/bcast";
    }
}
