/*
 * Records usage events with the Umeng analytics SDK through MobclickAgent and writes each one to
 * the tagged log as well. The public constants are event ids, and each static push method builds
 * an attribute map for one of them and passes it to the shared INSTANCE. Every attribute map holds
 * at most one entry, usually keyed by the event id itself and valued with a fixed Chinese
 * description. Both private track overloads end in the map-based one, which sends the event and
 * then logs it, so each push call makes one SDK call and writes one log line. The class holds no
 * state that changes, and its methods can be called in any order.
 */
package os.imlive.main.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import app.util.LogUtil;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Holds the event ids as public constants and the static push helpers. The helpers reach the two
 * private track overloads through INSTANCE, because those overloads are instance methods.
 */
public final class MobAgent {

    /**
     * Tag passed to LogUtil.logInfoTagged in the map-based track overload, so every tracked event
     * appears in the log under this one tag.
     */
    public static final String TAG = "MobAgent";
    /**
     * Built once when the class is initialised. The static helpers call track on it because track
     * is private and non-static. It has no fields, so the reference itself is all the helpers
     * share.
     */
    public static final MobAgent INSTANCE = new MobAgent();

    /**
     * The recharge ids, from RECHARGE_BUTTON down to CREATEORDER_UNION_TIMEOUT, each have one push
     * method further down. That method sends the id as both the event id and the attribute key,
     * with a fixed description as the value.
     */
    public static final java.lang.String RECHARGE_BUTTON = "Recharge_Button";//充值:立即充值按钮点击
    /**
     * These click ids record the confirm tap for the chosen channel. They are sent by
     * pushRechargeWechatClick, pushRechargeAlipayClick and pushRechargeUnionClick.
     */
    public static final java.lang.String RECHARGE_WECHAT_CLICK = "Recharge_Wechat_Click";
    public static final java.lang.String RECHARGE_ALIPAY_CLICK = "Recharge_Alipay_Click";
    public static final java.lang.String RECHARGE_UNION_CLICK = "Recharge_Union_Click";
    /**
     * The SKIP_* ids are separate events from the confirm clicks above, so a confirm tap and the
     * jump out to the channel that follows it count as two events. They are sent by
     * pushSkipWechat, pushSkipAlipay and pushSkipUnionPay.
     */
    public static final java.lang.String SKIP_WECHAT = "Skip_Wechat";
    public static final java.lang.String SKIP_ALIPAY = "Skip_Alipay";
    public static final java.lang.String SKIP_UNION = "Skip_Union";
    /**
     * Each channel has three outcome ids (success, fail, timeout) rather than one id with an
     * outcome attribute. The caller chooses the outcome by calling the matching pushCreateOrder*
     * method, and the SDK receives nine distinct event ids for these outcomes.
     */
    public static final java.lang.String CREATEORDER_WECHAT_SUCCESS = "CreateOrder_Wechat_Success";
    public static final java.lang.String CREATEORDER_WECHAT_FAIL = "CreateOrder_Wechat_Fail";
    public static final java.lang.String CREATEORDER_WECHAT_TIMEOUT = "CreateOrder_Wechat_Timeout";
    public static final java.lang.String CREATEORDER_ALIPAY_SUCCESS = "CreateOrder_Alipay_Success";
    public static final java.lang.String CREATEORDER_ALIPAY_FAIL = "CreateOrder_Alipay_Fail";
    public static final java.lang.String CREATEORDER_ALIPAY_TIMEOUT = "CreateOrder_Alipay_Timeout";
    public static final java.lang.String CREATEORDER_UNION_SUCCESS = "CreateOrder_Union_Success";
    public static final java.lang.String CREATEORDER_UNION_FAIL = "CreateOrder_Union_Fail";
    public static final java.lang.String CREATEORDER_UNION_TIMEOUT = "CreateOrder_Union_Timeout";//充值:银联订单创建超时


    //注册
    public static final java.lang.String REGISTER_MORE_AUTOMATIC_CLICK = "register_more_automatic_click";//注册:登录账号选择页自动进入（次数、人数）
    public static final java.lang.String REGISTER_MORE_BROWSE = "register_more_browse";//注册:登录账号选择页显示（次数、人数）
    public static final java.lang.String REGISTER_EDIT_AGE_CLICK = "register_Edit_Age_click";//注册:填写资料页年龄点击（次数、人数）
    public static final java.lang.String REGISTER_EDIT_ASSOCIATED_CLICK = "register_Edit_Associated_click";//注册:填写资料页关联账号点击（次数、人数）
    /**
     * Sent by pushSpendMoreManualClick, which pairs with pushRegisterMoreAutomaticClick so that
     * manual and automatic entry into the account choice page become two separate events.
     */
    public static final java.lang.String SPEND_MORE_MANUAL_CLICK = "spend_more_Manual_click";//注册:登录账号选择页手动进入（次数、人数）
    //连麦
    public static final java.lang.String USER_CONVERSATION_APPLY = "user_conversation_apply";//连麦:用户申请连麦
    /**
     * Each user and anchor id here is sent by its own pushClick*Conversation* method. The
     * pushClickULive* methods also send USER_CONVERSATION_APPLY and USER_CONVERSATION_ACCEPT, but
     * under a different attribute key.
     */
    public static final java.lang.String USER_CONVERSATION_ACCEPT = "user_conversation_accept";//连麦:用户接受连麦
    public static final java.lang.String ANCHOR_CONVERSATION_ENTRANCE = "anchor_conversation_entrance";//连麦:主播连麦入口
    public static final java.lang.String ANCHOR_CONVERSATION_INVITATION = "anchor_conversation_invitation";//连麦:主播邀请连麦
    public static final java.lang.String ANCHOR_CONVERSATION_ACCEPT = "anchor_conversation_accept";//连麦:主播接受连麦

    //语音直播
    public static final java.lang.String VOICELIVE_START = "vocielive_start";//语音直播
    public static final java.lang.String VOICEMESSAGE_SEND = "voicemessage_send";//发语音
    //心动匹配
    public static final java.lang.String HOME_HEARTBEAT_BEAUTY_ENTRANCE = "home_heartbeat_beauty_entrance";//主界面心动佳人入口
    /**
     * The string value, not the constant name, is what reaches the SDK as the event id. Any query
     * for these matching events must use the value exactly as written here, including its
     * underscores.
     */
    public static final java.lang.String HOME_HEARTBEAT__MATCHING_ENTRANCE = "home_heartbeat__matching_entrance";//主界面心动匹配入口
    public static final java.lang.String HOME_HEARTBEAT__MATCHING_WINDOWS = "home_heartbeat__matching_windows";//主界面匹配弹窗
    public static final java.lang.String HOME_HEARTBEAT__MATCHING_FLOAT = "home_heartbeat__matching_float";//主界面浮窗
    public static final java.lang.String CHOSING_HEARTBEAT_MATCHING_BUTTON = "chosing_heartbeat_matching_button";//选择心动匹配对象按钮点击
    public static final java.lang.String CHAT_HEARTBEAT_INITIATE_CALL_BUTTON = "chat_heartbeat_Initiate_call_button";//私聊发起心动语音按钮点击
    public static final java.lang.String CHAT_HEARTBEAT_CALL_BUTTON = "chat_heartbeat_call_button";//私聊心动语音按钮点击

    //新版发现
    public static final java.lang.String HOME_VOICE_MAKEFRIENDS_LIST = "home_voice_makefriends_list";//附近-列表
    public static final java.lang.String HOME_VOICE_MAKEFRIENDS_RECORD = "home_voice_makefriends_record";//附近-音频
    /**
     * These nearby-page ids are separate from the HOME_HEARTBEAT_* ids above. A tap on the same
     * feature from the nearby page and from the main screen therefore counts as a different event,
     * even though the descriptions the helpers send read alike.
     */
    public static final java.lang.String HOME_VOICE_MAKEFRIENDS_BEAUTY_ENTRANCE = "home_voice_makefriends_beauty_entrance";//附近-心动佳人
    public static final java.lang.String HOME_VOICE_MAKEFRIENDS_HEARTBEAT__MATCHING_ENTRANCE = "home_voice_makefriends_heartbeat__matching_entrance";//附近-心动匹配
    public static final java.lang.String HOME_VOICE_MAKEFRIENDS_ENTRANCE = "home_voice_makefriends_entrance";//附近-标签
    public static final java.lang.String HOME_VOICE_FASTENTRY = "home_voice_fastentry";//附近-快速进房

