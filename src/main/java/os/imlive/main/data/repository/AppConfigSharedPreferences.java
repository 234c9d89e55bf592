/*
 * Gathers the key names and typed get and set helpers for app-wide settings that are not tied to a
 * user. Every helper forwards to KV with the fixed store name held in sharedPreference and ignores
 * its Context argument. Per-user settings live in UserAppConfigSharedPreferences, whose store
 * names put a uid before the same suffix.
 */
package os.imlive.main.data.repository;

import android.content.Context;

public class AppConfigSharedPreferences {

    /**
     * Each constant below is only the text of a lookup key; a value saved under a key is found
     * again only by passing the identical text.
     */
    public static String USER_ID = "user_id";

    public static String RETURN_PACKAGE_DATA = "return_package_data";

    public static String SIGN_GIFT_DATA = "sign_gift_data";

    /*-------房间-------*/

    public static String ROOM_FIGHT_SEEK_BAR_TIME = "roomFightSeekBarTime";
    /**
     * Key texts mix snake_case and camelCase; either way a stored value is matched by the exact
     * string, so keep each as written.
     */
    public static String TODAY_NOT_SHOW_ROOM_PLAY_TIME = "today_not_show_room_play_time";
    public static String PERSONAL_NOTICE = "personal_notice";

    public static String PRIVATE_NOTICE = "private_notice";


    /**
     * These keys, like the room keys above them, sit in the app-wide store, so their values are
     * the same whichever user is signed in.
     */
    public static String HEARTBEAT_LINE_HINT_DAY = "heartbeatLineHintDay";

    public static String HEARTBEAT_LINE_CLOSE_ROOM_TIPS = "heartbeatLineCloseRoomTips";

    //连麦开关
    public static String IS_OPEN_LIAN_MAI = "is_open_lian_mai";

    //红包雨提示框展示
    public static String RED_PACKET_RAIN_TIPS_SHOW = "redPacketRainTipsShow";



    /*----------聊天---*/
    public static String ROOM_TEMPLATE_CHANGE_NOT_SHOW = "roomTemplateChangeNotShow";

    /**
     * These two room keys sit under the chat heading but are ordinary entries in the same store as
     * every other key here.
     */
    public static String ROOM_PREPARE_START = "roomPrepareStart";
    public static String ROOM_PREPARE_ROOM_INFO = "roomPrepareRoomInfo";


    public static String CHAT_NOT_SHOW_ADD_FRIEND = "chatNotShowAddFriend";
    public static String CHAT_ADD_FRIEND_TOAST = "chatAddFriendToast";


    public static String CHAT_TX_NOT_SHOW = "chatTxNotShow";
    public static String CHAT_EX_NOT_SHOW = "chatExNotShow";

    // 加入房间播报
    public static String PLAY_MSG_LEVEL_LIMIT = "playMsgLevelLimit";

    /*----------皮肤-----*/
    //直播间皮肤背景
    public static String SP_LIVE_BG = "LiveBg";

    //首页皮肤背景背景
    public static String SP_HOME_BG = "HomeBg";

    //广场皮肤背景
    public static String SP_SQUARE_BG = "SquareBg";

    //【消息】背景
    public static String SP_MESSAGE_BG = "MessageBg";

    //【我的】背景
    public static String SP_MINE_BG = "MineBg";


    /**
     * The barrage keys come in three parallel sets, unsuffixed, _UNION and _ROOM, each keeping its
     * own counts; BARRAGE_PRICE exists only in the unsuffixed set, while the original price
     * appears in all three.
     */
    public static String FREE_BARRAGE_NUM = "free_barrage_num";
    public static String FREE_VIP_BARRAGE_NUM = "free_vip_barrage_num";
    public static String FREE_ALL_BARRAGE_NUM = "free_all_barrage_num";
    public static String FREE_NORMAL_BARRAGE_NUM = "free_normal_barrage_num";
    public static String BARRAGE_PRICE = "barrage_price";
    public static String BARRAGE_ORIGINAL_PRICE = "barrage_original_price";

