package os.imlive.main.data.model;

/**
 *    desc   : 连麦按钮交换
 */
public enum RoomCrossFightMenuType {
    /**
     * 发起连麦
     */
    DEFAULT,
    /**
     * 撤回邀请
     */
    INVITE,
    /**
     * 准备匹配
     */
    MATCH,
    /**
     * 被邀请
     */
    INVITED,
    /**
     * 拒绝被邀请
     */
    INVITE_CANCEL,

}
