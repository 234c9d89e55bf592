/*
 * Online-viewer list response: icons of users meeting a condition, the first-ranked uid, the
 * caller's own score and a match score, plus a list of Self entries that each pair a count with a
 * LiveOnlineUser.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:直播在线观众列表
 */
public class LiveOnlineUserList implements Serializable {

    /** 满足条件用户图标 */
    public List<String> match;
    /** 排行榜第一名 */
    public int mvpUid;
    /** 自己分数 */
    public long selfScore;
    public int matchScore;

    /**
     * Self is an inner, non-static class, so each instance holds a reference to its enclosing
     * LiveOnlineUserList and plain code creates it as list.new Self().
     */
    public class Self{
        public long count;
        public LiveOnlineUser user;

        public long getCount() {
            return count;
        }

        public LiveOnlineUser getUser() {
            return user;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setUser(LiveOnlineUser user) {
            this.user = user;
        }
    }

    /**
     * Null until set or filled; the getter returns the stored list itself.
     */
    public List<Self> self;

    public List<String> getMatch() {
        return match;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public int getMvpUid() {
        return mvpUid;
    }

    public List<Self> getSelf() {
        return self;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public void setMatch(List<String> match) {
        this.match = match;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public void setMvpUid(int mvpUid) {
        this.mvpUid = mvpUid;
    }

    public void setSelf(List<Self> self) {
        this.self = self;
    }

    public void setSelfScore(long selfScore) {
        this.selfScore = selfScore;
    }
}
