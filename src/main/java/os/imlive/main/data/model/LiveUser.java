/*
 * Groups a bio string with a user's base data, relation and live info, filled by Gson from the
 * bio, user, relation and live keys. Each accessor reads or replaces its public field directly,
 * and bio has only a getter.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveUser {

    @SerializedName("bio")
    public String bio;
    @SerializedName("user")
    public UserBase mUser;
    @SerializedName("relation")
    public Relation mRelation;
    @SerializedName("live")
    public Live mLive;

    public String getBio() {
        return bio;
    }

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

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live mLive) {
        this.mLive = mLive;
    }


}
