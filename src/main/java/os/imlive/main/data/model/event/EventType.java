package os.imlive.main.data.model.event;

/**
 * 各种消息 枚举类
 */

public enum EventType {

    /**
     * Constants carry no data. Adding or reordering entries shifts ordinal() values, and renaming
     * one changes name(). Anything that stores or compares either must change with it.
     */
    AppBackground,

    //房间麦位的状态
    RoomMicStyle,
    //房间底部菜单
    RoomBottomMenu,
    RoomHappyDialog,

    // 被强制禁言
    RoomMuteForce,
    // 被强制禁言提示
    RoomMuteForceTarget,
    RoomCrossFightState,
    // 上麦
    RoomCrossFightUpMic,
    // 上麦权限
    RoomCrossFightPermission,
    // 房间引导弹窗 - 赠送礼物
    RoomGuideSendGift,
    // 房间引导弹窗 - 上麦
    RoomGuideUpMic,
    // 连麦邀请
    LiveLianMaiInviteAccept,

    // 隐藏引导弹窗
    RoomGuideHide,
    BanModify,
    //禁止上麦
    BanUpMic,
    //禁止世界消息
    BanChatWorld,
    //禁止私聊
    BanPrivateChat,

    //轰炸相关
    RoomBombState,
    RoomBombing,
    RoomBombMaster,

    //  送礼界面更新事件
    LiveSendGiftDialogRefresh,

    // PK赛期页面变化事件
    UnionPkPeriodChange,

    //公用关注状态变化
    CommonFollow,
    //加速模式
    SpeedMode,

    DynamicLivePauseWithPageSelect,

    DynamicCommentSubReply,

    // 主页切换浏览状态
    DynamicViewPagerScrollState,

    //混音模块PK开始事件
    MIX_MODULE_FIGHT_BEGIN,
    //混音模块贡献榜事件
    MIX_MODULE_CONTRIBUTION,
    //混音模块关注事件
    MIX_MODULE_FOLLOW,
    // 切回前台重新链接事件
    APP_BACKGROUND_RECONNECT,

    TAB_DOUBLE_CLICK,

    SKIN_USING,
    SKIN_MODULE_BG,//切换皮肤bg
}