    /**
     * Sent through an explicit map by pushClickHomeSayHelloPopup, with this id as the key and a
     * fixed text as the value.
     */
    public static final java.lang.String HOME_SAY_HELLO_POPUP = "home_say_hello_popup";//打招呼弹框“查看”按钮次数
    public static final java.lang.String HOME_RETURN_GIFT_LIVE = "home_return_gift_live";//点击进入直播间领取回归礼包按钮次数
    public static final java.lang.String HOME_RECOMMENDATION = "home_recommendation";//点击官方推荐位
    public static final java.lang.String STARTUP_ANCHOR_RECOMMENDATION = "starup_anchor_recommendation";//点击主播推荐启动页
    public static final java.lang.String STARTUP_BANNER = "starup_banner";//点击启动页BANNER
    /**
     * Sent by pushSayHelloCheck through the Pair overload, while HOME_SAY_HELLO_POPUP above uses
     * an explicit map. Both routes produce the same one-entry map shape.
     */
    public static final java.lang.String SAYHELLO_CHECK = "sayhello_check";//点击打招呼弹框”戳一戳“消息人数、次数
    //发现-直播列表页
    public static final java.lang.String BROWSE_LIVE = "browse_live";//直播列表页页浏览人数、次数
    /**
     * Unlike its neighbours, this id's attribute value carries caller data: pushClickLiveBanner
     * appends the banner URL to a fixed prefix.
     */
    public static final java.lang.String CLICK_LIVE_BANNER = "click_live_banner";//直播列表页BANNER
    public static final java.lang.String CLICK_LIVE_RANK = "click_live_rank";//直播列表页排行榜玩法入口
    /**
     * Holds the same string as LIVE_CLICK_LIVE_SEARCH further down. pushClickLiveSearch and
     * pushNearbyClickLiveSearch therefore both send the event id click_live_search and differ in
     * the attribute key they use.
     */
    public static final java.lang.String CLICK_LIVE_SEARCH = "click_live_search";//直播列表页搜索入口
    /**
     * The attribute value for this id is whatever name the caller passes to pushBrowseMessage, not
     * a fixed description.
     */
    public static final java.lang.String BROWSE_MESSAGE = "browse_message";//消息页消息列表浏览人数、次数
    //直播页推荐位
    public static final java.lang.String ROOM_RECOMMEND = "room_recommend";//点击更多推荐列表主播封面
    /**
     * ROOM_RECOMMEND also serves as an attribute key. pushClickRoomRecommendList stores its text
     * under ROOM_RECOMMEND while sending this id as the event id. pushClickRoomRecommend sends
     * ROOM_RECOMMEND as the event id with the key room_recommend_click.
     */
    public static final java.lang.String ROOM_RECOMMEND_LIST = "room_recommend_list";//点击更多推荐列表
    //热门
    public static final java.lang.String HOME_HOT = "home_hot";//热门主播点击
    /**
     * HOME_HOT just above is sent by pushClickAnchor with the anchor id inside its value. This id
     * is sent by pushMainLiveCategory with a fixed text.
     */
    public static final java.lang.String HOME_LIVE_CLASSIFICATIONENTRANCE = "home_live_classificationentrance";//直播分类点击人数、次数


    /**
     * The login tap and the code request are counted as separate events, sent by
     * pushClickPhoneLogin and pushClickGetSms.
     */
    public static final java.lang.String CLICK_PHONE_LOGIN_NUMBER = "click_phone_login_number";//电话登录-登录次数
    public static final java.lang.String PHONE_LOGIN_GET_SMS_NUMBER = "phone_login_get_sms_number";//电话登录-获取验证码次数
    /**
     * The LIVE_* and STAR_LIVE_* screen ids split the same two buttons by where they appear,
     * inside a running room or before starting a broadcast. Each id has its own push method.
     */
    public static final java.lang.String LIVE_CHOICE_SCREEN = "live_choice_screen";//直播间-选择直播画面按钮点击人数、次数
    public static final java.lang.String LIVE_SETTING_SCREEN = "live_Setting_screen";//直播间-设置直播画面按钮点击人数、次数
    public static final java.lang.String STAR_LIVE_CHOICE_SCREEN = "star_live_choice_screen";//开始直播-选择直播画面按钮点击人数、次数
    public static final java.lang.String STAR_LIVE_SETTING_SCREEN = "star_live_Setting_screen";//开始直播-设置直播画面按钮点击人数、次数

    /**
     * Sent by pushMessageCheck. MESSAGE_CHECK_RECEIVE below is sent by pushMessageCheckReceive, so
     * viewing and receiving a greeting are two events.
     */
    public static final java.lang.String MESSAGE_CHECK = "masaage_check";//查看打招呼次数
    public static final java.lang.String MESSAGE_CHECK_RECEIVE = "masaage_check_receive";//收到打招呼次数


    /**
     * LOGIN_MODE's attribute value is not fixed: pushLoginMode picks it from the way code it
     * receives, and leaves the map empty for codes it does not list.
     */
    public static final java.lang.String LOGIN_LOOK_OVER_NUMBER = "login_look_over_number";//浏览次数
    public static final java.lang.String LOGIN_MODE = "login_mode";//登录方式
    public static final java.lang.String LIVE_GIFTFLOATINFO_CLICK = "live_giftfloatinfo_click";//礼物栏礼物浮窗信息点击人数、次数
    /**
     * Both banner ids take the caller's banner name as the attribute value, through
     * pushClickRoomSmallBanner and pushClickRoomBanner respectively.
     */
    public static final java.lang.String LIVE_SMALL_BANNER_CLICK = "Live_Smallbanner_click";//其他小BANNER访问
    public static final java.lang.String LIVE_LARGE_BANNER_CLICK = "Live_Largebanner_click";//其他大BANNER访问
    /**
     * Each MESSAGE_* id here, and PUBLIC_SCREEN_BLIND_Box_JOIN, is sent by one helper with a fixed
     * description. The helpers for MESSAGE_ANCHOR_SHARE_REWARDS and MESSAGE_ADD_WE_CHAT take a
     * FragmentActivity instead of a Context.
     */
    public static final java.lang.String MESSAGE_SUPER_PACKET_NOTICE = "message_super_packet_notice";
    public static final java.lang.String MESSAGE_BLIND_BOX_OPEN = "message_blind_box_open";
    public static final java.lang.String MESSAGE_BLIND_BOX_JOIN = "message_blind_box_join";
    public static final java.lang.String MESSAGE_LUCKY_STAR_NITICE = "message_lucky_star_notice";
    public static final java.lang.String MESSAGE_ADD_WE_CHAT = "message_add_wechat";
    public static final java.lang.String MESSAGE_ANCHOR_SHARE_REWARDS = "message_anchor_share_rewards";
    public static final java.lang.String PUBLIC_SCREEN_BLIND_Box_JOIN = "public_screen_blind_box_join";


    /**
     * BLIND_BOX_GET and BLIND_BOX_OPEN are sent by pushClickBlindBoxGet and pushClickBlindBoxOpen.
     * LIVE_START is sent by pushLiveStart, which pairs with VOICELIVE_START in pushVoiceLiveStart.
     */
    public static final java.lang.String BLIND_BOX_GET = "blind_box_get";
    public static final java.lang.String BLIND_BOX_OPEN = "blind_box_open";
    public static final String LIVE_START = "live_start";

    //直播间：
    public static final String BROWSE_RANK = "browse_rank";//：点击进入送礼榜页
    /**
     * This id, BROWSE_RANK above and BROWSE_ROOM_GIFT below take their attribute value from the
     * caller's name argument rather than from a fixed description.
     */
    public static final String CLICK_MINE_FUNCTION = "click_mine_function";//：点击“我”的页面功能入口
    public static final String BROWSE_ROOM_GIFT = "browse_room_gift";//：直播间页浏览礼物弹框
    public static final String LIVE_TAB_CLICK_NUMBER = "live_tab_click_number";//直播tab点击次数
    /**
     * Sent by pushClickHomeTab with the same fixed value as pushClickLiveTab, so the two tabs are
     * told apart by event id.
     */
    public static final String HOME_TAB_CLICK_NUMBER = "home_tab_click_number";
    /**
     * Sent by pushClickMomentsReward. The event id the SDK receives is this constant's value,
     * click_moments_reward, which is also used as the attribute key.
     */
    public static final String CLICK_TAB_CLICK_NUMBER = "click_moments_reward";
    public static final String MOMENTS_CREATE = "moments_create";//动态发布
    public static final String FINISH_MOMENTS_REWARD = "finish_moments_reward";//完成打赏

    public static final String THANKBOSS_FLOATING = "thankboss_Floating";//感谢老板按钮点击人数、次数
    //红包
    public static final String HOME_REDPACKET_ENTRANCE = "home_redpacket_entrance";//红包入口点击人数、次数
    /**
     * The 热度 red packet ids here are sent by the pushRedPacket* helpers and
     * HOME_REDPACKET_ENTRANCE by pushHomeRedPacketEntrance. The STARPACKET_* ids below have their
     * own pushStarPacket* helpers.
     */
    public static final String REDPACKET_ENTRANCE = "redpacket_entrance";//热度红包入口点击人数、次数
    public static final String REDPACKET_FLOATING = "redpacket_Floating";//红包飘屏点击人数、次数
    public static final String REDPACKET_JOIN = "redpacket_join";//红包参与点击人数、次数
    public static final String REDPACKET_OPEN = "redpacket_open";//红包拆红包点击人数、次数

    public static final String STARPACKET_ENTRANCE = " starpacket_entrance";//星光红包入口点击人数、次数
    public static final String STARPACKET_FLOATING = "starpacket_Floating";//星光红包飘屏点击人数、次数
    public static final String STARPACKET_JOIN = "starpacket_join";//星光红包参与点击人数、次数
    public static final String STARPACKET_OPEN = "starpacket_open";//星光红包抢红包点击人数、次数

    public static final String UPDATE_FAILD = "update_faild";//更新失败页的访问人数、次数