    /**
     * Writing an unsuffixed key does not update its _UNION twin; the two are distinct entries.
     */
    public static String FREE_BARRAGE_NUM_UNION = "free_barrage_num_union";
    public static String FREE_VIP_BARRAGE_NUM_UNION = "free_vip_barrage_num_union";
    public static String FREE_ALL_BARRAGE_NUM_UNION = "free_all_barrage_num_union";
    public static String FREE_NORMAL_BARRAGE_NUM_UNION = "free_normal_barrage_num_union";
    public static String BARRAGE_ORIGINAL_PRICE_UNION = "barrage_original_price_union";

    public static String FREE_BARRAGE_NUM_ROOM = "free_barrage_num_room";
    public static String FREE_VIP_BARRAGE_NUM_ROOM = "free_vip_barrage_num_room";
    public static String FREE_ALL_BARRAGE_NUM_ROOM = "free_all_barrage_num_room";
    public static String FREE_NORMAL_BARRAGE_NUM_ROOM = "free_normal_barrage_num_room";
    public static String BARRAGE_ORIGINAL_PRICE_ROOM = "barrage_original_price_room";

    /**
     * The show, click and first-entry keys below repeat the same three-way suffix split.
     */
    public static String SHOW_FREE_BARRAGE_NUM = "show_free_barrage_num";
    public static String SHOW_FREE_BARRAGE_NUM_UNION = "show_free_barrage_num_union";
    public static String SHOW_FREE_BARRAGE_NUM_ROOM = "show_free_barrage_num_room";
    public static String LIVE_PUB_CONFIG = "live_pub_config";


    public static String CLICK_PUB_TV = "click_pub_tv";
    public static String CLICK_PUB_TV_UNION = "click_pub_tv_union";
    public static String CLICK_PUB_TV_ROOM = "click_pub_tv_room";

    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP = "first_entry_live_room_after_been_vip";
    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION = "first_entry_live_room_after_been_vip_union";
    public static String FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_ROOM = "first_entry_live_room_after_been_vip_room";

    /**
     * The key text here differs in word order from the constant name, so search stored data by the
     * value, not the name.
     */
    public static String FIRST_SET_BEAUTY = "set_beauty_first";

    public static String LIVE_NEW_GUIDE_TIP = "live_guide";

    public static String NOTICE_SETTING = "notice_setting";

    public static String SEARCH_HISTORY_LIST = "search_history_list";


    /**
     * IS_WEB_OPEN, IS_WEB_OPEN_MSG and IS_WEB_OPEN_INVITE_CODE share a prefix but are three
     * separate keys.
     */
    public static String IS_WEB_OPEN = "is_web_open";

    public static String IS_AGREE = "is_agree";

    public static String INVITE_CODE = "invite_code";
    public static String WEBP_TIME = "webp_time";

    public static String ANCHOR_UID = "anchorUid";

    public static String GET_DATA = "get_data";

    public static String SEND_GIFT_GUIDE = "send_gift_guide";

    /**
     * 记录调试数据类型
     */
    public static String DEBUG_TYPE = "debug_type";

    public static String DEBUG_REQUEST_BASE_URL = "debug_request_base_url";

    public static String DEBUG_REQUEST_BASE_DOMAIN = "debug_request_base_domain";

    public static String DEBUG_BASE_URL = "debug_base_url";

    public static String TIME_AGO = "time_ago";

    public static String BLIND_BOX_RESULT = "blind_box_result";

    public static String BLIND_BOX_ANCHOR_ID = "blind_box_anchor_id";

    //是否显示跳转vip的标记
    public static String VIP_URL = "vip_url";

    public static String CHAT_ACTIVE = "chat_active";


    //手机机型imei是否上报创建设备
    public static String IMEI_CREATE_DEVICE = "imei_create_device";

