/*
 * A comparator that orders chat messages by getTime() ascending, earliest first. Equal times
 * compare as 0, so a stable sort keeps their original order.
 */
package os.imlive.main.util;

import java.util.Comparator;

import os.imlive.main.data.model.YoYoChatMsg;

/**
 * 聊天消息按时间排序
 */
public class ChatMessageSort implements Comparator<YoYoChatMsg>{
    @Override
    public int compare(YoYoChatMsg t1, YoYoChatMsg t2) {
        if(t1.getTime() > t2.getTime()){
            return 1;
        }else if(t1.getTime() < t2.getTime()){
            return -1;
        }
        return 0;
    }
}