    //动态
    public static final String SQUARE_RELEASE_ENTRANCE = "square_release_entrance";//动态
    /**
     * Shares its inline note with SQUARE_RELEASE_ENTRANCE, but the two ids are sent by separate
     * methods, pushDiaryReleaseEntrance and pushSquareReleaseEntrance, whose descriptions tell the
     * entrances apart.
     */
    public static final String DIARY_RELEASE_ENTRANCE = "diary_release_entrance";//动态
    public static final String DIARY_COMMENT = "diary_comment";//动态点评论按钮点击人数、次数
    public static final String COMMENT_LIKED = "comment_liked";//点赞评论发送按钮点击人数、次数
    public static final String DIARY_DETAILS_BROWSE = "diary_details_browse";//动态详情页面浏览人数、次数
    public static final String DIARY_LIKED = "diary_liked";//动态点赞按钮点击人数、次数
    public static final String SQUARE_RECOMMEND_BROWSE = "square_recommend_browse";//动态广场_推荐页面浏览人数、次数
    public static final String SQUARE_FOLLOW_BROWSE = "square_follow_browse";//动态广场_推荐页面浏览人数、次数
    /**
     * Holds the same string as CLICK_LIVE_SEARCH. pushNearbyClickLiveSearch sends it with the
     * attribute key click_nearby_user_search, so the nearby search can be told apart inside that
     * one event.
     */
    public static final String LIVE_CLICK_LIVE_SEARCH = "click_live_search";
    //关联账号
    public static final String SET_ACCOUNT_OTHER_CLICK = "set_account_other_click";//设置页面登录其他账号（次数、人数）
    /**
     * Each restore popup id has its own pushRestore* helper that goes through the Pair overload.
     */
    public static final String RESTORE_POPUP_BROWSE = "restore_Popup_browse";//注销恢复弹窗弹出（次数、人数）
    public static final String RESTORE_REGISTER_CLICK = "restore_register_click";//注销恢复弹窗注册点击（次数、人数）
    public static final String RESTORE_OTHER_CLICK = "restore_other_click";//注销恢复弹窗登录其他账号点击（次数、人数）
    public static final String RESTORE_CONFIRM_CLICK = "restore_confirm_click";//注销恢复弹窗恢复点击（次数、人数）
    /**
     * Unlike its neighbours, sent through an explicit map by pushSettingAccountSecureClick. The
     * map has the same one-entry shape that the Pair overload builds.
     */
    public static final String SET_ACCOUNT_SECURE_CLICK = "set_account_secure_click";//设置页面账号与安全点击（次数、人数）
    public static final String SECURE_PHONE_BOUND_CLICK = "secure_Phone_Bound_click";//账号安全页手机号已绑定点击（次数、人数）
    public static final String SECURE_PHONE_UNBOUND_CLICK = "secure_Phone_Unbound_click";//账号安全页手机号未绑定点击（次数、人数）
    public static final String SECURE_CANCEL_CLICK = "secure_cancel_click";//账号安全页注销点击（次数、人数）
    public static final String CANCEL_UNDERSTOOD_CLICK = "cancel_Understood_click";//账号注销已了解按钮点击（次数、人数）
    public static final String CANCEL_CONFIRM_CANCEL_CLICK = "cancel_confirm_cancel_click";//账号注销确认注销按钮点击（次数、人数）
    public static final String CANCEL_RENOUNCE_PROPERTY_CLICK = "cancel_renounce_property_click";//账号注销放弃资产按钮点击（次数、人数）
    public static final String ASSOCIATED_SEARCH_CLICK = "Associated_search_click";//关联账号页查找可关联按钮点击（次数、人数）
    public static final String ASSOCIATED_LIST_CLICK = "Associated_list_click";//关联账号页账号列表点击（次数、人数）
    public static final String ASSOCIATED_SKIP_CLICK = "Associated_skip_click";//关联账号页跳过按钮点击（次数、人数）

    /**
     * These confirm-payment taps for 心动语音 are kept apart from the recharge click ids. They are
     * sent by pusHeartbeatWechatClick and pushHeartbeatAlipayClick.
     */
    public static final String HEARTBEAT_WECHAT_CLICK = "Heartbeat_Wechat_Click";
    public static final String HEARTBEAT_ALIPAY_CLICK = "Heartbeat_Alipay_Click";

    //新直播间
    public static final String CLICK_ROOM_COMMENT = "click_room_comment";//点击发言按钮
    /**
     * Each id in this group is sent by one pushClickRoom*, pushIntoLiveRoom or pushOpenRoomGift
     * helper, with the id as the attribute key and a fixed text as the value.
     */
    public static final String CLICK_ROOM_CREATE = "click_room_create";//点击开播
    public static final String INTO_LIVE_ROOM = "into_live_room";//进入直播间
    public static final String CLICK_ROOM_FOLLOW = "click_room_follow";//点击关注按钮
    public static final String CLICK_ROOM_RANK = "click_room_rank";//点击贡献榜按钮
    public static final String CLICK_ROOM_TASK = "click_room_task";//点击每日任务按钮
    public static final String CLICK_ROOM_SHARE = "click_room_share";//点击分享按钮
    public static final String OPEN_ROOM_GIFT = "open_room_gift";//打开礼物弹框
    //直播间公屏
    public static final String ROOM_SUPER_PACKET_NOTICE = "room_super_packet_notice";//天降红包公屏点击次数
    /**
     * The lucky star receive, bubble and notice ids are sent by pushClickRoomLuckyStarRecaive,
     * pushClickRoomLuckyStarBubble and pushClickRoomLuckyStarNotice. The notice id has no inline
     * note, but its helper's text marks it as the public-screen tap.
     */
    public static final String ROOM_LUCKY_STAR_RECAIVE = "room_lucky_star_recaive";//超级幸运星领取次数
    public static final String ROOM_LUCKY_STAR_BUBBLE = "room_lucky_star_bubble";//超级幸运星飘屏点击次数
    public static final String ROOM_LUCKY_STAR_NOTICE = "room_lucky_star_notice";
    public static final String ROOM_CAR_SWITCH = "room_car_switch";//点击显示/隐藏按钮
    public static final String ROOM_WINNING_NOTICE = "room_winning_notice";//抽奖公告点击按钮
    public static final String ROOM_WINNING_BUBBLE = "room_winning_bubble";//抽奖飘屏点击按钮
    public static final String ROOM_DEFINITION_SWITCH = "room_definition_switch";//切换清晰度点击按钮
    /**
     * Pairs with ROOM_DEFINITION_SWITCH. pushRoomDefinitionReceive counts the prompt being shown
     * and pushRoomDefinitionSwitch counts the tap, as two events.
     */
    public static final String ROOM_DEFINITION_RECEIVE = "room_definition_receive";//切换清晰度收到提示
    public static final String ROOM_BIG_SUBTITLE_OPEN = "room_big_subtitle_open";//点击切换大字幕按钮
    public static final String ROOM_RETURN_GIFT_RECAIVE = "room_return_gift_recaive";//点击领取回归礼包按钮

    public static final String ROOM_FREE_GIFT = "room_free_gift";//领取免费礼物点击
    public static final String ROOM_GOLDEN_EGGS = "room_golden_eggs";//点击砸蛋入口
    public static final String ROOM_RED_PACKET_LUCKY = "room_red_packet_lucky";//：点击幸运红包入口按钮
    public static final String ROOM_RED_PACKET_OPEN = "room_red_packet_open";//：点击拆红包按钮
    public static final String ROOM_RED_PACKET_FOLLOW_ENTRANCE = "room_red_packet_follow_entrance";//：点击幸运红包关注按钮

    public static final String ROOM_SCREEN_RED_PACKET_LIST = "room_screen_red_packet_list";//点击公屏"查看红包手气"按钮
    public static final String ROOM_RED_PACKET_LIST = "room_red_packet_list";//点击红包结果页"查看红包手气"按钮
    public static final String ROOM_NOVICE_GIFT_RECHARGE = "room_novice_gift_recharge";//点击首充礼包充值按钮
    /**
     * Takes its attribute value from the caller in pushRoomTask, unlike CLICK_ROOM_TASK, which
     * sends a fixed text.
     */
    public static final String ROOM_TASK = "room_task";

    //场控信息
    public static final String ROOM_ANCHOR_TIPS_SHARE = "room_anchor_tips_share";//：点击主播分享提示按钮
    public static final String ROOM_ANCHOR_TASK_ENTRANCE = "room_anchor_task_entrance";//：点击主播任务入口

    //直播间购买入口
    public static final String ROOM_MASK_ENTRANCE = "room_mask_entrance";//：点击脸萌特效入口

    public static final String ROOM_GUARD_ENTRANCE = "room_guard_entrance";//：点击守护席入口
    public static final String ROOM_GUARD_PURCHASE = "room_guard_purchase";//：点击即刻开通守护
    public static final String ROOM_GUARD_RENEW = "room_guard_renew";//：点击续费守护
    public static final String ROOM_BLIND_BOX_ENTRANCE = "room_blind_box_entrance";//：点击任务盲盒入口
    /**
     * Sent by pushClickRoomWeekStarEntrance with a fixed text, like the other purchase entrance
     * ids around it.
     */
    public static final String ROOM_WEEK_STAR_ENTRANCE = "room_week_star_entrance";

    public static final String ROOM_WISH_LIST_ENTRANCE = "room_wish_list_entrance";//：点击心愿单入口
    public static final String ROOM_WISH_LIST_SETTING_ENTRANCE = "room_wish_list_setting_entrance";//：点击菜单栏心愿单入口
    public static final String ROOM_WISH_LIST_CREATE = "room_wish_list_create";//：点击生成心愿单按钮
    public static final String ROOM_WISH_LIST_GIVE = "room_wish_list_give";//：点击帮TA达成按钮

