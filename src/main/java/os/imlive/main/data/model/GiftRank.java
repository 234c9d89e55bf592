/*
 * One gift ranking entry as Gson reads it, made of the user, their live data, relation data and a
 * count.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class GiftRank {
    @SerializedName("user")
    public UserBase mUser;
    /**
     * Has a getter but, unlike the other fields, no setter.
     */
    @SerializedName("live")
    public Live mLive;
    @SerializedName("relation")
    public Relation mRelation;
    /**
     * Read from the JSON key "count" and left at zero when the key is absent.
     */
    @SerializedName("count")
    public long mCount;

    public long getCount() {
        return mCount;
    }

    public Live getLive() {
        return mLive;
    }

    public Relation getRelation() {
        return mRelation;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setCount(long count) {
        mCount = count;
    }

    public void setRelation(Relation relation) {
        mRelation = relation;
    }

    public void setUser(UserBase user) {
        mUser = user;
    }
}
