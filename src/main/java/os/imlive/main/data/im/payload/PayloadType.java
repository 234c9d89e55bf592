package os.imlive.main.data.im.payload;

/**
 * Declaration order decides ordinal() and the order of values(). Inserting, removing or moving a
 * constant shifts the ordinal of every constant after it. Renaming one changes name() and what
 * valueOf accepts. valueOf throws IllegalArgumentException for a string that matches no constant
 * exactly, case included, and NullPointerException for null.
 */
public enum PayloadType {

    /**
     * 用户相关
     */
    USER_TEXT, //文本消息
    USER_IMG, //图片消息
    USER_EXPRESSION, //表情
    SECRETARY, //私信系统消息
    USER_GIFT, //用户礼物
    USER_TEXT_LINK, //文本链接
    OFFICIAL, //系统通知
    RECOMMENDED_ANCHOR, //推荐主播（ 弹窗展示）
    RETURN_TO_USERS, //召回用户
    USER_AUDIO, //语音消息

    USER_GREET, //打招呼消息
    USER_KNOCK, //申请（入场申请等）
    WATCHING_YOU, //招呼 新版 信息流消息
    INTERACTION,  //互动id消息（异性消息）
    FRIEND_NOTICE,  //好友通知消息
    RELATION_GREET,  //  在线时长达到指定 值，出现招呼弹窗
    USER_ANTI_FRAUD, //警察叔叔
    USER_CARD_INFO, //名片消息
    HEARTBEAT_LINE_MSG,//聊天交友匹配结果 对话弹窗消息 ， 支持点击排麦
    ACT_NOTICE_MSG,//活动通知系统消息
    PROP_NOTICE_MSG,  //  道具变化系统通知；
    POPUP_WARN,//生日弹窗
    USER_LIVE_SHARE,  // 直播分享
    USER_MOMENT_SHARE,  // 动态分享

    /**
     * 直播间
     */
    LIVE_CHAT, //聊天消息
    /**
     * The block under this heading runs from LIVE_CHAT to LIVE_EXPRESSION. LIVE_ANCHOR_UPGRADE,
     * LIVE_ANCHOR_PERIOD, the LIVE_VOICE_ kinds and LIVE_COOPERATE_TARGET_VOICE_CALL sit further
     * down, so a LIVE_ prefix test on name() and an ordinal range over this block select different
     * sets.
     */
    LIVE_ACTION, //动作消息
    LIVE_SYS, //系统消息
    LIVE_CLICK_SYS, //点击系统消息
    LIVE_GIFT, //直播间礼物
    LIVE_FOLLOW, //关注主播
    LIVE_DIAMOND, //p币变更消息
    LIVE_AUDIENCE, //观众变更消息
    LIVE_KICK, //踢出直播间消息
    LIVE_FORBID, //用户禁言
    LIVE_ADMIN, //设置房管
    LIVE_COMPLETE, //直播结束
    LIVE_CAR, //靓车
    LIVE_TITLE, //修改标题
    LIVE_TIPS, //tips消息
    LIVE_LIKE, //点赞消息
    LIVE_LIKE_COUNT, //点赞总数消息
    LIVE_CHAT_WORLD, //全服聊天
    LIVE_SLIDE, //代送
    LIVE_GIFT_500B, //价值500p币礼物
    LIVE_GIFT_VIP500B, //vip 价值500p币礼物
    LIVE_GIFT_WORLD, //全服礼物
    LIVE_GIFT_LUXE,
    LIVE_WARN, //警告消息
    LIVE_SELF_DIAMOND, //自己p币变更消息
    LIVE_PK_BOARD, //Pk惩罚记时
    LIVE_PK_INVITED, //Pk收到邀请
    LIVE_PK_INVITE_CANCEL, //对方取消邀请
    LIVE_PK_INVITE_REJECT, //对方拒绝邀请
    LIVE_PK_INVITE_SUCCESS, //对方同意邀请
    LIVE_PK_BEGIN, //Pk开始，双方推流
    LIVE_PK_WIN, //某方获胜
    LIVE_PK_MVP, //PK获胜，并且要推荐mvp，包括本次pk的个人score
    LIVE_PK_END, //pk结束
    LIVE_PK_ABORT, //Pk中止，在转移漂移期间提前离开
    LIVE_PK_RUSH, //PK RUSH ，PK ， 同时你猜我猜
    LIVE_PK_KILL_MOMENT_START, //暴击时刻开始;
    LIVE_PK_KILL_MOMENT_END, //暴击时刻结束;
    LIVE_PK_RUSH_END, //PK RUSH猜拳结束
    LIVE_PK_INVITE_AND_ACCEPT, //闪电对战时 只发给被邀请主播，  收发消息
    LIVE_PK_PROCESS_COMING_TO_END, //PK 进程即将结束
    LIVE_PK_SILENCE, // pk结束 要背景静音

