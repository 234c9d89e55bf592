/*
 * Result codes for server replies. BaseResponse turns a code into a number with ordinal(), so each
 * constant's position is its numeric value. New constants must go at the end to keep the earlier
 * numbers unchanged.
 */
package os.imlive.main.data.http.response;

public enum ResponseCode {
    /**
     * Position 0, and the only value BaseResponse treats as success.
     */
    S_OK,
    /** 重复(已经登录了) (已经悄悄关注)   */
    F_DUPLICATE,
    F_NEED_REG,  // 需要注册
    F_NOT_FOUND,  // 不存在
    F_NOT_ENOUGH,  // 心币不够
    F_NOT_EXIST,  // 信息没有(该购买的，用户登录了也不存在)
    F_BALANCE,  // 账户余额不足
    F_EXPIRE,  // 过期
    F_ILLEGAL_PARAMS,  // 非法参数
    F_PASSWORD,  // 密码不对
    F_EXT_ACCESS,  // 外部接口错误
    F_FORBIDDEN,  // 禁止访问
    F_SMSCODE,  // 无效验证码
    F_PERMISSION,  // 未经授权(登录过期)
    F_AUTH,  // 授权失败
    F_BAN,  // 被封禁
    F_LOGOUT,  // 退出登录
    F_BAN_IMEI,  // ?同链接封禁

    /**
     * Counting from S_OK at 0, F_UNKNOWN sits at 18 and F_REFRESH at 28.
     */
    F_UNKNOWN,  // 未知错误
    F_GIFT_VIP,  // 贵族
    S_LOGOUT_NOTICE,  // 登录异地推送
    F_NOT_GUARD,  // 排名不在前十
    F_NOT_TO_STANDARD,  // 非豪华会员用户
    F_GRADE_SHORTAGE,  // 等级不足
    F_NOT_REAL_NAME,  // 没有实名认证
    F_NOT_POWER,  // pk没有权限
    F_PK_STATUS,  // 已经游戏在虚拟PK中
    F_INVITE_FREEZE,  // 邀请冻结中
    F_REFRESH,  // Token 失效需要重新获取

    F_ONE_CLICK_AUTH,  // 需要进行一键登录
    F_REAL_NAME_CHECK,  // 需要进行实名认证
    F_NOT_BIND_PHONE,  // 未绑定手机号
    F_EXIST,  // 礼物已存在

    F_FAILURE,  // 提现失败

    F_CONSUME_LIMIT_USER_REMIND,  // 消耗限制用户提示

    F_CONSUME_LIMIT_USE,  // 消耗限制用户弹框
    F_CONSUME_LIMIT_REMIND,  // 消耗提醒
    F_FACE_VERIFICATION,  // 需要进行人脸验证
    F_ROOM_PASSWORD,  // 房间密码
    F_COIN_BALANCE,  // 金币余额不足
    F_UN_NEED,
    F_NAME_OR_FACE_VERIFICATION,  // 需要实名认证或人脸验证
    F_TEXT_VIOLATIONS,  // 文本违规
    F_AUDIO_VIOLATIONS,  // 音频违规
    F_IMG_VIOLATIONS,  // 图片违规
    F_HEARTBEAT_LINE,  // 心跳断线
    F_TIME_OUT,  // 超出时间
    F_BAN_MODIFY,  // 禁止修改
    F_BAN_UP_MIC,  // 禁止上麦
    F_BAN_CHAT_WORLD,  // 禁止公屏聊天
    F_BAN_PRIVATE_CHAT,  // 禁止私聊
    F_THROW_BOMB,  // 已投弹
    /**
     * Last constant, at position 52; adding new ones after it leaves all existing numbers as they
     * are.
     */
    F_TRUE_LOVE_LEVEL_LIMIT  // 等级限制
}
