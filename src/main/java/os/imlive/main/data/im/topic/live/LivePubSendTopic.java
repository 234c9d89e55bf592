/*
 * Live publish topic that puts the anchor id first and mUid second, so uid 5 and aid 8 give
 * "8/pub/5".
 */
package os.imlive.main.data.im.topic.live;

public class LivePubSendTopic extends LiveTopic {
    public long mUid;
    public long mAnchorUid;

    public LivePubSendTopic(long uid, long aid) {
        this.mUid = uid;
        this.mAnchorUid = aid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/pub/" + mUid;
    }
}
