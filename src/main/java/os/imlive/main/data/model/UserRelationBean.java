/*
 * Records one relation with another user: level, exp, expiry time, record id and that user's name
 * and avatar. Gson reads it from JSON, and it can be passed as Serializable. All fields except
 * hiddenRelation are final and set once in the constructor. hiddenRelation is the only value that
 * can change on an existing instance, through setHiddenRelation.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述  :用户关系
 */
public final class UserRelationBean implements Serializable {
    @SerializedName("exp")
    public final long exp;
    @SerializedName("expireTime")
    public final long expireTime;//有效期
    @SerializedName("hiddenRelation")
    public boolean hiddenRelation;
    @SerializedName("level")
    public final int level;
    @SerializedName("levelTag")
    public final String levelTag;
    @SerializedName("recordId")
    public final long recordId;
    @SerializedName("relateUid")
    public final long relateUid;//关联用户ID
    @SerializedName("relationName")
    public final String relationName;
    @SerializedName("userHead")
    public final String userHead;//头像URL地址
    @SerializedName("userName")
    public final String userName;//用户昵称

    /**
     * Takes hiddenRelation last even though it is declared third, so callers must follow this
     * parameter order, not the field order. Several neighbouring arguments share a type, such as
     * the long values exp, expireTime, recordId and relateUid, so a misplaced one compiles but
     * stores the wrong value.
     */
    public UserRelationBean(long exp, long expireTime, int level, String levelTag, long recordId, long relateUid, String relationName, String userHead, String userName, boolean hiddenRelation) {
        this.exp = exp;
        this.expireTime = expireTime;
        this.level = level;
        this.levelTag = levelTag;
        this.recordId = recordId;
        this.relateUid = relateUid;
        this.relationName = relationName;
        this.userHead = userHead;
        this.userName = userName;
        this.hiddenRelation = hiddenRelation;
    }

    public long getExp() {
        return exp;
    }


    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Returns the current flag, which can differ from the constructor argument once
     * setHiddenRelation has been called.
     */
    public boolean getHiddenRelation() {
        return hiddenRelation;
    }

    public int getLevel() {
        return level;
    }


    public String getLevelTag() {
        return levelTag;
    }


    public long getRecordId() {
        return recordId;
    }


    public long getRelateUid() {
        return relateUid;
    }


    public String getRelationName() {
        return relationName;
    }


    public String getUserHead() {
        return userHead;
    }


    public String getUserName() {
        return userName;
    }

    public void setHiddenRelation(boolean hiddenRelation) {
        this.hiddenRelation = hiddenRelation;
    }
}
