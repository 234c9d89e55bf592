package os.imlive.main.data.model.event;

/**
 * Only two values. Adding one means every switch over this enum needs checking.
 */
public enum MsgEventType {
    MSG,//点击消息
    UNFOLLOW;//取关
}
