/*
 * Pairs a YoYoChatMsg with an int type that is meant to match one of the EVENT_TYPE constants,
 * though the constructor accepts any int.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.YoYoChatMsg;

public class ChatMessageEvent {

    public static int EVENT_TYPE_RECEIVE_MSG_IN_CHAT = 1;//在聊天界面接收到消息

    public static int EVENT_TYPE_RECEIVE_MSG_OUT_CHAT = 2;//不在聊天界面接收到消息

    public static int EVENT_TYPE_LIST_LOCAL = 3; //用于会话列表页面更新本地数据

    /**
     * This constant is numbered 0 while the others run from 1 to 5, so all six codes stay
     * distinct.
     */
    public static int EVENT_TYPE_UNREAD_COUNT_LOCAL = 0;//用于聊天界面更新未读消息数

    public static int EVENT_TYPE_FRIEND_APPLIED = 4;

    public static int EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW = 5;//用于界面销毁时处理

    public int type;

	public YoYoChatMsg yoyoChatMsg;

    /**
     * Neither argument is validated, so yoyoChatMsg may be null and type may fall outside the
     * defined codes.
     */
    public ChatMessageEvent(YoYoChatMsg yoyoChatMsg,int type) {
        this.yoyoChatMsg = yoyoChatMsg;
        this.type = type;
    }

	public YoYoChatMsg getYoYoChatMsg() {
		return yoyoChatMsg;
	}

    public int getType() {
        return type;
    }

}
