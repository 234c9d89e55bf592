/*
 * Holds an anchor's data as a set of boolean flags, counts, a guild id, and nested user, detail,
 * relation and rank-list objects. There are no name annotations, and the keys in the comment above
 * match the field names exactly. A mapper that matches by field name therefore reads each value
 * from the key of the same name, and renaming a field changes what it is read from. Java
 * serialization of a whole instance succeeds only if the nested types are Serializable too.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * "admin": true,
 * "detail": "*(UserDetail)",
 * "fansCount": 0,
 * "forbid": true,
 * "forbidden": true,
 * "guildId": 0,
 * "hasManagePower": true,
 * "hotValueSum": 0,
 * "kick": true,
 * "management": true,
 * "rankList": "*[...](RankListInfo)",
 * "relation": "*(Relation)",
 * "user": "*(UserBase)",
 * "viewMember": true
 */

public class UnionAnchorInfo implements Serializable {

    public boolean admin;
    public long guildId;
    public boolean hasManagePower;
    public boolean kick;
    public boolean management;
    public boolean viewMember;

    /**
     * fansCount is an int, while hotValueSum and guildId are longs, so only the latter hold values
     * beyond int range.
     */
    public int fansCount;
    public long hotValueSum;
    /**
     * forbid and forbidden are two separate flags with their own getters and setters; neither is
     * derived from the other.
     */
    public boolean forbid;
    public boolean forbidden;

    public UserDetail detail;
    public Relation relation;

    public UserBase user;
    public List<RankListInfo> rankList;

    public UserDetail getDetail() {
        return detail;
    }

    public int getFansCount() {
        return fansCount;
    }

    public long getGuildId() {
        return guildId;
    }

    public long getHotValueSum() {
        return hotValueSum;
    }

    public List<RankListInfo> getRankList() {
        return rankList;
    }

    public Relation getRelation() {
        return relation;
    }

    public UserBase getUser() {
        return user;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isForbid() {
        return forbid;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    /**
     * The getter adds an is prefix before the has in the field name, so bean tools see a property
     * named hasManagePower.
     */
    public boolean isHasManagePower() {
        return hasManagePower;
    }

    public boolean isKick() {
        return kick;
    }

    public boolean isManagement() {
        return management;
    }

    public boolean isViewMember() {
        return viewMember;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setDetail(UserDetail detail) {
        this.detail = detail;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setGuildId(long guildId) {
        this.guildId = guildId;
    }

    public void setHasManagePower(boolean hasManagePower) {
        this.hasManagePower = hasManagePower;
    }

    public void setHotValueSum(long hotValueSum) {
        this.hotValueSum = hotValueSum;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }

    public void setManagement(boolean management) {
        this.management = management;
    }

    public void setRankList(List<RankListInfo> rankList) {
        this.rankList = rankList;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setViewMember(boolean viewMember) {
        this.viewMember = viewMember;
    }
}
