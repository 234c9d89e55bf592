/*
 * Mask acknowledgement topic whose sub-topic puts the module id before the anchor id, so unRoomId
 * 12 and anchorUuid 8 give "12/ack/8".
 */
package os.imlive.main.data.im.topic.module;

public final class MaskAckTopic extends MaskTopic {
    public final long anchorUuid;
    public final long unModuleId;

    /**
     * The first argument, named unRoomId, is stored as unModuleId, so the argument order is the
     * reverse of the field order.
     */
    public MaskAckTopic(long unRoomId, long anchorUuid) {
        this.unModuleId = unRoomId;
        this.anchorUuid = anchorUuid;
    }

    public final long getAnchorUuid() {
        return this.anchorUuid;
    }

    @Override  // os.imlive.main.data.im.topic.BaseTopic
    public String getSubTopic() {
        return (this.unModuleId + "/ack/" + this.anchorUuid);
    }

    public final long getUnModuleId() {
        return this.unModuleId;
    }
}
