/*
 * Live acknowledgement topic that puts mLid before mUid, so uid 5 and lid 3 give "3/ack/5".
 */
package os.imlive.main.data.im.topic.live;

public class LiveAckTopic extends LiveTopic {
    public long mUid;
    public long mLid;

    public LiveAckTopic(long uid, long lid) {
        this.mUid = uid;
        this.mLid = lid;
    }

    @Override
    public String getSubTopic() {
        return mLid + "/ack/" + mUid;
    }
}
