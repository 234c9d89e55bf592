/*
 * Acknowledgement topic in the "heartbeatline" module that puts the same id on both sides, so uuid
 * 7 gives "7/ack/7".
 */
package os.imlive.main.data.im.topic.beloved;

public final class HeartBeatLineAckTopic extends HeartBeatLineTopic {
    public final long uuid;

    public HeartBeatLineAckTopic(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSubTopic() {
        return (this.uuid + "/ack/" + this.uuid);
    }

    public final long getUuid() {
        return this.uuid;
    }
}
