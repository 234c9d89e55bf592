/*
 * Builds a ulive sub-topic from a live id and a user id, e.g. live 7 and user 42 give "7/pub/42".
 */
package os.imlive.main.data.im.topic.ulive;

public class ULivePubSendTopic extends ULiveTopic {

    public long mUnLiveId;
    public long mUid;

    /**
     * The uid argument comes first, although the live id leads the built string.
     */
    public ULivePubSendTopic(long uid, long unLiveId) {
        this.mUid = uid;
        this.mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/pub/" + mUid;
    }
}
