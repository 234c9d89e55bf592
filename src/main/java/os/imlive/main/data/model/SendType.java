package os.imlive.main.data.model;

/**
 *    desc   : 发送信息类型
 */
public enum SendType {
    /**
     * 文本
     */
    TEXT,
    /**
     * 相机
     */
    TAKE,
    /**
     * 相册
     */
    GALLERY,
    /**
     * 表情
     */
    EXPRESSION,
    /**
     * 消息提醒
     */
    POKE,
    /**
     * 语音
     */
    AUDIO,
    /**
     * 分享
     */
    SHARE,
}
