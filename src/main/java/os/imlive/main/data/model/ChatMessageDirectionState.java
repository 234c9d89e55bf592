/*
 * Collects shared int and String constants for chat messages: direction, special message markers,
 * send state, and sort-index categories. The class only holds static finals and has no behaviour.
 */
package os.imlive.main.data.model;

public class ChatMessageDirectionState {

    /**
     * Direction values 0 and 1 are distinct, so a single int field can hold either.
     */
    public final static int DIRECTION_FROM = 0;
    public final static int DIRECTION_TO = 1;

    /**
     * Each marker string equals its own constant name, so a stored value reads the same as the
     * constant.
     */
    public final static String MESSAGE_AUTO_SAY_HI = "MESSAGE_AUTO_SAY_HI";
    public final static String MESSAGE_SAY_HI = "MESSAGE_SAY_HI";

    public final static String MESSAGE_LOCAL_INVITE = "MESSAGE_LOCAL_INVITE";

    /**
     * Send states are 0, 1 and 2. The in-progress state shares the value 0 with DIRECTION_FROM, so
     * the two sets must not be mixed in one field.
     */
    public final static int MESSAGE_STATE_ING = 0;
    public final static int MESSAGE_STATE_SUCCESS = 1;
    public final static int MESSAGE_STATE_FAIL = 2;


    //普通
    public static final int SORT_INDEX_NORMAL = 0;

    // 陌生消息
    public static final int SORT_INDEX_SAY_HI_AND_UNFOLLOW = -1;
    // 取关
    public static final int SORT_INDEX_UNFOLLOW = 1;

    public static final int SORT_INDEX_SECRETARY = 2;// 小秘书

    /**
     * The sort indices run from -7 up to 4, and no two categories share a value.
     */
    public static final int SORT_INDEX_SYSTEM = 3;
    // 邀约
    public static final int SORT_INDEX_INVITE = 4;

    // 自动问候
    public static final int SORT_INDEX_AUTO_SAY_HI = -2;


    // 互动消息
    public static final int SORT_INDEX_INTERACTION = -3;

    // 一见钟情
    public static final int SORT_INDEX_WATCHING_YOU = -4;
    //好友通知
    public static final int SORT_INDEX_FRIEND_NOTICE = -5;


    //活动通知
    public static final int SORT_INDEX_ACT_NOTICE = -6;

    /**
     * This is the lowest index in the set, one below SORT_INDEX_ACT_NOTICE.
     */
    public static final int SORT_INDEX_PROP_NOTICE = -7;
}
