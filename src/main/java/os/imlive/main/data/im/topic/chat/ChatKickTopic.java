/*
 * Chat kick topic addressed to one user, so uid 5 yields the sub-topic "kick/5".
 */
package os.imlive.main.data.im.topic.chat;

public class ChatKickTopic  extends ChatTopic {
    public long mUid;

    public ChatKickTopic(long uid) {
        mUid = uid;
    }

    @Override
    public String getSubTopic() {
        return "kick/" + mUid;
    }
}
