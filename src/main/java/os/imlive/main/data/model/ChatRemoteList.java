/*
 * Groups the chat message lists returned for the conversation screen: friend messages,
 * unfollowed-plus-say-hi messages and auto-say-hi messages, each a list of YoYoChatMsg. It also
 * holds a total count and two unread counters. The fields carry no SerializedName, and each list
 * starts empty.
 */
package os.imlive.main.data.model;

import java.util.ArrayList;
import java.util.List;

public class ChatRemoteList {

    /**
     * No initializer is given, so this stays 0 unless set. It is stored apart from the lists and
     * is not computed from their sizes.
     */
    public int count_total;

    /**
     * Every list begins as an empty ArrayList, so callers can add or iterate without a null check
     * until a setter passes null.
     */
    public List<YoYoChatMsg> messages_friend = new ArrayList<>();

    /**
     * The unread counter countUnFollowAndSayHiUnRead is tracked separately, so it does not follow
     * this list's size automatically.
     */
    public List<YoYoChatMsg> messagesUnFollowAndSayHiList = new ArrayList<>();

    public List<YoYoChatMsg> messagesAutoSayHiList = new ArrayList<>();

    // 陌生人数量
    public int countUnFollowAndSayHiUnRead = 0;
    // 自动问候数量
    public int countAutoSayHiUnRead = 0;

    public int getCountAutoSayHiUnRead() {
        return countAutoSayHiUnRead;
    }

    public int getCountUnFollowAndSayHiUnRead() {
        return countUnFollowAndSayHiUnRead;
    }

    public int getCount_total() {
        return count_total;
    }

    public List<YoYoChatMsg> getMessagesAutoSayHiList() {
        return messagesAutoSayHiList;
    }

    public List<YoYoChatMsg> getMessagesUnFollowAndSayHiList() {
        return messagesUnFollowAndSayHiList;
    }

    public List<YoYoChatMsg> getMessages_friend() {
        return messages_friend;
    }

    public void setCountAutoSayHiUnRead(int countAutoSayHiUnRead) {
        this.countAutoSayHiUnRead = countAutoSayHiUnRead;
    }

    public void setCountUnFollowAndSayHiUnRead(int countUnFollowAndSayHiUnRead) {
        this.countUnFollowAndSayHiUnRead = countUnFollowAndSayHiUnRead;
    }

    public void setCount_total(int count_total) {
        this.count_total = count_total;
    }

    /**
     * The setters store the given reference as is, so later changes to the caller's list are seen
     * here.
     */
    public void setMessagesAutoSayHiList(List<YoYoChatMsg> messagesAutoSayHiList) {
        this.messagesAutoSayHiList = messagesAutoSayHiList;
    }

    public void setMessagesUnFollowAndSayHiList(List<YoYoChatMsg> messagesUnFollowAndSayHiList) {
        this.messagesUnFollowAndSayHiList = messagesUnFollowAndSayHiList;
    }

    public void setMessages_friend(List<YoYoChatMsg> messages_friend) {
        this.messages_friend = messages_friend;
    }
}