    LIVE_LUCKY_REDPACK, //幸运红包广播
    LIVE_LUCKY_REDPACK_SYS, // 幸运红包系统消息弹窗
    LIVE_CHARGE_ACTIVITY, //充值活动消息
    LIVE_CHARGE_ACTIVITY_GUIDE, // 充值活动消息大额优先
    LIVE_REGISTER_GIFT, //后台进程推的礼物 面板 推送打赏;
    LIVE_SEND_GIFT_PROMPT, //送礼提示;
    LIVE_USER_GREET, // 进场欢迎
    LIVE_WINNING_SLIDE, // 进场中奖
    LIVE_WINNING_BULLETIN, // 中奖通知
    LIVE_HISTORY_CHAT, // 历史消息
    LIVE_LUCK_GIFT_BULLETIN,
    LIVE_LUCK_STAR_BULLETIN,
    LIVE_LUCK_STAR_FIVE_BULLETIN,
    LIVE_LUCK_GIFT_SLIDE,
    LIVE_LUCK_STAR_SLIDE,
    LIVE_OPEN_FUNCTION, // 开通功能
    LIVE_CAR_SPECIAL, // 靓车特效

    LIVE_USER_LIVE_NOTICE, // 招呼弹幕,
    LIVE_LUCK_STAR_PRIZE, // 星际奖池开启动画
    LIVE_ANCHOR_TASK_GUIDE_ICON, //主播任务引导任务图标,
    LIVE_ANCHOR_COMPLETION_TIME_TASK, //限时任务完成,
    LIVE_TASK_STOP_NOTICE, //大组件任务停止,
    LIVE_ANCHOR_TASK_BLIND_BOX_LOGO, //限时任务完成,
    LIVE_ANCHOR_TASK_BLIND_BOX, // 限时任务完成,
    LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN, // 限时任务完成,
    LIVE_TASK_ICON_HIDE, //大组件任务栏隐藏
    LIVE_TASK_DATA_PUSH,  //任务数据推送
    LIVE_TASK_LIST_UPDATE, //拉取所有任务列表数据
    LIVE_GUARD_SEAT,  //room_guard_seat	龙椅权限

    LIVE_GUARD_SEAT_UPDATE, // room_seat_sit_on	坐上/下龙椅
    LIVE_GUARD_BUY_SLIDE, //room_guard_buy_slide	送守护上龙椅
    LIVE_GUARD_BUY_BULLETIN, //room_guard_buy_bulletin	送守护（上公告）
    /**
     * The trailing 1 here and on the next two wish constants is part of the name; name() and
     * valueOf use it exactly as written.
     */
    LIVE_ANCHOR_WISH_LIST_ENTRANCE1, // anchor_wish_cfg_update	拉取心愿配置;

    LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1, // anchor_wish_balance_tip	达成 龙椅提示；

    LIVE_WISH_REACH_THE_STANDARD_BULLETIN1, // anchor_wish_reach_bulletin	心愿达标 全服广播；

    LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR, // anchor_wish_complete_to_anchor	达标 消息 给主播；

    LIVE_WISH_REACH_THE_STANDARD_TO_USER, // anchor_wish_complete_to_user	 达标消息 给最高贡献； 心愿达成气泡 1 大组件气泡 ；大厅气泡；  送给 主播单独走协议： CHANNEL_USER_GREET_

    LIVE_WISH_EXPIRE, // anchor_wish_up_time_expired	心愿超出开播时长，清空 心愿；

    LIVE_FANS_GROUP_SLIDE, // fans_group_user_join	进场

