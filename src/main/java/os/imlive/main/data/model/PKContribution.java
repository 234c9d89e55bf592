package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's contribution to one side of a PK: who, and how much.
 */
public class PKContribution {
    @SerializedName("user")
    public UserBase user;
    @SerializedName("count")
    public long count;

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "PKContribution{user=" + user + ", count=" + count + '}';
    }
}