    //我的主页：
    public static final String PROFILE_GUARD_ENTRANCE = "profile_guard_entrance";//个人资料页守护入口点击次数
    public static final String CENTER_CAR_BUY = "center_car_buy";//购买座驾入口
    public static final String CENTER_CAR_EQUIPMENT = "center_car_equipment";//装备座驾入口
    public static final String CENTER_CAR_RENEW = "center_car_renew";//续费座驾入口
    public static final String CENTER_CAR_OBTAIN = "center_car_obtain";//获取座驾入口
    public static final String CENTER_STORE = "center_store";//点击商店按钮

    //私信
    public static final String ROOM_MESSAGE = "room_message";//点击直播间私信入口
    public static final String ROOM_MESSAGE_SEND = "room_message_send";//点击直播间私信发送按钮
    public static final String ROOM_MESSAGE_VIP = "room_message_vip";//点击直播间私信付费弹窗开通贵族按钮
    public static final String ROOM_MESSAGE_SEND_PAY = "room_message_send_pay";//点击直播间私信确认发送按钮

    public static final String ROOM_SAY_HELLO = "room_say_hello";//点击打招呼按钮
    public static final String ROOM_SAY_HELLO_RECEIVE = "room_say_hello_receive";//接收到打招呼次数
    /**
     * Together with ROOM_SUPER_PACKET_NOTICE above, these cover opening the packet, tapping its
     * floating banner and tapping its public-screen notice. Each is sent by its own
     * pushRoomSuperPacket* method.
     */
    public static final String ROOM_SUPER_PACKET_OPEN = "room_super_packet_open";
    public static final String ROOM_SUPER_PACKET_BUBBLE = "room_super_packet_bubble";

    //连麦
    public static final String CONVERSATION_GUARD = "conversation_guard";//点击连麦开通守护按钮次数
    /**
     * The three conversation ids split the guard, member and queue-member buttons into separate
     * events, sent by pushClickConversationGuard, pushClickConversationVip and
     * pushClickConversationQueueVip.
     */
    public static final String CONVERSATION_VIP = "conversation_vip";//点击连麦开通会员按钮次数
    public static final String CONVERSATION_QUEUE_VIP = "conversation_queue_vip";//点击连麦排队开通会员按钮次数