    LIVE_FANS_GROUP_BULLETIN, //fans_group_user_in_group	发言消息

    LIVE_FANS_GROUP_EXPIRE, //fans_group_disband_expire	解散倒计时结束，解散对应勋章粉丝团

    LIVE_TRUE_LOVE_UPGRADE_BULLETIN, // room_true_love_upgrade_bulletin 情侣房升级 飘屏通知

    LIVE_TRUE_LOVE_UPGRADE_SLIDE, //three_way_upgrade_slide 情侣房升级 飘屏消息发送给上麦
    LIVE_REMIND_USER, //room_remind_message_notice 被@消息通知 @xxx  kick_type :438

    LIVE_LUCKY_REDPACK_REWARD, // lucky_red_package_reward
    LIVE_ANNOUNCEMENT_TITLE,
    LIVE_USER_ACTIVATION_WISH, // user_activation_wish;
    /**
     * These four are declared inside the LIVE_ block but lack its prefix. ULIVE_ACTIVITY_SLIDE and
     * ULIVE_ACTIVITY_BULLETIN start with ULIVE_, so a ULIVE_ prefix test matches them despite
     * where they sit.
     */
    WISH_POOL_GIFT_SLIDE, //送礼、心愿等候 气泡消息
    ULIVE_ACTIVITY_SLIDE, //人气PK    送礼、心愿等候 气泡消息
    WISH_POOL_GIFT_BULLETIN, //送礼、心愿等候 公告消息
    ULIVE_ACTIVITY_BULLETIN,// 人气PK    送礼、心愿等候 公告消息
    LIVE_BACKGROUND, //  主播换背景、换模版，不走im的消息，走的长链请求
    CHARGE_VIP_NOTICE,
    VIP_DAILY_NOTICE,// VIP 每日赠送特权 公告裂变入口浮层
    LIVE_USER_ACTIVATION_LOVE,// user_activation_love 喜爱
    LIVE_USER_ACTIVATION_GUARD,// user_activation_guard 守护
    LIVE_USER_ACTIVATION_VIP,// user_activation_vip vip点亮
    LIVE_USER_ACTIVATION_GREET,// user_activation_greet
    LIVE_GIFT_LIGHT_UP,// 点亮礼物-大世界公告
    LIVE_BUY_NOBLE_BULLETIN,
    LIVE_BUY_NOBLE_SLIDE,
    LIVE_MERGE,

    LIVE_COOPERATE_INVITE, // 合作邀请
    LIVE_COOPERATE_ACCEPT, // 合作邀请接受
    LIVE_COOPERATE_REJECT, // 合作邀请拒绝

    LIVE_COOPERATE_START, //合作开始
    LIVE_COOPERATE_RESULT, //合作结果
    LIVE_COOPERATE_END, //合作结束

    LIVE_COOPERATE_SCORE, //合作中积分变化

    LIVE_COOPERATE_RANK, //房间内合作时贡献排名

    LIVE_PK_RANK, // PK中麦位排名
    LIVE_COOPERATE_GIFT_SHAKE, // 合作里程碑抖动;1秒
    LIVE_COOPERATE_PROGRESS_ZOOM, // 合作进度条上面数字放大缩小动画
    LIVE_COOPERATE_SILENCE, // 合作结束 要背景静音
    LIVE_BG_CHANGE,
    LIVE_MASK,
    LIVE_UN_MASK,
    LIVE_EXPRESSION,

    /**
     * PK 相关相关
     */
    ROOM_DATING_RESULT, //用户恋爱结果
    ROOM_DATING_RELATION_SELECT, //用户选择cp
    ROOM_FIGHT_START, //pk开始
    ROOM_FIGHT_SCORE_CHANGE, //pk分数变化
    ROOM_FIGHT_ADD_TIME, //pk加时
    ROOM_FIGHT_END, //pk结束

