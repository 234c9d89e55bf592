/*
 * Chat acknowledgement topic for one user, so uid 5 yields the sub-topic "ack/5".
 */
package os.imlive.main.data.im.topic.chat;

public class ChatAckTopic extends ChatTopic {
    public long mUid;

    public ChatAckTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "ack/" + mUid;
    }
}
