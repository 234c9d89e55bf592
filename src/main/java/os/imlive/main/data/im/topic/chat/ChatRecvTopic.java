/*
 * Chat receive topic for one user, so uid 5 yields the sub-topic "recv/5".
 */
package os.imlive.main.data.im.topic.chat;

public class ChatRecvTopic extends ChatTopic {
    public long mUid;

    public ChatRecvTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "recv/" + mUid;
    }
}