    /**
     * im直播间
     */
    ROOM_AUDIENCE, //观众变化
    /**
     * ROOM_ kinds are not aliases of the LIVE_ kinds with the same suffix. ROOM_GIFT and LIVE_GIFT
     * are distinct constants and compare unequal.
     */
    ROOM_COMPLETE, //房间结束
    ROOM_CAR, //萌车开车
    ROOM_CAR_SPECIAL, //靓车开车
    ROOM_CHAT, //聊天消息
    ROOM_ACTION, //动作消息
    ROOM_FOLLOW, //关注消息
    ROOM_FOLLOW_GUIDE_DIY, //自定义引导关注消息
    ROOM_LIKE, //点赞消息
    ROOM_CHAT_WORLD, //全服消息
    ROOM_CLEAR, //清楚房间
    ROOM_GIFT, //房间礼物
    ROOM_HISTORY_CHAT, // 历史消息
    ROOM_IM_HMOJI, //定制表情
    ROOM_EXPRESSION,
    ROOM_INFO_CHANGE, //房间信息变更
    ROOM_ADMIN, //设置房管
    ROOM_REMIND_USER, //房间@用户通知
    ROOM_MIC_LIST_CHANGE, //麦位列表变更(托管麦位)
    ROOM_MIC_FORBID, //麦位禁麦(托管麦位)
    ROOM_MIC_IN, //上麦(托管麦位)
    ROOM_MIC_MUTE, //麦位静音(托管麦位)
    ROOM_MIC_OUT, //下麦(托管麦位)
    ROOM_KICK, //踢出房间
    ROOM_FORBID, //房间禁言
    ROOM_QUEUE_CHANGE, //排麦变更
    ROOM_SELF_CHANGE, //房间内用户变更
    ROOM_SLIDE, //飘屏
    ROOM_SYS, //通知
    ROOM_TITLE, //修改房间标题
    ROOM_TIPS, //提示
    ROOM_VALUE_CHANGE, //用户价值变化后点亮
    ROOM_WARN, //警告
    ROOM_MIC_JUMP, //排麦插队回调
    ROOM_WINNING_BULLETIN, // 中奖通知
    ROOM_WINNING_SLIDE, // 中奖滚动
    ROOM_WISH_POOL_GIFT_BULLETIN, // 心愿单公告
    ROOM_WISH_POOL_GIFT_SLIDE, // 心愿单滚动
    ROOM_DIAMOND, //p币变化
    ROOM_GIFT_WORLD, // 礼物大世界
    ROOM_GIFT_LUXE,
    ROOM_SEAT_VALUE, //更新麦位价值
    /**
     * ROOM_GUIDE_UP_MIC is declared with the app notices, not in this block, so an ordinal range
     * over the ROOM_ block misses it.
     */
    ROOM_SEAT_HEARTBEAT_ACK, //房间内麦位心跳回复时间
    ROOM_GUIDE_FOLLOW, //新引导双击关注（主播下播时提示用户 引导关注\揪车任务\加团\更多权益 ）
    ROOM_PUSH_REPLACE, //有高等级直播间开播，通知其他被顶部直播间
    ROOM_MIC_NUM_CHANGE, //live_media_management_recovery_para	直播麦位管理设置参数数组	@see btn_list
    ROOM_WELCOME_WORD, //房间欢迎语
    ROOM_KNOCK_APPLY, //主播发起入场邀请
    ROOM_KNOCK_AUDIT,//房间入场申请消息到达主播端
    ROOM_KNOCK_AGREE, //房间入场申请同意消息，用户端展示入场时间添加好友时间
    ROOM_SEAT_CROWN, //房间麦位上的皇冠变化通知
    ROOM_GIFT_LIGHT_UP, //点亮礼物礼物效果使用IM下发
    ROOM_BUY_NOBLE_BULLETIN, //开通贵族滚屏
    ROOM_BUY_NOBLE_SLIDE, //开通贵族提示（该消息只给开通用户发）
    ROOM_MERGE,

    ROOM_DATING_STEP, //恋爱进行到下一个状态
    ROOM_DATING_ADD_TIME, //恋爱haipai加时
    ROOM_DATING_ASSISTANCE_SWITCH, //协助开启
    ROOM_DATING_RANK_TOP, //贡献榜
    ROOM_INTERACT_INVITE, // 房主邀请其他房间的房主建立连麦关系

