/*
 * Chat send topic that puts mTid before mUid, so uid 5 and tid 9 yield "9/send/5".
 */
package os.imlive.main.data.im.topic.chat;

public class ChatSendTopic extends ChatTopic {
    public long mUid;
    public long mTid;

    public ChatSendTopic(long uid,long tid) {
        this.mUid = uid;
        this.mTid = tid;
    }

    @Override
    public String getSubTopic() {
        return mTid + "/send/" + mUid;
    }
}
