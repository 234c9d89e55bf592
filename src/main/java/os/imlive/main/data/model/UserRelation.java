/*
 * Pairs a user's base profile with a Relation value, both decoded by Gson from the JSON keys user
 * and relation; either one stays null when its key is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 用户个人与跟用户关系
 */
public class UserRelation {
    /**
     * 用户
     */
    @SerializedName("user")
    public UserBase mUser;
    /**
     * 关系
     */
    @SerializedName("relation")
    public Relation mRelation;

    public UserBase getUser() {
        return mUser;
    }

    public void setUser(UserBase mUser) {
        this.mUser = mUser;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public void setRelation(Relation mRelation) {
        this.mRelation = mRelation;
    }
}