    ROOM_CROSS_FIGHT_BEGIN,// 跨房PK开始
    ROOM_CROSS_FIGHT_BOARD, // 跨房PK分数变化
    ROOM_CROSS_FIGHT_END,// 跨房PK结束
    ROOM_CROSS_FIGHT_INVITE, // 跨房PK发起邀请
    ROOM_CROSS_FIGHT_INVITE_CANCEL, // 跨房PK取消邀请
    ROOM_CROSS_FIGHT_INVITE_ACCEPT, // 跨房PK接受邀请
    ROOM_CROSS_FIGHT_INVITE_REJECT, // 跨房PK拒绝邀请
    ROOM_CROSS_FIGHT_MATCH_SUCCESS,// 跨房PK快速匹配成功
    ROOM_CROSS_FIGHT_RESULT, // 跨房PK结果
    ROOM_CROSS_FIGHT_SILENCE, // 跨房PK静音
    ROOM_CROSS_FIGHT_TARGET_SEAT, // 对方房间的麦位更新
    ROOM_CROSS_FIGHT_ADD_TIME, // 结束前一分钟，每人有机会加时或直接结束
    /**
     * im u直播间
     */
    ULIVE_OFF, //关闭直播间
    ULIVE_ANCHOR_ADDTIME, //添加一个主播
    ULIVE_CARD_NOTICE, //名片提醒
    ULIVE_MIC_CONTROL, //用户麦克风控制  麦克风开启  0-关闭 1-开启
    ULIVE_INVITE_ANCHOR, //邀请主播
    ULIVE_MANAGER_CHANGE, //设置管理员 或 移除管理员
    ULIVE_QUEUE_CHANGE, //排麦表变更
    ULIVE_ANCHOR_REFUSE_INVITE, //主播拒绝邀请
    ULIVE_ON_LIVE,  //接通直播
    ULIVE_BAN, //   禁播
    ULIVE_BG_CHANGE,
    ULIVE_MASK,
    ULIVE_UN_MASK,
    /**
     * From here the suffixes largely repeat the LIVE_ block. Each is still a separate constant, so
     * a kind meant for both room styles needs an entry in each block, and code handling LIVE_GIFT
     * never receives ULIVE_GIFT.
     */
    ULIVE_CHAT, //发言
    ULIVE_ACTION, //动作消息
    ULIVE_SYS, //系统消息
    ULIVE_CLICK_SYS, //点击系统通知
    ULIVE_GIFT, //礼物
    ULIVE_FOLLOW, //关注
    ULIVE_DIAMOND, //p币变化
    ULIVE_AUDIENCE, //观众变化
    ULIVE_KICK, //踢出直播间
    ULIVE_FORBID, //禁言
    ULIVE_ADMIN, //设置房管
    ULIVE_COMPLETE, //直播结束
    ULIVE_CAR, //靓车开车通知
    ULIVE_TITLE, //修改房间标题
    ULIVE_TIPS, //tips消息
    ULIVE_LIKE, //点赞
    ULIVE_LIKE_COUNT, //点赞总数消息
    ULIVE_CHAT_WORLD, //全服消息
    ULIVE_SLIDE, //代送
    ULIVE_GIFT_500B, //价值500p币礼物
    ULIVE_GIFT_VIP500B, //vip 价值500p币礼物
    ULIVE_GIFT_WORLD, //全服礼物
    ULIVE_GIFT_LUXE,
    ULIVE_WARN,
    ULIVE_SELF_DIAMOND, //自己p币变化
    ULIVE_LUCKY_REDPACK, //幸運紅包
    ULIVE_LUCKY_REDPACK_SYS, // 幸運紅包系统消息
    ULIVE_CHARGE_ACTIVITY, // 充值活动
    ULIVE_CHARGE_ACTIVITY_GUIDE,
    ULIVE_REGISTER_GIFT, // 後台進程推送禮物
    ULIVE_SEND_GIFT_PROMPT, // 送禮有禮
    ULIVE_USER_GREET, //進場歡迎
    ULIVE_WINNING_SLIDE, // 中獎飄屏
    ULIVE_WINNING_BULLETIN, // 中獎公告
    ULIVE_HISTORY_CHAT, // 历史消息
    ULIVE_LUCK_GIFT_BULLETIN,
    ULIVE_LUCK_STAR_BULLETIN,
    ULIVE_LUCK_STAR_FIVE_BULLETIN,
    ULIVE_LUCK_GIFT_SLIDE,
    ULIVE_LUCK_STAR_SLIDE,
    ULIVE_OPEN_FUNCTION, // 开通功能
    ULIVE_CAR_SPECIAL, // ulive靓车特效

