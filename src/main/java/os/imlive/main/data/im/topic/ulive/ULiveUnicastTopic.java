/*
 * Builds a ulive sub-topic addressed to one user in one live, e.g. live 7 and user 42 give
 * "7/ucast/42".
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveUnicastTopic extends ULiveTopic {

    public long mUid;
    public long mUnLiveId;

    /**
     * The uid argument comes first, although the live id leads the built string.
     */
    public ULiveUnicastTopic(long uid, long unLiveId) {
        this.mUid = uid;
        this.mUnLiveId = unLiveId;
    }

    @Override
    public String getSubTopic() {
        return mUnLiveId + "/ucast/" + mUid;
    }
}
