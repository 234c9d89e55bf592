/*
 * Passes MsgEventType.UNFOLLOW to RemoteMsgAdapter; every row behaviour comes from that
 * superclass.
 */
package os.imlive.main.ui.msg.adapter;

import os.imlive.main.data.model.event.MsgEventType;

/**
 * 打招呼 / 未关注的人的会话列表：行与消息列表相同，左滑菜单的事件交给未关注列表（UNFOLLOW）处理。
 */
public class SayHiMsgAdapter extends RemoteMsgAdapter {

    public SayHiMsgAdapter() {
        super(MsgEventType.UNFOLLOW);
    }
}