    ULIVE_USER_LIVE_NOTICE, // 招呼弹幕,
    ULIVE_LUCK_STAR_PRIZE, // 星际奖池开启动画
    ULIVE_ANCHOR_TASK_GUIDE_ICON, //主播任务引导任务图标,
    ULIVE_ANCHOR_COMPLETION_TIME_TASK, //限时任务完成,
    ULIVE_TASK_STOP_NOTICE, //大组件任务停止,
    ULIVE_ANCHOR_TASK_BLIND_BOX_LOGO, //限时任务完成,
    ULIVE_ANCHOR_TASK_BLIND_BOX, // 限时任务完成,
    ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN, // 限时任务完成,
    ULIVE_TASK_ICON_HIDE, //大组件任务栏隐藏
    ULIVE_TASK_DATA_PUSH,  //任务数据推送
    ULIVE_TASK_LIST_UPDATE, //拉取所有任务列表数据
    ULIVE_GUARD_SEAT,  //room_guard_seat	龙椅权限

    ULIVE_GUARD_SEAT_UPDATE, // room_seat_sit_on	坐上/下龙椅
    ULIVE_GUARD_BUY_SLIDE, //room_guard_buy_slide	送守护上龙椅
    ULIVE_GUARD_BUY_BULLETIN, //room_guard_buy_bulletin	送守护（上公告）
    ULIVE_ANCHOR_WISH_LIST_ENTRANCE1, // anchor_wish_cfg_update	拉取心愿配置

    ULIVE_ANCHOR_WISH_LIST_GUARD_TIPS1, // anchor_wish_balance_tip	达成 龙椅提示；

    ULIVE_WISH_REACH_THE_STANDARD_BULLETIN1, // anchor_wish_reach_bulletin	心愿达标 全服广播；

    ULIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR, // anchor_wish_complete_to_anchor	达标 消息 给主播；

    ULIVE_WISH_REACH_THE_STANDARD_TO_USER, // anchor_wish_complete_to_user	 达标消息 给最高贡献； 心愿达成气泡 1 大组件气泡 ；大厅气泡；  送给 主播单独走协议： CHANNEL_USER_GREET_

    ULIVE_WISH_EXPIRE, // anchor_wish_up_time_expired	心愿超出开播时长，清空 心愿；

    ULIVE_FANS_GROUP_SLIDE, // fans_group_user_join	进场

