package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The opponent of a PK: the other anchor and the text of his winning streak.
 */
public class PKMatch {
    @SerializedName("user")
    public UserBase user;
    @SerializedName("streakAppText")
    public String streakAppText;

    public UserBase getUser() {
        return user;
    }

    public String getStreakAppText() {
        return streakAppText;
    }
}