    /**
     * Sends the literal event id ABOUT_US, which is not one of the constants above, through the
     * Pair overload. The attribute map becomes {ABOUT_US=...} with the Chinese note as the value.
     */
    public static void pushAboutUs(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to("ABOUT_US", "关于我们(仅用于测试统计SDK升级)")
        );
    }

    /**
     * Uses the map overload with the event id repeated as the key, which gives the same one-entry
     * shape as a Pair call: event home_tab_click_number with attributes
     * {home_tab_click_number=点击次数}.
     */
    public static void pushClickHomeTab(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(HOME_TAB_CLICK_NUMBER, "点击次数");
        INSTANCE.track(context, HOME_TAB_CLICK_NUMBER, param);
    }

    /**
     * Sends click_moments_reward, the value of CLICK_TAB_CLICK_NUMBER, as both the event id and
     * the attribute key.
     */
    public static void pushClickMomentsReward(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_TAB_CLICK_NUMBER, "点击打赏");
        INSTANCE.track(context, CLICK_TAB_CLICK_NUMBER, param);
    }

    public static void pushClickMomentsCreate(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MOMENTS_CREATE, "动态发布");
        INSTANCE.track(context, MOMENTS_CREATE, param);
    }

    public static void pushFinishMomentsReward(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(FINISH_MOMENTS_REWARD, "完成打赏");
        INSTANCE.track(context, FINISH_MOMENTS_REWARD, param);
    }


    /**
     * Mirrors pushClickHomeTab, with the same value 点击次数 but under LIVE_TAB_CLICK_NUMBER.
     */
    public static void pushClickLiveTab(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(LIVE_TAB_CLICK_NUMBER, "点击次数");
        INSTANCE.track(context, LIVE_TAB_CLICK_NUMBER, param);
    }

    /**
     * Video and voice broadcast starts go to two event ids, LIVE_START here and VOICELIVE_START in
     * pushVoiceLiveStart. The caller must pick the helper that matches the chosen mode, because
     * nothing else in the event records it.
     */
    public static void pushLiveStart(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        LIVE_START,
                        "选择视频直播，点击开始直播人数、次数"
                )
        );
    }

    public static void pushVoiceLiveStart(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        VOICELIVE_START,
                        "选择语音直播，点击开始直播人数、次数"
                )
        );
    }

    /**
     * The four screen helpers from here on share one pattern: a fixed text under the id as key.
     * When adding a variant, change the constant in both places so the key and the event id stay
     * equal.
     */
    public static void pushLiveChoiceScreen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(LIVE_CHOICE_SCREEN, "直播间-选择直播画面按钮点击人数、次数");
        INSTANCE.track(context, LIVE_CHOICE_SCREEN, param);
    }

    public static void pushLiveSettingScreen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(LIVE_SETTING_SCREEN, "直播间-设置直播画面按钮点击人数、次数");
        INSTANCE.track(context, LIVE_SETTING_SCREEN, param);
    }

    public static void pushStarLiveChoiceScreen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(STAR_LIVE_CHOICE_SCREEN, "开始直播-选择直播画面按钮点击人数、次数");
        INSTANCE.track(context, STAR_LIVE_CHOICE_SCREEN, param);
    }

    public static void pushStarLiveSettingScreen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(STAR_LIVE_SETTING_SCREEN, "开始直播-设置直播画面按钮点击人数、次数");
        INSTANCE.track(context, STAR_LIVE_SETTING_SCREEN, param);
    }

    /**
     * Uses the Pair overload for HOME_LIVE_CLASSIFICATIONENTRANCE. The result matches what an
     * explicit map with that id as key would send.
     */
    public static void pushMainLiveCategory(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_LIVE_CLASSIFICATIONENTRANCE, "直播分类点击人数、次数")
        );
    }

    public static void pushMessageCheck(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_CHECK, "查看打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK, param);
    }

    public static void pushMessageCheckReceive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_CHECK_RECEIVE, "收到打招呼次数");
        INSTANCE.track(context, MESSAGE_CHECK_RECEIVE, param);
    }

    public static void pushSayHelloCheck(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SAYHELLO_CHECK, "点击打招呼弹框”戳一戳“消息人数、次数")
        );
    }

    /**
     * Counts presses of the hold-to-talk button under VOICEMESSAGE_SEND, with a fixed description
     * as the value.
     */
    public static void pushVoiceMessageSend(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(VOICEMESSAGE_SEND, "点击”按住说话“按钮人数、次数")
        );
    }

    /**
     * The helpers from here through pushSecurePhoneUnboundClick each go through the Pair overload.
     * Each uses a description that repeats its constant's inline note, and each call sends one
     * event.
     */
    public static void pushAssociatedSearchClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(ASSOCIATED_SEARCH_CLICK, "关联账号页查找可关联按钮点击（次数、人数）")
        );
    }

    public static void pushAssociatedListClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(ASSOCIATED_LIST_CLICK, "关联账号页账号列表点击（次数、人数）")
        );
    }

    public static void pushAssociatedSkipClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(ASSOCIATED_SKIP_CLICK, "关联账号页跳过按钮点击（次数、人数）")
        );
    }

    public static void pushCancelConfirmCancelClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CANCEL_CONFIRM_CANCEL_CLICK, "账号注销确认注销按钮点击（次数、人数）")
        );
    }

    public static void pushCancelRenouncePropertyClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CANCEL_RENOUNCE_PROPERTY_CLICK, "账号注销放弃资产按钮点击（次数、人数）")
        );
    }

    public static void pushCancelUnderstoodClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CANCEL_UNDERSTOOD_CLICK, "账号注销已了解按钮点击（次数、人数）")
        );
    }

    public static void pushRestoreRegisterClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(RESTORE_REGISTER_CLICK, "注销恢复弹窗注册点击（次数、人数）")
        );
    }

    public static void pushRestorePopupBrowse(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(RESTORE_POPUP_BROWSE, "注销恢复弹窗弹出（次数、人数）")
        );
    }

    public static void pushRestoreOtherClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(RESTORE_OTHER_CLICK, "注销恢复弹窗登录其他账号点击（次数、人数）")
        );
    }

    public static void pushRestoreConfirmClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(RESTORE_CONFIRM_CLICK, "注销恢复弹窗恢复点击（次数、人数）")
        );
    }

    public static void pushSetAccountOtherClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SET_ACCOUNT_OTHER_CLICK, "设置页面登录其他账号（次数、人数）")
        );
    }

    public static void pushSecureCancelClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SECURE_CANCEL_CLICK, "账号安全页注销点击（次数、人数）")
        );
    }

    public static void pushSecurePhoneBoundClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SECURE_PHONE_BOUND_CLICK, "账号安全页手机号已绑定点击（次数、人数）")
        );
    }

    public static void pushSecurePhoneUnboundClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SECURE_PHONE_UNBOUND_CLICK, "账号安全页手机号未绑定点击（次数、人数）")
        );
    }

    /**
     * Produces the same one-entry map as its Pair-based neighbours, but builds it by hand as a
     * mutable HashMap. The map-based track accepts either form.
     */
    public static void pushSettingAccountSecureClick(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(SET_ACCOUNT_SECURE_CLICK, "设置页面账号与安全点击（次数、人数）");
        INSTANCE.track(context, SET_ACCOUNT_SECURE_CLICK, param);
    }

    /**
     * From here through pushSpendMoreManualClick, each registration helper sends its id through
     * the Pair overload with a fixed description.
     */
    public static void pushRegisterMoreAutomaticClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REGISTER_MORE_AUTOMATIC_CLICK, "登录账号选择页自动进入（次数、人数）")
        );
    }

    public static void pushRegisterMoreBrowse(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REGISTER_MORE_BROWSE, "登录账号选择页显示（次数、人数）")
        );
    }

    public static void pushRegisterEditAgeClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REGISTER_EDIT_AGE_CLICK, "注册填写资料页年龄点击（次数、人数）")
        );
    }

    public static void pushRegisterEditAssociatedClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REGISTER_EDIT_ASSOCIATED_CLICK, "注册填写资料页关联账号点击（次数、人数）")
        );
    }

    public static void pushSpendMoreManualClick(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SPEND_MORE_MANUAL_CLICK, "登录账号选择页手动进入（次数、人数）")
        );
    }

    /**
     * pushBelovedWomanMain and pushHomeVoiceMakefriendsBeautyEntrance send the same description
     * under different ids, so the page the tap came from is known from the event id.
     */
    public static void pushBelovedWomanMain(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_HEARTBEAT_BEAUTY_ENTRANCE, "心动佳人入口点击人数、次数")
        );
    }

    public static void pushBelovedMatchMain(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_HEARTBEAT__MATCHING_ENTRANCE, "心动匹配入口点击人数、次数")
        );
    }

    public static void pushBelovedMatchWindows(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_HEARTBEAT__MATCHING_WINDOWS, "心动匹配弹窗点击人数、次数")
        );
    }

    public static void pushBelovedMatchFloating(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_HEARTBEAT__MATCHING_FLOAT, "心动匹配浮窗点击人数、次数")
        );
    }

    public static void pushBelovedMatchStartBtn(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CHOSING_HEARTBEAT_MATCHING_BUTTON, "选择心动匹配对象按钮点击人数、次数")
        );
    }

    /**
     * pushBelovedVoiceChatBtn sends CHAT_HEARTBEAT_CALL_BUTTON and pushBelovedVoiceStartBtn sends
     * CHAT_HEARTBEAT_INITIATE_CALL_BUTTON. Swapping the two calls would mix their counts, since
     * nothing else in either event tells them apart.
     */
    public static void pushBelovedVoiceChatBtn(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CHAT_HEARTBEAT_CALL_BUTTON, "私聊心动语音按钮点击人数、次数")
        );
    }

    public static void pushBelovedVoiceStartBtn(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(CHAT_HEARTBEAT_INITIATE_CALL_BUTTON, "私聊发起心动语音按钮点击人数、次数")
        );
    }

    //主界面
    public static void pushHomeVoiceMakefriendsList(Context context) {
        // From here through pushHomeVoiceFastentry, each nearby-page helper sends one fixed-text
        // event through the Pair overload.
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_MAKEFRIENDS_LIST, "附近列表用户点击人数、次数")
        );
    }

    public static void pushHomeVoiceMakefriendsRecord(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_MAKEFRIENDS_RECORD, "附近音频播放点击人数、次数")
        );
    }

    public static void pushHomeVoiceMakefriendsBeautyEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_MAKEFRIENDS_BEAUTY_ENTRANCE, "心动佳人入口点击人数、次数")
        );
    }

    public static void pushHomeVoiceMakefriendsHeartbeatMatchingEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_MAKEFRIENDS_HEARTBEAT__MATCHING_ENTRANCE, "心动匹配入口点击人数、次数")
        );
    }

    public static void pushHomeVoiceMakefriendsEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_MAKEFRIENDS_ENTRANCE, "附近标签入口点击人数、次数")
        );
    }

    public static void pushHomeVoiceFastentry(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_VOICE_FASTENTRY, "快速进房点击人数、次数")
        );
    }

    /**
     * Counts views of the login page under LOGIN_LOOK_OVER_NUMBER. The value is a fixed text,
     * unlike pushLoginMode, which chooses its value.
     */
    public static void pushLoginLookOver(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(LOGIN_LOOK_OVER_NUMBER, "浏览次数");
        INSTANCE.track(context, LOGIN_LOOK_OVER_NUMBER, param);
    }

    /**
     * The way code selects the attribute value. 1, 2 and 3 each put one fixed login label under
     * LOGIN_MODE, so for example way 3 gives {login_mode=手机登录}.
     */
    public static void pushLoginMode(Context context, int way) {
        Map<String, Object> param = new HashMap<>();
        switch (way) {
            case 1: {
                param.put(LOGIN_MODE, "微信登录");
                break;
            }
            case 2: {
                param.put(LOGIN_MODE, "QQ登录");
                break;
            }
            case 3: {
                param.put(LOGIN_MODE, "手机登录");
                break;
            }
            // Any other code, such as 0 or 4, reaches this branch and leaves the map empty.
            default:
                break;
        }
        // Runs after the switch for every way value. The event is therefore sent even when the map
        // is empty, so the login_mode count includes calls with codes outside 1 to 3.
        INSTANCE.track(context, LOGIN_MODE, param);
    }

    /**
     * The room helpers from here through pushClickRoomComment each send their id with a fixed text
     * under that same id as key, one event per call.
     */
    public static void pushIntoLiveRoom(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(INTO_LIVE_ROOM, "进入直播间次数");
        INSTANCE.track(context, INTO_LIVE_ROOM, param);
    }

    public static void pushOpenRoomGift(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(OPEN_ROOM_GIFT, "打开礼物弹框");
        INSTANCE.track(context, OPEN_ROOM_GIFT, param);
    }

    public static void pushClickRoomShare(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_SHARE, "点击分享按钮");
        INSTANCE.track(context, CLICK_ROOM_SHARE, param);
    }

    public static void pushClickRoomTask(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_TASK, "点击每日任务按钮");
        INSTANCE.track(context, CLICK_ROOM_TASK, param);
    }

    public static void pushClickRoomRank(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_RANK, "点击贡献榜按钮");
        INSTANCE.track(context, CLICK_ROOM_RANK, param);
    }

    public static void pushClickRoomFollow(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_FOLLOW, "点击关注按钮");
        INSTANCE.track(context, CLICK_ROOM_FOLLOW, param);
    }

    public static void pushClickRoomCreate(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_CREATE, "点击开播次数");
        INSTANCE.track(context, CLICK_ROOM_CREATE, param);
    }

    public static void pushClickRoomComment(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_ROOM_COMMENT, "点击发言按钮");
        INSTANCE.track(context, CLICK_ROOM_COMMENT, param);
    }

    /**
     * Sends LIVE_GIFTFLOATINFO_CLICK through the Pair overload with a fixed text.
     */
    public static void pushClickRoomGiftFloatInfo(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(LIVE_GIFTFLOATINFO_CLICK, "礼物栏礼物浮窗信息点击人数、次数")
        );
    }

    /**
     * The caller's name becomes the attribute value under LIVE_LARGE_BANNER_CLICK without change.
     * For example, name "spring" gives event Live_Largebanner_click with
     * {Live_Largebanner_click=spring}.
     */
    public static void pushClickRoomBanner(Context context, String name) {
        INSTANCE.track(context, TuplesKt.to(LIVE_LARGE_BANNER_CLICK, name));
    }

    /**
     * Same shape as pushClickRoomBanner but under LIVE_SMALL_BANNER_CLICK, so the two banner sizes
     * are separate events.
     */
    public static void pushClickRoomSmallBanner(Context context, String name) {
        INSTANCE.track(context, TuplesKt.to(LIVE_SMALL_BANNER_CLICK, name));
    }

    /**
     * The diary and square helpers from here through pushSquareFollowBrowse each send one
     * fixed-text event through the Pair overload.
     */
    public static void pushCommentLiked(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(COMMENT_LIKED, "点赞评论发送按钮点击人数、次数")
        );
    }

    public static void pushDiaryLiked(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(DIARY_LIKED, "动态点赞按钮点击人数、次数")
        );
    }

    public static void pushDiaryDetailsBrowse(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(DIARY_DETAILS_BROWSE, "动态详情页面浏览人数、次数")
        );
    }

    public static void pushDiaryComment(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(DIARY_COMMENT, "动态评论发送按钮点击人数、次数")
        );
    }

    public static void pushDiaryReleaseEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(DIARY_RELEASE_ENTRANCE, "动态发布按钮点击人数、次数")
        );
    }

    public static void pushSquareReleaseEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SQUARE_RELEASE_ENTRANCE, "广场发布按钮入口点击人数、次数")
        );
    }

    public static void pushSquareRecommendBrowse(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SQUARE_RECOMMEND_BROWSE, "动态广场_推荐页面浏览人数、次数")
        );
    }

    /**
     * Its description text matches the one pushSquareRecommendBrowse sends, so the follow page and
     * the recommend page are told apart by the event id SQUARE_FOLLOW_BROWSE.
     */
    public static void pushSquareFollowBrowse(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(SQUARE_FOLLOW_BROWSE, "动态广场_推荐页面浏览人数、次数")
        );
    }

    public static void pushUpdateFaild(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(UPDATE_FAILD, "更新失败页面的访问人数、次数")
        );
    }

    /**
     * Sends THANKBOSS_FLOATING through the Pair overload with a fixed text.
     */
    public static void pushThankBossFloating(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(THANKBOSS_FLOATING, "感谢老板按钮点击人数、次数")
        );
    }

    /**
     * The 热度 red packet helpers from here through pushRedPacketFloating each send one REDPACKET_*
     * or HOME_REDPACKET_ENTRANCE event with a fixed text.
     */
    public static void pushRedPacketJoin(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REDPACKET_JOIN, "热度红包参与活动按钮点击人数、次数")
        );
    }

    public static void pushRedPacketOpen(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REDPACKET_OPEN, "热度红包抢红包按钮点击人数、次数")
        );
    }

    public static void pushRedPacketEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REDPACKET_ENTRANCE, "热度红包入口点击人数、次数")
        );
    }

    public static void pushHomeRedPacketEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(HOME_REDPACKET_ENTRANCE, "红包入口点击人数、次数")
        );
    }

    public static void pushRedPacketFloating(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(REDPACKET_FLOATING, "热度红包飘屏点击人数、次数")
        );
    }

    /**
     * The star packet helpers from here through pushStarPacketOpen each send one STARPACKET_*
     * event with a fixed text.
     */
    public static void pushStarPacketEntrance(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(STARPACKET_ENTRANCE, "星光红包入口点击人数、次数")
        );
    }


    public static void pushStarPacketFloating(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(STARPACKET_FLOATING, "星光红包飘屏点击人数、次数")
        );
    }

    public static void pushStarPacketJoin(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(STARPACKET_JOIN, "星光红包参与活动按钮点击人数、次数")
        );
    }

    public static void pushStarPacketOpen(Context context) {
        INSTANCE.track(
                context,
                TuplesKt.to(STARPACKET_OPEN, "星光红包抢红包按钮点击人数、次数")
        );
    }

    /**
     * Stores the caller's name unchanged under BROWSE_LIVE. pushBrowseRoomGift, pushBrowseRank,
     * pushBrowseMessage, pushRoomTask and pushClickMineFunction follow the same pattern with their
     * own ids.
     */
    public static void pushLiveBrowse(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(BROWSE_LIVE, name);
        INSTANCE.track(context, BROWSE_LIVE, param);
    }

    /**
     * Appends the URL to a fixed prefix by string concatenation. A url of "a/b" gives
     * "Banner页URL:a/b", and a null url gives "Banner页URL:null", since concatenation turns null
     * into that text.
     */
    public static void pushClickLiveBanner(Context context, String url) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_LIVE_BANNER, "Banner页URL:" + url);
        INSTANCE.track(context, CLICK_LIVE_BANNER, param);
    }

    /**
     * Sends CLICK_LIVE_RANK with the fixed value 点击次数, the same text several tab and search
     * helpers use under their own ids.
     */
    public static void pushClickLiveRank(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_LIVE_RANK, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_RANK, param);
    }

    /**
     * Takes a FragmentActivity rather than a plain Context and passes it straight to track, which
     * accepts it because an activity is a Context.
     */
    public static void pushClickMessageAnchorShareRewards(FragmentActivity activity) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_ANCHOR_SHARE_REWARDS, "点击主播分享赚福利按钮");
        INSTANCE.track(activity, MESSAGE_ANCHOR_SHARE_REWARDS, param);
    }

    /**
     * Like pushClickMessageAnchorShareRewards, takes a FragmentActivity and passes it to track as
     * the Context.
     */
    public static void pushClickMessageAddWechat(FragmentActivity activity) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_ADD_WE_CHAT, "点击充值加微信复制按钮");
        INSTANCE.track(activity, MESSAGE_ADD_WE_CHAT, param);
    }

    /**
     * Sends PUBLIC_SCREEN_BLIND_Box_JOIN with the id as key. The message blind box helpers below
     * use the MESSAGE_BLIND_BOX_* ids instead.
     */
    public static void pushClickPublicScreenBlindBoxJoin(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(PUBLIC_SCREEN_BLIND_Box_JOIN, "点击公屏参与任务盲盒按钮次数");
        INSTANCE.track(context, PUBLIC_SCREEN_BLIND_Box_JOIN, param);
    }

    public static void pushClickMessageLuckyStarNotice(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_LUCKY_STAR_NITICE, "点击超级幸运星站内信按钮次数");
        INSTANCE.track(context, MESSAGE_LUCKY_STAR_NITICE, param);
    }

    public static void pushClickMessageBlindBoxJoin(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_BLIND_BOX_JOIN, "点击站内信参与助攻抢盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_JOIN, param);
    }

    public static void pushClickMessageBlindBoxOpen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_BLIND_BOX_OPEN, "点击站内信拆盲盒次数");
        INSTANCE.track(context, MESSAGE_BLIND_BOX_OPEN, param);
    }

    public static void pushMessageSuperPacketNotice(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(MESSAGE_SUPER_PACKET_NOTICE, "点击天降红包站内信次数");
        INSTANCE.track(context, MESSAGE_SUPER_PACKET_NOTICE, param);
    }

    /**
     * The home helpers from here through pushClickStartupBanner each send one fixed-text event
     * with the id as key.
     */
    public static void pushClickHomeReturnGiftLive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(HOME_RETURN_GIFT_LIVE, "点击进入直播间领取回归礼包按钮次数");
        INSTANCE.track(context, HOME_RETURN_GIFT_LIVE, param);
    }

    public static void pushClickHomeSayHelloPopup(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(HOME_SAY_HELLO_POPUP, "点击打招呼弹框查看按钮次数");
        INSTANCE.track(context, HOME_SAY_HELLO_POPUP, param);
    }

    public static void pushClickHomeRecommendation(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(HOME_RECOMMENDATION, "点击官方推荐位");
        INSTANCE.track(context, HOME_RECOMMENDATION, param);
    }

    public static void pushClickStartupAnchorRecommendation(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(STARTUP_ANCHOR_RECOMMENDATION, "点击主播推荐启动页");
        INSTANCE.track(context, STARTUP_ANCHOR_RECOMMENDATION, param);
    }

    public static void pushClickStartupBanner(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(STARTUP_BANNER, "点击启动页BANNER");
        INSTANCE.track(context, STARTUP_BANNER, param);
    }

    /**
     * Sends event HOME_HOT, but with the attribute key home_hot_anchor rather than the id.
     * anchorId 42 gives {home_hot_anchor=主播：42}, so each anchor yields its own value string.
     */
    public static void pushClickAnchor(Context context, long anchorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("home_hot_anchor", "主播：" + anchorId);
        INSTANCE.track(context, HOME_HOT, param);
    }

    /**
     * The anchor and user conversation helpers from here through pushClickUserConversationAccept
     * each send their id with a fixed text under the same id.
     */
    public static void pushClickAnchorConversationInvitation(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ANCHOR_CONVERSATION_INVITATION, "点击主播端邀请连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_INVITATION, param);
    }

    public static void pushClickAnchorConversationEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ANCHOR_CONVERSATION_ENTRANCE, "点击主播端菜单栏的连麦入口次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ENTRANCE, param);
    }

    public static void pushClickAnchorConversationAccept(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ANCHOR_CONVERSATION_ACCEPT, "点击主播端接受连麦按钮次数");
        INSTANCE.track(context, ANCHOR_CONVERSATION_ACCEPT, param);
    }

    public static void pushClickUserConversationApply(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(USER_CONVERSATION_APPLY, "点击用户端申请连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_APPLY, param);
    }

    public static void pushClickUserConversationAccept(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(USER_CONVERSATION_ACCEPT, "点击用户端接受连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_ACCEPT, param);
    }

    /**
     * Sends event USER_CONVERSATION_APPLY, the same id as pushClickUserConversationApply, but with
     * the key ulive_user_conversation_apply. Both sources count toward that one event and are
     * split by the attribute key and text.
     */
    public static void pushClickULiveUserConversationApply(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("ulive_user_conversation_apply", "排麦厅点击用户端申请连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_APPLY, param);
    }

    /**
     * Sends USER_CONVERSATION_ACCEPT under the key ulive_user_conversation_accept, so its count is
     * mixed with pushClickUserConversationAccept's and told apart only inside the attributes.
     */
    public static void pushClickULiveUserConversationAccept(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("ulive_user_conversation_accept", "排麦厅点击用户端接受连麦按钮次数");
        INSTANCE.track(context, USER_CONVERSATION_ACCEPT, param);
    }

    public static void pushClickBlindBoxOpen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(BLIND_BOX_OPEN, "点击拆开盲盒按钮次数");
        INSTANCE.track(context, BLIND_BOX_OPEN, param);
    }

    public static void pushClickBlindBoxGet(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(BLIND_BOX_GET, "点击收下盲盒礼物按钮次数");
        INSTANCE.track(context, BLIND_BOX_GET, param);
    }

    /**
     * Uses the caller's name as the attribute value under BROWSE_ROOM_GIFT, with no prefix added.
     */
    public static void pushBrowseRoomGift(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(BROWSE_ROOM_GIFT, name);
        INSTANCE.track(context, BROWSE_ROOM_GIFT, param);
    }

    /**
     * Same caller-name pattern, under BROWSE_RANK.
     */
    public static void pushBrowseRank(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(BROWSE_RANK, name);
        INSTANCE.track(context, BROWSE_RANK, param);
    }

    public static void pushBrowseMessage(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(BROWSE_MESSAGE, name);
        INSTANCE.track(context, BROWSE_MESSAGE, param);
    }


    /**
     * The nine order-outcome helpers from here on, three outcomes for each of three channels, go
     * through MobAgent.INSTANCE, which is the same reference as INSTANCE.
     */
    public static void pushCreateOrderWechatSuccess(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_WECHAT_SUCCESS,
                        "微信订单创建成功"
                )
        );
    }

    public static void pushCreateOrderWechatFail(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_WECHAT_FAIL,
                        "微信订单创建失败"
                )
        );
    }

    public static void pushCreateOrderWechatTimeout(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_WECHAT_TIMEOUT,
                        "微信订单创建超时"
                )
        );
    }

    public static void pushCreateOrderAlipaySuccess(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_ALIPAY_SUCCESS,
                        "支付宝订单创建成功"
                )
        );
    }

    public static void pushCreateOrderAlipayFail(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_ALIPAY_FAIL,
                        "支付宝订单创建失败"
                )
        );
    }

    public static void pushCreateOrderAlipayTimeout(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_ALIPAY_TIMEOUT,
                        "支付宝订单创建超时"
                )
        );
    }

    public static void pushCreateOrderUnionPaySuccess(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_UNION_SUCCESS,
                        "银联订单创建成功"
                )
        );
    }

    public static void pushCreateOrderUnionPayFail(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_UNION_FAIL,
                        "银联订单创建失败"
                )
        );
    }

    public static void pushCreateOrderUnionPayTimeout(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        CREATEORDER_UNION_TIMEOUT,
                        "银联订单创建超时"
                )
        );
    }

    /**
     * The three recharge confirm helpers each send their channel's RECHARGE_*_CLICK id through the
     * Pair overload with a fixed text.
     */
    public static void pushRechargeWechatClick(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        RECHARGE_WECHAT_CLICK,
                        "充值钻石、漂币选择微信确认支付点击"
                )
        );
    }

    public static void pushRechargeAlipayClick(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        RECHARGE_ALIPAY_CLICK,
                        "充值钻石、漂币选择支付宝确认支付点击"
                )
        );
    }

    public static void pushRechargeUnionClick(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        RECHARGE_UNION_CLICK,
                        "充值钻石、漂币选择银联确认支付点击"
                )
        );
    }

    /**
     * Sends HEARTBEAT_WECHAT_CLICK. The method name is used exactly as declared, so callers must
     * spell it that way.
     */
    public static void pusHeartbeatWechatClick(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        HEARTBEAT_WECHAT_CLICK,
                        "心动语音选择微信确认支付点击"
                )
        );
    }

    public static void pushHeartbeatAlipayClick(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        HEARTBEAT_ALIPAY_CLICK,
                        "心动语音选择支付宝确认支付点击"
                )
        );
    }

    /**
     * The three SKIP_* helpers each send one event with a fixed text for the channel jump.
     */
    public static void pushSkipWechat(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        SKIP_WECHAT,
                        "跳转微信支付"
                )
        );
    }


    public static void pushSkipAlipay(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        SKIP_ALIPAY,
                        "跳转支付宝支付"
                )
        );
    }

    public static void pushSkipUnionPay(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        SKIP_UNION,
                        "跳转银联支付"
                )
        );
    }

    /**
     * Sends RECHARGE_BUTTON, the first step of the recharge flow, before any channel is chosen.
     */
    public static void pushRechargeButton(Context context) {
        MobAgent.INSTANCE.track(
                context,
                TuplesKt.to(
                        RECHARGE_BUTTON,
                        "立即充值按钮点击"
                )
        );
    }

    /**
     * The three lucky star room helpers each send their ROOM_LUCKY_STAR_* id with a fixed text
     * under the same id.
     */
    public static void pushClickRoomLuckyStarBubble(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_LUCKY_STAR_BUBBLE, "点击超级幸运星礼包飘屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_BUBBLE, param);
    }

    public static void pushClickRoomLuckyStarNotice(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_LUCKY_STAR_NOTICE, "点击超级幸运星礼包公屏次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_NOTICE, param);
    }

    public static void pushClickRoomLuckyStarRecaive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_LUCKY_STAR_RECAIVE, "点击超级幸运星礼包领取按钮次数");
        INSTANCE.track(context, ROOM_LUCKY_STAR_RECAIVE, param);
    }

    /**
     * Sends event LIVE_CLICK_LIVE_SEARCH, whose value click_live_search equals CLICK_LIVE_SEARCH,
     * with the key click_nearby_user_search. Inside that shared event, the key is what marks a
     * nearby search.
     */
    public static void pushNearbyClickLiveSearch(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put("click_nearby_user_search", "点击次数");
        INSTANCE.track(context, LIVE_CLICK_LIVE_SEARCH, param);
    }

    /**
     * Sends the same event id as pushNearbyClickLiveSearch, but with the key click_live_search and
     * the value 点击次数.
     */
    public static void pushClickLiveSearch(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_LIVE_SEARCH, "点击次数");
        INSTANCE.track(context, CLICK_LIVE_SEARCH, param);
    }

    /**
     * Sends event ROOM_RECOMMEND with the key room_recommend_click. anchorId 7 gives the value
     * "点击更多推荐列表主播7 封面".
     */
    public static void pushClickRoomRecommend(Context context, long anchorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("room_recommend_click", "点击更多推荐列表主播" + anchorId + " 封面");
        INSTANCE.track(context, ROOM_RECOMMEND, param);
    }

    /**
     * Sends event ROOM_RECOMMEND_LIST while keying the attribute with ROOM_RECOMMEND. tag 3 gives
     * "点击更多推荐列表3 ", and the trailing space stays part of the value.
     */
    public static void pushClickRoomRecommendList(Context context, long tag) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RECOMMEND, "点击更多推荐列表" + tag + " ");
        INSTANCE.track(context, ROOM_RECOMMEND_LIST, param);
    }

    /**
     * The phone login helpers here send the login tap and the code request as two separate events.
     */
    public static void pushClickPhoneLogin(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_PHONE_LOGIN_NUMBER, "登录次数");
        INSTANCE.track(context, CLICK_PHONE_LOGIN_NUMBER, param);
    }

    public static void pushClickGetSms(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(PHONE_LOGIN_GET_SMS_NUMBER, "获取验证码次数");
        INSTANCE.track(context, PHONE_LOGIN_GET_SMS_NUMBER, param);
    }

    /**
     * The room helpers from here through pushRoomSayHelloReceive each send a fixed text under
     * their own id.
     */
    public static void pushRoomFreeGift(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_FREE_GIFT, "领取免费礼物点击次数");
        INSTANCE.track(context, ROOM_FREE_GIFT, param);
    }

    public static void pushRoomGoldenEggs(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_GOLDEN_EGGS, "点击砸蛋入口次数次数");
        INSTANCE.track(context, ROOM_GOLDEN_EGGS, param);
    }


    public static void pushRoomRedPacketLucky(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RED_PACKET_LUCKY, "点击幸运红包入口次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LUCKY, param);
    }

    public static void pushRoomSayHello(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SAY_HELLO, "点击打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO, param);
    }

    public static void pushRoomSayHelloReceive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SAY_HELLO_RECEIVE, "接收到打招呼次数");
        INSTANCE.track(context, ROOM_SAY_HELLO_RECEIVE, param);
    }

    /**
     * Uses the caller's name as the value under ROOM_TASK, so what is recorded depends on the
     * caller.
     */
    public static void pushRoomTask(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_TASK, name);
        INSTANCE.track(context, ROOM_TASK, param);
    }

    /**
     * The three super packet room helpers cover the public-screen tap, the floating banner tap and
     * opening the packet, one id each.
     */
    public static void pushRoomSuperPacketNotice(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SUPER_PACKET_NOTICE, "点击天降红包公屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_NOTICE, param);
    }

    public static void pushRoomSuperPacketBubble(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SUPER_PACKET_BUBBLE, "点击天降红包飘屏次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_BUBBLE, param);
    }

    public static void pushRoomSuperPacketOpen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SUPER_PACKET_OPEN, "拆天降红包次数");
        INSTANCE.track(context, ROOM_SUPER_PACKET_OPEN, param);
    }


    public static void pushRoomRedPacketOpen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RED_PACKET_OPEN, "幸运红包拆红包点击次数");
        INSTANCE.track(context, ROOM_RED_PACKET_OPEN, param);
    }

    public static void pushClickRoomRedPacketFollowEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RED_PACKET_FOLLOW_ENTRANCE, "点击幸运红包关注按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_FOLLOW_ENTRANCE, param);
    }

    /**
     * Counts the 查看红包手气 button on the public screen. pushClickRoomRedPacketList counts the same
     * button on the result page under ROOM_RED_PACKET_LIST.
     */
    public static void pushClickScreenRoomRedPacketList(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_SCREEN_RED_PACKET_LIST, "点击公屏查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_SCREEN_RED_PACKET_LIST, param);
    }

    public static void pushClickRoomRedPacketList(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RED_PACKET_LIST, "点击红包结果页查看红包手气按钮次数");
        INSTANCE.track(context, ROOM_RED_PACKET_LIST, param);
    }

    public static void pushClickRoomNoviceGiftRecharge(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_NOVICE_GIFT_RECHARGE, "点击首充礼包充值按钮次数");
        INSTANCE.track(context, ROOM_NOVICE_GIFT_RECHARGE, param);
    }

    /**
     * Counts taps on the definition switch. pushRoomDefinitionReceive counts the prompt separately
     * under ROOM_DEFINITION_RECEIVE.
     */
    public static void pushRoomDefinitionSwitch(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_DEFINITION_SWITCH, "点击切换清晰度次数");
        INSTANCE.track(context, ROOM_DEFINITION_SWITCH, param);
    }

    public static void pushRoomDefinitionReceive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_DEFINITION_RECEIVE, "切换清晰度提示次数");
        INSTANCE.track(context, ROOM_DEFINITION_RECEIVE, param);
    }

    public static void pushRoomBigSubtitleOpen(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_BIG_SUBTITLE_OPEN, "点击切换大字幕次数");
        INSTANCE.track(context, ROOM_BIG_SUBTITLE_OPEN, param);
    }

    public static void pushClickRoomReturnGiftRecaive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_RETURN_GIFT_RECAIVE, "点击领取回归礼包按钮次数");
        INSTANCE.track(context, ROOM_RETURN_GIFT_RECAIVE, param);
    }

    public static void pushClickRoomCarSwitch(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_CAR_SWITCH, "点击显示/隐藏按钮");
        INSTANCE.track(context, ROOM_CAR_SWITCH, param);
    }

    public static void pushRoomWinningBubble(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WINNING_BUBBLE, "抽奖飘屏点击次数");
        INSTANCE.track(context, ROOM_WINNING_BUBBLE, param);
    }

    public static void pushRoomWinningNotice(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WINNING_NOTICE, "抽奖公告点击次数");
        INSTANCE.track(context, ROOM_WINNING_NOTICE, param);
    }

    /**
     * The four room message helpers split the flow into entrance, send, paid confirm and the VIP
     * button, one event id each.
     */
    public static void pushClickRoomMessage(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_MESSAGE, "点击直播间私信入口");
        INSTANCE.track(context, ROOM_MESSAGE, param);
    }

    public static void pushClickRoomMessageSend(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_MESSAGE_SEND, "点击直播间私信发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND, param);
    }

    public static void pushClickRoomMessageSendPay(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_MESSAGE_SEND_PAY, "点击直播间私信确认发送按钮");
        INSTANCE.track(context, ROOM_MESSAGE_SEND_PAY, param);
    }

    public static void pushClickRoomMessageVip(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_MESSAGE_VIP, "点击直播间私信付费弹窗开通贵族按钮");
        INSTANCE.track(context, ROOM_MESSAGE_VIP, param);
    }

    public static void pushClickRoomAnchorTipsShare(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_ANCHOR_TIPS_SHARE, "点击主播分享提示按钮");
        INSTANCE.track(context, ROOM_ANCHOR_TIPS_SHARE, param);
    }

    public static void pushClickRoomAnchorTaskEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_ANCHOR_TASK_ENTRANCE, "点击直播间主播任务入口次数");
        INSTANCE.track(context, ROOM_ANCHOR_TASK_ENTRANCE, param);
    }


    /**
     * The purchase entrance helpers from here through pushClickRoomWeekStarEntrance each send one
     * fixed-text event under their id.
     */
    public static void pushClickRoomMaskEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_MASK_ENTRANCE, "点击脸萌特效入口次数");
        INSTANCE.track(context, ROOM_MASK_ENTRANCE, param);
    }

    public static void pushClickRoomGuardEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_GUARD_ENTRANCE, "点击直播间守护席入口次数");
        INSTANCE.track(context, ROOM_GUARD_ENTRANCE, param);
    }

    public static void pushClickRoomGuardPurchase(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_GUARD_PURCHASE, "点击即刻开通守护次数");
        INSTANCE.track(context, ROOM_GUARD_PURCHASE, param);
    }

    public static void pushClickRoomGuardRenew(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_GUARD_RENEW, "点击续费守护次数");
        INSTANCE.track(context, ROOM_GUARD_RENEW, param);
    }

    public static void pushClickRoomBlindBoxEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_BLIND_BOX_ENTRANCE, "点击直播间任务盲盒入口次数");
        INSTANCE.track(context, ROOM_BLIND_BOX_ENTRANCE, param);
    }

    public static void pushClickRoomWeekStarEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WEEK_STAR_ENTRANCE, "点击周星入口次数");
        INSTANCE.track(context, ROOM_WEEK_STAR_ENTRANCE, param);
    }

    /**
     * The wish list helpers from here through pushClickRoomWishListGive separate the room
     * entrance, the menu entrance, creating a list and helping fulfil one.
     */
    public static void pushClickRoomWishListEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WISH_LIST_ENTRANCE, "点击心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_ENTRANCE, param);
    }

    public static void pushClickRoomWishListSettingEntrance(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WISH_LIST_SETTING_ENTRANCE, "点击菜单栏心愿单入口次数");
        INSTANCE.track(context, ROOM_WISH_LIST_SETTING_ENTRANCE, param);
    }

    public static void pushClickRoomWishListCreate(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WISH_LIST_CREATE, "点击生成心愿单按钮次数");
        INSTANCE.track(context, ROOM_WISH_LIST_CREATE, param);
    }

    public static void pushClickRoomWishListGive(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(ROOM_WISH_LIST_GIVE, "点击帮TA达成按钮点击次数");
        INSTANCE.track(context, ROOM_WISH_LIST_GIVE, param);
    }


    //我的主页
    public static void pushClickProfileGuardEntrance(Context context) {
        // Sends PROFILE_GUARD_ENTRANCE with a fixed text, the profile page's counterpart to
        // pushClickRoomGuardEntrance.
        Map<String, Object> param = new HashMap<>();
        param.put(PROFILE_GUARD_ENTRANCE, "点击个人资料页守护入口次数");
        INSTANCE.track(context, PROFILE_GUARD_ENTRANCE, param);
    }

    /**
     * The car and store helpers from here through pushClickCenterStore each send one CENTER_*
     * event with a fixed text.
     */
    public static void pushClickCenterCarBuy(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CENTER_CAR_BUY, "点击购买座驾按钮");
        INSTANCE.track(context, CENTER_CAR_BUY, param);
    }

    public static void pushClickCenterCarEquipment(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CENTER_CAR_EQUIPMENT, "点击装备座驾按钮");
        INSTANCE.track(context, CENTER_CAR_EQUIPMENT, param);
    }

    public static void pushClickCenterCarRenew(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CENTER_CAR_RENEW, "点击续费座驾按钮");
        INSTANCE.track(context, CENTER_CAR_RENEW, param);
    }

    public static void pushClickCenterCarObtain(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CENTER_CAR_OBTAIN, "点击获取座驾按钮");
        INSTANCE.track(context, CENTER_CAR_OBTAIN, param);
    }

    public static void pushClickCenterStore(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CENTER_STORE, "点击商店按钮");
        INSTANCE.track(context, CENTER_STORE, param);
    }

    /**
     * Uses the caller's name as the value under CLICK_MINE_FUNCTION, so different entrances on the
     * same page share one event id and differ in the attribute value.
     */
    public static void pushClickMineFunction(Context context, String name) {
        Map<String, Object> param = new HashMap<>();
        param.put(CLICK_MINE_FUNCTION, name);
        INSTANCE.track(context, CLICK_MINE_FUNCTION, param);
    }

    //连麦开通
    public static void pushClickConversationGuard(Context context) {
        // The conversation helpers from here through pushClickConversationQueueVip each send one
        // CONVERSATION_* event with a fixed text.
        Map<String, Object> param = new HashMap<>();
        param.put(CONVERSATION_GUARD, "点击连麦开通守护按钮次数");
        INSTANCE.track(context, CONVERSATION_GUARD, param);
    }

    public static void pushClickConversationVip(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CONVERSATION_VIP, "点击连麦开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_VIP, param);
    }

    public static void pushClickConversationQueueVip(Context context) {
        Map<String, Object> param = new HashMap<>();
        param.put(CONVERSATION_QUEUE_VIP, "点击连麦排队开通会员按钮次数");
        INSTANCE.track(context, CONVERSATION_QUEUE_VIP, param);
    }

    /**
     * 友盟打点
     *
     * @param context   context
     * @param eventId   事件Id
     * @param eventData 事件属性
     */
    private void track(Context context, String eventId, Map<String, Object> eventData) {
        // Sends the event to the SDK first and then logs it, so no log line is written if
        // onEventObject throws. For pushClickHomeTab, the log line is "home_tab_click_number=>"
        // followed by a newline and GsonTools.toJson's rendering of {home_tab_click_number=点击次数}.
        MobclickAgent.onEventObject(context, eventId, eventData);
        LogUtil.logInfoTagged(TAG, eventId + "=>\n" + GsonTools.toJson(eventData));
    }

    // 以键值对的键作为事件Id，整个键值对作为事件属性
    private void track(Context context, Pair<String, ?> entry) {
        // Uses the pair's first element as the event id and wraps the whole pair in a one-entry
        // read-only map from mapOf. The explicit <String, Object> widens the value type so the map
        // fits the other overload. For example, TuplesKt.to(RECHARGE_BUTTON, "立即充值按钮点击") becomes
        // event Recharge_Button with {Recharge_Button=立即充值按钮点击}. A null entry throws
        // NullPointerException at getFirst.
        this.track(context, entry.getFirst(), MapsKt.<String, Object>mapOf(entry));
    }
}