    ULIVE_FANS_GROUP_BULLETIN, //fans_group_user_in_group	发言消息
    /**
     * ULIVE_ has no counterpart to LIVE_FANS_GROUP_EXPIRE or the LIVE_TRUE_LOVE_ upgrade kinds, so
     * the two blocks cannot be paired by offset.
     */
    ULIVE_REMIND_USER, //room_remind_message_notice 被@消息通知 @xxx  kick_type :438
    ULIVE_LUCKY_REDPACK_REWARD, // lucky_red_package_reward
    ULIVE_ANNOUNCEMENT_TITLE,
    ULIVE_USER_ACTIVATION_WISH, // user_activation_wish;
    ULIVE_WISH_POOL_GIFT_SLIDE, // 心愿单滚动
    ULIVE_BACKGROUND,
    ULIVE_HIDER_COMING_EFFECT,//大世界进场特效
    ULIVE_HIDER_COMING,//大世界欢迎消息
    ULIVE_ANCHOR_CHANGE,//主播内容变更（可在底部管理弹出窗内查看内容 head：[{txt：一级内容，eleType：1，num：限制数量，extend：[{txt：二级内容}]}]）
    ULIVE_ANCHOR_REPLY,//首页管理模式切换下麦人数变更
    ULIVE_MANAGER_REPLY,//连麦人数变更
    ULIVE_MANAGER_MIC_SWITCH,//麦克风开关状态发生变更
    ULIVE_USER_ACTIVATION_LOVE,// user_activation_love 喜爱
    ULIVE_USER_ACTIVATION_GUARD,// user_activation_guard 守护
    ULIVE_USER_ACTIVATION_VIP,// user_activation_vip vip点亮
    ULIVE_USER_ACTIVATION_GREET,// user_activation_greet
    ULIVE_GIFT_LIGHT_UP,// 点亮礼物-大世界公告
    ULIVE_BUY_NOBLE_BULLETIN,
    ULIVE_BUY_NOBLE_SLIDE,
    ULIVE_MERGE,
    ULIVE_EXPRESSION,
    /**
     * uLive PK
     */
    UL_FIGHT_END, //pk结束
    /**
     * This one starts with ME_, not UL_, although it is listed under the uLive PK heading. A UL_
     * prefix test does not match it.
     */
    ME_ULIVE_FIGHT_PERSONAL_TIME,
    UL_FIGHT_FIRST_SEND, //首杀通知
    UL_FIGHT_MUTE_ANCHOR_MIC,  //　停止上行
    UL_FIGHT_ANCHOR_MIC_STATE,  //  主播要麦
    UL_FIGHT_MANAGER_STATE, //  PK状态
    UL_PERSONAL_FIGHT_START, // 个人 PK开始
    UL_PERSONAL_FIGHT_RESULT, // 个人 PK结果
    UL_PERSONAL_FIGHT_ROUND, // 个人 PK轮次开始
    UL_PERSONAL_FIGHT_ROUND_RESULT, // 个人 PK轮次结果
    UL_PERSONAL_FIGHT_SCORE, // 个人 PK流水
    UL_PERSONAL_FIGHT_TIME, // 个人 PK 加时
    UL_TEAM_FIGHT_RESULT, // 团战PK 结果
    UL_TEAM_FIGHT_SCORE, // 团战PK 流水
    UL_TEAM_FIGHT_START, // 团战PK 开始
    UL_CROSS_FIGHT_START, // 跨房PK 开始
    UL_CROSS_FIGHT_ROUND_RESULT, // 跨房PK 轮次结果
    UL_CROSS_FIGHT_ROUND, // 跨房PK 轮次开始
    UL_CROSS_FIGHT_SCORE, // 跨房PK 流水
    UL_CROSS_FIGHT_RESULT, // 跨房PK 结果

    /**
     * App 工程内部通知
     **/
    APP_ANIMATION, // 动画
    APP_COUNT_DOWN, // 个人PK 倒计时
    ACTIVITY_TASK_FINISH_NOTICE, // 任务完成通知
    ACTIVITY_NORMAL, // 平台运营活动风暴
    ACT_NORMAL_NOTICE,  //平台运营弹窗消息
    APP_CHAT_WORLD, // 大世界
    APP_ACTIVITY_SLIDE, // 活动广场滚动
    APP_ACTIVITY_BULLETIN, // 活动广场公告
    APP_GIFT_WORLD, // 礼物大世界
    /**
     * These two carry the LIVE_ and ULIVE_ prefixes but are declared under the app notice heading.
     * Their ordinals fall outside both room blocks.
     */
    LIVE_ANCHOR_UPGRADE, // 主播升级消息
    ULIVE_ANCHOR_UPGRADE, // uLive 主播升级消息
    LIVE_ANCHOR_PERIOD,//底部管理按钮变更（可在底部管理弹出窗内查看内容）
    ULIVE_ANCHOR_PERIOD,//消息队列
    APP_BUSINESS_SLIDE,//主播贡献飘屏
    APP_REDPACK_PROCESS,//红包任务进度消息
    APP_REDPACK_RAIN,//红包雨消息
    APP_REDPACK_TRIGGER,//真人社区房间红包消息
    APP_REDPACK_NUM,//真人社区房间红包领取次数消息
    APP_REDPACK_SLIDE,//真人社区房间红包飘屏消息
    APP_REDPACK_BULLETIN,//真人社区房间红包全服消息
    APP_REDPACK_SWITCH,//真人社区房间红包入口开关消息
    APP_STYLE_CHANGE, // 模板天数变化
    /**
     * HEARTBEAT_LINE_MATCH and the other HEARTBEAT_LINE_ kinds here are distinct from
     * HEARTBEAT_LINE_MSG in the user group. Sharing a prefix does not make them equal.
     */
    HEARTBEAT_LINE_MATCH, // 追心线匹配
    CHAT_CALL_INVITE, //主叫视频聊天邀请(观察者)
    CHAT_CALL_CANCEL, //取消聊天邀请(观察者)
    HEARTBEAT_LINE_BUILD, //追心线建立聊天(观察者)
    CHAT_CALL_REFUSE,//被叫拒绝聊天( all)
    HEARTBEAT_LINE_END, //追心线通话结束(观察者)
    HEARTBEAT_LINE_TIME, // 一键追心 时长；
    APP_GUIDE_SEND_GIFT, //引导送礼
    ROOM_GUIDE_UP_MIC,//引导上麦
    APP_COUPLE_GIFT_NOTICE,
    APP_USE_PROP_NOTICE,
    TOAST_WARN,