    public static String BLIND_BOX_USER_ID = "blind_box_user_id";

    public static String SHOW_BLIND_BOX_RESULT = "show_blind_box_result";

    public static String SHOW_AGREEMENT = "show_agreement";

    public static String RETURN_PACKAGE_TIME = "return_package_time";

    public static String RETURN_PACKAGE_URL = "return_package_url";

    public static String IS_SIGN_SHOW = "is_sign_show";

    /**
     * Keys match as exact text, so the capital letter at the end of this value is part of the key
     * and must stay.
     */
    public static String DAY_QUICK_LOGIN_TIME = "day_quick_login_timE";

    public static String DAY_QUICK_LOGIN_NUM = "day_quick_login_num";

    public static String FOLLOW_ROOM = "follow_room";

    public static String APP_OAID = "appOaid";

    public static String APP_MEID = "meid";

    public static String LIVE_FOLLOW_NOTIFICATION_OPEN_TIP = "follow_notice_tip";
    public static String NOTICE_TIME = "notice_time";
    public static String IS_WEB_OPEN_MSG = "is_web_open_msg";
    public static String IS_WEB_OPEN_INVITE_CODE = "is_web_open_inviteCode";


    public static String IS_CHAT_TIP_SHOW = "is_chat_tip_show";

    public static String UNROOM_ID = "unRoomId";

    public static String CHANNEL_NAME = "channel_name";

    public static String AGORA_PUSH_URL = "agora_push_url";
    public static String IS_RETURN_PACKAGE = "is_return_package_show";

    public static String IS_SHOW_CHARM_EXCHANGE_DIALOG = "isShowCharmExchangeDialog";

    public static String SHOW_PERMISSION_DIALOG = "show_permission_dialog";

    public static String SHOW_PERMISSION_LOCATION = "show_permission_location";


    public static String SHARE_TYPE = "shareType";
    public static String YOUTH_MODE_USER_ID = "youth_mode_user_id";
    public static String YOUTH_MODE_AGO_HINT_TIME = "youth_mode_ago_hint_time";
    //默认的MainActivity启动的Fragment tab 位置
    public static String DEFAULT_MAIN_TAB = "defaultMainTab";

    /**
     * Fixed store name for every helper here; per-user stores are named from a uid, so uid 1001
     * gives 1001_app and even uid 0 gives 0_app, never this bare name.
     */
    public static String sharedPreference = "_app";

    /**
     * Passes only the app-wide store name to KV.clear, so per-user stores, which carry other
     * names, are not named by this call.
     */
    public static void clear() {
        KV.clear(sharedPreference);
    }


    /**
     * The Context is not used; key and default go straight to KV with this store's name.
     */
    public static String getAppInfoString(Context context, String key, String defaultVal) {
        return KV.getAppInfoString(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoString(Context context, String key, String value) {
        KV.setAppInfoString(sharedPreference, key, value);
    }

    public static int getAppInfoInt(Context context, String key, int defaultVal) {
        return KV.getAppInfoInt(sharedPreference, key, defaultVal);
    }

    /**
     * Setters forward straight to KV with no checks on key or value, so whatever is passed goes
     * through unchanged.
     */
    public static void setAppInfoInt(Context context, String key, int value) {
        KV.setAppInfoInt(sharedPreference, key, value);
    }

    public static long getAppInfoLong(Context context, String key, long defaultVal) {
        return KV.getAppInfoLong(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoLong(Context context, String key, long value) {
        KV.setAppInfoLong(sharedPreference, key, value);
    }

    public static boolean getAppInfoBoolean(Context context, String key, boolean defaultVal) {
        return KV.getAppInfoBoolean(sharedPreference, key, defaultVal);
    }

    public static void setAppInfoBoolean(Context context, String key, boolean value) {
        KV.setAppInfoBoolean(sharedPreference, key, value);
    }
}
