/*
 * Live unicast topic that puts the anchor id first and mUid second, so uid 5 and anchorUid 8 give
 * "8/ucast/5". The constructor takes uid first.
 */
package os.imlive.main.data.im.topic.live;

public class LiveUnicastTopic extends LiveTopic {
    public long mUid;
    public long mAnchorUid;

    public LiveUnicastTopic(long uid, long anchorUid) {
        this.mUid = uid;
        this.mAnchorUid = anchorUid;
    }

    @Override
    public String getSubTopic() {
        return mAnchorUid + "/ucast/" + mUid;
    }
}