    /**
     * The voice kinds come after the app notices, away from their LIVE_ and ULIVE_ blocks.
     */
    LIVE_VOICE_ENTRANCE,
    LIVE_VOICE_INVITE,
    LIVE_VOICE_WINDOW,
    LIVE_VOICE_START,
    LIVE_VOICE_END,
    LIVE_VOICE_NOTICE,
    LIVE_VOICE_MIKE,
    LIVE_VOICE_REPLY,
    LIVE_COOPERATE_TARGET_VOICE_CALL,

    /**
     * The ULIVE_ voice list uses a different order from the LIVE_ list and has no ENTRANCE or
     * WINDOW entry. Matching a LIVE_VOICE_ kind to its ULIVE_ twin must go by suffix, not by
     * position.
     */
    ULIVE_VOICE_END,
    ULIVE_VOICE_MIKE,
    ULIVE_VOICE_START,
    ULIVE_VOICE_INVITE,
    ULIVE_VOICE_REPLY,
    ULIVE_VOICE_NOTICE,
    UL_CROSS_FIGHT_TARGET_VOICE_CALL,

    MIX_MODULE_FIGHT_BEGIN, // live_meili_pk_begin
    MIX_MODULE_FIGHT_END, // live_meili_pk_end
    MIX_MODULE_FIGHT_FIRST_SEND,// 首杀消息
    MIX_MODULE_FIGHT_CRITICAL_MOMENT, // live_meili_pk_moment_cri_info 暴击
    MIX_MODULE_FIGHT_KILL_MOMENT,//live_meili_pk_kill_moment_penalty_info 暴击惩罚
    MIX_MODULE_FIGHT_MVP,// live_meili_pk_mvp_rec mvp
    MIX_MODULE_FIGHT_RESULT, // live_meili_pk_result_info 结果通知
    MIX_MODULE_FIGHT_TARGET_MANAGER, // live_meili_pk_invitee_manager_info
    MIX_MODULE_FIGHT_TARGET_VOICE_CALL, // live_meili_pk_target_voice_call
    MIX_MODULE_FIGHT_SCORE, // live_meili_pk_score_info
    /**
     * This APP_ kind sits between MIX_MODULE_FIGHT_SCORE and the next heading, so it falls inside
     * any ordinal range that spans the MIX_MODULE_ kinds.
     */
    APP_USER_VOLUME_NOTICE, // volumeNotice 输入音量，用于判断speaking状态
    /**
     * 最终对决
     */
    MIX_SCUFFLE_READY, //最终对决准备
    MIX_SCUFFLE_BEGIN, //最终对决正式
    MIX_SCUFFLE_CRITICAL_MOMENT, // 暴击时刻
    MIX_SCUFFLE_END, //最终对决结束
    MIX_SCUFFLE_OFFLINE, //掉线
    MIX_SCUFFLE_RESULT, //最终对决结算
    MIX_SCUFFLE_SCORE, //积分变化
    MIX_SCUFFLE_TEAM_PROCESS, //团队整体积分

    /**
     * These APP_ kinds follow the MIX_SCUFFLE_ entries under the same heading but do not share
     * their prefix.
     */
    APP_VOTING_ACTING, //投票中
    APP_VOTING_DELAY, //延迟投票
    APP_VOTING_RESULT, //投票结算
    ACTIVITY_RANK_POP_UP, // rank_pop_up 弹框排行榜变更
    /**
     * New kinds belong after this one. That way no existing ordinal moves.
     */
    MOBILE_CONTROL_CHANGE, // 移动端K歌会权限变更
}
